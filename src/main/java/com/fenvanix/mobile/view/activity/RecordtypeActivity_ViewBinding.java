/*
 * Binds the activity's header bar, Next button and list view from its layout, and sends Next
 * clicks to target.btnNext() through a debouncing listener. unbind undoes this.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class RecordtypeActivity_ViewBinding implements Unbinder {
    private RecordtypeActivity target;

    private View btnNextClickView;

    public RecordtypeActivity_ViewBinding(RecordtypeActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RecordtypeActivity_ViewBinding(final RecordtypeActivity target, View source) {
        this.target = target;

        target.heardbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'heardbar'", ZentaRioTitleBar.class);
        View view;
        // One lookup serves both the btnNext field and its click handler, and the view is kept so
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
        btnNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNext();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        RecordtypeActivity target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heardbar = null;
        target.btnNext = null;
        target.listView = null;

        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;
    }
}
