/*
 * Shows six poster categories as swipeable pages under a tab strip, with each page a child
 * fragment. On API 23 and later it also makes the status bar white with dark icons. When the view
 * arrives, ButterKnife fills the two fields, the adapter is built and attached to the pager, and
 * the tab strip is then tied to that pager.
 */
package com.seldano.posterdesignmaster.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.base.PosterBaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class PosterCategoryFragment extends PosterBaseFragment {

    public static final String TAG = "TemplateFragment";
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onRealViewLoaded(View view) {
        super.onRealViewLoaded(view);
        ButterKnife.bind(this, view);

        // The pages use the child fragment manager, so they live inside this fragment. The order
        // of the add calls is the tab order, and each tab title comes from the given string
        // resource.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add(R.string.phone_poseter,PosterFragment.class)
                        .add(R.string.jieri,JieriFragment.class)
                        .add(R.string.mingpian, PosterCardFragment.class)
                        .add(R.string.book_cover,BookPosterFragment.class)
                        .add(R.string.gongzhonghao_cover,PublicFriendCoverFragment.class)
                        .add(R.string.friend_cover,FriendPosterFragment.class)
                        .create());
        viewPager.setAdapter(adapter);
        // This must follow setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The light status bar flag exists only from API 23, and the draw flag is needed for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Log.d(TAG,"onActivityCreated");
    }



    @Override
    public int getResId() {
        return R.layout.fragment_category_poster;
    }
}
