package com.fenvanix.mobile.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message dialog built in steps: {@code new AlertDialog(ctx).builder().setTitle(..).setMsg(..)
 * .setNegativeButton(text, listener).show()}. The button closes the dialog after its listener.
 */
public class AlertDialog {

    private final Context context;
    private android.app.AlertDialog.Builder builder;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        builder = new android.app.AlertDialog.Builder(context);
        builder.setCancelable(false);
        return this;
    }

    public AlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(null);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        builder.show();
    }
}
