/*
 * ButterKnife binding for DashboardListFragment, built on top of the parent fragment's binding.
 * The constructor first lets the superclass bind its fields, then looks up the refresh layout,
 * recycler, search icon, search box and cancel text by id. A missing id or a view of the wrong
 * type makes the lookup throw. unbind nulls these five fields before handing over to super.unbind.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.TouchEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DashboardListFragment_ViewBinding extends DashboardAllListFragment_ViewBinding {
  private DashboardListFragment target;

  public DashboardListFragment_ViewBinding(DashboardListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.imageSearch, "field 'imageSearch'", ImageView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", TouchEditText.class);
    target.cancle_edit = Utils.findRequiredViewAsType(source, R.id.cancle_edit, "field 'cancle_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardListFragment target = this.target;
    // This check runs before super.unbind, so a second call fails here and leaves the parent's
    // state untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.imageSearch = null;
    target.edit_search = null;
    target.cancle_edit = null;

    super.unbind();
  }
}
