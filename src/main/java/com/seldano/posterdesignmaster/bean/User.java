package com.seldano.posterdesignmaster.bean;

import cn.bmob.v3.BmobUser;

/**
 * The account, with its VIP flag.
 */
public class User extends BmobUser {
    private boolean vip;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
