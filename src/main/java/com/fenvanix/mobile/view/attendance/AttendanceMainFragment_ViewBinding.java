/*
 * Connects an AttendanceMainFragment to its inflated layout. The constructor looks up each view by
 * resource id under source and stores it in the matching fragment field. It also wires four
 * clickable views to fragment handler methods, keeping those views in fields so unbind can detach
 * them. unbind then nulls the fragment fields and removes the listeners, and it works only once
 * per instance. The constructor needs the layout to exist already, since every lookup is required
 * and fails if its id is absent or the view has another type.
 */
package com.fenvanix.mobile.view.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.fancybuttons.FancyButton;

public class AttendanceMainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private AttendanceMainFragment target;

  /**
   * Kept only so unbind can clear the listener set on this view; the other three click-view fields
   * follow the same pattern.
   */
  private View indexselectClickView;
  private View checkInClickView;
  private View outClickView;
  private View locationClickView;

  public AttendanceMainFragment_ViewBinding(final AttendanceMainFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from source. A layout that drops an id therefore fails here at bind time rather than
    // later through a null field.
    target.attendance_timeImg = Utils.findRequiredViewAsType(source, R.id.attendance_timeImg, "field 'attendance_timeImg'", ImageView.class);
    target.attendance_locationImg = Utils.findRequiredViewAsType(source, R.id.attendance_locationImg, "field 'attendance_locationImg'", ImageView.class);
    target.attendance_qt_timeImg = Utils.findRequiredViewAsType(source, R.id.attendance_qt_timeImg, "field 'attendance_qt_timeImg'", ImageView.class);
    target.attendance_qt_locationImg = Utils.findRequiredViewAsType(source, R.id.attendance_qt_locationImg, "field 'attendance_qt_locationImg'", ImageView.class);
    // Looked up once into the shared local view and then cast, so the same View both fills the
    // field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.indexselect, "field 'indexselect' and method 'onClickIndex'");
    target.indexselect = Utils.castView(view, R.id.indexselect, "field 'indexselect'", RelativeLayout.class);
    indexselectClickView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls onClickIndex once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndex();
      }
    });
    // Here the field name differs from the id: title reads R.id.textView1, and alllayout below
    // reads R.id.container.
    target.title = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'title'", TextView.class);
    target.attendance_title = Utils.findRequiredViewAsType(source, R.id.attendance_title, "field 'attendance_title'", TextView.class);
    target.attendance_time = Utils.findRequiredViewAsType(source, R.id.attendance_time, "field 'attendance_time'", TextView.class);
    target.attendance_location = Utils.findRequiredViewAsType(source, R.id.attendance_location, "field 'attendance_location'", TextView.class);
    target.attendance_qt_title = Utils.findRequiredViewAsType(source, R.id.attendance_qt_title, "field 'attendance_qt_title'", TextView.class);
    target.attendance_qt_time = Utils.findRequiredViewAsType(source, R.id.attendance_qt_time, "field 'attendance_qt_time'", TextView.class);
    target.attendance_qt_location = Utils.findRequiredViewAsType(source, R.id.attendance_qt_location, "field 'attendance_qt_location'", TextView.class);
    target.attendance_now = Utils.findRequiredViewAsType(source, R.id.attendance_now, "field 'attendance_now'", TextView.class);
    // btn_checkIn gets no listener; the check-in click goes to the separate attendance_qd_check_
    // view bound next.
    target.btn_checkIn = Utils.findRequiredViewAsType(source, R.id.attendance_qd_check, "field 'btn_checkIn'", FancyButton.class);
    view = Utils.findRequiredView(source, R.id.attendance_qd_check_, "field 'attendance_qd_check_' and method 'onClickCheckIn'");
    target.attendance_qd_check_ = Utils.castView(view, R.id.attendance_qd_check_, "field 'attendance_qd_check_'", ImageView.class);
    checkInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.attendance_qd_out_, "field 'attendance_qd_out_' and method 'onClickOut'");
    target.attendance_qd_out_ = Utils.castView(view, R.id.attendance_qd_out_, "field 'attendance_qd_out_'", ImageView.class);
    outClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.attendance_qd_location_, "field 'attendance_qd_location_' and method 'onClickLoc'");
    target.attendance_qd_location_ = Utils.castView(view, R.id.attendance_qd_location_, "field 'attendance_qd_location_'", ImageView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoc();
      }
    });
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.alllayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'alllayout'", LinearLayout.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    AttendanceMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call stops at the check above.
    this.target = null;

    // Nulling the view fields lets the fragment live on without holding its old view hierarchy.
    target.attendance_timeImg = null;
    target.attendance_locationImg = null;
    target.attendance_qt_timeImg = null;
    target.attendance_qt_locationImg = null;
    target.indexselect = null;
    target.title = null;
    target.attendance_title = null;
    target.attendance_time = null;
    target.attendance_location = null;
    target.attendance_qt_title = null;
    target.attendance_qt_time = null;
    target.attendance_qt_location = null;
    target.attendance_now = null;
    target.btn_checkIn = null;
    target.attendance_qd_check_ = null;
    target.attendance_qd_out_ = null;
    target.attendance_qd_location_ = null;
    target.headerbar = null;
    target.alllayout = null;
    target.imageView3 = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer point back at the fragment.
    indexselectClickView.setOnClickListener(null);
    indexselectClickView = null;
    checkInClickView.setOnClickListener(null);
    checkInClickView = null;
    outClickView.setOnClickListener(null);
    outClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
  }
}
