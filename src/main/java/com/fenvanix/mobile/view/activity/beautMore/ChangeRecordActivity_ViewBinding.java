/*
 * Connects ChangeRecordActivity's fields and click methods to its layout. The constructor looks up
 * each view by id, casts it, stores it on the target, and routes clicks on the two buttons to
 * btnCancel and btnNext. unbind undoes all of this and may run only once.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class ChangeRecordActivity_ViewBinding implements Unbinder {
    private ChangeRecordActivity target;

    private View btnCancelView;
    private View btnNextView;

    public ChangeRecordActivity_ViewBinding(ChangeRecordActivity target) {
        // Without an explicit root, views are searched under the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeRecordActivity_ViewBinding(final ChangeRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so the layout must contain every bound
        // view.
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btnCancel'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not call btnCancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        // The button views are kept so that unbind can detach their listeners after the target
        // fields are cleared.
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNext();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    }

    @Override
    public void unbind() {
        ChangeRecordActivity target = this.target;
        // A second unbind throws instead of doing nothing, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.btnNext = null;
        target.listView = null;
        target.headerbar = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
