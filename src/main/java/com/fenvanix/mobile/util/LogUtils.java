package com.fenvanix.mobile.util;

import android.util.Log;

import com.fenvanix.mobile.AppBuildConfig;

/**
 * Log output of the app. Messages are written only in a debug build (AppBuildConfig.DEBUG).
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (AppBuildConfig.DEBUG && msg != null) {
            Log.d(tag, msg);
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
