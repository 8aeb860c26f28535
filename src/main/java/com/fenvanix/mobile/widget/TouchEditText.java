package com.fenvanix.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search box of the dashboard lists. It takes focus (and so the cursor) only when touched, so the
 * list screen opens without the keyboard.
 */
public class TouchEditText extends AppCompatEditText {

    public TouchEditText(Context context) {
        super(context);
        setFocusableInTouchMode(false);
    }

    public TouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isFocusableInTouchMode()) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        return super.onTouchEvent(event);
    }
}
