/*
 * A Glide bitmap transformation that rounds corners with a radius converted to pixels once, at
 * construction.
 */
package com.seldano.posterdesignmaster.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds an image's corners by a radius given in dp.
 */
public class PosterGlideRoundTransform extends BitmapTransformation {

    private final int radius;

    public PosterGlideRoundTransform(Context context, int radiusDp) {
        // For example, 8 dp at density 3 gives 24 px, since 24.5 truncates to 24.
        radius = PosterCommonUtils.dip2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the bitmap keeps its size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the pixel radius, so cached results for different radii stay apart.
        messageDigest.update(("PosterGlideRoundTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode follow the same pixel radius as the cache key, which Glide relies on
        // to match memory-cached results.
        return o instanceof PosterGlideRoundTransform && ((PosterGlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("PosterGlideRoundTransform" + radius).hashCode();
    }
}
