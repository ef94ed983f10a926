/*
 * Shows a three-column grid of LabelInfo records from Bmob, newest first, loaded in pages of
 * COUNT, and lets the user replace the grid with the results of a title search. initView sets up
 * the grid and a scroll listener that asks for the next page near the end, then loads the first
 * page. initData appends each page to infos, the list the adapter shares. isLoadingMore lets
 * scrolling request one page at a time, and mTitle, once a search succeeds, makes later page
 * results be dropped. The search button handler stores the query as a SearchInfo record, hides the
 * keyboard and runs search.
 */
package com.seldano.posterdesignmaster.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.adapter.YuanshuAdapter;
import com.seldano.posterdesignmaster.base.PosterBaseActivity;
import com.seldano.posterdesignmaster.bean.LabelInfo;
import com.seldano.posterdesignmaster.bean.SearchInfo;
import com.seldano.posterdesignmaster.util.PosterSpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YuanshuActivity extends PosterBaseActivity {
/**
 * Page size for every page query; a page shorter than this means no more records remain.
 */
private static final int COUNT = 21;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_bt)
    Button searchBt;
    @BindView(R.id.search_et)
    EditText searchEt;

    /**
     * True while scrolling may ask for another page. It is cleared when a request starts and set
     * again only after a page of full COUNT size arrives.
     */
    private boolean isLoadingMore = true;

    private YuanshuAdapter adapter;

    /**
     * Backing list handed to the adapter. Pages are appended to it and a search hit replaces its
     * contents, each followed by notifyDataSetChanged.
     */
    private ArrayList<LabelInfo> infos = new ArrayList<>();
    /**
     * Title of the last search that found records. It is null until then, and while it is non-null
     * page results are discarded.
     */
    private String mTitle;
 
    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.yuanshu);
    }
 
    @Override
    public void initView() {
        if (Bmob.getApplicationContext()==null){//可能由于各种原因导致Bmob未初始化
            Bmob.initialize(getApplicationContext(), 
                    "YOUR_BMOB_APP_ID");
        }
        // Three columns, so the nine-item threshold below is the last three rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PosterSpaceItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.item_margin)));
        adapter = new YuanshuAdapter(infos , YuanshuActivity.this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Fires once the last visible position is within the last nine items. For example,
                // with 21 items loaded, position 12 or higher (12 >= 21 - 9) triggers a request
                // with skip 21.
                if (lastPosition >= itemCount - 9) {

                    // Only downward scrolls count, so upward scrolls and layout passes with dy <=
                    // 0 never start a load.
                    if (dy>0) {
                        Log.d("RingIngActivity", "loading more...."+isLoadingMore);
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            Log.d("RingIngActivity", "loading more....");
                            // Skipping the current item count continues right after the records
                            // already shown.
                            initData(itemCount , COUNT);
                        }
                    }
                }
            }
        });

        // First page; this call does not go through the isLoadingMore gate.
        initData(0 , COUNT);
    }
 
    @Override
    public boolean isRight() {
        return false;
    }
 
    @Override
    public boolean isback() {
        return true;
    }
 
    /**
     * The click is passed to the base class first; only the back id is handled here, by closing
     * the screen.
     */
    @Override
    @OnClick(R.id.right_btn)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
 
    @Override
    public boolean isProgress() {
        return false;
    }
 
    @Override
    public int getDrawableId() {
        return 0;
    }
 
    @Override
    public int getLayout() {
        return R.layout.activity_yuanshu_poster;
    }

    /**
     * Requests count records after the first skip, then handles the result in the listener
     * callback. An error or empty result on the first page (skip 0) shows a dialog with a retry
     * that reloads from zero. On a later page it shows only a toast.
     */
    private void initData(final int skip , final int count) {
        BmobQuery<LabelInfo> query = new BmobQuery<>();
        query.setLimit(count);
        query.setSkip(skip);
        // The leading minus sorts by createdAt descending, newest first.
        query.order("-createdAt");
        query.findObjects(new FindListener<LabelInfo>() {
            @Override
            public void done(final List<LabelInfo> list, BmobException e){
                // Once a search has replaced the pages, no page is appended to its results.
                if (mTitle != null) {
                    return;
                }
                if (e==null && list !=null&&list.size()>0) {
                        infos.addAll(list);
                        adapter.notifyDataSetChanged();
                        // 网络请求是异步的，加载完成后才允许继续加载更多
                        isLoadingMore = true;
                        if (list.size()<COUNT){//说明后面没有更多数据了
                            isLoadingMore=false;
                           
                        }

                }else{
                    if (skip!=0){
                        Toast.makeText(YuanshuActivity.this, "网络可能出了问题哦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                   
                    SweetAlertDialog dialog = new SweetAlertDialog(YuanshuActivity.this ,SweetAlertDialog.ERROR_TYPE);
                    // For an empty result e is null, so the dialog then has no message text.
                    dialog.setContentText(e != null ? e.getMessage() : null);
                    dialog.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Cleared first so the reload from skip 0 starts from an empty list.
                            infos.clear();
                            initData(0 , COUNT);
                        }
                    });
                    dialog.show();
                }
            }

        });
    }

    /**
     * Runs on the search button. A non-empty query is saved as a SearchInfo record with category
     * "label", and the save result is ignored. The keyboard is hidden either way; then a non-empty
     * query is searched and an empty one gets a toast.
     */
    @OnClick(R.id.search_bt)
    public void onClick() {
//        存储搜索记录
        if (searchEt!=null){
            if (!TextUtils.isEmpty(searchEt.getText().toString())){
                SearchInfo searchInfo = new SearchInfo();

                searchInfo.setSearchKey(searchEt.getText().toString());
                searchInfo.setCategory("label");
                searchInfo.save(new SaveListener<String>() {
                    @Override
                    public void done(String s, BmobException e) {
                    }
                });
            }

        }
        hideKeyBoard();
        if (searchEt!=null && !TextUtils.isEmpty(searchEt.getText().toString())){
                search(searchEt.getText().toString());
        }else {
                Toast.makeText(this, "请输入搜索标题", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Matches records whose title contains the text. A hit replaces the whole list, and no more
     * pages are added to it. A miss or an error leaves the list as it was and offers a link to
     * SuggestionActivity.
     */
    private void search(String title) {

        BmobQuery<LabelInfo> query = new BmobQuery<LabelInfo>();
        // Substring match on the title column, not an exact or prefix match.
        query.addWhereContains("title",title);
        query.findObjects(new FindListener<LabelInfo>() {
            @Override
            public void done(final List<LabelInfo> list,BmobException e) {
                if(e==null&&list!=null&&list.size()>0){
                    // Recorded only on a hit, so a search that finds nothing leaves paging active.
                    mTitle = title;
                    infos.clear();
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                else{
                    // A query error and a search with no hits both land here and show the same
                    // message.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(YuanshuActivity.this ,SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitle("提示");
                    sweetAlertDialog.setContentText("没有搜索到哦,可以反馈给我们，我们会第一时间联系您");
                    sweetAlertDialog.setConfirmButton("确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).setNeutralButton("去反馈", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            Intent intent = new Intent(YuanshuActivity.this ,SuggestionActivity.class);
                            startActivity(intent);
                        }
                    });
                    sweetAlertDialog.show();
                }
            }
        });
    }
 
 
    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics session covers the time this
        // screen is in the foreground.
        MobclickAgent.onResume(this);
    }
 
 
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    //隐藏键盘
    public void hideKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
