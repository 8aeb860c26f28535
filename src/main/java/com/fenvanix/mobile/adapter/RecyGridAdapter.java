package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The tiles of the main page grid, as FunGridAdapter draws them: the tab's icon (found by its
 * imageId), its name, and on the approval tile the pending count; a tap reports the position.
 */
public class RecyGridAdapter extends RecyclerView.Adapter<RecyGridAdapter.Holder> {

    private final Context mContext;
    private List<MenuTabModel> list;
    private OnItemClickLitener onItemClickLitener;

    public RecyGridAdapter(Context context, List<MenuTabModel> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.onItemClickLitener = listener;
    }

    public void changeRecycleData(List<MenuTabModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.menu_add_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        MenuTabModel item = list.get(position);
        holder.name.setText(item.tab_name);
        String daiNum = RunTimeManager.getInstance().getDaiNum();
        if ("android:approval".equals(item.objId) && !TextUtils.isEmpty(daiNum) && !"0".equals(daiNum)) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(daiNum);
        } else {
            holder.badge.setVisibility(View.INVISIBLE);
        }
        try {
            if (item.objId.startsWith("android:addmore")) {
                holder.icon.setImageResource(R.drawable.main_cord_addmore);
            } else {
                Field currentIcon = R.drawable.class.getField(item.imageId);
                int id = currentIcon.getInt(null);
                holder.icon.setImageResource(id > 0 ? id : R.drawable.cloudtab_weixsld);
            }
        } catch (Exception e) {
            holder.icon.setImageResource(R.drawable.cloudtab_weixsld);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemLongClick(v, holder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView badge;
        TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.menu_add_icon);
            badge = itemView.findViewById(R.id.dropptext);
            name = itemView.findViewById(R.id.menu_add_name);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
