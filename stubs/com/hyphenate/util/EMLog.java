// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) logger; the SDK itself loads only Android
// native libraries. Writes to the Android log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
