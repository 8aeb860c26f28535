/*
 * Wires ScheduleMainFragment's views from a root view. The constructor finds each required view by
 * id, casts ten of them into the fragment's fields and gives nine of them a debounced click
 * listener that forwards to the fragment. Three call clickToday, clickNew and clickNews; six share
 * onClick and pass the clicked view so it can tell them apart by id. The views with listeners are
 * also kept here so unbind can detach them, and unbind may run only once.
 */
package com.fenvanix.mobile.view.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class ScheduleMainFragment_ViewBinding implements Unbinder {
  private ScheduleMainFragment target;

  /**
   * Views that carry a listener; add_new and the other click-only ids have no fragment field, so
   * unbind can reach them only through these references.
   */
  private View todayClickView;
  private View clickShowLayoutView;
  private View addNewView;
  private View newTaskEventLayoutView;
  private View anotherScheduleView;
  private View tvNewEventView;
  private View tvNewTaskView;
  private View scheduleListAllView;
  private View imageViewScheduleRiliView;

  /**
   * Utils.findRequiredView throws when an id is missing from source and puts the quoted
   * description in its message, so the layout must contain every id used here.
   */
  public ScheduleMainFragment_ViewBinding(final ScheduleMainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgScheduleTaday, "field 'imgScheduleTaday' and method 'clickToday'");
    // One lookup serves both the field and the listener; castView checks that the view is an
    // ImageView.
    target.imgScheduleTaday = Utils.castView(view, R.id.imgScheduleTaday, "field 'imgScheduleTaday'", ImageView.class);
    todayClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToday();
      }
    });
    // Field-only bindings: these views get no listener.
    target.iv_popup_window_back = Utils.findRequiredViewAsType(source, R.id.iv_popup_window_back, "field 'iv_popup_window_back'", ImageView.class);
    target.rl_popup_window = Utils.findRequiredViewAsType(source, R.id.rl_popup_window, "field 'rl_popup_window'", RelativeLayout.class);
    target.textVeiwNodata = Utils.findRequiredViewAsType(source, R.id.textVeiwNodata, "field 'textVeiwNodata'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clickShowLayout, "field 'clickShowLayout' and method 'onClick'");
    target.clickShowLayout = Utils.castView(view, R.id.clickShowLayout, "field 'clickShowLayout'", LinearLayout.class);
    clickShowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onClick needs because six views share it.
        target.onClick(p0);
      }
    });
    target.linearscheduleLayuout = Utils.findRequiredViewAsType(source, R.id.linearscheduleLayuout, "field 'linearscheduleLayuout'", LinearLayout.class);
    target.linearScheduleLayoutList = Utils.findRequiredViewAsType(source, R.id.linearScheduleLayoutList, "field 'linearScheduleLayoutList'", RelativeLayout.class);
    target.popupLineLayout = Utils.findRequiredViewAsType(source, R.id.popupLineLayout, "field 'popupLineLayout'", RelativeLayout.class);
    target.inageViewSmart = Utils.findRequiredViewAsType(source, R.id.inageViewSmart, "field 'inageViewSmart'", ImageView.class);
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.add_new, "method 'clickNew'");
    addNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.newTaskEventLayout, "method 'clickNews'");
    newTaskEventLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNews();
      }
    });
    // anotherSchedule, tvNewEvent, tvNewTask, scheduleListAll and imageViewScheduleRili all route
    // to onClick, like clickShowLayout.
    view = Utils.findRequiredView(source, R.id.anotherSchedule, "method 'onClick'");
    anotherScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewEvent, "method 'onClick'");
    tvNewEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewTask, "method 'onClick'");
    tvNewTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scheduleListAll, "method 'onClick'");
    scheduleListAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewScheduleRili, "method 'onClick'");
    imageViewScheduleRiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second call hits the null check and throws.
    ScheduleMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment holds no bound views after unbinding.
    target.imgScheduleTaday = null;
    target.iv_popup_window_back = null;
    target.rl_popup_window = null;
    target.textVeiwNodata = null;
    target.textViewTitle = null;
    target.clickShowLayout = null;
    target.linearscheduleLayuout = null;
    target.linearScheduleLayoutList = null;
    target.popupLineLayout = null;
    target.inageViewSmart = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the fragment.
    todayClickView.setOnClickListener(null);
    todayClickView = null;
    clickShowLayoutView.setOnClickListener(null);
    clickShowLayoutView = null;
    addNewView.setOnClickListener(null);
    addNewView = null;
    newTaskEventLayoutView.setOnClickListener(null);
    newTaskEventLayoutView = null;
    anotherScheduleView.setOnClickListener(null);
    anotherScheduleView = null;
    tvNewEventView.setOnClickListener(null);
    tvNewEventView = null;
    tvNewTaskView.setOnClickListener(null);
    tvNewTaskView = null;
    scheduleListAllView.setOnClickListener(null);
    scheduleListAllView = null;
    imageViewScheduleRiliView.setOnClickListener(null);
    imageViewScheduleRiliView = null;
  }
}
