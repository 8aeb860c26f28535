package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SmallGroup;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The members of an opportunity's sales team: portrait, name and team role.
 */
public class NsmallGroupAdapter extends BaseAdapter {
    private final Context context;
    private final List<SmallGroup.GroupData.Sgroup> list;

    public NsmallGroupAdapter(Context context, List<SmallGroup.GroupData.Sgroup> list) {
        this.context = context;
        this.list = list;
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
        SmallGroup.GroupData.Sgroup item = list.get(position);
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(item.userid),
                (ImageView) convertView.findViewById(R.id.iv_person_head), ImageLoaderUtils_circle.MyDisplayImageOptions());
        String name = TextUtils.isEmpty(item.username) ? item.useridccname : item.username;
        ((TextView) convertView.findViewById(R.id.tv_person_name)).setText(name == null ? "" : name);
        TextView sub = convertView.findViewById(R.id.tv_person_sub);
        sub.setText(item.teammemberrole == null ? "" : item.teammemberrole);
        sub.setVisibility(TextUtils.isEmpty(item.teammemberrole) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
