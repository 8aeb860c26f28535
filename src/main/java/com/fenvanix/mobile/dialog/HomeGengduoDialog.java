/*
 * Shows a menu of follow-up actions for one recent record and starts the screen that the chosen
 * action needs. onCreate picks a menu variant from the record's objid and fills the list. The
 * click handler maps list positions back to actions, so the list order and the position switches
 * must change together. Creating a task or event runs a chain of asynchronous server calls:
 * setEventOrTask checks add permission, then setCreteHttp decides between native screens, an H5
 * page (intentH5) or the record-type flow (setHttp, then createOtherObjects). Email actions go
 * through isBindEmail, which checks for a linked mail setting before opening the compose screen.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DynamicGengduoAdapter;
import com.fenvanix.mobile.bean.BindEmailBean;
import com.fenvanix.mobile.bean.DynamicGengDuoBean;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.activity.EmailSendActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.NewNotesActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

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

/**
 *动态更多弹框
 */
public class HomeGengduoDialog extends Dialog {

    /**
     * Menu entries in display order. A position in this list is the same position that the click
     * handler's switch receives.
     */
    List<DynamicGengDuoBean> listmore =  new ArrayList<>();
    /**
     * Record types from the latest getObjRecordTypeList response. setHttp writes this field and
     * createOtherObjects reads it to choose the next screen.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    DynamicGengduoAdapter adapter;
    View dialogdis;
    Context mcontext;
    RecyclerView dialogRecycleDynamic;
    DynamicGengduoAdapter.OnItemClick listen;
    /**
     * Menu variant: 0 for any other objid, 1 for account, contact or lead, 2 for task or
     * opportunity. It decides both which entries are added and how click positions are read.
     */
    private int type = 0;
    /**
     * Set only by the three-argument constructor. onCreate and every action read it without a null
     * check, so the dialog must be built with that constructor.
     */
    private MyRecentRecords.MyRecord myRecord;

    public HomeGengduoDialog(Context context) {
        super(context);
    }

    /**
     * The only constructor that stores the context and the record. The later steps need both of
     * them.
     */
    public HomeGengduoDialog(Context context, int themeResId, MyRecentRecords.MyRecord record) {
        super(context, themeResId);
        this.mcontext = context;
        this.myRecord = record;
    }

    protected HomeGengduoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_gengduo);

        // The record's objid is compared to fixed strings. Any value that is not matched,
        // including null, keeps type at 0.
        String objid = myRecord.getObjid();

        if("task".equals(objid) || "opportunity".equals(objid)){
            type = 2;
        }

        if("account".equals(objid)
                || "contact".equals(objid)
                || "lead".equals(objid)){
            type = 1;

        }

        dialogdis = findViewById(R.id.dialog_dynamic_dismiss);
        dialogRecycleDynamic = (RecyclerView) findViewById(R.id.dialog_recycle_dynamic_gengduo);

        // Uses mcontext, which only the three-argument constructor sets.
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        dialogRecycleDynamic.setLayoutManager(manager);


        // The separate dismiss view closes the dialog without running any action.
        dialogdis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
