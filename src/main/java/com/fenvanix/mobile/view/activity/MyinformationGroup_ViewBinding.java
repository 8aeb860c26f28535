/*
 * Links seven view fields of MyinformationGroup to views looked up by id under a root view, and
 * clears them again in unbind. Building it from the activity alone uses the window's decor view as
 * the root. Each lookup is required and checked against the field's class, except
 * callPhoneDisview, which is taken as a plain View. No listeners are attached, so unbind only
 * nulls the fields.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class MyinformationGroup_ViewBinding implements Unbinder {
  private MyinformationGroup target;

  public MyinformationGroup_ViewBinding(MyinformationGroup target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyinformationGroup_ViewBinding(MyinformationGroup target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    // This field is looked up without a type check, so any view with this id is accepted.
    target.callPhoneDisview = Utils.findRequiredView(source, R.id.call_phone_disview, "field 'callPhoneDisview'");
    target.callPhoneListview = Utils.findRequiredViewAsType(source, R.id.call_phone_listview, "field 'callPhoneListview'", ListView.class);
    target.callPhoneLayout = Utils.findRequiredViewAsType(source, R.id.call_phone_layout, "field 'callPhoneLayout'", LinearLayout.class);
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
  }

  @Override
  public void unbind() {
    MyinformationGroup target = this.target;
    // The binding can be cleared only once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is set back to null here, so the activity keeps no
    // references to these views.
    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.callPhoneDisview = null;
    target.callPhoneListview = null;
    target.callPhoneLayout = null;
    target.weakPromptToast = null;
  }
}
