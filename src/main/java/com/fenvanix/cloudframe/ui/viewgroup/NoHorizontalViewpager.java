package com.fenvanix.cloudframe.ui.viewgroup;

public class NoHorizontalViewpager extends androidx.viewpager.widget.ViewPager {
    public NoHorizontalViewpager(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
