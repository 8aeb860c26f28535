package com.fenvanix.mobile.view.attendance;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds AttendanceListFragment's title bar, refresh layout and list view from a root view, and
 * clears them again. The constructor looks up each id in source, and each view must exist and have
 * the given type. unbind() nulls the three fields and works only once.
 */
public class AttendanceListFragment_ViewBinding implements Unbinder {
  private AttendanceListFragment target;

  public AttendanceListFragment_ViewBinding(AttendanceListFragment target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    AttendanceListFragment target = this.target;
    // A second unbind finds target already null and fails here instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.refreshLayout = null;
    target.mListView = null;
  }
}
