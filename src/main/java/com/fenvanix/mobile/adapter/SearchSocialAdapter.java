package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.webview.SocialBeanModel;

import java.util.List;

/**
 * One social network's entries of a record, one name per row.
 */
public class SearchSocialAdapter extends BaseAdapter {
    private Context context;
    private List<SocialBeanModel.SocialDataBean> list;

    public SearchSocialAdapter(Context context, List<SocialBeanModel.SocialDataBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows the given entries (all, or the matches of the typed text). */
    public void refData(List<SocialBeanModel.SocialDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SocialBeanModel.SocialDataBean getItem(int position) {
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
        SocialBeanModel.SocialDataBean item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item == null || item.name == null ? "" : item.name);
        return convertView;
    }
}
