package com.fenvanix.mobile.manager;

import com.fenvanix.cloudframe.CApplication;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * Turns the receiving of push messages on or off (after the user's push setting).
 */
public class ZentaRioPushManager {

    private static ZentaRioPushManager instance;

    public static synchronized ZentaRioPushManager getInstance() {
        if (instance == null) {
            instance = new ZentaRioPushManager();
        }
        return instance;
    }

    public void resumePushWork() {
        PushAgent.getInstance(CApplication.getApp()).enable(callback);
    }

    public void stopPushWork() {
        PushAgent.getInstance(CApplication.getApp()).disable(callback);
    }

    private final IUmengCallback callback = new IUmengCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(String s, String s1) {
        }
    };
}
