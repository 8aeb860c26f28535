package com.fenvanix.mobile.parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Answers of record operations: removing a post, creating a lead.
 */
public class HandleParser {

    private boolean result;

    /** The answer of removing a post. */
    public static HandleParser removetiezi(String json) {
        HandleParser parser = new HandleParser();
        parser.result = ResultJson.result(ResultJson.flat(json));
        return parser;
    }

    public boolean isResult() {
        return result;
    }

    /**
     * The id of the lead just created, from the answer's data: its "ids" (first entry's "id")
     * or "id"; null when there is none.
     */
    public static String insertLeadInfo(String data) {
        try {
            JsonElement e = JsonParser.parseString(data);
            if (e.isJsonArray()) {
                return firstId(e.getAsJsonArray());
            }
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                JsonElement ids = o.get("ids");
                if (ids != null && ids.isJsonArray()) {
                    return firstId(ids.getAsJsonArray());
                }
                if (ids != null && ids.isJsonPrimitive()) {
                    return ids.getAsString();
                }
                return ResultJson.text(o, "id");
            }
            if (e.isJsonPrimitive()) {
                return e.getAsString();
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }

    private static String firstId(JsonArray array) {
        if (array.size() == 0) {
            return null;
        }
        JsonElement first = array.get(0);
        if (first.isJsonObject()) {
            return ResultJson.text(first.getAsJsonObject(), "id");
        }
        return first.isJsonNull() ? null : first.getAsString();
    }
}
