/*
 * Butter Knife binder for NewDraftBoxActivity. It finds the title bar, list view and toast view by
 * id under a root view, writes them into the activity's fields, and sets those fields back to null
 * on unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewDraftBoxActivity_ViewBinding implements Unbinder {
    private NewDraftBoxActivity target;

    public NewDraftBoxActivity_ViewBinding(NewDraftBoxActivity target) {
        // With no root view given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NewDraftBoxActivity_ViewBinding(NewDraftBoxActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of the wrong class, and the
        // quoted field name is used in the error message.
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        target.DraftBoxListView = Utils.findRequiredViewAsType(source, R.id.DraftBoxListView, "field 'DraftBoxListView'", ListView.class);
        target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
    }

    @Override
    public void unbind() {
        NewDraftBoxActivity target = this.target;
        // unbind works only once, because a second call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerbar = null;
        target.DraftBoxListView = null;
        target.weakPromptToast = null;
    }
}
