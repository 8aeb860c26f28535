package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.CaoGaoXiangTable;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Records saved as drafts (offline or failed saves) to be sent later; each has a row id.
 */
public class CaoGaoXiangDB {

    private final RowStore store;

    public CaoGaoXiangDB(Context context) {
        store = new RowStore(context, "zentario_caogaoxiang");
    }

    public List<CaoGaoXiangTable> queryAll() throws DbException {
        return store.all(CaoGaoXiangTable.class, false);
    }

    /** Adds the draft under its record id (jiluId). */
    public void addData(CaoGaoXiangTable table) throws DbException {
        store.insert(store.field(table, "jiluId"), null, table);
    }

    /** Replaces the draft of the record recordId. */
    public void saveOrUpdate(CaoGaoXiangTable table, String recordId) throws DbException {
        store.replace(recordId, null, table);
    }

    public void deleteData(String id) throws DbException {
        store.deleteById(id);
    }

    public boolean isExit() throws DbException {
        return store.count(null, null, false) > 0;
    }
}
