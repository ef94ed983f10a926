/*
 * Connects the six row views of a PosterAdapter.TemplateHolder to its fields by resource id, and
 * unbind disconnects the same six, so both lists must stay in step.
 */
package com.seldano.posterdesignmaster.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class PosterAdapter$TemplateHolder_ViewBinding implements Unbinder {
  private PosterAdapter.TemplateHolder target;

  /**
   * Each lookup throws an exception naming the field when the row lacks that id or the view is of
   * another type; userNumber comes from template_sub_title.
   */
  public PosterAdapter$TemplateHolder_ViewBinding(PosterAdapter.TemplateHolder target, View source) {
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
    PosterAdapter.TemplateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a repeated unbind fails at the check above instead of clearing
    // twice.
    this.target = null;

    target.templateImage = null;
    target.top = null;
    target.templateTitle = null;
    target.viewAll = null;
    target.userNumber = null;
    target.proLabelView = null;
  }
}
