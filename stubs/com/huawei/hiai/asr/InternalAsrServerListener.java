// Stand-in for the Huawei HiAI speech SDK's InternalAsrServerListener (not served): hands the service's
// results and error codes to the handler the recognizer gives it (message 6 carries the results, 4 the error code).
package com.huawei.hiai.asr;

import android.os.Bundle;
import android.os.Handler;

public class InternalAsrServerListener {
    private static final int MSG_ERROR = 4;
    private static final int MSG_RESULTS = 6;

    private Handler mHandler;

    public void setListenerHandler(Handler handler) {
        mHandler = handler;
    }

    public void onResults(Bundle results) {
        Handler handler = mHandler;
        if (handler != null) {
            handler.obtainMessage(MSG_RESULTS, results).sendToTarget();
        }
    }

    public void onError(int error) {
        Handler handler = mHandler;
        if (handler != null) {
            handler.obtainMessage(MSG_ERROR, error).sendToTarget();
        }
    }
}
