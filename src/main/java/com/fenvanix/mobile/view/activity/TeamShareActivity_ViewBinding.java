/*
 * ButterKnife binding that looks up the title bar, list and add row of TeamShareActivity by id in
 * a root view and assigns them to its fields; unbind nulls them again.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class TeamShareActivity_ViewBinding implements Unbinder {
  private TeamShareActivity target;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  public TeamShareActivity_ViewBinding(TeamShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamShareActivity_ViewBinding(TeamShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // field name goes into the message.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", ListView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeamShareActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.lvData = null;
    target.llAdd = null;
  }
}
