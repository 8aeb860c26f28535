/*
 * xUtils string callback that checks the common result, returnCode and returnInfo envelope. On
 * success it converts every element of the data array into mClass with Gson, then calls
 * handleSuccess with the list and the raw text. All other outcomes end in handleFailure with a
 * message.
 */
package com.fenvanix.cloudframe.net.async;

import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.AESUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class ZentarioXutilListCallBack<T> implements Callback.CommonCallback<String> {

    private static final String NODE_RESULT = "result";
    private static final String NODE_RETURNINFO = "returnInfo";
    private static final String NODE_RESULTCODE = "returnCode";
    /**
     * Element type for Gson, needed because T is erased at runtime.
     */
    protected final Class<T> mClass;
    private LoginPresenter loginPresenter = new LoginPresenter();
    
    public ZentarioXutilListCallBack(Class<T> clazz) {
        mClass = clazz;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.i("返回结果","onSuccess: " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean isSuccess = jsonObject.optBoolean(NODE_RESULT,false);
            String resultCode= jsonObject.optString(NODE_RESULTCODE);
            String returnInfo = jsonObject.optString(NODE_RETURNINFO);
            // The reply is parsed a second time with Gson to reach data as a JsonElement; a
            // missing or non-array data node leaves array null.
            JsonElement data = new JsonParser().parse(result).getAsJsonObject().get("data");
            JsonArray array = (data != null && data.isJsonArray()) ? data.getAsJsonArray() : null;
            if (isSuccess) {
                // Success needs result true and returnCode "1". For example,
                // {"result":true,"returnCode":"1","data":[{...},{...}]} yields a list of two
                // beans; optString also turns a numeric 1 into "1".
                if ("1".equals(resultCode) && isSuccess) {
                    final Gson gson = new Gson();
                    List<T> list = new ArrayList<T>();
                    // An absent, empty or non-array data node still reports success, with an empty
                    // list rather than null.
                    if (array != null && array.size() != 0) {
                        for (JsonElement e : array) {
                            list.add(gson.fromJson(e, mClass));
                        }
                    }
                    handleSuccess(list, result);
                } else if ("-1".equals(resultCode)) {
                    String pwd = loginPresenter.getLastLogin().password;
                    AESUtils.getDePassword(pwd);
                    handleFailure(returnInfo);
                } else {
                    handleFailure(returnInfo);
                }

            } else {
                handleFailure(returnInfo);
            }


        } catch (JSONException e) {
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

    public abstract void handleSuccess(List<T> infos, String responseString);

    public abstract void handleFailure(String responseString);

}
