package com.fenvanix.cloudframe.ui.viewgroup;

import android.view.View;

/**
 * Knows the scrollable view of the page shown under a HeaderViewPager's header.
 */
public class HeaderScrollHelper {

    /** A page that tells which of its views scrolls. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentScrollableContainer = container;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /** True when the page's scrollable view is at its top (or there is none). */
    public boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
