// Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.WhereBuilder (not served): builds a WHERE clause whose
// values are bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(columnName, op, value);
    }

    private WhereBuilder append(String columnName, String op, Object value) {
        String o = op.trim().toUpperCase();
        sql.append('"').append(columnName).append('"');
        if (value == null && ("=".equals(o) || "==".equals(o))) {
            sql.append(" IS NULL");
        } else if (value == null && ("!=".equals(o) || "<>".equals(o))) {
            sql.append(" IS NOT NULL");
        } else {
            sql.append(' ').append(o).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    /** The clause, with a ? for each value. */
    @Override
    public String toString() {
        return sql.toString();
    }
}
