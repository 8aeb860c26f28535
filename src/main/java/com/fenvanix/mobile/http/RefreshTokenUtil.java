/*
 * Logs the last saved user in again without any UI, to obtain a new access token and new gateway
 * addresses. refreshToken reads the last login record and picks one of three logins: loginSyy when
 * CApplication.isSiyouyun is set, loginIserPhoneCode when a FRESH_TOKEN is stored, and
 * loginIserPassWord otherwise. The password and phone-code requests use a hybrid scheme: a random
 * AES key encrypts the JSON credentials into rp, and the RSA public key encrypts that key into sk.
 * A successful login updates the token, the binding and the gateway URLs in static fields of
 * UrlManager, RunTimeManager and UrlTools, persists the app URL, the global URL and the token, and
 * returns true. A missing body, or missing data in the two site logins, returns false. Every
 * request uses Retrofit's execute(), so refreshToken blocks its caller until each response
 * arrives.
 */
package com.fenvanix.mobile.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.net.model.LoginRequestModel;
import com.fenvanix.cloudframe.plugin.MessageManager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.LoginDBModel;
import com.fenvanix.mobile.entity.login.LoginInfo;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.AESUtils;
import com.fenvanix.mobile.util.RSAUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class RefreshTokenUtil {

    /**
     * Shared across all calls and used only to read the last saved login record.
     */
    private static final LoginPresenter loginPresenter = new LoginPresenter();

    /**
     * Returns false without any network call when there is no saved login, when auto-login is off,
     * or when a needed password decrypts to empty; otherwise it returns the chosen login's result,
     * and network failures propagate as exceptions.
     */
    public static boolean refreshToken() throws Exception {
        LoginDBModel beanUser = loginPresenter.getLastLogin();
        if (beanUser != null && beanUser.isAutoLogin) {
            // In isSiyouyun mode the server address comes from local settings, so the URL fields
            // are reset from it first; loginSyy later replaces APP_UR only when its reply supplies
            // a gateway.
            if (CApplication.isSiyouyun) {
                String password= AESUtils.getDePassword(beanUser.password);
                if(TextUtils.isEmpty(password)){
                    return false;
                }

                // Falls back to the built-in default address when no SETTINGURL has been saved.
                SharedPreferences sp = CApplication.getApp().getSharedPreferences("settingurl", Context.MODE_PRIVATE);
                //获取@HOST的地址
                String strSERVER = sp.getString("SETTINGURL", "https://login-cn.example");
                // Only UrlTools.url gets a trailing slash; for example, a stored value without a
                // slash appears here as that value plus "/", and in APP_UR, DOMAIN_UR and
                // weixinUrl as the bare value.
                UrlTools.url = strSERVER + "/";
                UrlManager.APP_UR = strSERVER;
                UrlManager.DOMAIN_UR = strSERVER;
                UrlTools.weixinUrl = strSERVER;
                // Saved before logging in, so if the reply has no gatewayURL this address remains
                // both APP_UR and, through the fallback in loginSyy, APP_GLOBAL_URL.
                UrlManager.saveAppUrl(UrlManager.APP_UR);

               // Both values are trimmed, so whitespace stored with the credentials is not sent.
               return loginSyy(beanUser.userName.trim(),password.trim());
            }else {
                // A stored FRESH_TOKEN selects the phone-code login, which needs no password; the
                // saved password is decrypted only when FRESH_TOKEN is empty.
                if (TextUtils.isEmpty(SpUtil.getString(CApplication.getApp(),"FRESH_TOKEN"))) {
                    String password= AESUtils.getDePassword(beanUser.password);
                    if(TextUtils.isEmpty(password)){
                        return false;
                    }
                   return loginIserPassWord(beanUser.userName.trim(),password.trim());
                }
                else {
                  return loginIserPhoneCode();
                }
            }
        }else {
          return false;
        }
    }



    /**
     * Logs in again with the phone number and refresh token saved under PHONE_LOGIN and
     * FRESH_TOKEN. Unlike loginIserPassWord, it sends serviceName mobileVerificationCodeLogin,
     * receives untyped data that it converts itself, and leaves UrlManager.Loginname unchanged.
     */
    private static boolean loginIserPhoneCode() throws Exception{
        String phone = SpUtil.getString(CApplication.getApp(),"PHONE_LOGIN");
        String freshToken = SpUtil.getString(CApplication.getApp(),"FRESH_TOKEN");
        Map<String, Object> map = new HashMap<>();
        // JSON or encryption failures while building the request are rethrown below as an
        // unchecked RuntimeException.
        try {
            // 1. 生成随机字符串 N
            String keyN = AESUtils.generateRandomKey();

            // 2. 使用随机字符串 N 加密请求数据 M，生成密文 R
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobilePhone", phone);
            jsonObject.put("freshToken", freshToken);
            String encryptedM = AESUtils.encryptAes(jsonObject.toString(), keyN);

            // 3. 使用 RSA 公钥加密随机字符串 N，生成密文 S
            String encryptedN = RSAUtils.encryptByPublicKey(keyN);
            map.put("serviceName", "mobileVerificationCodeLogin");
            map.put("version", Tools.getAppVersion(CApplication.getApp()));
            map.put("mobiletype", "android");
            map.put("loginSource", "msales");
            map.put("language", RunTimeManager.getInstance().getlanguage());
            // sk holds the RSA-encrypted keyN and rp holds the JSON encrypted with keyN, so both
            // must come from the same key generated for this request.
            map.put("sk",encryptedN);
            map.put("rp",encryptedM);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        Response<JsonObject<Object>> response;

        // SiteServerInterface is used when UrlManager.SERVER contains the gongyouyun string
        // resource, and SiteServerGuoWaiInterface otherwise; both declare the same path and differ
        // only in their default host.
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            response = (Response<JsonObject<Object>>) CCData.INSTANCE.getSiteService().loginMobileCode(map).execute();
        } else {
            response = (Response<JsonObject<Object>>) CCData.INSTANCE.getSiteGuoWaiService().loginMobileCode(map).execute();
        }

        // A null body, as Retrofit returns for a non-2xx reply, or null data returns false and
        // leaves every URL field unchanged.
        if (response.body() != null && response.body().getData() != null) {
            // data is declared as Object, so it is mapped to LoginInfo here.
            LoginInfo info = JsonUtil.fromJson(response.body().getData(), LoginInfo.class);
            // The token and the binding are replaced only when the reply's value is non-empty;
            // otherwise the previous values stay.
            if (!TextUtils.isEmpty(info.getToken())) {
                UrlManager.ASSTOKEN = info.getToken();
            }

            if (!TextUtils.isEmpty(info.getBinding())) {
                RunTimeManager.setAppBinding(info.getBinding());
            }

            // The gateway, domain and lightning URLs are copied as received, with no emptiness
            // check unlike the token.
            UrlTools.url = info.getGatewayURL() + "/";
            UrlManager.DOMAIN_UR = info.getDomainURL();
            UrlManager.APP_UR = info.getGatewayURL();
            UrlTools.weixinUrl = info.getGatewayURL();
            UrlManager.WEB_UR_LIFGHT = info.getLightningWebUrl();
            // An empty global gateway falls back to a fixed default address, whereas loginSyy
            // falls back to APP_UR.
            if (!TextUtils.isEmpty(info.getGlobalGatewayAddress())) {
                UrlManager.APP_GLOBAL_URL = info.getGlobalGatewayAddress();
            } else {
                UrlManager.APP_GLOBAL_URL = "https://gateway.example";
            }
            // The save calls run after every field is assigned, so the persisted values match the
            // ones just set.
            UrlManager.saveAppUrl(UrlManager.APP_UR);
            UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
            UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
            return true;
        }else {
            return false;
        }
    }


    //公有云登录
    private static boolean loginIserPassWord(String  userName,String password) throws Exception {
        // Password login outside isSiyouyun mode. It encrypts userName and password the same way
        // the phone-code login encrypts its fields, sends no serviceName, and receives data
        // already typed as LoginInfo.
        Map<String, Object> map = new HashMap<>();

        // 1. 生成随机字符串 N
        String keyN = AESUtils.generateRandomKey();

        // 2. 使用随机字符串 N 加密请求数据 M，生成密文 R
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userName", userName);
        jsonObject.put("password", password);
        String encryptedM = AESUtils.encryptAes(jsonObject.toString(), keyN);

        // 3. 使用 RSA 公钥加密随机字符串 N，生成密文 S
        String encryptedN = RSAUtils.encryptByPublicKey(keyN);

        map.put("version", Tools.getAppVersion(CApplication.getApp()));
        map.put("mobiletype", "android");
        map.put("loginSource", "msales");
        map.put("language", RunTimeManager.getInstance().getlanguage());
        map.put("sk",encryptedN);
        map.put("rp",encryptedM);

        Response<JsonObject<LoginInfo>> response;
        // The service is chosen by the same UrlManager.SERVER test as in loginIserPhoneCode.
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            response = (Response<JsonObject<LoginInfo>>) CCData.INSTANCE.getSiteService().login(map).execute();
        } else {
            response = (Response<JsonObject<LoginInfo>>) CCData.INSTANCE.getSiteGuoWaiService().login(map).execute();
        }
        if (response.body() != null && response.body().getData() != null) {
            if (!TextUtils.isEmpty(response.body().getData().getToken())) {
                UrlManager.ASSTOKEN = response.body().getData().getToken();
            }
            if (!TextUtils.isEmpty(response.body().getData().getBinding())) {
                RunTimeManager.setAppBinding(response.body().getData().getBinding());
            }
            LoginInfo data = response.body().getData();
            UrlTools.url = data.getGatewayURL() + "/";
            UrlManager.DOMAIN_UR =  data.getDomainURL();
            UrlManager.APP_UR =  data.getGatewayURL();
            UrlTools.weixinUrl = data.getGatewayURL();
            // This second assignment has no emptiness check, so after a successful reply ASSTOKEN
            // always equals the response token, even when that token is empty.
            UrlManager.ASSTOKEN = data.getToken();
            UrlManager.WEB_UR_LIFGHT = data.getLightningWebUrl();
            // Loginname is updated only when the reply includes userInfo.
            if (data.getUserInfo() != null) {
                UrlManager.Loginname = data.getUserInfo().loginName;
            }
            if (!TextUtils.isEmpty(data.getGlobalGatewayAddress())) {
                UrlManager.APP_GLOBAL_URL = data.getGlobalGatewayAddress();
            } else {
                UrlManager.APP_GLOBAL_URL = "https://gateway.example";
            }
            UrlManager.saveAppUrl(UrlManager.APP_UR);
            UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
            UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
            return true;
        }else {
            return false;
        }
    }



    //私有云登录
    private static boolean loginSyy(String  userName,String password) throws Exception {
        // Login in isSiyouyun mode through CCWSService. It first asks whether passwords must be
        // encrypted, then sends either the AES/RSA payload or an MD5 hex digest, and finally
        // applies the returned token, gateway and partner addresses.
        JSONObject obj = new JSONObject();
        obj.put("organizationId","string");
        // The body is JSON whose organizationId is the literal shown, sent with CCData's media
        // type.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), obj.toString());
        Response<JsonObject<Object>> response1 = CCData.INSTANCE.getCCWSService().getPwdEncryptState(requestBody).execute();
        String encryptPassword = "";
        Map<String, Object> map = new HashMap<>();
        // Only a non-null body whose getResult() is true selects the encrypted payload; a null
        // body or a false result leads to the MD5 form.
        if (response1.body() != null && response1.body().getResult()) {
            // 1. 生成随机字符串 N
            try {
                String keyN = AESUtils.generateRandomKey();

                // 2. 使用随机字符串 N 加密请求数据 M，生成密文 R
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userName", userName);
                jsonObject.put("password", password);
                String encryptedM = AESUtils.encryptAes(jsonObject.toString(), keyN);

                // 3. 使用 RSA 公钥加密随机字符串 N，生成密文 S
                String encryptedN = RSAUtils.encryptByPublicKey(keyN);
                // This map has no version field, unlike the two site logins.
                map.put("serviceName", "clogin");
                map.put("mobiletype", "android");
                map.put("language", RunTimeManager.getInstance().getlanguage());
                map.put("loginSource", "msales");
                map.put("sk",encryptedN);
                map.put("rp",encryptedM);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            // The password is replaced by its hex-encoded MD5 digest, userName is sent as is, and
            // isMD5 is set to true.
            encryptPassword = HexUtil.encodeHexStr(MD5Util.md5(password));
            map.put("serviceName", "clogin");
            map.put("mobiletype", "android");
            map.put("userName", userName);
            map.put("password", encryptPassword);
            map.put("language", RunTimeManager.getInstance().getlanguage());
            map.put("isMD5", true);
            map.put("loginSource", "msales");
        }
        // The reply is read directly as a LoginRequestModel body, not through a data wrapper.
        Response<LoginRequestModel> response = CCData.INSTANCE.getCCWSService().login(map).execute();
        // Unlike the site logins, there is no data check here: any non-null body counts as
        // success.
        if (response.body() != null) {
            if (!TextUtils.isEmpty(response.body().token)) {
                UrlManager.ASSTOKEN = response.body().token;
            }
            if (!TextUtils.isEmpty(response.body().binding)) {
                RunTimeManager.setAppBinding(response.body().binding);
            }
            LoginRequestModel model = response.body();
            //判断伙伴账户并且伙伴账户不为空时进行切换
            if("1".equals(model.userInfo.userLicenceType)&& !TextUtils.isEmpty(model.gatewayPartnerAddress)){
                // For userLicenceType "1" with a partner gateway, APP_UR_PARTNER is set for host
                // type 4 in RetrofitProvider, and APP_UR is replaced even when gatewayURL is
                // empty.
                UrlManager.APP_UR_PARTNER = model.gatewayPartnerAddress;
                UrlManager.APP_UR = model.gatewayURL;
            }else {
                // Otherwise an empty gatewayURL keeps the SETTINGURL address that refreshToken put
                // in APP_UR.
                if (!TextUtils.isEmpty(model.gatewayURL)) {
                    UrlManager.APP_UR = model.gatewayURL;
                }
            }
            if (!TextUtils.isEmpty(model.globalGatewayAddress)) {
                UrlManager.APP_GLOBAL_URL = model.globalGatewayAddress;
            } else {
                // With no global gateway, the global URL copies APP_UR; for example, it becomes
                // the SETTINGURL address when the reply also lacked gatewayURL.
                UrlManager.APP_GLOBAL_URL = UrlManager.APP_UR;
            }
            UrlManager.saveAppUrl(UrlManager.APP_UR);
            UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
            UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
            // WEB_UR_LIFGHT is assigned after the save calls and is not persisted here.
            UrlManager.WEB_UR_LIFGHT = model.lightningWebUrl;
            return true;
        }else {
            return false;
        }
    }
}
