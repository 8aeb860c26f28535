/*
 * Startup screen that chooses where the app goes when it launches. On first run it shows a
 * two-step consent dialog and then opens the guide. On later runs it sets up the X5 web engine and
 * decides from the saved server URL whether this is a private or public deployment. It then
 * replays the last saved login through LoginPresenter: a private-cloud password, a name and
 * password, or a phone refresh token. A successful login stores gateway URLs and the token in
 * UrlManager and copies user fields into RunTimeManager. It then fires chatter-switch,
 * IM-credential and contact-sync requests, and the IM request's callback finally opens the main UI
 * or the login screen depending on the static `smart` flag. An expired password detours to
 * ResetPasswordActivity, whose result re-runs the same login through onActivityResult.
 */
package com.fenvanix.mobile.view.wel;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.module_http.cache.CacheHelper;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.PushHelper;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.EventList;
import com.fenvanix.cloudframe.model.UserModel;
import com.fenvanix.cloudframe.net.model.LoginRequestModel;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.WelcomeDialog;
import com.fenvanix.mobile.dialog.WelcomeDialog2;
import com.fenvanix.mobile.entity.LoginDBModel;
import com.fenvanix.mobile.entity.Qxbeau;
import com.fenvanix.mobile.entity.login.LoginInfo;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.DemoHelper;
import com.fenvanix.mobile.im_huanxin.utils.PreferenceManager;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.LoginIm;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.AESUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UIUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.test.ResetPasswordActivity;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends Activity {
    protected Context mContext;
    /**
     * Preferences file "myActivityName"; only the "isFirstIn" key is used here, and it defaults to
     * true when absent.
     */
    SharedPreferences pref;
    TextView cloudccqishi;
    /**
     * Last saved login, read in onCreate before any routing; null or a false isAutoLogin sends
     * initDatas to the login screen instead of replaying credentials.
     */
    LoginDBModel login;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    private boolean islogining = true;
    /**
     * Set only on the name/password path, from the saved login trimmed, and reused by that path
     * when ResetPasswordActivity returns with request code 101.
     */
    private String userName;

    private LoginPresenter loginPresenter = new LoginPresenter();
    /**
     * Read once in onCreate; init() reads the same field later, after consent, to pick the guide
     * over auto login.
     */
    Boolean isFirstIn = false;
    int updatePriority = -1;

    public static int REQUEST_CODE_WRITE_SETTINGS = 1125;
    /**
     * Chatter switch as a string, written only by getChatterSetup: the server value when online,
     * or the cached "qxyuntie" preference (default "true") when offline; null until that method
     * sets it.
     */
    public static String qxyuntie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window flags and requestWindowFeature run before super.onCreate and setContentView;
        // Android rejects requestWindowFeature once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉信息栏
        // 没有title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.welcome);
        cloudccqishi = (TextView) findViewById(R.id.cloudccqishi);
        CApplication.positionSetting = 0;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        cloudccqishi.setText("copyright © 2008-" +year+ "Vendor");

        pref = mContext.getSharedPreferences("myActivityName", MODE_PRIVATE);
        isFirstIn = pref.getBoolean("isFirstIn", true);

        // Registration is paired with uregister in onDestroy, so the bus stops delivering to this
        // activity once it is destroyed.
        EventEngine.register(this);
        login = loginPresenter.getLastLogin();
        // 初始化语言
        initLanunage();
        RunTimeManager.getInstance().setGoHome(false);

        // On first run, push setup and all of initview() wait for consent in the dialog. Otherwise
        // startup continues straight away (CApplication has set the push up).
        if(isFirstIn){
            firstdialog();
        } else {
            initview();
        }

    }

    /**
     * Reached either straight from onCreate on later runs or from a consent dialog's agree
     * callback on first run.
     */
    private void initview() {
        // This check runs before init(), so no X5 setup or login routing is started when this
        // finish() happens.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            return;
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventEngine.uregister(this);
    }

    /**
     * Configures the X5 engine, resolves the server URL into deployment flags, and then either
     * opens the guide (first run) or replays the saved login. The X5 calls are asynchronous and do
     * not hold up the routing below.
     */
    public void init() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // When the X5 view fails to initialise (arg0 false), the SDK state is reset and a
                // fresh core download is started for this context.
                if (!arg0) {
                    QbSdk.reset(WelcomeActivity.this);
                    TbsDownloader.startDownload(WelcomeActivity.this);
                }
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // Settings are passed before initX5Environment so they are already in place when the
        // environment starts.
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(this, cb);


        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
            }

            @Override
            public void onInstallFinish(int i) {
            }

            @Override
            public void onDownloadProgress(int i) {
            }
        });

        // Server URL saved in the "settingurl" preferences; when none is saved, the default public
        // login host is used.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("settingurl",
                Context.MODE_PRIVATE);
        UrlManager.SERVER = sharedPreferences.getString("SETTINGURL",
                "https://mblogin.vendor.example");


        // A URL containing neither public-cloud resource string is treated as private cloud.
        // Otherwise isguoneigongyouyun is true only when the first string matches; a URL that
        // contains only gongyouyunGuoWai gives isSiyouyun false and isguoneigongyouyun false.
        if ((!(UrlManager.SERVER).contains(getString(R.string
                .gongyouyun)) && (!(UrlManager.SERVER).contains(getString(R.string
                .gongyouyunGuoWai))))) {
            CApplication.isSiyouyun = true;

        } else {
            if (UrlManager.SERVER.contains(getString(R.string
                    .gongyouyun))) {
                CApplication.isguoneigongyouyun = true;
            } else {
                CApplication.isguoneigongyouyun = false;
            }
            CApplication.isSiyouyun = false;

        }


        // Still true here only on first run, because onCreate read it before consent. The flag is
        // written with commit() so it is on disk before the guide opens, and the next launch skips
        // the dialogs and the guide.
        if (isFirstIn) {
            CApplication.isfirstyunxin = true;
            pref = mContext.getSharedPreferences("myActivityName", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isFirstIn", false);
            editor.commit();
            enterGuide();

        } else {
            CApplication.isfirstyunxin = false;
            initDatas();
        }

    }

    /***
     * 第一次弹框
     */
    private void firstdialog(){
        WelcomeDialog welcomeDialog  = new WelcomeDialog(WelcomeActivity.this,R.style.DialogLoadingTheme, new WelcomeDialog.WelcomeListener() {
            @Override
            public void tongyi() {
                PushHelper.init(getApplicationContext());

                initview();
            }

            @Override
            public void butongyi() {

                twodialog();
            }
        });
        welcomeDialog.show();
    }

    /**
     * Second chance after a refusal: agreeing continues as in firstdialog, while refusing finishes
     * the activity. isFirstIn stays true in that case, so the next launch asks again.
     */
    private void twodialog(){

        WelcomeDialog2 welcomeDialog2 = new WelcomeDialog2(WelcomeActivity.this, R.style.DialogLoadingTheme, new WelcomeDialog2.WelcomeListener() {
            @Override
            public void tongyi() {
                PushHelper.init(getApplicationContext());
                initview();
            }

            @Override
            public void butongyi() {
                finish();
            }
        });
        welcomeDialog2.show();
    }

    /**
     * Chooses the replay path. No saved auto login goes to UserManager's login entry. A private
     * cloud decrypts the saved password and calls loginSyy. A public cloud uses name/password when
     * FRESH_TOKEN is empty, otherwise the phone-code refresh.
     */
    private void initDatas() {

        if (login == null || !login.isAutoLogin) {
            UserManager.getManager().enterLoginActiv(this);
        } else {

            if (CApplication.isSiyouyun) {

                String enPassword = login.password;
                String dePassword = AESUtils.getDePassword(enPassword);

                // An empty decrypt result leaves nothing to replay, so the login screen opens
                // instead of sending an empty password.
                if (TextUtils.isEmpty(dePassword)) {
                    enterLogin();
                    return;
                }
                // A private cloud has one host, so the general, app, domain and web URLs all point
                // at SERVER, with a trailing slash added only for UrlTools.url. loginSyy may later
                // replace APP_UR with a gateway from the response.
                UrlTools.url = UrlManager.SERVER + "/";
                UrlManager.APP_UR = UrlManager.SERVER;
                UrlManager.DOMAIN_UR = UrlManager.SERVER;
                UrlTools.weixinUrl = UrlManager.SERVER;
                UrlManager.saveAppUrl(UrlManager.APP_UR);
                loginSyy(dePassword.trim());
            } else {
                // FRESH_TOKEN is non-empty only after a phone-code login, because a successful
                // name/password login clears it.
                if (TextUtils.isEmpty(SpUtil.getString(WelcomeActivity.this, "FRESH_TOKEN"))) {

                    String enPassword = login.password;

                    String dePassword = AESUtils.getDePassword(enPassword);

                    if (TextUtils.isEmpty(dePassword)) {
                        enterLogin();
                        return;
                    }
                    userName = login.userName.trim();
                    loginIserPassWord(dePassword.trim());
                } else {
                    loginIserPhoneCode();
                }


            }

        }
    }

    /**
     * Private-cloud login with the saved user name and the given password. Success ends in
     * loginCallBack or the reset-password screen; a network failure, a presenter error or an
     * incomplete response opens the login screen.
     */
    private void loginSyy(String password) {


        loginPresenter.login(login.userName.trim(), password, new LoginPresenter.loginError() {
            @Override
            public void loginError() {
                enterLogin();
            }
        }, new Callback<LoginRequestModel>() {
            @Override
            public void onResponse(Call<LoginRequestModel> call, Response<LoginRequestModel>
                    response) {

                LoginRequestModel loginRequestModel = response.body();
                // Login time is stamped as soon as a response arrives, before its content is
                // checked, so rejected logins also update it.
                RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                // All four conditions must hold: returnCode "1", a non-empty binding and a
                // userInfo object. For example, returnCode "1" with an empty binding still goes to
                // the login screen.
                if (loginRequestModel != null && "1".equals(loginRequestModel.returnCode) && !TextUtils.isEmpty(loginRequestModel.binding) && loginRequestModel.userInfo != null) {
                    RunTimeManager.setAppBinding(loginRequestModel.binding);
                    UrlManager.WEB_UR_LIFGHT = loginRequestModel.lightningWebUrl;
                    if (!TextUtils.isEmpty(loginRequestModel.token)) {
                        UrlManager.ASSTOKEN = loginRequestModel.token;
                    }

                    // The global URL falls back to gatewayURL when globalGatewayAddress is empty.
                    if (!TextUtils.isEmpty(loginRequestModel.globalGatewayAddress)) {

                        UrlManager.APP_GLOBAL_URL = loginRequestModel.globalGatewayAddress;
                    } else {

                        UrlManager.APP_GLOBAL_URL = loginRequestModel.gatewayURL;
                    }

                    // APP_UR changes only when the response carries a partner address or a
                    // non-empty gatewayURL; otherwise it keeps the SERVER value set in initDatas.
                    if(!TextUtils.isEmpty(loginRequestModel.gatewayPartnerAddress)){
                        UrlManager.APP_UR_PARTNER = loginRequestModel.gatewayPartnerAddress;
                        UrlManager.APP_UR = loginRequestModel.gatewayURL;
                    }else if(!TextUtils.isEmpty(loginRequestModel.gatewayURL)){
                        UrlManager.APP_UR = loginRequestModel.gatewayURL;
                    }
                    // Saved after the in-memory assignments, so the stored URLs and token match
                    // what this session uses.
                    UrlManager.saveAppUrl(UrlManager.APP_UR);
                    UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
                    UrlManager.saveAccessToken(UrlManager.ASSTOKEN);


                    // The language is applied first so the reset screen opens in the user's
                    // language. Result code 104 comes back to onActivityResult, which calls
                    // loginSyy again with the returned "passWord".
                    if (loginRequestModel.userInfo.passwordExpire) {
                        RunTimeManager.setAppLanguage(loginRequestModel.userInfo.lang);
                        updateConfiguration(loginRequestModel.userInfo.lang);
                        Intent intent = new Intent(WelcomeActivity.this, ResetPasswordActivity
                                .class);
                        intent.putExtra("password", password);
                        intent.putExtra("userName", login.userName.trim());
                        intent.putExtra("type", "userPassWordSyy");
                        startActivityForResult(intent, 104);
                    } else {
                        loginCallBack(loginRequestModel.userInfo);
                    }

                } else {
                    enterLogin();
                }



            }

            @Override
            public void onFailure(Call<LoginRequestModel> call, Throwable t) {
                enterLogin();

            }
        });


    }

    /**
     * "en" selects English; any other value, including null, selects simplified Chinese. The
     * change is applied to this activity's resources.
     */
    private void updateConfiguration(String language) {

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if ("en".equals(language)) {
            config.locale = Locale.ENGLISH;
        } else {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * Refresh login using the stored "PHONE_LOGIN" number and "FRESH_TOKEN", plus the app version
     * and current language. A successful reply stores the next refresh token.
     */
    private void loginIserPhoneCode() {
        loginPresenter.loginMobileCode(SpUtil.getString(WelcomeActivity.this, "PHONE_LOGIN"),
                SpUtil.getString(WelcomeActivity.this, "FRESH_TOKEN"), Tools.getAppVersion(this),
                RunTimeManager.getInstance().getlanguage(), new LoginPresenter.loginError() {
                    @Override
                    public void loginError() {
                        enterLogin();
                    }
                }, new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>>
                            response) {

                        // Any exception while reading or handling the body opens the login screen,
                        // so a malformed reply cannot leave startup stuck here.
                        try {

                            JsonObject<Object> body = response.body();
                            if (body == null) {
                                enterLogin();
                                return;
                            }
                            // Only the flag "SUCCESS" counts as success; the data part is
                            // converted into LoginInfo through JsonUtil before the user info is
                            // taken from it.
                            if (TextUtils.equals("SUCCESS", body.getFlag())) {
                                LoginInfo info = JsonUtil.fromJson(body.getData(), LoginInfo.class);
                                UserModel userInfo = info.getUserInfo();
                                if (info == null || userInfo == null) {
                                    enterLogin();
                                    return;
                                }
                                // Phone-code replies set the web URL to the domain URL, while
                                // name/password replies use the gateway URL for it.
                                UrlTools.url = info.getGatewayURL() + "/";
                                UrlManager.DOMAIN_UR = info.getDomainURL();
                                UrlManager.APP_UR = info.getGatewayURL();
                                UrlTools.weixinUrl = info.getDomainURL();
                                if (!TextUtils.isEmpty(info.getGlobalGatewayAddress())) {
                                    UrlManager.APP_GLOBAL_URL = info.getGlobalGatewayAddress();
                                } else {
                                    // Fixed global gateway used when the reply has no global
                                    // address.
                                    UrlManager.APP_GLOBAL_URL = "https://global.apis.vendor.example";
                                }
                                UrlManager.ASSTOKEN = info.getToken();
                                UrlManager.saveAppUrl(UrlManager.APP_UR);
                                UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
                                UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
                                RunTimeManager.setAppBinding(info.getBinding());
                                // Expired password opens the reset screen with request code 102.
                                // onActivityResult then repeats this phone login regardless of
                                // result code or data.
                                if (userInfo.passwordExpire) {
                                    RunTimeManager.setAppLanguage(userInfo.lang);
                                    updateConfiguration(userInfo.lang);
                                    Intent intent = new Intent(WelcomeActivity.this,
                                            ResetPasswordActivity.class);
                                    intent.putExtra("mobile", SpUtil.getString
                                            (WelcomeActivity.this, "PHONE_LOGIN"));
                                    intent.putExtra("type", "phoneCode");
                                    startActivityForResult(intent, 102);
                                } else {

                                    loginCallBack(userInfo);
                                    // The refresh token from this reply replaces the stored one
                                    // after loginCallBack has started, so the next launch
                                    // refreshes with the new token.
                                    SpUtil.putString(mContext, "FRESH_TOKEN", info.getFreshToken());
                                }


                            } else if (TextUtils.equals(body.getReturnCode(), "10056")) {

                                Toast.makeText(WelcomeActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();

                                enterLogin();

                            } else {

                                // Replies that are neither successful nor 10056 depend on
                                // supportApp. If it contains "msales", the login screen opens. If
                                // not, a dialog names the app to download for "mcrm" or
                                // "mservice", and startup stays on this screen. For example,
                                // supportApp "mcrm" shows the dialog and navigates nowhere.
                                if (!body.getSupportApp().contains("msales")) {
                                    if (body.getSupportApp().contains("mcrm")) {
                                        MakeTureDialog mMsg = new MakeTureDialog(WelcomeActivity
                                                .this, R.style.DialogLoadingTheme);
                                        mMsg.show();
                                        mMsg.setTitleAndBt(getResources().getString(R.string
                                                .download_app, " Vendor CRM "), getResources()
                                                .getString(R.string.zhidaole));
                                    } else if (body.getSupportApp().contains("mservice")) {
                                        MakeTureDialog mMsg = new MakeTureDialog(WelcomeActivity
                                                .this, R.style.DialogLoadingTheme);
                                        mMsg.show();
                                        mMsg.setTitleAndBt(getResources().getString(R.string
                                                .download_app, " Vendor Service "), getResources
                                                ().getString(R.string.zhidaole));
                                    }
                                } else {

                                    enterLogin();
                                }


                            }


                        } catch (Exception e) {
                            enterLogin();
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        enterLogin();

                    }
                });
    }


    /**
     * Name/password login using the userName field. Success fills UrlManager and RunTimeManager
     * before either the reset screen or loginCallBack runs.
     */
    private void loginIserPassWord(String password) {
        loginPresenter.loginWithNamePassWord(userName, password, Tools.getAppVersion(this), new
                LoginPresenter.loginError() {
                    @Override
                    public void loginError() {
                        enterLogin();
                    }
                }, new Callback<JsonObject<LoginInfo>>() {
                    @Override
                    public void onResponse(Call<JsonObject<LoginInfo>> call, Response<JsonObject<LoginInfo>> response) {
                        JsonObject<LoginInfo> body = response.body();
                        // The login time is stamped before the body is checked, as in loginSyy.
                        RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());

                        if (body != null && body.isSuccess()) {
                            LoginInfo data = body.getData();
                            if (data == null || data.getUserInfo() == null) {
                                enterLogin();
                                return;
                            }
                            UrlTools.url = data.getGatewayURL() + "/";
                            UrlManager.DOMAIN_UR = data.getDomainURL();
                            UrlManager.APP_UR = data.getGatewayURL();
                            UrlTools.weixinUrl = data.getGatewayURL();
                            UrlManager.WEB_UR_LIFGHT = data.getLightningWebUrl();
                            if (!TextUtils.isEmpty(data.getGlobalGatewayAddress())) {
                                UrlManager.APP_GLOBAL_URL = data.getGlobalGatewayAddress();
                            } else {
                                UrlManager.APP_GLOBAL_URL = "https://global.apis.vendor.example";
                            }
                            // The token is replaced only when the reply carries one; otherwise the
                            // previous ASSTOKEN is saved again below.
                            if (!TextUtils.isEmpty(data.getToken())) {
                                UrlManager.ASSTOKEN = data.getToken();
                            }
                            UrlManager.saveAppUrl(UrlManager.APP_UR);
                            UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
                            UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
                            RunTimeManager.setAppBinding(data.getBinding());
                            UserModel user = data.getUserInfo();

                            if (user == null) {
                                enterLogin();
                                return;
                            }
                            // Stored before the expiry check, so the reset-password path also has
                            // the login name.
                            UrlManager.Loginname = user.loginName;
                            // Expired password opens the reset screen with request code 101,
                            // passing the name and old password. onActivityResult retries only
                            // when the result carries data.
                            if (user.passwordExpire) {
                                RunTimeManager.setAppLanguage(user.lang);
                                updateConfiguration(user.lang);
                                Intent intent = new Intent(WelcomeActivity.this,
                                        ResetPasswordActivity.class);
                                intent.putExtra("userName", userName);
                                intent.putExtra("password", password);
                                intent.putExtra("type", "userPassWord");
                                startActivityForResult(intent, 101);
                            } else {

                                // On success the language and user id are saved and FRESH_TOKEN
                                // and PHONE_LOGIN are cleared, so the next launch takes the
                                // name/password path in initDatas again.
                                SpUtil.putString(mContext, "language", user.lang);
                                SharedPreferencesHelper.putString(mContext, "UserId", user.userId);
                                SpUtil.putString(mContext, "FRESH_TOKEN", "");
                                SpUtil.putString(mContext, "PHONE_LOGIN", "");
                                loginCallBack(user);
                            }


                        } else {
                            enterLogin();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {
                        enterLogin();


                    }
                });
    }



    /**
     * Shared by all three login paths. It copies user fields into RunTimeManager, saves the user
     * and applies the language. It then starts three independent follow-ups, each in its own try,
     * so one failing does not stop the others. A null user skips the copying but still runs the
     * follow-ups. Only a synchronous failure in requestIM changes navigation, by opening the main
     * UI directly.
     */
    private void loginCallBack(UserModel user) {
        if (user != null) {
            RunTimeManager.setAppLanguage(user.lang);
            RunTimeManager.setJuese(user.roleName);
            RunTimeManager.setJiandang(user.profileName);
            RunTimeManager.setCountryCode(user.countryCode);
            RunTimeManager.setLoginname(user.loginName);
            //登陆成功后保存一下 orgId
            RunTimeManager.setId(user.orgId);
            RunTimeManager.setProfileId(user.profileId);
            RunTimeManager.setUserId(user.userId);
            // The user id is also handed to the HTTP module's cache helper.
            CacheHelper.Companion.uniqueId(user.userId);
            RunTimeManager.setVersion(user.version);
            //通讯录的内部群聊是否要显示同事
            RunTimeManager.setTongshi(user.showColleague);
            RunTimeManager.setmobilePhone(user.mobilePhone);
            RunTimeManager.setorgId(user.orgId);
            //是否绑定手机号
            RunTimeManager.setBingMobile(user.isBindMobile);
            RunTimeManager.setUserName(user.userName);
            RunTimeManager.setIsUsingGotpFlag(user.isUsingGotpFlag);
            RunTimeManager.setIsBoundMfa(user.isBoundMfa);
            RunTimeManager.setIsdisablum(user.isdisablum);
            RunTimeManager.setuserLicenceType(user.userLicenceType);

            UserManager.getManager().saveUser(user);
            //设置语言
            updateConfiguration(user.lang);
        }
        try {
            getChatterSetup();
        } catch (Exception e) {
        }
        try {
            requestIM();
        } catch (Exception e) {
            enterAPP();
        }

        try {
            tongbuTongshiList();
        }catch (Exception e){

        }

    }

    /**
     * 请求chatter开关
     */
    public void getChatterSetup() {
        try {

            if (!NetStateUtils.isNetworkConnected(this)) {

                qxyuntie = SharedPreferencesHelper.getString(mContext, "qxyuntie", "true");
                return;
            }

            Map map = new HashMap();
            map.put("serviceName", "getChatterSetup");
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter
                    (map);
            call.enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            try {


                                Gson gson = new Gson();
                                // The body is converted back to a string and parsed as Qxbeau, so
                                // this relies on JsonObject's toString producing JSON.
                                Qxbeau qxbeau = gson.fromJson(response.body().toString(), Qxbeau.class);
                                qxyuntie = qxbeau.getData().getChattersetup();
                                if ("false".equals(qxyuntie)) {
                                    SharedPreferencesHelper.putString(mContext, "qxyuntie", "false");
                                } else {
                                    SharedPreferencesHelper.putString(mContext, "qxyuntie", "true");
                                }

                            } catch (Exception e) {

                            }

                        }

                    }


                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 获取语言
     */
    private void initLanunage() {
        //设置语言
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        if (language.contains("zh")) {
            CApplication.language = "zh";
        } else if (language.contains("en")) {
            CApplication.language = "en";
        }

        CApplication.languages = language;



    }


    /**
     * Each resume resets `smart` to "enter", so a requestIM reply opens the main UI unless
     * setIntWeclome ran after the latest resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        smart = "enter";
    }

    public static void setIntWeclome() {
        smart = "NoEnter";
    }

    /**
     * Static and shared with other code through setIntWeclome: "enter" routes requestIM's outcome
     * to the main UI, and any other value routes it to the login screen.
     */
    public static String smart = "enter";


    /**
     * Sends a broadcast to the system settings widget provider through an immutable PendingIntent;
     * a cancelled PendingIntent is only logged.
     */
    public static final void openGPS(Context context) {
        Intent GPSIntent = new Intent();
        GPSIntent
                .setClassName("com.android.settings",
                        "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(context, 0, GPSIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when either the GPS or the network location provider is enabled.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Finishing removes this screen, so Back from the guide does not return to it.
     */
    private void enterGuide() {
        startActivity(new Intent(this, GuideViewActivity.class));
        finish();
    }

    /**
     * Common exit for failed or rejected logins; this screen finishes so it is not left in the
     * back stack.
     */
    private void enterLogin() {
        startActivity(new Intent(this, LoginNewActivity.class));
        finish();
    }

    /**
     * Clears AppContext.isFenXiang before opening the main UI and finishes this screen.
     */
    private void enterAPP() {

        AppContext.isFenXiang = false;
        UIUtils.enterMainUI(mContext);
        finish();
    }

    /**
     * Request code 1 with result 9 opens the main UI. Codes 101 and 104 retry their login with the
     * returned "passWord" only when data is present. Code 102 always retries the phone login. Any
     * other combination leaves this screen open with nothing started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 9) {
            enterAPP();
        } else if (requestCode == 101 && data != null) {
            loginIserPassWord(data.getStringExtra("passWord"));
        } else if (requestCode == 102) {
            loginIserPhoneCode();
        }else if(requestCode == 104 && data != null){
            loginSyy(data.getStringExtra("passWord"));
        }
    }

    /**
     * Fetches IM credentials and, when present, starts the IM login. Navigation does not wait for
     * that login: the finally block, onFailure and the outer catch each pick the main UI or login
     * screen from `smart`.
     */
    public void requestIM() {


        try {

            Call<JsonObject<LoginIm>> call = CCData.INSTANCE.getCCWSService().getImUser();
            call.enqueue(new Callback<JsonObject<LoginIm>>() {
                @Override
                public void onResponse(Call<JsonObject<LoginIm>> call, Response<JsonObject<LoginIm>> response) {
                    try {


                        JsonObject<LoginIm> loginImJsonObject = response.body();
                        // A missing body or data skips the IM login, but the finally block below
                        // still navigates.
                        if (loginImJsonObject == null || loginImJsonObject.getData() == null) {

                        } else if (loginImJsonObject.isSuccess()) {
                            loginIM(loginImJsonObject.getData().imUserId, loginImJsonObject.getData().imUserPwd);

                        }
                    } catch (Exception e) {
                    } finally {

                        if ("enter".equals(smart)) {
                            enterAPP();
                        } else {
                            enterLogin();
                        }

                    }


                }

                @Override
                public void onFailure(Call<JsonObject<LoginIm>> call, Throwable t) {

                    if ("enter".equals(smart)) {
                        enterAPP();
                    } else {
                        enterLogin();
                    }
                }
            });

        } catch (Exception e) {
            if ("enter".equals(smart)) {
                enterAPP();
            } else {
                enterLogin();
            }

        }


    }

    /**
     * 初始加载聊天数据
     *
     * @param hxUserName
     * @param password
     */
    private void loadIMData(String hxUserName, String password) {

        LogUtils.d("imchat", "开始loading。。");
        // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
        // ** manually load all local groups and conversation
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();

        try {
            EMClient.getInstance().pushManager().enableOfflinePush();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

    }

    /**
     * 环信登陆
     *
     * @param hxUserName
     * @param password
     */
    private void loginIM(final String hxUserName, final String password) {

        LogUtils.d("imchat", "登录帐号:" + hxUserName);
        // 调用sdk登陆方法登陆聊天服务器
        if (hxUserName == null || TextUtils.isEmpty(hxUserName)) {
            return;
        }

        if (DemoHelper.getInstance().isLoggedIn() && StringUtils.equals(DemoHelper.getInstance().getCurrentUsernName(), hxUserName)) {
            LogUtils.d("imchat", "已经登录了。。");
            loadIMData(hxUserName, password);
        } else {

            PreferenceManager.getInstance().removeCurrentUserInfo();
            EMClient.getInstance().login(hxUserName, password, new EMCallBack() {

                @Override
                public void onSuccess() {

                    LogUtils.d("imchat", "登录成功。。");

                    // 登陆成功，保存用户名
                    DemoHelper.getInstance().setCurrentUserName(hxUserName);
                    DemoHelper.getInstance().registerGroupAndContactListener();//注册群监听

                    loadIMData(hxUserName, password);

                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {

                }
            });
        }
    }

    /**
     * Handler for EventEngine LoginEvent posts while this activity is registered; its body is
     * empty.
     */
    public void onEventMainThread(EventList.LoginEvent event) {
    }

    /**
     * Starts the contact sync through ContactsManager after login; loginCallBack swallows any
     * exception from it.
     */
    private void tongbuTongshiList(){

        ContactsManager.getInstance().syncContactes();

    }
}
