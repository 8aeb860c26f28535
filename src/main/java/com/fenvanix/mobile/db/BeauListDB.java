package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.BeauListTable;

import com.lidroid.xutils.exception.DbException;


/**
 * Offline copies of list pages, keyed by list (tag) and page number.
 */
public class BeauListDB {

    private final RowStore store;

    public BeauListDB(Context context) {
        store = new RowStore(context, "zentario_beaulist");
    }

    public void saveOrUpdate(BeauListTable table, String tag, String page) {
        try {
            store.replace(tag, page, table);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public BeauListTable queryData(String tag, String page) throws DbException {
        return store.find(tag, page, BeauListTable.class);
    }
}
