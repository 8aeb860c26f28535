package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;

import java.util.List;
import java.util.Map;

/**
 * The people (name to id) whose names contain the searched text, one name per row with the text
 * marked.
 */
public class NQueryListdataAdapter extends BaseAdapter {

    private final Context context;
    private final Map<String, String> nameToId;
    private final List<String> names;
    private final String searchStr;

    public NQueryListdataAdapter(Context context, Map<String, String> nameToId, List<String> names, String searchStr) {
        this.context = context;
        this.nameToId = nameToId;
        this.names = names;
        this.searchStr = searchStr;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return nameToId.get(names.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_query_person, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_query_name)).setText(NQueryListAdapter.mark(names.get(position), searchStr));
        return convertView;
    }
}
