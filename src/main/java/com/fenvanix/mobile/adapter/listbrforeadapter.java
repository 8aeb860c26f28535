package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.cloudframe.model.Jxmedel;
import com.fenvanix.mobile.R;

import java.util.List;

/**
 * The previously read sign-up codes of a market activity, one address per row.
 */
public class listbrforeadapter extends BaseAdapter {

    private final Context context;
    private final List<Jxmedel> list;

    public listbrforeadapter(Context context, List<Jxmedel> list) {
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
            convertView = View.inflate(context, R.layout.item_simple_text, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(list.get(position).getUrl());
        return convertView;
    }
}
