package com.seldano.posterdesignmaster.bean;

/**
 * One sticker of a template or draft: its box, where it sits, its image or its text, and the
 * matrix it was saved with.
 */
public class ViewInfo {
    /**
     * 1 is an image sticker; any other type is text built from editInfo.
     */
    private int type;
    private int width;
    private int height;
    /**
     * Template position in template pixels. -1 means none, so a copy takes the default place.
     */
    private float x = -1;
    private float y = -1;
    /**
     * Right and bottom edges, for templates that give a box by its corners.
     */
    private float x1;
    private float y1;
    /**
     * Template pixels to screen pixels; stickers made on screen use 1.
     */
    private float scale = 1f;
    private float angle;
    private boolean canMove = true;
    private String imagePath;
    private EditInfo editInfo;
    /**
     * The sticker's matrix as 9 floats, row by row.
     */
    private float[] matrix;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getX1() {
        return x1;
    }

    public float getY1() {
        return y1;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public boolean isCanMove() {
        return canMove;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public EditInfo getEditInfo() {
        return editInfo;
    }

    public void setEditInfo(EditInfo editInfo) {
        this.editInfo = editInfo;
    }

    public float[] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }
}
