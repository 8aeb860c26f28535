// Stand-in for LiteSuits' com.litesuits.android.log.Log (not served): writes to android.util.Log.
package com.litesuits.android.log;

public final class Log {
    private Log() {
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, String.valueOf(msg));
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, String.valueOf(msg));
    }
}
