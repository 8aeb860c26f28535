/*
 * Supplies approval step rows to a ListView. changeData replaces the held step list and notifies
 * the view, and getView inflates a shenpi_back_item row per position showing the step's name and
 * username. A ViewText holder of the row's text views is attached as the row tag. The public conut
 * and id fields are read back as they stand through getheight and getId.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.GuanJianBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类是审批历史的适配器
 */

public class ShenPiBackAdapter extends BaseAdapter {
    //定义一个没条记录，存放 审批步骤名称 操作人 操作状态 备份配
    public List<GuanJianBean.ApprovalStepListItem> approvalStepList = new ArrayList<>();
    //上下文对象
    public Context mContext;
    /**
     * Returned unchanged by getheight.
     */
    public int conut;
    public String id;

    public ShenPiBackAdapter(Context mContext) {
        this.mContext = mContext;
    }

    //刷新list数据
    public void changeData(List<GuanJianBean.ApprovalStepListItem> newlist) {
        if (approvalStepList != null) {
            approvalStepList.clear();
        }
        // Because the list was cleared first, this replaces the contents, so calling changeData
        // twice with the same list does not duplicate rows.
        approvalStepList.addAll(newlist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return approvalStepList.size();
    }

    @Override
    public Object getItem(int position) {
        return approvalStepList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift whenever changeData changes the list
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call rather than reusing convertView, so each row gets
        // its own holder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.shenpi_back_item, null);
        ViewText history = new ViewText();
        history.textview6 = (TextView) view.findViewById(R.id.tv_operation_man_value);
        history.textview7 = (TextView) view.findViewById(R.id.tv_operation_state_value);
        history.textview8 = (TextView) view.findViewById(R.id.tv_operation_beifenpei_value);
        history.textview9 = (TextView) view.findViewById(R.id.tv_operation_time_value);
        history.textview0 = (TextView) view.findViewById(R.id.tv_operation_beizhu_value);
        //此为步骤
        history.buzhou = (TextView) view.findViewById(R.id.buzhoutext);
        history.textview1 = (TextView) view.findViewById(R.id.tv_operation_man);
        history.textview2 = (TextView) view.findViewById(R.id.tv_operation_state);
        history.textview3 = (TextView) view.findViewById(R.id.tv_operation_beifenpei);
        history.textview4 = (TextView) view.findViewById(R.id.tv_operation_time);
        history.textview5 = (TextView) view.findViewById(R.id.tv_operation_beizhu);
        history.more = (TextView) view.findViewById(R.id.more);


        //存放当前控件
        view.setTag(history);
        // Only two of the looked-up text views receive data: the beifenpei value shows the step's
        // username and buzhou shows the step name.
        history.textview8.setText(approvalStepList.get(position).username);
        history.buzhou.setText(approvalStepList.get(position).name);
        return view;
    }


    public int getheight(){
        return conut;
    };

    public String getId(){
        return  id;
    };
    //描述记录内容
    class ViewText {
        public TextView textview0;
        public TextView textview1;
        public TextView textview2;
        public TextView textview3;
        public TextView textview4;
        public TextView textview5;
        public TextView textview6;
        public TextView textview7;
        public TextView textview8;
        public TextView textview9;
        public TextView buzhou;
        public TextView more;

    }

}
