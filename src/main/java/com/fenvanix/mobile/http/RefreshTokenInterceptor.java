/*
 * Sends each request, then peeks at the body of a successful response without consuming it. If the
 * JSON returnCode is 10002 or -2, it calls RefreshTokenUtil.refreshToken under a lock. When the
 * refresh succeeds, it replays the request once with fresh binding and accessToken headers. A
 * failed refresh returns the original response, and every other response passes through untouched.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.IgnoreInterceptor;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;

/**
 * 刷新token拦截器
 */
@IgnoreInterceptor
public class RefreshTokenInterceptor implements Interceptor {

    private final ReentrantLock lock = new ReentrantLock();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originResponse = chain.proceed(request);
        if (originResponse.isSuccessful() && null != originResponse.body()) {
            BufferedSource source = originResponse.body().source();
            // request(Long.MAX_VALUE) buffers the whole body in memory, and reading from a clone
            // of the buffer leaves the original bytes in place, so the caller can still read
            // originResponse.
            source.request(Long.MAX_VALUE);
            String content = source.getBuffer().clone().readString(StandardCharsets.UTF_8);
            // Bodies that are not JSON never reach fromField; a JSON body without returnCode
            // yields an empty string there, which matches neither code.
            if (JsonUtil.isJson(content)) {
                JsonElement returnCode = JsonUtil.fromField(content, "returnCode");
                String asString = returnCode.getAsString();
                if ("10002".equals(asString) || "-2".equals(asString)) {
                    // The lock lets only one refresh run at a time. Waiting calls still refresh in
                    // turn afterwards. A refresh exception surfaces as an IOException.
                    lock.lock();
                    boolean refreshSuccessful;
                    try {
                        refreshSuccessful = RefreshTokenUtil.refreshToken();
                    } catch (Exception e) {
                        throw new IOException(e);
                    } finally {
                        lock.unlock();
                    }
                    if (refreshSuccessful) {
                        // Binding and token are read only after refreshToken returns, so the
                        // replay carries their values at that point, from RunTimeManager and
                        // UrlManager.accessToken().
                        Request newRequest = request.newBuilder()
                                .removeHeader("binding")
                                .addHeader("binding", RunTimeManager.getInstance().getServerBinding())
                                .removeHeader("accessToken")
                                .addHeader("accessToken", UrlManager.accessToken())
                                .build();

                        // The replayed response is returned without checking returnCode again, so
                        // each call triggers at most one refresh.
                        return chain.proceed(newRequest);
                    } else {
                        return originResponse;
                    }
                }
            }
        }
        return originResponse;
    }
}
