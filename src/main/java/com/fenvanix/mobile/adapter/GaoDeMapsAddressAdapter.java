/*
 * Shows AmapListBean entries in ChoiceListItemView rows and marks at most one of them as checked.
 * getView reuses the recycled row, passes on the search keys, picks the text, then sets the
 * checked state by comparing the entry with clickItem through equals; setChecked stores that entry
 * and redraws every row.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.widget.ChoiceListItemView;

public class GaoDeMapsAddressAdapter extends CommonAdapter<AmapListBean> {

  boolean isding = false;
  /**
   * Entry shown as checked; null leaves every row unchecked.
   */
  private AmapListBean clickItem;
  String keys;
  Context context;

  public GaoDeMapsAddressAdapter(Context context) {
    super(context);
    this.context = context;
  }

  @Override public void convert(ViewHolder holder, AmapListBean element) {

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
      itemView = (ChoiceListItemView) convertView;
    }
    // Null or empty keys skip setKeys, so a reused row keeps the keys it was given before.
    if (!TextUtils.isEmpty(keys)) itemView.setKeys(keys);
    AmapListBean  result = getItem(position);
    // City entries show a single line: the city, or the name when the city is empty, with an empty
    // second line.
    if (result .isShowCity) {
      String name = TextUtils.isEmpty(result.city) ? result.name : result.city;
      itemView.setData(name,  "");
    } else {
      itemView.setData(getItem(position).name,   getItem(position).address);
    }
    boolean checked = (clickItem != null) && clickItem.equals(result);
    itemView.setChecked(checked);
    return itemView;
  }

  public void setDingWei(boolean ding) {
    isding = ding;
  }

  public void setChecked(AmapListBean item) {
    clickItem = item ;
    notifyDataSetChanged();
  }
}
