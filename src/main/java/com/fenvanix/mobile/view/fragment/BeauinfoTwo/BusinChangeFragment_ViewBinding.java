/*
 * ButterKnife binding for BusinChangeFragment. The constructor looks up each annotated view in
 * source and assigns it to the fragment's field. It also hooks the create button and the delete
 * icon to btnTextCreate and onViewClicked. unbind undoes all of this and may run only once.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class BusinChangeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BusinChangeFragment target;

    /**
     * Kept so that unbind can detach the click listeners installed here.
     */
    private View btnTextCreateView;
    private View imgDeletesView;

    public BusinChangeFragment_ViewBinding(final BusinChangeFragment target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is missing from source, and the typed calls also
        // throw if the view has the wrong class, so no required field is left null.
        target.showOrhint = Utils.findRequiredViewAsType(source, R.id.showOrhint, "field 'showOrhint'", TextView.class);
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
        target.listGroup = Utils.findRequiredViewAsType(source, R.id.listGroup, "field 'listGroup'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnTextCreate, "field 'btnTextCreate' and method 'btnTextCreate'");
        target.btnTextCreate = Utils.castView(view, R.id.btnTextCreate, "field 'btnTextCreate'", TextView.class);
        btnTextCreateView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap calls btnTextCreate
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnTextCreate();
            }
        });
        target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.message, "field 'toastHintContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onViewClicked'");
        target.imgDeletes = Utils.castView(view, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
        imgDeletesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
        target.topLayoutBackg = Utils.findRequiredViewAsType(source, R.id.topLayoutBackg, "field 'topLayoutBackg'", RelativeLayout.class);
        target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rlAdd, "field 'rlAdd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BusinChangeFragment target = this.target;
        // A second unbind throws IllegalStateException instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.showOrhint = null;
        target.lineView = null;
        target.listGroup = null;
        target.btnTextCreate = null;
        target.toastHintContent = null;
        target.imgDeletes = null;
        target.layoutTop = null;
        target.topLayoutBackg = null;
        target.rlAdd = null;

        // Listeners are removed so the views no longer hold references to this binding or the
        // fragment.
        btnTextCreateView.setOnClickListener(null);
        btnTextCreateView = null;
        imgDeletesView.setOnClickListener(null);
        imgDeletesView = null;
    }
}
