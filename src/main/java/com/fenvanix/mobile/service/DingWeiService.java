package com.fenvanix.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.DingWei;
import com.fenvanix.mobile.entity.LoginDBModel;
import com.fenvanix.mobile.entity.login.LoginInfo;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.ConfigManager;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.AESUtils;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.NetWork;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.wel.WelcomeActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 定位上报服务
 *
 */

public class DingWeiService extends Service {
    /**
     * Buffer of fixes not yet accepted by the server. Fixes are added in the location callback and
     * cleared only after an insert call reports success.
     */
    public List<DingWei> list = new ArrayList<DingWei>();//存献定位数据的集合
    private Timer mTimer;
    private TimerTask mtask;
    private boolean isdestory = false;
    private LoginPresenter loginPresenter = new LoginPresenter();
    private Handler mhandler = new Handler();
    private boolean isLogin = false;
    private boolean isDingwei = false;
    String tableName = "ygdw";//表名

    String logcats = "";

    PowerManager.WakeLock wakeLock = null;

    /**
     * Current LocTask period in milliseconds. The server's interval is compared against it, so the
     * timer is rebuilt only when the interval really changes.
     */
    Long oldtime = null;

    //APP分享时是否上报服务云
    private boolean issharefuwuyun=false;

    Handler handler = new Handler();
    int locationTime ;
    /**
     * Periodic upload, separate from the LocTask locating cycle. It reschedules itself before
     * doing any work, so an exception during upload does not end the cycle.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                handler.postDelayed(this, locationTime);//定时器执行
                if(list!=null&&list.size()!=0){
                    logcats ="位置上传服务器："+ DateUtils.getNow(null) + "\n";
                    // Object2Json gives a JSON array. The substring strips its outer brackets
                    // because pushdata wraps the data in "[...]" again, e.g. "[{a},{b}]" becomes
                    // "{a},{b}".
                    pushdata(GsonUtil.Object2Json(list).substring(1, GsonUtil.Object2Json(list).length() - 1));
                }else{
                    logcats ="位置无数据不用上传服务器："+ DateUtils.getNow(null) + "\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
                logcats="位置上传服务器发生错误："+ DateUtils.getNow(null) +"错误信息:"+e.getMessage()+ "\n";
            }

        }
    };
    int pos=1;

    @Override
    public void onCreate() {
        super.onCreate();
        locationTime = ConfigManager.getInstance().getLocationTime();
        mTimer = new Timer();
        mtask = new LocTask();
        // Locating starts at once and repeats every AppContext.locationtime ms. oldtime starts
        // from the same value so later interval changes can be detected.
        mTimer.schedule(mtask, 0, AppContext.locationtime);
        handler.postDelayed(runnable,locationTime);
        oldtime = AppContext.locationtime;
        EventEngine.register(this);
        isdestory = false;
        isLogin = false;

        // The battery-optimisation check and request exist only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isIgnoringBatteryOptimizations()) {
                requestIgnoreBatteryOptimizations();
            }
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off so timers keep firing. It
        // is held for the service's whole life and released in onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DingWeiService.class.getName());
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        logcats +="位置上报服务启动，onCreate执行："+ DateUtils.getNow(null) + "\n";
    }

    NotificationManager manager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initNotifi();
        return super.onStartCommand(intent, flags, startId);
    }

    public void initNotifi() {
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent nfIntent = new Intent(this, WelcomeActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Android 12 and later require a mutability flag on a PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(DingWeiService.this, 1,
                nfIntent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(DingWeiService.this)
                .setSmallIcon(R.drawable.icon) // 设置状态栏中的小图片，尺寸一般建议在24×24，这个图片同样也是在下拉状态栏中所显示，如果在那里需要更换更大的图片，可以使用setLargeIcon(Bitmap
                .setContentTitle("ZentaRio Sales")
                .setContentText("位置上报服务在后台运行")
                .setTicker("位置上报服务在后台运行") //通知首次出现在通知栏，带上升动画效果的
                .setAutoCancel(true)//设置通知被点击一次是否自动取消
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        // From API 26 a notification must name an existing channel, so the channel is created
        // before startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("111");
            NotificationChannel notificationChannel = new NotificationChannel("111", "位置上报服务在后台运行", NotificationManager.IMPORTANCE_DEFAULT);
            //是否在桌面icon右上角展示小红点
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            //锁屏时不显示此渠道的通知
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(notificationChannel);
        }
        // Id 9 must match manager.cancel(9) in onDestroy.
        startForeground(9, builder.build());
        logcats += "位置上报服务onStartCommand执行："+ DateUtils.getNow(null) + "\n";

    }

    /**
     * 停止定位定时器
     */
    private void stopTask() {
        LocationManager.getInstance().stopLocation();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mtask != null) {
            mtask.cancel();
            mTimer = null;
        }
    }

    private class LocTask extends TimerTask {

        @Override
        public void run() {
            // 判断设备网络
            if (NetWork.detect(DingWeiService.this)) {
                // Set before each locating attempt; cleared by the first successful fix.
                isDingwei=true;
                locOper();
                logcats="位置可以定位，开始定位："+DateUtils.getNow(null)  + "\n";
            } else {//没网的情况下停止
                LocationManager.getInstance().stopLocation();
               logcats= "无网络无法定位，停止定位服务"+DateUtils.getNow(null)  + "\n";
            }
        }

    }

    @Override
    public void onDestroy() {
        // Set first so a successful final upload does not go on to fetch a new interval.
        isdestory = true;
        manager.cancel(9);
        stopForeground(true);
        // Flushes buffered fixes before the timers stop. Unlike the periodic upload there is no
        // empty check, so an empty list is sent as data "[]".
        pushdata(GsonUtil.Object2Json(list).substring(1, GsonUtil.Object2Json(list).length() - 1));
        stopTask();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        try {
            handler.removeCallbacks(runnable);
            super.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }
        logcats="位置上报服务停止，onDestroy执行："+ DateUtils.getNow(null) +"\n";
    }

    private void locOper() {
        LocationManager.getInstance().startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                int errorCode = aMapLocation.getErrorCode();
                // Only error code 0 counts as a fix; other results are dropped without buffering.
                if (errorCode == 0) {
                    isDingwei = false;
                    uploadeLoc(aMapLocation);
                }
            }
        });
    }

    // 返回接口定位数据
    private void uploadeLoc(AMapLocation aMapLocation) {
        dw = new DingWei();
            dw.setYg(UserManager.getManager().getUser().userId);
            String loc = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
            dw.setWz(loc);
            dw.setMobiletype("Android");
            dw.setMs(LocationManager.getDetailAddr(aMapLocation, false));//地址
            dw.setSj(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())));
            list.add(dw);
        logcats="定位成功，时间："+ DateUtils.getNow(null) +   "\n";
        // pos stays 1 until the first interval reply. Until then each fix is uploaded at once
        // instead of waiting for the periodic upload.
        if (pos == 1) {
                logcats="第一次定位成功，位置上传服务器："+ DateUtils.getNow(null) +   "\n";
                pushdata(GsonUtil.Object2Json(list).substring(1, GsonUtil.Object2Json(list).length() - 1));
        }

        if(issharefuwuyun){//上报服务云
            shareService(aMapLocation);
          }

    }

    /**
     * 分享app上报服务云
     * @param aMapLocation
     */
    public void shareService(AMapLocation aMapLocation) {
        String locjson="";
        try {
            JSONObject js = new JSONObject()
                    .put("longitude", aMapLocation.getLongitude())
                    .put("latitude", aMapLocation.getLatitude());
            locjson=  js.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), locjson);
        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().saveReportingServiceResourceLocation(body);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
