/*
 * Handles requests whose reply carries no data to decode. Success needs result true and returnCode
 * "1", and then handleSuccess gets the raw text. Every other reply, parse error, transport error
 * or cancellation calls handleFailure.
 */
package com.fenvanix.cloudframe.net.async;

import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 没有返回数据请求
 */
public abstract class ZentarioXutilNodataCallBack implements Callback.CommonCallback<String>{

    private static final String NODE_RESULT = "result";
    private static final String NODE_RETURNINFO = "returnInfo";
    private static final String NODE_RESULTCODE = "returnCode";
    private LoginPresenter loginPresenter = new LoginPresenter();

    public ZentarioXutilNodataCallBack() {
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = jsonObject.optBoolean(NODE_RESULT,false);
            // optString turns a numeric returnCode such as 1 into "1", so number and string forms
            // both match; a missing code becomes an empty string and fails.
            String resultCode= jsonObject.optString(NODE_RESULTCODE);
            String returnInfo = jsonObject.optString(NODE_RETURNINFO);
            if (isSuccess) {
                if ("1".equals(resultCode) && isSuccess) {
                    handleSuccess(result);
                } else if ("-1".equals(resultCode)) {
                    String pwd = loginPresenter.getLastLogin().password;
                    AESUtils.getDePassword(pwd);
                    handleFailure(returnInfo);
                } else {
                    // Reached, for example, by {"result":true,"returnCode":"0","returnInfo":"x"},
                    // which reports x.
                    handleFailure(returnInfo);
                }

            } else {
                handleFailure(returnInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable text gets a fixed English message instead of the raw reply.
            handleFailure("Request network failure");

        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        handleFailure(ex.getMessage());
    }

    @Override
    public void onCancelled(CancelledException cex) {
        handleFailure(cex.getMessage());
    }

    @Override
    public void onFinished() {

    }

    public abstract void handleSuccess(String responseString);

    public abstract void handleFailure(String responseString);
}
