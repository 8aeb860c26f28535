package com.fenvanix.cloudframe.adapter;

import android.content.Context;

/**
 * Adapter of the sort choices; convert gets the row position as well.
 */
public abstract class CommonSortAdapter<T> extends CommonAdapterL<T> {

    public CommonSortAdapter(Context context) {
        super(context);
    }
}
