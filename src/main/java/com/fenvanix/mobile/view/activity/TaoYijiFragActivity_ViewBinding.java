/*
 * Connects TaoYijiFragActivity's erjiFragment field to its view. The one-argument constructor
 * searches the window's decor view, the other searches the given view, and unbind clears the
 * field.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class TaoYijiFragActivity_ViewBinding implements Unbinder {
  private TaoYijiFragActivity target;

  public TaoYijiFragActivity_ViewBinding(TaoYijiFragActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaoYijiFragActivity_ViewBinding(TaoYijiFragActivity target, View source) {
    this.target = target;

    // Throws if erji_fragment is absent or is not a FrameLayout.
    target.erjiFragment = Utils.findRequiredViewAsType(source, R.id.erji_fragment, "field 'erjiFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TaoYijiFragActivity target = this.target;
    // target is nulled on the first call, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.erjiFragment = null;
  }
}
