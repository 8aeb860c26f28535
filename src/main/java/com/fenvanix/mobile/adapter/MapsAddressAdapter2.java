package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ChoiceListItemView;

/**
 * The places found around the user for a check-in address: title and address per row. The rows
 * are checkable, so the list's single choice mode marks the tapped one.
 */
public class MapsAddressAdapter2 extends CommonAdapter<PoiItem> {

    public MapsAddressAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maps_address;
    }

    @Override
    public void convert(ViewHolder holder, PoiItem item) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceListItemView itemView = convertView instanceof ChoiceListItemView
                ? (ChoiceListItemView) convertView : new ChoiceListItemView(mContext, null);
        PoiItem item = getItem(position);
        // PoiItem's toString is its title.
        itemView.setData(item.toString(), item.getSnippet());
        return itemView;
    }
}
