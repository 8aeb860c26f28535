// Stand-in for PermissionX (com.guolindev.permissionx): the served versions (1.4.1-1.8.1) lack
// onBeforeRequestExplain and ExplainScope.showRequestAgain, which the code calls. Entry point: starts a request
// for an activity or a fragment, and checks a single permission.
package com.permissionx.guolindev;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionX {

    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity, null);
    }

    public static PermissionMediator init(Fragment fragment) {
        return new PermissionMediator(fragment.requireActivity(), fragment);
    }

    public static boolean isGranted(Context context, String permission) {
        // All-files access is an app-op on Android 11+, not a runtime grant.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
