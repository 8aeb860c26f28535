// Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.Selector (not served): which rows of an entity's table
// to read (a WHERE with bound values).
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder whereBuilder;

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

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SQL after "FROM table", with its values in {@link #getArgs()}. */
    public String getClauses() {
        StringBuilder sb = new StringBuilder();
        if (whereBuilder != null && whereBuilder.toString().length() > 0) {
            sb.append(" WHERE ").append(whereBuilder.toString());
        }
        return sb.toString();
    }

    public String[] getArgs() {
        return whereBuilder == null ? new String[0] : whereBuilder.getArgs();
    }
}
