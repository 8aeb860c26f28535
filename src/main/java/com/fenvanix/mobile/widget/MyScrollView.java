package com.fenvanix.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the summary pages. Its pages implement OnGetBottomListener, called when the
 * content has been scrolled to its end.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnGetBottomListener {
        void onBottom();
    }
}
