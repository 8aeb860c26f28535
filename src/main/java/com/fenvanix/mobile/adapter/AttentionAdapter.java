package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.IsFollowmem;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.NewUserInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The people a user follows, or (type "beiguanzhu") who follow the user: portrait and name; a tap
 * opens the person's information.
 */
public class AttentionAdapter extends BaseAdapter {

    private final Context context;
    private final List<IsFollowmem.followitem> list;
    private final String type;

    public AttentionAdapter(Context context, List<IsFollowmem.followitem> list, String type) {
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
        final IsFollowmem.followitem item = list.get(position);
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(item.id),
                (ImageView) convertView.findViewById(R.id.iv_person_head), ImageLoaderUtils_circle.MyDisplayImageOptions());
        ((TextView) convertView.findViewById(R.id.tv_person_name)).setText(item.name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewUserInfoActivity.class);
                intent.putExtra("userId", item.id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
