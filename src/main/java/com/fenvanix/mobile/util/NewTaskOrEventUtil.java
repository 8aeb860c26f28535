/*
 * Starts the flow for creating a task or an event, optionally linked to a related record, through
 * a chain of asynchronous server calls. getinstance must run first, because every callback reads
 * the context, record id and record name it stores. setEventOrTask checks add permission.
 * setCreteHttp then asks whether the native form applies and opens NewTaskActivity or
 * NewEventActivity. Otherwise intentH5 opens either a web form or, through setHttp and
 * createOtherObjects, a native form or a record-type picker. Each step starts the next only from
 * inside its success callback, so the screens can only open in that order.
 */
package com.fenvanix.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewTaskOrEventUtil {
    /**
     * Context used for every intent and toast built in the callbacks, including after the calling
     * method has returned.
     */
    Context context;
    /**
     * Id of the record the new item is linked to; it may be null or empty, in which case no
     * related-object extras are added. Its first three characters choose the extras and the web
     * URL prefix.
     */
    String caeid;
    String caename;

    /**
     * Stores the launch context and the related record. It must be called before setEventOrTask or
     * setHttp, since their callbacks read these fields.
     */
    public void getinstance(Context context, String caeid, String caename) {
        this.context = context;
        this.caeid = caeid;
        this.caename = caename;
    }

    //Event     任务 Task  日程   Event
    public void setEventOrTask(final String et) {
        // Asks the server whether the user may add a record of type et. et is compared only with
        // "Task", so any other value is handled as an event.
        Map<String, Object> param = new HashMap<>();
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("serviceName", "getPermission");
        param.put("objectApiName", et);
        param.put("operationType", "add");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(param);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body ends the flow silently. An unsuccessful body is also ignored,
                // because nothing follows the success check.
                if (response.body() == null) {

                    return;
                }
                if (response.body().isSuccess()) {

                    try {
                        // The body is parsed again from its string form to read data.permission. A
                        // missing key throws JSONException, which is only printed.
                        JSONObject jsObject = new JSONObject(response.body().toString());
                        JSONObject data = jsObject.getJSONObject("data");
                        // Boolean.valueOf gives true only for the text "true" in any letter case:
                        // "TRUE" grants permission, while "1" or a null value denies it.
                        Boolean permission = Boolean.valueOf(data.getString("permission"));
                        if (permission) {
                            setCreteHttp(et, context);
                        } else {
                            if ("Task".equals(et)) {
                                Utils.setFaceToast(context, context.getString(R.string.nopermission_task));
                            } else {
                                Utils.setFaceToast(context, context.getString(R.string.nopermission_event));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // A network failure ends the flow with nothing shown.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the server whether the native create screen is used. The istask flag in the response
     * chooses between the native forms and intentH5.
     */
    public void setCreteHttp(String isEventTask, Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("serviceName", "checkIsApp");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(param);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {

                    return;
                }
                if (response.body().isSuccess()) {
                    Type type1 = new TypeToken<IsWebBean.Datasa>() {
                    }.getType();
                    IsWebBean.Datasa bean = JsonUtil.fromJson(response.body().getData(), type1);
                    // Missing or unparsable data leaves splash false, which routes to intentH5.
                    boolean splash = false;
                    if (bean != null) splash = bean.istask;
                    if (splash) {
                        if (isEventTask.equals("Task")) {
                            Intent it = new Intent(context, NewTaskActivity.class);
                            //跳到新建任务页面直接显示关联对象

                            if (StringUtils.isNotEmpty(caeid)) {
                                // The three-character prefix of the related id chooses which pair
                                // of extras carries it: "003" and "004" fill the MingCheng fields,
                                // and every other prefix fills the XiangGuan fields.
                                String s = caeid.substring(0, 3);
                                if ("003".equals(s) || "004".equals(s)) {
                                    it.putExtra("editMingChengName", caename);
                                    it.putExtra("editMingChengId", caeid);
                                } else {
                                    it.putExtra("editXiangGuanName", caename);
                                    it.putExtra("editXiangGuanId", caeid);
                                }

                            }
                            it.putExtra("comeFrom", 1);
                            context.startActivity(it);
                        } else {
                            Intent it = new Intent(context, NewEventActivity.class);
                            if (StringUtils.isNotEmpty(caeid)) {
                                String s = caeid.substring(0, 3);
                                if ("003".equals(s) || "004".equals(s)) {
                                    it.putExtra("editMingChengName", caename);
                                    it.putExtra("editMingChengId", caeid);
                                } else {
                                    it.putExtra("editXiangGuanName", caename);
                                    it.putExtra("editXiangGuanId", caeid);
                                }
                            }
                            // Unlike the task form, the event form also receives the current
                            // moment as its clickTime string.
                            it.putExtra("clickTime", com.fenvanix.cloudframe.util.DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            it.putExtra("comeFrom", 1);
                            context.startActivity(it);
                        }
                    } else {
                        intentH5(isEventTask);
                    }
                } else {
                    // An unsuccessful response falls back to intentH5 as well.
                    intentH5(isEventTask);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Fallback used when the native form is not chosen. The runtime H5 flag decides between a web
     * form and the record-type lookup.
     */
    private void intentH5(String event) {
        String url = null;
        // url stays null unless caeid has more than three characters, so an item with no related
        // record opens the web view with a null extra.url.
        if (caeid != null && caeid.length() > 3) {
            String prefix = caeid.substring(0, 3);
            if ("Task".equals(event)) {
                url = UrlManager.getNewTaskOrSchedule_x(true, caeid, prefix);
            } else {
                url = UrlManager.getNewTaskOrSchedule_x(false, caeid, prefix);
            }
        }

        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            // The proxy attached as the callback extra is configured to watch requests matching
            // m=save and m=query.
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
            Intent intent = new Intent(context, CloudWebViewActivity.class);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                    .addMonitorParam(monitorParam)
                    .addHomeMonitor());
            intent.putExtra("extra.url", url);
            intent.putExtra("comeFrom", 1);
            context.startActivity(intent);
        } else {
            // The native path needs the object's record types, which are looked up by prefix: bfa
            // for tasks and bef for events.
            if (event.equals("Task")) {
                setHttp("bfa");
            } else {
                setHttp("bef");
            }
        }
    }

    //bfa 任务  bef 日程
    public void setHttp(final String prefix) {
        // Fetches the record types for prefix and hands them to createOtherObjects through the
        // DataBean_x field rather than through a parameter.
        Map<String, Object> param = new HashMap<>();
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("serviceName", "getObjRecordTypeList");
        param.put("prefix", prefix);
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(param);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {

                    return;
                }
                if (response.body().isSuccess()) {
                    Type type1 = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> bean = JsonUtil.fromJson(response.body().getData(), type1);
                    try {
                        // The assignment must come before createOtherObjects, which reads the
                        // field. Any exception while launching is printed and swallowed.
                        DataBean_x = bean;
                        createOtherObjects(prefix);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Record-type list from the latest setHttp response. Each response overwrites it, and it is
     * null when parsing yields nothing.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    /**
     * Chooses the screen by the number of record types. For null, zero or one, it opens
     * MasterSalveActivity directly, passing the id of the single type as RecordTypeID when there
     * is exactly one. For two or more, it opens RecordtypeActivity so the user can pick; for
     * example, three types go to the picker with all three under JLLX.
     */
    private void createOtherObjects(String prefix) {
        //判断有无多种类型布局
        if (DataBean_x == null || DataBean_x.size() < 2) {
            Intent intent = new Intent(context, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.putExtra("caeid", caeid);
            intent.putExtra("caename", caename);
            intent.putExtra("comeFrom", 1);
            if (DataBean_x != null) {
                if (DataBean_x.size() > 0)
                    intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            context.startActivity(intent);
        } else {
            //跳转到布局选择页面
            Intent intent = new Intent(context, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            // The list travels in the bundle as a Serializable, so the cast requires the concrete
            // list class to implement that interface.
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);

            bundle.putString("caeid", caeid);
            bundle.putString("caename", caename);
            bundle.putString("prefix", prefix);
            intent.putExtra("comeFrom", 1);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
