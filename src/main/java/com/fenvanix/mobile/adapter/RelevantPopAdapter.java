package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;

import java.util.List;

/**
 * Rows of the "relevant" popup: one text per entry (the event types and "@").
 */
public class RelevantPopAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public RelevantPopAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_index_pop_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textView1)).setText(list.get(position));
        return convertView;
    }
}
