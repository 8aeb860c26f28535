package com.fenvanix.mobile.util;

import android.util.Log;

import com.fenvanix.mobile.AppBuildConfig;

/**
 * Log output of the app. Messages are written only in a debug build (AppBuildConfig.DEBUG).
 */
public class LogUtils {

    /** The messages are written one after the other. */
    public static void d(String tag, String... msgs) {
        if (AppBuildConfig.DEBUG && msgs != null) {
            StringBuilder sb = new StringBuilder();
            for (String m : msgs) {
                sb.append(m);
            }
            Log.d(tag, sb.toString());
        }
    }

    public static void i(String tag, String msg) {
        if (AppBuildConfig.DEBUG && msg != null) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (AppBuildConfig.DEBUG && msg != null) {
            Log.e(tag, msg);
        }
    }
}
