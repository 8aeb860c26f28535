/*
 * Handles push payloads delivered by the Umeng push SDK. onMessage parses the JSON body and drops
 * any push whose extra userid names someone other than the logged-in user. It then branches on
 * messageType and function: each handled case may vibrate and play a sound through tiXing, then
 * builds an activity intent for the related record and posts it through notifacation. Approval
 * pushes of other operation types first query the server in initTongzhi on the main thread and
 * pick the target screen from the reply. Message and notification pushes are then saved to
 * per-user local tables, and each push that gets past the user check is passed to UTrack.
 */
package com.fenvanix.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.my;
import com.fenvanix.mobile.db.MessageDB;
import com.fenvanix.mobile.db.PushSaveMessageDB;
import com.fenvanix.mobile.entity.PushSaveMessage;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.ConfigManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.MainApproNum;
import com.fenvanix.mobile.model.ParseJson;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.ApprovalPendingActivity;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.EmailDetailActivity;
import com.fenvanix.mobile.view.activity.MessageActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.dynamic.DynamicActivity;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用于处理友盟推送过来的消息通知，按照规则处理
 */

public class MyPushIntentService extends UmengMessageService {
    private static final String TAG = MyPushIntentService.class.getName();
    /**
     * Unread notification counter, loaded from RunTimeManager on each notification push,
     * incremented, capped at 20, then stored back and broadcast as MessageNumX.
     */
    private int numbers = 0;
    /**
     * Set by initTongzhi to the first data entry of the first result group, and passed to
     * ApprovalPendingActivity as the Serializable extra.
     */
    private my model;
    /**
     * Fetched on the first notifacation call and reused by later calls.
     */
    NotificationManager manager;
    /**
     * relatedId, contentText and reminderText hold the values from the most recent onMessage call.
     * The approval branch copies them into final locals before posting work to the main thread,
     * and the public initTongzhi overload reads the two text fields.
     */
    String relatedId;
    String contentText;
    String reminderText;
    ToastUtil toast;
    /**
     * Replaced with a new main-looper Handler each time work is posted to the main thread.
     */
    Handler handler;
    /**
     * Read from ConfigManager at the start of each onMessage and read again by the initTongzhi
     * reply callback.
     */
    boolean isMusic, isVibrate;


