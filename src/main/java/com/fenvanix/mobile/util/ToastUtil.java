package com.fenvanix.mobile.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast (a Toast itself) that shows a given view (the app's "crying face"/hint layouts) or a plain text, for a
 * short, long or given time. The builder methods return the same object, so calls chain:
 * {@code new ToastUtil(context, view, Toast.LENGTH_SHORT).Indefinite(context, "", 3000).show()}.
 */
public class ToastUtil extends Toast {

    private final Context mContext;
    private final Toast mToast = this;
    private View mView;
    /** Time in ms for Indefinite; 0 leaves the toast's own duration. */
    private int mMillis;

    public ToastUtil(Context context) {
        this(context, null, Toast.LENGTH_SHORT);
    }

    public ToastUtil(Context context, View view, int duration) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mToast.setDuration(duration);
        mView = view;
        if (view != null) {
            mToast.setView(view);
        }
    }

    /**
     * Uses a plain text view with the given text instead of an image layout.
     */
    public ToastUtil setTextNoImage(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(0xffffffff);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setBackgroundColor(0xcc000000);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        mView = tv;
        mToast.setView(tv);
        return this;
    }

    public ToastUtil Short(Context context, CharSequence message) {
        setMessage(message);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mMillis = 0;
        return this;
    }

    public ToastUtil Long(Context context, CharSequence message) {
        setMessage(message);
        mToast.setDuration(Toast.LENGTH_LONG);
        mMillis = 0;
        return this;
    }

    /**
     * Shows for the given time in ms (cut short by the system's longest toast time).
     */
    public ToastUtil Indefinite(Context context, CharSequence message, int duration) {
        setMessage(message);
        mToast.setDuration(Toast.LENGTH_LONG);
        mMillis = duration;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (mMillis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mToast.cancel();
                }
            }, mMillis);
        }
    }

    /**
     * Shows at the given gravity.
     */
    public ToastUtil show(int gravity, Context context) {
        mToast.setGravity(gravity, 0, 0);
        show();
        return this;
    }

    /** A non-empty message replaces the text of the view's TextView, when it has one. */
    private void setMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (mView == null) {
            setTextNoImage(message.toString());
            return;
        }
        if (mView instanceof TextView) {
            ((TextView) mView).setText(message);
        }
    }

    /** Takes the toast away. */
    public void dissmiss() {
        cancel();
    }
}
