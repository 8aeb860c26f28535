/*
 * Connects the twelve @BindView fields of NewFunctionActivity to views under a root view, and
 * clears them again in unbind. It attaches no click listeners, because the activity sets its own
 * row listeners in code, so unbind leaves those listeners in place. A second unbind call throws.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewFunctionActivity_ViewBinding implements Unbinder {
  private NewFunctionActivity target;

  public NewFunctionActivity_ViewBinding(NewFunctionActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewFunctionActivity_ViewBinding(NewFunctionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view is not the requested type, so a
    // layout missing any of these ids fails when binding.
    target.function970 = Utils.findRequiredViewAsType(source, R.id.function970, "field 'function970'", RelativeLayout.class);
    target.function950 = Utils.findRequiredViewAsType(source, R.id.function950, "field 'function950'", RelativeLayout.class);
    target.function930 = Utils.findRequiredViewAsType(source, R.id.function930, "field 'function930'", RelativeLayout.class);
    target.function920 = Utils.findRequiredViewAsType(source, R.id.function920, "field 'function920'", RelativeLayout.class);
    target.function900 = Utils.findRequiredViewAsType(source, R.id.function900, "field 'function900'", RelativeLayout.class);
    target.function880 = Utils.findRequiredViewAsType(source, R.id.function880, "field 'function880'", RelativeLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.functionsixone = Utils.findRequiredViewAsType(source, R.id.functionsixone, "field 'functionsixone'", RelativeLayout.class);
    target.functionfour = Utils.findRequiredViewAsType(source, R.id.functionfour, "field 'functionfour'", RelativeLayout.class);
    target.function870 = Utils.findRequiredViewAsType(source, R.id.function870, "field 'function870'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewFunctionActivity target = this.target;
    // A second unbind fails here instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are cleared; the views and the listeners the activity set on them
    // are left as they are.
    target.function970 = null;
    target.function950 = null;
    target.function930 = null;
    target.function920 = null;
    target.function900 = null;
    target.function880 = null;
    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.functionsixone = null;
    target.functionfour = null;
    target.function870 = null;
  }
}
