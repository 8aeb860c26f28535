/*
 * Builds toast objects from the settings collected in a Builder, then shows, cancels or retitles
 * them through the IToast each one holds. The static factories take the current activity from
 * ActivityDelegate, or the application instance when there is none. They produce either centered
 * text toasts or full-width banners pinned to the top of the screen and padded below the status
 * bar. Static state is shared by all instances: the last centered toast from the four-argument
 * makeText, and a queue plus lock that showByQueue uses so queued toasts appear one at a time,
 * each dismissal releasing the next.
 */
package com.fenvanix.mobile.util.toast;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

/**
 * desc  : Toast 兼容类
 */
public class ToastCompat {

    /**
     * Settings this toast was built from; it must be assigned before createToast reads it in the
     * constructor.
     */
    private final Builder mBuilder;
    /**
     * Underlying toast, created once in the constructor; show, cancel, setText and dismiss
     * listeners all act on it.
     */
    private final IToast mToast;

    /**
     * Pending queued toasts, each paired with the activity that was current when it was queued;
     * consumed only by showSyn.
     */
    private final static Queue<Pair<Activity, ToastCompat>> queue = new LinkedList<>();
    /**
     * Held while a queued toast is on screen and released in the dismiss listener that showByQueue
     * adds; showSyn checks isLocked, which reports a hold by any thread.
     */
    private final static ReentrantLock lock = new ReentrantLock();
    /**
     * Last toast made by the four-argument makeText; it is cancelled when the next one is made, so
     * only the newest shows.
     */
    private static ToastCompat compat;


    private ToastCompat(Builder builder) {
        mBuilder = builder;
        // Runs after mBuilder is set because createToast reads every field from it.
        mToast = createToast();
    }

    /**
     * 一般的文本toast，带默认出现时长
     *
     * @param text
     */
    public static ToastCompat makeText(@StringRes int text) {
        WeakReference<ActivityDelegate> delegate = ActivityDelegate.getDelegate();
        // Uses the current activity when one is known, otherwise the application context.
        Context context = delegate.get().getActivity() != null ? delegate.get().getActivity() : CApplication.mInstance;
        return makeText(context.getString(text));
    }

    /**
     * 一般的文本toast，带默认出现时长
     *
     * @param text
     */
    public static ToastCompat makeText(CharSequence text) {
        WeakReference<ActivityDelegate> delegate = ActivityDelegate.getDelegate();
        Context context = delegate.get().getActivity() != null ? delegate.get().getActivity() : CApplication.mInstance;
        // Uses the default duration of 3000.
        return makeText(context, text, 3000);
    }

    public static ToastCompat makeCenterText(CharSequence text) {
        WeakReference<ActivityDelegate> delegate = ActivityDelegate.getDelegate();
        Context context = delegate.get().getActivity() != null ? delegate.get().getActivity() : CApplication.mInstance;
        // Goes straight to the Builder and not through the four-argument makeText, so it neither
        // cancels nor replaces the shared compat toast. gravity resets the 72dp y offset to 0.
        return new Builder(context)
                .gravity(Gravity.CENTER, 0, 0)
                .message(text)
                .build();
    }

    /**
     * 一般的文本toast
     *
     * @param context  activity
     * @param text     要显示的文本
     * @return ToastCompat
     */
    public static ToastCompat makeText(Context context, CharSequence text) {
        return makeText(context, text, 3000);
    }

