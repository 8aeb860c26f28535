/*
 * Handles a tapped push message. It reads the extras of the launching intent, stores a record of
 * the message in a per-user local database, then opens the screen that matches the message's
 * function and closes itself. Saving comes first in init, so the record is written whatever screen
 * follows. For most approval notifications the target is chosen only after an asynchronous server
 * lookup in initTongzhi, which reads the relatedId and reminderText fields that init filled in and
 * writes model. When no branch matches, nothing is started and the activity stays open.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.bean.my;
import com.fenvanix.mobile.db.MessageDB;
import com.fenvanix.mobile.db.PushSaveMessageDB;
import com.fenvanix.mobile.entity.Message;
import com.fenvanix.mobile.entity.PushSaveMessage;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.MainApproNum;
import com.fenvanix.mobile.model.ParseJson;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.dynamic.DynamicActivity;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HMSActivity extends BaseActivity {
    /**
     * Set from the intent in init and read later in initTongzhi's callback, which shows it as a
     * toast when it is non-empty.
     */
    String reminderText;
    /**
     * Record id from the intent. It is the key for every detail screen opened below, and inside
     * initTongzhi's callback it builds the web fallback URL instead of the method's mRecordId
     * argument.
     */
    String relatedId;
    /**
     * First item of the first result group returned by the lookup in initTongzhi, passed as the
     * serializable "extra" to ApprovalPendingActivity.
     */
    private my model;

    /**
     * Every value comes from intent extras and any of them may be null. The comparisons are
     * written as constant.equals(value), so a missing extra simply fails to match instead of
     * throwing.
     */
    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            String message = intent.getStringExtra("messageType");
            String content = intent.getStringExtra("title");
            String userid = intent.getStringExtra("userid");
            relatedId = intent.getStringExtra("relatedId");
            reminderText = intent.getStringExtra("reminderText");
            String mRelatedType = intent.getStringExtra("function");
            String operatetype = intent.getStringExtra("operatetype");
            //获取接收到的值
            if ("message".equals(message)) {
                Message db = new Message();
                db.setContext(content);
                db.setTime(Tools.getTime(System.currentTimeMillis()));
                db.setIsNew("1");
                // Plain messages go to a database named by the signed-in user's id followed by
                // "message". A save error is only printed, and the code below still runs.
                MessageDB dbs3 = new MessageDB(this, UserManager.getManager().getUser().userId + "message");
                try {
                    dbs3.saveMessage(db);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            //进入消息中心
            if ("notification".equals(message)) {
                PushSaveMessageDB dbs2 = null;
                // A push addressed to another account (userid present and different from the
                // signed-in id) is stored in that account's database, and a null userid falls back
                // to the signed-in user. For example, userid "u2" while signed in as "u1" writes
                // to "u2pushsavemessage".
                if (userid != null && !userid.equals(UserManager.getManager().getUser().userId)) {
                    dbs2 = new PushSaveMessageDB(this, userid + "pushsavemessage");

                } else {
                    dbs2 = new PushSaveMessageDB(this, UserManager.getManager().getUser().userId + "pushsavemessage");
                }
                PushSaveMessage push = new PushSaveMessage();
                push.setRelatedId(relatedId);
                push.setTimes(Tools.getTime3(System.currentTimeMillis()));
                push.setContentText(content);
                push.setReminderText(reminderText);
                push.setFunction(mRelatedType);
                push.setIsNew("1");
                try {
                    dbs2.savePushSaveMessage(push);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            if ("message".equals(message)) {

            }
            if ("notification".equals(message)) {
                if ("approval".equals(mRelatedType)) {
                    // These three operations open the record's web page directly, built from the
                    // root URL and relatedId, without asking the server first.
                    if ("approvedNew".equals(operatetype) || "reassign".equals(operatetype) || "rejectedNew".equals(operatetype)) {
                        Intent baIntent = new Intent(this, BeauInfoActivity.class);
                        baIntent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedId));
                        baIntent.putExtra("web", relatedId);
                        baIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(baIntent);
                        finish();
                    } else if ("approvedBatch".equals(operatetype)) {
                        // Batch approvals post two menu toggle events on the event bus before
                        // opening the list screen for the given code.
                        EventEngine.post(new MenuToggleEvent(false, false));
                        EventEngine.post(new MenuToggleEventR(false, true));
                        TaoYijiFragActivity.startYiJiActivity(mContext, "zentario_mobile_006");
                        finish();
                    } else {
                        // Any other approval operation is resolved by the server lookup. Posting
                        // to the main looper queues the call behind the current work on the main
                        // thread instead of running it inside init, and this activity stays open
                        // until the callback finishes it.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                initTongzhi(HMSActivity.this, relatedId);
                            }
                        });
                        // Posted at once, before the queued lookup has run or answered.
                        EventEngine.post(new MainApproNum());
                    }
                }
                if ("eventAlert".equals(mRelatedType)) {
                    // Event and task alerts open the same detail screen and differ only in CODE, 1
                    // here and 2 for taskAlert, with relatedId as the record id.
                    Intent sjIntent = new Intent(this, SjAndRwDetailActivity.class);
                    sjIntent.putExtra("CODE", 1);
                    sjIntent.putExtra("mRecordId", relatedId);
                    sjIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(sjIntent);
                    finish();
                }
                if ("taskAlert".equals(mRelatedType)) {
                    Intent rwIntent = new Intent(this, SjAndRwDetailActivity.class);
                    rwIntent.putExtra("CODE", 2);
                    rwIntent.putExtra("mRecordId", relatedId);
                    rwIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rwIntent);
                    finish();
                }
                //动态
                if ("showmsg".equals(mRelatedType)) {
                    // Feed pushes open DynamicActivity with relatedId passed as chatId.
                    Intent dynamicintent = new Intent(this, DynamicActivity.class);
                    dynamicintent.putExtra("chatId", relatedId);
                    dynamicintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dynamicintent);
                    finish();
                }
                //邮箱
                if ("mailToZentarioApi".equals(mRelatedType)) {
                    Intent email = new Intent(this, EmailDetailActivity.class);
                    email.putExtra("emailId", relatedId);
                    email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(email);
                    finish();
                }

            }
        }

    }

    /**
     * Asks the server for the approval request behind mRecordId and opens either
     * ApprovalPendingActivity or, when the result list is empty, the record's web page. The call
     * is asynchronous. A failed call or an unsuccessful body does nothing, so the activity is left
     * open.
     */
    public void initTongzhi(final Context context, String mRecordId) {
        // Request fields are the service name, sv_num "15" and the record id, sent through the
        // partner service's getFilter2.
        Map<String, Object> handleMap = new HashMap<>();
        handleMap.put("serviceName", "getmangeAllAppRequest");
        handleMap.put("sv_num", "15");
        handleMap.put("record_id", mRecordId);
        CCData.INSTANCE.getPartnerService().getFilter2(handleMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ParseJson parseJson = (ParseJson) JsonUtil.fromJson(response.body().getData(),ParseJson.class);
                    List<ParseJson.Zu> group = new ArrayList<>();
                    List<ParseJson.Zu> mGroupList = parseJson.resultList;
                    //执行成功 有可能没有资源..

                    if (reminderText != null && !TextUtils.isEmpty(reminderText)) {
                        // The reminder is toasted before navigating, whichever screen follows.
                        new ToastUtil(context).setTextNoImage(reminderText).Short(context, "").show(30, context);
                    }

                    // A non-empty result makes the first entry of the first group the model. For
                    // example, resultList [[A, B], [C]] sends A.
                    if (mGroupList.size() > 0) {
                        model = mGroupList.get(0).data.get(0);
                        Intent intent = new Intent(context, ApprovalPendingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra", model);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        finish();
                    } else {
                        // No matching request falls back to the same web page the direct approval
                        // branches in init open.
                        Intent intent = new Intent(context, BeauInfoActivity.class);
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedId));
                        intent.putExtra("web", relatedId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        finish();
                    }

                }

            }


            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }

        });


    }

}
