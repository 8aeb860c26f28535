package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauInfoDashBoardEntity;

/**
 * The dashboards of the dashboard tabs: name, and the creator unless the list is the user's own
 * (showCreator false).
 */
public class DashBoardListNewAdapter extends CommonAdapter<BeauInfoDashBoardEntity> {

    private final boolean showCreator;

    public DashBoardListNewAdapter(Context context) {
        this(context, true);
    }

    public DashBoardListNewAdapter(Context context, boolean showCreator) {
        super(context);
        this.showCreator = showCreator;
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
        holder.setVisibility(R.id.tv_home_sub, showCreator ? View.VISIBLE : View.GONE);
    }
}
