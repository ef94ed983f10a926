/*
 * Insets every item of a RecyclerView by the same space on all four sides.
 */
package com.seldano.posterdesignmaster.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space around every item of a grid.
 */
public class PosterSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public PosterSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Neighbours each add their own inset, so with space 8 the gap between items is 16 while
        // the outer edge is 8.
        outRect.set(space, space, space, space);
    }
}
