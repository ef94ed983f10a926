/*
 * Connects SaveSuccessActivity.imageView to the R.id.image view found under a source view, and
 * unbind clears that reference again; each binding can be unbound only once.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

/**
 * Binds the saved poster's preview.
 */
public class SaveSuccessActivity_ViewBinding implements Unbinder {
  private SaveSuccessActivity target;

  public SaveSuccessActivity_ViewBinding(SaveSuccessActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set or
    // the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SaveSuccessActivity_ViewBinding(final SaveSuccessActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaveSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
