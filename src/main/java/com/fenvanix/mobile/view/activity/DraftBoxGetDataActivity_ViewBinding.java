/*
 * Binds DraftBoxGetDataActivity's seven view fields and releases them. The one-argument
 * constructor searches the window's decor view, and the other searches a given root. Each field is
 * looked up by id with a type check, and unbind nulls them all; a second call to unbind throws.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * Keeps the bound activity until unbind clears it.
 */
public class DraftBoxGetDataActivity_ViewBinding implements Unbinder {
  private DraftBoxGetDataActivity target;

  public DraftBoxGetDataActivity_ViewBinding(DraftBoxGetDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws, and the quoted field name is reported in the
   * error.
   */
  public DraftBoxGetDataActivity_ViewBinding(DraftBoxGetDataActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.barTitleText = Utils.findRequiredViewAsType(source, R.id.bar_title_text, "field 'barTitleText'", TextView.class);
    target.gzlist = Utils.findRequiredViewAsType(source, R.id.gzlist, "field 'gzlist'", ListView.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", TextView.class);
    target.zanwushujufl = Utils.findRequiredViewAsType(source, R.id.zanwushujufl, "field 'zanwushujufl'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.ivRightMenu = Utils.findRequiredViewAsType(source, R.id.ivRightMenu, "field 'ivRightMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    DraftBoxGetDataActivity target = this.target;
    // Nulling target first is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.barTitleText = null;
    target.gzlist = null;
    target.zanwushuju = null;
    target.zanwushujufl = null;
    target.mRefreshLayout = null;
    target.ivRightMenu = null;
  }
}
