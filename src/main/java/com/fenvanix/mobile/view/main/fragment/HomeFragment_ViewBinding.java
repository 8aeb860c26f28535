/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each view under the
 * given root, casts it to the field's type and stores it in the fragment. It also wires the
 * configure-homepage view so that a click reaches the fragment's onViewClicked. unbind reverses
 * this by clearing every field and the click listener, and it may run only once after
 * construction, since a second call throws.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.SavingNoNetworkToast;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the same view as rlConfigureHomepage so that unbind can still detach its listener after
   * the fragment's field has been set to null.
   */
  private View rlConfigureHomepageClickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type, so the layout must contain every one of these views.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.savingDraft = Utils.findRequiredViewAsType(source, R.id.saving_draft, "field 'savingDraft'", SavingNoNetworkToast.class);
    target.toastUpdate = Utils.findRequiredViewAsType(source, R.id.toast_update, "field 'toastUpdate'", WeakPromptToast.class);
    target.home_top_gridview = Utils.findRequiredViewAsType(source, R.id.home_top_gridview, "field 'home_top_gridview'", GridView.class);
    target.ll_top_container1 = Utils.findRequiredViewAsType(source, R.id.ll_top_container1, "field 'll_top_container1'", RelativeLayout.class);
    target.svHome = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'svHome'", ScrollView.class);
    target.ivHomeLoading = Utils.findRequiredViewAsType(source, R.id.iv_home_loading, "field 'ivHomeLoading'", ImageView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", FrameLayout.class);
    target.llModuleContainer = Utils.findRequiredViewAsType(source, R.id.ll_module_container, "field 'llModuleContainer'", LinearLayout.class);
    View view;
    // The view is fetched once, then cast for the field and used as the click source, so both
    // refer to the same instance; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_configure_homepage, "field 'rlConfigureHomepage' and method 'onViewClicked'");
    target.rlConfigureHomepage = Utils.castView(view, R.id.rl_configure_homepage, "field 'rlConfigureHomepage'", RelativeLayout.class);
    rlConfigureHomepageClickView = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlGuideModuleRefresh = Utils.findRequiredViewAsType(source, R.id.rl_guide_module_refresh, "field 'rlGuideModuleRefresh'", RelativeLayout.class);
    target.rlGuideConfigHomepage = Utils.findRequiredViewAsType(source, R.id.rl_guide_config_homepage, "field 'rlGuideConfigHomepage'", RelativeLayout.class);
    target.flGuideHome = Utils.findRequiredViewAsType(source, R.id.fl_guide_home, "field 'flGuideHome'", FrameLayout.class);
    target.flHomeRefresh = Utils.findRequiredViewAsType(source, R.id.fl_home_refresh, "field 'flHomeRefresh'", PtrClassicFrameLayout.class);
    target.tvTopLine = Utils.findRequiredViewAsType(source, R.id.tv_top_line, "field 'tvTopLine'", TextView.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.callPhoneDisview = Utils.findRequiredView(source, R.id.call_phone_disview, "field 'callPhoneDisview'");
    target.callPhoneListview = Utils.findRequiredViewAsType(source, R.id.call_phone_listview, "field 'callPhoneListview'", ListView.class);
    target.callPhoneLayout = Utils.findRequiredViewAsType(source, R.id.call_phone_layout, "field 'callPhoneLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is nulled just below, so a repeated unbind finds null here and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.savingDraft = null;
    target.toastUpdate = null;
    target.home_top_gridview = null;
    target.ll_top_container1 = null;
    target.svHome = null;
    target.ivHomeLoading = null;
    target.tishi = null;
    target.llModuleContainer = null;
    target.rlConfigureHomepage = null;
    target.rlGuideModuleRefresh = null;
    target.rlGuideConfigHomepage = null;
    target.flGuideHome = null;
    target.flHomeRefresh = null;
    target.tvTopLine = null;
    target.callPhoneDisview = null;
    target.callPhoneListview = null;
    target.callPhoneLayout = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous click
    // listener.
    rlConfigureHomepageClickView.setOnClickListener(null);
    rlConfigureHomepageClickView = null;
  }
}
