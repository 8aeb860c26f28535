package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.market.MarketActivityEntity;

/**
 * The market activities: the name, the owner, and the arrived / invited member counts.
 */
public class MarketActivityListAdapter extends CommonAdapter<MarketActivityEntity> {

    public MarketActivityListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_market_activity_list;
    }

    @Override
    public void convert(ViewHolder holder, MarketActivityEntity item) {
        holder.setText(R.id.tv_market_name, text(item.getName()));
        holder.setText(R.id.tv_market_owner, text(item.getOwneridccname()));
        holder.setText(R.id.tv_market_count, text(item.getYqdrs()) + "/" + text(item.getYqhyrs()));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
