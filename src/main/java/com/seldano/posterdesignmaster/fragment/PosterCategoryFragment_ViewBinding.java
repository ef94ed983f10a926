/*
 * Fills PosterCategoryFragment's tab strip and pager fields from the inflated view, throwing if
 * either id is missing or has another type. unbind clears both fields.
 */
package com.seldano.posterdesignmaster.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PosterCategoryFragment_ViewBinding implements Unbinder {
  private PosterCategoryFragment target;

  public PosterCategoryFragment_ViewBinding(PosterCategoryFragment target, View source) {
    this.target = target;

    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PosterCategoryFragment target = this.target;
    // A second unbind throws here, because this.target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerTab = null;
    target.viewPager = null;
  }
}
