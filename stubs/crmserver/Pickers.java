/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the field pickers of the record
 * form and the list filter's record types. Written from the app's calls in SelectLabelActivity,
 * CreateAndEditFragment (a picked lookup fills related fields), SkyEyeSearchActivity and
 * SkyEyeResultActivity (the company register and which of its fields fill an account's), ProductFilterListActivity, and from the beans that
 * read the answers. Everything is computed from data.json (tags, companies, records) and the request.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class Pickers extends Records { // Records' helpers (record, tabBy, allowed, param, ok, text)

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    Pickers(JsonObject data, JsonObject params, JsonObject user) {
        super(data, params, user);
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to one of the picker calls. */
    JsonObject answer(String call) {
        JsonObject answer = ok();
        switch (call) {
            case "searchTags": { // the tags whose name holds searchKeyWord
                JsonArray tags = new JsonArray();
                for (JsonElement tag : data.getAsJsonArray("tags")) {
                    if (lower(text(tag.getAsJsonObject(), "name")).contains(lower(param("searchKeyWord")))) {
                        tags.add(tag);
                    }
                }
                answer.add("data", tags);
                return answer;
            }
            case "queryRelatedField": { // expression "lookup,field": the field of the record relatedId
                JsonObject record = record(param("relatedId"));
                String[] expression = param("expression").split(",");
                if (record == null || expression.length < 2) {
                    return error(param("relatedId") + " " + param("expression"));
                }
                JsonObject value = new JsonObject();
                value.addProperty("fieldValue", text(record, expression[1]));
                value.addProperty("fieldValueid", "");
                answer.add("data", value);
                return answer;
            }
            case "api/batch/getRecordType": { // the object's one record type, as getObjRecordTypeList gives it
                JsonObject tab = tabBy("prefix", param("prefix"));
                if (tab == null) {
                    return error(param("prefix"));
                }
                JsonObject type = new JsonObject();
                type.addProperty("id", text(tab, "prefix") + "RT0000000001");
                type.addProperty("name", text(tab, "label"));
                JsonArray types = new JsonArray();
                types.add(type);
                JsonObject result = new JsonObject();
                result.add("recordTypeList", types);
                answer.add("data", result);
                return answer;
            }
            case "queryTycList": { // the register's companies whose name holds searchWord
                JsonArray companies = new JsonArray();
                for (JsonElement company : data.getAsJsonArray("companies")) {
                    if (lower(text(company.getAsJsonObject(), "name")).contains(lower(param("searchWord")))) {
                        companies.add(company);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("data", companies);
                answer.add("data", result);
                return answer;
            }
            case "queryTycDetail": { // one company of the register by id
                JsonObject result = new JsonObject();
                for (JsonElement company : data.getAsJsonArray("companies")) {
                    if (param("id").equals(text(company.getAsJsonObject(), "id"))) {
                        result.addProperty("reason", "ok");
                        result.add("result", company);
                    }
                }
                if (!result.has("result")) {
                    return error(param("id"));
                }
                answer.add("data", result);
                return answer;
            }
            case "queryTycRelation": { // which register field fills which account field (data.json companyFields)
                JsonObject tab = tabBy("objId", "account");
                JsonArray relation = new JsonArray();
                JsonArray registerFields = new JsonArray();
                for (String field : data.getAsJsonObject("companyFields").keySet()) {
                    String registerField = text(data.getAsJsonObject("companyFields"), field);
                    JsonObject pair = new JsonObject();
                    pair.addProperty("tianyanchaFieldId", "tyc" + registerField);
                    pair.addProperty("accountFieldId", text(tab, "prefix") + "F" + field); // the form's field id, as newPageForMobile gives it
                    relation.add(pair);
                    JsonObject registered = new JsonObject();
                    registered.addProperty("id", "tyc" + registerField);
                    registered.addProperty("apiname", registerField);
                    registered.addProperty("type", "S");
                    registerFields.add(registered);
                }
                JsonObject result = new JsonObject();
                result.add("relation", relation);
                result.add("list_tyc", registerFields);
                answer.add("data", result);
                return answer;
            }
            default:
                return error(call);
        }
    }

    private static String lower(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    /** A refusal naming what the data doesn't hold. */
    private static JsonObject error(String what) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", "0");
        answer.addProperty("returnInfo", "No such record, object or company: " + what);
        return answer;
    }
}
