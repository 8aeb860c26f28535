package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;

import java.util.List;

/**
 * The options of a pick-list field: the label, checked when the option's isclick is "true".
 */
public class SelectCAEListAdapter extends BaseAdapter {
    private Context context;
    private List<CreateAndEditBean.optionsModel> list;

    public SelectCAEListAdapter(Context context, List<CreateAndEditBean.optionsModel> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_text, parent, false);
        }
        CreateAndEditBean.optionsModel item = list.get(position);
        String text = item.label != null ? item.label : item.val;
        ((TextView) convertView.findViewById(R.id.tv_check_text)).setText(text == null ? "" : text);
        ((CheckBox) convertView.findViewById(R.id.cb_item_check)).setChecked("true".equals(item.isclick));
        return convertView;
    }
}
