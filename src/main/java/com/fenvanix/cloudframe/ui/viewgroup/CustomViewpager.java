package com.fenvanix.cloudframe.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The timeline's pager.
 */
public class CustomViewpager extends LazyViewPager {

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
