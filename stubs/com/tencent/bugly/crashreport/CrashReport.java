// Stand-in for Tencent Bugly's CrashReport, a crash-reporting service that reports to its vendor's
// servers, which can't be had here: it keeps what it is given and reports nowhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;
    private static boolean debug;

    public static void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
        debug = isDebug;
    }
}
