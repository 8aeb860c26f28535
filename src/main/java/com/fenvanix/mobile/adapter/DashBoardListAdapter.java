package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauInfoDashBoardEntity;

/**
 * The dashboards of a list: name and creator.
 */
public class DashBoardListAdapter extends CommonAdapter<BeauInfoDashBoardEntity> {

    public DashBoardListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_two_lines;
    }

    @Override
    public void convert(ViewHolder holder, BeauInfoDashBoardEntity item) {
        holder.setText(R.id.tv_home_title, item.name == null ? "" : item.name);
        holder.setText(R.id.tv_home_right, "");
        holder.setText(R.id.tv_home_sub, item.createbyidccname == null ? "" : item.createbyidccname);
    }
}
