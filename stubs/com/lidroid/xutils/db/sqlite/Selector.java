// Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.Selector (not served): which rows of an entity's table
// to read (WHERE with bound values, ORDER BY, LIMIT).
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private final List<String> orderBy = new ArrayList<String>();
    private int limit;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add('"' + columnName + '"' + (desc ? " DESC" : ""));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SQL after "FROM table", with its values in {@link #getArgs()}. */
    public String getClauses() {
        StringBuilder sb = new StringBuilder();
        if (whereBuilder != null && whereBuilder.sql().length() > 0) {
            sb.append(" WHERE ").append(whereBuilder.sql());
        }
        if (!orderBy.isEmpty()) {
            sb.append(" ORDER BY ").append(android.text.TextUtils.join(",", orderBy));
        }
        if (limit > 0) {
            sb.append(" LIMIT ").append(limit);
        }
        return sb.toString();
    }

    public String[] getArgs() {
        return whereBuilder == null ? new String[0] : whereBuilder.args().toArray(new String[0]);
    }

    public static String whereSql(WhereBuilder whereBuilder) {
        return whereBuilder == null ? "" : whereBuilder.sql();
    }

    public static String[] whereArgs(WhereBuilder whereBuilder) {
        return whereBuilder == null ? new String[0] : whereBuilder.args().toArray(new String[0]);
    }
}
