package obnevio;

import android.view.MotionEvent;

/**
 * Dragging this icon scales and turns the current sticker about its centre.
 */
public class ZoomIconEventPoster implements StickerIconEvent {
    @Override
    public void onActionDown(StickerViewPoster stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerViewPoster stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }

    @Override
    public void onActionMove(StickerViewPoster stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }
}
