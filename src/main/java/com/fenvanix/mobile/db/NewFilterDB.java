package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.FilterDbEntity;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The user's saved list filters (database user id + "NewFilter").
 */
public class NewFilterDB {

    private final RowStore store;

    public NewFilterDB(Context context, String name) {
        store = new RowStore(context, name);
    }

    public boolean isExit() throws DbException {
        return store.count(null, null, false) > 0;
    }

    public List<FilterDbEntity> findAllFilterDbEntity(Class<FilterDbEntity> type) throws DbException {
        return store.all(type, false);
    }

    public void saveFilterDbEntity(FilterDbEntity entity) throws DbException {
        store.insert(store.field(entity, "prefix"), store.field(entity, "name"), entity);
    }

    /** Stores entity in place of the saved filter with the same prefix and name. */
    public void updateFilterDbEntity(FilterDbEntity entity) throws DbException {
        store.replace(store.field(entity, "prefix"), store.field(entity, "name"), entity);
    }
}
