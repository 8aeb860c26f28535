/*
 * Connects SearchFilterActivity to its layout. The constructor looks up five views in the source
 * view, stores them in the activity's fields, and routes taps on tvClear and tvSure to the
 * activity's single onClick, which must tell the two apart by the clicked view. unbind reverses
 * this by nulling every field and removing both listeners, and it may run only once per binding.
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

public class SearchFilterActivity_ViewBinding implements Unbinder {
  private SearchFilterActivity target;

  /**
   * Keeps the tvClear view so that unbind can detach its listener after the activity's field is
   * cleared.
   */
  private View view7f091054;

  private View view7f0910b8;

  /**
   * Uses the window's decor view as the search root, so the views must sit in the activity's
   * content.
   */
  public SearchFilterActivity_ViewBinding(SearchFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchFilterActivity_ViewBinding(final SearchFilterActivity target, View source) {
    this.target = target;

    View view;
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    view7f091054 = view;
    // The debouncing wrapper ignores further taps until it re-enables, so rapid repeated taps do
    // not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    view7f0910b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFilterActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.llContainer = null;
    target.tvAdd = null;
    target.tvClear = null;
    target.tvSure = null;

    view7f091054.setOnClickListener(null);
    view7f091054 = null;
    view7f0910b8.setOnClickListener(null);
    view7f0910b8 = null;
  }
}
