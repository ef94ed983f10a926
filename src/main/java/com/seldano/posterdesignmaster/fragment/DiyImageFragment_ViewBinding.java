/*
 * Connects DiyImageFragment's imageView field to the given layout and forwards taps on both the
 * process view and the add-image view to the same onClick, which tells them apart by id. unbind
 * detaches both listeners and may run only once.
 */
package com.seldano.posterdesignmaster.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class DiyImageFragment_ViewBinding implements Unbinder {
  private DiyImageFragment target;

  /**
   * Kept so unbind can remove the process view's listener.
   */
  private View view2131231135;

  /**
   * Kept so unbind can remove the add-image view's listener.
   */
  private View view2131230809;

  @UiThread
  public DiyImageFragment_ViewBinding(final DiyImageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the view is missing.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.process, "method 'onClick'");
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_image, "method 'onClick'");
    view2131230809 = view;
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
    DiyImageFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
  }
}
