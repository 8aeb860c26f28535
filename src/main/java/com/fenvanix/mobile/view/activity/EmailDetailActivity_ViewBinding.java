/*
 * Binds the views of EmailDetailActivity by id and releases them again, in the form ButterKnife's
 * Unbinder expects. The constructors look up each required view under source, which defaults to
 * the activity window's decor view, and write it straight into the activity's fields. unbind nulls
 * those same fields and drops the target, so it can succeed only once per binding.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.HtmlView;
import com.fenvanix.mobile.widget.MyGridView;

import jp.wasabeef.richeditor.RichEditor;

public class EmailDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private EmailDetailActivity target;

    public EmailDetailActivity_ViewBinding(EmailDetailActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EmailDetailActivity_ViewBinding(EmailDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.listview_users_detail = Utils.findRequiredViewAsType(source, R.id.listview_users_detail, "field 'listview_users_detail'", ListView.class);
        target.subject_email = Utils.findRequiredViewAsType(source, R.id.subject_email, "field 'subject_email'", TextView.class);
        target.guanlian_email = Utils.findRequiredViewAsType(source, R.id.guanlian_email, "field 'guanlian_email'", TextView.class);
        // line_guanlian is declared as a plain View, so only its presence is checked, not its
        // class.
        target.line_guanlian = Utils.findRequiredView(source, R.id.line_guanlian, "field 'line_guanlian'");
        target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.users_name = Utils.findRequiredViewAsType(source, R.id.users_name, "field 'users_name'", TextView.class);
        target.eamil_value = Utils.findRequiredViewAsType(source, R.id.eamil_value, "field 'eamil_value'", RichEditor.class);
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
        target.huifu_email = Utils.findRequiredViewAsType(source, R.id.huifu_email, "field 'huifu_email'", TextView.class);
        target.huifuall_email = Utils.findRequiredViewAsType(source, R.id.huifuall_email, "field 'huifuall_email'", TextView.class);
        target.zhuanfa_email = Utils.findRequiredViewAsType(source, R.id.zhuanfa_email, "field 'zhuanfa_email'", TextView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.eamil_value1 = Utils.findRequiredViewAsType(source, R.id.eamil_value1, "field 'eamil_value1'", HtmlView.class);
        target.fujian_gridview = Utils.findRequiredViewAsType(source, R.id.fujian_gridview, "field 'fujian_gridview'", MyGridView.class);
        target.open_detail_users = Utils.findRequiredViewAsType(source, R.id.open_detail_users, "field 'open_detail_users'", TextView.class);
        target.ll_buttom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'll_buttom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EmailDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared here, so the activity keeps no view
        // references after unbinding.
        target.listview_users_detail = null;
        target.subject_email = null;
        target.guanlian_email = null;
        target.line_guanlian = null;
        target.user_image = null;
        target.user_name = null;
        target.users_name = null;
        target.eamil_value = null;
        target.headerbar = null;
        target.huifu_email = null;
        target.huifuall_email = null;
        target.zhuanfa_email = null;
        target.scroll = null;
        target.eamil_value1 = null;
        target.fujian_gridview = null;
        target.open_detail_users = null;
        target.ll_buttom = null;
    }
}
