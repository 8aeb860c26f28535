/*
 * Lists events as rows showing subject, start and end time, type, related item and remark. Tapping
 * a row opens the event detail screen. getView reuses recycled rows through the holder stored in
 * each row's tag and refills every field from the event at that position.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.home.MyEvent;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;

import java.util.ArrayList;

public class MyEventsAdapter extends BaseAdapter {

    /**
     * Kept by reference, so getCount and getView read the caller's list directly.
     */
    private ArrayList<MyEvent.EventBean> mList;
    private Context context;

    public MyEventsAdapter(ArrayList<MyEvent.EventBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and gets a new holder in its tag; a recycled row already carries
        // its holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_event, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyEvent.EventBean bean = mList.get(position);
        // Each null field is shown as an empty string, so a recycled row never keeps text from the
        // event it showed before.
        viewHolder.tvEventText.setText(bean.subject == null ? "" : bean.subject);
        viewHolder.tvEventStartTime.setText(bean.begintime == null ? "" : bean.begintime);
        viewHolder.tvEventEndTime.setText(bean.endtime == null ? "" : bean.endtime);
        viewHolder.tvEventType.setText(bean.type == null ? "" : bean.type);
        viewHolder.tvEventRelatedItem.setText(bean.relateidccname == null ? "" : bean.relateidccname);
        viewHolder.tvEventContent.setText(bean.remark == null ? "" : bean.remark);

        // The listener is reset on each bind so the tap uses this position's event. Mode 1 is the
        // same mode the record lists use for events.
        viewHolder.llItemMyEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SjAndRwDetailActivity.StartSjAndRw(context, 1, bean.id);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_event_text)
        TextView tvEventText;
        @BindView(R.id.tv_event_start_time)
        TextView tvEventStartTime;
        @BindView(R.id.tv_event_end_time)
        TextView tvEventEndTime;
        @BindView(R.id.tv_event_type)
        TextView tvEventType;
        @BindView(R.id.tv_event_related_item)
        TextView tvEventRelatedItem;
        @BindView(R.id.tv_event_content)
        TextView tvEventContent;
        @BindView(R.id.ll_item_my_event)
        LinearLayout llItemMyEvent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
