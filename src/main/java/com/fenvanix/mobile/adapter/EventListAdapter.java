package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.NewEventEntity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of the event lists: subject, start and end time, related record; a tap opens the
 * event detail. The rows are copied, and later pages are appended with addData.
 */
public class EventListAdapter extends BaseAdapter {

    private final Context context;
    private final List<NewEventEntity> list = new ArrayList<>();

    public EventListAdapter(Context context, List<NewEventEntity> list) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void addData(List<NewEventEntity> more) {
        if (more != null) {
            list.addAll(more);
        }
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
            convertView = View.inflate(context, R.layout.item_home_two_lines, null);
        }
        final NewEventEntity event = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_home_title)).setText(event.subject == null ? "" : event.subject);
        ((TextView) convertView.findViewById(R.id.tv_home_right)).setText(
                (event.begintime == null ? "" : event.begintime) + (event.endtime == null ? "" : " - " + event.endtime));
        ((TextView) convertView.findViewById(R.id.tv_home_sub)).setText(event.relateidccname == null ? "" : event.relateidccname);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SjAndRwDetailActivity.StartSjAndRw(context, 1, event.id);
            }
        });
        return convertView;
    }
}
