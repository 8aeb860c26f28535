package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.NearClickEntity;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The menu entries the user opened lately, newest first (database user id + "nearClick").
 */
public class NearClickDB {

    private final RowStore store;

    public NearClickDB(Context context, String name) {
        store = new RowStore(context, name);
    }

    public boolean isExit() throws DbException {
        return store.count(null, null, false) > 0;
    }

    public List<NearClickEntity> findAllNearClickDB(Class<NearClickEntity> type) throws DbException {
        return store.all(type, true);
    }

    /** Saves the entry, keyed by its tab name. */
    public void saveNearClickDB(NearClickEntity entity) throws DbException {
        store.insert(store.field(entity, "tabname"), null, entity);
    }

    public void deleteByTabname(Class<NearClickEntity> type, String tabname) throws DbException {
        store.delete(tabname, null);
    }
}
