/*
 * Offers a getter but no setter for thumbUrl, the texture's thumbnail file reference.
 */
package com.seldano.posterdesignmaster.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * A texture for word art.
 */
public class WenLiInfo extends BmobObject {
    private BmobFile thumbUrl;

    public BmobFile getThumbUrl() {
        return thumbUrl;
    }
}
