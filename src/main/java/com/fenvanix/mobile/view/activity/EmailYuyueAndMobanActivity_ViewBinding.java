/*
 * Generated ButterKnife binder that finds the activity's four views in a root view and assigns
 * them to its package-private fields, then sets them to null again on unbind. The target reference
 * is the only state it keeps, and unbind clears it so the binder can be used once only.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * 邮件模版以及约会
 */
public class EmailYuyueAndMobanActivity_ViewBinding implements Unbinder {
  private EmailYuyueAndMobanActivity target;

  public EmailYuyueAndMobanActivity_ViewBinding(EmailYuyueAndMobanActivity target) {
    // With no root view given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public EmailYuyueAndMobanActivity_ViewBinding(EmailYuyueAndMobanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.emailSearchQuery = Utils.findRequiredViewAsType(source, R.id.email_search_query, "field 'emailSearchQuery'", EditText.class);
    target.emailSearchDelete = Utils.findRequiredViewAsType(source, R.id.email_search_delete, "field 'emailSearchDelete'", ImageView.class);
    target.emailSearchListview = Utils.findRequiredViewAsType(source, R.id.email_search_listview, "field 'emailSearchListview'", ListView.class);
  }

  @Override
  public void unbind() {
    EmailYuyueAndMobanActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.emailSearchQuery = null;
    target.emailSearchDelete = null;
    target.emailSearchListview = null;
  }
}
