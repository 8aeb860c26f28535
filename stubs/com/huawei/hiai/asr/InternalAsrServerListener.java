// Stand-in for the Huawei HiAI speech SDK's InternalAsrServerListener (not served): hands the service's
// error codes to the handler the recognizer gives it (message 4 carries the error code).
package com.huawei.hiai.asr;

import android.os.Handler;

public class InternalAsrServerListener {
    private static final int MSG_ERROR = 4;

    private Handler mHandler;

    public void setListenerHandler(Handler handler) {
        mHandler = handler;
    }

    public void onError(int error) {
        Handler handler = mHandler;
        if (handler != null) {
            handler.obtainMessage(MSG_ERROR, error).sendToTarget();
        }
    }
}
