package com.fenvanix.mobile.adapter;

import android.content.Context;

/**
 * Nearby/recent rows of the customer tab; the tab resets the finished flag when page 1 arrives.
 */
public class ContactRecyAdapter extends CustomerRecycleAdapter {

    private boolean isfinish;

    public ContactRecyAdapter(Context context) {
        super(context);
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
        notifyDataSetChanged();
    }

    @Override
    protected boolean isFinished() {
        return isfinish;
    }
}
