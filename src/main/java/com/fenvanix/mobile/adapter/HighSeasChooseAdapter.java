package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.HighSeasBean;

import java.util.List;

/**
 * The pools of the pool drop-down; the chosen pool shows a check mark.
 */
public class HighSeasChooseAdapter extends BaseAdapter {

    private final Context context;
    private final List<HighSeasBean.DataBean> list;

    public HighSeasChooseAdapter(Context context, List<HighSeasBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_simple_text, null);
        }
        HighSeasBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(bean.getName());
        ImageView check = convertView.findViewById(R.id.iv_item_arrow);
        check.setImageResource(R.drawable.icon_state_checked);
        check.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
