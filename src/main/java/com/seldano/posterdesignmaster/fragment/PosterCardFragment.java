/*
 * Reuses the cover grid with its own category keyword and item height 260.
 */
package com.seldano.posterdesignmaster.fragment;

public class PosterCardFragment extends PosterCoverFragment {
    @Override
    public String getCoverWord() {
        return "mingpian";
    }

    @Override
    public int getHeight() {
        return 260;
    }
}
