// Stand-in for Tencent X5's com.tencent.smtt.sdk.TbsListener (X5 web core; needs the vendor's native core).
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
