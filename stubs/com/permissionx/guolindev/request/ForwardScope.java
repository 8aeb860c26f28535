// Stand-in for PermissionX (com.guolindev.permissionx): the served versions (1.4.1-1.8.1) lack
// onBeforeRequestExplain and ExplainScope.showRequestAgain, which the code calls. Handed to the
// onForwardToSettings callback; the dialog's positive button opens the app's settings page, and the
// request ends when the user comes back from it or picks the negative button.
package com.permissionx.guolindev.request;

import android.app.AlertDialog;

import java.util.List;

public class ForwardScope {
    private final PermissionBuilder builder;

    ForwardScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    public void showForwardToSettingsDialog(List<String> permissions, String message, String positiveText, String negativeText) {
        builder.dialogShown = true;
        new AlertDialog.Builder(builder.activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> builder.openSettings(permissions))
                .setNegativeButton(negativeText, (dialog, which) -> builder.finish())
                .show();
    }
}
