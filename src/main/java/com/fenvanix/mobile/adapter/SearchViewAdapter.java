package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;

import java.util.List;

/**
 * The list views of an object: one row per view, showing its label (or its name when it has no
 * label).
 */
public class SearchViewAdapter extends BaseAdapter {
    private Context context;
    private List<BeauListFilterEntity.SearchView> list;

    public SearchViewAdapter(Context context, List<BeauListFilterEntity.SearchView> list) {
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
        BeauListFilterEntity.SearchView item = list.get(position);
        String text = TextUtils.isEmpty(item.label) ? item.name : item.label;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text == null ? "" : text);
        return convertView;
    }
}
