/*
 * Reports whether location providers are on, and reads the app-op mode of an operation for this
 * app.
 */
package com.fenvanix.mobile.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;

import java.lang.reflect.Method;

public class PermissionHelper {
    /**
     * 验证定位服务
     */
    public static boolean isLocServiceEnable(Context context) {
        // Returns true when either the GPS provider or the network provider is enabled, and false
        // only when both are off.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * On API 19 and later, calls the checkOp(int, int, String) method of the app-ops service by
     * reflection with the op code, the calling uid and the package name, and returns the resulting
     * mode. If reflection fails on API 23 or later, it falls back to AppOpsManagerCompat.noteOp
     * with the op name string, which also records the access.
     */
    public static int checkOp(Context context, int op, String string) {
        int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            Class c = object.getClass();
            try {
                Class[] cArg = new Class[3];
                cArg[0] = int.class;
                cArg[1] = int.class;
                cArg[2] = String.class;
                Method lMethod = c.getDeclaredMethod("checkOp", cArg);
                return (Integer) lMethod.invoke(object, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    return AppOpsManagerCompat.noteOp(context, string, context.getApplicationInfo().uid, context.getPackageName());
            }
        }
        // -1 is returned below API 19, or when the check fails on API 19 to 22.
        return -1;
    }
}
