package com.fenvanix.cloudframe.ui.viewgroup.refresh;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
