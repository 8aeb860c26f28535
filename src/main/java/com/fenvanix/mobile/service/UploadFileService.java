/*
 * Uploads groups of picked files, one multipart request per group key, and tells a single callback
 * once every group has answered. getService hands out one shared instance, created on first use.
 * startDownload stores the callback, resets the pending state and walks the caller's map. Items
 * with a uri are recorded per group in uploadFileList and added to that group's form. On success,
 * the returned ids are written back into matching items. Every answer removes its group, and the
 * callback receives the caller's own map when uploadFileList becomes empty, or at once when no
 * item had a uri.
 */
package com.fenvanix.mobile.service;

import android.util.Log;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.entity.file.FileInfoSaveEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.media.ui.bean.PathUtils;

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
 * 对上传文件队列的封装处理
 *
 */

public class UploadFileService {

    /**
     * Replaced on each startDownload, so calls still in flight from an earlier run report to the
     * newest callback.
     */
    private UploadFileCallBack callBack;

    /**
     * Created by getService on its first call and reused after that.
     */
    private static UploadFileService uploadFileService;

    /**
     * Groups still waiting for an answer, keyed like the caller's map and holding only items that
     * have a uri.
     */
    private final Map<String,List<FileItem>> uploadFileList = new HashMap<>();//对上传的文件列表放入请求队列

    /**
     * Set when any item in the current run has a uri. If it stays false, uploadFile reports
     * completion right after the loop.
     */
    private boolean hasUploadFile = false;

    public static UploadFileService getService() {
        if (uploadFileService == null){
            uploadFileService = new UploadFileService();
        }
        return uploadFileService;
    }

    /**
     * Resets the previous run's state before walking the new map, since completion is detected by
     * uploadFileList becoming empty.
     */
    public void startDownload(HashMap<String, List<FileItem>> uploadFileList, UploadFileCallBack callBack) {
        this.callBack = callBack;
        hasUploadFile = false;
        this.uploadFileList.clear();
        Log.e("UploadFileService","uploadFileList.size():"+uploadFileList.size());
        uploadFile(uploadFileList);
    }

    /**
     * Counts answers, both successes and failures, across all runs. It is never reset and is only
     * logged.
     */
    int count = 0;

    //初次进入上传任务
    private void uploadFile(final HashMap<String, List<FileItem>> uploadFileLists) {
        // An empty map skips the loop and leaves hasUploadFile false, so the run ends in the
        // immediate callback below.
        if (uploadFileLists != null && !uploadFileLists.isEmpty()) {
            for (final Map.Entry<String, List<FileItem>> entry : uploadFileLists.entrySet()) {
                Log.e("UploadFileService","entry:"+entry.getKey()+";"+entry.getValue().size());
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                //解析文件Uri
                for (FileItem item : entry.getValue()) {
                    Log.e("UploadFileService","item:"+item.getId()+";"+item.displayName+";"+item.uri);
                    //跳过未选择文件的空项
                    if (item.uri != null) {
                        hasUploadFile = true;
                        // Items are collected per key, so a group appears in uploadFileList only
                        // if it has at least one file to send.
                        List<FileItem> needUpload = uploadFileList.get(entry.getKey());
                        if (needUpload == null) needUpload = new ArrayList<>();
                        needUpload.add(item);
                        uploadFileList.put(entry.getKey(), needUpload);

                        // The content uri is resolved to a file path through PathUtils before the
                        // file becomes a request body.
                        File file = new File(PathUtils.getPath(CApplication.getApp(), item.uri));
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // A missing display name is filled from the file name. This name is
                        // matched later against the server's fileName.fileType.
                        if (item.displayName == null) item.displayName = file.getName();
                        // Each file adds a Filedata part and a name part, so a group of three
                        // files sends six parts plus the two fields below.
                        builder.addFormDataPart("Filedata", item.displayName, body);
                        builder.addFormDataPart("name", item.displayName != null ? item.displayName : "");
                    }
                }

                // This check is on this group alone, not on the whole pending map.
                if (uploadFileList.containsKey(entry.getKey())) {//存在文件需要上传
                    builder.addFormDataPart("description", "");//添加描述
                    builder.addFormDataPart("serviceName", "uploadMultiFile");//添加服务器名称
                    List<MultipartBody.Part> parts = builder.build().parts();

                    CCData.INSTANCE.getPartnerService().uploadMultiFile(parts).enqueue(new Callback<JsonObject<Object>>() {
                        @Override
                        public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                            count++;
                            FileInfoSaveEntity fileInfoSaveEntity = JsonUtil.fromJson(response.body(), FileInfoSaveEntity.class);
                            if (fileInfoSaveEntity.result) {//保存新上传的文件的Id
                                for (FileInfoSaveEntity.FilePost filePost : fileInfoSaveEntity.data) {
                                    for (FileItem item : entry.getValue()) {
                                        //找到已经上传的item并设置其Id
                                        if (item.displayName !=null && item.displayName.equals(filePost.fileName +"."+filePost.fileType)) {
                                            item.setId(filePost.fileInfoId);
                                            Log.e("UploadFileService","remove success:"+item.displayName+";"+item.uri);
                                        }
                                    }
                                }
                            }
                            // The group is removed whatever the result flag says, so a rejected
                            // group still counts as answered.
                            uploadFileList.remove(entry.getKey());//移除已经上传完毕的文件
                            Log.e("UploadFileService","remove key success:"+entry.getKey());
                            if (uploadFileList.isEmpty() && callBack != null){
                                Log.e("UploadFileService","已全部上传:"+count);
                                // The caller's original map is passed back, with server ids set on
                                // the items that matched.
                                callBack.onFinish(uploadFileLists);
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                            count++;
                            uploadFileList.remove(entry.getKey());//移除该组上传任务
                            Log.e("UploadFileService","remove fail success:"+entry.getKey());
                            if (uploadFileList.isEmpty() && callBack != null){
                                Log.e("UploadFileService","已全部上传:"+count);
                                callBack.onFinish(uploadFileLists);}
                        }
                    });
                }
            }
        }
        // This runs right after the loop, before any answer arrives. It fires only when no item in
        // any group had a uri, because then nothing was enqueued.
        if (!hasUploadFile && callBack != null){
            Log.e("UploadFileService","没有要上传文件："+uploadFileLists.size());
            callBack.onFinish(uploadFileLists);
        }
    }



    /**
     * Implemented by callers to learn that a run has finished. The map passed in is the one given
     * to startDownload.
     */
    public interface UploadFileCallBack{
        void onFinish(HashMap<String, List<FileItem>> uploadFileList);
    }
}
