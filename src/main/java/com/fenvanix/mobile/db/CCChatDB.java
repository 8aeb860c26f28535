package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.CCChatTable;

import com.lidroid.xutils.exception.DbException;


/**
 * Offline copies of the home charts, keyed by time span and chart type.
 */
public class CCChatDB {

    private final RowStore store;

    public CCChatDB(Context context) {
        store = new RowStore(context, "zentario_ccchat");
    }

    public void saveOrUpdate(CCChatTable table, String time, String type) {
        try {
            store.replace(time, type, table);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public CCChatTable queryData(String time, String type) throws DbException {
        return store.find(time, type, CCChatTable.class);
    }
}
