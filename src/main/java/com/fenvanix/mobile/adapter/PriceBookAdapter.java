package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.PickBookBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The price books to pick from; a marked row shows a check mark.
 */
public class PriceBookAdapter extends BaseAdapter {

    private final Context context;
    private final List<PickBookBean.DataBean> list;
    private final Map<Integer, Boolean> isSelector = new HashMap<>();
    private String strContent;

    public PriceBookAdapter(Context context, List<PickBookBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setIsSelector(int position, boolean selected) {
        isSelector.put(position, selected);
        notifyDataSetChanged();
    }

    /** The id of the price book chosen before. */
    public void setStrContent(String strContent) {
        this.strContent = strContent;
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
            convertView = View.inflate(context, R.layout.item_price_book, null);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(list.get(position).getName());
        convertView.findViewById(R.id.tvPrice).setVisibility(View.GONE);
        ImageView check = convertView.findViewById(R.id.imgCheck);
        check.setImageResource(R.drawable.zhekou_check);
        check.setVisibility(Boolean.TRUE.equals(isSelector.get(position)) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
