/*
 * Connects the eight view fields of RemarkInfoActivity to the views with the matching ids under a
 * root view, and clears them again on unbind. Each lookup uses findRequiredViewAsType, which
 * throws if the id is missing or the view has the wrong type.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class RemarkInfoActivity_ViewBinding implements Unbinder {
  private RemarkInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public RemarkInfoActivity_ViewBinding(RemarkInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemarkInfoActivity_ViewBinding(RemarkInfoActivity target, View source) {
    this.target = target;

    target.xgxname = Utils.findRequiredViewAsType(source, R.id.xgxname, "field 'xgxname'", TextView.class);
    target.Subject = Utils.findRequiredViewAsType(source, R.id.Subject, "field 'Subject'", TextView.class);
    target.neirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'neirong'", TextView.class);
    target.chuangjianr = Utils.findRequiredViewAsType(source, R.id.chuangjianr, "field 'chuangjianr'", TextView.class);
    target.zuihouxiugai = Utils.findRequiredViewAsType(source, R.id.zuihouxiugai, "field 'zuihouxiugai'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.showmore = Utils.findRequiredViewAsType(source, R.id.showmore, "field 'showmore'", TextView.class);
  }

  @Override
  public void unbind() {
    RemarkInfoActivity target = this.target;
    // Unbinding works once; target is cleared next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xgxname = null;
    target.Subject = null;
    target.neirong = null;
    target.chuangjianr = null;
    target.zuihouxiugai = null;
    target.headerbar = null;
    target.tv_edit = null;
    target.showmore = null;
  }
}
