/*
 * Attaches the thumbnail ImageView and the tappable container of a TextureAdapter.HuaZhanHolder
 * row to its fields by id, and clears both again in unbind.
 */
package com.seldano.posterdesignmaster.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class TextureAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private TextureAdapter.HuaZhanHolder target;

  public TextureAdapter$HuaZhanHolder_ViewBinding(TextureAdapter.HuaZhanHolder target, View source) {
    this.target = target;

    // Either lookup throws, naming the field, if the row layout lacks the id or holds another view
    // type.
    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TextureAdapter.HuaZhanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.templateImage = null;
    target.viewAll = null;
  }
}
