// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) logger; the SDK itself loads only Android
// native libraries. Writes to the Android log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
