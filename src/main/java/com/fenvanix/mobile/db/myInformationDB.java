package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.MyInformationTable;

import com.lidroid.xutils.exception.DbException;


/**
 * Cached user and group data (avatars, figures), keyed by user or group id.
 */
public class myInformationDB {

    private final RowStore store;

    public myInformationDB(Context context) {
        store = new RowStore(context, "zentario_myinformation");
    }

    /** Saves the row under its userId, replacing an older one. */
    public void addData(MyInformationTable table) throws DbException {
        store.replace(store.field(table, "userId"), null, table);
    }

    public MyInformationTable queryData(String id) throws DbException {
        return store.find(id, null, MyInformationTable.class);
    }
}
