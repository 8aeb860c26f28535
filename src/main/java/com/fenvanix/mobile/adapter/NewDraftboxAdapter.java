package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.CaoGaoXiangTable;
import com.fenvanix.mobile.view.activity.NewDraftBoxActivity;

import java.util.List;

/**
 * The saved drafts: the record's name and the object it belongs to. A tap opens the draft box's
 * resend / edit / delete menu for the row.
 */
public class NewDraftboxAdapter extends BaseAdapter {
    private Context context;
    private List<CaoGaoXiangTable> list;

    public NewDraftboxAdapter(Context context, List<CaoGaoXiangTable> list) {
        this.context = context;
        this.list = list;
    }

    public void changeData(List<CaoGaoXiangTable> list) {
        this.list = list;
        notifyDataSetChanged();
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
            convertView = View.inflate(context, R.layout.item_home_two_lines, null);
        }
        CaoGaoXiangTable item = list.get(position);
        String title = TextUtils.isEmpty(item.getObjectName()) ? item.getXiaoshouName() : item.getObjectName();
        ((TextView) convertView.findViewById(R.id.tv_home_title)).setText(title == null ? "" : title);
        ((TextView) convertView.findViewById(R.id.tv_home_sub)).setText(item.getXxkName() == null ? "" : item.getXxkName());
        ((TextView) convertView.findViewById(R.id.tv_home_right)).setText("");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof NewDraftBoxActivity) {
                    ((NewDraftBoxActivity) context).showDialogs(position);
                }
            }
        });
        return convertView;
    }
}
