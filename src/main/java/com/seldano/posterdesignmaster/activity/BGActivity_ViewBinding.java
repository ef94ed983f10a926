/*
 * Finds BGActivity's recycler view by id when binding and sets it back to null in unbind.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

/**
 * Binds the image background grid.
 */
public class BGActivity_ViewBinding implements Unbinder {
  private BGActivity target;

  public BGActivity_ViewBinding(BGActivity target) {
    // Without a source view, the search covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BGActivity_ViewBinding(final BGActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BGActivity target = this.target;
    // unbind may run once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
