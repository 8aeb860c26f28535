package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.EmailFileBean;

import java.util.List;

/**
 * The attachments of an email: name and size. While writing an email each attachment has a
 * delete button that takes it off the list; a received email's attachments (isDetail) have none.
 */
public class EmailFileAdapter extends BaseAdapter {

    private final Context context;
    private final List<EmailFileBean> list;
    private final boolean isDetail;

    public EmailFileAdapter(Context context, List<EmailFileBean> list) {
        this(context, list, false);
    }

    public EmailFileAdapter(Context context, List<EmailFileBean> list, boolean isDetail) {
        this.context = context;
        this.list = list;
        this.isDetail = isDetail;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_simple_text, null);
        }
        EmailFileBean file = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(file.fileName);
        TextView size = convertView.findViewById(R.id.tv_item_value);
        size.setText(file.fileSize == null ? "" : file.fileSize);
        size.setVisibility(View.VISIBLE);
        ImageView delete = convertView.findViewById(R.id.iv_item_arrow);
        delete.setImageResource(R.drawable.delete);
        delete.setVisibility(isDetail ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
