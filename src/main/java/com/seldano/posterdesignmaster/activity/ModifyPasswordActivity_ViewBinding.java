/*
 * Connects ModifyPasswordActivity's three password fields and its back and confirm buttons,
 * routing both clicks through debouncing listeners to the activity's onClick; unbind reverses
 * every assignment.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    private View view7f08006c;
    private View view7f08014f;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Falls back to the window decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not an EditText, and the message
        // names the field.
        target.oldPasswordView = Utils.findRequiredViewAsType(source, R.id.input_old_password, "field 'oldPasswordView'", EditText.class);
        target.newPasswordView = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'newPasswordView'", EditText.class);
        target.confirmNewPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmNewPasswordView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f08006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_password_confirm, "method 'onClick'");
        view7f08014f = view;
        // Debouncing helps keep a fast double tap on confirm from starting two password updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A cleared target marks the binding as used up, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPasswordView = null;
        target.newPasswordView = null;
        target.confirmNewPasswordView = null;

        // Listeners are removed before the view fields are nulled, since those fields are the only
        // handles to them.
        view7f08006c.setOnClickListener(null);
        view7f08006c = null;
        view7f08014f.setOnClickListener(null);
        view7f08014f = null;
    }
}
