/*
 * Adapts Matisse's ImageEngine to Glide, decoding each picked image at the size the picker asks
 * for before setting it on the view.
 */
package com.seldano.posterdesignmaster.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads the image picker's images with Glide.
 */
public class PosterGlideEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).override(resizeX, resizeY).into(imageView);
    }
}
