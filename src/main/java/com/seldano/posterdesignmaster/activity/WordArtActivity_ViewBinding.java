/*
 * Connects WordArtActivity's text view and two bottom panels to the layout and sends clicks from
 * twelve views to the activity's single onClick(View). The clicked view is passed along, so the
 * handler must branch on its id. Each clickable view is kept in a field of its own, because most
 * have no activity field and unbind needs them to detach the listeners. unbind clears the three
 * activity fields, removes all twelve listeners and throws if called twice.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;
import com.calnodor.view.STextViewPoster;

/**
 * Binds the word art view and its panels, and sends every tab and button click to
 * WordArtActivity.onClick.
 */
public class WordArtActivity_ViewBinding implements Unbinder {
  private WordArtActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener; editInputView is
   * the same view object as target.editInput.
   */
  private View textInputView;
  private View textSettingView;
  private View saveView;
  private View backView;
  private View fontView;
  private View shaderView;
  private View shadowView;
  private View gradientView;
  private View blurView;
  private View wenliView;
  private View strokeView;
  private View editInputView;

  /**
   * The decor-view source requires the activity's layout to be set before binding.
   */
  public WordArtActivity_ViewBinding(WordArtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordArtActivity_ViewBinding(final WordArtActivity target, View source) {
    this.target = target;

    View view;
    // editInput is both a bound field and a click source, so it is looked up once and cast to
    // STextViewPoster; a view of another type fails at bind time.
    view = Utils.findRequiredView(source, R.id.edit_input, "field 'editInput' and method 'onClick'");
    target.editInput = Utils.castView(view, R.id.edit_input, "field 'editInput'", STextViewPoster.class);
    editInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, which is how onClick tells the twelve sources apart.
        target.onClick(p0);
      }
    });
    // These two panels are plain fields with no click handling.
    target.bottomAll = Utils.findRequiredViewAsType(source, R.id.bottom_all, "field 'bottomAll'", RelativeLayout.class);
    target.bottomFunctionLL = Utils.findRequiredViewAsType(source, R.id.all_bottom_function, "field 'bottomFunctionLL'", LinearLayout.class);
    // From here on each view is only a click source: found by id, remembered for unbind, and given
    // the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.text_input, "method 'onClick'");
    textInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_setting, "method 'onClick'");
    textSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save and back have no methods of their own; they reach the same onClick as the styling
    // buttons.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font, "method 'onClick'");
    fontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shader, "method 'onClick'");
    shaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadow, "method 'onClick'");
    shadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gradient, "method 'onClick'");
    gradientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blur, "method 'onClick'");
    blurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenli, "method 'onClick'");
    wenliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stroke, "method 'onClick'");
    strokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The activity fields are cleared first so the activity no longer holds the views, then each
   * stored view drops its listener; those removals are independent, so their order does not
   * matter.
   */
  @Override
  public void unbind() {
    WordArtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInput = null;
    target.bottomAll = null;
    target.bottomFunctionLL = null;

    textInputView.setOnClickListener(null);
    textInputView = null;
    textSettingView.setOnClickListener(null);
    textSettingView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    fontView.setOnClickListener(null);
    fontView = null;
    shaderView.setOnClickListener(null);
    shaderView = null;
    shadowView.setOnClickListener(null);
    shadowView = null;
    gradientView.setOnClickListener(null);
    gradientView = null;
    blurView.setOnClickListener(null);
    blurView = null;
    wenliView.setOnClickListener(null);
    wenliView = null;
    strokeView.setOnClickListener(null);
    strokeView = null;
    // editInput's listener is removed through editInputView, since target.editInput was already
    // set to null above.
    editInputView.setOnClickListener(null);
    editInputView = null;
  }
}
