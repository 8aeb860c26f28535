package com.fenvanix.cloudframe.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * JSON conversions through Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String Object2Json(Object object) {
        return GSON.toJson(object);
    }

    public static String List2Json(List<?> list) {
        return GSON.toJson(list);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /** Copies an object into another class through its JSON form (same field names). */
    public static <T> T covertBean(Object source, Class<T> clazz) {
        return GSON.fromJson(GSON.toJsonTree(source), clazz);
    }

    /** The value of the key as text; "" when the key is missing or null. */
    public static String getStringByJson(String key, JsonObject json) {
        if (json == null) {
            return "";
        }
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
