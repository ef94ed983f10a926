/*
 * ButterKnife binding for YuanshuActivity. The constructor looks up the required views, stores
 * them in the activity's fields and attaches debounced click listeners; unbind undoes all of it.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

public class YuanshuActivity_ViewBinding implements Unbinder {
  private YuanshuActivity target;

  private View searchBtView;
  private View rightBtnView;

  public YuanshuActivity_ViewBinding(YuanshuActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YuanshuActivity_ViewBinding(final YuanshuActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The search button calls the no-argument onClick, which saves and runs the search.
    view = Utils.findRequiredView(source, R.id.search_bt, "field 'searchBt' and method 'onClick'");
    target.searchBt = Utils.castView(view, R.id.search_bt, "field 'searchBt'", Button.class);
    searchBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // right_btn is bound only for clicks, routed to onClick(View) with the tapped view.
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YuanshuActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchBt = null;
    target.searchEt = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    searchBtView.setOnClickListener(null);
    searchBtView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
