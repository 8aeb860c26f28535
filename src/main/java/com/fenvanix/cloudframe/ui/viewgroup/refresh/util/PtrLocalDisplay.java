package com.fenvanix.cloudframe.ui.viewgroup.refresh.util;

import android.content.res.Resources;

/**
 * Screen density conversions for the refresh views.
 */
public class PtrLocalDisplay {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
