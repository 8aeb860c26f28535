/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the feed's further calls (picture
 * uploads, picture, file and vote posts, votes, deleting a post, groups) and the colleagues' calls
 * (follow, the followed colleagues, the colleague pickers). Written from the app's calls in
 * SendTimeLineActivity, DynamicFragment, CreatGroupActivity, AtContaxtActivity, GuanzhuActivity,
 * Myinformation and the record forms, and from the beans that read the answers. Everything is
 * computed from data.json (feed, feedGroups, follows, users, files, images) and the request; the
 * writes change that state.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

final class Feed {

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;
    /** The call's data parameter (a JSON object), or an empty one. */
    private final JsonObject param;

    Feed(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
        String given = text(params, "data");
        this.param = given.startsWith("{") ? JsonParser.parseString(given).getAsJsonObject() : new JsonObject();
    }

    /** The answer to one of the feed's and colleagues' calls. */
    JsonObject answer(String call) {
        JsonObject answer = ok();
        String userId = text(user, "userId");
        switch (call) {
            case "uploadImgMany": { // each file part becomes a picture of the user, its bytes kept as Files' are; its id comes back
                JsonArray ids = new JsonArray();
                for (JsonElement element : params.has("files") ? params.getAsJsonArray("files") : new JsonArray()) {
                    JsonObject part = element.getAsJsonObject();
                    JsonObject image = new JsonObject();
                    image.addProperty("id", newId("0E1"));
                    image.addProperty("ownerId", userId);
                    image.addProperty("filename", text(part, "filename"));
                    image.addProperty("size", text(part, "size"));
                    image.addProperty("file_content_id", new Files(data, null, user).keep(Base64.getDecoder().decode(text(part, "content"))));
                    images().add(image);
                    ids.add(text(image, "id"));
                }
                if (ids.size() == 0) {
                    return error("no file");
                }
                JsonObject uploaded = new JsonObject();
                uploaded.add("imgId", ids);
                answer.add("data", uploaded);
                return answer;
            }
            case "operateFollowRelation": { // followStatus 1: the user follows parentId (a user or a record); 0: no more
                JsonObject follow = new JsonObject();
                follow.addProperty("follower", userId);
                follow.addProperty("followed", text(param, "parentId"));
                JsonArray follows = data.getAsJsonArray("follows");
                follows.remove(follow);
                if ("1".equals(text(param, "followStatus"))) {
                    follows.add(follow);
                }
                return answer;
            }
            case "getMeFollowList": { // the colleagues the user follows
                JsonArray people = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("follows")) {
                    JsonObject person = userById(text(element.getAsJsonObject(), "followed"));
                    if (userId.equals(text(element.getAsJsonObject(), "follower")) && person != null) {
                        people.add(coworker(person));
                    }
                }
                answer.add("data", people);
                return answer;
            }
            case "getUserInfoList": { // every active colleague
                JsonArray people = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("users")) {
                    if ("1".equals(text(element.getAsJsonObject(), "isusing"))) {
                        people.add(coworker(element.getAsJsonObject()));
                    }
                }
                answer.add("data", people);
                return answer;
            }
            case "updateMicroPostNew": // a post with the pictures fileIds
            case "addMicroPostV": { // a vote post: its options, nobody's vote yet
                JsonObject post = newPost(call.equals("addMicroPostV") ? "V" : "D");
                if (call.equals("addMicroPostV")) {
                    JsonArray polls = new JsonArray();
                    for (JsonElement option : JsonParser.parseString(text(param, "pollOptions")).getAsJsonArray()) {
                        JsonObject poll = new JsonObject();
                        poll.addProperty("optionIndex", String.valueOf(polls.size()));
                        poll.addProperty("option", text(option.getAsJsonObject(), "option"));
                        poll.addProperty("parendId", text(post, "id"));
                        poll.add("optionUsers", new JsonArray());
                        polls.add(poll);
                    }
                    post.add("polls", polls);
                } else {
                    JsonArray files = new JsonArray();
                    for (String id : text(param, "fileIds").split(",")) {
                        JsonObject image = byId(images(), id);
                        if (image != null) {
                            JsonObject file = new JsonObject();
                            file.addProperty("fileid", id);
                            file.addProperty("filename", text(image, "filename"));
                            file.addProperty("contentType", text(image, "filename").replaceAll(".*\\.", ""));
                            file.addProperty("filesize", text(image, "size"));
                            files.add(file);
                        }
                    }
                    post.add("feedFile", files);
                }
                answer.add("data", idOf(post));
                return answer;
            }
            case "voteMicroPost": { // the user's vote goes to the option (its index)
                JsonObject post = byId(feed(), text(param, "feedId"));
                if (post == null || !post.has("polls")) {
                    return error(text(param, "feedId"));
                }
                for (JsonElement poll : post.getAsJsonArray("polls")) {
                    JsonArray voters = poll.getAsJsonObject().getAsJsonArray("optionUsers");
                    voters.remove(new JsonPrimitive(userId));
                    if (text(poll.getAsJsonObject(), "optionIndex").equals(text(param, "option"))) {
                        voters.add(userId);
                    }
                }
                return answer;
            }
            case "removeMicroPost": { // the author deletes the post
                JsonObject post = byId(feed(), text(param, "feedId"));
                if (post == null || !userId.equals(text(post, "authorId"))) {
                    return error(text(param, "feedId"));
                }
                feed().remove(post);
                return answer;
            }
            case "saveChatterGroup": { // a new group owned by the user, who is its first member
                JsonObject group = new JsonObject();
                group.addProperty("id", newId("0F9"));
                group.addProperty("name", text(param, "name"));
                group.addProperty("description", text(param, "description"));
                group.addProperty("groupType", param.has("groupType") ? text(param, "groupType") : "public");
                group.addProperty("ownerId", userId);
                group.add("members", new JsonArray());
                group.getAsJsonArray("members").add(userId);
                data.getAsJsonArray("feedGroups").add(group);
                JsonObject made = new JsonObject();
                made.addProperty("groupid", text(group, "id"));
                answer.add("data", made);
                return answer;
            }
            case "addMicroPostDNew": { // a post with a file from the phone (part fileData), which joins the user's files
                JsonArray parts = params.has("files") ? params.getAsJsonArray("files") : new JsonArray();
                if (parts.size() == 0) {
                    return error("fileData");
                }
                String type = text(param, "fileType");
                JsonObject file = new Files(data, null, user).store(null, text(param, "fileName") + (type.isEmpty() ? "" : "." + type),
                        Base64.getDecoder().decode(text(parts.get(0).getAsJsonObject(), "content"))); // kept as an upload
                answer.add("data", idOf(filePost(file)));
                return answer;
            }
            case "addMicroPostDCloudc": { // a post with one of the user's files (fileInfoId)
                JsonObject file = byId(data.getAsJsonArray("files"), text(param, "fileInfoId"));
                if (file == null) {
                    return error(text(param, "fileInfoId"));
                }
                answer.add("data", idOf(filePost(file)));
                return answer;
            }
            case "shareMicroPost": { // the user forwards feedId with a text, to a group or the followers
                JsonObject shared = byId(feed(), text(param, "feedId"));
                if (shared == null) {
                    return error(text(param, "feedId"));
                }
                JsonObject post = newPost("F");
                post.addProperty("orgauthorId", text(shared, "authorId"));
                post.addProperty("body", text(param, "body") + " // " + text(shared, "body"));
                answer.add("data", idOf(post));
                return answer;
            }
            case "getChattersInfo": { // who likes the post: {feedId: [{userId, userName}]}
                JsonObject post = byId(feed(), text(param, "feedId"));
                JsonArray likers = new JsonArray();
                for (JsonElement liker : post == null ? new JsonArray() : post.getAsJsonArray("praisedBy")) {
                    JsonObject person = userById(liker.getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("userId", liker.getAsString());
                    item.addProperty("userName", person == null ? "" : text(person, "userName"));
                    likers.add(item);
                }
                JsonObject byFeed = new JsonObject();
                byFeed.add(text(param, "feedId"), likers);
                answer.add("data", byFeed);
                return answer;
            }
            case "getRecordFollowUsers": { // who follows the record
                JsonArray people = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("follows")) {
                    JsonObject follow = element.getAsJsonObject();
                    JsonObject person = userById(text(follow, "follower"));
                    if (text(param, "recordId").equals(text(follow, "followed")) && person != null) {
                        JsonObject item = new JsonObject();
                        item.addProperty("userid", text(person, "userId"));
                        item.addProperty("name", text(person, "userName"));
                        people.add(item);
                    }
                }
                answer.add("data", people);
                return answer;
            }
            case "getGroupInfo": { // the user's groups: {list: [{name, _id}]}
                JsonArray list = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("feedGroups")) {
                    JsonObject group = element.getAsJsonObject();
                    if (group.getAsJsonArray("members").contains(new JsonPrimitive(userId))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("name", text(group, "name"));
                        item.addProperty("_id", text(group, "id"));
                        list.add(item);
                    }
                }
                JsonObject groups = new JsonObject();
                groups.add("list", list);
                answer.add("data", groups);
                return answer;
            }
            default:
                return group(call, answer);
        }
    }

    /** The calls on one group (groupId or groupid): its detail, members, adding and removing members. */
    private JsonObject group(String call, JsonObject answer) {
        String groupId = params.has("groupId") ? text(params, "groupId") : text(params, "groupid");
        JsonObject group = byId(data.getAsJsonArray("feedGroups"), groupId);
        if (group == null) {
            return error(groupId);
        }
        JsonArray members = group.getAsJsonArray("members");
        switch (call) {
            case "getChatterGroupInfo": {
                JsonObject detail = new JsonObject();
                for (String field : new String[]{"id", "name", "description", "groupType", "ownerId"}) {
                    detail.addProperty(field, text(group, field));
                }
                JsonObject owner = userById(text(group, "ownerId"));
                detail.addProperty("ownerIdccname", owner == null ? "" : text(owner, "userName"));
                detail.addProperty("membercount", String.valueOf(members.size()));
                answer.add("data", detail);
                return answer;
            }
            case "getChatterGroupUsers": {
                JsonArray users = new JsonArray();
                for (JsonElement member : members) {
                    JsonObject person = userById(member.getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("id", member.getAsString());
                    item.addProperty("userid", member.getAsString());
                    item.addProperty("name", person == null ? "" : text(person, "userName"));
                    item.addProperty("userrole", member.getAsString().equals(text(group, "ownerId")) ? "owner" : "member");
                    users.add(item);
                }
                answer.add("data", users);
                return answer;
            }
            case "queryNonGroupUser": { // a page of the users outside the group whose name holds keyword
                String keyword = text(params, "keyword").toLowerCase(Locale.ROOT);
                JsonArray found = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("users")) {
                    JsonObject person = element.getAsJsonObject();
                    if (!members.contains(new JsonPrimitive(text(person, "userId")))
                            && text(person, "userName").toLowerCase(Locale.ROOT).contains(keyword)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", text(person, "userId"));
                        item.addProperty("name", text(person, "userName"));
                        found.add(item);
                    }
                }
                int size = text(params, "pageSize").isEmpty() ? found.size() : Integer.parseInt(text(params, "pageSize"));
                int page = text(params, "pageNum").isEmpty() ? 1 : Integer.parseInt(text(params, "pageNum"));
                JsonArray userList = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                    userList.add(found.get(i));
                }
                JsonObject result = new JsonObject();
                result.add("userList", userList);
                answer.add("data", result);
                return answer;
            }
            case "addChatterGroupMembers":
            case "removeChatterGroupMembers": { // userids, joined by commas; the owner stays
                for (String id : text(params, "userids").split(",")) {
                    JsonPrimitive member = new JsonPrimitive(id.trim());
                    if (call.startsWith("add") && userById(id.trim()) != null && !members.contains(member)) {
                        members.add(member);
                    } else if (call.startsWith("remove") && !id.trim().equals(text(group, "ownerId"))) {
                        members.remove(member);
                    }
                }
                return answer;
            }
            default:
                return null;
        }
    }

    /** A new post of the user carrying the file. */
    private JsonObject filePost(JsonObject file) {
        JsonObject post = newPost("D");
        post.addProperty("fileInfoId", text(file, "id"));
        JsonObject attached = new JsonObject();
        attached.addProperty("fileid", text(file, "file_content_id"));
        attached.addProperty("contentType", text(file, "type"));
        post.add("feedFile", new JsonArray());
        post.getAsJsonArray("feedFile").add(attached);
        return post;
    }

    /** A new post of the user from the call's body and target, newest of the feed. */
    private JsonObject newPost(String type) {
        JsonObject post = new JsonObject();
        post.addProperty("id", newId("0D5"));
        post.addProperty("authorId", text(user, "userId"));
        post.addProperty("body", text(param, "body"));
        post.addProperty("feedType", type);
        post.addProperty("targetId", text(param, "targetId"));
        post.addProperty("targetType", text(param, "targetType"));
        post.addProperty("createdate", now());
        post.add("praisedBy", new JsonArray());
        feed().add(post);
        return post;
    }

    /** A colleague as the app's CoworkerEntity, with whether the user follows them. */
    private JsonObject coworker(JsonObject person) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(person, "userId"));
        row.addProperty("userId", text(person, "userId"));
        row.addProperty("name", text(person, "userName"));
        row.addProperty("userName", text(person, "userName"));
        row.addProperty("pinyin", text(person, "userName").replace(" ", "").toUpperCase(Locale.ROOT));
        row.addProperty("email", text(person, "email"));
        row.addProperty("phone", text(person, "phone"));
        row.addProperty("mobile", text(person, "mobilePhone"));
        row.addProperty("title", CrmServer.title(person));
        row.addProperty("department", text(person, "department"));
        row.addProperty("imUserId", text(person, "imUserId"));
        JsonObject follow = new JsonObject();
        follow.addProperty("follower", text(user, "userId"));
        follow.addProperty("followed", text(person, "userId"));
        row.addProperty("ismefollow", data.getAsJsonArray("follows").contains(follow));
        return row;
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private JsonArray feed() {
        return data.getAsJsonArray("feed");
    }

    private JsonArray images() {
        if (!data.has("images")) {
            data.add("images", new JsonArray());
        }
        return data.getAsJsonArray("images");
    }

    private JsonObject userById(String id) {
        return byId(data.getAsJsonArray("users"), id);
    }

    /** The item of the list whose id (or userId) is the given one. */
    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (!id.isEmpty() && (id.equals(text(item, "id")) || id.equals(text(item, "userId")))) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject idOf(JsonObject item) {
        JsonObject id = new JsonObject();
        id.addProperty("id", text(item, "id"));
        return id;
    }

    private static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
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
