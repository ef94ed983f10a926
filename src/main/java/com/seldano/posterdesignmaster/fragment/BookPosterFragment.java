/*
 * Gives PosterCoverFragment a fixed cover word, "shuji", and a fixed height of 260.
 */
package com.seldano.posterdesignmaster.fragment;

public class BookPosterFragment extends PosterCoverFragment {
    @Override
    public String getCoverWord() {
        return "shuji";
    }

    @Override
    public int getHeight() {
        return 260;
    }
}
