package com.fenvanix.mobile.util.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The toast ToastCompat shows: a system toast with the given view (its TextView with id message
 * gets the text) or a plain text, at the given gravity, for duration ms (0: the longest time a
 * toast stays). Dismiss listeners run when it goes away.
 */
public class IToast {

    private final Context mContext;
    private final Toast mToast;
    private final View mView;
    private final int mDuration;
    private CharSequence mText;
    private final List<ToastDismissListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    private IToast(Builder b) {
        mContext = b.context;
        mText = b.text;
        mDuration = b.duration;
        mToast = new Toast(mContext.getApplicationContext() != null ? mContext.getApplicationContext() : mContext);
        View view = b.view;
        if (view == null) {
            TextView tv = new TextView(mContext);
            tv.setTextColor(0xffffffff);
            tv.setBackgroundColor(0xcc000000);
            int pad = dp2px(mContext, 10);
            tv.setPadding(pad, pad, pad, pad);
            view = tv;
        }
        mView = view;
        mToast.setView(view);
        mToast.setGravity(b.gravity, b.x, b.y);
        mToast.setDuration(mDuration > 0 && mDuration <= 2000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        applyText();
    }

    private TextView textView() {
        if (mView instanceof TextView) {
            return (TextView) mView;
        }
        View v = mView.findViewById(R.id.message);
        return v instanceof TextView ? (TextView) v : null;
    }

    private void applyText() {
        TextView tv = textView();
        if (tv != null && !TextUtils.isEmpty(mText)) {
            tv.setText(mText);
        }
    }

    /** The message, or the text the view already shows. */
    public CharSequence getText() {
        if (!TextUtils.isEmpty(mText)) {
            return mText;
        }
        TextView tv = textView();
        return tv == null ? null : tv.getText();
    }

    public void setText(CharSequence text) {
        mText = text;
        applyText();
    }

    public void show() {
        mToast.show();
        mHandler.removeCallbacks(mDismiss);
        mHandler.postDelayed(mDismiss, mDuration > 0 ? mDuration : 3500);
    }

    public void cancel() {
        mHandler.removeCallbacks(mDismiss);
        mToast.cancel();
        for (ToastDismissListener l : new ArrayList<>(mListeners)) {
            l.onDismiss();
        }
    }

    public void addToastDismissListener(ToastDismissListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private CharSequence text = "";
        private int duration;
        private View view;
        private int gravity;
        private int x;
        private int y;

        public Builder(Context context) {
            this.context = context;
        }

        /** Kind of toast (1 text, 2 top tip); both show as a toast. */
        public Builder type(int type) {
            return this;
        }

        public Builder message(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        /** Name of the way it is shown ("Toast", "Top_Tip_Toast"); both show as a toast. */
        public Builder showType(String showType) {
            return this;
        }

        public Builder gravity(int gravity, int x, int y) {
            this.gravity = gravity;
            this.x = x;
            this.y = y;
            return this;
        }

        /** Window parameters of a window toast; a system toast keeps its own. */
        public Builder viewParams(WindowManager.LayoutParams params) {
            return this;
        }

        /** Window animation of a window toast; a system toast keeps its own. */
        public Builder windowAnimations(int id) {
            return this;
        }

        public IToast build() {
            return new IToast(this);
        }
    }
}
