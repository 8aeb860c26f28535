// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) helper; the SDK itself loads only Android
// native libraries.
package com.hyphenate.util;

import android.app.Activity;
import android.content.Context;

public class EasyUtils {
    /** True when the activity is the only one in its task (it is the task's root). */
    public static boolean isSingleActivity(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).isTaskRoot();
        }
        return false;
    }
}
