package com.fenvanix.cloudframe.ui.viewgroup.refresh;

public class PtrFrameLayout extends android.view.ViewGroup {
    public PtrFrameLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    @Override protected void onLayout(boolean c, int l, int t, int r, int b) { }
}
