/*
 * Connects NewInputNameActivity's annotated fields to views found under a root view and routes two
 * clicks to its methods. The one-argument constructor uses the window's decor view as that root,
 * so it must run after the layout is set. Each lookup throws if the view is missing or has the
 * wrong type, and the message names the field. unbind reverses all of this by clearing the fields
 * and listeners, and it may be called only once.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.MyListView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewInputNameActivity_ViewBinding implements Unbinder {
    private NewInputNameActivity target;

    /**
     * Kept so that unbind can remove the click listeners from these two views.
     */
    private View view7f090d61;
    private View view7f0906d4;

    public NewInputNameActivity_ViewBinding(NewInputNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewInputNameActivity_ViewBinding(final NewInputNameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
        target.searchData = Utils.castView(view, R.id.searchData, "field 'searchData'", TextView.class);
        view7f090d61 = view;
        // The debouncing listener ignores further clicks until the main thread posts its
        // re-enable, so a quick double tap runs searchData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchData();
            }
        });
        target.searchDataButtonLine = Utils.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
        target.noContent = Utils.findRequiredViewAsType(source, R.id.noContent, "field 'noContent'", TextView.class);
        target.noContentButtonLine = Utils.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
        target.imgClean = Utils.castView(view, R.id.imgClean, "field 'imgClean'", ImageView.class);
        view7f0906d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks that the clicked view is an ImageView before passing it to
                // setOnClick.
                target.setOnClick(Utils.castParam(p0, "doClick", 0, "setOnClick", 0, ImageView.class));
            }
        });
        target.listCustom = Utils.findRequiredViewAsType(source, R.id.listCustom, "field 'listCustom'", MyListView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewInputNameActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchData = null;
        target.searchDataButtonLine = null;
        target.noContent = null;
        target.noContentButtonLine = null;
        target.headerbar = null;
        target.etSearchContent = null;
        target.imgClean = null;
        target.listCustom = null;
        target.listView = null;
        target.tvClear = null;
        target.linearLayout = null;

        // Removing the listeners means these views no longer hold the activity through their click
        // handlers.
        view7f090d61.setOnClickListener(null);
        view7f090d61 = null;
        view7f0906d4.setOnClickListener(null);
        view7f0906d4 = null;
    }
}
