// Stand-in for the uni mini-program SDK's io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack (not served): receives the events a mini
// program sends to the host.
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public interface IOnUniMPEventCallBack {
    void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}
