/*
 * ButterKnife binding for DashboardFragment. The constructor finds the title bar, tab indicator
 * and pager in the inflated view and stores them in the fragment's fields, and unbind sets those
 * fields back to null. findRequiredViewAsType throws when an id is missing or its view has another
 * type, so the layout must contain all three.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // target is cleared on the first call, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
