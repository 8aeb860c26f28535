package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.HighSeasPermissionBean;

import java.util.List;

/**
 * The records of a pool: a check box (its state is the record's "isChecked") and the pool's
 * columns as "label: value" lines. Taps on the check box go to MyClickListener with the row
 * position as the view's tag.
 */
public class HighSeasPoolAllocatedAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    private final JSONArray list;
    private List<HighSeasPermissionBean.DataBean.FieldListBean> filedList;
    private final MyClickListener listener;

    public HighSeasPoolAllocatedAdapter(Context context, JSONArray list,
                                        List<HighSeasPermissionBean.DataBean.FieldListBean> filedList, MyClickListener listener) {
        this.context = context;
        this.list = list;
        this.filedList = filedList;
        this.listener = listener;
    }

    public void setFiledList(List<HighSeasPermissionBean.DataBean.FieldListBean> filedList) {
        this.filedList = filedList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_high_seas_pool, null);
        }
        JSONObject record = list.getJSONObject(position);
        ImageView imgSelect = convertView.findViewById(R.id.imgSelect);
        View llSelect = convertView.findViewById(R.id.llSelect);
        imgSelect.setImageResource(Boolean.TRUE.equals(record.getBoolean("isChecked")) ? R.drawable.ic_square_blue : R.drawable.ic_square_gray);
        imgSelect.setTag(position);
        llSelect.setTag(position);
        imgSelect.setOnClickListener(this);
        llSelect.setOnClickListener(this);

        StringBuilder sb = new StringBuilder();
        if (filedList != null) {
            for (HighSeasPermissionBean.DataBean.FieldListBean field : filedList) {
                String key = field.getApiname();
                if (key == null) {
                    continue;
                }
                if ("Y".equals(field.getFtype()) || "R".equals(field.getFtype()) || "MR".equals(field.getFtype())) {
                    key = key.toLowerCase() + "ccname";
                }
                String value = record.getString(key);
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(field.getLabel()).append(": ").append(value == null ? "" : value);
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_high_seas_fields)).setText(sb.toString());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.click(v);
        }
    }

    public interface MyClickListener {
        void click(View v);
    }
}
