// Stand-in for the uni mini-program SDK's io.dcloud.feature.unimp.DCUniMPJSCallback (not served): the reply channel to the mini program's
// JS side that comes with an event.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
