// Stand-in for PermissionX (com.guolindev.permissionx): the served versions (1.4.1-1.8.1) lack
// onBeforeRequestExplain and ExplainScope.showRequestAgain, which the code calls. A fragment without a view
// that asks the system for permissions and opens the settings page, and hands the answers back.
package com.permissionx.guolindev.request;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public class RequestFragment extends Fragment {
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_SETTINGS = 2;
    private PermissionBuilder builder;

    void requestNow(PermissionBuilder builder, List<String> permissions) {
        this.builder = builder;
        requestPermissions(permissions.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    void openSettings(PermissionBuilder builder, Intent intent) {
        this.builder = builder;
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS && builder != null) builder.onRequestResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_SETTINGS && builder != null) builder.finish();
    }
}
