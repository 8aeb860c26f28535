package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.TaskModel;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;

import java.util.List;

/**
 * The tasks of the chosen view: subject, due date and related record; a tap opens the task. The
 * placeholder item with id "empty" (no tasks) is drawn as an empty row.
 */
public class TaskListAdapter extends BaseAdapter {
    private static final String EMPTY = "empty";

    private final Context context;
    private final List<TaskModel> list;
    private final WeakPromptToast toast;

    public TaskListAdapter(Context context, List<TaskModel> list, WeakPromptToast toast) {
        this.context = context;
        this.list = list;
        this.toast = toast;
    }

    public void addData(List<TaskModel> data) {
        if (data != null) {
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
            convertView = View.inflate(context, R.layout.item_home_two_lines, null);
        }
        final TaskModel item = list.get(position);
        boolean empty = EMPTY.equals(item.id);
        ((TextView) convertView.findViewById(R.id.tv_home_title)).setText(empty || item.subject == null ? "" : item.subject);
        ((TextView) convertView.findViewById(R.id.tv_home_right)).setText(empty || item.enddate == null ? "" : item.enddate);
        ((TextView) convertView.findViewById(R.id.tv_home_sub)).setText(empty || item.relateidccname == null ? "" : item.relateidccname);
        convertView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        convertView.setOnClickListener(empty ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SjAndRwDetailActivity.StartSjAndRw(context, 2, item.id);
            }
        });
        return convertView;
    }
}
