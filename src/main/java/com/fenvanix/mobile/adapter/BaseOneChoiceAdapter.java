package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.cloudframe.adapter.CommonAdapter;

/**
 * A list in which one row is chosen: mSelectPos is the chosen row (the first until another is
 * tapped); subclasses mark it when they fill a row.
 */
public abstract class BaseOneChoiceAdapter<T> extends CommonAdapter<T> {

    protected int mSelectPos = 0;

    public BaseOneChoiceAdapter(Context context) {
        super(context);
    }

    public int getSelectPost() {
        return mSelectPos;
    }
}
