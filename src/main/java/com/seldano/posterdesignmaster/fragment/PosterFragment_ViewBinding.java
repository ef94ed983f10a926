/*
 * Finds the banner, grid and spinner in the inflated layout and stores them in PosterFragment's
 * fields; unbind clears them again. findRequiredViewAsType throws if an id is missing or has
 * another type, so a layout change fails when the fragment binds.
 */
package com.seldano.posterdesignmaster.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.youth.banner.Banner;
import com.seldano.posterdesignmaster.R;

/**
 * Binds the banner, the grid and the loading spinner.
 */
public class PosterFragment_ViewBinding implements Unbinder {
  private PosterFragment target;

  public PosterFragment_ViewBinding(final PosterFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'loading'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    PosterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws above.
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.loading = null;
  }
}
