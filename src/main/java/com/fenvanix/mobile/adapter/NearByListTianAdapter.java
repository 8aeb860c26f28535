package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.TianYanEntity;

/**
 * The companies near the user on the nearby map: name, registered address and distance in metres.
 */
public class NearByListTianAdapter extends CommonAdapter<TianYanEntity.DataBean> {

    public NearByListTianAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_two_lines;
    }

    @Override
    public void convert(ViewHolder holder, TianYanEntity.DataBean item) {
        holder.setText(R.id.tv_home_title, item.getName() == null ? "" : item.getName());
        holder.setText(R.id.tv_home_right, Math.round(item.getDistances()) + "m");
        holder.setText(R.id.tv_home_sub, TextUtils.isEmpty(item.getRegLocation()) ? "" : item.getRegLocation());
    }
}
