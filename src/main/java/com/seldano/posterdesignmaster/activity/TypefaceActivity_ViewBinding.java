/*
 * Looks up TypefaceActivity's RecyclerView by R.id.recycler_view and assigns it to the activity;
 * unbind clears it, and a second unbind throws IllegalStateException.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

/**
 * Binds the font list.
 */
public class TypefaceActivity_ViewBinding implements Unbinder {
  private TypefaceActivity target;

  public TypefaceActivity_ViewBinding(TypefaceActivity target) {
    // Binding from the decor view needs the content layout in place first, since the lookup is
    // required.
    this(target, target.getWindow().getDecorView());
  }

  public TypefaceActivity_ViewBinding(final TypefaceActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TypefaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
