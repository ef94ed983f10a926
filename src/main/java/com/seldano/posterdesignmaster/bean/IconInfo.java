/*
 * Bmob record for an icon: a title and the BmobFile that holds its image.
 */
package com.seldano.posterdesignmaster.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * @describe:图标
 */

public class IconInfo extends BmobObject {
    private String title ;
    private BmobFile url ;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BmobFile getUrl() {
        return url;
    }

    public void setUrl(BmobFile url) {
        this.url = url;
    }
}
