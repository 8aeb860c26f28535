/*
 * Listener to which UniMPInterfaceImpl forwards capsule close clicks, menu clicks and mini-program
 * events; the implementation holds only one at a time.
 */
package com.fenvanix.mobile.uni.bean;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public interface UniMpCallBack {
    /**
     *   关闭事件
     *  appId 当前的appid
     */
    void closeButtonClicked(String appId);

    /**
     * 点击按钮事件
     */
    void buttonClickCallBack(String appId, String menuTitle);

    void eventCallBack(String appId, String event, Object data,  UniJSCallback callback);
}
