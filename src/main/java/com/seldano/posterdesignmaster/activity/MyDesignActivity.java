/*
 * Shows the saved designs by placing a DesignFragment in the container under a title bar.
 */
package com.seldano.posterdesignmaster.activity;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.base.PosterBackActivity;
import com.seldano.posterdesignmaster.fragment.DesignFragment;

/**
 * The user's saved posters: DesignFragment under a title bar.
 */
public class MyDesignActivity extends PosterBackActivity {

    @Override
    public void initView() {
        // replace rather than add, so the container never holds more than one fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new DesignFragment())
                .commit();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_container_poster;
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.my_design);
    }
}
