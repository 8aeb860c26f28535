/*
 * Wraps a non-null request body in FileRequestBody and a non-null response body in
 * ProgressResponseBody. Both wrappers are handed the same listener, whose two callbacks receive
 * byte counts and content length for upload and download.
 */
package com.fenvanix.mobile.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    private final ProgressRequestListener mUploadListener;

    public ProgressInterceptor(ProgressRequestListener mUploadListener) {
        this.mUploadListener = mUploadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest = request;
        // Bodiless requests such as GET pass through unchanged; the wrapper is installed through
        // method() with the original verb, so POST or PUT is kept.
        if (request.body() != null) {
            newRequest = request.newBuilder()
                    .method(request.method(), new FileRequestBody(request.body(), mUploadListener))
                    .build();
        }
        Response response = chain.proceed(newRequest);
        // The wrapped body replaces the original, so whoever reads this response reads through
        // ProgressResponseBody.
        if (response.body() != null) {
            return response
                    .newBuilder()
                    .body(new ProgressResponseBody(response.body(), mUploadListener))
                    .build();
        } else {
            return response;
        }
    }

}
