package com.fenvanix.mobile.view.datedialog;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the screen the date wheels are shown on, in pixels.
 */
public class WScreenInfo {

    private final int height;

    public WScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        height = metrics.heightPixels;
    }

    public int getHeight() {
        return height;
    }
}
