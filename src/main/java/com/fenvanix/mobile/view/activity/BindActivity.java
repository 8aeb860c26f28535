/*
 * Silently logs the user in again from stored credentials, then loads a binding page in an
 * embedded WebView and reports the outcome as a StartWebEvent posted on EventEngine. init calls
 * initLogin, which reads the server address from preferences, sets the CApplication flags from it,
 * and chooses one of three logins: loginSyy when isSiyouyun is set, loginIserPhoneCode when a
 * FRESH_TOKEN is stored, otherwise loginIserPassWord. Each accepted response writes gateway
 * addresses, token and binding into static fields of UrlManager, UrlTools and RunTimeManager,
 * saves the user, and then calls loginWebView, which builds its URL from that shared state. A
 * network failure posts a false event, while a rejected response opens LoginNewActivity and posts
 * nothing.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.StartWebEvent;
import com.fenvanix.cloudframe.model.UserModel;
import com.fenvanix.cloudframe.net.model.LoginRequestModel;
import com.fenvanix.cloudframe.util.ConnectivityUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.LoginDBModel;
import com.fenvanix.mobile.entity.login.LoginInfo;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.AESUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.login.LoginNewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindActivity extends BaseActivity {

    /**
     * Filled by BindActivity_ViewBinding from R.id.webview and set back to null by its unbind.
     */
    @BindView(R.id.webview)
    WebView mWebView;
    private WebSettings webSettings;
    /**
     * Set to true only in onPageFinished, just before it is copied into the posted event.
     */
    private boolean isBindingSuccess = false;
    /**
     * Created in initLogin and used by all three login methods, so none of them may run before
     * initLogin.
     */
    private LoginPresenter loginPresenter;

    public int getLayoutId() {
        return R.layout.act_bind;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initLogin();

    }

    private void initLogin() {
        // With no connection, shows R.string.meg_net_no and asks the activity to finish.
        if (!ConnectivityUtils.hasInternet(mContext)) {
            Tools.showInfo(mContext, this
                    .getString(R.string.meg_net_no));
            finish();
        }
        // The stored server address (preferences "settingurl", key "SETTINGURL", with a built-in
        // default) decides the login mode below and the base of every address set afterwards.
        UrlManager.SERVER = mContext
                .getSharedPreferences("settingurl",
                        Context.MODE_PRIVATE).getString(
                        "SETTINGURL",
                        "https://login.salesapp.example");
        // Example: an address containing neither gongyouyun string sets isSiyouyun to true and
        // leaves isguoneigongyouyun unchanged. One containing gongyouyun sets isguoneigongyouyun
        // to true, and one containing only gongyouyunGuoWai sets it to false. Both of those cases
        // clear isSiyouyun.
        if (!UrlManager.SERVER
                .contains(getString(R.string.gongyouyun))
                && !UrlManager.SERVER
                .contains(getString(R.string.gongyouyunGuoWai))) {
            CApplication.isSiyouyun = true;
        } else {
            if (UrlManager.SERVER
                    .contains(getString(R.string.gongyouyun))) {
                CApplication.isguoneigongyouyun = true;
            } else {
                CApplication.isguoneigongyouyun = false;
            }
            CApplication.isSiyouyun = false;
        }
        loginPresenter = new LoginPresenter();
        // The last saved login record supplies the user name and encrypted password for the two
        // password-based paths.
        LoginDBModel ldb = loginPresenter.getLastLogin();
        // In this mode every base address is first pointed at SERVER itself, with a trailing slash
        // added only for UrlTools.url.
        if (CApplication.isSiyouyun) {
            //私有云登录
            UrlTools.url = UrlManager.SERVER + "/";// 登录
            UrlManager.APP_UR = UrlManager.SERVER;
            UrlManager.DOMAIN_UR = UrlManager.SERVER;
            UrlTools.weixinUrl = UrlManager.SERVER;
            // If the decrypted password is empty, the activity closes without attempting a login
            // and without posting any event.
            String pwd = AESUtils.getDePassword(ldb.password);
            if (TextUtils.isEmpty(pwd)) {
                finish();
                return;
            }
            loginSyy(ldb.userName.trim(), pwd.trim());
        } else {
            // A non-empty FRESH_TOKEN selects the phone/token login, and the saved password is not
            // consulted at all.
            if (TextUtils.isEmpty(SpUtil.getString(this, "FRESH_TOKEN"))) {
                String pwd = AESUtils.getDePassword(ldb.password);
                if (TextUtils.isEmpty(pwd)) {
                    finish();
                    return;
                }
                loginIserPassWord(ldb.userName.trim(), pwd.trim());
            } else {
                loginIserPhoneCode();
            }
        }
    }

    private void loginSyy(String number, String password) {
        // The loginError hook and onFailure both post a false StartWebEvent and leave the activity
        // open.
        loginPresenter.login(number, password, new LoginPresenter.loginError() {
            @Override
            public void loginError() {
                StartWebEvent w = new StartWebEvent();
                w.setOk(false);
                EventEngine.post(w);
            }
        }, new Callback<LoginRequestModel>() {
            @Override
            public void onResponse(Call<LoginRequestModel> call, Response<LoginRequestModel> response) {
                LoginRequestModel res = response.body();
                // Success needs returnCode "1", a non-empty binding and a non-null userInfo. Any
                // other body, including a null one, sends the user to LoginNewActivity.
                if (res != null && "1".equals(res.returnCode)
                        && !TextUtils.isEmpty(res.binding) && res.userInfo != null) {
                    RunTimeManager.setAppBinding(res.binding);
                    UrlManager.WEB_UR_LIFGHT = res.lightningWebUrl;
                    // The token replaces ASSTOKEN only when it is non-empty; otherwise the
                    // previous value is kept.
                    if (!TextUtils.isEmpty(res.token))
                        UrlManager.ASSTOKEN = res.token;
                    // The fallback reads APP_UR before it is replaced further down, so it is
                    // SERVER as set in initLogin.
                    if (!TextUtils.isEmpty(res.globalGatewayAddress)) {
                        UrlManager.APP_GLOBAL_URL = res.globalGatewayAddress;
                    } else {
                        UrlManager.APP_GLOBAL_URL = UrlManager.APP_UR;
                    }
                    // The partner address wins over gatewayURL. When both are empty, APP_UR stays
                    // SERVER.
                    if (!TextUtils.isEmpty(res.gatewayPartnerAddress)) {
                        UrlManager.APP_UR = res.gatewayPartnerAddress;
                    } else if (!TextUtils.isEmpty(res.gatewayURL)) {
                        UrlManager.APP_UR = res.gatewayURL;
                    }
                    UserManager.getManager().saveUser(res.userInfo);
                    // Called last because the binding URL it loads is read from the fields set
                    // just above.
                    loginWebView();
                } else {
                    Intent it = new Intent(BindActivity.this, LoginNewActivity.class);
                    // CLEAR_TOP removes any activities above an existing LoginNewActivity instead
                    // of stacking a new one on top.
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<LoginRequestModel> call, Throwable t) {
                StartWebEvent w = new StartWebEvent();
                w.setOk(false);
                EventEngine.post(w);
            }
        });
    }

    private void loginIserPassWord(String number, String password) {

        // The app version from Tools is sent along with the credentials.
        loginPresenter.loginWithNamePassWord(number, password, Tools.getAppVersion(this), new LoginPresenter.loginError() {
            @Override
            public void loginError() {
                StartWebEvent w = new StartWebEvent();
                w.setOk(false);
                EventEngine.post(w);
            }
        }, new Callback<JsonObject<LoginInfo>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginInfo>> call, Response<JsonObject<LoginInfo>> response) {
                JsonObject<LoginInfo> res = response.body();
                // The login time is stamped with elapsedRealtime before the body is checked, so a
                // rejected response also updates it.
                RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                if (res != null && res.getData() != null && res.isSuccess() && res.getData().getUserInfo() != null) {
                    LoginInfo l = res.getData();
                    // The gateway URL feeds UrlTools.url (with a trailing slash), APP_UR and
                    // weixinUrl; the domain URL goes only to DOMAIN_UR.
                    UrlTools.url = l.getGatewayURL() + "/";// 登录
                    UrlManager.DOMAIN_UR = l.getDomainURL();
                    UrlManager.APP_UR = l.getGatewayURL();
                    UrlTools.weixinUrl = l.getGatewayURL();
                    UrlManager.WEB_UR_LIFGHT = l.getLightningWebUrl();
                    if (!TextUtils.isEmpty(l.getGlobalGatewayAddress())) {
                        UrlManager.APP_GLOBAL_URL = l.getGlobalGatewayAddress();
                    } else {
                        // With no global gateway in the response, a fixed default gateway address
                        // is used.
                        UrlManager.APP_GLOBAL_URL = "https://gateway.salesapp.example";
                    }
                    // Unlike loginSyy, the token is assigned even when it is empty or null.
                    UrlManager.ASSTOKEN = l.getToken();
                    RunTimeManager.setAppBinding(l.getBinding());
                    UserModel mUser = l.getUserInfo();
                    UserManager.getManager().saveUser(mUser);
                    loginWebView();
                } else {
                    Intent it = new Intent(BindActivity.this, LoginNewActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {
                StartWebEvent w = new StartWebEvent();
                w.setOk(false);
                EventEngine.post(w);
            }
        });
    }

    //免密登录
    private void loginIserPhoneCode() {
        // The phone number and FRESH_TOKEN come from SpUtil, and the language comes from
        // RunTimeManager.
        String phone = SpUtil.getString(this, "PHONE_LOGIN");
        String code = SpUtil.getString(this, "FRESH_TOKEN");
        String language = RunTimeManager.getInstance().getlanguage();
        loginPresenter.loginMobileCode(phone, code, Tools.getAppVersion(this), language, new LoginPresenter.loginError() {
            @Override
            public void loginError() {
                StartWebEvent w = new StartWebEvent();
                w.setOk(false);
                EventEngine.post(w);
            }
        }, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Success here means the flag equals "SUCCESS". The untyped data is converted to
                // LoginInfo by JsonUtil before any field is read.
                if (response.body() != null && TextUtils.equals("SUCCESS", response.body().getFlag())) {
                    LoginInfo res = JsonUtil.fromJson(response.body().getData(), LoginInfo.class);
                    LoginInfo l = res;
                    UrlTools.url = l.getGatewayURL() + "/";// 登录
                    UrlManager.DOMAIN_UR = l.getDomainURL();
                    UrlManager.APP_UR = l.getGatewayURL();
                    // In this path weixinUrl takes the domain URL, whereas the password path gives
                    // it the gateway URL.
                    UrlTools.weixinUrl = l.getDomainURL();
                    if (!TextUtils.isEmpty(l.getGlobalGatewayAddress())) {
                        UrlManager.APP_GLOBAL_URL = l.getGlobalGatewayAddress();
                    } else {
                        UrlManager.APP_GLOBAL_URL = "https://gateway.salesapp.example";
                    }
                    UrlManager.ASSTOKEN = l.getToken();
                    RunTimeManager.setAppBinding(l.getBinding());
                    UserModel mUser = l.getUserInfo();
                    UserManager.getManager().saveUser(mUser);
                    loginWebView();
                } else {
                    Intent it = new Intent(BindActivity.this, LoginNewActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                StartWebEvent w = new StartWebEvent();
                w.setOk(false);
                EventEngine.post(w);
            }
        });

    }

    private void loginWebView() {
        // A single event object is captured by both onPageFinished and onReceivedError and posted
        // by whichever of them runs.
        final StartWebEvent w = new StartWebEvent();
        WebSettings settings = mWebView.getSettings();
        // File access and password saving are turned off, and JavaScript is turned on for the
        // binding page.
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // A finished page counts as success. It sets the login flags, posts true and closes
            // the screen. The error page finishing after onReceivedError has closed it posts nothing.
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once any handler here has called finish, later page events return early, so only
                // the first completed page posts.
                if (isFinishing()) {
                    return;
                }
                int index = url.indexOf(";");
                if (index != -1) {
                    String urlStr = url.substring(0, index);
                }
                isBindingSuccess = true;
                AppContext.islogining = true;
                w.setOk(isBindingSuccess);
                EventEngine.post(w);
                finish();
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error reuses the shared event, marks it false, posts it and closes the
                // screen.
                super.onReceivedError(view, errorCode, description, failingUrl);
                w.setOk(false);
                EventEngine.post(w);
                finish();
            }

        });
        // The binding URL is UrlManager.getBindingUrl() with the server binding string appended
        // directly, with no separator added.
        mWebView.loadUrl(UrlManager.getBindingUrl() + RunTimeManager.getInstance().getServerBinding());
    }

    /**
     * Back posts a false event, closes the screen and consumes the key; every other key goes to
     * the default handling.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            final StartWebEvent w = new StartWebEvent();
            w.setOk(false);
            EventEngine.post(w);
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

}
