/*
 * Connects NewFilterListActivity's annotated fields to views found under a root view, and routes
 * clicks on the left and right header views to its onClick. The two header views are kept in
 * fields so unbind can detach their listeners. unbind also nulls every bound field and may be
 * called only once.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewFilterListActivity_ViewBinding implements Unbinder {
  private NewFilterListActivity target;

  private View headerLeftView;

  private View headerRightView;

  public NewFilterListActivity_ViewBinding(NewFilterListActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewFilterListActivity_ViewBinding(final NewFilterListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'headerLeft' and method 'onClick'");
    target.headerLeft = Utils.castView(view, R.id.header_left, "field 'headerLeft'", TextView.class);
    headerLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filterLv = Utils.findRequiredViewAsType(source, R.id.filter_lv, "field 'filterLv'", ListView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    NewFilterListActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeft = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.filterLv = null;
    target.headerbar = null;

    // Listeners are removed so the header views no longer hold a reference back to the activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
