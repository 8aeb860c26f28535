package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.PushSaveMessage;

import com.lidroid.xutils.exception.DbException;

/**
 * Push notices as they arrived (database user id + "pushsavemessage").
 */
public class PushSaveMessageDB {

    private final RowStore store;

    public PushSaveMessageDB(Context context, String name) {
        store = new RowStore(context, name);
    }

    public void savePushSaveMessage(PushSaveMessage message) throws DbException {
        store.insert(store.field(message, "relatedId"), null, message);
    }
}
