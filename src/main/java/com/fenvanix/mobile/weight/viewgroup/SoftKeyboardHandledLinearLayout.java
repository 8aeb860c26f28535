package com.fenvanix.mobile.weight.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout that notices the soft keyboard: when its height shrinks by more than a quarter of
 * the screen the keyboard is taken as shown, when it grows back as hidden, and the listener is
 * told.
 */
public class SoftKeyboardHandledLinearLayout extends LinearLayout {

    private SoftKeyboardVisibilityChangeListener listener;
    private boolean keyboardShown;

    public SoftKeyboardHandledLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0 || listener == null) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold && !keyboardShown) {
            keyboardShown = true;
            listener.onSoftKeyboardShow();
        } else if (h - oldh > threshold && keyboardShown) {
            keyboardShown = false;
            listener.onSoftKeyboardHide();
        }
    }

    public interface SoftKeyboardVisibilityChangeListener {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }
}
