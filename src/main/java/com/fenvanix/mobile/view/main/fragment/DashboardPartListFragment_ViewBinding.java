/*
 * Connects DashboardPartListFragment's six view fields to views found by id in the given root
 * view, and clears them on unbind. Each lookup throws if the id is missing or the view has a
 * different type, and the message names the field. unbind nulls every field and the stored target,
 * so a second call throws IllegalStateException.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DashboardPartListFragment_ViewBinding implements Unbinder {
    private DashboardPartListFragment target;

    public DashboardPartListFragment_ViewBinding(DashboardPartListFragment target, View source) {
        this.target = target;

        // Each view is cast to the field's declared type, so changing a field's type in the
        // fragment means changing the matching class argument here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.imageSearch = Utils.findRequiredViewAsType(source, R.id.imageSearch, "field 'imageSearch'", ImageView.class);
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
        target.cancle_edit = Utils.findRequiredViewAsType(source, R.id.cancle_edit, "field 'cancle_edit'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DashboardPartListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycler = null;
        target.imageSearch = null;
        target.edit_search = null;
        target.cancle_edit = null;
        target.llEmpty = null;
    }
}
