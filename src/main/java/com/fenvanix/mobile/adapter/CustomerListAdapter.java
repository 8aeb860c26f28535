package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.cloudframe.adapter.NewCommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.map.NearByMapInfo;

/**
 * Search result rows of the customer list: the record name, its owner and the up to four grid
 * columns copied into the row ("label: value" per line).
 */
public class CustomerListAdapter extends NewCommonAdapter<NearByMapInfo.NearByMapInfo2> {

    public CustomerListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customer_list;
    }

    @Override
    public void convert(ViewHolder holder, NearByMapInfo.NearByMapInfo2 item) {
        holder.setText(R.id.tv_customer_name, item.getName() == null ? "" : item.getName());
        holder.setText(R.id.tv_customer_owner, item.getOwneridccname() == null ? "" : item.getOwneridccname());
        holder.setText(R.id.tv_customer_fields, CustomerRecycleAdapter.joinFields(
                item.key1, item.value1, item.key2, item.value2, item.key3, item.value3, item.key4, item.value4));
    }
}
