/*
 * Wires the views of a Password2Fragment's layout into its fields and later clears them. The
 * constructor looks up each view by id in the given root view and assigns it with the expected
 * type. unbind() drops the fragment reference first and then nulls each field, so it may run only
 * once per binding.
 */
package com.fenvanix.mobile.view.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class Password2Fragment_ViewBinding implements Unbinder {
  private Password2Fragment target;

  public Password2Fragment_ViewBinding(Password2Fragment target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.xinxitijiao = Utils.findRequiredViewAsType(source, R.id.xinxitijiao, "field 'xinxitijiao'", Button.class);
    target.edtmyname = Utils.findRequiredViewAsType(source, R.id.edtmyname, "field 'edtmyname'", EditText.class);
    target.edtemail = Utils.findRequiredViewAsType(source, R.id.edtemail, "field 'edtemail'", EditText.class);
    target.emailPhone = Utils.findRequiredViewAsType(source, R.id.emailPhone, "field 'emailPhone'", TextView.class);
    // titleText is looked up under the id tv_chosed_country, not an id matching its name. A
    // missing id or a view of another type fails here, when binding, rather than at first use.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_chosed_country, "field 'titleText'", TextView.class);
    target.trueName = Utils.findRequiredViewAsType(source, R.id.trueName, "field 'trueName'", TextView.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.imgEye, "field 'imgEye'", ImageView.class);
    target.imgCloseTwo = Utils.findRequiredViewAsType(source, R.id.imgCloseTwo, "field 'imgCloseTwo'", ImageView.class);
    target.imgEye2 = Utils.findRequiredViewAsType(source, R.id.imgEye2, "field 'imgEye2'", ImageView.class);
    target.imgCloseTwo2 = Utils.findRequiredViewAsType(source, R.id.imgCloseTwo2, "field 'imgCloseTwo2'", ImageView.class);
  }

  @Override
  public void unbind() {
    Password2Fragment target = this.target;
    // A second unbind() finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.xinxitijiao = null;
    target.edtmyname = null;
    target.edtemail = null;
    target.emailPhone = null;
    target.titleText = null;
    target.trueName = null;
    target.imgEye = null;
    target.imgCloseTwo = null;
    target.imgEye2 = null;
    target.imgCloseTwo2 = null;
  }
}
