/*
 * Binds the three child views of a font-list row holder by resource id, and later releases them.
 * The constructor fills the holder's fields from the row view and keeps the holder, and unbind
 * clears both, so the two calls pair one to one.
 */
package com.seldano.posterdesignmaster.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class TypeFaceAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private TypeFaceAdapter.HuaZhanHolder target;

  public TypeFaceAdapter$HuaZhanHolder_ViewBinding(TypeFaceAdapter.HuaZhanHolder target,
      View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'iconView'", ImageView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TypeFaceAdapter.HuaZhanHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.download = null;
    target.viewAll = null;
  }
}
