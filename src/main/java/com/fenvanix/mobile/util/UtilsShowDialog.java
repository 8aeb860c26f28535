package com.fenvanix.mobile.util;

import android.app.Dialog;
import android.content.Context;

/**
 * The loading dialog of a screen: one at a time, shown with a message and dismissed when done.
 */
public class UtilsShowDialog {

    private final Context context;
    private Dialog dialog;

    public UtilsShowDialog(Context context) {
        this.context = context;
    }

    public void onShowLoadingDialog(String msg) {
        onDismissLoadingDialog();
        dialog = Utils.createLoadingDialog(context, msg);
        dialog.show();
    }

    public void onDismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
