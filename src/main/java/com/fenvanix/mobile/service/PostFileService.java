/*
 * Uploads a batch of files passed in the uploadFile intent extra, each as its own multipart
 * request, while running as a foreground service on Android 8.0 and above. Each request is kept in
 * listTask under a key derived from the file name. canclePost, the callback registered with
 * FilePostParser in onCreate, can therefore cancel every upload still in progress. Per-file
 * progress and the final outcome go to the FilePostParser singleton. setPostOver reports true
 * after a successful reply, or false after a failure, once the map holds no more calls.
 */
package com.fenvanix.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件上传后台任务
 */
public class PostFileService extends Service implements FilePostParser.canclePost {
    //存放任务
    private final Map<String, Call<JsonObject<Object>>> listTask = new HashMap<String, Call<JsonObject<Object>>>();

    @Override
    public void onCreate() {
        // Registers this instance as FilePostParser's cancel target, so canclePost can reach the
        // tracked calls.
        FilePostParser.getInstance().setCanclePost(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing uploadFile extra starts no uploads, but the foreground
        // notification is still posted.
        if (intent != null) {
            ArrayList<FileListEntity.listFile> uploadFile = intent.getParcelableArrayListExtra("uploadFile");
            if (uploadFile != null) {
                uploadFile(uploadFile);
            }
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.icon)//小图标
                    .setContentTitle("ZentaRio Sales")//大标题
                    .setContentText("ZentaRio Sales 传输文件中")//小标题
                    .setTicker("zentario")
                    .setAutoCancel(true)
                    .setChannelId("111");
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            NotificationChannel notificationChannel = new NotificationChannel("111", "zentario",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(notificationChannel);
            // Foreground notification id 16 on channel 111, the channel shared with the push and
            // draft-upload services.
            startForeground(16, builder.build());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadFile(ArrayList<FileListEntity.listFile> fileList) {
        // Each file becomes its own request; all are enqueued in this loop and finish
        // independently.
        for (final FileListEntity.listFile listFile : fileList) {
            File file = new File(listFile.filePath);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The file content goes in the Filedata part under the file's own name. It sits beside
            // the display name, the service name uploadMultiFile and the server binding from
            // RunTimeManager.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // 添加formdata，其实就是普通参数
            builder.addFormDataPart("Filedata", file.getName(), imageBody);
            builder.addFormDataPart("name", listFile.name);
            builder.addFormDataPart("serviceName", "uploadMultiFile");
            builder.addFormDataPart("binding", RunTimeManager.getInstance().getServerBinding());
            // 构建请求体
            List<MultipartBody.Part> parts = builder.build().parts();
            // Each file gets its own client derived from RetrofitProvider.downloadRetrofit with a
            // ProgressInterceptor, so every progress event carries that file's name.
            Call<JsonObject<Object>> jsonObjectCall = RetrofitProvider.downloadRetrofit().newBuilder().addInterceptor(new ProgressInterceptor(new ProgressRequestListener() {
                @Override
                public void onRequestLoading(long total, long current) {
                }

                @Override
                public void onResponseLoading(long total, long current) {
                    // Example: 250 of 1000 bytes gives 0.25 * 100 = 25; the float cast keeps the
                    // division from truncating to 0. Progress is published from onResponseLoading
                    // only.
                    int progress = (int) ((float) current / total * 100);
                    FilePostParser.getInstance().updateLoading(progress, listFile.name);
                }
            })).build().create(CCWSInterfacePartnerService.class)
                    .uploadMultiFile(parts);
            jsonObjectCall.enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    // A missing body is routed to onFailure with the HTTP status in the message,
                    // so the failure path removes the call.
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    Gson gson = new Gson();
                    FileInfoSaveEntity saveEntity = gson.fromJson(response.body().toString(), FileInfoSaveEntity.class);
                    // Only a reply whose result is true removes its call. When the map is then
                    // empty, setPostOver reports success with the fileName of the first data entry
                    // in this reply.
                    if (saveEntity.result) {
                        listTask.values().remove(call);
                    }
                    if (listTask.isEmpty()) {
                        FilePostParser.getInstance().setPostOver(true, saveEntity.data.get(0).fileName);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    // A cancelled call is no longer tracked, so it reports nothing.
                    if (listTask.values().remove(call) && listTask.isEmpty()) {
                        FilePostParser.getInstance().setPostOver(false, listFile.name);
                    }
                }
            });
            int end = listFile.name.contains(".") ? listFile.name.indexOf(".") : listFile.name.length();
            // The key is the name up to the first dot, so "report.v2.pdf" is stored as "report",
            // with a numbered suffix when that stem is already tracked; a finished call is removed
            // by identity. Retrofit delivers callbacks on the main thread, which is still running
            // this loop, so the entry exists before any response removes it.
            String key = listFile.name.substring(0, end);
            // Example: files a.txt, a.doc and a.png get the keys a, a(1) and a(2).
            for (int n = 1; listTask.containsKey(key); n++) {
                key = listFile.name.substring(0, end) + "(" + n + ")";
            }
            listTask.put(key, jsonObjectCall);
        }
    }

    @Override
    public void canclePost(int code) {
        // The code argument is not used. Every tracked call is cancelled, and the entries are
        // removed from listTask.
        if (!listTask.isEmpty()) {
            Iterator iter = listTask.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Call<JsonObject<Object>> obj = (Call<JsonObject<Object>>) entry.getValue();
                obj.cancel();
            }
            listTask.clear();
        }
    }
}
