/*
 * Bmob record for a cover template, with files for the preview, the zipped card, a small image and
 * a long image, plus titles, category and subcategory, orientation, VIP, visibility and a use
 * count. Each field is private and read or written only through its getter and setter, so the
 * class holds data and adds no logic of its own. Several fields are declared next to their
 * accessors further down rather than in this top block.
 */
package com.seldano.posterdesignmaster.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class CoverInfo extends BmobObject{
    private BmobFile tempUrl ;
    private String title ;
    private BmobFile cardZipUrl ;
    private boolean isVertical ;
    /**
     * smallUrl and longUrl are separate files from tempUrl and are null until set.
     */
    private BmobFile smallUrl;
    private BmobFile longUrl;
    private String category;

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * subCategory sits below category, giving a two-level grouping of covers.
     */
    private  String subCategory ;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    private String subTitle;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public BmobFile getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(BmobFile smallUrl) {
        this.smallUrl = smallUrl;
    }

    public BmobFile getLongUrl() {
        return longUrl;
    }

    public void setLongUrl(BmobFile longUrl) {
        this.longUrl = longUrl;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Boolean flags such as isVip and isVisible read false until set, as Java gives boolean fields
     * that default.
     */
    private boolean isVip;

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    private boolean isVisible;

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public BmobFile getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(BmobFile tempUrl) {
        this.tempUrl = tempUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BmobFile getCardZipUrl() {
        return cardZipUrl;
    }

    public void setCardZipUrl(BmobFile cardZipUrl) {
        this.cardZipUrl = cardZipUrl;
    }

    public int getUseNumber() {
        return useNumber;
    }

    public void setUseNumber(int useNumber) {
        this.useNumber = useNumber;
    }

    /**
     * Reads 0 until set.
     */
    private int useNumber ;
}
