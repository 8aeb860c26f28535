/*
 * Attaches DefaultFragment's view fields to views found by id and routes clicks on the settings
 * icon and the go-to-setting text to the fragment's onViewClicked. Those two views are also kept
 * in fields so unbind can remove their listeners; every other view is only assigned to the
 * fragment and later cleared. unbind nulls the target first, so calling it a second time throws
 * IllegalStateException.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.SavingNoNetworkToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class DefaultFragment_ViewBinding implements Unbinder {
    private DefaultFragment target;

    /**
     * Keeps the settings icon view so unbind can detach its click listener.
     */
    private View view7f0907cb;

    /**
     * Keeps the go-to-setting text view for the same listener cleanup.
     */
    private View view7f091145;

    public DefaultFragment_ViewBinding(final DefaultFragment target, View source) {
        this.target = target;

        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        target.tvSummit = Utils.findRequiredViewAsType(source, R.id.tv_summit, "field 'tvSummit'", TextView.class);
        View view;
        // The lookup and the cast are separate steps so the same View can both fill the field and
        // get the listener; the description names the method as well as the field, so a
        // missing-view error says what depends on it.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        view7f0907cb = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, then passes the clicked view on so onViewClicked can tell the two sources apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSummitContainer = Utils.findRequiredViewAsType(source, R.id.ll_summit_container, "field 'llSummitContainer'", RelativeLayout.class);
        target.rvCreateObjects = Utils.findRequiredViewAsType(source, R.id.rv_create_objects, "field 'rvCreateObjects'", RecyclerView.class);
        // The local view variable is reused for the second clickable view; it is stored in its
        // field before its listener is set.
        view = Utils.findRequiredView(source, R.id.tv_goto_setting, "field 'tvGotoSetting' and method 'onViewClicked'");
        target.tvGotoSetting = Utils.castView(view, R.id.tv_goto_setting, "field 'tvGotoSetting'", TextView.class);
        view7f091145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llNoAccess = Utils.findRequiredViewAsType(source, R.id.ll_no_access, "field 'llNoAccess'", LinearLayout.class);
        target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
        target.lvMyLastRecords = Utils.findRequiredViewAsType(source, R.id.lv_my_last_records, "field 'lvMyLastRecords'", ListView.class);
        target.svDefault = Utils.findRequiredViewAsType(source, R.id.sv_default, "field 'svDefault'", ScrollView.class);
        target.flDefaultRefresh = Utils.findRequiredViewAsType(source, R.id.fl_default_refresh, "field 'flDefaultRefresh'", PtrClassicFrameLayout.class);
        target.ivDefaultLoading = Utils.findRequiredViewAsType(source, R.id.iv_default_loading, "field 'ivDefaultLoading'", ImageView.class);
        target.savingDraft = Utils.findRequiredViewAsType(source, R.id.saving_draft, "field 'savingDraft'", SavingNoNetworkToast.class);
    }

    @Override
    public void unbind() {
        DefaultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerbar = null;
        target.tvSummit = null;
        target.ivSetting = null;
        target.llSummitContainer = null;
        target.rvCreateObjects = null;
        target.tvGotoSetting = null;
        target.llNoAccess = null;
        target.tvNoRecord = null;
        target.lvMyLastRecords = null;
        target.svDefault = null;
        target.flDefaultRefresh = null;
        target.ivDefaultLoading = null;
        target.savingDraft = null;

        // Each listener captures the fragment, so removing it stops the views from keeping the
        // fragment reachable after unbind.
        view7f0907cb.setOnClickListener(null);
        view7f0907cb = null;
        view7f091145.setOnClickListener(null);
        view7f091145 = null;
    }
}
