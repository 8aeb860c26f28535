/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the e-mail templates and the read
 * mark of a record's mails (EmailYuyueAndMobanActivity into EmailYuyueAndMobanBean and
 * EmailMobanDetialBean, EmailListFragment's changeRead) and the reports (BaobiaoDetailActivity's
 * list into BeauListFilterEntity and BeauListEntity; the report page that BaoBiaoWebActivity and the
 * dashboard charts load). Everything is computed from data.json's templates, reports, records and
 * e-mails and the request; the read mark changes the e-mails in memory.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MailAndReports {

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    MailAndReports(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to one of the mail and report calls. */
    JsonObject answer(String call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("returnCode", "1");
        answer.addProperty("returnInfo", "");
        switch (call) {
            case "getEmailTemplates": { // the templates to pick, by name
                JsonArray templates = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("emailTemplates")) {
                    JsonObject template = new JsonObject();
                    template.addProperty("id", text(element.getAsJsonObject(), "id"));
                    template.addProperty("name", text(element.getAsJsonObject(), "name"));
                    templates.add(template);
                }
                answer.add("data", templates);
                return answer;
            }
            case "getTemplateBody": { // the template's subject and body, {!field} from the record, {!User.field} from the user
                JsonObject record = record(param("recordId"));
                for (JsonElement element : data.getAsJsonArray("emailTemplates")) {
                    JsonObject template = element.getAsJsonObject();
                    if (param("templateId").equals(text(template, "id")) && record != null) {
                        JsonObject body = new JsonObject();
                        body.addProperty("subject", merge(text(template, "subject"), record));
                        body.addProperty("content", merge(text(template, "body"), record));
                        answer.add("data", body);
                        return answer;
                    }
                }
                return error(param("templateId") + " " + param("recordId"));
            }
            case "api/emailObject/changeRead": // ids: the mails to mark, isread: the mark
                Set<String> ids = Set.of(param("ids").split(","));
                for (JsonElement element : data.getAsJsonArray("emails")) {
                    if (ids.contains(text(element.getAsJsonObject(), "id"))) {
                        element.getAsJsonObject().addProperty("isread", param("isread"));
                    }
                }
                return answer;
            case "getQueryConditionsNew": { // the report folders as the list's views
                JsonArray views = new JsonArray();
                for (JsonElement element : reports().getAsJsonArray("folders")) {
                    JsonObject view = new JsonObject();
                    view.addProperty("id", text(element.getAsJsonObject(), "id"));
                    view.addProperty("name", text(element.getAsJsonObject(), "label"));
                    view.addProperty("label", text(element.getAsJsonObject(), "label"));
                    view.addProperty("isdefault", "0");
                    view.addProperty("objId", "report");
                    views.add(view);
                }
                JsonObject conditions = new JsonObject();
                conditions.addProperty("objectId", "report");
                conditions.add("search_view", views);
                conditions.add("search_sort", new JsonArray());
                conditions.add("search_filter", new JsonArray());
                answer.add("data", conditions);
                return answer;
            }
            default: // searchByViewIdNew: the reports of the folder (recentReport: all) whose name holds the keyword, sorted, one page
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement element : reports().getAsJsonArray("list")) {
                    JsonObject report = element.getAsJsonObject();
                    if (("recentReport".equals(param("viewId")) || param("viewId").equals(text(report, "folderId")))
                            && text(report, "rlabel").toLowerCase(Locale.ROOT).contains(param("keyword").toLowerCase(Locale.ROOT))) {
                        JsonObject row = report.deepCopy();
                        row.addProperty("objectLabel", text(tabBy(text(report, "object")), "label"));
                        row.addProperty("reportType", "");
                        row.addProperty("url", "");
                        rows.add(row);
                    }
                }
                String sort = param("sort").isEmpty() ? "rlastmod" : param("sort");
                rows.sort((a, b) -> text(a, sort).compareTo(text(b, sort)) * ("desc".equals(param("dir")) ? -1 : 1));
                int size = Integer.parseInt(param("pageSize"));
                int page = Integer.parseInt(param("pageNUM"));
                JsonArray part = new JsonArray();
                rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size())).forEach(part::add);
                answer.add("data", part);
                answer.add("fields", reports().get("fields"));
                return answer;
        }
    }

    /** The report page (weixinlistRunReport.action?reportId=): the report's records under their groups, with counts and sums; null for no such report. */
    String reportPage() {
        JsonObject report = null;
        for (JsonElement element : reports().getAsJsonArray("list")) {
            report = param("reportId").equals(text(element.getAsJsonObject(), "id")) ? element.getAsJsonObject() : report;
        }
        if (report == null) {
            return null;
        }
        JsonArray fields = data.getAsJsonObject("objectSetup").getAsJsonObject(text(report, "object")).getAsJsonArray("fields");
        String summary = text(report, "summary");
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray(text(report, "object"))) {
            groups.computeIfAbsent(text(element.getAsJsonObject(), text(report, "groupBy")), group -> new ArrayList<>()).add(element.getAsJsonObject());
        }
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(text(report, "rlabel"))).append("</title></head><body><h1>").append(escape(text(report, "rlabel")))
                .append("</h1><table border=\"1\"><tr>");
        for (JsonElement field : fields) {
            page.append("<th>").append(escape(text(field.getAsJsonObject(), "label"))).append("</th>");
        }
        page.append("</tr>");
        int count = 0;
        double sum = 0;
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            double groupSum = 0;
            for (JsonObject record : group.getValue()) {
                groupSum += "count".equals(summary) ? 0 : record.get(summary).getAsDouble();
            }
            page.append("<tr><th colspan=\"").append(fields.size()).append("\">").append(escape(label(fields, text(report, "groupBy"))))
                    .append(": ").append(escape(group.getKey())).append(" (").append(total(group.getValue().size(), groupSum, fields, summary)).append(")</th></tr>");
            for (JsonObject record : group.getValue()) {
                page.append("<tr>");
                for (JsonElement field : fields) {
                    page.append("<td>").append(escape(text(record, text(field.getAsJsonObject(), "name")))).append("</td>");
                }
                page.append("</tr>");
            }
            count += group.getValue().size();
            sum += groupSum;
        }
        return page.append("<tr><th colspan=\"").append(fields.size()).append("\">").append(total(count, sum, fields, summary))
                .append("</th></tr></table></body></html>").toString();
    }

    /** "n records", with the sum of the summary field when it is one: "n records, Amount: 120000". */
    private static String total(int count, double sum, JsonArray fields, String summary) {
        return count + " records" + ("count".equals(summary) ? ""
                : ", " + escape(label(fields, summary)) + ": " + (sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum)));
    }

    private static String label(JsonArray fields, String name) {
        for (JsonElement field : fields) {
            if (name.equals(text(field.getAsJsonObject(), "name"))) {
                return text(field.getAsJsonObject(), "label");
            }
        }
        return name;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The template text with each {!field} replaced by the record's value and each {!User.field} by the user's. */
    private String merge(String template, JsonObject record) {
        Matcher field = Pattern.compile("\\{!(User\\.)?(\\w+)}").matcher(template);
        StringBuilder merged = new StringBuilder();
        while (field.find()) {
            field.appendReplacement(merged, Matcher.quoteReplacement(text(field.group(1) == null ? record : user, field.group(2))));
        }
        return field.appendTail(merged).toString();
    }

    private JsonObject reports() {
        return data.getAsJsonObject("reports");
    }

    /** The record with the id, in the records of the object its prefix names; null if none. */
    private JsonObject record(String id) {
        for (JsonElement tab : data.getAsJsonArray("tabs")) {
            JsonArray rows = id.startsWith(text(tab.getAsJsonObject(), "prefix")) && id.length() > 3
                    ? data.getAsJsonObject("records").getAsJsonArray(text(tab.getAsJsonObject(), "objId")) : null;
            for (JsonElement element : rows == null ? new JsonArray() : rows) {
                if (id.equals(text(element.getAsJsonObject(), "id"))) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject tabBy(String objId) {
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            if (objId.equals(text(element.getAsJsonObject(), "objId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String param(String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A refusal naming what the data doesn't hold. */
    private static JsonObject error(String what) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", "0");
        answer.addProperty("returnInfo", "No such template or record: " + what);
        return answer;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
