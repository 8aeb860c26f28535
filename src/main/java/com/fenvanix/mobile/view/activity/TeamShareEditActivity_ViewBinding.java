/*
 * ButterKnife binding that looks up the title bar, refresh layout, list and delete button of
 * TeamShareEditActivity by id in a root view and assigns them to its fields; unbind sets each of
 * them back to null.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeamShareEditActivity_ViewBinding implements Unbinder {
  private TeamShareEditActivity target;

  /**
   * With no root given, the search starts from the activity window's decor view.
   */
  public TeamShareEditActivity_ViewBinding(TeamShareEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamShareEditActivity_ViewBinding(TeamShareEditActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    // findRequiredViewAsType throws if the view is absent or of another type, naming the field in
    // the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", ListView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamShareEditActivity target = this.target;
    // A second unbind throws, because the first one already cleared target; each field is then
    // nulled so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.refreshLayout = null;
    target.lvData = null;
    target.tvDelete = null;
  }
}
