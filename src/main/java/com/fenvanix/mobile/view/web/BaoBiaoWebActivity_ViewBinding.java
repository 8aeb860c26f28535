/*
 * Butter Knife view binder for BaoBiaoWebActivity: the constructor finds five required views by id
 * in a source view, by default the window's decor view, and assigns them to the activity's fields,
 * and unbind clears those fields.
 */
package com.fenvanix.mobile.view.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class BaoBiaoWebActivity_ViewBinding implements Unbinder {
  private BaoBiaoWebActivity target;

  public BaoBiaoWebActivity_ViewBinding(BaoBiaoWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaoBiaoWebActivity_ViewBinding(BaoBiaoWebActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.llFileLoading = Utils.findRequiredViewAsType(source, R.id.ll_file_loading, "field 'llFileLoading'", LinearLayout.class);
    target.pbFileLoading = Utils.findRequiredViewAsType(source, R.id.pb_file_loading, "field 'pbFileLoading'", ProgressBar.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.errortishiall = Utils.findRequiredViewAsType(source, R.id.errortishiall, "field 'errortishiall'", RelativeLayout.class);
    target.againload = Utils.findRequiredViewAsType(source, R.id.againload, "field 'againload'", TextView.class);
  }

  @Override
  public void unbind() {
    BaoBiaoWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the check above.
    this.target = null;

    target.llFileLoading = null;
    target.pbFileLoading = null;
    target.headerbar = null;
    target.errortishiall = null;
    target.againload = null;
  }
}
