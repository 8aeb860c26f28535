/*
 * Binds eight view fields of BaseCustomerListFragment to views looked up by id under a given root
 * view, and clears them again on unbind. The constructor does all the lookups at once, so every id
 * must exist in the inflated layout. unbind then drops the fragment reference and each field, and
 * only the first unbind call can succeed.
 */
package com.fenvanix.mobile.view.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseCustomerListFragment_ViewBinding implements Unbinder {
  private BaseCustomerListFragment target;

  public BaseCustomerListFragment_ViewBinding(BaseCustomerListFragment target, View source) {
    this.target = target;

    // The string argument names the field in the exception ButterKnife raises when the id is
    // absent or the found view is not of the requested class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'mListView'", ListView.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mSearchContent'", ClearEditText.class);
    target.sousuoHint = Utils.findRequiredViewAsType(source, R.id.sousuo_hint, "field 'sousuoHint'", TextView.class);
    target.noSearchData = Utils.findRequiredViewAsType(source, R.id.sign_in_nosearch_data, "field 'noSearchData'", LinearLayout.class);
    target.noNearbyData = Utils.findRequiredViewAsType(source, R.id.sign_in_nonearby_data, "field 'noNearbyData'", LinearLayout.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseCustomerListFragment target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the fragment before its fields are cleared, so any later unbind call
    // hits the guard above.
    this.target = null;

    target.refreshLayout = null;
    target.mListView = null;
    target.mSearchContent = null;
    target.sousuoHint = null;
    target.noSearchData = null;
    target.noNearbyData = null;
    target.recylerview = null;
    target.mRefreshLayout = null;
  }
}
