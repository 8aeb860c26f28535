// Stand-in for the uni mini-program SDK's io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback (not served): told when init ends.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPPreInitCallback {
    void onInitFinished(boolean isSuccess);
}
