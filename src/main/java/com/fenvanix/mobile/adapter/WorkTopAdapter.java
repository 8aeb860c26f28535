package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The application tiles of the work page, drawn as on the page settings screen (icon by
 * table_style, name); the approval tile shows the number of pending approvals.
 */
public class WorkTopAdapter extends BaseAdapter {

    private static final String APPROVAL = "zentario_mobile_006";

    private final Context context;
    private final List<MainMoreEntity.DataBean.TopListBean> list;
    private String spNum;

    public WorkTopAdapter(Context context, List<MainMoreEntity.DataBean.TopListBean> list) {
        this.context = context;
        this.list = list;
    }

    /** The number of pending approvals. */
    public void setSpNum(String spNum) {
        this.spNum = spNum;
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
            convertView = View.inflate(context, R.layout.item_set, null);
        }
        MainMoreEntity.DataBean.TopListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(bean.getTab_name());
        ImageView pic = convertView.findViewById(R.id.imgPic);
        try {
            Field f = R.drawable.class.getField(bean.getTable_style() + "_1_select");
            int res = f.getInt(null);
            pic.setImageResource(res > 0 ? res : R.drawable.hometab_1_default);
        } catch (Exception e) {
            pic.setImageResource(R.drawable.hometab_1_select);
        }
        convertView.findViewById(R.id.imgDelete).setVisibility(View.GONE);
        TextView num = convertView.findViewById(R.id.tvNum);
        if (APPROVAL.equals(bean.getObj_id()) && !TextUtils.isEmpty(spNum) && !"0".equals(spNum)) {
            num.setVisibility(View.VISIBLE);
            num.setText(spNum);
        } else {
            num.setVisibility(View.GONE);
        }
        return convertView;
    }
}
