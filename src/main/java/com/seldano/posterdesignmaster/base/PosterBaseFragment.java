package com.seldano.posterdesignmaster.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base for the tabs: inflates getResId() and hands the view to onRealViewLoaded.
 */
public abstract class PosterBaseFragment extends Fragment {

    public abstract int getResId();

    protected void onRealViewLoaded(View view) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResId(), container, false);
        onRealViewLoaded(view);
        return view;
    }
}
