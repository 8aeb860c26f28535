/*
 * Connects the views of an EventListActivity layout to the activity's fields, and later lets them
 * go. The constructor looks up each view by resource id inside the given source view and casts it
 * to the field's type. unbind then sets every field back to null. unbind works once per binding,
 * after the constructor has run.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class EventListActivity_ViewBinding implements Unbinder {
  private EventListActivity target;

  public EventListActivity_ViewBinding(EventListActivity target, View source) {
    this.target = target;

    // Each lookup throws at once when the id is missing from the source view or has another view
    // type. The message string names the field in that error.
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.pprovalViewpager = Utils.findRequiredViewAsType(source, R.id.pprovalViewpager, "field 'pprovalViewpager'", ViewPager.class);
    target.now = Utils.findRequiredViewAsType(source, R.id.now, "field 'now'", TextView.class);
    target.begin = Utils.findRequiredViewAsType(source, R.id.begin, "field 'begin'", TextView.class);
    target.furture = Utils.findRequiredViewAsType(source, R.id.furture, "field 'furture'", TextView.class);
    target.layoutFrameClick = Utils.findRequiredViewAsType(source, R.id.layoutFrameClick, "field 'layoutFrameClick'", LinearLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second unbind call therefore reaches the null check and throws instead of clearing twice.
    EventListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_num_tz = null;
    target.message_num_99 = null;
    target.pprovalViewpager = null;
    target.now = null;
    target.begin = null;
    target.furture = null;
    target.layoutFrameClick = null;
    target.headerbar = null;
  }
}
