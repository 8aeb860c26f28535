/*
 * Part of the stand-in for the app's CRM server (see CrmServer): a record's sharing and an
 * opportunity's team. Written from the app's calls in TeamShareActivity, TeamShareAddDialog,
 * TeamShareEditActivity, AddGroupPersonActivity, BusinCreateGroupPerson, EditGroupActivity and
 * DeleteGroupActivity, and from the beans that read the answers (TeamShareBean, RoleAuthority,
 * CreateGoupPersonBean). Everything is computed from data.json (teamSetup, shareRules,
 * opportunityTeams, users) and the request; the writes change that state.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.Set;
import java.util.UUID;

final class TeamShare extends Records { // Records' helpers (record, tabBy, allowed, param, ok, text)

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    TeamShare(JsonObject data, JsonObject params, JsonObject user) {
        super(data, params, user);
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to one of the sharing and team calls. */
    JsonObject answer(String call) {
        JsonObject answer = ok();
        JsonArray rules = data.getAsJsonArray("shareRules");
        JsonArray team = data.getAsJsonArray("opportunityTeams");
        switch (call) {
            case "api/share/searchGroup": { // the active users and the groups whose name holds searchWord
                JsonArray found = new JsonArray();
                JsonArray candidates = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("users")) {
                    if ("1".equals(text(element.getAsJsonObject(), "isusing"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(element.getAsJsonObject(), "userId"));
                        row.addProperty("name", text(element.getAsJsonObject(), "userName"));
                        candidates.add(row);
                    }
                }
                candidates.addAll(setup().getAsJsonArray("groups"));
                for (JsonElement element : candidates) {
                    if (text(element.getAsJsonObject(), "name").toLowerCase().contains(param("searchWord").toLowerCase())) {
                        found.add(element);
                    }
                }
                answer.add("data", found);
                return answer;
            }
            case "api/share/getShareRuleList": { // the record's share rules: whom (a user or a group) and the access level
                JsonArray rows = new JsonArray();
                for (JsonElement element : rules) {
                    JsonObject rule = element.getAsJsonObject();
                    if (param("id").equals(text(rule, "parentId"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(rule, "id"));
                        row.addProperty("name", text(rule, "name"));
                        row.addProperty("accesslevel", text(rule, "accessLevel"));
                        row.addProperty("rowcauseKey", "manual");
                        rows.add(row);
                    }
                }
                answer.add("data", rows);
                return answer;
            }
            case "api/share/saveShareRule": { // a new rule per selected user or group, or (shareRuleId) a rule's new level
                if (!mayShare(param("parentId"))) {
                    return error(param("parentId"));
                }
                for (String selected : param("selected").split(",")) {
                    JsonObject rule = null;
                    for (JsonElement element : rules) {
                        String id = text(element.getAsJsonObject(), "id");
                        if (id.equals(param("shareRuleId")) || param("shareRuleId").isEmpty()
                                && param("parentId").equals(text(element.getAsJsonObject(), "parentId"))
                                && selected.equals(text(element.getAsJsonObject(), "selected"))) {
                            rule = element.getAsJsonObject();
                        }
                    }
                    if (rule == null) {
                        if (nameOf(selected).isEmpty()) {
                            return error(selected);
                        }
                        rule = new JsonObject();
                        rule.addProperty("id", newId("02c"));
                        rule.addProperty("parentId", param("parentId"));
                        rule.addProperty("selected", selected);
                        rule.addProperty("name", nameOf(selected));
                        rules.add(rule);
                    }
                    rule.addProperty("accessLevel", param("accessLevel"));
                }
                return answer;
            }
            case "api/share/batchDeleteShareRule": { // the rules shareRuleIds of parentId go
                if (!mayShare(param("parentId"))) {
                    return error(param("parentId"));
                }
                Set<String> ids = Set.of(param("shareRuleIds").split(","));
                for (int i = rules.size() - 1; i >= 0; i--) {
                    if (ids.contains(text(rules.get(i).getAsJsonObject(), "id"))
                            && param("parentId").equals(text(rules.get(i).getAsJsonObject(), "parentId"))) {
                        rules.remove(i);
                    }
                }
                return answer;
            }
            case "saveOpportunityTeamInit": { // the access levels and roles a team member may get
                JsonObject levels = new JsonObject();
                levels.add("levels", codes(setup().getAsJsonArray("levels")));
                levels.add("roles", codes(setup().getAsJsonArray("roles")));
                answer.add("data", levels);
                return answer;
            }
            case "getLookupUser": { // one page of the active users whose name holds keyword, not yet on the opportunity's team
                JsonArray rows = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("users")) {
                    JsonObject found = element.getAsJsonObject();
                    if ("1".equals(text(found, "isusing")) && member(param("opportunityId"), text(found, "userId")) == null
                            && text(found, "userName").toLowerCase().contains(param("keyword").toLowerCase())) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(found, "userId"));
                        row.addProperty("name", text(found, "userName"));
                        row.addProperty("loginName", text(found, "loginName"));
                        rows.add(row);
                    }
                }
                int size = param("pageSize").isEmpty() ? 20 : Integer.parseInt(param("pageSize"));
                int page = param("pageNUM").isEmpty() ? 1 : Integer.parseInt(param("pageNUM"));
                JsonArray part = new JsonArray();
                for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
                    part.add(rows.get(i));
                }
                JsonObject header = new JsonObject();
                header.addProperty("apiname", "loginName");
                header.addProperty("ftype", "S");
                header.addProperty("label", "en".equals(text(user, "lang")) ? "Login name" : "登录名");
                answer.add("gridHeader", new JsonArray());
                answer.getAsJsonArray("gridHeader").add(header);
                answer.add("data", part);
                return answer;
            }
            case "saveOpportunityTeam": { // data: members ([{opportunity, userid, username, teammemberrole, opportunityaccesslevel, id?}])
                for (JsonElement element : JsonParser.parseString(param("data")).getAsJsonArray()) {
                    JsonObject given = element.getAsJsonObject();
                    if (!mayShare(text(given, "opportunity")) || text(given, "userid").isEmpty()) {
                        return error(text(given, "opportunity") + " " + text(given, "userid"));
                    }
                    JsonObject row = byId(team, text(given, "id"));
                    if (row == null) {
                        row = member(text(given, "opportunity"), text(given, "userid"));
                    }
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("id", newId("0ot"));
                        row.addProperty("opportunityid", text(given, "opportunity"));
                        row.addProperty("userid", text(given, "userid"));
                        row.addProperty("username", text(given, "username"));
                        row.addProperty("createbyid", text(user, "userId"));
                        row.addProperty("createbyname", text(user, "userName"));
                        row.addProperty("createdate", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                        team.add(row);
                    }
                    row.addProperty("teammemberrole", text(given, "teammemberrole"));
                    row.addProperty("opportunityaccesslevel", text(given, "opportunityaccesslevel"));
                }
                answer.addProperty("returnInfo", "en".equals(text(user, "lang")) ? "Saved" : "保存成功");
                return answer;
            }
            case "deleteOpportunityTeam": { // the team member opportunityTeamId leaves the team
                JsonObject row = byId(team, param("opportunityTeamId"));
                if (row == null || !mayShare(text(row, "opportunityid"))) {
                    return error(param("opportunityTeamId"));
                }
                team.remove(row);
                answer.addProperty("returnInfo", "en".equals(text(user, "lang")) ? "Deleted" : "删除成功");
                return answer;
            }
            default:
                return error(call);
        }
    }

    private JsonObject setup() {
        return data.getAsJsonObject("teamSetup");
    }

    /** Levels or roles as the beans read them: value and codetext. */
    private static JsonArray codes(JsonArray names) {
        JsonArray codes = new JsonArray();
        for (JsonElement name : names) {
            JsonObject code = new JsonObject();
            code.addProperty("value", name.getAsString());
            code.addProperty("codetext", name.getAsString());
            codes.add(code);
        }
        return codes;
    }

    /** Whether the user may share the record: its owner, or a user whose profile may edit its object. */
    private boolean mayShare(String recordId) {
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            JsonObject tab = element.getAsJsonObject();
            JsonArray records = data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
            JsonObject record = records == null ? null : byId(records, recordId);
            if (record != null) {
                JsonObject profile = data.getAsJsonObject("profiles").getAsJsonObject(text(user, "profileId"));
                JsonElement operations = profile == null ? null : profile.get(text(tab, "apiName"));
                return text(user, "userId").equals(text(record, "ownerId"))
                        || operations != null && operations.getAsJsonArray().contains(new JsonPrimitive("edit"));
            }
        }
        return false;
    }

    private JsonObject member(String opportunityId, String userId) {
        for (JsonElement element : data.getAsJsonArray("opportunityTeams")) {
            if (opportunityId.equals(text(element.getAsJsonObject(), "opportunityid")) && userId.equals(text(element.getAsJsonObject(), "userid"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of a user or of a group; empty if neither. */
    private String nameOf(String id) {
        JsonArray all = data.getAsJsonArray("users").deepCopy();
        all.addAll(setup().getAsJsonArray("groups"));
        for (JsonElement element : all) {
            JsonObject found = element.getAsJsonObject();
            if (id.equals(text(found, "userId")) || id.equals(text(found, "id"))) {
                return found.has("userName") ? text(found, "userName") : text(found, "name");
            }
        }
        return "";
    }

    private static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    private static JsonObject byId(JsonArray rows, String id) {
        for (JsonElement element : rows) {
            if (!id.isEmpty() && id.equals(text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A refusal naming what the data doesn't hold or the user may not do. */
    private static JsonObject error(String what) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", "0");
        answer.addProperty("returnInfo", "No such record, user or member, or not permitted: " + what);
        return answer;
    }
}
