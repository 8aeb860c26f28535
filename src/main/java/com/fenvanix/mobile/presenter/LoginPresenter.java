/*
 * Drives the app's sign-in flows and keeps a local history of past logins. The network methods
 * each build a parameter map or JSON body and enqueue a Retrofit call whose result goes straight
 * to the caller's Callback. Some of them first encrypt the credentials with a fresh random AES
 * key; that key is RSA-encrypted and sent as "sk", with the ciphertext sent as "rp". Local
 * failures before the request are reported through the loginError interface instead, and in those
 * cases the caller's Callback is never invoked; this covers empty input, JSON or encryption
 * errors, and a failed getPwdEncryptState query in the two methods that ask for the encrypt state
 * first. Most requests choose between getSiteService and getSiteGuoWaiService by whether
 * UrlManager.SERVER contains the R.string.gongyouyun text. The history methods read and write
 * LoginDBModel rows through one LiteOrm handle opened in the constructor.
 */
package com.fenvanix.mobile.presenter;

import android.text.TextUtils;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.net.model.LoginRequestModel;
import com.fenvanix.cloudframe.net.model.LoginRequestModel2;
import com.fenvanix.cloudframe.net.model.LoginRequestModel3;
import com.fenvanix.cloudframe.net.model.LoginRequestModel4;
import com.fenvanix.cloudframe.plugin.MessageManager;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.LoginDBModel;
import com.fenvanix.mobile.entity.login.LoginInfo;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.AESUtils;
import com.fenvanix.mobile.util.RSAUtils;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.zcolin.frame.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {

    /**
     * LiteOrm handle used by every history method; one is created per presenter instance.
     */
    private LiteOrm liteOrm;

    public LoginPresenter() {
        // Opens the login history database file; all LoginDBModel reads, writes and deletes below
        // go through this handle.
        liteOrm = LiteOrm.newSingleInstance(CApplication.getApp(), "zentario_login.db");
        // Keeps the ORM's debug logging off.
        liteOrm.setDebugged(false);
    }

    /**
     * 获取是否加密后登录
     */
    public void login(final String user, final String pw, final loginError loginError, final Callback<LoginRequestModel> callback) {
        // An empty user name or password is rejected locally: a toast is shown, loginError fires
        // and no request is made. loginError is called here without a null check, so callers must
        // pass one.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pw)) { //用户名密码为空
            ToastUtil.toastShort(R.string.meg_user_error_null);
            loginError.loginError();
            return;
        }

        // Body for the encrypt-state query, built as a JSONObject so that a put failure is routed
        // to loginError before any network call.
        JSONObject requestDataJson = new JSONObject();
        try {
            requestDataJson.put("organizationId", "string");
        } catch (JSONException e) {
            e.printStackTrace();
            loginError.loginError();
            return;
        }
        RequestBody data = RequestBody.create(CCData.INSTANCE.getMediaType(), requestDataJson.toString());
        // Asks the CCWS service whether credentials must be sent encrypted. The inner
        // login(boolean) then builds the request for the answer, so the real login call is only
        // made after this query returns.
        CCData.INSTANCE.getCCWSService().getPwdEncryptState(data).enqueue(new Callback<JsonObject<Object>>() {//获取是否加密登录
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> result = response.body();
                // A missing body (Retrofit leaves body() null for non-2xx responses) or a false
                // result both fall back to the plain MD5 login; only an explicit true result
                // selects encryption.
                if (result != null && result.getResult()) {
                    login(true);    //需要加密登录
                } else {
                    login(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure of the state query ends the flow here, and the caller's login
                // callback is never called.
                loginError.loginError();
            }

            // Builds the parameter map for the chosen mode and always posts it to
            // getCCWSService().login, unlike the other login methods, which route by server.
            private void login(boolean encryptState) {
                Map<String, Object> map = new HashMap<>();
                if (encryptState) {
                    try {
                        // A new random AES key per call encrypts a JSON object holding userName
                        // and password, and that key is RSA-encrypted with RSAUtils' public key.
                        // The map then carries only "sk" (the encrypted key) and "rp" (the
                        // ciphertext), not the user name or password in readable form.
                        String key = AESUtils.generateRandomKey();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userName", user);
                        jsonObject.put("password", pw);
                        String encryptStr = AESUtils.encryptAes(jsonObject.toString(), key);// 用秘钥AES加密过得用户名密码 密文
                        String signKey = RSAUtils.encryptByPublicKey(key);//字符串使用RSA加密 密文

                        // If either encryption step returns an empty string, the flow aborts with
                        // loginError instead of sending an incomplete request.
                        if (TextUtils.isEmpty(encryptStr) || TextUtils.isEmpty(signKey)) {
                            loginError.loginError();
                            return;
                        }

                        map.put("serviceName", "clogin");
                        map.put("mobiletype", "android");
                        map.put("language", RunTimeManager.getInstance().getlanguage());
                        map.put("loginSource", "msales");
                        map.put("sk", signKey);
                        map.put("rp", encryptStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        loginError.loginError();
                        return;
                    }
                } else {
                    // The plain mode sends the MD5 digest of pw as a hex string (16 digest bytes
                    // become 32 hex characters) and marks it with isMD5 = true; the user name goes
                    // under "userName".
                    String passwordmd5 = HexUtil.encodeHexStr(MD5Util.md5(pw));
                    map.put("serviceName", "clogin");
                    map.put("mobiletype", "android");
                    map.put("userName", user);
                    map.put("password", passwordmd5);
                    map.put("language", RunTimeManager.getInstance().getlanguage());
                    map.put("isMD5", true);
                    map.put("loginSource", "msales");
                }
                // The caller's callback receives the login response directly; this presenter
                // neither inspects nor stores it.
                CCData.INSTANCE.getCCWSService().login(map).enqueue(callback);
            }
        });
    }

    /**
     * 重新连接登录
     *
     * @param userName
     * @param password
     * @param version  版本号
     * @param callback 异步回调对象
     */
    public void loginAgin(String userName, String password, String version, final loginError loginError, final Callback<JsonObject<LoginInfo>> callback) {
        // Reconnect logins reuse loginWithNamePassWord unchanged, including its encryption choice
        // and server routing.
        loginWithNamePassWord(userName, password, version, loginError, callback);
    }


    /**
     * 保存登录信息到历史记录
     *
     * @param userName
     * @param password
     * @param isMD5
     * @param isAutoLogin
     * @param isRememberUser
     */
    public void saveLoginToHistory(String userName, String password, boolean isMD5, boolean isAutoLogin,
                                   boolean isRememberUser) {
        // Writes a history row with the password exactly as passed in. getDecryptedLogin later
        // runs AESUtils.getDePassword on this field, and a value that decrypts to empty makes it
        // report no saved login.
        LoginDBModel login = new LoginDBModel();
        login.userName = userName;
        login.password = password;
        login.isMD5 = isMD5;
        // Save time in milliseconds; getAllLogins orders rows descending on lastlogin.
        login.lastLogin = System.currentTimeMillis();
        login.isAutoLogin = isAutoLogin;
        login.isRememberUser = isRememberUser;
        // This overload leaves groupname at its default; the six-argument overload below sets it.
        liteOrm.save(login);
    }

    /**
     * 获取最近的登录信息(最多10条)
     *
     * @return
     */
    public List<LoginDBModel> getAllLogins() {
        // Returns at most 10 rows, largest lastlogin first, so index 0 holds the latest entry.
        QueryBuilder<LoginDBModel> qb = new QueryBuilder<>(LoginDBModel.class);
        qb.limit("10");
        qb.appendOrderDescBy("lastlogin");
        // Returns whatever LiteOrm yields; getLastLogin treats null and empty the same way.
        List<LoginDBModel> list = liteOrm.query(qb);
        return list;
    }

    /**
     * 获取最后一次登录信息
     *
     * @return
     */
    public LoginDBModel getLastLogin() {
        List<LoginDBModel> list = getAllLogins();
        // With no history it returns a fresh model with empty userName and password instead of
        // null, so callers can read its fields directly. getDecryptedLogin then sees blank fields
        // and reports false.
        if (list == null || list.size() == 0) {
            LoginDBModel login = new LoginDBModel();
            login.userName = "";
            login.password = "";
            return login;
        }

        // The first row is the most recent one because getAllLogins sorts in descending order.
        LoginDBModel login = list.get(0);
        return login;
    }

    /**
     * AES解密
     */
    public String[] getDecryptedLogin() {
        // Layout: [0] is "true" or "false" as a string, [1] is the user name and [2] is the
        // decrypted password. The defaults are "false", "" and "".
        String[] result = {String.valueOf(false), "", ""};
        LoginDBModel login = getLastLogin();
        // Decryption is only tried when both stored fields are non-blank.
        if (!StringUtils.isBlank(login.userName)
                && !StringUtils.isBlank(login.password)) {
            String passWord = AESUtils.getDePassword(login.password);
            // A decrypted value that is null or empty leaves the default result. For example, a
            // row with user name "user1" whose password decrypts to empty yields {"false", "",
            // ""}.
            if (TextUtils.isEmpty(passWord)) {
                return result;
            } else {
                result[0] = String.valueOf(true);
                // 获取已登陆的username、password
                result[1] = String.valueOf(login.userName);
                result[2] = String.valueOf(passWord);
            }
        }
        return result;
    }

    /**
     * 删除登录信息
     *
     * @param userName
     * @return
     */
    public boolean delLogin(String userName) {
        WhereBuilder wb = new WhereBuilder(LoginDBModel.class);
        // Deletes every row whose username column equals userName, so duplicate history entries
        // for one user are removed together. Returns true only when at least one row was deleted.
        wb.where("username = ? ", new String[]{userName});
        if (liteOrm.delete(wb) > 0) {
            return true;
        }
        return false;
    }

    /**
     * 删除所有登录信息
     */
    public boolean delLoginAll() {
        WhereBuilder wb = new WhereBuilder(LoginDBModel.class);
        // A WhereBuilder with no condition targets the whole table; the method returns false when
        // nothing was deleted.
        if (liteOrm.delete(wb) > 0) {
            return true;
        }
        return false;
    }

    /**
     * 登陆接口,需要版本号
     *
     * @param userName
     * @param password
     * @param version
     * @param loginError
     * @param callback
     */
    public void loginWithNamePassWord(String userName, String password, String version, final loginError loginError, Callback<JsonObject<LoginInfo>> callback) {
        // Same empty-input guard as login, but this method never queries the server for the
        // encrypt state: the static CApplication.isguoneigongyouyun flag alone decides.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) { //用户名密码为空
            ToastUtil.toastShort(R.string.meg_user_error_null);
            loginError.loginError();
            return;
        }

        Map<String, Object> map = new HashMap<>();

        // Same scheme as login: a per-call AES key, the RSA-encrypted key in "sk" and the
        // ciphertext of {userName, password} in "rp". Unlike login, there is no serviceName and a
        // version is added.
        if (CApplication.isguoneigongyouyun) {
            try {
                String key = AESUtils.generateRandomKey();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userName", userName);
                jsonObject.put("password", password);

                String encryptStr = AESUtils.encryptAes(jsonObject.toString(), key);// 用秘钥AES加密过得用户名密码 密文
                String signKey = RSAUtils.encryptByPublicKey(key);//字符串使用RSA加密 密文

                if (TextUtils.isEmpty(encryptStr) || TextUtils.isEmpty(signKey)) {
                    // If encryption yields an empty string or throws, the method stops here; on
                    // these paths loginError is checked for null before it is called.
                    if (loginError != null) {
                        loginError.loginError();
                    }
                    return;
                }

                map.put("version", version);
                map.put("mobiletype", "android");
                map.put("loginSource", "msales");
                map.put("language", RunTimeManager.getInstance().getlanguage());
                map.put("sk", signKey);
                map.put("rp", encryptStr);
            } catch (Exception e) {
                e.printStackTrace();
                if (loginError != null) {
                    loginError.loginError();
                }
                return;
            }
        } else {
            // The plain branch sends the password as given, not MD5-hashed as in login, under the
            // lower-case key "username".
            map.put("username", userName);
            map.put("password", password);
            map.put("version", version);
            map.put("mobiletype", "android");
            map.put("language", RunTimeManager.getInstance().getlanguage());
            map.put("loginSource", "msales");
        }

        //对于公有云要区分是国内还是国外云
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            // If UrlManager.SERVER contains the R.string.gongyouyun text, the request goes to
            // getSiteService, otherwise to getSiteGuoWaiService. Both receive the same map and
            // report to the caller's callback.
            CCData.INSTANCE.getSiteService().login(map).enqueue(callback);
        } else {
            CCData.INSTANCE.getSiteGuoWaiService().login(map).enqueue(callback);
        }
    }


    //获取是否加密登录(短信验证码登录)
    public void loginMobileCode(final String mobilePhone, final String verificationCode, final String version, final String language, final loginError loginError, final Callback<JsonObject<Object>> callback) {
        // Same two-step flow as login: the server's encrypt state is fetched first, and the
        // SMS-code login is sent from inside that callback.
        JSONObject requestDataJson = new JSONObject();
        try {
            requestDataJson.put("organizationId", "string");
        } catch (JSONException e) {
            e.printStackTrace();
            loginError.loginError();
            return;
        }
        RequestBody data = RequestBody.create(CCData.INSTANCE.getMediaType(), requestDataJson.toString());
        CCData.INSTANCE.getCCWSService().getPwdEncryptState(data).enqueue(new Callback<JsonObject<Object>>() {//获取是否加密登录
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> result = response.body();
                // Encryption needs both this true result and the static flag. For example, a true
                // result with isguoneigongyouyun false still sends the code in plain form.
                if (result != null && result.getResult()) {
                    login(true);    //需要加密登录
                } else {
                    login(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed state query ends the flow here without calling the caller's callback.
                loginError.loginError();
            }

            private void login(boolean encryptState) {
                Map<String, Object> map = new HashMap<>();

                // The encrypted JSON carries the code under "freshToken"; the plain map also uses
                // "freshToken", with the phone under "mobile".
                if (CApplication.isguoneigongyouyun && encryptState) { //国内公有云并加密
                    try {
                        String key = AESUtils.generateRandomKey();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("mobilePhone", mobilePhone);
                        jsonObject.put("freshToken", verificationCode);

                        String encryptStr = AESUtils.encryptAes(jsonObject.toString(), key);// 用秘钥AES加密过得手机号和令牌 密文
                        String signKey = RSAUtils.encryptByPublicKey(key);//字符串使用RSA加密 密文

                        if (TextUtils.isEmpty(encryptStr) || TextUtils.isEmpty(signKey)) {
                            loginError.loginError();
                            return;
                        }

                        map = new HashMap<>();
                        map.put("serviceName", "mobileVerificationCodeLogin");
                        map.put("version", version);
                        map.put("mobiletype", "android");
                        map.put("loginSource", "msales");
                        map.put("language", RunTimeManager.getInstance().getlanguage());
                        map.put("sk", signKey);
                        map.put("rp", encryptStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        loginError.loginError();
                        return;
                    }
                } else {
                    // The plain branch uses the language argument passed by the caller, while the
                    // encrypted branch reads RunTimeManager's language.
                    map.put("serviceName", "mobileVerificationCodeLogin");
                    map.put("mobile", mobilePhone);
                    map.put("freshToken", verificationCode);
                    map.put("mobiletype", "android");
                    map.put("version", version);
                    map.put("language", language);
                    map.put("loginSource", "msales");
                }
                //对于公有云要区分是国内还是国外云
                if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
                    // Both branches post to loginMobileCode on whichever site service the server
                    // check picks.
                    CCData.INSTANCE.getSiteService().loginMobileCode(map).enqueue(callback);
                } else {
                    CCData.INSTANCE.getSiteGuoWaiService().loginMobileCode(map).enqueue(callback);
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void sendMessageForLogin(String requestData, final Callback<JsonObject<Object>> callback) {
        // Wraps the caller's already-serialized JSON text unchanged as a request body with
        // CCData's media type; the server check alone chooses the service.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), requestData);
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().sendMessageForLogin(body).enqueue(callback);
        } else {
            CCData.INSTANCE.getSiteGuoWaiService().sendMessageForLogin(body).enqueue(callback);
        }
    }

    /**
     * 发送验证码(修改密码)
     */
    public void sendMessageForChangePassword(String requestData, final Callback<JsonObject<Object>> callback) {
        // Same body wrapping and server routing as sendMessageForLogin; only the endpoint differs.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), requestData);
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().sendMessageForChangePassword(body).enqueue(callback);
        } else {
            CCData.INSTANCE.getSiteGuoWaiService().sendMessageForChangePassword(body).enqueue(callback);
        }
    }

    /**
     * 通过邮箱发送验证码修改密码
     */
    public void sendEmailForChangePassword(String requestData, final Callback<JsonObject<Object>> callback) {
        // requestData is passed through unchanged, as in the other send methods.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), requestData);
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().sendEmailForChangePassword(body).enqueue(callback);
        } else {
            CCData.INSTANCE.getSiteGuoWaiService().sendEmailForChangePassword(body).enqueue(callback);
        }
    }

    /**
     * 通过验证码修改密码
     */
    public void isChangePasswordByVerificationCode(String requestData, final Callback<JsonObject<LoginRequestModel2>> callback) {
        // The response is parsed as LoginRequestModel2, the same type isChangePasswordByEmail
        // uses.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), requestData);
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().isChangePasswordByVerificationCode(body).enqueue(callback);
        } else {
            CCData.INSTANCE.getSiteGuoWaiService().isChangePasswordByVerificationCode(body).enqueue(callback);
        }
    }

    /**
     * 通过邮箱修改密码
     */
    public void isChangePasswordByEmail(String requestData, final Callback<JsonObject<LoginRequestModel2>> callback) {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), requestData);
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().isChangePasswordByEmail(body).enqueue(callback);
        } else {
            CCData.INSTANCE.getSiteGuoWaiService().isChangePasswordByEmail(body).enqueue(callback);
        }
    }

    /**
     * 修改密码
     */
    public void userPwModify(String requestData, final Callback<JsonObject<LoginRequestModel3>> callback) {
        // The response is parsed as LoginRequestModel3.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), requestData);
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().userPwModify(body).enqueue(callback);
        } else {
            CCData.INSTANCE.getSiteGuoWaiService().userPwModify(body).enqueue(callback);
        }
    }

    /**
     * 获取密码规则(自定义密码)
     */
    public void getPasswordPolicy(String requestData, final Callback<JsonObject<LoginRequestModel4>> callback) {
        // The response is parsed as LoginRequestModel4.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), requestData);
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().getPasswordPolicy(body).enqueue(callback);
        } else {
            CCData.INSTANCE.getSiteGuoWaiService().getPasswordPolicy(body).enqueue(callback);
        }
    }

    /**
     * 手机密码登录
     */
    public void loginPhonePassword(final String mobilePhone, final String password, final String version, final loginError loginError, final Callback<JsonObject<LoginInfo>> callback) {
        // Unlike login and loginWithNamePassWord, there is no empty-input check. Encryption
        // depends only on the static flag, and the request goes to the same login endpoint as
        // loginWithNamePassWord, with serviceName set to "mobilePasswordLogin".
        Map<String, Object> map = new HashMap<>();

        if (CApplication.isguoneigongyouyun) {
            try {
                String key = AESUtils.generateRandomKey();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobilePhone", mobilePhone);
                jsonObject.put("password", password);

                String encryptStr = AESUtils.encryptAes(jsonObject.toString(), key);// 用秘钥AES加密过得手机号密码 密文
                String signKey = RSAUtils.encryptByPublicKey(key);//字符串使用RSA加密 密文

                if (TextUtils.isEmpty(encryptStr) || TextUtils.isEmpty(signKey)) {
                    loginError.loginError();
                    return;
                }
                map.put("serviceName", "mobilePasswordLogin");
                map.put("version", version);
                map.put("mobiletype", "android");
                map.put("loginSource", "msales");
                map.put("language", RunTimeManager.getInstance().getlanguage());
                map.put("sk", signKey);
                map.put("rp", encryptStr);
            } catch (Exception e) {
                e.printStackTrace();
                loginError.loginError();
                return;
            }
        } else {
            map.put("serviceName", "mobilePasswordLogin");
            map.put("mobile", mobilePhone);
            // The plain branch sends the password unhashed, with the phone under "mobile".
            map.put("password", password);
            map.put("version", version);
            map.put("mobiletype", "android");
            map.put("language", RunTimeManager.getInstance().getlanguage());
            map.put("loginSource", "msales");
        }
        //对于公有云要区分是国内还是国外云
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().login(map).enqueue(callback);
        } else {
            CCData.INSTANCE.getSiteGuoWaiService().login(map).enqueue(callback);
        }
    }

    /**
     * 验证码登录
     */
    public void loginPhoneCode(final String mobilePhone, final String verificationCode, final String version, final loginError loginError, final Callback<JsonObject<Object>> callback) {
        // Like loginMobileCode but without the encrypt-state query: the static flag alone decides
        // encryption, and the code is sent under "verificationCode" instead of "freshToken".
        Map<String, Object> map = new HashMap<>();

        if (CApplication.isguoneigongyouyun) {
            try {
                String key = AESUtils.generateRandomKey();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobilePhone", mobilePhone);
                jsonObject.put("verificationCode", verificationCode);

                String encryptStr = AESUtils.encryptAes(jsonObject.toString(), key);// 用秘钥AES加密过得手机号验证码 密文
                String signKey = RSAUtils.encryptByPublicKey(key);//字符串使用RSA加密 密文

                if (TextUtils.isEmpty(encryptStr) || TextUtils.isEmpty(signKey)) {
                    loginError.loginError();
                    return;
                }

                map.put("serviceName", "mobileVerificationCodeLogin");
                map.put("version", version);
                map.put("mobiletype", "android");
                map.put("loginSource", "msales");
                map.put("language", RunTimeManager.getInstance().getlanguage());
                map.put("sk", signKey);
                map.put("rp", encryptStr);
            } catch (Exception e) {
                e.printStackTrace();
                loginError.loginError();
                return;
            }
        } else {
            map.put("serviceName", "mobileVerificationCodeLogin");
            map.put("mobile", mobilePhone);
            map.put("verificationCode", verificationCode);
            map.put("mobiletype", "android");
            map.put("version", version);
            map.put("language", RunTimeManager.getInstance().getlanguage());
            map.put("loginSource", "msales");
        }

        //对于公有云要区分是国内还是国外云
        if (UrlManager.SERVER.contains(MessageManager.getInstance().getString(R.string.gongyouyun))) {
            CCData.INSTANCE.getSiteService().loginMobileCode(map).enqueue(callback);
        } else {
            CCData.INSTANCE.getSiteGuoWaiService().loginMobileCode(map).enqueue(callback);
        }
    }


    /**
     * Failure hook for errors raised before or instead of the login request. It takes no
     * arguments, so the cause (empty input, JSON, encryption or state-query failure) is not passed
     * on. Any server response, success or error, goes to the Retrofit callback instead.
     */
    public interface loginError {
        void loginError();
    }


    /**
     * 保存登录信息到历史记录
     *
     * @param userName
     * @param password
     * @param groupName
     * @param isMD5
     * @param isAutoLogin
     * @param isRememberUser
     */
    public void saveLoginToHistory(String userName, String password, String groupName, boolean isMD5, boolean isAutoLogin,
                                   boolean isRememberUser) {
        // Same as the other overload, but also records groupName on the row.
        LoginDBModel login = new LoginDBModel();
        login.userName = userName;
        login.password = password;
        login.isMD5 = isMD5;
        login.lastLogin = System.currentTimeMillis();
        login.isAutoLogin = isAutoLogin;
        login.isRememberUser = isRememberUser;
        login.groupname = groupName;
        liteOrm.save(login);
    }

    /**
     * 保存登录信息
     *
     * @param login
     */
    public void updateLogin(LoginDBModel login) {
        // Persists a model the caller already holds, for example one from getLastLogin after
        // changing its flags, by handing the whole object to liteOrm.save.
        liteOrm.save(login);
    }
}
