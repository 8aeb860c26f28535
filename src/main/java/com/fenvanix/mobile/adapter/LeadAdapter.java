package com.fenvanix.mobile.adapter;

import android.content.Context;

/**
 * Search result rows of the 业务机会 list; the rows look like those of the customer list.
 */
public class LeadAdapter extends CustomerListAdapter {

    public LeadAdapter(Context context) {
        super(context);
    }
}
