package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.home.DefaultCreateObjectsEntity;

import java.util.List;

/**
 * The objects that can be created quickly, one name per row; a tap reports the row position.
 */
public class DefaultCreateObjectsAdapter extends RecyclerView.Adapter<DefaultCreateObjectsAdapter.Holder> {

    private final Context context;
    private final List<DefaultCreateObjectsEntity.DefaultCreateObjects> list;
    private OnItemClickListener onItemClickListener;

    public DefaultCreateObjectsAdapter(Context context, List<DefaultCreateObjectsEntity.DefaultCreateObjects> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        DefaultCreateObjectsEntity.DefaultCreateObjects item = list.get(position);
        holder.name.setText(item.label == null ? item.objid : item.label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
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
        TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
