/*
 * Connects the add-entry activity's title bar and two text fields to their views by id, and nulls
 * those fields on unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class AddSettingUrlActivity_ViewBinding implements Unbinder {
  private AddSettingUrlActivity target;

  public AddSettingUrlActivity_ViewBinding(AddSettingUrlActivity target) {
    // The window's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddSettingUrlActivity_ViewBinding(AddSettingUrlActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.addUrlYuming = Utils.findRequiredViewAsType(source, R.id.add_url_yuming, "field 'addUrlYuming'", EditText.class);
    target.addUrlTag = Utils.findRequiredViewAsType(source, R.id.add_url_tag, "field 'addUrlTag'", EditText.class);
  }

  @Override
  public void unbind() {
    AddSettingUrlActivity target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.addUrlYuming = null;
    target.addUrlTag = null;
  }
}
