package com.fenvanix.cloudframe.net.async;

import com.fenvanix.mobile.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * xUtils callback for an answer whose "data" node is one object of type T. Like the list and
 * no-data callbacks beside it, only result true with returnCode "1" counts as success.
 */
public abstract class ZentarioXutilCallBack<T> implements Callback.CommonCallback<String> {

    private static final String NODE_RESULT = "result";
    private static final String NODE_RETURNINFO = "returnInfo";
    private static final String NODE_RESULTCODE = "returnCode";
    protected final Class<T> mClass;

    public ZentarioXutilCallBack(Class<T> clazz) {
        mClass = clazz;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.i("返回结果", "onSuccess: " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = jsonObject.optBoolean(NODE_RESULT, false);
            String resultCode = jsonObject.optString(NODE_RESULTCODE);
            String returnInfo = jsonObject.optString(NODE_RETURNINFO);
            if (isSuccess && "1".equals(resultCode)) {
                JsonElement data = JsonParser.parseString(result).getAsJsonObject().get("data");
                T bean = data == null || data.isJsonNull() ? null : new Gson().fromJson(data, mClass);
                handleSuccess(bean, result);
            } else {
                handleFailure(returnInfo);
            }
        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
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

    public abstract void handleSuccess(T t, String responseString);

    public abstract void handleFailure(String responseString);
}
