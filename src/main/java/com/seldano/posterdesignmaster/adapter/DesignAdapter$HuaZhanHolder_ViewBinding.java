/*
 * Connects DesignAdapter.HuaZhanHolder to the four views of a draft item in the ButterKnife way.
 * The constructor finds the thumbnail, the clickable container, the date label and the delete icon
 * by id and stores them in the holder, and unbind sets all four back to null.
 */
package com.seldano.posterdesignmaster.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class DesignAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private DesignAdapter.HuaZhanHolder target;

  public DesignAdapter$HuaZhanHolder_ViewBinding(DesignAdapter.HuaZhanHolder target, View source) {
    this.target = target;

    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The delete icon has the id draft_delete, but the holder field is named deleteIV.
    target.deleteIV = Utils.findRequiredViewAsType(source, R.id.draft_delete, "field 'deleteIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    DesignAdapter.HuaZhanHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateImage = null;
    target.viewAll = null;
    target.date = null;
    target.deleteIV = null;
  }
}
