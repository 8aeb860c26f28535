package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.chat.DraftBox;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Posts that could not be sent and wait in the draft box (database named by the caller).
 */
public class DraftBoxDB {

    private final RowStore store;

    public DraftBoxDB(Context context, String name) {
        store = new RowStore(context, name + "_draftbox");
    }

    /** Drafts not yet seen. */
    public long getNewDraftBoxNum() throws DbException {
        return store.count(null, null, true);
    }

    /** All drafts, newest first. */
    public List<DraftBox> findAllDraftBox(Class<DraftBox> type) throws DbException {
        return store.all(type, true);
    }

    public DraftBox getLastDraftBox() throws DbException {
        List<DraftBox> list = store.all(DraftBox.class, true);
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean isExit() throws DbException {
        return store.count(null, null, false) > 0;
    }

    /** Deletes the draft with this id (the type names the part of the draft being removed). */
    public void deleteById(Class<?> type, String id) throws DbException {
        store.deleteById(id);
    }

    public void deleteAll(Class<DraftBox> type) throws DbException {
        store.delete(null, null);
    }
}
