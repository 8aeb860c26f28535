/*
 * Binds the views of a PasswordFragment's layout to its fields and routes taps on the done button
 * to the fragment's clickDone(). The constructor fetches each view from the root by id and casts
 * it to the field's type. unbind() later nulls those fields and detaches the click listener, and
 * throws if called a second time.
 */
package com.fenvanix.mobile.view.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ClearEditText;

public class PasswordFragment_ViewBinding implements Unbinder {
  private PasswordFragment target;

  /**
   * Kept only so unbind() can remove the click listener set on it; the other views need no such
   * handle.
   */
  private View doneButtonView;

  public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
    this.target = target;

    View done_button1Local;
    // The view is fetched untyped first so that one reference can both be cast into btn_done and
    // receive the listener.
    done_button1Local = Utils.findRequiredView(source, R.id.test_done, "field 'btn_done' and method 'clickDone'");
    target.btn_done = Utils.castView(done_button1Local, R.id.test_done, "field 'btn_done'", Button.class);
    doneButtonView = done_button1Local;
    // The debouncing listener ignores taps that arrive before an earlier one has been handled, so
    // a quick double tap does not run clickDone() twice.
    done_button1Local.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDone();
      }
    });
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'dialogLayout'", FrameLayout.class);
    target.countryState = Utils.findRequiredViewAsType(source, R.id.countryState, "field 'countryState'", TextView.class);
    target.et_test_phone = Utils.findRequiredViewAsType(source, R.id.test_et1, "field 'et_test_phone'", ClearEditText.class);
    target.edt_yanzheng = Utils.findRequiredViewAsType(source, R.id.edt_yanzheng, "field 'edt_yanzheng'", EditText.class);
    target.btn_tijiao = Utils.findRequiredViewAsType(source, R.id.tijiao, "field 'btn_tijiao'", Button.class);
    target.tiyanMakeBt = Utils.findRequiredViewAsType(source, R.id.tiyan_make_bt, "field 'tiyanMakeBt'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.imgDown, "field 'imgDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    PasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_done = null;
    target.dialogLayout = null;
    target.countryState = null;
    target.et_test_phone = null;
    target.edt_yanzheng = null;
    target.btn_tijiao = null;
    target.tiyanMakeBt = null;
    target.llCode = null;
    target.tvNum = null;
    target.imgDown = null;

    // Removing the listener drops its hold on the fragment, which the anonymous class captured
    // through the final target parameter.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
