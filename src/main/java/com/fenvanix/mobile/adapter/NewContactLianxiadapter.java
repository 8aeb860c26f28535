package com.fenvanix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.NewcontactLixnxi;

import java.util.List;

/**
 * The contacts found for an opportunity, by name (searched text marked). A tap hands the
 * contact's name and id back to the screen that asked ("Name", "mId") and closes the picker.
 */
public class NewContactLianxiadapter extends BaseAdapter {
    private final List<NewcontactLixnxi.Custom> list;
    private final Context context;
    private final String searchStr;

    public NewContactLianxiadapter(List<NewcontactLixnxi.Custom> list, Context context, String searchStr) {
        this.list = list;
        this.context = context;
        this.searchStr = searchStr;
    }

    /** Appends the next page of contacts. */
    public void addData(List<NewcontactLixnxi.Custom> data) {
        if (data != null && data != list) {
            list.addAll(data);
        }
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
            convertView = View.inflate(context, R.layout.item_query_person, null);
        }
        final NewcontactLixnxi.Custom item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_query_name)).setText(NQueryListAdapter.mark(item.name, searchStr));
        convertView.findViewById(R.id.tv_query_fields).setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    Intent intent = new Intent();
                    intent.putExtra("Name", item.name);
                    intent.putExtra("mId", item.id);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
            }
        });
        return convertView;
    }
}
