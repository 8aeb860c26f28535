/*
 * Binds MyWebActivity's annotated view fields, and the click on its back view, to views found by
 * id under a root view, and undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup is a required one, and clicks on the back view go
 * through a DebouncingOnClickListener to target.back().
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.ui.PullToRefreshWebView;

public class MyWebActivity_ViewBinding implements Unbinder {
  private MyWebActivity target;

  /**
   * The back view is kept so that unbind can remove its click listener.
   */
  private View backView;

  public MyWebActivity_ViewBinding(MyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWebActivity_ViewBinding(final MyWebActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.myname, "field 'name'", TextView.class);
    target.netcheck = Utils.findRequiredViewAsType(source, R.id.netcheck, "field 'netcheck'", LinearLayout.class);
    target.fanhuibtn = Utils.findRequiredViewAsType(source, R.id.fanhuibtn, "field 'fanhuibtn'", ImageView.class);
    target.weixinview = Utils.findRequiredViewAsType(source, R.id.myweb, "field 'weixinview'", PullToRefreshWebView.class);
    target.caozuo = Utils.findRequiredViewAsType(source, R.id.caozuo, "field 'caozuo'", RelativeLayout.class);
    target.shuaxin = Utils.findRequiredViewAsType(source, R.id.myshuaxin, "field 'shuaxin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyWebActivity target = this.target;
    // A second unbind call throws; target is cleared before the fields are nulled through the
    // local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.netcheck = null;
    target.fanhuibtn = null;
    target.weixinview = null;
    target.caozuo = null;
    target.shuaxin = null;

    // Removing the listener drops the click handler's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
