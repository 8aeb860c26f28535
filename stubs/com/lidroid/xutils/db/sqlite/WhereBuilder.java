// Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.WhereBuilder (not served): builds a WHERE clause whose
// values are bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    private WhereBuilder append(String conj, String columnName, String op, Object value) {
        if (sql.length() > 0 && conj != null) {
            sql.append(' ').append(conj).append(' ');
        }
        String o = op.trim().toUpperCase();
        sql.append('"').append(columnName).append('"');
        if (value == null && ("=".equals(o) || "==".equals(o))) {
            sql.append(" IS NULL");
        } else if (value == null && ("!=".equals(o) || "<>".equals(o))) {
            sql.append(" IS NOT NULL");
        } else if ("IN".equals(o) || "NOT IN".equals(o)) {
            List<Object> items = new ArrayList<Object>();
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            } else if (value != null && value.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            } else {
                items.add(value);
            }
            sql.append(' ').append(o).append(" (");
            for (int i = 0; i < items.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(toArg(items.get(i)));
            }
            sql.append(')');
        } else {
            sql.append(' ').append(o).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }

    public int getWhereItemSize() {
        return args.size();
    }

    String sql() {
        return sql.toString();
    }

    List<String> args() {
        return args;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