    /**
     * Runs once per delivered push in this order: user check, alert settings, per-type
     * notification, reminder toast, local storage, then click tracking. All of it sits in one try
     * block, so any exception ends processing of that message.
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            // 取得消息体
            String message = intent.getStringExtra("body");
            // The body is parsed twice: as a UMessage for its title and click tracking, and as a
            // plain JSONObject to reach extra. A body that is not JSON, or that has no extra
            // object, throws on one of the next few lines.
            UMessage msg = new UMessage(new JSONObject(message));
            JSONObject jsonObject = new JSONObject(message);
            JSONObject extra = jsonObject.optJSONObject("extra");
            // optString never returns null, so the equals checks below cannot throw on a missing
            // key.
            String function = extra.optString("function");
            String operatetype = extra.optString("operatetype");
            relatedId = extra.optString("relatedId");
            contentText = msg.title;
            reminderText = extra.optString("reminderText");
            String typeStr = extra.optString("messageType");
            String extra_userid = extra.optString("userid");
            // An empty userid applies the push to whoever is logged in. A non-empty one that
            // differs from the current user's id drops the message before any alert, notification
            // or storage.
            if (!TextUtils.isEmpty(extra_userid)) {
                if (!extra_userid.equals(UserManager.getManager().getUser().userId)) {
                    //在此处确定当前的推送消息是不是当前用户的;
                    return;
                }
            }
            //确定是否先播放新消息提示音
            isMusic = ConfigManager.getInstance().isAllowPushSound();
            //确定是否先震动
            isVibrate = ConfigManager.getInstance().isAllowPushVibrate();


            // 判断消息是什么类型的消息,如果为message则应该跳转到系统消息,如果为notification则应该进行更深一步的处理
            if (typeStr.equals("message")) {
                // System messages alert and post a notification that opens MessageActivity; they
                // are also saved to MessageDB further down.
                tiXing(isMusic, isVibrate);
                Intent i = new Intent(this, MessageActivity.class);
                // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK, and
                // every intent passed to notifacation sets it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notifacation("", i, contentText);
            }
            if (typeStr.equals("notification")) {
                // 消息通知
                numbers = (int) RunTimeManager.getInstance().getMessageNx();
                numbers = numbers + 1;
                // Example: a stored count of 7 becomes 8 and is saved; 20 becomes 21 and is
                // clamped back to 20. The count rises for every notification push, whatever its
                // function.
                numbers = numbers > 20 ? 20 : numbers;
                RunTimeManager.getInstance().setMessageNx(numbers);
                // EventEngine subscribers receive the clamped count.
                EventEngine.post(new MessageNumX(numbers));
                // 审批和提醒
                if (function.equals("approval")) {
                    // These three operation types open the record's web page at once. Any other
                    // approval operation goes through initTongzhi, whose server reply decides the
                    // screen.
                    if (operatetype.equals("approvedNew") || operatetype.equals("reassign") || operatetype.equals("rejectedNew")) {
                        tiXing(isMusic, isVibrate);
                        Intent i = new Intent(this, BeauInfoActivity.class);
                        // The page URL is the server root from UrlManager joined with the object
                        // path that UrlTools builds from relatedId; the bare id travels as web.
                        i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedId));
                        i.putExtra("web", relatedId);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notifacation("", i, contentText);
                    } else {
                        // initTongzhi is started on the main thread with the relatedId, contentText
                        // and reminderText of this message.
                        final String approvalId = relatedId;
                        final String approvalText = contentText;
                        final String approvalReminder = reminderText;
                        handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initTongzhi(approvalId, approvalText, approvalReminder);
                            }
                        });
                        //发送审批数量更新事件
                        EventEngine.post(new MainApproNum());
                    }
                }
                // The function checks are separate if statements, but each compares against a
                // different literal, so at most one matches a given push.
                if (function.equals("eventAlert")) {
                    tiXing(isMusic, isVibrate);
                    Intent i = new Intent(this, SjAndRwDetailActivity.class);
                    // CODE is 1 here for eventAlert and 2 below for taskAlert; both open
                    // SjAndRwDetailActivity with the record id as mRecordId.
                    i.putExtra("CODE", 1);
                    i.putExtra("mRecordId", relatedId);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notifacation("", i, contentText);
                }
                if (function.equals("taskAlert")) {
                    tiXing(isMusic, isVibrate);
                    Intent i = new Intent(this, SjAndRwDetailActivity.class);
                    i.putExtra("CODE", 2);
                    i.putExtra("mRecordId", relatedId);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notifacation("", i, contentText);
                }


                if (function.equals("showmsg")) {
                    //圈子通知
                    tiXing(isMusic, isVibrate);
                    // Circle pushes pass relatedId to DynamicActivity as chatId, just as mail
                    // pushes below pass it to EmailDetailActivity as emailId.
                    Intent i = new Intent(this, DynamicActivity.class);
                    i.putExtra("chatId", relatedId);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notifacation("", i, contentText);
                }


                if (function.equals("mailToZentarioApi")) {
                    //邮件通知
                    tiXing(isMusic, isVibrate);
                    Intent i = new Intent(this, EmailDetailActivity.class);
                    i.putExtra("emailId", relatedId);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notifacation("", i, contentText);
                }
            }//如果为通知类型的消息

            // Non-approval notifications that carry a reminder show it as a toast. Approval pushes
            // skip this step; initTongzhi shows its own reminder toast after a successful reply.
            if (reminderText != null && !TextUtils.isEmpty(reminderText) && typeStr.equals("notification")) {
                if (function.equals("approval")){
                    //啥都不做
                }else {
                    handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The Runnable runs on the main thread through the main-looper
                            // handler. It reads the reminderText field when it runs, not when it
                            // was posted.
                            toast = new ToastUtil(getApplicationContext());
                            toast.setTextNoImage(reminderText).Short(getApplicationContext(), "").show(30,
                                    getApplicationContext());
                        }
                    });
                }
            }
            // 将消息存放本地
            if (typeStr.equals("message")) {
                // System messages go to a MessageDB named by the current user id followed by
                // message. Each row is stamped with the current time and has isNew set to 1.
                MessageDB messageDB;
                com.fenvanix.mobile.entity.Message message1 = new com.fenvanix.mobile.entity.Message();
                message1.setContext(contentText);
                message1.setTime(Tools.getTime(System.currentTimeMillis()));
                message1.setIsNew("1");
                messageDB = new MessageDB(context, UserManager.getManager().getUser().userId + "message");
                messageDB.saveMessage(message1);
            }


            if (typeStr.equals("notification")) {
                /**
                 * 将“通知”类型的消息存到数据库
                 * **/
                PushSaveMessageDB messageDB;
                // Notification pushes are stored in a PushSaveMessageDB whose name is a user id
                // followed by pushsavemessage.
                if (!TextUtils.isEmpty(extra_userid)) {
                    if (!extra_userid.equals(UserManager.getManager().getUser().userId)) {
                        messageDB = new PushSaveMessageDB(this, extra_userid + "pushsavemessage");
                    } else {
                        messageDB = new PushSaveMessageDB(this, UserManager.getManager().getUser().userId + "pushsavemessage");
                    }
                } else {
                    messageDB = new PushSaveMessageDB(this, UserManager.getManager().getUser().userId + "pushsavemessage");
                }
                PushSaveMessage pushSaveMessage = new PushSaveMessage();

