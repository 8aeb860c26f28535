package com.fenvanix.cloudframe;

import android.content.Context;
import android.text.TextUtils;

import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.PushPresenter;
import com.fenvanix.mobile.service.MyPushIntentService;
import com.fenvanix.mobile.service.umengMessageHandler;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Binds this device to the logged-in user for push messages. The device token comes from the push
 * service into CApplication.tokens when the device registers.
 */
public class PushHelper {

    private static Context sContext;

    /**
     * Called once the user has accepted the privacy terms: registers the device with the push service
     * (which hands the device token) and sets the app's handlers of notification and custom messages.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
        PushAgent pushAgent = PushAgent.getInstance(sContext);
        pushAgent.setMessageHandler(new umengMessageHandler());
        pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                CApplication.tokens = deviceToken;
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
            }
        });
    }

    /** Tells the server the device token of the logged-in user, when there is one. */
    public static void registerBind() {
        if (TextUtils.isEmpty(CApplication.tokens)) {
            return;
        }
        new PushPresenter().registerBind(CApplication.tokens, UserManager.getManager().getUser().userId);
    }
}
