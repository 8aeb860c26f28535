/*
 * Callback for a token request whose success is decided only by the boolean result field of the
 * JSON reply. Subclasses get the raw text on success or a message on failure.
 */
package com.fenvanix.cloudframe.net.async;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Xutils环信解析
 */
public abstract class ZentarioXutilHuanXinCallBack implements Callback.CommonCallback<String> {
    public ZentarioXutilHuanXinCallBack() {
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optBoolean yields false when result is missing, which takes the failure branch.
            boolean isSuccess = jsonObject.optBoolean("result");
            if (isSuccess) {
                handleSuccess(result);
            } else {
                handleFailure("环信请求token失败");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            handleFailure("环信请求token失败");

        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The exception's message is passed through as is and may be null.
        handleFailure(ex.getMessage());
    }

    @Override
    public void onCancelled(CancelledException cex) {
        handleFailure(cex.getMessage());
    }

    @Override
    public void onFinished() {

    }

    public abstract void handleSuccess(String response);
    public abstract void handleFailure(String errmsg);

}
