package com.fenvanix.mobile.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Small prompts: a two-button warning, the exit question, a confirm/cancel question and the task
 * status picker.
 */
public class DialogUtils {

    private final Context context;
    private OnTaskClickListener onTaskClickListener;
    private OnDoClickListener onDoClickListener;

    public DialogUtils(Context context) {
        this.context = context;
    }

    private static Dialog twoButton(Context context, String title, String msg, View.OnClickListener left, View.OnClickListener right) {
        Dialog dialog = new Dialog(context, R.style.DialogLoadingTheme);
        dialog.setContentView(R.layout.dialog_back_true);
        TextView titleTv = (TextView) dialog.findViewById(R.id.back_true_title);
        if (title != null) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        ((TextView) dialog.findViewById(R.id.back_true_content)).setText(msg);
        dialog.findViewById(R.id.back_true_left).setOnClickListener(left);
        dialog.findViewById(R.id.back_true_right).setOnClickListener(right);
        return dialog;
    }

    /**
     * Shows title and message; the buttons hand the dialog to the listener.
     */
    public static Dialog showWarn(Context context, String title, String msg, final DialogOnClickListener listener) {
        final Dialog[] holder = new Dialog[1];
        holder[0] = twoButton(context, title, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickNegative(holder[0]);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPositive(holder[0]);
                }
            }
        });
        holder[0].show();
        return holder[0];
    }

    /**
     * Asks whether to leave; confirming finishes the activity the context belongs to.
     */
    public static void Exit(final Context context) {
        final Dialog[] holder = new Dialog[1];
        holder[0] = twoButton(context, context.getString(R.string.tishi), context.getString(R.string.exit_app_ask),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder[0].dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder[0].dismiss();
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                });
        holder[0].show();
    }

    /**
     * Confirm/cancel question with the given title and message; the answer goes to the
     * OnDoClickListener and the dialog closes.
     */
    public void showUpdateDialog(Context context, String title, String msg) {
        final Dialog[] holder = new Dialog[1];
        holder[0] = twoButton(context, title, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder[0].dismiss();
                if (onDoClickListener != null) {
                    onDoClickListener.cancel();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder[0].dismiss();
                if (onDoClickListener != null) {
                    onDoClickListener.confirm();
                }
            }
        });
        holder[0].setCancelable(false);
        holder[0].show();
    }

    /**
     * Lists the task states (not started, in progress, completed). A tap hands the row number,
     * the dialog and the state text to the OnTaskClickListener, which closes the dialog.
     */
    public void showTaskDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.DialogLoadingTheme);
        dialog.setContentView(R.layout.dialog_task_state);
        int[] ids = {R.id.task_state_not_started, R.id.task_state_in_progress, R.id.task_state_completed};
        for (int i = 0; i < ids.length; i++) {
            final TextView item = (TextView) dialog.findViewById(ids[i]);
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTaskClickListener != null) {
                        onTaskClickListener.confirm(String.valueOf(index), dialog, item.getText().toString());
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        dialog.show();
    }

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        this.onTaskClickListener = onTaskClickListener;
    }

    public void setOnDoClicktListener(OnDoClickListener onDoClickListener) {
        this.onDoClickListener = onDoClickListener;
    }

    public interface DialogOnClickListener {
        void onClickPositive(Dialog dialog);

        void onClickNegative(Dialog dialog);
    }

    public interface OnDoClickListener {
        void confirm();

        void cancel();
    }

    public interface OnTaskClickListener {
        void confirm(String value, Dialog dialog, String status);
    }
}
