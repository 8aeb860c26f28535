/*
 * Links nine view fields of Myinformation to views found by id under a root view, and sets them
 * back to null in unbind. When only the activity is given, its window decor view is the root. The
 * ids match the ones MyinformationGroup binds, plus a loading layout and a menu_foot layout, so
 * both activities expect layouts that contain these ids. Each lookup is required, and all but
 * callPhoneDisview are checked against the field's class. No listeners are attached.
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

public class Myinformation_ViewBinding implements Unbinder {
  private Myinformation target;

  public Myinformation_ViewBinding(Myinformation target) {
    this(target, target.getWindow().getDecorView());
  }

  public Myinformation_ViewBinding(Myinformation target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    // Taken as a plain View, with no class check.
    target.callPhoneDisview = Utils.findRequiredView(source, R.id.call_phone_disview, "field 'callPhoneDisview'");
    target.callPhoneListview = Utils.findRequiredViewAsType(source, R.id.call_phone_listview, "field 'callPhoneListview'", ListView.class);
    target.callPhoneLayout = Utils.findRequiredViewAsType(source, R.id.call_phone_layout, "field 'callPhoneLayout'", LinearLayout.class);
    // The loading layout and menu_foot are the two views that this binding has and the
    // MyinformationGroup binding lacks.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.beau_info_loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.menu_foot = Utils.findRequiredViewAsType(source, R.id.menu_foot, "field 'menu_foot'", LinearLayout.class);
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
  }

  @Override
  public void unbind() {
    Myinformation target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.callPhoneDisview = null;
    target.callPhoneListview = null;
    target.callPhoneLayout = null;
    target.loadingLayout = null;
    target.menu_foot = null;
    target.weakPromptToast = null;
  }
}
