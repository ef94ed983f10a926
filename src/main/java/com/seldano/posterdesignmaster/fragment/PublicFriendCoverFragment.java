/*
 * Gives PosterCoverFragment a fixed cover word and a fixed height of 150.
 */
package com.seldano.posterdesignmaster.fragment;

public class PublicFriendCoverFragment extends PosterCoverFragment {
    @Override
    public String getCoverWord() {
        return "gongzhonghao";
    }

    @Override
    public int getHeight() {
        return 150;
    }
}
