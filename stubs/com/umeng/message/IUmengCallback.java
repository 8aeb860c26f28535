// Stand-in for the Umeng push SDK's com.umeng.message.IUmengCallback (not served): the result of enable/disable.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
