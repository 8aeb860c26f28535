/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the queries of rows by condition
 * (cquery), the approvals' further steps, the calendar's and the task list's further calls, the
 * meeting appointments, the user's profile and mobile number. Written from the app's calls and the
 * beans that read the answers; everything is computed from data.json and the request, and the writes
 * change the state in memory.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WorkItems {

    private static final Pattern TOKEN = Pattern.compile("\\s*(\\(|\\)|'(?:[^']|'')*'|!=|=|[\\w.]+)");

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    WorkItems(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
    }

    JsonObject answer(String call) {
        JsonObject answer = ok();
        switch (call) {
            case "cquery": { // the rows of objectApiName (ccuser: the users) where expressions hold, with fields, one page
                JsonArray rows = new JsonArray();
                List<String> tokens = new ArrayList<>();
                Matcher matcher = TOKEN.matcher(param("expressions"));
                while (matcher.find()) {
                    tokens.add(matcher.group(1));
                }
                for (JsonObject row : rows(param("objectApiName"))) {
                    int[] at = {0};
                    if (tokens.isEmpty() || holds(tokens, at, row)) {
                        rows.add(fields(row));
                    }
                }
                int size = param("pageSize").isEmpty() ? Math.max(rows.size(), 1) : Integer.parseInt(param("pageSize"));
                answer.add("data", page(rows, param("pageNUM").isEmpty() ? 1 : Integer.parseInt(param("pageNUM")), size));
                return answer;
            }
            case "doReassign": // data: workItemId, comments, fprId (the new approver)
            case "ajaxProcessMassThread": { // workItemId: ids joined by ";", actionType Approved, Rejected or Reassign
                JsonObject asked = "doReassign".equals(call) ? JsonParser.parseString(param("data")).getAsJsonObject() : params;
                String action = "doReassign".equals(call) ? "Reassign" : param("actionType");
                if ("Reassign".equals(action) && findUser(text(asked, "fprId")) == null) {
                    return error(text(asked, "fprId"));
                }
                for (String id : text(asked, "workItemId").split(";")) {
                    JsonObject approval = pending(id);
                    if (approval == null) {
                        return error(id);
                    }
                    decide(approval, action, text(asked, "comments"), text(asked, "fprId"));
                }
                JsonObject cards = new JsonObject();
                cards.add("cardList", new JsonArray());
                answer.add("data", cards);
                return answer;
            }
            case "ajaxShowAllPendingHisNew": { // page sv_page (sv_num items) of the user's pending items of the prefix's object
                JsonArray items = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("approvals")) {
                    JsonObject approval = element.getAsJsonObject();
                    if (pending(text(approval, "id")) != null && text(approval, "relatedId").startsWith(param("prefix"))) {
                        items.add(item(approval));
                    }
                }
                int size = Integer.parseInt(param("sv_num"));
                int page = Integer.parseInt(param("sv_page"));
                JsonObject pageInfo = new JsonObject();
                pageInfo.addProperty("alldata", String.valueOf(items.size()));
                pageInfo.addProperty("allpage", String.valueOf((items.size() + size - 1) / size));
                pageInfo.addProperty("sv_page", String.valueOf(page));
                JsonObject more = new JsonObject();
                more.add("jsonList", page(items, page, size));
                more.add("jsonObject", pageInfo);
                answer.add("data", more);
                return answer;
            }
            case "getIsApprovalPreview": { // whether the approval history page is offered
                JsonObject preview = new JsonObject();
                preview.addProperty("isPreview", text(data.getAsJsonObject("approvalAndCalendarSetup"), "isPreview"));
                answer.add("data", preview);
                return answer;
            }
            case "queryApprovalFieldsInfo": { // the approval's fields of its record (its optional text and number fields editable), the step to send it back to
                JsonObject approval = pending(param("workitemid"));
                JsonObject record = approval == null ? null : record(text(approval, "relatedId"));
                if (record == null) {
                    return error(param("workitemid"));
                }
                JsonObject tab = tabBy("prefix", text(record, "id").substring(0, 3));
                JsonArray fields = new JsonArray();
                for (JsonElement element : approval.has("fields") ? approval.getAsJsonArray("fields") : new JsonArray()) {
                    JsonObject setup = null;
                    for (JsonElement field : data.getAsJsonObject("objectSetup").getAsJsonObject(text(tab, "objId")).getAsJsonArray("fields")) {
                        setup = text(field.getAsJsonObject(), "name").equals(element.getAsString()) ? field.getAsJsonObject() : setup;
                    }
                    JsonObject property = new JsonObject();
                    property.addProperty("name", element.getAsString());
                    property.addProperty("label", text(setup, "label"));
                    property.addProperty("type", text(setup, "type"));
                    property.addProperty("readonly", text(setup, "type").matches("S|N") && !"true".equals(text(setup, "required")) ? "0" : "1"); // optional text and number fields
                    property.addProperty("required", "0");
                    JsonObject info = property.deepCopy();
                    info.addProperty("fieldValue", text(record, element.getAsString()));
                    info.add("fieldProperty", property);
                    fields.add(info);
                }
                JsonObject step = new JsonObject();
                step.addProperty("id", text(approval, "id") + "S1");
                step.addProperty("name", text(data.getAsJsonObject("approvalAndCalendarSetup"), "stepName"));
                step.addProperty("userid", text(approval, "submitterId"));
                step.addProperty("username", text(findUser(text(approval, "submitterId")), "userName"));
                JsonArray steps = new JsonArray();
                steps.add(step);
                JsonObject form = new JsonObject();
                form.addProperty("objectApiName", text(tab, "apiName"));
                form.addProperty("opinionRequried", "true".equals(text(data.getAsJsonObject("approvalAndCalendarSetup"), "isRequired")) ? "1" : "0");
                form.add("fieldInfoList", fields);
                form.add("approvalStepList", steps);
                answer.add("data", form);
                return answer;
            }
            case "approvalProcessOperation": { // the decision on workitemid, with the record's new field values (data)
                JsonObject approval = pending(param("workitemid"));
                JsonObject record = approval == null ? null : record(text(approval, "relatedId"));
                if (record == null) {
                    return error(param("workitemid"));
                }
                for (JsonElement element : JsonParser.parseString(param("data")).getAsJsonArray()) {
                    for (JsonElement field : approval.has("fields") ? approval.getAsJsonArray("fields") : new JsonArray()) {
                        if (element.getAsJsonObject().has(field.getAsString())) {
                            record.add(field.getAsString(), element.getAsJsonObject().get(field.getAsString()));
                        }
                    }
                }
                decide(approval, param("actionType"), param("comments"), "");
                JsonObject cards = new JsonObject();
                cards.add("cardList", new JsonArray());
                answer.add("data", cards);
                return answer;
            }
            case "getSubordinates": { // the users who report to the user (managerId)
                JsonArray staff = new JsonArray();
                for (JsonObject row : rows("ccuser")) {
                    if (text(user, "userId").equals(text(findUser(text(row, "id")), "managerId"))) {
                        staff.add(row);
                    }
                }
                answer.add("data", staff);
                return answer;
            }
            case "queryTasksAndEventsToList": // the tasks (by due date) and events (by start) of belongtoId in the timeline, by day, one page
                answer.add("data", schedule());
                return answer;
            case "newAppointmentPageForMobile": { // the duration options and, with recordid, the appointment to edit
                JsonObject page = new JsonObject();
                page.add("meetinglengthOptions", data.getAsJsonObject("appointmentSetup").get("meetinglengthOptions"));
                JsonArray shown = new JsonArray();
                JsonObject appointment = record(param("recordid"));
                if (appointment != null) {
                    shown.add(appointment);
                }
                page.add("appointment", shown);
                answer.add("data", page);
                return answer;
            }
            case "getAppointments": { // the user's appointments with their invitation links
                JsonArray appointments = new JsonArray();
                for (JsonObject row : rows("Appointment")) {
                    if (text(user, "userId").equals(text(row, "ownerId"))) {
                        JsonObject shown = new JsonObject();
                        shown.addProperty("id", text(row, "id"));
                        shown.addProperty("name", text(row, "name"));
                        shown.addProperty("invitationurl", text(data.getAsJsonObject("appointmentSetup"), "invitationUrl") + text(row, "id"));
                        appointments.add(shown);
                    }
                }
                answer.add("data", appointments);
                return answer;
            }
            case "updateChatterUserInfo": { // data: the user's new e-mail, phones, title, address, about; or a new photo
                JsonObject profile = JsonParser.parseString(param("data")).getAsJsonObject();
                if (!text(profile, "imgStr").isEmpty()) { // the avatar's call (base64 JPEG) sends blanks for the other fields
                    user.addProperty("photo", text(profile, "imgStr"));
                    return answer;
                }
                for (String field : new String[]{"email", "phone", "title", "address", "aboutme"}) {
                    user.addProperty(field, text(profile, field));
                }
                user.addProperty("mobilePhone", text(profile, "mobile"));
                return answer;
            }
            case "api/mobile/bindMobile": // the user's (new) mobile number, unless another user has it
            case "api/mobile/changeMobile": {
                String mobile = param(call.endsWith("bindMobile") ? "mobile" : "newMobile");
                JsonObject owner = null;
                for (JsonElement element : data.getAsJsonArray("users")) {
                    owner = mobile.equals(text(element.getAsJsonObject(), "mobilePhone")) ? element.getAsJsonObject() : owner;
                }
                boolean free = owner == null || owner == user;
                if (free) {
                    user.addProperty("mobilePhone", mobile);
                    user.addProperty("isBindMobile", "true");
                }
                JsonObject bound = new JsonObject();
                bound.addProperty("result", free);
                bound.addProperty("returnInfo", data.getAsJsonObject("messages").getAsJsonObject(text(user, "lang"))
                        .get(free ? "mobileBound" : "mobileTaken").getAsString());
                answer.add("data", bound);
                return answer;
            }
            default:
                return error(call);
        }
    }

    /** The schedule list: the owner's tasks and events in the timeline, grouped by day, pageSize items a page. */
    private JsonArray schedule() {
        String owner = param("belongtoId").isEmpty() ? text(user, "userId") : param("belongtoId");
        LocalDate today = LocalDate.now();
        List<JsonObject> items = new ArrayList<>();
        for (String api : new String[]{"Task", "Event"}) {
            for (JsonObject record : rows(api)) {
                boolean task = "Task".equals(api);
                String date = task ? text(record, "expiredate") : text(record, "begintime");
                LocalDate day = date.length() < 10 ? null : LocalDate.parse(date.substring(0, 10));
                boolean shown;
                switch (param("timeline")) {
                    case "myToDoList": // open tasks
                        shown = task && owner.equals(text(record, "ownerId")) && !done(record);
                        break;
                    case "belongto": // made by the user for others
                        shown = text(user, "userId").equals(text(record, "createdById")) && !text(user, "userId").equals(text(record, "ownerId"));
                        break;
                    case "thirty":
                        shown = owner.equals(text(record, "ownerId")) && day != null && !day.isBefore(today) && !day.isAfter(today.plusDays(30));
                        break;
                    case "beforeseven":
                        shown = owner.equals(text(record, "ownerId")) && day != null && day.isBefore(today) && !day.isBefore(today.minusDays(7));
                        break;
                    default: // week: this week, Monday to Sunday
                        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
                        shown = owner.equals(text(record, "ownerId")) && day != null && !day.isBefore(monday) && day.isBefore(monday.plusDays(7));
                }
                if (shown) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", text(record, "id"));
                    item.addProperty("subject", text(record, "subject"));
                    item.addProperty("istask", task ? "1" : "0");
                    item.addProperty("iscompleted", done(record) ? "1" : "0");
                    item.addProperty("expiredate", text(record, "expiredate"));
                    item.addProperty("begintime", text(record, "begintime"));
                    item.addProperty("endtime", text(record, "endtime"));
                    item.addProperty("remark", text(record, "remark"));
                    item.addProperty("ownerid", text(record, "ownerId"));
                    item.addProperty("belongtoid", text(record, "ownerId"));
                    item.addProperty("belongtoidccname", text(findUser(text(record, "ownerId")), "userName"));
                    JsonObject related = record(text(record, "relatedId"));
                    item.addProperty("relateidccname", related == null ? "" : related.has("name") ? text(related, "name") : text(related, "subject"));
                    item.addProperty("datetype", day == null ? "" : day.toString());
                    items.add(item);
                }
            }
        }
        items.sort((a, b) -> text(a, "datetype").compareTo(text(b, "datetype")));
        JsonArray all = new JsonArray();
        items.forEach(all::add);
        JsonArray days = new JsonArray();
        JsonObject group = null;
        for (JsonElement element : page(all, Integer.parseInt(param("pageNum")), Integer.parseInt(param("pageSize")))) {
            JsonObject item = element.getAsJsonObject();
            if (group == null || !text(group, "datetype").equals(text(item, "datetype"))) {
                group = new JsonObject();
                String date = text(item, "datetype");
                group.addProperty("datetype", date);
                group.addProperty("monthdate", date.isEmpty() ? "" : date.substring(5));
                group.addProperty("weekofdate", date.isEmpty() ? "" : LocalDate.parse(date).getDayOfWeek()
                        .getDisplayName(TextStyle.FULL, Locale.forLanguageTag(text(user, "lang"))));
                group.add("datalist", new JsonArray());
                days.add(group);
            }
            item.add("monthdate", group.get("monthdate"));
            item.add("weekofdate", group.get("weekofdate"));
            group.getAsJsonArray("datalist").add(item);
        }
        return days;
    }

    /** Whether a task is done: completed by its status or ticked (iscompleted). */
    private static boolean done(JsonObject record) {
        return "Completed".equals(text(record, "status")) || "1".equals(text(record, "iscompleted"));
    }

    /** The user's pending approval with the id; null if none. */
    private JsonObject pending(String id) {
        for (JsonElement element : data.getAsJsonArray("approvals")) {
            JsonObject approval = element.getAsJsonObject();
            if (id.equals(text(approval, "id")) && text(user, "userId").equals(text(approval, "approverId"))
                    && "Pending".equals(text(approval, "status"))) {
                return approval;
            }
        }
        return null;
    }

    /** Approves or rejects the approval, or hands it to another approver (Reassign). */
    private static void decide(JsonObject approval, String action, String comments, String approver) {
        if ("Reassign".equals(action)) {
            approval.addProperty("approverId", approver);
        } else {
            approval.addProperty("status", action);
            approval.addProperty("decided", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        }
        approval.addProperty("comments", comments);
    }

    /** An approval as the app's work item (bean my). */
    private JsonObject item(JsonObject approval) {
        JsonObject record = record(text(approval, "relatedId"));
        JsonObject item = new JsonObject();
        item.addProperty("workItemid", text(approval, "id"));
        item.addProperty("objid", text(approval, "relatedId"));
        item.addProperty("objname", record.has("name") ? text(record, "name") : text(record, "subject"));
        item.addProperty("objtype", text(tabBy("prefix", param("prefix")), "label"));
        item.addProperty("prefix", param("prefix"));
        item.addProperty("actorid", text(approval, "approverId"));
        item.addProperty("actor", text(user, "userName"));
        item.addProperty("actdate", text(approval, "submitted"));
        item.addProperty("ownerid", text(approval, "submitterId"));
        item.addProperty("ownername", text(findUser(text(approval, "submitterId")), "userName"));
        item.addProperty("isdl", "false");
        item.addProperty("statusKey", text(approval, "status"));
        return item;
    }

    /** The record with the id, in the records of the object its prefix names; null if none. */
    private JsonObject record(String id) {
        JsonObject tab = id.length() < 3 ? null : tabBy("prefix", id.substring(0, 3));
        for (JsonObject row : tab == null ? List.<JsonObject>of() : rows(text(tab, "apiName"))) {
            if (id.equals(text(row, "id"))) {
                return row;
            }
        }
        return null;
    }

    private JsonObject findUser(String id) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (id.equals(text(element.getAsJsonObject(), "userId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            shown.add(rows.get(i));
        }
        return shown;
    }

    /** The rows of an object by its api name: the users (ccuser) with the names the app reads, else its records. */
    private List<JsonObject> rows(String api) {
        List<JsonObject> rows = new ArrayList<>();
        if ("ccuser".equalsIgnoreCase(api)) {
            for (JsonElement element : data.getAsJsonArray("users")) {
                JsonObject person = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String field : new String[]{"userId", "userName", "email", "phone", "department", "imUserId", "isusing"}) {
                    row.addProperty(field, text(person, field));
                }
                row.addProperty("id", text(person, "userId"));
                row.addProperty("name", text(person, "userName"));
                row.addProperty("mobile", text(person, "mobilePhone"));
                row.addProperty("title", CrmServer.title(person));
                rows.add(row);
            }
            return rows;
        }
        JsonObject tab = tabBy("apiName", api);
        JsonObject records = data.getAsJsonObject("records");
        if (tab != null && records.has(text(tab, "objId"))) {
            records.getAsJsonArray(text(tab, "objId")).forEach(element -> rows.add(element.getAsJsonObject()));
        }
        return rows;
    }

    /** The asked fields of a row (all when none are asked), with its id, as text. */
    private JsonObject fields(JsonObject row) {
        JsonObject shown = new JsonObject();
        shown.addProperty("id", text(row, "id"));
        for (String field : param("fields").isEmpty() ? row.keySet() : List.of(param("fields").split("\\s*,\\s*"))) {
            shown.addProperty(field, text(row, field));
            if ("ownerid".equals(field)) { // the records keep ownerId; the app reads the owner's name as owneridccname
                String owner = row.has(field) ? text(row, field) : text(row, "ownerId");
                shown.addProperty(field, owner);
                shown.addProperty("owneridccname", text(findUser(owner), "userName"));
            }
        }
        return shown;
    }

    /** Whether the condition from tokens[at] on holds for the row: comparisons (=, !=) joined by and, or, in brackets. */
    private boolean holds(List<String> tokens, int[] at, JsonObject row) {
        boolean any = false;
        do {
            boolean all = true;
            do {
                all &= comparison(tokens, at, row);
            } while (next(tokens, at, "and"));
            any |= all;
        } while (next(tokens, at, "or"));
        return any;
    }

    private boolean comparison(List<String> tokens, int[] at, JsonObject row) {
        if (next(tokens, at, "(")) {
            boolean inner = holds(tokens, at, row);
            next(tokens, at, ")");
            return inner;
        }
        String field = tokens.get(at[0]++);
        boolean equal = "=".equals(tokens.get(at[0]++));
        String literal = tokens.get(at[0]++);
        String value = literal.startsWith("'") ? literal.substring(1, literal.length() - 1).replace("''", "'") : literal;
        return equal == value.equals(text(row, field));
    }

    private static boolean next(List<String> tokens, int[] at, String token) {
        if (at[0] < tokens.size() && tokens.get(at[0]).equalsIgnoreCase(token)) {
            at[0]++;
            return true;
        }
        return false;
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

    private static JsonObject error(String what) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", "0");
        answer.addProperty("returnInfo", "No such record or request: " + what);
        return answer;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
