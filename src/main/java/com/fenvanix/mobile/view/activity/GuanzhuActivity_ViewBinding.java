/*
 * Binds GuanzhuActivity's @BindView fields to views found under a root, by default the window's
 * decor view, and sets them back to null on unbind. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which fails when the id is absent or the view has another type, naming
 * the field in its message.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.weight.SideBar;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class GuanzhuActivity_ViewBinding implements Unbinder {
  private GuanzhuActivity target;

  public GuanzhuActivity_ViewBinding(GuanzhuActivity target) {
    // With no root given, views are searched in the whole window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuanzhuActivity_ViewBinding(GuanzhuActivity target, View source) {
    this.target = target;

    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.new_filter_edit, "field 'mClearEditText'", ClearEditText.class);
    target.expandablelist = Utils.findRequiredViewAsType(source, R.id.newcoworexpandablelist, "field 'expandablelist'", ExpandableListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.cower_sidrbar, "field 'sideBar'", SideBar.class);
    target.sousuo_hint = Utils.findRequiredViewAsType(source, R.id.sousuo_hint, "field 'sousuo_hint'", TextView.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    GuanzhuActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
    target.expandablelist = null;
    target.sideBar = null;
    target.sousuo_hint = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.headerbar = null;
  }
}
