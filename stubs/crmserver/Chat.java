/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the IM chat's calls (the
 * colleagues with a chat account, the search of colleagues and chat groups, the chat accounts and
 * the groups the server keeps beside the chat service). Written from the app's calls in
 * EaseContactActivity, the chat search screens, EaseChatIsLoginActivity, ChatFragment and
 * EaseForPcRequestMangager, and from the beans that read the answers (CoworkerEntity,
 * SearchChatBean, EaseChatLoginBean, RecordForGroupEaseModel). The messages live on the device's
 * chat service; here are users (imUserId, isteam) and data.json's imGroups (id, name, recordId,
 * owner, members), which the writes change.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class Chat {

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    Chat(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to one of the chat's calls. */
    JsonObject answer(String call) {
        JsonObject answer = ok();
        String userId = text(user, "userId");
        switch (call) {
            case "api/easemobim/getUserInfoList": { // the colleagues with a chat account, searchKey in the name, one page
                JsonArray people = new JsonArray();
                for (JsonObject person : page(imUsers(text(params, "searchKey")))) {
                    people.add(coworker(person));
                }
                answer.add("data", people);
                return answer;
            }
            case "api/easemobim/searchUserAndImGroupList": // the colleagues and groups whose name holds searchKey, by kind
                answer.add("data", search(userId));
                return answer;
            case "api/easemobim/createImUser": { // a chat account for each of ids that has none
                List<String> created = new ArrayList<>();
                for (String id : text(params, "ids").split(",")) {
                    JsonObject person = userById(id.trim());
                    if (person != null && text(person, "imUserId").isEmpty()) {
                        person.addProperty("imUserId", text(person, "userId").toLowerCase(Locale.ROOT));
                        person.addProperty("imUserPwd", UUID.randomUUID().toString());
                        created.add(text(person, "userId"));
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("createSuccessList", String.join(",", created));
                answer.add("data", result);
                return answer;
            }
            case "api/easemobim/changeUserIsteam": // whether the users of ids take part in the chat
                for (String id : text(params, "ids").split(",")) {
                    JsonObject person = userById(id.trim());
                    if (person != null) {
                        person.addProperty("isteam", text(params, "isteam"));
                    }
                }
                return answer;
            case "api/easemobim/getImToken": // a token for the user's chat account
                if (text(user, "imUserId").isEmpty()) {
                    return error("chat account of " + userId);
                }
                answer.addProperty("data", UUID.randomUUID().toString());
                return answer;
            case "api/easemobim/group/addEasemobImGroup": { // a group the device made; chatUserId alone: a one-to-one chat
                if (params.has("chatUserId")) {
                    return imUser(text(params, "chatUserId")) == null ? error(text(params, "chatUserId")) : answer;
                }
                JsonObject group = new JsonObject();
                group.addProperty("id", text(params, "id"));
                group.addProperty("name", text(params, "name"));
                group.addProperty("recordId", text(params, "recordId"));
                group.addProperty("owner", userId);
                group.add("members", new JsonArray());
                groups().remove(group(text(params, "id")));
                groups().add(group);
                addMembers(group, text(params, "members"));
                return answer;
            }
            case "api/easemobim/group/member/addMemberToEasemobImGroup": {
                JsonObject group = group(text(params, "groupId"));
                if (group == null) {
                    return error(text(params, "groupId"));
                }
                addMembers(group, text(params, "userIds"));
                return answer;
            }
            default: { // api/easemobim/group/getEasemobImStrategyGroup: the record's group and whether the user is in it
                JsonObject strategy = new JsonObject();
                JsonObject group = null;
                for (JsonElement element : groups()) {
                    if (!text(params, "recordId").isEmpty() && text(params, "recordId").equals(text(element.getAsJsonObject(), "recordId"))) {
                        group = element.getAsJsonObject();
                    }
                }
                strategy.addProperty("existStrategyGroup", String.valueOf(group != null));
                strategy.addProperty("joinStrategyGroup", String.valueOf(group != null && isMember(group, userId)));
                strategy.addProperty("strategyGroupId", group == null ? "" : text(group, "id"));
                answer.add("data", strategy);
                return answer;
            }
        }
    }

    /** userList, joinGeneralGroupList, joinStrategyGroupList, notJoinStrategyGroupList, as type asks (all without it). */
    private JsonObject search(String userId) {
        String key = text(params, "searchKey");
        String type = text(params, "type");
        JsonObject found = new JsonObject();
        List<String> kinds = List.of(type.split(","));
        if (type.isEmpty() || kinds.contains("user")) {
            JsonArray users = new JsonArray();
            for (JsonObject person : page(imUsers(key))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(person, "userId"));
                row.addProperty("easemobImId", text(person, "imUserId"));
                users.add(row);
            }
            found.add("userList", users);
        }
        List<JsonObject> general = new ArrayList<>();
        List<JsonObject> joined = new ArrayList<>();
        List<JsonObject> notJoined = new ArrayList<>();
        for (JsonElement element : groups()) {
            JsonObject group = element.getAsJsonObject();
            String recordId = text(group, "recordId");
            JsonObject record = recordId.isEmpty() ? null : record(recordId);
            String name = record != null ? text(record, "name") : text(group, "name");
            if (!contains(name, key) || (params.has("objid") && record == null)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("_id", text(group, "id"));
            if (!recordId.isEmpty()) {
                row.addProperty("recordId", recordId);
                row.addProperty("recordName", name);
            }
            if (!recordId.isEmpty() || isMember(group, userId)) {
                (recordId.isEmpty() ? general : isMember(group, userId) ? joined : notJoined).add(row);
            }
        }
        String[] names = {"joinGeneralGroup", "joinStrategyGroup", "notJoinStrategyGroup"};
        List<List<JsonObject>> lists = List.of(general, joined, notJoined);
        for (int i = 0; i < names.length; i++) {
            if (type.isEmpty() || kinds.contains(names[i])) {
                JsonArray rows = new JsonArray();
                page(lists.get(i)).forEach(rows::add);
                found.add(names[i] + "List", rows);
            }
        }
        return found;
    }

    /** The active users with a chat account that takes part (isteam not "false") whose name holds key. */
    private List<JsonObject> imUsers(String key) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject person = element.getAsJsonObject();
            if ("1".equals(text(person, "isusing")) && !text(person, "imUserId").isEmpty()
                    && !"false".equals(text(person, "isteam")) && contains(text(person, "userName"), key)) {
                people.add(person);
            }
        }
        return people;
    }

    /** The page pageNum (from 1) of pageSize items; all of them without a pageSize. */
    private <T> List<T> page(List<T> items) {
        if (text(params, "pageSize").isEmpty()) {
            return items;
        }
        int size = Integer.parseInt(text(params, "pageSize"));
        int from = (Integer.parseInt(text(params, "pageNum").isEmpty() ? "1" : text(params, "pageNum")) - 1) * size;
        return items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
    }

    /** A colleague as the app's CoworkerEntity. */
    private static JsonObject coworker(JsonObject person) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", text(person, "userId"));
        row.addProperty("userName", text(person, "userName"));
        row.addProperty("imUserId", text(person, "imUserId"));
        row.addProperty("department", text(person, "department"));
        row.addProperty("email", text(person, "email"));
        row.addProperty("phone", text(person, "phone"));
        row.addProperty("mobile", text(person, "mobilePhone"));
        row.addProperty("title", CrmServer.title(person));
        return row;
    }

    /** Adds the users of a comma-separated list of user ids to the group's members. */
    private void addMembers(JsonObject group, String userIds) {
        for (String id : userIds.split(",")) {
            JsonObject person = userById(id.trim());
            if (person != null && !isMember(group, text(person, "userId"))) {
                group.getAsJsonArray("members").add(text(person, "userId"));
            }
        }
    }

    private static boolean isMember(JsonObject group, String userId) {
        return userId.equals(text(group, "owner")) || group.getAsJsonArray("members").contains(new JsonPrimitive(userId));
    }

    private static boolean contains(String name, String key) {
        return name.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    /** The record of the request's objid (any object without one) that has the id. */
    private JsonObject record(String id) {
        for (String object : data.getAsJsonObject("records").keySet()) {
            if (!params.has("objid") || object.equals(text(params, "objid"))) {
                JsonObject record = byField(data.getAsJsonObject("records").getAsJsonArray(object), "id", id);
                if (record != null) {
                    return record;
                }
            }
        }
        return null;
    }

    private JsonArray groups() {
        if (!data.has("imGroups")) {
            data.add("imGroups", new JsonArray());
        }
        return data.getAsJsonArray("imGroups");
    }

    private JsonObject group(String id) {
        return byField(groups(), "id", id);
    }

    private JsonObject userById(String id) {
        return byField(data.getAsJsonArray("users"), "userId", id);
    }

    private JsonObject imUser(String imUserId) {
        return byField(data.getAsJsonArray("users"), "imUserId", imUserId);
    }

    private static JsonObject byField(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            if (!value.isEmpty() && value.equals(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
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
        answer.addProperty("returnInfo", "not found: " + what);
        return answer;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
