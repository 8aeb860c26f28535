package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.FirstPageTable;

import com.lidroid.xutils.exception.DbException;


/**
 * Offline copies of first pages (home, object lists), keyed by object id.
 */
public class firstPageDB {

    private final RowStore store;

    public firstPageDB(Context context) {
        store = new RowStore(context, "zentario_firstpage");
    }

    public void saveOrUpdate(FirstPageTable table, String objectId) {
        try {
            store.replace(objectId, null, table);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public FirstPageTable queryData(String objectId) throws DbException {
        return store.find(objectId, null, FirstPageTable.class);
    }

    public boolean isHaveObject(String objectId) {
        try {
            return store.exists(objectId, null);
        } catch (DbException e) {
            return false;
        }
    }
}
