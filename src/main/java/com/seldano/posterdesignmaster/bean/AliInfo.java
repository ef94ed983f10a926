/*
 * Bmob record holding a key, an amount, a name and an ace value; the key and ace setters keep only
 * the middle of the string they are given.
 */
package com.seldano.posterdesignmaster.bean;

import cn.bmob.v3.BmobObject;

public class AliInfo extends BmobObject {
    private String key;
    private int money;
    private String name;
    private String ace;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        // Drops five characters from each end: a 13-character value keeps characters 5 to 7. A
        // value of exactly 10 characters gives an empty string, and a shorter one or null throws.
        this.key = key.substring(0,key.length()-5).substring(5,key.substring(0,key.length()-5).length());
    }


    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAce() {
        return ace;
    }

    public void setAce(String ace) {
        // Same trimming as setKey, so the same length rule applies.
        this.ace = ace.substring(0,ace.length()-5).substring(5,ace.substring(0,ace.length()-5).length());
    }
}
