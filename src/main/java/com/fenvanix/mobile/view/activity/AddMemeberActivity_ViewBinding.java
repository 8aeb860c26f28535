/*
 * Connects each view field of AddMemeberActivity to the view with the matching id under a root
 * view, and clears those fields again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup fails with an exception if the view is missing or
 * has another type. After unbind, the stored target is null, so a second call throws.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddMemeberActivity_ViewBinding implements Unbinder {
    private AddMemeberActivity target;

    public AddMemeberActivity_ViewBinding(AddMemeberActivity target) {
        // Searches the whole window, so every id must be in the activity's own layout.
        this(target, target.getWindow().getDecorView());
    }

    public AddMemeberActivity_ViewBinding(AddMemeberActivity target, View source) {
        this.target = target;

        // Each field is named in the error message, so a failed lookup reports which binding
        // broke.
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        target.addMemberEdittext = Utils.findRequiredViewAsType(source, R.id.add_member_edittext, "field 'addMemberEdittext'", EditText.class);
        target.addMemberEditclean = Utils.findRequiredViewAsType(source, R.id.add_member_editclean, "field 'addMemberEditclean'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.addMemberListview = Utils.findRequiredViewAsType(source, R.id.add_member_listview, "field 'addMemberListview'", ListView.class);
        target.addMemberKonglayout = Utils.findRequiredViewAsType(source, R.id.add_member_konglayout, "field 'addMemberKonglayout'", LinearLayout.class);
        target.addMemberFlowlayout = Utils.findRequiredViewAsType(source, R.id.add_member_flowlayout, "field 'addMemberFlowlayout'", TagFlowLayout.class);
        target.allDibulayout = Utils.findRequiredViewAsType(source, R.id.all_dibulayout, "field 'allDibulayout'", LinearLayout.class);
        target.addMemberSearch = Utils.findRequiredViewAsType(source, R.id.add_member_search, "field 'addMemberSearch'", TextView.class);
    }

    @Override
    public void unbind() {
        AddMemeberActivity target = this.target;
        // The target reference doubles as a flag: it is null only after unbind, and that makes a
        // repeated unbind fail loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerbar = null;
        target.addMemberEdittext = null;
        target.addMemberEditclean = null;
        target.refreshLayout = null;
        target.addMemberListview = null;
        target.addMemberKonglayout = null;
        target.addMemberFlowlayout = null;
        target.allDibulayout = null;
        target.addMemberSearch = null;
    }
}
