// Stand-in for the Umeng push SDK's com.umeng.message.UmengMessageService (not served): the service a push message
// is delivered to; each start hands its Intent (the message JSON under "body") to onMessage.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
