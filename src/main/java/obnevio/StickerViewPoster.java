/*
 * Holds the poster layers and edits them by touch. Drawing puts the FrameLayout children down
 * first, then each StickerPoster in list order through its own matrix, then a border and corner
 * icons around the selected sticker, handlingSticker. Touches run a small state machine in
 * currentMode. A down picks either an icon of the selected sticker or the topmost sticker under
 * the finger. Moves rebuild the sticker's matrix from the copy taken at the start of the gesture.
 * A second finger on the selected sticker switches to scaling and turning about the fingers'
 * midpoint, and icon drags go to the icon's handler, which calls back into
 * zoomAndRotateCurrentSticker and zoomFinished. Each sticker's position is kept equal to its list
 * index, and the listener hears of adds, deletes, taps, drags, zooms and flips.
 */
package obnevio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.seldano.posterdesignmaster.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The poster canvas. Its children (the background image) are drawn first and the stickers over
 * them in list order. Touching a sticker selects and drags it, two fingers zoom and turn it, and
 * the selected sticker shows a border with delete, flip and zoom icons at its corners.
 */
public class StickerViewPoster extends FrameLayout {

    /**
     * Values of currentMode. A touch down sets DRAG or ICON, a second finger may set
     * ZOOM_WITH_TWO_FINGER, and any finger lift resets it to NONE. onTouchMove acts only on the
     * mode it finds.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_WITH_TWO_FINGER = 2;
    private static final int ICON = 3;
    /**
     * Pixels that moveTo shifts the selected sticker per call.
     */
    private static final int MOVE_STEP = 5;
    /**
     * Milliseconds allowed between the up times of two taps for them to count as a double tap.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;

    /**
     * List order is layer order: index 0 is drawn first, so it lies at the bottom. Hit tests walk
     * from the end, so the top sticker wins. Each sticker's position is kept equal to its index.
     */
    private final List<StickerPoster> stickers = new ArrayList<>();
    /**
     * Filled by configDefaultIcons. The icons are drawn and hit-tested only while a sticker is
     * selected.
     */
    private final List<BitmapStickerIconPoster> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix at the start of the gesture. Every move rebuilds from it, so
     * the offsets of successive move events do not add up.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Scratch matrix, set from downMatrix and transformed on each move before being handed to the
     * sticker.
     */
    private final Matrix moveMatrix = new Matrix();
    /**
     * Four mapped corners as x,y pairs. placeIcons and the border lines read 0-1 as top left, 2-3
     * as top right, 4-5 as bottom left and 6-7 as bottom right.
     */
    private final float[] bounds = new float[8];
    /**
     * Scratch arrays passed with midPoint to getMappedCenterPoint.
     */
    private final float[] point = new float[2];
    private final float[] tmp = new float[2];
    /**
     * Largest finger travel, in pixels, for an up to count as a tap rather than the end of a drag.
     */
    private final int touchSlop;
    /**
     * Pivot for scaling and turning: the fingers' midpoint during a two-finger zoom, or the
     * sticker's centre for icon zooms and flips. These paths share it, and ACTION_POINTER_DOWN
     * replaces the object.
     */
    private PointF midPoint = new PointF();
    /**
     * The selected sticker, or null. It gets the border and icons and is the target of remove,
     * flip, nudge and zoom.
     */
    private StickerPoster handlingSticker;
    /**
     * The icon pressed at the last down, or null. It is cleared at every up.
     */
    private BitmapStickerIconPoster currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private int currentMode = NONE;
    /**
     * Where the first finger went down. It gives the drag offset and the tap distance.
     */
    private float downX;
    private float downY;
    /**
     * Distance and angle at the start of a zoom. Later ratios and differences against them give
     * the scale and the turn.
     */
    private float oldDistance;
    private float oldRotation;
    /**
     * Event time of the last tap on a sticker, compared with the next tap for a double tap.
     */
    private long lastClickTime;

