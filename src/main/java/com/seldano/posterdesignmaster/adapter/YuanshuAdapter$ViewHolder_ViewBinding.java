/*
 * Binds the image, container and title views of a label-list row holder by resource id, and later
 * clears them. The constructor keeps the holder and sets its fields, and unbind nulls everything.
 * A second unbind throws because the stored target is already gone.
 */
package com.seldano.posterdesignmaster.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class YuanshuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YuanshuAdapter.ViewHolder target;

  public YuanshuAdapter$ViewHolder_ViewBinding(YuanshuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.myImageShow = Utils.findRequiredViewAsType(source, R.id.my_image_show, "field 'myImageShow'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    YuanshuAdapter.ViewHolder target = this.target;
    // Clearing target first makes any repeat call fail here instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageShow = null;
    target.viewAll = null;
    target.title = null;
  }
}
