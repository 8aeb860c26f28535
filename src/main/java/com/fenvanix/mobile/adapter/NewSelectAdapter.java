/*
 * Shows a list of action labels as tappable rows and turns a tap into a new screen for one bound
 * record. Each row's icon is chosen from keywords in its label. Sign-in, call-log and generic
 * labels open the editor form directly after a local permission flag check. Task and event labels
 * go through a chain of asynchronous server calls: setEventOrTask checks add permission,
 * setCreteHttp decides between native and web creation, and intentH5 either opens a web view or
 * goes through setHttp and createOtherObjects. The email label asks the server whether mail is
 * bound, then opens the composer or posts a dialog event, and every callback reads the record
 * fields stored at construction.
 */
package com.fenvanix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.BindEmailBean;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.activity.EmailSendActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Field;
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

/**
 * The type New select adapter.
 */
public class NewSelectAdapter extends BaseAdapter {


    /**
     * Used for inflating rows, loading drawables, showing toasts and starting every activity;
     * onClick casts it to Activity, so it must be an Activity.
     */
    private Context context;
    /**
     * Labels shown one per row; getCount, getItem, getView and the click dispatch all read it, so
     * it must not be null.
     */
    private List<String> mList;
    /**
     * Id of the record the actions apply to; it is sent as the urlId and id extras and as recordId
     * to the mail lookup, and intentH5 takes its first three characters as the URL prefix.
     */
    private String mEntityId;
    /**
     * Compared case-insensitively with "lead" and "contact" in intentH5 to choose which URL
     * builder is used.
     */
    private String mEntityNameID;
    /**
     * Passed on to the task, event and record-type screens; setCreteHttp checks its first three
     * characters to decide which extra names carry it.
     */
    private String caeid;
    private String caename;
    /**
     * Passed on only by the call-log branch, as the khmcID extra.
     */
    private String khmcID;
    private String emails;
    private String from;
    /**
     * Language code read once when the adapter is built; "en" selects the English toast texts and
     * any other value selects the Chinese ones.
     */
    private String mEn = RunTimeManager.getInstance().getlanguage();
    /**
     * Size of the record-type list from the last setHttp response, written together with
     * DataBean_x.
     */
    private int jilusize;
    /**
     * Record types from the last setHttp response; createOtherObjects branches on its size, and
     * each new response overwrites it.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * Instantiates a new New select adapter.
     *
     * @param context       the context
     * @param list          the list
     * @param mEntityId     the m entity id
     * @param mEntityNameID the m entity name id
     * @param caeid         the caeid
     * @param caename       the caename
     * @param from          the from
     * @param emails        the emails
     * @param khmcID        the khmc id
     */
    public NewSelectAdapter(Context context, List<String> list, String mEntityId, String mEntityNameID, String caeid, String caename, String from, String emails, String khmcID) {
        // The constructor only stores references, so the list object is shared with the caller,
        // not copied.
        this.context = context;
        this.mList = list;
        this.mEntityId = mEntityId;
        this.mEntityNameID = mEntityNameID;
        this.caeid = caeid;
        this.caename = caename;
        this.from = from;
        this.emails = emails;
        this.khmcID = khmcID;
    }

