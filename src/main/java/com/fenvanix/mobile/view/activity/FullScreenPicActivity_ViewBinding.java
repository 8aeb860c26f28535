/*
 * Binds FullScreenPicActivity's four view fields by id under a root view, and nulls them on
 * unbind. With one argument the root is the window's decor view, so the content view must be set
 * first. Each lookup throws when its id is absent or the view found there has another type.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class FullScreenPicActivity_ViewBinding implements Unbinder {
  private FullScreenPicActivity target;

  public FullScreenPicActivity_ViewBinding(FullScreenPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullScreenPicActivity_ViewBinding(FullScreenPicActivity target, View source) {
    this.target = target;

    target.topBarRoutineLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_routine_layout, "field 'topBarRoutineLayout'", RelativeLayout.class);
    target.fullScreenPicImage = Utils.findRequiredViewAsType(source, R.id.full_screen_pic_image, "field 'fullScreenPicImage'", ImageView.class);
    target.fullScreenSavePicLayout = Utils.findRequiredViewAsType(source, R.id.full_screen_save_pic_layout, "field 'fullScreenSavePicLayout'", LinearLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    FullScreenPicActivity target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields go back to null, so the activity must not touch them after unbinding.
    target.topBarRoutineLayout = null;
    target.fullScreenPicImage = null;
    target.fullScreenSavePicLayout = null;
    target.headerbar = null;
  }
}
