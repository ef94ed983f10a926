/*
 * Background chooser: puts a colour-background fragment in the container and shows the image
 * backgrounds from the Bmob backend in a three-column grid, newest first. The adapter is given the
 * same list the query fills, so results appear by appending to that list and notifying the
 * adapter.
 */
package com.seldano.posterdesignmaster.activity;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.adapter.BgAdapter;
import com.seldano.posterdesignmaster.base.PosterBackActivity;
import com.seldano.posterdesignmaster.bean.BackgroundInfo;
import com.seldano.posterdesignmaster.fragment.PosterColorBgFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Background chooser for the editor: the colour grid and the image backgrounds from the backend.
 * The adapters return the choice themselves ("color_bg" or "image_bg").
 */
public class BGActivity extends PosterBackActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shared with BgAdapter by reference; filled only by the query callback.
     */
    private ArrayList<BackgroundInfo> infos = new ArrayList<>();
    private BgAdapter adapter;

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new PosterColorBgFragment())
                .commit();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BgAdapter(this, infos);
        recyclerView.setAdapter(adapter);
        BmobQuery<BackgroundInfo> query = new BmobQuery<>();
        // The leading '-' sorts by creation time descending.
        query.order("-createdAt");
        query.findObjects(new FindListener<BackgroundInfo>() {
            @Override
            public void done(List<BackgroundInfo> list, BmobException e) {
                // Results are appended to whatever the list holds; on an error or a null list
                // nothing is added and a network-problem toast is shown.
                if (e == null && list != null) {
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(BGActivity.this, "网络可能出了问题哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bg_poster;
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.add_bg);
    }
}
