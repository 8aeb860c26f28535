/*
 * Treats a reply as successful purely on its result flag, ignoring returnCode. It hands the raw
 * text to handleSuccess, or returnInfo to handleFailure.
 */
package com.fenvanix.cloudframe.net.async;

import com.fenvanix.mobile.presenter.LoginPresenter;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class ZentarioXutilNoRecodeCallBack implements Callback.CommonCallback<String>{

    private static final String NODE_RESULT = "result";
    private static final String NODE_RETURNINFO = "returnInfo";
    private static final String NODE_RESULTCODE = "returnCode";
    private LoginPresenter loginPresenter = new LoginPresenter();

    public ZentarioXutilNoRecodeCallBack() {
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = jsonObject.optBoolean(NODE_RESULT,false);
            // optString returns an empty string when returnInfo is missing, so a failure may carry
            // an empty message.
            String returnInfo = jsonObject.optString(NODE_RETURNINFO);
            if (isSuccess) {
                if (isSuccess) {
                    handleSuccess(result);
                }  else {
                    handleFailure(returnInfo);
                }

            } else {
                handleFailure(returnInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the sibling callbacks, a reply that is not a JSON object is passed unchanged
            // to handleFailure as its message.
            handleFailure(result);

        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Transport errors and cancellation both report the exception's message, which may be
        // null.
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
