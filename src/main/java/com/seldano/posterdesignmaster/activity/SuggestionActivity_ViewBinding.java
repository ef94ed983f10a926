/*
 * Attaches SuggestionActivity.contentEt to its view and makes the submit button call onClick;
 * unbind reverses both and may run only once.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

/**
 * Binds the feedback box; submit runs onClick().
 */
public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  /**
   * The submit button has no field on the activity, so this is the only reference unbind can use
   * to detach its listener.
   */
  private View submitView;

  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    // Required lookup: a layout without R.id.submit fails at bind time instead of leaving
    // submission unreachable.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
