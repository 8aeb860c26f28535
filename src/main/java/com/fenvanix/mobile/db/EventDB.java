package com.fenvanix.mobile.db;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;


/**
 * The user's unread calendar event reminders (database named by the caller, e.g. user id + "chat").
 */
public class EventDB {

    private final RowStore store;

    public EventDB(Context context, String name) {
        store = new RowStore(context, name + "_event");
    }

    /** How many are still unread. */
    public long getNewEventNum() throws DbException {
        return store.count(null, null, true);
    }

    public void deleteEventAll() throws DbException {
        store.delete(null, null);
    }
}
