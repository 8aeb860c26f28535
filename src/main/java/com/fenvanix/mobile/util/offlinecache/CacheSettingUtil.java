package com.fenvanix.mobile.util.offlinecache;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvanix.mobile.entity.home.HomepageConfigurationEntity;
import com.fenvanix.mobile.entity.setting.OfflineSettingEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline-cache setting of each object (which objects keep a local copy), and the home page
 * modules, saved as JSON under a tag in the named SharedPreferences file.
 */
public class CacheSettingUtil {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public CacheSettingUtil(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setCacheSettingData(String tag, ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> list) {
        preferences.edit().putString(tag, gson.toJson(list)).apply();
    }

    /** The saved list, empty when there is none. */
    public ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> getCacheSettingData(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> list = gson.fromJson(json,
                new TypeToken<ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean>>() {
                }.getType());
        return list == null ? new ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean>() : list;
    }

    /** Saves the home page modules under the tag. */
    public void setModuleConfigurationData(String tag, List<HomepageConfigurationEntity.HomeModule> modules) {
        preferences.edit().putString(tag, gson.toJson(modules)).apply();
    }
}
