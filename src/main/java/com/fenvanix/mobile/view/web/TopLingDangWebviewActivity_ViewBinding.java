/*
 * Links each annotated view field of TopLingDangWebviewActivity to its view by id, and clears
 * those fields again when the activity releases its bindings.
 */
package com.fenvanix.mobile.view.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class TopLingDangWebviewActivity_ViewBinding implements Unbinder {
  private TopLingDangWebviewActivity target;

  public TopLingDangWebviewActivity_ViewBinding(TopLingDangWebviewActivity target) {
    // Looks the views up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TopLingDangWebviewActivity_ViewBinding(TopLingDangWebviewActivity target, View source) {
    this.target = target;

    // Each lookup needs a view of the given id and type; the quoted field name is used in the
    // error when it is missing.
    target.backcowor = Utils.findRequiredViewAsType(source, R.id.backcowor, "field 'backcowor'", ImageView.class);
    target.messageRight = Utils.findRequiredViewAsType(source, R.id.message_right, "field 'messageRight'", ImageView.class);
    target.messageNumTz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'messageNumTz'", TextView.class);
    target.messageNum99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'messageNum99'", TextView.class);
    target.newwebviewTopbar = Utils.findRequiredViewAsType(source, R.id.newwebview_topbar, "field 'newwebviewTopbar'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_top_lingdang, "field 'webview'", WebView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    TopLingDangWebviewActivity target = this.target;
    // A second unbind call fails, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backcowor = null;
    target.messageRight = null;
    target.messageNumTz = null;
    target.messageNum99 = null;
    target.newwebviewTopbar = null;
    target.webview = null;
    target.headerbar = null;
  }
}