//上报成功
                    try {
                        JSONObject json=new JSONObject(response.body().toString());
                        json.optBoolean("result", false);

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

    private DingWei dw;

    /**
     * 上传定位数据
     *
     * @param args
     */
    private void pushdata(String... args) {
        // Expects comma-joined JSON objects without brackets; they are wrapped into an array
        // below.
        String jsons = args[0];//定位信息
        Log.d("locationpushdata", "上传定位：" + jsons);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("serviceName", "insert");
        params.put("objectApiName", tableName);
        params.put("data", "[" + jsons + "]");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {
                    //上报数据清空
                    list.clear();
                    if (isdestory) {
                        return;
                    }
                    queryMobileSetup();
                } else {
                    // Return code "-2" is treated as an expired binding and triggers a fresh
                    // login.
                    if ("-2".equals(response.body().getReturnCode())) {
                        onLoginInvalid();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {


            }
        });

    }

    /**
     * 设置上传频率 单位分钟
     */
    private void queryMobileSetup() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("serviceName", "queryMobileSetup");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                //handle time
                Long time = null;
                // The reply's data is the interval in minutes, e.g. 5 gives 5 * 1000 * 60 =
                // 300,000 ms.
                if (response.body() == null) {
                    time = oldtime;
                } else if (response.body().isSuccess()) {
                    try {
                        time = Long.parseLong(response.body().getData().toString());
                    } catch (Exception e) {
                        time = oldtime;
                    }
                } else {
                    time = oldtime;
                }
                // A zero or unchanged interval leaves the running timer as it is.
                if (time != null && time != 0 && DingWeiService.this.oldtime != time * 1000 * 60) {
                    DingWeiService.this.oldtime = time * 1000 * 60;

                    //按新的间隔重新启动定位定时器
                    stopTask();
                    mTimer = new Timer();
                    mtask = new LocTask();
                    if (mTimer != null && mtask != null) {
                        logcats +="设置新的间隔时间，第几次执行："+pos+"时间"+ DateUtils.getNow(null)+"\n";
                        // On the first change a fix has just been uploaded, so the first run waits
                        // a full period. Later changes start locating at once.
                        if (pos == 1) {
                            mTimer.schedule(mtask, time * 1000 * 60, time * 1000 * 60);
                        } else {
                            mTimer.schedule(mtask, 0, time * 1000 * 60);
                        }
                    }
                }
                // Set after every reply, whether or not the interval changed.
                pos = 2;

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {


            }
        });

    }

    /**
     * 登录会话失效
     */
    public void onLoginInvalid() {
        // Runs the login on the handler created with the service, i.e. on the main thread. It uses
        // the last stored user name and decrypted password. On success it refreshes the gateway
        // URLs, the binding and the time zone, then retries the upload with the current buffer. A
        // failed login is not retried here.
        isLogin = true;
        logcats="上传服务器登录bunding失效，尝试重新登录："+ DateUtils.getNow(null) + "\n";
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                /**
                 * 会话失效 重新登录
                 */
                final LoginDBModel loginDBModel = loginPresenter.getLastLogin();

                String password = AESUtils.getDePassword(loginDBModel.password);

                loginPresenter.loginAgin(loginDBModel.userName, password, Tools.getAppVersion(getApplicationContext()), null, new Callback<JsonObject<LoginInfo>>() {

                    @Override
                    public void onResponse(Call<JsonObject<LoginInfo>> call, Response<JsonObject<LoginInfo>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            LoginInfo info = response.body().getData();
                            RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                            logcats="重新登录成功,再次请求上传接口:时间:"+ DateUtils.getNow(null)+"\n";
                            UrlTools.url = info.getGatewayURL() + "/";
                            UrlManager.APP_UR = info.getGatewayURL();
                            UrlTools.weixinUrl = info.getGatewayURL();
                            UrlManager.saveAppUrl(UrlManager.APP_UR);
                            RunTimeManager.setAppBinding(info.getBinding());
                            RunTimeManager.setTimeZone(info.getUserInfo().timeZone);
                            pushdata(GsonUtil.Object2Json(list).substring(1, GsonUtil.Object2Json(list).length() - 1));

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {

                    }
                });


            }
        });

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean isIgnoringBatteryOptimizations() {
        // Stays false when PowerManager is unavailable, which makes onCreate ask the user.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // This settings action needs the app's package URI. If no activity handles it, the
            // exception is caught and only printed.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
