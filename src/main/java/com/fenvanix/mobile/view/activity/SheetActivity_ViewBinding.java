/*
 * Binds the seven SheetActivity view fields to their layout ids and clears them again on unbind.
 * Each lookup goes through findRequiredViewAsType, which fails when an id is missing or its view
 * has another type. The layout and the field types must therefore stay in step.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

/**
 * Sheet界面
 */

public class SheetActivity_ViewBinding implements Unbinder {
    private SheetActivity target;

    public SheetActivity_ViewBinding(SheetActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SheetActivity_ViewBinding(SheetActivity target, View source) {
        this.target = target;
        target.rvSheet = Utils.findRequiredViewAsType(source, R.id.rv_sheet, "field 'rvSheet'", RecyclerView.class);
        target.havedata = Utils.findRequiredViewAsType(source, R.id.havedata, "field 'havedata'", LinearLayout.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.saveName = Utils.findRequiredViewAsType(source, R.id.save_name, "field 'saveName'", TextView.class);
        target.beforeyeshu = Utils.findRequiredViewAsType(source, R.id.beforeyeshu, "field 'beforeyeshu'", TextView.class);
        target.nextyeshu = Utils.findRequiredViewAsType(source, R.id.nextyeshu, "field 'nextyeshu'", TextView.class);
    }

    @Override
    public void unbind() {
        SheetActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvSheet = null;
        target.havedata = null;
        target.nodata = null;
        target.btnCancel = null;
        target.saveName = null;
        target.beforeyeshu = null;
        target.nextyeshu = null;
    }
}
