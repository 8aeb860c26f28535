/*
 * Binds the fields of a ScheduleMainServiceFragment to views found by id inside a source view, and
 * wires click handlers on five of those views so that they call the fragment's clickToday or
 * onClick methods. The constructor does all lookups at once: Butterknife's required lookups fail
 * if an id is missing, and a cast fails if the view has the wrong type. Each view that gets a
 * listener is also kept in a field of this binding, so unbind can detach every listener and clear
 * every field of the fragment. unbind works once; a second call throws.
 */
package com.fenvanix.mobile.view.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.SwipeCalendarView;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ScheduleMainServiceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private ScheduleMainServiceFragment target;

  /**
   * Views with listeners are kept here so unbind can remove the listeners. For scheduleListAll,
   * imageViewScheduleRili and btn_view_today these fields are the only references, because the
   * fragment has no field for them.
   */
  private View boundImgScheduleTaday;

  private View boundClickShowLayout;

  private View boundScheduleListAll;

  private View boundImageViewScheduleRili;

  private View boundBtnViewToday;

  public ScheduleMainServiceFragment_ViewBinding(final ScheduleMainServiceFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener.
    View view;
    // The string argument only names the field in the error raised when the id is missing or the
    // view has another type.
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", LinearLayout.class);
    target.schedule_date = Utils.findRequiredViewAsType(source, R.id.schedule_date, "field 'schedule_date'", TextView.class);
    target.no_schedule = Utils.findRequiredViewAsType(source, R.id.no_schedule, "field 'no_schedule'", LinearLayout.class);
    target.tvNoteTip = Utils.findRequiredViewAsType(source, R.id.tvNoteTip, "field 'tvNoteTip'", TextView.class);
    target.mSwipeCalendarView = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'mSwipeCalendarView'", SwipeCalendarView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.add_new = Utils.findRequiredViewAsType(source, R.id.add_new, "field 'add_new'", TextView.class);
    target.no_image = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'no_image'", ImageView.class);
    target.addBtnImg = Utils.findRequiredViewAsType(source, R.id.addBtnImg, "field 'addBtnImg'", ImageView.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listCustom = Utils.findRequiredViewAsType(source, R.id.listCustom, "field 'listCustom'", ListView.class);
    target.linearscheduleLayuout = Utils.findRequiredViewAsType(source, R.id.linearscheduleLayuout, "field 'linearscheduleLayuout'", LinearLayout.class);
    target.linearScheduleLayoutList = Utils.findRequiredViewAsType(source, R.id.linearScheduleLayoutList, "field 'linearScheduleLayoutList'", RelativeLayout.class);
    target.popupLineLayout = Utils.findRequiredViewAsType(source, R.id.popupLineLayout, "field 'popupLineLayout'", RelativeLayout.class);
    target.inageViewSmart = Utils.findRequiredViewAsType(source, R.id.inageViewSmart, "field 'inageViewSmart'", ImageView.class);
    // The view is found as a plain View first, so the same instance can be cast into the field and
    // also stored for its listener.
    view = Utils.findRequiredView(source, R.id.imgScheduleTaday, "field 'imgScheduleTaday' and method 'clickToday'");
    target.imgScheduleTaday = Utils.castView(view, R.id.imgScheduleTaday, "field 'imgScheduleTaday'", ImageView.class);
    boundImgScheduleTaday = view;
    // Butterknife's debouncing listener ignores further clicks until the reset it posts to the
    // main thread has run, so a quick double tap reaches clickToday only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToday();
      }
    });
    target.iv_popup_window_back = Utils.findRequiredViewAsType(source, R.id.iv_popup_window_back, "field 'iv_popup_window_back'", ImageView.class);
    target.rl_popup_window = Utils.findRequiredViewAsType(source, R.id.rl_popup_window, "field 'rl_popup_window'", RelativeLayout.class);
    target.textVeiwNodata = Utils.findRequiredViewAsType(source, R.id.textVeiwNodata, "field 'textVeiwNodata'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // The clicked view is passed on, so onClick can tell clickShowLayout, scheduleListAll and
    // imageViewScheduleRili apart by their ids.
    view = Utils.findRequiredView(source, R.id.clickShowLayout, "field 'clickShowLayout' and method 'onClick'");
    target.clickShowLayout = Utils.castView(view, R.id.clickShowLayout, "field 'clickShowLayout'", LinearLayout.class);
    boundClickShowLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only to a method and has no field, so the fragment sees it only as the p0
    // argument of onClick.
    view = Utils.findRequiredView(source, R.id.scheduleListAll, "method 'onClick'");
    boundScheduleListAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewScheduleRili, "method 'onClick'");
    boundImageViewScheduleRili = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_view_today and imgScheduleTaday both lead to clickToday.
    view = Utils.findRequiredView(source, R.id.btn_view_today, "method 'clickToday'");
    boundBtnViewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToday();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleMainServiceFragment target = this.target;
    // Makes a second unbind fail loudly instead of working on a fragment that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views that belong to a destroyed view
    // hierarchy.
    target.weakPromptToast = null;
    target.mListView = null;
    target.tv2 = null;
    target.schedule_date = null;
    target.no_schedule = null;
    target.tvNoteTip = null;
    target.mSwipeCalendarView = null;
    target.headerbar = null;
    target.add_new = null;
    target.no_image = null;
    target.addBtnImg = null;
    target.message_num_tz = null;
    target.refreshLayout = null;
    target.listCustom = null;
    target.linearscheduleLayuout = null;
    target.linearScheduleLayoutList = null;
    target.popupLineLayout = null;
    target.inageViewSmart = null;
    target.imgScheduleTaday = null;
    target.iv_popup_window_back = null;
    target.rl_popup_window = null;
    target.textVeiwNodata = null;
    target.textViewTitle = null;
    target.clickShowLayout = null;

    // The anonymous listeners capture the fragment, so detaching them stops clicks from reaching
    // it after unbind. The fields are cleared afterwards so this binding also lets go of the
    // views.
    boundImgScheduleTaday.setOnClickListener(null);
    boundImgScheduleTaday = null;
    boundClickShowLayout.setOnClickListener(null);
    boundClickShowLayout = null;
    boundScheduleListAll.setOnClickListener(null);
    boundScheduleListAll = null;
    boundImageViewScheduleRili.setOnClickListener(null);
    boundImageViewScheduleRili = null;
    boundBtnViewToday.setOnClickListener(null);
    boundBtnViewToday = null;
  }
}
