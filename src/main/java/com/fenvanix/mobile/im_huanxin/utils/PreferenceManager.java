package com.fenvanix.mobile.im_huanxin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvanix.cloudframe.CApplication;

/**
 * Chat settings and the chat user of this device, kept in their own preference file.
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "saveInfo";
    private static final String KEY_CURRENTUSER_USERNAME = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static final String KEY_SETTING_MSG_ROAMING = "SHARED_KEY_SETTING_MSG_ROAMING";
    private static final String KEY_SETTING_SHOW_MSG_TYPING = "SHARED_KEY_SETTING_SHOW_MSG_TYPING";

    private static PreferenceManager mPreferenceManager;
    private final SharedPreferences mSharedPreferences;

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance() {
        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager(CApplication.mInstance);
        }
        return mPreferenceManager;
    }

    public void setCurrentUserName(String username) {
        mSharedPreferences.edit().putString(KEY_CURRENTUSER_USERNAME, username).apply();
    }

    public String getCurrentUsername() {
        return mSharedPreferences.getString(KEY_CURRENTUSER_USERNAME, null);
    }

    /** Forgets the chat user before another login. */
    public void removeCurrentUserInfo() {
        mSharedPreferences.edit().remove(KEY_CURRENTUSER_USERNAME).apply();
    }

    public boolean getSettingMsgRoaming() {
        return mSharedPreferences.getBoolean(KEY_SETTING_MSG_ROAMING, false);
    }

    public boolean getSettingShowMsgTyping() {
        return mSharedPreferences.getBoolean(KEY_SETTING_SHOW_MSG_TYPING, false);
    }
}
