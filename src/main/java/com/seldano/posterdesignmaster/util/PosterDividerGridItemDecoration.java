/*
 * Computes per-item insets for a GridLayoutManager grid from each item's column. Each gap is split
 * between the two neighbouring cells, so every column keeps the same width.
 */
package com.seldano.posterdesignmaster.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: spacing between columns, topSpacing between rows, and the
 * same gaps along the outer edges when includeEdge is set.
 */
public class PosterDividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int topSpacing;
    private final boolean includeEdge;

    public PosterDividerGridItemDecoration(Context context, int spacing, int topSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only a GridLayoutManager is accepted; the cast throws for any other layout manager.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // Taking the column from the adapter position assumes each item spans a single column.
        int column = position % spanCount;
        if (includeEdge) {
            // Example with 2 columns and spacing 20: column 0 gets left 20 and right 10, column 1
            // gets left 10 and right 20. The outer edges are 20 and the middle gap is 10 plus 10.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? topSpacing : 0;
            outRect.bottom = topSpacing;
        } else {
            // Same 2 columns and spacing 20: column 0 gets 0 and 10, column 1 gets 10 and 0. The
            // outer sides touch the edge and the middle gap is still 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row after the first gets topSpacing above it; the first row sits flush.
            outRect.top = position >= spanCount ? topSpacing : 0;
        }
    }
}
