package com.fenvanix.mobile.db;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;


/**
 * The user's unread task reminders (database named by the caller, e.g. user id + "chat").
 */
public class TaskDB {

    private final RowStore store;

    public TaskDB(Context context, String name) {
        store = new RowStore(context, name + "_task");
    }

    /** How many are still unread. */
    public long getNewTaskNum() throws DbException {
        return store.count(null, null, true);
    }

    public void deleteTaskAll() throws DbException {
        store.delete(null, null);
    }
}
