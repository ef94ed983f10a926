/*
 * Attaches the six views of a HomePosterAdapter.TemplateHolder row to its fields by resource id
 * and detaches them again. The constructor fills the holder's fields from the inflated row, and
 * unbind later nulls the same fields, so the two lists must name the same set.
 */
package com.seldano.posterdesignmaster.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class HomePosterAdapter$TemplateHolder_ViewBinding implements Unbinder {
  private HomePosterAdapter.TemplateHolder target;

  /**
   * Each lookup throws an exception naming the field if the row layout lacks that id or the view
   * has another type; note that userNumber is filled from template_sub_title.
   */
  public HomePosterAdapter$TemplateHolder_ViewBinding(HomePosterAdapter.TemplateHolder target,
      View source) {
    this.target = target;

    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.templateTitle = Utils.findRequiredViewAsType(source, R.id.template_title, "field 'templateTitle'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.template_sub_title, "field 'userNumber'", TextView.class);
    target.proLabelView = Utils.findRequiredViewAsType(source, R.id.pro_label, "field 'proLabelView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePosterAdapter.TemplateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.templateImage = null;
    target.top = null;
    target.templateTitle = null;
    target.viewAll = null;
    target.userNumber = null;
    target.proLabelView = null;
  }
}
