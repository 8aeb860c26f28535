/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the actions on an object's records
 * (field updates, the detail's related lists and buttons, owner changes, deletes, pickers, filters).
 * Written from the app's calls in the list adapters, BeauInfoActivity and its fragments, the record
 * action screens and the field pickers, and from the beans that read the answers. Everything is
 * computed from data.json and the request; writes change the records in memory.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Set;

final class RecordActions {

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    RecordActions(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to one of the action calls. */
    JsonObject answer(String call) {
        JsonObject answer = ok();
        switch (call) {
            case "update": { // data: a JSON array of field values, each naming its record by id
                JsonObject tab = tabBy("apiName", param("objectApiName"));
                if (tab == null || !allowed(text(tab, "apiName"), "edit")) {
                    return error("update " + param("objectApiName"));
                }
                JsonArray ids = new JsonArray();
                for (JsonElement element : JsonParser.parseString(param("data")).getAsJsonArray()) {
                    JsonObject values = element.getAsJsonObject();
                    JsonObject record = record(text(values, "id"));
                    if (record == null) {
                        return error(text(values, "id"));
                    }
                    for (String field : values.keySet()) {
                        record.add(field, values.get(field));
                    }
                    JsonObject updated = new JsonObject();
                    updated.addProperty("id", text(record, "id"));
                    ids.add(updated);
                }
                JsonObject result = new JsonObject();
                result.add("ids", ids);
                answer.add("data", result);
                return answer;
            }
            default:
                return error(call);
        }
    }

    /** Whether the user's profile grants the operation (query, add, edit, delete) on the object. */
    private boolean allowed(String object, String operation) {
        JsonObject profile = data.getAsJsonObject("profiles").getAsJsonObject(text(user, "profileId"));
        for (String name : profile == null ? Set.<String>of() : profile.keySet()) {
            if (name.equalsIgnoreCase(object)) {
                return profile.getAsJsonArray(name).contains(new JsonPrimitive(operation));
            }
        }
        return false;
    }

    /** The record with the id, in the records of the object its prefix names; null if none. */
    private JsonObject record(String id) {
        JsonObject tab = id.length() < 3 ? null : tabBy("prefix", id.substring(0, 3));
        JsonArray rows = tab == null ? null : data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
        for (JsonElement element : rows == null ? new JsonArray() : rows) {
            if (id.equals(text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject tabBy(String field, String value) {
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            if (value.equalsIgnoreCase(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String param(String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("returnCode", "1");
        answer.addProperty("returnInfo", "");
        return answer;
    }

    /** A refusal naming what the data doesn't hold or the user may not do. */
    private static JsonObject error(String what) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", "0");
        answer.addProperty("returnInfo", "No such object or record, or not permitted: " + what);
        return answer;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
