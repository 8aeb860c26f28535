package com.fenvanix.mobile.util;

import android.content.Context;

/**
 * Unit conversion of the record forms.
 */
public class DanweiUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
