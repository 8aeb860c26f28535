package com.fenvanix.mobile.db;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;


/**
 * The user's unread approval reminders (database named by the caller, e.g. user id + "chat").
 */
public class ApprovalDB {

    private final RowStore store;

    public ApprovalDB(Context context, String name) {
        store = new RowStore(context, name + "_approval");
    }

    /** How many are still unread. */
    public long getNewApprovalNum() throws DbException {
        return store.count(null, null, true);
    }

    public void deleteApprovalAll() throws DbException {
        store.delete(null, null);
    }
}
