// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) callback of an asynchronous call; the SDK
// itself loads only Android native libraries and needs its service. Members as the app calls them.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
