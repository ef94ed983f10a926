package com.seldano.posterdesignmaster.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * An image background for the editor.
 */
public class BackgroundInfo extends BmobObject {
    private BmobFile detailUrl;

    public BmobFile getDetailUrl() {
        return detailUrl;
    }
}
