/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the calls of the home pages (HomeFragment's
 * modules, the manager's and the salesman's homes) and of the quick-create list (NewCreateListActivity,
 * StandardObjectsSettingActivity). Written from those screens and the beans that read the answers; every
 * answer is computed from data.json (users, tabs, profiles, records) and the request, and the settings
 * calls change the user in memory.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomePages {

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    HomePages(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
    }

    JsonObject answer(String call) {
        JsonObject answer = ok();
        switch (call) {
            case "queryQuickCreateObj": { // the user's quick-create objects, in the order kept
                JsonArray objects = new JsonArray();
                for (JsonElement prefix : quickCreate()) {
                    JsonObject tab = tabBy("prefix", prefix.getAsString());
                    if (tab != null && allowed(text(tab, "apiName"), "add")) {
                        JsonObject object = new JsonObject();
                        object.addProperty("objid", text(tab, "objId"));
                        object.addProperty("prefix", text(tab, "prefix"));
                        object.addProperty("label", text(tab, "label"));
                        object.addProperty("newurl", "/weiquery.action?m=newpage&obj=" + text(tab, "prefix"));
                        objects.add(object);
                    }
                }
                answer.add("data", objects);
                return answer;
            }
            case "manageQuickCreateObj": { // every object the user may create, checked when it is quick
                JsonArray objects = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("tabs")) {
                    JsonObject tab = element.getAsJsonObject();
                    if (allowed(text(tab, "apiName"), "add")) {
                        JsonObject object = new JsonObject();
                        object.addProperty("prefix", text(tab, "prefix"));
                        object.addProperty("isQuick", quickCreate().contains(tab.get("prefix")) ? "1" : "0");
                        object.addProperty("tabName", text(tab, "label"));
                        object.addProperty("objid", text(tab, "objId"));
                        object.addProperty("tabStyle", text(tab, "tabStyle"));
                        objects.add(object);
                    }
                }
                answer.add("data", objects);
                return answer;
            }
            case "manageQuickCreateObjSave": { // prefixs: the checked objects, ";"-separated
                JsonArray kept = new JsonArray();
                for (String prefix : param("prefixs").split(";")) {
                    JsonObject tab = tabBy("prefix", prefix.trim());
                    if (tab != null && allowed(text(tab, "apiName"), "add")) {
                        kept.add(text(tab, "prefix"));
                    }
                }
                user.add("quickCreate", kept);
                JsonObject saved = new JsonObject();
                saved.addProperty("result", "true");
                answer.add("data", saved);
                return answer;
            }
            case "getObjectPermissionByPrefixs": { // prefixs: comma-separated; in that order
                JsonArray permissions = new JsonArray();
                for (String prefix : param("prefixs").split(",")) {
                    JsonObject tab = tabBy("prefix", prefix.trim());
                    String api = tab == null ? "" : text(tab, "apiName");
                    JsonObject permission = new JsonObject();
                    permission.addProperty("objPrefix", prefix.trim());
                    permission.addProperty("objstatus", String.valueOf(tab != null && allowed(api, "query")));
                    JsonObject map = new JsonObject();
                    for (String operation : new String[]{"query", "add", "edit", "delete"}) {
                        map.addProperty(operation, tab != null && allowed(api, operation));
                    }
                    permission.add("permMap", map);
                    permissions.add(permission);
                }
                answer.add("data", permissions);
                return answer;
            }
            case "queryRecentItems": { // the user's recently seen records, newest first, one page
                JsonArray items = new JsonArray();
                JsonArray recent = data.getAsJsonArray("recentItems");
                for (int i = recent.size() - 1; i >= 0; i--) {
                    JsonObject seen = recent.get(i).getAsJsonObject();
                    JsonObject record = record(text(seen, "recordId"));
                    if (text(user, "userId").equals(text(seen, "userId")) && record != null) {
                        JsonObject tab = tabBy("prefix", text(record, "id").substring(0, 3));
                        JsonObject item = new JsonObject();
                        item.addProperty("id", text(record, "id"));
                        item.addProperty("name", record.has("name") ? text(record, "name") : text(record, "subject"));
                        item.addProperty("objid", text(tab, "objId"));
                        item.addProperty("tabid", text(tab, "id"));
                        item.addProperty("objlabel", text(tab, "label"));
                        item.addProperty("imageId", text(tab, "tabStyle"));
                        items.add(item);
                    }
                }
                int size = number(param("pageSize"), 10);
                int from = (number(param("pageNum"), 1) - 1) * size;
                JsonArray page = new JsonArray();
                for (int i = Math.max(from, 0); i < items.size() && i < from + size; i++) {
                    page.add(items.get(i));
                }
                answer.add("data", page);
                return answer;
            }
            case "queryMainPageComponent": // the user's home modules, in order
                answer.add("data", user.has("homeModules") ? user.get("homeModules") : new JsonArray());
                return answer;
            case "saveMainPageComponent": { // data: the modules in their new order; those not sent stay after them
                JsonArray modules = JsonParser.parseString(param("data")).getAsJsonArray();
                Set<String> sent = new HashSet<>();
                for (JsonElement module : modules) {
                    sent.add(text(module.getAsJsonObject(), "id"));
                }
                for (JsonElement module : user.has("homeModules") ? user.getAsJsonArray("homeModules") : new JsonArray()) {
                    if (!sent.contains(text(module.getAsJsonObject(), "id"))) {
                        modules.add(module);
                    }
                }
                user.add("homeModules", modules);
                return answer;
            }
            case "queryForecastPeriod": { // the organisation's forecast period: 0 month, 1 quarter
                JsonObject period = new JsonObject();
                period.addProperty("forecastPeriod", text(data.getAsJsonObject("organization"), "forecastPeriod"));
                JsonArray periods = new JsonArray();
                periods.add(period);
                answer.add("data", periods);
                return answer;
            }
            case "queryYeji": { // won opportunities closed in this period: the user's, or all (isgroup); against the quota
                double[] figures = figures("true".equals(param("isgroup")) ? null : user, param("period"));
                JsonObject achieved = new JsonObject();
                achieved.addProperty("currencyCode", text(data.getAsJsonObject("organization"), "currency"));
                achieved.addProperty("yeji", amount(figures[0]));
                achieved.addProperty("huikuan", amount(figures[1]));
                achieved.addProperty("yejimubiao", amount(figures[2]));
                achieved.addProperty("huikuanmubiao", amount(figures[3]));
                achieved.addProperty("yejicha", amount(figures[2] - figures[0]));
                achieved.addProperty("huikuancha", amount(figures[3] - figures[1]));
                JsonArray list = new JsonArray();
                list.add(achieved);
                answer.add("data", list);
                return answer;
            }
            case "queryMainContractPerform": { // the user's won amount against the quota, per month, season and year
                JsonObject periods = new JsonObject();
                periods.addProperty("refreshtime", now());
                for (String period : new String[]{"month", "season", "year"}) {
                    double[] figures = figures(user, period);
                    JsonObject performance = new JsonObject();
                    performance.addProperty("htjeStr", amount(figures[0]));
                    performance.addProperty("mubiaoStr", amount(figures[2]));
                    performance.addProperty("htje", (int) figures[0]);
                    performance.addProperty("mubiao", (int) figures[2]);
                    periods.add(period, performance);
                }
                JsonObject performance = new JsonObject();
                performance.addProperty("currencyCode", text(data.getAsJsonObject("organization"), "currency"));
                performance.add("json", new JsonArray());
                performance.getAsJsonArray("json").add(periods);
                answer.add("data", performance);
                return answer;
            }
            case "queryContractList": // the users ranked by won amount (or amount received) in the period
            case "queryMainReturnPerform": {
                int figure = call.equals("queryContractList") ? 0 : 1;
                List<JsonObject> ranked = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("users")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", text(element.getAsJsonObject(), "userName"));
                    row.addProperty("amount", figures(element.getAsJsonObject(), param("period"))[figure]);
                    ranked.add(row);
                }
                ranked.sort((a, b) -> Double.compare(b.get("amount").getAsDouble(), a.get("amount").getAsDouble()));
                JsonObject ranking = new JsonObject();
                JsonArray names = new JsonArray();
                JsonArray amounts = new JsonArray();
                for (JsonObject row : ranked) {
                    if (row.get("amount").getAsDouble() > 0) {
                        names.add(text(row, "name"));
                        amounts.add(amount(row.get("amount").getAsDouble()));
                    }
                    if (text(row, "name").equals(text(user, "userName"))) {
                        ranking.addProperty("myName", text(row, "name"));
                        ranking.addProperty("myData", amount(row.get("amount").getAsDouble()));
                        ranking.addProperty("myIndex", String.valueOf(ranked.indexOf(row) + 1));
                    }
                }
                ranking.add("xarray", names);
                ranking.add("yarray", amounts);
                JsonObject list = new JsonObject();
                list.addProperty("refreshTime", now());
                list.addProperty("currencyCode", text(data.getAsJsonObject("organization"), "currency"));
                list.add("data", ranking);
                answer.add("data", list);
                return answer;
            }
            case "queryMainNearOpp": // the user's open opportunities closing within 30 days
            case "queryMainUnfinishOpp": { // the user's open opportunities past their close date
                LocalDate today = LocalDate.now();
                JsonArray chances = new JsonArray();
                for (JsonObject opportunity : opportunities(text(user, "userId"))) {
                    LocalDate closed = LocalDate.parse(text(opportunity, "closedate"));
                    boolean near = !closed.isBefore(today) && closed.isBefore(today.plusDays(30));
                    if (!text(opportunity, "stage").startsWith("Closed")
                            && (call.equals("queryMainNearOpp") ? near : closed.isBefore(today))) {
                        JsonObject chance = new JsonObject();
                        for (String field : new String[]{"id", "name", "amount", "closedate"}) {
                            chance.addProperty(field, text(opportunity, field));
                        }
                        chances.add(chance);
                    }
                }
                JsonObject list = new JsonObject();
                list.add("data", chances);
                list.addProperty("refreshTime", now());
                answer.add("data", list);
                return answer;
            }
            case "querySalesReport": { // the briefing of each period: the user's new records and opportunities
                JsonObject periods = new JsonObject();
                periods.addProperty("refreshtime", now());
                for (String period : new String[]{"thisweek", "lastweek", "thismonth", "lastmonth"}) {
                    JsonObject brief = new JsonObject();
                    for (String object : new String[]{"lead", "account", "opportunity"}) {
                        brief.addProperty(object + "_label", text(tabBy("objId", object), "label"));
                        brief.addProperty(object + "_new_num", String.valueOf(briefed(object + "_new", period).size()));
                    }
                    List<JsonObject> won = briefed("contract", period);
                    brief.addProperty("contract_num", String.valueOf(won.size()));
                    brief.addProperty("htje", amount(won.stream().mapToDouble(o -> o.get("amount").getAsDouble()).sum()));
                    brief.addProperty("hkje", amount(won.stream().mapToDouble(o -> o.has("received") ? o.get("received").getAsDouble() : 0).sum()));
                    for (String type : new String[]{"phone", "email", "qdbf"}) {
                        brief.addProperty("event_" + type + "_num", String.valueOf(briefed("event_" + type, period).size()));
                    }
                    brief.addProperty("opportunity_total_num", String.valueOf(briefed("opportunity_total", period).size()));
                    brief.addProperty("opportunity_ying_num", String.valueOf(won.size()));
                    brief.addProperty("opportunity_diu_num", String.valueOf(briefed("opportunity_diu", period).size()));
                    periods.add(period, brief);
                }
                JsonObject report = new JsonObject();
                report.addProperty("currencyCode", text(data.getAsJsonObject("organization"), "currency"));
                report.add("json", new JsonArray());
                report.getAsJsonArray("json").add(periods);
                answer.add("data", report);
                return answer;
            }
            case "queryBriefList": { // the records behind one briefing figure, as a table of the object's list fields
                List<JsonObject> rows = briefed(param("briefType"), param("period"));
                if (param("briefType").startsWith("event_")) { // TouChuanEventActivity: the follow-up events
                    JsonArray events = new JsonArray();
                    for (JsonObject event : rows) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(event, "id"));
                        row.addProperty("name", text(event, "subject"));
                        row.addProperty("createdate", text(event, "begintime"));
                        row.addProperty("location", text(event, "location"));
                        events.add(row);
                    }
                    JsonObject list = new JsonObject();
                    list.add("data", events);
                    answer.add("data", list);
                    return answer;
                }
                String object = param("briefType").startsWith("lead") ? "lead" : param("briefType").startsWith("account") ? "account" : "opportunity";
                JsonArray fields = new JsonArray();
                for (JsonElement element : data.getAsJsonObject("objectSetup").getAsJsonObject(object).getAsJsonArray("fields")) {
                    JsonObject field = new JsonObject();
                    field.addProperty("labelName", text(element.getAsJsonObject(), "label"));
                    field.addProperty("schemefieldName", text(element.getAsJsonObject(), "name"));
                    field.addProperty("schemefieldType", text(element.getAsJsonObject(), "type"));
                    fields.add(field);
                }
                int size = number(param("pageSize"), 100);
                int page = number(param("pageNUM"), 1);
                JsonArray shown = new JsonArray();
                for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
                    JsonObject row = new JsonObject();
                    for (String field : rows.get(i).keySet()) {
                        row.addProperty(field, text(rows.get(i), field));
                    }
                    shown.add(row);
                }
                JsonObject list = new JsonObject();
                list.addProperty("title", text(tabBy("objId", object), "label"));
                list.addProperty("page", page);
                list.addProperty("totalpage", Math.max(1, (rows.size() + size - 1) / size));
                list.add("fieldList", fields);
                list.add("data", shown);
                answer.add("data", list);
                return answer;
            }
            case "api/home/getBulletin": { // the organisation's announcements, newest first; groupType filters them
                JsonArray groups = new JsonArray();
                JsonArray shown = new JsonArray();
                for (JsonElement element : data.getAsJsonObject("organization").getAsJsonArray("bulletins")) {
                    JsonObject bulletin = element.getAsJsonObject().deepCopy();
                    JsonObject group = new JsonObject();
                    group.addProperty("key", text(bulletin, "groupType"));
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    if (param("groupType").isEmpty() || param("groupType").equals(text(bulletin, "groupType"))) {
                        bulletin.addProperty("createdate", LocalDateTime.parse(text(bulletin, "createdate"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                                .atZone(ZoneId.of(text(user, "timeZone"))).toInstant().toEpochMilli());
                        shown.add(bulletin);
                    }
                }
                JsonObject bulletins = new JsonObject();
                bulletins.add("filterList", groups);
                bulletins.add("list", shown);
                answer.add("data", bulletins);
                return answer;
            }
            case "queryTodayActivity": { // types: the user's open tasks due later, overdue or due today, the events starting today
                LocalDate today = LocalDate.now();
                JsonObject lists = new JsonObject();
                for (String type : param("types").split(",")) {
                    boolean events = type.endsWith("_event");
                    JsonArray items = new JsonArray();
                    for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray(events ? "event" : "task")) {
                        JsonObject item = element.getAsJsonObject();
                        String due = events ? text(item, "begintime") : text(item, "expiredate");
                        int after = due.isEmpty() ? 0 : LocalDate.parse(due.substring(0, 10)).compareTo(today);
                        boolean listed = events || type.equals("unsolve_task") ? after == 0 : type.equals("future_task") ? after > 0 : after < 0;
                        if (listed && text(user, "userId").equals(text(item, "ownerId")) && !"Completed".equals(text(item, "status"))) {
                            JsonObject row = new JsonObject();
                            row.addProperty("id", text(item, "id"));
                            row.addProperty("subject", text(item, "subject"));
                            JsonObject related = record(text(item, "relatedId"));
                            row.addProperty("relateidccname", related == null ? "" : text(related, "name"));
                            row.addProperty("begintime", text(item, "begintime"));
                            row.addProperty("enddate", events ? text(item, "endtime") : due);
                            items.add(row);
                        }
                    }
                    lists.addProperty(type + "_totalCount", String.valueOf(items.size()));
                    JsonArray page = new JsonArray();
                    for (int i = 0; i < items.size() && i < number(param("pageSize"), 5); i++) {
                        page.add(items.get(i));
                    }
                    lists.add(type, page);
                }
                answer.add("data", lists);
                return answer;
            }
            case "queryMainDashbord": { // the sales funnel: the user's opportunities closing in the period, their amount per stage
                String period = param("period").isEmpty() ? "month" : param("period");
                StringBuilder layers = new StringBuilder(); // the app reads "{layer},{layer}," and drops the last comma
                for (JsonElement stage : data.getAsJsonObject("pickLists").getAsJsonObject("Opportunity").getAsJsonArray("stage")) {
                    List<JsonObject> staged = new ArrayList<>();
                    for (JsonObject opportunity : opportunities(text(user, "userId"))) {
                        if (stage.getAsString().equals(text(opportunity, "stage")) && closes(opportunity, period)) {
                            staged.add(opportunity);
                        }
                    }
                    if (!staged.isEmpty()) {
                        JsonObject layer = new JsonObject();
                        layer.addProperty("name", stage.getAsString());
                        layer.addProperty("y", amount(staged.stream().mapToDouble(o -> o.get("amount").getAsDouble()).sum()));
                        layers.append(layer).append(',');
                    }
                }
                JsonObject all = new JsonObject(); // the opportunities have one record type
                all.addProperty("id", "all");
                all.addProperty("name", "en".equals(text(user, "lang")) ? "All" : "全部");
                JsonObject funnel = new JsonObject();
                funnel.addProperty("refreshtime", now());
                funnel.add("recordtypelist", new JsonArray());
                funnel.getAsJsonArray("recordtypelist").add(all);
                funnel.addProperty(period + "_all", layers.toString());
                JsonObject dashboard = new JsonObject();
                dashboard.addProperty("currencyCode", text(data.getAsJsonObject("organization"), "currency"));
                dashboard.add("json", new JsonArray());
                dashboard.getAsJsonArray("json").add(funnel);
                answer.add("data", dashboard);
                return answer;
            }
            case "queryMainforcast": { // the user's forecast of the period: quota, won, won and committed, best case
                String period = "season".equals(param("period")) ? "season" : "month";
                double[] figures = figures(user, period);
                double commits = figures[0];
                double bests = figures[0];
                for (JsonObject opportunity : opportunities(text(user, "userId"))) {
                    if (!text(opportunity, "stage").startsWith("Closed") && closes(opportunity, period)) {
                        bests += opportunity.get("amount").getAsDouble();
                        commits += data.getAsJsonObject("organization").getAsJsonArray("forecastCommitStages")
                                .contains(opportunity.get("stage")) ? opportunity.get("amount").getAsDouble() : 0;
                    }
                }
                JsonObject forecast = new JsonObject();
                forecast.addProperty("quotas", Math.round(figures[2]));
                forecast.addProperty("closeds", figures[0]);
                forecast.addProperty("commits", commits);
                forecast.addProperty("bests", bests);
                forecast.addProperty("maxnum", Math.max(Math.round(figures[2]), bests));
                JsonObject periods = new JsonObject();
                periods.addProperty("refreshtime", now());
                periods.add(period, new JsonArray());
                periods.getAsJsonArray(period).add(forecast);
                JsonObject forecasts = new JsonObject();
                forecasts.addProperty("currencyCode", text(data.getAsJsonObject("organization"), "currency"));
                forecasts.add("json", new JsonArray());
                forecasts.getAsJsonArray("json").add(periods);
                answer.add("data", forecasts);
                return answer;
            }
            case "queryMainpageNews": { // the organisation's news, newest first
                JsonObject news = new JsonObject();
                news.add("data", data.getAsJsonObject("organization").getAsJsonArray("news"));
                answer.add("data", news);
                return answer;
            }
            default:
                return null;
        }
    }

    /**
     * The user's records behind a briefing figure in the period (thisweek, lastweek, thismonth, lastmonth):
     * lead_new, account_new, opportunity_new by creation date; contract, contract_amount, hkje (the opportunities
     * won), opportunity_total and opportunity_diu (lost) by close date.
     */
    private List<JsonObject> briefed(String type, String period) {
        LocalDate today = LocalDate.now();
        LocalDate from = period.endsWith("week") ? today.minusDays(today.getDayOfWeek().getValue() - 1) : today.withDayOfMonth(1);
        LocalDate to = period.endsWith("week") ? from.plusWeeks(1) : from.plusMonths(1);
        if (period.startsWith("last")) {
            to = from;
            from = period.endsWith("week") ? from.minusWeeks(1) : from.minusMonths(1);
        }
        String object = type.startsWith("lead") ? "lead" : type.startsWith("account") ? "account" : type.startsWith("event") ? "event" : "opportunity";
        String date = type.endsWith("_new") ? "createdate" : object.equals("event") ? "begintime" : "closedate";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray(object)) {
            JsonObject record = element.getAsJsonObject();
            String stage = text(record, "stage");
            boolean counted = type.endsWith("_new") || type.equals("opportunity_total") || type.equals("event_" + text(record, "type"))
                    || !object.equals("event") && stage.equals(type.equals("opportunity_diu") ? "Closed lost" : "Closed won");
            if (counted && !text(record, date).isEmpty() && text(user, "userId").equals(text(record, "ownerId"))) {
                LocalDate day = LocalDate.parse(text(record, date).substring(0, 10));
                if (!day.isBefore(from) && day.isBefore(to)) {
                    rows.add(record);
                }
            }
        }
        return rows;
    }

    /**
     * The won amount, the amount received and the two quotas of the period (month, season, year; a year's quota is
     * split evenly) of one user, or of everyone when the user is null: opportunities won with a close date in the period.
     */
    private double[] figures(JsonObject of, String period) {
        double[] figures = new double[4];
        int parts = "month".equals(period) ? 12 : "season".equals(period) ? 4 : 1;
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject quota = element.getAsJsonObject().getAsJsonObject("quota");
            if (quota != null && (of == null || element == of)) {
                figures[2] += quota.get("yeji").getAsDouble() / parts;
                figures[3] += quota.get("huikuan").getAsDouble() / parts;
            }
        }
        for (JsonObject opportunity : opportunities(of == null ? null : text(of, "userId"))) {
            if (closes(opportunity, period) && "Closed won".equals(text(opportunity, "stage"))) {
                figures[0] += opportunity.get("amount").getAsDouble();
                figures[1] += opportunity.has("received") ? opportunity.get("received").getAsDouble() : 0;
            }
        }
        return figures;
    }

    /** Whether the opportunity closes in this month, season (quarter) or year. */
    private static boolean closes(JsonObject opportunity, String period) {
        LocalDate closed = LocalDate.parse(text(opportunity, "closedate"));
        LocalDate today = LocalDate.now();
        return closed.getYear() == today.getYear() && ("month".equals(period) ? closed.getMonth() == today.getMonth()
                : !"season".equals(period) || (closed.getMonthValue() - 1) / 3 == (today.getMonthValue() - 1) / 3);
    }

    /** The opportunities with a close date: the owner's, or everyone's when the owner is null. */
    private List<JsonObject> opportunities(String ownerId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray("opportunity")) {
            JsonObject opportunity = element.getAsJsonObject();
            if (!text(opportunity, "closedate").isEmpty()
                    && (ownerId == null || ownerId.equals(text(opportunity, "ownerId")))) {
                rows.add(opportunity);
            }
        }
        return rows;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static String amount(double value) {
        return BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private JsonArray quickCreate() {
        return user.has("quickCreate") ? user.getAsJsonArray("quickCreate") : new JsonArray();
    }

    /** Whether the user's profile grants the operation (add, query, edit, delete) on the object. */
    private boolean allowed(String object, String operation) {
        JsonObject profile = data.getAsJsonObject("profiles").getAsJsonObject(text(user, "profileId"));
        for (String name : profile == null ? Set.<String>of() : profile.keySet()) {
            if (name.equalsIgnoreCase(object)) {
                return profile.getAsJsonArray(name).contains(new JsonPrimitive(operation));
            }
        }
        return false;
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

    private static int number(String text, int otherwise) {
        return text.matches("\\d+") ? Integer.parseInt(text) : otherwise;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("returnCode", "1");
        answer.addProperty("returnInfo", "");
        return answer;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
