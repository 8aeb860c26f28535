/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the main screen's sales tools. The
 * sales funnel (queryxsld, ajaxweixsld) of a period from the opportunities' stages and amounts, the work page's
 * tiles (getMobileWorkList), the field-service appointments (fieldServiceForMobile, completeTask), the
 * high-seas pools (marketsealist, marketseaFunction: records move between a pool and their owners) and
 * the market activities' check-in (memberSingIn, HMSingIn). Written from the app's calls in
 * FunnelsFragment, WorkFragment, ScheduleMainServiceFragment, CustomerHighSeasPoolFragment,
 * HighSeasPoolUnallocatedFragment, the pool dialogs and the market screens, and from the beans that read
 * the answers. Everything is computed from data.json and the request; the writes change the state.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class SalesTools {

    /** A pool's record that nobody holds: the state the pool's first tab lists. */
    private static final String UNALLOCATED = "未分配";
    private static final String ALLOCATED = "已分配";
    private static final String ABANDONED = "已废弃";
    /** A field-service appointment's work steps, in order. */
    private static final List<String> STEPS = List.of("departure", "arrival", "leave", "backtothebase");

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    SalesTools(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
    }

    JsonObject answer(String call) {
        JsonObject answer = ok();
        String userId = text(user, "userId");
        switch (call.substring(call.lastIndexOf('/') + 1)) {
            case "ajaxweixsld": { // the funnel: a layer per stage of the pick list, the amounts of the period summed
                JsonObject funnel = new JsonObject();
                double total = 0;
                double expected = 0;
                StringBuilder layers = new StringBuilder();
                for (JsonElement stage : data.getAsJsonObject("pickLists").getAsJsonObject("Opportunity").getAsJsonArray("stage")) {
                    double sum = 0;
                    for (JsonObject opportunity : opportunities()) {
                        if (stage.getAsString().equals(text(opportunity, "stage"))) {
                            sum += number(opportunity, "amount");
                            expected += number(opportunity, "amount") * number(opportunity, "probability") / 100;
                        }
                    }
                    total += sum;
                    JsonObject layer = new JsonObject();
                    layer.add("name", stage);
                    layer.addProperty("y", sum);
                    layers.append(layer).append(',');
                }
                funnel.addProperty("qye", String.format(Locale.ROOT, "%.2f", total));
                funnel.addProperty("yjwc", String.format(Locale.ROOT, "%.2f", expected));
                funnel.addProperty("currencyCode", text(data.getAsJsonObject("organization"), "currencyCode"));
                funnel.addProperty("jieduanarray", layers.toString());
                answer.add("data", funnel);
                return answer;
            }
            case "queryxsld": { // the funnel's opportunities (of a stage: jieduan), by amount or close date, one page
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject opportunity : opportunities()) {
                    if (param("jieduan").isEmpty() || param("jieduan").equals(text(opportunity, "stage"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(opportunity, "id"));
                        row.addProperty("name", text(opportunity, "name"));
                        row.addProperty("khmcccname", text(record(text(opportunity, "accountId")), "name"));
                        row.addProperty("jieduan", text(opportunity, "stage"));
                        row.addProperty("jine", text(opportunity, "amount"));
                        row.addProperty("jsrq", text(opportunity, "closedate"));
                        rows.add(row);
                    }
                }
                rows.sort("time".equals(param("ordertype")) ? Comparator.comparing((JsonObject row) -> text(row, "jsrq")).reversed()
                        : Comparator.comparingDouble((JsonObject row) -> -number(row, "jine")));
                JsonObject list = new JsonObject();
                list.add("jsonlist", page(rows, param("pageNUM"), param("pageSize")));
                answer.add("data", list);
                return answer;
            }
            case "getMobileWorkList": { // the tiles: the user's shortcuts above, the user's top tabs below
                JsonObject work = new JsonObject();
                work.add("topList", entries("homeShortcuts"));
                work.add("bottomList", entries("topList"));
                answer.add("data", work);
                return answer;
            }
            case "getMyServiceAppointmentList": { // the user's appointments: of a month (startTime..endTime) or open ones by type
                JsonArray appointments = new JsonArray();
                LocalDate today = LocalDate.now();
                for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray("serviceappointment")) {
                    JsonObject appointment = element.getAsJsonObject();
                    String day = text(appointment, "schedstarttime").substring(0, 10);
                    boolean shown;
                    if (!param("startTime").isEmpty()) {
                        shown = day.compareTo(param("startTime")) >= 0 && day.compareTo(param("endTime")) <= 0;
                    } else {
                        LocalDate monday = today.with(DayOfWeek.MONDAY);
                        shown = !"Completed".equals(text(appointment, "status")) && ("allIsCompleted".equals(param("type"))
                                || "thisweekIsCompleted".equals(param("type")) && day.compareTo(monday.toString()) >= 0
                                && day.compareTo(monday.plusDays(6).toString()) <= 0
                                || day.equals(today.toString()));
                    }
                    if (shown && userId.equals(text(appointment, "ownerId"))) {
                        appointments.add(appointment);
                    }
                }
                answer.add("data", appointments);
                return answer;
            }
            case "completeTask": { // an appointment or a task is done
                JsonObject done = record(param("id"));
                if (done == null) {
                    return error(param("id"));
                }
                done.addProperty("status", "Completed");
                return answer;
            }
            case "getMyServiceResourcesWorkInformation": // the appointment's next work step (departure, arrival, leave, backtothebase) is open
            case "saveMyServiceResourcesWorkInformation": { // the step (type) is done where the device is
                JsonObject appointment = record(param("id"));
                if (appointment == null) {
                    return error(param("id"));
                }
                int done = STEPS.indexOf(text(appointment, "workStep"));
                if (call.startsWith("save", call.lastIndexOf('/') + 1)) {
                    if (STEPS.indexOf(param("type")) != done + 1) {
                        return error(param("type"));
                    }
                    appointment.addProperty("workStep", param("type"));
                    appointment.addProperty(param("type") + "Place", param("latitude") + "," + param("longitude"));
                    done++;
                }
                JsonObject steps = new JsonObject();
                for (String step : STEPS) {
                    steps.addProperty(step, String.valueOf(STEPS.indexOf(step) == done + 1));
                }
                answer.add("data", steps);
                return answer;
            }
            case "queryMarketSeaList": // the pools of the object (id: account or lead) the user belongs to
            case "selMarketsea": {
                String object = param("id").isEmpty() ? param("objid") : param("id");
                JsonArray pools = new JsonArray();
                for (JsonObject pool : pools()) {
                    if (object.equals(text(pool, "objId"))) {
                        pools.add(brief(pool));
                    }
                }
                answer.add("data", pools);
                return answer;
            }
            case "queryHeaderByMarketId": { // the user's role, the pool's buttons and fields, the claim limit and what the user holds
                JsonObject pool = pool(param("id"));
                if (pool == null) {
                    return error(param("id"));
                }
                JsonObject header = new JsonObject();
                header.addProperty("role", pool.getAsJsonArray("managers").contains(user.get("userId")) ? "manager" : "normal");
                JsonArray buttons = new JsonArray();
                for (JsonElement label : pool.getAsJsonArray("buttons")) {
                    JsonObject button = new JsonObject();
                    button.add("label", label);
                    buttons.add(button);
                }
                header.add("button", buttons);
                JsonArray fields = new JsonArray();
                for (JsonElement element : data.getAsJsonObject("objectSetup").getAsJsonObject(text(pool, "objId")).getAsJsonArray("fields")) {
                    JsonObject field = new JsonObject();
                    field.add("apiname", element.getAsJsonObject().get("name"));
                    field.add("label", element.getAsJsonObject().get("label"));
                    field.add("ftype", element.getAsJsonObject().get("type"));
                    fields.add(field);
                }
                JsonObject owner = new JsonObject();
                owner.addProperty("apiname", "ownerid");
                owner.addProperty("label", "Owner");
                owner.addProperty("ftype", "Y");
                fields.add(owner);
                header.add("fieldList", fields);
                header.addProperty("num", text(pool, "num"));
                header.addProperty("querySize", held(pool));
                answer.add("data", header);
                return answer;
            }
            case "queryDataByMarketId": { // the pool's records in a state (condition), the user's own (isOwner), one page
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject record : poolRecords(param("marketSeaId"))) {
                    if (param("condition").equals(text(record, "marketseaState"))
                            && (!"true".equals(param("isOwner")) || userId.equals(text(record, "ownerId")))
                            && text(record, "name").toLowerCase(Locale.ROOT).contains(param("searchKeyWord").toLowerCase(Locale.ROOT))) {
                        JsonObject row = record.deepCopy();
                        row.addProperty("ownerid", text(record, "ownerId"));
                        row.addProperty("owneridccname", text(userById(text(record, "ownerId")), "userName"));
                        rows.add(row);
                    }
                }
                JsonObject list = new JsonObject();
                list.add("data", page(rows, param("page"), param("pageSize")));
                list.addProperty("total", rows.size());
                answer.add("data", list);
                return answer;
            }
            case "marketseaCollectionAndDistribution": { // the user claims (collection) or gives (distribution) unallocated records
                JsonObject pool = pool(param("marketseaId"));
                List<JsonObject> chosen = pool == null ? null : chosen(pool, UNALLOCATED);
                if (chosen == null) {
                    return error(param("id"));
                }
                boolean claim = "collection".equals(param("type"));
                if (claim && !text(pool, "num").isEmpty() && held(pool) + chosen.size() > Integer.parseInt(text(pool, "num"))) {
                    return refusal("The pool's limit is " + text(pool, "num") + " records a member");
                }
                for (JsonObject record : chosen) {
                    record.addProperty("ownerId", claim ? userId : param("distributeid"));
                    record.addProperty("marketseaState", ALLOCATED);
                }
                JsonObject limit = new JsonObject();
                limit.addProperty("num", text(pool, "num").isEmpty() ? 0 : Integer.parseInt(text(pool, "num")));
                limit.addProperty("query.size", held(pool));
                answer.add("data", limit);
                return answer;
            }
            case "marketseaAbandonmentAndRecovery": // abandon: the records leave their owner; recovery: back to the pool
            case "marketseaReturnAndRecovery": {
                boolean abandon = "abandon".equals(param("type"));
                List<JsonObject> chosen = chosen(null, null);
                if (chosen == null) {
                    return error(param("id"));
                }
                for (JsonObject record : chosen) {
                    record.addProperty("ownerId", "");
                    record.addProperty("marketseaState", abandon ? ABANDONED : UNALLOCATED);
                }
                return answer;
            }
            case "marketseaTransfer": // the records move to another pool (marketseaid)
            case "getReturnSeasPool": { // a held record goes back to a pool (marketseaid)
                JsonObject target = pool(param("marketseaid"));
                List<JsonObject> chosen = chosen(null, null);
                if (target == null || chosen == null) {
                    return error(param("marketseaid") + " " + param("id"));
                }
                for (JsonObject record : chosen) {
                    record.addProperty("marketseaId", text(target, "id"));
                    if (call.endsWith("getReturnSeasPool")) {
                        record.addProperty("ownerId", "");
                        record.addProperty("marketseaState", UNALLOCATED);
                    }
                }
                return answer;
            }
            case "getMarketseaSpecMem": { // the pool's members
                JsonObject pool = pool(param("marketseaId"));
                JsonArray members = new JsonArray();
                for (JsonElement id : pool == null ? new JsonArray() : pool.getAsJsonArray("members")) {
                    JsonObject member = new JsonObject();
                    member.add("id", id);
                    member.addProperty("name", text(userById(id.getAsString()), "userName"));
                    members.add(member);
                }
                answer.add("data", members);
                return answer;
            }
            case "getReturnMarketseaList": { // the pools of the record's object it may go back to; no return reasons in the data
                JsonObject record = record(param("id"));
                JsonObject tab = record == null ? null : tabBy("prefix", param("id").substring(0, 3));
                JsonArray pools = new JsonArray();
                for (JsonObject pool : pools()) {
                    if (tab != null && text(tab, "objId").equals(text(pool, "objId"))) {
                        pools.add(brief(pool));
                    }
                }
                JsonObject offer = new JsonObject();
                offer.add("marketseaList", pools);
                offer.add("datalist", new JsonArray());
                answer.add("data", offer);
                return answer;
            }
            case "memberSingIn": // a campaign's member, by id or phone, is signed in
            case "HMSingIn": {
                String campaignId = call.equals("HMSingIn") ? param("campaign") : param("campaignId");
                String phone = call.equals("HMSingIn") ? param("telephone") : param("campaignPhone");
                JsonObject member = null;
                int signedIn = 0;
                for (JsonElement element : data.getAsJsonArray("campaignMembers")) {
                    JsonObject candidate = element.getAsJsonObject();
                    if (campaignId.equals(text(candidate, "campaignId")) && (param("campaignMemberId").isEmpty()
                            ? phone.equals(text(candidate, "phone")) : param("campaignMemberId").equals(text(candidate, "id")))) {
                        member = candidate;
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("isExistMember", String.valueOf(member != null));
                result.addProperty("memberSignin", member == null ? "false" : text(member, "signedIn"));
                if (member == null && call.equals("HMSingIn")) {
                    return error(phone);
                }
                if (member != null) {
                    member.addProperty("signedIn", "true");
                }
                for (JsonElement element : data.getAsJsonArray("campaignMembers")) {
                    if (campaignId.equals(text(element.getAsJsonObject(), "campaignId")) && "true".equals(text(element.getAsJsonObject(), "signedIn"))) {
                        signedIn++;
                    }
                }
                JsonObject campaign = record(campaignId);
                if (campaign != null) {
                    campaign.addProperty("yqdrs", String.valueOf(signedIn));
                }
                answer.add("data", result);
                return answer;
            }
            default:
                return error(call);
        }
    }

    /**
     * The opportunities of the funnel: all with isgroup "true", else the user's own; those closing in
     * this period (month, season or year) when one is asked.
     */
    private List<JsonObject> opportunities() {
        List<JsonObject> shown = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray("opportunity")) {
            String closes = text(element.getAsJsonObject(), "closedate");
            LocalDate closed = closes.isEmpty() ? null : LocalDate.parse(closes.substring(0, 10));
            boolean inPeriod = param("period").isEmpty() || closed != null && closed.getYear() == today.getYear()
                    && ("month".equals(param("period")) ? closed.getMonth() == today.getMonth()
                    : !"season".equals(param("period")) || (closed.getMonthValue() - 1) / 3 == (today.getMonthValue() - 1) / 3);
            if (inPeriod && (!"false".equals(param("isgroup")) || text(user, "userId").equals(text(element.getAsJsonObject(), "ownerId")))) {
                shown.add(element.getAsJsonObject());
            }
        }
        return shown;
    }

    /** The functions or tabs of one of the user's lists as the app's TopListBean. */
    private JsonArray entries(String list) {
        JsonArray entries = new JsonArray();
        for (JsonElement id : user.has(list) ? user.getAsJsonArray(list) : new JsonArray()) {
            JsonObject tab = tabBy("id", id.getAsString());
            for (JsonElement element : data.getAsJsonArray("functions")) {
                if (id.getAsString().equals(text(element.getAsJsonObject(), "id"))) {
                    tab = element.getAsJsonObject();
                }
            }
            if (tab != null) {
                JsonObject entry = new JsonObject();
                entry.add("id", id);
                entry.addProperty("obj_id", tab.has("objId") ? text(tab, "objId") : id.getAsString());
                entry.addProperty("tab_name", tab.has("label") ? text(tab, "label") : text(tab, "name"));
                entry.addProperty("table_style", text(tab, "tabStyle"));
                entry.addProperty("url", text(tab, "url"));
                entries.add(entry);
            }
        }
        return entries;
    }

    /** The pools the user manages or belongs to. */
    private List<JsonObject> pools() {
        List<JsonObject> pools = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("marketSeas")) {
            JsonObject pool = element.getAsJsonObject();
            if (pool.getAsJsonArray("members").contains(user.get("userId")) || pool.getAsJsonArray("managers").contains(user.get("userId"))) {
                pools.add(pool);
            }
        }
        return pools;
    }

    private JsonObject pool(String id) {
        for (JsonObject pool : pools()) {
            if (id.equals(text(pool, "id"))) {
                return pool;
            }
        }
        return null;
    }

    private static JsonObject brief(JsonObject pool) {
        JsonObject brief = new JsonObject();
        brief.add("id", pool.get("id"));
        brief.add("name", pool.get("name"));
        return brief;
    }

    private List<JsonObject> poolRecords(String poolId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray("account")) {
            if (poolId.equals(text(element.getAsJsonObject(), "marketseaId"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray("lead")) {
            if (poolId.equals(text(element.getAsJsonObject(), "marketseaId"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    /** How many of the pool's records the user holds. */
    private int held(JsonObject pool) {
        int held = 0;
        for (JsonObject record : poolRecords(text(pool, "id"))) {
            if (ALLOCATED.equals(text(record, "marketseaState")) && text(user, "userId").equals(text(record, "ownerId"))) {
                held++;
            }
        }
        return held;
    }

    /** The pool records named by id (comma separated), in the pool and state if given; null if one isn't. */
    private List<JsonObject> chosen(JsonObject pool, String state) {
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : param("id").split(",")) {
            JsonObject record = id.isEmpty() ? null : record(id.trim());
            if (!id.isEmpty() && (record == null || text(record, "marketseaId").isEmpty() || pool != null
                    && (!text(pool, "id").equals(text(record, "marketseaId")) || !state.equals(text(record, "marketseaState"))))) {
                return null;
            }
            if (record != null) {
                chosen.add(record);
            }
        }
        return chosen.isEmpty() ? null : chosen;
    }

    private static JsonArray page(List<JsonObject> rows, String pageNumber, String pageSize) {
        int size = pageSize.isEmpty() ? Math.max(rows.size(), 1) : Integer.parseInt(pageSize);
        int page = pageNumber.isEmpty() ? 1 : Integer.parseInt(pageNumber);
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(rows.size(), page * size); i++) {
            part.add(rows.get(i));
        }
        return part;
    }

    /** The record with the id, in the records of the object its prefix names; null if none. */
    private JsonObject record(String id) {
        JsonObject tab = id.length() < 3 ? null : tabBy("prefix", id.substring(0, 3));
        JsonArray rows = tab == null ? null : data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
        for (JsonElement element : rows == null ? new JsonArray() : rows) {
            if (id.equals(text(element.getAsJsonObject(), "id"))) {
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

    private static double number(JsonObject object, String field) {
        String value = text(object, field);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("returnCode", "1");
        answer.addProperty("returnInfo", "");
        return answer;
    }

    private static JsonObject error(String what) {
        return refusal("No such record or request: " + what);
    }

    private static JsonObject refusal(String info) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", "0");
        answer.addProperty("returnInfo", info);
        return answer;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
