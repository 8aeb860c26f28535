/*
 * Binds the views of a RegisterActivity to its fields by looking up each id under a source view.
 * It also routes clicks on three views (imgBack, btnSubmit and workNumber) to the activity's
 * onClick through debouncing listeners. The constructor fills the fields and installs the
 * listeners, and unbind() undoes both. unbind() can succeed only once, because it nulls target
 * first and any later call throws.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings have already been released.
   */
  private RegisterActivity target;

  /**
   * Holds the imgBack view only so that unbind() can remove its click listener.
   */
  private View view7f0906cb;

  /**
   * Holds the btnSubmit view for listener removal in unbind().
   */
  private View view7f0901d1;

  /**
   * Holds the workNumber view, which gets a listener but no activity field, so this is the only
   * reference unbind() can use to detach it.
   */
  private View view7f091304;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * window.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails when the id is absent or has the wrong type, and the description
   * string names the field or method in that error.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0906cb = view;
    // The debouncing listener ignores a rapid repeat click, which keeps onClick from running twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so the activity must tell the sources apart
        // by the view passed in.
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputJob = Utils.findRequiredViewAsType(source, R.id.inputJob, "field 'inputJob'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", EditText.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNameTip = Utils.findRequiredViewAsType(source, R.id.tvNameTip, "field 'tvNameTip'", TextView.class);
    target.tvEmailTip = Utils.findRequiredViewAsType(source, R.id.tvEmailTip, "field 'tvEmailTip'", TextView.class);
    target.tvCompanyTip = Utils.findRequiredViewAsType(source, R.id.tvCompanyTip, "field 'tvCompanyTip'", TextView.class);
    target.tvZhiweiTip = Utils.findRequiredViewAsType(source, R.id.tvZhiweiTip, "field 'tvZhiweiTip'", TextView.class);
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tvPhoneTip, "field 'tvPhoneTip'", TextView.class);
    target.tvNumberTip = Utils.findRequiredViewAsType(source, R.id.tvNumberTip, "field 'tvNumberTip'", TextView.class);
    target.tvLanguageTip = Utils.findRequiredViewAsType(source, R.id.tvLanguageTip, "field 'tvLanguageTip'", TextView.class);
    target.tvContryTip = Utils.findRequiredViewAsType(source, R.id.tvContryTip, "field 'tvContryTip'", TextView.class);
    target.tvProvanceTip = Utils.findRequiredViewAsType(source, R.id.tvProvanceTip, "field 'tvProvanceTip'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    // Only a click method is bound here, so the view is looked up but never assigned to a field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.workNumber, "method 'onClick'");
    view7f091304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() call lands here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a reentrant or repeated unbind() sees null and
    // throws.
    this.target = null;

    target.imgBack = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.btnSubmit = null;
    target.inputJob = null;
    target.country = null;
    target.province = null;
    target.tvTitle = null;
    target.tvNameTip = null;
    target.tvEmailTip = null;
    target.tvCompanyTip = null;
    target.tvZhiweiTip = null;
    target.tvPhoneTip = null;
    target.tvNumberTip = null;
    target.tvLanguageTip = null;
    target.tvContryTip = null;
    target.tvProvanceTip = null;
    target.headerbar = null;

    // Listeners are removed through the saved view references rather than the activity fields,
    // because those fields were nulled just above.
    view7f0906cb.setOnClickListener(null);
    view7f0906cb = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f091304.setOnClickListener(null);
    view7f091304 = null;
  }
}
