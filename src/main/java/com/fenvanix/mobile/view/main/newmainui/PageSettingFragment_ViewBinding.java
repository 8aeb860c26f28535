/*
 * Finds the fragment's grid and empty-state views under the given root and stores them into its
 * fields, then clears both on unbind. A missing or mistyped view makes construction throw, and a
 * second unbind() throws because the target has already been cleared.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

/**
 * @desc PageSettingFragment_ViewBinding
 */
public class PageSettingFragment_ViewBinding implements Unbinder {
    private PageSettingFragment target;



    public PageSettingFragment_ViewBinding(PageSettingFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        PageSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;

    }
}
