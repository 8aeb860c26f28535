/*
 * Binds the activity's headerbar field to the view with id headerbar and clears it on unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class ChangeHoneActivity_ViewBinding implements Unbinder {
  private ChangeHoneActivity target;

  public ChangeHoneActivity_ViewBinding(ChangeHoneActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeHoneActivity_ViewBinding(ChangeHoneActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    ChangeHoneActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
  }
}
