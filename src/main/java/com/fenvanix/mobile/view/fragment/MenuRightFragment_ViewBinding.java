/*
 * Binds MenuRightFragment's seven annotated view fields from the inflated layout and clears them
 * again. The constructor looks up each required view by id and casts it to the declared type, and
 * a missing view throws an exception naming the field. unbind nulls the same fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MenuRightFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks the bindings as released.
   */
  private MenuRightFragment target;

  public MenuRightFragment_ViewBinding(MenuRightFragment target, View source) {
    this.target = target;

    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
    target.msgCheck = Utils.findRequiredViewAsType(source, R.id.msg_check, "field 'msgCheck'", ImageView.class);
    target.nodataImg = Utils.findRequiredViewAsType(source, R.id.nodata_img, "field 'nodataImg'", ImageView.class);
    target.nodataTv1 = Utils.findRequiredViewAsType(source, R.id.nodata_tv1, "field 'nodataTv1'", TextView.class);
    target.nodataLl = Utils.findRequiredViewAsType(source, R.id.nodata_ll, "field 'nodataLl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.messagee_lv_x = Utils.findRequiredViewAsType(source, R.id.messagee_lv_x, "field 'messagee_lv_x'", ListView.class);
  }

  @Override
  public void unbind() {
    MenuRightFragment target = this.target;
    // The target is cleared right after this check, so any later call fails here instead of
    // touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRight = null;
    target.msgCheck = null;
    target.nodataImg = null;
    target.nodataTv1 = null;
    target.nodataLl = null;
    target.refreshLayout = null;
    target.messagee_lv_x = null;
  }
}
