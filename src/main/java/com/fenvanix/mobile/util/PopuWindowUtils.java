package com.fenvanix.mobile.util;

import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Closing of the screens' pop-up menus.
 */
public class PopuWindowUtils {

    /** Closes the pop-up when it is open. */
    public static void dissmiss(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Turns the add button back to its resting position (it turns while its menu is open). */
    public static void setImageView(ImageView imageView) {
        if (imageView != null) {
            imageView.animate().rotation(0).setDuration(200).start();
        }
    }
}
