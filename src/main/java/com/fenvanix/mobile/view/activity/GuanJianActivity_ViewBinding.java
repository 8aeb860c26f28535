/*
 * ButterKnife binding for GuanJianActivity: the constructor looks up four views by id in a source
 * view and stores them in the activity's fields, and unbind() sets those fields back to null.
 * Utils.findRequiredViewAsType fails when a view is missing or of the wrong type, and its message
 * names the field.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class GuanJianActivity_ViewBinding implements Unbinder {
  private GuanJianActivity target;

  public GuanJianActivity_ViewBinding(GuanJianActivity target) {
    // Without a source view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GuanJianActivity_ViewBinding(GuanJianActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.backshenpi = Utils.findRequiredViewAsType(source, R.id.backshenpi, "field 'backshenpi'", TextView.class);
    target.rela_backshenpi = Utils.findRequiredViewAsType(source, R.id.rela_backshenpi, "field 'rela_backshenpi'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuanJianActivity target = this.target;
    // A second unbind() finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.backshenpi = null;
    target.rela_backshenpi = null;
    target.container = null;
  }
}
