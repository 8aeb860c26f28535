package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.RoleAuthority;

import java.util.List;

/**
 * The team roles a team member can be given: each entry shows its value, or its codetext when it has no
 * value.
 */
public class NroleAdapterRole extends BaseAdapter {
    private Context context;
    private List<RoleAuthority.Roles> list;

    public NroleAdapterRole(Context context, List<RoleAuthority.Roles> list) {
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
        RoleAuthority.Roles item = list.get(position);
        String text = item.value == null ? item.codetext : item.value;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text == null ? "" : text);
        return convertView;
    }
}
