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

import java.util.ArrayList;
import java.util.List;

/**
 * The filters not shown on the filter screen: each row has an add button (tag = row position,
 * reported to MyClickListener.clickBootom).
 */
public class AddRemoveFilterBottomAdapter extends RecyclerView.Adapter<AddRemoveFilterBottomAdapter.Holder> {

    private final Context context;
    private final MyClickListener listener;
    private List<ProductFilterBean.OptionListBean> list = new ArrayList<>();

    /** host is the screen the list sits on; listener gets the button taps. */
    public AddRemoveFilterBottomAdapter(Context context, Object host, MyClickListener listener) {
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
        holder.button.setImageResource(R.drawable.filter_add);
        holder.button.setTag(position);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickBootom(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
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
        void clickBootom(View view);
    }
}
