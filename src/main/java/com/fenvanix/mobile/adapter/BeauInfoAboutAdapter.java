package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;

import java.lang.reflect.Field;

/**
 * The related lists of a record: the list's icon (by its tab style), its name and the number of
 * related records.
 */
public class BeauInfoAboutAdapter extends CommonAdapter<BeauInfoEntity.ObjRelation> {

    public BeauInfoAboutAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_simple_text;
    }

    @Override
    public void convert(ViewHolder holder, BeauInfoEntity.ObjRelation item) {
        ImageView icon = holder.getView(R.id.iv_item_icon);
        int res = 0;
        if (!TextUtils.isEmpty(item.tabStyle)) {
            try {
                Field f = R.drawable.class.getField(item.tabStyle);
                res = f.getInt(null);
            } catch (Exception e) {
                res = 0;
            }
        }
        icon.setImageResource(res > 0 ? res : R.drawable.cloudtab_weixsld);
        icon.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_item_text, item.relationName);
        holder.setText(R.id.tv_item_value, item.relationSize == null ? "" : "(" + item.relationSize + ")");
        holder.setVisibility(R.id.tv_item_value, View.VISIBLE);
        holder.setVisibility(R.id.iv_item_arrow, View.VISIBLE);
    }
}
