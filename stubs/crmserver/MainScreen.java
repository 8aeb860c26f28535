/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the main screen's calls. The Events
 * tab and the home pages' event lists (queryEvents, read by NowFragment, BeforeFragment,
 * EventListActivity.FurtureFragment and the home fragments into NewEventEntity/MyEvent.EventBean), the
 * message centre's read mark and bell count (MenuRightFragment, MainUIActivity; BeauTongzhi) and the
 * bottom buttons' save (PageSettingActivity, MoreAppHuoBanActivity). Everything is computed from
 * data.json's records, notifications and users and the request; the calls change them in memory.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MainScreen {

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    MainScreen(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
    }

    /** The answer to one of the main screen's calls; null when the call is none of them. */
    JsonObject answer(String call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("returnCode", "1");
        answer.addProperty("returnInfo", "");
        switch (call) {
            case "queryEvents":
                answer.add("data", events());
                return answer;
            case "deleteReadMessage": // the user's notification id is read; the answer is the centre's latest ten
                for (JsonObject note : notifications(false)) {
                    if (param("id").equals(text(note, "id"))) {
                        note.addProperty("status", "1");
                    }
                }
                List<JsonObject> latest = notifications(false);
                JsonArray notes = new JsonArray();
                latest.subList(0, Math.min(10, latest.size())).forEach(notes::add);
                answer.add("data", notes);
                return answer;
            case "delMessageForCenter": // the bell's count: the user's unread notifications
                JsonArray unread = new JsonArray();
                notifications(true).forEach(unread::add);
                answer.add("data", unread);
                return answer;
            case "manageTabEditSave": // data: the edited entries; by sortorder, the first four are the bottom buttons
                List<JsonObject> entries = new ArrayList<>();
                JsonParser.parseString(param("data")).getAsJsonArray().forEach(entry -> entries.add(entry.getAsJsonObject()));
                entries.sort(Comparator.comparingInt(entry -> Integer.parseInt(text(entry, "sortorder"))));
                JsonArray bottom = new JsonArray();
                JsonArray top = new JsonArray();
                entries.forEach(entry -> (bottom.size() < 4 ? bottom : top).add(text(entry, "id")));
                user.add("bottomButtons", bottom);
                user.add("topList", top);
                return answer;
            default:
                return null;
        }
    }

    /**
     * The events of the timeline (today, before: the days before it, latest first, future: the days
     * after it) that the user owns (isrelated "true") or all of them, as page pageNum of pageSize.
     */
    private JsonArray events() {
        String today = LocalDate.now().toString();
        String timeline = param("timeline");
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray("event")) {
            JsonObject event = element.getAsJsonObject();
            String begin = text(event, "begintime");
            int day = begin.substring(0, Math.min(10, begin.length())).compareTo(today);
            if ((!"true".equals(param("isrelated")) || text(user, "userId").equals(text(event, "ownerId")))
                    && ("before".equals(timeline) ? day < 0 : "future".equals(timeline) ? day > 0 : day == 0)) {
                events.add(event);
            }
        }
        Comparator<JsonObject> byBegin = Comparator.comparing(event -> text(event, "begintime"));
        events.sort("before".equals(timeline) ? byBegin.reversed() : byBegin);
        int size = Integer.parseInt(param("pageSize").isEmpty() ? "10" : param("pageSize"));
        int from = (Integer.parseInt(param("pageNum").isEmpty() ? "1" : param("pageNum")) - 1) * size;
        JsonArray rows = new JsonArray();
        for (JsonObject event : events.subList(Math.min(from, events.size()), Math.min(from + size, events.size()))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "subject", "begintime", "endtime", "type", "remark"}) {
                row.addProperty(field, text(event, field));
            }
            row.addProperty("relateidccname", name(text(event, "relatedId")));
            rows.add(row);
        }
        return rows;
    }

    /** The user's notifications (unread ones only, or all), latest first. */
    private List<JsonObject> notifications(boolean unreadOnly) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("notifications")) {
            JsonObject note = element.getAsJsonObject();
            if (text(user, "userId").equals(text(note, "userid")) && (!unreadOnly || "0".equals(text(note, "status")))) {
                own.add(note);
            }
        }
        own.sort(Comparator.comparing((JsonObject note) -> text(note, "createdate")).reversed());
        return own;
    }

    /** The name (or subject) of the record with the id, found through its prefix's tab; "" if none. */
    private String name(String id) {
        for (JsonElement tab : data.getAsJsonArray("tabs")) {
            if (id.length() < 3 || !id.substring(0, 3).equals(text(tab.getAsJsonObject(), "prefix"))) {
                continue;
            }
            JsonArray rows = data.getAsJsonObject("records").getAsJsonArray(text(tab.getAsJsonObject(), "objId"));
            for (JsonElement row : rows == null ? new JsonArray() : rows) {
                if (id.equals(text(row.getAsJsonObject(), "id"))) {
                    JsonObject record = row.getAsJsonObject();
                    return record.has("name") ? text(record, "name") : text(record, "subject");
                }
            }
        }
        return "";
    }

    private String param(String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
