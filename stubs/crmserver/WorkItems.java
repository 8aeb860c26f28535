/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the queries of rows by condition
 * (cquery), the approvals' further steps, the calendar's and the task list's further calls, the
 * meeting appointments, the user's profile and mobile number. Written from the app's calls and the
 * beans that read the answers; everything is computed from data.json and the request, and the writes
 * change the state in memory.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WorkItems {

    private static final Pattern TOKEN = Pattern.compile("\\s*(\\(|\\)|'(?:[^']|'')*'|!=|=|[\\w.]+)");

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    WorkItems(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
    }

    JsonObject answer(String call) {
        JsonObject answer = ok();
        switch (call) {
            case "cquery": { // the rows of objectApiName (ccuser: the users) where expressions hold, with fields, one page
                JsonArray rows = new JsonArray();
                List<String> tokens = new ArrayList<>();
                Matcher matcher = TOKEN.matcher(param("expressions"));
                while (matcher.find()) {
                    tokens.add(matcher.group(1));
                }
                for (JsonObject row : rows(param("objectApiName"))) {
                    int[] at = {0};
                    if (tokens.isEmpty() || holds(tokens, at, row)) {
                        rows.add(fields(row));
                    }
                }
                int size = param("pageSize").isEmpty() ? Math.max(rows.size(), 1) : Integer.parseInt(param("pageSize"));
                int page = param("pageNUM").isEmpty() ? 1 : Integer.parseInt(param("pageNUM"));
                JsonArray shown = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                    shown.add(rows.get(i));
                }
                answer.add("data", shown);
                return answer;
            }
            default:
                return error(call);
        }
    }

    /** The rows of an object by its api name: the users (ccuser) with the names the app reads, else its records. */
    private List<JsonObject> rows(String api) {
        List<JsonObject> rows = new ArrayList<>();
        if ("ccuser".equalsIgnoreCase(api)) {
            for (JsonElement element : data.getAsJsonArray("users")) {
                JsonObject person = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String field : new String[]{"userId", "userName", "email", "phone", "department", "imUserId", "isusing"}) {
                    row.addProperty(field, text(person, field));
                }
                row.addProperty("id", text(person, "userId"));
                row.addProperty("name", text(person, "userName"));
                row.addProperty("mobile", text(person, "mobilePhone"));
                row.addProperty("title", text(person, "roleName"));
                rows.add(row);
            }
            return rows;
        }
        JsonObject tab = tabBy("apiName", api);
        JsonObject records = data.getAsJsonObject("records");
        if (tab != null && records.has(text(tab, "objId"))) {
            records.getAsJsonArray(text(tab, "objId")).forEach(element -> rows.add(element.getAsJsonObject()));
        }
        return rows;
    }

    /** The asked fields of a row (all when none are asked), with its id, as text. */
    private JsonObject fields(JsonObject row) {
        JsonObject shown = new JsonObject();
        shown.addProperty("id", text(row, "id"));
        for (String field : param("fields").isEmpty() ? row.keySet() : List.of(param("fields").split("\\s*,\\s*"))) {
            shown.addProperty(field, text(row, field));
        }
        return shown;
    }

    /** Whether the condition from tokens[at] on holds for the row: comparisons (=, !=) joined by and, or, in brackets. */
    private boolean holds(List<String> tokens, int[] at, JsonObject row) {
        boolean any = false;
        do {
            boolean all = true;
            do {
                all &= comparison(tokens, at, row);
            } while (next(tokens, at, "and"));
            any |= all;
        } while (next(tokens, at, "or"));
        return any;
    }

    private boolean comparison(List<String> tokens, int[] at, JsonObject row) {
        if (next(tokens, at, "(")) {
            boolean inner = holds(tokens, at, row);
            next(tokens, at, ")");
            return inner;
        }
        String field = tokens.get(at[0]++);
        boolean equal = "=".equals(tokens.get(at[0]++));
        String literal = tokens.get(at[0]++);
        String value = literal.startsWith("'") ? literal.substring(1, literal.length() - 1).replace("''", "'") : literal;
        return equal == value.equals(text(row, field));
    }

    private static boolean next(List<String> tokens, int[] at, String token) {
        if (at[0] < tokens.size() && tokens.get(at[0]).equalsIgnoreCase(token)) {
            at[0]++;
            return true;
        }
        return false;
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
        answer.addProperty("returnInfo", "No such record or request: " + what);
        return answer;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
