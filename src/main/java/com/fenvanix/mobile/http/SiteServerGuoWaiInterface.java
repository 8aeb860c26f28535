/*
 * Retrofit declarations for the login, password-change and SMS endpoints, with the same methods
 * and paths as SiteServerInterface but a different default host. RefreshTokenUtil uses this
 * interface when UrlManager.SERVER does not contain the gongyouyun string resource.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.HOST;
import com.zentario.module_http.cache.CacheStrategy;
import com.fenvanix.cloudframe.net.model.LoginRequestModel2;
import com.fenvanix.cloudframe.net.model.LoginRequestModel3;
import com.fenvanix.cloudframe.net.model.LoginRequestModel4;
import com.fenvanix.mobile.entity.login.LoginInfo;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * hostType 0 matches none of the explicit cases in RetrofitProvider's host interceptors, so it
 * gets their default resolution.
 */
@HOST(hostType = 0, value = "https://login-intl.example")
public interface SiteServerGuoWaiInterface {

    /**
     * login and loginMobileCode post form fields to the same path; only login has CacheStrategy(1)
     * and a LoginInfo-typed result.
     */
    @CacheStrategy(1)
    @FormUrlEncoded
    @POST("api/app/login")
    Call<JsonObject<LoginInfo>> login(@FieldMap Map<String, Object> params);

    /**
     * The data comes back untyped, and RefreshTokenUtil converts it to LoginInfo itself; its
     * request map adds serviceName mobileVerificationCodeLogin.
     */
    @FormUrlEncoded
    @POST("api/app/login")
    Call<JsonObject<Object>> loginMobileCode(@FieldMap Map<String, Object> params);

    //修改密码 获取邮箱验证码
    @POST("api/emailObject/sendEmailForChangePassword")
    Call<JsonObject<Object>> sendEmailForChangePassword(@Body RequestBody body);

    //修改密码模块校验邮箱验证码
    @POST("api/emailObject/isChangePasswordByEmail")
    Call<JsonObject<LoginRequestModel2>> isChangePasswordByEmail(@Body RequestBody requestBody);

    //修改密码 发送验证码
    @POST("api/mobileNoBinding/sendMessageForChangePassword")
    Call<JsonObject<Object>> sendMessageForChangePassword(@Body RequestBody body);

    //修改密码模块校验验证码
    @POST("api/mobileNoBinding/isChangePasswordByVerificationCode")
    Call<JsonObject<LoginRequestModel2>> isChangePasswordByVerificationCode(@Body RequestBody requestBody);

    //获取设置密码规则
    @POST("api/mobileNoBinding/getPasswordPolicy")
    Call<JsonObject<LoginRequestModel4>> getPasswordPolicy(@Body RequestBody body);

    //修改密码
    @POST("api/mobileNoBinding/userPwModify")
    Call<JsonObject<LoginRequestModel3>> userPwModify(@Body RequestBody body);


    /**
     * Takes a raw RequestBody like the password-change calls, not form fields.
     */
    @POST("api/mobileNoBinding/sendMessageForLogin")
    Call<JsonObject<Object>>  sendMessageForLogin(@Body RequestBody body);

}
