/*
 * Binds the list, the empty-state text and the title bar of ShenPiJIeDianActivty to their layout
 * ids, and nulls them on unbind. Each lookup fails when an id is missing or its view has another
 * type.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.MyListView;

/**
 * 审核界面
 */

public class ShenPiJIeDianActivty_ViewBinding implements Unbinder {
    private ShenPiJIeDianActivty target;


    public ShenPiJIeDianActivty_ViewBinding(ShenPiJIeDianActivty target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShenPiJIeDianActivty_ViewBinding(ShenPiJIeDianActivty target, View source) {
        this.target = target;

        target.vertical = Utils.findRequiredViewAsType(source, R.id.vertical_timeline, "field 'vertical'", MyListView.class);
        target.noDataIcom = Utils.findRequiredViewAsType(source, R.id.noDataIcom, "field 'noDataIcom'", TextView.class);
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);

    }

    @Override
    public void unbind() {
        ShenPiJIeDianActivty target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vertical = null;
        target.noDataIcom = null;
        target.headerbar = null;

    }
}
