/*
 * Binds six views from a root view into fields of a UniversalRelatedFragment, a list, a no-data
 * text and several action views, and nulls them again on unbind. A missing or wrongly typed view
 * makes the constructor throw, and the quoted field name goes into the error. Unbinding twice
 * throws.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class UniversalRelatedFragment_ViewBinding implements Unbinder {
  private UniversalRelatedFragment target;

  public UniversalRelatedFragment_ViewBinding(UniversalRelatedFragment target, View source) {
    this.target = target;

    target.listviewCreatmu = Utils.findRequiredViewAsType(source, R.id.listview_creatmu, "field 'listviewCreatmu'", ListView.class);
    target.noDataIcom = Utils.findRequiredViewAsType(source, R.id.noDataIcom, "field 'noDataIcom'", TextView.class);
    target.tongxunru = Utils.findRequiredViewAsType(source, R.id.tongxunru_putong, "field 'tongxunru'", TextView.class);
    target.xinjian = Utils.findRequiredViewAsType(source, R.id.xinjian, "field 'xinjian'", TextView.class);
    target.ll_new = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'll_new'", LinearLayout.class);
    target.addFujian = Utils.findRequiredViewAsType(source, R.id.add_fujian, "field 'addFujian'", ImageView.class);
  }

  @Override
  public void unbind() {
    UniversalRelatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fragment's fields are cleared, so only the first
    // unbind call reaches them.
    this.target = null;

    target.listviewCreatmu = null;
    target.noDataIcom = null;
    target.tongxunru = null;
    target.xinjian = null;
    target.ll_new = null;
    target.addFujian = null;
  }
}
