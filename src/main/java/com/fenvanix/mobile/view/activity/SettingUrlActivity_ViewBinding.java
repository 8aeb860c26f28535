/*
 * Binds SettingUrlActivity's three view fields to the views with matching ids and clears them on
 * unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class SettingUrlActivity_ViewBinding implements Unbinder {
  private SettingUrlActivity target;

  public SettingUrlActivity_ViewBinding(SettingUrlActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingUrlActivity_ViewBinding(SettingUrlActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.settingUrlRecyclerview = Utils.findRequiredViewAsType(source, R.id.setting_url_recyclerview, "field 'settingUrlRecyclerview'", RecyclerView.class);
    target.settingUrlShuoming = Utils.findRequiredViewAsType(source, R.id.setting_url_shuoming, "field 'settingUrlShuoming'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingUrlActivity target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.settingUrlRecyclerview = null;
    target.settingUrlShuoming = null;
  }
}
