package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.QueryCustomListBean;

import java.util.List;

/**
 * The records found by a search: the name (searched text marked) and up to three "label: value"
 * lines.
 */
public class NConvertListAdapter extends BaseAdapter {

    private final List<QueryCustomListBean.CustomData.Custom> list;
    private final Context context;
    private final String searchStr;

    public NConvertListAdapter(List<QueryCustomListBean.CustomData.Custom> list, Context context, String searchStr) {
        this.list = list;
        this.context = context;
        this.searchStr = searchStr;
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
            convertView = View.inflate(context, R.layout.item_query_person, null);
        }
        QueryCustomListBean.CustomData.Custom item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_query_name)).setText(NQueryListAdapter.mark(item.name, searchStr));
        StringBuilder sb = new StringBuilder();
        String[][] pairs = {{item.key1, item.value1}, {item.key2, item.value2}, {item.key3, item.value3}};
        for (String[] pair : pairs) {
            if (TextUtils.isEmpty(pair[0])) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(pair[0]).append(": ").append(pair[1] == null ? "" : pair[1]);
        }
        TextView fields = convertView.findViewById(R.id.tv_query_fields);
        fields.setText(sb.toString());
        fields.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
