package com.fenvanix.mobile.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Number badge on the app's launcher icon, sent with the badge broadcast that launchers with
 * badges listen to.
 */
public class AppShortCutUtil {

    public static void setCount(int count, Context context) {
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component == null ? "" : component.getClassName());
        context.sendBroadcast(intent);
    }
}
