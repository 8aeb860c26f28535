/*
 * Connects a ManagerFragment to its layout by looking up about three dozen views by id and
 * assigning them to the fragment's fields. Nine of those views also get a debounced click
 * listener, and every one forwards to the single method onViewClicked with the clicked view. The
 * binding keeps its own references to those nine views so unbind can detach their listeners after
 * clearing the fragment's fields. A binding is used once: construct it with the fragment and its
 * root view, then call unbind exactly once when the view goes away.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.fragment.NoScrollViewPager;
import com.fenvanix.mobile.weight.SavingNoNetworkToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class ManagerFragment_ViewBinding implements Unbinder {
  private ManagerFragment target;

  /**
   * These nine fields hold only the views that received listeners. They are the ones unbind must
   * call setOnClickListener(null) on. A view that is only looked up, such as homeTabGroup, needs
   * no entry here.
   */
  private View llNewTaskView;

  private View llNewEventView;

  private View llApprovalPendingView;

  private View llSalesFunnelView;

  private View rbThisMonthView;

  private View rbThisSeasonView;

  private View rbThisYearView;

  private View tvMyEventMoreView;

  private View tvMyRecordsMoreView;

  /**
   * Lookups run in source order and each one throws on a missing id or a wrong view type. If one
   * throws, the lookups after it never run, and the listeners attached before it stay in place.
   */
  public ManagerFragment_ViewBinding(final ManagerFragment target, View source) {
    this.target = target;

    View view;
    target.messageNumTz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'messageNumTz'", TextView.class);
    target.messageNum99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'messageNum99'", TextView.class);
    // For a view that is both a field and a click target, the view is found once as a plain View.
    // It is then cast for the field and kept uncast for the listener, so the same object serves
    // both uses.
    view = Utils.findRequiredView(source, R.id.ll_new_task, "field 'llNewTask' and method 'onViewClicked'");
    target.llNewTask = Utils.castView(view, R.id.ll_new_task, "field 'llNewTask'", LinearLayout.class);
    llNewTaskView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed. A quick double tap on "new task" therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view p0 to onViewClicked. That method must tell the
        // nine sources apart by the view's id, so a new clickable view needs a matching case
        // there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_event, "field 'llNewEvent' and method 'onViewClicked'");
    target.llNewEvent = Utils.castView(view, R.id.ll_new_event, "field 'llNewEvent'", LinearLayout.class);
    llNewEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_approval_pending, "field 'llApprovalPending' and method 'onViewClicked'");
    target.llApprovalPending = Utils.castView(view, R.id.ll_approval_pending, "field 'llApprovalPending'", LinearLayout.class);
    llApprovalPendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sales_funnel, "field 'llSalesFunnel' and method 'onViewClicked'");
    target.llSalesFunnel = Utils.castView(view, R.id.ll_sales_funnel, "field 'llSalesFunnel'", LinearLayout.class);
    llSalesFunnelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three period radio buttons are also routed through onViewClicked by a plain click
    // listener. A click on one of them reaches the fragment the same way as a click on a layout
    // row.
    view = Utils.findRequiredView(source, R.id.rb_this_month, "field 'rbThisMonth' and method 'onViewClicked'");
    target.rbThisMonth = Utils.castView(view, R.id.rb_this_month, "field 'rbThisMonth'", RadioButton.class);
    rbThisMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_this_season, "field 'rbThisSeason' and method 'onViewClicked'");
    target.rbThisSeason = Utils.castView(view, R.id.rb_this_season, "field 'rbThisSeason'", RadioButton.class);
    rbThisSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_this_year, "field 'rbThisYear' and method 'onViewClicked'");
    target.rbThisYear = Utils.castView(view, R.id.rb_this_year, "field 'rbThisYear'", RadioButton.class);
    rbThisYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeTabGroup and vpSales are bound only as fields with no listener, so any reaction to their
    // changes must be set up by the fragment itself.
    target.homeTabGroup = Utils.findRequiredViewAsType(source, R.id.home_tab_group, "field 'homeTabGroup'", RadioGroup.class);
    target.vpSales = Utils.findRequiredViewAsType(source, R.id.vp_sales, "field 'vpSales'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_my_event_more, "field 'tvMyEventMore' and method 'onViewClicked'");
    target.tvMyEventMore = Utils.castView(view, R.id.tv_my_event_more, "field 'tvMyEventMore'", TextView.class);
    tvMyEventMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyEventNull = Utils.findRequiredViewAsType(source, R.id.tv_my_event_null, "field 'tvMyEventNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_records_more, "field 'tvMyRecordsMore' and method 'onViewClicked'");
    target.tvMyRecordsMore = Utils.castView(view, R.id.tv_my_records_more, "field 'tvMyRecordsMore'", TextView.class);
    tvMyRecordsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyRecordNull = Utils.findRequiredViewAsType(source, R.id.tv_my_record_null, "field 'tvMyRecordNull'", TextView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", FrameLayout.class);
    target.lvMyEvent = Utils.findRequiredViewAsType(source, R.id.lv_my_event, "field 'lvMyEvent'", ListView.class);
    target.lvMyRecords = Utils.findRequiredViewAsType(source, R.id.lv_my_records, "field 'lvMyRecords'", ListView.class);
    target.svManager = Utils.findRequiredViewAsType(source, R.id.sv_manager, "field 'svManager'", ScrollView.class);
    target.flManagerRefresh = Utils.findRequiredViewAsType(source, R.id.fl_manager_refresh, "field 'flManagerRefresh'", PtrClassicFrameLayout.class);
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
    target.tvTeamAchi = Utils.findRequiredViewAsType(source, R.id.tv_team_achi, "field 'tvTeamAchi'", TextView.class);
    target.tvApprovalNumTz = Utils.findRequiredViewAsType(source, R.id.tv_approval_num_tz, "field 'tvApprovalNumTz'", TextView.class);
    target.tvApprovalNum99 = Utils.findRequiredViewAsType(source, R.id.tv_approval_num_99, "field 'tvApprovalNum99'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.ivNewTask = Utils.findRequiredViewAsType(source, R.id.iv_new_task, "field 'ivNewTask'", ImageView.class);
    target.ivNewEvent = Utils.findRequiredViewAsType(source, R.id.iv_new_event, "field 'ivNewEvent'", ImageView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.tvAchievementTitle = Utils.findRequiredViewAsType(source, R.id.tv_achievement_title, "field 'tvAchievementTitle'", TextView.class);
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
    target.pbAchievement = Utils.findRequiredViewAsType(source, R.id.pb_achievement, "field 'pbAchievement'", ProgressBar.class);
    target.tvAchievementDifference = Utils.findRequiredViewAsType(source, R.id.tv_achievement_difference, "field 'tvAchievementDifference'", TextView.class);
    target.tvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'tvPaymentTitle'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.pbPayment = Utils.findRequiredViewAsType(source, R.id.pb_payment, "field 'pbPayment'", ProgressBar.class);
    target.tvPaymentDifference = Utils.findRequiredViewAsType(source, R.id.tv_payment_difference, "field 'tvPaymentDifference'", TextView.class);
    target.ivCeoLoading = Utils.findRequiredViewAsType(source, R.id.iv_ceo_loading, "field 'ivCeoLoading'", ImageView.class);
    // savingDraft is the last lookup. If the constructor reaches this line, every field in the
    // fragment that this binding covers has been assigned.
    target.savingDraft = Utils.findRequiredViewAsType(source, R.id.saving_draft, "field 'savingDraft'", SavingNoNetworkToast.class);
  }

  /**
   * Clears the fragment's view fields and detaches the listeners so neither the fragment nor the
   * binding keeps views alive after the layout is gone.
   */
  @Override
  public void unbind() {
    ManagerFragment target = this.target;
    // Calling unbind a second time throws here. The first call has already set target to null, so
    // any repeated teardown path must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set back to null in the same order they were bound. Any fragment code that runs
    // after unbind must expect these fields to be null.
    target.messageNumTz = null;
    target.messageNum99 = null;
    target.llNewTask = null;
    target.llNewEvent = null;
    target.llApprovalPending = null;
    target.llSalesFunnel = null;
    target.rbThisMonth = null;
    target.rbThisSeason = null;
    target.rbThisYear = null;
    target.homeTabGroup = null;
    target.vpSales = null;
    target.tvMyEventMore = null;
    target.tvMyEventNull = null;
    target.tvMyRecordsMore = null;
    target.tvMyRecordNull = null;
    target.tishi = null;
    target.lvMyEvent = null;
    target.lvMyRecords = null;
    target.svManager = null;
    target.flManagerRefresh = null;
    target.llTopContainer = null;
    target.tvTeamAchi = null;
    target.tvApprovalNumTz = null;
    target.tvApprovalNum99 = null;
    target.tvTop = null;
    target.ivNewTask = null;
    target.ivNewEvent = null;
    target.headerbar = null;
    target.tvAchievementTitle = null;
    target.tvAchievement = null;
    target.pbAchievement = null;
    target.tvAchievementDifference = null;
    target.tvPaymentTitle = null;
    target.tvPayment = null;
    target.pbPayment = null;
    target.tvPaymentDifference = null;
    target.ivCeoLoading = null;
    target.savingDraft = null;

    // Each saved view drops its listener and is then forgotten. The anonymous listeners capture
    // the fragment, so leaving them attached would keep the fragment reachable through the views.
    llNewTaskView.setOnClickListener(null);
    llNewTaskView = null;
    llNewEventView.setOnClickListener(null);
    llNewEventView = null;
    llApprovalPendingView.setOnClickListener(null);
    llApprovalPendingView = null;
    llSalesFunnelView.setOnClickListener(null);
    llSalesFunnelView = null;
    rbThisMonthView.setOnClickListener(null);
    rbThisMonthView = null;
    rbThisSeasonView.setOnClickListener(null);
    rbThisSeasonView = null;
    rbThisYearView.setOnClickListener(null);
    rbThisYearView = null;
    tvMyEventMoreView.setOnClickListener(null);
    tvMyEventMoreView = null;
    tvMyRecordsMoreView.setOnClickListener(null);
    tvMyRecordsMoreView = null;
  }
}
