package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.TouchuanBean;

/**
 * The records of a briefing: name and date; for check-in visits also the place.
 */
public class TouchuanAdapter extends CommonAdapter<TouchuanBean.DataBean> {

    private final boolean isqiandao;

    public TouchuanAdapter(Context context, boolean isqiandao) {
        super(context);
        this.isqiandao = isqiandao;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_touchuan;
    }

    @Override
    public void convert(ViewHolder holder, TouchuanBean.DataBean item) {
        holder.setText(R.id.tv_touchuan_name, item.name == null ? "" : item.name);
        holder.setText(R.id.tv_touchuan_date, item.createdate == null ? "" : item.createdate);
        holder.setText(R.id.tv_touchuan_location, item.location == null ? "" : item.location);
        holder.setVisibility(R.id.tv_touchuan_location, isqiandao ? View.VISIBLE : View.GONE);
    }
}
