/*
 * Lists tab entries as rows, each showing an icon, the entry's tab name and, for one specific
 * entry, a badge count. The icon is found by reflection on a drawable resource whose name is built
 * from the entry's table style. The badge count is fixed when the adapter is built, while setData
 * swaps in new entries and redraws. Tapping a row opens MainUIActivity with that entry passed as a
 * serialized extra.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.main.MainUIActivity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PageSettingSearchAdapter extends RecyclerView.Adapter<PageSettingSearchAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    private List<MainMoreEntity.DataBean.TopListBean> list = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Badge count shown only on the matching entry. It is set once in the constructor; a new count
     * needs a new adapter.
     */
    int chatNumbers;

    public PageSettingSearchAdapter(Context context, int chatNumbers) {
        this.mContext = context;
        this.chatNumbers = chatNumbers;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference rather than copying it, so later changes the caller makes to the
     * same list show up on the next bind. A null list skips the refresh.
     */
    public void setData(List<MainMoreEntity.DataBean.TopListBean> list) {
        this.list = list;
        if (list == null) return;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_set_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MainMoreEntity.DataBean.TopListBean itemData = list.get(position);
        try {
            // Builds the field name from the style, e.g. style "abc" looks up
            // R.drawable.abc_1_select. A style with no such drawable makes getField throw
            // NoSuchFieldException, which the catch below handles.
            Field dr = R.drawable.class.getField(itemData.getTable_style() + "_1_select");
            // The field is static, so the argument to getInt is ignored and the resource id is
            // read directly.
            int resId = dr.getInt(dr.getName());
            if (resId > 0) {
                holder.imgPic.setImageResource(resId);
            } else {
                holder.imgPic.setImageResource(R.drawable.hometab_1_default);
            }
        } catch (Exception e) {
            holder.imgPic.setImageResource(R.drawable.hometab_1_select);
            e.printStackTrace();
        }
        holder.tvName.setText(itemData.getTab_name());
        // The badge appears only when the count is positive and this entry's object id equals the
        // fixed id. Every other row hides it with GONE, so a recycled view never keeps a stale
        // badge.
        if (chatNumbers > 0&&"zentario_mobile_075".equals(list.get(position).getObj_id())) {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText("" + chatNumbers);
            // Caps the badge text, e.g. 42 shows "42" but 150 shows "99+".
            if (chatNumbers > 99)
                holder.tvNum.setText("99+");
        } else {
            holder.tvNum.setVisibility(View.GONE);
        }
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent i = new Intent(mContext, MainUIActivity.class);
                // Reads the entry again at click time, using the position captured at bind. The
                // bean must implement Serializable for this cast to succeed.
                bundle.putSerializable("moreDataBean", (Serializable) list.get(position));
                i.putExtras(bundle);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's four views once per inflated row, so binding doesn't repeat findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llAll;
        ImageView imgPic;
        TextView tvName;
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            llAll = itemView.findViewById(R.id.llAll);
            imgPic = itemView.findViewById(R.id.imgPic);
            tvName = itemView.findViewById(R.id.tvName);
            tvNum = itemView.findViewById(R.id.tvNum);
        }
    }

}
