/*
 * Binds EmailListFragment's refresh layout, email ListView and empty-state TextView from an
 * inflated view, and clears those fields again on unbind.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EmailListFragment_ViewBinding implements Unbinder {

  private EmailListFragment target;

  public EmailListFragment_ViewBinding(EmailListFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.refreshLayout = Utils
        .findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
            SmartRefreshLayout.class);
    target.ListViewEmail = Utils
        .findRequiredViewAsType(source, R.id.listviewemail, "field 'ListViewEmail'", ListView.class);
    target.noDataIcom = Utils
        .findRequiredViewAsType(source, R.id.noDataIcom, "field 'noDataIcom'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailListFragment target = this.target;
    // A second unbind fails here because the first one already dropped the target. Nulling the
    // fields afterwards releases the fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ListViewEmail = null;
    target.noDataIcom = null;
  }
}
