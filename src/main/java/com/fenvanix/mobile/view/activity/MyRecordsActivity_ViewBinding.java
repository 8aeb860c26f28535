/*
 * Binds the views of a MyRecordsActivity into its fields by resource id and sends clicks on
 * allmenubtn and iv_right to its onViewClicked. The constructor does every lookup at once, and
 * when it is given only the activity it searches from the window's decor view. unbind reverses
 * this: it nulls the fields and removes the two click listeners.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyRecordsActivity_ViewBinding implements Unbinder {
    private MyRecordsActivity target;

    /**
     * Kept only so that unbind can detach the click listeners set in the constructor.
     */
    private View allmenubtnClick;
    private View ivRightClick;

    public MyRecordsActivity_ViewBinding(MyRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails at bind time when the id is missing or the view has another type,
     * so a layout change shows up here rather than as a later null.
     */
    public MyRecordsActivity_ViewBinding(final MyRecordsActivity target, View source) {
        this.target = target;

        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.allmenubtn, "field 'allmenubtn' and method 'onViewClicked'");
        target.allmenubtn = Utils.castView(view, R.id.allmenubtn, "field 'allmenubtn'", ImageView.class);
        allmenubtnClick = view;
        // DebouncingOnClickListener drops a tap that comes right after another, so a quick double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barTitleText = Utils.findRequiredViewAsType(source, R.id.bar_title_text, "field 'barTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.messageNumTz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'messageNumTz'", TextView.class);
        target.messageNum99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'messageNum99'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.lvMyRecords = Utils.findRequiredViewAsType(source, R.id.lv_my_records, "field 'lvMyRecords'", ListView.class);
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.tv_no_records, "field 'tvNoRecords'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        MyRecordsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerbar = null;
        target.allmenubtn = null;
        target.barTitleText = null;
        target.ivRight = null;
        target.messageNumTz = null;
        target.messageNum99 = null;
        target.refreshLayout = null;
        target.lvMyRecords = null;
        target.tvNoRecords = null;

        // Removing the listeners drops the anonymous classes that hold target, so the two views no
        // longer reach the activity.
        allmenubtnClick.setOnClickListener(null);
        allmenubtnClick = null;
        ivRightClick.setOnClickListener(null);
        ivRightClick = null;
    }
}
