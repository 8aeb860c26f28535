/*
 * Binds the history activity's annotated view fields with Butterknife. The constructor looks up
 * each id in a root view and assigns it to the matching field, and unbind nulls those fields
 * again; unbind can run only once per binding.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.MyListView;

public class TaskManagementHistoryActivty_ViewBinding implements Unbinder {
  private TaskManagementHistoryActivty target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  public TaskManagementHistoryActivty_ViewBinding(TaskManagementHistoryActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskManagementHistoryActivty_ViewBinding(TaskManagementHistoryActivty target, View source
  ) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the view has a different type.
    target.approvaltitle = Utils.findRequiredViewAsType(source, R.id.mat_approvaltitle, "field 'approvaltitle'", TextView.class);
    target.vertical = Utils.findRequiredViewAsType(source, R.id.vertical_timeline, "field 'vertical'", MyListView.class);
    target.allocation = Utils.findRequiredViewAsType(source, R.id.again_allocation, "field 'allocation'", LinearLayout.class);
    target.noDataIcom = Utils.findRequiredViewAsType(source, R.id.noDataIcom, "field 'noDataIcom'", TextView.class);
    target.approval = Utils.findRequiredViewAsType(source, R.id.going_approval, "field 'approval'", LinearLayout.class);
    target.mptrframe = Utils.findRequiredViewAsType(source, R.id.task_statuslist_loadmore, "field 'mptrframe'", PtrClassicFrameLayout.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    TaskManagementHistoryActivty target = this.target;
    // target is cleared before the fields are, so a second unbind call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approvaltitle = null;
    target.vertical = null;
    target.allocation = null;
    target.noDataIcom = null;
    target.approval = null;
    target.mptrframe = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.headerbar = null;
  }
}
