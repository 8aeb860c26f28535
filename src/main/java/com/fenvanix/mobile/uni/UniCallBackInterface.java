/*
 * Receives one notice when getWgtInfo gets return code -2 or null data.
 */
package com.fenvanix.mobile.uni;

public interface UniCallBackInterface {
    void LoginFail();
}
