/*
 * Binds NameAboutFragment's ScrollView and empty-state TextView from the inflated layout, and
 * nulls them again on unbind.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class NameAboutFragment_ViewBinding implements Unbinder {

  private NameAboutFragment target;

  public NameAboutFragment_ViewBinding(NameAboutFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view class; the quoted field name
    // appears in that error.
    target.scrollview = Utils
        .findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.noDataIcom = Utils
        .findRequiredViewAsType(source, R.id.noDataIcom, "field 'noDataIcom'", TextView.class);
  }

  @Override
  public void unbind() {
    NameAboutFragment target = this.target;
    // Calling unbind twice fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.noDataIcom = null;
  }
}
