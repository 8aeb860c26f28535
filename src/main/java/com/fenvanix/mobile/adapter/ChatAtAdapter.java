package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.chat.ChatMessage;

import java.util.List;

/**
 * The posts in which the user was mentioned: who wrote it and what.
 */
public class ChatAtAdapter extends BaseAdapter {

    private final Context context;
    private List<ChatMessage> list;

    public ChatAtAdapter(Context context, List<ChatMessage> list) {
        this.context = context;
        this.list = list;
    }

    public void changeData(List<ChatMessage> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ChatMessage getItem(int position) {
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
        ChatMessage message = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_home_title)).setText(message.getName() == null ? "" : message.getName());
        ((TextView) convertView.findViewById(R.id.tv_home_right)).setText("");
        ((TextView) convertView.findViewById(R.id.tv_home_sub)).setText(message.getContent() == null ? "" : message.getContent());
        return convertView;
    }
}
