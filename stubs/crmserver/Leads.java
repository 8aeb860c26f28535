/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the single-record actions of the
 * record detail: a lead's score (getLeadScorePopup, from objectSetup.leadScore's rules on the lead's
 * fields), its conversion (api/leadconvers/getLeadConvers, leadConvert), a record's report from a
 * report template (api/reporttemplate/getTemplatePdf, data.json reportTemplates) and the lock of a
 * record waiting for approval, which the administrator lifts (api/objectdetail/recordUnLocked).
 * Written from the app's calls in FractionDetailActivity, ConvertPupopActivity,
 * ConvertCustomersActivity, BeauInfoTwoFragment and ServiceAppointActivity and from the beans that
 * read the answers. Computed from data.json's records and approvals and the request; a conversion
 * adds the account, contact and opportunity to the records in memory and marks the lead.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class Leads extends Records { // Records' helpers (record, tabBy, allowed, param, ok, text)

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    Leads(JsonObject data, JsonObject params, JsonObject user) {
        super(data, params, user);
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to one of the lead calls. */
    JsonObject answer(String call) {
        JsonObject answer = ok();
        switch (call) {
            case "getLeadScorePopup": { // the lead's score and the rules that gave it
                JsonObject lead = record(param("id"));
                if (lead == null || !allowed("Lead", "query")) {
                    return error(param("id"));
                }
                JsonArray rules = new JsonArray();
                for (JsonObject rule : matched(data, lead)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", text(rule, "name") + " +" + text(rule, "score"));
                    rules.add(item);
                }
                JsonObject popup = new JsonObject();
                popup.add("scoreRuleList", rules);
                popup.addProperty("scorenumber", score(data, lead));
                answer.add("data", popup);
                return answer;
            }
            case "api/leadconvers/getLeadConvers": { // the statuses a lead may be converted to
                JsonArray options = new JsonArray();
                for (JsonElement status : setup("lead").getAsJsonArray("convertStatus")) {
                    JsonObject option = new JsonObject();
                    option.addProperty("codekey", status.getAsString());
                    option.addProperty("codevalue", status.getAsString());
                    options.add(option);
                }
                JsonObject convers = new JsonObject();
                convers.add("optionList", options);
                answer.add("data", convers);
                return answer;
            }
            case "leadConvert": { // data: leadId, ownerId, accountName, isCreateOpportunity, opportunityName, convertStatus
                JsonObject request = JsonParser.parseString(param("data")).getAsJsonObject();
                JsonObject lead = record(text(request, "leadId"));
                boolean opportunity = request.has("isCreateOpportunity") && request.get("isCreateOpportunity").getAsBoolean();
                String owner = text(request, "ownerId").isEmpty() ? text(user, "userId") : text(request, "ownerId");
                if (lead == null || "true".equals(text(lead, "isconvert")) || !allowed("Lead", "edit") || !allowed("Account", "add")
                        || !allowed("Contact", "add") || opportunity && !allowed("Opportunity", "add")) {
                    return error(text(request, "leadId"));
                }
                String accountName = text(request, "accountName").isEmpty() ? text(lead, "company") : text(request, "accountName");
                JsonObject account = create("account", "name", accountName, owner);
                JsonObject contact = create("contact", "name", text(lead, "name"), owner);
                contact.addProperty("accountId", text(account, "id"));
                if (opportunity) {
                    JsonObject deal = create("opportunity", "name", text(request, "opportunityName").isEmpty() ? accountName : text(request, "opportunityName"), owner);
                    deal.addProperty("accountId", text(account, "id"));
                    deal.addProperty("stage", data.getAsJsonObject("pickLists").getAsJsonObject("Opportunity").getAsJsonArray("stage").get(0).getAsString());
                    lead.addProperty("convertedOpportunityId", text(deal, "id"));
                }
                lead.addProperty("status", text(request, "convertStatus"));
                lead.addProperty("isconvert", "true");
                lead.addProperty("convertedAccountId", text(account, "id"));
                lead.addProperty("convertedContactId", text(contact, "id"));
                JsonObject result = new JsonObject();
                result.addProperty("accountId", text(account, "id"));
                result.addProperty("contactId", text(contact, "id"));
                result.addProperty("opportunityId", text(lead, "convertedOpportunityId"));
                answer.add("data", result);
                return answer;
            }
            case "api/reporttemplate/getTemplatePdf": { // recordId alone: its object's report templates; with a template id: the report
                JsonObject record = record(param("recordId"));
                JsonObject tab = record == null ? null : tabBy("prefix", param("recordId").substring(0, 3));
                if (tab == null || !allowed(text(tab, "apiName"), "query")) {
                    return error(param("recordId"));
                }
                JsonObject report = new JsonObject();
                JsonArray templates = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("reportTemplates")) {
                    JsonObject template = element.getAsJsonObject();
                    if (!text(template, "objId").equals(text(tab, "objId"))) {
                        continue;
                    }
                    if (text(template, "id").equals(param("id"))) {
                        StringBuilder html = new StringBuilder("<html><body><h2>" + text(template, "name") + "</h2><table>");
                        for (JsonElement field : setup(text(tab, "objId")).getAsJsonArray("fields")) {
                            if (template.getAsJsonArray("fields").contains(field.getAsJsonObject().get("name"))) {
                                html.append("<tr><td>").append(text(field.getAsJsonObject(), "label")).append("</td><td>")
                                        .append(text(record, text(field.getAsJsonObject(), "name"))).append("</td></tr>");
                            }
                        }
                        report.addProperty("type", "templatePdf");
                        report.addProperty("templatePdf", html.append("</table></body></html>").toString());
                        answer.add("data", report);
                        return answer;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("id", text(template, "id"));
                    item.addProperty("name", text(template, "name"));
                    templates.add(item);
                }
                if (!param("id").isEmpty()) {
                    return error(param("id"));
                }
                report.addProperty("type", "reportTemplateList");
                report.addProperty("defaultTemId", templates.isEmpty() ? "" : text(templates.get(0).getAsJsonObject(), "id"));
                report.add("reportTemplateList", templates);
                answer.add("data", report);
                return answer;
            }
            case "api/objectdetail/recordUnLocked": { // the administrator (the app's profile aaa000001) lifts the approval's lock on the record
                if (!locked(data, param("id")) || !"aaa000001".equals(text(user, "profileId"))) {
                    return error(param("id"));
                }
                for (JsonElement element : data.getAsJsonArray("approvals")) {
                    if (param("id").equals(text(element.getAsJsonObject(), "relatedId"))) {
                        element.getAsJsonObject().addProperty("locked", false);
                    }
                }
                return answer;
            }
            default:
                return error(call);
        }
    }

    /** A lead's score: the sum of the scores of objectSetup.leadScore's rules that its fields meet, "" for other records. */
    static String score(JsonObject data, JsonObject record) {
        if (!text(record, "id").startsWith("004")) {
            return "";
        }
        int score = 0;
        for (JsonObject rule : matched(data, record)) {
            score += rule.get("score").getAsInt();
        }
        return String.valueOf(score);
    }

    /** Whether the record is locked: it waits for approval, and no administrator lifted the lock. */
    static boolean locked(JsonObject data, String id) {
        for (JsonElement element : data.getAsJsonArray("approvals")) {
            JsonObject approval = element.getAsJsonObject();
            if (id.equals(text(approval, "relatedId")) && "Pending".equals(text(approval, "status")) && !"false".equals(text(approval, "locked"))) {
                return true;
            }
        }
        return false;
    }

    /** objectSetup.leadScore's rules (field, and value or any value, score) that the record meets. */
    private static List<JsonObject> matched(JsonObject data, JsonObject record) {
        JsonObject setup = data.getAsJsonObject("objectSetup").getAsJsonObject("leadScore");
        List<JsonObject> rules = new ArrayList<>();
        for (JsonElement element : setup.has("rules") ? setup.getAsJsonArray("rules") : new JsonArray()) {
            JsonObject rule = element.getAsJsonObject();
            String value = text(record, text(rule, "field"));
            if (rule.has("value") ? text(rule, "value").equalsIgnoreCase(value) : !value.isEmpty()) {
                rules.add(rule);
            }
        }
        return rules;
    }

    /** A new record of the object with its name field and owner, numbered after the object's highest free number. */
    private JsonObject create(String objId, String field, String name, String owner) {
        JsonObject tab = tabBy("objId", objId);
        JsonArray rows = data.getAsJsonObject("records").getAsJsonArray(objId);
        int number = rows.size() + 1;
        while (record(String.format("%s%012d", text(tab, "prefix"), number)) != null) {
            number++;
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", String.format("%s%012d", text(tab, "prefix"), number));
        record.addProperty(field, name);
        record.addProperty("ownerId", owner);
        rows.add(record);
        return record;
    }

    private JsonObject setup(String objId) {
        return data.getAsJsonObject("objectSetup").getAsJsonObject(objId);
    }

    /** A refusal naming what the data doesn't hold or the user may not do. */
    private static JsonObject error(String what) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", "0");
        answer.addProperty("returnInfo", "No such object or record, or not permitted: " + what);
        return answer;
    }
}
