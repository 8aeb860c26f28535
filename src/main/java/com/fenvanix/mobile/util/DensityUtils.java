package com.fenvanix.mobile.util;

import android.content.Context;

/**
 * Text size conversion.
 */
public class DensityUtils {

    /** px to sp with the user's font scale. */
    public static float px2sp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
