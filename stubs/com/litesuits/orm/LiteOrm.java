// Stand-in for LiteSuits' com.litesuits.orm.LiteOrm (not served): stores objects in Android's SQLite. A class is
// a table (its class name with '.' as '_'); each field of a simple type (String, numbers, boolean) is a column
// named as the field; the field marked @PrimaryKey is the primary key (an int/long one is assigned by the database
// when 0), and saving an object whose key is set replaces its row. Values are bound as parameters.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.annotation.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private static final Map<String, LiteOrm> INSTANCES = new HashMap<String, LiteOrm>();

    private final Context application;
    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<String>();
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        application = context.getApplicationContext();
        database = application.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    /** One instance a database of the running application (a new application, as a test host makes, opens its own). */
    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        LiteOrm orm = INSTANCES.get(dbName);
        if (orm == null || orm.application != context.getApplicationContext()) {
            orm = new LiteOrm(context, dbName);
            INSTANCES.put(dbName, orm);
        }
        return orm;
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public synchronized long save(Object entity) {
        Class<?> type = entity.getClass();
        List<Field> fields = fields(type);
        String table = tableName(type);
        createTable(table, fields);
        Field key = key(fields);
        try {
            boolean autoKey = key != null && isInteger(key.getType()) && ((Number) key.get(entity)).longValue() == 0;
            ContentValues cv = new ContentValues();
            for (Field f : fields) {
                if (autoKey && f == key) {
                    continue;
                }
                Object v = f.get(entity);
                if (v == null) {
                    cv.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    cv.put(f.getName(), ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    cv.put(f.getName(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    cv.put(f.getName(), ((Number) v).longValue());
                } else {
                    cv.put(f.getName(), v.toString());
                }
            }
            long rowId = database.insertWithOnConflict(table, null, cv,
                    key == null ? SQLiteDatabase.CONFLICT_NONE : SQLiteDatabase.CONFLICT_REPLACE);
            if (autoKey && rowId != -1) {
                key.set(entity, key.getType() == int.class || key.getType() == Integer.class
                        ? (Object) (int) rowId : (Object) rowId);
            }
            if (debugged) {
                Log.d(TAG, "save " + table + " -> " + rowId);
            }
            return rowId;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> type = qb.getQueryClass();
        List<Field> fields = fields(type);
        String table = tableName(type);
        createTable(table, fields);
        ArrayList<T> result = new ArrayList<T>();
        Cursor c = database.query(table, null, null, null, null, null, qb.getOrderBy(), qb.getLimit());
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(entity, read(c, i, f.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return result;
    }

    public synchronized int delete(WhereBuilder where) {
        Class<?> type = where.getTableClass();
        String table = tableName(type);
        createTable(table, fields(type));
        int n = database.delete(table, where.getWhere(), where.getWhereArgs());
        if (debugged) {
            Log.d(TAG, "delete " + table + " -> " + n);
        }
        return n;
    }

    private void createTable(String table, List<Field> fields) {
        if (createdTables.contains(table)) {
            return;
        }
        Field key = key(fields);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            Class<?> t = f.getType();
            sql.append(i == 0 ? "" : ", ").append('"').append(f.getName()).append("\" ")
                    .append(t == String.class ? "TEXT" : t == float.class || t == Float.class || t == double.class
                            || t == Double.class ? "REAL" : "INTEGER");
            if (f == key) {
                sql.append(isInteger(t) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        database.execSQL(sql.append(')').toString());
        createdTables.add(table);
    }

    private static String tableName(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    private static Field key(List<Field> fields) {
        for (Field f : fields) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == long.class || t == Integer.class || t == Long.class;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                boolean simple = t.isPrimitive() && t != char.class || t == String.class || t == Integer.class
                        || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class
                        || t == Float.class || t == Double.class;
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && simple) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        } else if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return c.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return c.getDouble(i);
    }
}
