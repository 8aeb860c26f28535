package com.fenvanix.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An OkHttp callback whose results arrive on the main thread (onMainResponse, onMainFailure), so
 * they may touch views. An IOException while handling the response goes to onMainFailure.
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
    public void onResponse(final Call call, final Response response) {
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
