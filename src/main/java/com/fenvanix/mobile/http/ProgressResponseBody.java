package com.fenvanix.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A response body that reports the bytes read so far to the listener (onResponseLoading), as its
 * listeners read it: (total, current), on the main thread, since they update views.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressRequestListener listener;
    private BufferedSource bufferedSource;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ProgressResponseBody(ResponseBody responseBody, ProgressRequestListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(counting(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source counting(Source source) {
        return new ForwardingSource(source) {
            private long read;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                if (n != -1) {
                    read += n;
                }
                if (listener != null) {
                    final long current = read;
                    final long total = responseBody.contentLength();
                    main.post(() -> listener.onResponseLoading(total, current));
                }
                return n;
            }
        };
    }
}
