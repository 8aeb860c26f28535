/*
 * Callback pair for a WheelView: one call when scrolling starts, another when it finishes.
 */
package com.fenvanix.mobile.view.datedialog.TaskDate.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
