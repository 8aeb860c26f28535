// Stand-in for the Huawei HiAI speech SDK's VoiceListener callback (not served).
package com.huawei.hiai.asr;

import android.os.Bundle;

public interface VoiceListener {
    void onResults(Bundle results);

    void onError(int error);
}
