/*
 * Finds the title bar, the list and empty containers and the two grids under the given root, and
 * stores them in the fragment's fields. Each lookup is required, so a missing id or wrong view
 * type throws during construction. unbind later nulls all five fields and refuses a second call.
 * gvBottom must be the AutoGridView subclass, while gvTop may be any GridView.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.AutoGridView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class WorkFragment_ViewBinding implements Unbinder {
    private WorkFragment target;

    public WorkFragment_ViewBinding(WorkFragment target, View source) {
        this.target = target;

        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        target.llList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
        target.gvTop = Utils.findRequiredViewAsType(source, R.id.gvTop, "field 'gvTop'", GridView.class);
        target.gvBottom = Utils.findRequiredViewAsType(source, R.id.gvBottom, "field 'gvBottom'", AutoGridView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is read once into a local and then cleared, so a repeated unbind throws rather
        // than clearing fields twice.
        WorkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerbar = null;
        target.llList = null;
        target.gvTop = null;
        target.gvBottom = null;
        target.llEmpty = null;
    }
}
