/*
 * Plain local record of a saved draft: canvas size, background colour index, orientation, paths to
 * its JSON file and template, a make URL, a date string, a draft type and the list of ViewInfo
 * items on it. Unlike the Bmob records it extends no base class, so it carries no server identity
 * of its own.
 */
package com.seldano.posterdesignmaster.bean;

import java.util.ArrayList;

/**
 * @describe:草稿信息
 */

public class DraftInfo {
    /**
     * The only draft type constant defined here; draftType itself is a plain int and accepts any
     * value.
     */
    public static final int DRAFT_TYPE_DIY = 3;


    private int width;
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

    public int getBgColorIndex() {
        return bgColorIndex;
    }

    public void setBgColorIndex(int bgColorIndex) {
        this.bgColorIndex = bgColorIndex;
    }

    private int height;
    /**
     * Starts at -1 instead of 0 so an unset index can be told apart from the first entry; code
     * reading it must handle -1 before using it as an index.
     */
    private int bgColorIndex = -1;
    private boolean isVertical;


    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }


    public String getJsonFilePath() {
        return jsonFilePath;
    }

    public void setJsonFilePath(String jsonFilePath) {
        this.jsonFilePath = jsonFilePath;
    }

    private String jsonFilePath;

    public int getDraftType() {
        return draftType;
    }

    public void setDraftType(int draftType) {
        this.draftType = draftType;
    }

    /**
     * Holds 0 until set, which is not the DIY value.
     */
    private int draftType;
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Stored as text, so the format is whatever the caller writes.
     */
    private String date;

    public String getMakeUrl() {
        return makeUrl;
    }

    public void setMakeUrl(String makeUrl) {
        this.makeUrl = makeUrl;
    }

    private String makeUrl;

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    private String tempPath;
    public ArrayList<ViewInfo> getViewInfos() {
        return viewInfos;
    }

    public void setViewInfos(ArrayList<ViewInfo> viewInfos) {
        this.viewInfos = viewInfos;
    }

    /**
     * Null until setViewInfos is called, and the setter keeps the caller's list itself, so later
     * changes to that list show up here.
     */
    private ArrayList<ViewInfo> viewInfos;

}
