/*
 * Binds the task type screen's five switch icons and its list by id, then releases them. The
 * constructor stores each view it finds in the activity's field, using the window's decor view as
 * the default source. unbind nulls all six fields.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class TaskTypeActivity_ViewBinding implements Unbinder {
  private TaskTypeActivity target;

  public TaskTypeActivity_ViewBinding(TaskTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskTypeActivity_ViewBinding(TaskTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from source or the view found has
    // another type.
    target.imgDismiss = Utils.findRequiredViewAsType(source, R.id.imgDismiss, "field 'imgDismiss'", ImageView.class);
    target.jijiangSelect = Utils.findRequiredViewAsType(source, R.id.jijiang_select, "field 'jijiangSelect'", ImageView.class);
    target.weichuliSelect = Utils.findRequiredViewAsType(source, R.id.weichuli_select, "field 'weichuliSelect'", ImageView.class);
    target.yuqiSlect = Utils.findRequiredViewAsType(source, R.id.yuqi_slect, "field 'yuqiSlect'", ImageView.class);
    target.taskSelect = Utils.findRequiredViewAsType(source, R.id.task_select, "field 'taskSelect'", ImageView.class);
    target.stateList = Utils.findRequiredViewAsType(source, R.id.stateList, "field 'stateList'", ListView.class);
  }

  @Override
  public void unbind() {
    TaskTypeActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDismiss = null;
    target.jijiangSelect = null;
    target.weichuliSelect = null;
    target.yuqiSlect = null;
    target.taskSelect = null;
    target.stateList = null;
  }
}
