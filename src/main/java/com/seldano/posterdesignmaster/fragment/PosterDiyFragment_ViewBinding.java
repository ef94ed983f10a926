/*
 * Looks up nine views in the fragment's inflated layout, hands the eight select views to
 * PosterDiyFragment as TextViews, and routes clicks on all nine to its single onClick, which tells
 * them apart by the view passed in. The constructor must run on a layout that holds every one of
 * these ids. unbind reverses the binding: it detaches the fragment, empties its view fields and
 * removes each click listener. The private copies of the views let unbind reach those listeners
 * after the fragment's fields are cleared.
 */
package com.seldano.posterdesignmaster.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

/**
 * Binds the eight ratio buttons and process, and sends their clicks to PosterDiyFragment.onClick.
 */
public class PosterDiyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind is detected.
   */
  private PosterDiyFragment target;

  /**
   * These are the same objects as the fragment's fields, held here so their listeners can still be
   * removed in unbind.
   */
  private View selectOneView;
  private View selectTwoView;
  private View selectThreeView;
  private View selectFourView;
  private View selectFiveView;
  private View selectSixView;
  private View selectSevenView;
  private View selectEightView;
  /**
   * Process has no field in the fragment, so this is the only reference that lets unbind remove
   * its listener.
   */
  private View processView;

  public PosterDiyFragment_ViewBinding(final PosterDiyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the layout
    // lacks the id, so a renamed id fails at bind time instead of as a later null. The same find,
    // cast, store and listen steps repeat for each select view.
    view = Utils.findRequiredView(source, R.id.select_one, "field 'selectOneView' and method 'onClick'");
    // castView throws if the view is not a TextView; the uncast view is the one kept locally.
    target.selectOneView = Utils.castView(view, R.id.select_one, "field 'selectOneView'", TextView.class);
    selectOneView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself after the
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners forward the clicked view, so the fragment's onClick must branch on
        // that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_two, "field 'selectTwoView' and method 'onClick'");
    target.selectTwoView = Utils.castView(view, R.id.select_two, "field 'selectTwoView'", TextView.class);
    selectTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_three, "field 'selectThreeView' and method 'onClick'");
    target.selectThreeView = Utils.castView(view, R.id.select_three, "field 'selectThreeView'", TextView.class);
    selectThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_four, "field 'selectFourView' and method 'onClick'");
    target.selectFourView = Utils.castView(view, R.id.select_four, "field 'selectFourView'", TextView.class);
    selectFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_five, "field 'selectFiveView' and method 'onClick'");
    target.selectFiveView = Utils.castView(view, R.id.select_five, "field 'selectFiveView'", TextView.class);
    selectFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_six, "field 'selectSixView' and method 'onClick'");
    target.selectSixView = Utils.castView(view, R.id.select_six, "field 'selectSixView'", TextView.class);
    selectSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_seven, "field 'selectSevenView' and method 'onClick'");
    target.selectSevenView = Utils.castView(view, R.id.select_seven, "field 'selectSevenView'", TextView.class);
    selectSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_eight, "field 'selectEightView' and method 'onClick'");
    target.selectEightView = Utils.castView(view, R.id.select_eight, "field 'selectEightView'", TextView.class);
    selectEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is wanted here, so the view is neither cast nor stored in the fragment.
    view = Utils.findRequiredView(source, R.id.process, "method 'onClick'");
    processView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosterDiyFragment target = this.target;
    // A second unbind fails at once instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as spent even if a later line throws.
    this.target = null;

    // After this the fragment's view fields read null, so any fragment code that runs after unbind
    // must check them.
    target.selectOneView = null;
    target.selectTwoView = null;
    target.selectThreeView = null;
    target.selectFourView = null;
    target.selectFiveView = null;
    target.selectSixView = null;
    target.selectSevenView = null;
    target.selectEightView = null;

    // Each anonymous listener holds the fragment through the captured target, so it is removed
    // before the local reference is dropped.
    selectOneView.setOnClickListener(null);
    selectOneView = null;
    selectTwoView.setOnClickListener(null);
    selectTwoView = null;
    selectThreeView.setOnClickListener(null);
    selectThreeView = null;
    selectFourView.setOnClickListener(null);
    selectFourView = null;
    selectFiveView.setOnClickListener(null);
    selectFiveView = null;
    selectSixView.setOnClickListener(null);
    selectSixView = null;
    selectSevenView.setOnClickListener(null);
    selectSevenView = null;
    selectEightView.setOnClickListener(null);
    selectEightView = null;
    processView.setOnClickListener(null);
    processView = null;
  }
}
