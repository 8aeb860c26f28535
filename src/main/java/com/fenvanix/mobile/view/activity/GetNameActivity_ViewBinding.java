/*
 * Binds GetNameActivity's five view fields by id under a root view, and nulls them on unbind. The
 * one-argument form takes the window's decor view as the root, so the layout must be set before it
 * runs. Each lookup throws when its id is missing or the view found there has another type.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.MDrawLineView;

public class GetNameActivity_ViewBinding implements Unbinder {
  private GetNameActivity target;

  public GetNameActivity_ViewBinding(GetNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetNameActivity_ViewBinding(GetNameActivity target, View source) {
    this.target = target;

    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.clearName = Utils.findRequiredViewAsType(source, R.id.clear_name, "field 'clearName'", TextView.class);
    target.drawname = Utils.findRequiredViewAsType(source, R.id.drawname, "field 'drawname'", MDrawLineView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.saveName = Utils.findRequiredViewAsType(source, R.id.save_name, "field 'saveName'", TextView.class);
  }

  @Override
  public void unbind() {
    GetNameActivity target = this.target;
    // unbind can run once; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.clearName = null;
    target.drawname = null;
    target.btnCancel = null;
    target.saveName = null;
  }
}
