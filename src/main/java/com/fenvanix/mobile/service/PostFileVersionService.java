/*
 * Uploads one or more files as new versions of existing records. It runs as a started service that
 * sends each file as its own multipart request. onStartCommand reads the file list from the
 * "uploadFile" extra and starts one asynchronous call per file. On API 26 and above it also moves
 * the service to the foreground under notification 15. Each call is kept in listTask, and
 * progress, success and failure go out through the FilePostParser singleton. That singleton also
 * holds this service as its cancel handler, so canclePost can cancel every pending call.
 * Completion is reported only when listTask is empty.
 */
package com.fenvanix.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.FileListEntity;
import com.fenvanix.mobile.entity.file.FileInfoSaveEntity;
import com.fenvanix.mobile.http.CCWSInterfacePartnerService;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.ProgressInterceptor;
import com.fenvanix.mobile.http.ProgressRequestListener;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.parser.FilePostParser;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件上传的服务，仅用于添加新的版本
 */

public class PostFileVersionService extends Service  implements FilePostParser.canclePost {
    /**
     * Set in onStartCommand and read again in onDestroy to cancel notification 15.
     */
    NotificationManager manager; //后台通知栏

    /**
     * The key is the file name up to its first dot, with a numbered suffix added when that stem
     * is already tracked, so each call keeps its own entry.
     */
    private final Map<String,Call<JsonObject<Object>>> listTask = new HashMap<>();//存放正在上传网络请求

    @Override
    public void onCreate() {
        // Registers this instance with the FilePostParser singleton once per service creation, so
        // a cancel request raised elsewhere reaches canclePost.
        FilePostParser.getInstance().setCanclePost(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips the upload step, but the notification setup below still runs.
        if (intent != null) {
            // Each parcelable entry supplies the local path, record id and display name that
            // uploadFile uses.
            ArrayList<FileListEntity.listFile> listFiles = intent.getParcelableArrayListExtra("uploadFile");
            if (listFiles != null) {
                uploadFile(listFiles);
            }
        }
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Below API 26 no notification is posted and the service is never moved to the foreground.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ONE_ID = "111";
            String CHANNEL_ONE_NAME = "zentario";
            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle("ZentaRio Sales")
                    .setContentText("ZentaRio Sales 上传新版本")
                    .setTicker("zentario")
                    .setAutoCancel(true).setChannelId(CHANNEL_ONE_ID).setDefaults(Notification.DEFAULT_LIGHTS);

            // Creating a channel whose id already exists does not add a second one, so repeated
            // start commands reuse channel "111".
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = builder.build();
            // Id 15 is shared with onDestroy, which cancels the same notification.
            startForeground(15, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    //初次进入上传任务
    private void uploadFile(ArrayList<FileListEntity.listFile> listFiles) {
        // Each entry gets its own request and its own client, so each progress interceptor is tied
        // to one file's name.
        for ( final FileListEntity.listFile listFile : listFiles) {
            File file = new File(listFile.filePath);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("Filedata", file.getName(), body);
            // The id field names the record this file is posted against, and serviceName selects
            // the server operation.
            builder.addFormDataPart("id",listFile.id);//添加记录
            builder.addFormDataPart("serviceName","uploadNewFileVersion");//添加服务器名称
            builder.addFormDataPart("binding", RunTimeManager.getInstance().getServerBinding()); //添加binding
            List<MultipartBody.Part> parts = builder.build().parts();

            // A new client is derived from downloadRetrofit with the progress interceptor added,
            // so the interceptor applies to this call alone.
            Call<JsonObject<Object>> call = RetrofitProvider.downloadRetrofit().newBuilder()
                    .addInterceptor(new ProgressInterceptor(new ProgressRequestListener() {
                        @Override
                        public void onRequestLoading(long total, long current) {

                        }

                        @Override
                        public void onResponseLoading(long total, long current) {
                            // For example, 2500 of 10000 bytes gives 0.25 × 100 = 25. If total is
                            // 0, the float division gives NaN (cast to 0) or infinity (cast to
                            // Integer.MAX_VALUE). Progress is reported only from
                            // onResponseLoading.
                            int percent = (int) ((float) current / (float) total * 100);
                            FilePostParser.getInstance().updateLoading(percent,listFile.name);
                        }
                    }))
                    .build().create(CCWSInterfacePartnerService.class)
                    .uploadMultiFile(parts);
            call.enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    // A response with no parsed body, such as an HTTP error, goes down the failure
                    // path, which removes the call and may report failure.
                    if (response.body() == null) {
                        onFailure(call, new RuntimeException("HTTP " + response.code()));
                        return;
                    }
                    // Only the first returned entry's fileName is passed on; the finished call is
                    // removed from the map by identity.
                    FileInfoSaveEntity fileInfoSaveEntity = new Gson().fromJson(response.body().toString(),FileInfoSaveEntity.class);
                    // A false result leaves the call in listTask, so no completion is reported for
                    // that file.
                    if (fileInfoSaveEntity.result){
                        listTask.values().remove(call);//移除已经上传完毕的文件
                    }
                    // Completion is reported whenever a response or failure leaves no tracked call.
                    if (listTask.isEmpty()){
                        // The name reported here is the server's fileName, while onFailure reports
                        // listFile.name.
                        FilePostParser.getInstance().setPostOver(true,fileInfoSaveEntity.data.get(0).fileName);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    // Failure is reported only by the call whose removal empties the map, and it
                    // carries that call's own file name.
                    if (listTask.values().remove(call) && listTask.isEmpty()) {
                        FilePostParser.getInstance().setPostOver(false, listFile.name);
                    }
                }
            });
            // The stem runs up to the first dot: "report.v2.pdf" gives "report". A name without a
            // dot is used whole.
            int end = listFile.name.length();
            if (listFile.name.contains(".")){
                end = listFile.name.indexOf(".");
            }
            String key = listFile.name.substring(0,end);
            // A taken stem gets the lowest free suffix. With "report" and "report(1)" present, n=1
            // is taken, so the key becomes "report(2)".
            for (int n = 1; listTask.containsKey(key); n++) {
                key = listFile.name.substring(0,end) + "(" + n + ")";
            }
            listTask.put(key,call);//加入listTask，网络请求队列
        }
    }

    //取消执行队列
    @Override
    public void canclePost(int type) {
        // Every tracked call is cancelled whatever the type. Entries are then cleared, and the
        // cancelled calls end in onFailure, which finds nothing left to remove.
        if (!listTask.isEmpty()){
            for(Map.Entry<String, Call<JsonObject<Object>>> entry : listTask.entrySet()){
                Call<JsonObject<Object>> call = entry.getValue();
                call.cancel();
            }
            listTask.clear();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the foreground notification posted under the same id in onStartCommand.
        manager.cancel(15);//消除Id为15的Notification
        super.onDestroy();
    }
}
