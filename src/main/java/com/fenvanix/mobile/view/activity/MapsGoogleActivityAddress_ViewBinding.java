/*
 * Binds and releases the four views of MapsGoogleActivityAddress: the constructor finds each view
 * by id in a source view and assigns it to the activity's field, and unbind clears those fields
 * once.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class MapsGoogleActivityAddress_ViewBinding implements Unbinder {
    private MapsGoogleActivityAddress target;

    public MapsGoogleActivityAddress_ViewBinding(
            MapsGoogleActivityAddress target) {
        // With no source given, the search uses the activity's decor view, which holds the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public MapsGoogleActivityAddress_ViewBinding(
            MapsGoogleActivityAddress target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type.
        target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", Button.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.file_activity_listview, "field 'listview'", ListView.class);
        target.cantGetLocation = Utils.findRequiredViewAsType(source, R.id.cant_get_location, "field 'cantGetLocation'", TextView.class);
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    }

    @Override
    public void unbind() {
        MapsGoogleActivityAddress target = this.target;
        // A second unbind throws, because target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.request = null;
        target.listview = null;
        target.cantGetLocation = null;
        target.headerbar = null;
    }
}
