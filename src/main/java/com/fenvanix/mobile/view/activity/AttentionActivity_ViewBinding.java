/*
 * Looks up seven views of an AttentionActivity by resource id and stores them in its fields, and
 * unbind later sets those same fields back to null. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any given root view, so both paths fill
 * the same fields.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class AttentionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here means the bindings are already cleared.
   */
  private AttentionActivity target;

  public AttentionActivity_ViewBinding(AttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.gzlist = Utils.findRequiredViewAsType(source, R.id.gzlist, "field 'gzlist'", ListView.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", TextView.class);
    target.zanwushujufl = Utils.findRequiredViewAsType(source, R.id.zanwushujufl, "field 'zanwushujufl'", FrameLayout.class);
    // The field name does not match the id here: mRefreshLayout is bound to
    // load_more_list_view_ptr_frame.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    AttentionActivity target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gzlist = null;
    target.zanwushuju = null;
    target.zanwushujufl = null;
    target.mRefreshLayout = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.headerbar = null;
  }
}
