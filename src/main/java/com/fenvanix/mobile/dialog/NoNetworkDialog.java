package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Notice that the network is unavailable; the offline settings screen keeps a field of this type.
 */
public class NoNetworkDialog extends Dialog {

    public NoNetworkDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
