/*
 * Converts between JSON text, Gson trees and objects using one shared Gson built with HTML
 * escaping disabled, plus an org.json validity check. fromField and fromFields re-serialise any
 * input with toJson and parse it back. When the result is a JSON string that itself holds JSON,
 * they unwrap it before reading the named keys. Absent values become an empty-string primitive.
 * RefreshTokenInterceptor calls isJson and then fromField on response bodies.
 */
package com.fenvanix.mobile.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static boolean isJson(final Object json) {
        // Null input, or input whose toString is empty, returns false before any parsing; text
        // such as {"a":1} parses as a JSONObject and returns true.
        if (json == null || TextUtils.isEmpty(json.toString())) {
            return false;
        }
        try {
            new JSONObject(String.valueOf(json));
        } catch (Exception e) {
            try {
                new JSONArray(json);
            } catch (JSONException e1) {
                return false;
            }
        }
        return true;
    }

    public static <T> T fromJson(final JsonElement jsonElement, final Type typeOfT) {
        return gson.fromJson(jsonElement, typeOfT);
    }

    public static <T> T fromJson(final String json, final Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(final Object json, final Type typeOfT) {
        // Round-trips any object through Gson text and a tree so it can be rebound to another
        // type, for example turning a map held in a generic Object payload into a bean.
        return fromJson(JsonParser.parseString(toJson(json)), typeOfT);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * {@code  only return  first field }
     *
     * @param json {nullable}
     * @return may return {@link JsonPrimitive} with empty string for the absent of any element,
     * field
     * @throws IllegalStateException if element is json array but it has multiple elements.
     */
    public static JsonElement fromField(final Object json, String key) {
        // A String argument is serialised by toJson into a quoted JSON string, so a body like
        // {"returnCode":"0"} first parses to a primitive; the unwrap step below re-parses its
        // contents into the real object.
        JsonElement jsonElement = JsonParser.parseString(toJson(json));
        if (jsonElement.isJsonPrimitive()) {
            final JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
            jsonElement = JsonParser.parseString(jsonPrimitive.getAsString());
        }
        // For an object, an absent key gives an empty-string primitive, while a key present with
        // JSON null returns JsonNull. A one-element array returns that element whole, without
        // looking up key.
        if (jsonElement.isJsonObject()) {
            final JsonElement element = jsonElement.getAsJsonObject().get(key);
            return element == null ? new JsonPrimitive("") : element;
        } else if (jsonElement.isJsonArray()) {
            final JsonArray jsonArray = jsonElement.getAsJsonArray();
            if (jsonArray.size() != 1) {
                throw new IllegalStateException();
            } else {
                final JsonElement element = jsonArray.get(0);
                return element == null ? new JsonPrimitive("") : element;
            }
        } else if (jsonElement.isJsonNull()) {
            return new JsonPrimitive("");
        }
        // Reached for a primitive whose contents re-parse to another primitive, such as the number
        // 5 (toJson gives "5", which parses back to 5), which is returned as is.
        return jsonElement;
    }

    public static String toJson(final Object src) {
        return gson.toJson(src);
    }

    /**
     * Returns one LinkedHashMap per JSON object, keyed by the Field descriptors in the order
     * given. Null or empty keys give an empty list before any parsing, and input that is neither
     * array nor object also gives an empty list.
     */
    public static List<Map<Field, JsonElement>> fromFields(final Object json, List<Field> keys) {
        List<Map<Field, JsonElement>> list = new ArrayList<>();
        if (keys == null || keys.isEmpty()) {
            return list;
        }
        JsonElement jsonElement = JsonParser.parseString(toJson(json));
        if (jsonElement.isJsonPrimitive()) {
            final JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
            jsonElement = JsonParser.parseString(jsonPrimitive.getAsString());
        }
        if (jsonElement.isJsonArray()) {
            final JsonArray array = jsonElement.getAsJsonArray();
            // Array entries that are not objects are skipped, so the result can be shorter than
            // the array. Keys whose fieldtype is FL or IMG are left out of each row map.
            for (int i = 0; i < array.size(); i++) {
                final JsonElement element = array.get(i);
                if (element instanceof com.google.gson.JsonObject) {
                    LinkedHashMap<Field, JsonElement> map = new LinkedHashMap<>();
                    for (Field key : keys) {
                        final String name = key.getKey();
                        String fieldtype = key.getFieldtype();
                        if ("FL".equals(fieldtype) || "IMG".equals(fieldtype)) {
                            continue;
                        }
                        JsonElement value = ((com.google.gson.JsonObject) element).get(name);
                        if (value == null) {
                            value = new JsonPrimitive("");
                        }
                        map.put(key, value);
                    }
                    list.add(map);
                }
            }
        } else if (jsonElement.isJsonObject()) {
            // The single-object path keeps every key, including FL and IMG fields, unlike the
            // array path above.
            final LinkedHashMap<Field, JsonElement> map = new LinkedHashMap<>();
            for (Field key : keys) {
                final String name = key.getKey();
                JsonElement value = jsonElement.getAsJsonObject().get(name);
                if (value == null) {
                    value = new JsonPrimitive("");
                }
                map.put(key, value);
            }
            list.add(map);
        }
        return list;
    }

}
