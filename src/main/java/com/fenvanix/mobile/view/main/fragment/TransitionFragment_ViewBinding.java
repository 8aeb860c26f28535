/*
 * Finds the required title bar under the given root and stores it in the fragment's headerbar
 * field. unbind later nulls it and throws if called a second time.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class TransitionFragment_ViewBinding implements Unbinder {
    private TransitionFragment target;

    public TransitionFragment_ViewBinding(TransitionFragment target, View source) {
        this.target = target;

        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    }

    @Override
    public void unbind() {
        TransitionFragment target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerbar = null;
    }
}
