/*
 * Connects YiBiaoBanMyCreatListFragment's view fields to views found under an inflated layout, and
 * disconnects them again. The constructor looks up each view by id under source and casts it to
 * the field's type. unbind nulls the same fields, so it runs once after the constructor; a second
 * call fails.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YiBiaoBanMyCreatListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private YiBiaoBanMyCreatListFragment target;

  /**
   * Each lookup requires the view to exist and to match the given type; otherwise it fails, and
   * the message names the quoted field. A YiBiaoBanAlllListFragment can be passed too, since it
   * inherits these fields.
   */
  public YiBiaoBanMyCreatListFragment_ViewBinding(YiBiaoBanMyCreatListFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview_yibiaoban = Utils.findRequiredViewAsType(source, R.id.listview_yibiaoban, "field 'listview_yibiaoban'", ListView.class);
    target.search_yibiaoban = Utils.findRequiredViewAsType(source, R.id.search_yibiaoban, "field 'search_yibiaoban'", RelativeLayout.class);
    target.noResultLayoutBeaulist = Utils.findRequiredViewAsType(source, R.id.no_result_layout_beaulist, "field 'noResultLayoutBeaulist'", LinearLayout.class);
    target.search_ll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'search_ll'", LinearLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.cancle_edit = Utils.findRequiredViewAsType(source, R.id.cancle_edit, "field 'cancle_edit'", TextView.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.imageSearch, "field 'imageSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local first so the field can be cleared before the views; a repeated
    // call then finds null and throws.
    YiBiaoBanMyCreatListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields stay null until a new binding is made.
    target.refreshLayout = null;
    target.listview_yibiaoban = null;
    target.search_yibiaoban = null;
    target.noResultLayoutBeaulist = null;
    target.search_ll = null;
    target.edit_search = null;
    target.cancle_edit = null;
    target.imageSearch = null;
  }
}
