package com.fenvanix.cloudframe.util;

import android.content.Context;

import java.util.Map;

/**
 * Reads a preference file of the app.
 */
public class SharePreferece {

    private final Context context;

    public SharePreferece(Context context) {
        this.context = context;
    }

    /** All values of the named preference file. */
    public Map<String, ?> getShare(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
    }
}
