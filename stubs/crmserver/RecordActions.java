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
            case "getDetailRelatedItems": { // the record's related lists, their create entries, the bottom bar and buttons
                JsonObject record = record(param("recordId"));
                if (record == null) {
                    return error(param("recordId"));
                }
                JsonObject items = new JsonObject();
                items.addProperty("mobilebottomstatus", "0");
                items.addProperty("modify", String.valueOf(allowed(api(record), "edit")));
                items.add("mobiledetailButton", new JsonArray());
                JsonArray lists = new JsonArray();
                JsonArray creates = new JsonArray();
                for (JsonElement element : related(record)) {
                    JsonObject list = element.getAsJsonObject();
                    JsonObject relation = new JsonObject();
                    relation.addProperty("relatedlistId", text(list, "id"));
                    relation.addProperty("relationName", text(list, "label"));
                    relation.addProperty("prefix", text(list, "prefix"));
                    relation.addProperty("layoutId", text(list, "prefix") + "L1");
                    relation.addProperty("relationFieldId", text(list, "field"));
                    relation.addProperty("relationSize", String.valueOf(relatedRows(record, list).size()));
                    lists.add(relation);
                    JsonObject create = new JsonObject();
                    create.addProperty("relatedlistId", text(list, "id"));
                    create.addProperty("relationName", text(list, "label"));
                    create.addProperty("isCreateButton", "true");
                    create.addProperty("relationUrl", "/new.action?obj=" + text(list, "prefix") + "&" + text(list, "field") + "=" + text(record, "id"));
                    creates.add(create);
                }
                items.add("relationList", lists);
                items.add("relationCreateUrl", creates);
                answer.add("data", items);
                return answer;
            }
            case "api/objectdetail/getRelationListCount": { // the number of rows of each named related list
                JsonObject record = record(param("recordId"));
                JsonArray counts = new JsonArray();
                for (JsonElement element : record == null ? new JsonArray() : related(record)) {
                    JsonObject list = element.getAsJsonObject();
                    if (Set.of(param("relatedlistId").split(",")).contains(text(list, "id"))) {
                        JsonObject count = new JsonObject();
                        count.addProperty("id", text(list, "id"));
                        count.addProperty("relationSize", relatedRows(record, list).size());
                        counts.add(count);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("relationListCount", counts);
                answer.add("data", result);
                return answer;
            }
            case "getRelationDataByRelationId": { // data: the record and the related list; its rows with the list fields
                JsonObject request = JsonParser.parseString(param("data")).getAsJsonObject();
                JsonObject record = record(text(request, "recordId"));
                for (JsonElement element : record == null ? new JsonArray() : related(record)) {
                    JsonObject list = element.getAsJsonObject();
                    if (text(list, "id").equals(text(request, "relatedlistId"))) {
                        JsonObject tab = tabBy("prefix", text(list, "prefix"));
                        JsonArray fields = new JsonArray();
                        for (JsonElement field : data.getAsJsonObject("objectSetup").getAsJsonObject(text(tab, "objId")).getAsJsonArray("fields")) {
                            JsonObject column = new JsonObject();
                            column.addProperty("name", text(field.getAsJsonObject(), "name"));
                            column.addProperty("label", text(field.getAsJsonObject(), "label"));
                            column.addProperty("type", text(field.getAsJsonObject(), "type"));
                            column.addProperty("expressionType", "");
                            fields.add(column);
                        }
                        JsonObject rows = new JsonObject();
                        rows.add("relationData", relatedRows(record, list));
                        rows.add("relationFieldList", fields);
                        rows.addProperty("relationObjId", text(tab, "objId"));
                        rows.addProperty("relationObjLabel", text(tab, "label"));
                        answer.add("data", rows);
                        return answer;
                    }
                }
                return error(text(request, "relatedlistId"));
            }
            case "queryPermissionOfRelatedList": { // whether the user may add records of the list's object
                JsonObject permission = new JsonObject();
                permission.addProperty("add", allowed(text(tabBy("prefix", param("prefix")), "apiName"), "add"));
                answer.add("data", permission);
                return answer;
            }
            case "api/master/masterAndRelateData": { // the record as the master of a conversion; the data's objects have no slave lines
                JsonObject record = record(param("recordId"));
                JsonArray master = new JsonArray();
                if (record != null) {
                    master.add(record);
                }
                JsonObject both = new JsonObject();
                both.add("masterList", master);
                both.add("slaveList", new JsonArray());
                answer.add("data", both);
                return answer;
            }
            default:
                return error(call);
        }
    }

    /** The related lists of the record's object (objectSetup's related: id, label, prefix, the field naming the record). */
    private JsonArray related(JsonObject record) {
        JsonObject setup = data.getAsJsonObject("objectSetup").getAsJsonObject(text(tabBy("prefix", text(record, "id").substring(0, 3)), "objId"));
        return setup != null && setup.has("related") ? setup.getAsJsonArray("related") : new JsonArray();
    }

    /** The rows of a related list: the records (or e-mails, prefix 025) whose field names the record, owner's name added. */
    private JsonArray relatedRows(JsonObject record, JsonObject list) {
        JsonObject tab = tabBy("prefix", text(list, "prefix"));
        JsonArray all = tab == null ? data.getAsJsonArray("emails") : data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
        String field = text(list, "field").isEmpty() ? "recordId" : text(list, "field");
        JsonArray rows = new JsonArray();
        for (JsonElement element : all) {
            if (text(record, "id").equals(text(element.getAsJsonObject(), field))) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                row.addProperty("ownerid", text(row, "ownerId"));
                rows.add(row);
            }
        }
        return rows;
    }

    private String api(JsonObject record) {
        return text(tabBy("prefix", text(record, "id").substring(0, 3)), "apiName");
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
