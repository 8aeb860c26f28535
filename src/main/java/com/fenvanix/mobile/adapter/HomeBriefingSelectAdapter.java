package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.home.TimeBean;

import java.util.HashMap;
import java.util.List;

/**
 * The periods a home card can show; the chosen one (at first the one named timeSelected) has a
 * check mark.
 */
public class HomeBriefingSelectAdapter extends BaseAdapter {

    private final Context context;
    private final List<TimeBean> list;
    private final HashMap<Integer, Boolean> isSelected = new HashMap<>();

    public HomeBriefingSelectAdapter(Context context, List<TimeBean> list, String timeSelected) {
        this.context = context;
        this.list = list;
        resetSelectedMap();
        for (int i = 0; i < list.size(); i++) {
            if (timeSelected != null && timeSelected.equals(list.get(i).Time)) {
                isSelected.put(i, true);
            }
        }
    }

    /** Unchecks every period. */
    public void resetSelectedMap() {
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public void setIsSelected(int position, boolean selected) {
        isSelected.put(position, selected);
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
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(list.get(position).Time);
        ImageView check = convertView.findViewById(R.id.iv_item_arrow);
        check.setImageResource(R.drawable.icon_state_checked);
        check.setVisibility(Boolean.TRUE.equals(isSelected.get(position)) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
