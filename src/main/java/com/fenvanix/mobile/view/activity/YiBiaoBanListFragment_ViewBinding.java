/*
 * Binds eleven views of YiBiaoBanListFragment's layout to its fields and nulls them again in
 * unbind; no listeners are set. The three underline views are looked up without a type because
 * their fields are plain View. unbind works once and throws IllegalStateException if called again.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class YiBiaoBanListFragment_ViewBinding implements Unbinder {
  private YiBiaoBanListFragment target;

  /**
   * Throws if source lacks any of these ids or a view has a different type than its field.
   */
  public YiBiaoBanListFragment_ViewBinding(YiBiaoBanListFragment target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.zuijinchakanTv = Utils.findRequiredViewAsType(source, R.id.zuijinchakan_tv, "field 'zuijinchakanTv'", TextView.class);
    // No cast is needed, since the field is a plain View.
    target.zuijinchakanLine = Utils.findRequiredView(source, R.id.zuijinchakan_line, "field 'zuijinchakanLine'");
    target.mycreatTv = Utils.findRequiredViewAsType(source, R.id.mycreat_tv, "field 'mycreatTv'", TextView.class);
    target.mycreatLine = Utils.findRequiredView(source, R.id.mycreat_line, "field 'mycreatLine'");
    target.allYibiaobanTv = Utils.findRequiredViewAsType(source, R.id.all_yibiaoban_tv, "field 'allYibiaobanTv'", TextView.class);
    target.allYibiaobanLine = Utils.findRequiredView(source, R.id.all_yibiaoban_line, "field 'allYibiaobanLine'");
    target.checkviewpager = Utils.findRequiredViewAsType(source, R.id.checkviewpager, "field 'checkviewpager'", ViewPager.class);
    target.llZuijin = Utils.findRequiredViewAsType(source, R.id.ll_zuijin, "field 'llZuijin'", LinearLayout.class);
    target.llMycreat = Utils.findRequiredViewAsType(source, R.id.ll_mycreat, "field 'llMycreat'", LinearLayout.class);
    target.llAllyibiaoban = Utils.findRequiredViewAsType(source, R.id.ll_allyibiaoban, "field 'llAllyibiaoban'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YiBiaoBanListFragment target = this.target;
    // The target field is nulled after the first unbind, so a second call fails here rather than
    // clearing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.zuijinchakanTv = null;
    target.zuijinchakanLine = null;
    target.mycreatTv = null;
    target.mycreatLine = null;
    target.allYibiaobanTv = null;
    target.allYibiaobanLine = null;
    target.checkviewpager = null;
    target.llZuijin = null;
    target.llMycreat = null;
    target.llAllyibiaoban = null;
  }
}
