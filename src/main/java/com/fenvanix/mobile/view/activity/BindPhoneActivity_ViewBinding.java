/*
 * Connects a BindPhoneActivity to its views. The constructor looks up six views by id, stores them
 * in the activity's fields and attaches a debounced click listener to four of them. All four
 * listeners call the activity's single onViewClicked, which gets the clicked view so it can tell
 * them apart. unbind reverses this and may run only once: it nulls the activity's fields and
 * detaches every listener it attached.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's fields, so unbind can still
   * reach it to remove its listener after those fields are nulled.
   */
  private View view7f090e8b;

  private View view7f0906d5;

  private View view7f091091;

  private View view7f0906eb;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups fail.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    // The lookup and the cast are two steps because the same view is kept for the listener below.
    // The description names both the field and the method, so a missing id reports which binding
    // needs it.
    view = Utils.findRequiredView(source, R.id.submit_bind, "field 'submitBind' and method 'onViewClicked'");
    target.submitBind = Utils.castView(view, R.id.submit_bind, "field 'submitBind'", TextView.class);
    view7f090e8b = view;
    // The debouncing listener ignores a second click that arrives before it re-enables, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view7f0906d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNum, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tvNum, "field 'tvNum'", TextView.class);
    view7f091091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDown, "field 'imgDown' and method 'onViewClicked'");
    target.imgDown = Utils.castView(view, R.id.imgDown, "field 'imgDown'", ImageView.class);
    view7f0906eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call throws instead of running again, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.phoneEdit = null;
    target.submitBind = null;
    target.imgClear = null;
    target.tvNum = null;
    target.imgDown = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity, which each one
    // captures in order to call onViewClicked.
    view7f090e8b.setOnClickListener(null);
    view7f090e8b = null;
    view7f0906d5.setOnClickListener(null);
    view7f0906d5 = null;
    view7f091091.setOnClickListener(null);
    view7f091091 = null;
    view7f0906eb.setOnClickListener(null);
    view7f0906eb = null;
  }
}
