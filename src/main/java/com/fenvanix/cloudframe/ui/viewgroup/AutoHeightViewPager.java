package com.fenvanix.cloudframe.ui.viewgroup;

public class AutoHeightViewPager extends androidx.viewpager.widget.ViewPager {
    public AutoHeightViewPager(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
