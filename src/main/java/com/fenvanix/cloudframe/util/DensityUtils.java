package com.fenvanix.cloudframe.util;

import android.content.Context;

/**
 * Conversions between dp, sp and pixels, and the screen size.
 */
public class DensityUtils {

    public static int dpToPixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
