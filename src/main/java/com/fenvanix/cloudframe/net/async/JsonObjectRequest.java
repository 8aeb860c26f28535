/*
 * Passes the raw JsonObject of a JsonRequest, and its failures, straight to a RequestListener
 * without typed parsing; with no listener set, both outcomes are dropped.
 */
package com.fenvanix.cloudframe.net.async;

import com.fenvanix.cloudframe.net.ErrorInfo;
import com.fenvanix.cloudframe.net.RequestListener;
import com.google.gson.JsonObject;

public class JsonObjectRequest extends JsonRequest {

    /**
     * Must be set before the request completes; it is read only when a result arrives.
     */
    private RequestListener listener;

    @Override
    public void handleSuccess(JsonObject json, String message) {
        if (listener != null)
            listener.onSuccess(json);
    }

    @Override
    public void handleFailure(ErrorInfo info) {
        if (listener != null)
            listener.onFailure(info);
    }

    public RequestListener getRequestListener() {
        return listener;
    }

    public void setRequestListener(RequestListener listener) {
        this.listener = listener;
    }

}
