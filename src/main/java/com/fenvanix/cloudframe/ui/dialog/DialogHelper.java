package com.fenvanix.cloudframe.ui.dialog;

import android.content.Context;

/**
 * Makes the app's common dialogs.
 */
public class DialogHelper {

    public static WaitDialog getWaitDialog(Context context, String message) {
        WaitDialog dialog = new WaitDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
