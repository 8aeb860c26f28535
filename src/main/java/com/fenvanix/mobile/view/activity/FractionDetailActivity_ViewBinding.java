/*
 * Binds FractionDetailActivity's three view fields to the views with matching ids under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the root, so the content view must already be set when it runs.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.TasksCompletedView;

public class FractionDetailActivity_ViewBinding implements Unbinder {
  private FractionDetailActivity target;

  public FractionDetailActivity_ViewBinding(FractionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FractionDetailActivity_ViewBinding(FractionDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or of another type, so the layout must
    // hold all three ids.
    target.TasksCompletedView = Utils.findRequiredViewAsType(source, R.id.TasksCompletedView, "field 'TasksCompletedView'", TasksCompletedView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.listview_qiankesee = Utils.findRequiredViewAsType(source, R.id.listview_qiankesee, "field 'listview_qiankesee'", ListView.class);
  }

  @Override
  public void unbind() {
    FractionDetailActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TasksCompletedView = null;
    target.headerbar = null;
    target.listview_qiankesee = null;
  }
}