                // The stored row keeps the related id, title, reminder and function of the push,
                // with isNew set to 1 as for system messages.
                pushSaveMessage.setRelatedId(relatedId);
                pushSaveMessage.setTimes(Tools.getTime3(System.currentTimeMillis()));
                pushSaveMessage.setContentText(contentText);
                pushSaveMessage.setReminderText(reminderText);
                pushSaveMessage.setFunction(function);
                pushSaveMessage.setIsNew("1");
                messageDB.savePushSaveMessage(pushSaveMessage);
            }

            // Reached for every message that passes the user check without an exception, whatever
            // its type.
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
        } catch (Exception e) {

        }
    }

    /*
    * 提醒：按设置震动和播放提示音
    * **/
    private void tiXing(boolean music, boolean vibrate) {
        // Vibration and sound are decided separately; every caller passes the isMusic and
        // isVibrate settings read at the start of onMessage.
        if (vibrate) {
            // The pattern alternates wait and vibrate durations in milliseconds, starting with a
            // wait: wait 1 s, vibrate 1 s, pause 1 s, vibrate 1 s, and a final 1 s pause. Repeat
            // index -1 plays it once.
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            //不重复
            vibrator.vibrate(new long[]{1000, 1000, 1000, 1000, 1000}, -1);
        }
        if (music) {
            // A new MediaPlayer is created for each alert, and its completion listener releases it
            // after playback, so overlapping alerts each play their own copy.
            MediaPlayer player = MediaPlayer.create(this, R.raw.zentario);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    /**
     * Posts a notification that opens i when tapped, using text as the title and text2 as the body
     * and ticker; every caller passes an empty title.
     */
    public void notifacation(String text, Intent i, String text2) {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Intent intent = i;
        PendingIntent pendingIntent;
        // Every call shares request code 1. With FLAG_UPDATE_CURRENT, a pending intent whose
        // intent matches an earlier one (extras ignored) is reused with the new extras.
        // FLAG_IMMUTABLE keeps the wrapped intent from being changed by whoever sends it.
        pendingIntent = PendingIntent.getActivity(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.icon)  //小图标
                .setContentTitle(text)  //大标题
                .setContentText(text2) //小标题
                .setTicker(text2)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                ;
        // From Android 8.0 a notification must name a channel. Channel 111 is created on every
        // call, and creating an existing channel again keeps its user settings. The two upload
        // services create the same channel for their foreground notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("111");

            NotificationChannel notificationChannel = new NotificationChannel("111", "zentario",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(notificationChannel);
        }
        // Every push uses id 1000, so each new notification replaces the one already shown instead
        // of stacking.
        manager.notify(1000, builder.build());
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /***
     * 审批和提醒的网络请求,发送数据,请求审批和提醒信息
     */
    public void initTongzhi(String operaterecordId) {
        // Record-id-only overload; it takes the title and reminder from the contentText and
        // reminderText fields of the latest onMessage call.
        initTongzhi(operaterecordId, contentText, reminderText);
    }

    /**
     * Asks the service getmangeAllAppRequest for the approval record identified by record_id. On a
     * successful reply it alerts, toasts the reminder if there is one, and posts a notification
     * whose target depends on the reply.
     */
    private void initTongzhi(final String operaterecordId, final String text, final String reminder) {
        final int sv_num = 15;
        HashMap<String,Object> params = new HashMap<>();
        params.put("serviceName", "getmangeAllAppRequest");
        params.put("sv_num", sv_num + "");
        params.put("record_id", operaterecordId);
        CCData.INSTANCE.getPartnerService().getFilter2(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body, an unsuccessful reply or a network failure ends the request
                        // with no alert, toast or notification.
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            ParseJson parseJson = JsonUtil.fromJson(response.body().getData(),ParseJson.class);
                            List<ParseJson.Zu> approvalGroupList = new ArrayList<>();
                            approvalGroupList = parseJson.resultList;
                            // The alert uses the isMusic and isVibrate fields as they stand when
                            // the reply arrives.
                            tiXing(isMusic, isVibrate);
                            if (reminder != null && !TextUtils.isEmpty(reminder)) {
                                toast = new ToastUtil(getApplicationContext());
                                toast.setTextNoImage(reminder).Short(getApplicationContext(), "").show(30,
                                        getApplicationContext());
                            }
                            // With at least one result group, the first group's first data entry
                            // is passed whole to ApprovalPendingActivity. With none, the
                            // notification opens the record's web page, built the same way as in
                            // the direct approval branch of onMessage.
                            if (approvalGroupList.size() > 0) {
                                model = approvalGroupList.get(0).data.get(0);
                                Intent i = new Intent(MyPushIntentService.this, ApprovalPendingActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("extra", model);
                                i.putExtras(bundle);
                                notifacation("", i, text);
                            } else {
                                Intent i = new Intent(MyPushIntentService.this, BeauInfoActivity.class);
                                i.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(operaterecordId));
                                i.putExtra("web", operaterecordId);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                notifacation("", i, text);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });

    }
}
