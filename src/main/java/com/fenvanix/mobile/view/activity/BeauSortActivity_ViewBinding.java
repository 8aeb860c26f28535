/*
 * Binds six views of a BeauSortActivity into its fields by resource id and attaches a click
 * listener on container1 that calls clickFrame. unbind nulls those fields, removes the click
 * listener and drops both held references. A second call throws.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class BeauSortActivity_ViewBinding implements Unbinder {
  private BeauSortActivity target;

  /**
   * Kept so unbind can remove the listener it set on this view.
   */
  private View viewContainer1;

  public BeauSortActivity_ViewBinding(BeauSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeauSortActivity_ViewBinding(final BeauSortActivity target, View source) {
    this.target = target;

    target.mSortListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mSortListView'", ListView.class);
    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", TextView.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.header_right2 = Utils.findRequiredViewAsType(source, R.id.button_sort_yy, "field 'header_right2'", Button.class);
    // findRequiredView throws if container1 is missing, and the text names clickFrame as the
    // member that needs it.
    View view = Utils.findRequiredView(source, R.id.container1, "method 'clickFrame'");
    viewContainer1 = view;
    // The debouncing listener drops extra clicks that arrive before the first one is processed, so
    // a quick double tap does not call clickFrame twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFrame();
      }
    });
  }

  @Override
  public void unbind() {
    BeauSortActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortListView = null;
    target.header_left = null;
    target.header_right = null;
    target.header_title = null;
    target.headerbar = null;
    target.header_right2 = null;

    // Removing the listener ends the link from the view back to the activity held by the closure.
    viewContainer1.setOnClickListener(null);
    viewContainer1 = null;
  }
}
