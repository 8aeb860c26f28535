/*
 * ButterKnife binder for EmailListActivity: the constructor finds each of the five annotated views
 * by id under the source view and assigns it to the matching activity field, throwing if a view is
 * missing or of another type. unbind then nulls those fields and can run only once.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EmailListActivity_ViewBinding implements Unbinder {
  private EmailListActivity target;

  public EmailListActivity_ViewBinding(EmailListActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EmailListActivity_ViewBinding(EmailListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ListViewEmail = Utils.findRequiredViewAsType(source, R.id.listviewemail, "field 'ListViewEmail'", ListView.class);
    target.toutextview = Utils.findRequiredViewAsType(source, R.id.toutextview, "field 'toutextview'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.noDataIcom = Utils.findRequiredViewAsType(source, R.id.noDataIcom, "field 'noDataIcom'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailListActivity target = this.target;
    // target is nulled below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ListViewEmail = null;
    target.toutextview = null;
    target.headerbar = null;
    target.noDataIcom = null;
  }
}
