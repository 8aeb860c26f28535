/*
 * Part of the stand-in for the app's CRM server (see CrmServer): a record's stage path. Written from
 * the app's calls in BeauinfoDetailActivity (the detail's stage bar: its stages, marking a stage
 * current or complete, a stage field's update) and from the beans that read the answers (JieDuanBean,
 * beaudetailmodel.JsonmsgItem, StageMarkEntity). The stages are the pick list named in data.json's
 * stagePaths (with each stage's probability); marking a stage changes the record in memory.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class Stages extends Records { // Records' helpers (record, tabBy, allowed, param, ok, text)

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    Stages(JsonObject data, JsonObject params, JsonObject user) {
        super(data, params, user);
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to one of the stage calls. */
    JsonObject answer(String call) {
        JsonObject answer = ok();
        switch (call) {
            case "stepOperate": // signcur: the stage becomes current; signcomplete: the next one does; else the picked closing stage
                JsonObject record = record(param("recordid"));
                String api = record == null ? "" : apiOf(param("recordid"));
                List<String> stages = stages(data, api);
                int at = stages.indexOf(param("jieduan"));
                if (at < 0 || !allowed(api, "edit")) {
                    return error(param("recordid") + " " + param("jieduan"));
                }
                String stage = stages.get("signcomplete".equals(param("btnid")) ? Math.min(at + 1, stages.size() - 1) : at);
                set(record, api, text(path(data, api), "field"), stage);
                JsonObject marked = new JsonObject();
                marked.addProperty("jieduan", stage);
                answer.add("data", marked);
                return answer;
            case "queryOpportunityStep": // the stages of the record type's object as they stand with jieduan current
                JsonObject tab = tabBy("prefix", param("recordtype").length() < 3 ? "" : param("recordtype").substring(0, 3));
                JsonObject steps = new JsonObject();
                steps.addProperty("jieduan", param("jieduan"));
                steps.add("jsonmsg", steps(data, text(tab, "apiName"), param("jieduan")));
                answer.add("data", steps);
                return answer;
            case "updateWithAllRule": // data: [{id, field: value, ...}] of objectApiName's records
                if (!allowed(param("objectApiName"), "edit")) {
                    return error(param("objectApiName"));
                }
                JsonArray rows = JsonParser.parseString(param("data")).getAsJsonArray();
                for (JsonElement element : rows) {
                    JsonObject row = element.getAsJsonObject();
                    JsonObject updated = record(text(row, "id"));
                    if (updated == null) {
                        return error(text(row, "id"));
                    }
                    for (String field : row.keySet()) {
                        if (!"id".equals(field) && !"cloudccdupecatcherids".equals(field)) {
                            set(updated, param("objectApiName"), field, text(row, field));
                        }
                    }
                }
                answer.add("data", rows);
                return answer;
            default:
                return null;
        }
    }

    /** getMilestones' answer for the record: its object's stages, the record's checked, and whether the user may edit it. */
    static JsonObject milestones(JsonObject data, JsonObject record, String api, boolean editable) {
        JsonObject path = path(data, api);
        JsonObject milestones = new JsonObject();
        JsonArray stages = new JsonArray();
        List<String> names = stages(data, api);
        for (int i = 0; i < names.size(); i++) {
            JsonObject stage = new JsonObject();
            stage.addProperty("value", names.get(i));
            stage.addProperty("label", names.get(i));
            stage.addProperty("sortNo", i + 1);
            stage.addProperty("isChecked", names.get(i).equals(text(record, text(path, "field"))));
            stages.add(stage);
        }
        milestones.add("data", stages);
        milestones.addProperty("isEditForField", editable ? "edit" : "read");
        milestones.addProperty("fieldName", text(path, "field"));
        milestones.addProperty("labelname", label(data, api, text(path, "field")));
        return milestones;
    }

    /** The detail's stage bar (jsonmsg, updateStepBtn) for a record whose object has a stage path. */
    static void addPath(JsonObject data, JsonObject detail, JsonObject record, String api, boolean editable) {
        if (path(data, api) != null) {
            detail.add("jsonmsg", steps(data, api, text(record, text(path(data, api), "field"))));
            detail.addProperty("updateStepBtn", String.valueOf(editable));
        }
    }

    /** The stages as JsonmsgItems with current the stage under way: those before it done, closing ones (0/100) reached together. */
    private static JsonArray steps(JsonObject data, String api, String current) {
        JsonObject probabilities = path(data, api) == null ? new JsonObject() : path(data, api).getAsJsonObject("probabilities");
        List<String> names = stages(data, api);
        int at = names.indexOf(current);
        boolean closed = Set.of("0", "100").contains(text(probabilities, current));
        JsonArray steps = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            String probability = text(probabilities, names.get(i));
            JsonObject step = new JsonObject();
            step.addProperty("codevalue", names.get(i));
            step.addProperty("displayvalue", names.get(i));
            step.addProperty("probability", probability);
            step.addProperty("step", String.valueOf(i + 1));
            step.addProperty("stepStatus", i == at ? "currentStepOnGoing"
                    : i < at || closed && Set.of("0", "100").contains(probability) ? "previousStepCompleted" : "nextStepWillBegin");
            steps.add(step);
        }
        return steps;
    }

    /** Sets a field of the record; the stage field also sets the stage's probability. */
    private void set(JsonObject record, String api, String field, String value) {
        record.addProperty(field, value);
        JsonObject path = path(data, api);
        if (path != null && field.equals(text(path, "field")) && path.getAsJsonObject("probabilities").has(value)) {
            record.addProperty("probability", path.getAsJsonObject("probabilities").get(value).getAsInt());
        }
    }

    private static JsonObject path(JsonObject data, String api) {
        JsonObject paths = data.getAsJsonObject("stagePaths");
        return paths.has(api) ? paths.getAsJsonObject(api) : null;
    }

    private static List<String> stages(JsonObject data, String api) {
        List<String> names = new ArrayList<>();
        JsonObject path = path(data, api);
        if (path != null) {
            for (JsonElement name : data.getAsJsonObject("pickLists").getAsJsonObject(api).getAsJsonArray(text(path, "field"))) {
                names.add(name.getAsString());
            }
        }
        return names;
    }

    private static String label(JsonObject data, String api, String field) {
        for (JsonElement tab : data.getAsJsonArray("tabs")) {
            if (api.equals(text(tab.getAsJsonObject(), "apiName"))) {
                for (JsonElement element : data.getAsJsonObject("objectSetup")
                        .getAsJsonObject(text(tab.getAsJsonObject(), "objId")).getAsJsonArray("fields")) {
                    if (field.equals(text(element.getAsJsonObject(), "name"))) {
                        return text(element.getAsJsonObject(), "label");
                    }
                }
            }
        }
        return field;
    }

    private String apiOf(String id) {
        return text(tabBy("prefix", id.substring(0, 3)), "apiName");
    }

    private static JsonObject error(String what) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", "0");
        answer.addProperty("returnInfo", "Not permitted or no such record or stage: " + what);
        return answer;
    }
}
