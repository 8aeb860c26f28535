package com.fenvanix.cloudframe.net;

/**
 * A request whose answer is checked before it is handled; the check reports here.
 */
public interface CanCheckable {

    void onCheckFinish(boolean result, int errorCode, String errMsg);
}
