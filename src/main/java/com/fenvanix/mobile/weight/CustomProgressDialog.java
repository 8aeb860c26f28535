package com.fenvanix.mobile.weight;

import android.app.Dialog;
import android.content.Context;

import com.fenvanix.mobile.R;

/**
 * Spinner dialog of the web and approval screens, made through createDialog.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.DialogLoadingTheme);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.findViewById(R.id.text_view_message).setVisibility(android.view.View.GONE);
        return dialog;
    }
}
