package com.fenvanix.cloudframe.net;

import com.google.gson.JsonObject;

/**
 * Receives the answer of a JsonObjectRequest.
 */
public interface RequestListener {

    void onSuccess(JsonObject json);

    void onFailure(ErrorInfo info);
}
