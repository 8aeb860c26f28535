// Stand-in for the uni mini-program SDK's io.dcloud.feature.uniapp.bridge.UniJSCallback (not served): a reply to the JS side.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
