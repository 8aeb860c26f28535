// Stand-in for xUtils 2's com.lidroid.xutils.DbUtils (not served): stores objects of entity classes in Android's
// SQLite. A class is a table (@Table name, else its class name with '.' as '_'); each field of a simple type
// (String, numbers, boolean, char, Date, byte[]) is a column (@Column name, else the field name); a field named
// "id" or "_id" is the primary key (an int/long one is assigned by the database when 0). Values are bound as
// parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    private final Map<Class<?>, TableInfo> tables = new HashMap<Class<?>, TableInfo>();

    private DbUtils(Context context, String dbName) {
        database = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils db = INSTANCES.get(dbName);
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(context, dbName);
            INSTANCES.put(dbName, db);
        }
        return db;
    }

    public synchronized boolean tableIsExist(Class<?> entityType) throws DbException {
        TableInfo table = table(entityType);
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table.name});
            return c.moveToFirst() && c.getInt(0) > 0;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public synchronized void save(Object entity) throws DbException {
        insert(entity);
    }

    public synchronized void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                insert(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = table(selector.getEntityType());
        List<T> result = new ArrayList<T>();
        if (!tableIsExist(selector.getEntityType())) {
            return result;
        }
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT * FROM \"" + table.name + '"' + selector.getClauses(), selector.getArgs());
            while (c.moveToNext()) {
                result.add((T) table.read(c));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector);
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized void deleteById(Class<?> entityType, Object idValue) throws DbException {
        TableInfo table = table(entityType);
        if (table.id == null) {
            throw new DbException("no id column in " + table.name);
        }
        delete(entityType, WhereBuilder.b(table.idName, "=", idValue));
    }

    private void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = table(entityType);
        if (!tableIsExist(entityType)) {
            return;
        }
        try {
            database.delete(table.name, whereBuilder == null ? null : whereBuilder.toString(),
                    whereBuilder == null ? null : whereBuilder.getArgs());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    private void insert(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        createTableIfNotExist(table);
        try {
            boolean autoId = table.autoId && ((Number) table.id.get(entity)).longValue() == 0;
            long rowId = database.insertWithOnConflict(table.name, null, table.values(entity, autoId), SQLiteDatabase.CONFLICT_ABORT);
            if (rowId == -1) {
                throw new DbException("insert into " + table.name + " failed");
            }
            if (autoId) {
                table.setId(entity, rowId);
            }
        } catch (IllegalAccessException | SQLException e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(TableInfo table) throws DbException {
        if (table.created) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        for (int i = 0; i < table.fields.size(); i++) {
            Field f = table.fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('"').append(table.columns.get(i)).append("\" ").append(sqlType(f.getType()));
            if (f == table.id) {
                sql.append(table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        try {
            database.execSQL(sql.toString());
        } catch (SQLException e) {
            throw new DbException(e);
        }
        table.created = true;
    }

    private TableInfo table(Class<?> entityType) {
        TableInfo table = tables.get(entityType);
        if (table == null) {
            table = new TableInfo(entityType);
            tables.put(entityType, table);
        }
        return table;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    private static boolean isSimple(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Integer.class || t == Long.class || t == Short.class
                || t == Byte.class || t == Boolean.class || t == Float.class || t == Double.class
                || t == Character.class || t == byte[].class || Date.class.isAssignableFrom(t);
    }

    private static final class TableInfo {
        final Class<?> type;
        final String name;
        final List<Field> fields = new ArrayList<Field>();
        final List<String> columns = new ArrayList<String>();
        Field id;
        String idName;
        boolean autoId;
        boolean created;

        TableInfo(Class<?> type) {
            this.type = type;
            Table t = type.getAnnotation(Table.class);
            name = t != null && t.name().length() > 0 ? t.name() : type.getName().replace('.', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !isSimple(f.getType())) {
                        continue;
                    }
                    Column col = f.getAnnotation(Column.class);
                    String column = col != null && col.column().length() > 0 ? col.column() : f.getName();
                    if (columns.contains(column)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    columns.add(column);
                    if (id == null && ("id".equals(column) || "_id".equals(column))) {
                        id = f;
                        idName = column;
                        Class<?> it = f.getType();
                        autoId = it == int.class || it == long.class || it == Integer.class || it == Long.class;
                    }
                }
            }
        }

        ContentValues values(Object entity, boolean skipId) throws IllegalAccessException {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                if (skipId && f == id) {
                    continue;
                }
                String column = columns.get(i);
                Object v = f.get(entity);
                if (v == null) {
                    cv.putNull(column);
                } else if (v instanceof Boolean) {
                    cv.put(column, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Date) {
                    cv.put(column, ((Date) v).getTime());
                } else if (v instanceof Character) {
                    cv.put(column, v.toString());
                } else if (v instanceof byte[]) {
                    cv.put(column, (byte[]) v);
                } else if (v instanceof Number) {
                    if (v instanceof Float || v instanceof Double) {
                        cv.put(column, ((Number) v).doubleValue());
                    } else {
                        cv.put(column, ((Number) v).longValue());
                    }
                } else {
                    cv.put(column, v.toString());
                }
            }
            return cv;
        }

        void setId(Object entity, long rowId) throws IllegalAccessException {
            Class<?> t = id.getType();
            id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }

        Object read(Cursor c) throws DbException {
            try {
                Constructor<?> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                Object entity = ctor.newInstance();
                for (int i = 0; i < fields.size(); i++) {
                    int index = c.getColumnIndex(columns.get(i));
                    if (index < 0 || c.isNull(index)) {
                        continue;
                    }
                    Field f = fields.get(i);
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(entity, c.getString(index));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(entity, c.getInt(index));
                    } else if (t == long.class || t == Long.class) {
                        f.set(entity, c.getLong(index));
                    } else if (t == short.class || t == Short.class) {
                        f.set(entity, c.getShort(index));
                    } else if (t == byte.class || t == Byte.class) {
                        f.set(entity, (byte) c.getInt(index));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(entity, c.getInt(index) != 0);
                    } else if (t == float.class || t == Float.class) {
                        f.set(entity, c.getFloat(index));
                    } else if (t == double.class || t == Double.class) {
                        f.set(entity, c.getDouble(index));
                    } else if (t == char.class || t == Character.class) {
                        String s = c.getString(index);
                        if (s != null && s.length() > 0) {
                            f.set(entity, s.charAt(0));
                        }
                    } else if (t == byte[].class) {
                        f.set(entity, c.getBlob(index));
                    } else if (t == java.sql.Date.class) {
                        f.set(entity, new java.sql.Date(c.getLong(index)));
                    } else if (Date.class.isAssignableFrom(t)) {
                        f.set(entity, new Date(c.getLong(index)));
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }
    }
}
