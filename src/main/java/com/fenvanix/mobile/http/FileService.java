/*
 * Declares the Retrofit file calls: a multipart upload, then binding, library and keyword search,
 * quota and permission checks as JSON POSTs, and three GET downloads. Downloads return a raw
 * ResponseBody with no converter applied; without @Streaming, Retrofit reads the whole body into
 * memory first. Every other call returns a JsonObject wrapper.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.HOST;
import com.fenvanix.mobile.entity.ZentaRioFileBean;
import com.fenvanix.mobile.entity.UploadFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

@HOST(value = "http://api.example", hostType = 1)
public interface FileService {

    // 上传文件
    @Multipart
    @POST("api/file/uploadfile")
    Call<JsonObject<UploadFile>> uploadFile(@Part List<MultipartBody.Part> part);

    // 绑定文件记录
    @POST("api/file/bind")
    Call<JsonObject<Object>> bindFile(@Body RequestBody body);

    // 文件搜索相关
    @POST("api/file/queryLibs")
    Call<JsonObject<ZentaRioFileBean>> queryLibs(@Body RequestBody body);
    /**
     * Result is decoded as an ArrayList of ZentaRioFileItem, not wrapped in ZentaRioFileBean.
     */
    @POST("api/file/queryFileByKeyWord")
    Call<JsonObject<ArrayList<ZentaRioFileBean.ZentaRioFileItem>>> queryFileByKeyWord(@Body RequestBody body);

    // 文件下载相关
    @GET("api/file/downloadFile")
    Call<ResponseBody> downloadFile(@Query("id") String fileId,
                                    @Query("accessToken") String accessToken);
    /**
     * Takes a complete URL at call time. An absolute URL bypasses the base URL, and a relative one
     * is resolved against it.
     */
    @GET
    Call<ResponseBody> downloadUrl(@Url String Url);

    /**
     * Each map entry becomes a query parameter, with its value written as a string. Retrofit
     * rejects a null map, key or value with an exception.
     */
    @GET("api/file/downloadAttachement")
    Call<ResponseBody> downloadAttachement(@QueryMap Map<String, Object> map);

    // 获取当前用户上传文件的额度限制
    @POST("api/file/queryLimit")
    Call<JsonObject<String>> queryLimit(@Body RequestBody paramBody);

    // 验证附件权限
    @POST("api/file/attachmentPermissions")
    Call<JsonObject<Object>> attachmentPermissions(@Body RequestBody body);


}
