/*
 * Connects the filter activity's title bar, two counter labels and two lists to the views with
 * matching ids, and clears those fields again on unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class AddRemoveFilterActivity_ViewBinding implements Unbinder {
  private AddRemoveFilterActivity target;

  public AddRemoveFilterActivity_ViewBinding(AddRemoveFilterActivity target) {
    // With no root view given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddRemoveFilterActivity_ViewBinding(AddRemoveFilterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
    // naming the field in the message.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.tvNumTop = Utils.findRequiredViewAsType(source, R.id.tvNumTop, "field 'tvNumTop'", TextView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rvTop, "field 'rvTop'", RecyclerView.class);
    target.tvNumBottom = Utils.findRequiredViewAsType(source, R.id.tvNumBottom, "field 'tvNumBottom'", TextView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rvBottom, "field 'rvBottom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddRemoveFilterActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.tvNumTop = null;
    target.rvTop = null;
    target.tvNumBottom = null;
    target.rvBottom = null;
  }
}
