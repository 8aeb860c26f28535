/*
 * Binds six views from a root view into fields of a TaskManagementHistoryFragment, including the
 * timeline list, both action buttons and the flow-chart icon, and later clears them. A missing or
 * wrongly typed view makes the constructor throw, and the quoted field name goes into the error.
 * unbind may run only once per binding.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class TaskManagementHistoryFragment_ViewBinding implements Unbinder {
  private TaskManagementHistoryFragment target;

  public TaskManagementHistoryFragment_ViewBinding(TaskManagementHistoryFragment target,
      View source) {
    this.target = target;

    target.vertical = Utils.findRequiredViewAsType(source, R.id.vertical_timeline, "field 'vertical'", ListView.class);
    target.allocation = Utils.findRequiredViewAsType(source, R.id.again_allocation, "field 'allocation'", LinearLayout.class);
    target.noDataIcom = Utils.findRequiredViewAsType(source, R.id.noDataIcom, "field 'noDataIcom'", TextView.class);
    target.approval = Utils.findRequiredViewAsType(source, R.id.going_approval, "field 'approval'", LinearLayout.class);
    target.re_ll = Utils.findRequiredViewAsType(source, R.id.re_ll, "field 're_ll'", RelativeLayout.class);
    target.shenpiliucheng = Utils.findRequiredViewAsType(source, R.id.shenpiliucheng, "field 'shenpiliucheng'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskManagementHistoryFragment target = this.target;
    // A second unbind finds target already null and throws, because the stored reference is nulled
    // before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vertical = null;
    target.allocation = null;
    target.noDataIcom = null;
    target.approval = null;
    target.re_ll = null;
    target.shenpiliucheng = null;
  }
}
