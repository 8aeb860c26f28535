package com.fenvanix.mobile.weight.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView under a pull-down header; pulling at the top of the page asks for a reload.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new WebView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return getRefreshableView().getScrollY() == 0;
    }
}
