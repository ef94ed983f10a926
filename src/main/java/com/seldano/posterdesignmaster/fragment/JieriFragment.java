/*
 * Gives PosterCoverFragment a fixed cover word, "jieri", and a fixed height of 260.
 */
package com.seldano.posterdesignmaster.fragment;

public class JieriFragment extends PosterCoverFragment {
    @Override
    public String getCoverWord() {
        return "jieri";
    }

    @Override
    public int getHeight() {
        return 260;
    }
}
