package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.EamilDetailEntity;

import java.util.List;

/**
 * The head of an email: sender, recipients, copies and the time, one per row. The first row of
 * each kind (isfirst) carries the kind's label; a row shows the name and the address.
 */
public class EmailUsersDetailListAdapter extends BaseAdapter {

    private final Context context;
    private final List<EamilDetailEntity.AddressNameListBean> list;

    public EmailUsersDetailListAdapter(Context context, List<EamilDetailEntity.AddressNameListBean> list) {
        this.context = context;
        this.list = list;
    }

    private static String label(String type) {
        if ("fajianren".equals(type)) {
            return "发件人";
        } else if ("shoujianren".equals(type)) {
            return "收件人";
        } else if ("chaosongren".equals(type)) {
            return "抄送";
        } else if ("shijian".equals(type)) {
            return "时间";
        }
        return "";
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
            convertView = View.inflate(context, R.layout.item_simple_text, null);
        }
        EamilDetailEntity.AddressNameListBean user = list.get(position);
        TextView text = convertView.findViewById(R.id.tv_item_text);
        String name = user.name == null ? "" : user.name;
        String email = user.email == null ? "" : user.email;
        text.setText((name.isEmpty() ? "" : name + " ") + email);
        TextView kind = convertView.findViewById(R.id.tv_item_value);
        kind.setText("isfirst".equals(user.isfirst) ? label(user.type) : "");
        kind.setVisibility(View.VISIBLE);
        return convertView;
    }
}
