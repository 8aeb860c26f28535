package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.chat.ChatMessage;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Messages that mention the user ("about me"), newest first (database named by the caller).
 */
public class ChatMessageDB {

    private final RowStore store;

    public ChatMessageDB(Context context, String name) {
        store = new RowStore(context, name + "_chatmessage");
    }

    public long getNewChatMessageNum() throws DbException {
        return store.count(null, null, true);
    }

    public List<ChatMessage> getList() throws DbException {
        return store.all(ChatMessage.class, true);
    }

    public void deleteById(String id) throws DbException {
        store.deleteById(id);
    }

    public void deleteChatMessageAll() throws DbException {
        store.delete(null, null);
    }
}
