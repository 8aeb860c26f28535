/*
 * Lists DataBean service records as rows: the start and end months with the status in brackets,
 * the start and end days, the name, the address, and a warning icon that shows only for records
 * flagged "true". ChangeData swaps in a new list and refreshes the view. getView reuses recycled
 * rows through a tag-held holder, and each row's click starts BeauInfoActivity with the record id
 * and its URL.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.model.DataBean;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleServiceRiLiListAdapter extends BaseAdapter {
    public Context mContext;
    public List<DataBean> data = new ArrayList<>();
    public String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Points at the holder of whichever row getView is binding at the moment.
     */
    private ViewHolder mViewHolder = null;

    public ScheduleServiceRiLiListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears the list and then adds the new elements, so the adapter keeps its own copy. A null
     * argument throws from addAll, after the list has already been emptied.
     */
    public void ChangeData(List<DataBean> gongziBeans) {
        if (data != null) {
            data.clear();
            data.addAll(gongziBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are found with findViewById only for a freshly inflated row; recycled rows get the
        // holder from getTag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.schedule_service_list_item, null);
            mViewHolder.mTimeMount = (TextView) convertView.findViewById(R.id.tv_time_mount);
            mViewHolder.mTimeday = (TextView) convertView.findViewById(R.id.tv_time_day);
            mViewHolder.value = (TextView) convertView.findViewById(R.id.tv_value);
            mViewHolder.mLocation = (TextView) convertView.findViewById(R.id.tv_location);
            mViewHolder.jinggao = (ImageView) convertView.findViewById(R.id.jinggao);
            mViewHolder.re_all = (RelativeLayout) convertView.findViewById(R.id.re_all);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // 数据填充。
        final DataBean dataitem = data.get(position);
        // A null entry leaves the row as it was and returns it without binding.
        if (dataitem == null) {
            return convertView;
        }
        String day = "";
        String mouth = "";
        // Each side of a date range is filled only when its time string is non-empty. A missing
        // end gives month text such as "<start month>-(<status>)".
        if (!TextUtils.isEmpty(dataitem.getSchedstarttime())) {
            day = DateUtils.getTimeDay(mContext,dataitem.getSchedstarttime());
            mouth = DateUtils.getTimeMount(dataitem.getSchedstarttime());
        }
        String enday = "";
        String enmouth = "";
        if (!TextUtils.isEmpty(dataitem.getSchedendtime())) {
            enday = DateUtils.getTimeDay(mContext,dataitem.getSchedendtime());
            enmouth = DateUtils.getTimeMount(dataitem.getSchedendtime());
        }

        // The status is concatenated directly, so a null status appears as "null".
        mViewHolder.mTimeMount.setText(mouth + "-" + enmouth + "(" + dataitem.getStatus() + ")");
        mViewHolder.mTimeday.setText(day + "-" + enday);
        if (TextUtils.isEmpty(dataitem.getName())) {
            mViewHolder.value.setText("");
        } else {
            mViewHolder.value.setText(dataitem.getName());
        }
        if (TextUtils.isEmpty(dataitem.getAddress())) {
            mViewHolder.mLocation.setText("");
        } else {
            mViewHolder.mLocation.setText(dataitem.getAddress());
        }
        // Only the exact value "true" shows the warning. Empty, null or any other value makes it
        // INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(dataitem.getInjeopardy())) {
            if ("true".equals(dataitem.getInjeopardy())) {
                mViewHolder.jinggao.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.jinggao.setVisibility(View.INVISIBLE);
            }
        } else {
            mViewHolder.jinggao.setVisibility(View.INVISIBLE);
        }


        // Set on every bind so that a recycled row opens the record at its current position.
        mViewHolder.re_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", dataitem.getId());
                // The URL is the root URL followed by the object path built from the record id.
                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(dataitem.getId()));
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    public void setHolderView(ViewHolder viewHolder, int position) {
    }

    /**
     * Keeps references to one row's child views, stored in that row's tag.
     */
    public class ViewHolder {
        RelativeLayout re_all;
        TextView mTimeMount;
        TextView mTimeday;
        TextView value;
        TextView mLocation;
        ImageView jinggao;
    }

}
