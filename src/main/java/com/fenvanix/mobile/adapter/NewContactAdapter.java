package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.ContactData;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;

import java.util.List;

/**
 * The contact roles of a record: contact name, role and phone, the primary one marked; a tap opens
 * the contact.
 */
public class NewContactAdapter extends BaseAdapter {

    private final Context context;
    private final List<ContactData> list;
    /** The record, its layout and related list the roles belong to, and the user's permission. */
    private final String recordId;
    private final String layoutId;
    private final String relatedlistId;
    private final String permission;

    public NewContactAdapter(Context context, List<ContactData> list, String recordId, String layoutId,
                             String relatedlistId, String permission) {
        this.context = context;
        this.list = list;
        this.recordId = recordId;
        this.layoutId = layoutId;
        this.relatedlistId = relatedlistId;
        this.permission = permission;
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
            convertView = View.inflate(context, R.layout.item_home_two_lines, null);
        }
        final ContactData contact = list.get(position);
        String name = contact.name == null ? "" : contact.name;
        ((TextView) convertView.findViewById(R.id.tv_home_title)).setText("true".equals(contact.isdefault) ? name + " ★" : name);
        ((TextView) convertView.findViewById(R.id.tv_home_right)).setText(contact.juese == null ? "" : contact.juese);
        ((TextView) convertView.findViewById(R.id.tv_home_sub)).setText(contact.dianhua == null ? "" : contact.dianhua);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(contact.lianxiId)) {
                    return;
                }
                Intent intent = new Intent(context, BeauInfoActivity.class);
                intent.putExtra("web", contact.lianxiId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
