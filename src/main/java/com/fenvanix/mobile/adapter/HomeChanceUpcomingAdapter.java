package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.home.HomeBusinessChanceEntity;
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;

import java.util.ArrayList;

/**
 * The home page's business chances expected to be signed soon: name, amount and expected signing date; a tap opens the record.
 */
public class HomeChanceUpcomingAdapter extends BaseAdapter {

    private final ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mList;
    private final Context context;

    public HomeChanceUpcomingAdapter(ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_two_lines, null);
        }
        final HomeBusinessChanceEntity.DataBean.HomeChanceBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_home_title)).setText(bean.name == null ? "" : bean.name);
        ((TextView) convertView.findViewById(R.id.tv_home_right)).setText(bean.amount == null ? "" : MoneyFormatUtil.addComma(bean.amount));
        ((TextView) convertView.findViewById(R.id.tv_home_sub)).setText(bean.closedate == null ? "" : bean.closedate);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BeauInfoActivity.class);
                intent.putExtra("web", bean.id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