    /**
     * 一般的文本toast
     *
     * @param context  activity
     * @param text     要显示的文本
     * @param duration 显示时长
     * @return ToastCompat
     */
    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return makeText(context, R.layout.layout_toast, text, duration);
    }


    /**
     * 自定义布局的toast
     *
     * @param context  activity
     * @param layoutId 资源文件
     * @param text     要显示的文本
     * @return ToastCompat
     */
    public static ToastCompat makeText(Context context, @LayoutRes int layoutId, CharSequence text) {
        return makeText(context, layoutId, text, 3000);
    }

    /**
     * 自定义布局的toast
     *
     * @param context  activity
     * @param layoutId 资源文件
     * @param text     要显示的文本
     * @param duration 显示时长
     * @return ToastCompat
     */
    public static ToastCompat makeText(Context context, @LayoutRes int layoutId, CharSequence text, int duration) {
        // Cancels the previous centered toast before creating the new one.
        if (compat != null) {
            compat.cancel();
        }
        // style inflates layoutId unless it is 0, in which case the Builder keeps no custom view.
        compat = new Builder(context)
                .message(text)
                .style(layoutId)
                .gravity(Gravity.CENTER, 0, 0)
                .duration(duration)
                .build();
        return compat;
    }

    /**
     * 错误toast
     */
    public static ToastCompat makeErrorToast(CharSequence text) {
        // Duration 0 is passed through unchanged to IToast; the timed variant below passes 3000
        // instead.
        ToastCompat topToast = makeViewToast(R.layout.toast_fail_top, text, 0, true);
        return topToast;
    }

    /**
     * 错误toast
     */
    public static ToastCompat makeErrorTimeToast(CharSequence text) {
        ToastCompat topToast = makeViewToast(R.layout.toast_fail_top, text, 3000, true);
        return topToast;
    }

    /**
     * 请求成功
     */
    public static ToastCompat makeSuccessToast(CharSequence text) {
        return makeViewToast(R.layout.toast_success_top, text, 0, true);
    }

    /**
     * 请求成功
     */
    public static ToastCompat makeSuccessTimeToast(CharSequence text) {
        return makeViewToast(R.layout.toast_success_top, text, 3000, true);
    }

    /**
     * 请求成功
     */
    public static ToastCompat makeSuccessToast(CharSequence text, boolean isClose) {
        return makeViewToast(R.layout.toast_success_top, text, 0, isClose);
    }

    /**
     * 提示toast
     */
    public static ToastCompat makeTipToast(CharSequence text) {
        ToastCompat topToast = makeTipToastView(R.layout.toast_top_tips, text, 0);
        return topToast;
    }

    /**
     * 提示toast
     */
    public static ToastCompat makeTipToast(CharSequence text, int duration) {
        ToastCompat topToast = makeTipToastView(R.layout.toast_top_tips, text, duration);
        return topToast;
    }


    /**
     * 信息提示view
     *
     * @param layoutId
     * @param text
     * @param duration
     * @return
     */
    private static ToastCompat makeViewToast(@LayoutRes int layoutId, CharSequence text, int duration, boolean isClose) {
        WeakReference<ActivityDelegate> delegate = ActivityDelegate.getDelegate();
        Context context = delegate.get().getActivity() != null ? delegate.get().getActivity() : CApplication.mInstance;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView textView = view.findViewById(R.id.message);
        View close = view.findViewById(R.id.clear);
        // Top padding equal to the status bar height keeps the message below the status bar when
        // the banner sits at the top.
        view.setPadding(0, getStatusBarHeight(context), 0, 0);//防遮挡
        // For a non-closable banner, the close button is hidden and the text is recoloured.
        if (!isClose) {
            close.setVisibility(View.GONE);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        }
        // Empty text leaves the layout's own text in place; other text is trimmed before it is
        // set.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text.toString().trim());
        }
        // Held in a final local so the close button's listener can cancel this same toast.
        final ToastCompat compat = makeTopToast(view, duration, 2, "Top_Toast");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compat.cancel();
            }
        });

        return compat;
    }

    /**
     * 信息提示view
     *
     * @param layoutId
     * @param text
     * @param duration
     * @return
     */
    private static ToastCompat makeTipToastView(@LayoutRes int layoutId, CharSequence text, int duration) {
        WeakReference<ActivityDelegate> delegate = ActivityDelegate.getDelegate();
        Context context = delegate.get().getActivity() != null ? delegate.get().getActivity() : CApplication.mInstance;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView textView = view.findViewById(R.id.message);
        view.setPadding(0, getStatusBarHeight(context), 0, 0);//防遮挡
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text.toString().trim());
        }
        // Unlike makeViewToast, no close button is looked up or wired; only the show type differs.
        final ToastCompat compat = makeTopToast(view, duration, 2, "Top_Tip_Toast");
        return compat;
    }


    public static ToastCompat makeTopToast(View view, int duration, int type, String showType) {
        // The no-argument Builder resolves the context itself. FILL_HORIZONTAL with TOP spans the
        // width at the top with a y offset of -1 and uses the toast_animator window animation.
        ToastCompat compat = new Builder()
                .gravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, -1)
                .view(view)
                .duration(duration)
                .showType(showType)
                .type(type)
                .windowAnimations(R.style.toast_animator)
                .build();
        return compat;
    }


    /**
     * 创建真正的toast
     */
    private IToast createToast() {
        // Copies every Builder field into IToast.Builder; mParams stays null unless viewParams was
        // called.
        return new IToast.Builder(mBuilder.mContext)
                .type(mBuilder.mType)
                .message(mBuilder.mText)
                .duration(mBuilder.mDuration)
                .view(mBuilder.mView)
                .showType(mBuilder.mShowType)
                .gravity(mBuilder.mGravity, mBuilder.mX, mBuilder.mY)
                .viewParams(mBuilder.mParams)
                .windowAnimations(mBuilder.mAnimation)
                .build();
    }

    /**
     * 显示
     */
    public void show() {
        // A toast whose text is empty is never shown.
        if (!TextUtils.isEmpty(mToast.getText())) {
            mToast.show();
        }
    }

    public void showByQueue() {
        WeakReference<ActivityDelegate> delegate = ActivityDelegate.getDelegate();
        // Without a live current activity the toast is neither queued nor shown.
        if (delegate.get() == null || delegate.get().getActivity() == null) {
            return;
        }
        //在onDismiss中解锁，显示下一个toast
        addToastDismissListener(() -> {
            // Unlocks before showSyn so its isLocked check passes. Example: A and B are queued, A
            // shows and takes the lock, and B's showSyn returns early; when A is dismissed, the
            // lock is released and showSyn polls B.
            lock.unlock();
            showSyn();
        });
        // The listener is registered before queueing so that the dismissal of this toast is
        // handled whenever it is shown.
        addQueue(new Pair<>(delegate.get().getActivity(), this));
        showSyn();

    }

    private void addQueue(Pair<Activity, ToastCompat> pair) {
        queue.offer(pair);
    }

    private void showSyn() {
        // Returns early while a queued toast holds the lock or when nothing is pending.
        if (lock.isLocked() || queue.isEmpty()) {
            return;
        }
        Pair<Activity, ToastCompat> poll = queue.poll();
        if (poll != null) {
            // A finishing or destroyed activity drops this entry and clears every remaining one as
            // well.
            if (!poll.first.isFinishing() && !poll.first.isDestroyed()) {
                // show() would do nothing for empty text, so the entry is skipped and the next one
                // is tried at once.
                if (TextUtils.isEmpty(poll.second.mToast.getText())) {
                    showSyn();
                    return;
                }
                // Locked before show so that calls arriving during display only enqueue.
                lock.lock();
                poll.second.show();
            } else {
                queue.clear();
            }

        }
    }

    /**
     * 取消
     */
    public void cancel() {
        mToast.cancel();
    }

    /**
     * 设置文本
     */
    public ToastCompat setText(CharSequence text) {
        // Empty text is ignored, and the current text stays.
        if (!TextUtils.isEmpty(text)) {
            mToast.setText(text);
        }
        return this;
    }

    /**
     * 当 Toast 消失时触发
     */
    public ToastCompat addToastDismissListener(ToastDismissListener listener) {
        mToast.addToastDismissListener(listener);
        return this;
    }

    /**
     * Holds the toast settings; the defaults below apply when a setter is not called.
     */
    public static class Builder {

        private final Context mContext;

        private CharSequence mText = "";
        private int mType = 1;
        private int mDuration = 3000;
        private View mView = null;
        private WindowManager.LayoutParams mParams = null;
        private int mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        /**
         * mY stays 0 when the no-argument constructor finds no context; otherwise it is 72dp.
         */
        private int mX = 0, mY;
        private int mAnimation = android.R.style.Animation_Toast;
        private String mShowType = "Toast";


        public Builder() {
            WeakReference<ActivityDelegate> delegate = ActivityDelegate.getDelegate();
            // Prefers the current activity and falls back to the application instance.
            mContext = delegate.get() == null || delegate.get().getActivity() == null ? CApplication.mInstance : delegate.get().getActivity();
            if (mContext != null)
                mY = IToast.dp2px(mContext, 72);
        }

        public Builder(Context context) {

            mContext = context;
            // Default vertical offset of 72dp, converted to pixels for this context.
            mY = IToast.dp2px(mContext, 72);
        }

        /**
         * 设置文本
         */
        public Builder message(CharSequence text) {
            mText = text;
            return this;
        }

        public Builder message(int id) {
            // The string resource is resolved immediately with the Builder's context.
            mText = mContext.getString(id);
            return this;
        }

        /**
         * 设置显示时长
         */
        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        /**
         * 设置显示类型
         */
        public Builder type(int type) {
            mType = type;
            return this;
        }

        /**
         * 设置样式
         */
        public Builder style(@LayoutRes int id) {
            // An id of 0 leaves any view already set unchanged.
            if (id != 0) {
                mView = LayoutInflater.from(mContext).inflate(id, null);
            }
            return this;
        }

        /**
         * 设置 View
         */
        public Builder view(View view) {
            mView = view;
            return this;
        }

        /**
         * 设置 View 布局参数
         */
        public Builder viewParams(WindowManager.LayoutParams params) {
            mParams = params;
            return this;
        }

        /**
         * 设置窗口动画
         */
        public Builder windowAnimations(int id) {
            mAnimation = id;
            return this;
        }

        /**
         * 设置位置及偏移
         */
        public Builder gravity(int gravity, int xOffset, int yOffset) {
            // Also overwrites both offsets, replacing the 72dp default.
            mGravity = gravity;
            mX = xOffset;
            mY = yOffset;

            return this;
        }

        /**
         * 设置位置
         */
        public Builder gravity(int gravity) {
            // Changes only the gravity and keeps the current offsets.
            mGravity = gravity;
            return this;
        }


        public Builder showType(String type) {
            mShowType = type;
            return this;
        }

        public ToastCompat build() {
            // The IToast is created inside this constructor, so Builder changes made after build
            // do not affect the returned toast.
            return new ToastCompat(this);
        }
    }

    public static int getStatusBarHeight(Context mContext) {
        // Returns -1 when the context is null; otherwise the platform status_bar_height dimension,
        // looked up by name, in pixels.
        int result = -1;
        if (mContext != null) {
            int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
