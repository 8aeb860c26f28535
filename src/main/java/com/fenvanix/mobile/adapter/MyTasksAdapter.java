package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.home.MyTaskBean;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;

import java.util.ArrayList;

/**
 * The home page's task list (also today's events): subject, due date or start time and related
 * record; a tap opens the task (type 2) or event (type 1) detail.
 */
public class MyTasksAdapter extends BaseAdapter {

    private final ArrayList<MyTaskBean> mList;
    private final WeakPromptToast toast;
    private final Context context;

    public MyTasksAdapter(ArrayList<MyTaskBean> list, WeakPromptToast toast, Context context) {
        this.mList = list;
        this.toast = toast;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_two_lines, null);
        }
        final MyTaskBean bean = mList.get(position);
        // A task has no start time: its begintime comes empty.
        final boolean isEvent = !TextUtils.isEmpty(bean.begintime);
        ((TextView) convertView.findViewById(R.id.tv_home_title)).setText(bean.subject == null ? "" : bean.subject);
        String time = isEvent ? bean.begintime : bean.enddate;
        ((TextView) convertView.findViewById(R.id.tv_home_right)).setText(time == null ? "" : time);
        ((TextView) convertView.findViewById(R.id.tv_home_sub)).setText(bean.relateidccname == null ? "" : bean.relateidccname);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SjAndRwDetailActivity.StartSjAndRw(context, isEvent ? 1 : 2, bean.id);
            }
        });
        return convertView;
    }
}
