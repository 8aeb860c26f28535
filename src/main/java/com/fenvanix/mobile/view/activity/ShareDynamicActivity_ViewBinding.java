/*
 * Wires the share screen's views into the activity's fields and clears them again. Both
 * constructors look up each required view by id under a source view, which is the window's decor
 * view by default, and assign it to the matching field. unbind nulls every field and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * 分享微帖
 *
 */

public class ShareDynamicActivity_ViewBinding implements Unbinder {
    private ShareDynamicActivity target;

    public ShareDynamicActivity_ViewBinding(ShareDynamicActivity target) {
        // Uses the activity window's decor view as the lookup root, so the layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShareDynamicActivity_ViewBinding(ShareDynamicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails instead of assigning null when an id is missing or has
        // another type, and the quoted field name appears in that error.
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar,
                "field 'headerbar'", ZentaRioTitleBar.class);
        target.mDetail = Utils.findRequiredViewAsType(source, R.id.listview,
                "field 'mDetail'", ListView.class);
        target.textQuanxian = Utils.findRequiredViewAsType(source, R.id.textQuanxian,
                "field 'textQuanxian'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName,
                "field 'userName'", TextView.class);
        target.userHeader = Utils.findRequiredViewAsType(source, R.id.userHeaderss,
                "field 'userHeader'", ImageView.class);
        target.shareedit = Utils.findRequiredViewAsType(source, R.id.shareedit,"field 'shareedit'", EditText.class);
        target.aiteimg = Utils.findRequiredViewAsType(source, R.id.aiteimg,"field 'aiteimg'", ImageView.class);
        target.shareloction = Utils.findRequiredViewAsType(source, R.id.shareloction,"field 'shareloction'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareDynamicActivity target = this.target;
        // Clearing target before the fields marks the binding as used, which is how a repeated
        // unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headerbar = null;
        target.mDetail = null;
        target.textQuanxian = null;
        target.userName = null;
        target.userHeader = null;
        target.shareedit=null;
        target.aiteimg=null;
        target.shareloction=null;
    }
}
