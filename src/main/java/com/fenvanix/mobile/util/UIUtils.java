package com.fenvanix.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvanix.mobile.view.main.MainUIActivity;

/**
 * Screen changes after a login.
 */
public class UIUtils {

    public static void enterMainUI(Context context) {
        enterMainUI(context, -1);
    }

    /**
     * Opens MainUIActivity; from goes in as "activity.from" (2 makes it load the binding page).
     */
    public static void enterMainUI(Context context, int from) {
        Intent intent = new Intent(context, MainUIActivity.class);
        intent.putExtra("activity.from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
