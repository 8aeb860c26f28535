/*
 * ButterKnife.bind finds this class by its name for TeamAchievementMonthFragment; the constructor
 * fills the fragment's eight view fields from the root view, and unbind nulls them, so the
 * fragment reaches its views only between those two calls.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

/**
 * Binds the views of TeamAchievementMonthFragment by id and clears them on unbind.
 */
public class TeamAchievementMonthFragment_ViewBinding implements Unbinder
{
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private TeamAchievementMonthFragment target;

    public TeamAchievementMonthFragment_ViewBinding(TeamAchievementMonthFragment target, View source)
    {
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
        TeamAchievementMonthFragment target = this.target;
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
