/*
 * Broadcast action strings for refresh, delete, schedule refresh and web sync; senders and
 * receivers must use the same value.
 */
package com.fenvanix.mobile;

/**
 * 广播识别码
 */
public interface ReceiverConstant {
    /**
     * 刷新广播识别码
     */
    String RECEIVE_REFRESH = "com.zentario.mobile.refresh";

    /**
     * 删除广播识别码
     */
    String RECEIVE_DELETE = "com.zentario.mobile.delete";
    /**
     * 刷新日历广播识别马
     */
    String RECEIVE_REFRESH_SCHEDULE = "com.zentario.mobile.refresh.schedule";

    String RECEIVE_SYNC_WEB = "com.zentario.mobile.syncWeb";
}
