package com.fenvanix.cloudframe.net;

/**
 * Receives the parsed answer of a request, or the error.
 */
public interface ResultCallBack<T> {

    void onSuccess(T t);

    void onFailure(ErrorInfo info);
}
