package com.fenvanix.mobile.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The answers of the old interface: {"result": .., "returnCode": .., "returnInfo": .., "data":
 * ..}. The parsers read the top level with the fields of a "data" object added to it, so a model
 * finds its fields in either place.
 */
final class ResultJson {

    static final Gson GSON = new Gson();

    private ResultJson() {
    }

    /** The answer as an object with its data fields lifted up; an empty object for bad text. */
    static JsonObject flat(String json) {
        JsonObject top;
        try {
            JsonElement e = JsonParser.parseString(json);
            top = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception ex) {
            return new JsonObject();
        }
        JsonElement data = top.get("data");
        if (data != null && data.isJsonObject()) {
            JsonObject merged = top.deepCopy();
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                if (!merged.has(entry.getKey())) {
                    merged.add(entry.getKey(), entry.getValue());
                }
            }
            return merged;
        }
        return top;
    }

    static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(flat(json), type);
    }

    /** A field as text, or null. */
    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean result(JsonObject o) {
        JsonElement e = o.get("result");
        try {
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        } catch (Exception ex) {
            return "true".equals(e.getAsString());
        }
    }
}
