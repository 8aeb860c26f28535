package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.db.SettingUrlListDB;
import com.fenvanix.mobile.entity.SettingUrl;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The server addresses to log in to: region (tag) name and domain. A tap hands the choice to the
 * SettingListener (the PRM entry asks for a new address instead); a long press removes an address
 * the user added (one kept in the SettingUrlListDB).
 */
public class SettingUrlAdapter extends RecyclerView.Adapter<SettingUrlAdapter.ViewHolder> {
    private static final String PRM = "ZentaRio PRM";

    private Context context;
    private List<SettingUrl> list;
    private SettingUrlListDB settingUrlListDB;
    private SettingListener listener;

    public interface SettingListener {
        void settingResult(int pos, String yuming, String tagname);

        void prmAdd();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        TextView tvYuming;

        public ViewHolder(View view) {
            super(view);
            tvTag = view.findViewById(R.id.tv_setting_tag);
            tvYuming = view.findViewById(R.id.tv_setting_yuming);
        }
    }

    public SettingUrlAdapter(Context context, List<SettingUrl> list, SettingUrlListDB settingUrlListDB, SettingListener listener) {
        this.context = context;
        this.list = list;
        this.settingUrlListDB = settingUrlListDB;
        this.listener = listener;
    }

    public void upData(List<SettingUrl> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_url, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SettingUrl item = list.get(position);
        holder.tvTag.setText(item.getTagName() == null ? "" : item.getTagName());
        holder.tvYuming.setText(item.getYuMing() == null ? "" : item.getYuMing());
        holder.tvYuming.setVisibility(PRM.equals(item.getYuMing()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (PRM.equals(item.getYuMing())) {
                    listener.prmAdd();
                } else {
                    listener.settingResult(holder.getAdapterPosition(), item.getYuMing(), item.getTagName());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (settingUrlListDB == null || !settingUrlListDB.isHaveObject(item.getYuMing())) {
                    return false;
                }
                try {
                    settingUrlListDB.deleteData(item.getYuMing());
                    list.remove(item);
                    notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
