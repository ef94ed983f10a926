/*
 * Shows phone-category poster covers, newest first. The first page of a server query fills both a
 * banner of up to five covers and a two-column grid, and scrolling near the end of the grid asks
 * for the next ten. initData is the only loader: it appends each page to infos, which the grid
 * adapter shares. Two flags make sure a page is requested only after the previous one has arrived
 * and while more rows may exist. A failed or empty answer shows an error dialog whose retry
 * repeats the same query.
 */
package com.seldano.posterdesignmaster.fragment;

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
import com.seldano.posterdesignmaster.adapter.BannerViewAdapter;
import com.seldano.posterdesignmaster.adapter.HomePosterAdapter;
import com.seldano.posterdesignmaster.base.PosterBaseFragment;
import com.seldano.posterdesignmaster.bean.CoverInfo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * First template tab: the newest phone posters in a banner over a paged two-column grid of all of
 * them, with the paging and error handling of PosterCoverFragment.
 */
public class PosterFragment extends PosterBaseFragment {

    public static final String TAG = "PosterFragment";
    /**
     * Upper bound on banner pages; a first page with fewer rows shows that many.
     */
    private static final int BANNER_COUNT = 5;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spin_kit)
    SpinKitView loading;
    /**
     * True when no page request is in flight; the scroll listener clears it before asking and a
     * successful initData sets it again.
     */
    private boolean isLoadingMore = true;
    /**
     * Set once a page comes back with fewer than ten rows, after which scrolling requests nothing.
     */
    private boolean isFinished = false;
    private HomePosterAdapter adapter;
    /**
     * Shared with the adapter, which draws from this list; pages are appended, so the next query's
     * skip is the current count.
     */
    private ArrayList<CoverInfo> infos = new ArrayList<CoverInfo>();

    @Override
    protected void onRealViewLoaded(View view) {
        super.onRealViewLoaded(view);
        // The bound fields are null until this runs, so it must come before the views are used
        // below.
        ButterKnife.bind(this, view);
        loading.setVisibility(View.VISIBLE);
        // Lets the banner follow this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new CircleIndicator(getActivity()));
        initRecyclerView();
    }

    private void initRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomePosterAdapter(getActivity(), infos, 220);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Fires when the last visible item is within the final two positions while
                // scrolling down: with 10 items loaded, seeing position 8 or 9 qualifies. dy > 0
                // keeps upward scrolls and the zero-delta call after layout from triggering a
                // load.
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    if (isLoadingMore && !isFinished) {
                        isLoadingMore = false;
                        Log.d(TAG, "loading more....");
                        // The item count is used as the skip: with 20 rows shown, the next query
                        // skips 20 and returns rows 21 to 30.
                        initData(totalItemCount, 10);
                    }
                }
            }
        });
        // Loads the first page; its success also hides the spinner and fills the banner.
        initData(0, 10);
    }

    private void initData(final int skip, int limit) {
        BmobQuery<CoverInfo> query = new BmobQuery<CoverInfo>();
        query.setLimit(limit);
        query.addWhereEqualTo("category", "shouji");
        query.addWhereEqualTo("isVisible", true);
        query.setSkip(skip);
        // The leading minus sorts by creation time descending, so page one holds the newest
        // covers.
        query.order("-createdAt");
        query.findObjects(new FindListener<CoverInfo>() {
            @Override
            public void done(List<CoverInfo> list, BmobException e) {
                // Success needs no exception and at least one row; anything else goes to the retry
                // dialog.
                if (e == null && list != null && list.size() > 0) {
                    loading.setVisibility(View.GONE);
                    // The first page also fills the banner with its newest rows.
                    if (skip == 0) {
                        // The subList view is copied into a new list before it goes to the banner.
                        // With 3 rows the banner shows 3; with 10 it shows 5.
                        banner.setAdapter(new BannerViewAdapter(
                                new ArrayList<>(list.subList(0, Math.min(BANNER_COUNT, list.size()))), getActivity()));
                    }
                    infos.addAll(list);
                    // A full refresh, since the page was appended in place to the adapter's own
                    // list.
                    adapter.notifyDataSetChanged();
                    isLoadingMore = true;
                    // A page of, say, 7 rows is taken as the last one.
                    if (list.size() < 10) {
                        isFinished = true;
                    }
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setContentText("网络请求错误");
                    sweetAlertDialog.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Asks for the same page again with the same skip and limit. A
                            // scroll-triggered load left isLoadingMore false, so scrolling cannot
                            // start a second request in the meantime.
                            initData(skip, limit);
                        }
                    });
                    sweetAlertDialog.show();
                }
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.fragment_poster_home;
    }
}
