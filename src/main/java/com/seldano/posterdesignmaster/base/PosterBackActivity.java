package com.seldano.posterdesignmaster.base;

import android.view.View;

import com.seldano.posterdesignmaster.R;

/**
 * A PosterBaseActivity whose title bar has only the back button, which closes the screen.
 */
public abstract class PosterBackActivity extends PosterBaseActivity {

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
