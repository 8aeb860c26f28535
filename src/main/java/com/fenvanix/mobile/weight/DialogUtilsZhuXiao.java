package com.fenvanix.mobile.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Confirm prompt for signing out: title, message, cancel and confirm. The buttons hand the dialog
 * to the listener, which decides when to close it.
 */
public class DialogUtilsZhuXiao {

    public static Dialog showWarn(Context context, String title, String msg, final DialogOnClickListeners listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogLoadingTheme);
        dialog.setContentView(R.layout.dialog_back_true);
        TextView titleTv = (TextView) dialog.findViewById(R.id.back_true_title);
        TextView contentTv = (TextView) dialog.findViewById(R.id.back_true_content);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        contentTv.setText(msg);
        dialog.findViewById(R.id.back_true_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickNegative(dialog);
                }
            }
        });
        dialog.findViewById(R.id.back_true_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPositive(dialog);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    public interface DialogOnClickListeners {
        void onClickPositive(Dialog dialog);

        void onClickNegative(Dialog dialog);
    }
}
