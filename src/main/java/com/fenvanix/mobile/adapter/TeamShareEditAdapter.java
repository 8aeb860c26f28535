package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.TeamShareBean;

import java.util.List;

/**
 * The sharing rules in edit mode: a tap on a row toggles its check mark and reports the row and
 * its new state to TeamShareEditEvent.
 */
public class TeamShareEditAdapter extends BaseAdapter {

    private final Context context;
    private final List<TeamShareBean.DataBean> list;
    private TeamShareEditEvent practiceEvent;

    public TeamShareEditAdapter(Context context, List<TeamShareBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setPracticeEvent(TeamShareEditEvent practiceEvent) {
        this.practiceEvent = practiceEvent;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_team_share, null);
        }
        final TeamShareBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_team_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_team_access)).setText(bean.getAccesslevel());
        ImageView select = convertView.findViewById(R.id.imgSelect);
        select.setVisibility(View.VISIBLE);
        select.setImageResource(bean.isSelect() ? R.drawable.ic_square_blue : R.drawable.ic_square_gray);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (practiceEvent != null) {
                    practiceEvent.onItemClick(position, !bean.isSelect());
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public interface TeamShareEditEvent {
        void onItemClick(int item, boolean cansubmit);
    }
}
