package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewContactsActivity_ViewBinding implements Unbinder {
  private NewContactsActivity target;

  public NewContactsActivity_ViewBinding(NewContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewContactsActivity_ViewBinding(NewContactsActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.daoru_lian = Utils.findRequiredViewAsType(source, R.id.daoru_lian, "field 'daoru_lian'", Button.class);
  }

  @Override
  public void unbind() {
    NewContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.et_mobile = null;
    target.daoru_lian = null;
  }
}
