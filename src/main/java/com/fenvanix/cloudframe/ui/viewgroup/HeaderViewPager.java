package com.fenvanix.cloudframe.ui.viewgroup;

public class HeaderViewPager extends android.widget.LinearLayout {
    public HeaderViewPager(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
