/*
 * Binds LoginNewActivity's layout views into its fields with ButterKnife. It also wires two
 * debounced click handlers: the login button calls btnLogin and the openDrop image calls
 * clickedShowHistory. The constructor looks up each view by id under one root view, and a view
 * that is missing or of the wrong type makes ButterKnife throw IllegalStateException, naming the
 * field in the message. unbind nulls every field, detaches both listeners and clears target, so a
 * second unbind throws. The activity should read bound fields only after construction and before
 * unbind.
 */
package com.fenvanix.mobile.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind and serves as the "already
   * cleared" guard.
   */
  private LoginNewActivity target;

  /**
   * Login button, kept so unbind can remove the listener attached to it.
   */
  private View view7f09099d;

  /**
   * openDrop image, kept for the same reason as the login button view.
   */
  private View view7f090b52;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout; the content view must already be set or the required lookups throw.
   */
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.loginAuto = Utils.findRequiredViewAsType(source, R.id.login_auto, "field 'loginAuto'", CheckBox.class);
    target.rememberMima = Utils.findRequiredViewAsType(source, R.id.login_remember_psw, "field 'rememberMima'", CheckBox.class);
    target.ll_yinsi = Utils.findRequiredViewAsType(source, R.id.ll_yinsi, "field 'll_yinsi'", LinearLayout.class);
    // Looked up once as a plain View and then cast, because this one view feeds both a field and a
    // click listener; the description names both, so an error points to the right binding.
    View view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'btnLogin'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view7f09099d = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // post, so a fast double tap calls btnLogin once; the anonymous listener also holds a
    // reference to target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnLogin();
      }
    });
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'etGroupName'", EditText.class);
    target.settingUrl = Utils.findRequiredViewAsType(source, R.id.login_setting_url, "field 'settingUrl'", ImageView.class);
    target.imgCountry = Utils.findRequiredViewAsType(source, R.id.imgCountry, "field 'imgCountry'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The gray and red underline views are bound as plain View with no cast, so the layout may use
    // any view type for them.
    target.viewOneGray = Utils.findRequiredView(source, R.id.viewOneGray, "field 'viewOneGray'");
    target.viewOneRed = Utils.findRequiredView(source, R.id.viewOneRed, "field 'viewOneRed'");
    target.tvErrorOne = Utils.findRequiredViewAsType(source, R.id.tvErrorOne, "field 'tvErrorOne'", TextView.class);
    target.viewTwoGray = Utils.findRequiredView(source, R.id.viewTwoGray, "field 'viewTwoGray'");
    target.viewTwoRed = Utils.findRequiredView(source, R.id.viewTwoRed, "field 'viewTwoRed'");
    target.tvErrorTwo = Utils.findRequiredViewAsType(source, R.id.tvErrorTwo, "field 'tvErrorTwo'", TextView.class);
    target.tvMobileLogin = Utils.findRequiredViewAsType(source, R.id.tvMobileLogin, "field 'tvMobileLogin'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.imgWx, "field 'imgWx'", ImageView.class);
    target.tvPassName = Utils.findRequiredViewAsType(source, R.id.tvPassName, "field 'tvPassName'", TextView.class);
    target.llUsername = Utils.findRequiredViewAsType(source, R.id.llUsername, "field 'llUsername'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.imgClearOne = Utils.findRequiredViewAsType(source, R.id.imgClearOne, "field 'imgClearOne'", ImageView.class);
    // Same pattern as the login button: one lookup serves both the openDrop field and its
    // clickedShowHistory listener.
    View view2 = Utils.findRequiredView(source, R.id.openDrop, "field 'openDrop' and method 'clickedShowHistory'");
    target.openDrop = Utils.castView(view2, R.id.openDrop, "field 'openDrop'", ImageView.class);
    view7f090b52 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickedShowHistory();
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.imgClearOnePhone = Utils.findRequiredViewAsType(source, R.id.imgClearOnePhone, "field 'imgClearOnePhone'", ImageView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    // tvPassword is typed as EditText and bound to id login_passswd; field and id names differ, so
    // a rename on either side must keep this pair matched.
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.login_passswd, "field 'tvPassword'", EditText.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.imgEye, "field 'imgEye'", ImageView.class);
    target.imgCloseTwo = Utils.findRequiredViewAsType(source, R.id.imgCloseTwo, "field 'imgCloseTwo'", ImageView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.imgCloseTwoCode = Utils.findRequiredViewAsType(source, R.id.imgCloseTwoCode, "field 'imgCloseTwoCode'", ImageView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.llPasswordMobile = Utils.findRequiredViewAsType(source, R.id.llPasswordMobile, "field 'llPasswordMobile'", LinearLayout.class);
    target.etPasswordMobile = Utils.findRequiredViewAsType(source, R.id.etPasswordMobile, "field 'etPasswordMobile'", EditText.class);
    target.imgEyeMobile = Utils.findRequiredViewAsType(source, R.id.imgEyeMobile, "field 'imgEyeMobile'", ImageView.class);
    target.imgCloseMobile = Utils.findRequiredViewAsType(source, R.id.imgCloseMobile, "field 'imgCloseMobile'", ImageView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    target.imgCheck2 = Utils.findRequiredViewAsType(source, R.id.imgCheck2, "field 'imgCheck2'", ImageView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.rlGyy = Utils.findRequiredViewAsType(source, R.id.rlGyy, "field 'rlGyy'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.imgDown, "field 'imgDown'", ImageView.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.llCountry, "field 'llCountry'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvLoginCode = Utils.findRequiredViewAsType(source, R.id.tvLoginCode, "field 'tvLoginCode'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second unbind fails loudly here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field reads null, so activity code that runs later must not
    // touch these views.
    target.linearlayout = null;
    target.loginAuto = null;
    target.rememberMima = null;
    target.ll_yinsi = null;
    target.loginBtn = null;
    target.etGroupName = null;
    target.settingUrl = null;
    target.imgCountry = null;
    target.tvCountry = null;
    target.tvName = null;
    target.viewOneGray = null;
    target.viewOneRed = null;
    target.tvErrorOne = null;
    target.viewTwoGray = null;
    target.viewTwoRed = null;
    target.tvErrorTwo = null;
    target.tvMobileLogin = null;
    target.tvForgetPassword = null;
    target.imgWx = null;
    target.tvPassName = null;
    target.llUsername = null;
    target.etName = null;
    target.imgClearOne = null;
    target.openDrop = null;
    target.llPhone = null;
    target.etPhone = null;
    target.imgClearOnePhone = null;
    target.llPassword = null;
    target.tvPassword = null;
    target.imgEye = null;
    target.imgCloseTwo = null;
    target.llCode = null;
    target.etCode = null;
    target.imgCloseTwoCode = null;
    target.tvGetCode = null;
    target.llPasswordMobile = null;
    target.etPasswordMobile = null;
    target.imgEyeMobile = null;
    target.imgCloseMobile = null;
    target.imgCheck = null;
    target.imgCheck2 = null;
    target.tvCheck = null;
    target.rlGyy = null;
    target.tvNum = null;
    target.imgDown = null;
    target.llCountry = null;
    target.tvBack = null;
    target.tvLoginCode = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view7f09099d.setOnClickListener(null);
    view7f09099d = null;
    view7f090b52.setOnClickListener(null);
    view7f090b52 = null;
  }
}
