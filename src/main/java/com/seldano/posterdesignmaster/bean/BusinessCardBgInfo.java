/*
 * Bmob record for a business card background: a preview file, a title, a zipped card file, an
 * orientation flag and a use count, each reached through its own getter and setter.
 */
package com.seldano.posterdesignmaster.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class BusinessCardBgInfo extends BmobObject {


    /**
     * BmobFile fields hold a reference to an uploaded file rather than the file's content.
     */
    private BmobFile tempUrl ;
    private String title ;
    private BmobFile cardZipUrl ;
    private boolean isVertical ;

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
     * Declared after its accessors; as an int it reads 0 until set.
     */
    private int useNumber ;
}
