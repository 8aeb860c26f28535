// Stand-in for the uni mini-program SDK's io.dcloud.feature.unimp.config.IUniMPReleaseCallBack (not served): the result of releasing a wgt
// package (code 1 = released).
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object data);
}
