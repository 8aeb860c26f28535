package com.fenvanix.mobile.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fenvanix.mobile.AppManager;

/**
 * The app's small choice dialogs: a task's new status, a web page's confirm, and leaving the app.
 */
public class DialogUtils {

    /** Task states offered by showTaskDialog. */
    private static final String[] TASK_STATUS = {"未开始", "进行中", "已结束"};

    private final Context mContext;
    private OnTaskClickListener onTaskClickListener;
    private OnDoClickListener onDoClickListener;

    public interface OnTaskClickListener {
        /** value and status are the chosen state's text. */
        void confirm(String value, Dialog dialog, String status);
    }

    public interface OnDoClickListener {
        void confirm();

        void cancel();
    }

    public DialogUtils(Context context) {
        mContext = context;
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        onTaskClickListener = listener;
    }

    public void setOnDoClicktListener(OnDoClickListener listener) {
        onDoClickListener = listener;
    }

    /**
     * Lists the task states; a tap hands the state to the listener (which closes the dialog).
     */
    public void showTaskDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(TASK_STATUS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onTaskClickListener != null) {
                    onTaskClickListener.confirm(TASK_STATUS[which], (Dialog) dialog, TASK_STATUS[which]);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * A message with OK and cancel; the listener hears which one was chosen (back counts as
     * cancel).
     */
    public void showUpdateDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDoClickListener != null) {
                            onDoClickListener.confirm();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDoClickListener != null) {
                            onDoClickListener.cancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (onDoClickListener != null) {
                            onDoClickListener.cancel();
                        }
                    }
                })
                .show();
    }

    /**
     * Asks whether to leave the app; yes closes every screen and ends the app.
     */
    public static void Exit(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("确定退出吗？")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppManager.getInstance().AppExit(context);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
