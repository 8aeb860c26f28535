/*
 * Wires the views of an OfflineSettingActivity layout into the activity's fields with ButterKnife,
 * and sends cancel and save taps to the activity's onViewClicked. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it. It also keeps the two
 * clickable views here so that unbind can detach their listeners. unbind may run only once: it
 * clears the stored target first, then nulls every bound field and removes both click listeners.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.customer.CacheSideBar;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class OfflineSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null here marks the bindings as already cleared.
   */
  private OfflineSettingActivity target;

  /**
   * These two views are kept only so that unbind can remove their click listeners; the activity's
   * own tvCancel and tvSave fields are nulled separately.
   */
  private View tvCancelView;
  private View tvSaveView;

  public OfflineSettingActivity_ViewBinding(OfflineSettingActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineSettingActivity_ViewBinding(final OfflineSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a repeat tap that arrives before the pending one is handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOfflineSetting = Utils.findRequiredViewAsType(source, R.id.tv_offline_setting, "field 'tvOfflineSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Save shares onViewClicked with cancel, so the activity must tell them apart by the view it
    // is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining lookup throws if its id is missing or if the view found is not of the
    // requested class, such as CacheSideBar or ZentaRioTitleBar.
    target.tvRemainingNumber = Utils.findRequiredViewAsType(source, R.id.tv_remaining_number, "field 'tvRemainingNumber'", TextView.class);
    target.lvOfflineObjects = Utils.findRequiredViewAsType(source, R.id.lv_offline_objects, "field 'lvOfflineObjects'", ListView.class);
    target.countryDialog = Utils.findRequiredViewAsType(source, R.id.country_dialog, "field 'countryDialog'", TextView.class);
    target.sidebarAlphabet = Utils.findRequiredViewAsType(source, R.id.sidebar_alphabet, "field 'sidebarAlphabet'", CacheSideBar.class);
    target.llOfflineEnabled = Utils.findRequiredViewAsType(source, R.id.ll_offline_enabled, "field 'llOfflineEnabled'", LinearLayout.class);
    target.llOfflineDisabled = Utils.findRequiredViewAsType(source, R.id.ll_offline_disabled, "field 'llOfflineDisabled'", LinearLayout.class);
    target.tvFloatingLetter = Utils.findRequiredViewAsType(source, R.id.tv_floating_letter, "field 'tvFloatingLetter'", TextView.class);
    target.llCacheSettingSaving = Utils.findRequiredViewAsType(source, R.id.ll_cache_setting_saving, "field 'llCacheSettingSaving'", LinearLayout.class);
    target.llFloatingLetter = Utils.findRequiredViewAsType(source, R.id.ll_floating_letter, "field 'llFloatingLetter'", LinearLayout.class);
    target.rlGuideSettingSwitch = Utils.findRequiredViewAsType(source, R.id.rl_guide_setting_switch, "field 'rlGuideSettingSwitch'", RelativeLayout.class);
    target.flGuideSetting = Utils.findRequiredViewAsType(source, R.id.fl_guide_setting, "field 'flGuideSetting'", FrameLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    OfflineSettingActivity target = this.target;
    // A second unbind fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvOfflineSetting = null;
    target.tvSave = null;
    target.tvRemainingNumber = null;
    target.lvOfflineObjects = null;
    target.countryDialog = null;
    target.sidebarAlphabet = null;
    target.llOfflineEnabled = null;
    target.llOfflineDisabled = null;
    target.tvFloatingLetter = null;
    target.llCacheSettingSaving = null;
    target.llFloatingLetter = null;
    target.rlGuideSettingSwitch = null;
    target.flGuideSetting = null;
    target.headerbar = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
