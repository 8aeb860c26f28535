/*
 * Assigns the list, refresh and load-more containers of a MaterialListFragment from the root view.
 * unbind sets those fields back to null. Subclass fragments are bound through this class's
 * constructor.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.R;

public class MaterialListFragment_ViewBinding implements Unbinder {
  private MaterialListFragment target;

  public MaterialListFragment_ViewBinding(MaterialListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'", LoadMoreListViewContainer.class);
  }

  @Override
  public void unbind() {
    MaterialListFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
    target.mLoadMoreLayout = null;
  }
}
