/*
 * Declares a Retrofit interface in which every method posts to the same mobileInterface.action
 * path on the host named by @HOST, so requests differ only in the parameters supplied. Nine
 * methods send form-encoded field maps and two send multipart file parts. Annotations from the
 * http module add timeouts, a cache strategy number and an IgnoreKey marker to some calls. Each
 * method returns a Call, which sends nothing until it is executed or enqueued.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.HOST;
import com.zentario.module_http.TimeOut;
import com.zentario.module_http.cache.CacheStrategy;
import com.zentario.module_http.cache.IgnoreKey;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.model.EmTrackBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

@HOST(value = "http://ccws.zentario.ccws_url_partner",  hostType = 4)
public interface CCWSInterfacePartnerService {

    /**
     * Timeouts written as 3 * 60 use the annotation's default unit. The upload methods below
     * instead pass 3 with TimeUnit.MINUTES, so copying either value without its unit changes the
     * timeout sixty-fold.
     */
    @TimeOut(connectTimeOut = 3 * 60, readTimeOut = 3 * 60, writeTimeOut = 3 * 60)
    @CacheStrategy(1)
    @IgnoreKey
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<JsonObject<ChatUser>> getChatterUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mobileInterface.action")
    public Call<JsonObject<Object>> getAjaxweixsld(@FieldMap Map<String, Object> params);

    @IgnoreKey
    @FormUrlEncoded
    @POST("mobileInterface.action")
    public Call<JsonObject<Object>> getChaZhao(@FieldMap Map<String, Object> params);

    /**
     * get传头数据
     */
    @FormUrlEncoded
    @POST("mobileInterface.action")
    public Call<JsonObject<Object>> GetChuanTouData(@FieldMap Map<String, Object> params);

    @IgnoreKey
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<JsonObject<Object>> getDetailRelated(@FieldMap Map<String, Object> params);

    /**
     * Has no timeout or cache annotation, so it falls back to whatever defaults the http module
     * applies.
     */
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<JsonObject<Object>> getFilterNetwork(@FieldMap Map<String, Object> params);

    @TimeOut(connectTimeOut = 3 * 60, readTimeOut = 3 * 60, writeTimeOut = 3 * 60)
    @CacheStrategy(4)
    @IgnoreKey
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<JsonObject<Object>> getFilter(@FieldMap Map<String, Object> params);

    /**
     * Identical to getFilter except for cache strategy 1 instead of 4, so the choice between them
     * selects only caching behaviour.
     */
    @TimeOut(connectTimeOut = 3 * 60, readTimeOut = 3 * 60, writeTimeOut = 3 * 60)
    @IgnoreKey
    @CacheStrategy(1)
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<JsonObject<Object>> getFilter2(@FieldMap Map<String, Object> params);

    @TimeOut(connectTimeOut = 3, readTimeOut = 3, unit = TimeUnit.MINUTES, writeTimeOut = 3)
    @Multipart
    @POST("mobileInterface.action")
    Call<JsonObject<Object>> uploadMultiFile(@Part List<MultipartBody.Part> file);

    /**
     * The map goes into the URL query string while the files go in the multipart body, so large
     * values in the map lengthen the URL.
     */
    @TimeOut(connectTimeOut = 3, readTimeOut = 3, unit = TimeUnit.MINUTES, writeTimeOut = 3)
    @Multipart
    @POST("mobileInterface.action")
    Call<JsonObject<Object>> uploadImgMany(@QueryMap Map<String, Object> map, @Part List<MultipartBody.Part> file);

    /**
     * Unlike most methods here, which leave the body as an untyped Object, this one parses the
     * response body into EmTrackBean.
     */
    @FormUrlEncoded
    @POST("mobileInterface.action")
    Call<JsonObject<EmTrackBean>> insertWithAllRule(@FieldMap Map<String, Object> params);
}
