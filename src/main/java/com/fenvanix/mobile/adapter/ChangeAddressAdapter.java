package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;

/**
 * The names of one level of the address picker (countries, or provinces/cities/districts). Below
 * the country level a row leads on to the next level and shows an arrow.
 */
public class ChangeAddressAdapter extends CommonAdapter<String> {

    private final boolean isCountry;

    public ChangeAddressAdapter(Context context, boolean isCountry) {
        super(context);
        this.isCountry = isCountry;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_simple_text;
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        holder.setText(R.id.tv_item_text, item);
        holder.setVisibility(R.id.iv_item_arrow, isCountry ? View.GONE : View.VISIBLE);
    }
}
