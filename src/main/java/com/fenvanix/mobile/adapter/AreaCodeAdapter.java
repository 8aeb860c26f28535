/*
 * ListView adapter that shows each area code entry as a row with its name and its number. It
 * reuses recycled row views through a tag-stored holder.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.AreaCodeBean;

import java.util.ArrayList;
import java.util.List;

public class AreaCodeAdapter extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor argument, so a null argument makes getCount
     * and getView throw.
     */
    private List<AreaCodeBean> list = new ArrayList<>();
    Context context;

    public AreaCodeAdapter(Context context, List<AreaCodeBean> list) {
        super();
        this.context = context;
        this.list = list;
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
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in its tag is reused, and both texts are overwritten on every bind.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_area_code, null);

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(list.get(position).getName());
        holder.tvNum.setText(list.get(position).getNum());

        return convertView;
    }


    /**
     * Caches the two TextViews so each bind skips the findViewById lookups.
     */
    class ViewHolder{
        public TextView tvName,tvNum;

    }
}
