/*
 * Binds the views of HighSeasPoolUnallocatedFragment from an inflated layout and later releases
 * them. The constructor looks up twelve required views by id, casts each to its declared widget
 * type and stores it in the matching fragment field. unbind sets those same fields back to null
 * and drops the stored target, so the fragment keeps no view references after it.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HighSeasPoolUnallocatedFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private HighSeasPoolUnallocatedFragment target;

  public HighSeasPoolUnallocatedFragment_ViewBinding(HighSeasPoolUnallocatedFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws an exception that
    // names the field in quotes.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", ListView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.imgCheckAll = Utils.findRequiredViewAsType(source, R.id.imgCheckAll, "field 'imgCheckAll'", ImageView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tvSelectNum, "field 'tvSelectNum'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tvDistribution, "field 'tvDistribution'", TextView.class);
    target.tvAbandoned = Utils.findRequiredViewAsType(source, R.id.tvAbandoned, "field 'tvAbandoned'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tvTransfer, "field 'tvTransfer'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvRecovery = Utils.findRequiredViewAsType(source, R.id.tvRecovery, "field 'tvRecovery'", TextView.class);
    target.tvUserDelete = Utils.findRequiredViewAsType(source, R.id.tvUserDelete, "field 'tvUserDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    HighSeasPoolUnallocatedFragment target = this.target;
    // Guards against a second unbind; the target is cleared before the fields so a repeat call
    // always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the old view tree be garbage collected while the fragment instance
    // lives on.
    target.refreshLayout = null;
    target.lvData = null;
    target.tvCheck = null;
    target.imgCheckAll = null;
    target.tvSelectNum = null;
    target.llDelete = null;
    target.tvDistribution = null;
    target.tvAbandoned = null;
    target.tvTransfer = null;
    target.tvDelete = null;
    target.tvRecovery = null;
    target.tvUserDelete = null;
  }
}
