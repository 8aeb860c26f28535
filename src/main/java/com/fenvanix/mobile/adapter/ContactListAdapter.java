package com.fenvanix.mobile.adapter;

import android.content.Context;

/**
 * Search result rows of the 联系人 list; the rows look like those of the customer list.
 */
public class ContactListAdapter extends CustomerListAdapter {

    public ContactListAdapter(Context context) {
        super(context);
    }
}
