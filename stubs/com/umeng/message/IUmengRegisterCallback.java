// Stand-in for the Umeng push SDK's com.umeng.message.IUmengRegisterCallback (not served): the result of register,
// with the device token that the push service handed out.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
