package com.fenvanix.mobile.adapter;

import android.content.Context;

/**
 * Nearby/recent rows of one tab of the customer screen; see CustomerRecycleAdapter.
 */
public class CustomerRecyAdapter extends CustomerRecycleAdapter {

    public CustomerRecyAdapter(Context context) {
        super(context);
    }
}
