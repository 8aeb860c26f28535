/*
 * Binds DynamicOneListActivity's headerbar field to the R.id.headerbar view under a source view,
 * defaulting to the window's decor view. unbind clears that field and throws if the bindings have
 * already been cleared.
 */
package com.fenvanix.mobile.view.dynamic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class DynamicOneListActivity_ViewBinding implements Unbinder {
  private DynamicOneListActivity target;

  public DynamicOneListActivity_ViewBinding(DynamicOneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicOneListActivity_ViewBinding(DynamicOneListActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    DynamicOneListActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
  }
}
