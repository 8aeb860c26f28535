/*
 * Looks up six required child views in a CoworkerListFragment's root view and stores them in the
 * fragment's fields, then clears those fields again on unbind. Every lookup happens in the
 * constructor, so a missing id or a view of the wrong class fails immediately, naming the field,
 * rather than later at first use. The only state kept is the target reference, and unbind must
 * come after construction and may run just once.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class CoworkerListFragment_ViewBinding implements Unbinder {
  private CoworkerListFragment target;

  public CoworkerListFragment_ViewBinding(CoworkerListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'", LoadMoreListViewContainer.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
    target.sousuo_hint = Utils.findRequiredViewAsType(source, R.id.sousuo_hint, "field 'sousuo_hint'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    CoworkerListFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
    target.mLoadMoreLayout = null;
    target.mClearEditText = null;
    target.sousuo_hint = null;
    target.headerbar = null;
  }
}
