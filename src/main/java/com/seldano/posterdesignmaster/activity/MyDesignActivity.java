package com.seldano.posterdesignmaster.activity;

import android.view.View;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.base.PosterBaseActivity;
import com.seldano.posterdesignmaster.fragment.DesignFragment;

/**
 * The user's saved posters: DesignFragment under a title bar.
 */
public class MyDesignActivity extends PosterBaseActivity {

    @Override
    public void initView() {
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

    @Override
    public boolean isback() {
        return true;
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
    public boolean isRight() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
