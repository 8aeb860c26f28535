/*
 * Wires the salesman fragment to its layout. The constructor resolves every required view by
 * resource id, type-checks it against the field's declared class and assigns it, and attaches
 * debounced click listeners to fourteen of those views. Three handlers are used: the menu icon
 * calls onClickSlide, the notice icon calls onClickRight, and the other twelve pass the clicked
 * view to onViewClicked. Alongside the fragment fields, the binding keeps its own reference to
 * each clickable view. unbind is allowed once; it nulls all fragment fields and then removes each
 * listener through those references.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.fragment.NoScrollViewPager;
import com.fenvanix.mobile.weight.SavingNoNetworkToast;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class SalesmanFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats a null value as proof that the
   * bindings were already cleared.
   */
  private SalesmanFragment target;

  /**
   * One reference per view that received a listener, fourteen in all. Each is used only by unbind
   * to detach that listener and is then dropped.
   */
  private View ivMenuClick;
  private View sousuoKuangClick;
  private View ivNoticeClick;
  private View llNewTaskClick;
  private View llNewEventClick;
  private View llNewContactClick;
  private View llNewCustomerClick;
  private View rbThisMonthClick;
  private View rbThisSeasonClick;
  private View rbThisYearClick;
  private View tvMyTasksMoreClick;
  private View tvMyEventMoreClick;
  private View tvMyRecordsMoreClick;
  private View tishiClick;

  public SalesmanFragment_ViewBinding(SalesmanFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so a single lookup feeds both the typed field and the
    // listener registration.
    View view;
    // If iv_menu is missing from source, findRequiredView throws with this description in its
    // message and construction stops.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClickSlide'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuClick = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before doClick runs. This handler
    // takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSlide();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_salesman_search, "field 'sousuoKuang' and method 'onViewClicked'");
    target.sousuoKuang = Utils.castView(view, R.id.rl_salesman_search, "field 'sousuoKuang'", RelativeLayout.class);
    sousuoKuangClick = view;
    // The search area shares onViewClicked with eleven other views, so that method receives the
    // view itself as its only clue to which one was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onClickRight'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Like the menu handler, onClickRight takes no argument and is attached to this one icon
        // only.
        target.onClickRight();
      }
    });
    // The two badge text views are bound without listeners and act as plain display fields.
    target.messageNumTz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'messageNumTz'", TextView.class);
    target.messageNum99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'messageNum99'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_task, "field 'llNewTask' and method 'onViewClicked'");
    target.llNewTask = Utils.castView(view, R.id.ll_new_task, "field 'llNewTask'", LinearLayout.class);
    llNewTaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_event, "field 'llNewEvent' and method 'onViewClicked'");
    target.llNewEvent = Utils.castView(view, R.id.ll_new_event, "field 'llNewEvent'", LinearLayout.class);
    llNewEventClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_contact, "field 'llNewContact' and method 'onViewClicked'");
    target.llNewContact = Utils.castView(view, R.id.ll_new_contact, "field 'llNewContact'", LinearLayout.class);
    llNewContactClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_customer, "field 'llNewCustomer' and method 'onViewClicked'");
    target.llNewCustomer = Utils.castView(view, R.id.ll_new_customer, "field 'llNewCustomer'", LinearLayout.class);
    llNewCustomerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click listener on a radio button does not replace its checked-state toggling. The
    // RadioGroup bound below still tracks the selection, and onViewClicked runs in addition to it.
    view = Utils.findRequiredView(source, R.id.rb_this_month, "field 'rbThisMonth' and method 'onViewClicked'");
    target.rbThisMonth = Utils.castView(view, R.id.rb_this_month, "field 'rbThisMonth'", RadioButton.class);
    rbThisMonthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_this_season, "field 'rbThisSeason' and method 'onViewClicked'");
    target.rbThisSeason = Utils.castView(view, R.id.rb_this_season, "field 'rbThisSeason'", RadioButton.class);
    rbThisSeasonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_this_year, "field 'rbThisYear' and method 'onViewClicked'");
    target.rbThisYear = Utils.castView(view, R.id.rb_this_year, "field 'rbThisYear'", RadioButton.class);
    rbThisYearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeTabGroup = Utils.findRequiredViewAsType(source, R.id.home_tab_group, "field 'homeTabGroup'", RadioGroup.class);
    // Bound by its custom class, so the layout must declare this id as NoScrollViewPager or a
    // subclass, or the cast fails with a state error.
    target.vpSales = Utils.findRequiredViewAsType(source, R.id.vp_sales, "field 'vpSales'", NoScrollViewPager.class);
    // Each of the three list sections pairs a clickable "more" label with a text view that is
    // bound separately without a listener.
    view = Utils.findRequiredView(source, R.id.tv_my_tasks_more, "field 'tvMyTasksMore' and method 'onViewClicked'");
    target.tvMyTasksMore = Utils.castView(view, R.id.tv_my_tasks_more, "field 'tvMyTasksMore'", TextView.class);
    tvMyTasksMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyTasksNull = Utils.findRequiredViewAsType(source, R.id.tv_my_tasks_null, "field 'tvMyTasksNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_event_more, "field 'tvMyEventMore' and method 'onViewClicked'");
    target.tvMyEventMore = Utils.castView(view, R.id.tv_my_event_more, "field 'tvMyEventMore'", TextView.class);
    tvMyEventMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyEventNull = Utils.findRequiredViewAsType(source, R.id.tv_my_event_null, "field 'tvMyEventNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_records_more, "field 'tvMyRecordsMore' and method 'onViewClicked'");
    target.tvMyRecordsMore = Utils.castView(view, R.id.tv_my_records_more, "field 'tvMyRecordsMore'", TextView.class);
    tvMyRecordsMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyRecordNull = Utils.findRequiredViewAsType(source, R.id.tv_my_record_null, "field 'tvMyRecordNull'", TextView.class);
    // tishi is the last view given a listener; every binding after it is a plain typed lookup.
    view = Utils.findRequiredView(source, R.id.tishi, "field 'tishi' and method 'onViewClicked'");
    target.tishi = Utils.castView(view, R.id.tishi, "field 'tishi'", FrameLayout.class);
    tishiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvMyTasks = Utils.findRequiredViewAsType(source, R.id.lv_my_tasks, "field 'lvMyTasks'", ListView.class);
    target.lvMyEvents = Utils.findRequiredViewAsType(source, R.id.lv_my_events, "field 'lvMyEvents'", ListView.class);
    target.lvMyRecords = Utils.findRequiredViewAsType(source, R.id.lv_my_records, "field 'lvMyRecords'", ListView.class);
    // WeakPromptToast, PtrClassicFrameLayout and the other project widgets below are looked up the
    // same way as platform views; only their declared types differ.
    target.toastUpdate = Utils.findRequiredViewAsType(source, R.id.toast_update, "field 'toastUpdate'", WeakPromptToast.class);
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", PtrClassicFrameLayout.class);
    target.svSalesman = Utils.findRequiredViewAsType(source, R.id.sv_salesman, "field 'svSalesman'", ScrollView.class);
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
    target.ivNewContact = Utils.findRequiredViewAsType(source, R.id.iv_new_contact, "field 'ivNewContact'", ImageView.class);
    target.ivNewCustomer = Utils.findRequiredViewAsType(source, R.id.iv_new_customer, "field 'ivNewCustomer'", ImageView.class);
    target.ivNewTask = Utils.findRequiredViewAsType(source, R.id.iv_new_task, "field 'ivNewTask'", ImageView.class);
    target.ivNewEvent = Utils.findRequiredViewAsType(source, R.id.iv_new_event, "field 'ivNewEvent'", ImageView.class);
    // As in the other binding, headerbar is assigned without a listener.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.tvAchievementTitle = Utils.findRequiredViewAsType(source, R.id.tv_achievement_title, "field 'tvAchievementTitle'", TextView.class);
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
    target.pbAchievement = Utils.findRequiredViewAsType(source, R.id.pb_achievement, "field 'pbAchievement'", ProgressBar.class);
    target.tvAchievementDifference = Utils.findRequiredViewAsType(source, R.id.tv_achievement_difference, "field 'tvAchievementDifference'", TextView.class);
    target.tvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'tvPaymentTitle'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.pbPayment = Utils.findRequiredViewAsType(source, R.id.pb_payment, "field 'pbPayment'", ProgressBar.class);
    target.tvPaymentDifference = Utils.findRequiredViewAsType(source, R.id.tv_payment_difference, "field 'tvPaymentDifference'", TextView.class);
    target.ivSalesmanLoading = Utils.findRequiredViewAsType(source, R.id.iv_salesman_loading, "field 'ivSalesmanLoading'", ImageView.class);
    // A missing or mistyped view anywhere in this constructor throws before it returns. The fields
    // and listeners set up to that point stay on the fragment, and no binding object exists
    // through which unbind could clear them.
    target.savingDraft = Utils.findRequiredViewAsType(source, R.id.saving_draft, "field 'savingDraft'", SavingNoNetworkToast.class);
  }

  @Override
  public void unbind() {
    // The local copy lets unbind keep working on the fragment after the field is cleared. The
    // field must be cleared first so that a repeat call throws.
    SalesmanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing follows the constructor's binding order. After this point, fragment code that
    // touches these fields sees null.
    target.ivMenu = null;
    target.sousuoKuang = null;
    target.ivNotice = null;
    target.messageNumTz = null;
    target.messageNum99 = null;
    target.llNewTask = null;
    target.llNewEvent = null;
    target.llNewContact = null;
    target.llNewCustomer = null;
    target.rbThisMonth = null;
    target.rbThisSeason = null;
    target.rbThisYear = null;
    target.homeTabGroup = null;
    target.vpSales = null;
    target.tvMyTasksMore = null;
    target.tvMyTasksNull = null;
    target.tvMyEventMore = null;
    target.tvMyEventNull = null;
    target.tvMyRecordsMore = null;
    target.tvMyRecordNull = null;
    target.tishi = null;
    target.lvMyTasks = null;
    target.lvMyEvents = null;
    target.lvMyRecords = null;
    target.toastUpdate = null;
    target.flRefresh = null;
    target.svSalesman = null;
    target.llTopContainer = null;
    target.ivNewContact = null;
    target.ivNewCustomer = null;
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
    target.ivSalesmanLoading = null;
    target.savingDraft = null;

    // Each anonymous listener captured the constructor's target parameter rather than the field,
    // so removing it is what breaks the views' hold on the fragment. Nulling the stored view then
    // drops the binding's own reference.
    ivMenuClick.setOnClickListener(null);
    ivMenuClick = null;
    sousuoKuangClick.setOnClickListener(null);
    sousuoKuangClick = null;
    ivNoticeClick.setOnClickListener(null);
    ivNoticeClick = null;
    llNewTaskClick.setOnClickListener(null);
    llNewTaskClick = null;
    llNewEventClick.setOnClickListener(null);
    llNewEventClick = null;
    llNewContactClick.setOnClickListener(null);
    llNewContactClick = null;
    llNewCustomerClick.setOnClickListener(null);
    llNewCustomerClick = null;
    rbThisMonthClick.setOnClickListener(null);
    rbThisMonthClick = null;
    rbThisSeasonClick.setOnClickListener(null);
    rbThisSeasonClick = null;
    rbThisYearClick.setOnClickListener(null);
    rbThisYearClick = null;
    tvMyTasksMoreClick.setOnClickListener(null);
    tvMyTasksMoreClick = null;
    tvMyEventMoreClick.setOnClickListener(null);
    tvMyEventMoreClick = null;
    tvMyRecordsMoreClick.setOnClickListener(null);
    tvMyRecordsMoreClick = null;
    // tishiClick is the last of the fourteen, so the removals cover exactly the views that were
    // given listeners in the constructor.
    tishiClick.setOnClickListener(null);
    tishiClick = null;
  }
}
