package com.fenvanix.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvanix.mobile.adapter.ScheduleListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule rows of a day kept as JSON under the day (timeline) in a named SharedPreferences
 * file, for showing them offline.
 */
public class UtilsSaveList {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public UtilsSaveList(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<ScheduleListBean.ScheduleListIten> list) {
        preferences.edit().putString(tag, gson.toJson(list)).apply();
    }

    /** The saved rows, empty when there are none. */
    public List<ScheduleListBean.ScheduleListIten> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<ScheduleListBean.ScheduleListIten> list = gson.fromJson(json,
                new TypeToken<List<ScheduleListBean.ScheduleListIten>>() {
                }.getType());
        return list == null ? new ArrayList<ScheduleListBean.ScheduleListIten>() : list;
    }
}
