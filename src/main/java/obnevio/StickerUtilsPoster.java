package obnevio;

import android.graphics.RectF;

/**
 * Geometry helpers for the stickers.
 */
public class StickerUtilsPoster {

    /**
     * Sets rect to the smallest rectangle holding the points, given as x,y pairs.
     */
    public static void trapToRect(RectF rect, float[] points) {
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            rect.left = Math.min(rect.left, points[i - 1]);
            rect.right = Math.max(rect.right, points[i - 1]);
            rect.top = Math.min(rect.top, points[i]);
            rect.bottom = Math.max(rect.bottom, points[i]);
        }
    }
}
