/*
 * Wires DengLuActivity's views for ButterKnife: the constructor looks up the four annotated fields
 * in the given root view and attaches a debouncing click listener to each of the four buttons, all
 * forwarding to the activity's single onClick. The button views are kept in fields so unbind can
 * detach the listeners and drop every reference it set.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class DengLuActivity_ViewBinding implements Unbinder {
    private DengLuActivity target;

    private View view7f08006c;
    private View view7f080141;
    private View view7f0801aa;
    private View view7f0800f4;

    public DengLuActivity_ViewBinding(DengLuActivity target) {
        // Without a root view, the search runs over the activity's window decor view, which holds
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public DengLuActivity_ViewBinding(final DengLuActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once if an id is absent from the layout or has another
        // view type, and the description string names the field in the error.
        target.inputPhoneView = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhoneView'", EditText.class);
        target.inputPasswordView = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPasswordView'", EditText.class);
        target.priView = Utils.findRequiredViewAsType(source, R.id.pri, "field 'priView'", TextView.class);
        target.checkView = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkView'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f08006c = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // which helps keep a quick double tap from sending two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        view7f080141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        view7f0801aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_password, "method 'onClick'");
        view7f0800f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DengLuActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputPhoneView = null;
        target.inputPasswordView = null;
        target.priView = null;
        target.checkView = null;

        // Detaching the listeners releases the anonymous classes' hold on the activity.
        view7f08006c.setOnClickListener(null);
        view7f08006c = null;
        view7f080141.setOnClickListener(null);
        view7f080141 = null;
        view7f0801aa.setOnClickListener(null);
        view7f0801aa = null;
        view7f0800f4.setOnClickListener(null);
        view7f0800f4 = null;
    }
}