//        0默认 1(客户,联系人,线索) 2(任务,商机)
        if (type == 1){
            // Type 1 adds two entries ahead of the common ones. Example with an attachment-capable
            // record: call 0, sign-in 1, task 2, event 3, call record 4, notes 5, email 6.
            listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.call_phone_ease),R.drawable.home_dadianhua));
            listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.qiandao),R.drawable.home_qiandao));
        }
        // Type 2 adds only the sign-in entry, so each common entry sits one position lower than in
        // type 1. Example: task is 1 instead of 2.
        if (type == 2){
            listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.qiandao),R.drawable.home_qiandao));
        }
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.newrenwu),R.drawable.dynamic_renwu));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.manger_new_event),R.drawable.dynamic_shijian));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.jiludianhua),R.drawable.dynamic_dianhua));
        // The notes entry appears only for records that allow attachments. When it is absent,
        // email moves up one position. The click cases check isAttachement() again for this
        // reason.
        if (myRecord.isAttachement()){
            listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.newnotes),R.drawable.dynamic_dianhua));
        }
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.create_email),R.drawable.dynamic_email));

        adapter = new DynamicGengduoAdapter(mcontext,listmore);

        // Each branch below must follow the order in which listmore was filled for the same type.
        adapter.setOnItemClick(new DynamicGengduoAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(View v, int position) {
                // The dialog is dismissed before any check. If a permission toast follows, the
                // menu is already closed.
                dismiss();
                // Type 0 positions: task 0, event 1, call record 2, then notes 3 and email 4, or
                // email 3 when there is no notes entry.
                if (type==0){
                    switch (position){
                        case 0:
                            // Task and event creation do not open a screen directly. They start
                            // the asynchronous permission chain in setEventOrTask.
                            setEventOrTask("Task");
                            break;
                        case 1:
                            setEventOrTask("Event");
                            break;
                        case 2: {
                            // The call-record entry is gated by the global task permission flag.
                            // The return leaves the click handler, so no screen opens.
                            if (!CApplication.TaskPermission) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_task));
                                return;
                            }
                            Intent intent = new Intent(mcontext, EditorActivity.class);
                            intent.putExtra("key", "2");
                            intent.putExtra("CustomerActivity", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("reuevantType", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("name", mcontext.getResources().getString(R.string.jiludianhua));
                            // This branch marks the source as "web" and passes the record id as
                            // both urlId and id. The type 1 and type 2 branches pass "map" and
                            // omit id.
                            intent.putExtra("from", "web");
                            intent.putExtra("khmcID", "");
                            intent.putExtra("urlId", myRecord.id);
                            intent.putExtra("id", myRecord.id);
                            intent.putExtra("caename", myRecord.name);
                            mcontext.startActivity(intent);
                            break;
                        }
                        case 3:
                            // Position 3 is the notes entry only if it was added. Otherwise the
                            // same position holds the email entry, which is why the else branch
                            // checks email binding.
                            if (myRecord.isAttachement()){
                                Intent intent = new Intent(mcontext,NewNotesActivity.class);
                                intent.putExtra("recordId",myRecord.id);
                                intent.putExtra("from","home");
                                mcontext.startActivity(intent);
                            }else {
                                isBindEmail();
                            }
                            break;
                        case 4:
                            isBindEmail();
                            break;
                    }
                }

                //任务 商机
                if (type==2){
                    // Type 2 positions: sign-in 0, task 1, event 2, call record 3, notes or email
                    // 4, email 5.
                    switch (position){
                        case 0: {
                            // The sign-in entry checks the event permission flag, unlike the
                            // call-record entry, which checks the task flag.
                            if (!CApplication.eventPermission) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_event));
                                return;
                            }
                            Intent mIntent = new Intent(mcontext, EditorActivity.class);
                            mIntent.putExtra("urlId", myRecord.id);
                            mIntent.putExtra("beauinfo", "beau");
                            mIntent.putExtra("name", mcontext.getResources().getString(R.string.qiandao));
                            mIntent.putExtra("id", myRecord.id);
                            mIntent.putExtra("caename", myRecord.name);
                            mIntent.putExtra("CustomerActivity", mcontext.getResources().getString(R.string.qiandao));
                            mIntent.putExtra("reuevantType", mcontext.getResources().getString(R.string.qiandao));
                            mIntent.putExtra("isSet", "true");
                            mIntent.putExtra("from", "map");
                            mIntent.putExtra("reuevantType", mcontext.getResources().getString(R.string.qiandao));
                            mcontext.startActivity(mIntent);
                            break;
                        }
                        case 1:
                            setEventOrTask("Task");
                            break;
                        case 2:
                            setEventOrTask("Event");
                            break;


                        // Same call-record launch as type 0, except that the source is "map" and
                        // no "id" extra is set.
                        case 3: {
                            if (!CApplication.TaskPermission) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_task));
                                return;
                            }
                            Intent intent = new Intent(mcontext, EditorActivity.class);
                            intent.putExtra("urlId", myRecord.id);
                            intent.putExtra("key", "2");
                            intent.putExtra("CustomerActivity", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("reuevantType", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("name", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("caename", myRecord.name);
                            intent.putExtra("from", "map");
                            intent.putExtra("khmcID", "");
                            mcontext.startActivity(intent);
                            break;
                        }
                        case 4:
                            // As in type 0, this position is notes when the record allows
                            // attachments and email when it does not.
                            if (myRecord.isAttachement()){
                                Intent intent = new Intent(mcontext,NewNotesActivity.class);
                                intent.putExtra("recordId",myRecord.id);
                                intent.putExtra("from","home");
                                mcontext.startActivity(intent);
                            }else {
                                isBindEmail();
                            }
                            break;
                        case 5:
                            isBindEmail();
                            break;

                    }
                }

                //客户 联系人 线索
                if (type==1){
                    // Type 1 positions: call 0, sign-in 1, task 2, event 3, call record 4, notes
                    // or email 5, email 6.
                    switch (position){
                        case 0:
                            // The call entry opens no screen here. It posts the whole record on
                            // the default EventBus, and any subscriber for that type handles it.
                            EventBus.getDefault().post(myRecord);
                            break;
                        case 1: {
                            if (!CApplication.eventPermission) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_event));
                                return;
                            }
                            Intent mIntent = new Intent(mcontext, EditorActivity.class);
                            mIntent.putExtra("urlId", myRecord.id);
                            mIntent.putExtra("beauinfo", "beau");
                            mIntent.putExtra("name", mcontext.getResources().getString(R.string.qiandao));
                            mIntent.putExtra("id", myRecord.id);
                            mIntent.putExtra("caename", myRecord.name);
                            mIntent.putExtra("CustomerActivity", mcontext.getResources().getString(R.string.qiandao));
                            mIntent.putExtra("reuevantType", mcontext.getResources().getString(R.string.qiandao));
                            mIntent.putExtra("isSet", "true");
                            mIntent.putExtra("from", "map");
                            mIntent.putExtra("reuevantType", mcontext.getResources().getString(R.string.qiandao));
                            mcontext.startActivity(mIntent);
                            break;
                        }
                        case 2:
                            setEventOrTask("Task");
                            break;
                        case 3:
                            setEventOrTask("Event");
                            break;
                        case 4: {
                            if (!CApplication.TaskPermission) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_task));
                                return;
                            }
                            Intent intent = new Intent(mcontext, EditorActivity.class);
                            intent.putExtra("urlId", myRecord.id);
                            intent.putExtra("key", "2");
                            intent.putExtra("CustomerActivity", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("reuevantType", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("name", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("caename", myRecord.name);
                            intent.putExtra("from", "map");
                            intent.putExtra("khmcID", "");
                            mcontext.startActivity(intent);
                            break;
                        }
                        case 5:
                            if (myRecord.isAttachement()){
                                Intent intent = new Intent(mcontext,NewNotesActivity.class);
                                intent.putExtra("recordId",myRecord.id);
                                intent.putExtra("from","home");
                                mcontext.startActivity(intent);
                            }else {
                                isBindEmail();
                            }
                            break;
                        case 6:
                            isBindEmail();
                            break;
                    }
                }
            }
        });
        dialogRecycleDynamic.setAdapter(adapter);
    }

    public void setListen(DynamicGengduoAdapter.OnItemClick listen) {
        this.listen = listen;
    }

    /**
     * Asks the server for the record's email page info. If the reply shows a related active mail
     * setting, the compose screen opens with the returned address and signature. If not, a notice
     * dialog asks the user to link an email first. A null body, an unsuccessful reply or a network
     * failure leaves the screen unchanged.
     */
    private void isBindEmail() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("serviceName", "getEmailPageInfo");
        stringObjectMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        stringObjectMap.put("recordId", myRecord.id);

        Call<JsonObject<Object>> mBindEmailCall = CCData.INSTANCE.getPartnerService().getFilter(stringObjectMap);
        mBindEmailCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<BindEmailBean>() {
                    }.getType();
                    BindEmailBean bindEmailBean = JsonUtil.fromJson(response.body().getData(), type);
                    // A reply that cannot be parsed into the bean counts as not bound, so the
                    // notice dialog is shown.
                    boolean isBind = bindEmailBean != null && bindEmailBean.relatedActiveMailSetting;
                    if (isBind) {
                        // The remaining compose arguments are passed as null or empty. The record
                        // id ties the mail to the record, and "home" names the caller.
                        EmailSendActivity.startEmailSendActivity(mcontext, bindEmailBean.email,
                                null, "", null, myRecord.id, bindEmailBean.signContent,"home");
                    } else {
                        // The notice texts are set by setTitleAndBt after show() is called.
                        MakeTureDialog mak = new MakeTureDialog(mcontext, R.style.DialogLoadingTheme);
                        mak.show();
                        mak.setTitleAndBt(mcontext.getResources().getString(R.string.guanlian_emailt_title),
                                mcontext.getResources().getString(R.string.guanlian_email_content),
                                mcontext.getResources().getString(R.string.zhidaole));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Step one of task or event creation. It asks the server whether the user may add objects of
     * type et (called with "Task" or "Event" here). If allowed, it continues with setCreteHttp. If
     * denied, it shows the matching no-permission toast.
     */
    public void setEventOrTask(final String et) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        stringObjectMap.put("serviceName", "getPermission");
        stringObjectMap.put("objectApiName", et);
        stringObjectMap.put("operationType", "add");
        Call<JsonObject<Object>> mSetEventOrTaskCall = CCData.INSTANCE.getPartnerService().getFilter(stringObjectMap);
        mSetEventOrTaskCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    JSONObject jsonObject = null;
                    try {
                        // The body is turned back into text with toString() and parsed again. This
                        // works only if that text is JSON with a "data" object holding a
                        // "permission" field. A missing field or bad JSON throws JSONException,
                        // which is only printed, so nothing follows.
                        jsonObject = new JSONObject(response.body().toString());
                        jsonObject = jsonObject.getJSONObject("data");
                        // Boolean.valueOf is true only for the text "true", ignoring case. Any
                        // other value, such as "1" or "yes", is treated as no permission.
                        boolean isEventTask = Boolean.valueOf(jsonObject.getString("permission"));
                        if (isEventTask)
                            setCreteHttp(et);


                        else {
                            // Any et other than "Task" gets the event toast.
                            if (et.equals("Task")) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_task));
                            } else {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_event));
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
     * Step two. It asks the server whether native creation screens apply. If istask is true,
     * NewTaskActivity or NewEventActivity opens with the record prefilled. If false, the flag from
     * getCaeIsH5OrAPP picks an H5 page or the record-type flow. An unsuccessful reply goes
     * straight to the record-type flow.
     */
    public void setCreteHttp(final String isEventTask) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        stringObjectMap.put("serviceName", "checkIsApp");
        Call<JsonObject<Object>> mSetCreteHttpCall = CCData.INSTANCE.getPartnerService().getFilter(stringObjectMap);
        mSetCreteHttpCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<IsWebBean.Datasa>() {
                    }.getType();
                    IsWebBean.Datasa datas = JsonUtil.fromJson(response.body().getData(), type);
                    // A missing or unparsable data part counts as false, which leads to the H5 or
                    // record-type path.
                    boolean istask = datas != null ? datas.istask : false;
                    if (istask) {
                        if (isEventTask.equals("Task")) {
                            Intent intent = new Intent(mcontext, NewTaskActivity.class);
                            // The record is prefilled only when it has an id. The first three
                            // characters choose the field: an id starting with "003" or "004"
                            // fills editMingCheng, and any other id, such as "001x", fills
                            // editXiangGuan.
                            if (StringUtils.isNotEmpty(myRecord.id)) {
                                if ("003".equals(myRecord.id.substring(0, 3)) || "004".equals(myRecord.id.substring(0, 3))) {
                                    intent.putExtra("editMingChengName", myRecord.name);
                                    intent.putExtra("editMingChengId", myRecord.id);
                                } else {
                                    intent.putExtra("editXiangGuanName", myRecord.name);
                                    intent.putExtra("editXiangGuanId", myRecord.id);
                                }
                            }
                            mcontext.startActivity(intent);

                        } else {
                            // The event branch handles every value other than "Task", and it also
                            // passes the current time below.
                            Intent intent = new Intent(mcontext, NewEventActivity.class);
                            if (StringUtils.isNotEmpty(myRecord.id)) {
                                if ("003".equals(myRecord.id.substring(0, 3)) || "004".equals(myRecord.id.substring(0, 3))) {
                                    intent.putExtra("editMingChengName", myRecord.name);
                                    intent.putExtra("editMingChengId", myRecord.id);
                                } else {
                                    intent.putExtra("editXiangGuanName", myRecord.name);
                                    intent.putExtra("editXiangGuanId", myRecord.id);
                                }
                            }
                            // The click time is the device's current time in yyyy-MM-dd HH:mm:ss
                            // form, taken when the reply arrives.
                            intent.putExtra("clickTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            mcontext.startActivity(intent);
                        }

                    } else {
                        if (isEventTask.equals("Task")) {
                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                intentH5(true);
                            }else{

                             // Tasks use the prefix "bfa" and events use "bef". The same pairing
                             // is repeated in the else branch further down.
                             setHttp("bfa");

                            }
                        } else {
                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                intentH5(false);
                            }else {
                                setHttp("bef");
                            }

                        }
                    }
                } else {
                    // When the reply is not successful, the H5 flag is not checked and the
                    // record-type flow runs directly.
                    if (isEventTask.equals("Task")) {
                        setHttp("bfa");
                    } else {
                        setHttp("bef");
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }

    /**
     * Opens the in-app web view on the new-task page (isTask true) or the new-schedule page
     * (false) for the current date, with a return URL added. The callback extra holds a
     * WebSyncDefaultProxy, built with the URL fragments and flags given here, that watches the
     * page for the listed requests.
     */
    private void intentH5(boolean isTask) {
        Intent intent = new Intent(mcontext, CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(isTask, new Date())));

        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1,
                new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
        mcontext.startActivity(intent);
    }

    private int jilusize;

    /**
     * Step three of the non-native path. It fetches the object's record types for the given
     * prefix, stores them in DataBean_x, and lets createOtherObjects choose the screen. If the
     * list is null, lists.size() throws inside the try, the exception is caught and printed, and
     * no screen opens.
     */
    public void setHttp(final String prefix) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        stringObjectMap.put("serviceName", "getObjRecordTypeList");
        stringObjectMap.put("prefix", prefix);

        Call<JsonObject<Object>> mSetHttpCall = CCData.INSTANCE.getPartnerService().getFilter(stringObjectMap);
        mSetHttpCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> lists = JsonUtil.fromJson(response.body().getData(), type);

                    try {
                        jilusize = lists.size();
                        DataBean_x = lists;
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
     * Uses DataBean_x to choose the screen. With two or more record types the user picks one in
     * RecordtypeActivity. With one type, MasterSalveActivity opens with that type's id. With none,
     * it opens without a RecordTypeID. Example: a list of 3 types opens the picker, and a list of
     * 1 type passes element 0's id.
     */
    private void createOtherObjects(String prefix) {
        if ( DataBean_x != null && DataBean_x.size() >= 2) {
            Intent intent = new Intent(mcontext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            // The cast succeeds only if the runtime list is Serializable. The bundle also needs
            // its elements to be Serializable when it is written out.
            bundle.putSerializable("JLLX", (Serializable)  DataBean_x);
            bundle.putString("caeid", myRecord.id);
            bundle.putString("caename", myRecord.name);
            bundle.putString("prefix", prefix);
            // The record's objlabel is passed under the key "objapiname", in both branches.
            bundle.putString("objapiname", myRecord.objlabel);
            intent.putExtras(bundle);
            mcontext.startActivity(intent);

        } else {
            Intent intent = new Intent(mcontext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.putExtra("caeid", myRecord.id);
            intent.putExtra("caename", myRecord.name);
            intent.putExtra("objapiname", myRecord.objlabel);
            // The size check skips the extra for an empty list. A null list also ends up here,
            // because the first branch requires a non-null list.
            if ( DataBean_x != null &&  DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID",  DataBean_x.get(0).getId());
            }
            mcontext.startActivity(intent);
        }

    }

}
