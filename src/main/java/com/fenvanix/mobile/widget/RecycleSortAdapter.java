package com.fenvanix.mobile.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.bean.HomeChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the home page components to sort: the name and a switch for whether the component is
 * shown. getHasMap gives "true"/"false" per row position, starting from each row's isshow;
 * setCountTrue records how many are switched on.
 */
public class RecycleSortAdapter extends RecyclerView.Adapter<RecycleSortAdapter.SortHolder> {

    private final List<HomeChange.HomeChangeData> list;
    private final Context context;
    private final Map<Integer, String> hasMap = new HashMap<>();
    private int countTrue;

    public RecycleSortAdapter(List<HomeChange.HomeChangeData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public Map<Integer, String> getHasMap() {
        return hasMap;
    }

    public void setCountTrue(int countTrue) {
        this.countTrue = countTrue;
        notifyDataSetChanged();
    }

    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        CheckBox show = new CheckBox(context);
        row.addView(show);
        return new SortHolder(row, name, show);
    }

    @Override
    public void onBindViewHolder(final SortHolder holder, int position) {
        HomeChange.HomeChangeData data = list.get(position);
        if (!hasMap.containsKey(position)) {
            hasMap.put(position, "true".equals(data.isshow) ? "true" : "false");
        }
        holder.name.setText(data.name);
        holder.show.setOnCheckedChangeListener(null);
        holder.show.setChecked("true".equals(hasMap.get(position)));
        holder.show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    hasMap.put(pos, String.valueOf(isChecked));
                    countTrue += isChecked ? 1 : -1;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class SortHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox show;

        SortHolder(LinearLayout itemView, TextView name, CheckBox show) {
            super(itemView);
            this.name = name;
            this.show = show;
        }
    }
}
