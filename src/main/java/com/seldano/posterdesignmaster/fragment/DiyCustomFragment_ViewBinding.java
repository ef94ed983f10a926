/*
 * Connects DiyCustomFragment's width and height fields to views in the given layout and forwards
 * taps on the process view to its onClick; unbind reverses both and may run only once.
 */
package com.seldano.posterdesignmaster.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class DiyCustomFragment_ViewBinding implements Unbinder {
  private DiyCustomFragment target;

  /**
   * Kept so unbind can remove the listener from the process view.
   */
  private View view2131231135;

  @UiThread
  public DiyCustomFragment_ViewBinding(final DiyCustomFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the view is missing.
    target.widthET = Utils.findRequiredViewAsType(source, R.id.input_width, "field 'widthET'", EditText.class);
    target.heightET = Utils.findRequiredViewAsType(source, R.id.input_height, "field 'heightET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.process, "method 'onClick'");
    view2131231135 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiyCustomFragment target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widthET = null;
    target.heightET = null;

    view2131231135.setOnClickListener(null);
    view2131231135 = null;
  }
}