    public StickerViewPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system touch slop, already scaled for the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setShadowLayer(2, 0, 0, Color.GRAY);
        configDefaultIcons();
    }

    /**
     * Replaces the icons with delete at top left, flip at top right and zoom at bottom right. The
     * radius is 12 dp in pixels, for example 36 at density 3.
     */
    public void configDefaultIcons() {
        float radius = getResources().getDisplayMetrics().density * 12;
        // Cleared first so that repeated calls do not stack duplicate icons.
        icons.clear();
        icons.add(new BitmapStickerIconPoster(ContextCompat.getDrawable(getContext(), R.drawable.ic_sticker_delete),
                StickerPoster.Position.TOP | StickerPoster.Position.LEFT, radius, new DeleteIconEventPoster()));
        icons.add(new BitmapStickerIconPoster(ContextCompat.getDrawable(getContext(), R.drawable.ic_sticker_flip),
                StickerPoster.Position.TOP | StickerPoster.Position.RIGHT, radius, new FlipHorizontallyEventPoster()));
        icons.add(new BitmapStickerIconPoster(ContextCompat.getDrawable(getContext(), R.drawable.ic_sticker_zoom),
                StickerPoster.Position.BOTTOM | StickerPoster.Position.RIGHT, radius, new ZoomIconEventPoster()));
        // Redraws so a selected sticker shows the new icons.
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * The stickers in layer order, the bottom one first.
     */
    public List<StickerPoster> getStickerPosters() {
        // The list itself is returned, so edits made through it skip updatePositions and the
        // listener.
        return stickers;
    }

    /**
     * Adds the sticker at the centre, shrunk to fit if it is larger than the canvas.
     */
    public void addSticker(@NonNull final StickerPoster sticker) {
        // Before layout the size is zero and the fit scale cannot be computed. The call is
        // reposted to the UI thread's queue and repeats until the view has a size.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addSticker(sticker);
                }
            });
            return;
        }
        // Shrinks the sticker but never enlarges it. On a 1000x800 canvas a 2000x1000 sticker gets
        // min(0.5, 0.8) = 0.5, while a 200x100 sticker gets min(5, 8) capped at 1.
        float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()));
        Matrix matrix = sticker.getMatrix();
        // setTranslate discards any earlier transform and puts the sticker's centre on the canvas
        // centre, here (-500, -100) for the 2000x1000 example. Scaling about the canvas centre
        // afterwards keeps it centred.
        matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        addStickerImmediately(sticker);
    }

    /**
     * Adds the sticker with its top left corner at x, y.
     */
    public void addSticker(@NonNull StickerPoster sticker, float x, float y) {
        // Replaces any earlier transform with a plain move. Unlike the centred add, it does not
        // shrink the sticker.
        sticker.getMatrix().setTranslate(x, y);
        addStickerImmediately(sticker);
    }

    /**
     * Adds the sticker with the 9 matrix values it was saved with, or at the centre without them.
     */
    public void addSticker(@NonNull StickerPoster sticker, float[] matrixValues) {
        // With fewer than nine values the centred placement is used. Matrix.setValues reads only
        // the first nine.
        if (matrixValues == null || matrixValues.length < 9) {
            addSticker(sticker);
            return;
        }
        sticker.getMatrix().setValues(matrixValues);
        addStickerImmediately(sticker);
    }

    /**
     * The position is the index the sticker is about to take, so a new sticker always goes on top.
     * It also becomes the selection.
     */
    private void addStickerImmediately(StickerPoster sticker) {
        sticker.setPosition(stickers.size());
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Renumbers after a removal or reorder so that each position again equals its index.
     */
    private void updatePositions() {
        for (int i = 0; i < stickers.size(); i++) {
            stickers.get(i).setPosition(i);
        }
    }

    /**
     * Returns false for null or a sticker not in the list. Otherwise it renumbers, notifies the
     * listener and drops the selection if it was the removed sticker.
     */
    public boolean remove(StickerPoster sticker) {
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        updatePositions();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return remove(handlingSticker);
    }

    /**
     * direction: 1 horizontal, 2 vertical, 3 both, flipped about the sticker's centre.
     */
    public void flipCurrentSticker(int direction) {
        StickerPoster sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        // The sticker's centre is taken before scaling. A flip about the centre leaves the centre
        // in place, so both flips share this pivot.
        sticker.getMappedCenterPoint(midPoint, point, tmp);
        // Bit 1 flips horizontally and bit 2 vertically, so direction 3 does both.
        if ((direction & 1) != 0) {
            sticker.getMatrix().postScale(-1, 1, midPoint.x, midPoint.y);
            // The flags toggle, so flipping twice clears them again.
            sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
        }
        if ((direction & 2) != 0) {
            sticker.getMatrix().postScale(1, -1, midPoint.x, midPoint.y);
            sticker.setFlippedVertically(!sticker.isFlippedVertically());
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(sticker);
        }
        invalidate();
    }

    /**
     * Moves the sticker at layer from to layer to; the last layer is drawn on top.
     */
    public void sendToLayer(int from, int to) {
        // Indices outside 0..size-1 are ignored.
        if (from < 0 || to < 0 || from >= stickers.size() || to >= stickers.size()) {
            return;
        }
        // The sticker is removed first and inserted at to in the shortened list. With three
        // stickers, sendToLayer(0, 2) leaves two items and appends, so the bottom one goes to the
        // top.
        stickers.add(to, stickers.remove(from));
        updatePositions();
        invalidate();
    }

    /**
     * Nudges the selected sticker a few pixels.
     */
    public void moveTo(StickerPoster.Direction direction) {
        if (handlingSticker == null) {
            return;
        }
        // Screen y grows downward, so TOP gives dy = -5 and BOTTOM +5. LEFT gives dx = -5 with dy
        // = 0.
        float dx = direction == StickerPoster.Direction.LEFT ? -MOVE_STEP : direction == StickerPoster.Direction.RIGHT ? MOVE_STEP : 0;
        float dy = direction == StickerPoster.Direction.TOP ? -MOVE_STEP : direction == StickerPoster.Direction.BOTTOM ? MOVE_STEP : 0;
        handlingSticker.getMatrix().postTranslate(dx, dy);
        invalidate();
    }

    /**
     * Writes the background and the stickers, without the selection, as a PNG.
     */
    public void save(File file) {
        // At least 1x1, because Bitmap.createBitmap rejects a zero size. A view not yet laid out
        // saves a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        StickerPoster selected = handlingSticker;
        // With no selection during the draw, dispatchDraw skips the border and icons. The
        // selection is restored afterwards.
        handlingSticker = null;
        draw(new Canvas(bitmap));
        handlingSticker = selected;
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream. An IOException is only printed, so the caller gets
        // no sign that the write failed.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children, such as the background, draw first so the stickers lie over them.
        super.dispatchDraw(canvas);
        for (StickerPoster sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null) {
            return;
        }
        // placeIcons also fills bounds, which the border lines below read, so it must come first.
        placeIcons();
        // The top, left, right and bottom edges, in that order.
        canvas.drawLine(bounds[0], bounds[1], bounds[2], bounds[3], borderPaint);
        canvas.drawLine(bounds[0], bounds[1], bounds[4], bounds[5], borderPaint);
        canvas.drawLine(bounds[2], bounds[3], bounds[6], bounds[7], borderPaint);
        canvas.drawLine(bounds[6], bounds[7], bounds[4], bounds[5], borderPaint);
        for (BitmapStickerIconPoster icon : icons) {
            icon.draw(canvas);
        }
    }

    /**
     * Puts each icon on its corner of the selected sticker.
     */
    private void placeIcons() {
        handlingSticker.getMappedPoints(bounds, handlingSticker.getBoundPoints());
        for (BitmapStickerIconPoster icon : icons) {
            boolean left = (icon.getPosition() & StickerPoster.Position.LEFT) != 0;
            boolean top = (icon.getPosition() & StickerPoster.Position.TOP) != 0;
            // The corner index, worked for BOTTOM|RIGHT: not top gives 4, not left adds 2, so the
            // icon goes to bounds[6], bounds[7].
            int corner = (top ? 0 : 4) + (left ? 0 : 2);
            icon.moveTo(bounds[corner], bounds[corner + 1]);
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    /**
     * Degrees in (-180, 180] of the line from the first point to the second.
     */
    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true below for every action keeps the rest of the gesture coming to this view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The reference distance and angle of the first two pointers when the second
                // finger lands.
                oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                // A zoom starts only if the second finger lands on the selected sticker while no
                // icon is pressed. Otherwise the mode is unchanged, and a DRAG keeps following the
                // first pointer.
                if (handlingSticker != null && currentIcon == null && handlingSticker.contains(event.getX(1), event.getY(1))) {
                    // Taken again so the zoom starts from the matrix as dragged so far.
                    downMatrix.set(handlingSticker.getMatrix());
                    currentMode = ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentMode == ZOOM_WITH_TWO_FINGER) {
                    zoomFinished();
                }
                // Any finger lift ends the gesture, and the finger still down does not resume
                // dragging.
                currentMode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // DRAG is set even when nothing is hit. Moves then do nothing because handlingSticker
        // stays null.
        currentMode = DRAG;
        downX = event.getX();
        downY = event.getY();
        currentIcon = null;
        if (handlingSticker != null) {
            // The icons are placed from the current matrix before the hit test, because the last
            // change may not have been drawn yet.
            placeIcons();
            // There is no break, so where icons overlap the last one in the list wins.
            for (BitmapStickerIconPoster icon : icons) {
                if (icon.isTouched(downX, downY)) {
                    currentIcon = icon;
                }
            }
        }
        if (currentIcon != null) {
            currentMode = ICON;
            // The sticker's centre is the pivot. The distance and angle from it to the finger are
            // what zoomAndRotateCurrentSticker compares against.
            handlingSticker.getMappedCenterPoint(midPoint, point, tmp);
            oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
            downMatrix.set(handlingSticker.getMatrix());
            currentIcon.onActionDown(this, event);
        } else {
            // The selection is cleared first, so a tap on an empty spot deselects.
            handlingSticker = null;
            for (int i = stickers.size() - 1; i >= 0; i--) {
                if (stickers.get(i).contains(downX, downY)) {
                    handlingSticker = stickers.get(i);
                    break;
                }
            }
            if (handlingSticker != null) {
                downMatrix.set(handlingSticker.getMatrix());
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(handlingSticker);
                }
            }
        }
        invalidate();
    }

    private void onTouchMove(MotionEvent event) {
        // Applies the finger's offset from the down point to the saved matrix. A down at (100,
        // 100) with the finger now at (130, 90) translates by (30, -10).
        if (currentMode == DRAG && handlingSticker != null) {
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
            handlingSticker.setMatrix(moveMatrix);
        } else if (currentMode == ZOOM_WITH_TWO_FINGER && handlingSticker != null && event.getPointerCount() > 1) {
            // Fingers that were 200 px apart and are now 300 apart give a scale of 1.5. An angle
            // going from 10 to 40 degrees turns the sticker by 30.
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
            float angle = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
            moveMatrix.set(downMatrix);
            // Scale first, then rotate, both about the same midpoint.
            moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
            moveMatrix.postRotate(angle, midPoint.x, midPoint.y);
            handlingSticker.setMatrix(moveMatrix);
        } else if (currentMode == ICON && currentIcon != null) {
            currentIcon.onActionMove(this, event);
        }
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        if (currentMode == ICON && currentIcon != null) {
            currentIcon.onActionUp(this, event);
        } else if (currentMode == DRAG && handlingSticker != null && onStickerOperationListener != null) {
            if (distance(event.getX(), event.getY(), downX, downY) < touchSlop) {
                long now = event.getEventTime();
                // Only event times are compared, not which sticker was tapped. The double-tap
                // callback fires before the click for the second tap.
                if (now - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                    onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                }
                // Updated on every tap, so taps at 0, 200 and 400 ms give two double taps.
                lastClickTime = now;
                onStickerOperationListener.onStickerClicked(handlingSticker);
            } else {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            }
        }
        currentMode = NONE;
        currentIcon = null;
        invalidate();
    }

    /**
     * Scales and turns the selected sticker about its centre by how far the touch has moved from
     * where the zoom icon was pressed.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // oldDistance is zero when the icon was pressed exactly at the sticker's centre, and
        // dividing by it is skipped.
        if (handlingSticker == null || oldDistance == 0) {
            return;
        }
        // Pressed 100 px from the centre at 45 degrees and now 150 px away at 90 degrees gives a
        // scale of 1.5 and a turn of 45 degrees.
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        float angle = rotation(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation;
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(angle, midPoint.x, midPoint.y);
        // This method does not redraw. onTouchMove invalidates after calling it through the icon.
        handlingSticker.setMatrix(moveMatrix);
    }

    /**
     * Called when the second finger of a two-finger zoom lifts, and by the zoom icon's up handler.
     */
    void zoomFinished() {
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
        }
    }

    /**
     * Each callback gets the sticker concerned and is made only when a listener is set. Adds,
     * deletes and flips come from the public methods, and the rest come from touch handling.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull StickerPoster sticker);

        void onStickerClicked(@NonNull StickerPoster sticker);

        void onStickerDeleted(@NonNull StickerPoster sticker);

        void onStickerDragFinished(@NonNull StickerPoster sticker);

        void onStickerTouchedDown(@NonNull StickerPoster sticker);

        void onStickerDoubleTapped(@NonNull StickerPoster sticker);

        void onStickerZoomFinished(@NonNull StickerPoster sticker);

        void onStickerFlipped(@NonNull StickerPoster sticker);
    }
}
