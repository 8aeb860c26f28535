package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.NearbyPlaceBean;
import com.fenvanix.mobile.widget.ChoiceListItemView;

/**
 * The places near the user on the Google map: name and vicinity, the checked one (isChecked)
 * marked.
 */
public class MapsGoogleAddressAdapter extends CommonAdapter<NearbyPlaceBean> {

    public MapsGoogleAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_maps_address;
    }

    @Override
    public void convert(ViewHolder holder, NearbyPlaceBean item) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceListItemView itemView = convertView instanceof ChoiceListItemView
                ? (ChoiceListItemView) convertView : new ChoiceListItemView(mContext, null);
        NearbyPlaceBean bean = getItem(position);
        itemView.setData(bean.name, bean.vicinity);
        itemView.setChecked(bean.isChecked);
        return itemView;
    }
}
