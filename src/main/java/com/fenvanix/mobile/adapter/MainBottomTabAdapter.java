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
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tabs of the main screen. A tab's icon is the drawable named after its table_style
 * ("_1_select" for the selected tab, "_1_default" for the others); the chat tab shows the unread
 * count and the "More" tab a red dot when asked to.
 */
public class MainBottomTabAdapter extends RecyclerView.Adapter<MainBottomTabAdapter.Holder> {

    private static final String CHAT_TAB = "zentario_mobile_075";
    private static final String MORE_TAB = "More_list_bottom";

    private final Context mContext;
    private List<MainMoreEntity.DataBean.TopListBean> list = new ArrayList<>();
    private int numbers;
    private boolean moreHongdian;
    private OnItemClickLitener onItemClickLitener;

    public MainBottomTabAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.onItemClickLitener = listener;
    }

    public void setData(List<MainMoreEntity.DataBean.TopListBean> list) {
        this.list = list == null ? new ArrayList<MainMoreEntity.DataBean.TopListBean>() : list;
        notifyDataSetChanged();
    }

    /** The unread count shown on the chat tab. */
    public void setNumbers(int numbers) {
        this.numbers = numbers;
        notifyDataSetChanged();
    }

    /** Whether the "More" tab shows a red dot. */
    public void setMoreHongdian(boolean moreHongdian) {
        this.moreHongdian = moreHongdian;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_main_bottom_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        MainMoreEntity.DataBean.TopListBean bean = list.get(position);
        boolean selected = "true".equals(bean.getIsClick());
        holder.name.setText(bean.getTab_name());
        holder.name.setTextColor(mContext.getResources().getColor(selected ? R.color.color_e5851a : R.color.color_888888));
        int res;
        try {
            Field f = R.drawable.class.getField(bean.getTable_style() + (selected ? "_1_select" : "_1_default"));
            res = f.getInt(null);
        } catch (Exception e) {
            res = selected ? R.drawable.hometab_1_select : R.drawable.hometab_1_default;
        }
        holder.icon.setImageResource(res);

        if (numbers > 0 && CHAT_TAB.equals(bean.getId())) {
            holder.num.setVisibility(View.VISIBLE);
            holder.num.setText(numbers > 99 ? "99+" : String.valueOf(numbers));
        } else {
            holder.num.setVisibility(View.GONE);
        }
        holder.dot.setVisibility(moreHongdian && numbers > 0 && MORE_TAB.equals(bean.getId()) ? View.VISIBLE : View.GONE);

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
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView num;
        View dot;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_tab_icon);
            name = itemView.findViewById(R.id.tv_tab_name);
            num = itemView.findViewById(R.id.tv_tab_num);
            dot = itemView.findViewById(R.id.v_tab_dot);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
