/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the field-work calls. Written from
 * the app's calls in DingWeiService (location reports: insert of ygdw, queryMobileSetup), the card
 * scanner (NameCordKingActivity: getScanSetup, pageQueryWithRoleRight, insertScan, addScanAttachment)
 * the QR login (BusinesscardScanningActivity, SecondLogin: scaned, scanLogin) and the check-in's visit
 * (BaseCustomerListFragment, EditorActivity: pageQueryWithRoleRight, queryEditPermissionForAddress,
 * getMobileParameterSetup, getMustTakePhotoWhenSignIn, queryDetailedAddress, insertWithAllRule), and from the beans
 * that read the answers. Everything is computed from data.json (fieldWork, records, tabs) and the
 * request; the writes change the state in memory.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FieldWork {

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;
    private final JsonObject setup;

    FieldWork(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
        this.setup = data.getAsJsonObject("fieldWork");
    }

    JsonObject answer(String call) {
        JsonObject answer = ok();
        String userId = text(user, "userId");
        switch (call) {
            case "queryMobileSetup": // the minutes between location reports, a whole number as text (the app parses it)
                answer.addProperty("data", setup.get("locationMinutes").getAsString());
                return answer;
            case "insertLocation": { // insert of ygdw: the device's fixes (yg, wz "lng,lat", ms, sj), kept as the user's reports
                JsonArray ids = new JsonArray();
                for (JsonElement element : JsonParser.parseString(param("data")).getAsJsonArray()) {
                    JsonObject report = element.getAsJsonObject().deepCopy();
                    report.addProperty("id", String.format("ygd%012d", setup.getAsJsonArray("locationReports").size() + 1));
                    report.addProperty("yg", userId);
                    setup.getAsJsonArray("locationReports").add(report);
                    JsonObject id = new JsonObject();
                    id.addProperty("id", text(report, "id"));
                    ids.add(id);
                }
                JsonObject inserted = new JsonObject();
                inserted.add("ids", ids);
                answer.add("data", inserted);
                return answer;
            }
            case "scaned": { // a web login's QR code (uuid) scanned by the user: valid for validSeconds
                JsonObject scan = new JsonObject();
                scan.addProperty("userId", userId);
                scan.addProperty("until", System.currentTimeMillis() + setup.get("qrValidSeconds").getAsLong() * 1000);
                setup.getAsJsonObject("webLogins").add(param("uuid"), scan);
                JsonObject valid = new JsonObject();
                valid.addProperty("userId", userId);
                valid.addProperty("userName", text(user, "userName"));
                valid.addProperty("validTime", setup.get("qrValidSeconds").getAsString());
                answer.add("data", valid);
                return answer;
            }
            case "scanLogin": { // the user confirms the web login of the uuid that the user scanned
                JsonObject scan = setup.getAsJsonObject("webLogins").getAsJsonObject(param("uuid"));
                if (scan == null || !userId.equals(text(scan, "userId")) || scan.get("until").getAsLong() < System.currentTimeMillis()) {
                    return error("扫码已失效");
                }
                scan.addProperty("loggedIn", true);
                return answer;
            }
            case "api/teamchat/microPost/queryEditPermissionForAddress": { // whether a check-in may change the customer's address
                JsonObject permission = new JsonObject();
                permission.add("isEdit", setup.get("editAddressOnCheckIn"));
                answer.add("data", permission);
                return answer;
            }
            case "getMobileParameterSetup": // the check-in form's settings (type eventpicture): required text, watermark, pictures
            case "getMustTakePhotoWhenSignIn":
                answer.add("data", setup.get("checkInSetup"));
                return answer;
            case "api/teamchat/microPost/queryDetailedAddress": { // the checked-in record's address and place
                JsonObject place = data.getAsJsonObject("recordLocations").getAsJsonObject(param("recordId"));
                JsonObject address = new JsonObject();
                address.addProperty("detailedAddress", text(place, "address"));
                address.add("isEdit", setup.get("editAddressOnCheckIn"));
                address.addProperty("jingweidula", text(place, "latitude"));
                address.addProperty("jingweiduco", text(place, "longitude"));
                answer.add("data", place == null ? null : address);
                return answer;
            }
            case "getScanSetup": // whether the card's photo is kept with a lead, account, contact
                answer.add("data", setup.get("scanSetup"));
                return answer;
            case "pageQueryWithRoleRight": { // the rows of objectApiName whose name is like the expression's '%…%' (else all), newest first, one page
                Matcher like = Pattern.compile("name\\s*like\\s*'%(.*?)%'").matcher(param("expressions"));
                String part = like.find() ? like.group(1).replace("''", "'").toLowerCase(Locale.ROOT) : "";
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement element : rows("cloudcclead".equalsIgnoreCase(param("objectApiName")) ? "Lead" : param("objectApiName"))) {
                    JsonObject record = element.getAsJsonObject();
                    if (text(record, "name").toLowerCase(Locale.ROOT).contains(part)) {
                        JsonObject owner = null;
                        for (JsonElement person : data.getAsJsonArray("users")) {
                            owner = text(person.getAsJsonObject(), "userId").equals(text(record, "ownerId")) ? person.getAsJsonObject() : owner;
                        }
                        JsonObject row = record.deepCopy();
                        row.addProperty("owneridccname", text(owner, "userName"));
                        row.addProperty("secfield", text(record, "company"));
                        found.add(0, row);
                    }
                }
                int size = param("pageSize").isEmpty() ? 15 : Integer.parseInt(param("pageSize"));
                int from = (param("pageNUM").isEmpty() ? 0 : Integer.parseInt(param("pageNUM")) - 1) * size;
                JsonArray page = new JsonArray();
                found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())).forEach(page::add);
                answer.add("data", page);
                return answer;
            }
            case "insertWithAllRule": // a check-in's visit (an event of the record)
            case "insertScan": { // a card's lead, account or contact (data: a JSON array of one), owned by the user
                JsonObject tab = tab(param("objectApiName"));
                if (tab == null) {
                    return error(param("objectApiName"));
                }
                JsonArray rows = data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
                JsonArray ids = new JsonArray();
                for (JsonElement element : JsonParser.parseString(param("data")).getAsJsonArray()) {
                    JsonObject record = element.getAsJsonObject().deepCopy();
                    if (!record.has("name")) { // a person's two name parts
                        record.addProperty("name", (text(record, "name00") + " " + text(record, "name01")).trim());
                    }
                    if (record.has("relateid")) {
                        record.addProperty("relatedId", text(record, "relateid"));
                    }
                    if (record.has("khmc")) {
                        record.addProperty("accountId", text(record, "khmc"));
                    }
                    if ("Account".equals(param("objectApiName")) && record.has("dianhua")) { // the account's phone field
                        record.add("phone", record.remove("dianhua"));
                    }
                    if (record.has("qzkhzt")) { // a lead's status
                        record.add("status", record.remove("qzkhzt"));
                    }
                    String id = String.format("%s%012d", text(tab, "prefix"), rows.size() + 1);
                    record.addProperty("id", id);
                    record.addProperty("ownerId", userId);
                    record.addProperty("createdById", userId);
                    rows.add(record);
                    JsonObject added = new JsonObject();
                    added.addProperty("id", id);
                    ids.add(added);
                }
                JsonObject inserted = new JsonObject();
                inserted.add("ids", ids);
                answer.add("data", inserted);
                return answer;
            }
            default: { // addScanAttachment: the card's photo (fileData) kept with each of relatedIds
                JsonArray files = params.has("files") ? params.getAsJsonArray("files") : new JsonArray();
                if (files.size() == 0 || param("relatedIds").isEmpty()) {
                    return error("no file");
                }
                for (String id : param("relatedIds").split(",")) {
                    JsonObject attachment = files.get(0).getAsJsonObject().deepCopy();
                    attachment.addProperty("relatedId", id);
                    attachment.addProperty("ownerId", userId);
                    setup.getAsJsonArray("scanAttachments").add(attachment);
                }
                return answer;
            }
        }
    }

    /** The location reports kept for the user with the login name ("lng,lat" each). */
    List<String> locationReports(String loginName) {
        List<String> reports = new ArrayList<>();
        for (JsonElement element : setup.getAsJsonArray("locationReports")) {
            for (JsonElement person : data.getAsJsonArray("users")) {
                if (loginName.equals(text(person.getAsJsonObject(), "loginName"))
                        && text(person.getAsJsonObject(), "userId").equals(text(element.getAsJsonObject(), "yg"))) {
                    reports.add(text(element.getAsJsonObject(), "wz"));
                }
            }
        }
        return reports;
    }

    private JsonArray rows(String apiName) {
        JsonObject tab = tab(apiName);
        return tab == null ? new JsonArray() : data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
    }

    private JsonObject tab(String apiName) {
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            if (apiName.equalsIgnoreCase(text(element.getAsJsonObject(), "apiName"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String param(String name) {
        return text(params, name);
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
        answer.addProperty("returnInfo", what);
        return answer;
    }

    private static String text(JsonObject object, String field) {
        return object == null || !object.has(field) || object.get(field).isJsonNull() ? "" : object.get(field).getAsString();
    }
}
