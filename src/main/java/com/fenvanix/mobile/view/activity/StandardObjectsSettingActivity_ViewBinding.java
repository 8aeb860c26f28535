/*
 * Connects StandardObjectsSettingActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each required id, assigns the cancel and finish text views and
 * the list view, and routes clicks on cancel and finish to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners, and throws if called a second time.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class StandardObjectsSettingActivity_ViewBinding implements Unbinder {
  private StandardObjectsSettingActivity target;

  /**
   * Kept so that unbind can remove the click listeners it attached.
   */
  private View tvCancelView;
  private View tvFinishView;

  public StandardObjectsSettingActivity_ViewBinding(StandardObjectsSettingActivity target) {
    // With no root view given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public StandardObjectsSettingActivity_ViewBinding(final StandardObjectsSettingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvCreateOptions = Utils.findRequiredViewAsType(source, R.id.lv_create_options, "field 'lvCreateOptions'", ListView.class);
  }

  @Override
  public void unbind() {
    StandardObjectsSettingActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvFinish = null;
    target.lvCreateOptions = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
