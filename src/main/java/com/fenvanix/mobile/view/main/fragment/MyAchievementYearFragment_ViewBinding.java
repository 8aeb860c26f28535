/*
 * Assigns the achievement and receivables widgets of MyAchievementYearFragment from its inflated
 * layout, and clears them again on request. The constructor resolves each id under source and
 * writes the typed view into the matching fragment field. unbind may be called only once; it first
 * forgets the fragment, then sets each of the eight fields back to null.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class MyAchievementYearFragment_ViewBinding implements Unbinder {
  private MyAchievementYearFragment target;

  /**
   * Each lookup throws an IllegalStateException naming the field when the id is absent or the view
   * has another class. This ties the class to a layout that defines all eight ids.
   */
  public MyAchievementYearFragment_ViewBinding(MyAchievementYearFragment target, View source) {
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
    MyAchievementYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated unbind hits the check above and throws.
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
