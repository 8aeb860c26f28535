/*
 * Binds a ProductFilterListActivity's title bar, container layout and three text buttons with
 * ButterKnife. Taps on add, clear and sure all go to the activity's one onClick method. The
 * constructor looks up each required view, stores it in the activity, and keeps the three button
 * views locally along with their debounced listeners. unbind may be called once only. It forgets
 * the target first, then nulls the five activity fields and clears the three listeners so the
 * buttons no longer refer to the activity.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class ProductFilterListActivity_ViewBinding implements Unbinder {
  private ProductFilterListActivity target;

  private View tvAddView;
  private View tvClearView;
  private View tvSureView;

  public ProductFilterListActivity_ViewBinding(ProductFilterListActivity target) {
    // The decor view covers the whole window; the layout has to be inflated before this runs, or
    // the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public ProductFilterListActivity_ViewBinding(final ProductFilterListActivity target, View source) {
    this.target = target;

    View view;
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // Fails with an exception naming tvAdd and onClick if the id is not in the layout; castView
    // fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // Each button posts to the shared onClick, so the activity has to tell them apart by view id.
    // A tap that comes before the previous one is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductFilterListActivity target = this.target;
    // The null check turns a second unbind into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.llContainer = null;
    target.tvAdd = null;
    target.tvClear = null;
    target.tvSure = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
