package com.fenvanix.cloudframe.adapter;

import android.content.Context;

/**
 * The CommonAdapter of the customer, contact and lead lists.
 */
public abstract class NewCommonAdapter<T> extends CommonAdapter<T> {

    public NewCommonAdapter(Context context) {
        super(context);
    }
}
