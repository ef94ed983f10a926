/*
 * Shows the items of BgAdapter in a vertical three-column grid, finding the list by id rather than
 * through ButterKnife.
 */
package com.seldano.posterdesignmaster.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.adapter.BgAdapter;
import com.seldano.posterdesignmaster.base.PosterBaseFragment;
import com.seldano.posterdesignmaster.util.PosterCommonUtils;
import com.seldano.posterdesignmaster.util.PosterDividerGridItemDecoration;

public class PosterColorBgFragment extends PosterBaseFragment {


    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRealViewLoaded(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        // Three spans per row; setting VERTICAL repeats the grid's default orientation.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration is added before the adapter is set, and both are created anew each time a
        // view is loaded.
        RecyclerView.ItemDecoration itemDecoration = new PosterDividerGridItemDecoration(getActivity(), PosterCommonUtils.dip2px(getActivity(),10.0F),15,true);
        recyclerView.addItemDecoration(itemDecoration);


        // The adapter receives only the activity, so the items it shows come from BgAdapter
        // itself, not from this fragment.
        BgAdapter adapter = new BgAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }


    @Override
    public int getResId() {
        return R.layout.fragment_color_bg_poster;
    }
}
