package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.NearByFilterEntity;
import com.fenvanix.mobile.entity.TwoOb;
import com.fenvanix.mobile.view.activity.NearByMapScreenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the two lists of the nearby-map filter: type 1 lists the first-level filters
 * (NearByFilterEntity), type 2 the choices of the chosen one (TwoOb). The chosen row is
 * highlighted; on the first open, the right list highlights the choice made last time.
 */
public class NearByScreenAdapter extends BaseAdapter {
    private static final int HIGHLIGHT = Color.parseColor("#f2f2f2");

    private final Context context;
    private final int type;
    private final List<Object> list = new ArrayList<Object>();
    private boolean isFirst;
    private int selected = -1;

    public NearByScreenAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void addData(List<?> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /** The first-open flag. */
    public void setSelete(boolean isFirst) {
        this.isFirst = isFirst;
        notifyDataSetChanged();
    }

    /** Marks the row at position as the chosen one. */
    public void setSelete(int position) {
        this.selected = position;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item_1, parent, false);
        }
        Object item = list.get(position);
        String name;
        if (type == 1) {
            name = ((NearByFilterEntity) item).onename;
        } else {
            name = ((TwoOb) item).twoname;
        }
        boolean mark;
        if (type == 1) {
            mark = position == selected;
        } else {
            mark = isFirst ? position == NearByMapScreenActivity.nearbySelect2 : position == selected;
        }
        TextView text = convertView.findViewById(android.R.id.text1);
        text.setText(name == null ? "" : name);
        convertView.setBackgroundColor(mark ? HIGHLIGHT : Color.TRANSPARENT);
        return convertView;
    }
}
