// Stand-in for Android-PickerView's BasePickerView (not served by any registry): shows a picker's
// content in a dialog, centred when built as a dialog, else across the bottom of the screen.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {

    protected final PickerOptions mOptions;
    protected final LinearLayout mContentContainer;
    private final Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mContentContainer = new LinearLayout(options.context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(Color.WHITE);
        mContentContainer.setClickable(true);
        FrameLayout root = new FrameLayout(options.context);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.cancelable) {
                    dismiss();
                }
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        if (options.isDialog) {
            lp.leftMargin = lp.rightMargin = (int) (30 * options.context.getResources().getDisplayMetrics().density);
        }
        root.addView(mContentContainer, lp);
        mDialog = new Dialog(options.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!options.isDialog) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /** The default top bar: cancel on the left, confirm on the right. */
    protected View createTopBar(View.OnClickListener onConfirm) {
        LinearLayout bar = new LinearLayout(mOptions.context);
        int pad = (int) (16 * mOptions.context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(mOptions.context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(mOptions.textColorCancel);
        cancel.setTextSize(mOptions.textSizeSubmitCancel);
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.cancelListener != null) {
                    mOptions.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        TextView confirm = new TextView(mOptions.context);
        confirm.setText(android.R.string.ok);
        confirm.setTextColor(mOptions.textColorConfirm);
        confirm.setTextSize(mOptions.textSizeSubmitCancel);
        confirm.setPadding(pad, pad / 2, pad, pad / 2);
        confirm.setGravity(Gravity.END);
        confirm.setOnClickListener(onConfirm);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return bar;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }
}
