/*
 * Holds an icon drawable, its corner tag and a touch radius. The sticker view places the icon with
 * moveTo, draws it and hit-tests touches against it. Touch events that reach this class are passed
 * unchanged to the wrapped StickerIconEvent.
 */
package obnevio;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * An icon drawn at one corner of the selected sticker; touches on it go to its event.
 */
public class BitmapStickerIconPoster implements StickerIconEvent {

    private final Drawable drawable;
    private final int position;
    private final StickerIconEvent iconEvent;
    private final float radius;
    /**
     * Centre of the icon in view coordinates; zero until moveTo is first called.
     */
    private float x;
    private float y;

    /**
     * position is one of StickerPoster.Position's corners, TOP | LEFT and so on.
     */
    public BitmapStickerIconPoster(Drawable drawable, int position, float radius, StickerIconEvent iconEvent) {
        this.drawable = drawable;
        this.position = position;
        this.radius = radius;
        this.iconEvent = iconEvent;
    }

    public int getPosition() {
        return position;
    }

    void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean isTouched(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        // A circular hit test without a square root: with radius 30, a touch 20 right and 20 down
        // gives 800, which is within 900, so it counts.
        return dx * dx + dy * dy <= radius * radius;
    }

    void draw(Canvas canvas) {
        // Draws a square of side twice the radius centred on x and y, with coordinates truncated
        // to int.
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }

    @Override
    public void onActionDown(StickerViewPoster stickerView, MotionEvent event) {
        iconEvent.onActionDown(stickerView, event);
    }

    @Override
    public void onActionUp(StickerViewPoster stickerView, MotionEvent event) {
        iconEvent.onActionUp(stickerView, event);
    }

    @Override
    public void onActionMove(StickerViewPoster stickerView, MotionEvent event) {
        iconEvent.onActionMove(stickerView, event);
    }
}
