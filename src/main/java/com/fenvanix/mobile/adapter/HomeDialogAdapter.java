package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.HomeLoudouType;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a home card's dialog (funnel types, or plain names such as periods); the current
 * choice (setValues) has a check mark.
 */
public class HomeDialogAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> names = new ArrayList<>();
    private String values;

    public HomeDialogAdapter(Context context, List<HomeLoudouType> types) {
        this.context = context;
        if (types != null) {
            for (HomeLoudouType type : types) {
                names.add(type.getName());
            }
        }
    }

    /** tag names the kind of plain list ("htong"). */
    public HomeDialogAdapter(Context context, List<String> names, String tag) {
        this.context = context;
        this.names.addAll(names);
    }

    public void setValues(String values) {
        this.values = values;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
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
        String name = names.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(name);
        ImageView check = convertView.findViewById(R.id.iv_item_arrow);
        check.setImageResource(R.drawable.icon_state_checked);
        check.setVisibility(name != null && name.equals(values) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
