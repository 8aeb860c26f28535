package com.fenvanix.cloudframe.util;

import org.json.JSONArray;

import java.util.Collection;

/**
 * Null-safe checks of lists and arrays.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Null, or an empty collection; any other value counts as not empty. */
    public static boolean isEmpty(Object value) {
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        return value == null;
    }

    /** The size, 0 for null. */
    public static int getSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
