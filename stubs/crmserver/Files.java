/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the files. Written from the app's
 * calls in PostFileService, PostFileVersionService, FileEditActivity, BFileShareActivity,
 * FliePreviewActivity, FileDownLoadActivity, ZentaRioFileActivity and the record attachments
 * (UniversalRelatedFragment), and from the beans that read the answers. Uploaded files are kept in
 * memory: their metadata in data.json's files, their bytes (Base64) in fileContents by content id,
 * as are the bytes of the feed's pictures (Feed's uploadImgMany, data.json's images).
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Locale;

final class Files {

    private final JsonObject data;
    private final CrmServer.Request request;
    private final JsonObject user;

    Files(JsonObject data, CrmServer.Request request, JsonObject user) {
        this.data = data;
        this.request = request;
        this.user = user;
    }

    /** The answer to one of the file calls; a download's bytes go to request.download. */
    JsonObject answer(String call) {
        JsonObject answer = ok();
        String userId = text(user, "userId");
        switch (call) {
            case "uploadMultiFile": { // new files of the user's, one a Filedata part, named by the part "name" if given
                JsonArray posts = new JsonArray();
                for (CrmServer.Request.Upload upload : request.uploads) {
                    String name = param("name").isEmpty() ? upload.name() : param("name");
                    posts.add(saved(store(null, name, upload.bytes()), name));
                }
                answer.add("data", posts);
                return answer;
            }
            case "uploadNewFileVersion": { // the file id gets the uploaded bytes as its next version
                JsonObject file = file(param("id"));
                if (file == null || !userId.equals(text(file, "ownerId"))) {
                    return error(param("id"));
                }
                JsonArray posts = new JsonArray();
                posts.add(saved(store(file, "", upload("Filedata")), param("Filedata")));
                answer.add("data", posts);
                return answer;
            }
            case "api/file/uploadfile": { // a record's attachment: part "file", its record in part "data"
                JsonObject meta = JsonParser.parseString(param("data")).getAsJsonObject();
                JsonObject file = store(null, text(meta, "fileName"), upload("file"));
                file.addProperty("recordId", text(meta, "recordId"));
                JsonObject uploaded = new JsonObject();
                uploaded.addProperty("recordid", text(file, "recordId"));
                uploaded.addProperty("name", text(meta, "fileName"));
                uploaded.addProperty("fileContentId", text(file, "file_content_id"));
                uploaded.addProperty("type", text(file, "type"));
                uploaded.addProperty("fileinfoid", text(file, "id"));
                uploaded.addProperty("filesize", text(file, "size"));
                answer.add("data", uploaded);
                return answer;
            }
            case "api/file/bind": { // files the user may see join the records named with them
                for (JsonElement element : JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
                    JsonObject bound = element.getAsJsonObject();
                    JsonObject file = file(text(bound, "fileinfoid"));
                    if (file == null || !visible(file)) {
                        return error(text(bound, "fileinfoid"));
                    }
                    file.addProperty("recordId", text(bound, "recordid"));
                }
                return answer;
            }
            case "api/file/queryLibs": // no libraries in the data: the top level holds the user's files
            case "api/file/queryFileByKeyWord": { // the user's files whose name holds the word
                JsonArray items = new JsonArray();
                String word = param("searchWord").toLowerCase(Locale.ROOT);
                for (JsonElement element : data.getAsJsonArray("files")) {
                    JsonObject file = element.getAsJsonObject();
                    if (visible(file) && text(file, "name").toLowerCase(Locale.ROOT).contains(word)
                            && param("libraryId").isEmpty()) {
                        items.add(item(file));
                    }
                }
                if (call.equals("api/file/queryLibs")) {
                    JsonObject libs = new JsonObject();
                    libs.addProperty("canCreateFile", "0");
                    libs.add("list", items);
                    answer.add("data", libs);
                } else {
                    answer.add("data", items);
                }
                return answer;
            }
            case "filePreview": { // the file's preview address, for the preview's web view
                JsonObject file = file(param("id"));
                if (file == null || !visible(file)) {
                    return error(param("id"));
                }
                JsonObject preview = new JsonObject();
                preview.addProperty("plugIns", "true");
                preview.addProperty("flage", "true");
                preview.addProperty("previewurl", request.base + "/api/file/viewImg?id=" + text(file, "file_content_id")
                        + "&binding=" + param("binding"));
                answer.add("data", preview);
                return answer;
            }
            case "api/file/attachmentPermissions": { // anyone who sees it may download; only the owner deletes
                JsonObject file = file(param("id"));
                boolean allowed = file != null && visible(file)
                        && (!"delete".equals(param("type")) || userId.equals(text(file, "ownerId")));
                answer.addProperty("data", String.valueOf(allowed));
                return answer;
            }
            case "api/file/viewImg":
            case "api/file/downloadFile":
            case "api/file/downloadAttachement": { // the stored bytes of the file or content id, or of a post's picture (uploadImgMany)
                JsonObject file = file(param("id"));
                JsonObject contents = data.getAsJsonObject("fileContents");
                String contentId = file == null ? picture(param("id")) : visible(file) ? text(file, "file_content_id") : "";
                if (contents == null || !contents.has(contentId)) {
                    return error(param("id"));
                }
                request.download = Base64.getDecoder().decode(text(contents, contentId));
                return answer;
            }
            case "getShareColleagueOrTeam": { // the other active users and the groups whose name holds the word
                String word = param("searchWord").toLowerCase(Locale.ROOT);
                JsonArray persons = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("users")) {
                    JsonObject person = element.getAsJsonObject();
                    if (!userId.equals(text(person, "userId")) && "1".equals(text(person, "isusing"))
                            && text(person, "userName").toLowerCase(Locale.ROOT).contains(word)) {
                        persons.add(named(text(person, "userId"), text(person, "userName")));
                    }
                }
                JsonArray teams = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("feedGroups")) {
                    JsonObject group = element.getAsJsonObject();
                    if (text(group, "name").toLowerCase(Locale.ROOT).contains(word)) {
                        teams.add(named(text(group, "id"), text(group, "name")));
                    }
                }
                JsonObject found = new JsonObject();
                found.add("listPerson", persons);
                found.add("listTeam", teams);
                answer.add("data", found);
                return answer;
            }
            case "saveShare": { // the owner shares the file with the picked users and the members of the picked groups (and the groups)
                JsonObject file = file(param("id"));
                if (file == null || !userId.equals(text(file, "ownerId"))) {
                    return error(param("id"));
                }
                JsonArray sharedWith = file.getAsJsonArray("sharedWith");
                for (JsonElement element : JsonParser.parseString(param("message")).getAsJsonArray()) {
                    String id = text(element.getAsJsonObject(), "id");
                    JsonArray members = new JsonArray();
                    members.add(id);
                    for (JsonElement group : data.getAsJsonArray("feedGroups")) {
                        if (id.equals(text(group.getAsJsonObject(), "id"))) {
                            members = group.getAsJsonObject().getAsJsonArray("members");
                            JsonArray groups = file.has("sharedGroups") ? file.getAsJsonArray("sharedGroups") : new JsonArray();
                            file.add("sharedGroups", groups); // the group's files (queryTeamFile) list it
                            if (!groups.contains(new JsonPrimitive(id))) {
                                groups.add(id);
                            }
                        }
                    }
                    for (JsonElement member : members) {
                        if (!member.getAsString().equals(userId) && !sharedWith.contains(member)) {
                            sharedWith.add(member);
                        }
                    }
                }
                return answer;
            }
            case "editFileDetail": {
                JsonObject file = file(param("id"));
                if (file == null || !visible(file)) {
                    return error(param("id"));
                }
                JsonObject brief = new JsonObject();
                brief.addProperty("name", text(file, "name"));
                brief.addProperty("description", text(file, "description"));
                answer.add("data", brief);
                return answer;
            }
            default: { // saveEditFileDetail: the owner renames the file and changes its description
                JsonObject file = file(param("id"));
                if (file == null || !userId.equals(text(file, "ownerId"))) {
                    return error(param("id"));
                }
                file.addProperty("name", param("name"));
                file.addProperty("description", param("description"));
                file.addProperty("lastmodifydate", now());
                return answer;
            }
        }
    }

    /** The bytes of the request's file part with the name; none if there is no such part. */
    private byte[] upload(String part) {
        for (CrmServer.Request.Upload upload : request.uploads) {
            if (upload.part().equals(part)) {
                return upload.bytes();
            }
        }
        return new byte[0];
    }

    /**
     * Keeps the bytes under a new content id: as a new file of the user's named name (its type the
     * text after the last dot), or as the next version of file.
     */
    JsonObject store(JsonObject file, String name, byte[] bytes) {
        JsonArray files = data.getAsJsonArray("files");
        String contentId = keep(bytes);
        if (file == null) {
            file = new JsonObject();
            file.addProperty("id", String.format("069%012d", files.size() + 1));
            int dot = name.lastIndexOf('.');
            file.addProperty("name", dot > 0 ? name.substring(0, dot) : name);
            file.addProperty("type", dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "");
            file.addProperty("description", "");
            file.addProperty("createdate", now());
            file.addProperty("version", "0");
            file.addProperty("ownerId", text(user, "userId"));
            file.add("sharedWith", new JsonArray());
            file.add("versions", new JsonArray());
            files.add(file);
        }
        file.addProperty("version", String.valueOf(Integer.parseInt(text(file, "version")) + 1));
        file.addProperty("size", bytes.length + " B");
        file.addProperty("lastmodifydate", now());
        file.addProperty("file_content_id", contentId);
        JsonObject version = new JsonObject();
        version.addProperty("version", text(file, "version"));
        version.addProperty("createdate", now());
        version.addProperty("message", "");
        if (file.has("versions")) {
            file.getAsJsonArray("versions").add(version);
        }
        return file;
    }

    /** Keeps the bytes in fileContents under a new content id, which it returns. */
    String keep(byte[] bytes) {
        JsonObject contents = data.getAsJsonObject("fileContents");
        String contentId = String.format("068%012d", data.getAsJsonArray("files").size() + contents.size() + 1);
        contents.addProperty(contentId, Base64.getEncoder().encodeToString(bytes));
        return contentId;
    }

    /** An upload's answer as FileInfoSaveEntity reads it; fileName is the name up to its first dot, as the services track it. */
    private JsonObject saved(JsonObject file, String uploaded) {
        JsonObject post = new JsonObject();
        post.addProperty("fileName", uploaded.contains(".") ? uploaded.substring(0, uploaded.indexOf('.')) : uploaded);
        post.addProperty("fileType", text(file, "type"));
        post.addProperty("fileInfoId", text(file, "id"));
        post.addProperty("fileId", text(file, "file_content_id"));
        return post;
    }

    /** A file as ZentaRioFileBean.ZentaRioFileItem. */
    private JsonObject item(JsonObject file) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "name", "description", "createdate", "lastmodifydate"}) {
            item.addProperty(field, text(file, field));
        }
        item.addProperty("type", "file");
        item.addProperty("fileType", text(file, "type"));
        item.addProperty("fileInfoId", text(file, "id"));
        item.addProperty("file_info_id", text(file, "id"));
        item.addProperty("fileContentId", text(file, "file_content_id"));
        item.addProperty("filesize", text(file, "size"));
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (text(element.getAsJsonObject(), "userId").equals(text(file, "ownerId"))) {
                item.addProperty("ownername", text(element.getAsJsonObject(), "userName"));
            }
        }
        return item;
    }

    /** Whether the user owns the file or has it shared. */
    private boolean visible(JsonObject file) {
        String userId = text(user, "userId");
        return userId.equals(text(file, "ownerId")) || file.getAsJsonArray("sharedWith").contains(new JsonPrimitive(userId));
    }

    /** The file whose id or content id is the given one; null if none. */
    private JsonObject file(String id) {
        for (JsonElement element : data.getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject();
            if (!id.isEmpty() && (id.equals(text(file, "id")) || id.equals(text(file, "file_content_id")))) {
                return file;
            }
        }
        return null;
    }

    /** The content id of the picture (of data.json's images, which uploadImgMany keeps) whose id is the given one; "" if none. */
    private String picture(String id) {
        for (JsonElement element : data.has("images") ? data.getAsJsonArray("images") : new JsonArray()) {
            if (!id.isEmpty() && id.equals(text(element.getAsJsonObject(), "id"))) {
                return text(element.getAsJsonObject(), "file_content_id");
            }
        }
        return "";
    }

    private static JsonObject named(String id, String name) {
        JsonObject named = new JsonObject();
        named.addProperty("id", id);
        named.addProperty("name", name);
        return named;
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private String param(String name) {
        return request.param(name);
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("returnCode", "1");
        answer.addProperty("returnInfo", "");
        return answer;
    }

    /** A refusal naming the file that the user may not see or change. */
    private static JsonObject error(String what) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", "0");
        answer.addProperty("returnInfo", "No such file: " + what);
        return answer;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
