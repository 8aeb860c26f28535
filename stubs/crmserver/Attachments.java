/*
 * Part of the stand-in for the app's CRM server (see CrmServer): a record's attachments. Written from
 * the app's calls in UniversalRelatedFragment (the attachment list's long-press 删除) and
 * FliePreviewActivity (the preview's 删除). An attachment is a file of data.json's files whose
 * recordId names its record (the record's "bda" related list shows them); deleting it takes it, and
 * its stored bytes, out of the state.
 */
package crmserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Attachments extends Records { // Records' helpers (record, tabBy, allowed, param, ok, text)

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    Attachments(JsonObject data, JsonObject params, JsonObject user) {
        super(data, params, user);
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to api/object/objectInfo/delete: the owner deletes the attachment id (objectApi Attachement). */
    JsonObject answer(String call) {
        JsonObject file = null;
        for (JsonElement element : data.getAsJsonArray("files")) {
            JsonObject candidate = element.getAsJsonObject();
            if (text(candidate, "id").equals(text(params, "id")) && candidate.has("recordId")) {
                file = candidate;
            }
        }
        if (!"Attachement".equals(text(params, "objectApi")) || file == null
                || !text(user, "userId").equals(text(file, "ownerId"))) {
            JsonObject answer = new JsonObject();
            answer.addProperty("result", false);
            answer.addProperty("returnCode", "0");
            answer.addProperty("returnInfo", "No such attachment, or not permitted: " + text(params, "id"));
            return answer;
        }
        data.getAsJsonArray("files").remove(file);
        data.getAsJsonObject("fileContents").remove(text(file, "file_content_id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("returnCode", "1");
        answer.addProperty("returnInfo", "");
        return answer;
    }
}
