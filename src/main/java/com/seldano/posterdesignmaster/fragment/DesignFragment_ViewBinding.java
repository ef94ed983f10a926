/*
 * Connects DesignFragment's recyclerView and iconView fields to views in the given layout and
 * forwards taps on the search view to its onClick; unbind reverses both and may run only once.
 */
package com.seldano.posterdesignmaster.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class DesignFragment_ViewBinding implements Unbinder {
  private DesignFragment target;

  /**
   * Kept so unbind can remove the click listener from the search view.
   */
  private View view2131231168;

  @UiThread
  public DesignFragment_ViewBinding(final DesignFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the view is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view2131231168 = view;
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
    DesignFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iconView = null;

    view2131231168.setOnClickListener(null);
    view2131231168 = null;
  }
}
