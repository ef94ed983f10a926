package com.seldano.posterdesignmaster.bean;

import cn.bmob.v3.BmobObject;

/**
 * A search someone made, and where ("label" for elements, "cover" for templates).
 */
public class SearchInfo extends BmobObject {
    private String searchKey;
    private String category;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
