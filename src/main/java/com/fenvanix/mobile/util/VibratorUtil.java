package com.fenvanix.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * A short vibration (e.g. when an item is picked up for dragging).
 */
public class VibratorUtil {

    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
