/*
 * Binds DetailMemberActivity's view fields and releases them. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one searches any given root;
 * each of the eight fields is found by id and checked against its type. unbind nulls the same
 * eight fields, and it can run only once per binding.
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
 * Holds the activity so that unbind can clear its fields later.
 */
public class DetailMemberActivity_ViewBinding implements Unbinder {
  private DetailMemberActivity target;

  public DetailMemberActivity_ViewBinding(DetailMemberActivity target) {
    // Using the decor view means the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing or its view is of the wrong class; the
   * quoted field name goes into that error message.
   */
  public DetailMemberActivity_ViewBinding(DetailMemberActivity target, View source) {
    this.target = target;

    target.backcowor = Utils.findRequiredViewAsType(source, R.id.backcowor, "field 'backcowor'", ImageView.class);
    // The field ivRightMenu is bound to the id ivRightMenux, not ivRightMenu.
    target.ivRightMenu = Utils.findRequiredViewAsType(source, R.id.ivRightMenux, "field 'ivRightMenu'", ImageView.class);
    target.barTitleText = Utils.findRequiredViewAsType(source, R.id.bar_title_text, "field 'barTitleText'", TextView.class);
    target.gzlist = Utils.findRequiredViewAsType(source, R.id.gzlist, "field 'gzlist'", ListView.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", TextView.class);
    target.zanwushujufl = Utils.findRequiredViewAsType(source, R.id.zanwushujufl, "field 'zanwushujufl'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    DetailMemberActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call throw instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backcowor = null;
    target.ivRightMenu = null;
    target.barTitleText = null;
    target.gzlist = null;
    target.zanwushuju = null;
    target.zanwushujufl = null;
    target.mRefreshLayout = null;
    target.headerbar = null;
  }
}
