package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.entity.optionsenty.NearClickInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rows of an object's start screen: first up to five list views (the fifth, when there are
 * more, leads to all of them), then the records visited lately, each shown as "label: value"
 * lines from its map in putmap (same index as the record).
 */
public class NewOptionAdapter extends BaseAdapter {

    private static final int MAX_VIEWS = 5;

    private final Context context;
    private final List<NearClickInfoEntity.DataBean.GridValueBean> records = new ArrayList<>();
    private final List<Map<String, String>> putmap;
    private List<BeauListFilterEntity.SearchView> views = new ArrayList<>();

    public NewOptionAdapter(Context context, NearClickInfoEntity recentDate, List<Map<String, String>> putmap) {
        this.context = context;
        this.putmap = putmap;
        if (recentDate != null && recentDate.getData() != null && recentDate.getData().getGridValue() != null) {
            records.addAll(recentDate.getData().getGridValue());
        }
    }

    /** The list views shown above the records. */
    public void setSearchViews(List<BeauListFilterEntity.SearchView> views) {
        this.views = views == null ? new ArrayList<BeauListFilterEntity.SearchView>() : views;
        notifyDataSetChanged();
    }

    private int viewRows() {
        return Math.min(views.size(), MAX_VIEWS);
    }

    @Override
    public int getCount() {
        return viewRows() + records.size();
    }

    /** A SearchView for the view rows, a GridValueBean for the record rows. */
    @Override
    public Object getItem(int position) {
        return position < viewRows() ? views.get(position) : records.get(position - viewRows());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < viewRows()) {
            View row = View.inflate(context, R.layout.item_simple_text, null);
            String label = position == MAX_VIEWS - 1 && views.size() > MAX_VIEWS
                    ? context.getString(R.string.gengduo) : views.get(position).label;
            ((TextView) row.findViewById(R.id.tv_item_text)).setText(label);
            row.findViewById(R.id.iv_item_arrow).setVisibility(View.VISIBLE);
            return row;
        }
        int index = position - viewRows();
        View row = View.inflate(context, R.layout.item_customer_list, null);
        StringBuilder sb = new StringBuilder();
        if (putmap != null && index < putmap.size()) {
            for (Map.Entry<String, String> entry : putmap.get(index).entrySet()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(entry.getKey()).append(": ").append(entry.getValue());
            }
        }
        NearClickInfoEntity.DataBean.GridValueBean record = records.get(index);
        ((TextView) row.findViewById(R.id.tv_customer_name)).setText(record.value1 == null ? "" : record.value1);
        ((TextView) row.findViewById(R.id.tv_customer_owner)).setText(record.getOwneridccname() == null ? "" : record.getOwneridccname());
        ((TextView) row.findViewById(R.id.tv_customer_fields)).setText(sb.toString());
        return row;
    }
}
