/*
 * Icon event that removes the current sticker when the touch is released; down and move are
 * ignored.
 */
package obnevio;

import android.view.MotionEvent;

public class DeleteIconEventPoster implements StickerIconEvent {
    @Override
    public void onActionDown(StickerViewPoster stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerViewPoster stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }

    @Override
    public void onActionMove(StickerViewPoster stickerView, MotionEvent event) {

    }
}
