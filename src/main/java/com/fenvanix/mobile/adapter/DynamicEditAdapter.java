package com.fenvanix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.mobile.R;

import java.util.List;

/**
 * The actions offered on a post (favourite, edit, delete, share ...), one editName per row. A tap
 * posts the chosen action (its tag and the post's editId) on the event bus and closes the menu.
 */
public class DynamicEditAdapter extends BaseAdapter {

    private final Context context;
    private final List<DynamicModel> list;
    /** The position of the post in its feed. */
    private final String position;
    /** The post the actions apply to, when given. */
    private final DynamicModel dynamicModel;

    public DynamicEditAdapter(Context context, List<DynamicModel> list, String position, DynamicModel dynamicModel) {
        this.context = context;
        this.list = list;
        this.position = position;
        this.dynamicModel = dynamicModel;
    }

    public DynamicEditAdapter(Context context, List<DynamicModel> list, String position) {
        this(context, list, position, null);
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
        final DynamicModel action = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(action.editName);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventEngine.post(action);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        return convertView;
    }
}
