/*
 * Loads cover records from the Bmob backend in pages of ten, newest first, and shows them in a
 * two-column grid that asks for the next page as the user nears its end. Every page is appended to
 * one list shared with PosterAdapter. Two flags coordinate requests: isLoadingMore allows only one
 * scroll-triggered page at a time, and isFinished stops paging after a short page. Subclasses
 * change what is loaded by overriding getCoverWord and getHeight.
 */
package com.seldano.posterdesignmaster.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.ybq.android.spinkit.SpinKitView;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.adapter.PosterAdapter;
import com.seldano.posterdesignmaster.base.PosterBaseFragment;
import com.seldano.posterdesignmaster.bean.CoverInfo;

import java.util.ArrayList;
import java.util.List;

public class PosterCoverFragment extends PosterBaseFragment {

    public static final String TAG = "TemplateVertical";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spin_kit)
    SpinKitView loading;
    /**
     * Works as a gate: true means a new page may be requested. It closes when a scroll-triggered
     * request starts and reopens only after a non-empty result.
     */
    private boolean isLoadingMore = true;
    private boolean isFinished = false;
    private PosterAdapter adapter;
    private ArrayList<CoverInfo> infos = new ArrayList<CoverInfo>();

    @Override
    protected void onRealViewLoaded(View view) {
        super.onRealViewLoaded(view);

        ButterKnife.bind(this, view);
        loading.setVisibility(View.VISIBLE);
        initRecyclerView();
    }

    private void initRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PosterAdapter(getActivity(), infos, getHeight());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 items loaded, positions run from 0 to 9, so once position 8 is
                // visible while scrolling down, the next page is requested with skip 10.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // dy > 0 表示向上滑动
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    Log.d(TAG, "loading more...." + isLoadingMore + ",isFinished = " + isFinished);
                    if (isLoadingMore && !isFinished) {
                        //加载更多功能的代码
                        isLoadingMore = false;
                        Log.d(TAG, "loading more....");
                        // Passing the current item count as skip continues after the last loaded
                        // row.
                        initData(false, totalItemCount, 10);
                    }
                }
            }
        });


        // The first page is requested as soon as the grid is set up, while the spinner is already
        // showing.
        initData(false, 0, 10);

    }

    private void initData(boolean isRefresh, int skip, int limit) {
        // 查询Bmob后台服务器
        BmobQuery<CoverInfo> query = new BmobQuery<CoverInfo>();
        query.setLimit(limit);
        String keyword = getCoverWord();
        Log.d(TAG, "initData keyword = " + keyword);
        // An empty keyword drops the category filter, so every visible record matches.
        if (!TextUtils.isEmpty(keyword)) {
            query.addWhereEqualTo("category", keyword);
        }
        query.addWhereEqualTo("isVisible", true);
        query.setSkip(skip);
        // The minus sign sorts by creation time in descending order, newest first.
        query.order("-createdAt");
        query.findObjects(new FindListener<CoverInfo>() {
            @Override
            public void done(List<CoverInfo> list, BmobException e) {
                // An exception, a null list or an empty list all lead to the error dialog. That
                // leaves isLoadingMore false, so scrolling cannot start another request until a
                // retry succeeds.
                if (e == null && list != null && list.size() > 0) {
                    loading.setVisibility(View.GONE);
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                    isLoadingMore = true;
                    // A page shorter than ten rows marks the end. For example, 7 rows after 20
                    // gives 27 items and no further requests.
                    if (list.size()<10){
                        isFinished = true;
                    }
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setContentText("网络请求错误");
                    sweetAlertDialog.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Retry asks again for the page that failed, so the rows already
                            // loaded are not added twice.
                            initData(false, skip, limit);
                        }
                    });
                    sweetAlertDialog.show();
                }
            }
        });
    }

    /**
     * The category value matched against the record field. Overriding it with an empty string
     * loads every visible record.
     */
    public String getCoverWord() {
        return "shuji";
    }

    /**
     * Passed to PosterAdapter when it is constructed; subclasses override it for a different item
     * height.
     */
    public int getHeight() {
        return 220;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_cover_poster;
    }
}
