/*
 * Handles push messages from the Umeng SDK. It drops messages meant for another user, stores
 * notifications locally and keeps an unread count. Each message kind becomes a system
 * notification, a sound or vibration, a toast or a screen launch. dealWithNotificationMessage
 * copies the message extras into fields that later steps read. For approval actions outside the
 * direct-alert set, initTongzhi looks up the record on the server before it picks the screen to
 * open. Every notification this class builds goes through notifacation under id 1, so a newer one
 * replaces the one shown before.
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
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.my;
import com.fenvanix.mobile.db.MessageDB;
import com.fenvanix.mobile.db.PushSaveMessageDB;
import com.fenvanix.mobile.entity.Message;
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
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.dynamic.DynamicActivity;
import com.fenvanix.mobile.view.wel.WelcomeActivity;
import com.lidroid.xutils.exception.DbException;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class umengMessageHandler extends UmengMessageHandler{
	/**
	 * reminderText, titletext and contentText are overwritten by every incoming message. Deferred
	 * code, such as the posted toast runnable and initTongzhi's response, reads whatever they hold
	 * when it runs.
	 */
	String reminderText;
	String titletext;
	String contentText;
	Handler handler;
	String relatedId;
	boolean isVibrate;
	boolean isMusic;
	/**
	 * Unread notification count, written back to RunTimeManager and capped at 20.
	 */
	private int numbers = 0;
	ToastUtil toast ;

    /**
     * Holds the first record of the first group returned by initTongzhi and is passed as the
     * "extra" of the approval screen.
     */
    private my model;

    @Override
	public Notification getNotification(Context context, UMessage msg) {
		// Both branches defer to the default builder, so builder_id makes no difference here.
		int build_id = msg.builder_id;
		if (build_id != 1) {
			return super.getNotification(context, msg);
		} else {
			return super.getNotification(context, msg);
		}
	}

	@Override
	public void dealWithCustomMessage(final Context context, final UMessage msg) {
		// Custom messages get only the SDK's default handling.
		super.dealWithCustomMessage(context, msg);

	}

	private void tiXing(Context context,boolean isMusic,boolean isVibrate){
		if (isVibrate) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// The entries alternate off and on times in milliseconds, starting with a delay: wait
			// 1 s, vibrate 1 s, wait 1 s, vibrate 1 s, wait 1 s.
			long [] pattern = {1000,1000,1000,1000,1000}; // 停止 开启 停止 开启
			vibrator.vibrate(pattern,-1);  //-1 表示不重复
		}
		if (isMusic) {
			// A new player is made for each alert and released in its completion listener, so
			// overlapping alerts each play their own copy.
			MediaPlayer player = MediaPlayer.create(context, R.raw.zentario);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
		}
	}

    public void notifacation(Context context, String contentTitle, Intent intent, String contentText) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 serves as both the notification id and the PendingIntent request code. Each call
        // replaces the shown notification, and FLAG_UPDATE_CURRENT rewrites the extras of the
        // single pending intent, so only the latest target screen stays reachable.
        int notifyId = 1;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // An empty or null title falls back to the app name.
        if (TextUtils.isEmpty(contentTitle))
            contentTitle = context.getString(R.string.app_name);

        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setTicker(contentText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_LIGHTS);

        // From API 26 the builder must name a channel, so channel "tuisong" is created here with
        // high importance.
        if(Build.VERSION.SDK_INT>=26) {
            String CHANNEL_TWO_ID = "tuisong";
            String CHANNEL_TWO_NAME = "zentario sale";
            builder.setChannelId(CHANNEL_TWO_ID);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_TWO_ID,
                    CHANNEL_TWO_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            //小圆点
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(notificationChannel);
        }

        Notification notify1 = builder.build();
        manager.notify(notifyId, notify1);
    }

    public void initTongzhi(final Context context, final String relatedId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceName", "getmangeAllAppRequest");//表明当前服务 请求的哪个接口
        params.put("sv_num", "15");
        // The record id from the push goes in as record_id; the other two fields select the server
        // query.
        params.put("record_id", relatedId);
        CCData.INSTANCE.getPartnerService().getFilter2(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Only a successful, non-null body leads to a toast or notification. onFailure
                // shows nothing.
                if (response.body()!=null&&response.body().isSuccess()){
                    ParseJson json = JsonUtil.fromJson(response.body().getData(), ParseJson.class);
                    List<ParseJson.Zu> list = new ArrayList<>();
                    list = json.resultList;
                    // Approval reminders reach the toast here instead of in
                    // dealWithNotificationMessage, using the field's value at the time the
                    // response arrives.
                    if(reminderText != null && !TextUtils.isEmpty(reminderText)){
                        toast = new ToastUtil(context);
                        toast.setTextNoImage(reminderText)
                                .Short(context,"")
                                .show(30, context);
                    }

                    // A non-empty result opens the approval screen for the first record of the
                    // first group. An empty result opens the record's web page in BeauInfoActivity
                    // instead.
                    if(list.size()>0){
                        ParseJson.Zu group = list.get(0);
                        model = group.data.get(0);
                        Intent yjit = new Intent(context, ApprovalPendingActivity.class);
                        yjit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra", model);
                        yjit.putExtras(bundle);
                        notifacation(context,titletext, yjit, contentText);
                    }else{
                        Intent yjit = new Intent(context, BeauInfoActivity.class);
                        // The page url is the server root joined with the object path built from
                        // relatedId.
                        yjit.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedId));
                        yjit.putExtra("web", relatedId);
                        yjit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notifacation(context,titletext, yjit, contentText);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    //接受服务端推送来获得数据
	@Override
	public void dealWithNotificationMessage(final Context context, final UMessage msg) {
		Map<String, String> map = msg.extra;
		String function = map.get("function"); 			//判断是邮件还是审批，审批就传入function为approval
		String actionSource = map.get("operatetype");
		relatedId = map.get("relatedId");
		titletext = msg.getTitle();
		contentText = msg.getContent();
		reminderText = map.get("reminderText");
		String messageType = map.get("messageType");
		// The userid from the push is compared with the signed-in user just below.
		String userId = map.get("userid");//服务器端拿到的userid

		//接收到与当前登陆的用户的通知消息进行操作
		if (userId != null && !userId.equals(UserManager.getManager().getUser().userId)) {
			return;
		}

		// Sound and vibration settings are read on every message, so a settings change takes
		// effect from the next push.
		isMusic = ConfigManager.getInstance().isAllowPushSound();
		isVibrate = ConfigManager.getInstance().isAllowPushVibrate();

        // Non-approval notifications with reminder text show a toast at once. For approvals,
        // initTongzhi's response shows it instead.
        if(reminderText != null && !TextUtils.isEmpty(reminderText) && "notification".equals(messageType) && !"approval".equals(function)){
			handler = new Handler(Looper.getMainLooper());
			// Posting to the main looper lets the toast be created even if this method is called
			// on another thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					toast = new ToastUtil(context);
					toast.setTextNoImage(reminderText)
							.Short(context,"")
							.show(30,context);
				}
			});
		}

		//保存普通消息并发出通知
		if ("message".equals(messageType)) {
			// A plain message is saved in the signed-in user's "message" database and marked new.
			// Its notification opens WelcomeActivity when tapped.
			Message m = new Message();
			m.setContext(contentText);
            long t = System.currentTimeMillis();
            m.setTime(Tools.getTime(t));
            m.setIsNew("1");
            MessageDB db = new MessageDB(context, UserManager.getManager().getUser().userId + "message");
            try {
                db.saveMessage(m);
            } catch (DbException e) {
                e.printStackTrace();
            }
            Intent wakeupIntent = new Intent(context, WelcomeActivity.class);
            wakeupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notifacation(context,titletext, wakeupIntent, contentText);
        }
        if ("notification".equals(messageType)) {
            PushSaveMessageDB db;
            if (userId != null && !userId.equals(UserManager.getManager().getUser()
                    .userId)) {
                db = new PushSaveMessageDB(context,
                        userId + "pushsavemessage");
            } else {
                db = new PushSaveMessageDB(context,
                        UserManager.getManager().getUser().userId
                                + "pushsavemessage");
            }
            // Each notification is stored with its related id, function and reminder text and
            // flagged new before any alert or screen is chosen.
            PushSaveMessage m = new PushSaveMessage();
            m.setRelatedId(relatedId);
            long t = System.currentTimeMillis();
            m.setTimes(Tools.getTime3(t));
            m.setContentText(contentText);
            m.setReminderText(reminderText);
            m.setFunction(function);
            m.setIsNew("1");

            try {
                db.savePushSaveMessage(m);
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
        if ("notification".equals(messageType)) {
            // The unread counter goes up on every notification, whatever its function.
            int number = (int) RunTimeManager.getInstance()
                    .getMessageNx();
            numbers = number + 1;
            // The count stops at 20: with 20 already stored, 20 + 1 = 21 is clamped back to 20.
            numbers = numbers > 20 ? 20 : numbers;
            RunTimeManager.getInstance().setMessageNx(numbers);
            // Publishes the new count on the event bus for listeners that show it.
            EventEngine.post(new MessageNumX(numbers));

            if ("approval".equals(function)) {
                // These three approval actions alert and open the record page directly, without a
                // server lookup.
                if ("approvedNew".equals(actionSource)
                        || "reassign".equals(actionSource)
                        || "rejectedNew".equals(actionSource)) {
                    tiXing(context,isMusic,isVibrate);
                    Intent yjit = new Intent(context, BeauInfoActivity.class);
                    yjit.putExtra("web.url", UrlManager.getRootUrl()
                            + UrlTools.getObjectUrl_z(relatedId));
                    yjit.putExtra("web", relatedId);
					yjit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					notifacation(context,titletext, yjit, contentText);
                } else if ("approvedBatch".equals(actionSource)) {
                    // A batch approval posts no notification. It toggles the two menus through the
                    // event bus and opens TaoYijiFragActivity directly.
                    EventEngine.post(new MenuToggleEvent(false, false));
                    EventEngine.post(new MenuToggleEventR(false, true));
                    TaoYijiFragActivity.startYiJiActivity(context,
                            "zentario_mobile_006");
                } else {  //审批的提示在这里
                    tiXing(context,isMusic,isVibrate);
                    // Any other approval action defers the lookup to the main thread. initTongzhi
                    // then picks the screen and builds the notification once the server answers.
                    handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initTongzhi(context,relatedId);
                        }
                    });
                    // Tells listeners that the pending approval count may have changed.
                    EventEngine.post(new MainApproNum());
                }
            }
			//cloudcc渠道日程提醒
			if ("eventAlert".equals(function)) {
				tiXing(context,isMusic,isVibrate);
				Intent viewEventIntent = new Intent(context,SjAndRwDetailActivity.class);
                // Events and tasks open the same detail screen, told apart by CODE 1 for an event
                // and 2 for a task.
                viewEventIntent.putExtra("CODE", 1);
                viewEventIntent.putExtra("mRecordId", relatedId);
				viewEventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				notifacation(context, titletext,viewEventIntent, contentText);
			}
			//cloudcc任务提醒
			if ("taskAlert".equals(function)) {
				tiXing(context,isMusic,isVibrate);
				Intent viewTaskIntent = new Intent(context,SjAndRwDetailActivity.class);
                viewTaskIntent.putExtra("CODE", 2);
                viewTaskIntent.putExtra("mRecordId", relatedId);
				viewTaskIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				notifacation(context,titletext, viewTaskIntent, contentText);
			}
			//谈论组
			if ("showmsg".equals(function)) {
				tiXing(context,isMusic,isVibrate);
				Intent showmsgIntent = new Intent(context,DynamicActivity.class);
                // The related id is passed as the discussion id for DynamicActivity.
                showmsgIntent.putExtra("chatId", relatedId);
				showmsgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				notifacation(context,titletext, showmsgIntent, contentText);
			}
			//邮件
            if ("mailToZentarioApi".equals(function)) {
				tiXing(context,isMusic,isVibrate);
				Intent viewEventIntent = new Intent(context,EmailDetailActivity.class);
                // The related id is passed as the email id for EmailDetailActivity.
                viewEventIntent.putExtra("emailId", relatedId);
				viewEventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				notifacation(context, titletext,viewEventIntent, contentText);
			}

		}
	}

}
