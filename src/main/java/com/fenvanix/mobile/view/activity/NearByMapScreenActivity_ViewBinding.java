/*
 * Wires the activity's four view fields to the views with matching ids under the decor view or a
 * given root, and clears them again on unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * Description：     附近显示
 */

public class NearByMapScreenActivity_ViewBinding implements Unbinder {
  private NearByMapScreenActivity target;

  public NearByMapScreenActivity_ViewBinding(NearByMapScreenActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NearByMapScreenActivity_ViewBinding(NearByMapScreenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the stated class, naming the
    // field in the message.
    target.nearByScreenLeftList = Utils.findRequiredViewAsType(source, R.id.near_by_screen_left_list, "field 'nearByScreenLeftList'", ListView.class);
    target.nearByScreenRightList = Utils.findRequiredViewAsType(source, R.id.near_by_screen_right_list, "field 'nearByScreenRightList'", ListView.class);
    target.nearByScreenBack = Utils.findRequiredViewAsType(source, R.id.near_by_screen_back, "field 'nearByScreenBack'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    NearByMapScreenActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearByScreenLeftList = null;
    target.nearByScreenRightList = null;
    target.nearByScreenBack = null;
    target.headerbar = null;
  }
}
