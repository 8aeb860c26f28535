package com.fenvanix.cloudframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * CommonAdapter whose convert also gets the row position.
 */
public abstract class CommonAdapterL<T> extends CommonAdapter<T> {

    /** The rows: the same list as mDatas. */
    protected List<T> mData = mDatas;
    /** Rows bound since a subclass last reset it with new data. */
    protected int conut;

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
        conut++;
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public List<T> getData() {
        return mData;
    }
}
