/*
 * Starts the "create new record" flows: it checks the server for add permission on tasks, events
 * or other objects by prefix, then opens a native form, a record-type chooser or a web page. Each
 * step sends a `getFilter` request with a `serviceName` and passes control on from its callback,
 * so the flows run asynchronously. For example, `getPermiss` leads to `setCreteHttp`, which leads
 * to `setIntentTask` or `setWebTask`, and `requestJurisdiction` leads to `setHttp` and then
 * `createOtherObjects`. A single shared instance holds the object API name, prefix, imported
 * contact and fetched record types between these calls, so a later call overwrites what an earlier
 * one stored.
 */
package com.fenvanix.mobile.manager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.UserJurisdictionEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.NetWork;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.permissionx.guolindev.PermissionX;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NormalCreatManager {

    /**
     * Object API name that `getPermiss` checks and `setIntentTask` uses to choose a screen.
     * `setObjapiname` sets it only when the argument is non-empty.
     */
    private String objapiname;
    private Context mContext;
    /**
     * Record types from the latest successful `setHttp` response. `createOtherObjects` reads them
     * to choose the next screen.
     */
    private List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private ContentResolver contentResolver;
    /**
     * Content URIs that `selectData` queries. The first lists raw contacts and the second lists
     * phone numbers.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    /**
     * Lazily created shared instance, guarded by the synchronized `getInstance`.
     */
    private static NormalCreatManager instance = null;
    /**
     * Object prefix for the record-type and permission requests. The values "003" and "004" also
     * get the import-from-contacts chooser in `requestJurisdiction`.
     */
    private String prefix;
    // The name and first number of the address-book contact that an import fills the new form
    // with; null on a manual creation.
    private String contactName, contactNumber;

    /**
     * Entry point. It first clears any contact left from an earlier import. An empty or null name
     * goes down the prefix-based flow, and any other name goes down the task/event permission
     * flow.
     */
    public void setObjapiname(String objapiname, String prefix) {
        this.prefix = prefix;
        contactName = contactNumber = null;
        if (TextUtils.isEmpty(objapiname)) {
            requestJurisdiction();
        } else {
            this.objapiname = objapiname;
            getPermiss();
        }
    }


    private NormalCreatManager(Context context) {
        this.mContext = context;
    }

    /**
     * Each call stores its context on the shared instance, so dialogs, toasts and startActivity
     * calls use the latest caller's context.
     */
    public static synchronized NormalCreatManager getInstance(Context context) {
        if (instance == null) {
            instance = new NormalCreatManager(context);
        }
        instance.mContext = context;
        return instance;
    }

    /**
     * Checks add permission for `objapiname` and, if allowed, opens the new-task screen for "Task"
     * and the new-event screen for any other name. There is no loading dialog and no related
     * record.
     */
    public void ChatNewTaskOrEventForActivity(String objapiname, String bangding) {
        if (NetWork.detect(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "getPermission");
            map.put("operationType", "add");
            map.put("objectApiName", objapiname);
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        try {
                            // Re-parses the body's string form as JSON and expects
                            // `data.permission`. A missing key throws `JSONException`, which is
                            // only printed, so nothing is shown.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            JSONObject data = jsonObject.getJSONObject("data");
                            String permission = data.getString("permission");
                            // `parseBoolean` is true only for "true" in any letter case. For
                            // example, "TRUE" gives true, while "yes" or null gives false and
                            // leads to the no-permission toast.
                            boolean parseBoolean = Boolean.parseBoolean(permission);
                            if (parseBoolean) {
                                Intent recordtypeIntent = null;
                                if ("Task".equals(objapiname)) {
                                    recordtypeIntent = new Intent(mContext, NewTaskActivity.class);
                                } else {
                                    recordtypeIntent = new Intent(mContext, NewEventActivity.class);
                                }
                                mContext.startActivity(recordtypeIntent);
                            } else {
                                if ("Task".equals(objapiname)) {
                                    Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_task));
                                } else {
                                    Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_event));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.setFaceToast(mContext, mContext.getResources().getString("Task".equals(objapiname) ? R.string.nopermission_task : R.string.nopermission_event));
                    }

                }

                // A network failure shows no message.
                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {

                }
            });

        } else {
            // With no network detected, no request is sent and the crying-face toast shows the
            // request-failed text.
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.toast_white_crying_face_center, null);
            TextView tv = (TextView) (view.findViewById(R.id.white_crying_face_titles));
            tv.setText(mContext.getResources().getString(R.string.myqingqiu));
            Toast toas = new ToastUtil(mContext, view, Toast.LENGTH_SHORT)
                    .Indefinite(mContext, "", 3000);
            toas.show();
        }

    }

    /**
     * Same permission check as `ChatNewTaskOrEventForActivity`, but it can pass a related record
     * to the form, marks the launch as coming from chat, and starts the screen for a result. It
     * also dismisses the given loading dialog on every path.
     */
    public void ChatNewTaskOrEvent(String objapiname, String bangding, String recordid, String RecordName, String ChatSingleToSingle, String RecsingleId, CallLogLoadingDialog callLogDaoliushui) {
        if (NetWork.detect(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "getPermission");
            map.put("operationType", "add");
            map.put("objectApiName", objapiname);
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    // The loading dialog is dismissed before any check, so it also closes on a
                    // null body, an unsuccessful response or malformed JSON.
                    if (callLogDaoliushui != null) {
                        callLogDaoliushui.dismiss();
                    }
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        try {

                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            JSONObject data = jsonObject.getJSONObject("data");
                            String permission = data.getString("permission");
                            boolean parseBoolean = Boolean.valueOf(permission);
                            if (parseBoolean) {
                                Intent recordtypeIntent = null;
                                if ("Task".equals(objapiname)) {
                                    recordtypeIntent = new Intent(mContext, NewTaskActivity.class);
                                } else {
                                    recordtypeIntent = new Intent(mContext, NewEventActivity.class);
                                }

                                // Both `recordid` and `RecordName` must be non-empty for the
                                // related-record extras to be added. An id without a name adds
                                // neither.
                                if (!TextUtils.isEmpty(recordid)) {
                                    if (!TextUtils.isEmpty(RecordName)) {
                                        recordtypeIntent.putExtra("editXiangGuanName", RecordName);
                                        recordtypeIntent.putExtra("editXiangGuanId", recordid);
                                    }

                                }
                                recordtypeIntent.putExtra("easechat", "true");
                                recordtypeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // The screen opens only when the stored context is a
                                // `FragmentActivity`, and that activity gets request code 16 back
                                // in `onActivityResult`. Any other context opens nothing.
                                if (mContext instanceof FragmentActivity){
                                    ((FragmentActivity)mContext).startActivityForResult(recordtypeIntent, 16);
                                }

                            } else {
                                if ("Task".equals(objapiname)) {
                                    Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_task));
                                } else {
                                    Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_event));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Utils.setFaceToast(mContext, mContext.getResources().getString("Task".equals(objapiname) ? R.string.nopermission_task : R.string.nopermission_event));
                    }

                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                    // On network failure, only the loading dialog is dismissed.
                    if (callLogDaoliushui != null) {
                        callLogDaoliushui.dismiss();
                    }
                }
            });

        } else {
            // Offline, the dialog is dismissed before the toast is shown.
            if (callLogDaoliushui != null) {
                callLogDaoliushui.dismiss();
            }
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.toast_white_crying_face_center, null);
            TextView tv = (TextView) (view.findViewById(R.id.white_crying_face_titles));
            tv.setText(mContext.getResources().getString(R.string.myqingqiu));
            Toast toas = new ToastUtil(mContext, view, Toast.LENGTH_SHORT)
                    .Indefinite(mContext, "", 3000);
            toas.show();
        }

    }


    //创建任务或者日程权限请求
    public void getPermiss() {
        // Requests add permission for `objapiname`. When allowed, it continues with
        // `setCreteHttp`. An unsuccessful response falls back to the last cached successful
        // answer.
        if (NetWork.detect(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "getPermission");
            map.put("operationType", "add");
            map.put("objectApiName", objapiname);
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        // The raw successful body is cached before it is parsed, so a later
                        // unsuccessful response can still decide from it.
                        SpUtil.putString(mContext, "taskPermission", response.body().toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            JSONObject data = jsonObject.getJSONObject("data");
                            String permission = data.getString("permission");
                            boolean parseBoolean = Boolean.parseBoolean(permission);
                            if (parseBoolean) {
                                setCreteHttp();
                            } else {
                                // A denial for a name other than "Event" or "Task" shows no toast
                                // here.
                                if ("Event".equals(objapiname)) {
                                    Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_event));
                                } else if ("Task".equals(objapiname)) {
                                    Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_task));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String taskpermissions = SpUtil.getString(mContext, "taskPermission");
                        // When the lookup gives null, meaning nothing is cached to fall back on,
                        // it returns without any message.
                        if (taskpermissions == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(taskpermissions);
                            JSONObject data = jsonObject.getJSONObject("data");
                            String permission = data.getString("permission");
                            boolean parseBoolean = Boolean.valueOf(permission);
                            if (parseBoolean) {
                                setCreteHttp();
                            } else {
                                // Unlike the success branch, this denial picks the task text only
                                // for "Task", and the event text for every other name.
                                Utils.setFaceToast(mContext, mContext.getResources().getString("Task".equals(objapiname) ? R.string.nopermission_task : R.string.nopermission_event));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                }
            });

        } else {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.toast_white_crying_face_center, null);
            TextView tv = (TextView) (view.findViewById(R.id.white_crying_face_titles));
            tv.setText(mContext.getResources().getString(R.string.myqingqiu));
            Toast toas = new ToastUtil(mContext, view, Toast.LENGTH_SHORT)
                    .Indefinite(mContext, "", 3000);
            toas.show();
        }

    }

    //联系人 - > 新建
    private void requestJurisdiction() {
        // Prefix-based path. It asks for the object's permissions by prefix. Query and add rights
        // are both needed to go on, either to the H5 page or to the record-type flow, where "003"
        // and "004" first offer a contact import.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("binding", RunTimeManager.getInstance().getServerBinding());
        map1.put("serviceName", "getObjectPermissionByPrefix");
        map1.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map1)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            Type type1 = new TypeToken<UserJurisdictionEntity.JurisdictionBean>() {
                            }.getType();
                            // The response's `data` part is converted to the query/add permission
                            // bean.
                            UserJurisdictionEntity.JurisdictionBean entity = JsonUtil.fromJson(response.body().getData(), type1);
                            boolean xinjInquery = entity.query;
                            // Without query permission nothing is shown. With query but without
                            // add permission, the no-permission toast is shown.
                            if (xinjInquery) {
                                boolean xinjUpdate = entity.add;
                                if (xinjUpdate) {
                                    // In H5 mode a web page for a new task or schedule dated now
                                    // opens, with a return URL added, instead of the native flow.
                                    if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                        //走H5,刷新任务和日历页面
                                        String newEveryUrl = UrlManager.getManager().getNewTaskOrSchedule(true, new Date());
                                        String addReturnUrl = UrlManager.getManager().addReturnUrl(newEveryUrl);
                                        newEvery(addReturnUrl);
                                    } else {
                                        if ("003".equals(NormalCreatManager.this.prefix) || "004".equals(NormalCreatManager.this.prefix)) {
                                            // Starts empty and is filled for "003" or "004", the
                                            // only prefixes that reach this branch. The two
                                            // prefixes differ only in the second option's label.
                                            String[] options = new String[0];
                                            if ("003".equals(NormalCreatManager.this.prefix)) {
                                                options = new String[]{NormalCreatManager.this.mContext.getString(R.string.ctxldr_blft), NormalCreatManager.this.mContext.getString(R.string.ptxj_blft_lian)};
                                            } else if ("004".equals(NormalCreatManager.this.prefix)) {
                                                options = new String[]{NormalCreatManager.this.mContext.getString(R.string.ctxldr_blft), NormalCreatManager.this.mContext.getString(R.string.ptxj_blft)};
                                            }
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            //设置项
                                            builder.setItems(options, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // `which` is the index into `options`: 0 imports a
                                                    // phone contact and 1 creates the record by hand.
                                                    // Both end in `setHttp` with the same prefix.
                                                    switch (which) {
                                                        case 0:
                                                            //从手机通讯录导入
                                                            clickImportFromContactBook(NormalCreatManager.this.prefix);
                                                            break;
                                                        case 1:
                                                            //手拟联系人
                                                            setHttp(NormalCreatManager.this.prefix);
                                                            break;

                                                    }
                                                }
                                            });
                                            AlertDialog alert = builder.create();
                                            alert.show();
                                            // The window size is changed after `show()`, which is
                                            // when the dialog's window layout attributes take
                                            // effect.
                                            WindowManager.LayoutParams layoutParams = alert.getWindow().getAttributes();
                                            layoutParams.width = 800;//对应像素值
                                            layoutParams.height = 400;//对应像素值
                                            alert.getWindow().setAttributes(layoutParams);
                                        } else {
                                            setHttp(NormalCreatManager.this.prefix);
                                        }
                                    }
                                } else {
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                                    TextView tv = (TextView) (view.findViewById(R.id.white_crying_face_titles));
                                    tv.setText(mContext.getResources().getString(R.string.quanxian_contact));
                                    Toast toas = new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000);
                                    toas.show();
                                }
                            }
                        } else {
                            // An unsuccessful permission response shows the request-failed toast.
                            // A null body shows nothing.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                            TextView tv = (TextView) (view.findViewById(R.id.white_crying_face_titles));
                            tv.setText(mContext.getResources().getString(R.string.myqingqiu));
                            Toast toas = new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000);
                            toas.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                        TextView tv = (TextView) (view.findViewById(R.id.white_crying_face_titles));
                        tv.setText(mContext.getResources().getString(R.string.myqingqiu));
                        Toast toas = new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000);
                        toas.show();
                    }
                });
    }

    /**
     * 从手机通讯录导入
     */
    private void clickImportFromContactBook(String prefix) {
        // Works only when the stored context is a `FragmentActivity`, because PermissionX needs
        // one. For any other context, the option does nothing.
        if (mContext instanceof FragmentActivity) {
            PermissionX.init(((FragmentActivity)mContext))
                    .permissions(Manifest.permission.READ_CONTACTS)
                    .onBeforeRequestExplain(((scope, deniedList) -> {
                        ToastCompat.makeTipToast(mContext.getString(R.string.permission_read_contacts)).show();
                        scope.showRequestAgain(deniedList);
                    }))
                    .onForwardToSettings(((scope, deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList, mContext.getString(R.string.permission_from_setting), mContext.getString(R.string.permission_ok), mContext.getString(R.string.permission_cancel));
                    }))
                    .request((allGranted, grantedList, deniedList) -> {
                        // If the permission is not granted, the flow stops and no form opens.
                        if (allGranted) {
                            // Each entry overwrites the previous one, so the values of the last
                            // entry are kept. With an empty list, the fields stay null as
                            // `setObjapiname` left them, and the form opens blank.
                            for (Map<String, String> contact : selectData()) {
                                contactName = contact.get("display_Name");
                                // The stored phone text ends each number with a newline, so
                                // "123\n456\n" gives "123". A contact with no phones gives "",
                                // which splits to [""] and leaves an empty number.
                                contactNumber = contact.get("data1").split("\n")[0];
                            }
                            setHttp(prefix);
                        }
                    });

        }


    }

    /**
     * Asks the server, through `checkIsApp`, whether to create the task or event natively. If
     * `istask` is true, the native screen opens, otherwise `setWebTask` runs. An unsuccessful
     * response uses a cached copy stored under "taskcheckIsApp".
     */
    public void setCreteHttp() {

        Map<String, Object> map2 = new HashMap<>();
        map2.put("binding", RunTimeManager.getInstance().getServerBinding());
        map2.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(map2)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            Type type1 = new TypeToken<IsWebBean.Datasa>() {
                            }.getType();
                            // Only the `data` part of the live response is converted here.
                            IsWebBean.Datasa dataBean = JsonUtil.fromJson(response.body().getData(), type1);
                            if (dataBean.istask) {
                                setIntentTask();
                            } else {
                                setWebTask();
                            }
                        } else {

                            String taskcheckIsApp = SpUtil.getString(NormalCreatManager.this.mContext, "taskcheckIsApp");
                            if (taskcheckIsApp == null) {
                                return;
                            }
                            Gson gson = new Gson();
                            // The cached text is read as a whole `IsWebBean`, so the flag is taken
                            // from its `data` field.
                            IsWebBean isWeb = gson.fromJson(taskcheckIsApp, IsWebBean.class);
                            if (isWeb.data.istask) {
                                setIntentTask();
                            } else {
                                setWebTask();
                            }

                        }
                    }

                    // A network failure shows no message and opens nothing.
                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }


    /**
     * 原生
     */
    public void setIntentTask() {
        // Only "Event" opens the event screen. Any other value, including null, opens the task
        // screen.
        if ("Event".equals(objapiname)) {
            Intent intent1 = null;
            intent1 = new Intent(mContext, NewEventActivity.class);
            mContext.startActivity(intent1);
        } else {
            Intent intent2 = null;
            intent2 = new Intent(mContext, NewTaskActivity.class);
            mContext.startActivity(intent2);
        }
    }

    /**
     * 走Web
     */
    public void setWebTask() {
        // In H5 mode this opens the same dated web page as `requestJurisdiction`. Otherwise it
        // runs the record-type flow with the stored prefix.
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            //走H5,刷新任务和日历页面
            String newEveryUrl = UrlManager.getManager().getNewTaskOrSchedule(true, new Date());
            String addReturnUrl = UrlManager.getManager().addReturnUrl(newEveryUrl);
            newEvery(addReturnUrl);
        } else {
            setHttp(NormalCreatManager.this.prefix);
        }
    }

    public void newEvery(String newEveryUrl) {
        // The web page is opened with a sync proxy that watches the page's save and query actions.
        // The proxy and URL are passed to `CloudWebViewActivity` as extras.
        String[] saveActions = {"m=save"};
        //同步次数
        int syncNum = 1;
        String[] refreshActions = {"m=query"};
        boolean isCallWeb = true;
        int type = 2;
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(saveActions, syncNum, refreshActions, isCallWeb, type);
        Intent intent3 = new Intent(mContext, CloudWebViewActivity.class);
        WebSyncDefaultProxy callBackJsCode = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(monitorParam).addHomeMonitor();
        intent3.putExtra("callback", callBackJsCode);
        intent3.putExtra("extra.url", newEveryUrl);
        mContext.startActivity(intent3);
    }


    /**
     * Fetches the record types for `prefix` and hands them to `createOtherObjects` through the
     * `DataBean_x` field.
     */
    public void setHttp(String prefix) {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("binding", RunTimeManager.getInstance().getServerBinding());
        map2.put("serviceName", "getObjRecordTypeList");
        map2.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map2)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            Type type1 = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                            }.getType();
                            List<BeauRecordTypeEntity.DataBean> dataBean = JsonUtil.fromJson(response.body().getData(), type1);
                            // The list must be stored before `createOtherObjects` runs, because
                            // that method reads the field and not a parameter.
                            DataBean_x = dataBean;
                            NormalCreatManager.this.createOtherObjects(prefix);
                        } else {
                            // An unsuccessful response or a network failure shows the
                            // request-failed toast and opens nothing.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                            android.widget.TextView tv = (android.widget.TextView) (view.findViewById(R.id.white_crying_face_titles));
                            tv.setText(mContext.getResources().getString(R.string.myqingqiu));
                            android.widget.Toast toas = new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000);
                            toas.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                        android.widget.TextView tv = (android.widget.TextView) (view.findViewById(R.id.white_crying_face_titles));
                        tv.setText(mContext.getResources().getString(R.string.myqingqiu));
                        android.widget.Toast toas = new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000);
                        toas.show();
                    }
                });

    }

    private void createOtherObjects(String prefix) {
        // Record-type count picks the screen. Two or more types open the chooser, exactly one
        // opens the form with that type's id, and zero or a null list opens the form with no
        // RecordTypeID extra. For example, a list [A] gives MasterSalveActivity with RecordTypeID
        // = A's id. An imported contact's name and number go along to fill the form.
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent recordtypeIntent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            // The cast requires the list's runtime type to be `Serializable`, or it throws
            // `ClassCastException`.
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            recordtypeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            bundle.putString("prefix", prefix);
            bundle.putString("name", contactName);
            // The chooser receives the phone number under "number", while the form in the other
            // branch receives it under "dianhua".
            bundle.putString("number", contactNumber);
            recordtypeIntent.putExtras(bundle);
            mContext.startActivity(recordtypeIntent);

        } else {
            Intent recordtypeIntent = new Intent(mContext, MasterSalveActivity.class);
            recordtypeIntent.putExtra("prefix", prefix);
            recordtypeIntent.putExtra("name", contactName);
            recordtypeIntent.putExtra("dianhua", contactNumber);
            recordtypeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // An empty or null list starts the form without "RecordTypeID".
            if (DataBean_x != null && DataBean_x.size() > 0) {
                recordtypeIntent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            mContext.startActivity(recordtypeIntent);
        }
    }

    /**
     * Reads the first raw contact in the address book and all of its phone numbers. It returns a
     * list with at most one map, holding "_id", "display_Name" and "data1". The "data1" value is
     * every number followed by a newline.
     */
    private List<Map<String, String>> selectData() {
        contentResolver = mContext.getContentResolver();
        Cursor cursor = contentResolver.query(Uri.parse(uri_raw), new String[]{"_id", "display_name"}, null, null, null);
        List<Map<String, String>> list = new ArrayList<>();
        // `moveToNext` is called once, so only the first raw-contact row is read. With no rows or
        // a null cursor, the list is empty.
        if (cursor != null && cursor.moveToNext()) {
            String id = cursor.getString(0);
            String name = cursor.getString(1);
            Map<String, String> map = new HashMap<>();
            map.put("_id", id);
            map.put("display_Name", name);
            // Phone rows are matched to the contact by `raw_contact_id`.
            Cursor cursor2 = contentResolver.query(Uri.parse(uri_phone), new String[]{"data1"}, "raw_contact_id=?", new String[]{id}, null);
            StringBuffer phoneNumberBuffer = new StringBuffer();
            while (cursor2 != null && cursor2.moveToNext()) {
                phoneNumberBuffer.append(cursor2.getString(0) + "\n");
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            // A contact with no phone numbers stores "" here.
            map.put("data1", phoneNumberBuffer.toString());
            list.add(map);
        }
        // Both cursors are closed before returning. The phone cursor is closed inside the branch
        // that opens it.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }
}
