/*
 * Base class for a drawable sticker placed by a transformation matrix. Subclasses supply the
 * drawable, the size and the drawing. This class maps the unscaled box (0,0)-(width,height)
 * through the matrix to get its corners, bounds and center, reads the scale and angle back out of
 * the matrix, and hit-tests points. The flip flags change only the order of the corners from
 * getBoundPoints, not the box. contains and getMatrixValue reuse scratch arrays held by the
 * instance.
 */
package obnevio;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.seldano.posterdesignmaster.bean.ViewInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class StickerPoster {
    /**
     * Reused by getMatrixValue, so each read fills the same nine-value buffer instead of
     * allocating one.
     */
    private final float[] matrixValues = new float[9];
    /**
     * This array and the buffers below it are scratch space for contains and are overwritten on
     * every call.
     */
    private final float[] unrotatedWrapperCorner = new float[8];
    private final float[] unrotatedPoint = new float[2];
    private final float[] boundPoints = new float[8];
    private final float[] mappedBounds = new float[8];
    private final RectF trappedRect = new RectF();
    /**
     * Stays -1 until setPosition assigns a value.
     */
    private int position = -1;


    private boolean isFlippedHorizontally;

    private boolean isFlippedVertically;

    /**
     * setMatrix copies values into this instance, while getMatrix hands out the instance itself,
     * so changes made through that reference move the sticker.
     */
    private final Matrix matrix = new Matrix();

    /**
     * Stored coordinates only; the matrix-based methods below never read them.
     */
    private float x;
    private float y;

    private ViewInfo viewInfo;

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public ViewInfo getViewInfo() {
        return viewInfo;
    }

    public void setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
    }

    public abstract Drawable getDrawable();

    public abstract StickerPoster setDrawable(Drawable drawable);

    public abstract StickerPoster setAlpha(int alpha);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Does nothing here; subclasses can override it.
     */
    public void release() {

    }

    public StickerPoster setFlippedHorizontally(boolean flippedHorizontally) {
        isFlippedHorizontally = flippedHorizontally;
        return this;
    }

    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    public StickerPoster setFlippedVertically(boolean flippedVertically) {
        isFlippedVertically = flippedVertically;
        return this;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public StickerPoster setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float[] getBoundPoints() {
        float[] points = new float[8];
        getBoundPoints(points);
        return points;
    }

    /**
     * Writes four corners as x,y pairs in the order top-left, top-right, bottom-left,
     * bottom-right, as seen after flipping. A horizontal flip swaps the x values and a vertical
     * flip swaps the y values; for example, with a horizontal flip and width 100, dst[0] is 100
     * and dst[2] is 0. dst needs at least eight slots.
     */
    public void getBoundPoints(float[] dst) {
        if (!isFlippedHorizontally) {
            if (!isFlippedVertically) {
                dst[0] = 0;
                dst[1] = 0;
                dst[2] = getWidth();
                dst[3] = 0;
                dst[4] = 0;
                dst[5] = getHeight();
                dst[6] = getWidth();
                dst[7] = getHeight();
            } else {
                dst[0] = 0;
                dst[1] = getHeight();
                dst[2] = getWidth();
                dst[3] = getHeight();
                dst[4] = 0;
                dst[5] = 0;
                dst[6] = getWidth();
                dst[7] = 0;
            }
        } else {
            if (!isFlippedVertically) {
                dst[0] = getWidth();
                dst[1] = 0;
                dst[2] = 0;
                dst[3] = 0;
                dst[4] = getWidth();
                dst[5] = getHeight();
                dst[6] = 0;
                dst[7] = getHeight();
            } else {
                dst[0] = getWidth();
                dst[1] = getHeight();
                dst[2] = 0;
                dst[3] = getHeight();
                dst[4] = getWidth();
                dst[5] = 0;
                dst[6] = 0;
                dst[7] = 0;
            }
        }
    }

    /**
     * Allocates two arrays per call; the overloads that take dst avoid that.
     */
    public float[] getMappedBoundPoints() {
        float[] dst = new float[8];
        getMappedPoints(dst, getBoundPoints());
        return dst;
    }

    public float[] getMappedPoints(float[] src) {
        float[] dst = new float[src.length];
        matrix.mapPoints(dst, src);
        return dst;
    }

    public void getMappedPoints(float[] dst, float[] src) {
        matrix.mapPoints(dst, src);
    }

    public RectF getBound() {
        RectF dst = new RectF();
        getBound(dst);
        return dst;
    }

    /**
     * This is always the unmapped box at the origin; getMappedBound gives it after the matrix is
     * applied.
     */
    public void getBound(RectF dst) {
        dst.set(0, 0, getWidth(), getHeight());
    }

    public RectF getMappedBound() {
        RectF dst = new RectF();
        getMappedBound(dst, getBound());
        return dst;
    }

    /**
     * mapRect gives the axis-aligned box around the transformed rectangle, so a rotated sticker
     * yields a box larger than its outline.
     */
    public void getMappedBound(RectF dst, RectF src) {
        matrix.mapRect(dst, src);
    }

    public PointF getCenterPoint() {
        PointF dst = new PointF();
        getCenterPoint(dst);
        return dst;
    }

    public void getCenterPoint(PointF dst) {
        dst.set(getWidth() * 1F / 2, getHeight() * 1F / 2);
    }

    public PointF getMappedCenterPoint() {
        PointF dst = getCenterPoint();
        getMappedCenterPoint(dst, new float[2], new float[2]);
        return dst;
    }

    /**
     * point and tmp each need at least two floats: the center goes into tmp, is mapped into point,
     * and is copied back into dst.
     */
    public void getMappedCenterPoint(PointF dst, float[] point, float[] tmp) {
        getCenterPoint(dst);
        tmp[0] = dst.x;
        tmp[1] = dst.y;
        getMappedPoints(point, tmp);
        dst.set(point[0], point[1]);
    }

    public abstract void draw(Canvas canvas);

    public float getCurrentScale() {
        return getMatrixScale(matrix);
    }

    public float getCurrentHeight() {
        return getHeight() * getMatrixScale(matrix);
    }

    public float getCurrentWidth() {
        return getWidth() * getMatrixScale(matrix);
    }

    /**
     * The length of the first column, sqrt(scaleX² + skewY²), gives the x scale even under
     * rotation; for example, scale 2 rotated 90° has scaleX 0 and skewY 2, which gives 2.
     * getCurrentWidth and getCurrentHeight both multiply by this one value.
     */
    public float getMatrixScale(Matrix matrix) {
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2) + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    public float getCurrentAngle() {
        return getMatrixAngle(matrix);
    }

    /**
     * For a rotation by θ, skewX is -s·sinθ and scaleX is s·cosθ, so negating the atan2 result
     * gives θ; for example, 30° gives back 30.
     */
    public float getMatrixAngle(Matrix matrix) {
        return (float) Math.toDegrees(-(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X), getMatrixValue(matrix, Matrix.MSCALE_X))));
    }

    /**
     * Refills the shared matrixValues buffer on each call, so values from an earlier call are not
     * kept.
     */
    public float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    public boolean contains(float x, float y) {
        return contains(new float[]{x, y});
    }

    /**
     * Undoes the sticker's rotation for both its mapped corners and the point, then tests the
     * point against trappedRect, which trapToRect builds from the unrotated corners.
     */
    public boolean contains(float[] point) {
        Matrix tempMatrix = new Matrix();
        // Rotating about the origin works because the corners and the point are rotated alike,
        // which keeps their relative positions.
        tempMatrix.setRotate(-getCurrentAngle());
        getBoundPoints(boundPoints);
        getMappedPoints(mappedBounds, boundPoints);
        tempMatrix.mapPoints(unrotatedWrapperCorner, mappedBounds);
        tempMatrix.mapPoints(unrotatedPoint, point);
        StickerUtilsPoster.trapToRect(trappedRect, unrotatedWrapperCorner);
        return trappedRect.contains(unrotatedPoint[0], unrotatedPoint[1]);
    }

    /**
     * These are bit values, so positions can be combined with OR; for example, TOP | LEFT is
     * 0b0110. SOURCE retention keeps the annotation only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {
        int CENTER = 0b0001;
        int TOP = 0b0010;
        int LEFT = 0b0100;
        int RIGHT = 0b1000;
        int BOTTOM = 0b0001_0000;
    }

    public enum Direction {
        TOP, BOTTOM, LEFT, RIGHT
    }

}
