package com.fenvanix.cloudframe.plugin;

import com.fenvanix.cloudframe.CApplication;

/**
 * Gives the app's texts outside a screen, from the application's resources.
 */
public class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public String getString(int resId) {
        return CApplication.getApp().getString(resId);
    }
}
