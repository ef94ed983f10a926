/*
 * Carries one feedback text in content; it has only a setter here and is saved as a Bmob record.
 */
package com.seldano.posterdesignmaster.bean;

import cn.bmob.v3.BmobObject;

/**
 * Feedback sent from SuggestionActivity.
 */
public class SuggestionInfo extends BmobObject {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
