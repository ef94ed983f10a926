/*
 * Displays a saved poster image: initView reads a file path from the launching Intent and decodes
 * it into the bound ImageView, under a title bar with only a back button.
 */
package com.seldano.posterdesignmaster.activity;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import butterknife.BindView;

import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.base.PosterBackActivity;

/**
 * Shows the poster just saved, from the "image_path" extra.
 */
public class SaveSuccessActivity extends PosterBackActivity {

    @BindView(R.id.image)
    ImageView imageView;

    @Override
    public void initView() {
        // decodeFile returns null for a file it cannot decode, which leaves the image view blank
        // instead of failing.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image_path")));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_save_success;
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.save_success);
    }
}
