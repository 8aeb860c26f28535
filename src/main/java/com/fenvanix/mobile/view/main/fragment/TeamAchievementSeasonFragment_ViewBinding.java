/*
 * Connects the fragment's eight view fields to views in an inflated layout. The constructor finds
 * each id in source with Utils.findRequiredViewAsType, which throws if a view is missing or has
 * another type, and keeps the fragment as target. unbind sets every field and target back to null.
 * target serves as the bound flag, so unbind may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class TeamAchievementSeasonFragment_ViewBinding implements Unbinder {
    private TeamAchievementSeasonFragment target;

    public TeamAchievementSeasonFragment_ViewBinding(TeamAchievementSeasonFragment target, View source) {
        this.target = target;

        // Each quoted field name is used in the error message when that lookup fails.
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
        TeamAchievementSeasonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call, even after this one, fails the
        // check above.
        this.target = null;

        // Setting the fields to null drops the fragment's references to this view hierarchy, while
        // the fragment object itself lives on.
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
