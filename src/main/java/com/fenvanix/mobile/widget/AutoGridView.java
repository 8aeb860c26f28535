package com.fenvanix.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid that grows to show all its cells inside a scrolling parent.
 */
public class AutoGridView extends android.widget.GridView {

    public AutoGridView(Context context) {
        super(context);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures with the largest height so that every row is laid out; the scrolling parent then
     * scrolls the whole list.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
