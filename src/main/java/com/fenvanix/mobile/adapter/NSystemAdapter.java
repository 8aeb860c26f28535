package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CnumberBean;

import java.util.List;

/**
 * The system messages pushed to the user: the message text and the time it was created.
 */
public class NSystemAdapter extends BaseAdapter {
    private Context context;
    private List<CnumberBean.NumberData> list;
    /** The follow type the screen was opened with ("istongshi"). */
    private String type;

    public NSystemAdapter(Context context, List<CnumberBean.NumberData> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nsystem, parent, false);
        }
        CnumberBean.NumberData item = list.get(position);
        // The two date keys are separate; whichever the response filled is shown.
        String date = TextUtils.isEmpty(item.createdate) ? item.createDate : item.createdate;
        ((TextView) convertView.findViewById(R.id.tv_nsystem_content)).setText(item.content == null ? "" : item.content);
        ((TextView) convertView.findViewById(R.id.tv_nsystem_date)).setText(date == null ? "" : date);
        return convertView;
    }
}
