/*
 * Stand-in for the app's CRM server, which can't be had. Written from the app's own calls (the
 * Retrofit interfaces in com.fenvanix.mobile.http and the serviceName calls posted to
 * mobileInterface.action) and the beans that read the answers. It listens on loopback; its state
 * (one organisation, its users, tabs, apps and records) is loaded from stubs/crmserver/data.json
 * at start and kept in memory, and every answer is computed from that state and the request.
 * Start: java crmserver.CrmServer [port] [data file]   (port 0 takes a free port; the port is printed)
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CrmServer {

    /** The fields of the app's UserModel that a login answer carries in userInfo. */
    private static final String[] USER_INFO_FIELDS = {"userId", "userName", "loginName", "email", "phone",
            "mobilePhone", "roleName", "profileId", "profileName", "department", "lang", "timeZone", "countryCode",
            "version", "userLicenceType", "appMainPage", "showColleague", "isBindMobile", "isdisablum",
            "isUsingGotpFlag", "isBoundMfa", "passwordExpire"};

    /** The calls answered for a signed-in user. */
    private static final Set<String> SESSION_CALLS = Set.of("getChatterSetup", "api/easemobim/getImUser",
            "api/easemobim/getGroupSwitch", "api/easemobim/getApprolPendingSizeAndCalendarSize",
            "api/companyProfile/getGenerationFlag", "api/file/queryLimit", "queryBottomButton", "queryBottomBtnMore",
            "getAppAndTabList", "queryAppMainPage", "getIsEnableWaterMark", "isEnableH5NewAndEdit", "queryOfflineObj",
            "pageQuery", "queryMessageForCenter", "getPermission", "getObjectPermissionByPrefix", "getPickListValue",
            "getScanMenuName", "getHomePageShortcuts", "queryMainPageComponent", "api/easemobim/getGroupAndChatIstop",
            "api/unimp/getWgtFileList", "getApprovalPendingSize");

    private static HttpServer server;
    private static ExecutorService executor;

    private final JsonObject data;
    private final JsonObject org;
    /** binding → userId and accessToken → userId of the sessions handed out by the logins. */
    private final Map<String, String> bindings = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** The login codes sent by sendMessageForLogin (mobile → code) and the fresh tokens (token → userId). */
    private final Map<String, String> loginCodes = new HashMap<>();
    private final Map<String, String> freshTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private CrmServer(JsonObject data) {
        this.data = data;
        this.org = data.getAsJsonObject("organization");
    }

    public static int start(int port) throws IOException {
        return start(port, System.getProperty("crmserver.data", "stubs/crmserver/data.json"));
    }

    public static synchronized int start(int port, String dataFile) throws IOException {
        stop();
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        CrmServer state = new CrmServer(JsonParser.parseString(text).getAsJsonObject());
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", exchange -> state.handle(exchange));
        executor = Executors.newFixedThreadPool(4);
        s.setExecutor(executor);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int bound = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println("CrmServer listening on http://127.0.0.1:" + bound);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                answer = answer(request);
            }
        } catch (RuntimeException e) {
            System.err.println("CrmServer: " + exchange.getRequestURI() + " failed: " + e);
            answer = error("500", String.valueOf(e));
        }
        if (answer == null) { // a picture the data doesn't hold
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(Request request) {
        String call = request.path.endsWith("mobileInterface.action") ? request.param("serviceName") : request.path;
        switch (call) {
            case "api/srcLogin/getPwdEncryptState":
                JsonObject state = ok();
                boolean encrypt = setting("pwdEncrypt").getAsBoolean();
                state.addProperty("result", encrypt);
                state.addProperty("data", encrypt);
                return state;
            case "clogin":
                return clogin(request);
            case "api/app/login":
                return appLogin(request);
            case "showChatterImage": // the picture of a user or group; the data holds none
                return null;
            case "api/mobileNoBinding/sendMessageForLogin":
                return sendMessageForLogin(request);
            default:
                break;
        }
        if (!SESSION_CALLS.contains(call)) {
            System.err.println("CrmServer: unknown call " + request.method + " " + request.path
                    + (call.equals(request.path) ? "" : " serviceName=" + call));
            return error("404", message(request, null, "unknownCall") + ": " + (call.isEmpty() ? request.path : call));
        }
        JsonObject user = sessionUser(request);
        if (user == null) {
            return error("-2", message(request, null, "sessionInvalid"));
        }
        String userId = user.get("userId").getAsString();
        JsonObject answer = ok();
        switch (call) {
            case "getChatterSetup":
                JsonObject chatter = new JsonObject();
                chatter.addProperty("chattersetup", setting("chatterSetup").getAsString());
                answer.add("data", chatter);
                return answer;
            case "api/easemobim/getImUser":
                JsonObject im = new JsonObject();
                im.addProperty("imUserId", text(user, "imUserId"));
                im.addProperty("imUserPwd", text(user, "imUserPwd"));
                answer.add("data", im);
                return answer;
            case "api/easemobim/getGroupSwitch":
                answer.addProperty("data", setting("imGroupSwitch").getAsString());
                return answer;
            case "api/easemobim/getApprolPendingSizeAndCalendarSize":
                JsonObject sizes = new JsonObject();
                sizes.addProperty("approlPendingSize", String.valueOf(pendingApprovals(userId)));
                sizes.addProperty("calendarSize", String.valueOf(eventsToday(userId)));
                answer.add("data", sizes);
                return answer;
            case "api/companyProfile/getGenerationFlag":
                JsonObject flag = new JsonObject();
                flag.addProperty("generationFlag", setting("generationFlag").getAsString());
                JsonObject generation = new JsonObject();
                generation.addProperty("result", true);
                generation.add("data", flag);
                answer.add("data", generation);
                return answer;
            case "api/file/queryLimit":
                JsonElement limit = org.getAsJsonObject("uploadLimits").get(request.param("type"));
                if (limit == null) {
                    return error("0", message(request, user, "unknownLimitType"));
                }
                answer.add("data", limit);
                return answer;
            case "queryBottomButton":
                JsonObject bottom = new JsonObject();
                bottom.add("buttonList", buttons(user, "bottomButtons"));
                answer.add("data", bottom);
                return answer;
            case "queryBottomBtnMore":
                answer.add("data", moreButtons(user));
                return answer;
            case "getAppAndTabList":
                answer.add("data", appsAndTabs(user));
                return answer;
            case "queryAppMainPage":
                JsonObject page = new JsonObject();
                page.addProperty("mainPageType", text(user, "appMainPage"));
                JsonArray pages = new JsonArray();
                pages.add(page);
                answer.add("data", pages);
                return answer;
            case "getIsEnableWaterMark":
                JsonObject waterMark = setting("waterMark").getAsJsonObject().deepCopy();
                waterMark.addProperty("programVersionNum", org.get("programVersionNum").getAsString());
                answer.add("data", waterMark);
                return answer;
            case "isEnableH5NewAndEdit":
                answer.addProperty("isEnableH5NewAndEdit", setting("isEnableH5NewAndEdit").getAsString());
                return answer;
            case "pageQuery":
                answer.add("data", pageQuery(request));
                return answer;
            case "queryMessageForCenter":
                answer.add("data", notifications(request, userId));
                return answer;
            case "getPermission":
                JsonObject permission = new JsonObject();
                permission.addProperty("permission", String.valueOf(allowed(user, request.param("objectApiName"),
                        request.param("operationType"))));
                answer.add("data", permission);
                return answer;
            case "getObjectPermissionByPrefix":
                JsonObject byPrefix = new JsonObject();
                JsonObject prefixTab = tabBy("prefix", request.param("prefix"));
                for (String operation : new String[]{"query", "add", "edit", "delete"}) {
                    byPrefix.addProperty(operation, prefixTab != null && allowed(user, text(prefixTab, "apiName"), operation));
                }
                answer.add("data", byPrefix);
                return answer;
            case "getPickListValue":
                answer.add("data", pickList(request));
                return answer;
            case "getScanMenuName":
                JsonArray names = new JsonArray();
                for (String prefix : request.param("recordIds").split(",")) {
                    JsonObject named = tabBy("prefix", prefix.trim());
                    if (named != null) {
                        JsonObject name = new JsonObject();
                        name.addProperty("recordid", prefix.trim());
                        name.addProperty("tabname", text(named, "label"));
                        name.addProperty("label", text(named, "label"));
                        name.addProperty("apiName", text(named, "apiName"));
                        names.add(name);
                    }
                }
                answer.add("data", names);
                return answer;
            case "getApprovalPendingSize":
                JsonObject pending = new JsonObject();
                pending.addProperty("aprvpendingsize", String.valueOf(pendingApprovals(userId)));
                answer.add("data", pending);
                return answer;
            case "getHomePageShortcuts":
                JsonArray shortcuts = buttons(user, "homeShortcuts");
                for (JsonElement shortcut : shortcuts) {
                    shortcut.getAsJsonObject().addProperty("tab_style", text(shortcut.getAsJsonObject(), "table_style"));
                    shortcut.getAsJsonObject().addProperty("isshow", "true");
                }
                answer.add("data", shortcuts);
                return answer;
            case "queryMainPageComponent":
                answer.add("data", user.has("homeModules") ? user.get("homeModules") : new JsonArray());
                return answer;
            case "api/easemobim/getGroupAndChatIstop":
                answer.add("data", user.has("pinnedChats") ? user.get("pinnedChats") : new JsonArray());
                return answer;
            case "api/unimp/getWgtFileList":
                answer.add("data", org.get("wgtFiles"));
                return answer;
            default: // queryOfflineObj
                answer.add("data", offlineObjects());
                return answer;
        }
    }

    /** The rows of an object (ccuser: the users) that match the expressions (field = 'value' joined by and), one page. */
    private JsonArray pageQuery(Request request) {
        String object = request.param("objectApiName");
        JsonArray rows = new JsonArray();
        if ("ccuser".equalsIgnoreCase(object)) {
            for (JsonElement element : data.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String field : new String[]{"userId", "userName", "email", "phone", "department", "imUserId", "isusing"}) {
                    row.addProperty(field, text(user, field));
                }
                row.addProperty("id", text(user, "userId"));
                row.addProperty("name", text(user, "userName"));
                row.addProperty("mobile", text(user, "mobilePhone"));
                row.addProperty("title", text(user, "roleName"));
                rows.add(row);
            }
        } else {
            JsonObject tab = tabBy("apiName", object);
            if (tab != null && data.getAsJsonObject("records").has(text(tab, "objId"))) {
                rows = data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
            }
        }
        Matcher condition = Pattern.compile("(\\w+)\\s*=\\s*'([^']*)'").matcher(request.param("expressions"));
        Map<String, String> wanted = new HashMap<>();
        while (condition.find()) {
            wanted.put(condition.group(1), condition.group(2));
        }
        JsonArray matching = new JsonArray();
        for (JsonElement row : rows) {
            boolean matches = true;
            for (Map.Entry<String, String> entry : wanted.entrySet()) {
                matches &= entry.getValue().equals(text(row.getAsJsonObject(), entry.getKey()));
            }
            if (matches) {
                matching.add(row);
            }
        }
        int size = request.param("pageSize").isEmpty() ? matching.size() : Integer.parseInt(request.param("pageSize"));
        int page = request.param("pageNUM").isEmpty() ? 1 : Integer.parseInt(request.param("pageNUM"));
        return slice(matching, (page - 1) * size, size);
    }

    /** The user's notifications, newest first: theLatestTen, a page of ten (other), else the unread ones (status 0). */
    private JsonArray notifications(Request request, String userId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("notifications")) {
            JsonObject note = element.getAsJsonObject();
            if (userId.equals(text(note, "userid")) && (!request.param("type").isEmpty() || "0".equals(text(note, "status")))) {
                own.add(note);
            }
        }
        own.sort((a, b) -> text(b, "createdate").compareTo(text(a, "createdate")));
        JsonArray notes = new JsonArray();
        own.forEach(notes::add);
        if ("theLatestTen".equals(request.param("type"))) {
            return slice(notes, 0, 10);
        }
        if ("other".equals(request.param("type"))) {
            int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
            return slice(notes, (page - 1) * 10, 10);
        }
        return notes;
    }

    private static JsonArray slice(JsonArray rows, int from, int size) {
        JsonArray part = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
            part.add(rows.get(i));
        }
        return part;
    }

    /** Whether the user's profile grants the operation (add, query, edit, delete) on the object. */
    private boolean allowed(JsonObject user, String object, String operation) {
        JsonObject profile = data.getAsJsonObject("profiles").getAsJsonObject(text(user, "profileId"));
        for (String name : profile == null ? Set.<String>of() : profile.keySet()) {
            if (name.equalsIgnoreCase(object)) {
                return profile.getAsJsonArray(name).contains(new JsonPrimitive(operation));
            }
        }
        return false;
    }

    /** The values of a pick list; data is {objectApiName:..., fieldApi:...}. */
    private JsonArray pickList(Request request) {
        JsonObject field = JsonParser.parseString(request.param("data")).getAsJsonObject();
        JsonObject lists = data.getAsJsonObject("pickLists").getAsJsonObject(text(field, "objectApiName"));
        JsonArray values = new JsonArray();
        if (lists != null && lists.has(text(field, "fieldApi"))) {
            for (JsonElement value : lists.getAsJsonArray(text(field, "fieldApi"))) {
                JsonObject item = new JsonObject();
                item.addProperty("label", value.getAsString());
                item.addProperty("value", value.getAsString());
                item.addProperty("codekey", value.getAsString());
                item.addProperty("codevalue", value.getAsString());
                values.add(item);
            }
        }
        return values;
    }

    private JsonObject tabBy(String field, String value) {
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            if (value.equalsIgnoreCase(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The login of a private deployment: serviceName clogin, password as MD5 hex when isMD5 is set. */
    private JsonObject clogin(Request request) {
        JsonObject user = findUser("loginName", request.param("userName"));
        boolean md5 = "true".equals(request.param("isMD5"));
        JsonObject refused = refusal(request, user,
                user != null && passwordMatches(user, request.param("password"), md5), "wrongPassword");
        if (refused != null) {
            return refused;
        }
        JsonObject answer = ok();
        answer.addProperty("supportApp", org.get("supportApp").getAsString());
        addLoginInfo(answer, request, user);
        System.out.println("CrmServer: clogin " + text(user, "loginName"));
        return answer;
    }

    /** api/app/login: user name and password, mobilePasswordLogin or mobileVerificationCodeLogin. */
    private JsonObject appLogin(Request request) {
        String service = request.param("serviceName");
        JsonObject user;
        boolean accepted;
        String failure = "wrongPassword";
        if (service.isEmpty()) {
            user = findUser("loginName", request.param("username"));
            accepted = user != null && passwordMatches(user, request.param("password"), false);
        } else if ("mobilePasswordLogin".equals(service)) {
            user = findUser("mobilePhone", request.param("mobile"));
            accepted = user != null && passwordMatches(user, request.param("password"), false);
        } else if ("mobileVerificationCodeLogin".equals(service)) {
            String mobile = request.param("mobile");
            String code = request.param("verificationCode");
            String fresh = request.param("freshToken");
            user = findUser("mobilePhone", mobile);
            accepted = user != null && (!code.isEmpty() && code.equals(loginCodes.get(mobile))
                    || !fresh.isEmpty() && text(user, "userId").equals(freshTokens.get(fresh)));
            failure = "wrongCode";
            if (accepted) {
                loginCodes.remove(mobile);
                freshTokens.remove(fresh);
            }
        } else {
            System.err.println("CrmServer: unknown call api/app/login " + service);
            return error("404", message(request, null, "unknownCall") + ": " + service);
        }
        JsonObject refused = refusal(request, user, accepted, failure);
        if (refused != null) {
            return refused;
        }
        JsonObject info = new JsonObject();
        addLoginInfo(info, request, user);
        info.addProperty("domainURL", request.base);
        String fresh = newId();
        freshTokens.put(fresh, text(user, "userId"));
        info.addProperty("freshToken", fresh);
        JsonObject answer = ok();
        answer.addProperty("flag", "SUCCESS");
        answer.addProperty("supportApp", org.get("supportApp").getAsString());
        answer.add("data", info);
        System.out.println("CrmServer: " + (service.isEmpty() ? "api/app/login" : service) + " " + text(user, "loginName"));
        return answer;
    }

    /** Null when the login may go on, else the answer that refuses it. */
    private JsonObject refusal(Request request, JsonObject user, boolean accepted, String failure) {
        String key = null;
        if (!accepted) {
            key = failure;
        } else if (!org.get("supportApp").getAsString().contains(request.param("loginSource"))) {
            key = "appNotSupported";
        }
        if (key == null) {
            return null;
        }
        JsonObject refused = error("0", message(request, user, key));
        refused.addProperty("supportApp", org.get("supportApp").getAsString());
        return refused;
    }

    /** A new session: binding, token, the addresses (all this server) and the user. */
    private void addLoginInfo(JsonObject answer, Request request, JsonObject user) {
        String binding = newId();
        String token = newId();
        bindings.put(binding, text(user, "userId"));
        tokens.put(token, text(user, "userId"));
        answer.addProperty("binding", binding);
        answer.addProperty("token", token);
        answer.addProperty("gatewayURL", request.base);
        answer.addProperty("gatewayPartnerAddress", request.base);
        answer.addProperty("globalGatewayAddress", request.base);
        answer.addProperty("lightningWebUrl", request.base);
        JsonObject info = new JsonObject();
        for (String field : USER_INFO_FIELDS) {
            if (user.has(field)) {
                info.add(field, user.get(field));
            }
        }
        info.addProperty("orgId", org.get("id").getAsString());
        info.addProperty("orgName", org.get("name").getAsString());
        answer.add("userInfo", info);
    }

    /** Sends (here: prints) a login code to the mobile of a user. */
    private JsonObject sendMessageForLogin(Request request) {
        String mobile = request.param("mobile");
        JsonObject user = findUser("mobilePhone", mobile);
        if (user == null || user.has("countryCode") && !request.param("countryCode").isEmpty()
                && !text(user, "countryCode").equals(request.param("countryCode"))) {
            return error("0", message(request, null, "mobileUnknown"));
        }
        String code = String.format("%06d", random.nextInt(1000000));
        loginCodes.put(mobile, code);
        System.out.println("CrmServer: login code for " + mobile + ": " + code);
        JsonObject sent = new JsonObject();
        sent.addProperty("result", "true");
        sent.addProperty("returnInfo", message(request, user, "codeSent"));
        JsonObject answer = ok();
        answer.add("data", sent);
        return answer;
    }

    private JsonObject sessionUser(Request request) {
        String[] keys = {request.header("binding"), request.param("binding")};
        for (String key : keys) {
            if (bindings.containsKey(key)) {
                return findUser("userId", bindings.get(key));
            }
        }
        String[] accessTokens = {request.header("accessToken"), request.param("accessToken")};
        for (String key : accessTokens) {
            if (tokens.containsKey(key)) {
                return findUser("userId", tokens.get(key));
            }
        }
        return null;
    }

    private JsonObject findUser(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (value.equalsIgnoreCase(text(user, field))) {
                return user;
            }
        }
        return null;
    }

    private static boolean passwordMatches(JsonObject user, String given, boolean md5) {
        String password = text(user, "password");
        return md5 ? md5Hex(password).equalsIgnoreCase(given) : password.equals(given);
    }

    private int pendingApprovals(String userId) {
        int count = 0;
        for (JsonElement element : data.getAsJsonArray("approvals")) {
            JsonObject approval = element.getAsJsonObject();
            if (userId.equals(text(approval, "approverId")) && "Pending".equals(text(approval, "status"))) {
                count++;
            }
        }
        return count;
    }

    private int eventsToday(String userId) {
        String today = LocalDate.now().toString();
        int count = 0;
        for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray("event")) {
            JsonObject event = element.getAsJsonObject();
            if (userId.equals(text(event, "ownerId")) && text(event, "begintime").startsWith(today)) {
                count++;
            }
        }
        return count;
    }

    /** The user's entries of a list of function or tab ids (bottomButtons, topList) as the app's tab beans. */
    private JsonArray buttons(JsonObject user, String list) {
        JsonArray buttons = new JsonArray();
        if (user.has(list)) {
            for (JsonElement id : user.getAsJsonArray(list)) {
                JsonObject entry = entry(id.getAsString());
                if (entry != null) {
                    buttons.add(entry);
                }
            }
        }
        return buttons;
    }

    /** A function (zentario_mobile_xxx) or an object tab in the shape of the "more" list's entries. */
    private JsonObject entry(String id) {
        for (JsonElement element : data.getAsJsonArray("functions")) {
            JsonObject function = element.getAsJsonObject();
            if (id.equals(text(function, "id"))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", id);
                entry.addProperty("obj_id", id);
                entry.addProperty("tab_name", text(function, "name"));
                entry.addProperty("name", text(function, "name"));
                entry.addProperty("url", "");
                entry.addProperty("mobileurl", "");
                return entry;
            }
        }
        JsonObject tab = tab(id);
        if (tab == null) {
            return null;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("obj_id", text(tab, "objId"));
        entry.addProperty("tab_name", text(tab, "label"));
        entry.addProperty("name", text(tab, "label"));
        entry.addProperty("prefix", text(tab, "prefix"));
        entry.addProperty("table_style", text(tab, "tabStyle"));
        entry.addProperty("url", text(tab, "url"));
        entry.addProperty("mobileurl", "");
        return entry;
    }

    private JsonObject tab(String id) {
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            if (id.equals(text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject moreButtons(JsonObject user) {
        JsonObject more = new JsonObject();
        more.add("buttonList", buttons(user, "bottomButtons"));
        more.add("topList", buttons(user, "topList"));
        JsonArray defaults = new JsonArray();
        for (JsonElement function : data.getAsJsonArray("functions")) {
            defaults.add(entry(text(function.getAsJsonObject(), "id")));
        }
        more.add("defaultList", defaults);
        JsonArray common = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            JsonObject group = new JsonObject();
            group.addProperty("id", text(app, "id"));
            group.addProperty("label", text(app, "label"));
            JsonArray tabs = new JsonArray();
            for (JsonElement id : app.getAsJsonArray("tabs")) {
                JsonObject entry = entry(id.getAsString());
                if (entry != null) {
                    entry.addProperty("istop", String.valueOf(user.has("topList") && user.getAsJsonArray("topList").contains(id)));
                    tabs.add(entry);
                }
            }
            group.add("tab", tabs);
            common.add(group);
        }
        more.add("commonList", common);
        return more;
    }

    /** The apps with their tabs as the app's MenuModel/MenuTabModel; state "1" marks the user's current app. */
    private JsonArray appsAndTabs(JsonObject user) {
        JsonArray apps = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            JsonObject menu = new JsonObject();
            menu.addProperty("id", text(app, "id"));
            menu.addProperty("label", text(app, "label"));
            menu.addProperty("state", text(app, "id").equals(text(user, "currentApp")) ? "1" : "0");
            JsonArray tabs = new JsonArray();
            for (JsonElement id : app.getAsJsonArray("tabs")) {
                JsonObject tab = tab(id.getAsString());
                if (tab == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", text(tab, "id"));
                item.addProperty("objId", text(tab, "objId"));
                item.addProperty("tabName", text(tab, "label"));
                item.addProperty("tab_name", text(tab, "label"));
                item.addProperty("tabStyle", text(tab, "tabStyle"));
                item.addProperty("tab_style", text(tab, "tabStyle"));
                item.addProperty("imageId", text(tab, "tabStyle"));
                item.addProperty("url", text(tab, "url"));
                item.addProperty("prefix", text(tab, "prefix"));
                tabs.add(item);
            }
            menu.add("tab", tabs);
            apps.add(menu);
        }
        return apps;
    }

    /** The cache switch and the objects marked for the offline cache. */
    private JsonObject offlineObjects() {
        JsonArray objects = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("tabs")) {
            JsonObject tab = element.getAsJsonObject();
            if (tab.has("mobileCache") && tab.get("mobileCache").getAsBoolean()) {
                JsonObject object = new JsonObject();
                object.addProperty("tid", text(tab, "id"));
                object.addProperty("tabname", text(tab, "label"));
                object.addProperty("tabstyle", text(tab, "tabStyle"));
                object.addProperty("prefix", text(tab, "prefix"));
                object.addProperty("objid", text(tab, "objId"));
                object.addProperty("tname", text(tab, "apiName"));
                object.addProperty("mobileimg", text(tab, "tabStyle"));
                object.addProperty("cacheflag", "true");
                objects.add(object);
            }
        }
        JsonObject offline = new JsonObject();
        offline.addProperty("mobileCacheStep", setting("mobileCacheStep").getAsString());
        offline.add("cacheObjList", objects);
        return offline;
    }

    private JsonElement setting(String name) {
        return org.getAsJsonObject("settings").get(name);
    }

    /** A message in the request's language (language or lang), else the user's, else Chinese. */
    private String message(Request request, JsonObject user, String key) {
        JsonObject messages = data.getAsJsonObject("messages");
        String lang = request.param("language");
        if (lang.isEmpty()) {
            lang = request.param("lang");
        }
        if (!messages.has(lang)) {
            lang = user != null && messages.has(text(user, "lang")) ? text(user, "lang") : "zh";
        }
        return messages.getAsJsonObject(lang).get(key).getAsString();
    }

    private String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("returnCode", "1");
        answer.addProperty("returnInfo", "");
        return answer;
    }

    private static JsonObject error(String code, String info) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("returnCode", code);
        answer.addProperty("returnInfo", info);
        return answer;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request: its path, the address it was sent to, its headers and its parameters (query, form or JSON body). */
    private static final class Request {
        final String method;
        final String path;
        final String base;
        final HttpExchange exchange;
        final JsonObject params = new JsonObject();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getPath();
            path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            String host = exchange.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
            addForm(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.add(entry.getKey(), entry.getValue());
                }
            } else {
                addForm(body);
            }
        }

        private void addForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.addProperty(name, value);
            }
        }

        String param(String name) {
            JsonElement value = params.get(name);
            return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }
}
