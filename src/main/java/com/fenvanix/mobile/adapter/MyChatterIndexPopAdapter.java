/*
 * Shows a list of strings in a popup and highlights the row whose index equals the static
 * AppContext.position with a different background. Each row uses the holder pattern and one text
 * view.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;

import java.util.ArrayList;

public class MyChatterIndexPopAdapter extends BaseAdapter {
    /**
     * Held by reference, so caller changes show after notifyDataSetChanged.
     */
    private ArrayList<String> list;
    private Context context;

    public MyChatterIndexPopAdapter(Context context, ArrayList<String> list) {
        this.list = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        private TextView tv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.chat_index_pop_item, null);
            holder.tv = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tv.setText(list.get(position));
        // AppContext.position is read on every bind, so changing it repaints only after a refresh.
        // Every other row is reset to the normal background, so a recycled view drops an old
        // highlight.
        if (AppContext.position == position) {
            holder.tv.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.chat_pop_progress));
        } else {
            holder.tv.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.chat_progress));

        }
        return convertView;
    }

}
