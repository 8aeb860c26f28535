package com.fenvanix.mobile.http;

/**
 * Receives byte counts for the upload and the download of a call.
 */
public abstract class ProgressRequestListener {

    /**
     * 请求中
     *
     * @param bytesRead
     * @param contentLength
     */
    public abstract void onRequestLoading(long bytesRead, long contentLength);

    /**
     * 响应中
     *
     * @param bytesRead
     * @param contentLength
     */
    public abstract void onResponseLoading(long bytesRead, long contentLength);
}
