/*
 * Binds the title bar, refresh layout and recycler of a DashboardDetailFragment2's root view into
 * its fields, and nulls them on unbind. Each lookup is required, so a missing id or a mismatched
 * view class fails when binding, naming the field.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DashboardDetailFragment2_ViewBinding implements Unbinder {
  private DashboardDetailFragment2 target;

  public DashboardDetailFragment2_ViewBinding(DashboardDetailFragment2 target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DashboardDetailFragment2 target = this.target;
    // target is cleared on the first unbind, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.refreshLayout = null;
    target.recycler = null;
  }
}
