/*
 * Binds zanwu_moreyt from the source view into a NowFragment when constructed and sets it back to
 * null in unbind. A second unbind throws IllegalStateException.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class NowFragment_ViewBinding implements Unbinder {
  private NowFragment target;

  public NowFragment_ViewBinding(NowFragment target, View source) {
    this.target = target;

    // Throws when the source holds no view of this id that is a LinearLayout.
    target.zanwu_moreyt = Utils.findRequiredViewAsType(source, R.id.zanwu_moreyt, "field 'zanwu_moreyt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zanwu_moreyt = null;
  }
}
