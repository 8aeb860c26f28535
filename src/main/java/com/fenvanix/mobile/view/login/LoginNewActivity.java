package com.fenvanix.mobile.view.login;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.module_http.cache.CacheHelper;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventList;
import com.fenvanix.cloudframe.model.UserModel;
import com.fenvanix.cloudframe.net.model.LoginRequestModel;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.LoginHistoryAdapter;
import com.fenvanix.mobile.bean.LoginCodeBean;
import com.fenvanix.mobile.dialog.AreaCodeDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.NameErrorDialog;
import com.fenvanix.mobile.entity.LoginDBModel;
import com.fenvanix.mobile.entity.Qxbeau;
import com.fenvanix.mobile.entity.login.LoginInfo;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.DemoHelper;
import com.fenvanix.mobile.im_huanxin.utils.PreferenceManager;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.PrivateCloudCacheManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.LoginIm;
import com.fenvanix.mobile.model.VersionEntity;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.AlertDialog;
import com.fenvanix.mobile.util.CountDownTimerUtils;
import com.fenvanix.mobile.util.FileUtil;
import com.fenvanix.mobile.util.LocationUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UIUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.statusbar.StatusBarUtil;
import com.fenvanix.mobile.view.activity.SettingUrlActivity;
import com.fenvanix.mobile.view.activity.UpdateAppDialogActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.test.PasswordStepActivity;
import com.fenvanix.mobile.view.test.ResetPasswordActivity;
import com.fenvanix.mobile.view.web.WebViewForTitleActivity;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginNewActivity extends BaseActivity implements LoginHistoryAdapter.OnHistoryItemClickListener, View.OnClickListener {


    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPasswordMobile)
    EditText etPasswordMobile;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.llPasswordMobile)
    LinearLayout llPasswordMobile;
    @BindView(R.id.llCode)
    LinearLayout llCode;
    /**
     * Hidden in init, yet its trimmed text is still passed into every history save and, on a
     * private cloud, into PrivateCloudCacheManager as the group name, so while hidden it normally
     * contributes an empty string.
     */
    @BindView(R.id.group_name)
    EditText etGroupName;
    @BindView(R.id.tvLoginCode)
    TextView tvLoginCode;
    @BindView(R.id.llUsername)
    LinearLayout llUsername;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.llCountry)
    LinearLayout llCountry;


    @BindView(R.id.ll_yinsi)
    LinearLayout ll_yinsi;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    /**
     * Holds the history entry currently shown: the last login from fillUI or the row picked in the
     * drop-down. fillLogin reads from it, and loginCallback writes history only when it is
     * non-null and already carries a non-blank encrypted password.
     */
    private LoginDBModel mLoginModel;

    @BindView(R.id.login_btn)
    Button loginBtn;


    /**
     * Arrow beside the user name field; each open, close and empty-history path sets it back to
     * the gray down icon.
     */
    @BindView(R.id.openDrop)
    ImageView openDrop;

    /**
     * Both boxes are restored from the saved history entry in fillLogin.
     */
    @BindView(R.id.login_remember_psw)
    CheckBox rememberMima;
    @BindView(R.id.login_auto)
    CheckBox loginAuto;
    @BindView(R.id.login_passswd)
    EditText tvPassword;

    /**
     * Rebuilt on every showHistory call. onClickDeleteLogin calls notifyDataSetChanged on it, so
     * that path assumes the drop-down has been shown at least once, which is the only way its
     * delete button can be reached.
     */
    LoginHistoryAdapter historyAdapter;
    /**
     * Non-null only while the history drop-down is open; dismissHistory closes it and sets it back
     * to null, so a second dismiss does nothing.
     */
    private PopupWindow pWindow;
    /**
     * Read once when the activity object is created; onResume reapplies this language to the
     * resources each time the screen comes back.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();// 当前语言类型
    /**
     * Reused only by the forgot-password click to start the password recovery flow.
     */
    Intent mIntent;

    @BindView(R.id.login_setting_url)
    ImageView settingUrl;
    @BindView(R.id.tvPassName)
    TextView tvPassName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tvMobileLogin)
    TextView tvMobileLogin;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.imgEye)
    ImageView imgEye;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.rlGyy)
    RelativeLayout rlGyy;
    @BindView(R.id.imgDown)
    ImageView imgDown;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.imgCountry)
    ImageView imgCountry;
    @BindView(R.id.viewOneRed)
    View viewOneRed;
    @BindView(R.id.viewOneGray)
    View viewOneGray;
    @BindView(R.id.viewTwoRed)
    View viewTwoRed;
    @BindView(R.id.viewTwoGray)
    View viewTwoGray;
    @BindView(R.id.imgWx)
    ImageView imgWx;
    @BindView(R.id.imgCheck)
    ImageView imgCheck;
    @BindView(R.id.imgCheck2)
    ImageView imgCheck2;
    @BindView(R.id.imgClearOne)
    ImageView imgClearOne;
    @BindView(R.id.imgClearOnePhone)
    ImageView imgClearOnePhone;
    @BindView(R.id.imgCloseTwo)
    ImageView imgCloseTwo;
    @BindView(R.id.imgCloseMobile)
    ImageView imgCloseMobile;
    @BindView(R.id.imgCloseTwoCode)
    ImageView imgCloseTwoCode;
    @BindView(R.id.imgEyeMobile)
    ImageView imgEyeMobile;
    @BindView(R.id.tvErrorOne)
    TextView tvErrorOne;
    @BindView(R.id.tvErrorTwo)
    TextView tvErrorTwo;

    /**
     * isCheck is the agreement tick for account login (mode 1), and isCheck2 is the tick for both
     * phone modes. btnLogin refuses to continue while the tick for the current mode is false, and
     * the name and phone text watchers clear their tick on every edit.
     */
    private boolean isCheck = false;
    private boolean isCheck2 = false;
    private LoginPresenter loginPresenter = new LoginPresenter();
    /**
     * isshow, versiondata and updatePriority come from the launching intent. When isshow is true,
     * init reads versiondata's fields, so the intent must carry a versiondata extra in that case.
     */
    private boolean isshow = false;
    private VersionEntity.DataBean versiondata;
    /**
     * Shared static switch read in requestIM's callbacks: "enter" lets the callback open the main
     * screen, while setInt changes it to "NoEnter" to stop that. onResume resets it to "enter"
     * each time this screen is shown.
     */
    public static String smart = "enter";
    private int updatePriority;
    /**
     * Static chatter switch as the text "true" or "false". getChatterSetup fills it from the
     * server, or from the cached preference when offline, so it stays null until that method has
     * run.
     */
    public static String qxyuntie;
    /**
     * setStateLogin and changeView treat any value other than 1 or 2 as mode 3. On a private
     * cloud, setStateLogin forces the value back to 1 before logging in.
     */
    private int loginMode = 1;//1 账号密码登录，2 手机号密码登录，3 验证码登录
    private boolean isHide = true;//点击是否显示密码那个
    private boolean isHideMobile = true;
    /**
     * Last text seen in each password field. The error labels are hidden only when the new text
     * differs from this value, so a callback that leaves the text unchanged keeps a visible error
     * on screen.
     */
    private String tvPasswordValue = "";
    private String etPasswordMobileValue = "";
    /**
     * Dial prefix used to validate the phone number and sent with the SMS code request. It is
     * replaced by getLocation ("+1" or "+86"), by the country toggle, and by any value picked in
     * the area code dialog.
     */
    private String areaCode = "+86";
    /**
     * Result of the last Utils.checkAreaCode check of the phone field against areaCode; see the
     * notes in the focus listeners for every place that refreshes it.
     */
    private boolean isRight = false;
    /**
     * Trimmed passwords of the last account (passWord) and phone (passWordPhone) attempt.
     * loginCallback encrypts them for the history save, and onActivityResult replaces them with
     * the new password returned by the reset screen before logging in again.
     */
    private String passWord;
    private String passWordPhone;
    /**
     * Created on each successful code send as a 60 000 ms countdown with a 1 000 ms tick on
     * tvGetCode. changeView and onDestroy cancel it when it exists.
     */
    CountDownTimerUtils mCountDownTimerUtils;
    /**
     * False until one of the phone modes has been shown. While it is true, switching between modes
     * 2 and 3 keeps the typed phone number; returning to mode 1 resets it, so the next phone mode
     * starts with a cleared number.
     */
    private boolean mobileSave = false;
    /**
     * Rotation built in initAnimation; lin is its linear interpolator.
     */
    private Animation animation;
    /**
     * Whether the domestic site is selected. Every change to it is also written to the "isGuoNei"
     * preference.
     */
    public boolean isGuoNei = true;
    private LinearInterpolator lin;
    /**
     * Holds the last line built for the login log file written by writeLoginLog.
     */
    String logcats = "";

    @Override
    public void init(Bundle savedInstanceState) {
        // Setup runs in a fixed order: the agreement tick from preferences, the agreement text,
        // the public or private server decision, the optional update dialog, the location-based
        // site choice, then listeners, animation and fillUI, and finally the tick is restored
        // again.
        super.init(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        //如果第一次打开没有记录,则隐私政策没有勾选。
        SharedPreferences preferences = mContext.getSharedPreferences("LOGINYINSI", Context.MODE_PRIVATE);
        // The "YINSIZHENGCE" flag defaults to true, meaning no earlier login, so the agreement
        // starts unticked. enterAPP writes false after a successful login, which makes later
        // launches start ticked.
        boolean isDis = preferences.getBoolean("YINSIZHENGCE", true);
        if (isDis) {
            isCheck = false;
            imgCheck.setImageResource(R.drawable.ic_circle_uncheck);

        } else {
            isCheck = true;
            imgCheck.setImageResource(R.drawable.ic_circle_checked);
        }
        initYsxy();
        etGroupName.setVisibility(View.GONE);
        //判断是否是公有云,从本地取,如果取不到就是用公有域名
        SharedPreferences settingurl = mContext.getSharedPreferences("settingurl", Context.MODE_PRIVATE);
        // The server address comes from the "settingurl" preferences, with a built-in public
        // address as the default when nothing is saved. The public or private decision below is
        // made purely by substring matching against two string resources.
        UrlManager.SERVER = settingurl.getString("SETTINGURL", "https://login.vendor.example");
        // Worked cases: an address containing the gongyouyun resource marks a domestic public
        // cloud; one containing only gongyouyunGuoWai marks an overseas public cloud; an address
        // containing neither is treated as a private cloud, and every base URL is pointed at it.
        if (UrlManager.SERVER.contains(getString(R.string.gongyouyun)) || UrlManager.SERVER.contains(getString(R.string.gongyouyunGuoWai))) {
            //是公有云
            if (UrlManager.SERVER.contains(getString(R.string.gongyouyun))) {
                //国内公有云
                CApplication.isguoneigongyouyun = true;
            } else {
                CApplication.isguoneigongyouyun = false;
            }
            CApplication.isSiyouyun = false;
        } else {

            // 设置私有云的标志
            CApplication.isSiyouyun = true;
            // 私有的地址指向当前
            UrlTools.url = UrlManager.SERVER + "/";
            // For a private cloud, the API base gets SERVER plus a trailing slash, while the app
            // and chat bases get SERVER as is. The app URL is persisted through saveAppUrl.
            UrlManager.APP_UR = UrlManager.SERVER;
            UrlTools.weixinUrl = UrlManager.SERVER;
            UrlManager.saveAppUrl(UrlManager.APP_UR);
        }
        RunTimeManager.getInstance().setIsxitongtiyan(false);
        // Calling RunTimeManager.setIsxitongtiyan(false) just before clears that runtime flag
        // every time the screen is set up.
        isshow = getIntent().getBooleanExtra("isshow", false);
        versiondata = (VersionEntity.DataBean) getIntent().getSerializableExtra("versiondata");
        updatePriority = getIntent().getIntExtra("updatePriority", -1);
        if (isshow) {
            Intent intent = new Intent(this, UpdateAppDialogActivity.class);
            intent.putExtra("appVersion", versiondata.appVersion);
            intent.putExtra("appUpgrade", versiondata.appUpgrade);
            intent.putExtra("appInstructions", versiondata.appInstructions);
            intent.putExtra("appURL", versiondata.appURL);
            intent.putExtra("updatePriority", updatePriority);
            // Request code 2: onActivityResult treats result code 9 from the update dialog as
            // permission to enter the app directly.
            startActivityForResult(intent, 2);

        }
        // Runs before the listeners are attached. It sets areaCode, tvCountry and tvNum from the
        // current location when the GPS and permission checks all pass, and otherwise leaves the
        // defaults in place.
        getLoationShowView();
        // Listeners are attached before fillUI runs. Filling the saved user name in fillLogin
        // therefore fires the etName watcher, which clears isCheck and the agreement tick, so the
        // tick is restored again after fillUI.
        addListener();

        // Sets up the button animation and resets the button text to the login label before fillUI
        // restores the saved account.
        initAnimation();
        fillUI();
        // isDis is false only after an earlier successful login, so the tick that the etName
        // watcher cleared during fillUI is shown again.
        if (!isDis) {
            isCheck = true;
            imgCheck.setImageResource(R.drawable.ic_circle_checked);
        }


    }

    /**
     * Builds a rotation from 0 to 360 degrees about the view's own centre: 500 ms per turn,
     * repeated 100 times (about 50 s in all), at constant speed through the linear interpolator.
     * setFillAfter keeps the last frame in place when it ends.
     */
    public void initAnimation() {
        animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(100);//循环次数
        animation.setFillAfter(true);
        lin = new LinearInterpolator();//设置插值器
        animation.setInterpolator(lin);
        loginBtn.setText(R.string.login);
    }


    /**
     * The phone login entry is hidden for a private cloud and for the overseas public cloud. The
     * method then fills the fields from the most recent history entry, or clears them when there
     * is none, and finally clears the runtime user cache so no earlier session's user data carries
     * into this login.
     */
    private void fillUI() {
        if (CApplication.isSiyouyun || UrlManager.SERVER.contains(getString(R.string.gongyouyunGuoWai))) {
            tvMobileLogin.setVisibility(View.GONE);
        } else {
            tvMobileLogin.setVisibility(View.VISIBLE);
        }
        mLoginModel = loginPresenter.getLastLogin();
        if (mLoginModel != null) {
            fillLogin(0);
        } else {
            clearEditText();
        }
        RunTimeManager.getInstance().clearUserCache();
    }

    /**
     * Instead of reusing this instance, it rebuilds the agreement text, finishes the screen and
     * starts a fresh one with the new intent, so init runs again with that intent's extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        initYsxy();
        finish();
        startActivity(intent);
    }

    //  初始化隐私协议
    private void initYsxy() {
        // Builds the agreement line as v1 + v2 + v3 + v4, with v2 (service terms) and v4 (privacy
        // policy) tinted and clickable. Example: with lengths 7, 4, 1 and 4, the service span
        // covers characters 7 to 11 and the privacy span covers 12 to 16. Chinese text gets colour
        // only; any other language also gets italics.
        String v1 = getString(R.string.yinsizhengce_text);
        String v2 = getString(R.string.fuwuzhengce2);
        String v3 = getString(R.string.and_login);
        String v4 = getString(R.string.yinsixieyi2);
        if (TextUtils.equals("zh", CApplication.language)) {
            SpannableString spannable = new SpannableString(v1 + v2 + v3 + v4);
            spannable.setSpan(new ForegroundColorSpan(getColor(R.color.login_bg)), v1.length(), (v1 + v2).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//设置颜色
            spannable.setSpan(new ForegroundColorSpan(getColor(R.color.login_bg)), (v1 + v2 + v3).length(), (v1 + v2 + v3 + v4).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//设置颜色
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                    // Each link stores its address in the shared AppContext.urlString before
                    // starting the web view. TYPE 2 is passed for the service terms and TYPE 1 for
                    // the privacy policy.
                    AppContext.urlString = getString(R.string.serviceUrl);
                    Intent intent = new Intent(mContext, WebViewForTitleActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false); // 去下划线
                }
            };
            ClickableSpan clickableSpan_1 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AppContext.urlString = getString(R.string.privacyUrl);
                    Intent intent = new Intent(mContext, WebViewForTitleActivity.class);
                    intent.putExtra("TYPE", 1);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false); // 去下划线
                }
            };

            spannable.setSpan(clickableSpan, v1.length(), (v1 + v2).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//设置点击事件
            spannable.setSpan(clickableSpan_1, (v1 + v2 + v3).length(), (v1 + v2 + v3 + v4).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//设置点击事件
            // LinkMovementMethod must be set, or the ClickableSpans are drawn but taps on them are
            // not delivered.
            tvCheck.setMovementMethod(LinkMovementMethod.getInstance());
            tvCheck.setText(spannable);
        } else {
            SpannableString spannable = new SpannableString(v1 + v2 + v3 + v4);
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), v1.length(), (v1 + v2).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //设置斜体
            spannable.setSpan(new ForegroundColorSpan(getColor(R.color.login_bg)), v1.length(), (v1 + v2).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//设置颜色
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), (v1 + v2 + v3).length(), (v1 + v2 + v3 + v4).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //设置斜体
            spannable.setSpan(new ForegroundColorSpan(getColor(R.color.login_bg)), (v1 + v2 + v3).length(), (v1 + v2 + v3 + v4).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//设置颜色

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                    AppContext.urlString = getString(R.string.serviceUrl);
                    Intent intent = new Intent(mContext, WebViewForTitleActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false); // 去下划线
                }
            };
            ClickableSpan clickableSpan_1 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AppContext.urlString = getString(R.string.privacyUrl);
                    Intent intent = new Intent(mContext, WebViewForTitleActivity.class);
                    intent.putExtra("TYPE", 1);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false); // 去下划线
                }
            };

            spannable.setSpan(clickableSpan, v1.length(), (v1 + v2).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//设置点击事件
            spannable.setSpan(clickableSpan_1, (v1 + v2 + v3).length(), (v1 + v2 + v3 + v4).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);//设置点击事件
            tvCheck.setMovementMethod(LinkMovementMethod.getInstance());
            tvCheck.setText(spannable);
        }
    }

    /**
     * Returns at once when there is no history entry. The password field is always emptied, so a
     * saved entry fills in only the name and the check boxes. Setting etName and etPhone here
     * fires their watchers, which clears both agreement ticks and hides the error labels; the pos
     * argument is not read.
     */
    private void fillLogin(int pos) {
        if (mLoginModel == null) {
            return;
        }
        rememberMima.setChecked(mLoginModel.isRememberUser);
        loginAuto.setChecked(mLoginModel.isAutoLogin);
        etName.setText(mLoginModel.userName);
        tvPassword.setText("");
        // The phone field is filled from the "PHONE_LOGIN" preference, not from the history entry.
        // loginCallback and loginPhoneCode write that preference, and an account login clears it.
        etPhone.setText(SpUtil.getString(this, "PHONE_LOGIN"));
    }


    /**
     * tvBack, tvLoginCode and the area code views all share the one onClick switch. The text
     * watchers and focus listeners registered here keep the clear buttons, eye icons, error
     * labels, agreement ticks and isRight in step with what is typed.
     */
    private void addListener() {
        settingUrl.setOnClickListener(this);
        imgClearOne.setOnClickListener(this);
        imgEye.setOnClickListener(this);
        imgCloseTwo.setOnClickListener(this);
        tvMobileLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        imgWx.setOnClickListener(this);
        imgCountry.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        imgClearOnePhone.setOnClickListener(this);
        imgCloseTwo.setOnClickListener(this);
        imgCloseTwoCode.setOnClickListener(this);


        imgEyeMobile.setOnClickListener(this);
        imgCloseMobile.setOnClickListener(this);
        imgCheck.setOnClickListener(this);
        imgCheck2.setOnClickListener(this);
        tvNum.setOnClickListener(this);
        imgDown.setOnClickListener(this);
        llCountry.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvLoginCode.setOnClickListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the account name, including a programmatic setText, hides both
                // error labels and unticks the account agreement, so the tick has to be set again
                // after each edit.
                imgClearOne.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                tvErrorOne.setVisibility(View.GONE);
                tvErrorTwo.setVisibility(View.GONE);
                isCheck = false;
                imgCheck.setImageResource(R.drawable.ic_circle_uncheck);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                imgClearOnePhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                tvErrorOne.setVisibility(View.GONE);
                tvErrorTwo.setVisibility(View.GONE);
                // In code mode, editing the phone number makes the code button tappable and red
                // again, after sendCode greyed it out on return code 10058.
                if (loginMode == 3 && !tvGetCode.isClickable()) {
                    tvGetCode.setClickable(true);
                    tvGetCode.setTextColor(getResources().getColor(R.color.login_bg));
                }
                // Editing the phone number also unticks the phone-mode agreement.
                isCheck2 = false;
                imgCheck2.setImageResource(R.drawable.ic_circle_uncheck);
            }
        });
        etPasswordMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // isRight is refreshed here, in the code field listener below, after an area code
                // is picked, when the code button is tapped and in setStateLogin, which refuses
                // modes 2 and 3 while it is false.
                if (hasFocus && loginMode == 2) {

                    // Focus moving into the phone password field validates the number against the
                    // current prefix and shows or hides the format error straight away.
                    if (Utils.checkAreaCode(areaCode, etPhone.getText().toString())) {
                        tvErrorOne.setVisibility(View.GONE);
                        isRight = true;
                    } else {
                        tvErrorOne.setVisibility(View.VISIBLE);
                        isRight = false;
                        tvErrorOne.setText(getString(R.string.format_mobile_phone_incorrect));
                    }
                }

            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && loginMode == 3) {

                    // The same validation runs when the code field gains focus in code mode.
                    if (Utils.checkAreaCode(areaCode, etPhone.getText().toString())) {
                        tvErrorOne.setVisibility(View.GONE);
                        isRight = true;
                    } else {
                        isRight = false;
                        tvErrorOne.setVisibility(View.VISIBLE);
                        tvErrorOne.setText(getString(R.string.format_mobile_phone_incorrect));
                    }
                }

            }
        });
        tvPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye and clear icons appear only while the account password field has text.
                imgEye.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                imgCloseTwo.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (!TextUtils.equals(s.toString(), tvPasswordValue)) {
                    tvErrorOne.setVisibility(View.GONE);
                    tvErrorTwo.setVisibility(View.GONE);
                }
                tvPasswordValue = s.toString();

            }
        });
        etPasswordMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rules for the phone password field, tracked through etPasswordMobileValue.
                imgEyeMobile.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                imgCloseMobile.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (!TextUtils.equals(s.toString(), etPasswordMobileValue)) {
                    tvErrorOne.setVisibility(View.GONE);
                    tvErrorTwo.setVisibility(View.GONE);
                }
                etPasswordMobileValue = s.toString();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the code field clears both error labels; no format check is made
                // here.
                imgCloseTwoCode.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                tvErrorOne.setVisibility(View.GONE);
                tvErrorTwo.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Loads all saved logins and drops entries with an empty user name, such as the blank entry
     * saved after a code login. It walks from the end so that removals do not shift unvisited
     * indexes. Example: for [a, "", b], i = 3 checks b, i = 2 removes the blank, and i = 1 checks
     * a. When nothing is left, only the arrow icon is reset.
     */
    @OnClick(R.id.openDrop)
    public void clickedShowHistory() {

        List<LoginDBModel> allLogins = loginPresenter.getAllLogins();
        for (int i = allLogins.size(); i > 0; i--) {
            if (TextUtils.isEmpty(allLogins.get(i - 1).userName)) {

                allLogins.remove(allLogins.get(i - 1));
            }
        }

        if (ListUtils.isEmpty(allLogins)) {
            openDrop.setImageResource(R.drawable.ic_down_gray);
        } else {
            showHistory(allLogins);
        }
    }


    /**
     * With more than five entries, one entry (the last) is removed, so six entries show five. Any
     * open drop-down is closed first. The new popup is as wide as the user name row and is
     * anchored under it.
     */
    private void showHistory(List<LoginDBModel> allLogins) {
        if (allLogins.size() > 5) {
            allLogins.remove(allLogins.size() - 1);

        }
        dismissHistory();
        openDrop.setImageResource(R.drawable.ic_down_gray);
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.login_popp, null);
        ListView listView = (ListView) contentView
                .findViewById(R.id.listview);

        historyAdapter = new LoginHistoryAdapter(mContext);
        historyAdapter.addData(allLogins);
        historyAdapter.setOnClickListener(this);

        listView.setAdapter(historyAdapter);
        listView.setDividerHeight(0);
        pWindow = new PopupWindow(contentView,
                llUsername.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled, so a tap outside the list closes the popup. The
        // onDismiss listener then resets the arrow icon.
        pWindow.setFocusable(true);
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                openDrop.setImageResource(R.drawable.ic_down_gray);
            }
        });
        pWindow.setOutsideTouchable(true);

        // An opaque white background drawable is set; PopupWindow relies on having a background
        // for outside-touch dismissal on older platform versions.
        pWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // 显示下拉列表
        pWindow.showAsDropDown(llUsername);
    }

    /**
     * Safe to call when nothing is shown, because the null check skips the dismiss and the icon
     * reset.
     */
    private void dismissHistory() {
        if (pWindow != null) {
            pWindow.dismiss();
            pWindow = null;
            openDrop.setImageResource(R.drawable.ic_down_gray);
        }
    }


    /**
     * First gate of a login: the tick for the current mode (isCheck for account login, isCheck2
     * for both phone modes) must be set, or a custom toast with the login_tishi text is shown for
     * 3000 ms. With no network, an alert is shown and the button is reset. Only then does
     * setStateLogin validate and send.
     */
    @OnClick(R.id.login_btn)
    public void btnLogin() {
        if (loginMode == 1) {
            if (!isCheck) {
                View toastLayout = LayoutInflater.from(this)
                        .inflate(R.layout.toast_white_crying_face, null);
                ImageView imgCryingRight = toastLayout.findViewById(R.id.imgCryingRight);
                imgCryingRight.setImageResource(R.drawable.login_tishi);
                TextView textView = (TextView) toastLayout
                        .findViewById(R.id.white_crying_face_titles);
                textView.setText(getString(R.string.login_tishi));
                new ToastUtil(this, toastLayout, Toast.LENGTH_SHORT).Indefinite(this, "",
                        3000).show();
                return;
            }
        } else {
            if (!isCheck2) {
                View toastLayout = LayoutInflater.from(this)
                        .inflate(R.layout.toast_white_crying_face, null);
                ImageView imgCryingRight = toastLayout.findViewById(R.id.imgCryingRight);
                imgCryingRight.setImageResource(R.drawable.login_tishi);
                TextView textView = (TextView) toastLayout
                        .findViewById(R.id.white_crying_face_titles);
                textView.setText(getString(R.string.login_tishi));
                new ToastUtil(this, toastLayout, Toast.LENGTH_SHORT).Indefinite(this, "",
                        3000).show();
                return;
            }
        }
        if (!NetStateUtils.isNetworkConnected(this)) {
            setShowDialog();
            loginBtn.setEnabled(true);
            loginBtn.setText(getString(R.string.login));
            return;
        }
        setStateLogin();
    }

    /**
     * 校验输入并按当前方式登录
     */
    public void setStateLogin() {
        // Each attempt starts a new log line and appends it to the log file.
        logcats = "登录测试：" + "开始登录" + "\n";

        writeLoginLog("登录测试：" + "开始登录" + "\n");
        // Account mode: with both fields empty, both errors are shown; otherwise whichever field
        // is empty gets its own message. Each case returns before any request is sent.
        if (loginMode == 1) {
            if (TextUtils.isEmpty(etName.getText()) && TextUtils.isEmpty(tvPassword.getText())) {
                tvErrorOne.setVisibility(View.VISIBLE);
                tvErrorTwo.setVisibility(View.VISIBLE);
                tvErrorOne.setText(getString(R.string.enter_account));
                tvErrorTwo.setText(getString(R.string.enter_password));
                return;
            }
            if (TextUtils.isEmpty(etName.getText())) {
                tvErrorOne.setVisibility(View.VISIBLE);
                tvErrorTwo.setVisibility(View.GONE);
                tvErrorOne.setText(getString(R.string.enter_account));
                return;
            }
            if (TextUtils.isEmpty(tvPassword.getText())) {
                tvErrorOne.setVisibility(View.GONE);
                tvErrorTwo.setVisibility(View.VISIBLE);
                tvErrorTwo.setText(getString(R.string.enter_password));
                return;
            }
        } else if (loginMode == 2) {

            // Phone-password mode checks, in order: both fields empty, then the number format
            // against areaCode, then an empty password. The first failure shows its message and
            // stops the login.
            if (TextUtils.isEmpty(etPhone.getText()) && TextUtils.isEmpty(etPasswordMobile.getText())) {
                tvErrorOne.setVisibility(View.VISIBLE);
                tvErrorTwo.setVisibility(View.VISIBLE);
                tvErrorOne.setText(getString(R.string.wrong_phone_num));
                tvErrorTwo.setText(getString(R.string.enter_password));
                return;
            }
            // The number format is checked again here so that isRight matches the current number.
            isRight = Utils.checkAreaCode(areaCode, etPhone.getText().toString());
            if (!isRight) {
                tvErrorOne.setVisibility(View.VISIBLE);
                tvErrorTwo.setVisibility(View.GONE);
                tvErrorOne.setText(getString(R.string.format_mobile_phone_incorrect));
                return;
            }
            if (TextUtils.isEmpty(etPasswordMobile.getText())) {
                tvErrorOne.setVisibility(View.GONE);
                tvErrorTwo.setVisibility(View.VISIBLE);
                tvErrorTwo.setText(getString(R.string.enter_password));
                return;
            }
        } else {
            // Code mode follows the same order as the phone-password mode, with the code field in
            // place of the password.
            if (TextUtils.isEmpty(etPhone.getText()) && TextUtils.isEmpty(etCode.getText())) {
                tvErrorOne.setVisibility(View.VISIBLE);
                tvErrorTwo.setVisibility(View.VISIBLE);
                tvErrorOne.setText(getString(R.string.wrong_phone_num));
                tvErrorTwo.setText(getString(R.string.no_yanzhengma));
                return;
            }
            isRight = Utils.checkAreaCode(areaCode, etPhone.getText().toString());
            if (!isRight) {
                tvErrorOne.setVisibility(View.VISIBLE);
                tvErrorTwo.setVisibility(View.GONE);
                tvErrorOne.setText(getString(R.string.format_mobile_phone_incorrect));
                return;
            }
            if (TextUtils.isEmpty(etCode.getText())) {
                tvErrorOne.setVisibility(View.GONE);
                tvErrorTwo.setVisibility(View.VISIBLE);
                tvErrorTwo.setText(getString(R.string.no_yanzhengma));
                return;
            }
        }
        // From here a request is under way: the button stays disabled and the waiting dialog stays
        // up until a callback or the presenter's loginError hook restores them.
        loginBtn.setEnabled(false);
        showWainting(getString(R.string.xsearch_loading));
        this.logcats="登录测试：" +"是否是私有云"+CApplication.isSiyouyun+"配置的链接是："+UrlManager.SERVER + "\n";
        writeLoginLog(logcats);
        //如果是私有云,那么登录就是name password login
        if (CApplication.isSiyouyun) {
            // On a private cloud the base URLs are reset from SERVER before every login, since a
            // successful earlier login may have replaced them with gateway addresses.
            UrlTools.url = UrlManager.SERVER + "/";
            UrlManager.APP_UR = UrlManager.SERVER;
            UrlManager.DOMAIN_UR = UrlManager.SERVER;
            UrlTools.weixinUrl = UrlManager.SERVER;
            UrlManager.saveAppUrl(UrlManager.APP_UR);
            PrivateCloudCacheManager.getInstance().setGroupName(etGroupName.getText().toString().trim());
            // Forced to account mode because a private cloud signs in with name and password only;
            // loginCallback then saves history as an account login.
            loginMode = 1;
            passWord = tvPassword.getText().toString().trim();
            loginSyy(passWord);
        } else {
            if (loginMode == 1) {

                passWord = tvPassword.getText().toString().trim();
                // Public cloud: the trimmed password field of the current mode is kept in passWord
                // or passWordPhone for the later history save. Code mode sends the code straight
                // from the field.
                loginNamePassword(passWord);
            } else if (loginMode == 2) {

                passWordPhone = etPasswordMobile.getText().toString().trim();
                loginPhonePassword(passWordPhone);
            } else if (loginMode == 3) {
                loginPhoneCode();
            }
        }
    }

    private void writeLoginLog(String content) {
        // Appends (the true flag) to the file named below in the app's private files directory, so
        // the log grows across attempts.
        FileUtil.write(new File(getFilesDir(), "ZentarioLogcat.txt").getAbsolutePath(), content, true);
    }

    /**
     * Private-cloud login through loginPresenter.login with the trimmed name and the given
     * password. The loginError hook only hides the waiting dialog and re-enables the button.
     * Success is judged by returnCode "1" in the response model, not by a JsonObject wrapper as in
     * the public-cloud methods.
     */
    private void loginSyy(String password) {
        loginPresenter.login(etName.getText().toString().trim(), password,
                new LoginPresenter.loginError() {
                    @Override
                    public void loginError() {
                        dismissWainting();
                        loginBtn.setEnabled(true);
                    }
                }, new Callback<LoginRequestModel>() {
                    @Override
                    public void onResponse(Call<LoginRequestModel> call, Response<LoginRequestModel> response) {
                        logcats = "登录测试：" + "登录成功返回"+response + "\n";
                        writeLoginLog(logcats);
                        dismissWainting();
                        loginBtn.setEnabled(true);
                        loginBtn.setText(getString(R.string.login));
                        final LoginRequestModel model = response.body();
                        // The login time is stored from the monotonic elapsed-realtime clock
                        // before the null check, so it is recorded even when the response has no
                        // body.
                        long currentTime = SystemClock.elapsedRealtime();
                        RunTimeManager.getInstance().setLoginTime(currentTime);
                        if (model == null) {
                            return;
                        }
                        logcats = "登录测试：" + "登录成功返回returnCode:"+model.returnCode + "\n";
                        writeLoginLog(logcats);
                        if ("1".equals(model.returnCode)) {
                            // For an expired password, all connection details are stored first,
                            // then the locale is switched to the user's language and
                            // ResetPasswordActivity opens with request code 104. onActivityResult
                            // then calls loginSyy again with the new password.
                            if (model.userInfo.passwordExpire) {
                                RunTimeManager.setAppBinding(model.binding);
                                // 重置密码要用的语言,用于国际化
                                RunTimeManager.setAppLanguage(model.userInfo.lang);
                                // 获取AssToken
                                if (!TextUtils.isEmpty(model.token)) {
                                    UrlManager.ASSTOKEN = model.token;
                                }

                                // 网关地址, 非商用
                                if ("1".equals(model.userInfo.userLicenceType) && !TextUtils.isEmpty(model.gatewayPartnerAddress)) {
                                    // A partner gateway is used only for licence type "1" with a
                                    // non-empty partner address; in every case the main app URL
                                    // becomes gatewayURL.
                                    UrlManager.APP_UR_PARTNER = model.gatewayPartnerAddress;
                                    UrlManager.APP_UR = model.gatewayURL;
                                } else {
                                    UrlManager.APP_UR = model.gatewayURL;
                                }
                                //如果没有global地址,那么还是用gatewayURL
                                if (!TextUtils.isEmpty(model.globalGatewayAddress)) {
                                    // The global address falls back to gatewayURL here, whereas
                                    // the public-cloud methods fall back to a fixed global
                                    // address.
                                    UrlManager.APP_GLOBAL_URL = model.globalGatewayAddress;
                                } else {
                                    UrlManager.APP_GLOBAL_URL = model.gatewayURL;
                                }
                                UrlManager.saveAppUrl(UrlManager.APP_UR);
                                UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
                                UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
                                UrlManager.WEB_UR_LIFGHT = model.lightningWebUrl;
                                // 用户选择的语言类型
                                if ("en".equals(model.userInfo.lang)) {
                                    // "en" gives English; any other language value, including
                                    // null, gives Simplified Chinese. The change is made through
                                    // the deprecated updateConfiguration on this activity's
                                    // resources.
                                    Resources resources = getResources();
                                    DisplayMetrics dm = resources.getDisplayMetrics();
                                    android.content.res.Configuration config = resources.getConfiguration();
                                    config.locale = Locale.ENGLISH;
                                    resources.updateConfiguration(config, dm);
                                } else {
                                    Resources resources = getResources();
                                    DisplayMetrics dm = resources.getDisplayMetrics();
                                    android.content.res.Configuration config = resources
                                            .getConfiguration();
                                    config.locale = Locale.SIMPLIFIED_CHINESE;
                                    resources.updateConfiguration(config, dm);
                                }
                                Intent mIntent = new Intent(LoginNewActivity.this, ResetPasswordActivity.class);
                                mIntent.putExtra("password", password);
                                mIntent.putExtra("userName", etName.getText().toString().trim());
                                mIntent.putExtra("type", "userPassWordSyy");
                                startActivityForResult(mIntent, 104);
                            } else {
                                // Normal path: the binding, language and token are stored as in
                                // the expired case, but the app URL changes only when the partner
                                // or gateway address is non-empty, so with both empty it keeps the
                                // SERVER value set in setStateLogin.
                                RunTimeManager.setAppBinding(model.binding);
                                // 重置密码要用的语言,用于国际化
                                RunTimeManager.setAppLanguage(model.userInfo.lang);

                                if (!TextUtils.isEmpty(model.token)) {
                                    UrlManager.ASSTOKEN = model.token;
                                }

                                //优先使用gatewayPartnerAddress
                                if (!TextUtils.isEmpty(model.gatewayPartnerAddress)) {
                                    UrlManager.APP_UR_PARTNER = model.gatewayPartnerAddress;
                                    UrlManager.APP_UR = model.gatewayURL;
                                } else if (!TextUtils.isEmpty(model.gatewayURL)) {
                                    UrlManager.APP_UR = model.gatewayURL;
                                }
                                //如果没有global地址,那么还是用gatewayURL
                                if (!TextUtils.isEmpty(model.globalGatewayAddress)) {
                                    UrlManager.APP_GLOBAL_URL = model.globalGatewayAddress;
                                } else {
                                    UrlManager.APP_GLOBAL_URL = model.gatewayURL;
                                }
                                // 保存url
                                UrlManager.saveAppUrl(UrlManager.APP_UR);
                                UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
                                UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
                                UrlManager.WEB_UR_LIFGHT = model.lightningWebUrl;
                                // Hands the user model to loginCallback, which saves history,
                                // fills runtime state and starts the follow-up requests.
                                loginCallback(model.userInfo);
                            }
                        } else {
                            // Failure handling is chosen by supportApp. When it contains "msales",
                            // the error text (returnInfo or the default) is shown under both
                            // fields, and return code 10056 also opens a dialog: choice 1 switches
                            // to code login, and choice 2 opens the password recovery flow.
                            if (model.supportApp.contains("msales")) {
                                if (!TextUtils.isEmpty(model.returnInfo)) {
                                    tvErrorOne.setText(model.returnInfo);
                                    tvErrorTwo.setText(model.returnInfo);
                                } else {
                                    tvErrorOne.setText(getString(R.string.wrong_name_password));
                                    tvErrorTwo.setText(getString(R.string.wrong_name_password));
                                }
                                loginBtn.setEnabled(true);
                                loginBtn.setText(getString(R.string.login));
                                tvErrorOne.setVisibility(View.VISIBLE);
                                tvErrorTwo.setVisibility(View.VISIBLE);
                                if (TextUtils.equals("10056", model.returnCode)) {
                                    final NameErrorDialog dialog = new NameErrorDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.setOnChooseClickListener(new NameErrorDialog.OnChooseClick() {
                                        @Override
                                        public void choose(int choose) {
                                            if (choose == 1) {
                                                loginMode = 3;
                                                changeView();
                                            } else if (choose == 2) {
                                                Intent intent = new Intent(LoginNewActivity.this, PasswordStepActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    dialog.create();
                                    dialog.show();
                                }
                            } else {
                                // When supportApp names "mcrm" or "mservice" instead, only a
                                // dialog asking the user to download that other app is shown, and
                                // the error labels are left unchanged.
                                if (model.supportApp.contains("mcrm")) {
                                    final MakeTureDialog dialog = new MakeTureDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    dialog.setTitleAndBt(LoginNewActivity.this.getResources().getString(R.string.download_app, " ZentaRio CRM "), LoginNewActivity.this.getResources().getString(R.string.zhidaole));
                                } else if (model.supportApp.contains("mservice")) {
                                    final MakeTureDialog dialog = new MakeTureDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    dialog.setTitleAndBt(LoginNewActivity.this.getResources().getString(R.string.download_app, " ZentaRio Service "), LoginNewActivity.this.getResources().getString(R.string.zhidaole));
                                } else {
                                    if (!TextUtils.isEmpty(model.returnInfo)) {
                                        tvErrorOne.setText(model.returnInfo);
                                        tvErrorTwo.setText(model.returnInfo);
                                    } else {
                                        tvErrorOne.setText(getString(R.string.wrong_name_password));
                                        tvErrorTwo.setText(getString(R.string.wrong_name_password));
                                    }
                                    loginBtn.setEnabled(true);
                                    loginBtn.setText(getString(R.string.login));
                                    tvErrorOne.setVisibility(View.VISIBLE);
                                    tvErrorTwo.setVisibility(View.VISIBLE);
                                    if (TextUtils.equals("10056", model.returnCode)) {
                                        final NameErrorDialog dialog = new NameErrorDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                        dialog.setOnChooseClickListener(new NameErrorDialog.OnChooseClick() {
                                            @Override
                                            public void choose(int choose) {
                                                if (choose == 1) {
                                                    loginMode = 3;
                                                    changeView();
                                                } else if (choose == 2) {
                                                    Intent intent = new Intent(LoginNewActivity.this, PasswordStepActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        dialog.create();
                                        dialog.show();
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<LoginRequestModel> call, Throwable t) {
                        // On a transport failure, the throwable's message is shown under both
                        // fields, or the default wrong-name-or-password text when it has none.
                        logcats = "登录测试：" + "登录失败返回"+t.getMessage() + "\n";

                        writeLoginLog(logcats);
                        dismissWainting();
                        loginBtn.setEnabled(true);
                        loginBtn.setText(getString(R.string.login));
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            tvErrorOne.setText(t.getMessage());
                            tvErrorTwo.setText(t.getMessage());
                        } else {
                            tvErrorOne.setText(getString(R.string.wrong_name_password));
                            tvErrorTwo.setText(getString(R.string.wrong_name_password));
                        }
                        tvErrorOne.setVisibility(View.VISIBLE);
                        tvErrorTwo.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * 验证账号密码登录
     */
    private void loginNamePassword(final String passsword) {

        // Public-cloud account login through the presenter, sending the trimmed name, the password
        // and the app version. On success it points all base URLs at the returned gateway, stores
        // the token and login name, and persists the app URL, global URL and token before checking
        // for an expired password.
        loginPresenter.loginWithNamePassWord(etName.getText().toString()
                        .trim(), passsword, Tools.getAppVersion(this),
                new LoginPresenter.loginError() {
                    @Override
                    public void loginError() {
                        dismissWainting();
                        loginBtn.setEnabled(true);
                    }
                }, new Callback<JsonObject<LoginInfo>>() {
                    @Override
                    public void onResponse(Call<JsonObject<LoginInfo>> call, Response<JsonObject<LoginInfo>> response) {
                        dismissWainting();
                        loginBtn.setEnabled(true);
                        loginBtn.setText(getString(R.string.login));
                        final JsonObject<LoginInfo> object = response.body();
                        if (object == null) {
                            return;
                        }
                        // isSuccess on the wrapper decides success. A success with null data does
                        // nothing further, leaving the button enabled and no error shown.
                        if (object.isSuccess()) {
                            RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                            tvErrorOne.setVisibility(View.GONE);
                            tvErrorTwo.setVisibility(View.GONE);
                            LoginInfo loginInfo = object.getData();
                            if (loginInfo != null) {
                                UrlTools.url = loginInfo.getGatewayURL() + "/";
                                UrlManager.DOMAIN_UR = loginInfo.getDomainURL();
                                UrlManager.APP_UR = loginInfo.getGatewayURL();
                                UrlTools.weixinUrl = loginInfo.getGatewayURL();
                                UrlManager.ASSTOKEN = loginInfo.getToken();
                                UrlManager.WEB_UR_LIFGHT = loginInfo.getLightningWebUrl();
                                if (loginInfo.getUserInfo() != null) {
                                    if (loginInfo.getUserInfo() != null) {
                                        UrlManager.Loginname = loginInfo.getUserInfo().loginName;
                                    }
                                }
                                //如果没有global地址,那么用默认的全局地址
                                if (!TextUtils.isEmpty(loginInfo.getGlobalGatewayAddress())) {
                                    UrlManager.APP_GLOBAL_URL = loginInfo.getGlobalGatewayAddress();
                                } else {
                                    // The fixed global address is used when the response has none.
                                    UrlManager.APP_GLOBAL_URL = "https://global.vendor.example";
                                }
                                UrlManager.saveAppUrl(UrlManager.APP_UR);
                                UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
                                UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
                                RunTimeManager.setAppBinding(loginInfo.getBinding());

                                // An expired password opens ResetPasswordActivity with request
                                // code 100 and type "userPassWord"; onActivityResult then repeats
                                // this login with the returned password.
                                if (loginInfo.getUserInfo().passwordExpire) {
                                    RunTimeManager.setAppLanguage(loginInfo.getUserInfo().lang);
                                    if ("en".equals(loginInfo.getUserInfo().lang)) {
                                        Resources resources = getResources();
                                        DisplayMetrics dm = resources.getDisplayMetrics();
                                        android.content.res.Configuration config = resources.getConfiguration();
                                        config.locale = Locale.ENGLISH;
                                        resources.updateConfiguration(config, dm);
                                    } else {
                                        Resources resources = getResources();
                                        DisplayMetrics dm = resources.getDisplayMetrics();
                                        android.content.res.Configuration config = resources
                                                .getConfiguration();
                                        config.locale = Locale.SIMPLIFIED_CHINESE;
                                        resources.updateConfiguration(config, dm);
                                    }
                                    Intent mIntent = new Intent(LoginNewActivity.this, ResetPasswordActivity.class);
                                    mIntent.putExtra("password", passsword);
                                    mIntent.putExtra("userName", etName.getText().toString().trim());
                                    mIntent.putExtra("type", "userPassWord");
                                    startActivityForResult(mIntent, 100);
                                } else {
                                    loginCallback(loginInfo.getUserInfo());
                                }
                            }
                        } else {
                            // Return code 10055 shows a toast, 10056 the name-error dialog, and
                            // 10058 a toast plus the labels.
                            if (object.getSupportApp().contains("msales")) {
                                if (TextUtils.equals("10055", object.getReturnCode())) {
                                    Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                } else if (TextUtils.equals("10056", object.getReturnCode())) {
                                    final NameErrorDialog dialog = new NameErrorDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.setOnChooseClickListener(new NameErrorDialog.OnChooseClick() {
                                        @Override
                                        public void choose(int choose) {
                                            if (choose == 1) {
                                                loginMode = 3;
                                                changeView();
                                            } else if (choose == 2) {
                                                Intent intent = new Intent(LoginNewActivity.this, PasswordStepActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    dialog.create();
                                    dialog.show();
                                } else if (TextUtils.equals("10058", object.getReturnCode())) {
                                    Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                    if (!TextUtils.isEmpty(response.body().getReturnInfo())) {
                                        tvErrorOne.setText(response.body().getReturnInfo());
                                        tvErrorTwo.setText(response.body().getReturnInfo());
                                    } else {
                                        tvErrorOne.setText(getString(R.string.wrong_name_password));
                                        tvErrorTwo.setText(getString(R.string.wrong_name_password));
                                    }
                                    tvErrorOne.setVisibility(View.VISIBLE);
                                    tvErrorTwo.setVisibility(View.VISIBLE);
                                } else {
                                    tvErrorOne.setText(getString(R.string.wrong_name_password));
                                    tvErrorTwo.setText(getString(R.string.wrong_name_password));
                                }
                                // This block runs for every return code, so the label text set
                                // just above is overwritten: returnInfo when it is non-empty,
                                // otherwise the default wrong-name-or-password text.
                                if (!TextUtils.isEmpty(response.body().getReturnInfo())) {
                                    tvErrorOne.setText(response.body().getReturnInfo());
                                    tvErrorTwo.setText(response.body().getReturnInfo());
                                } else {
                                    tvErrorOne.setText(getString(R.string.wrong_name_password));
                                    tvErrorTwo.setText(getString(R.string.wrong_name_password));
                                }
                                tvErrorOne.setVisibility(View.VISIBLE);
                                tvErrorTwo.setVisibility(View.VISIBLE);
                            } else {
                                // Other supportApp values follow the same pattern as in loginSyy:
                                // a download dialog for "mcrm" or "mservice", otherwise the same
                                // code handling as the "msales" branch.
                                if (object.getSupportApp().contains("mcrm")) {
                                    final MakeTureDialog dialog = new MakeTureDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    dialog.setTitleAndBt(LoginNewActivity.this.getResources().getString(R.string.download_app, " ZentaRio CRM "), LoginNewActivity.this.getResources().getString(R.string.zhidaole));
                                } else if (object.getSupportApp().contains("mservice")) {
                                    final MakeTureDialog dialog = new MakeTureDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    dialog.setTitleAndBt(LoginNewActivity.this.getResources().getString(R.string.download_app, " ZentaRio Service "), LoginNewActivity.this.getResources().getString(R.string.zhidaole));
                                } else {
                                    if (TextUtils.equals("10055", object.getReturnCode())) {
                                        Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                    } else if (TextUtils.equals("10056", object.getReturnCode())) {
                                        final NameErrorDialog dialog = new NameErrorDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                        dialog.setOnChooseClickListener(new NameErrorDialog.OnChooseClick() {
                                            @Override
                                            public void choose(int choose) {
                                                if (choose == 1) {
                                                    loginMode = 3;
                                                    changeView();
                                                } else if (choose == 2) {
                                                    Intent intent = new Intent(LoginNewActivity.this, PasswordStepActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        dialog.create();
                                        dialog.show();

                                    } else if (TextUtils.equals("10058", object.getReturnCode())) {
                                        Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                        if (!TextUtils.isEmpty(response.body().getReturnInfo())) {
                                            tvErrorOne.setText(response.body().getReturnInfo());
                                            tvErrorTwo.setText(response.body().getReturnInfo());
                                        } else {
                                            tvErrorOne.setText(getString(R.string.wrong_name_password));
                                            tvErrorTwo.setText(getString(R.string.wrong_name_password));
                                        }
                                        tvErrorOne.setVisibility(View.VISIBLE);
                                        tvErrorTwo.setVisibility(View.VISIBLE);
                                    } else {
                                        tvErrorOne.setText(getString(R.string.wrong_name_password));
                                        tvErrorTwo.setText(getString(R.string.wrong_name_password));
                                    }
                                    if (TextUtils.isEmpty(response.body().getReturnInfo())) {
                                        tvErrorOne.setText(getString(R.string.wrong_name_password));
                                        tvErrorTwo.setText(getString(R.string.wrong_name_password));

                                    } else {
                                        tvErrorOne.setText(response.body().getReturnInfo());
                                        tvErrorTwo.setText(response.body().getReturnInfo());
                                    }
                                    tvErrorOne.setVisibility(View.VISIBLE);
                                    tvErrorTwo.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {
                        // On a transport failure both labels are made visible with whatever text
                        // they already hold, since no new text is set here.
                        dismissWainting();
                        loginBtn.setEnabled(true);
                        loginBtn.setText(getString(R.string.login));
                        tvErrorOne.setVisibility(View.VISIBLE);
                        tvErrorTwo.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 手机号密码登录
     */
    private void loginPhonePassword(String password) {
        // Phone-password login with the trimmed phone number, the password and the app version. It
        // follows the account-login flow, but stores no login name, and an expired password opens
        // ResetPasswordActivity with request code 101, passing the phone number, the password and
        // type "phonePassWord".
        loginPresenter.loginPhonePassword(etPhone.getText().toString()
                        .trim(), password, Tools.getAppVersion(this),
                new LoginPresenter.loginError() {
                    @Override
                    public void loginError() {
                        dismissWainting();
                        loginBtn.setEnabled(true);
                    }
                }, new Callback<JsonObject<LoginInfo>>() {
                    @Override
                    public void onResponse(Call<JsonObject<LoginInfo>> call, Response<JsonObject<LoginInfo>> response) {
                        dismissWainting();
                        loginBtn.setEnabled(true);
                        loginBtn.setText(getString(R.string.login));
                        final JsonObject<LoginInfo> object = response.body();
                        long currentTime = SystemClock.elapsedRealtime();
                        // The login time is stored here before the null check and again on
                        // success, so a successful reply records two nearly equal timestamps.
                        RunTimeManager.getInstance().setLoginTime(currentTime);
                        if (object == null) {
                            return;
                        }
                        if (object.isSuccess()) {
                            RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                            tvErrorOne.setVisibility(View.GONE);
                            tvErrorTwo.setVisibility(View.GONE);
                            LoginInfo loginInfo = object.getData();
                            if (loginInfo != null) {
                                UrlTools.url = loginInfo.getGatewayURL() + "/";
                                UrlManager.DOMAIN_UR = loginInfo.getDomainURL();
                                UrlManager.APP_UR = loginInfo.getGatewayURL();
                                UrlTools.weixinUrl = loginInfo.getGatewayURL();
                                UrlManager.WEB_UR_LIFGHT = loginInfo.getLightningWebUrl();
                                //如果没有global地址,那么用默认的全局地址
                                if (!TextUtils.isEmpty(loginInfo.getGlobalGatewayAddress())) {
                                    UrlManager.APP_GLOBAL_URL = loginInfo.getGlobalGatewayAddress();
                                } else {
                                    UrlManager.APP_GLOBAL_URL = "https://global.vendor.example";
                                }
                                UrlManager.saveAppUrl(UrlManager.APP_UR);
                                UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
                                UrlManager.ASSTOKEN = loginInfo.getToken();
                                UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
                                RunTimeManager.setAppBinding(loginInfo.getBinding());
                                if (loginInfo.getUserInfo().passwordExpire) {
                                    RunTimeManager.setAppLanguage(loginInfo.getUserInfo().lang);
                                    if ("en".equals(loginInfo.getUserInfo().lang)) {
                                        Resources resources = getResources();
                                        DisplayMetrics dm = resources.getDisplayMetrics();
                                        android.content.res.Configuration config = resources.getConfiguration();
                                        config.locale = Locale.ENGLISH;
                                        resources.updateConfiguration(config, dm);
                                    } else {
                                        Resources resources = getResources();
                                        DisplayMetrics dm = resources.getDisplayMetrics();
                                        android.content.res.Configuration config = resources
                                                .getConfiguration();
                                        config.locale = Locale.SIMPLIFIED_CHINESE;
                                        resources.updateConfiguration(config, dm);
                                    }
                                    Intent mIntent = new Intent(LoginNewActivity.this, ResetPasswordActivity.class);
                                    mIntent.putExtra("mobile", etPhone.getText().toString().trim());
                                    mIntent.putExtra("password", password);
                                    mIntent.putExtra("type", "phonePassWord");
                                    // onActivityResult maps request code 101 back to
                                    // loginPhonePassword with the returned password.
                                    startActivityForResult(mIntent, 101);
                                } else {
                                    loginCallback(loginInfo.getUserInfo());
                                }
                            }
                        } else {
                            // Toasts for 10055 and 10058 and the dialog for 10056 are shown as in
                            // the account flow, after which the labels show returnInfo or the
                            // default wrong-phone-or-password text.
                            if (object.getSupportApp().contains("msales")) {
                                if (TextUtils.equals("10055", object.getReturnCode())) {
                                    Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                } else if (TextUtils.equals("10056", object.getReturnCode())) {
                                    final NameErrorDialog dialog = new NameErrorDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.setOnChooseClickListener(new NameErrorDialog.OnChooseClick() {
                                        @Override
                                        public void choose(int choose) {
                                            if (choose == 1) {
                                                loginMode = 3;
                                                changeView();
                                            } else if (choose == 2) {
                                                Intent intent = new Intent(LoginNewActivity.this, PasswordStepActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    dialog.create();
                                    dialog.show();
                                } else if (TextUtils.equals("10058", object.getReturnCode())) {
                                    Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                }
                                if (TextUtils.isEmpty(object.getReturnInfo())) {
                                    tvErrorOne.setText(getString(R.string.wrong_phone_password));
                                    tvErrorTwo.setText(getString(R.string.wrong_phone_password));

                                } else {
                                    tvErrorOne.setText(object.getReturnInfo());
                                    tvErrorTwo.setText(object.getReturnInfo());
                                }
                                tvErrorOne.setVisibility(View.VISIBLE);
                                tvErrorTwo.setVisibility(View.VISIBLE);
                            } else {
                                if (object.getSupportApp().contains("mcrm")) {
                                    final MakeTureDialog dialog = new MakeTureDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    dialog.setTitleAndBt(LoginNewActivity.this.getResources().getString(R.string.download_app, " ZentaRio CRM "), LoginNewActivity.this.getResources().getString(R.string.zhidaole));
                                } else if (object.getSupportApp().contains("mservice")) {
                                    final MakeTureDialog dialog = new MakeTureDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    dialog.setTitleAndBt(LoginNewActivity.this.getResources().getString(R.string.download_app, " ZentaRio Service "), LoginNewActivity.this.getResources().getString(R.string.zhidaole));
                                } else {
                                    if (TextUtils.equals("10055", object.getReturnCode())) {
                                        Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                    } else if (TextUtils.equals("10056", object.getReturnCode())) {
                                        final NameErrorDialog dialog = new NameErrorDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                        dialog.setOnChooseClickListener(new NameErrorDialog.OnChooseClick() {
                                            @Override
                                            public void choose(int choose) {
                                                if (choose == 1) {
                                                    loginMode = 3;
                                                    changeView();
                                                } else if (choose == 2) {
                                                    Intent intent = new Intent(LoginNewActivity.this, PasswordStepActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        dialog.create();
                                        dialog.show();

                                    } else if (TextUtils.equals("10058", object.getReturnCode())) {
                                        Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                    }
                                    if (TextUtils.isEmpty(object.getReturnInfo())) {
                                        tvErrorOne.setText(getString(R.string.wrong_phone_password));
                                        tvErrorTwo.setText(getString(R.string.wrong_phone_password));

                                    } else {
                                        tvErrorOne.setText(object.getReturnInfo());
                                        tvErrorTwo.setText(object.getReturnInfo());
                                    }
                                    tvErrorOne.setVisibility(View.VISIBLE);
                                    tvErrorTwo.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {
                        dismissWainting();
                        loginBtn.setEnabled(true);
                        loginBtn.setText(getString(R.string.login));
                        // A transport failure always shows the default wrong-phone-or-password
                        // text.
                        tvErrorOne.setText(getString(R.string.wrong_phone_password));
                        tvErrorTwo.setText(getString(R.string.wrong_phone_password));
                        tvErrorOne.setVisibility(View.VISIBLE);
                        tvErrorTwo.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 手机号验证码登录
     */
    private void loginPhoneCode() {

        // Code login sends the trimmed phone number and the code exactly as typed, without
        // trimming. The reply data is untyped and is converted to LoginInfo through
        // JsonUtil.fromJson, and success is judged by the flag "SUCCESS" rather than by isSuccess.
        loginPresenter.loginPhoneCode(etPhone.getText().toString()
                        .trim(), etCode.getText().toString(), Tools.getAppVersion(this),
                new LoginPresenter.loginError() {
                    @Override
                    public void loginError() {
                        dismissWainting();
                        loginBtn.setEnabled(true);
                    }
                }, new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        dismissWainting();
                        loginBtn.setEnabled(true);
                        loginBtn.setText(getString(R.string.login));
                        final JsonObject<Object> object = response.body();
                        if (object == null) {
                            return;
                        }
                        if (TextUtils.equals("SUCCESS", object.getFlag())) {
                            LoginInfo loginInfo = JsonUtil.fromJson(object.getData(), LoginInfo.class);
                            if (loginInfo != null) {
                                UrlTools.url = loginInfo.getGatewayURL() + "/";
                                UrlManager.DOMAIN_UR = loginInfo.getDomainURL();
                                UrlManager.APP_UR = loginInfo.getGatewayURL();
                                UrlTools.weixinUrl = loginInfo.getGatewayURL();
                                //如果没有global地址,那么用默认的全局地址
                                if (!TextUtils.isEmpty(loginInfo.getGlobalGatewayAddress())) {
                                    UrlManager.APP_GLOBAL_URL = loginInfo.getGlobalGatewayAddress();
                                } else {
                                    UrlManager.APP_GLOBAL_URL = "https://global.vendor.example";
                                }
                                UrlManager.saveAppUrl(UrlManager.APP_UR);
                                UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
                                UrlManager.ASSTOKEN = loginInfo.getToken();
                                UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
                                RunTimeManager.setAppBinding(loginInfo.getBinding());
                                if (loginInfo.getUserInfo().passwordExpire) {
                                    RunTimeManager.setAppLanguage(loginInfo.getUserInfo().lang);
                                    if ("en".equals(loginInfo.getUserInfo().lang)) {
                                        Resources resources = getResources();
                                        DisplayMetrics dm = resources.getDisplayMetrics();
                                        android.content.res.Configuration config = resources.getConfiguration();
                                        config.locale = Locale.ENGLISH;
                                        resources.updateConfiguration(config, dm);
                                    } else {
                                        Resources resources = getResources();
                                        DisplayMetrics dm = resources.getDisplayMetrics();
                                        android.content.res.Configuration config = resources
                                                .getConfiguration();
                                        config.locale = Locale.SIMPLIFIED_CHINESE;
                                        resources.updateConfiguration(config, dm);
                                    }
                                    // An expired password during code login also uses request code
                                    // 101, so the reset result comes back through
                                    // loginPhonePassword with the phone number and the new
                                    // password.
                                    Intent mIntent = new Intent(LoginNewActivity.this, ResetPasswordActivity.class);
                                    mIntent.putExtra("mobile", etPhone.getText().toString().trim());
                                    mIntent.putExtra("type", "phoneCode");
                                    startActivityForResult(mIntent, 101);
                                } else {
                                    // loginCallback runs before the refresh token and phone number
                                    // are stored, so its mode-3 history save sees the previous
                                    // "PHONE_LOGIN" value until the line below replaces it.
                                    loginCallback(loginInfo.getUserInfo());
                                    SpUtil.putString(mContext, "FRESH_TOKEN", loginInfo.getFreshToken());
                                    SpUtil.putString(mContext, "PHONE_LOGIN", etPhone.getText().toString());
                                }
                            }
                        } else {
                            // Failures use the wrong-mobile-code default text and handle 10055 and
                            // 10058 as toasts; no name-error dialog is shown for code login.
                            if (object.getSupportApp().contains("msales")) {
                                if (TextUtils.equals("10055", object.getReturnCode())) {
                                    Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                } else if (TextUtils.equals("10058", object.getReturnCode())) {
                                    Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                }
                                if (TextUtils.isEmpty(response.body().getReturnInfo())) {
                                    tvErrorOne.setText(getString(R.string.wrong_mobile_code));
                                    tvErrorTwo.setText(getString(R.string.wrong_mobile_code));

                                } else {
                                    tvErrorOne.setText(response.body().getReturnInfo());
                                    tvErrorTwo.setText(response.body().getReturnInfo());
                                }
                                tvErrorOne.setVisibility(View.VISIBLE);
                                tvErrorTwo.setVisibility(View.VISIBLE);
                            } else {
                                if (object.getSupportApp().contains("mcrm")) {
                                    final MakeTureDialog dialog = new MakeTureDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    dialog.setTitleAndBt(LoginNewActivity.this.getResources().getString(R.string.download_app, " ZentaRio CRM "), LoginNewActivity.this.getResources().getString(R.string.zhidaole));
                                } else if (object.getSupportApp().contains("mservice")) {
                                    final MakeTureDialog dialog = new MakeTureDialog(LoginNewActivity.this, R.style.DialogLoadingTheme);
                                    dialog.show();
                                    dialog.setTitleAndBt(LoginNewActivity.this.getResources().getString(R.string.download_app, " ZentaRio Service "), LoginNewActivity.this.getResources().getString(R.string.zhidaole));
                                } else {
                                    if (TextUtils.equals("10055", object.getReturnCode())) {
                                        Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                    } else if (TextUtils.equals("10058", object.getReturnCode())) {
                                        Toast.makeText(LoginNewActivity.this, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                                    }
                                    if (TextUtils.isEmpty(response.body().getReturnInfo())) {
                                        tvErrorOne.setText(getString(R.string.wrong_mobile_code));
                                        tvErrorTwo.setText(getString(R.string.wrong_mobile_code));

                                    } else {
                                        tvErrorOne.setText(response.body().getReturnInfo());
                                        tvErrorTwo.setText(response.body().getReturnInfo());
                                    }
                                    tvErrorOne.setVisibility(View.VISIBLE);
                                    tvErrorTwo.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        dismissWainting();
                        loginBtn.setEnabled(true);
                        loginBtn.setText(getString(R.string.login));
                        // A transport failure always shows the wrong-mobile-code text under both
                        // fields.
                        tvErrorOne.setText(getString(R.string.wrong_mobile_code));
                        tvErrorTwo.setText(getString(R.string.wrong_mobile_code));
                        tvErrorOne.setVisibility(View.VISIBLE);
                        tvErrorTwo.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 登陆 回调
     */
    private void loginCallback(UserModel userModel) {
        // History is written only when the shown entry already holds an encrypted password.
        // Account mode clears the refresh token and stored phone, then saves name, encrypted
        // password and group. Phone-password mode keeps the phone number and saves the server's
        // loginName with the encrypted phone password. Code mode saves an empty name and password,
        // which clickedShowHistory later filters out.
        String passwordEncrypt = LoginDBModel.encryptPassword(passWord);
        if (mLoginModel != null && StringUtils.isNotBlank(mLoginModel.getPasswordEncrypt())) {
            if (loginMode == 1) {
                SpUtil.putString(mContext, "FRESH_TOKEN", "");
                SpUtil.putString(mContext, "PHONE_LOGIN", "");
                loginPresenter.saveLoginToHistory(etName.getText().toString().trim(), passwordEncrypt, etGroupName.getText().toString().trim(), false, true, true);
            } else if (loginMode == 2) {
                SpUtil.putString(mContext, "FRESH_TOKEN", "");
                SpUtil.putString(mContext, "PHONE_LOGIN", etPhone.getText().toString());
                loginPresenter.saveLoginToHistory(userModel.loginName, LoginDBModel.encryptPassword(passWordPhone), etGroupName.getText().toString().trim(), false, true, true);
            } else if (loginMode == 3) {
                loginPresenter.saveLoginToHistory("", "", etGroupName.getText().toString().trim(), false, true, true);
            }
        }
        if (userModel != null) {
            // With a user model, every user field is copied into RunTimeManager, the user id
            // becomes the HTTP cache's unique id, the locale follows the user's language, and the
            // model is saved through UserManager.
            RunTimeManager.setAppLanguage(userModel.lang);
            RunTimeManager.setId(userModel.orgId);
            RunTimeManager.setUserId(userModel.userId);
            RunTimeManager.setCountryCode(userModel.countryCode);
            CacheHelper.Companion.uniqueId(userModel.userId);
            RunTimeManager.setmobilePhone(userModel.mobilePhone);
            RunTimeManager.setorgId(userModel.orgId);
            RunTimeManager.setBingMobile(userModel.isBindMobile);
            RunTimeManager.setProfileId(userModel.profileId);
            RunTimeManager.setJuese(userModel.roleName);
            RunTimeManager.setJiandang(userModel.profileName);
            RunTimeManager.setDepartment(userModel.department);
            RunTimeManager.setLoginname(userModel.loginName);
            RunTimeManager.setUserName(userModel.userName);
            RunTimeManager.setVersion(userModel.version);
            RunTimeManager.setTongshi(userModel.showColleague);
            RunTimeManager.setIsdisablum(userModel.isdisablum);
            RunTimeManager.setuserLicenceType(userModel.userLicenceType);
            RunTimeManager.setIsUsingGotpFlag(userModel.isUsingGotpFlag);
            RunTimeManager.setIsBoundMfa(userModel.isBoundMfa);

            if ("en".equals(userModel.lang)) {
                Resources resources = getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                android.content.res.Configuration config = resources.getConfiguration();
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
            } else {
                Resources resources = getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                android.content.res.Configuration config = resources
                        .getConfiguration();
                config.locale = Locale.SIMPLIFIED_CHINESE;
                resources.updateConfiguration(config, dm);
            }
            UserManager.getManager().saveUser(userModel);

        }
        // These three run even when the user model is null. The first two are asynchronous, and
        // requestIM's callback is what finally enters the main screen.
        getChatterSetup();
        requestIM();
        tongbuTongshiList();
    }

    @Override
    protected void onResume() {
        // Re-derives the public or private flags from SERVER on every resume, since the server
        // settings screen may have changed it. Base URLs are not rewritten here; that happens in
        // onActivityResult for request 1001 and in setStateLogin.
        super.onResume();
        //判断是否是公有云
        if (UrlManager.SERVER.contains(getString(R.string.gongyouyun)) || UrlManager.SERVER.contains(getString(R.string.gongyouyunGuoWai))) {
            //是公有云
            if (UrlManager.SERVER.contains(getString(R.string.gongyouyun))) {
                //国内公有云
                CApplication.isguoneigongyouyun = true;
            } else {
                CApplication.isguoneigongyouyun = false;
            }
            CApplication.isSiyouyun = false;
        } else {

            // 设置私有云的标志
            CApplication.isSiyouyun = true;
        }

        // Private and overseas public clouds hide the phone-login and forgot-password entries. The
        // back link is shown only while a phone mode is active.
        if (CApplication.isSiyouyun || UrlManager.SERVER.contains(getString(R.string.gongyouyunGuoWai))) {
            tvMobileLogin.setVisibility(View.GONE);
            tvForgetPassword.setVisibility(View.GONE);
            if (loginMode == 2 || loginMode == 3) {
                tvBack.setVisibility(View.VISIBLE);
            } else {
                tvBack.setVisibility(View.GONE);
            }

        } else {
            // On the domestic public cloud, account mode shows both entries but leaves the back
            // link's visibility unchanged.
            if (loginMode == 2 || loginMode == 3) {
                tvMobileLogin.setVisibility(View.GONE);
                tvForgetPassword.setVisibility(View.GONE);
                tvBack.setVisibility(View.VISIBLE);
            } else {
                tvMobileLogin.setVisibility(View.VISIBLE);
                tvForgetPassword.setVisibility(View.VISIBLE);
            }

        }
        // Resetting the static flag here means a setInt call from another screen lasts only until
        // this screen is shown again.
        smart = "enter";
        if ("en".equals(mEns)) {
            updataLange("en");
        } else {
            updataLange("zh");
        }

    }

    /**
     * 获取Chatter设置开关
     */
    public void getChatterSetup() {
        // Offline, the switch comes from the cached "qxyuntie" preference, defaulting to "true".
        // Online, it is requested with serviceName "getChatterSetup" and the server binding, and
        // the reply is cached as "false" only when it is exactly "false"; any other value is
        // cached as "true".
        if (!NetStateUtils.isNetworkConnected(this)) {
            qxyuntie = SharedPreferencesHelper.getString(mContext, "qxyuntie", "true");
        } else {


            Map<String, Object> map = new HashMap<>();
            map.put("serviceName", "getChatterSetup");
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            Call<JsonObject<Object>> saleCall = CCData.INSTANCE.getPartnerService().getFilter(map);
            saleCall.enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() != null && response.body().isSuccess()) {
                        try {

                            Gson gson = new Gson();
                            // The body is turned into a string and parsed again as Qxbeau. Any
                            // parsing exception is swallowed, and a failed request leaves qxyuntie
                            // and the cache unchanged.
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

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                }
            });
        }
    }

    /**
     * 更新系统语言环境
     */
    public void updataLange(String language) {
        // Builds the Locale from the language code alone, so "en" or "zh" with no region, and
        // applies it to this activity's resources through the deprecated updateConfiguration.
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * 设置登录后不自动进入主界面
     */

    public static void setInt() {
        // Static, so any screen can stop requestIM from entering the main screen after login;
        // onResume here restores "enter".
        smart = "NoEnter";
    }

    /**
     * 直接开启GPS
     */

    public static final void openGPS(Context context) {
        // Sends a broadcast to the system settings widget provider through an immutable
        // PendingIntent. A cancelled PendingIntent is only printed.
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(context, 0, GPSIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    //判断定位是否可用
    public boolean isLocationEnabled() {
        // From KitKat on, location counts as enabled when LOCATION_MODE is not off, and a missing
        // setting counts as disabled. On older versions any non-empty list of allowed providers
        // counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    public boolean isLocationEnabled1() {


        // Checks only the fine location permission; a coarse-only grant counts as not permitted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /***
     * gps是否打开
     * @return true表示开启
     */
    public static final boolean isOPen(final Context context) {
        // True when either the GPS provider or the network provider is enabled.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        // Example: GPS off with network location on still returns true, so getLoationShowView goes
        // on to its next check.
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 进入APP
     */
    private void enterAPP() {
        // Stores that the agreement has been accepted, using a synchronous commit before the
        // screen finishes, so the next launch starts with the tick set. It then clears the share
        // flag, opens the main screen and finishes this one.
        SharedPreferences preferences = mContext.getSharedPreferences("LOGINYINSI", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("YINSIZHENGCE", false);
        editor.commit();
        AppContext.isFenXiang = false;
        UIUtils.enterMainUI(mContext);
        finish();
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_login2;
    }

    @Override
    public void onSelectedLogin(LoginDBModel model, int pos) {
        dismissHistory();
        mLoginModel = model;
        fillLogin(pos);
    }

    @Override
    public void onClickDeleteLogin(LoginDBModel model, int pos) {
        // If the deleted entry is the one on screen, its name and password are cleared. After the
        // delete, the list is reloaded, entries with empty names are filtered out as in
        // clickedShowHistory, and the drop-down reopens while any entries remain.
        dismissHistory();
        if (etName != null && TextUtils.equals(model.userName, etName.getText().toString())) {
            clearEditText();
        }
        historyAdapter.notifyDataSetChanged();
        loginPresenter.delLogin(model.userName);
        List<LoginDBModel> allLogins = loginPresenter.getAllLogins();
        for (int i = allLogins.size(); i > 0; i--) {
            if (TextUtils.isEmpty(allLogins.get(i - 1).userName)) {

                allLogins.remove(allLogins.get(i - 1));
            }
        }
        if (allLogins.size() > 0) {
            showHistory(allLogins);
        }

    }


    @Override
    public void onClickDeleteLoginAll() {
        // Closes the drop-down and deletes every saved entry; the fields on screen are left as
        // they are.
        dismissHistory();
        loginPresenter.delLoginAll();
    }

    private void clearEditText() {
        // Clearing etName fires its watcher, which also unticks the account agreement.
        tvPassword.setText("");
        etName.setText("");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound only after super.onCreate returns, so anything the base class runs
        // during super.onCreate cannot use the @BindView fields yet.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected boolean hasEventLife() {
        // Returning true opts this screen into the base class's event handling; the LoginEvent
        // handler below has an empty body.
        return true;
    }


    //判断是否全为中文
    private boolean strIsEnglish(String str) {
        // True only when the whole string is one or more characters in the CJK range U+4E00 to
        // U+9FA5; an empty string returns false. Example: a two-character Chinese name returns
        // true, and "Li" returns false.
        if (str.matches("[\u4E00-\u9FA5]+")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 获取显示位置
     */
    public void getLoationShowView() {
        //判定gps是否打开
        if (isOPen(this)) {
            // All three gates must pass (a provider on, location mode on, fine permission granted)
            // before a location is read. If any gate fails, the site stays at the field defaults
            // and tvNum keeps its layout text.
            if (isLocationEnabled()) {
                if (isLocationEnabled1()) {
                    getLocation();
                }
            }
        }

    }

    public void setShowDialog() {
        // Shows a no-network alert whose single button only closes it.
        new AlertDialog(this).builder()
                .setTitle(getString(R.string.noconnectionnetwork))
                .setMsg(getString(R.string.wifichack))
                .setNegativeButton(getString(R.string.rightbtn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    public void getLocation() {
        // A location outside China selects the international site with "+1". Inside China, or with
        // no location, the domestic site with "+86" is chosen. The prefix is then shown in tvNum
        // and the choice is persisted.
        Location showLocation = LocationUtils.getInstance(this).showLocation();
        if (showLocation != null) {
            if (showLocation != null) {
                if (!GPSCountryLocation.shareInstance().isInChina(showLocation.getLatitude(), showLocation.getLongitude())) {
                    isGuoNei = false;
                    areaCode = "+1";
                    tvCountry.setText("International");
                } else {
                    isGuoNei = true;
                    areaCode = "+86";
                    tvCountry.setText("中国站");
                }
            } else {
                isGuoNei = true;
                areaCode = "+86";
                tvCountry.setText("中国站");
            }
        } else {
            isGuoNei = true;
            areaCode = "+86";
            tvCountry.setText("中国站");
        }

        tvNum.setText(areaCode);
        SharedPreferencesHelper.putBoolean(mContext, "isGuoNei", isGuoNei);
    }

    @Override
    protected void onDestroy() {
        // Removes the location listener and stops any running code countdown, so neither keeps
        // working after the screen is gone.
        super.onDestroy();
        LocationUtils.getInstance(this).removeLocationUpdatesListener();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

    public void onEventMainThread(EventList.LoginEvent loginEvent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 9) {
            enterAPP();
            return;
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            UrlTools.url = UrlManager.SERVER + "/";
            UrlManager.APP_UR = UrlManager.SERVER;
            UrlTools.weixinUrl = UrlManager.SERVER;
        } else if (requestCode == 100) {//重置密码返回
            if (data != null) {
                passWord = data.getStringExtra("passWord");
                loginNamePassword(passWord);
            }
        } else if (requestCode == 101) {
            if (data != null) {
                passWordPhone = data.getStringExtra("passWord");
                loginPhonePassword(passWordPhone);
            }
        } else if (requestCode == 104) {
            if (data != null) {
                passWord = data.getStringExtra("passWord");
                loginSyy(passWord);
            }
        }
    }

    /**
     * 获取IM账号信息接口
     */
    public void requestIM() {
        // Fetches the IM account after login and logs it in when the reply succeeds with data.
        // Success and failure both enter the main screen when smart is "enter", so entry does not
        // wait for the asynchronous IM login.
        Call<JsonObject<LoginIm>> loginIm = CCData.INSTANCE.getCCWSService().getImUser();
        loginIm.enqueue(new Callback<JsonObject<LoginIm>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginIm>> call, Response<JsonObject<LoginIm>> response) {
                JsonObject<LoginIm> object = response.body();
                if (object != null) {
                    if (object.getData() != null) {
                        if (object.isSuccess()) {
                            loginIM(object.getData().imUserId, object.getData().imUserPwd);
                        }
                    }
                }
                if (LoginNewActivity.smart.equals("enter")) {
                    enterAPP();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginIm>> call, Throwable t) {
                if (LoginNewActivity.smart.equals("enter")) {
                    enterAPP();
                }
            }
        });
    }

    /**
     * 登录环信账号
     */
    private void loginIM(final String hxUserName, final String password) {
        // Skips null or empty user names. If the IM client is already logged in as the same user,
        // it only loads groups and conversations. Otherwise it clears the stored current-user info
        // and logs in through EMClient.
        LogUtils.d("imchat", "登录帐号:" + hxUserName);
        if (hxUserName != null && !TextUtils.isEmpty(hxUserName)) {
            // 已登录同一账号时直接加载数据
            if (DemoHelper.getInstance().isLoggedIn()
                    && StringUtils.equals(DemoHelper.getInstance().getCurrentUsernName(), hxUserName)) {
                LogUtils.d("imchat", "已经登录了。。");
                loadIMData(hxUserName, password);
                return;
            }
            PreferenceManager.getInstance().removeCurrentUserInfo();
            EMClient.getInstance().login(hxUserName, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // On success, the global login flag is set, the user name recorded, the group
                    // and contact listeners registered, and the data loaded.
                    CApplication.EMLOGIN = true;
                    LogUtils.d("imchat", "登录成功。。");
                    DemoHelper.getInstance().setCurrentUserName(hxUserName);
                    DemoHelper.getInstance().registerGroupAndContactListener();
                    loadIMData(hxUserName, password);
                }

                @Override
                public void onError(int code, String message) {
                    // Only error code 204 clears the global flag; other errors leave it as it was.
                    if (code == 204) {
                        CApplication.EMLOGIN = false;
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    /**
     * 加载群组和会话, 开启离线推送
     */
    private void loadIMData(String userName, String password) {
        LogUtils.d("imchat", "开始loading。。");
        // Loads every group and conversation, then turns on offline push. A HyphenateException
        // from the push call is only printed.
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        try {
            EMClient.getInstance().pushManager().enableOfflinePush();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步同事列表
     */
    private void tongbuTongshiList() {
        // Starts the colleague contact sync after login.
        ContactsManager.getInstance().syncContactes();
    }


    @Override
    public void onClick(View v) {
        // A single switch serves every view registered in addListener; ids not listed fall through
        // with no action.
        switch (v.getId()) {
            case R.id.login_setting_url:
                startActivityForResult(new Intent(this, SettingUrlActivity.class), 1001);
                break;
            case R.id.tvForgetPassword:
                // Acts only while the link shows the forget-password text, which is compared
                // against the current language's string.
                if (TextUtils.equals(getString(R.string.forget_password), tvForgetPassword.getText().toString())) {
                    mIntent = new Intent(this, PasswordStepActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.tvGetCode:
                // An invalid number sets isRight false, shows the format error and a toast, and no
                // code is requested.
                if (!Utils.checkAreaCode(areaCode, etPhone.getText().toString())) {
                    isRight = false;
                    tvErrorOne.setVisibility(View.VISIBLE);
                    tvErrorOne.setText(getString(R.string.format_mobile_phone_incorrect));
                    showToast(getString(R.string.failed_send_code_try_again));
                    return;
                }
                sendCode();
                break;
            case R.id.imgEye:
                // Switching between visible and hidden password input types moves the cursor to
                // position 0, so it is set back to the end of the text; isHide tracks the current
                // state.
                if (isHide) {
                    imgEye.setImageResource(R.drawable.ic_eye_open);
                    // The selection call keeps the cursor at the end after the type change.
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvPassword.setSelection(tvPassword.getText().length());
                    isHide = false;
                } else {
                    imgEye.setImageResource(R.drawable.ic_eye_close);
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvPassword.setSelection(tvPassword.getText().length());
                    isHide = true;
                }
                break;
            case R.id.imgEyeMobile:
                if (isHideMobile) {
                    imgEyeMobile.setImageResource(R.drawable.ic_eye_open);
                    etPasswordMobile.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPasswordMobile.setSelection(etPasswordMobile.getText().length());
                    isHideMobile = false;
                } else {
                    imgEyeMobile.setImageResource(R.drawable.ic_eye_close);
                    etPasswordMobile.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPasswordMobile.setSelection(etPasswordMobile.getText().length());
                    isHideMobile = true;
                }
                break;
            case R.id.tvCountry:
            case R.id.imgCountry:
                // Toggles between the two sites by comparing the visible label: the domestic label
                // switches to "+1" and International, and any other label switches back to "+86"
                // and the domestic site.
                if (TextUtils.equals("中国站", tvCountry.getText().toString())) {
                    areaCode = "+1";
                    tvCountry.setText("International");
                    isGuoNei = false;
                } else {
                    areaCode = "+86";
                    tvCountry.setText("中国站");
                    isGuoNei = true;
                }

                tvNum.setText(areaCode);
                SharedPreferencesHelper.putBoolean(mContext, "isGuoNei", isGuoNei);
                break;
            case R.id.tvLoginCode:
                // The link shows the mode it leads to: the dynamic-code label switches to mode 3,
                // and the mobile-password label switches to mode 2.
                if (TextUtils.equals(getString(R.string.dynamic_verification_code_login), tvLoginCode.getText().toString())) {
                    loginMode = 3;
                    changeView();
                } else if (TextUtils.equals(getString(R.string.mobile_password_login), tvLoginCode.getText().toString())) {
                    loginMode = 2;
                    changeView();
                }
                break;
            case R.id.imgClearOne:
                etName.setText("");
                break;
            case R.id.imgClearOnePhone:
                etPhone.setText("");
                break;
            case R.id.imgCloseTwo:
                tvPassword.setText("");
                break;
            case R.id.imgCloseMobile:
                etPasswordMobile.setText("");
                break;
            case R.id.imgCloseTwoCode:
                etCode.setText("");
                break;
            case R.id.tvMobileLogin:
                // The phone entry always opens phone-password mode and hides the server settings
                // icon.
                loginMode = 2;
                settingUrl.setVisibility(View.INVISIBLE);
                changeView();
                break;
            case R.id.imgCheck:
                // Toggles the tick; isCheck is flipped after the icon is updated so the icon
                // matches its new value.
                if (isCheck) {
                    imgCheck.setImageResource(R.drawable.ic_circle_uncheck);
                } else {
                    imgCheck.setImageResource(R.drawable.ic_circle_checked);
                }
                isCheck = !isCheck;
                break;
            case R.id.imgCheck2:
                if (isCheck2) {
                    imgCheck2.setImageResource(R.drawable.ic_circle_uncheck);
                } else {
                    imgCheck2.setImageResource(R.drawable.ic_circle_checked);
                }
                isCheck2 = !isCheck2;
                break;
            case R.id.tvBack:
                // Back returns to account mode, which also clears the code and password fields and
                // resets mobileSave.
                loginMode = 1;
                changeView();
                break;
            case R.id.tvNum:
            case R.id.imgDown:
            case R.id.llCountry:
                // The picked prefix becomes areaCode straight away and the current number is
                // checked again against it, updating isRight and the format error.
                AreaCodeDialog areaCodeDialog = new AreaCodeDialog();
                areaCodeDialog.setSureClick(new AreaCodeDialog.OnSureClick() {
                    @Override
                    public void sureClick(String name) {
                        tvNum.setText(name);
                        areaCode = name;
                        if (Utils.checkAreaCode(areaCode, etPhone.getText().toString())) {
                            isRight = true;
                            tvErrorOne.setVisibility(View.GONE);
                        } else {
                            tvErrorOne.setVisibility(View.VISIBLE);
                            isRight = false;
                            tvErrorOne.setText(getString(R.string.format_mobile_phone_incorrect));
                        }
                    }
                });
                areaCodeDialog.show(getSupportFragmentManager());
                break;
        }
    }


    /**
     * Builds the code request body from the trimmed phone, the runtime language and the prefix
     * with "+" removed. Example: "+86" becomes "86". A JSONException gives an empty string.
     */
    private String getAddJsonData2() {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", etPhone.getText().toString().trim());
            object.put("lang", RunTimeManager.getInstance().getlanguage());
            object.put("countryCode", areaCode.replace("+", ""));
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * On a private cloud the base URLs are reset from SERVER first. The reply decides the next
     * step: success with a true result parses LoginCodeBean and either toasts its returnInfo when
     * its result is "false" or starts the 60-second countdown. Return code 10058 greys out the
     * code button until the phone number is edited; other failures toast returnInfo, and a
     * transport failure is ignored.
     */
    private void sendCode() {
        if (CApplication.isSiyouyun) {
            UrlTools.url = UrlManager.SERVER + "/";
            UrlManager.APP_UR = UrlManager.SERVER;
            UrlTools.weixinUrl = UrlManager.SERVER;
        }

        loginPresenter.sendMessageForLogin(getAddJsonData2(), new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                final JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                if (object.isSuccess()) {
                    if (object.getResult()) {
                        LoginCodeBean codeBean = JsonUtil.fromJson(object.getData(), LoginCodeBean.class);
                        if (TextUtils.equals("false", codeBean.getResult())) {
                            Toast.makeText(LoginNewActivity.this, codeBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        } else {
                            // 60 000 ms in total with a 1 000 ms tick, so the button counts 60
                            // steps.
                            mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                            mCountDownTimerUtils.start();
                        }

                    } else {
                        Toast.makeText(LoginNewActivity.this, object.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (TextUtils.equals("10058", object.getReturnCode())) {
                        tvGetCode.setClickable(false);
                        tvGetCode.setTextColor(getResources().getColor(R.color.gray));
                        if (object.getResult()) {
                            LoginCodeBean codeBean = JsonUtil.fromJson(object.getData(), LoginCodeBean.class);
                            if (TextUtils.equals("false", codeBean.getResult())) {
                                Toast.makeText(LoginNewActivity.this, codeBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(LoginNewActivity.this, object.getReturnInfo(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LoginNewActivity.this, object.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the rows and labels of the current mode and hides both error labels. Account mode
     * clears the code and both password fields, stops the countdown and calls onFinish directly,
     * so whatever it does at expiry also happens now. Phone-password mode clears the code and
     * account password, stops the countdown, and clears the phone number on first entry. Code mode
     * clears both passwords and keeps any running countdown.
     */
    private void changeView() {
        boolean isUserPrivate = CApplication.isSiyouyun;
        tvErrorOne.setVisibility(View.GONE);
        tvErrorTwo.setVisibility(View.GONE);
        if (loginMode == 1) {
            settingUrl.setVisibility(View.VISIBLE);
            llUsername.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);
            llPassword.setVisibility(View.VISIBLE);
            llPasswordMobile.setVisibility(View.GONE);
            llCode.setVisibility(View.GONE);
            tvName.setText(getString(R.string.account));
            tvPassName.setText(getString(R.string.login_password_text));
            tvMobileLogin.setVisibility(View.VISIBLE);
            tvForgetPassword.setVisibility(View.VISIBLE);
            etCode.setText("");
            tvPassword.setText("");
            etPasswordMobile.setText("");
            if (mCountDownTimerUtils != null) {
                mCountDownTimerUtils.cancel();
                mCountDownTimerUtils.onFinish();
            }
            mobileSave = false;
            imgCheck.setVisibility(View.VISIBLE);
            imgCheck2.setVisibility(View.GONE);
            tvBack.setVisibility(View.GONE);
            // In account mode the code-login link stays INVISIBLE rather than GONE, so it still
            // takes up its space in the layout.
            tvLoginCode.setVisibility(View.INVISIBLE);
        } else if (loginMode == 2) {
            tvBack.setVisibility(View.VISIBLE);
            settingUrl.setVisibility(View.GONE);
            llUsername.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.GONE);
            llPasswordMobile.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.GONE);
            tvName.setText(getString(R.string.mobile_number));
            tvPassName.setText(getString(R.string.login_password_text));
            tvMobileLogin.setVisibility(View.GONE);
            tvForgetPassword.setVisibility(View.VISIBLE);
            etCode.setText("");
            tvPassword.setText("");
            if (mCountDownTimerUtils != null) {
                mCountDownTimerUtils.cancel();
                mCountDownTimerUtils.onFinish();
            }
            // Example: mode 1 to mode 2 clears the phone number (mobileSave false); then mode 2 to
            // mode 3 keeps it, because mobileSave is now true.
            if (!mobileSave) {
                etPhone.setText("");
            }
            mobileSave = true;
            imgCheck.setVisibility(View.GONE);
            imgCheck2.setVisibility(View.VISIBLE);
            tvLoginCode.setVisibility(View.VISIBLE);
            tvLoginCode.setText(getString(R.string.dynamic_verification_code_login));
        } else {
            tvBack.setVisibility(View.VISIBLE);
            settingUrl.setVisibility(View.GONE);
            llUsername.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.GONE);
            llPasswordMobile.setVisibility(View.GONE);
            llCode.setVisibility(View.VISIBLE);
            tvName.setText(getString(R.string.mobile_number));
            tvPassName.setText(getString(R.string.yanzhengma));
            tvMobileLogin.setVisibility(View.GONE);
            tvForgetPassword.setVisibility(View.VISIBLE);
            tvPassword.setText("");
            etPasswordMobile.setText("");
            if (!mobileSave) {
                etPhone.setText("");
            }
            mobileSave = true;
            imgCheck.setVisibility(View.GONE);
            imgCheck2.setVisibility(View.VISIBLE);
            tvLoginCode.setVisibility(View.VISIBLE);
            tvLoginCode.setText(getString(R.string.mobile_password_login));
        }
    }

}
