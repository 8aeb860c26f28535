/*
 * Binds a ProductFilterActivity's title bar, container layout and three text buttons with
 * ButterKnife, sending taps on add, clear and sure to the activity's single onClick. The
 * constructor assigns each required view to the activity's field and registers a debounced
 * listener on each of the three buttons. It keeps those button views here so that unbind can
 * detach the listeners. unbind may run only once: it drops the target reference, nulls the five
 * fields and removes the three listeners.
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

public class ProductFilterActivity_ViewBinding implements Unbinder {
  private ProductFilterActivity target;

  private View tvAddView;
  private View tvClearView;
  private View tvSureView;

  public ProductFilterActivity_ViewBinding(ProductFilterActivity target) {
    // Searches the whole window from the decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ProductFilterActivity_ViewBinding(final ProductFilterActivity target, View source) {
    this.target = target;

    View view;
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // Throws if tvAdd is missing from the layout, or, in castView, if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // All three buttons call the same onClick, so the activity must branch on the clicked view's
    // id. Debouncing drops a second tap made before the first is handled.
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
    ProductFilterActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.llContainer = null;
    target.tvAdd = null;
    target.tvClear = null;
    target.tvSure = null;

    // Detaching the listeners releases their captured reference to the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
