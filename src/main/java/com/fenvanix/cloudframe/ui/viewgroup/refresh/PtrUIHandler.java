package com.fenvanix.cloudframe.ui.viewgroup.refresh;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.indicator.PtrIndicator;

/**
 * Follows the states of a PtrFrameLayout to draw the header: reset, prepare (pull started),
 * begin (refreshing), complete, and every change of the pull position.
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
