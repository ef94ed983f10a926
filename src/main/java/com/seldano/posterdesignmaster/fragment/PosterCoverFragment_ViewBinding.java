/*
 * Binds PosterCoverFragment's grid and loading spinner from the inflated view, throwing if an id
 * is missing or has another type. unbind nulls both fields and may run only once.
 */
package com.seldano.posterdesignmaster.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.seldano.posterdesignmaster.R;

public class PosterCoverFragment_ViewBinding implements Unbinder {
  private PosterCoverFragment target;

  public PosterCoverFragment_ViewBinding(PosterCoverFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'loading'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    PosterCoverFragment target = this.target;
    // Clearing this.target first is what makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
  }
}
