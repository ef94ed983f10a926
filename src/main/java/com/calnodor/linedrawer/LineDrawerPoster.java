package com.calnodor.linedrawer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A span that draws over the part of each line it covers.
 */
public interface LineDrawerPoster {
    void draw(Canvas canvas, Paint paint, float left, int top, float right, int bottom, int baseline);
}
