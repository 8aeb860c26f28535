/*
 * Connects MyAchievementMonthFragment's eight view fields to their views: the constructor looks
 * each id up under the given root and assigns it, and unbind clears them again. An instance serves
 * one bind and at most one unbind, since unbind drops its reference to the fragment.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class MyAchievementMonthFragment_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by the first unbind; a null here marks the bindings as
   * already released.
   */
  private MyAchievementMonthFragment target;

  /**
   * Each lookup is required: a missing id or a view of another type makes
   * Utils.findRequiredViewAsType throw, and the quoted field name goes into that error message.
   */
  public MyAchievementMonthFragment_ViewBinding(MyAchievementMonthFragment target, View source) {
    this.target = target;

    target.tvAchievementTitle = Utils.findRequiredViewAsType(source, R.id.tv_achievement_title, "field 'tvAchievementTitle'", TextView.class);
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
    target.pbAchievement = Utils.findRequiredViewAsType(source, R.id.pb_achievement, "field 'pbAchievement'", ProgressBar.class);
    target.tvAchievementDifference = Utils.findRequiredViewAsType(source, R.id.tv_achievement_difference, "field 'tvAchievementDifference'", TextView.class);
    target.tvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'tvPaymentTitle'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.pbPayment = Utils.findRequiredViewAsType(source, R.id.pb_payment, "field 'pbPayment'", ProgressBar.class);
    target.tvPaymentDifference = Utils.findRequiredViewAsType(source, R.id.tv_payment_difference, "field 'tvPaymentDifference'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAchievementMonthFragment target = this.target;
    // A second unbind throws instead of passing silently; the reference is cleared before the
    // fields so the check holds from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAchievementTitle = null;
    target.tvAchievement = null;
    target.pbAchievement = null;
    target.tvAchievementDifference = null;
    target.tvPaymentTitle = null;
    target.tvPayment = null;
    target.pbPayment = null;
    target.tvPaymentDifference = null;
  }
}
