/*
 * Binds MarketActivityInfoFragment's fields to views in its inflated layout and wires two button
 * clicks. The constructor looks up each view by id, assigns it to the matching fragment field, and
 * attaches debouncing listeners that call onClickVerification and onClickQrCode. unbind reverses
 * this by nulling the fields and removing both listeners. It may be called only once per binding.
 */
package com.fenvanix.mobile.view.market;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class MarketActivityInfoFragment_ViewBinding implements Unbinder {
  private MarketActivityInfoFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewVerification;

  private View viewQrCode;

  @UiThread
  public MarketActivityInfoFragment_ViewBinding(MarketActivityInfoFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws, and the message names the field.
    target.market_et_phonenumber = Utils.findRequiredViewAsType(source, R.id.market_et_phonenumber, "field 'market_et_phonenumber'", TextView.class);
    target.tvWho = Utils.findRequiredViewAsType(source, R.id.market_tv_won, "field 'tvWho'", TextView.class);
    target.shangyiwei = Utils.findRequiredViewAsType(source, R.id.shangyiwei, "field 'shangyiwei'", TextView.class);
    target.market_tv_reqnum = Utils.findRequiredViewAsType(source, R.id.market_tv_reqnum, "field 'market_tv_reqnum'", TextView.class);
    target.market_tv_has_pq = Utils.findRequiredViewAsType(source, R.id.market_tv_has_pq, "field 'market_tv_has_pq'", TextView.class);
    // One lookup serves both the button field and the click handler; the listener is attached to
    // this same view.
    View view = Utils.findRequiredView(source, R.id.market_btn_verification, "field 'market_btn_verification' and method 'onClickVerification'");
    target.market_btn_verification = (Button) Utils.castView(view, R.id.market_btn_verification, "field 'market_btn_verification'", Button.class);
    viewVerification = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one burst of clicks starts one
    // verification.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerification();
      }
    });
    view = Utils.findRequiredView(source, R.id.market_btn_qrcode, "field 'market_btn_qrcode' and method 'onClickQrCode'");
    target.market_btn_qrcode = (Button) Utils.castView(view, R.id.market_btn_qrcode, "field 'market_btn_qrcode'", Button.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQrCode();
      }
    });
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.list_shangyiwei = Utils.findRequiredViewAsType(source, R.id.lllllsssii, "field 'list_shangyiwei'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketActivityInfoFragment target = this.target;
    // target is the guard against a second unbind; it is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.market_et_phonenumber = null;
    target.tvWho = null;
    target.shangyiwei = null;
    target.market_tv_reqnum = null;
    target.market_tv_has_pq = null;
    target.market_btn_verification = null;
    target.market_btn_qrcode = null;
    target.headerbar = null;
    target.list_shangyiwei = null;

    // Removing the listeners stops the views from keeping references to the fragment through the
    // handlers.
    viewVerification.setOnClickListener(null);
    viewVerification = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
  }
}
