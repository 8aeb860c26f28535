// Stand-in for PermissionX (com.guolindev.permissionx): the served versions (1.4.1-1.8.1) lack
// onBeforeRequestExplain and ExplainScope.showRequestAgain, which the code calls. Runs one request:
// asks the system for the permissions not yet granted; denied ones the system may still ask for go
// once to the onBeforeRequestExplain callback (whose scope can ask again), permanently denied ones to
// the onForwardToSettings callback; the request callback gets the final granted and denied lists.
package com.permissionx.guolindev.request;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionBuilder {
    private static final String TAG = "PermissionXRequestFragment";

    final FragmentActivity activity;
    private final Fragment fragment;
    private final List<String> permissions;
    private ExplainReasonCallback explainCallback;
    private ForwardToSettingsCallback forwardCallback;
    private RequestCallback requestCallback;
    private boolean explained;
    private boolean askedAgain;
    boolean dialogShown;

    public PermissionBuilder(FragmentActivity activity, Fragment fragment, List<String> permissions) {
        this.activity = activity;
        this.fragment = fragment;
        this.permissions = new ArrayList<>(permissions);
    }

    public PermissionBuilder onBeforeRequestExplain(ExplainReasonCallback callback) {
        explainCallback = callback;
        return this;
    }

    public PermissionBuilder onForwardToSettings(ForwardToSettingsCallback callback) {
        forwardCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        requestCallback = callback;
        List<String> denied = denied();
        if (denied.isEmpty()) {
            finish();
        } else {
            requestFragment().requestNow(this, denied);
        }
    }

    void requestAgain(List<String> list) {
        askedAgain = true;
        requestFragment().requestNow(this, list);
    }

    /** The system answered a request. */
    void onRequestResult() {
        List<String> askable = new ArrayList<>();
        List<String> permanent = new ArrayList<>();
        for (String p : denied()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) askable.add(p);
            else permanent.add(p);
        }
        if (!askable.isEmpty() && explainCallback != null && !explained) {
            explained = true;
            askedAgain = false;
            explainCallback.onExplainReason(new ExplainScope(this), askable);
            if (askedAgain) return;
        }
        if (!permanent.isEmpty() && forwardCallback != null) {
            dialogShown = false;
            forwardCallback.onForwardToSettings(new ForwardScope(this), permanent);
            if (dialogShown) return;
        }
        finish();
    }

    void openSettings(List<String> list) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && list.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        requestFragment().openSettings(this, intent);
    }

    void finish() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (PermissionX.isGranted(activity, p) ? granted : denied).add(p);
        }
        FragmentManager fm = fragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);
        if (f != null) fm.beginTransaction().remove(f).commitAllowingStateLoss();
        if (requestCallback != null) requestCallback.onResult(denied.isEmpty(), granted, denied);
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!PermissionX.isGranted(activity, p)) denied.add(p);
        }
        return denied;
    }

    private FragmentManager fragmentManager() {
        return fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = fragmentManager();
        RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        }
        return f;
    }
}
