/*
 * Fills the six view fields of SearchViewActivity by id from a source view, failing if any id is
 * missing or has the wrong type, and nulls them all in unbind. No listeners are attached here; the
 * activity wires its own clicks in init.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.R;

public class SearchViewActivity_ViewBinding implements Unbinder {
  private SearchViewActivity target;

  /**
   * The decor view covers the whole window, so the views placed there by the activity's layout are
   * found.
   */
  public SearchViewActivity_ViewBinding(SearchViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchViewActivity_ViewBinding(SearchViewActivity target, View source) {
    this.target = target;

    target.chatmesMenubtn = Utils.findRequiredViewAsType(source, R.id.chatmes_menubtn, "field 'chatmesMenubtn'", ImageView.class);
    target.menuFilter = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'menuFilter'", ImageView.class);
    target.messageNumTz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'messageNumTz'", TextView.class);
    target.messageNum99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'messageNum99'", TextView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchViewActivity target = this.target;
    // Only one unbind is allowed per binding; the first one nulls target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatmesMenubtn = null;
    target.menuFilter = null;
    target.messageNumTz = null;
    target.messageNum99 = null;
    target.searchview = null;
    target.mRefreshLayout = null;
  }
}
