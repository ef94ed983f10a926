/*
 * A sticker whose content is one drawable, drawn through the sticker's matrix into a box of width
 * by height. Moving, scaling and rotating therefore change only the matrix, never the box.
 */
package obnevio;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An image sticker. Its box is the drawable's own size unless a width and height are given; a
 * width or height of 0 takes the drawable's size again at resetBounds.
 */
public class DrawableStickerPosterPoster extends StickerPoster {

    private Drawable drawable;
    private int width;
    private int height;

    public DrawableStickerPosterPoster(Drawable drawable) {
        // The drawable's intrinsic size becomes the box.
        this(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public DrawableStickerPosterPoster(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableStickerPosterPoster setDrawable(Drawable drawable) {
        // The box is kept, so a new drawable is stretched to the old size until resetBounds or the
        // setters change it.
        this.drawable = drawable;
        return this;
    }

    @Override
    public DrawableStickerPosterPoster setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void resetBounds() {
        // Only zero sizes are refilled, so explicit sizes survive: a sticker made with 0 by 300
        // gets the drawable's width and keeps its height of 300.
        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix from affecting whatever is drawn after it.
        canvas.save();
        canvas.concat(getMatrix());
        // The bounds start at the origin because the matrix carries the sticker's position.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        canvas.restore();
    }
}
