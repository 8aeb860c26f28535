/*
 * Butter Knife binding for HomeDialogActivity. The constructor looks up the dismiss image and the
 * list view by id and assigns them to the activity's fields, and unbind clears them again. The
 * one-argument constructor searches the window's decor view.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class HomeDialogActivity_ViewBinding implements Unbinder {
  private HomeDialogActivity target;

  public HomeDialogActivity_ViewBinding(HomeDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeDialogActivity_ViewBinding(HomeDialogActivity target, View source) {
    this.target = target;

    target.imgDismiss = Utils.findRequiredViewAsType(source, R.id.imgDismiss, "field 'imgDismiss'", ImageView.class);
    target.countListview = Utils.findRequiredViewAsType(source, R.id.stateList, "field 'countListview'", ListView.class);
  }

  @Override
  public void unbind() {
    HomeDialogActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDismiss = null;
    target.countListview = null;
  }
}
