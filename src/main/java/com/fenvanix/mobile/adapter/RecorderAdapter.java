package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;

import java.util.HashMap;
import java.util.List;

/**
 * The record types to create a record with: the name, checked when its position is flagged in
 * the shared selection map (every position starts unflagged when the adapter is made).
 */
public class RecorderAdapter extends BaseAdapter {
    private static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

    private Context context;
    private List<BeauRecordTypeEntity.DataBean> list;

    public static class ViewHolder {
        public TextView name;
        public CheckBox checkBox;
    }

    public RecorderAdapter(Context context, List<BeauRecordTypeEntity.DataBean> list) {
        this.context = context;
        this.list = list;
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < getCount(); i++) {
            isSelected.put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_text, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_check_text);
            holder.checkBox = convertView.findViewById(R.id.cb_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = list.get(position).getName();
        holder.name.setText(name == null ? "" : name);
        holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }
}
