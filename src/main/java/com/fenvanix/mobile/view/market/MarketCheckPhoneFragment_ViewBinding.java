/*
 * Wires MarketCheckPhoneFragment's annotated fields to views looked up by id, and routes the check
 * button to onClickChect and the back button to onClickFinish. unbind clears the fields and
 * detaches both click listeners. A missing id or a wrong view type fails at bind time.
 */
package com.fenvanix.mobile.view.market;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class MarketCheckPhoneFragment_ViewBinding implements Unbinder {
  private MarketCheckPhoneFragment target;

  /**
   * The two stored views exist only so that unbind can detach their listeners.
   */
  private View view7f0800da;

  private View view7f0800d9;

  public MarketCheckPhoneFragment_ViewBinding(final MarketCheckPhoneFragment target,
      View source) {
    this.target = target;

    View view;
    target.market_tv_phone_name = Utils.findRequiredViewAsType(source, R.id.market_tv_phone_name, "field 'market_tv_phone_name'", TextView.class);
    target.market_tv_phone_number = Utils.findRequiredViewAsType(source, R.id.market_tv_phone_number, "field 'market_tv_phone_number'", TextView.class);
    // One lookup serves both the market_btn_check field and its click handler, and the cast checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.market_btn_check, "field 'market_btn_check' and method 'onClickChect'");
    target.market_btn_check = Utils.castView(view, R.id.market_btn_check, "field 'market_btn_check'", Button.class);
    view7f0800da = view;
    // Debouncing drops rapid repeat taps, so a double tap does not send two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChect();
      }
    });
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    // The back button is bound only for its click, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.market_btn_back, "method 'onClickFinish'");
    view7f0800d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
  }

  @Override
  public void unbind() {
    MarketCheckPhoneFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.market_tv_phone_name = null;
    target.market_tv_phone_number = null;
    target.market_btn_check = null;
    target.headerbar = null;

    view7f0800da.setOnClickListener(null);
    view7f0800da = null;
    view7f0800d9.setOnClickListener(null);
    view7f0800d9 = null;
  }
}
