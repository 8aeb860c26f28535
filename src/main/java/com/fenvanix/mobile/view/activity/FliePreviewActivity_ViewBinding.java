/*
 * Generated view binding for FliePreviewActivity: it looks up the header bar, root layout, image
 * view and WebView by id and stores them in the activity's fields, failing if any required view is
 * missing or of the wrong type. unbind clears them again.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class FliePreviewActivity_ViewBinding implements Unbinder {
  private FliePreviewActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public FliePreviewActivity_ViewBinding(FliePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FliePreviewActivity_ViewBinding(FliePreviewActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootRl'", RelativeLayout.class);
    target.ivFilePic = Utils.findRequiredViewAsType(source, R.id.iv_file_pic, "field 'ivFilePic'", ImageViewTouch.class);
    target.fileWeb = Utils.findRequiredViewAsType(source, R.id.file_web, "field 'fileWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    FliePreviewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.rootRl = null;
    target.ivFilePic = null;
    target.fileWeb = null;
  }
}
