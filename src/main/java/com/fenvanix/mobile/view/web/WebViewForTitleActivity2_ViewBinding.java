/*
 * ButterKnife binding for WebViewForTitleActivity2: a constructor finds R.id.headerbar under a
 * root view and stores it in the activity's field, and unbind clears that field and drops the
 * target.
 */
package com.fenvanix.mobile.view.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class WebViewForTitleActivity2_ViewBinding implements Unbinder {
  private WebViewForTitleActivity2 target;

  public WebViewForTitleActivity2_ViewBinding(WebViewForTitleActivity2 target) {
    // The activity form searches the whole window from its decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewForTitleActivity2_ViewBinding(WebViewForTitleActivity2 target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    WebViewForTitleActivity2 target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
  }
}
