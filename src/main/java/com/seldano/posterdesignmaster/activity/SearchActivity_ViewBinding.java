/*
 * Wires SearchActivity's grid, search field and search button to their layout views and routes
 * button taps to onClick; unbind drops those references and detaches the listener.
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

/**
 * Binds the search box, its button and the result grid; the button runs onClick().
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been cleared.
   */
  private View searchBtView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the searchBt field and the click handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.search_bt, "field 'searchBt' and method 'onClick'");
    target.searchBt = Utils.castView(view, R.id.search_bt, "field 'searchBt'", Button.class);
    searchBtView = view;
    // The debouncing listener keeps rapid repeated taps from each starting a search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call fails here rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchBt = null;
    target.searchEt = null;

    searchBtView.setOnClickListener(null);
    searchBtView = null;
  }
}
