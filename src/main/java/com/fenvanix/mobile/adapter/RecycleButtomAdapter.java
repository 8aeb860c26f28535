package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.WorkDetailButtomButtonBean;

import java.util.List;

/**
 * The buttons along the bottom of a record's detail page, one label per cell; a tap hands the
 * cell and its position to the OnItemClickListener.
 */
public class RecycleButtomAdapter extends RecyclerView.Adapter<RecycleButtomAdapter.ViewHolder> {
    private Context context;
    private List<WorkDetailButtomButtonBean.DataBean> list;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public ViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.tv_buttom_label);
        }
    }

    public RecycleButtomAdapter(Context context, List<WorkDetailButtomButtonBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_buttom, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String label = list.get(position).getLabel();
        holder.label.setText(label == null ? "" : label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
