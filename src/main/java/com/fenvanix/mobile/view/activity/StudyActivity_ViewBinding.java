/*
 * Finds the title bar, the two badge text views and the new-function layout in StudyActivity's
 * view tree and assigns them to its fields, failing if any required id is missing or has the wrong
 * type. unbind nulls those fields and throws if called a second time.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  public StudyActivity_ViewBinding(StudyActivity target) {
    // Searches from the window's decor view when no root view is supplied.
    this(target, target.getWindow().getDecorView());
  }

  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.linearnew = Utils.findRequiredViewAsType(source, R.id.linearnew, "field 'linearnew'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudyActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.linearnew = null;
  }
}
