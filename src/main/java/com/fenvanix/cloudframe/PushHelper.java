package com.fenvanix.cloudframe;

import android.content.Context;
import android.text.TextUtils;

import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.PushPresenter;

/**
 * Binds this device to the logged-in user for push messages. The device token comes from the push
 * service into CApplication.tokens; no push service is linked in this build, so until one sets a
 * token there is nothing to bind.
 */
public class PushHelper {

    private static Context sContext;

    /** Called once the user has accepted the privacy terms. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Tells the server the device token of the logged-in user, when there is one. */
    public static void registerBind() {
        if (TextUtils.isEmpty(CApplication.tokens)) {
            return;
        }
        new PushPresenter().registerBind(CApplication.tokens, UserManager.getManager().getUser().userId);
    }
}
