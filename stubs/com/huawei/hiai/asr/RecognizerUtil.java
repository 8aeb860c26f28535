// Stand-in for the Huawei HiAI speech SDK's RecognizerUtil (not served). The HiAI speech service is a
// device service that is absent here: binding to it fails, so the recognizer reports error 5.
package com.huawei.hiai.asr;

import android.content.Context;
import android.content.ServiceConnection;

final class RecognizerUtil {
    private RecognizerUtil() {
    }

    static boolean isSupportPlugin(Context context) {
        return false;
    }

    static boolean connectToService(Context context, ServiceConnection connection) {
        return false;
    }
}
