/*
 * Bmob record for a downloadable font: the font file, a preview image file, a title and a status
 * number.
 */
package com.seldano.posterdesignmaster.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class FontInfo extends BmobObject {
    private BmobFile fontUrl;
    private BmobFile ImageUrl;
    private String title;

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    /**
     * Public and defaulting to 0, so it can be set directly or through setStatusType with the same
     * effect.
     */
    public int statusType =0;

    public BmobFile getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(BmobFile imageUrl) {
        // The field is named ImageUrl with a capital letter and is assigned here without this.
        ImageUrl = imageUrl;
    }

    public BmobFile getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(BmobFile fontUrl) {
        this.fontUrl = fontUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
