package com.fenvanix.cloudframe.adapter;

import android.content.Context;

import java.util.List;

/**
 * CommonAdapter whose items can be swapped for a new page of results in one call.
 */
public abstract class NewCommonAdapter<T> extends CommonAdapter<T> {

    public NewCommonAdapter(Context context) {
        super(context);
    }

    /** Replaces the items with the given ones and redraws. */
    public void changeData(List<T> datas) {
        setData(datas);
    }
}
