/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the calls on an object's records
 * (list views, lists, record types, details, layouts, saves). Written from the app's calls in
 * BeauPresenter, BeauListFragmentType, BeauInfoActivity and the create/edit screens and from the
 * beans that read the answers. Everything is computed from data.json's records and objectSetup (each
 * object's fields and list views) and the request; saves change the records in memory.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Records {

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    Records(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to one of the record calls; null when the call is none of them. */
    JsonObject answer(String call) {
        JsonObject answer = ok();
        switch (call) {
            case "getQueryConditionsNew":
                answer.add("data", conditions(param("objectId")));
                return answer;
            case "searchByViewIdNew":
                return search(answer);
            case "getObjRecordTypeList": // the object's recordTypes, else one: the master record type
                JsonObject tab = tabBy("prefix", param("prefix"));
                JsonObject typed = tab == null ? null : setup(text(tab, "objId"));
                JsonArray types = typed != null && typed.has("recordTypes") ? typed.getAsJsonArray("recordTypes") : new JsonArray();
                if (tab != null && types.isEmpty()) {
                    JsonObject type = new JsonObject();
                    type.addProperty("id", text(tab, "prefix") + "RT0000000001");
                    type.addProperty("name", text(tab, "label"));
                    type.addProperty("isdefault", "true");
                    types.add(type);
                }
                answer.add("data", types);
                return answer;
            case "getLeadScoreSetup":
                answer.add("data", data.getAsJsonObject("objectSetup").get("leadScore"));
                return answer;
            case "api/viewChart/display": // the data's list views hold no charts
                answer.add("data", null);
                return answer;
            case "newPageForMobile":
                JsonObject page = newPage();
                if (page == null) {
                    return error(param("obj"));
                }
                answer.add("data", page);
                return answer;
            case "api/master/getMasterInfo": // the data's objects have no slave lists
                answer.add("data", new JsonArray());
                return answer;
            case "api/object/objectInfo/save":
                return save(answer);
            case "api/object/getRecordPermissions": // the user's profile on the record's object
            case "api/object/objectInfo/getPermissionById":
                JsonObject shown = record(param("id"));
                if (shown == null) {
                    return error(param("id"));
                }
                String api = text(tabBy("prefix", param("id").substring(0, 3)), "apiName");
                JsonObject permission = new JsonObject();
                permission.addProperty("query", String.valueOf(allowed(api, "query")));
                permission.addProperty("edit", String.valueOf(allowed(api, "edit")));
                permission.addProperty("delete", String.valueOf(allowed(api, "delete")));
                permission.addProperty("isEdit", allowed(api, "edit"));
                permission.addProperty("isLocked", Leads.locked(data, param("id")));
                permission.addProperty("objectApi", api);
                answer.add("data", permission);
                return answer;
            case "api/object/objectInfo/getMilestones": // the record's stage path (Stages), if its object has one
                JsonObject staged = record(param("id"));
                String stagedApi = staged == null ? "" : text(tabBy("prefix", param("id").substring(0, 3)), "apiName");
                answer.add("data", Stages.milestones(data, staged, stagedApi, allowed(stagedApi, "edit")));
                return answer;
            case "getTabDisplayInfo":
                JsonObject tabs = new JsonObject();
                tabs.addProperty("defaultTabId", text(data.getAsJsonObject("objectSetup"), "defaultTabId"));
                answer.add("data", tabs);
                return answer;
            case "detailForMobile":
                JsonObject detail = detail(param("recordid"));
                if (detail == null) {
                    return error(param("recordid"));
                }
                answer.add("data", detail);
                return answer;
            case "getDetailHeader": // the record's fields named in data, its object and whether the user may edit it
                JsonObject headed = record(param("recordId"));
                if (headed == null) {
                    return error(param("recordId"));
                }
                JsonObject headerRow = row(headed);
                headerRow.addProperty("CCObjectAPI", text(tabBy("prefix", param("recordId").substring(0, 3)), "apiName"));
                JsonObject fields = new JsonObject();
                for (String name : param("data").split(",")) {
                    fields.addProperty(name, text(headerRow, name));
                }
                JsonArray information = new JsonArray();
                information.add(fields);
                JsonObject header = new JsonObject();
                header.add("recordInformationList", information);
                header.addProperty("modify", String.valueOf(allowed(text(headerRow, "CCObjectAPI"), "edit")));
                JsonObject headerTab = tabBy("prefix", param("recordId").substring(0, 3));
                JsonObject label = new JsonObject();
                label.addProperty("id", text(headerTab, "id"));
                label.addProperty("tabName", text(headerTab, "label"));
                label.addProperty("objectapiname", text(headerTab, "apiName"));
                label.addProperty("objectid", text(headerTab, "objId"));
                JsonArray labels = new JsonArray();
                labels.add(label);
                header.add("tabLabel", labels);
                answer.add("data", header);
                return answer;
            case "api/object/objectInfo/getBrief": // the record's name and owner, whom it is shared with; no highlights in the data
                JsonObject briefed = record(param("id"));
                if (briefed == null) {
                    return error(param("id"));
                }
                JsonObject brief = new JsonObject();
                JsonObject briefRow = row(briefed);
                for (String name : new String[]{"name", "ownerid", "owneridccname"}) {
                    brief.addProperty(name, text(briefRow, name));
                }
                brief.addProperty("sharedButtonStatus", "show");
                brief.addProperty("canEditOwner", allowed(text(tabBy("prefix", param("id").substring(0, 3)), "apiName"), "edit"));
                JsonArray shares = new JsonArray(); // the owner, then whom the record is shared with (TeamShare's rules)
                shares.add(new JsonObject());
                shares.get(0).getAsJsonObject().addProperty("name", text(briefRow, "owneridccname"));
                for (JsonElement rule : data.getAsJsonArray("shareRules")) {
                    if (param("id").equals(text(rule.getAsJsonObject(), "parentId"))) {
                        JsonObject share = new JsonObject();
                        share.add("name", rule.getAsJsonObject().get("name"));
                        shares.add(share);
                    }
                }
                brief.add("shareGroupList", shares);
                brief.add("heigthLight", new JsonArray());
                answer.add("data", brief);
                return answer;
            case "api/master/getSlaveInfo": // the data's objects have no slave or product lines
                answer.add("data", new JsonObject());
                return answer;
            case "queryTagsByRecoredId": // the record's tags (its cloudcctag: ids of data.json's tags)
                answer.add("data", tags(record(param("recordId"))));
                return answer;
            default:
                return null;
        }
    }

    /** The object's list views, sort fields and pick-list filters as BeauListFilterEntity. */
    private JsonObject conditions(String objId) {
        JsonObject setup = setup(objId);
        JsonObject conditions = new JsonObject();
        conditions.addProperty("objectId", objId);
        JsonArray views = new JsonArray();
        JsonArray sorts = new JsonArray();
        JsonArray filters = new JsonArray();
        if (setup != null) {
            for (JsonElement element : setup.getAsJsonArray("views")) {
                JsonObject view = element.getAsJsonObject();
                JsonObject searchView = new JsonObject();
                searchView.addProperty("id", text(view, "id"));
                searchView.addProperty("name", text(view, "label"));
                searchView.addProperty("label", text(view, "label"));
                searchView.addProperty("isdefault", text(view, "isdefault"));
                views.add(searchView);
            }
            String tabApi = text(tabBy("objId", objId), "apiName");
            JsonObject pickLists = data.getAsJsonObject("pickLists").getAsJsonObject(tabApi);
            for (JsonElement element : setup.getAsJsonArray("fields")) {
                JsonObject field = element.getAsJsonObject();
                JsonObject sort = new JsonObject();
                sort.addProperty("id", text(field, "name"));
                sort.addProperty("name", text(field, "name"));
                sort.addProperty("label", text(field, "label"));
                sorts.add(sort);
                if (pickLists != null && pickLists.has(text(field, "name"))) {
                    JsonObject filter = new JsonObject();
                    filter.addProperty("id", text(field, "name"));
                    filter.addProperty("name", text(field, "name"));
                    filter.addProperty("label", text(field, "label"));
                    filter.addProperty("fieldType", text(field, "type"));
                    JsonArray values = new JsonArray();
                    for (JsonElement value : pickLists.getAsJsonArray(text(field, "name"))) {
                        JsonObject child = new JsonObject();
                        child.addProperty("id", value.getAsString());
                        child.addProperty("label", value.getAsString());
                        values.add(child);
                    }
                    filter.add("values", values);
                    filters.add(filter);
                }
            }
        }
        conditions.add("search_view", views);
        conditions.add("search_sort", sorts);
        conditions.add("search_filter", filters);
        return conditions;
    }

    /**
     * One page of the object's records in the view (its filter; "$me" is the signed-in user),
     * matching the expression (field='value' and ...) and the keyword (in the name, a text or phone field), sorted by
     * sort/dir; the fields are the object's list fields.
     */
    private JsonObject search(JsonObject answer) {
        String objId = param("objectId");
        JsonObject setup = setup(objId);
        JsonArray all = data.getAsJsonObject("records").getAsJsonArray(objId);
        if (setup == null || all == null) {
            answer.add("data", new JsonArray());
            return answer;
        }
        JsonObject filter = new JsonObject();
        for (JsonElement element : setup.getAsJsonArray("views")) {
            if (text(element.getAsJsonObject(), "id").equals(param("viewId")) && element.getAsJsonObject().has("filter")) {
                filter = element.getAsJsonObject().getAsJsonObject("filter").deepCopy();
            }
        }
        Matcher condition = Pattern.compile("(\\w+)\\s*=\\s*'([^']*)'").matcher(param("expression"));
        while (condition.find()) {
            filter.addProperty(condition.group(1), condition.group(2));
        }
        String keyword = param("keyword").toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : all) {
            JsonObject record = element.getAsJsonObject();
            boolean matches = text(record, "name").toLowerCase(Locale.ROOT).contains(keyword);
            for (JsonElement field : setup.getAsJsonArray("fields")) { // or in a text (S) or phone (H) field
                String type = text(field.getAsJsonObject(), "type");
                matches |= ("S".equals(type) || "H".equals(type))
                        && text(record, text(field.getAsJsonObject(), "name")).toLowerCase(Locale.ROOT).contains(keyword);
            }
            for (String field : filter.keySet()) {
                String wanted = text(filter, field);
                matches &= ("$me".equals(wanted) ? text(user, "userId") : wanted).equals(text(record, field));
            }
            for (JsonElement element2 : param("condition").isEmpty() ? new JsonArray() // the filter screen's {"data":[{fieldId prefix.name, op, val}]}
                    : JsonParser.parseString(param("condition")).getAsJsonObject().getAsJsonArray("data")) {
                JsonObject wanted = element2.getAsJsonObject();
                String value = text(record, text(wanted, "fieldId").substring(4)).toLowerCase(Locale.ROOT);
                String val = text(wanted, "val").toLowerCase(Locale.ROOT);
                matches &= switch (text(wanted, "op")) {
                    case "e" -> val.isEmpty() ? value.isEmpty() : List.of(val.split(",")).contains(value);
                    case "n" -> !value.isEmpty();
                    case "c" -> value.contains(val);
                    case "h" -> value.compareTo(val) >= 0;
                    default -> value.compareTo(val) <= 0; // m
                };
            }
            if (matches) {
                rows.add(row(record));
            }
        }
        String sort = param("sort").isEmpty() ? "name" : param("sort");
        rows.sort((a, b) -> text(a, sort).compareTo(text(b, sort)) * ("desc".equals(param("dir")) && !param("sort").isEmpty() ? -1 : 1));
        int size = param("pageSize").isEmpty() ? rows.size() : Integer.parseInt(param("pageSize"));
        int page = param("pageNUM").isEmpty() ? 1 : Integer.parseInt(param("pageNUM"));
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            part.add(rows.get(i));
        }
        JsonArray fields = new JsonArray();
        for (JsonElement element : setup.getAsJsonArray("fields")) {
            JsonObject field = element.getAsJsonObject();
            if (field.has("list") && field.get("list").getAsBoolean()) {
                JsonObject key = new JsonObject();
                key.addProperty("key", text(field, "name"));
                key.addProperty("value", text(field, "label"));
                key.addProperty("fieldtype", text(field, "type"));
                fields.add(key);
            }
        }
        answer.add("data", part);
        answer.add("fields", fields);
        answer.addProperty("totalCount", rows.size());
        answer.addProperty("pageNUM", page);
        answer.addProperty("pageSize", size);
        answer.addProperty("hasNext", page * size < rows.size());
        return answer;
    }

    /**
     * The create/edit page of the object with the prefix obj: one section with the object's
     * fields (their values when recordid names a record), as CreateAndEditBean.CreateAndEditDate.
     */
    private JsonObject newPage() {
        JsonObject tab = tabBy("prefix", param("obj"));
        JsonObject setup = tab == null ? null : setup(text(tab, "objId"));
        if (setup == null) {
            return null;
        }
        JsonObject record = param("recordid").isEmpty() ? new JsonObject() : record(param("recordid"));
        if (record == null) {
            return null;
        }
        JsonObject pickLists = data.getAsJsonObject("pickLists").getAsJsonObject(text(tab, "apiName"));
        JsonArray fieldList = new JsonArray();
        JsonArray filled = new JsonArray(); // fields that a picked lookup fills (expression "lookup,field")
        JsonArray relations = new JsonArray();
        for (JsonElement element : setup.getAsJsonArray("fields")) {
            JsonObject field = element.getAsJsonObject();
            if (field.has("expression")) {
                JsonObject formula = new JsonObject();
                formula.addProperty("id", text(tab, "prefix") + "F" + text(field, "name"));
                formula.addProperty("name", text(field, "name"));
                formula.addProperty("expression", text(field, "expression"));
                filled.add(formula);
                JsonObject relation = new JsonObject();
                relation.addProperty("apiName", text(field, "expression").split(",")[0]);
                relation.addProperty("type", "Y");
                relations.add(relation);
            }
            JsonObject property = new JsonObject();
            property.addProperty("id", text(tab, "prefix") + "F" + text(field, "name"));
            property.addProperty("name", text(field, "name"));
            property.addProperty("apiname", text(field, "name"));
            property.addProperty("label", text(field, "label"));
            property.addProperty("type", text(field, "type"));
            property.addProperty("required", field.has("required") && field.get("required").getAsBoolean() ? "1" : "0");
            property.addProperty("readonly", field.has("readonly") ? "1" : "0");
            property.addProperty("visible", "1");
            property.addProperty("lookupObj", text(field, "lookupObj"));
            JsonObject item = new JsonObject();
            item.add("fieldProperty", property);
            item.addProperty("fieldValue", text(record, text(field, "name")));
            if ("recordtype".equals(text(field, "name"))) { // the type picked for the page, else the record's
                JsonObject type = recordType(setup, param("recordType").isEmpty() ? text(record, "recordtype") : param("recordType"));
                item.addProperty("fieldValue", text(type, "name"));
                item.addProperty("fieldValueId", text(type, "id"));
            }
            item.addProperty("objectApiName", text(tab, "apiName"));
            item.addProperty("fieldEntity", text(field, "fieldEntity"));
            if ("cloudcctag".equals(text(field, "name"))) {
                item.add("cloudcctagList", tags(record));
            }
            if (pickLists != null && pickLists.has(text(field, "name"))) {
                JsonArray options = new JsonArray();
                for (JsonElement value : pickLists.getAsJsonArray(text(field, "name"))) {
                    JsonObject option = new JsonObject();
                    option.addProperty("label", value.getAsString());
                    option.addProperty("value", value.getAsString());
                    option.addProperty("isDefault", "0");
                    options.add(option);
                }
                item.add("options", options);
            }
            fieldList.add(item);
        }
        JsonObject section = new JsonObject();
        section.addProperty("objectApi", text(tab, "apiName"));
        section.addProperty("selectionsId", text(tab, "prefix") + "S1");
        section.addProperty("selectionsName", text(data.getAsJsonObject("objectSetup"), "sectionLabel"));
        section.add("fieldList", fieldList);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject page = new JsonObject();
        page.addProperty("layoutId", text(tab, "prefix") + "L1");
        page.addProperty("objId", text(tab, "objId"));
        page.addProperty("objectApiName", text(tab, "apiName"));
        page.addProperty("tablabel", text(tab, "label"));
        page.add("sections", sections);
        page.add("fieldList", filled);
        page.add("fieldReltaion", relations);
        return page;
    }

    /**
     * Saves the master rows (data: a JSON array of field values; id names the record to change,
     * else a new one is made, owned by the user) of the object objectApi; answers one result per row.
     */
    private JsonObject save(JsonObject answer) {
        JsonObject tab = tabBy("apiName", param("objectApi"));
        JsonObject setup = tab == null ? null : setup(text(tab, "objId"));
        if (setup == null) {
            return error(param("objectApi"));
        }
        JsonArray results = new JsonArray();
        for (JsonElement element : JsonParser.parseString(param("data")).getAsJsonArray()) {
            JsonObject values = element.getAsJsonObject();
            JsonObject result = new JsonObject();
            JsonObject record = text(values, "id").isEmpty() ? null : record(text(values, "id"));
            String missing = "";
            for (JsonElement field : setup.getAsJsonArray("fields")) {
                JsonObject definition = field.getAsJsonObject();
                String name = text(definition, "name");
                boolean required = definition.has("required") && definition.get("required").getAsBoolean();
                if (required && (values.has(name) ? text(values, name) : text(record, name)).isEmpty()) {
                    missing = text(definition, "label");
                }
            }
            if (!missing.isEmpty() || !text(values, "id").isEmpty() && record == null) {
                result.addProperty("isSaveSuccess", "false");
                result.addProperty("errormessage", missing.isEmpty() ? text(values, "id") : missing);
                results.add(result);
                continue;
            }
            if (record == null) {
                JsonArray rows = data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
                record = new JsonObject();
                record.addProperty("id", String.format("%s%012d", text(tab, "prefix"), rows.size() + 1));
                record.addProperty("ownerId", text(user, "userId"));
                rows.add(record);
            }
            for (JsonElement field : setup.getAsJsonArray("fields")) {
                String name = text(field.getAsJsonObject(), "name");
                String value = text(values, name); // a date-time (F) is kept to the second, as the beans read it
                if (values.has(name)) {
                    record.addProperty(name, "F".equals(text(field.getAsJsonObject(), "type")) && value.length() == 16 ? value + ":00" : value);
                }
            }
            if (record.has("relateid")) { // the related record, where the lists and the calendar look for it (as insert keeps it)
                record.addProperty("relatedId", text(record, "relateid"));
            }
            result.addProperty("id", text(record, "id"));
            result.addProperty("isSaveSuccess", "true");
            results.add(result);
        }
        answer.add("data", results);
        return answer;
    }

    /** The record's fields in one section, with the owner, as beaudetailmodel.BeauModel. */
    private JsonObject detail(String id) {
        JsonObject record = record(id);
        JsonObject tab = record == null ? null : tabBy("prefix", id.substring(0, 3));
        JsonObject setup = tab == null ? null : setup(text(tab, "objId"));
        if (setup == null) {
            return null;
        }
        JsonArray fields = new JsonArray();
        for (JsonElement element : setup.getAsJsonArray("fields")) {
            JsonObject field = element.getAsJsonObject();
            JsonObject property = new JsonObject();
            property.addProperty("id", text(tab, "prefix") + "F" + text(field, "name"));
            property.addProperty("name", text(field, "name"));
            property.addProperty("apiname", text(field, "name"));
            property.addProperty("label", text(field, "label"));
            property.addProperty("type", text(field, "type"));
            JsonObject info = new JsonObject();
            info.addProperty("fieldLabel", text(field, "label"));
            String value = text(record, text(field, "name"));
            JsonObject looked = "Y".equals(text(field, "type")) ? record(value) : null; // a lookup shows its record's name
            info.addProperty("fieldValue", looked != null ? text(looked, "name")
                    : "recordtype".equals(text(field, "name")) ? text(recordType(setup, value), "name")
                    : "leadscore".equals(text(field, "name")) ? Leads.score(data, record) : value);
            info.addProperty("fieldValueId", value);
            info.add("fieldProperty", property);
            fields.add(info);
        }
        JsonObject section = new JsonObject();
        section.addProperty("selectionsId", text(tab, "prefix") + "S1");
        section.addProperty("selectionsName", text(data.getAsJsonObject("objectSetup"), "sectionLabel"));
        section.add("fieldInfoList", fields);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject detail = new JsonObject();
        detail.addProperty("layoutId", text(tab, "prefix") + "L1");
        detail.addProperty("tablabel", text(tab, "label"));
        detail.addProperty("recordtype", setup.has("recordTypes") ? text(recordType(setup, text(record, "recordtype")), "id")
                : text(tab, "prefix") + "RT0000000001");
        detail.add("sections", sections);
        Stages.addPath(data, detail, record, text(tab, "apiName"), allowed(text(tab, "apiName"), "edit"));
        return detail;
    }

    /** The object's record type with the id, else its default one. */
    static JsonObject recordType(JsonObject setup, String id) {
        JsonObject found = null;
        for (JsonElement element : setup.getAsJsonArray("recordTypes")) {
            JsonObject type = element.getAsJsonObject();
            if (id.equals(text(type, "id")) || found == null && "true".equals(text(type, "isdefault"))) {
                found = type;
            }
        }
        return found;
    }

    /** The record's tags: data.json's tags whose ids its cloudcctag holds. */
    private JsonArray tags(JsonObject record) {
        JsonArray tags = new JsonArray();
        for (JsonElement tag : data.getAsJsonArray("tags")) {
            if (List.of(text(record, "cloudcctag").split(",")).contains(text(tag.getAsJsonObject(), "id"))) {
                tags.add(tag);
            }
        }
        return tags;
    }

    /** Whether the user's profile grants the operation (query, add, edit, delete) on the object. */
    boolean allowed(String object, String operation) {
        JsonObject profile = data.getAsJsonObject("profiles").getAsJsonObject(text(user, "profileId"));
        for (String name : profile == null ? Set.<String>of() : profile.keySet()) {
            if (name.equalsIgnoreCase(object)) {
                return profile.getAsJsonArray(name).contains(new JsonPrimitive(operation));
            }
        }
        return false;
    }

    /** The record with the id, in the records of the object its prefix names; null if none. */
    JsonObject record(String id) {
        JsonObject tab = id.length() < 3 ? null : tabBy("prefix", id.substring(0, 3));
        JsonArray rows = tab == null ? null : data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
        for (JsonElement element : rows == null ? new JsonArray() : rows) {
            if (id.equals(text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A record as the list and detail read it: its fields (as text) plus the owner's id and name. */
    private JsonObject row(JsonObject record) {
        JsonObject row = new JsonObject();
        for (String field : record.keySet()) { // values as text, as the app's lists and forms show them
            row.addProperty(field, text(record, field));
        }
        row.addProperty("ownerid", text(record, "ownerId"));
        row.addProperty("owneridccname", text(userById(text(record, "ownerId")), "userName"));
        JsonObject follow = new JsonObject(); // whether the user follows the record (operateFollowRelation)
        follow.addProperty("follower", text(user, "userId"));
        follow.addProperty("followed", text(record, "id"));
        row.addProperty("ismefollow", data.getAsJsonArray("follows").contains(follow));
        return row;
    }

    private JsonObject setup(String objId) {
        JsonObject objects = data.getAsJsonObject("objectSetup");
        return objects.has(objId) ? objects.getAsJsonObject(objId) : null;
    }

    private JsonObject userById(String id) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (id.equals(text(element.getAsJsonObject(), "userId"))) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    JsonObject tabBy(String field, String value) {
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            if (value.equalsIgnoreCase(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    String param(String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("returnCode", "1");
        answer.addProperty("returnInfo", "");
        return answer;
    }

    /** A refusal naming what the data doesn't hold. */
    private static JsonObject error(String what) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", "0");
        answer.addProperty("returnInfo", "No such object or record: " + what);
        return answer;
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
