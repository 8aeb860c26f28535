/*
 * Shows Google place results in ChoiceListItemView rows, with the place name as the first line and
 * its vicinity as the second. getView reuses the recycled row and passes the search keys on when
 * they are set; convert is left empty, so all binding happens in getView.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.GoogleLocationBean;
import com.fenvanix.mobile.widget.ChoiceListItemView;

public class GoogleMapsAddressAdapter extends CommonAdapter<GoogleLocationBean.ResultsBean> {

  boolean isding = false;
  String keys;
  Context context;

  public GoogleMapsAddressAdapter(Context context) {
    super(context);
    this.context = context;
  }

  @Override public void convert(ViewHolder holder, GoogleLocationBean.ResultsBean element) {

  }

  public void setKeys(String keys) {
    this.keys = keys;
  }

  @Override public int getLayoutId() {
    return R.layout.item_maps_address;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ChoiceListItemView itemView = null;
    if (convertView == null) {
      itemView = new ChoiceListItemView(context, null);
    } else {
      // The cast holds only while every row this list hands back was created by this method.
      itemView = (ChoiceListItemView) convertView;
    }
    // With null or empty keys the reused row keeps the keys set earlier.
    if (!TextUtils.isEmpty(keys)) itemView.setKeys(keys);
    itemView.setData(getItem(position).getName(), getItem(position).getVicinity());
    return itemView;
  }

  public void setDingWei(boolean ding) {
    isding = ding;
  }
}
