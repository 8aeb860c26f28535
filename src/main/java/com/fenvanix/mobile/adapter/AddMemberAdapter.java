package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.ItemMemberEntity;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The people found when adding members: portrait, name and a check box showing ischeck.
 */
public class AddMemberAdapter extends CommonAdapter<ItemMemberEntity.UserList> {

    public AddMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_person;
    }

    @Override
    public void convert(ViewHolder holder, ItemMemberEntity.UserList item) {
        ImageView head = holder.getView(R.id.iv_person_head);
        ImageLoader.getInstance().displayImage(UrlTools.getTopImage(item.id), head, ImageLoaderUtils_circle.MyDisplayImageOptions());
        holder.setText(R.id.tv_person_name, item.name == null ? "" : item.name);
        CheckBox check = holder.getView(R.id.cb_person_check);
        check.setVisibility(View.VISIBLE);
        check.setChecked(item.ischeck);
    }
}
