package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.EmailYuyueAndMobanBean;

/**
 * The email templates or appointments to pick, one name per row.
 */
public class EmailMobanYuyueAdapter extends CommonAdapter<EmailYuyueAndMobanBean> {

    public EmailMobanYuyueAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_simple_text;
    }

    @Override
    public void convert(ViewHolder holder, EmailYuyueAndMobanBean item) {
        holder.setText(R.id.tv_item_text, item.name == null ? "" : item.name);
    }
}
