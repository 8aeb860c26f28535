package com.fenvanix.mobile.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.AppConfig;

/**
 * The user's app settings: push on/off with sound and vibration, location reporting and its
 * interval. Kept in SharedPreferences; everything is on by default and the interval defaults to
 * AppConfig.LOCATION_TIME.
 */
public class ConfigManager {

    private static final String XML = "config";
    private static final String KEY_ALLOW_PUSH = "config.allow_push";
    private static final String KEY_PUSH_SOUND = "config.push_sound";
    private static final String KEY_PUSH_VIBRATE = "config.push_vibrate";
    private static final String KEY_ALLOW_LOCATION = "config.allow_location";
    private static final String KEY_LOCATION_TIME = "config.location_time";

    private static ConfigManager instance;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return CApplication.getApp().getSharedPreferences(XML, Context.MODE_PRIVATE);
    }

    public boolean isAllowPush() {
        return sp().getBoolean(KEY_ALLOW_PUSH, true);
    }

    public boolean isAllowPushSound() {
        return sp().getBoolean(KEY_PUSH_SOUND, true);
    }

    public boolean isAllowPushVibrate() {
        return sp().getBoolean(KEY_PUSH_VIBRATE, true);
    }

    public boolean isAllowLocation() {
        return sp().getBoolean(KEY_ALLOW_LOCATION, true);
    }

    /** Interval of the location reports in ms. */
    public int getLocationTime() {
        return sp().getInt(KEY_LOCATION_TIME, AppConfig.LOCATION_TIME);
    }
}
