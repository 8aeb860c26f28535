// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent (not served). Push needs the vendor's servers,
// which can't be reached here: register hands this device a token of its own making, enabling and disabling
// succeed at once, and a message arrives only when it is handed to deliver (as the push service would deliver it
// to the device that holds the token): a custom message goes to the app's push service class (an Intent with the
// message under "body"), a notification message to the app's message handler, unless it names an activity to open
// (after_open go_activity, as a phone maker's channel delivers it): then the push service shows it itself, and a
// tap opens that activity with the message's title and extras.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private String deviceToken;
    private boolean enabled = true;
    private UmengMessageHandler messageHandler;
    private Class<? extends UmengMessageService> serviceClass;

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

    /** Registers this device with the push service, which hands it its device token (the same one each time). */
    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "") + "0000000000AB";
        }
        if (callback != null) {
            callback.onSuccess(deviceToken);
        }
    }

    public String getRegistrationId() {
        return deviceToken;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> type) {
        serviceClass = type;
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

    public void onAppStart() {
    }

    /** The push service delivers a message (its JSON) to the device holding deviceToken. */
    public static void deliver(String deviceToken, String message) throws JSONException {
        PushAgent agent = instance;
        if (agent == null || !agent.enabled || agent.deviceToken == null || !agent.deviceToken.equals(deviceToken)) {
            return;
        }
        UMessage msg = new UMessage(new JSONObject(message));
        if ("go_activity".equals(msg.after_open)) {
            Intent open = new Intent().setClassName(agent.context, msg.activity).putExtra("title", msg.title)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (Map.Entry<String, String> extra : msg.extra.entrySet()) {
                open.putExtra(extra.getKey(), extra.getValue());
            }
            Notification notification = new UmengMessageHandler().getNotification(agent.context, msg);
            notification.contentIntent = PendingIntent.getActivity(agent.context, msg.msg_id.hashCode(), open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((NotificationManager) agent.context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(msg.msg_id.hashCode(), notification);
        } else if ("custom".equals(msg.display_type) && agent.serviceClass != null) {
            agent.context.startService(new Intent(agent.context, agent.serviceClass).putExtra("body", message));
        } else if ("custom".equals(msg.display_type) && agent.messageHandler != null) {
            agent.messageHandler.dealWithCustomMessage(agent.context, msg);
        } else if (agent.messageHandler != null) {
            agent.messageHandler.dealWithNotificationMessage(agent.context, msg);
        }
    }
}
