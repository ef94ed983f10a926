/*
 * Lists saved drafts in a two-column grid and opens the search screen from its search button.
 * initData reads every .txt file in the draft directory on a new thread, parses each one as a
 * DraftInfo with Gson, and posts the list to handler. The handler swaps that list into infos and
 * shows either the grid or the placeholder icon. Views must be bound before a load starts, because
 * the handler writes to them. Drafts load once when the view is first loaded and again on each
 * later onResume.
 */
package com.seldano.posterdesignmaster.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.activity.SearchActivity;
import com.seldano.posterdesignmaster.adapter.DesignAdapter;
import com.seldano.posterdesignmaster.base.PosterBaseFragment;
import com.seldano.posterdesignmaster.bean.DraftInfo;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;
import com.seldano.posterdesignmaster.util.PosterFileUtil;

import java.io.File;
import java.util.ArrayList;

public class DesignFragment extends PosterBaseFragment {
    private static final String TAG = "DraftFragment";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.icon)
    ImageView iconView;

    private DesignAdapter adapter;
    private boolean isBack;
    /**
     * True from the first view load until the next onResume, which uses it to avoid loading twice
     * in a row and then clears it.
     */
    private boolean isLoaded;

    /**
     * The one list handed to the adapter; the handler clears and refills this instance rather than
     * assigning a new list.
     */
    private ArrayList<DraftInfo> infos = new ArrayList<>();
    /**
     * The loader thread reads this field, so it must be set before initData runs; onCreate creates
     * it.
     */
    private Gson gson;

    @Override
    protected void onRealViewLoaded(View rootView) {
        super.onRealViewLoaded(rootView);
        // Bind first: the result of initData reaches the handler, which writes to iconView and
        // recyclerView.
        ButterKnife.bind(this, rootView);
        isLoaded = true;
        initData();

        Log.d(TAG, "onRealViewLoaded: isLoaded = " + isLoaded);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_draft_poster;
    }

    @OnClick({R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    private void initRecycleView() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Runs only from the handler on the first non-empty result, so infos already holds drafts
        // when the adapter is built.
        adapter = new DesignAdapter(getActivity(), infos);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The loader thread posts its drafts here so the shown list and the views are only touched on
     * the thread that created this handler. Each message's list replaces the shown drafts.
     */
    Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            infos.clear();
            infos.addAll((ArrayList<DraftInfo>) msg.obj);
            // An empty result shows the placeholder icon. The adapter is built on the first
            // non-empty result and is notified of every result after that.
            if(infos.size() == 0){
                iconView.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                iconView.setVisibility(View.GONE);
                if(adapter == null){
                    initRecycleView();
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    private void initData() {
        // Without storage permission, ask for it and stop; no thread starts and the shown drafts
        // stay as they were.
        if (!PosterCommonUtils.isHasStoragePer(getContext())) {
            PosterCommonUtils.requestPermission(getActivity());
            Toast.makeText(getContext(), R.string.permission_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Each reload gathers its own list, which the handler puts in place of the
                // drafts shown.
                ArrayList<DraftInfo> list = new ArrayList<>();
                String draftPath = PosterFileUtil.getDraftPath();
                File file = new File(draftPath);
                if(file.isDirectory()){
                    File[] files = file.listFiles();
                    for(File f : files){
                        Log.d("DraftActivity", f.getName());
                        // Only .txt files are read; each one holds the JSON of one draft.
                        if(f.getName().endsWith(".txt")){
                            String json = PosterFileUtil.readTextFile(f.getAbsolutePath());
                            Log.d("DraftActivity", "all json:" + json);
                            DraftInfo draftInfo;
                            try {
                                draftInfo = gson.fromJson(json, DraftInfo.class);
                            } catch (JsonParseException e) {
                                draftInfo = null;
                            }
                            // An empty or unreadable draft file is left out.
                            if (draftInfo == null) {
                                continue;
                            }
                            // Each draft remembers the file it was read from.
                            draftInfo.setJsonFilePath(f.getAbsolutePath());
                            list.add(draftInfo);
                        }
                    }
                }
                // Hands the list to the handler's thread; the handler does not check the what
                // value 1.
                handler.sendMessage(handler.obtainMessage(1, list));
            }
        }).start();
    }

    private int countResume = 0;

    @Override
    public void onResume() {
        super.onResume();
        // A null view means the views are not bound yet, so there is nothing to refresh.
        if (iconView == null) {
            return;
        }
        // Skip reloading right after onRealViewLoaded has already loaded the drafts
        if (!isLoaded) {
            initData();
            Log.d(TAG, "onResume: isLoaded = " + isLoaded);
        }
        // Trace: the first display loads in onRealViewLoaded and sets the flag; the onResume that
        // follows skips loading and clears it; on a later return from another screen, onResume
        // reloads.
        isLoaded = false;
    }
}
