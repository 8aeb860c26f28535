package com.fenvanix.mobile.parser;

import com.fenvanix.mobile.entity.FollowerUser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer listing the followers of a record.
 */
public class GetFollowerUserParser {

    private List<FollowerUser> list = new ArrayList<>();

    public static GetFollowerUserParser getfollowers(String json) {
        GetFollowerUserParser parser = new GetFollowerUserParser();
        JsonObject o = ResultJson.flat(json);
        JsonElement e = o.get("list");
        if (e == null || !e.isJsonArray()) {
            e = o.get("data");
        }
        if (e != null && e.isJsonArray()) {
            List<FollowerUser> users = ResultJson.GSON.fromJson(e, new TypeToken<List<FollowerUser>>() {
            }.getType());
            if (users != null) {
                parser.list = users;
            }
        }
        return parser;
    }

    public List<FollowerUser> getList() {
        return list;
    }
}
