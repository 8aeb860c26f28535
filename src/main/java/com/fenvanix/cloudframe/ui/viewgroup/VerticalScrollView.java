package com.fenvanix.cloudframe.ui.viewgroup;

public class VerticalScrollView extends android.widget.ScrollView {
    public VerticalScrollView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
