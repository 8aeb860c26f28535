package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.activity.TaskTypeActivity;

import java.util.List;

import checkauto.camera.com.util.SharedPreferencesHelper;

/**
 * The rows of the task type screen. A filter row shows its on/off switch; a tap flips it and
 * stores it at once under the row's key, as the screen's own switches do. Create rows show their
 * name only.
 */
public class TaskTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<TaskTypeActivity.TaskTypeBean> list;

    public TaskTypeAdapter(Context context, List<TaskTypeActivity.TaskTypeBean> list) {
        this.context = context;
        this.list = list;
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
        final TaskTypeActivity.TaskTypeBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(bean.name);
        ImageView toggle = convertView.findViewById(R.id.iv_item_arrow);
        if (bean.isCreat) {
            toggle.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
        } else {
            toggle.setVisibility(View.VISIBLE);
            toggle.setImageResource(bean.isSelect ? R.drawable.open : R.drawable.close);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.isSelect = !bean.isSelect;
                    SharedPreferencesHelper.putBoolean(context, bean.key, bean.isSelect);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }
}
