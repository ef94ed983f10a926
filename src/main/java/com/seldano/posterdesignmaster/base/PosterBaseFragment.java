package com.seldano.posterdesignmaster.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base for the tabs: inflates getResId() once and hands the view to onRealViewLoaded; a pager that
 * creates the view again gets the same view back.
 */
public abstract class PosterBaseFragment extends Fragment {

    private View rootView;

    public abstract int getResId();

    protected void onRealViewLoaded(View view) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getResId(), container, false);
            onRealViewLoaded(rootView);
        }
        return rootView;
    }
}
