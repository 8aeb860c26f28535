/*
 * Posts and removes status-bar notifications through the system NotificationManager.
 */
package com.fenvanix.mobile.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fenvanix.mobile.R;

public class NotificationUtils {


    /**
     * Builds a notification with a set title, text and ticker, the system default sound, vibration
     * and lights, and auto-cancel on tap, then posts it.
     */
    public static void showNotification(Context context, String content, String data, String size, int id) {

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder2 = new Notification.Builder(context);
        builder2.setSmallIcon(R.drawable.icon); // 设置顶部状态栏的图标
        builder2.setTicker("显示第二个通知"); // 第一次提示消息的时候显示在通知栏上
        builder2.setContentTitle("通知"); // 设置下拉列表里的标题
        builder2.setContentText("点击查看详细内容"); // 设置上下文内容
        builder2.setWhen(System.currentTimeMillis()); // 设置该通知发生的时间
        builder2.setDefaults(Notification.DEFAULT_ALL);
        builder2.setAutoCancel(true);
        // From Android O onward a notification needs a channel, so channel "111" is registered
        // before build and notify. Registering the same channel id again on later calls is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "111";
            String CHANNEL_ONE_NAME = "zentario";
            builder2.setChannelId(CHANNEL_ONE_ID);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);//闪灯
            notificationChannel.setShowBadge(false);//显示角标
            // VISIBILITY_SECRET hides notifications on this channel from the lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            nm.createNotificationChannel(notificationChannel);
        }
        Notification notification1 = builder2.build(); // 获取构建好的Notification
        // The id is always 124, so each call replaces the notification posted before it.
        nm.notify(124, notification1);
    }

    /**
     * Cancels the notification with noticeId. Pass 124 to remove the one that showNotification
     * posts.
     */
    public static void clearNotification(Context context, int noticeId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(noticeId);
    }
}
