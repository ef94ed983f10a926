/*
 * Base class for icon events that flip the current sticker: down and move do nothing, and release
 * passes getFlipDirection to flipCurrentSticker.
 */
package obnevio;

import android.view.MotionEvent;

public abstract class AbstractFlipEventPoster implements StickerIconEvent {
    @Override
    public void onActionDown(StickerViewPoster stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerViewPoster stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    @Override
    public void onActionMove(StickerViewPoster stickerView, MotionEvent event) {

    }

    protected abstract int getFlipDirection();
}
