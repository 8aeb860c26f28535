package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The system messages kept on the phone: the text and the time it came.
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<Message> list;

    public MessageAdapter(Context context, List<Message> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<Message>() : list;
    }

    public void changeData(List<Message> list) {
        this.list = list == null ? new ArrayList<Message>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Message getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nsystem, parent, false);
        }
        Message item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_nsystem_content)).setText(item.getContext() == null ? "" : item.getContext());
        ((TextView) convertView.findViewById(R.id.tv_nsystem_date)).setText(item.getTime() == null ? "" : item.getTime());
        return convertView;
    }
}
