package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CnumberBean;

import java.util.List;

/**
 * The groups a post can be shared to: group icon and name.
 */
public class SearchGroupAdapter extends BaseAdapter {
    private Context context;
    private List<CnumberBean.NumberData> list;

    public SearchGroupAdapter(Context context, List<CnumberBean.NumberData> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows the given groups (the matches of the current query) in place of the current ones. */
    public void addData(List<CnumberBean.NumberData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CnumberBean.NumberData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.gourp_img)).setImageResource(R.drawable.group_f);
        String name = list.get(position).name;
        ((TextView) convertView.findViewById(R.id.group_name2)).setText(name == null ? "" : name);
        return convertView;
    }
}
