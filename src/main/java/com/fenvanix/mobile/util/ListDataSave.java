package com.fenvanix.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvanix.cloudframe.model.MenuTabModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of menu tabs saved as JSON under a tag (the user id) in a named SharedPreferences file.
 */
public class ListDataSave {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ListDataSave(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<MenuTabModel> list) {
        preferences.edit().putString(tag, gson.toJson(list)).apply();
    }

    /** The saved list, empty when there is none. */
    public List<MenuTabModel> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<MenuTabModel> list = gson.fromJson(json, new TypeToken<List<MenuTabModel>>() {
        }.getType());
        return list == null ? new ArrayList<MenuTabModel>() : list;
    }
}
