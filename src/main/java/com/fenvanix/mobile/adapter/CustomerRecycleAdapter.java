package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.map.NearByMapInfo;
import com.fenvanix.mobile.entity.optionsenty.NearClickInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The nearby/recent list of the customer, contact and lead tabs: the nearby records first, then
 * the recently visited records, then a footer showing the loading status (0 loading, 1 more can be
 * loaded - a tap asks for the next page, 2 nothing more).
 */
public class CustomerRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NEARBY = 0;
    private static final int TYPE_RECENT = 1;
    private static final int TYPE_FOOTER = 2;

    protected Context mContext;
    protected List<NearByMapInfo.NearByMapInfo2> nearbyList = new ArrayList<>();
    protected List<NearClickInfoEntity.DataBean.GridValueBean> recentList = new ArrayList<>();
    protected int loadingStatus = 1;
    private ItemClickAndMoreListener listener;

    public CustomerRecycleAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemClickListener(ItemClickAndMoreListener listener) {
        this.listener = listener;
    }

    /** Replaces both the nearby and the recent rows. */
    public void changeData(List<NearByMapInfo.NearByMapInfo2> nearby, List<NearClickInfoEntity.DataBean.GridValueBean> recent) {
        nearbyList.clear();
        recentList.clear();
        if (nearby != null) {
            nearbyList.addAll(nearby);
        }
        if (recent != null) {
            recentList.addAll(recent);
        }
        notifyDataSetChanged();
    }

    /** Appends nearby rows (a further page). */
    public void addData(List<NearByMapInfo.NearByMapInfo2> nearby) {
        if (nearby != null) {
            nearbyList.addAll(nearby);
        }
        notifyDataSetChanged();
    }

    public void setLoadingStatus(int status) {
        this.loadingStatus = status;
        notifyDataSetChanged();
    }

    /** "label: value" lines of the grid columns that are set. */
    static String joinFields(String... keyValues) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (TextUtils.isEmpty(keyValues[i])) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(keyValues[i]).append(": ").append(keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return nearbyList.size() + recentList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < nearbyList.size()) {
            return TYPE_NEARBY;
        }
        if (position < nearbyList.size() + recentList.size()) {
            return TYPE_RECENT;
        }
        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_customer_load_more : R.layout.item_customer_list;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            boolean end = loadingStatus == 2 || isFinished();
            v.findViewById(R.id.tv_load_loading).setVisibility(!end && loadingStatus == 0 ? View.VISIBLE : View.GONE);
            v.findViewById(R.id.tv_load_more).setVisibility(!end && loadingStatus == 1 ? View.VISIBLE : View.GONE);
            v.findViewById(R.id.tv_load_end).setVisibility(end ? View.VISIBLE : View.GONE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && loadingStatus == 1 && !isFinished()) {
                        listener.onRecyLoadMore();
                    }
                }
            });
            return;
        }
        final String name;
        final String id;
        String owner;
        String fields;
        if (type == TYPE_NEARBY) {
            NearByMapInfo.NearByMapInfo2 item = nearbyList.get(position);
            name = item.getName();
            id = item.getId();
            owner = item.getOwneridccname();
            fields = joinFields(item.key1, item.value1, item.key2, item.value2, item.key3, item.value3, item.key4, item.value4);
        } else {
            NearClickInfoEntity.DataBean.GridValueBean item = recentList.get(position - nearbyList.size());
            name = item.value1;
            id = item.getId();
            owner = item.getOwneridccname();
            fields = joinFields(item.key2, item.value2, item.key3, item.value3, item.key4, item.value4);
        }
        ((TextView) v.findViewById(R.id.tv_customer_name)).setText(name == null ? "" : name);
        ((TextView) v.findViewById(R.id.tv_customer_owner)).setText(owner == null ? "" : owner);
        ((TextView) v.findViewById(R.id.tv_customer_fields)).setText(fields);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRecyItemClick(name, id);
                }
            }
        });
    }

    /** Whether the list has been read to its end; see ContactRecyAdapter. */
    protected boolean isFinished() {
        return false;
    }

    public interface ItemClickAndMoreListener {
        void onRecyItemClick(String name, String id);

        void onRecyLoadMore();
    }
}
