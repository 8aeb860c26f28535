package com.fenvanix.cloudframe.net.async;

import com.fenvanix.cloudframe.net.ErrorInfo;
import com.fenvanix.cloudframe.net.RequestListener;
import com.google.gson.JsonObject;

public class JsonObjectRequest extends JsonRequest {

    private RequestListener l;

    @Override
    public void handleSuccess(JsonObject json, String message) {
        if (l != null)
            l.onSuccess(json);
    }

    @Override
    public void handleFailure(ErrorInfo info) {
        if (l != null)
            l.onFailure(info);
    }

    public RequestListener getRequestListener() {
        return l;
    }

    public void setRequestListener(RequestListener l) {
        this.l = l;
    }

}
