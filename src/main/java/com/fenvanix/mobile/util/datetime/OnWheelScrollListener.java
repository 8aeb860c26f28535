package com.fenvanix.mobile.util.datetime;

/*
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view 车轮视图
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel the wheel view  车轮视图
     */
    void onScrollingFinished(WheelView wheel);
}
