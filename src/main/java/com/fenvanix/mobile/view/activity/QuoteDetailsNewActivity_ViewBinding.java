/*
 * Binds a QuoteDetailsNewActivity's title bar and fragment container into its fields with
 * ButterKnife, and clears them in unbind. The one-argument constructor searches the whole window
 * from the decor view. unbind may run only once and throws on a second call.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class QuoteDetailsNewActivity_ViewBinding implements Unbinder {
  private QuoteDetailsNewActivity target;

  public QuoteDetailsNewActivity_ViewBinding(QuoteDetailsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuoteDetailsNewActivity_ViewBinding(QuoteDetailsNewActivity target, View source) {
    this.target = target;

    // Both views are required, so construction throws if either id is missing or has a different
    // type.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.container_frag = Utils.findRequiredViewAsType(source, R.id.container_frag, "field 'container_frag'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QuoteDetailsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the exception above.
    this.target = null;

    target.headerbar = null;
    target.container_frag = null;
  }
}
