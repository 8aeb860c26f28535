package com.fenvanix.mobile.adapter;

import android.content.Context;

/**
 * Nearby/recent rows of one tab of the customer screen; see CustomerRecycleAdapter.
 */
public class LeadRecyAdapter extends CustomerRecycleAdapter {

    public LeadRecyAdapter(Context context) {
        super(context);
    }
}
