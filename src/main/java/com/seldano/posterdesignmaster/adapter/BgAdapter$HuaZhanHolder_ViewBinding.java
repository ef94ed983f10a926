/*
 * Connects BgAdapter.HuaZhanHolder to its two views in the ButterKnife way. The constructor finds
 * the template image and the clickable container by id in the item view and stores them in the
 * holder, and unbind sets both back to null.
 */
package com.seldano.posterdesignmaster.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class BgAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private BgAdapter.HuaZhanHolder target;

  public BgAdapter$HuaZhanHolder_ViewBinding(BgAdapter.HuaZhanHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the field
    // name string is used in that error.
    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BgAdapter.HuaZhanHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateImage = null;
    target.viewAll = null;
  }
}
