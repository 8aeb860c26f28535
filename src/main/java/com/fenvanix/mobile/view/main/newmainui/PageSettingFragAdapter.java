/*
 * Fills a RecyclerView with item_set rows for one page's entries, giving each an icon looked up by
 * name and either a selection circle in edit mode or a count badge otherwise. In edit mode the
 * circle is blue when the entry's id is in PageSettingActivity.topId and gray when not, and it is
 * worked out again on every bind. Row and circle taps pass through onClick to the MyClickListener,
 * with the bind-time position as the view's tag.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity.DataBean.TopListBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc PageSettingFragAdapter
 */

public class PageSettingFragAdapter extends RecyclerView.Adapter<PageSettingFragAdapter.ViewHolder> implements View.OnClickListener {

    private List<TopListBean> list = new ArrayList<>();


    /**
     * Badge count, fixed at construction since no setter changes it.
     */
    int chatNumbers;


    // 装填器
    private LayoutInflater mInflater;

    private Context mContext;
    private MyClickListener mListener;

    private boolean isSet = false;

    /**
     * isSet gives the starting mode; later changes go through setIsSet, which redraws every row.
     */
    public PageSettingFragAdapter(Context context, PageSettingActivity appListActivity, int chatNumbers, boolean isSet, MyClickListener listener) {
        this.mContext = context;
        this.chatNumbers = chatNumbers;
        mInflater = LayoutInflater.from(context);
        this.isSet = isSet;
        mListener = listener;
        View mView;
        mView = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
        TextView titles = mView.findViewById(R.id.white_crying_face_titles);
        titles.setText("   " + mContext.getResources().getString(R.string.havetop) + "   ");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) SystemUtils.dpToPx(280, mContext), LinearLayout.LayoutParams.MATCH_PARENT);
        mView.findViewById(R.id.white_crying_face_layout).setLayoutParams(layoutParams);

    }


    public void setData(List<TopListBean> list) {
        // Kept by reference; with null the list is stored but no refresh is posted, and unlike
        // PageSettingAdapter no size is recorded, so topListSize is left as it was.
        this.list = list;
        if (list == null) {
            return;
        }
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_set, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TopListBean topListBean = list.get(position);
        holder.tvName.setText(topListBean.getTab_name());
        try {
            // Same lookup as PageSettingAdapter: a field named after the table style plus
            // "_1_select" in R.drawable; a missing field falls back to hometab_1_select, a value
            // of 0 or less to hometab_1_default.
            Field f = R.drawable.class.getField(list.get(position).getTable_style() + "_1_select");
            int resSelect = f.getInt(f.getName());
            if (resSelect > 0) {
                holder.imgPic.setImageResource(resSelect);
            } else {
                holder.imgPic.setImageResource(R.drawable.hometab_1_default);
            }


        } catch (Exception e) {
            holder.imgPic.setImageResource(R.drawable.hometab_1_select);
            e.printStackTrace();
        }


        if (isSet) {
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            // Membership is checked on each bind, so the circle changes colour only when the row
            // is redrawn, e.g. after a fragNotify event makes the fragment call
            // notifyDataSetChanged.
            if (PageSettingActivity.topId.contains(topListBean.getId())) {
                holder.imgDelete.setImageResource(R.drawable.ic_right_blue_circle);
            } else {
                holder.imgDelete.setImageResource(R.drawable.ic_right_gray_circle);
            }
        } else {
            holder.imgDelete.setVisibility(View.GONE);
            // The badge only shows for obj_id zentario_mobile_075 with a positive count; above 99
            // it reads "99+".
            if (chatNumbers > 0 && "zentario_mobile_075".equals(list.get(position).getObj_id())) {
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.tvNum.setText("" + chatNumbers);
                if (chatNumbers > 99) {
                    holder.tvNum.setText("99+");
                }

            } else {
                holder.tvNum.setVisibility(View.GONE);
            }
        }

        holder.imgDelete.setOnClickListener(this);
        // The tag is the position at bind time; PageSettingFragment uses it as an index into the
        // same list object it passed to setData.
        holder.imgDelete.setTag(position);
        holder.ll_item.setOnClickListener(this);
        holder.ll_item.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout ll_item;
        TextView tvName;
        ImageView imgPic;
        ImageView imgDelete;
        TextView tvNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tvName = itemView.findViewById(R.id.tvName);
            imgPic = itemView.findViewById(R.id.imgPic);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            tvNum = itemView.findViewById(R.id.tvNum);
        }
    }

    /**
     * 是否编辑状态
     *
     * @param isSet
     */
    public void setIsSet(boolean isSet) {
        this.isSet = isSet;
        notifyDataSetChanged();
    }

    /**
     * Circle and row taps both arrive here; the receiver tells them apart by view id.
     */
    @Override
    public void onClick(View v) {
        mListener.click(v);
    }


    public interface MyClickListener {
        void click(View view);

    }


}
