/*
 * Application class that, on start, registers itself on the event bus, adds activity lifecycle
 * callbacks, installs crash handling, registers a connectivity receiver and sets the default HTTPS
 * socket factory from the platform's default trust store. It also holds process-wide static state:
 * the activity stack that AppManager manages, a list of selected photos and the current user
 * nickname. It can post one custom-layout notification and receives push register and cancel
 * results from the event bus.
 */
package com.fenvanix.mobile;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.RemoteViews;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.EventList;
import com.fenvanix.mobile.im_huanxin.ui.UserActivityLifecycleCallbacks;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.view.customer.NetWorkStateReceiver;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Stack;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Application
 */
public class AppContext extends CApplication {
    private UserActivityLifecycleCallbacks mLifecycleCallbacks =
            new UserActivityLifecycleCallbacks();

    /**
     * Null until AppManager.getActivityStack first creates it.
     */
    public static Stack<Activity> activityStack; // 用于存放activity
    public static ArrayList<String> selectPhotos = new ArrayList<>();
    public static String currentUserNick = "";

    /**
     * A null KeyStore makes the factory use the platform's default CA certificates; the resulting
     * TLS socket factory becomes the default for every later HttpsURLConnection. Any exception is
     * swallowed, and the earlier default then stays in place.
     */
    public static void handleSSLHandshake() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate() {
        // Registering makes the onEvent and onEventMainThread methods below receive the push
        // events.
        EventEngine.register(this);
        super.onCreate();
        registerActivityLifecycleCallbacks();
        //统一捕获错误
        initCrash();
        initIntentReceiver();

        handleSSLHandshake();
    }

    private void initTbs() {
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    /**
     * From Android N on, CONNECTIVITY_ACTION is delivered only to receivers registered at runtime,
     * so NetWorkStateReceiver is registered here; on older versions nothing is registered.
     */
    private void initIntentReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(new NetWorkStateReceiver(), filter);
        }
    }


    /**
     * AppException.init runs first so it captures the handler that was default before it; Bugly is
     * then started with debug mode off.
     */
    private void initCrash() {
        AppException.init();
        CrashReport.initCrashReport(this, "BUGLY_APP_ID", false);
    }

    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    /**
     * Casts mInstance, held by CApplication, to this subclass.
     */
    public static AppContext getInstance() {
        return (AppContext) mInstance;
    }

    /**
     * 弹出Notification
     */
    public void showNotification(Intent intent) {
        CharSequence tickerText = getResources().getString(R.string.app_is_run_background);
        int icon = R.drawable.icon;// 消息图标
        long when = System.currentTimeMillis();// 消息时间
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.notification); // 自定义了一个布局文件
        contentView.setImageViewResource(R.id.icon, R.drawable.icon);
        contentView.setTextViewText(R.id.title, "ZentaRio");
        contentView.setTextViewText(R.id.text, tickerText);
        contentView.setLong(R.id.time, "setTime", when);

        // Request code 4 with FLAG_UPDATE_CURRENT makes a repeat call reuse the same PendingIntent
        // and replace its extras; FLAG_IMMUTABLE keeps receivers from changing the intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 4,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(icon)
                .setContent(contentView)
                .setTicker(tickerText)
                .setAutoCancel(true)
                .setWhen(when)
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_VIBRATE);
        // From Android O a notification must name a channel; creating channel "111" again on later
        // calls keeps the existing channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("111");
            NotificationChannel notificationChannel = new NotificationChannel("111", "zentario",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 4 means each call replaces the previous notification; clearNotification(4)
        // removes it.
        mNotificationManager.notify(4, builder.build());
    }

    public void clearNotification(int id) {
        mNotificationManager.cancel(id);
    }

    /**
     * Runs on the main thread and only logs whether push registration succeeded.
     */
    public void onEventMainThread(EventList.PushRegisterEvent event) {
        LogUtils.d("Push", "注册push结果:" + event.isOk());
    }

    public void onEvent(EventList.PushBindEvent event) {

    }

    public void onEventMainThread(EventList.PushCancleEvent event) {
        LogUtils.d("Push", "取消注册push结果:" + event.isOk());
    }

}
