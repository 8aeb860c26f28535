/*
 * Fills eleven view fields of GooGleMapActivity by looking up ids under a root view, and unbind()
 * sets the same fields back to null. Several field names differ from their ids: nearByList uses
 * near_by_list, addressClear uses search_address_delete, searchCancle uses search_address_cancle,
 * and searchLayout uses maps_sousuo_alllayout. Renaming either a field or its layout id means
 * updating the matching lookup here.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GooGleMapActivity_ViewBinding implements Unbinder {
  private GooGleMapActivity target;

  /**
   * The default root is the window's decor view, which is searched for every id below.
   */
  public GooGleMapActivity_ViewBinding(GooGleMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails at once if a view is missing or has an unexpected class, so layout
   * and fields must stay in step.
   */
  public GooGleMapActivity_ViewBinding(GooGleMapActivity target, View source) {
    this.target = target;

    target.dangqiandingwei = Utils.findRequiredViewAsType(source, R.id.dangqiandingwei, "field 'dangqiandingwei'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nearByList = Utils.findRequiredViewAsType(source, R.id.near_by_list, "field 'nearByList'", ListView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.search_address = Utils.findRequiredViewAsType(source, R.id.search_address, "field 'search_address'", RelativeLayout.class);
    target.searchAddressEt = Utils.findRequiredViewAsType(source, R.id.search_address_et, "field 'searchAddressEt'", EditText.class);
    // The ImageView with id search_address_delete is bound to addressClear.
    target.addressClear = Utils.findRequiredViewAsType(source, R.id.search_address_delete, "field 'addressClear'", ImageView.class);
    target.searchCancle = Utils.findRequiredViewAsType(source, R.id.search_address_cancle, "field 'searchCancle'", TextView.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.sousuoListview = Utils.findRequiredViewAsType(source, R.id.sousuo_listview, "field 'sousuoListview'", ListView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.maps_sousuo_alllayout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GooGleMapActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dangqiandingwei = null;
    target.refreshLayout = null;
    target.nearByList = null;
    target.headerbar = null;
    target.search_address = null;
    target.searchAddressEt = null;
    target.addressClear = null;
    target.searchCancle = null;
    target.refreshLayout1 = null;
    target.sousuoListview = null;
    target.searchLayout = null;
  }
}
