package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.Field;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * The reports of a report list. A row is one record as JsonUtil.fromFields gives it (field to
 * value, in the list's column order): the first column is the title, the others follow as
 * "label: value" lines.
 */
public class BaobiaoListAdapter extends CommonAdapter<Map<Field, JsonElement>> {

    public BaobiaoListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customer_list;
    }

    @Override
    public void convert(ViewHolder holder, Map<Field, JsonElement> item) {
        String title = "";
        StringBuilder lines = new StringBuilder();
        boolean first = true;
        for (Map.Entry<Field, JsonElement> entry : item.entrySet()) {
            String value = entry.getValue() == null || entry.getValue().isJsonNull() ? ""
                    : entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString();
            if (first) {
                title = value;
                first = false;
                continue;
            }
            if (lines.length() > 0) {
                lines.append('\n');
            }
            lines.append(entry.getKey().getValue()).append(": ").append(value);
        }
        holder.setText(R.id.tv_customer_name, title);
        holder.setText(R.id.tv_customer_owner, "");
        holder.setText(R.id.tv_customer_fields, lines.toString());
    }
}
