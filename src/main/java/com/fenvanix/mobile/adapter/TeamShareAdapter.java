package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.TeamShareBean;

import java.util.List;

/**
 * The sharing rules of a record's team: member and access level, with an edit button whose tag
 * is the row position.
 */
public class TeamShareAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    private final List<TeamShareBean.DataBean> list;
    private final MyClickListener listener;

    public TeamShareAdapter(Context context, List<TeamShareBean.DataBean> list, MyClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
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
            convertView = View.inflate(context, R.layout.item_team_share, null);
        }
        TeamShareBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_team_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_team_access)).setText(bean.getAccesslevel());
        View edit = convertView.findViewById(R.id.imgEdit);
        edit.setVisibility(View.VISIBLE);
        edit.setTag(position);
        edit.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.click(v);
        }
    }

    public interface MyClickListener {
        void click(View view);
    }
}
