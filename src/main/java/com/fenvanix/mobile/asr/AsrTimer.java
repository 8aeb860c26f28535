package com.fenvanix.mobile.asr;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The recording time limit of the recognizers: from start it reports the time left once a
 * second and runs onTimeUp when none is left.
 */
class AsrTimer {

    /** Longest recording, in ms. */
    static final long MAX_TIME = 60_000L;

    interface Callback {
        void onTimeLeft(long ms);

        void onTimeUp();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Callback callback;
    private long end;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = end - SystemClock.elapsedRealtime();
            if (left <= 0) {
                callback.onTimeLeft(0);
                callback.onTimeUp();
                return;
            }
            callback.onTimeLeft(left);
            handler.postDelayed(this, 1000);
        }
    };

    AsrTimer(Callback callback) {
        this.callback = callback;
    }

    void start() {
        stop();
        end = SystemClock.elapsedRealtime() + MAX_TIME;
        handler.post(tick);
    }

    void stop() {
        handler.removeCallbacks(tick);
    }
}
