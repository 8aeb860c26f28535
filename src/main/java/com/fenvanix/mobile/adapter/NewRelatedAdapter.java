package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.NewTaskBean;

/**
 * The objects a new event can be related to, one label name per row.
 */
public class NewRelatedAdapter extends BaseAdapter {
    private Context context;
    private NewTaskBean bean;

    public NewRelatedAdapter(Context context, NewTaskBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return bean == null || bean.data == null ? 0 : bean.data.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_relate_list_item, parent, false);
        }
        String name = bean.data.get(position).labelname;
        ((TextView) convertView.findViewById(R.id.textRelated)).setText(name == null ? "" : name);
        convertView.findViewById(R.id.imgYes).setVisibility(View.GONE);
        return convertView;
    }
}
