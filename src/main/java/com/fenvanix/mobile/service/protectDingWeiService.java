package com.fenvanix.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class protectDingWeiService extends Service {
    private static final int GRAY_SERVICE_ID = 1001;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Enters the foreground with notification id 1001, leaves it at once removing the
        // notification, then stops itself. From API 26 the notification must name an existing
        // channel, the location service's.
        Notification notification = new Notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("111", "位置上报服务在后台运行", NotificationManager.IMPORTANCE_DEFAULT));
            notification = new Notification.Builder(this, "111").build();
        }
        startForeground(GRAY_SERVICE_ID, notification);
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
