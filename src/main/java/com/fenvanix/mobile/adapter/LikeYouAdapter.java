package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.Data;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.NewUserInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The people who liked a post or comment: portrait and name; a tap opens the person's
 * information. Later pages are appended to the given list.
 */
public class LikeYouAdapter extends BaseAdapter {

    private final Context context;
    private final List<Data> list;

    public LikeYouAdapter(Context context, List<Data> list) {
        this.context = context;
        this.list = list;
    }

    public void addData(List<Data> more) {
        list.addAll(more);
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_person, null);
        }
        final Data person = list.get(position);
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(person.userId),
                (ImageView) convertView.findViewById(R.id.iv_person_head), ImageLoaderUtils_circle.MyDisplayImageOptions());
        ((TextView) convertView.findViewById(R.id.tv_person_name)).setText(person.userName);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewUserInfoActivity.class);
                intent.putExtra("userId", person.userId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
