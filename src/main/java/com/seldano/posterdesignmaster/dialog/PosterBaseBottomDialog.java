package com.seldano.posterdesignmaster.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog across the bottom of the screen. Subclasses give the layout, bind its views and may
 * change how much the screen behind is dimmed. The same instance can be shown again after it is
 * dismissed.
 */
public abstract class PosterBaseBottomDialog extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void bindView(View view);

    public float getDimAmount() {
        return 0.2f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.dimAmount = getDimAmount();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
    }
}
