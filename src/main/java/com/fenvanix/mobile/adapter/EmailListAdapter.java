package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.EamilListListEntity;

import java.util.List;

/**
 * The emails of a record: subject, sender and date.
 */
public class EmailListAdapter extends BaseAdapter {

    private final Context context;
    private List<EamilListListEntity.relationDataBean> list;

    public EmailListAdapter(Context context, List<EamilListListEntity.relationDataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void changeData(List<EamilListListEntity.relationDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
            convertView = View.inflate(context, R.layout.item_home_two_lines, null);
        }
        EamilListListEntity.relationDataBean mail = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_home_title)).setText(mail.subject == null ? "" : mail.subject);
        ((TextView) convertView.findViewById(R.id.tv_home_right)).setText(mail.createdate == null ? "" : mail.createdate);
        ((TextView) convertView.findViewById(R.id.tv_home_sub)).setText(mail.fromaddress == null ? "" : mail.fromaddress);
        return convertView;
    }
}
