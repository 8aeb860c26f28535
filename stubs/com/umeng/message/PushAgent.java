// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent (not served). Push needs the vendor's servers,
// which can't be reached here: the agent keeps whether push is enabled and answers the callbacks; no message
// arrives unless one is delivered to the app's UmengMessageService (an Intent with the message under "body").
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private boolean enabled = true;
    private int appStarts;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        anet.channel.util.Utils.context = this.context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void onAppStart() {
        appStarts++;
    }
}
