/*
 * Connects CallLogActivity's @BindView fields to views found by id inside a given source view, and
 * clears them again on unbind. The constructor fills all seven fields in one pass, and unbind may
 * run only once per instance.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CallLogActivity_ViewBinding implements Unbinder {
  private CallLogActivity target;

  public CallLogActivity_ViewBinding(CallLogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, so the source
    // layout must contain all seven views.
    target.topBack = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
    target.topMore = Utils.findRequiredViewAsType(source, R.id.top_more, "field 'topMore'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.callLogListview = Utils.findRequiredViewAsType(source, R.id.call_log_listview, "field 'callLogListview'", ListView.class);
    target.callLogEmpty = Utils.findRequiredViewAsType(source, R.id.call_log_empty, "field 'callLogEmpty'", LinearLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    CallLogActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBack = null;
    target.topMore = null;
    target.topTitle = null;
    target.refreshLayout = null;
    target.callLogListview = null;
    target.callLogEmpty = null;
    target.headerbar = null;
  }
}
