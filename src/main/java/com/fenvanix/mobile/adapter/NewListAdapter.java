package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.NewTaskBean;

import java.util.List;

/**
 * The records of an object to relate an event to, one name per row. It reads the caller's list,
 * so pages the caller appends show after notifyDataSetChanged.
 */
public class NewListAdapter extends BaseAdapter {
    private Context context;
    private List<NewTaskBean.mDlist> list;

    public NewListAdapter(Context context, List<NewTaskBean.mDlist> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item_1, parent, false);
        }
        String name = list.get(position).name;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(name == null ? "" : name);
        return convertView;
    }
}
