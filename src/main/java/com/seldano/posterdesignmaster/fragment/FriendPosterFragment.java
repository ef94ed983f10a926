/*
 * Gives PosterCoverFragment a fixed cover word, "pengyouquan", and a fixed height of 260.
 */
package com.seldano.posterdesignmaster.fragment;

public class FriendPosterFragment extends PosterCoverFragment {
    @Override
    public String getCoverWord() {
        return "pengyouquan";
    }

    @Override
    public int getHeight() {
        return 260;
    }
}
