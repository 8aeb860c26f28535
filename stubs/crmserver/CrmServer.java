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
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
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
            "getScanMenuName", "getHomePageShortcuts", "api/easemobim/getGroupAndChatIstop",
            "api/unimp/getWgtFileList", "getApprovalPendingSize");

    private static HttpServer server;
    private static CrmServer running;
    private static ExecutorService executor;
    /** The calls being answered and when the last answer went out, for a host that waits for the app's calls. */
    private static final AtomicInteger open = new AtomicInteger();
    private static volatile long answered;
    /** The path whose answers wait a while first (a slow network), and how long; see delay. */
    private static volatile String delayedPath;
    private static volatile long delayMillis;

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
        delayedPath = null;
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        // A date given as {today}, {today-3} or {today+5} is that many days from the day the data is loaded.
        Matcher day = Pattern.compile("\\{today([+-]\\d+)?}").matcher(text);
        StringBuilder dated = new StringBuilder();
        while (day.find()) {
            day.appendReplacement(dated, LocalDate.now().plusDays(day.group(1) == null ? 0 : Integer.parseInt(day.group(1))).toString());
        }
        text = day.appendTail(dated).toString();
        CrmServer state = new CrmServer(JsonParser.parseString(text).getAsJsonObject());
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", exchange -> {
            open.incrementAndGet();
            try {
                state.handle(exchange);
            } finally {
                answered = System.currentTimeMillis();
                open.decrementAndGet();
            }
        });
        executor = Executors.newFixedThreadPool(4);
        s.setExecutor(executor);
        s.start();
        server = s;
        running = state;
        return s.getAddress().getPort();
    }

    /** The channels (device tokens) that sendDNS bound for push messages to the user with the login name. */
    public static List<String> pushChannels(String loginName) {
        synchronized (running) {
            return new PushAndApps(running.data).channels(loginName);
        }
    }

    /** Sets an entry of the approvals' setup (approvalAndCalendarSetup), as the organisation's administrator does. */
    public static void approvalSetup(String name, String value) {
        synchronized (running) {
            running.data.getAsJsonObject("approvalAndCalendarSetup").addProperty(name, value);
        }
    }

    /** Adds a field (name, label, type) to the page of the object (objectSetup), as the organisation's administrator does. */
    public static void objectField(String object, String name, String label, String type) {
        synchronized (running) {
            JsonObject field = new JsonObject();
            field.addProperty("name", name);
            field.addProperty("label", label);
            field.addProperty("type", type);
            running.data.getAsJsonObject("objectSetup").getAsJsonObject(object).getAsJsonArray("fields").add(field);
        }
    }

    /** Removes an entry of the check-in's settings (fieldWork's checkInSetup), as the organisation's administrator does. */
    public static void checkInSetupRemove(String name) {
        synchronized (running) {
            running.data.getAsJsonObject("fieldWork").getAsJsonObject("checkInSetup").remove(name);
        }
    }

    /** The location reports ("lng,lat") that the user with the login name's device sent. */
    public static List<String> locationReports(String loginName) {
        synchronized (running) {
            return new FieldWork(running.data, new JsonObject(), new JsonObject()).locationReports(loginName);
        }
    }

    /** A field of the record of the object (task, event, ...) with this name or subject, as the app saved it; null without one. */
    public static String recordField(String object, String name, String field) {
        synchronized (running) {
            for (JsonElement element : running.data.getAsJsonObject("records").getAsJsonArray(object)) {
                if (name.equals(recordName(element.getAsJsonObject()))) {
                    return text(element.getAsJsonObject(), field);
                }
            }
            return null;
        }
    }

    /** Answers to the calls on this path wait millis first, as over a slow network, until the next start. */
    public static void delay(String path, long millis) {
        delayedPath = path;
        delayMillis = millis;
    }

    /** True while a call is being answered or one was answered within the last quietMillis. */
    public static boolean busy(long quietMillis) {
        return open.get() > 0 || System.currentTimeMillis() - answered < quietMillis;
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
        Request request = null;
        byte[] file = null;
        String page = null;
        try {
            request = new Request(exchange);
            synchronized (this) {
                file = request.path.startsWith(PushAndApps.WGT_PATH) ? new PushAndApps(data).wgtFile(request.path) : null;
                page = "weixinlistRunReport.action".equals(request.path) ? new MailAndReports(data, request.params, null).reportPage() : null;
                answer = file == null && page == null ? answer(request) : null;
            }
        } catch (RuntimeException e) {
            System.err.println("CrmServer: " + exchange.getRequestURI() + " failed: " + e);
            answer = error("500", String.valueOf(e));
        }
        if (file == null && request != null) {
            file = request.download;
        }
        if (request != null && request.path.equals(delayedPath)) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (page != null) { // the report page, as HTML
            file = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        }
        if (file != null) { // a mini-program package, a file's bytes, a photo or a report page
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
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
            case "showChatterImage": { // a user's photo (a JPEG kept by updateChatterUserInfo); none else
                JsonObject pictured = "user".equals(request.param("type")) ? findUser("userId", request.param("id")) : null;
                if (pictured != null && !text(pictured, "photo").isEmpty()) {
                    request.download = Base64.getMimeDecoder().decode(text(pictured, "photo"));
                    request.exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                }
                return null;
            }
            case "api/mobileNoBinding/sendMessageForLogin":
                return sendMessageForLogin(request);
            case "api/mobilePwExpire/getPasswordPolicy": // the expired password's reset: Passwords
            case "api/mobilePwExpire/userPwModify":
                JsonObject passwordUser = sessionUser(request);
                return passwordUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new Passwords(data, request.params, passwordUser).answer(call);
            case "globalSearch":
            case "searchRecordCount":
            case "objectSearch":
            case "getRecentItems":
            case "getEmailHistory":
            case "getEmailDetailInfo":
            case "getEmailPageInfo":
            case "sendEmailObject":
            case "changeEmailTrackFlag":
                return searchOrEmail(call, request);
            case "getAllDashboardList":
            case "api/chart/getChartsByDashboardId":
            case "api/chart/getChartDataById":
            case "api/dashboard/addDashboardRecentItem":
                return dashboards(call, request);
            case "getTaskAndEventList":
            case "checkIsApp":
            case "insert":
            case "getmangeAllAppRequest":
            case "isRequired":
            case "doApproved":
            case "doRejected":
            case "api/approval/getAllApprovalHistoryPendingList":
            case "getChatterUserInfo":
            case "getFollowUsers":
            case "getApprovalHistory":
                return calendarApprovalOrMe(call, request);
            case "getQueryConditionsNew": // the calls on an object's records: Records
            case "searchByViewIdNew":
            case "getObjRecordTypeList":
            case "getLeadScoreSetup":
            case "api/viewChart/display":
            case "newPageForMobile":
            case "api/master/getMasterInfo":
            case "api/object/objectInfo/save":
            case "api/object/getRecordPermissions":
            case "api/object/objectInfo/getPermissionById":
            case "api/object/objectInfo/getMilestones":
            case "getTabDisplayInfo":
            case "detailForMobile":
            case "getDetailHeader":
            case "api/object/objectInfo/getBrief":
            case "api/master/getSlaveInfo":
            case "queryTagsByRecoredId":
                JsonObject recordUser = sessionUser(request);
                return recordUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : "report".equals(request.param("objectId")) ? new MailAndReports(data, request.params, recordUser).answer(call)
                        : new Records(data, request.params, recordUser).answer(call);
            case "getEmailTemplates": // the mail templates, the mails' read mark and the reports: MailAndReports
            case "getTemplateBody":
            case "api/emailObject/changeRead":
                JsonObject mailUser = sessionUser(request);
                return mailUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new MailAndReports(data, request.params, mailUser).answer(call);
            case "cquery": // the work items' calls: WorkItems
            case "doReassign":
            case "ajaxProcessMassThread":
            case "ajaxShowAllPendingHisNew":
            case "getIsApprovalPreview":
            case "queryApprovalFieldsInfo":
            case "approvalProcessOperation":
            case "getSubordinates":
            case "queryTasksAndEventsToList":
            case "newAppointmentPageForMobile":
            case "getAppointments":
            case "updateChatterUserInfo":
            case "api/mobile/bindMobile":
            case "api/mobile/changeMobile":
                JsonObject workUser = sessionUser(request);
                return workUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new WorkItems(data, request.params, workUser).answer(call);
            case "queryxsld": // the funnel, work page, field service, high seas and market activities: SalesTools
            case "ajaxweixsld":
            case "api/mobileWork/getMobileWorkList":
            case "api/fieldServiceForMobile/getMyServiceAppointmentList":
            case "api/fieldServiceForMobile/getMyServiceResourcesWorkInformation":
            case "api/fieldServiceForMobile/saveMyServiceResourcesWorkInformation":
            case "completeTask":
            case "api/marketsealist/queryMarketSeaList":
            case "api/marketsealist/queryHeaderByMarketId":
            case "api/marketsealist/queryDataByMarketId":
            case "api/marketseaFunction/marketseaCollectionAndDistribution":
            case "api/marketseaFunction/marketseaAbandonmentAndRecovery":
            case "api/marketseaFunction/marketseaTransfer":
            case "api/marketseaFunction/marketseaReturnAndRecovery":
            case "api/marketseaFunction/selMarketsea":
            case "api/marketseaFunction/getMarketseaSpecMem":
            case "api/marketseaFunction/getReturnMarketseaList":
            case "api/marketseaFunction/getReturnSeasPool":
            case "api/campaignform/memberSingIn":
            case "HMSingIn":
                JsonObject salesUser = sessionUser(request);
                return salesUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new SalesTools(data, request.params, salesUser).answer(call);
            case "queryQuickCreateObj": // the home pages and the quick-create list: HomePages
            case "manageQuickCreateObj":
            case "manageQuickCreateObjSave":
            case "getObjectPermissionByPrefixs":
            case "queryRecentItems":
            case "queryMainPageComponent":
            case "saveMainPageComponent":
            case "queryForecastPeriod":
            case "queryYeji":
            case "queryMainNearOpp":
            case "queryMainUnfinishOpp":
            case "queryMainContractPerform":
            case "queryContractList":
            case "queryMainReturnPerform":
            case "querySalesReport":
            case "queryBriefList":
            case "api/home/getBulletin":
            case "queryTodayActivity":
            case "queryMainDashbord":
            case "queryMainforcast":
            case "queryMainpageNews":
                JsonObject homeUser = sessionUser(request);
                return homeUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new HomePages(data, request.params, homeUser).answer(call);
            case "queryEvents": // the main screen's calls: MainScreen
            case "deleteReadMessage":
            case "delMessageForCenter":
            case "manageTabEditSave":
                JsonObject mainUser = sessionUser(request);
                return mainUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new MainScreen(data, request.params, mainUser).answer(call);
            case "uploadImgMany": // the feed's further calls and the colleagues': Feed
            case "operateFollowRelation":
            case "getMeFollowList":
            case "getUserInfoList":
            case "updateMicroPostNew":
            case "addMicroPostV":
            case "voteMicroPost":
            case "removeMicroPost":
            case "saveChatterGroup":
            case "addMicroPostDNew":
            case "addMicroPostDCloudc":
            case "shareMicroPost":
            case "getChattersInfo":
            case "getRecordFollowUsers":
            case "getGroupInfo":
            case "getChatterGroupInfo":
            case "getChatterGroupUsers":
            case "queryNonGroupUser":
            case "addChatterGroupMembers":
            case "removeChatterGroupMembers":
                JsonObject feedUser = sessionUser(request);
                return feedUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new Feed(data, request.params, feedUser).answer(call);
            case "api/easemobim/getUserInfoList": // the IM chat's colleagues, search, accounts and groups: Chat
            case "api/easemobim/searchUserAndImGroupList":
            case "api/easemobim/createImUser":
            case "api/easemobim/changeUserIsteam":
            case "api/easemobim/getImToken":
            case "api/easemobim/group/addEasemobImGroup":
            case "api/easemobim/group/member/addMemberToEasemobImGroup":
            case "api/easemobim/group/getEasemobImStrategyGroup":
                JsonObject chatUser = sessionUser(request);
                return chatUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new Chat(data, request.params, chatUser).answer(call);
            case "uploadMultiFile": // the files' uploads, downloads, sharing and edits: Files
            case "uploadNewFileVersion":
            case "api/file/uploadfile":
            case "api/file/bind":
            case "api/file/queryLibs":
            case "api/file/queryFileByKeyWord":
            case "filePreview":
            case "api/file/attachmentPermissions":
            case "api/file/viewImg":
            case "api/file/downloadFile":
            case "api/file/downloadAttachement":
            case "getShareColleagueOrTeam":
            case "saveShare":
            case "editFileDetail":
            case "saveEditFileDetail":
                JsonObject fileUser = sessionUser(request);
                return fileUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new crmserver.Files(data, request, fileUser).answer(call);
            case "api/object/objectInfo/delete": // a record's attachment deleted: Attachments
                JsonObject attachmentUser = sessionUser(request);
                return attachmentUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new Attachments(data, request.params, attachmentUser).answer(call);
            case "update": // the actions on an object's records: RecordActions
            case "getDetailRelatedItems":
            case "api/objectdetail/getRelationListCount":
            case "getRelationDataByRelationId":
            case "queryPermissionOfRelatedList":
            case "api/master/masterAndRelateData":
            case "api/master/getFieldList":
            case "api/report/condition/getSelectValue":
            case "getSelectValue":
            case "api/approval/submitApproval":
            case "api/approval/reCallApproval":
            case "queryRelatedListCountApp":
            case "getKeyNameUserList":
            case "updatRecordOwner":
            case "deleteWithRoleRight":
            case "queryCountry":
            case "getLookupobj":
            case "getRecentAccessRecord":
            case "getLookupValue":
                JsonObject actionUser = sessionUser(request);
                return actionUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new RecordActions(data, request.params, actionUser).answer(call);
            case "getLeadScorePopup": // a lead's score and conversion, a record's report: Leads
            case "api/leadconvers/getLeadConvers":
            case "leadConvert":
            case "api/reporttemplate/getTemplatePdf":
            case "api/objectdetail/recordUnLocked":
                JsonObject leadUser = sessionUser(request);
                return leadUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new Leads(data, request.params, leadUser).answer(call);
            case "api/share/searchGroup": // a record's sharing and an opportunity's team: TeamShare
            case "api/share/getShareRuleList":
            case "api/share/saveShareRule":
            case "api/share/batchDeleteShareRule":
            case "saveOpportunityTeamInit":
            case "getLookupUser":
            case "saveOpportunityTeam":
            case "deleteOpportunityTeam":
                JsonObject teamUser = sessionUser(request);
                return teamUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new TeamShare(data, request.params, teamUser).answer(call);
            case "queryOpportunityStep": // a record's stage path: Stages
            case "stepOperate":
            case "updateWithAllRule":
                JsonObject stageUser = sessionUser(request);
                return stageUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new Stages(data, request.params, stageUser).answer(call);
            case "searchTags": // the record form's pickers and the filter's record types: Pickers
            case "queryRelatedField":
            case "api/batch/getRecordType":
            case "queryTycList":
            case "queryTycDetail":
            case "queryTycRelation":
                JsonObject pickerUser = sessionUser(request);
                return pickerUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new Pickers(data, request.params, pickerUser).answer(call);
            case "getChatterGroupList": // the feed (动态) and its groups, the files
            case "getChatters01":
            case "getMyChatter01":
            case "addMicroPostF":
            case "praiseFeed":
            case "addMicroComment":
            case "queryFileByCondition":
            case "fileDetail":
            case "queryTeamFile":
                return feedOrFiles(call, request);
            case "queryMobileSetup": // the field-work calls: FieldWork
            case "scaned":
            case "scanLogin":
            case "getScanSetup":
            case "getMobileParameterSetup":
            case "getMustTakePhotoWhenSignIn":
            case "api/teamchat/microPost/queryDetailedAddress":
            case "insertWithAllRule":
            case "api/teamchat/microPost/queryEditPermissionForAddress":
            case "pageQueryWithRoleRight":
            case "insertScan":
            case "addScanAttachment":
                JsonObject fieldUser = sessionUser(request);
                return fieldUser == null ? error("-2", message(request, null, "sessionInvalid"))
                        : new FieldWork(data, request.params, fieldUser).answer(call);
            case "getNearbyObject": // the nearby map, the attendance (考勤) and the task list
            case "checkinHome":
            case "checkin":
            case "checkout":
            case "checkHistory":
            case "queryTaskViews":
            case "queryTasks":
            case "sendDNS": // the device's binding for push messages, made at the start and dropped at logout
            case "cancelDNS":
                return nearbyAttendanceOrTasks(call, request);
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

    /** The global search (records whose name holds the keyword, by object), the recent items, and the e-mails of records. */
    private JsonObject searchOrEmail(String call, Request request) {
        JsonObject user = sessionUser(request);
        if (user == null) {
            return error("-2", message(request, null, "sessionInvalid"));
        }
        String userId = text(user, "userId");
        String keyword = request.param("searchKeyWord").toLowerCase();
        JsonObject answer = ok();
        switch (call) {
            case "globalSearch": { // groups of the objects with hits, pageSize rows each
                int size = Integer.parseInt(request.param("pageSize").isEmpty() ? "3" : request.param("pageSize"));
                JsonArray groups = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("tabs")) {
                    JsonObject tab = element.getAsJsonObject();
                    JsonArray hits = searchHits(user, tab, keyword);
                    if (hits.size() > 0) {
                        JsonObject group = new JsonObject();
                        group.addProperty("prefix", text(tab, "prefix"));
                        group.addProperty("tlabel", text(tab, "label"));
                        group.addProperty("style", text(tab, "tabStyle"));
                        group.add("list", slice(hits, 0, size));
                        groups.add(group);
                    }
                }
                answer.add("data", groups);
                return answer;
            }
            case "searchRecordCount": { // the number of hits of one object, at most count
                JsonObject tab = tabBy("prefix", request.param("prefix"));
                int hits = tab == null ? 0 : searchHits(user, tab, keyword).size();
                JsonObject count = new JsonObject();
                count.addProperty("prefix", request.param("prefix"));
                count.addProperty("count", String.valueOf(Math.min(hits, Integer.parseInt(request.param("count")))));
                answer.add("data", count);
                return answer;
            }
            case "objectSearch": { // one page of the hits of one object
                JsonObject tab = tabBy("prefix", request.param("prefix"));
                JsonArray hits = tab == null ? new JsonArray() : searchHits(user, tab, keyword);
                int size = Integer.parseInt(request.param("pageSize"));
                answer.add("data", slice(hits, (Integer.parseInt(request.param("pageNUM")) - 1) * size, size));
                return answer;
            }
            case "getRecentItems": { // the user's recently seen records, newest first
                JsonArray items = new JsonArray();
                JsonArray recent = data.getAsJsonArray("recentItems");
                for (int i = recent.size() - 1; i >= 0; i--) {
                    JsonObject seen = recent.get(i).getAsJsonObject();
                    JsonObject record = recordById(text(seen, "recordId"));
                    if (userId.equals(text(seen, "userId")) && record != null) {
                        JsonObject tab = tabBy("prefix", text(seen, "recordId").substring(0, 3));
                        JsonObject item = new JsonObject();
                        item.addProperty("label", text(tab, "label"));
                        item.addProperty("recordname", recordName(record));
                        item.addProperty("recordid", text(record, "id"));
                        item.addProperty("prefix", text(tab, "prefix"));
                        items.add(item);
                    }
                }
                int size = Integer.parseInt(request.param("pageSize"));
                answer.add("data", slice(items, (Integer.parseInt(request.param("pageNUM")) - 1) * size, size));
                return answer;
            }
            case "getEmailHistory": { // the e-mails of a record, newest first, one page
                List<JsonObject> mails = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("emails")) {
                    if (request.param("recordId").equals(text(element.getAsJsonObject(), "recordId"))) {
                        mails.add(element.getAsJsonObject());
                    }
                }
                mails.sort((a, b) -> text(b, "createdate").compareTo(text(a, "createdate")));
                JsonArray rows = new JsonArray();
                for (JsonObject mail : mails) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "subject", "fromaddress", "createdate"}) {
                        row.addProperty(field, text(mail, field));
                    }
                    rows.add(row);
                }
                int size = Integer.parseInt(request.param("pageSize"));
                JsonObject history = new JsonObject();
                history.add("relationData", slice(rows, (Integer.parseInt(request.param("pageNum")) - 1) * size, size));
                answer.add("data", history);
                return answer;
            }
            case "getEmailDetailInfo": {
                JsonObject mail = null;
                for (JsonElement element : data.getAsJsonArray("emails")) {
                    if (request.param("id").equals(text(element.getAsJsonObject(), "id"))) {
                        mail = element.getAsJsonObject();
                    }
                }
                if (mail == null) {
                    return error("0", "no e-mail " + request.param("id"));
                }
                JsonObject detail = new JsonObject();
                for (String field : new String[]{"fromaddress", "toaddress", "ccaddress", "htmlbody"}) {
                    detail.addProperty(field, text(mail, field));
                }
                detail.addProperty("name", text(mail, "subject"));
                JsonObject time = new JsonObject();
                time.addProperty("time", String.valueOf(java.sql.Timestamp.valueOf(text(mail, "createdate")).getTime()));
                detail.add("emaildatetime", time);
                JsonArray names = new JsonArray(); // the users among the addresses, with their names
                for (String type : new String[]{"fromaddress", "toaddress", "ccaddress"}) {
                    for (String address : text(mail, type).split(",")) {
                        JsonObject known = findUser("email", address.trim());
                        if (known != null) {
                            JsonObject name = new JsonObject();
                            name.addProperty("email", address.trim());
                            name.addProperty("name", text(known, "userName"));
                            name.addProperty("type", type);
                            names.add(name);
                        }
                    }
                }
                JsonObject info = new JsonObject();
                info.add("detail", detail);
                info.add("addressNameList", names);
                info.add("attachment", mail.has("attachment") ? mail.get("attachment") : new JsonArray());
                answer.add("data", info);
                return answer;
            }
            case "getEmailPageInfo": { // the user's mail setting (sender, tracking, signature) and the record's address
                JsonObject setting = data.getAsJsonObject("emailSettings").getAsJsonObject(userId);
                JsonObject record = recordById(request.param("recordId"));
                JsonObject page = new JsonObject();
                page.addProperty("name", text(user, "userName"));
                page.addProperty("email", record == null ? "" : text(record, "email"));
                page.addProperty("emailTrackFlag", setting == null ? "false" : text(setting, "emailTrackFlag"));
                page.addProperty("signContent", setting == null ? "" : text(setting, "signContent"));
                page.addProperty("relatedActiveMailSetting", setting != null && setting.get("active").getAsBoolean());
                answer.add("data", page);
                return answer;
            }
            case "changeEmailTrackFlag": {
                JsonObject setting = data.getAsJsonObject("emailSettings").getAsJsonObject(userId);
                if (setting != null) {
                    setting.addProperty("emailTrackFlag", request.param("istrackopen"));
                }
                return answer;
            }
            default: { // sendEmailObject: the mail from the user joins the e-mails of its record
                JsonObject sent = JsonParser.parseString(request.param("data")).getAsJsonObject();
                JsonObject mail = new JsonObject();
                mail.addProperty("id", "025" + newId().substring(0, 12));
                mail.addProperty("recordId", text(sent, "recordId"));
                mail.addProperty("fromaddress", text(user, "email"));
                for (String field : new String[]{"toaddress", "ccaddress", "subject"}) {
                    mail.addProperty(field, text(sent, field));
                }
                mail.addProperty("htmlbody", text(sent, "content"));
                mail.addProperty("createdate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                mail.add("attachment", sent.has("attachment") && sent.get("attachment").isJsonArray()
                        ? sent.get("attachment") : new JsonArray());
                data.getAsJsonArray("emails").add(mail);
                return answer;
            }
        }
    }

    /** The dashboards, their charts, and a chart's data computed from the records. */
    private JsonObject dashboards(String call, Request request) {
        JsonObject user = sessionUser(request);
        if (user == null) {
            return error("-2", message(request, null, "sessionInvalid"));
        }
        JsonObject answer = ok();
        JsonArray dashboards = data.getAsJsonArray("dashboards");
        switch (call) {
            case "getAllDashboardList": { // thedashboardicreated: the user's own; else all; searchCondition in the name
                JsonArray list = new JsonArray();
                for (JsonElement element : dashboards) {
                    JsonObject board = element.getAsJsonObject();
                    JsonObject owner = findUser("userId", text(board, "ownerId"));
                    if ("thedashboardicreated".equals(request.param("type")) && !text(user, "userId").equals(text(board, "ownerId"))
                            || !text(board, "name").toLowerCase().contains(request.param("searchCondition").toLowerCase())) {
                        continue;
                    }
                    JsonObject panel = new JsonObject();
                    panel.addProperty("id", text(board, "id"));
                    panel.addProperty("name", text(board, "name"));
                    panel.addProperty("num", board.getAsJsonArray("charts").size());
                    panel.addProperty("createname", owner == null ? "" : text(owner, "userName"));
                    panel.addProperty("createbyidccname", owner == null ? "" : text(owner, "userName"));
                    list.add(panel);
                }
                answer.add("data", list);
                return answer;
            }
            case "api/chart/getChartsByDashboardId": { // no id: the user's first dashboard
                JsonObject board = null;
                for (JsonElement element : dashboards) {
                    JsonObject candidate = element.getAsJsonObject();
                    if (request.param("dashboardid").isEmpty() ? board == null && text(user, "userId").equals(text(candidate, "ownerId"))
                            : request.param("dashboardid").equals(text(candidate, "id"))) {
                        board = candidate;
                    }
                }
                JsonArray charts = new JsonArray();
                for (JsonElement element : board == null ? new JsonArray() : board.getAsJsonArray("charts")) {
                    JsonObject chart = new JsonObject();
                    for (String field : new String[]{"id", "name", "dashboardtype", "unit"}) {
                        chart.addProperty(field, text(element.getAsJsonObject(), field));
                    }
                    chart.addProperty("dashboardid", text(board, "id"));
                    charts.add(chart);
                }
                JsonObject detail = new JsonObject();
                detail.add("charts", charts);
                answer.add("data", detail);
                return answer;
            }
            case "api/chart/getChartDataById": { // count or sum of a field over the object's records, per group
                JsonObject chart = null;
                for (JsonElement board : dashboards) {
                    for (JsonElement element : board.getAsJsonObject().getAsJsonArray("charts")) {
                        if (request.param("id").equals(text(element.getAsJsonObject(), "id"))) {
                            chart = element.getAsJsonObject();
                        }
                    }
                }
                if (chart == null) {
                    return error("0", "no chart " + request.param("id"));
                }
                JsonObject tab = tabBy("objId", text(chart, "object"));
                Map<String, Double> groups = new java.util.LinkedHashMap<>();
                double total = 0;
                for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray(text(chart, "object"))) {
                    JsonObject record = element.getAsJsonObject();
                    double value = "count".equals(text(chart, "summary")) ? 1 : record.get(text(chart, "summary")).getAsDouble();
                    groups.merge(chart.has("groupBy") ? text(record, text(chart, "groupBy")) : "", value, Double::sum);
                    total += value;
                }
                JsonArray values = new JsonArray();
                for (Map.Entry<String, Double> group : groups.entrySet()) {
                    JsonObject value = new JsonObject();
                    value.addProperty("name", group.getKey());
                    value.addProperty("value", group.getValue());
                    values.add(value);
                }
                JsonObject info = new JsonObject();
                info.addProperty("name", text(chart, "name"));
                info.addProperty("unit", text(chart, "unit"));
                info.addProperty("objectid", text(chart, "object"));
                info.addProperty("summaryway", text(chart, "summary"));
                info.addProperty("recordnum", String.valueOf(values.size()));
                info.addProperty("reportid", text(chart, "reportId"));
                for (String flag : new String[]{"isshowpercent", "isshowvalue"}) { // a pie's labels, when the chart sets them
                    if (chart.has(flag)) {
                        info.addProperty(flag, text(chart, flag));
                    }
                }
                for (String band : new String[]{"min", "mid1", "mid2", "max"}) { // a number's colour bands
                    if (chart.has(band)) {
                        info.addProperty(band, text(chart, band));
                    }
                }
                JsonObject object = new JsonObject();
                object.addProperty("prefix", text(tab, "prefix"));
                object.addProperty("label", text(tab, "label"));
                JsonObject chartData = new JsonObject();
                chartData.add("chartInfo", info);
                chartData.add("objectInfo", object);
                chartData.add("data", values);
                chartData.addProperty("valueData", String.valueOf(Math.round(total)));
                chartData.addProperty("refreshDate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                answer.add("data", chartData);
                return answer;
            }
            default: // api/dashboard/addDashboardRecentItem
                return answer;
        }
    }

    /** The records of an object's tab whose name holds the keyword, as {id, name}; none when the user may not query it. */
    private JsonArray searchHits(JsonObject user, JsonObject tab, String keyword) {
        JsonArray hits = new JsonArray();
        JsonArray records = data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
        if (records == null || keyword.isEmpty() || !allowed(user, text(tab, "apiName"), "query")) {
            return hits;
        }
        for (JsonElement element : records) {
            String name = recordName(element.getAsJsonObject());
            if (name.toLowerCase().contains(keyword)) {
                JsonObject hit = new JsonObject();
                hit.addProperty("id", text(element.getAsJsonObject(), "id"));
                hit.addProperty("name", name);
                hits.add(hit);
            }
        }
        return hits;
    }

    private JsonObject recordById(String id) {
        for (Map.Entry<String, JsonElement> object : data.getAsJsonObject("records").entrySet()) {
            for (JsonElement element : object.getValue().getAsJsonArray()) {
                if (id.equals(text(element.getAsJsonObject(), "id"))) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A record's name: name, else subject (tasks and events). */
    private static String recordName(JsonObject record) {
        return record.has("name") ? text(record, "name") : text(record, "subject");
    }

    /** The calendar (tasks and events of a month, the new event), the approvals (pending, decided, submitted; approve and reject) and the user's profile. */
    private JsonObject calendarApprovalOrMe(String call, Request request) {
        JsonObject user = sessionUser(request);
        if (user == null) {
            return error("-2", message(request, null, "sessionInvalid"));
        }
        String userId = text(user, "userId");
        JsonObject answer = ok();
        switch (call) {
            case "getTaskAndEventList": { // the tasks due and the events held in the month (year, month) of belongtoid
                String owner = request.param("belongtoid").isEmpty() ? userId : request.param("belongtoid");
                String month = String.format("%s-%02d", request.param("year"), Integer.parseInt(request.param("month")));
                JsonArray schedule = new JsonArray();
                for (String object : new String[]{"task", "event"}) {
                    for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray(object)) {
                        JsonObject record = element.getAsJsonObject();
                        boolean task = "task".equals(object);
                        if (!owner.equals(text(record, "ownerId")) || !(task ? text(record, "expiredate").startsWith(month)
                                : text(record, "begintime").startsWith(month) || text(record, "endtime").startsWith(month))) {
                            continue;
                        }
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(record, "id"));
                        row.addProperty("subject", text(record, "subject"));
                        row.addProperty("istask", task ? "1" : "0");
                        row.addProperty("expiredate", text(record, "expiredate"));
                        row.addProperty("begintime", text(record, "begintime"));
                        row.addProperty("endtime", text(record, "endtime"));
                        row.addProperty("status", text(record, "status"));
                        row.addProperty("iscompleted", "Completed".equals(text(record, "status")) || "1".equals(text(record, "iscompleted")) ? "1" : "0");
                        row.addProperty("remark", text(record, "remark"));
                        JsonObject related = recordById(text(record, "relatedId"));
                        if (related != null) {
                            JsonObject info = new JsonObject();
                            info.addProperty("recordName", recordName(related));
                            info.addProperty("objectLabel", label(text(related, "id")));
                            row.add("relatedItemInfo", info);
                        }
                        schedule.add(row);
                    }
                }
                answer.add("data", schedule);
                return answer;
            }
            case "checkIsApp": { // whether tasks and events are made in the app's own forms
                JsonObject forms = new JsonObject();
                forms.add("istask", data.getAsJsonObject("approvalAndCalendarSetup").get("nativeTaskAndEventForms"));
                answer.add("data", forms);
                return answer;
            }
            case "insert": { // new records of objectApiName (data: a JSON array), owned by belongtoid or the user
                if ("ygdw".equals(request.param("objectApiName"))) { // the location reports: FieldWork
                    return new FieldWork(data, request.params, user).answer("insertLocation");
                }
                JsonObject tab = tabBy("apiName", request.param("objectApiName"));
                if (tab == null || !allowed(user, text(tab, "apiName"), "add")) {
                    return error("0", message(request, user, "unknownCall") + ": insert " + request.param("objectApiName"));
                }
                JsonArray rows = data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
                JsonArray ids = new JsonArray();
                for (JsonElement element : JsonParser.parseString(request.param("data")).getAsJsonArray()) {
                    JsonObject record = element.getAsJsonObject().deepCopy();
                    int number = rows.size() + 1;
                    while (recordById(String.format("%s%012d", text(tab, "prefix"), number)) != null) {
                        number++;
                    }
                    String id = String.format("%s%012d", text(tab, "prefix"), number);
                    record.addProperty("id", id);
                    record.addProperty("ownerId", record.has("belongtoid") ? text(record, "belongtoid") : userId);
                    record.addProperty("createdById", userId);
                    if (record.has("relateid")) {
                        record.addProperty("relatedId", text(record, "relateid"));
                    }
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
            case "getmangeAllAppRequest": { // the user's pending work items by object, sv_num each (record_id/workitemid: that one)
                List<JsonObject> items = new ArrayList<>();
                JsonElement fieldsFlag = null; // the asked work item's own, else the setup's
                for (JsonElement element : data.getAsJsonArray("approvals")) {
                    JsonObject approval = element.getAsJsonObject();
                    if (userId.equals(text(approval, "approverId")) && "Pending".equals(text(approval, "status"))
                            && (request.param("workitemid").isEmpty() || request.param("workitemid").equals(text(approval, "id")))
                            && (request.param("record_id").isEmpty() || request.param("record_id").equals(text(approval, "relatedId")))) {
                        items.add(workItem(approval));
                        fieldsFlag = request.param("workitemid").isEmpty() ? null : approval.get("fieldsFlag");
                    }
                }
                int size = request.param("sv_num").isEmpty() ? 15 : Integer.parseInt(request.param("sv_num"));
                Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
                JsonObject summaries = new JsonObject();
                for (JsonObject item : items) {
                    groups.computeIfAbsent(text(item, "prefix"), prefix -> new JsonArray()).add(item);
                    summaries.addProperty(text(item, "objid"), text(item, "zhaiyao"));
                }
                JsonArray result = new JsonArray();
                for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                    JsonObject zu = new JsonObject();
                    zu.add("data", slice(group.getValue(), 0, size));
                    JsonObject page = new JsonObject();
                    page.addProperty("alldata", String.valueOf(group.getValue().size()));
                    page.addProperty("allpage", String.valueOf((group.getValue().size() + size - 1) / size));
                    page.addProperty("sv_page", "1");
                    zu.add("page", page);
                    zu.addProperty("fr", group.getKey());
                    result.add(zu);
                }
                JsonObject pending = data.getAsJsonObject("approvalAndCalendarSetup").deepCopy();
                pending.remove("nativeTaskAndEventForms");
                pending.remove("isRequired");
                pending.remove("stepName");
                if (fieldsFlag != null) {
                    pending.add("fieldsFlag", fieldsFlag);
                }
                pending.add("resultList", result);
                pending.add("zymap", summaries);
                answer.add("data", pending);
                return answer;
            }
            case "isRequired": { // whether a decision needs a comment
                JsonObject required = new JsonObject();
                required.add("isRequired", data.getAsJsonObject("approvalAndCalendarSetup").get("isRequired"));
                answer.add("data", required);
                return answer;
            }
            case "doApproved":
            case "doRejected": { // the decision on pending work items of the user (ids joined by ";")
                JsonObject decision = JsonParser.parseString(request.param("data")).getAsJsonObject();
                List<String> ids = List.of(text(decision, "workItemId").split(";"));
                int decided = 0;
                for (JsonElement element : data.getAsJsonArray("approvals")) {
                    JsonObject approval = element.getAsJsonObject();
                    if (ids.contains(text(approval, "id")) && userId.equals(text(approval, "approverId"))
                            && "Pending".equals(text(approval, "status"))) {
                        approval.addProperty("status", "doApproved".equals(call) ? "Approved" : "Rejected");
                        approval.addProperty("comments", text(decision, "comments"));
                        approval.addProperty("decided", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                        decided++;
                    }
                }
                if (decided == ids.size()) {
                    return answer;
                }
                return error("0", message(request, user, "unknownCall") + ": " + text(decision, "workItemId"));
            }
            case "api/approval/getAllApprovalHistoryPendingList": { // 6: decided by the user, 1: submitted by the user
                boolean submitted = "1".equals(request.param("approvalProjectType"));
                JsonArray list = new JsonArray();
                JsonArray summaries = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("approvals")) {
                    JsonObject approval = element.getAsJsonObject();
                    if (submitted ? userId.equals(text(approval, "submitterId"))
                            : userId.equals(text(approval, "approverId")) && !"Pending".equals(text(approval, "status"))) {
                        JsonObject item = workItem(approval);
                        list.add(item);
                        JsonObject summary = new JsonObject();
                        summary.addProperty("id", text(item, "objid"));
                        summary.addProperty("zhaiyao", text(item, "zhaiyao"));
                        summaries.add(summary);
                    }
                }
                int size = Integer.parseInt(request.param("pageSize"));
                int page = Integer.parseInt(request.param("pageNum"));
                JsonObject history = new JsonObject();
                history.addProperty("allpage", (list.size() + size - 1) / size);
                history.add("list", slice(list, (page - 1) * size, size));
                history.add("zylist", slice(summaries, (page - 1) * size, size));
                answer.add("data", history);
                return answer;
            }
            case "getApprovalHistory": { // the steps of the approvals of relatedId: the approver's, then the submission
                JsonArray steps = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("approvals")) {
                    JsonObject approval = element.getAsJsonObject();
                    if (!request.param("relatedId").equals(text(approval, "relatedId"))) {
                        continue;
                    }
                    JsonObject item = workItem(approval);
                    JsonObject decision = new JsonObject();
                    decision.addProperty("stepStatus", text(approval, "status"));
                    decision.addProperty("comments", text(approval, "comments"));
                    decision.addProperty("actualName", text(item, "actor"));
                    decision.addProperty("assigntoName", text(item, "actor"));
                    decision.addProperty("userid", text(approval, "approverId"));
                    decision.addProperty("lastModifyDate", text(approval, "decided"));
                    decision.addProperty("workitemId", text(approval, "id"));
                    decision.addProperty("workItemId", text(approval, "id"));
                    JsonObject submission = new JsonObject();
                    submission.addProperty("stepStatus", "Started");
                    submission.addProperty("actualName", text(item, "ownername"));
                    submission.addProperty("assigntoName", text(item, "ownername"));
                    submission.addProperty("userid", text(approval, "submitterId"));
                    submission.addProperty("lastModifyDate", text(approval, "submitted"));
                    JsonArray history = new JsonArray();
                    history.add(decision);
                    history.add(submission);
                    JsonObject step = new JsonObject();
                    step.addProperty("stepName", data.getAsJsonObject("approvalAndCalendarSetup").get("stepName").getAsString());
                    step.add("instancehis", history);
                    steps.add(step);
                }
                answer.add("data", steps);
                return answer;
            }
            case "getFollowUsers": { // followme: the users following userId; mefollow: the users userId follows
                JsonObject asked = JsonParser.parseString(request.param("data")).getAsJsonObject();
                boolean followers = "followme".equals(text(asked, "followType"));
                JsonArray people = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("follows")) {
                    JsonObject follow = element.getAsJsonObject();
                    if (text(asked, "userId").equals(text(follow, followers ? "followed" : "follower"))) {
                        JsonObject person = findUser("userId", text(follow, followers ? "follower" : "followed"));
                        if (person == null) { // a followed record
                            continue;
                        }
                        JsonObject item = new JsonObject();
                        item.addProperty("id", text(person, "userId"));
                        item.addProperty("name", text(person, "userName"));
                        people.add(item);
                    }
                }
                answer.add("data", people);
                return answer;
            }
            default: { // getChatterUserInfo: the profile of userId (in data, or on its own), with the user's follow and its posts
                JsonObject asked = request.param("data").startsWith("{")
                        ? JsonParser.parseString(request.param("data")).getAsJsonObject() : request.params;
                JsonObject person = findUser("userId", text(asked, "userId"));
                for (JsonElement element : person == null ? data.getAsJsonArray("feedGroups") : new JsonArray()) {
                    JsonObject group = element.getAsJsonObject(); // a group's page (MyinformationGroup): its name, owner, type, membership
                    if (text(group, "id").equals(text(asked, "userId"))) {
                        JsonObject info = new JsonObject();
                        info.addProperty("userid", text(group, "id"));
                        info.addProperty("name", text(group, "name"));
                        JsonObject owner = findUser("userId", text(group, "ownerId"));
                        info.addProperty("profilename", owner == null ? "" : text(owner, "userName"));
                        info.addProperty("rolename", text(group, "groupType"));
                        info.addProperty("isfollowme", memberOf(userId, text(group, "id")));
                        info.addProperty("feedandcomnum", String.valueOf(feedOf(text(group, "id"), "me", "").size()));
                        answer.add("data", info);
                        return answer;
                    }
                }
                if (person == null) {
                    return error("0", message(request, user, "unknownCall") + ": " + text(asked, "userId"));
                }
                JsonObject info = new JsonObject();
                info.addProperty("userid", text(person, "userId"));
                info.addProperty("name", text(person, "userName"));
                info.addProperty("title", text(person, "title"));
                info.addProperty("rolename", text(person, "roleName"));
                info.addProperty("profilename", text(person, "profileName"));
                info.addProperty("phone", text(person, "phone"));
                info.addProperty("mobile", text(person, "mobilePhone"));
                info.addProperty("email", text(person, "email"));
                info.addProperty("address", text(person, "address"));
                JsonObject follow = new JsonObject();
                follow.addProperty("follower", userId);
                follow.addProperty("followed", text(person, "userId"));
                info.addProperty("isfollowme", data.getAsJsonArray("follows").contains(follow));
                List<JsonObject> posts = feedOf(text(person, "userId"), "me", "");
                int praises = 0;
                for (JsonObject post : posts) {
                    praises += post.getAsJsonArray("praisedBy").size();
                }
                info.addProperty("feedandcomnum", String.valueOf(posts.size()));
                info.addProperty("praisenum", String.valueOf(praises));
                answer.add("data", info);
                return answer;
            }
        }
    }

    /** The label of the object of a record id (its prefix). */
    private String label(String id) {
        JsonObject tab = tabBy("prefix", id.substring(0, 3));
        return tab == null ? "" : text(tab, "label");
    }

    /** An approval as the app's work item (bean my): the record, its object, submitter, approver and a summary of the record. */
    private JsonObject workItem(JsonObject approval) {
        JsonObject record = recordById(text(approval, "relatedId"));
        String prefix = text(approval, "relatedId").substring(0, 3);
        JsonObject submitter = findUser("userId", text(approval, "submitterId"));
        JsonObject approver = findUser("userId", text(approval, "approverId"));
        JsonObject item = new JsonObject();
        item.addProperty("workItemid", text(approval, "id"));
        item.addProperty("objid", text(approval, "relatedId"));
        item.addProperty("objname", record == null ? "" : recordName(record));
        item.addProperty("objtype", label(prefix));
        item.addProperty("prefix", prefix);
        item.addProperty("actorid", text(approval, "approverId"));
        item.addProperty("actor", approver == null ? "" : text(approver, "userName"));
        item.addProperty("currentactor", approver == null ? "" : text(approver, "userName"));
        item.addProperty("actname", approver == null ? "" : text(approver, "userName"));
        item.addProperty("actdate", text(approval, "submitted"));
        item.addProperty("ownerid", text(approval, "submitterId"));
        item.addProperty("ownername", submitter == null ? "" : text(submitter, "userName"));
        item.addProperty("isdl", "false");
        item.addProperty("statusKey", text(approval, "status"));
        StringBuilder summary = new StringBuilder();
        for (Map.Entry<String, JsonElement> field : record == null ? Set.<Map.Entry<String, JsonElement>>of() : record.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().endsWith("Id")) {
                summary.append(summary.length() == 0 ? "" : "&nbsp;").append(field.getKey()).append(": ").append(field.getValue().getAsString());
            }
        }
        item.addProperty("zhaiyao", summary.toString());
        return item;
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
                row.addProperty("title", title(user));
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
        if (user == null || user.has("mobileAreaCode") && !request.param("countryCode").isEmpty()
                && !text(user, "mobileAreaCode").equals(request.param("countryCode"))) {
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

    /** The feed's groups and posts (feedGroups, feed) and the files (files) as the signed-in user sees them. */
    private JsonObject feedOrFiles(String call, Request request) {
        JsonObject user = sessionUser(request);
        if (user == null) {
            return error("-2", message(request, null, "sessionInvalid"));
        }
        String userId = text(user, "userId");
        JsonObject param = request.param("data").startsWith("{")
                ? JsonParser.parseString(request.param("data")).getAsJsonObject() : new JsonObject();
        JsonObject answer = ok();
        switch (call) {
            case "getChatterGroupList": { // the groups userId (else the user) belongs to, with that person's role
                String whose = request.param("userId").isEmpty() ? userId : request.param("userId");
                JsonArray groups = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("feedGroups")) {
                    JsonObject group = element.getAsJsonObject();
                    if (group.getAsJsonArray("members").contains(new JsonPrimitive(whose))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", text(group, "id"));
                        item.addProperty("name", text(group, "name"));
                        item.addProperty("groupType", text(group, "groupType"));
                        item.addProperty("ownerId", text(group, "ownerId"));
                        item.addProperty("userrole", whose.equals(text(group, "ownerId")) ? "owner" : "member");
                        item.addProperty("groupFeedsCount", String.valueOf(feedOf(userId, "group", text(group, "id")).size()));
                        groups.add(item);
                    }
                }
                answer.add("data", groups);
                return answer;
            }
            case "addMicroPostF": { // a new post by the user, newest of the feed
                JsonObject post = new JsonObject();
                post.addProperty("id", "0D5" + newId().substring(0, 12));
                post.addProperty("authorId", userId);
                post.addProperty("body", text(param, "body"));
                post.addProperty("targetId", text(param, "targetId"));
                post.addProperty("targetType", text(param, "targetType"));
                post.addProperty("createdate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                post.add("praisedBy", new JsonArray());
                data.getAsJsonArray("feed").add(post);
                JsonObject id = new JsonObject();
                id.addProperty("id", text(post, "id"));
                answer.add("data", id);
                return answer;
            }
            case "addMicroComment": // the user's comment joins the post's comments
            case "praiseFeed": { // likeOrDislike 1 adds the user's like, -1 takes it back
                String feedId = param.has("feedid") ? text(param, "feedid") : text(param, "feedId");
                JsonObject post = null;
                for (JsonElement element : data.getAsJsonArray("feed")) {
                    if (text(element.getAsJsonObject(), "id").equals(feedId)) {
                        post = element.getAsJsonObject();
                    }
                }
                if (post == null) {
                    return error("0", message(request, user, "unknownCall") + ": " + feedId);
                }
                if (call.equals("addMicroComment")) {
                    JsonObject comment = new JsonObject();
                    comment.addProperty("id", "0D7" + newId().substring(0, 12));
                    comment.addProperty("authorId", userId);
                    comment.addProperty("body", text(param, "body"));
                    comment.addProperty("createdate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                    if (!post.has("comments")) {
                        post.add("comments", new JsonArray());
                    }
                    post.getAsJsonArray("comments").add(comment);
                    JsonObject id = new JsonObject();
                    id.addProperty("id", text(comment, "id"));
                    answer.add("data", id);
                    return answer;
                }
                JsonArray praisedBy = post.getAsJsonArray("praisedBy");
                praisedBy.remove(new JsonPrimitive(userId));
                if ("1".equals(text(param, "likeOrDislike"))) {
                    praisedBy.add(userId);
                }
                return answer;
            }
            case "queryFileByCondition": { // ownedbyme, sharedwithme, else every file the user may see; newest first
                String type = request.param("type");
                String word = request.param("searchWord").toLowerCase();
                List<JsonObject> files = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("files")) {
                    JsonObject file = element.getAsJsonObject();
                    boolean own = userId.equals(text(file, "ownerId"));
                    boolean shared = file.getAsJsonArray("sharedWith").contains(new JsonPrimitive(userId));
                    boolean wanted = "ownedbyme".equals(type) ? own : "sharedwithme".equals(type) ? shared : own || shared;
                    if (wanted && text(file, "name").toLowerCase().contains(word)) {
                        files.add(fileRow(file));
                    }
                }
                answer.add("data", filePage(request, files, "listFile"));
                return answer;
            }
            case "queryTeamFile": { // the files of group id: shared to it or posted in it; newest first
                String groupId = request.param("id");
                List<String> posted = new ArrayList<>();
                feedOf(groupId, "group", groupId).forEach(post -> posted.add(text(post, "fileInfoId")));
                List<JsonObject> files = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("files")) {
                    JsonObject file = element.getAsJsonObject();
                    if (posted.contains(text(file, "id"))
                            || file.has("sharedGroups") && file.getAsJsonArray("sharedGroups").contains(new JsonPrimitive(groupId))) {
                        files.add(fileRow(file));
                    }
                }
                JsonObject list = filePage(request, files, "filelist");
                list.addProperty("totalSize", String.valueOf(files.size()));
                answer.add("data", list);
                return answer;
            }
            case "fileDetail": {
                for (JsonElement element : data.getAsJsonArray("files")) {
                    JsonObject file = element.getAsJsonObject();
                    if (text(file, "id").equals(request.param("id"))) {
                        JsonObject row = fileRow(file);
                        JsonObject info = new JsonObject();
                        for (String field : new String[]{"file_content_id", "id", "type", "ownerid", "ownername", "lastmodifydate"}) {
                            info.addProperty(field, text(row, field));
                        }
                        info.addProperty("filename", text(file, "name"));
                        JsonObject version = new JsonObject();
                        version.addProperty("version", text(file, "version"));
                        version.addProperty("createdate", text(file, "lastmodifydate"));
                        version.addProperty("message", text(file, "description"));
                        JsonObject versions = new JsonObject();
                        versions.add("versionList", new JsonArray());
                        versions.getAsJsonArray("versionList").add(version);
                        if (file.has("versions")) { // an uploaded file's versions, newest first
                            versions.add("versionList", new JsonArray());
                            file.getAsJsonArray("versions").forEach(v -> versions.getAsJsonArray("versionList").add(v));
                            Collections.reverse(versions.getAsJsonArray("versionList").asList());
                        }
                        versions.addProperty("versionCount", String.valueOf(versions.getAsJsonArray("versionList").size()));
                        JsonObject shares = new JsonObject();
                        JsonArray shareList = new JsonArray();
                        for (JsonElement to : file.getAsJsonArray("sharedWith")) {
                            JsonObject share = new JsonObject();
                            JsonObject with = findUser("userId", to.getAsString());
                            share.addProperty("name", with == null ? "" : text(with, "userName"));
                            share.addProperty("shareTo", to.getAsString());
                            share.addProperty("ownerid", text(file, "ownerId"));
                            shareList.add(share);
                        }
                        shares.addProperty("shareCount", String.valueOf(shareList.size()));
                        shares.add("shareList", shareList);
                        JsonObject detail = new JsonObject();
                        detail.add("fileInfo", info);
                        detail.add("versionInfo", versions);
                        detail.add("shareInfo", shares);
                        answer.add("data", detail);
                        return answer;
                    }
                }
                return error("0", message(request, user, "unknownCall") + ": " + request.param("id"));
            }
            default: { // getChatters01, getMyChatter01: a page of posts older than offtime, newest first
                String queryType = "newMe".equals(text(param, "newFeedType")) && !"record".equals(text(param, "queryType")) ? "me" : text(param, "queryType");
                String whose = text(param, "userId").isEmpty() ? userId : text(param, "userId"); // a colleague's posts
                List<JsonObject> posts = feedOf(whose, queryType, text(param, "record".equals(queryType) ? "recordId" : "targetId"));
                if ("findone".equals(queryType)) { // the one post feedId, when the user may see it
                    posts.removeIf(post -> !text(post, "id").equals(text(param, "feedId")));
                }
                String offtime = text(param, "offtime");
                int limit = param.has("limit") && param.get("limit").getAsInt() > 0 ? param.get("limit").getAsInt() : 10;
                JsonArray page = new JsonArray();
                String last = "";
                for (JsonObject post : posts) {
                    if (page.size() < limit && (offtime.isEmpty() || text(post, "createdate").compareTo(offtime) < 0)) {
                        JsonObject item = new JsonObject();
                        for (String field : new String[]{"id", "authorId", "body", "createdate", "targetId", "targetType", "feedType",
                                "fileInfoId", "orgauthorId"}) {
                            item.addProperty(field, text(post, field));
                        }
                        JsonObject original = findUser("userId", text(post, "orgauthorId")); // of a forwarded post
                        item.addProperty("orgauthorIdname", original == null ? "" : text(original, "userName"));
                        for (String list : new String[]{"polls", "feedFile"}) {
                            if (post.has(list)) {
                                item.add(list, post.get(list));
                            }
                        }
                        JsonObject author = findUser("userId", text(post, "authorId"));
                        item.addProperty("authorIdname", author == null ? "" : text(author, "userName"));
                        item.addProperty("targetIdname", targetName(text(post, "targetId")));
                        item.addProperty("ispraised", post.getAsJsonArray("praisedBy").contains(new JsonPrimitive(userId)));
                        item.addProperty("isfavorited", false);
                        JsonArray comments = new JsonArray();
                        for (JsonElement given : post.has("comments") ? post.getAsJsonArray("comments") : new JsonArray()) {
                            JsonObject comment = given.getAsJsonObject().deepCopy();
                            JsonObject commenter = findUser("userId", text(comment, "authorId"));
                            comment.addProperty("authorIdname", commenter == null ? "" : text(commenter, "userName"));
                            comments.add(comment);
                        }
                        item.add("comments", comments);
                        page.add(item);
                        last = text(post, "createdate");
                    }
                }
                answer.add("data", page);
                answer.addProperty("offtime", last);
                return answer;
            }
        }
    }

    /** The posts of a feed query, newest first: me (the user's own, or a group's: made in it), group or record (of targetId), else all the user may see. */
    private List<JsonObject> feedOf(String userId, String queryType, String groupId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("feed")) {
            JsonObject post = element.getAsJsonObject();
            boolean wanted = "me".equals(queryType) ? userId.equals(text(post, "authorId")) || userId.equals(text(post, "targetId"))
                    : "group".equals(queryType) || "record".equals(queryType) ? groupId.equals(text(post, "targetId"))
                    : !"group".equals(text(post, "targetType")) || memberOf(userId, text(post, "targetId"));
            if (wanted) {
                posts.add(post);
            }
        }
        posts.sort((a, b) -> text(b, "createdate").compareTo(text(a, "createdate")));
        return posts;
    }

    private boolean memberOf(String userId, String groupId) {
        for (JsonElement element : data.getAsJsonArray("feedGroups")) {
            JsonObject group = element.getAsJsonObject();
            if (groupId.equals(text(group, "id"))) {
                return group.getAsJsonArray("members").contains(new JsonPrimitive(userId));
            }
        }
        return false;
    }

    private String targetName(String targetId) {
        for (JsonElement element : data.getAsJsonArray("feedGroups")) {
            if (targetId.equals(text(element.getAsJsonObject(), "id"))) {
                return text(element.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** A file in the shape of the file list's rows. */
    /** The asked page (pageNUM, pageSize) of the files, newest first, under the list name the screen reads. */
    private static JsonObject filePage(Request request, List<JsonObject> files, String name) {
        files.sort((a, b) -> text(b, "lastmodifydate").compareTo(text(a, "lastmodifydate")));
        JsonArray all = new JsonArray();
        files.forEach(all::add);
        int size = request.param("pageSize").isEmpty() ? all.size() : Integer.parseInt(request.param("pageSize"));
        int page = request.param("pageNUM").isEmpty() ? 1 : Integer.parseInt(request.param("pageNUM"));
        JsonObject list = new JsonObject();
        list.add(name, slice(all, (page - 1) * size, size));
        return list;
    }

    private JsonObject fileRow(JsonObject file) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "name", "type", "size", "description", "createdate", "lastmodifydate", "version", "file_content_id"}) {
            row.addProperty(field, text(file, field));
        }
        JsonObject owner = findUser("userId", text(file, "ownerId"));
        row.addProperty("ownerid", text(file, "ownerId"));
        row.addProperty("ownername", owner == null ? "" : text(owner, "userName"));
        return row;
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

    /** A changed password is held only as its MD5 (passwordMd5), the form in which the app sends it. */
    static boolean passwordMatches(JsonObject user, String given, boolean md5) {
        String hash = user.has("password") ? md5Hex(text(user, "password")) : text(user, "passwordMd5");
        return hash.equalsIgnoreCase(md5 ? given : md5Hex(given));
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
                entry.addProperty("table_style", text(function, "tabStyle"));
                entry.addProperty("url", "");
                entry.addProperty("mobileurl", text(function, "mobileurl")); // a mini program's <wgtId>/#/<page>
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
        more.add("topList", buttons(user, "bottomButtons")); // the bottom buttons come first, then the rest of the chosen
        more.getAsJsonArray("topList").addAll(buttons(user, "topList"));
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

    /** The nearby map (records with a place in recordLocations around a point), the attendance (考勤), the task list and the push binding. */
    private JsonObject nearbyAttendanceOrTasks(String call, Request request) {
        JsonObject user = sessionUser(request);
        if (user == null) {
            return error("-2", message(request, null, "sessionInvalid"));
        }
        String userId = text(user, "userId");
        JsonObject attendance = data.getAsJsonObject("attendance");
        String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject answer = ok();
        switch (call) {
            case "getNearbyObject": { // the records of the prefix's object within distance (m) of latitude/langitude, nearest first
                JsonObject tab = tabBy("prefix", request.param("prefix"));
                JsonObject places = data.getAsJsonObject("recordLocations");
                double lat = Double.parseDouble(request.param("latitude"));
                double lng = Double.parseDouble(request.param("langitude"));
                double within = request.param("distance").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(request.param("distance"));
                List<JsonObject> near = new ArrayList<>();
                JsonArray rows = tab == null ? null : data.getAsJsonObject("records").getAsJsonArray(text(tab, "objId"));
                for (JsonElement element : rows == null ? new JsonArray() : rows) {
                    JsonObject record = element.getAsJsonObject();
                    JsonObject place = places.getAsJsonObject(text(record, "id"));
                    if (place == null) {
                        continue;
                    }
                    double meters = metersBetween(lat, lng, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
                    if (meters <= within) {
                        JsonObject owner = findUser("userId", text(record, "ownerId"));
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(record, "id"));
                        row.addProperty("name", recordName(record));
                        row.addProperty("owneridccname", owner == null ? "" : text(owner, "userName"));
                        row.add("latitude", place.get("latitude"));
                        row.add("langitude", place.get("longitude"));
                        row.addProperty("distance", String.valueOf(Math.round(meters)));
                        row.addProperty("address", text(place, "address"));
                        row.addProperty("secfield", "");
                        near.add(row);
                    }
                }
                near.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
                JsonArray found = new JsonArray();
                near.forEach(found::add);
                JsonObject nearby = new JsonObject();
                nearby.add("data", found);
                nearby.add("gridHeader", new JsonArray());
                answer.add("data", nearby);
                return answer;
            }
            case "checkinHome": { // today's check-in and check-out of the user and the check point
                JsonObject home = new JsonObject();
                home.add("todaycheck", attendanceDay(userId));
                home.add("checkloc", attendance.get("checkPoint"));
                answer.add("data", home);
                return answer;
            }
            case "checkin": // the first check-in of the day, or the latest check-out, at lng/lat with its address (position)
            case "checkout": {
                JsonObject day = attendanceDay(userId);
                if (!attendance.getAsJsonArray("records").contains(day)) {
                    attendance.getAsJsonArray("records").add(day);
                }
                String side = "checkin".equals(call) ? "qd" : "qt";
                if ("qt".equals(side) || text(day, "qdsj").isEmpty()) {
                    day.addProperty(side + "sj", now);
                    day.addProperty(side + "wz", request.param("position"));
                    day.addProperty(side + "zb", request.param("lng") + "," + request.param("lat"));
                }
                day.addProperty("type", text(day, "qtsj").isEmpty() ? 1 : 2);
                return answer;
            }
            case "checkHistory": { // the user's days, newest first, one page (pageNUM, pageSize)
                List<JsonObject> days = new ArrayList<>();
                for (JsonElement element : attendance.getAsJsonArray("records")) {
                    if (userId.equals(text(element.getAsJsonObject(), "userId"))) {
                        days.add(element.getAsJsonObject());
                    }
                }
                days.sort((a, b) -> text(b, "rq").compareTo(text(a, "rq")));
                JsonArray history = new JsonArray();
                days.forEach(history::add);
                int size = request.param("pageSize").isEmpty() ? history.size() : Integer.parseInt(request.param("pageSize"));
                int page = request.param("pageNUM").isEmpty() ? 1 : Integer.parseInt(request.param("pageNUM"));
                answer.add("data", slice(history, (page - 1) * size, size));
                return answer;
            }
            case "sendDNS": // data: the devices (ccuserId, channelId, ...); a device replaces or drops the same user's and channel's
            case "cancelDNS": {
                JsonArray devices = data.has("pushDevices") ? data.getAsJsonArray("pushDevices") : new JsonArray();
                data.add("pushDevices", devices);
                for (JsonElement element : JsonParser.parseString(request.param("data")).getAsJsonArray()) {
                    JsonObject device = element.getAsJsonObject();
                    for (int i = devices.size() - 1; i >= 0; i--) {
                        JsonObject known = devices.get(i).getAsJsonObject();
                        if (text(known, "ccuserId").equals(text(device, "ccuserId")) && text(known, "channelId").equals(text(device, "channelId"))) {
                            devices.remove(i);
                        }
                    }
                    if ("sendDNS".equals(call)) {
                        devices.add(device);
                    }
                }
                return answer;
            }
            case "queryTaskViews": // the task list's views (timeline, labelname, isDefault)
                answer.add("data", data.get("taskViews"));
                return answer;
            default: { // queryTasks: the user's open tasks of the timeline (mytasklist, future, before) by due date, one page
                String today = LocalDate.now().toString();
                String timeline = request.param("timeline");
                List<JsonObject> tasks = new ArrayList<>();
                for (JsonElement element : data.getAsJsonObject("records").getAsJsonArray("task")) {
                    JsonObject task = element.getAsJsonObject();
                    String due = text(task, "expiredate");
                    boolean open = !"Completed".equals(text(task, "status")) && !"1".equals(text(task, "iscompleted"));
                    if (userId.equals(text(task, "ownerId")) && open && ("future".equals(timeline) ? due.compareTo(today) > 0
                            : !"before".equals(timeline) || !due.isEmpty() && due.compareTo(today) < 0)) {
                        JsonObject related = recordById(text(task, "relatedId"));
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(task, "id"));
                        row.addProperty("subject", text(task, "subject"));
                        row.addProperty("enddate", due);
                        row.addProperty("relateidccname", related == null ? "" : recordName(related));
                        tasks.add(row);
                    }
                }
                tasks.sort((a, b) -> text(a, "enddate").compareTo(text(b, "enddate")));
                JsonArray list = new JsonArray();
                tasks.forEach(list::add);
                int size = request.param("pageSize").isEmpty() ? list.size() : Integer.parseInt(request.param("pageSize"));
                int page = request.param("pageNum").isEmpty() ? 1 : Integer.parseInt(request.param("pageNum"));
                answer.add("data", slice(list, (page - 1) * size, size));
                return answer;
            }
        }
    }

    /** The user's attendance record of today (rq), or a new empty one (type 0) that is not yet kept. */
    private JsonObject attendanceDay(String userId) {
        String today = LocalDate.now().toString();
        for (JsonElement element : data.getAsJsonObject("attendance").getAsJsonArray("records")) {
            JsonObject day = element.getAsJsonObject();
            if (userId.equals(text(day, "userId")) && today.equals(text(day, "rq"))) {
                return day;
            }
        }
        JsonObject day = new JsonObject();
        day.addProperty("userId", userId);
        day.addProperty("rq", today);
        day.addProperty("type", 0);
        return day;
    }

    /** The distance in metres between two points on the earth (haversine). */
    private static double metersBetween(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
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

    /** A user's title: the one they saved on their profile, else their role's name. */
    static String title(JsonObject person) {
        return text(person, "title").isEmpty() ? text(person, "roleName") : text(person, "title");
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
    static final class Request {
        final String method;
        final String path;
        final String base;
        final HttpExchange exchange;
        final JsonObject params = new JsonObject();
        final byte[] body;
        /** A multipart request's file parts, in order; a file's bytes to answer with. */
        final List<Upload> uploads = new ArrayList<>();
        byte[] download;

        record Upload(String part, String name, byte[] bytes) {
        }

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getPath();
            path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            String host = exchange.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
            addForm(exchange.getRequestURI().getRawQuery());
            this.body = exchange.getRequestBody().readAllBytes();
            String body = new String(this.body, StandardCharsets.UTF_8).trim();
            String type = header("Content-Type");
            if (type.startsWith("multipart/")) {
                addParts(new String(this.body, StandardCharsets.ISO_8859_1), "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.add(entry.getKey(), entry.getValue());
                }
            } else {
                addForm(body);
            }
        }

        /** A multipart body (read byte for byte as Latin-1): text parts become params, file parts uploads (and "files"). */
        private void addParts(String body, String boundary) {
            JsonArray files = new JsonArray();
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find() || name.start() > split) {
                    continue;
                }
                String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    uploads.add(new Upload(name.group(1), file.group(1), value));
                    params.addProperty(name.group(1), file.group(1));
                    JsonObject upload = new JsonObject();
                    upload.addProperty("part", name.group(1));
                    upload.addProperty("filename", file.group(1));
                    upload.addProperty("size", value.length);
                    upload.addProperty("content", java.util.Base64.getEncoder().encodeToString(value));
                    files.add(upload);
                } else {
                    params.addProperty(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
            params.add("files", files);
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
