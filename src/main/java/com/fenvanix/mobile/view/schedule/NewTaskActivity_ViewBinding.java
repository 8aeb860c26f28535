/*
 * Binds the headerbar title bar field of a NewTaskActivity, finding it in the window's decor view
 * unless a source view is given, and sets it back to null on unbind.
 */
package com.fenvanix.mobile.view.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewTaskActivity_ViewBinding implements Unbinder {
  private NewTaskActivity target;

  public NewTaskActivity_ViewBinding(NewTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewTaskActivity_ViewBinding(NewTaskActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    NewTaskActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
  }
}
