/*
 * Feeds a RecyclerView with the page's top-list entries, one item_set row per entry, with an icon
 * looked up by name, a delete icon in edit mode and a count badge otherwise. setData replaces the
 * list and records its size in the static topListSize. onMove reads that size to allow reordering
 * only among rows below it, and getTopList then writes each entry's index into its sort order. Row
 * clicks and delete taps all go through onClick to the MyClickListener given at construction, with
 * the row position in the view's tag.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity.DataBean.TopListBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc 页面设置子adapter
 */
public class PageSettingAdapter extends RecyclerView.Adapter<PageSettingAdapter.ViewHolder> implements View.OnClickListener, MyItemTouchCallback.ItemTouchAdapter, MyItemTouchCallback.OnDragListener {

    private List<TopListBean> list = new ArrayList<>();

    /**
     * Static, so it is shared by every instance and outlives this adapter; setData sets it and
     * onMove uses it as the drag limit.
     */
    public static int topListSize;

    int chatNumbers;

    private PageSettingActivity appListActivity;


    // 装填器
    private LayoutInflater mInflater;
    private SparseBooleanArray mBooleanMap;

    private Context mContext;
    private MyClickListener mListener;

    /**
     * Edit mode: true shows the delete icon and hides the badge on every row; changed through
     * setIsSet, which redraws all rows.
     */
    private boolean isSet = false;

    private ToastUtil toastUtil;

    /**
     * Also prepares a toast view: the havetop text padded with three spaces on each side, in a
     * layout 280 dp wide, wrapped in the ToastUtil kept in toastUtil.
     */
    public PageSettingAdapter(Context context, PageSettingActivity appListActivity, int chatNumbers, boolean isSet, MyClickListener listener) {
        this.mContext = context;
        this.appListActivity = appListActivity;
        this.chatNumbers = chatNumbers;
        mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();
        this.isSet = isSet;
        mListener = listener;
        View mView;
        mView = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
        TextView titles = mView.findViewById(R.id.white_crying_face_titles);
        titles.setText("   " + mContext.getResources().getString(R.string.havetop) + "   ");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) SystemUtils.dpToPx(280, mContext), LinearLayout.LayoutParams.MATCH_PARENT);
        mView.findViewById(R.id.white_crying_face_layout).setLayoutParams(layoutParams);
        toastUtil = new ToastUtil(mContext, mView, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000);

    }


    public void setData(List<TopListBean> list) {
        // The list is kept by reference, not copied, so moves made by onMove change the caller's
        // list too; a null list is stored, but the method returns before the size or the refresh
        // is updated.
        this.list = list;
        if (list == null) {
            return;
        }
        if (ListUtils.isEmpty(list)) {
            topListSize = 0;
        } else {
            topListSize = list.size();
        }
        // Both keys are set once the size is known, e.g. a list of 5 entries marks keys 5 and 6 in
        // mBooleanMap.
        mBooleanMap.put(topListSize, true);
        mBooleanMap.put(topListSize + 1, true);
        notifyDataSetChanged();
    }


    public List<TopListBean> getTopList() {

        // Writes each entry's current index as its sort order, e.g. after a drag the entries read
        // "0", "1", "2" in on-screen order; the same list object is returned with its entries
        // changed in place.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSortorder("" + i);
        }

        return list;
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


        holder.tvName.setText(list.get(position).getTab_name());
        try {
            // The drawable is found by reflection on a field named from the entry's table style
            // plus "_1_select", e.g. style "x" looks up x_1_select; for a static field getInt
            // ignores the object passed in.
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
        } else {
            holder.imgDelete.setVisibility(View.GONE);
            // Only the row with obj_id zentario_mobile_075 shows the badge, and only for a positive
            // count; above 99 it reads "99+", e.g. 120 shows "99+".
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

        // The row's current adapter position is stored as the tag at click time so the one shared
        // listener can tell which row was clicked.
        View.OnClickListener rowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // A row that is being removed or is not yet laid out has no position, so its click
                // is dropped rather than passed on with a wrong index.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                v.setTag(current);
                PageSettingAdapter.this.onClick(v);
            }
        };
        holder.imgDelete.setOnClickListener(rowClickListener);
        holder.imgDelete.setTag(position);
        holder.ll_item.setOnClickListener(rowClickListener);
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
     * Every row and delete click ends here; the receiver tells the control apart by view id and
     * the row by the integer tag.
     */
    @Override
    public void onClick(View v) {
        mListener.click(v);
    }


    /**
     * 数据交换监听器
     */
    @Override
    public void onMove(int srcPosition, int targetPosition) {

        // Moves happen only when both ends lie inside the top list, e.g. with topListSize 4,
        // dragging 1 to 3 swaps (1,2) then (2,3), so the entry lands at 3 and the two after it
        // shift up one; a move touching position 4 or later is ignored and sends no
        // notifyItemMoved.
        if (srcPosition < topListSize && targetPosition < topListSize) {
            if (srcPosition < targetPosition) {
                for (int i = srcPosition; i < targetPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = srcPosition; i > targetPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            notifyItemMoved(srcPosition, targetPosition);
        }
    }


    /**
     * Swiping changes nothing here, and neither does the end of a drag below; only onMove reorders
     * the list.
     */
    @Override
    public void onSwiped(int position) {

    }


    /**
     * 接口回调
     */
    public interface MyClickListener {
        void click(View view);
    }


    @Override
    public void onFinishDrag() {


    }
}
