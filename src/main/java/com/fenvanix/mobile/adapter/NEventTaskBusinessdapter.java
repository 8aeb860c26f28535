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
import com.fenvanix.mobile.bean.QueryCustomListBean;
import com.fenvanix.mobile.view.activity.EventTaskBusinessActivity;
import com.fenvanix.mobile.view.activity.MingChengActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The records found when picking the record a task or event relates to (the records come as
 * plain JSON objects): the name, the searched text marked, and the first columns of the list's
 * header as "label: value" lines. A tap hands the record (mId, mName) together with the picking
 * screen's object (objid, prefix, mMchengSmart) back to the editor (result code 11) and closes
 * the picking screen.
 */
public class NEventTaskBusinessdapter extends BaseAdapter {

    private static final int RESULT_PICKED = 11;

    private final List<Object> list;
    private final Context context;
    private final String searchStr;
    private final List<QueryCustomListBean.CustomData.CustomHeader> headers = new ArrayList<>();
    private final Gson gson = new Gson();

    public NEventTaskBusinessdapter(List<Object> list, Context context, String searchStr, String gridHeader) {
        this.list = new ArrayList<>(list);
        this.context = context;
        this.searchStr = searchStr;
        if (!TextUtils.isEmpty(gridHeader)) {
            try {
                List<QueryCustomListBean.CustomData.CustomHeader> parsed = gson.fromJson(gridHeader,
                        new TypeToken<List<QueryCustomListBean.CustomData.CustomHeader>>() {
                        }.getType());
                if (parsed != null) {
                    headers.addAll(parsed);
                }
            } catch (RuntimeException e) {
                // A header that is no JSON list leaves the rows with the name only.
            }
        }
    }

    /** Appends a further page of records. */
    public void addData(List<Object> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    private JsonObject record(int position) {
        JsonElement element = gson.toJsonTree(list.get(position));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject record, String key) {
        if (key == null || !record.has(key) || record.get(key).isJsonNull()) {
            return "";
        }
        JsonElement value = record.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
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
            convertView = View.inflate(context, R.layout.item_query_person, null);
        }
        JsonObject record = record(position);
        final String id = text(record, "id");
        final String name = text(record, "name");
        ((TextView) convertView.findViewById(R.id.tv_query_name)).setText(NQueryListAdapter.mark(name, searchStr));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < headers.size() && i < 3; i++) {
            QueryCustomListBean.CustomData.CustomHeader header = headers.get(i);
            String key = "Y".equals(header.ftype) || "R".equals(header.ftype) || "MR".equals(header.ftype) || "Q".equals(header.ftype)
                    ? header.apiname + "ccname" : header.apiname;
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(header.label).append(": ").append(text(record, key));
        }
        TextView fields = convertView.findViewById(R.id.tv_query_fields);
        fields.setText(sb.toString());
        fields.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(id, name);
            }
        });
        return convertView;
    }

    private void pick(String id, String name) {
        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("mId", id);
        intent.putExtra("mName", name);
        if (context instanceof EventTaskBusinessActivity) {
            EventTaskBusinessActivity screen = (EventTaskBusinessActivity) context;
            intent.putExtra("objid", screen.getObjid());
            intent.putExtra("prefix", screen.getPrefixs());
            intent.putExtra("mMchengSmart", screen.getMchengSmart());
        } else if (context instanceof MingChengActivity) {
            MingChengActivity screen = (MingChengActivity) context;
            intent.putExtra("objid", screen.getObjid());
            intent.putExtra("mMchengSmart", screen.mMcheng);
        }
        Activity activity = (Activity) context;
        activity.setResult(RESULT_PICKED, intent);
        activity.finish();
    }
}
