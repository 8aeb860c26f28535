package com.fenvanix.mobile.parser;

import android.content.Context;

import com.fenvanix.mobile.entity.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answer listing the users of the organisation, as a map from name to user (a later user
 * with the same name replaces an earlier one).
 */
public class UserParser {

    public static Map<String, User> getAllCallRecords(Context context, String json) {
        Map<String, User> users = new LinkedHashMap<>();
        JsonObject o = ResultJson.flat(json);
        JsonElement list = o.get("list");
        if (list == null || !list.isJsonArray()) {
            list = o.get("data");
        }
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                String name = ResultJson.text(e.getAsJsonObject(), "name");
                if (name != null) {
                    users.put(name, ResultJson.GSON.fromJson(e, User.class));
                }
            }
        }
        return users;
    }
}
