/*
 * Binds the fragment's annotated view fields from an inflated layout and clears them again on
 * unbind, in the form ButterKnife binding classes use. The constructor fills the fields once, and
 * unbind may run only once afterwards.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.MyListView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.SalesFunnelYbbLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FunnelsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null after unbind, which marks this binding
     * as spent.
     */
    private FunnelsFragment target;

    /**
     * Looks up each bound id in source and stores the view in the matching field. Every lookup is
     * required, so a layout without one of these ids fails here, with the quoted field name in the
     * error. The typed lookups also check the view's class.
     */
    public FunnelsFragment_ViewBinding(FunnelsFragment target, View source) {
        this.target = target;

        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        target.tvQuarter = Utils.findRequiredViewAsType(source, R.id.tvQuarter, "field 'tvQuarter'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        // The underline views are bound as plain View with no class check, since the fragment only
        // toggles their visibility.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.tvFunnelTotal = Utils.findRequiredViewAsType(source, R.id.tvFunnelTotal, "field 'tvFunnelTotal'", TextView.class);
        target.tvExpectedIncome = Utils.findRequiredViewAsType(source, R.id.tvExpectedIncome, "field 'tvExpectedIncome'", TextView.class);
        target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
        target.ybb_loudong_layout = Utils.findRequiredViewAsType(source, R.id.ybb_loudong_layout, "field 'ybb_loudong_layout'", SalesFunnelYbbLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvSortAmount = Utils.findRequiredViewAsType(source, R.id.tvSortAmount, "field 'tvSortAmount'", TextView.class);
        target.tvSortDate = Utils.findRequiredViewAsType(source, R.id.tvSortDate, "field 'tvSortDate'", TextView.class);
        target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
        target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    }

    @Override
    public void unbind() {
        FunnelsFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means this binding no longer holds the fragment after the
        // call.
        this.target = null;

        // Nulling each field drops the fragment's references to the views of the discarded layout.
        target.headerbar = null;
        target.cbCheck = null;
        target.tvMonth = null;
        target.tvQuarter = null;
        target.tvYear = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.tvFunnelTotal = null;
        target.tvExpectedIncome = null;
        target.tvCurrencyType = null;
        target.ybb_loudong_layout = null;
        target.llEmpty = null;
        target.llBottom = null;
        target.refreshLayout = null;
        target.tvSortAmount = null;
        target.tvSortDate = null;
        target.view4 = null;
        target.view5 = null;
        target.lv = null;
    }
}
