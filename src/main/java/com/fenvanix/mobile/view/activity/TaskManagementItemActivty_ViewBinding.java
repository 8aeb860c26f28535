/*
 * Binds the task detail screen's views by id and releases them again. The constructor looks up
 * eleven views in a source view and stores each in the matching field of the activity, and unbind
 * clears them all. The one-argument constructor uses the window's decor view as the source, so the
 * activity's layout must already be set.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class TaskManagementItemActivty_ViewBinding implements Unbinder {
  private TaskManagementItemActivty target;

  public TaskManagementItemActivty_ViewBinding(TaskManagementItemActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if its id is absent from source or the view found has
   * another type, so a layout that lacks any of these ids cannot be bound.
   */
  public TaskManagementItemActivty_ViewBinding(TaskManagementItemActivty target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.bar_title_text, "field 'title'", TextView.class);
    target.imgplus = Utils.findRequiredViewAsType(source, R.id.bar_button_plus, "field 'imgplus'", ImageView.class);
    target.titlename = Utils.findRequiredViewAsType(source, R.id.mgt_approval_titlename, "field 'titlename'", TextView.class);
    target.approval_lay_type = Utils.findRequiredViewAsType(source, R.id.mgt_approval_lay, "field 'approval_lay_type'", LinearLayout.class);
    target.approval_type = Utils.findRequiredViewAsType(source, R.id.mgt_approval_type, "field 'approval_type'", TextView.class);
    target.sponsor = Utils.findRequiredViewAsType(source, R.id.mgt_sponsor_man, "field 'sponsor'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.mgt_approval_content, "field 'content'", TextView.class);
    target.sponsor_time = Utils.findRequiredViewAsType(source, R.id.mgt_sponsor_time, "field 'sponsor_time'", TextView.class);
    target.allocation = Utils.findRequiredViewAsType(source, R.id.again_allocation, "field 'allocation'", LinearLayout.class);
    target.approval = Utils.findRequiredViewAsType(source, R.id.going_approval, "field 'approval'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskManagementItemActivty target = this.target;
    // A second call throws because target was cleared on the first; nulling the fields drops the
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.imgplus = null;
    target.titlename = null;
    target.approval_lay_type = null;
    target.approval_type = null;
    target.sponsor = null;
    target.content = null;
    target.sponsor_time = null;
    target.allocation = null;
    target.approval = null;
  }
}
