/*
 * Butter Knife binder for NewFilterActivity. It finds the three header text views, the filter list
 * and the title bar by id under a root view, writes them into the activity's fields, and sets
 * those fields back to null on unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewFilterActivity_ViewBinding implements Unbinder {
    private NewFilterActivity target;

    public NewFilterActivity_ViewBinding(NewFilterActivity target) {
        // With no root view given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NewFilterActivity_ViewBinding(NewFilterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view is not of the expected
        // class, so a layout without these ids fails at bind time.
        target.headerLeft = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'headerLeft'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.filterLv = Utils.findRequiredViewAsType(source, R.id.filter_lv, "field 'filterLv'", ListView.class);
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    }

    @Override
    public void unbind() {
        NewFilterActivity target = this.target;
        // A second unbind call throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerLeft = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.filterLv = null;
        target.headerbar = null;
    }
}
