package com.fenvanix.cloudframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * CommonAdapter whose convert also gets the row position.
 */
public abstract class CommonAdapterL<T> extends CommonAdapter<T> {

    public CommonAdapterL(Context context) {
        super(context);
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public void convert(ViewHolder holder, T item) {
        convert(holder, item, holder.getPostion());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getLayoutId(), position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
