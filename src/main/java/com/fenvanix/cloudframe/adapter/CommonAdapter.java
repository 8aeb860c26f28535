package com.fenvanix.cloudframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items. A subclass names the row layout and fills a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();

    public CommonAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getLayoutId(), position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /** Appends the items (a null list adds nothing) and redraws. */
    public void addData(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /** Replaces the items and redraws. */
    public void setData(List<T> datas) {
        mDatas.clear();
        addData(datas);
    }

    /** Replaces the items with the given ones and redraws. */
    public void changeData(List<T> datas) {
        setData(datas);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
