package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.BeauDetailTable;

import com.lidroid.xutils.exception.DbException;


/**
 * Offline copies of record detail pages, keyed by record id.
 */
public class beauDetailDB {

    private final RowStore store;

    public beauDetailDB(Context context) {
        store = new RowStore(context, "zentario_beaudetail");
    }

    public void saveOrUpdate(BeauDetailTable table, String recordId) {
        try {
            store.replace(recordId, null, table);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public BeauDetailTable queryData(String recordId) throws DbException {
        return store.find(recordId, null, BeauDetailTable.class);
    }
}
