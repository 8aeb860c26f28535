package com.fenvanix.mobile.im_huanxin.utils;

import android.content.Context;

/**
 * Size conversions of the chat screens.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
