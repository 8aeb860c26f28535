package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.Message;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * System messages of the user (database named by the caller, user id + "message").
 */
public class MessageDB {

    private final RowStore store;

    public MessageDB(Context context, String name) {
        store = new RowStore(context, name);
    }

    public void saveMessage(Message message) throws DbException {
        store.insert(store.field(message, "id"), null, message);
    }

    /** All messages, newest first. */
    public List<Message> findAllMessage(Class<Message> type) throws DbException {
        return store.all(type, true);
    }

    public Message getLastMessage() throws DbException {
        List<Message> list = store.all(Message.class, true);
        return list.isEmpty() ? null : list.get(0);
    }

    /** How many are unread. */
    public long getNewMessageNum() throws DbException {
        return store.count(null, null, true);
    }

    /** Marks all as read. */
    public void clearMessageNum() throws DbException {
        store.clearNew();
    }

    /** True when there are messages. */
    public boolean isExit() throws DbException {
        return store.count(null, null, false) > 0;
    }

    public void deleteById(Class<Message> type, String id) throws DbException {
        store.deleteById(id);
    }

    public void deleteAll(Class<Message> type) throws DbException {
        store.delete(null, null);
    }
}
