/*
 * Binds this fragment's views into its fields and wires the done button's click to the fragment's
 * clickDone. The constructor resolves every id under the given source view and throws if one is
 * missing or of the wrong class. The done button is also kept here, so that unbind can remove its
 * click listener after nulling the fragment's fields. unbind must run only once; repeating it
 * throws.
 */
package com.fenvanix.mobile.view.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class Step1Fragment_ViewBinding implements Unbinder {
  private Step1Fragment target;

  /**
   * The done button, retained only so unbind can detach its listener; the fragment's own btn_done
   * field is nulled separately.
   */
  private View doneView;

  public Step1Fragment_ViewBinding(final Step1Fragment target, View source) {
    this.target = target;

    target.tiyanInformationText = Utils.findRequiredViewAsType(source, R.id.tiyan_information_text, "field 'tiyanInformationText'", TextView.class);
    View view;
    // Looked up once as a plain View and then cast, so one reference serves both the typed field
    // and the listener setup; the description names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.test_done, "field 'btn_done' and method 'clickDone'");
    target.btn_done = Utils.castView(view, R.id.test_done, "field 'btn_done'", Button.class);
    doneView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after an accepted
    // one, so a fast double tap calls clickDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDone();
      }
    });
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.areaLayout, "field 'areaLayout'", RelativeLayout.class);
    target.editText_countryNum = Utils.findRequiredViewAsType(source, R.id.edt_chosed_country_num, "field 'editText_countryNum'", EditText.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'dialogLayout'", FrameLayout.class);
    target.countryState = Utils.findRequiredViewAsType(source, R.id.countryState, "field 'countryState'", TextView.class);
    target.tv_countryName = Utils.findRequiredViewAsType(source, R.id.tv_chosed_country, "field 'tv_countryName'", TextView.class);
    target.et_test_phone = Utils.findRequiredViewAsType(source, R.id.test_et1, "field 'et_test_phone'", EditText.class);
    target.edt_yanzheng = Utils.findRequiredViewAsType(source, R.id.edt_yanzheng, "field 'edt_yanzheng'", EditText.class);
    target.btn_tijiao = Utils.findRequiredViewAsType(source, R.id.tijiao, "field 'btn_tijiao'", Button.class);
    target.tiyanMakeBt = Utils.findRequiredViewAsType(source, R.id.tiyan_make_bt, "field 'tiyanMakeBt'", TextView.class);
  }

  @Override
  public void unbind() {
    Step1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiyanInformationText = null;
    target.btn_done = null;
    target.areaLayout = null;
    target.editText_countryNum = null;
    target.lineText = null;
    target.dialogLayout = null;
    target.countryState = null;
    target.tv_countryName = null;
    target.et_test_phone = null;
    target.edt_yanzheng = null;
    target.btn_tijiao = null;
    target.tiyanMakeBt = null;

    // Removing the listener releases the anonymous class that holds the final target, so the
    // fragment is no longer reachable from the view after unbind.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
