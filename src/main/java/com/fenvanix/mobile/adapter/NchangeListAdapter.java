package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.RelatedListBean;

import java.util.HashMap;
import java.util.List;

/**
 * The related lists that can be changed along with the owner, each with a check box.
 * The checked state of each row lives in a map keyed by row position, which the screen reads and
 * changes; the row's check box only shows it.
 */
public class NchangeListAdapter extends BaseAdapter {

    private static HashMap<Integer, Boolean> isSelected = new HashMap<>();

    private final Context context;
    private final List<RelatedListBean.RelatedData.mRelatedList> list;

    public NchangeListAdapter(List<RelatedListBean.RelatedData.mRelatedList> list, Context context) {
        this.list = list;
        this.context = context;
        isSelected = new HashMap<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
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
        HolderView holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_check_text, null);
            holder = new HolderView();
            holder.textView = convertView.findViewById(R.id.tv_check_text);
            holder.checkBox = convertView.findViewById(R.id.cb_item_check);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        RelatedListBean.RelatedData.mRelatedList item = list.get(position);
        holder.textView.setText(item.relatedListName);
        holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }

    public static class HolderView {
        public TextView textView;
        public CheckBox checkBox;
    }
}
