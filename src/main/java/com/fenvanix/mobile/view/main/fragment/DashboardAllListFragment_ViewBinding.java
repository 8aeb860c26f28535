/*
 * Looks up the six views DashboardAllListFragment uses (refresh layout, recycler, search icon,
 * search box, clear icon and empty view) and assigns them to its fields, and unbind nulls them
 * again. ButterKnife.bind in the fragment's onCreateView creates this object. Each lookup is
 * required, so a layout that lacks one of the ids, or holds a different view class there, fails
 * during binding and names the field. The only state is the target reference.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.TouchEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DashboardAllListFragment_ViewBinding implements Unbinder {
  private DashboardAllListFragment target;

  public DashboardAllListFragment_ViewBinding(DashboardAllListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.imageSearch, "field 'imageSearch'", ImageView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", TouchEditText.class);
    target.cancle_edit = Utils.findRequiredViewAsType(source, R.id.cancle_edit, "field 'cancle_edit'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardAllListFragment target = this.target;
    // unbind clears target, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.imageSearch = null;
    target.edit_search = null;
    target.cancle_edit = null;
    target.llEmpty = null;
  }
}
