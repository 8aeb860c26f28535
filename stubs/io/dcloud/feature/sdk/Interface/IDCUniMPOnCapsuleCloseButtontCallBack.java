// Stand-in for the uni mini-program SDK's io.dcloud.feature.sdk.Interface.IDCUniMPOnCapsuleCloseButtontCallBack (not served):
// told when the close button of a mini program's capsule is clicked.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPOnCapsuleCloseButtontCallBack {
    void closeButtonClicked(String appid);
}
