/*
 * Connects eight TaskManagementActivty fields to views inside the given source view by resource
 * ID, and unbind nulls the same eight. Each lookup throws if the ID is absent or the view's type
 * differs, for example if management_list_loadmore is not a PtrClassicFrameLayout. Unbinding works
 * once, and a later call throws.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class TaskManagementActivty_ViewBinding implements Unbinder {
  private TaskManagementActivty target;

  public TaskManagementActivty_ViewBinding(TaskManagementActivty target, View source) {
    this.target = target;

    // Two field names differ from their IDs: mptrframe binds management_list_loadmore and
    // toastHintContent binds message.
    target.mptrframe = Utils.findRequiredViewAsType(source, R.id.management_list_loadmore, "field 'mptrframe'", PtrClassicFrameLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.topLayoutBackg = Utils.findRequiredViewAsType(source, R.id.topLayoutBackg, "field 'topLayoutBackg'", RelativeLayout.class);
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.message, "field 'toastHintContent'", TextView.class);
    target.imgDeletes = Utils.findRequiredViewAsType(source, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
    // Uses the same badge IDs as TaskListActivity's binding. Each lookup searches only the source
    // view passed in.
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    TaskManagementActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail at the check above.
    this.target = null;

    target.mptrframe = null;
    target.layoutTop = null;
    target.topLayoutBackg = null;
    target.toastHintContent = null;
    target.imgDeletes = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.headerbar = null;
  }
}
