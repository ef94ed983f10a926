/*
 * Binds the offer text and sends clicks on the buy button to BuyActivity.onClick; unbind nulls the
 * field, removes the listener and drops the button reference.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

/**
 * Binds the offer text; buy runs onClick().
 */
public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View buyView;

  public BuyActivity_ViewBinding(BuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    target.offerView = Utils.findRequiredViewAsType(source, R.id.offer, "field 'offerView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy, "method 'onClick'");
    buyView = view;
    // A debouncing listener filters rapid repeated clicks, so a double tap does not start two
    // payments at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuyActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerView = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
