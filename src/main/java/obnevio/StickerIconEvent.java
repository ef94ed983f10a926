/*
 * Callbacks for touches on a sticker icon, each given the sticker view and the raw motion event.
 */
package obnevio;

import android.view.MotionEvent;

/**
 * touch events for a sticker icon
 */
public interface StickerIconEvent {
    void onActionDown(StickerViewPoster stickerView, MotionEvent event);

    void onActionUp(StickerViewPoster stickerView, MotionEvent event);

    void onActionMove(StickerViewPoster stickerView, MotionEvent event);
}
