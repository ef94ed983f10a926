/*
 * Runs a template title search. initView sets up a two-column grid backed by the infos list. Each
 * button press checks the text, records the search, queries visible CoverInfo rows and refills
 * infos from the asynchronous callback. The list is changed only inside that callback, followed by
 * notifyDataSetChanged.
 */
package com.seldano.posterdesignmaster.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.adapter.PosterAdapter;
import com.seldano.posterdesignmaster.base.PosterBackActivity;
import com.seldano.posterdesignmaster.bean.CoverInfo;
import com.seldano.posterdesignmaster.bean.SearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the visible templates whose title contains the search text; a found one opens in the
 * editor. Each search is recorded as a SearchInfo of category "cover".
 */
public class SearchActivity extends PosterBackActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_bt)
    Button searchBt;
    @BindView(R.id.search_et)
    EditText searchEt;

    /**
     * Starts empty; each search replaces its whole content.
     */
    private ArrayList<CoverInfo> infos = new ArrayList<>();
    private PosterAdapter adapter;

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PosterAdapter(this, infos, 220);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.search_bt)
    public void onClick() {
        String title = searchEt.getText().toString();
        // Only zero-length text is rejected; a run of spaces passes and is searched as written.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setSearchKey(title);
        searchInfo.setCategory("cover");
        // The query below runs without waiting for this save, and the save's outcome is not
        // checked.
        searchInfo.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
            }
        });
        BmobQuery<CoverInfo> query = new BmobQuery<CoverInfo>();
        query.addWhereContains("title", title);
        query.addWhereEqualTo("isVisible", true);
        // A leading minus sorts descending, so the newest templates come first.
        query.order("-createdAt");
        query.findObjects(new FindListener<CoverInfo>() {
            @Override
            public void done(List<CoverInfo> list, BmobException e) {
                // Clearing before the branch means a failed or empty search also removes the
                // previous results, to go with the error dialog.
                infos.clear();
                // Both a backend error and an empty match list take the dialog path.
                if (e == null && list != null && list.size() > 0) {
                    infos.addAll(list);
                } else {
                    SweetAlertDialog dialog = new SweetAlertDialog(SearchActivity.this, SweetAlertDialog.ERROR_TYPE);
                    dialog.setTitleText(getString(R.string.search_not_found));
                    dialog.setConfirmText(getString(R.string.dialog_confirm));
                    dialog.show();
                }
                // Runs on both paths so the grid shows the cleared or refilled list.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_yuanshu_poster;
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.search);
    }
}
