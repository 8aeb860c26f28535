// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent (not served). Push needs the vendor's servers,
// which can't be reached here: enabling and disabling succeed at once; no message
// arrives unless one is delivered to the app's UmengMessageService (an Intent with the message under "body").
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent(Context context) {
        anet.channel.util.Utils.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void enable(IUmengCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disable(IUmengCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void onAppStart() {
    }
}
