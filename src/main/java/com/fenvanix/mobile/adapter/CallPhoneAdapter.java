package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;

/**
 * The phone numbers of a record to call: the kind of number and the number.
 */
public class CallPhoneAdapter extends CommonAdapter<BeauInfoEntity.TallPhone> {

    public CallPhoneAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_simple_text;
    }

    @Override
    public void convert(ViewHolder holder, BeauInfoEntity.TallPhone item) {
        holder.setText(R.id.tv_item_text, item.phoneName == null ? "" : item.phoneName);
        holder.setText(R.id.tv_item_value, item.phoneNum == null ? "" : item.phoneNum);
        holder.setVisibility(R.id.tv_item_value, View.VISIBLE);
    }
}
