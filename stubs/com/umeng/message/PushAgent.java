// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent (not served). Push needs the vendor's servers,
// which can't be reached here: register hands this device a token of its own making, enabling and disabling
// succeed at once, and a message arrives only when it is handed to deliver (as the push service would deliver it
// to the device that holds the token): a custom message goes to the app's push service class (an Intent with the
// message under "body"), a notification message to the app's message handler.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** The push service delivers a message (its JSON) to the device holding deviceToken; false if none takes it. */
    public static boolean deliver(String deviceToken, String message) throws JSONException {
        PushAgent agent = instance;
        if (agent == null || !agent.enabled || agent.deviceToken == null || !agent.deviceToken.equals(deviceToken)) {
            return false;
        }
        UMessage msg = new UMessage(new JSONObject(message));
        if ("custom".equals(msg.display_type) && agent.serviceClass != null) {
            agent.context.startService(new Intent(agent.context, agent.serviceClass).putExtra("body", message));
        } else if ("custom".equals(msg.display_type) && agent.messageHandler != null) {
            agent.messageHandler.dealWithCustomMessage(agent.context, msg);
        } else if (agent.messageHandler != null) {
            agent.messageHandler.dealWithNotificationMessage(agent.context, msg);
        } else {
            return false;
        }
        return true;
    }
}
