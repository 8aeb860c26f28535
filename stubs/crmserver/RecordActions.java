/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the actions on an object's records
 * (field updates, the detail's related lists and buttons, owner changes, deletes, pickers, filters).
 * Written from the app's calls in the list adapters, BeauInfoActivity and its fragments, the record
 * action screens and the field pickers, and from the beans that read the answers. Everything is
 * computed from data.json and the request; writes change the records in memory.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Set;

final class RecordActions extends Records { // Records' helpers (record, tabBy, allowed, param, ok, text)

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    RecordActions(JsonObject data, JsonObject params, JsonObject user) {
        super(data, params, user);
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to one of the action calls. */
    JsonObject answer(String call) {
        JsonObject answer = ok();
        switch (call) {
            case "update": { // data: a JSON array of field values, each naming its record by id
                JsonObject tab = tabBy("apiName", param("objectApiName"));
                if (tab == null || !allowed(text(tab, "apiName"), "edit")) {
                    return error("update " + param("objectApiName"));
                }
                JsonArray ids = new JsonArray();
                for (JsonElement element : JsonParser.parseString(param("data")).getAsJsonArray()) {
                    JsonObject values = element.getAsJsonObject();
                    JsonObject record = record(text(values, "id"));
                    if (record == null) {
                        return error(text(values, "id"));
                    }
                    for (String field : values.keySet()) {
                        record.add(field, values.get(field));
                    }
                    JsonObject updated = new JsonObject();
                    updated.addProperty("id", text(record, "id"));
                    ids.add(updated);
                }
                JsonObject result = new JsonObject();
                result.add("ids", ids);
                answer.add("data", result);
                return answer;
            }
            case "getDetailRelatedItems": { // the record's related lists, their create entries, the bottom bar and buttons
                JsonObject record = record(param("recordId"));
                if (record == null) {
                    return error(param("recordId"));
                }
                JsonObject items = new JsonObject();
                JsonObject setup = data.getAsJsonObject("objectSetup").getAsJsonObject(text(tabBy("prefix", text(record, "id").substring(0, 3)), "objId"));
                JsonArray mobile = new JsonArray(); // the object's mobile buttons, Clone as the profile permits adding
                for (JsonElement button : setup != null && setup.has("mobileButtons") ? setup.getAsJsonArray("mobileButtons") : new JsonArray()) {
                    if (!"Clone".equals(text(button.getAsJsonObject(), "name")) || allowed(api(record), "add")) {
                        mobile.add(button);
                    }
                }
                items.addProperty("mobilebottomstatus", mobile.isEmpty() ? "0" : "1"); // "1": the object's mobile buttons in the footer
                items.addProperty("modify", String.valueOf(allowed(api(record), "edit")));
                items.add("mobiledetailButton", mobile);
                JsonArray lists = new JsonArray();
                JsonArray creates = new JsonArray();
                for (JsonElement element : related(record)) {
                    JsonObject list = element.getAsJsonObject();
                    JsonObject relation = new JsonObject();
                    relation.addProperty("relatedlistId", text(list, "id"));
                    relation.addProperty("relationName", text(list, "label"));
                    relation.addProperty("prefix", text(list, "prefix"));
                    relation.addProperty("layoutId", text(list, "prefix") + "L1");
                    relation.addProperty("relationFieldId", text(list, "field"));
                    relation.addProperty("relationSize", String.valueOf(relatedRows(record, list).size()));
                    relation.addProperty("attachementType", text(list, "attachementType")); // "attachment": the bda list of files
                    lists.add(relation);
                    JsonObject create = new JsonObject();
                    create.addProperty("relatedlistId", text(list, "id"));
                    create.addProperty("relationName", text(list, "label"));
                    create.addProperty("isCreateButton", "true");
                    create.addProperty("attachementType", text(list, "attachementType"));
                    create.addProperty("relationUrl", "/new.action?obj=" + text(list, "prefix") + "&" + text(list, "field") + "=" + text(record, "id"));
                    creates.add(create);
                }
                JsonObject pending = pendingApproval(text(record, "id")); // 更多's approval entry: submit, or recall one's own
                if (pending == null ? allowed(api(record), "edit") : text(user, "userId").equals(text(pending, "submitterId"))) {
                    JsonObject approval = new JsonObject();
                    boolean en = "en".equals(text(user, "lang"));
                    approval.addProperty("relationName", pending == null ? (en ? "Submit for approval" : "提交审批") : (en ? "Recall approval" : "撤回审批"));
                    approval.addProperty("attachementType", pending == null ? "submitApproval" : "recalledApproval");
                    creates.add(approval);
                }
                JsonArray standard = new JsonArray(); // the detail's buttons, as the user's profile permits
                for (String operation : new String[]{"edit", "delete"}) {
                    if (allowed(api(record), operation)) {
                        JsonObject button = new JsonObject();
                        button.addProperty("buttonname", operation);
                        button.addProperty("buttonlabel", operation);
                        standard.add(button);
                    }
                }
                JsonObject buttons = new JsonObject();
                buttons.add("standardButton", standard);
                buttons.add("customButton", new JsonArray());
                items.add("detailButton", buttons);
                JsonArray changes = new JsonArray();
                if (allowed(api(record), "edit")) {
                    JsonObject owner = new JsonObject();
                    owner.addProperty("ownerid", text(record, "ownerId"));
                    owner.addProperty("ownerccname", text(userById(text(record, "ownerId")), "userName"));
                    JsonArray owners = new JsonArray();
                    owners.add(owner);
                    JsonObject change = new JsonObject();
                    change.addProperty("buttonName", "Change Owner"); // "Owner", not "owner": beside a record-type button 更多 reads "owner" in the first as the second's
                    change.add("ownerList", owners);
                    changes.add(change);
                }
                JsonArray types = setup != null && setup.has("recordTypes") ? setup.getAsJsonArray("recordTypes") : new JsonArray();
                if (allowed(api(record), "edit") && types.size() > 1) { // after the owner's: 更多 reads the type list from the second
                    JsonArray list = new JsonArray();
                    for (JsonElement element : types) {
                        JsonObject type = new JsonObject();
                        type.addProperty("Id", text(element.getAsJsonObject(), "id"));
                        type.addProperty("name", text(element.getAsJsonObject(), "name"));
                        list.add(type);
                    }
                    JsonObject change = new JsonObject();
                    change.addProperty("buttonName", "Change Record Type");
                    change.addProperty("recordDefault", text(Records.recordType(setup, text(record, "recordtype")), "id"));
                    change.add("recordList", list);
                    changes.add(change);
                }
                items.add("recordIdButton", changes);
                items.add("relationList", lists);
                items.add("relationCreateUrl", creates);
                answer.add("data", items);
                return answer;
            }
            case "api/objectdetail/getRelationListCount": { // the number of rows of each named related list
                JsonObject record = record(param("recordId"));
                JsonArray counts = new JsonArray();
                for (JsonElement element : record == null ? new JsonArray() : related(record)) {
                    JsonObject list = element.getAsJsonObject();
                    if (Set.of(param("relatedlistId").split(",")).contains(text(list, "id"))) {
                        JsonObject count = new JsonObject();
                        count.addProperty("id", text(list, "id"));
                        count.addProperty("relationSize", relatedRows(record, list).size());
                        count.addProperty("attachementType", text(list, "attachementType")); // a bda list's count is read by its type
                        counts.add(count);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("relationListCount", counts);
                answer.add("data", result);
                return answer;
            }
            case "getRelationDataByRelationId": { // data: the record and the related list; its rows with the list fields
                JsonObject request = JsonParser.parseString(param("data")).getAsJsonObject();
                JsonObject record = record(text(request, "recordId"));
                for (JsonElement element : record == null ? new JsonArray() : related(record)) {
                    JsonObject list = element.getAsJsonObject();
                    if (text(list, "id").equals(text(request, "relatedlistId"))) {
                        JsonObject tab = tabBy("prefix", text(list, "prefix"));
                        JsonArray fields = new JsonArray();
                        for (JsonElement field : tab == null ? new JsonArray() : data.getAsJsonObject("objectSetup").getAsJsonObject(text(tab, "objId")).getAsJsonArray("fields")) {
                            if (!field.getAsJsonObject().has("list") || !field.getAsJsonObject().get("list").getAsBoolean()) {
                                continue;
                            }
                            JsonObject column = new JsonObject();
                            column.addProperty("name", text(field.getAsJsonObject(), "name"));
                            column.addProperty("label", text(field.getAsJsonObject(), "label"));
                            column.addProperty("type", text(field.getAsJsonObject(), "type"));
                            column.addProperty("expressionType", "");
                            fields.add(column);
                        }
                        JsonObject rows = new JsonObject();
                        rows.add("relationData", relatedRows(record, list));
                        rows.add("relationFieldList", fields);
                        rows.addProperty("relationObjId", text(tab, "objId"));
                        rows.addProperty("relationObjLabel", text(tab, "label"));
                        answer.add("data", rows);
                        return answer;
                    }
                }
                return error(text(request, "relatedlistId"));
            }
            case "queryPermissionOfRelatedList": { // whether the user may add records of the list's object
                JsonObject permission = new JsonObject();
                permission.addProperty("add", allowed(text(tabBy("prefix", param("prefix")), "apiName"), "add"));
                answer.add("data", permission);
                return answer;
            }
            case "api/master/masterAndRelateData": { // the record as the master of a conversion; the data's objects have no slave lines
                JsonObject record = record(param("recordId"));
                JsonArray master = new JsonArray();
                if (record != null) {
                    master.add(record);
                }
                JsonObject both = new JsonObject();
                both.add("masterList", master);
                both.add("slaveList", new JsonArray());
                answer.add("data", both);
                return answer;
            }
            case "queryRelatedListCountApp": { // the related lists whose records may change owner with the record
                JsonObject record = record(param("recordId"));
                JsonArray lists = new JsonArray();
                for (JsonElement element : record == null ? new JsonArray() : related(record)) {
                    JsonObject list = element.getAsJsonObject();
                    if (tabBy("prefix", text(list, "prefix")) != null) {
                        JsonObject item = new JsonObject();
                        item.addProperty("fieldId", text(list, "id"));
                        item.addProperty("relatedListName", text(list, "label"));
                        lists.add(item);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("relatedlist", lists);
                answer.add("data", result);
                return answer;
            }
            case "getKeyNameUserList": { // the active users whose name holds keyName
                JsonArray users = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("users")) {
                    JsonObject found = element.getAsJsonObject();
                    if (text(found, "userName").toLowerCase().contains(param("keyName").toLowerCase())) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(found, "userId"));
                        row.addProperty("name", text(found, "userName"));
                        users.add(row);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("getKeyNameUserList", users);
                result.add("gridHeader", new JsonArray());
                answer.add("data", result);
                return answer;
            }
            case "updatRecordOwner": { // the record, and the records of the chosen related lists (relatedids), go to newOwnerId
                JsonObject record = record(param("recordId"));
                if (record == null || !allowed(api(record), "edit") || userById(param("newOwnerId")).size() == 0) {
                    return error(param("recordId") + " " + param("newOwnerId"));
                }
                for (JsonElement element : related(record)) {
                    JsonObject list = element.getAsJsonObject();
                    if (tabBy("prefix", text(list, "prefix")) != null && Set.of(param("relatedids").split(",")).contains(text(list, "id"))) {
                        for (JsonElement row : relatedRows(record, list)) {
                            record(text(row.getAsJsonObject(), "id")).addProperty("ownerId", param("newOwnerId"));
                        }
                    }
                }
                record.addProperty("ownerId", param("newOwnerId"));
                JsonObject updated = new JsonObject();
                updated.addProperty("updateResultInfo", "en".equals(text(user, "lang")) ? "The record has been changed to the new owner"
                        : "记录已变更为新所有人");
                updated.addProperty("updateRP", false);
                JsonArray results = new JsonArray();
                results.add(updated);
                JsonObject result = new JsonObject();
                result.add("updateResult", results);
                answer.add("data", result);
                return answer;
            }
            case "deleteWithRoleRight": { // data: the records ([{id}]) of objectApiName to delete
                for (JsonElement element : JsonParser.parseString(param("data")).getAsJsonArray()) {
                    JsonObject record = record(text(element.getAsJsonObject(), "id"));
                    if (record == null || !allowed(api(record), "delete")) {
                        return error(text(element.getAsJsonObject(), "id"));
                    }
                    data.getAsJsonObject("records").getAsJsonArray(text(tabBy("apiName", api(record)), "objId")).remove(record);
                }
                return answer;
            }
            case "queryCountry": { // the codes of a codetype: the countries (country), a pool's reasons (return, abandon) or a pick list's (codetypes)
                JsonArray codes = new JsonArray();
                String[] pick = text(data.getAsJsonObject("codetypes"), param("codetype")).split("\\.", 2); // object.field
                JsonObject picks = data.getAsJsonObject("pickLists").getAsJsonObject(pick[0]);
                for (JsonElement value : picks == null || pick.length < 2 ? new JsonArray() : picks.getAsJsonArray(pick[1])) {
                    JsonObject code = new JsonObject();
                    code.addProperty("codetype", param("codetype"));
                    code.addProperty("codevalue", value.getAsString());
                    codes.add(code);
                }
                JsonArray lists = new JsonArray();
                lists.add(data.get("countries"));
                data.getAsJsonArray("marketSeas").forEach(pool -> lists.add(pool.getAsJsonObject().get("reasons")));
                for (JsonElement list : lists) {
                    for (JsonElement code : list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                        if (param("codetype").equals(text(code.getAsJsonObject(), "codetype"))) {
                            codes.add(code);
                        }
                    }
                }
                answer.add("data", new JsonObject());
                answer.getAsJsonObject("data").add("addressList", codes);
                return answer;
            }
            case "getLookupobj": { // the objects a record may be related to: those the user may query
                JsonArray objects = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("tabs")) {
                    JsonObject tab = element.getAsJsonObject();
                    if (data.getAsJsonObject("records").has(text(tab, "objId")) && allowed(text(tab, "apiName"), "query")) {
                        JsonObject object = new JsonObject();
                        object.addProperty("objid", text(tab, "objId"));
                        object.addProperty("prefix", text(tab, "prefix"));
                        object.addProperty("labelname", text(tab, "label"));
                        objects.add(object);
                    }
                }
                answer.add("data", objects);
                return answer;
            }
            case "getRecentAccessRecord": // the user's recently seen records of the object with the prefix
            case "getLookupValue": { // one page of the records of objectId (or prefix) whose name holds keyword
                JsonObject tab = call.equals("getLookupValue") && tabBy("objId", param("objectId")) != null ? tabBy("objId", param("objectId"))
                        : tabBy("prefix", param(call.equals("getLookupValue") ? "objectId" : "prefix"));
                JsonArray rows = new JsonArray();
                for (JsonElement element : tab == null ? new JsonArray() : data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"))) {
                    JsonObject record = element.getAsJsonObject();
                    String name = text(record, "name").isEmpty() ? text(record, "subject") : text(record, "name");
                    boolean recent = false;
                    for (JsonElement seen : data.getAsJsonArray("recentItems")) {
                        recent |= text(user, "userId").equals(text(seen.getAsJsonObject(), "userId"))
                                && text(record, "id").equals(text(seen.getAsJsonObject(), "recordId"));
                    }
                    if (call.equals("getLookupValue") ? name.toLowerCase().contains(param("keyword").toLowerCase()) : recent) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(record, "id"));
                        row.addProperty("name", name);
                        rows.add(row);
                    }
                }
                if (call.equals("getRecentAccessRecord")) {
                    JsonObject recent = new JsonObject();
                    recent.add("gridValue", rows);
                    answer.add("data", recent);
                    return answer;
                }
                int size = param("pageSize").isEmpty() ? 20 : Integer.parseInt(param("pageSize"));
                int page = param("pageNUM").isEmpty() ? 1 : Integer.parseInt(param("pageNUM"));
                JsonArray part = new JsonArray();
                for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
                    part.add(rows.get(i));
                }
                answer.add("data", part);
                return answer;
            }
            case "api/master/getFieldList": { // the filter's fields (id prefix.name): the first two shown, all offered
                JsonObject tab = tabBy("objId", param("objid"));
                JsonObject setup = tab == null ? null : data.getAsJsonObject("objectSetup").getAsJsonObject(text(tab, "objId"));
                if (setup == null) {
                    return error(param("objid"));
                }
                JsonArray all = new JsonArray();
                for (JsonElement element : setup.getAsJsonArray("fields")) {
                    JsonObject field = new JsonObject();
                    field.addProperty("id", text(tab, "prefix") + "." + text(element.getAsJsonObject(), "name"));
                    field.addProperty("labelName", text(element.getAsJsonObject(), "label"));
                    field.addProperty("schemefieldName", text(element.getAsJsonObject(), "name"));
                    field.addProperty("schemefieldType", text(element.getAsJsonObject(), "type"));
                    field.addProperty("positionSelect", 3);
                    all.add(field);
                }
                JsonObject recordType = new JsonObject(); // the record type (api/batch/getRecordType lists its values)
                recordType.addProperty("id", text(tab, "prefix") + ".recordtype");
                recordType.addProperty("labelName", "en".equals(text(user, "lang")) ? "Record type" : "记录类型");
                recordType.addProperty("schemefieldName", "recordtype");
                recordType.addProperty("schemefieldType", "R");
                recordType.addProperty("positionSelect", 3);
                all.add(recordType);
                JsonArray shown = new JsonArray();
                for (int i = 0; i < 2 && i < all.size(); i++) {
                    shown.add(all.get(i));
                }
                JsonObject lists = new JsonObject();
                lists.add("defaultList", shown);
                lists.add("optionList", all);
                answer.add("data", lists);
                return answer;
            }
            case "getSelectValue": // a task's status or type (selecttype)
            case "api/report/condition/getSelectValue": { // a pick-list field's values (fieldId prefix.name)
                String[] field = call.equals("getSelectValue") ? new String[]{"bfa", param("selecttype")} : param("fieldId").split("\\.", 2);
                JsonObject lists = data.getAsJsonObject("pickLists").getAsJsonObject(text(tabBy("prefix", field[0]), "apiName"));
                JsonArray values = new JsonArray();
                for (JsonElement value : lists == null || field.length < 2 || !lists.has(field[1]) ? new JsonArray() : lists.getAsJsonArray(field[1])) {
                    JsonObject option = new JsonObject();
                    option.addProperty("codekey", value.getAsString());
                    option.addProperty("codevalue", value.getAsString());
                    values.add(option);
                }
                answer.add("data", values);
                return answer;
            }
            case "api/approval/submitApproval": { // relatedId goes to the first other user for approval
                JsonObject record = record(param("relatedId"));
                if (record == null || pendingApproval(param("relatedId")) != null || !allowed(api(record), "edit")) {
                    return error(param("relatedId"));
                }
                JsonArray approvals = data.getAsJsonArray("approvals");
                JsonObject approval = new JsonObject();
                approval.addProperty("id", String.format("04g%012d", approvals.size() + 1));
                approval.addProperty("relatedId", param("relatedId"));
                approval.addProperty("submitterId", text(user, "userId"));
                for (JsonElement other : data.getAsJsonArray("users")) {
                    if (!approval.has("approverId") && !text(user, "userId").equals(text(other.getAsJsonObject(), "userId"))) {
                        approval.addProperty("approverId", text(other.getAsJsonObject(), "userId"));
                    }
                }
                approval.addProperty("status", "Pending");
                approval.addProperty("submitted", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                approval.addProperty("comments", param("comments"));
                approvals.add(approval);
                return answer;
            }
            case "api/approval/reCallApproval": { // the submitter takes back the pending approval of relatedId
                JsonObject pending = pendingApproval(param("relatedId"));
                if (pending == null || !text(user, "userId").equals(text(pending, "submitterId"))) {
                    return error(param("relatedId"));
                }
                pending.addProperty("status", "Recalled");
                return answer;
            }
            default:
                return error(call);
        }
    }

    /** The related lists of the record's object (objectSetup's related: id, label, prefix, the field naming the record, rows: data.json's list of rows that no tab holds). */
    private JsonArray related(JsonObject record) {
        JsonObject setup = data.getAsJsonObject("objectSetup").getAsJsonObject(text(tabBy("prefix", text(record, "id").substring(0, 3)), "objId"));
        return setup != null && setup.has("related") ? setup.getAsJsonArray("related") : new JsonArray();
    }

    /** The rows of a related list: the records (or e-mails, prefix 025, or the list's rows) whose field names the record, owner's name added. */
    private JsonArray relatedRows(JsonObject record, JsonObject list) {
        JsonObject tab = tabBy("prefix", text(list, "prefix"));
        JsonArray all = tab == null ? data.getAsJsonArray(list.has("rows") ? text(list, "rows") : "emails") : data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
        String field = text(list, "field").isEmpty() ? "recordId" : text(list, "field");
        JsonArray rows = new JsonArray();
        for (JsonElement element : all) {
            if (text(record, "id").equals(text(element.getAsJsonObject(), field))) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                row.addProperty("ownerid", text(row, "ownerId"));
                if (row.has("file_content_id")) { // an attachment, as the attachment list reads it
                    row.addProperty("fileSuffix", "." + text(row, "type"));
                    String[] size = text(row, "size").split(" "); // "36 KB": the list shows bytes
                    row.addProperty("fileSize", size.length < 2 ? "" : String.valueOf((long) (Double.parseDouble(size[0]) * Math.pow(1024, "BKMG".indexOf(size[1].charAt(0))))));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject pendingApproval(String recordId) {
        for (JsonElement element : data.getAsJsonArray("approvals")) {
            if (recordId.equals(text(element.getAsJsonObject(), "relatedId")) && "Pending".equals(text(element.getAsJsonObject(), "status"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userById(String id) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (id.equals(text(element.getAsJsonObject(), "userId"))) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private String api(JsonObject record) {
        return text(tabBy("prefix", text(record, "id").substring(0, 3)), "apiName");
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
