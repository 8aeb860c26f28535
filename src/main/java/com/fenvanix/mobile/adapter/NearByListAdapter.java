package com.fenvanix.mobile.adapter;

import android.content.Context;

/**
 * The records near the user on the nearby map, in the order of the markers; the rows are those
 * of the customer list.
 */
public class NearByListAdapter extends CustomerListAdapter {

    public NearByListAdapter(Context context) {
        super(context);
    }
}
