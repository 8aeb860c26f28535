package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.Message;

import java.util.List;

/**
 * The system messages: text and time.
 */
public class MessageAdapter extends BaseAdapter {

    private final Context context;
    private List<Message> list;

    public MessageAdapter(Context context, List<Message> list) {
        this.context = context;
        this.list = list;
    }

    public void changeData(List<Message> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = View.inflate(context, R.layout.item_home_two_lines, null);
        }
        Message message = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_home_title)).setText(message.getContext() == null ? "" : message.getContext());
        ((TextView) convertView.findViewById(R.id.tv_home_right)).setText("");
        ((TextView) convertView.findViewById(R.id.tv_home_sub)).setText(message.getTime() == null ? "" : message.getTime());
        return convertView;
    }
}
