// Stand-in for Tencent X5's com.tencent.smtt.sdk.TbsDownloader (X5 web core download from the vendor's servers,
// which can't be reached here): nothing is downloaded, so the app keeps using the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {
    private TbsDownloader() {
    }

    public static void startDownload(Context context) {
    }
}
