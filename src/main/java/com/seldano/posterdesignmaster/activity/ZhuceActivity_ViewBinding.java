/*
 * ButterKnife binding for ZhuceActivity. The constructor fills the five view fields from the
 * layout and sends clicks on back, register and login to the single onClick(View), which tells
 * them apart by view id. unbind clears both the fields and the listeners.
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

public class ZhuceActivity_ViewBinding implements Unbinder {
  private ZhuceActivity target;

  private View backView;
  private View registerView;
  private View loginView;

  public ZhuceActivity_ViewBinding(ZhuceActivity target) {
    // Binds against the window's decor view, so setContentView must already have run, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuceActivity_ViewBinding(final ZhuceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view has another type.
    target.inputPhoneView = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhoneView'", EditText.class);
    target.inputPasswordView = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPasswordView'", EditText.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordView'", EditText.class);
    target.priView = Utils.findRequiredViewAsType(source, R.id.pri, "field 'priView'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkView'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops clicks that follow the first in quick succession, so a
    // double tap on register starts one sign-up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuceActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhoneView = null;
    target.inputPasswordView = null;
    target.confirmPasswordView = null;
    target.priView = null;
    target.checkView = null;

    // Listeners are removed so the three views stop referring to the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
