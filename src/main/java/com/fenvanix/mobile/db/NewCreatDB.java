package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.NewCreatTable;

import com.lidroid.xutils.exception.DbException;


/**
 * Offline copies of the new-record layouts, keyed by object id and record type id ("" when the object has no types).
 */
public class NewCreatDB {

    private final RowStore store;

    public NewCreatDB(Context context) {
        store = new RowStore(context, "zentario_newcreat");
    }

    public void saveOrUpdate(NewCreatTable table, String recordTypeId, String objectId) {
        try {
            store.replace(objectId, recordTypeId, table);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public NewCreatTable queryData(String recordTypeId, String objectId) throws DbException {
        return store.find(objectId, recordTypeId, NewCreatTable.class);
    }

    public boolean isHaveObject(String objectId, String recordTypeId) {
        try {
            return store.exists(objectId, recordTypeId);
        } catch (DbException e) {
            return false;
        }
    }
}
