package com.fenvanix.mobile.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Null-safe reading of fastjson objects: a missing key, a null object or a value of another
 * type gives the default (null, "" or the given value) instead of an exception.
 */
public class JsonUtils {

    public static JSONObject parseJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray parseJsonArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJsonObject(JSONObject object, String key) {
        try {
            return object == null ? null : object.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJsonObject(JSONArray array, int index) {
        try {
            return array == null || index < 0 || index >= array.size() ? null : array.getJSONObject(index);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        try {
            return object == null ? null : object.getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }

    /** The value as text, "" when it is missing or null. */
    public static String getJsonString(JSONObject object, String key) {
        try {
            String s = object == null ? null : object.getString(key);
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getJsonString(JSONArray array, int index) {
        try {
            String s = array == null || index < 0 || index >= array.size() ? null : array.getString(index);
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean getJsonBoolean(JSONObject object, String key, boolean defValue) {
        try {
            Boolean b = object == null ? null : object.getBoolean(key);
            return b == null ? defValue : b;
        } catch (Exception e) {
            return defValue;
        }
    }

    public static double getJsonDouble(JSONObject object, String key, double defValue) {
        try {
            Double d = object == null ? null : object.getDouble(key);
            return d == null ? defValue : d;
        } catch (Exception e) {
            return defValue;
        }
    }

    /** The org.json counterparts, for the callers that read a response with org.json. */
    public static org.json.JSONObject parseOrgJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new org.json.JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static org.json.JSONArray getJsonArray(org.json.JSONObject object, String key) {
        return object == null ? null : object.optJSONArray(key);
    }

    public static org.json.JSONObject getJsonObject(org.json.JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static String getJsonString(org.json.JSONObject object, String key) {
        return object == null || object.isNull(key) ? "" : object.optString(key);
    }

    public static boolean isObjectNull(JSONObject object) {
        return object == null || object.isEmpty();
    }

    public static boolean isListNull(JSONArray array) {
        return array == null || array.isEmpty();
    }
}