    @Override
    public int getCount() {
        // The row count is the label count; with a null list this throws.
        return mList.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids follow positions, not labels.
        return i;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Holder pattern: children are looked up once when a row is inflated and found again
        // through the view's tag when Android recycles the row.
        ViewCache viewCache = null;
        if (view == null) {
            viewCache = new ViewCache();
            view = LayoutInflater.from(context).inflate(R.layout.new_select_list_item, null);
            viewCache.name = view.findViewById(R.id.new_select_item_name);
            viewCache.imageView = view.findViewById(R.id.huodong_tupian);
            viewCache.name.setTag(position);
            view.setTag(viewCache);
        } else {
            viewCache = (ViewCache) view.getTag();
        }
        // The text is rebound on every call because a recycled row still shows the label of its
        // earlier position.
        viewCache.name.setText(mList.get(position));

        final String name = mList.get(position);
        try {
            // The fallback icon cycles through five drawables named by position; for example
            // position 7 gives 7 % 5 = 2, so the field looked up is "tu2".
            int mtuid = position % 5;
            // The drawable is found by reflection on its field name; if the field is missing the
            // exception is caught below and the row keeps whatever icon it had.
            Field f = R.drawable.class.getField("tu" + mtuid);
            // For a static field, getInt ignores its argument, so passing the field name has no
            // effect on the value read.
            int riPath = f.getInt(f.getName());
            // Keyword checks use contains and run in order, so a label that matches several
            // keywords gets the first match's icon; only labels that match none of them get the
            // cyclic icon.
            if (mList.get(position).contains("邮件") || mList.get(position).contains("email")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shijianyoujian));
            } else if (mList.get(position).contains("电话") || mList.get(position).contains("phone")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shijiandianhua));
            } else if (mList.get(position).contains("签到") || mList.get(position).contains("Sign In")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.qiandao_new));
            } else if (mList.get(position).contains("新建" + CApplication.taskNameForPc) || mList.get(position).contains(CApplication.taskNameForPc)) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.renwu_create));
            } else if (mList.get(position).contains("新建" + CApplication.eventNameForPc) || mList.get(position).contains(CApplication.eventNameForPc)) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shijian_create));
            } else {
                viewCache.imageView.setImageResource(riPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A new listener is set on every bind, replacing the old one, so the captured position and
        // name always belong to the row that is shown now.
        view.setOnClickListener(new View.OnClickListener() {
            // Every tap first finishes the host activity, even when a permission toast follows.
            // Labels are then matched exactly, unlike the contains checks for the icon, and the
            // first branch that matches handles the tap.
            @Override
            public void onClick(View view) {
                ((Activity) context).finish();
                //签到

                if ("签到".equals(mList.get(position)) || "Sign In".equals(mList.get(position))) {
                    // Sign-in is gated by the global event permission flag; without it, a toast in
                    // the current language is shown and no screen opens.
                    if (!CApplication.eventPermission) {
                        if ("en".equals(mEn)) {
                            Utils.setFaceToast(context, "No permission to create new event.");
                        } else {
                            Utils.setFaceToast(context, "无新建事件权限");
                        }
                        return;
                    }
                    // Opens the editor with "from" set to "map" and isSet set to "true"; the label
                    // itself fills the name, CustomerActivity and reuevantType extras.
                    Intent intent = new Intent(context, EditorActivity.class);
                    intent.putExtra("urlId", mEntityId);
                    intent.putExtra("beauinfo", "beau");
                    intent.putExtra("name", mList.get(position));
                    intent.putExtra("id", mEntityId);
                    intent.putExtra("caename", caename);
                    intent.putExtra("CustomerActivity", mList.get(position));
                    intent.putExtra("reuevantType", mList.get(position));
                    intent.putExtra("isSet", "true");
                    intent.putExtra("from", "map");
                    intent.putExtra("reuevantType", name);
                    context.startActivity(intent);
                }
                //记录电话
                else if ("记录电话".equals(mList.get(position)) || "log a call".equals(mList.get(position))) {
                    // Logging a call is gated by the task permission flag, not the event flag.
                    if (!CApplication.TaskPermission) {
                        if ("en".equals(mEn)) {
                            Utils.setFaceToast(context, "No permission to create new task.");
                        } else {
                            Utils.setFaceToast(context, "无新建任务权限");
                        }
                        return;
                    }
                    // This is the only editor launch that uses key "2" and passes khmcID.
                    Intent intent = new Intent(context, EditorActivity.class);
                    intent.putExtra("urlId", mEntityId);
                    intent.putExtra("key", "2");
                    intent.putExtra("CustomerActivity", mList.get(position));
                    intent.putExtra("reuevantType", mList.get(position));
                    intent.putExtra("name", name);
                    intent.putExtra("caename", caename);
                    intent.putExtra("from", "web");
                    intent.putExtra("khmcID", khmcID);
                    context.startActivity(intent);
                }
                //新建任务
                else if (("新建" + CApplication.taskNameForPc).equals(name) || ("New" + CApplication.taskNameForPc).equals(name)) {
                    // Task and event creation skip the local permission flags; the DAO singleton's
                    // setBeauInfoTieRef runs first, then setEventOrTask asks the server for
                    // permission.
                    BeauInfoWeiTieDao.getInstance().setBeauInfoTieRef();
                    String entityid = mEntityId;
                    setEventOrTask("Task", "");
                }
                //新建事件
                else if (("新建" + CApplication.eventNameForPc).equals(name) || ("New" + CApplication.eventNameForPc).equals(name)) {
                    BeauInfoWeiTieDao.getInstance().setBeauInfoTieRef();
                    setEventOrTask("Event", "");
                } else if ("签到拜访".equals(name) || "Sign In".equals(name)) {
                    if (!CApplication.eventPermission) {
                        if ("en".equals(mEn)) {
                            Utils.setFaceToast(context, "No permission to create new event.");
                        } else {
                            Utils.setFaceToast(context, "无新建事件权限");
                        }
                        return;
                    }
                    setTiezi(name);
                } else if (name != null && ("写邮件".equals(name) || name.contains("email"))) {
                    // No local flag is checked here; the server response decides what opens.
                    isBindEmail();
                } else {
                    // Any label not matched above is treated as a generic form, gated by the event
                    // permission flag.
                    if (!CApplication.eventPermission) {
                        if ("en".equals(mEn)) {
                            Utils.setFaceToast(context, "No permission to create new event.");
                        } else {
                            Utils.setFaceToast(context, "无新建事件权限");
                        }
                        return;
                    }
                    setTiezi(name);
                }

            }
        });
        return view;
    }

    /**
     * Starte 其他应用
     *
     * @param action
     */
    private void startActivityMethod(String action) {
        // The intent names only an action, so startActivity throws ActivityNotFoundException if no
        // installed app handles that action.
        Intent mIntent = new Intent();
        mIntent.setAction(action);
        context.startActivity(mIntent);
    }

    /**
     * 跳转至发帖页面（表单）
     *
     * @param name
     */
    private void setTiezi(String name) {
        // Editor form with key "1" and "from" set to "web"; it is shared by the sign-in visit
        // branch and the fallback branch.
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtra("urlId", mEntityId);
        intent.putExtra("key", "1");
        intent.putExtra("CustomerActivity", name);
        intent.putExtra("reuevantType", name);
        intent.putExtra("name", name);
        intent.putExtra("caename", caename);
        intent.putExtra("from", "web");
        // Only the two sign-in labels add isSet, so generic forms open without it.
        if ("签到拜访".equals(name) || "Sign In".equals(name)) {
            intent.putExtra("isSet", "true");
        }
        context.startActivity(intent);
    }

    /**
     * 写邮件，验证是否绑定邮箱，以及是否绑定邮箱跟关联
     */
    private void isBindEmail() {
        // The getEmailPageInfo request is keyed by the current record's id.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getEmailPageInfo");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("recordId", mEntityId);
        // Every request in this adapter uses the same getFilter call, and the serviceName value
        // tells them apart.
        final Call<JsonObject<Object>> result = CCData.INSTANCE.getPartnerService().getFilter(params);
        // enqueue returns at once; Retrofit on Android delivers the callback on the main thread,
        // after the host activity has already been finished.
        result.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body ends the flow silently; an unsuccessful body or a network failure
                // also opens nothing.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    // The anonymous TypeToken subclass keeps the target type available at runtime
                    // for JSON parsing.
                    Type type = new TypeToken<BindEmailBean>() {
                    }.getType();
                    BindEmailBean data = JsonUtil.fromJson(response.body().getData(), type);

                    // The composer opens only when parsing succeeds and relatedActiveMailSetting
                    // is true; a null result or a false flag posts an EmailDialogEvent with ok set
                    // to true on the event bus.
                    if (null != data && data.relatedActiveMailSetting) {
                        EmailSendActivity.startEmailSendActivity(context, data.email, null, "", null, mEntityId, data.signContent);
                    } else {
                        BeauEventList.EmailDialogEvent emailDialogEvent = new BeauEventList.EmailDialogEvent();
                        emailDialogEvent.setOk(true);
                        EventEngine.post(emailDialogEvent);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }
    /**
     * Set event or task.
     *
     * @param et    the et
     * @param extra the extra
     */
    public void setEventOrTask(final String et, final String extra) {
        // Asks the getPermission service whether the user may add objects of type et, which
        // callers pass as "Task" or "Event".
        Map<String, Object> params = new HashMap();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getPermission");
        params.put("objectApiName", et);
        params.put("operationType", "add");
        final Call<JsonObject<Object>> result = CCData.INSTANCE.getPartnerService().getFilter(params);
        result.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    try {
                        // The body's toString output is parsed again as JSON, and data.permission
                        // is read from it; a missing key throws JSONException, which is caught
                        // below and shows no toast.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONObject dataInfo = jsonObject.getJSONObject("data");
                        String permission = dataInfo.getString("permission");
                        //获取权限成功
                        if (Boolean.valueOf(permission)) {
                            setCreteHttp(et);

                        } else {//无权限
                            // Any value other than "Task" gets the event wording.
                            if ("Task".equals(et)) {
                                if ("en".equals(mEn)) {
                                    Utils.setFaceToast(context, "No permission to create new task.");
                                } else {
                                    Utils.setFaceToast(context, "无新建任务权限");
                                }
                            } else {
                                if ("en".equals(mEn)) {
                                    Utils.setFaceToast(context, "No permission to create new event.");
                                } else {
                                    Utils.setFaceToast(context, "无新建事件权限");
                                }
                            }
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
    }
    /**
     * Set creteHttp.
     *
     * @param isEventTask the et
     */
    public void setCreteHttp(final String isEventTask) {
        // The checkIsApp response is parsed into IsWebBean.Datasa, and its istask flag chooses
        // between native screens and intentH5.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "checkIsApp");
        final Call<JsonObject<Object>> result = CCData.INSTANCE.getPartnerService().getFilter(params);
        result.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<IsWebBean.Datasa>() {
                    }.getType();
                   IsWebBean.Datasa tipModel = JsonUtil.fromJson(response.body().getData(), type);
                    // istask starts as false, so a null parse result falls through to intentH5.
                    boolean istask = false;
                    if (tipModel != null) {
                        istask = tipModel.istask;
                    }
                    if (istask) {
                        if (isEventTask.equals("Task")) {
                            Intent intent = new Intent(context, NewTaskActivity.class);
                            // When caeid starts with "003" or "004" it goes into the editMingCheng
                            // extras, and any other non-empty id goes into editXiangGuan; for
                            // example "003abc" sets editMingChengId. An empty caeid adds neither
                            // pair.
                            if (StringUtils.isNotEmpty(caeid)){
                                if ("003".equals(caeid.substring(0, 3))){
                                    intent.putExtra("editMingChengName",caename);
                                    intent.putExtra("editMingChengId",caeid);
                                }else if ("004".equals(caeid.substring(0, 3))){
                                    intent.putExtra("editMingChengName",caename);
                                    intent.putExtra("editMingChengId",caeid);
                                }else {
                                    intent.putExtra("editXiangGuanName",caename);
                                    intent.putExtra("editXiangGuanId",caeid);
                                }
                            }
                            // comeFrom is set to 1 on every screen launched from this point in the
                            // chain onward.
                            intent.putExtra("comeFrom",1);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, NewEventActivity.class);
                            if (StringUtils.isNotEmpty(caeid)){
                                if ("003".equals(caeid.substring(0, 3))){
                                    intent.putExtra("editMingChengName",caename);
                                    intent.putExtra("editMingChengId",caeid);
                                }else if ("004".equals(caeid.substring(0, 3))){
                                    intent.putExtra("editMingChengName",caename);
                                    intent.putExtra("editMingChengId",caeid);
                                }else {
                                    intent.putExtra("editXiangGuanName",caename);
                                    intent.putExtra("editXiangGuanId",caeid);
                                }
                            }
                            // Only the event screen also gets the tap time, formatted as
                            // yyyy-MM-dd HH:mm:ss.
                            intent.putExtra("clickTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            intent.putExtra("comeFrom",1);
                            context.startActivity(intent);
                        }
                    } else {
                        // Both a false istask and an unsuccessful body fall back to intentH5; a
                        // null body or a network failure does nothing.
                        intentH5(isEventTask);
                    }
                } else {
                    //请求失败
                    intentH5(isEventTask);
                }
            }


            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Intent h5.
     *
     * @param et the et
     */
    private void intentH5(String et) {

        // url stays empty when the entity is not a lead or contact and the id is null or three
        // characters or shorter.
        String url = "";
        // Leads and contacts use getNewTaskOrSchedule_y, and all other entities use the _x
        // builder, which is called only for ids longer than three characters; the boolean is true
        // for "Task".
        if (StringUtils.equalsIgnoreCase(mEntityNameID,"lead")||StringUtils.equalsIgnoreCase(mEntityNameID,"contact")){
            String id = mEntityId;
            String pretifu = id.substring(0, 3);
            if (et.equals("Task")) {
                url = UrlManager.getNewTaskOrSchedule_y(true, id, pretifu);
            } else {
                url = UrlManager.getNewTaskOrSchedule_y(false, id, pretifu);
            }
        }else {
            String id = mEntityId;
            if (id!=null&&id.length()>3) {
                String pretifu = id.substring(0, 3);
                if (et.equals("Task")) {
                    url = UrlManager.getNewTaskOrSchedule_x(true, id, pretifu);
                } else {
                    url = UrlManager.getNewTaskOrSchedule_x(false, id, pretifu);
                }
            }
        }

        // The runtime flag chooses between the web view, which loads the built URL, and the native
        // record-type flow, which does not use the URL.
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            // The callback extra carries a proxy from WebSyncDefaultProxy with monitor patterns
            // containing m=save and m=query and the home monitor added; its numeric arguments are
            // passed on unchanged.
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
            Intent intent = new Intent(context, CloudWebViewActivity.class);
            intent.putExtra("callback",
                    WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(monitorParam).addHomeMonitor());
            intent.putExtra("extra.url", url);
            intent.putExtra("comeFrom",1);
            context.startActivity(intent);
        } else {
            if (et.equals("Task")) {
                // On the native path, "Task" maps to prefix "bfa" and any other type maps to "bef"
                // for the record-type lookup.
                setHttp("bfa");
            } else {
                setHttp("bef");
            }
        }
    }

    /**
     * Set record list.
     */
    public void setHttp(final String prefix) {

        // Fetches the record-type list for the given object prefix; the prefix is captured so it
        // can be passed on to createOtherObjects.
        Map<String, Object> params = new HashMap();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", prefix);
        final Call<JsonObject<Object>> result = CCData.INSTANCE.getPartnerService().getFilter(params);
        result.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    // If parsing returns null, records.size() throws, the catch below logs it, and
                    // no screen opens.
                    List<BeauRecordTypeEntity.DataBean> records = JsonUtil.fromJson(response.body().getData(), type);
                    try {
                        // Both fields are written before createOtherObjects reads DataBean_x.
                        jilusize = records.size();
                        DataBean_x = records;
                        createOtherObjects(prefix);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }
    private void createOtherObjects(String prefix) {
        // With fewer than two record types, or a null list, MasterSalveActivity opens directly. A
        // list of exactly one type passes that type's id as RecordTypeID, and an empty list passes
        // no RecordTypeID.
        if (DataBean_x == null || DataBean_x.size() < 2) {
            Intent intent = new Intent(context, MasterSalveActivity.class);
            intent.putExtra("prefix",prefix);
            intent.putExtra("caeid",caeid);
            intent.putExtra("caename", caename);
            intent.putExtra("comeFrom",1);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID",DataBean_x.get(0).getId());
            }
            context.startActivity(intent);
        } else {
            // Two or more types open RecordtypeActivity with the whole list as the serializable
            // "JLLX"; the cast throws ClassCastException if the list class does not implement
            // Serializable.
            Intent intent = new Intent(context, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("caeid", caeid);
            bundle.putString("caename", caename);
            bundle.putString("prefix",prefix);
            // comeFrom is put on the intent directly while the rest goes into the bundle;
            // putExtras merges the two.
            intent.putExtra("comeFrom",1);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
    /**
     * The type View cache.
     */
    class ViewCache {
        /**
         * The Name.
         */
        TextView name;
        /**
         * Row icon, set on every bind to either a keyword drawable or the cyclic fallback.
         */
        ImageView imageView;
    }
}
