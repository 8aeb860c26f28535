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
import com.fenvanix.mobile.bean.ProductFilterBean;
import com.fenvanix.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The filters shown on the filter screen, in their order: each row has a remove button (tag = row
 * position, reported to MyClickListener.clickTop); rows can be dragged into a new order.
 */
public class AddRemoveFilterAdapter extends RecyclerView.Adapter<AddRemoveFilterAdapter.Holder>
        implements MyItemTouchCallback.ItemTouchAdapter, MyItemTouchCallback.OnDragListener {

    private final Context context;
    private final MyClickListener listener;
    private List<ProductFilterBean.OptionListBean> list = new ArrayList<>();

    /** host is the screen the list sits on; listener gets the button taps. */
    public AddRemoveFilterAdapter(Context context, Object host, MyClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<ProductFilterBean.OptionListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_add_remove_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(list.get(position).getLabelName());
        holder.button.setImageResource(R.drawable.delete);
        holder.button.setTag(position);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickTop(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (fromPosition < list.size() && toPosition < list.size()) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onSwiped(int position) {
    }

    @Override
    public void onFinishDrag() {
        // The row tags hold positions, so they are bound again after a drag.
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView button;
        TextView name;

        Holder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.imgAdd);
            name = itemView.findViewById(R.id.tv_filter_name);
        }
    }

    public interface MyClickListener {
        void clickTop(View view);
    }
}
