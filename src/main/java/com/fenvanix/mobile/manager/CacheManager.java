package com.fenvanix.mobile.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.mobile.entity.chatter.ChatterEventType;
import com.fenvanix.mobile.entity.schedule.ScheduleEntity;
import com.fenvanix.mobile.model.DataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lists the screens show first while the network answer is on its way (menu, event types,
 * a month's schedule). They are kept as JSON in SharedPreferences, one set per logged-in user,
 * so they survive a restart; clear() empties the current user's set.
 */
public class CacheManager {

    private static final String KEY_MENU = "cache.menu";
    private static final String KEY_IGNORE_MENU = "cache.ignore_menu";
    private static final String KEY_EVENT_TYPES = "cache.event_types";
    private static final String KEY_SCHEDULE = "cache.schedule.";
    private static final String KEY_SCHEDULE_NEW = "cache.schedule_new.";

    private static CacheManager instance;
    private final Gson gson = new Gson();

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    private SharedPreferences sp() {
        String user = RunTimeManager.getInstance().getUserId();
        return CApplication.getApp().getSharedPreferences("cache_" + (user == null ? "" : user), Context.MODE_PRIVATE);
    }

    private void put(String key, Object value) {
        sp().edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    private <T> T get(String key, Type type) {
        String json = sp().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public void clear() {
        sp().edit().clear().apply();
    }

    public void cacheMenu(List<MenuModel> menus) {
        put(KEY_MENU, menus);
    }

    public List<MenuModel> getMenu() {
        return get(KEY_MENU, new TypeToken<List<MenuModel>>() {
        }.getType());
    }

    /** Tabs the user took off the home page. */
    public List<MenuTabModel> getIgnoreMenu() {
        return get(KEY_IGNORE_MENU, new TypeToken<List<MenuTabModel>>() {
        }.getType());
    }

    public void cacheEventTypes(List<ChatterEventType> types) {
        put(KEY_EVENT_TYPES, types);
    }

    public List<ChatterEventType> getEventTypes() {
        return get(KEY_EVENT_TYPES, new TypeToken<List<ChatterEventType>>() {
        }.getType());
    }

    /** month as "yyyyMM". */
    public void cacheThisMonthSchedule(String month, List<ScheduleEntity> list) {
        put(KEY_SCHEDULE + month, list);
    }

    public List<ScheduleEntity> getThisMonthScheduleByCache(String month) {
        return get(KEY_SCHEDULE + month, new TypeToken<List<ScheduleEntity>>() {
        }.getType());
    }

    public void cacheThisMonthScheduleNewData(String month, List<DataBean> list) {
        put(KEY_SCHEDULE_NEW + month, list);
    }

    public List<DataBean> getThisMonthScheduleNewDataByCache(String month) {
        return get(KEY_SCHEDULE_NEW + month, new TypeToken<List<DataBean>>() {
        }.getType());
    }
}
