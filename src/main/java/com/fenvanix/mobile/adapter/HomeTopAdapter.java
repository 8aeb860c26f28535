/*
 * Fills a grid of top tabs from MainTopEntity.DataBean items, reusing cell views through a
 * ViewHolder kept in each view's tag. Each cell gets the tab name, a background chosen by its
 * selected flag and position, and an icon resolved by name from R.drawable through reflection.
 * setNum stores the pending count and triggers a redraw, so getView can place the badge on the
 * matching tab.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.main.newmainui.MainTopEntity;

import java.lang.reflect.Field;
import java.util.List;

public class HomeTopAdapter extends BaseAdapter {

    List<MainTopEntity.DataBean> list;
    Context context;
    /**
     * Pending count from setNum. It is null until setNum is called, and the badge logic treats
     * null as no badge.
     */
    String num;

    public HomeTopAdapter(Context context,List<MainTopEntity.DataBean> list) {

        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount() {
        // list must be non-null, because the constructor stores it as given and it is read
        // directly here.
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
        ViewHolder vh=null;
        View view=null;
        // A new view is inflated, and its child views are cached in a ViewHolder, only when there
        // is nothing to recycle. Recycled views get their holder back from the tag.
        if(convertView==null){
            vh=new ViewHolder();
            view=View.inflate(context, R.layout.home_top_grid_item,null);
            vh.tv_name=(TextView)view.findViewById(R.id.name_top);
            vh.num_tz= (TextView) view.findViewById(R.id.num_tz);
            vh.num_99= (TextView) view.findViewById(R.id._num_99);
            vh.imageView=(ImageView)view.findViewById(R.id.imageview_icon);
            vh.imageview_back= (ImageView) view.findViewById(R.id.imageview_back);
            view.setTag(vh);
        }else{
            vh=(ViewHolder)convertView.getTag();
            view=convertView;
        }
        // Only a selected tab gets a position-based background, and only at positions 0 to 3.
        // Selected tabs further on and all unselected tabs use oval_top, which also resets a
        // recycled cell.
        if ("true".equals(list.get(position).getIsshow())){//选中
            if (position == 0){
                vh.imageView.setBackground(context.getDrawable(R.drawable.blue));
            }else if (position == 1){
                vh.imageView.setBackground(context.getDrawable(R.drawable.yellow));
            }else if (position == 2){
                vh.imageView.setBackground(context.getDrawable(R.drawable.green));
            }else if (position == 3){
                vh.imageView.setBackground(context.getDrawable(R.drawable.orange));
            }else {
                vh.imageView.setBackground(context.getDrawable(R.drawable.oval_top));
            }
        }else{//未选中
            vh.imageView.setBackground(context.getDrawable(R.drawable.oval_top));
        }
        try {
            // The icon id is read from a static field named tab_style + "_top", so a tab_style of
            // abc reads R.drawable.abc_top. For a static field, getInt ignores its object
            // argument. A missing field goes to the NoSuchFieldException branch and falls back to
            // hometab_top.
            Field field = R.drawable.class.getField(list.get(position).getTab_style()+"_top");
            int i = field.getInt(field.getName());
            // A value of zero or less also falls back to the hometab_top icon.
            if (i>0){
                vh.imageView.setImageResource(i);
            }else {
                vh.imageView.setImageResource(R.drawable.hometab_top);
            }
            // Only the tab with obj_id "zentario_mobile_006" shows the pending count. Every other
            // tab gets "0", which hides a recycled badge.
            if ("zentario_mobile_006".equals(list.get(position).getObj_id())){
                setApprovalPendingNum(vh, num); //更新代办事项个数
            }else {
                setApprovalPendingNum(vh, "0"); //更新代办事项个数
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            vh.imageView.setImageResource(R.drawable.hometab_top);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            vh.imageView.setImageResource(R.drawable.hometab_top);
        }

        vh.tv_name.setText(list.get(position).getTab_name());
        return view;
    }
    /**
     * Call this whenever the count changes; notifyDataSetChanged makes the grid rerun getView so
     * the badge updates.
     */
    public void setNum(String num){
        this.num = num;
        notifyDataSetChanged();
    }

    /**
     * Hides both badge views for a null, empty or "0" count. Any other count must be a
     * whole-number string for Long.valueOf. Counts up to 99 show num_tz with the number, and
     * larger ones show num_99 instead, so "120" leaves num_tz holding the text but invisible.
     */
    private void setApprovalPendingNum(ViewHolder vh,String num){
        // Cells whose layout lacks num_tz skip the badge entirely.
        if (vh.num_tz == null)return;
        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
            vh.num_tz.setText(num);
            if (Long.valueOf(num)<=99){
                vh.num_tz.setVisibility(View.VISIBLE);
                vh.num_99.setVisibility(View.INVISIBLE);
            }else {
                vh.num_99.setVisibility(View.VISIBLE);
                vh.num_tz.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE keeps the badge's space in the layout, so the cell does not shift.
            vh.num_tz.setVisibility(View.INVISIBLE);
            vh.num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches the child views once per inflated cell, so recycled cells skip repeated findViewById
     * calls.
     */
    static class ViewHolder {
        private TextView tv_name;
        private TextView num_tz;
        private TextView num_99; // 角标
        private ImageView imageView;
        private ImageView imageview_back;
    }
}
