package com.fenvanix.mobile.dialog;

import android.app.Activity;

/**
 * The drop-down of the Google map version of the nearby screen; the same lists as
 * NearByPopupwindow.
 */
public class NearByGoolePopupwindow extends NearByPopupwindow {

    public NearByGoolePopupwindow(Activity activity, int key) {
        super(activity, key);
    }

    /** Rebuilds the entries, marking the chosen one. */
    public void setDataToView() {
        changeDataToView();
    }
}
