/*
 * Connects the reset-password screen's widgets to the activity's fields and later clears them, in
 * the Butter Knife binder pattern. One constructor takes the window's decor view as the search
 * root and delegates to the other. That one looks up each id under the root and writes the result
 * into the matching field on the target. The activity's layout must already be in place, since a
 * required lookup that finds nothing throws. unbind nulls the same fields and may run only once
 * per binding.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; unbind sets it to null, which is also how a
   * repeated unbind is detected.
   */
  private ResetPasswordActivity target;

  /**
   * Uses the whole window as the lookup root, so this form fits an activity whose layout is
   * already attached to its window.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id raises an exception naming the field from the
   * quoted description. The typed lookups also fail when the view found is not of the given class.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.imgEyeOldPassword = Utils.findRequiredViewAsType(source, R.id.imgEyeOldPassword, "field 'imgEyeOldPassword'", ImageView.class);
    target.imgCloseOldPassword = Utils.findRequiredViewAsType(source, R.id.imgCloseOldPassword, "field 'imgCloseOldPassword'", ImageView.class);
    target.tvHintOldPassword = Utils.findRequiredViewAsType(source, R.id.tvHintOldPassword, "field 'tvHintOldPassword'", TextView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.imgEyeNewPassword = Utils.findRequiredViewAsType(source, R.id.imgEyeNewPassword, "field 'imgEyeNewPassword'", ImageView.class);
    target.imgCloseNewPassword = Utils.findRequiredViewAsType(source, R.id.imgCloseNewPassword, "field 'imgCloseNewPassword'", ImageView.class);
    target.tvHintNewPassword = Utils.findRequiredViewAsType(source, R.id.tvHintNewPassword, "field 'tvHintNewPassword'", TextView.class);
    target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'", EditText.class);
    target.imgEyeNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.imgEyeNewPasswordAgain, "field 'imgEyeNewPasswordAgain'", ImageView.class);
    target.imgCloseNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.imgCloseNewPasswordAgain, "field 'imgCloseNewPasswordAgain'", ImageView.class);
    target.tvHintNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.tvHintNewPasswordAgain, "field 'tvHintNewPasswordAgain'", TextView.class);
    // The nine colored bars are bound as plain View, so no type check is made and any widget class
    // at these ids is accepted.
    target.viewOldGray = Utils.findRequiredView(source, R.id.viewOldGray, "field 'viewOldGray'");
    target.viewOldBlue = Utils.findRequiredView(source, R.id.viewOldBlue, "field 'viewOldBlue'");
    target.viewOldRed = Utils.findRequiredView(source, R.id.viewOldRed, "field 'viewOldRed'");
    target.viewPassWordGray = Utils.findRequiredView(source, R.id.viewPassWordGray, "field 'viewPassWordGray'");
    target.viewPassWordBlue = Utils.findRequiredView(source, R.id.viewPassWordBlue, "field 'viewPassWordBlue'");
    target.viewPassWordRed = Utils.findRequiredView(source, R.id.viewPassWordRed, "field 'viewPassWordRed'");
    target.viewAgainGray = Utils.findRequiredView(source, R.id.viewAgainGray, "field 'viewAgainGray'");
    target.viewAgainBlue = Utils.findRequiredView(source, R.id.viewAgainBlue, "field 'viewAgainBlue'");
    target.viewAgainRed = Utils.findRequiredView(source, R.id.viewAgainRed, "field 'viewAgainRed'");
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second call finds target already null and throws, so each binding instance is cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree, so the views are not
    // kept reachable through the activity after unbinding.
    target.headerbar = null;
    target.tvRule = null;
    target.etOldPassword = null;
    target.imgEyeOldPassword = null;
    target.imgCloseOldPassword = null;
    target.tvHintOldPassword = null;
    target.etNewPassword = null;
    target.imgEyeNewPassword = null;
    target.imgCloseNewPassword = null;
    target.tvHintNewPassword = null;
    target.etNewPasswordAgain = null;
    target.imgEyeNewPasswordAgain = null;
    target.imgCloseNewPasswordAgain = null;
    target.tvHintNewPasswordAgain = null;
    target.viewOldGray = null;
    target.viewOldBlue = null;
    target.viewOldRed = null;
    target.viewPassWordGray = null;
    target.viewPassWordBlue = null;
    target.viewPassWordRed = null;
    target.viewAgainGray = null;
    target.viewAgainBlue = null;
    target.viewAgainRed = null;
    target.btnOk = null;
  }
}
