package com.fenvanix.mobile.parser;

import com.fenvanix.mobile.entity.KeHuMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The answer of an account search: how many match and the accounts.
 */
public class KeHuParser {

    public static KeHuMessage getKeHu(String json) {
        JsonElement rows = ResultJson.flat(json).get("data");
        if (rows != null && rows.isJsonArray()) { // pageQueryWithRoleRight: the page's rows themselves
            JsonObject page = new JsonObject();
            page.addProperty("totalCount", rows.getAsJsonArray().size());
            page.add("list", rows);
            return ResultJson.GSON.fromJson(page, KeHuMessage.class);
        }
        return ResultJson.parse(json, KeHuMessage.class);
    }
}
