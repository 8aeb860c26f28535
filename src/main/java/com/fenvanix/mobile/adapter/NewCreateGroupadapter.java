package com.fenvanix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateGoupPersonBean;

import java.util.List;

/**
 * The users found for a sales team: the name (searched text marked) and up to three
 * "label: value" lines. A tap hands the user's name and id back to the screen that asked
 * ("Name", "mId") and closes the picker.
 */
public class NewCreateGroupadapter extends BaseAdapter {
    private final List<CreateGoupPersonBean.Custom> list;
    private final Context context;
    private final String searchStr;

    public NewCreateGroupadapter(List<CreateGoupPersonBean.Custom> list, Context context, String searchStr) {
        this.list = list;
        this.context = context;
        this.searchStr = searchStr;
    }

    /** Appends the next page of users. */
    public void addData(List<CreateGoupPersonBean.Custom> data) {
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
        final CreateGoupPersonBean.Custom item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_query_name)).setText(NQueryListAdapter.mark(item.name, searchStr));
        StringBuilder sb = new StringBuilder();
        String[][] pairs = {{item.key1, item.value1}, {item.key2, item.value2}, {item.key3, item.value3}};
        for (String[] pair : pairs) {
            if (TextUtils.isEmpty(pair[0])) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(pair[0]).append(": ").append(pair[1] == null ? "" : pair[1]);
        }
        TextView fields = convertView.findViewById(R.id.tv_query_fields);
        fields.setText(sb.toString());
        fields.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);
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
