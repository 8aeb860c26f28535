package com.fenvanix.mobile.util.dashboardutil;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px of the dashboard drawings.
 */
public class PxUtils {

    /** dp to px with the system's density. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(float sp, Context context) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
