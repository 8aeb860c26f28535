package com.fenvanix.mobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage under the app's local tables: one SQLite table per database file, a row per
 * record with up to two key columns, the record as JSON, a "new" flag and the insert order.
 * All values go in as SQL parameters. Failures come out as DbException.
 */
class RowStore extends SQLiteOpenHelper {

    private static final String TABLE = "rows";
    private final Gson gson = new Gson();

    RowStore(Context context, String dbName) {
        super(context.getApplicationContext(), dbName + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, k1 TEXT, k2 TEXT,"
                + " json TEXT, isnew INTEGER DEFAULT 1)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds a row. */
    synchronized long insert(String k1, String k2, Object record) throws DbException {
        try {
            ContentValues values = new ContentValues();
            values.put("k1", k1);
            values.put("k2", k2);
            values.put("json", gson.toJson(record));
            values.put("isnew", 1);
            return getWritableDatabase().insertOrThrow(TABLE, null, values);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Replaces the rows with these keys (k2 null: any k2) by one row, or adds it. */
    synchronized void replace(String k1, String k2, Object record) throws DbException {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            delete(k1, k2);
            insert(k1, k2, record);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The first row with these keys (k2 null: any k2), or null. */
    synchronized <T> T find(String k1, String k2, Class<T> type) throws DbException {
        List<T> list = query(k1, k2, type, "_id", 1);
        return list.isEmpty() ? null : list.get(0);
    }

    synchronized boolean exists(String k1, String k2) throws DbException {
        return count(k1, k2, false) > 0;
    }

    /** All rows in insert order (newest first when newestFirst). */
    synchronized <T> List<T> all(Class<T> type, boolean newestFirst) throws DbException {
        return query(null, null, type, newestFirst ? "_id DESC" : "_id", -1);
    }

    private <T> List<T> query(String k1, String k2, Class<T> type, String order, int limit) throws DbException {
        List<T> list = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        where(k1, k2, where, args);
        Cursor c = null;
        try {
            c = getReadableDatabase().query(TABLE, new String[]{"_id", "json"}, where.length() == 0 ? null : where.toString(),
                    args.isEmpty() ? null : args.toArray(new String[0]), null, null, order, limit > 0 ? String.valueOf(limit) : null);
            while (c.moveToNext()) {
                com.google.gson.JsonObject o = gson.fromJson(c.getString(1), com.google.gson.JsonObject.class);
                if (o == null) {
                    continue;
                }
                // a record without its own id gets the row number as id (see deleteById)
                com.google.gson.JsonElement id = o.get("id");
                if (id == null || id.isJsonNull() || "".equals(id.getAsString()) || "0".equals(id.getAsString())) {
                    o.addProperty("id", c.getLong(0));
                }
                list.add(gson.fromJson(o, type));
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /** Rows with these keys (null: any); onlyNew counts the rows still marked new. */
    synchronized long count(String k1, String k2, boolean onlyNew) throws DbException {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        where(k1, k2, where, args);
        if (onlyNew) {
            where.append(where.length() == 0 ? "" : " AND ").append("isnew = 1");
        }
        Cursor c = null;
        try {
            c = getReadableDatabase().query(TABLE, new String[]{"COUNT(*)"}, where.length() == 0 ? null : where.toString(),
                    args.isEmpty() ? null : args.toArray(new String[0]), null, null, null);
            return c.moveToFirst() ? c.getLong(0) : 0;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /** Deletes the rows with these keys (null: any; both null: all rows). */
    synchronized int delete(String k1, String k2) throws DbException {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        where(k1, k2, where, args);
        try {
            return getWritableDatabase().delete(TABLE, where.length() == 0 ? null : where.toString(),
                    args.isEmpty() ? null : args.toArray(new String[0]));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Deletes the row with this id: its row number, or its own id kept in k1. */
    synchronized int deleteById(String id) throws DbException {
        try {
            return getWritableDatabase().delete(TABLE, "_id = ? OR k1 = ?", new String[]{id, id});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** A field of the record as text (null when it has none), e.g. its key. */
    String field(Object record, String name) {
        com.google.gson.JsonElement e = gson.toJsonTree(record).getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Marks every row as read. */
    synchronized void clearNew() throws DbException {
        try {
            ContentValues values = new ContentValues();
            values.put("isnew", 0);
            getWritableDatabase().update(TABLE, values, "isnew = ?", new String[]{"1"});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private static void where(String k1, String k2, StringBuilder where, List<String> args) {
        if (k1 != null) {
            where.append("k1 = ?");
            args.add(k1);
        }
        if (k2 != null) {
            where.append(where.length() == 0 ? "" : " AND ").append("k2 = ?");
            args.add(k2);
        }
    }
}
