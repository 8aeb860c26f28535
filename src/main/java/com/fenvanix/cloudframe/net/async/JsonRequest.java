package com.fenvanix.cloudframe.net.async;

import android.text.TextUtils;

import com.fenvanix.cloudframe.bus.AgainLoginEvent;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.net.CanCheckable;
import com.fenvanix.cloudframe.net.ErrorInfo;
import com.fenvanix.cloudframe.net.ServerStatusCode;
import com.fenvanix.cloudframe.util.NumberUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Response handler that reads the answer as a JSON object with the server's frame (result,
 * returnCode, returnInfo, returnType). A successful answer (result true and returnCode 1) goes to
 * handleSuccess with the whole object and returnInfo; anything else goes to handleFailure, through
 * onCheckFinish when the request is CanCheckable. returnCode -2 (login expired) also posts an
 * AgainLoginEvent.
 */
public abstract class JsonRequest extends TextHttpResponseHandler implements ServerStatusCode {

    /** returnType of the last successful answer. */
    protected String returnType;

    public abstract void handleSuccess(JsonObject json, String message);

    public abstract void handleFailure(ErrorInfo info);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            fail(CODE_EMPTY, null);
            return;
        }
        JsonObject json;
        try {
            json = JsonParser.parseString(responseString).getAsJsonObject();
        } catch (RuntimeException e) {
            fail(CODE_PARSE, null);
            return;
        }
        boolean result = json.has("result") && json.get("result").getAsBoolean();
        int returnCode = NumberUtils.toInt(stringOf(json, "returnCode"), -1000);
        String returnInfo = stringOf(json, "returnInfo");
        if (result && returnCode == 1) {
            returnType = stringOf(json, "returnType");
            if (this instanceof CanCheckable) {
                ((CanCheckable) this).onCheckFinish(true, returnCode, returnInfo);
            }
            handleSuccess(json, returnInfo);
        } else {
            if (returnCode == -2) {
                EventEngine.post(new AgainLoginEvent());
            }
            fail(returnCode, returnInfo);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        fail(CODE_CONNECT, null);
    }

    private void fail(int code, String message) {
        if (this instanceof CanCheckable) {
            ((CanCheckable) this).onCheckFinish(false, code, message);
        } else {
            handleFailure(ErrorInfo.get(code, message));
        }
    }

    private static String stringOf(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
