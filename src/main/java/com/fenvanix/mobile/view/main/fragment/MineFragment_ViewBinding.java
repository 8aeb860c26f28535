/*
 * Binds ten views of a MineFragment's layout to its fields by id and attaches no click listeners.
 * unbind clears every one of those fields. Since there are no listeners to remove, the binding
 * keeps only the target reference, and a repeated unbind is rejected.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.PagerSlidingNewTabStrip;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view is not the
    // expected type. A layout change that renames or retypes a view therefore fails as soon as the
    // fragment is bound.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.mRefreshLayoutx = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'", PtrClassicFrameLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    // logoimage is bound to the id imageView8, and the two names differ. Search the layout by that
    // id, not by the field name, when tracing this view.
    target.logoimage = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'logoimage'", ImageView.class);
    target.shexiangtou = Utils.findRequiredViewAsType(source, R.id.shexiangtou, "field 'shexiangtou'", ImageView.class);
    target.changeTabs = Utils.findRequiredViewAsType(source, R.id.change_tabs, "field 'changeTabs'", PagerSlidingNewTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_my, "field 'mViewPager'", NoHorizontalViewpager.class);
    // The toast widget is found in the layout like any other view, so it must be declared in the
    // fragment's XML under name_cord_weaktoast.
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.mRefreshLayoutx = null;
    target.scrollableLayout = null;
    target.logoimage = null;
    target.shexiangtou = null;
    target.changeTabs = null;
    target.mViewPager = null;
    target.weakPromptToast = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
  }
}
