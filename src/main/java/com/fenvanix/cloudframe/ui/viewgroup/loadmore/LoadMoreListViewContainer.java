package com.fenvanix.cloudframe.ui.viewgroup.loadmore;

public class LoadMoreListViewContainer extends android.widget.LinearLayout implements LoadMoreContainer {
    public LoadMoreListViewContainer(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
