package com.fenvanix.mobile.util;

import android.content.Context;

/**
 * True when the device has a connected network.
 */
public class NetworkDetector {

    public static boolean detect(Context context) {
        return NetStateUtils.isNetworkConnected(context);
    }
}
