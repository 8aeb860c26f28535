/*
 * Connects nine TaskListActivity fields to views under the given source view by resource ID, and
 * unbind sets the same nine back to null. Each lookup throws if its ID is absent or the view has
 * another type, so the layout must contain all nine. Unbinding works once, and a second call
 * throws.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  /**
   * The sole constructor, so the caller must supply the root view that holds these IDs.
   */
  public TaskListActivity_ViewBinding(TaskListActivity target, View source) {
    this.target = target;

    target.message_right = Utils.findRequiredViewAsType(source, R.id.message_right, "field 'message_right'", ImageView.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.tasktitle = Utils.findRequiredViewAsType(source, R.id.tasktitle, "field 'tasktitle'", RelativeLayout.class);
    // Three fields bind IDs with different names: zanwu_moreyt binds noDataIcom, weakPromptToast
    // binds name_cord_weaktoast and tasklist binds testsss1. Renaming one of these IDs must be
    // matched here.
    target.zanwu_moreyt = Utils.findRequiredViewAsType(source, R.id.noDataIcom, "field 'zanwu_moreyt'", TextView.class);
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tasklist = Utils.findRequiredViewAsType(source, R.id.testsss1, "field 'tasklist'", ListView.class);
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat call fail at the check above instead of
    // nulling the fields again.
    this.target = null;

    target.message_right = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.headerbar = null;
    target.tasktitle = null;
    target.zanwu_moreyt = null;
    target.weakPromptToast = null;
    target.refreshLayout = null;
    target.tasklist = null;
  }
}
