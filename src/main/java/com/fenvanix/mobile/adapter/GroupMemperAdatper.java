package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CnumberBean;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.NewUserInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The members of a group: portrait, name and role in the group; a tap opens the member's
 * information.
 */
public class GroupMemperAdatper extends BaseAdapter {

    private final Context context;
    private final List<CnumberBean.NumberData> list;
    private final String type;

    public GroupMemperAdatper(Context context, List<CnumberBean.NumberData> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
            convertView = View.inflate(context, R.layout.item_person, null);
        }
        final CnumberBean.NumberData member = list.get(position);
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(member.userid),
                (ImageView) convertView.findViewById(R.id.iv_person_head), ImageLoaderUtils_circle.MyDisplayImageOptions());
        ((TextView) convertView.findViewById(R.id.tv_person_name)).setText(member.name);
        TextView role = convertView.findViewById(R.id.tv_person_sub);
        role.setText(member.userrole == null ? "" : member.userrole);
        role.setVisibility(TextUtils.isEmpty(member.userrole) ? View.GONE : View.VISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewUserInfoActivity.class);
                intent.putExtra("userId", member.userid);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
