package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.CallLogEntity;

/**
 * The phone's call log: the name (or the number when the call has no name), the date, and the
 * number with the call's length in seconds.
 */
public class CallLogAdapter extends CommonAdapter<CallLogEntity> {

    public CallLogAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_two_lines;
    }

    @Override
    public void convert(ViewHolder holder, CallLogEntity item) {
        holder.setText(R.id.tv_home_title, TextUtils.isEmpty(item.name) ? item.number : item.name);
        holder.setText(R.id.tv_home_right, item.date == null ? "" : item.date);
        holder.setText(R.id.tv_home_sub, (item.number == null ? "" : item.number)
                + (TextUtils.isEmpty(item.duration) ? "" : "  " + item.duration + "s"));
    }
}
