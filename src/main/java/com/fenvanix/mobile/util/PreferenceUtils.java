package com.fenvanix.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values of a named SharedPreferences file (the managers pass their own file
 * name, e.g. UserManager.XML).
 */
public class PreferenceUtils {

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context, String name) {
        return getPreferences(context, name).edit();
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return getPreferences(context, name).getString(key, defValue);
    }

    public static void commitString(Context context, String name, String key, String value) {
        getEditor(context, name).putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return getPreferences(context, name).getBoolean(key, defValue);
    }

    public static void commitBoolean(Context context, String name, String key, boolean value) {
        getEditor(context, name).putBoolean(key, value).commit();
    }

    public static void clear(Context context, String name) {
        getEditor(context, name).clear().commit();
    }
}
