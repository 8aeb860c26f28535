// Stand-in for LiteSuits' com.litesuits.android.async.AsyncExecutor (not served): its callers only post to its
// handler, which runs on the main thread.
package com.litesuits.android.async;

import android.os.Handler;
import android.os.Looper;

public class AsyncExecutor {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
