package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;

/**
 * The default choices of a person picker, one name per row.
 */
public class NDefauleChageListAdapter extends CommonAdapter<String> {

    public NDefauleChageListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_simple_text;
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        holder.setText(R.id.tv_item_text, item);
    }
}
