package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.QueryPersonCustomListBean;

import java.util.List;

/**
 * The people found by a search, one name per row, the searched text marked in the name.
 */
public class NQueryListAdapter extends BaseAdapter {

    private final List<QueryPersonCustomListBean.Custom> list;
    private final Context context;
    private final String searchStr;

    public NQueryListAdapter(List<QueryPersonCustomListBean.Custom> list, Context context, String searchStr) {
        this.list = list;
        this.context = context;
        this.searchStr = searchStr;
    }

    /** The text with each occurrence of key in the accent colour. */
    static CharSequence mark(String text, String key) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(key)) {
            int from = text.indexOf(key);
            while (from >= 0) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#E5851A")), from, from + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = text.indexOf(key, from + key.length());
            }
        }
        return span;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_query_person, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_query_name)).setText(mark(list.get(position).name, searchStr));
        return convertView;
    }
}
