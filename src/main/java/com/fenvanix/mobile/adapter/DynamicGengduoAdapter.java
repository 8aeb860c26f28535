package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.DynamicGengDuoBean;

import java.util.List;

/**
 * The icons of the "more" dialog: one icon and name per cell; a tap reports the cell's position.
 */
public class DynamicGengduoAdapter extends RecyclerView.Adapter<DynamicGengduoAdapter.Holder> {

    private final Context context;
    private final List<DynamicGengDuoBean> list;
    private OnItemClick onItemClick;

    public DynamicGengduoAdapter(Context context, List<DynamicGengDuoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_icon_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        DynamicGengDuoBean bean = list.get(position);
        holder.icon.setImageResource(bean.imageId);
        holder.name.setText(bean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.setOnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_grid_icon);
            name = itemView.findViewById(R.id.tv_grid_name);
        }
    }

    public interface OnItemClick {
        void setOnItemClick(View v, int position);
    }
}
