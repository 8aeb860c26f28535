/*
 * Binds the eight labels and progress bars of the fragment's layout into the fragment's fields,
 * and later clears them. The constructor looks each id up under the given root view with
 * ButterKnife's required lookup, which throws if a view is absent or of another type. unbind hands
 * the fields back as null and can run only once.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class TeamAchievementYearFragment_ViewBinding implements Unbinder {
    private TeamAchievementYearFragment target;

    /**
     * source must be the inflated root that holds every listed id. The quoted field names are used
     * only in the exception message when a lookup fails.
     */
    public TeamAchievementYearFragment_ViewBinding(TeamAchievementYearFragment target, View source) {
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
        // this.target is cleared before the fields, so a second unbind finds null and throws
        // instead of silently repeating.
        TeamAchievementYearFragment target = this.target;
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
