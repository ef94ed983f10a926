/*
 * Loads FontInfo records from the backend, newest first, into a vertical list. initView attaches
 * the adapter to the empty infos list and starts the query. The callback then appends the results
 * and refreshes the adapter.
 */
package com.seldano.posterdesignmaster.activity;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.adapter.TypeFaceAdapter;
import com.seldano.posterdesignmaster.base.PosterBackActivity;
import com.seldano.posterdesignmaster.bean.FontInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the fonts from the backend. TypeFaceAdapter downloads or sets one, stores it under
 * "current_font_using" and closes this screen.
 */
public class TypefaceActivity extends PosterBackActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled once per screen, only from the query callback; it is appended to and never cleared.
     */
    private ArrayList<FontInfo> infos = new ArrayList<>();
    private TypeFaceAdapter adapter;

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TypeFaceAdapter(this, infos);
        recyclerView.setAdapter(adapter);
        BmobQuery<FontInfo> query = new BmobQuery<>();
        query.order("-createdAt");
        query.findObjects(new FindListener<FontInfo>() {
            @Override
            public void done(List<FontInfo> list, BmobException e) {
                // An empty result list counts as success and simply shows no rows.
                if (e == null && list != null) {
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // On an error or a null list, infos stays empty and a fixed message is
                    // toasted.
                    Toast.makeText(TypefaceActivity.this, "网络可能出了问题哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_list_poster;
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.choose_font);
    }
}
