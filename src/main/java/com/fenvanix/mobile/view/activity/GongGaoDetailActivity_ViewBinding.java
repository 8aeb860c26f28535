/*
 * Looks up the six views of GongGaoDetailActivity by id under a root view and stores them in the
 * activity's fields; unbind() clears those fields again and can run only once.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class GongGaoDetailActivity_ViewBinding implements Unbinder {
  private GongGaoDetailActivity target;

  public GongGaoDetailActivity_ViewBinding(GongGaoDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GongGaoDetailActivity_ViewBinding(GongGaoDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent or the view has another type, naming the
    // field in the message.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.img_view = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'img_view'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tvFile, "field 'tvFile'", TextView.class);
    target.file_layout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'file_layout'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    GongGaoDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.img_view = null;
    target.tvContent = null;
    target.tvFile = null;
    target.file_layout = null;
    target.webview = null;
  }
}
