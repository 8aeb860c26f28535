/*
 * Binds the eight views that Step2Fragment reads through its @BindView fields, and clears them
 * again. The constructor looks up each id under the source view and throws if one is missing or of
 * the wrong class. unbind nulls the same fields and can run only once.
 */
package com.fenvanix.mobile.view.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class Step2Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its being null is how a repeated unbind is detected.
   */
  private Step2Fragment target;

  /**
   * source is the root searched for every id, so it must contain all eight views, since each
   * lookup is required.
   */
  public Step2Fragment_ViewBinding(Step2Fragment target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.xinxitijiao = Utils.findRequiredViewAsType(source, R.id.xinxitijiao, "field 'xinxitijiao'", Button.class);
    target.edtmyname = Utils.findRequiredViewAsType(source, R.id.edtmyname, "field 'edtmyname'", EditText.class);
    target.edtemail = Utils.findRequiredViewAsType(source, R.id.edtemail, "field 'edtemail'", EditText.class);
    target.edtname = Utils.findRequiredViewAsType(source, R.id.edtname, "field 'edtname'", EditText.class);
    target.emailPhone = Utils.findRequiredViewAsType(source, R.id.emailPhone, "field 'emailPhone'", TextView.class);
    target.trueName = Utils.findRequiredViewAsType(source, R.id.trueName, "field 'trueName'", TextView.class);
    target.TrueconpanyName = Utils.findRequiredViewAsType(source, R.id.TrueconpanyName, "field 'TrueconpanyName'", TextView.class);
  }

  @Override
  public void unbind() {
    Step2Fragment target = this.target;
    // A second unbind throws here rather than nulling the fields of an already-released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.xinxitijiao = null;
    target.edtmyname = null;
    target.edtemail = null;
    target.edtname = null;
    target.emailPhone = null;
    target.trueName = null;
    target.TrueconpanyName = null;
  }
}
