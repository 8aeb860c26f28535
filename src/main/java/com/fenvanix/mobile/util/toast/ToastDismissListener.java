package com.fenvanix.mobile.util.toast;

/**
 * desc  : Toast 消失时的回调
 */
public  interface ToastDismissListener {
    /**
     * Fires when the toast disappears; showByQueue uses it to show the next one.
     */
    void onDismiss();
}
