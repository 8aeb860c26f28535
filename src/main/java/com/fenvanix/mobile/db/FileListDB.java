package com.fenvanix.mobile.db;

import android.content.Context;

import com.fenvanix.mobile.entity.FileListTable;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Offline copy of the file list.
 */
public class FileListDB {

    private final RowStore store;

    public FileListDB(Context context) {
        store = new RowStore(context, "zentario_filelist");
    }

    public List<FileListTable> queryAll() throws DbException {
        return store.all(FileListTable.class, false);
    }
}
