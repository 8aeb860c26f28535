package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.YuyueBean;

/**
 * The meeting lengths to choose from, one label per row.
 */
public class YuyueSeleteAdapter extends CommonAdapter<YuyueBean.MeetinglengthOptionsBean> {

    public YuyueSeleteAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_list_item_1;
    }

    @Override
    public void convert(ViewHolder holder, YuyueBean.MeetinglengthOptionsBean item) {
        holder.setText(android.R.id.text1, item.getLabel() == null ? "" : item.getLabel());
    }
}
