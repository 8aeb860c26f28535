package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.AttendanceEntity;

/**
 * The check-in records: the date, the check-in time and place, and (type 2) the check-out time
 * and place.
 */
public class AttendanceListAdapter extends CommonAdapter<AttendanceEntity> {

    public AttendanceListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_attendance;
    }

    @Override
    public void convert(ViewHolder holder, AttendanceEntity item) {
        holder.setText(R.id.tv_attendance_date, item.rq == null ? "" : item.rq);
        holder.setText(R.id.tv_attendance_in, mContext.getString(R.string.qiandao) + " " + text(item.qdsj) + " " + text(item.qdwz));
        holder.setText(R.id.tv_attendance_out, mContext.getString(R.string.yiqiantui) + " " + text(item.qtsj) + " " + text(item.qtwz));
        holder.setVisibility(R.id.tv_attendance_in, item.type >= 1 ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.tv_attendance_out, item.type == 2 ? View.VISIBLE : View.GONE);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
