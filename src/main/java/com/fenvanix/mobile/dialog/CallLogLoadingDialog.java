/*
 * Shows a loading indicator that the user cannot cancel: an animated image loaded with Glide on a
 * transparent window, plus a text line set through settext. show catches and prints any exception
 * from the platform call, and dismiss only delegates.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvanix.mobile.R;

/**
 * 加载进度动画
 *
 */
public class CallLogLoadingDialog extends Dialog {

    private Context mcontext;
    private ImageView imageView;
    private TextView text;
    private Animation operatingAnim;

    public CallLogLoadingDialog(Context context) {
        super(context);
        mcontext = context;
    }

    public CallLogLoadingDialog(Context context, int theme) {
        super(context, theme);
        mcontext = context;
    }

    protected CallLogLoadingDialog(Context context, boolean cancelable,
                                   OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_log_loading);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Back presses and outside taps are both blocked, so only a dismiss call from code closes
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        imageView = (ImageView) findViewById(R.id.call_log_dialog_loading_iv);
        text = (TextView) findViewById(R.id.call_log_dialog_loading_tv);
        //读取gif图
        Glide.with(mcontext).load(R.drawable.louloading).into(imageView);
    }

    /**
     * text is bound in onCreate, which runs on the first show, so this must be called after show.
     */
    public void settext(String content) {
        text.setText(content);
    }

    @Override
    public void show() {
        // Any exception from showing the window is printed and dropped, so callers get no sign
        // that the dialog did not appear.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
