/*
 * Assigns WebPageActivity.webView from R.id.web_view under the given source view and clears it on
 * unbind, which may be called only once.
 */
package com.seldano.posterdesignmaster.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.posterdesignmaster.R;

/**
 * Binds the page view.
 */
public class WebPageActivity_ViewBinding implements Unbinder {
  private WebPageActivity target;

  public WebPageActivity_ViewBinding(WebPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebPageActivity_ViewBinding(final WebPageActivity target, View source) {
    this.target = target;

    // Required: a layout without R.id.web_view fails here instead of leaving webView null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
