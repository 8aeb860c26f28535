package com.fenvanix.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An OkHttp callback whose results arrive on the main thread (onMainResponse, onMainFailure), so
 * they may touch views. The body is read here, off the main thread, and handed on in memory; an
 * IOException while reading or handling the response goes to onMainFailure.
 */
public abstract class MainCallBack implements Callback {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public abstract void onMainResponse(Call call, Response response) throws IOException;

    public abstract void onMainFailure(Call call, IOException e);

    @Override
    public void onFailure(final Call call, final IOException e) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                onMainFailure(call, e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, Response read) {
        final Response response;
        try (ResponseBody body = read.body()) {
            response = body == null ? read : read.newBuilder().body(ResponseBody.create(body.bytes(), body.contentType())).build();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                try {
                    onMainResponse(call, response);
                } catch (IOException e) {
                    onMainFailure(call, e);
                }
            }
        });
    }
}
