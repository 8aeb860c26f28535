/*
 * Runs the app's main screen: a bottom tab bar backed by a list of fragments, a left sliding
 * module menu, a right notification menu, and the handler for events sent back by embedded
 * mini-programs (.wgt packages). onCreate starts many server requests in parallel, and their
 * callbacks write shared flags into CApplication and RunTimeManager. The settings response in
 * getShuiYin then calls setHttpBottom, so server-version flags are set before any tab fragment
 * type is chosen. setHttpBottom loads the tab list, falling back to a cached copy; setBottomTab
 * cuts it to four entries plus a More entry; initFragment and addFragment build one fragment per
 * tab, so fragments[i] belongs to bottomlistDate[i], and the last slot holds whatever was opened
 * from More or from a bus event. Badge counts from local databases, the IM SDK and server pending
 * counts are combined in updateUnreadLabel and written to the launcher icon.
 */
package com.fenvanix.mobile.view.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.amap.api.location.AMapLocation;
import com.zentario.module_http.cache.CacheHelper;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.PushHelper;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.Guideevent;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.bus.NewslcClick;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.model.MenuTabModel;
import com.fenvanix.cloudframe.model.UserModel;
import com.fenvanix.cloudframe.net.model.LoginRequestModel;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.AppManager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MainBottomTabAdapter;
import com.fenvanix.mobile.adapter.MyMenuAdapter;
import com.fenvanix.mobile.bean.GenerationFlagBean;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.bean.ScanBean;
import com.fenvanix.mobile.bean.ShuiYinBean;
import com.fenvanix.mobile.db.ApprovalDB;
import com.fenvanix.mobile.db.ChatMessageDB;
import com.fenvanix.mobile.db.DraftBoxDB;
import com.fenvanix.mobile.db.EventDB;
import com.fenvanix.mobile.db.MessageDB;
import com.fenvanix.mobile.db.NearClickDB;
import com.fenvanix.mobile.db.TaskDB;
import com.fenvanix.mobile.dialog.AllImgLoadingDialog;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.entity.JurisdictionEntity;
import com.fenvanix.mobile.entity.LoginDBModel;
import com.fenvanix.mobile.entity.NearClickEntity;
import com.fenvanix.mobile.entity.WgtFileBean;
import com.fenvanix.mobile.entity.beau.BottomTabEntity;
import com.fenvanix.mobile.entity.home.AppMainPageEntity;
import com.fenvanix.mobile.entity.login.LoginInfo;
import com.fenvanix.mobile.entity.setting.OfflineSettingEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.DemoHelper;
import com.fenvanix.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.fenvanix.mobile.im_huanxin.model.EaseZhidingManager;
import com.fenvanix.mobile.im_huanxin.ui.ConversationListFragment;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.ZentaRioPushManager;
import com.fenvanix.mobile.manager.ConfigManager;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.MenuManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.BeauTongzhi;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.presenter.PushPresenter;
import com.fenvanix.mobile.presenter.UserPresenter;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.service.DingWeiService;
import com.fenvanix.mobile.uni.UniCallBackInterface;
import com.fenvanix.mobile.uni.UniMPInterfaceImpl;
import com.fenvanix.mobile.uni.UniModule;
import com.fenvanix.mobile.uni.bean.UniExtraData;
import com.fenvanix.mobile.uni.bean.UniMPOpenConfigurationExt;
import com.fenvanix.mobile.uni.bean.UniMpCallBack;
import com.fenvanix.mobile.uni.http.UniWgtRepository;
import com.fenvanix.mobile.util.AESUtils;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.AppShortCutUtil;
import com.fenvanix.mobile.util.CacheViewUtil;
import com.fenvanix.mobile.util.DialogUtils;
import com.fenvanix.mobile.util.FileUtil;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.UserUtils;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.offlinecache.CacheSettingUtil;
import com.fenvanix.mobile.util.okbus.OkBus;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.ApprovalFragment;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.BindPhoneActivity;
import com.fenvanix.mobile.view.activity.BusinesscardScanningActivity;
import com.fenvanix.mobile.view.activity.CallLogActivity;
import com.fenvanix.mobile.view.activity.EventListActivity;
import com.fenvanix.mobile.view.activity.MapaGoogleActivity;
import com.fenvanix.mobile.view.activity.MapsActivity2;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.TaskListActivity;
import com.fenvanix.mobile.view.activity.YiBiaoBanListActivity;
import com.fenvanix.mobile.view.attendance.AttendanceMainFragment;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.dynamic.dynamic.DynamicMainFragment;
import com.fenvanix.mobile.view.fragment.BaobiaoDetailActivity;
import com.fenvanix.mobile.view.fragment.BeauListFragmentType;
import com.fenvanix.mobile.view.fragment.CustomerHighSeasPoolFragment;
import com.fenvanix.mobile.view.fragment.FileListFragment;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.fragment.TaskListFragmentType;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.fenvanix.mobile.view.main.fragment.DashboardFragment;
import com.fenvanix.mobile.view.main.fragment.FunnelsFragment;
import com.fenvanix.mobile.view.main.fragment.HomeFragment;
import com.fenvanix.mobile.view.main.fragment.MainUIFragment;
import com.fenvanix.mobile.view.main.fragment.ManagerFragment;
import com.fenvanix.mobile.view.main.fragment.MineFragment;
import com.fenvanix.mobile.view.main.fragment.NewCoworkerListFragment;
import com.fenvanix.mobile.view.main.fragment.SalesmanFragment;
import com.fenvanix.mobile.view.main.fragment.TransitionFragment;
import com.fenvanix.mobile.view.main.fragment.WorkFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.main.newmainui.MoreAppHuoBanActivity;
import com.fenvanix.mobile.view.main.newmainui.PageSettingActivity;
import com.fenvanix.mobile.view.nearby.NearByGoogleMapActivity;
import com.fenvanix.mobile.view.nearby.NearByMapActivity;
import com.fenvanix.mobile.view.schedule.ScheduleMainActivity;
import com.fenvanix.mobile.view.schedule.ScheduleMainFragment;
import com.fenvanix.mobile.view.schedule.ScheduleMainServiceFragment;
import com.fenvanix.mobile.view.web.NewWebView;
import com.fenvanix.mobile.view.web.NoBarWebViewFragment;
import com.fenvanix.mobile.view.web.YYWebView;
import com.fenvanix.mobile.weight.DialogUtilsZhuXiao;
import com.fenvanix.mobile.weight.MyExpandableListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.exception.DbException;
import com.permissionx.guolindev.PermissionX;

import de.halfbit.pinnedsection.PinnedSectionListView;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements several listener interfaces so that it handles child clicks in the module list,
 * pull-to-refresh of the left menu, clicks on menu and guide views, profile changes and incoming
 * IM messages; the IM listener is added in onResume and removed in onDestroy.
 */
public class MainUIActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, IEventLife, View.OnClickListener, PtrHandler, OnProfileChangedListener, EMMessageListener {


    /**
     * Static, so it outlives this activity instance; set in onActivityResult to the round version
     * of the last cropped avatar.
     */
    public static Bitmap imgphoto;
    /**
     * Device token that pushFCMNotification uses as the message target.
     */
    public static String tokenx;
    /**
     * False while this activity is resumed and true after onPause; it is static so that other
     * classes can read it.
     */
    public static boolean isRightRefresh;
    /**
     * Module group whose state is "1" in the last fillMenu call, or the first group when none has
     * that state; read through getCCMenuItems.
     */
    private static MenuModel ccMenu;
    public static MainUIActivity instance;
    /**
     * Set in onCreate and cleared in onDestroy; addFragment hands it to the conversation list
     * fragment.
     */
    public static MainUIActivity instances;
    /**
     * Shared launch settings for mini-programs. openotherwgt rewrites wgtPath, path and extraData
     * on every call, and the confirmUpdate event reuses path and extraData when it reopens a
     * package.
     */
    public static UniMPOpenConfigurationExt openConfigurationExt = new UniMPOpenConfigurationExt();
    /**
     * obj_id of the last entry opened into the More slot; tabSelectForAdd reuses the existing
     * fragment only when the next request carries the same id.
     */
    private String lastObjId;

    private String mEns = RunTimeManager.getInstance().getlanguage();

    private PinnedSectionListView pinnedlistview;
    private TextView qiandaotext;
    private TextView tvUserName;
    private TextView tvUserNamenet;
    private TextView tvCompanyName;
    private TextView tvCompanyNamenet;
    private ImageView photoimag;
    private TextView phototext;
    private ImageView locationImg;
    private WebView webview;

    /**
     * Pull-to-refresh container around the left menu list; initRefresh makes this activity its
     * handler.
     */
    public PtrClassicFrameLayout loadmore;

    private LinearLayout qiandaolla;

    private LinearLayout callLog;

    private TextView xiaoxi_Text, contaxt_text, zhuye_text, me_Text, footer_cooperation_text;

    private ImageView xiaoxi_image, contaxt_image, index_image, me_image, footer_cooperation_icon;

    private LinearLayout xiaoxi, contaxt, zhuye, me, footer_cooperation_container;

    /**
     * Footer of the main page; the settings entry hides it and the home entry and onChildClick
     * show it again.
     */
    public LinearLayout menu_foot;

    public Bitmap photo;


    /**
     * Tab fragments in tab order: entry i shows bottom tab i, and the index of the More entry
     * holds the fragment opened from More or from an event, if any.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private int currentTab = -1;
    private int currentTabIndex;


    SharedPreferences pref;

    /**
     * Sliding menu with a left module menu and a right message menu; it is created in initMenu, so
     * the bus handlers return early while it is still null.
     */
    private SlidingMenu menu;
    private View view;

    private ImageView menuUserLogo;
    private ImageView menuUserLogonet;

    ToastUtil toast;

    private LinearLayout aboutPersion;
    private LinearLayout aboutPersionnet;


    private String userId;//用户id


    private LinearLayout renwu, shijian, shichang, mean_dai, fujin, sm_sousuo_kuang, menuri;

    MyExpandableListView module_list;
    private MyMenuAdapter adapter;

    /**
     * With mChildPosition, gives the row of module_list that is unchecked when the user leaves a
     * module; set to -1 after each navigation.
     */
    private int mGroupPosition = -101;
    private int mChildPosition = -102;

    private int sign = -1;// 用来记录用户点的是那个expandablelistview的父目录 初始值为-1（表示刚进入没有用户点任何一个）

    private UserPresenter userPresenter = new UserPresenter();

    /**
     * Guide overlays shown above the main content; each click in onClick hides one step and either
     * shows the next step or stores a preference so that the guide is not shown again.
     */
    private RelativeLayout mainui_guide_1;
    private RelativeLayout yibiaoban_yindao;
    private RelativeLayout guide_list1;
    private RelativeLayout guide_list2;
    private RelativeLayout ccchat_guide;
    private RelativeLayout guide_create_87;
    private RelativeLayout rl_guide_module_refresh;
    private RelativeLayout rl_guide_config_homepage;

    /**
     * Container for the guide overlays; hidden at start and made visible by Guideevent handling.
     */
    private FrameLayout guide_defaultfragment;

    /**
     * 权限
     */
    private int jurisdiction = 1;//1    可读可写，2查看和编辑，3不可见
    /**
     * Read from the launching intent's "froms" and "activity.from" extras, -1 when absent;
     * mActivityFrom 2 loads the binding web page in onCreate, and setInt returns mFrom.
     */
    private int mFrom, mActivityFrom;

    /**
     * 通讯列表
     */
    private String tongshiShow = RunTimeManager.getInstance().getTongshi();


    /**
     * Recently clicked records, loaded by initMessageNum in the reverse of their stored order.
     */
    private List<NearClickEntity> nearclick = new ArrayList<>();


    /**
     * 首页的类型
     */

    private int homeType = 1; //1是首页  6是总经理  7是业务员    默认是1

    /**
     * Index of the bottom tab that matches getMoreData, set by addMoreTo; any negative value means
     * no match, and initFragment sets it back to a negative value after using it.
     */
    private int haveMore = -12;

    /**
     * Visible bottom tab entries: at most four server buttons followed by a locally made More
     * entry, which is always last.
     */
    private List<MainMoreEntity.DataBean.TopListBean> bottomlistDate = new ArrayList<>();
    /**
     * 通过设置刷新是否重新刷新
     */
    private boolean isMainFragmentRefresh = false;
    /**
     * True when the current tab list contains the home tab; addFragment replaces the home fragment
     * in place only then.
     */
    private boolean isHaveHome = false;
    /**
     * 首页是否在底部第一个
     */
    private boolean homeis0 = true;

    //离线访问
    private ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> mOfflineObjList;
    private CacheSettingUtil cacheSettingUtil;
    private String cacheObjListData = "cacheObjListData";
    private String tag = "cacheSetting";
    /**
     * isBinding turns true once the session binding is known to be valid, from a normal tab
     * response or after a re-login, and setHttpBottom then sends its follow-up requests;
     * bindingtag counts the re-login attempts.
     */
    boolean isBinding = false;
    int bindingtag = 0;

    /**
     * lingNumber is the notification count, capped at 20, and allNumbers the IM unread count plus
     * pending approvals and calendar items; their sum goes to the launcher badge.
     */
    private int lingNumber;
    private int allNumbers;


    /**
     * Receives the local broadcasts registered in initPage. Actions about counts recompute the
     * totals from the local databases; the others update the avatar, open a file received in chat
     * or return to the first tab.
     */
    class MyMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, including the one thrown for a broadcast without an action, goes to
            // Tools.handle instead of leaving onReceive.
            try {

                String action = intent.getAction();

                if (action.equals("MESSAGE_SYSTEM") || action.equals("message_chat")|| action.equals("MESSAGE_DAISHENPI") || action.equals("MESSAGE_DAIBANRENWU") || action.equals("message_richeng_event")
                        || action.equals("task_num") || action.equals("event_num") || action.equals("caogao_num") || action.equals("daishenpi_num")
                        || action.equals("chat_num")  || action.equals("MESSAGE_SYSTEM_NUM")) {
                    try {

                        // Recomputes the totals from the per-user databases; a database error only
                        // prints a stack trace and leaves the old totals.
                        setMessageNum();

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("SHEBEI_ZHUCE")) {
                } else if (action.equals("update_user_icon")) {
                    menuUserLogo.setImageBitmap(AppContext.topicon);
                    menuUserLogonet.setImageBitmap(AppContext.topicon);
                } else if (action.equals("open_file")) {//打开聊天发来的文件
                    // Opens the file whose path was stored in AppContext.filePath by the sender of
                    // the broadcast.
                    FileUtil.openFile(context, new File(AppContext.filePath));
                } else if (action.equals("getweixinlogin")) {

                } else if (action.equals("web_to_menu")) {
                    // Returns to the first tab and resets the module menu selection, as choosing
                    // home from the menu does, but without opening or closing the menu.
                    tabSelect(0);

                    menu_foot.setVisibility(View.VISIBLE);
                    menuHome.setSelected(true);
                    menuSetting.setSelected(false);
                    module_list.setItemChecked(mGroupPosition + mChildPosition + 1, false);

                    mGroupPosition = -1;
                }
            } catch (Exception e) {
                Tools.handle(e);
            }
        }
    }

    private void testTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date backDate = new Date();
        String backTime = dateFormat.format(backDate);
        try {
            Date date = dateFormat.parse(backTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Registered with LocalBroadcastManager in initPage and unregistered in onDestroy.
     */
    private MyMessageReceiver receiver;
    private LinearLayout menuHome, menuSetting;
    /**
     * Set by addFragment for web-based tabs: indexUrl is the module page and urlString the content
     * page given to the web fragment.
     */
    private String indexUrl;
    private String urlString;

    private int moreNumber;
    public String viewId;

    /**
     * Per-user preference flags; when one is true, pending approvals or calendar items are left
     * out of the unread total in updateUnreadLabel.
     */
    boolean shenpiTixing, riliTixing;
    /**
     * Latest pending approval and calendar counts from requestApprovalPendingNum or
     * GoupdateUnreadLabel.
     */
    private int daishenpiNO, riliNO;
    private BackTrueDialog callDialog;
    /**
     * Total of all local unread counts, draft boxes included, from the last setMessageNum call.
     */
    private long num;
    /**
     * Request codes for the avatar flow; the crop result comes back with request code 3 from
     * startPhotoZoom.
     */
    private final int REQUEST_CODE_CAMERA = 300;
    private final int REQUEST_CODE_PHOTO = 301;
    private String picPath;

    /**
     * Full-screen loading dialog shown in onCreate and dismissed at the end of setBottomTab, so it
     * stays up until the tab bar is built, or for good if no tab list arrives and none is cached.
     */
    private AllImgLoadingDialog dialog;
    /**
     * im
     */
    private ConversationListFragment conversationListFragment;
    private AlertDialog.Builder conflictBuilder;
    /**
     * Set once the conflict dialog has been shown, so later resumes do not show it again for the
     * same intent extras.
     */
    private boolean isExceptionDialogShow;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Entry to open, set just before initFragment runs and cleared right after; initFragment and
     * addMoreTo read it as a hidden argument, and null means build the normal tab set.
     */
    private MainMoreEntity.DataBean.TopListBean getMoreData;
    private RecyclerView bottom_tab;

    List<String> filenamelist = new ArrayList<>();
    /**
     * Last BeauListFragmentType that addFragment created; tabSelect compares fragment tags with
     * it.
     */
    private BeauListFragmentType fragmentType;
    /**
     * Text flag read from preferences; the value "false" makes setBottomTab drop the tab whose id
     * ends in 002.
     */
    public static String qxyuntie;

    /**
     * Starts the screen: views and menus are set up, data requests are sent in parallel, and the
     * tab bar is built later when the settings response arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Sent early because its answer, CApplication.IMSELECT, decides later whether unread
        // counts appear on the tab bar.
        requestIMpermission();
        pref = mContext.getSharedPreferences("MainUiActivity", MODE_PRIVATE);
        instances = this;
        instance = this;
        RunTimeManager.getInstance().getServerBinding();


        // Offline, the last saved home type is used, because getAppMainPage cannot reach the
        // server.
        if (!NetStateUtils.isNetworkConnected(mContext)) {
            homeType = SharedPreferencesHelper.getInt(mContext, "homeType", 1);
        }

        guide_defaultfragment = (FrameLayout) findViewById(R.id.guide_defaultfragment);
        mainui_guide_1 = (RelativeLayout) findViewById(R.id.mainui_guide_1);
        yibiaoban_yindao = (RelativeLayout) findViewById(R.id.yibiaoban_yindao);
        guide_list1 = (RelativeLayout) findViewById(R.id.guide_list1);
        guide_list2 = (RelativeLayout) findViewById(R.id.guide_list2);
        ccchat_guide = (RelativeLayout) findViewById(R.id.ccchat_guide);
        guide_create_87 = (RelativeLayout) findViewById(R.id.guide_create_87);
        yibiaoban_yindao.setOnClickListener(this);
        ccchat_guide.setOnClickListener(this);
        guide_create_87.setOnClickListener(this);

        // Overlays start hidden; the Guideevent handler shows them when a fragment asks for its
        // guide.
        guide_defaultfragment.setVisibility(View.GONE);
        mainui_guide_1.setVisibility(View.GONE);
        rl_guide_module_refresh = (RelativeLayout) findViewById(R.id.rl_guide_module_refresh);
        rl_guide_config_homepage = (RelativeLayout) findViewById(R.id.rl_guide_config_homepage);
        rl_guide_module_refresh.setOnClickListener(this);
        rl_guide_config_homepage.setOnClickListener(this);
        bottom_tab = findViewById(R.id.bottom_tab);
        // Stays up until setBottomTab dismisses it.
        dialog = new AllImgLoadingDialog(MainUIActivity.this, R.style.Dialog_Fullscreen);
        dialog.show();
        testTime();

        toast = new ToastUtil(getApplicationContext());
        // These requests run in parallel; their callbacks only write flags or counts, except
        // getShuiYin, whose callback always ends in setHttpBottom and so builds the bottom tabs.
        initMessage();
        register();
        initMessageNum();
        getShuiYin();

        getGenerationFlag();
        cacheSettingUtil = new CacheSettingUtil(this, cacheObjListData);
        mOfflineObjList = new ArrayList<>();
        // Extras from the launching intent; -1 marks a missing value.
        mActivityFrom = getIntent().getIntExtra("activity.from", -1);
        mFrom = getIntent().getIntExtra("froms", -1);
        try {
            initCoverManager();
        } catch (Exception e) {
        }

        try {
            // initMenu sets listeners on guide_list1 and guide_list2, so the lookups above must
            // run first.
            initMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            setMessageNum();
            configManager = ConfigManager.getInstance();
            // Push delivery follows the configuration: resumed when push is allowed, stopped
            // otherwise.
            if (configManager.isAllowPush()) {
                ZentaRioPushManager.getInstance().resumePushWork();
            } else {
                ZentaRioPushManager.getInstance().stopPushWork();
            }
        } catch (Exception e) {
            Tools.handle(e);
        }
        try {
            // initPage finds the footer views and registers MyMessageReceiver; a failure only
            // prints a stack trace, so the rest of onCreate still runs.
            initPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a launch with activity.from equal to 2 loads the binding page in the hidden web
        // view.
        if (mActivityFrom == 2) {
            loginWebView();
        }
        registerBroadcastReceiver();
        EaseZhidingManager.getInstance().getZhiding();
        tongbuTongshiList();
        UserManager.getManager().saveFrist(false);
        // regist binds push and starts the location service; initPushAndLocat reads configManager,
        // which is assigned in the try block above.
        regist();
        getWgtFile();
        initUpdate();
        initRefresh();

        setHttpMoreList();
        // View data is stored only while online, so an offline start keeps the views saved before.
        if (NetStateUtils.isNetworkConnected(mContext)) {
            new CacheViewUtil(this).saveViewData(this);
        }
        // Fetches the display names for tasks and events and whether the user may add tasks and
        // events; the answers go into CApplication fields.
        requestRwAndSjName();
        getTaskOrEventPermission("Task");
        getTaskOrEventPermission("Event");
        //文件上传权限
        getQueryLimit("attachment");
        //手机拍照权限
        getQueryLimit("onemobilepicture");
    }

    /**
     * Fetches an upload limit of the given type and stores the raw value under a preference key
     * for that type; only "attachment" and "onemobilepicture" are stored, so any other type is
     * requested and then dropped.
     */
    public void getQueryLimit(String type) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        CCData.INSTANCE.getUpLoadFileService().queryLimit(RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(paramsMap))).enqueue(new Callback<JsonObject<String>>() {
            @Override
            public void onResponse(Call<JsonObject<String>> call, Response<JsonObject<String>> response) {
                // An empty or unsuccessful response leaves the stored value unchanged.
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                String value = response.body().getData();
               // Values shorter than three characters are ignored; for example "" or "{}" keep the
               // value stored before.
               if(value==null||value.length()<3){
                   return;
               }
                if (type.equals("attachment")) {
                    SharedPreferencesHelper.putString(MainUIActivity.this, "queryLimit", value);
                }
                if(type.equals("onemobilepicture")){
                    SharedPreferencesHelper.putString(MainUIActivity.this, "onemobilepicture", value);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Starts the mini-program runtime, loads package info, and registers the callback through
     * which running mini-programs talk back to native screens. Each event first closes or hides
     * the mini-program and then acts on the native side.
     */
    private void getWgtFile() {
        UniModule.initialize(getApplication());
        UniMPInterfaceImpl uniMPInterface = new UniMPInterfaceImpl();
        uniMPInterface.initUniMPSdk(MainUIActivity.this);
        uniMPInterface.getWgtInfo(this,new UniCallBackInterface() {
            @Override
            public void LoginFail() {

            }
        });
        uniMPInterface.uniMPCallBack(new UniMpCallBack() {
            @Override
            public void closeButtonClicked(String appId) {
                // The close button of a mini-program closes the instance with that appId.
                Log.d("uniMPInterface", "main+closeButtonClicked");
                uniMPInterface.closedUni(appId);
            }

            @Override
            public void buttonClickCallBack(String appId, String buttonData) {
                Log.d("uniMPInterface", "main+buttonClickCallBack");
            }

            // In most branches eventData is parsed as a JSON object string; a separate
            // UniMPInterfaceImpl is used to close or hide the sender.
            @Override
            public void eventCallBack(String appId, String eventName, Object eventData, UniJSCallback publishCallback) {
                Log.d("uniMPInterface", "main+eventCallBack" + eventName + eventData);
                UniMPInterfaceImpl uniMPInterface = new UniMPInterfaceImpl();
                // Closes the mini-program and any open detail page, then posts CLOSE_REF on the
                // OkBus.
                if ("jumpHomepageWorkOrder".equals(eventName)) {
                    uniMPInterface.closedUni(appId);
                    if (BeauInfoActivity.inatance != null) {
                        BeauInfoActivity.inatance.finish();
                    }
                    OkBus.getInstance().onEvent(CApplication.BUS.CLOSE_REF);
                } else if ("openNewCreate".equals(eventName)) {
                    uniMPInterface.closedUni(appId);
                    try {
                        JSONObject jsonObject = new JSONObject(eventData.toString());
                        String prefix = jsonObject.optString("openid");
                        String recordTypeID = jsonObject.optString("RecordTypeID");
                        if(!TextUtils.isEmpty(prefix)){
                            Intent intent = new Intent(MainUIActivity.this, MasterSalveActivity.class);
                            intent.putExtra("prefix", prefix);
                            intent.putExtra("RecordTypeID", recordTypeID);
                            MainUIActivity.this.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else if ("openEditPage".equals(eventName)) {
                    uniMPInterface.closedUni(appId);
                    try {
                        JSONObject jsonObject = new JSONObject(eventData.toString());
                        String recordid = jsonObject.optString("recordid");
                        if(!TextUtils.isEmpty(recordid)){
                        Intent it = new Intent(MainUIActivity.this, MasterSalveActivity.class);
                        it.putExtra("recordID", recordid);
                        MainUIActivity.this.startActivity(it);
                    }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else if ("closeAndRefList".equals(eventName)) { //关闭当前页面，并刷新列表
                    // Also finishes the open detail page before posting the list refresh.
                    uniMPInterface.closedUni(appId);
                    if (BeauInfoActivity.inatance != null) {
                        BeauInfoActivity.inatance.finish();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(eventData.toString());
                        String refreshModuleShuju = jsonObject.optString("prefix");
                        String refreshModule = TextUtils.isEmpty(refreshModuleShuju) ? null : refreshModuleShuju;  //刷新当前页面用 null，刷新其他用 prefix
                        OkBus.getInstance().onEvent(CApplication.BUS.REFRESH_LIST, refreshModule);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                } else if ("closeUniMP".equals(eventName)) {   //  是否通知刷新当前页面
                    // REFRESH_BEAU is posted only when "refresh" is true; a missing key counts as
                    // false.
                    uniMPInterface.closedUni(appId);
                    try {
                        JSONObject jsonObject = new JSONObject(eventData.toString());
                        boolean refresh = jsonObject.optBoolean("refresh");// true为刷新
                        if (refresh) {
                            OkBus.getInstance().onEvent(CApplication.BUS.REFRESH_BEAU);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }else if("saveMenu".equals(eventName)){ //刷新底部menu
                    // setHttpBottom removes every tab fragment and rebuilds the tab bar from the
                    // server list.
                    uniMPInterface.closedUni(appId);
                    setHttpBottom();
                }else if("clickMenu".equals(eventName)){
                    uniMPInterface.closedUni(appId);
                    try {
                        JSONObject jsonObject = new JSONObject(eventData.toString());
                        JSONObject msg = jsonObject.optJSONObject("msg");
                        String obj_id = msg.optString("obj_id");
                        String id = msg.optString("id");
                        String mobileurl = msg.optString("mobileurl");

                        // The literal text "null" counts as a missing url, so the entry opens as a
                        // native tab.
                        if (!TextUtils.isEmpty(mobileurl) && !"null".equals(mobileurl)) {
                            String[] split1 = mobileurl.split("/#/");
                            String wgtId = split1[0];
                            String path = "";
                            if (split1.length > 1) {
                                path = split1[1];
                            }
                            openotherwgt(wgtId, path);
                        } else {
                           MainMoreEntity.DataBean.TopListBean topListBean = JsonUtil.fromJson(msg.toString(), MainMoreEntity.DataBean.TopListBean.class);
                            getFromFragment(topListBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if("confirmUpdate".equals(eventName)){
                    // Opens the package at url under the name wgtName plus ".wgt", reusing path
                    // and extraData from openConfigurationExt; extraData has to be set by an
                    // earlier openotherwgt call.
                    uniMPInterface.closedUni(appId);
                    try {
                        JSONObject jsonObject = new JSONObject(eventData.toString());
                        String url = jsonObject.optString("url");
                        String wgtName = jsonObject.optString("wgtName");
                        uniMPInterface.openUniWgt(MainUIActivity.this, url, wgtName+".wgt", openConfigurationExt.path, openConfigurationExt.extraData.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if("clickDetail".equals(eventName)){
                    // Hides the mini-program instead of closing it and opens the native detail
                    // page for recordId, passing the appId as "showappid" and "UNI" as "from".
                    uniMPInterface.hideUniMPUni(appId);


                    //点击详情后，跳转原生页面
                    try {
                        JSONObject jsonObject = new JSONObject(eventData.toString());
                        String recordId = jsonObject.optString("recordId");
                        String url = jsonObject.optString("url");


                        if(!TextUtils.isEmpty(recordId)){
                            Intent intent = new Intent(MainUIActivity.this, BeauInfoActivity.class);
                            intent.putExtra("web", recordId);
                            intent.putExtra("showappid", appId);
                            intent.putExtra("from", "UNI");
                            MainUIActivity.this.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                }
            }
        });
    }

    /**
     * Opens mini-program wgtid at path. A package already in the "download" folder under the
     * external cache is released to the run path; otherwise the org's package list is fetched and
     * the entry named wgtid + ".wgt" is opened from its server path. The shared
     * openConfigurationExt is rewritten on each call.
     */
    private void openotherwgt(String wgtid, String path) {
        UniMPInterfaceImpl uniMPInterface = new UniMPInterfaceImpl();
        File filecache = getExternalCacheDir();
        File filedownload = new File(filecache, "download");
        filenamelist = FileUtil.getFileNames(filedownload);
        // Example: wgtid "appX" gives <external cache>/download/appX.wgt.
        openConfigurationExt.wgtPath = filedownload.getPath() + "/" + wgtid + ".wgt";
        try {
            openConfigurationExt.extraData = new JSONObject(UniExtraData.INSTANCE.defaultExtra(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openConfigurationExt.path = path;

        // The file names are listed fresh from the download folder on every call.
        if (filenamelist.contains(wgtid + ".wgt")) {
            uniMPInterface.releaseWgtToRunPath(MainUIActivity.this, wgtid, openConfigurationExt, new IUniMPReleaseCallBack() {
                @Override
                public void onCallBack(int i, Object o) {
                }
            });
        } else {
            UniWgtRepository uniWgtRepository = new UniWgtRepository();
            Map<String, Object> map = new HashMap<>();
            map.put("orgId", UserManager.getManager().getUser().orgId);
            uniWgtRepository.getWgtFile(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() != null && response.body().getResult()) {
                        Type type = new TypeToken<List<WgtFileBean>>() {
                        }.getType();
                        List<WgtFileBean> fromJson = JsonUtil.fromJson(response.body().getData(), type);
                        // Only the first entry whose name matches is opened; with no match,
                        // nothing opens.
                        for (WgtFileBean bean : fromJson) {
                            if ((wgtid + ".wgt").equals(bean.getName())) {
                                uniMPInterface.openUniWgt(MainUIActivity.this, bean.getPath(), bean.getName(), openConfigurationExt.path, openConfigurationExt.extraData.toString());
                                break;
                            }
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
     * Asks whether the user may add records of the object "Task" or "Event" and stores the answer
     * in the matching CApplication flag; any other name sends the request but sets no flag.
     */
    public void getTaskOrEventPermission(String taskorevent) {

        HashMap<String, Object> map = new HashMap<>();

        map.put("binding", RunTimeManager.getInstance().getServerBinding());

        map.put("serviceName", "getPermission");

        map.put("objectApiName", taskorevent);

        map.put("operationType", "add");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {

                    return;

                }

                if (response.body().isSuccess()) {
                    try {
                        // The body's toString is parsed again as JSON, and the answer is read from
                        // data.permission.
                        JSONObject object = new JSONObject(response.body().toString());
                        JSONObject jsonObject = object.getJSONObject("data");
                        // Boolean.valueOf gives true only for "true" in any letter case, so "1" or
                        // "yes" count as false; a missing key throws JSONException, which is
                        // caught below and leaves the flag as it was.
                        Boolean permission = Boolean.valueOf(jsonObject.getString("permission"));
                        if (permission) {
                            if ("Task".equals(taskorevent)) {
                                CApplication.TaskPermission = true;
                            }
                            if ("Event".equals(taskorevent)) {
                                CApplication.eventPermission = true;
                            }

                        } else {
                            if ("Task".equals(taskorevent)) {
                                CApplication.TaskPermission = false;
                            }
                            if ("Event".equals(taskorevent)) {
                                CApplication.eventPermission = false;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Sets CApplication.IMSELECT from the group switch; only the exact text "true" in data turns
     * it on. A failed call leaves the earlier value.
     */
    private void requestIMpermission() {
        CCData.INSTANCE.getCCWSService().getGroupSwitch().enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {

                    return;

                }

                if (response.body().isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        String data = object.optString("data");
                        if ("true".equals(data)) {
                            CApplication.IMSELECT = true;
                        } else {
                            CApplication.IMSELECT = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Binds push and starts location; when online it also stores the view data.
     */
    private void regist() {
        PushHelper.registerBind();
        initPushAndLocat();
        initUpdate();
        initRefresh();
        if (NetStateUtils.isNetworkConnected(mContext)) {
            new CacheViewUtil(this).saveViewData(this);
        }
    }

    /**
     * 缓存“更多”列表
     */
    public void setHttpMoreList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryBottomBtnMore");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {

                    return;

                }
                if (response.body().isSuccess()) {
                        // The whole response JSON, not only its data part, is cached under
                        // "appMoreList".
                        SharedPreferencesHelper.putString(mContext, "appMoreList", response.body().toString());

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    /**
     * Requests permissions for one fixed object prefix; the answer decides whether the call-log
     * row is shown.
     */
    private void getJurisdiction() {

        getObjectPermissionByPrefix("003");
    }

    /*
     * 获取权限公共 根据标识
     * */
    private void getObjectPermissionByPrefix(final String prefix) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "getObjectPermissionByPrefix");
        map.put("prefix", prefix);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {

                    return;

                }
                if (response.body().isSuccess()) {
                    JurisdictionEntity dataEntity = JsonUtil.fromJson(response.body().getData(), JurisdictionEntity.class);
                    if (dataEntity.query) {//查询权限
                        if (dataEntity.add) {//新建权限
                            //可读可写
                            jurisdiction = 1;
                        } else {
                            //查看和编辑
                            jurisdiction = 2;
                        }
                    } else {
                        //不可见
                        jurisdiction = 3;
                    }
                    if (jurisdiction == 3) {//隐藏通话记录
                        callLog.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the user's email in both company text fields and draws the avatar into both image
     * fields, with a background colour taken from the user id hash and the initials taken from the
     * user name.
     */
    private void fillUser() {

        tvCompanyName.setText(UserManager.getManager().getUser().email);
        tvCompanyNamenet.setText(UserManager.getManager().getUser().email);

        String userid = UserManager.getManager().getUser().userId;


        String icon = UrlTools.getTopImage(userid);

        UserUtils.setLogoRound_z(icon, menuUserLogo, UserUtils.getBackGroudColorByUserIdHash(userid, mContext), UserUtils.getNickRowName(UserManager.getManager().getUser().userName), mContext);
        UserUtils.setLogoRound_z(icon, menuUserLogonet, UserUtils.getBackGroudColorByUserIdHash(userid, mContext), UserUtils.getNickRowName(UserManager.getManager().getUser().userName), mContext);
    }


    /**
     * eventbus 打开或关闭右侧菜单
     */

    public void onEventMainThread(MenuToggleEvent event) {

        // Bus handler; events that arrive before initMenu has built the menu are dropped.
        if (menu == null) return;

        if (event.isToggle) {
            // Opening always puts a new MenuRightFragment in the right frame and passes event.from
            // as the "from" argument when it is present.
            menu.showSecondaryMenu();
            String from = event.from;
            Fragment rightFragment = new MenuRightFragment();
            if (!TextUtils.isEmpty(from)) {
                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                rightFragment.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commitAllowingStateLoss();
            boolean open = event.open;
        } else if (menu.isSecondaryMenuShowing()) {
            // Closing acts only when the right menu is showing; it also restarts the left menu
            // refresh and expands again the group stored in slidingtag.
            menu.toggle();
            initRequestData();
            module_list.expandGroup(slidingtag);
        }
    }

    /**
     * eventbus 侧边菜单项的跳转
     */
    public void onEventMainThread(NewslcClick event) {

        // Maps a text key from the right menu to the matching left-menu view and runs onClick on
        // it, so both menus share one navigation path; logOut closes the menu first and then asks
        // for confirmation.
        if (menu == null) return;

        if ("search".equals(event.isClick)) {
            onClick(sm_sousuo_kuang);   //搜索
        } else if ("home".equals(event.isClick)) {
            onClick(menuHome);   //首页
        } else if ("renwu".equals(event.isClick)) {
            onClick(renwu);
        } else if ("shijian".equals(event.isClick)) {
            onClick(shijian);
        } else if ("scan".equals(event.isClick)) {
            onClick(shijian);
        } else if ("pading".equals(event.isClick)) {
            onClick(mean_dai);
        } else if ("nearby".equals(event.isClick)) {
            onClick(fujin);     //附近
        } else if ("qiandao".equals(event.isClick)) {
            onClick(qiandaotext);  //签到
        } else if ("tonghua".equals(event.isClick)) {
            onClick(callLog);     //通话
        } else if ("yingyongshic".equals(event.isClick)) {
            onClick(shichang);   //应用市场
        } else if ("setting".equals(event.isClick)) {
            onClick(menuSetting);    //设置
        } else if ("logOut".equals(event.isClick)) {
            menu.toggle();
            showClearLogin(null);  //注销
        } else if ("schedulesTab".equals(event.isClick)) {
            onClick(menuri); //日历
        }
    }

    //新消息数

    public void onEventMainThread(MessageNumX event) {
        // Replaces the notification part of the launcher badge and keeps the rest: badge =
        // (appCutNumber - LingdangNumber) + new count. Example: appCutNumber 12, LingdangNumber 5
        // and an event count of 8 give otherCount 7 and a badge of 15, and LingdangNumber becomes
        // 8.
        int otherCount = 0;
        int badgeCount = 0;

        otherCount = CApplication.appCutNumber - CApplication.LingdangNumber;
        badgeCount = otherCount + event.messageNumX;
        CApplication.LingdangNumber = event.messageNumX;
        CApplication.appCutNumber = badgeCount;
        AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
    }


    private void isFenxiang() {
        // Opens the timeline composer only when AppContext.isFenXiang is set.
        if (AppContext.isFenXiang) {
            Intent intent = new Intent(this, SendTimeLineActivity.class);
            startActivity(intent);
        }


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Chooses the check-in map screen from the last known location. A location inside China uses
     * MapsActivity2; outside China, MapaGoogleActivity is used when Google Play services are
     * available. No location, or a latitude of exactly 0.0 or Double.MIN_VALUE, falls back to
     * MapsActivity2.
     */
    private void sign_intent() {

        AMapLocation location = LocationManager.getInstance().getLastKnownLocation();
        if (location != null) {
            if (location.getLatitude() != 0.0 && location.getLatitude() != Double.MIN_VALUE) {
                if (GPSCountryLocation.shareInstance().isInChina(
                        location.getLatitude(), location.getLongitude())) {
                    Intent intent2 = new Intent(MainUIActivity.this, MapsActivity2.class);
                    startActivity(intent2);
                } else {
                    if (Tools.isGooglePlayServiceAvailable(MainUIActivity.this)) {
                        Intent intent2 = new Intent(MainUIActivity.this, MapaGoogleActivity.class);
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent(MainUIActivity.this, MapsActivity2.class);
                        startActivity(intent2);
                    }
                }
            } else {
                Intent intent2 = new Intent(MainUIActivity.this, MapsActivity2.class);
                startActivity(intent2);
            }
        } else {
            Intent intent2 = new Intent(MainUIActivity.this, MapsActivity2.class);
            startActivity(intent2);
        }
    }

    /**
     * Avatar flow: a camera (300) or gallery (301) result goes to the system crop screen, and its
     * result returns as request code 3 to be shown, stored and uploaded. Other results, and any
     * result that is not RESULT_OK, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            // The camera writes to the file that MediaCameraCompat prepared when the capture
            // started; no file means no crop.
            FileItem fileItem = MediaCameraCompat.getInstance().getCameraFile();
            if (fileItem != null) {
                Uri uri = ApiUpgradeUtil.getFileUri(this, new File(fileItem.getPath()));
                startPhotoZoom(uri);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            // Only the first selected file is cropped.
            ArrayList<FileItem> list = data.getParcelableArrayListExtra("extra_result_selection");
            if (list != null && !list.isEmpty()) {
                Uri uri = ApiUpgradeUtil.getFileUri(this, new File(list.get(0).getPath()));
                startPhotoZoom(uri);
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {    //设置头像结束后

            menuUserLogo.setImageBitmap(null);
            menuUserLogonet.setImageBitmap(null);

            // With data, the bitmap comes from the "data" extra that startPhotoZoom asked for
            // through return-data, and it is also stored through saveLogo. Without data, it is
            // loaded from picPath at 100 by 100 and only shown and uploaded.
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    photo = (Bitmap) extras.getParcelable("data");
                    imgphoto = ImageUtils.toRoundBitmap(photo);// 这个时候的图片已经被处理成圆形的了
                    menuUserLogo.setImageBitmap(imgphoto);
                    menuUserLogonet.setImageBitmap(imgphoto);
                    UserManager.getManager().saveLogo(photo);

                    UpdateLogo(photo);
                }
            } else {
                photo = ImageUtils.loadBitmap(ImageUtils.readSdcard(picPath), 100, 100);
                imgphoto = ImageUtils.toRoundBitmap(photo);// 这个时候的图片已经被处理成圆形的了
                menuUserLogo.setImageBitmap(imgphoto);
                menuUserLogonet.setImageBitmap(imgphoto);

                UpdateLogo(photo);
            }
        }
    }

    /**
     * Uploads the bitmap for the current user; the result is ignored either way.
     */
    private void UpdateLogo(Bitmap bitmap) {
        userPresenter.UpdateLogo(bitmap, UserManager.getManager().getUser(), new Callback<JsonObject<Object>>() {
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
            }
        });
    }

    /**
     * Builds the sliding menu. The left side comes from menu_item_new and holds user info,
     * shortcuts and the module list; the right side is an empty frame that MenuToggleEvent fills.
     * Touch opening is turned off with TOUCHMODE_NONE, so the menus open only from code.
     */
    private void initMenu() {


        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT_RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setOffsetFadeDegree(0.4f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        view = LayoutInflater.from(this).inflate(R.layout.menu_item_new, null);
        menu.setMenu(view);


        View rightMenu = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu.setSecondaryMenu(rightMenu);

        // Whenever a menu closes, delMessageForCenter runs, which also resets the bell count.
        menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                delMessageForCenter();
            }
        });

        mean_dai = view.findViewById(R.id.mean_dai);
        fujin = view.findViewById(R.id.fujin);
        menuri = view.findViewById(R.id.menu_ri);
        sm_sousuo_kuang = view.findViewById(R.id.sm_sousuo_kuang);
        menuUserLogo = (ImageView) view.findViewById(R.id.userimg);
        menuUserLogonet = (ImageView) view.findViewById(R.id.userimg);
        aboutPersion = (LinearLayout) view.findViewById(R.id.userinfo);
        aboutPersionnet = (LinearLayout) view.findViewById(R.id.userinfo);
        // intentAbout sets listeners on aboutPersion and aboutPersionnet, so it has to follow
        // their lookups.
        intentAbout(); //跳转至我的信息

        tvUserName = (TextView) view.findViewById(R.id.name);
        tvUserNamenet = (TextView) view.findViewById(R.id.name);

        tvCompanyName = (TextView) view.findViewById(R.id.menu_gongsi);
        tvCompanyNamenet = (TextView) view.findViewById(R.id.menu_gongsi);
        phototext = (TextView) view.findViewById(R.id.phototext);
        qiandaolla = (LinearLayout) view.findViewById(R.id.qiandaoll);
        callLog = (LinearLayout) view.findViewById(R.id.call_log);
        renwu = view.findViewById(R.id.menu_renwu);
        shijian = view.findViewById(R.id.menu_shijian);
        shichang = view.findViewById(R.id.menu_shichang);
        pinnedlistview = (PinnedSectionListView) view.findViewById(R.id.pinnedlistview);
        phototext.setOnClickListener(this);
        qiandaotext = (TextView) view.findViewById(R.id.qiandaotext);
        tvCompanyName = (TextView) view.findViewById(R.id.menu_gongsi);
        photoimag = (ImageView) view.findViewById(R.id.titleimag);
        locationImg = (ImageView) view.findViewById(R.id.locationImg);
        menuHome = view.findViewById(R.id.shouye_menu);
        menuHome.setOnClickListener(this);
        menuSetting = view.findViewById(R.id.shezhi_menu);
        menuSetting.setOnClickListener(this);
        module_list = view.findViewById(R.id.module_list);
        loadmore = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_listeft);

        qiandaotext.setOnClickListener(this);
        qiandaolla.setOnClickListener(this);
        callLog.setOnClickListener(this);
        renwu.setOnClickListener(this);
        fujin.setOnClickListener(this); // 附近
        shijian.setOnClickListener(this);
        shichang.setOnClickListener(this);   // 点击应用市场
        mean_dai.setOnClickListener(this);   // 待办
        sm_sousuo_kuang.setOnClickListener(this);  // 搜索
        menuri.setOnClickListener(this);    // 日历
        photoimag.setOnClickListener(this);

        locationImg.setOnClickListener(this);
        guide_list1.setOnClickListener(this);
        guide_list2.setOnClickListener(this);
        // Usually still the default 1 here; the server answer arrives later through
        // getObjectPermissionByPrefix, which hides the row then.
        if (jurisdiction == 3) {
            callLog.setVisibility(View.GONE);
        }
        fillUser();
        // Cached groups are shown first so the list appears at once; the server copy replaces them
        // when it arrives.
        requestFromCache();
        requestFromNet();
    }

    /**
     * Asks the server to clear notification messages and uses the returned list to reset the bell
     * count, capped at 20, so 35 items give 20. The launcher badge becomes that count plus the IM
     * unread count. An empty or unsuccessful response clears the right menu's messages and posts a
     * count of 0.
     */
    private void delMessageForCenter() {

        Map<String, Object> map = new HashMap<>();

        map.put("messagetype", "notification");

        map.put("binding", RunTimeManager.getInstance().getServerBinding());

        map.put("serviceName", "delMessageForCenter");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {

                    MenuRightFragment.clearMessage();
                    EventEngine.post(new MessageNumX(0));
                    return;
                }

                Type type = new TypeToken<List<BeauTongzhi>>() {
                }.getType();
                List<BeauTongzhi> list = JsonUtil.fromJson(response.body().getData(), type);

                if (list != null) {
                    int sum = Math.min(list.size(), 20);
                    RunTimeManager.setMessageNx(sum);
                    EventEngine.post(new MessageNumX(sum));
                    CApplication.LingdangNumber = sum;
                    CApplication.appCutNumber = sum + getUnreadMsgCountTotal();
                    AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Shows cached groups without rebuilding an existing adapter; an empty cache changes nothing.
     */
    private void requestFromCache() {
        List<MenuModel> mCache = CacheManager.getInstance().getMenu();
        if (!ListUtils.isEmpty(mCache)) {
            fillMenu(false, mCache);
        }
    }

    /**
     * Latest menu groups from the server, passed to SearchActivity as its filter and returned by
     * getSendmenus; null until the first successful response.
     */
    List<MenuModel> menusend = null;

    /**
     * Loads app and tab groups, filters them through MenuManager, caches them for the next start,
     * and rebuilds the list adapter with them.
     */
    private void requestFromNet() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "getAppAndTabList");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {

                    return;

                }
                if (response.body().isSuccess()) {
                    menusend = new ArrayList<MenuModel>();
                    List<MenuModel> menus = JsonUtil.fromJson(response.body().getData(), new TypeToken<List<MenuModel>>() {
                    }.getType());
                    MenuManager.getInstance().filterMenus(menus);
                    for (int i = 0; i < menus.size(); i++) {
                    }

                    CacheManager.getInstance().cacheMenu(menus);
                    menusend = menus;
                    fillMenu(true, menus);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }


    /**
     * Handles a tab entry passed as "moreDataBean" when this activity is brought to the front
     * again; the entry is opened as it would be from the More page, and getMoreData is cleared
     * afterwards.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        getMoreData = (MainMoreEntity.DataBean.TopListBean) intent.getSerializableExtra("moreDataBean");
        viewId = intent.getStringExtra("viewId");
        if (getMoreData != null) {
            // The home entry when the tab bar has no home tab: the More slot is cleared, rebuilt
            // as the home page, and the server is then asked which home type to show.
            if ("zentario_mobile_001".equals(getMoreData.getObj_id()) && !isHaveHome) {
                removeFragment(bottomlistDate.size() - 1);
                homeType = 1;
                defoaltHome();
                getAppMainPage();
            } else {
                // A mobileurl of the form id/#/path opens that mini-program; without the separator
                // only a toast is shown.
                if(!TextUtils.isEmpty(getMoreData.getMobileurl())){
                    String[] split1 = getMoreData.getMobileurl().split("/#/");
                    if (split1.length >= 2) {
                        String wgtId = split1[0];
                        String path = split1[1];
                        openotherwgt(wgtId, path);
                    }else{
                        ToastCompat.makeText(mContext,mContext.getResources().getString(R.string.nodakaiyemian), R.mipmap.ic_launcher).show();
                    }
                }else{
                    initFragment();
                }
            }
            getMoreData = null;
        }

        // Keeps the new intent so that getIntent in onResume sees its extras, such as the conflict
        // flags read by showExceptionDialogFromIntent.
        setIntent(intent);
    }

    /**
     * viewId comes from the last onNewIntent; callers read it and then clear it with clearViewId.
     */
    public String getViewId() {
        return viewId;
    }

    public void clearViewId() {
        viewId = null;
    }

    /**
     * Opens a tab entry by setting getMoreData while initFragment runs; clearing it afterwards
     * stops later initFragment calls from opening the same entry again. A null entry is ignored.
     */
    public void getFromFragment(MainMoreEntity.DataBean.TopListBean uuBean) {
        if (uuBean != null) {
            getMoreData = uuBean;
            initFragment();
            getMoreData = null;
        }
    }


    /**
     * Finds the fixed five-item footer (home, messages, cooperation, colleagues, me), sets its
     * visibility, and registers MyMessageReceiver for local broadcasts.
     */
    private void initPage() {


        zhuye = (LinearLayout) findViewById(R.id.chat_zhuye);
        contaxt = (LinearLayout) findViewById(R.id.chat_contaxt);
        // The colleagues item is shown only when the runtime setting is the exact text "true".
        if ("true".equals(tongshiShow)) {
            contaxt.setVisibility(View.VISIBLE);
        } else {
            contaxt.setVisibility(View.GONE);
        }

        xiaoxi = (LinearLayout) findViewById(R.id.chat_xiaoxi);
        footer_cooperation_container = (LinearLayout) findViewById(R.id.footer_cooperation_container);
        me = (LinearLayout) findViewById(R.id.chat_me);


        menu_foot = (LinearLayout) findViewById(R.id.menu_foot);
        index_image = (ImageView) findViewById(R.id.index_image);
        footer_cooperation_icon = (ImageView) findViewById(R.id.footer_cooperation_icon);
        contaxt_image = (ImageView) findViewById(R.id.contaxt_image);
        xiaoxi_image = (ImageView) findViewById(R.id.xiaoxi_image);
        me_image = (ImageView) findViewById(R.id.me_image);
        zhuye_text = (TextView) findViewById(R.id.index_text);
        xiaoxi_Text = (TextView) findViewById(R.id.xiaoxi_Text);
        me_Text = (TextView) findViewById(R.id.me_Text);
        contaxt_text = (TextView) findViewById(R.id.contaxt_text);
        footer_cooperation_text = (TextView) findViewById(R.id.footer_cooperation_text);
        xiaoxi.setVisibility(View.GONE);

        // For two specific organisation ids, the cooperation and colleague items are hidden;
        // setBottomTab removes the matching tabs for the same ids.
        if (RunTimeManager.getInstance().getOrgId().toString().equals("cc2016082668512dceVM")) {
            footer_cooperation_container.setVisibility(View.GONE);
            contaxt.setVisibility(View.GONE);
        }
        if (RunTimeManager.getInstance().getOrgId().toString().equals("cc201506240qbuYv624")) {
            footer_cooperation_container.setVisibility(View.GONE);
            contaxt.setVisibility(View.GONE);
        }

        // Each footer item, icon and label gets the index that setSelect uses: 0 home, 1 messages,
        // 2 cooperation, 3 colleagues, 4 me.
        zhuye.setOnClickListener(new MyOnClickListener(0));
        xiaoxi.setOnClickListener(new MyOnClickListener(1));
        footer_cooperation_container.setOnClickListener(new MyOnClickListener(2));
        contaxt.setOnClickListener(new MyOnClickListener(3));
        me.setOnClickListener(new MyOnClickListener(4));
        index_image.setOnClickListener(new MyOnClickListener(0));
        xiaoxi_image.setOnClickListener(new MyOnClickListener(1));
        footer_cooperation_icon.setOnClickListener(new MyOnClickListener(2));
        contaxt_image.setOnClickListener(new MyOnClickListener(3));
        me_image.setOnClickListener(new MyOnClickListener(4));
        zhuye_text.setOnClickListener(new MyOnClickListener(0));
        xiaoxi_Text.setOnClickListener(new MyOnClickListener(1));
        footer_cooperation_text.setOnClickListener(new MyOnClickListener(2));
        contaxt_text.setOnClickListener(new MyOnClickListener(3));
        me_Text.setOnClickListener(new MyOnClickListener(4));

        receiver = new MyMessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE_DAISHENPI");//待审批
        intentFilter.addAction("MESSAGE_DAIBANRENWU");//待办任务
        intentFilter.addAction("message_richeng_event");//日历活动邀请
        intentFilter.addAction("message_chat");//发来聊天
        intentFilter.addAction("MESSAGE_SYSTEM");//系统通知
        intentFilter.addAction("update_user_icon");
        intentFilter.addAction("MESSAGE_SYSTEM_NUM");//系统消息更新的数量
        intentFilter.addAction("task_num");
        intentFilter.addAction("daishenpi_num");
        intentFilter.addAction("caogao_num");
        intentFilter.addAction("event_num");
        intentFilter.addAction("chat_num");
        intentFilter.addAction("open_file");//打开聊天文件
        intentFilter.addAction("web_to_menu");//web跳转menu界面
        intentFilter.addAction("getweixinlogin");

        // Only broadcasts sent through LocalBroadcastManager inside this process reach the
        // receiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(MainUIActivity.this).registerReceiver(receiver, intentFilter);

        try {
            setMessageNum();
        } catch (DbException e) {
            e.printStackTrace();
        }


    }

    /**
     * Counts unread items in six per-user local databases, copies five of the counts into
     * AppContext fields, and stores the total, draft boxes included, in num. Task, approval, event
     * and chat counts all read the database named userId + "chat", while messages and drafts have
     * their own names. Database errors propagate as DbException.
     */
    private void setMessageNum() throws DbException {
        MessageDB messageDB = new MessageDB(mContext, UserManager.getManager().getUser().userId + "message");
        long messagenum = messageDB.getNewMessageNum(); // 查询消息中心
        DraftBoxDB draftBoxDB = new DraftBoxDB(mContext, UserManager
                .getManager().getUser().userId + "box.db");
        long draftboxnum = draftBoxDB.getNewDraftBoxNum();
        TaskDB taskDB = new TaskDB(mContext, UserManager
                .getManager().getUser().userId + "chat");
        long runtask = taskDB.getNewTaskNum();
        ApprovalDB approvalDB = new ApprovalDB(mContext, UserManager
                .getManager().getUser().userId + "chat");
        long daishenpi = approvalDB.getNewApprovalNum();
        EventDB eventDB = new EventDB(mContext,
                UserManager.getManager().getUser().userId + "chat");
        long rileventtixing = eventDB.getNewEventNum();
        ChatMessageDB chatMessageDB = new ChatMessageDB(mContext,
                UserManager.getManager().getUser().userId + "chat");
        long atme = chatMessageDB.getNewChatMessageNum();

        AppContext.dspnum = (int) daishenpi;
        AppContext.rwnum = (int) runtask;
        AppContext.mesnum = (int) messagenum;
        AppContext.eventnum = (int) rileventtixing;
        AppContext.atnum = (int) atme;


        // Example: 2 messages, 1 draft, 3 tasks, 0 approvals, 1 event and 4 mentions give num =
        // 11.
        num = messagenum + draftboxnum + runtask + daishenpi + rileventtixing + atme;


    }

    /**
     * Loads the Task status picklist and stores it in RunTimeManager for the task screens; a
     * failed or unsuccessful call keeps the previous list.
     */
    public void getTaskStatic() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "getPickListValue");
        map.put("data", "{objectApiName:\"Task\",fieldApi:\"status\"}");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {

                    return;

                }

                if (response.body().isSuccess()) {

                    Type type = new TypeToken<List<NewTaskBean.mDlist>>() {
                    }.getType();
                    List<NewTaskBean.mDlist> list = JsonUtil.fromJson(response.body().getData(), type);
                    RunTimeManager.getInstance();
                    RunTimeManager.setTaskStatic(list);

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        // A pull starts a refresh only when the pinned list cannot scroll further up, so normal
        // scrolling of the list is not taken as a pull.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, pinnedlistview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh of the left menu reloads the recent-click records.
        initMessageNum();
    }


    /**
     * Reuses the fragment at index when it already shows objid: an optional key/extra pair
     * replaces its arguments, onResume is called directly to reload it, and the tab is shown.
     * Returns false for an index out of range or a different objid, so the caller builds a new
     * fragment.
     */
    public boolean tabSelectForAdd(String objid, int index, String key, String extra) {

        if (index >= fragments.size() || index < 0) {
            return false;
        }

        Fragment mFragment = fragments.get(index);

        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        if (lastObjId != null && lastObjId.equals(objid)) {
            if (!TextUtils.isEmpty(key)) {
                Bundle bundle = new Bundle();
                bundle.putString(key, extra);
                mFragment.setArguments(bundle);
            }
            mFragment.onResume();
            trx.commitAllowingStateLoss();
            showTab(index);
            return true;
        }
        return false;
    }

    /**
     * True when some visible bottom tab has exactly this obj_id; entries without an obj_id are
     * skipped, and an empty tab list gives false.
     */
    public boolean tabFragmentForNo4(String objid) {
        if (ListUtils.isEmpty(bottomlistDate)) {
            return false;
        }
        for (int i = 0; i < bottomlistDate.size(); i++) {
            if (!TextUtils.isEmpty(bottomlistDate.get(i).getObj_id()) && bottomlistDate.get(i).getObj_id().equals(objid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On first use, adds the fragment at index to the frame container; on later uses, calls
     * onResume on it directly. showTab then shows it and hides the rest. An index at or beyond the
     * fragment count is ignored.
     */
    public void tabSelect(int index) {
        if (index >= fragments.size()) {
            return;
        }

        Fragment mFragment = fragments.get(index);


        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();

        if (!TextUtils.isEmpty(mFragment.getTag()) && mFragment.getTag().equals(fragmentType.getTag()) ) {
            mFragment = new BeauListFragmentType(getMoreData);
        }
        if (mFragment.isAdded()) {
            mFragment.onResume();
        } else {
            trx.add(R.id.frame, mFragment);
        }
        trx.commitAllowingStateLoss();
        showTab(index);
    }

    /**
     * Commits one transaction per fragment and shows only the one at idx. Pending transactions run
     * first, so each show or hide acts on a fragment that has already been added. Every
     * transaction uses the slide animations and goes on the back stack, and the loop stops once
     * the activity is destroyed.
     */
    private void showTab(int idx) {

        for (int offset = 0; offset < fragments.size(); offset++) {
            Fragment fragment = fragments.get(offset);
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.setCustomAnimations(R.anim.frag_slide_in_left,
                    R.anim.frag_slide_out_right);

            if (isDestroyed()) {
                break;
            }
            getSupportFragmentManager().executePendingTransactions();
            trx.addToBackStack(null);
            if (idx == offset) {
                trx.show(fragment);
            } else {
                trx.hide(fragment);
            }
            trx.commitAllowingStateLoss();
        }
        invalidateOptionsMenu();

    }

    //改变Button 字体 颜色   和图片
    public void setSelect(int i) {
        switch (i) {
            case 0:
                xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));
                xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
                me_Text.setTextColor(getResources().getColor(R.color.hui));

                me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);

                footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
                footer_cooperation_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
                zhuye_text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));

                index_image.setImageResource(R.drawable.chatter_index_zhuye);
                break;

            case 1:
                zhuye_text.setTextColor(getResources().getColor(R.color.hui));

                index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
                me_Text.setTextColor(getResources().getColor(R.color.hui));

                me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
                footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
                footer_cooperation_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
                xiaoxi_Text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
                xiaoxi_image.setImageResource(R.drawable.chater_index_message);
                break;
            case 2:
                zhuye_text.setTextColor(getResources().getColor(R.color.hui));
                index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
                me_Text.setTextColor(getResources().getColor(R.color.hui));

                me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
                contaxt_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
                xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));
                xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
                footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_hover);
                footer_cooperation_text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
                break;
            case 3:
                zhuye_text.setTextColor(getResources().getColor(R.color.hui));
                index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
                xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));

                xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
                footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
                footer_cooperation_text.setTextColor(getResources().getColor(R.color.hui));
                me_Text.setTextColor(getResources().getColor(R.color.hui));
                me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
                contaxt_text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
                contaxt_image.setImageResource(R.drawable.chatter_index_tongshi);
                break;

            case 4:
                zhuye_text.setTextColor(getResources().getColor(R.color.hui));
                index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
                xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));

                xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
                footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
                footer_cooperation_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_text.setTextColor(getResources().getColor(R.color.hui));
                contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
                me_Text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
                me_image.setImageResource(R.drawable.chatter_index_aboutme);
                break;
        }

    }


    /**
     * Holds the footer index given to it in initPage.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }


        @Override
        public void onClick(View v) {

        }
    }


    @Override
    public void onBackPressed() {
        // Back is passed to DialogUtils.Exit instead of finishing this activity directly.
        DialogUtils.Exit(mContext);
    }

    /*
     *
     * 开启定位服务
     * */


    public void initPushAndLocat() {
        if (configManager.isAllowLocation() && (PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            Intent serverIntent = new Intent(this, DingWeiService.class); //开启定位服务
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(serverIntent);
            } else {
                startService(serverIntent);
            }

        }

    }

    /*
     * 菜单 item click
     * */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groups, int childs, long id) {
        menuHome.setSelected(false);
        menuSetting.setSelected(false);
        menu_foot.setVisibility(View.VISIBLE);
        AppContext.iscomeMenu = true;
        MenuModel group = adapter.getGroup(groups);
        MenuTabModel menuData = adapter.getChild(groups, childs);
        AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(group.id, group.label);
        AppContext.urlString = UrlManager.getRootUrl() + UrlTools.getTabsUrl(menuData, group);
        menuHome.setSelected(true);
        menuSetting.setSelected(false);
        module_list.setItemChecked(mGroupPosition + mChildPosition + 1, false);
        mGroupPosition = -1;
        MenuManager.getInstance().enterMenuDetailOrList(menuData, this);
        return true;
    }

    /**
     * 填充menu
     *
     * @param httpmenu
     */

    private void fillMenu(boolean isRequest, List<MenuModel> httpmenu) {
        int groupSelect = 0;
        if (httpmenu.size() > 0) {
            ccMenu = httpmenu.get(0);
            for (int i = 0; i < httpmenu.size(); i++) {
                MenuModel menu = httpmenu.get(i);
                if (StringUtils.equals(menu.state, "1")) {
                    groupSelect = i;
                    ccMenu = menu;
                    slidingtag = i;
                }
            }

            // A new adapter is built for network data or when none exists; cached data reuses an
            // existing adapter.
            if (isRequest || adapter == null) {
                adapter = new MyMenuAdapter(httpmenu, this);
            }
            module_list.setAdapter(adapter);
            module_list.setGroupIndicator(null);
            module_list.setOnChildClickListener(this);
            module_list.setOnGroupClickListener(groupListener);
            module_list.expandGroup(groupSelect);

        }
        Fragment fragment = null;
        // fragments may still be empty at startup; the exception from get(0) is caught and leaves
        // fragment null.
        try {
            fragment = fragments.get(0);
        } catch (Exception e) {

        }
        if (fragment != null) {

            // Only fresh network data reloads the home page, and only when slot 0 holds a resumed
            // MainUIFragment; ccMenu is marked so that the fragment reloads it.
            if (fragment instanceof MainUIFragment && fragment.isResumed() && isRequest) {
                if (ccMenu != null) {
                    ccMenu.isshuaxin = true;
                }
                ((MainUIFragment) fragment).initData();

            }
        }
    }

    /**
     * Index of the selected group from fillMenu; that group is expanded again when the right menu
     * closes.
     */
    int slidingtag = 0;

    //点击分组，展开模块
    private ExpandableListView.OnGroupClickListener groupListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

            if (sign == -1) {
                // 展开被选的group
                module_list.expandGroup(groupPosition);
                sign = groupPosition;
            } else if (sign == groupPosition) { // 再次点击的是同一个group的时候执行的动作（开启和闭合）
                module_list.collapseGroup(sign);
                sign = -1;
            } else {
                module_list.expandGroup(groupPosition);
                sign = groupPosition;

            }
            return true;
        }

    };

    @Override
    public void register() {
        // Registers this activity on the event bus; the onEventMainThread methods receive the
        // posted events.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Undoes what onCreate and onResume set up: bus registration, the IM message listener, the
     * helper's activity stack entry and both local receivers. Receiver errors are handled so that
     * super.onDestroy still runs, and test-model settings are cleared afterwards.
     */
    @Override
    protected void onDestroy() {
        CApplication.isxian = false;
        instances = null;
        EventEngine.uregister(this);
        EMClient.getInstance().chatManager().removeMessageListener(this);
        DemoHelper.getInstance().popActivity(this);
        try {
            LocalBroadcastManager.getInstance(MainUIActivity.this).unregisterReceiver(broadcastReceiver);
            LocalBroadcastManager.getInstance(MainUIActivity.this).unregisterReceiver(receiver);
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();

        try {
            if (RunTimeManager.getInstance().isTestModel()) {
                AppManager.getInstance().clearTestModel();
            }
        } catch (Exception e) {
            Tools.handle(e);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }


    /**
     * Shared click handler for the left menu, the keys forwarded from the right menu, and the
     * guide overlays; shortcuts that start a screen leave the menu state alone, while home and
     * settings also switch tabs and toggle the menu.
     */
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
            
            case R.id.shouye_menu:

                // Home picks a fragment index from homeType, 6 or 7, and uses 0 for any other
                // type; tabSelect ignores an index past the fragment count.
                int tagH = homeType;
                if (tagH == 6) {
                    tabSelect(6);
                } else if (tagH == 7) {
                    tabSelect(7);
                } else {
                    tabSelect(0);
                }

                menu_foot.setVisibility(View.VISIBLE);
                menu.toggle();

                menuHome.setSelected(true);
                menuSetting.setSelected(false);
                // The row to uncheck counts the children of every expanded group before
                // mGroupPosition. Example: mGroupPosition 2 and mChildPosition 1, with group 0
                // expanded (3 children) and group 1 collapsed, give row 2 + 1 + 3 + 1 = 7. With
                // mGroupPosition -1 the loop does not run.
                int exGroupSum = 0;
                for (int i = 0; i < mGroupPosition; i++) {
                    if (module_list.isGroupExpanded(i)) {
                        exGroupSum = exGroupSum + adapter.getChildrenCount(i);
                    }
                }
                module_list.setItemChecked(mGroupPosition + mChildPosition + exGroupSum + 1, false);
                mGroupPosition = -1;
                break;
            case R.id.shezhi_menu:
                // The footer is hidden while the settings page at index 5 is shown; home and
                // onChildClick show it again.
                menu_foot.setVisibility(View.GONE);
                SharedPreferences jump = getSharedPreferences("jump", MODE_PRIVATE);
                SharedPreferences.Editor editor;
                editor = jump.edit();
                editor.clear();
                editor.putString("lyjs", "nObacks");
                editor.commit();

                tabSelect(5);
                menuHome.setSelected(false);
                menuSetting.setSelected(true);
                int exGroupSums = 0;
                for (int i = 0; i < mGroupPosition; i++) {
                    if (module_list.isGroupExpanded(i)) {
                        exGroupSums = exGroupSums + adapter.getChildrenCount(i);
                    }
                }
                module_list.setItemChecked(mGroupPosition + mChildPosition + exGroupSums + 1, false);
                menu.toggle();
                mGroupPosition = -1;
                break;

            case R.id.mean_dai:        //待办
                AppContext.urlString = UrlManager.getRootUrl() + "/WeiXin_getmangeAllAppRequest.action";
                startActivity(new Intent(this, NewWebView.class));
                break;

            case R.id.qiandaotext:   //签到
            case R.id.qiandaoll:

                sign_intent();
                break;

            case R.id.menu_shichang:
                Intent intent1 = new Intent(this, NewWebView.class);
                AppContext.urlString = "http://appstore.zentario.com/language/?language=" + getString(R.string.zhongwenshangcheng);
                startActivity(intent1);

                break;

            case R.id.menu_ri:
                startActivity(new Intent(mContext, ScheduleMainActivity.class));
                break;
            /**
             * 附近
             */
            case R.id.fujin:
                // Picks the nearby map by the same rules as sign_intent: the domestic map for no
                // location, a latitude of 0.0 or Double.MIN_VALUE, or a location in China; the
                // Google map outside China when Play services are available.
                AMapLocation location = LocationManager.getInstance().getLastKnownLocation();

                if (location != null) {

                    if (location.getLatitude() != 0.0 && location.getLatitude() != Double.MIN_VALUE) {

                        if (GPSCountryLocation.shareInstance().isInChina(
                                location.getLatitude(), location.getLongitude())) {
                            Intent intent = new Intent(MainUIActivity.this, NearByMapActivity.class);
                            startActivity(intent);
                        } else {
                            if (Tools.isGooglePlayServiceAvailable(MainUIActivity.this)) {
                                Intent intent = new Intent(MainUIActivity.this, NearByGoogleMapActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MainUIActivity.this, NearByMapActivity.class);
                                startActivity(intent);
                            }
                        }

                    } else {
                        Intent intent = new Intent(MainUIActivity.this, NearByMapActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MainUIActivity.this, NearByMapActivity.class);
                    startActivity(intent);
                }

                break;
            /**
             * 头像
             */
            case R.id.titleimag:
            case R.id.phototext:

                showSelectImg();
                break;
            /**
             * 定位
             */
            case R.id.locationImg:

                sign_intent();

                break;
            case R.id.sm_sousuo_kuang: // 搜索

                // menusend is null until the menu request succeeds; after that, it is passed as
                // the search filter.
                Intent searchIntent = new Intent(mContext, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sort.filter", (Serializable) menusend);
                searchIntent.putExtras(bundle);
                startActivity(searchIntent);
                break;

            // The home guide runs refresh, then configure homepage, then create; this step stores
            // "homeGuide", so a later Guideevent for "home" does not show it again.
            case R.id.rl_guide_config_homepage://自定义首页
                SharedPreferencesHelper.putBoolean(mContext, "homeGuide", true);
                rl_guide_config_homepage.setVisibility(View.GONE);

                guide_create_87.setVisibility(View.VISIBLE);//自定义首页的隐藏   新建的显示

                break;
            case R.id.rl_guide_module_refresh://更新数据
                rl_guide_module_refresh.setVisibility(View.GONE);
                rl_guide_config_homepage.setVisibility(View.VISIBLE);

                break;
            // The list guide has two steps; the second stores "defaultLIstGuide" and closes the
            // overlay container.
            case R.id.guide_list1:
                guide_list1.setVisibility(View.GONE);
                guide_list2.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_list2:
                guide_list2.setVisibility(View.GONE);
                guide_defaultfragment.setVisibility(View.GONE);
                SharedPreferencesHelper.putBoolean(mContext, "defaultLIstGuide", true);
                break;
            case R.id.yibiaoban_yindao:
                guide_defaultfragment.setVisibility(View.GONE);
                yibiaoban_yindao.setVisibility(View.GONE);
                break;
            case R.id.guide_create_87:
                guide_create_87.setVisibility(View.GONE);
                guide_defaultfragment.setVisibility(View.GONE);
                break;
            case R.id.ccchat_guide:
                SharedPreferencesHelper.putBoolean(mContext, "ccchatLIstGuide", true);
                ccchat_guide.setVisibility(View.GONE);
                guide_defaultfragment.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Loads the binding URL for the current session binding in the hidden login web view, with
     * file access and JavaScript turned off, and keeps every navigation inside that view.
     */
    private void loginWebView() {

        webview = (WebView) findViewById(R.id.loginwebview);

        WebSettings webSettings = webview.getSettings();

        webSettings.setAllowFileAccess(false);

        webSettings.setJavaScriptEnabled(false);

        webSettings.setSavePassword(false);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Compares only the part before the first ';', so a page such as
                // main.action;jsessionid=abc still counts as main.action and sets
                // AppContext.islogining.
                String temp = url;
                int index = url.indexOf(";");
                if (index != -1) {
                    temp = url.substring(0, index);
                }
                if ((temp.equals(UrlTools.weixinUrl + UrlTools.loginWeb))
                        || (temp.equals(UrlTools.weixinUrl + "/main.action"))
                        || (temp.equals(UrlTools.weixinUrl + "/WeiXin_index.action"))
                        ) {
                    AppContext.islogining = true;
                }

                super.onPageFinished(view, url);
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

        });

        webview.loadUrl(UrlManager.getBindingUrl() + RunTimeManager.getInstance().getServerBinding());


    }

    /**
     * Offers camera or gallery; their results return to onActivityResult as REQUEST_CODE_CAMERA or
     * REQUEST_CODE_PHOTO.
     */
    private void showSelectImg() {
        FileSelectDialog dialog = new FileSelectDialog(this, 0, 1);
        dialog.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
            @Override
            public void shoot() {
                super.shoot();
                MediaCameraCompat.getInstance().dispatchCaptureIntent(MainUIActivity.this, REQUEST_CODE_CAMERA);
            }

            @Override
            public void selectPhoto() {
                super.selectPhoto();
                MediaFileListActivity.startActivityResult(MainUIActivity.this, REQUEST_CODE_PHOTO);
            }
        });
        dialog.show();
    }


    /**
     * Asks the system crop activity for a square crop scaled to 150 by 150 and returned inline in
     * the "data" extra; the result arrives with request code 3.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }


    /**
     * On every return to the foreground, header text and avatar are refreshed from UserManager,
     * the IM listener is registered, counts are recomputed, a left-menu refresh starts, and the
     * intent is checked for account conflict flags.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRightRefresh = false;

        tvUserName.setText(UserManager.getManager().getUser().userName);   //用户姓名
        tvUserNamenet.setText(UserManager.getManager().getUser().userName);   //用户姓名

        tvCompanyName.setText(UserManager.getManager().getUser().email);
        tvCompanyNamenet.setText(UserManager.getManager().getUser().email);
        String userid = UserManager.getManager().getUser().userId;
        String icon = UrlTools.getTopImage(userid);


        UserUtils.setLogoRound_z(icon, menuUserLogo, UserUtils.getBackGroudColorByUserIdHash(userid, mContext), UserUtils.getNickRowName(UserManager.getManager().getUser().userName), mContext);

        UserUtils.setLogoRound_z(icon, menuUserLogonet, UserUtils.getBackGroudColorByUserIdHash(userid, mContext), UserUtils.getNickRowName(UserManager.getManager().getUser().userName), mContext);


        // Paired with popActivity in onDestroy.
        DemoHelper.getInstance().pushActivity(this);
        // register the event listener when enter the foreground

        EMClient.getInstance().chatManager().addMessageListener(this);
        // Database errors here are ignored, and the earlier totals stay in place.
        try {
            setMessageNum();
        } catch (Exception e) {
        }
        initMessageNum();
        initRequestData();
        showExceptionDialogFromIntent(getIntent());
    }


    @Override
    protected void onPause() {
        super.onPause();
        isRightRefresh = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Never returns null: when no menu has been loaded, an empty MenuModel is created and kept.
     */
    public static MenuModel getCCMenuItems() {
        if (ccMenu == null) {
            ccMenu = new MenuModel();

        }
        return ccMenu;

    }

    public List<MenuModel> getSendmenus() {

        return menusend;

    }

    ConfigManager configManager;

    /**
     * 注销方法
     */
    public void showClearLogin(Context context) {
        RunTimeManager.getInstance().getlanguage();
        String title = getString(R.string.zhuxiaozhanghao);
        String message = getString(R.string.shifouzhuxiao);

        DialogUtilsZhuXiao.showWarn(mContext, title, message, new DialogUtilsZhuXiao.DialogOnClickListeners() {
            @Override
            public void onClickPositive(Dialog dialog) {
                //IM退出登陆
                DemoHelper.getInstance().logout(false, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                dialog.dismiss();
                                loginOut();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        dialog.cancel();
                    }
                });

            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }


        });
    }

    private LoginPresenter loginPresenter = new LoginPresenter();

    /**
     * Ends the session on the device: unbinds the push token, clears the menu, user, runtime and
     * contact caches, marks the account as logged out, turns off auto-login for the last saved
     * login, then opens the login screen with CLEAR_TOP and finishes.
     */
    private void loginOut() {
        PushPresenter pushPresenter = new PushPresenter();
        pushPresenter.cancleBind(CApplication.tokens);
        CacheManager.getInstance().clear();
        UserManager.getManager().clearUser();
        RunTimeManager.getInstance().clearUserCache();
        ContactsManager.getInstance().clearContactCache();
        UserManager.getManager().savezhuxiao(true);
        LoginDBModel lastlogin = loginPresenter.getLastLogin();
        lastlogin.isAutoLogin = false;
        loginPresenter.updateLogin(lastlogin);
        Intent it2 = new Intent(mContext, LoginNewActivity.class);
        it2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(it2);
        finish();
        AppManager.getInstance().clearTestModel();
    }

    /**
     * 返回统一的mFrom
     *
     * @return
     */

    public int setInt() {

        return mFrom;
    }

    /**
     * Clears the visible tab list and rebuilds the tab bar; qxyuntie is read from preferences
     * first because setBottomTab uses it to drop the tab ending in 002.
     */
    public void setHttp(BottomTabEntity entity) {
        qxyuntie = SharedPreferencesHelper.getString(mContext, "qxyuntie", "true");
        bottomlistDate.clear();
        setBottomTab(entity);

    }

    /**
     * Sets CApplication.isgenerationFlag to true only when the body, its data, the nested result
     * and the nested data are all present and the flag is "1". Every response first resets the
     * flag to false; a network failure keeps the earlier value.
     */
    private void getGenerationFlag() {

        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), "");
        CCData.INSTANCE.getLightServiceNew().getGenerationFlag(requestBody).enqueue(new Callback<JsonObject<GenerationFlagBean>>() {
            @Override
            public void onResponse(Call<JsonObject<GenerationFlagBean>> call, Response<JsonObject<GenerationFlagBean>> response) {

                CApplication.isgenerationFlag = false;
                JsonObject<GenerationFlagBean> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getData() == null) {
                    return;
                }
                GenerationFlagBean data = body.getData();
                if (! data.isResult()) {
                    return;
                }
                if (data.getData() == null) {
                    return;
                }
                String generationFlag = data.getData().getGenerationFlag();

                if ("1".equals(generationFlag)) {
                    CApplication.isgenerationFlag = true;
                }

            }

            @Override
            public void onFailure(Call<JsonObject<GenerationFlagBean>> call, Throwable t) {
            }
        });
    }

    /**
     * 拿水印
     */
    public void getShuiYin() {
        // Reads org settings (watermark, call recording, location tracking, multiple owners,
        // server version) into CApplication. Every outcome, success, unsuccessful response or
        // network failure, ends by building the tab bar and checking phone binding, so the tab bar
        // waits for this call.
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getIsEnableWaterMark");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Without usable settings, the 13.x feature flags are set to true and the other
                // flags keep their earlier values.
                if (response.body() == null || !response.body().isSuccess()) {
                    CApplication.is131 = true;
                    CApplication.is132 = true;
                    CApplication.is133 = true;
                    setHttpBottom();
                    bindphonedialog();
                    return;
                }

                ShuiYinBean entity = null;
                try {
                    Gson gson = new Gson();
                    entity = gson.fromJson(response.body().toString(), ShuiYinBean.class);
                    CApplication.isshuiyin = entity.getData().isEnableWaterMark();
                    CApplication.isNecessaryToLocateWhenRecordCall = entity.getData().getIsNecessaryToLocateWhenRecordCall();  //通话记录时是否必须定位

                    String employeePositioningSwitch = entity.getData().getEmployeePositioningSwitch();//员工追踪定位
                    // Location tracking and call recording stay on unless the value is exactly
                    // "false"; multiple owners and editable call details stay off unless it is
                    // exactly "true".
                    if (!TextUtils.isEmpty(employeePositioningSwitch) && "false".equals(employeePositioningSwitch)) {
                        CApplication.isdingwei = false;
                    } else {
                        CApplication.isdingwei = true;
                    }

                    String belongtoidSupportMore = entity.getData().getBelongtoidSupportMore();
                    if (!TextUtils.isEmpty(belongtoidSupportMore) && "true".equals(belongtoidSupportMore)) {
                        CApplication.belongtoidSupportMore = true;
                    } else {
                        CApplication.belongtoidSupportMore = false;
                    }
                    String isRecordCallDetails = entity.getData().getIsRecordCallDetails();//是否开启通话记录
                    if (!TextUtils.isEmpty(isRecordCallDetails) && "false".equals(isRecordCallDetails)) {
                        CApplication.isRecordCallDetails = false;
                    } else {
                        CApplication.isRecordCallDetails = true;
                    }
                    String isModifyCallDetails = entity.getData().getIsModifyCallDetails();//通话记录详情是否可编辑  true可
                    if (!TextUtils.isEmpty(isModifyCallDetails) && "true".equals(isModifyCallDetails)) {
                        CApplication.isModifyCallDetails = true;
                    } else {
                        CApplication.isModifyCallDetails = false;
                    }
                    String serviceProgramVersionNum = entity.getData().getProgramVersionNum();
                    if (!TextUtils.isEmpty(serviceProgramVersionNum)) {
                        // Every '-' and 'v' is removed and the rest split on dots. Example:
                        // "v13.0.6500" gives 13, 0, 6500: is98, is99more, is99 and is13 are true;
                        // is131 is true (6500 >= 2708), is132 is true (>= 6002), is133 is false (<
                        // 6620).
                        CApplication.serviceVersion = serviceProgramVersionNum.replace("-", "").replace("v", "");
                        String[] grayGreyVersionSplit = CApplication.serviceVersion.split("\\.", -1);
                        if (grayGreyVersionSplit.length > 2) {
                            // Example: "9.9.2700" gives is98 true (minor 9 > 7), is99more true (9
                            // > 8), is99 true (2700 >= 2675) and all 13.x flags false.
                            int serviceMainVersion = Integer.parseInt(grayGreyVersionSplit[0]);
                            int serviceSubVersion = Integer.parseInt(grayGreyVersionSplit[1]);
                            int serviceCompileVersion = Integer.parseInt(grayGreyVersionSplit[2]);
                            if (serviceMainVersion > 9 || (serviceMainVersion == 9 && serviceSubVersion > 7)) {
                                CApplication.is98 = true;
                            } else {
                                //服务端是9.7.x 及以下版本
                                CApplication.is98 = false;
                            }
                            if (serviceMainVersion > 9 || (serviceMainVersion == 9 && serviceSubVersion > 8)) {
                                //服务端是9.9.x 及以上版本
                                CApplication.is99more = true;
                            } else {
                                CApplication.is99more = false;
                            }
                            if (serviceMainVersion > 9 || (serviceMainVersion == 9 && serviceSubVersion > 9) ||
                                    (serviceMainVersion == 9 && serviceSubVersion == 9 && serviceCompileVersion >= 2675)) {
                                CApplication.is99 = true;
                            } else {
                                //服务端是9.9.2675以下版本
                                CApplication.is99 = false;
                            }
                            if (serviceMainVersion >= 13) {
                                //服务端是不是13
                                CApplication.is13 = true;
                                if ((serviceSubVersion == 0 && serviceCompileVersion >= 6620) || serviceSubVersion > 0) {
                                    CApplication.is133 = true;
                                } else {
                                    CApplication.is133 = false;
                                }
                                if ((serviceSubVersion == 0 && serviceCompileVersion >= 6002) || serviceSubVersion > 0) {
                                    CApplication.is132 = true;
                                } else {
                                    CApplication.is132 = false;
                                }
                                if ((serviceSubVersion == 0 && serviceCompileVersion >= 2708) || serviceSubVersion > 0) {
                                    CApplication.is131 = true;
                                } else {
                                    CApplication.is131 = false;
                                }
                            } else {
                                CApplication.is13 = false;
                                CApplication.is131 = false;
                                CApplication.is132 = false;
                                CApplication.is133 = false;
                            }
                        } else {
                            // A version with fewer than three dot-separated parts turns every
                            // version flag off.
                            CApplication.is98 = false;
                            CApplication.is99more = false;
                            CApplication.is99 = false;
                            CApplication.is13 = false;
                            CApplication.is131 = false;
                            CApplication.is132 = false;
                            CApplication.is133 = false;
                        }
                    } else {
                        CApplication.is98 = false;
                        CApplication.is99more = false;
                        CApplication.is99 = false;
                        CApplication.is13 = false;
                        CApplication.is131 = false;
                        CApplication.is132 = false;
                        CApplication.is133 = false;
                    }
                } catch (Exception e) {
                    // A parse error, such as a part that is not a number or a missing data object,
                    // turns every version flag on.
                    CApplication.is98 = true;
                    CApplication.is99more = true;
                    CApplication.is99 = true;
                    CApplication.is13 = true;
                    CApplication.is131 = true;
                    CApplication.is132 = true;
                    CApplication.is133 = true;
                }
                setHttpBottom();
                bindphonedialog();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure turns off the watermark and the version flags set here; is132
                // and is133 keep their earlier values.
                CApplication.isshuiyin = false;
                CApplication.is98 = false;
                CApplication.is99more = false;
                CApplication.is99 = false;
                CApplication.is13 = false;
                CApplication.is131 = false;
                setHttpBottom();
                bindphonedialog();
            }
        });


    }


    /**
     * 是否绑定手机  提示
     */
    private void bindphonedialog() {
        // Prompts only when the user has no bound phone ("0"), the public domestic cloud is in use
        // and the server is 13.x or newer.
        if (!"0".equals(RunTimeManager.getInstance().getBindMobile()) || !CApplication.isguoneigongyouyun || !CApplication.is13) {
            return;
        }
        boolean isBindPhone = SharedPreferencesHelper.getBoolean(mContext, "isBindPhone" + RunTimeManager.getInstance().getUserId(), false);
        if (isBindPhone) {
            return;
        }
        callDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                callDialog.dismiss();
                Intent intent = new Intent(MainUIActivity.this, BindPhoneActivity.class);
                startActivity(intent);
            }

            @Override
            public void leftBt() {
                callDialog.dismiss();

            }
        });
        callDialog.show();
        callDialog.setTextTitle(getString(R.string.gonggao));
        callDialog.setTitleAndBt(getString(R.string.bangdingshouji),
                getString(R.string.hulue), getString(R.string.qubangding));
        callDialog.setNoLine();
        // The flag is saved for this user id right after the dialog appears, so the prompt is
        // shown at most once per user, whichever button is pressed.
        SharedPreferencesHelper.putBoolean(mContext, "isBindPhone" + RunTimeManager.getInstance().getUserId(), true);
    }

    /************************* 查看个人信息 ****************************************/
    private void intentAbout() {
        // Both header views close the menu without animation and open the user's own profile;
        // SaveTemporaryData.mSmart is reset before each start.
        aboutPersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.toggle(false);
                Intent intent2 = new Intent(MainUIActivity.this, Myinformation.class);
                SaveTemporaryData.mSmart = "";
                intent2.putExtra("userId", RunTimeManager.getInstance().getUserId());
                intent2.putExtra("isme", "shouye");
                intent2.putExtra("name", UserManager.getManager().getUser().userName);
                startActivity(intent2);
            }
        });
        aboutPersionnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.toggle(false);
                Intent intent2 = new Intent(MainUIActivity.this, Myinformation.class);
                SaveTemporaryData.mSmart = "";
                intent2.putExtra("userId", RunTimeManager.getInstance().getUserId());
                intent2.putExtra("isme", "shouye");
                intent2.putExtra("name", UserManager.getManager().getUser().userName);
                startActivity(intent2);
            }
        });
    }

    private void initMessage() {

        // Loads notification messages for the bell count, capped at 20, and sets the launcher
        // badge to that count plus allNumbers. Example: 27 notifications with allNumbers 4 give
        // lingNumber 20 and a badge of 24. A failed or unsuccessful response clears the right
        // menu's messages and posts 0.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryMessageForCenter");
        map.put("messagetype", "notification");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    MenuRightFragment.clearMessage();
                    EventEngine.post(new MessageNumX(0));
                    return;
                }

                Type type = new TypeToken<List<BeauTongzhi>>() {
                }.getType();
                List<BeauTongzhi> list = JsonUtil.fromJson(response.body().getData(), type);
                lingNumber = list == null ? 0 : list.size();
                lingNumber = Math.min(lingNumber, 20);
                RunTimeManager.setMessageNx(lingNumber);
                EventEngine.post(new MessageNumX(lingNumber));
                CApplication.LingdangNumber = lingNumber;
                CApplication.appCutNumber = lingNumber + allNumbers;
                AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }


    /**
     * 读取最近点击记录
     */
    private void initMessageNum() {

        try {
            // The table is read only when the database reports that it exists; database errors
            // leave nearclick as it was.
            NearClickDB nearClickDB = new NearClickDB(mContext, UserManager.getManager().getUser().userId + "nearClick");

            if (nearClickDB.isExit()) {

                nearclick = nearClickDB.findAllNearClickDB(NearClickEntity.class);

                try {
                    Collections.reverse(nearclick);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

        } catch (DbException e) {
            e.printStackTrace();
        }

    }


    private void initRequestData() {


        // Posts the refresh to the refresh layout's queue with a 150 ms delay; the pull-to-refresh
        // handler set in initRefresh is this activity.
        loadmore.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadmore.autoRefresh(true);
            }
        }, 150);

    }


    private void initRefresh() {
        // Each refresh keeps its indicator for at least 1000 ms; the header stores its last update
        // time under the key "refreshdown4".
        loadmore.setLoadingMinTime(1000);
        loadmore.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdown4");
        int[] colors = getResources().getIntArray(R.array.google_colors);
        loadmore.setHeaderView(header);
        loadmore.addPtrUIHandler(header);
    }

    /**
     * 根据接口返回的首页类型重新加载首页
     */

    private void getAppMainPage() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "queryAppMainPage");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    AppMainPageEntity tagEntity = gson.fromJson(response.body().toString(), AppMainPageEntity.class);

                    if (tagEntity.result) {
                        if (tagEntity != null && tagEntity.data != null && tagEntity.data.size() > 0) {
                            if (tagEntity.data.get(0).mainPageType != null && !tagEntity.data.get(0).mainPageType.equals("")) {
                                if (tagEntity.data.get(0).mainPageType.equals("CEO")) { //经理首页
                                    if (homeType == 6) {
                                        return;//没有变化，不用重新加载
                                    }
                                    homeType = 6;

                                } else if (tagEntity.data.get(0).mainPageType.equals("commonSaler")) {//销售首页
                                    if (homeType == 7) {
                                        return;//没有变化，不用重新加载
                                    }
                                    homeType = 7;

                                } else {
                                    if (homeType == 1) {
                                        return;//没有变化，不用重新加载
                                    }
                                    homeType = 1;
                                }
                            } else {
                                if (homeType == 1) {
                                    return;//没有变化，不用重新加载
                                }
                                homeType = 1;
                            }
                            // The type is saved so that an offline start and defoaltHome can use
                            // it later.
                            SharedPreferencesHelper.putInt(mContext, "homeType", homeType);
                            isMainFragmentRefresh = true;
                            // A bean with the home id is passed through getMoreData so that
                            // initFragment finds the home tab and replaces its fragment.
                            getMoreData = new MainMoreEntity.DataBean.TopListBean();
                            getMoreData.setObj_id("zentario_mobile_001");
                            getMoreData.setId("zentario_mobile_001");
                            initFragment();
                            getMoreData = null;
                            homeis0 = false;
                            isMainFragmentRefresh = false;


                        } else {  //显示默认的页面
                            defoaltHome();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }

    /**
     * Rebuilds the home fragment with the last saved home type, default 1, by the same steps that
     * getAppMainPage takes for a changed type.
     */
    private void defoaltHome() {
        homeType = SharedPreferencesHelper.getInt(mContext, "homeType", 1);
        isMainFragmentRefresh = true;
        getMoreData = new MainMoreEntity.DataBean.TopListBean();
        getMoreData.setObj_id("zentario_mobile_001");
        getMoreData.setId("zentario_mobile_001");
        initFragment();
        getMoreData = null;
        homeis0 = false;
        isMainFragmentRefresh = false;
    }

    @Override
    public void onProfileChanged() {
        // A profile change can change the home type, so the server is asked again.
        getAppMainPage();
    }

    /**
     * Requests the bottom tab list. Missing, failed or unparsable responses fall back to the
     * cached copy. An expired binding starts a re-login with the saved credentials; a valid one
     * sends the follow-up requests. A usable list is cached, given icon styles and built into the
     * tab bar.
     */
    public void setHttpBottom() {
        logcats = "登录测试：主页请求底部菜单\n";
        FileUtil.write("/storage/emulated/0/1/ZentarioLogcat.txt", "登录测试：主页请求底部菜单\n", true);
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "queryBottomButton");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());


        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {

                    BottomBendi();
                    return;

                }

                if (response.body().isSuccess()) {
                    // Every tab fragment is removed before parsing, so a response that cannot be
                    // used leaves the bar to BottomBendi's cached copy.
                    for (int i = fragments.size() - 1; i >= 0; i--) {
                        removeFragment(i);
                    }
                    fragments.clear();
                    String bottomList = response.body().toString();
                    Gson gson = new Gson();
                    BottomTabEntity entity = null;
                    try {
                        entity = gson.fromJson(bottomList, BottomTabEntity.class);
                    } catch (Exception e) {
                        BottomBendi();
                    }
                    // A null entity or return code "-2" means the session binding has expired.
                    if (entity == null || (entity != null && "-2".equals(entity.getReturnCode()))) {     //binding失效，重新登录以得到新的binding

                        LogUtils.d("isnologin", "bind失效重新登陸1");
                        bindingtag++;
                        isBinding = false;

                        // Re-login uses the last saved user name and the decrypted password; on
                        // success loginCallBack stores the new binding and calls setHttpBottom
                        // again, and any failure opens the login screen.
                        LoginDBModel rememberPass = loginPresenter.getLastLogin();
                        String pass = AESUtils.getDePassword(rememberPass.password);

                        // In the private-cloud setup, the base URLs are first reset to
                        // UrlManager.SERVER and the plain login call is used; otherwise the
                        // name/password login returns a gateway URL that replaces the base URLs.
                        if (CApplication.isSiyouyun) {
                            UrlTools.url = UrlManager.SERVER + "/";
                            UrlManager.APP_UR = UrlManager.SERVER;
                            UrlTools.weixinUrl = UrlManager.SERVER;
                            UrlManager.saveAppUrl(UrlManager.APP_UR);
                            loginPresenter.login(rememberPass.userName.trim(), pass.trim(), new LoginPresenter.loginError() {
                                @Override
                                public void loginError() {
                                    enterLogin();

                                }
                            }, new Callback<LoginRequestModel>() {
                                @Override
                                public void onResponse(Call<LoginRequestModel> call, Response<LoginRequestModel> response) {
                                    LoginRequestModel model = response.body();
                                    RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                                    // A response without return code "1" or without a binding is
                                    // ignored, and the user stays on this screen.
                                    if (model == null || !"1".equals(model.returnCode) || TextUtils.isEmpty(model.binding)) {
                                        return;
                                    }
                                    RunTimeManager.setAppBinding(model.binding);
                                    if (!TextUtils.isEmpty(model.token)) {
                                        UrlManager.ASSTOKEN = model.token;
                                    }
                                    UrlManager.WEB_UR_LIFGHT = model.lightningWebUrl;
                                    if (!TextUtils.isEmpty(model.gatewayURL)) {
                                        UrlManager.APP_UR = model.gatewayURL;
                                        UrlTools.url = model.gatewayURL + "/";
                                    }
                                    //更新url
                                    UrlManager.saveAppUrl(UrlManager.APP_UR);
                                    UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
                                    UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
                                    loginCallBack(model.userInfo);
                                }

                                @Override
                                public void onFailure(Call<LoginRequestModel> call, Throwable t) {
                                    enterLogin();
                                }
                            });
                        } else {
                            loginPresenter.loginWithNamePassWord(rememberPass.userName.trim(), pass.trim(), Tools.getAppVersion(mContext), new LoginPresenter.loginError() {
                                @Override
                                public void loginError() {
                                    enterLogin();
                                }
                            }, new Callback<JsonObject<LoginInfo>>() {
                                @Override
                                public void onResponse(Call<JsonObject<LoginInfo>> call, Response<JsonObject<LoginInfo>> response) {
                                    JsonObject<LoginInfo> object = response.body();
                                    RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                                    if (object != null && object.getData() != null && object.isSuccess()) {
                                        LoginInfo loginInfo = object.getData();

                                        UrlTools.url = loginInfo.getGatewayURL() + "/";
                                        UrlManager.APP_UR = loginInfo.getGatewayURL();
                                        UrlTools.weixinUrl = loginInfo.getGatewayURL();
                                        UserModel userModel = loginInfo.getUserInfo();

                                        UrlManager.WEB_UR_LIFGHT = loginInfo.getLightningWebUrl();
                                        UrlManager.ASSTOKEN = loginInfo.getToken();


                                        if (userModel != null) {
                                            SpUtil.putString(mContext, "language", userModel.lang);
                                            SharedPreferencesHelper.putString(MainUIActivity.this.mContext, "UserId", userModel.userId);
                                        }
                                        //更新url
                                        UrlManager.saveAppUrl(UrlManager.APP_UR);
                                        UrlManager.saveAppGlobalUrl(UrlManager.APP_GLOBAL_URL);
                                        UrlManager.saveAccessToken(UrlManager.ASSTOKEN);
                                        RunTimeManager.setAppBinding(loginInfo.getBinding());
                                        loginCallBack(userModel);
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject<LoginInfo>> call, Throwable t) {
                                    enterLogin();
                                }
                            });

                        }
                    } else {
                        isBinding = true;
                    }
                    // Task statuses, offline objects, call-log permission and the H5 setting all
                    // need a valid binding, so they are requested only here.
                    if (isBinding) {
                        getTaskStatic();
                        requestOfflineObjectsFromNet();
                        getJurisdiction();
                        getisH5OrYuan();
                    }


                    // Processing goes on even while a re-login runs; an entity without buttons
                    // falls back to the cached tab list.
                    if (entity == null || entity.getData() == null || ListUtils.isEmpty(entity.getData().getButtonList())) {
                        BottomBendi();
                        return;
                    }
                    // The raw response is cached before the styles below are set, so BottomBendi
                    // applies setBottomTab to the unstyled list.
                    SharedPreferencesHelper.putString(MainUIActivity.this.mContext, "BottomTab", bottomList);

                    List<MainMoreEntity.DataBean.TopListBean> list = entity.getData().getButtonList();

                    for (int i = 0; i < list.size(); i++) {
                        // Each known tab id is given its icon style name. zentario_mobile_012 is
                        // removed from the list.
                        if (list.get(i).getId().equals("zentario_mobile_001")) {
                            list.get(i).setTable_style("hometab_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_002")) {
                            list.get(i).setTable_style("cloudtab2_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_003")) {
                            list.get(i).setTable_style("cloudtab3_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_004")) {
                            list.get(i).setTable_style("cloudtab4_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_005")) {
                            list.get(i).setTable_style("cloudtab8_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_006")) {
                            list.get(i).setTable_style("cloudtab48_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_007")) {
                            list.get(i).setTable_style("cloudtab9_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_008")) {
                            list.get(i).setTable_style("cloudtab7_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_009")) {
                            list.get(i).setTable_style("cloudtab17_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_016")) {
                            list.get(i).setTable_style("cloudtab17_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_010")) {
                            list.get(i).setTable_style("cloudtab18_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_011")) {
                            list.get(i).setTable_style("cloudtab19_norm");
                        } else if (list.get(i).getId().equals("zentario_mobile_012")) {
                            entity.getData().getButtonList().remove(i);
                            i--;
                        } else if (list.get(i).getId().equals("zentario_mobile_013")) {
                            list.get(i).setTable_style("cloudtab24_norm");//本地通话
                        } else if (list.get(i).getId().equals("zentario_mobile_014")) {
                            list.get(i).setTable_style("cloudtab29_norm");//应用市场
                        }
                    }

                    setHttp(entity);

                } else {
                    BottomBendi();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                BottomBendi();
            }
        });
    }

    private void BottomBendi() {

        // Rebuilds the tabs from the response cached under "BottomTab"; it returns quietly when
        // nothing is cached or the cached copy has no button list.
        String string = SharedPreferencesHelper.getString(MainUIActivity.this.mContext, "BottomTab", null);
        if (string == null || string.equals("")) {
            return;
        }
        BottomTabEntity entity = null;
        Gson gson = new Gson();
        entity = gson.fromJson(string, BottomTabEntity.class);
        if (entity == null) {
            return;
        }
        if (entity.getData() == null || entity.getData().getButtonList() == null) {
            return;
        }
        setHttp(entity);
    }

    /**
     * Copies the re-login user fields into RunTimeManager and UserManager, switches the app
     * locale, and requests the tab bar again with the new binding.
     */
    private void loginCallBack(UserModel userModel) {
        isBinding = true;
        if (userModel != null) {
            RunTimeManager.setAppLanguage(userModel.lang);
            RunTimeManager.setJuese(userModel.roleName);
            RunTimeManager.setJiandang(userModel.profileName);
            RunTimeManager.setLoginname(userModel.loginName);
            RunTimeManager.setCountryCode(userModel.countryCode);
            RunTimeManager.setId(userModel.orgId);
            RunTimeManager.setProfileId(userModel.profileId);
            RunTimeManager.setUserId(userModel.userId);
            CacheHelper.Companion.uniqueId(userModel.userId);
            RunTimeManager.setVersion(userModel.version);
            RunTimeManager.setTongshi(userModel.showColleague);
            RunTimeManager.setmobilePhone(userModel.mobilePhone);
            RunTimeManager.setorgId(userModel.orgId);
            RunTimeManager.setBingMobile(userModel.isBindMobile);
            RunTimeManager.setUserName(userModel.userName);
            RunTimeManager.setIsUsingGotpFlag(userModel.isUsingGotpFlag);
            RunTimeManager.setIsBoundMfa(userModel.isBoundMfa);
            RunTimeManager.setIsdisablum(userModel.isdisablum);
            RunTimeManager.setuserLicenceType(userModel.userLicenceType);
            UserManager.getManager().saveUser(userModel);
            RunTimeManager.setTimeZone(userModel.timeZone);

            // Any language other than "en" switches the resources to Simplified Chinese.
            if ("en".equals(userModel.lang)) {
                Resources resources = getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();  //获取设置对象
                Configuration config = resources.getConfiguration();  //获取配置对象
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);  //更新配置
            } else {
                Resources resources = getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();  //获取设置对象
                Configuration config = resources.getConfiguration();  //获取配置对象
                config.locale = Locale.SIMPLIFIED_CHINESE;
                resources.updateConfiguration(config, dm);  //更新配置

            }

        }
        setHttpBottom();
    }

    private void enterLogin() {
        // The login screen is started and this activity finishes.
        startActivity(new Intent(MainUIActivity.this, LoginNewActivity.class));
        MainUIActivity.this.finish();
    }

    private String logcats;

    /**
     * Filters the server buttons, keeps at most the first four, adds a More entry, builds the
     * fragments and a grid adapter with one column per entry. Example: six buttons give four tabs
     * plus More in five columns; three buttons give four columns.
     */
    private void setBottomTab(BottomTabEntity entity) {
        // For the same two organisation ids that initPage checks, the tabs ending in 002 and 003
        // are removed.
        if (RunTimeManager.getInstance().getOrgId().toString().equals("cc2016082668512dceVM")) {
            for (int i = 0; i < entity.getData().getButtonList().size(); i++) {
                if ((("zentario_mobile_002").equals(entity.getData().getButtonList().get(i).getId())) || (("zentario_mobile_003").equals(entity.getData().getButtonList().get(i).getId()))) {
                    entity.getData().getButtonList().remove(i);
                    i--;
                }
            }
        }
        if (RunTimeManager.getInstance().getOrgId().toString().equals("cc201506240qbuYv624")) {
            for (int i = 0; i < entity.getData().getButtonList().size(); i++) {
                if ((("zentario_mobile_002").equals(entity.getData().getButtonList().get(i).getId())) || (("zentario_mobile_003").equals(entity.getData().getButtonList().get(i).getId()))) {
                    entity.getData().getButtonList().remove(i);
                    i--;

                }
            }
        }

        // Offline, the two visibility flags come from preferences, because the server settings may
        // not be available.
        if (!NetStateUtils.isNetworkConnected(this)) {
            qxyuntie = SharedPreferencesHelper.getString(mContext, "qxyuntie", "true");
            tongshiShow = SharedPreferencesHelper.getString(mContext, "tongshiShow", "true");
        }
        // The current flag values are also written back to preferences so that an offline start
        // can use them.
        for (int i = 0; i < entity.getData().getButtonList().size(); i++) {
            if (("false".equals(qxyuntie)) && (("zentario_mobile_002").equals(entity.getData().getButtonList().get(i).getId()))) {
                entity.getData().getButtonList().remove(i);
                SharedPreferencesHelper.putString(mContext, "qxyuntie", "false");
            } else if (!"false".equals(qxyuntie)) {
                SharedPreferencesHelper.putString(mContext, "qxyuntie", "true");
            }
        }
        for (int i = 0; i < entity.getData().getButtonList().size(); i++) {
            if (!("true".equals(tongshiShow)) && (("zentario_mobile_003").equals(entity.getData().getButtonList().get(i).getId()))) {
                entity.getData().getButtonList().remove(i);
                SharedPreferencesHelper.putString(mContext, "tongshiShow", "false");
            } else if ("true".equals(tongshiShow)) {
                SharedPreferencesHelper.putString(mContext, "tongshiShow", "true");
            }
        }

        // With four or fewer buttons the entity's own list is used directly, so the More entry
        // below is added to that list as well.
        if (entity.getData().getButtonList().size() > 4) {
            bottomlistDate.addAll(entity.getData().getButtonList().subList(0, 4));
        } else {
            bottomlistDate = entity.getData().getButtonList();
        }

        MainMoreEntity.DataBean.TopListBean more = new MainMoreEntity.DataBean.TopListBean();
        more.setId("More_list_bottom");
        // More always has sortorder "5" and the id "More_list_bottom", which the click handler
        // checks.
        more.setSortorder("5");
        more.setTab_name(getString(R.string.gengduo));
        more.setTable_style("more");
        bottomlistDate.add(more);
        // getMoreData is normally null here, so initFragment builds one fragment for each tab
        // except More and shows the first.
        initFragment();
        tabAdapter = new MainBottomTabAdapter(mContext);
        isHaveHome = false;
        // Records whether home exists and whether it is first; each home tab found also asks the
        // server for the home type.
        for (int i = 0; i < bottomlistDate.size(); i++) {
            if ("zentario_mobile_001".equals(bottomlistDate.get(i).getId())) {
                if (i == 0) {
                    homeis0 = true;
                } else {
                    homeis0 = false;
                }
                getAppMainPage();
                isHaveHome = true;
            }
        }
        bottom_tab.setLayoutManager(new GridLayoutManager(mContext, bottomlistDate.size()));
        // The first entry starts highlighted.
        bottomlistDate.get(0).setIsClick("true");
        // More opens the partner apps page for licence type "1" and page settings otherwise,
        // passing the unread total as "CHATNO". A tab with a mobileurl opens its mini-program, and
        // any other tab is shown and highlighted. The adapter is refreshed after each click.
        tabAdapter.setOnItemClickLitener(new MainBottomTabAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                removeFragment(bottomlistDate.size());
                if ("More_list_bottom".equals(bottomlistDate.get(position).getId())) {
                    if ("1".equals(RunTimeManager.getInstance().getuserLicenceType())) {
                        Intent intent = new Intent(mContext, MoreAppHuoBanActivity.class);
                        intent.putExtra("CHATNO", allNumbers);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, PageSettingActivity.class);
                        intent.putExtra("CHATNO", allNumbers);
                        startActivity(intent);
                    }

                } else if(!TextUtils.isEmpty(bottomlistDate.get(position).getMobileurl())){
                    String[] split = bottomlistDate.get(position).getMobileurl().split("/#/");
                    if (split.length >= 2) {
                        String wgtId = split[0];
                        String path = split[1];
                        openotherwgt(wgtId,path);
                    }else{
                        ToastCompat.makeText(mContext,mContext.getResources().getString(R.string.nodakaiyemian), R.mipmap.ic_launcher).show();
                    }
                }else{
                    tabSelect(position);
                    bottomState(position);
                }
                tabAdapter.setData(bottomlistDate);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        bottom_tab.setAdapter(tabAdapter);
        tabAdapter.setData(bottomlistDate);


        // Pending counts are requested once the bar exists, so the badge can be drawn on it.
        requestApprovalPendingNum();


        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private MainBottomTabAdapter tabAdapter;

    /**
     * Reads the pending approval and calendar counts as text; a value that is not a number stops
     * the update at that field, and updateUnreadLabel then recomputes the badge.
     */
    public void requestApprovalPendingNum() {
        CCData.INSTANCE.getCCWSService().getApprolPendingSizeAndCalendarSize().enqueue(new Callback<JsonObject<DaishenAndRiliBean>>() {
            @Override
            public void onResponse(Call<JsonObject<DaishenAndRiliBean>> call, Response<JsonObject<DaishenAndRiliBean>> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {

                    try {
                        daishenpiNO = Integer.parseInt(response.body().getData().approlPendingSize);
                        riliNO = Integer.parseInt(response.body().getData().calendarSize);
                    } catch (JsonSyntaxException | NumberFormatException e) {
                        e.printStackTrace();
                    }

                    updateUnreadLabel();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<DaishenAndRiliBean>> call, Throwable t) {

            }
        });
    }


    /**
     * With getMoreData set, opens that entry: a tab that matches it is selected, and is rebuilt
     * when isMainFragmentRefresh is set; any other entry goes into the More slot. With getMoreData
     * null, fragments are built for all tabs except More and the first tab is shown. Requires
     * tabAdapter, made in setBottomTab, whenever getMoreData is set.
     */
    private void initFragment() {
        addMoreTo();
        if (getMoreData != null) {
            if (haveMore >= 0) {
                // The home refresh path removes the old fragment from the manager and puts the new
                // one in its place, so the index stays the same.
                if (isMainFragmentRefresh) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    if (fragments.get(haveMore).isAdded()) {
                        fragmentTransaction.remove(fragments.get(haveMore)).commitAllowingStateLoss();
                    }
                    addFragment(getMoreData, haveMore);
                }
                // Home is selected at index 0 only when it is the first tab; otherwise the
                // matching index is used.
                if (homeis0 && "zentario_mobile_001".equals(getMoreData.getObj_id())) {
                    tabSelect(0);
                    bottomState(0);   //设置bottomTab颜色
                } else {
                    tabSelect(haveMore);
                    bottomState(haveMore);   //设置bottomTab颜色
                }
                haveMore = -8;
            } else {
                // Tries to reuse the last slot when it already shows this obj_id.
                boolean isget = tabSelectForAdd(getMoreData.getObj_id(), fragments.size() - 1, getMoreData.getExtraKey(), getMoreData.getExtraValue());
                lastObjId = getMoreData.getObj_id();
                if (!isget) {
                    // Otherwise the More slot is cleared and filled again; home passes its index,
                    // and any other entry passes -123, so that addFragment builds the list page
                    // from getMoreData.
                    removeFragment(bottomlistDate.size() - 1);
                    if ("zentario_mobile_001".equals(getMoreData.getObj_id())) {
                        addFragment(getMoreData, fragments.size() - 1);
                    } else {
                        addFragment(getMoreData, -123);
                    }
                    tabSelect(fragments.size() - 1);
                }
                // The More entry is highlighted for anything opened into its slot.
                bottomState(bottomlistDate.size() - 1);
            }
            tabAdapter.setData(bottomlistDate);  //设置底部MenuAdapter数据
        } else {
            // removeFragment only clears the More slot here; setHttpBottom has already removed the
            // other fragments before the tabs are rebuilt.
            removeFragment(bottomlistDate.size() - 1);
            for (int i = 0; i < bottomlistDate.size() - 1; i++) {
                addFragment(bottomlistDate.get(i), i);
            }
            tabSelect(0);
        }
    }

    /**
     * Finds the tab that matches getMoreData: obj_id is compared when both have one, id when both
     * have one; the last match wins. Example: tabs with obj_ids A, B, C and an entry with obj_id B
     * give haveMore = 1. Without a match haveMore keeps its previous value.
     */
    private void addMoreTo() {
        if (getMoreData != null) {
            for (int i = 0; i < bottomlistDate.size(); i++) {
                if (!TextUtils.isEmpty(bottomlistDate.get(i).getObj_id()) && !TextUtils.isEmpty(getMoreData.getObj_id())) {
                    if (bottomlistDate.get(i).getObj_id().equals(getMoreData.getObj_id())) {
                        haveMore = i;
                    }
                } else if (!TextUtils.isEmpty(bottomlistDate.get(i).getId()) && (!TextUtils.isEmpty(getMoreData.getId()))) {
                    if (bottomlistDate.get(i).getId().equals(getMoreData.getId())) {
                        haveMore = i;
                    }
                }
            }
        }
    }




    /**
     * Each id must add exactly one fragment, or the tab/fragment index pairing breaks.
     * zentario_mobile_012 adds none, and setHttpBottom removes that tab before this runs.
     */
    private void addFragment(MainMoreEntity.DataBean.TopListBean tagData, int mBozengFragment) {
        // Home is replaced in place only during a home refresh while the bar has a home tab;
        // otherwise a new home fragment is added. The fragment class follows homeType: 6 manager,
        // 7 salesman, 1 default, anything else a transition page.
        if ("zentario_mobile_001".equals(tagData.getObj_id())) {   //首页
            if (isMainFragmentRefresh && isHaveHome) {  //是否刷新首页    是否有首页菜单
                if (homeType == 6) { //总经理
                    fragments.set(mBozengFragment, new ManagerFragment());
                } else if (homeType == 7) {//业务员
                    fragments.set(mBozengFragment, new SalesmanFragment());
                } else if (homeType == 1) {
                    fragments.set(mBozengFragment, new HomeFragment());//首页
                } else {
                    fragments.set(mBozengFragment, new TransitionFragment());//过渡
                }
            } else {
                if (homeType == 6) { //总经理
                    fragments.add(new ManagerFragment());
                } else if (homeType == 7) {//业务员
                    fragments.add(new SalesmanFragment());
                } else if (homeType == 1) {
                    fragments.add(new HomeFragment());//首页
                } else {
                    fragments.add(new TransitionFragment());//过渡
                }
            }
        } else if ("zentario_mobile_002".equals(tagData.getObj_id())) {//动态
            fragments.add(new DynamicMainFragment());
        } else if ("zentario_mobile_003".equals(tagData.getObj_id())) {//同事
            fragments.add(new NewCoworkerListFragment());//通讯录
        } else if ("zentario_mobile_004".equals(tagData.getObj_id())) {//我的
            fragments.add(MineFragment.newInstance(false));
        } else if ("zentario_mobile_018".equals(tagData.getObj_id())) {//服务
            fragments.add(new ScheduleMainServiceFragment());
        } else if ("zentario_mobile_005".equals(tagData.getObj_id())) {//日历
            fragments.add(new ScheduleMainFragment());
        } else if ("zentario_mobile_006".equals(tagData.getObj_id())) {
            fragments.add(new ApprovalFragment());//审批
        } else if ("zentario_mobile_007".equals(tagData.getObj_id())) {//扫描
            fragments.add(BusinesscardScanningActivity.newInstance(false));//名片扫描
        } else if ("zentario_mobile_008".equals(tagData.getObj_id())) {
            fragments.add(new FunnelsFragment());
        } else if ("zentario_mobile_016".equals(tagData.getObj_id())) {
            // signIsCN adds one map fragment, chosen by the last known location.
            signIsCN();
        } else if ("zentario_mobile_010".equals(tagData.getObj_id())) {//任务
            // Servers at 13.x with is133 set get the type-based task list; older servers get the
            // older task list.
            if (CApplication.is133) {
                MainMoreEntity.DataBean.TopListBean taskData = new MainMoreEntity.DataBean.TopListBean();
                taskData.setId("task");
                taskData.setObj_id("task");
                fragments.add(new TaskListFragmentType(taskData));
            } else {
                fragments.add(new TaskListActivity());
            }
        } else if ("zentario_mobile_011".equals(tagData.getObj_id())) {//事件
            fragments.add(new EventListActivity());
        } else if ("zentario_mobile_009".equals(tagData.getObj_id())) {// 签到
            signIsCN();
        } else if ("zentario_mobile_012".equals(tagData.getObj_id())) {
            // 不添加页面
        } else if ("zentario_mobile_013".equals(tagData.getObj_id())) {//手机通话记录
            fragments.add(new CallLogActivity());

        } else if ("zentario_mobile_017".equals(tagData.getObj_id())) {
            fragments.add(new WorkFragment());

        } else if ("zentario_mobile_075".equals(tagData.getObj_id())) {//聊天
            // The chat fragment is kept in a field so that contact changes, new messages and
            // recalls can refresh it.
            conversationListFragment = new ConversationListFragment();
            conversationListFragment.setInstances(instances);
            fragments.add(conversationListFragment);
        } else if ("attendance".equals(tagData.getObj_id()) || "考勤".equals(tagData.getTab_name())) {//考勤
            fragments.add(new AttendanceMainFragment());

        } else if ("zentario_mobile_014".equals(tagData.getObj_id())) {//应用市场

            "zh".equals(mEns);

            fragments.add(new YYWebView("http://appstore.zentario.com", 3));
        } else if ("zentario_mobile_015".equals(tagData.getObj_id())) {//文件
            fragments.add(new FileListFragment());
        } else if ("acf100009".equals(tagData.getId())) {
            // The native dashboard needs a server at 9.8 or newer (is98); older servers get the
            // dashboard list page.
            if (CApplication.is98) {
                fragments.add(new DashboardFragment());
            } else {
                fragments.add(new YiBiaoBanListActivity(tagData, false));
            }
        }else if ("acf202011accmksea".equals(tagData.getId())) {
            fragments.add(CustomerHighSeasPoolFragment.newInstance("account"));
        }else if ("acf202011leadmksea".equals(tagData.getId())) {
            fragments.add(CustomerHighSeasPoolFragment.newInstance("lead"));
        }   else if(!TextUtils.isEmpty(tagData.getMobileurl())){
            fragments.add(new Fragment());
            if (mBozengFragment == 0) {
                String[] split = tagData.getMobileurl().split("/#/");
                if (split.length >= 2) {
                    String wgtId = split[0];
                    String path = split[1];
                    openotherwgt(wgtId, path);
                }else{
                    ToastCompat.makeText(mContext,mContext.getResources().getString(R.string.nodakaiyemian), R.mipmap.ic_launcher).show();
                }
            }
        }else if (!MenuManager.isEntityMenuTab(tagData.getUrl())) {
            if (StringUtils.contains(tagData.getUrl(), "viewDashboard")) {
                if (CApplication.is98) {
                    fragments.add(new DashboardFragment());
                } else {
                    fragments.add(new YiBiaoBanListActivity(tagData, false));
                }
            } else if ("acf100000".equals(tagData.getId())) {//报表
                if (mBozengFragment == -123) {
                    fragments.add(new BaobiaoDetailActivity(tagData, false));
                } else {
                    fragments.add(new BaobiaoDetailActivity(tagData, false));
                }

            } else if ("acf20171206fileUjdys".equals(tagData.getId())) {
                fragments.add(new FileListFragment());
            } else if ("acf2015030630xsld".equals(tagData.getId())) {//销售漏斗

                fragments.add(new FunnelsFragment());
            } else if ("acf100011".equals(tagData.getId())) {

                indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(tagData.getId(), tagData.getTab_name());
                urlString = UrlManager.getRootUrl() + "/weisalesCloudDashboard.action?m=query&isapp=true";
                fragments.add(new YYWebView(urlString, indexUrl, 2));
            } else {
                indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(tagData.getId(), tagData.getTab_name());
                urlString = UrlManager.getRootUrl() + UrlTools.getTopListUrl(tagData);
                fragments.add(new NoBarWebViewFragment(urlString, indexUrl));
            }
        } else {
            // Entity tabs: obj_ids with the android:mywork, android:newOpp, android:keyProjects or
            // android:myyj prefixes load fixed web pages; all others get a list page.
            String type = tagData.getObj_id() == null ? "" : tagData.getObj_id();
            if (type.startsWith("android:mywork")) {
                indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(tagData.getId(), tagData.getTab_name());
                urlString = UrlManager.getRootUrl() + "/wx_taskquery.action?m=mywork";
                fragments.add(new NoBarWebViewFragment(urlString, indexUrl));  //加载webview
            } else if ((tagData.getObj_id() == null ? "" : tagData.getObj_id()).startsWith("android:newOpp")) {

                indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(tagData.getId(), tagData.getTab_name());
                urlString = UrlManager.getRootUrl() + "/newlead.action?m=newOpp";
                fragments.add(new NoBarWebViewFragment(urlString, indexUrl));  //加载webView
            } else if ((tagData.getObj_id() == null ? "" : tagData.getObj_id()).startsWith("android:keyProjects")) {

                indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(tagData.getId(), tagData.getTab_name());
                urlString = UrlManager.getRootUrl() + "/opportunity.action?m=keyProjects";
                fragments.add(new NoBarWebViewFragment(urlString, indexUrl));
            } else if ((tagData.getObj_id() == null ? "" : tagData.getObj_id()).startsWith("android:myyj")) {  //我的业绩

                indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(tagData.getId(), tagData.getTab_name());
                urlString = UrlManager.getRootUrl() + "/salesCloudDashboard.action?m=myyj";
                fragments.add(new NoBarWebViewFragment(urlString, indexUrl));

            } else {
                // -123 marks an entry opened into the More slot; the list page is then built from
                // getMoreData, which is the same bean initFragment passed in.
                if (mBozengFragment == -123) {

                    fragmentType = new BeauListFragmentType(getMoreData);
                    fragments.add(fragmentType);
                } else {
                    fragmentType = new BeauListFragmentType(tagData);
                    fragments.add(fragmentType);
                }
            }
        }


    }

    /**
     * Removes the fragment at the given index from the fragment manager and from the list, so
     * later fragments move down by one; an index out of range or below zero is ignored.
     */
    private void removeFragment(int size) {
        if (fragments.size() > size && size > -1) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragments.get(size));
            fragments.remove(size);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Marks exactly one entry with "true"; the others get a value other than "true".
     */
    private void bottomState(int index) {
        for (int i = 0; i < bottomlistDate.size(); i++) {
            if (i == index) {
                bottomlistDate.get(i).setIsClick("true");
            } else {
                bottomlistDate.get(i).setIsClick("fals");
            }
        }
    }

    /**
     * Adds the check-in map fragment, chosen like sign_intent but without the zero-latitude check:
     * the domestic map inside China or with no location, the Google map outside China when Play
     * services are available.
     */
    private void signIsCN() {
        AMapLocation location = LocationManager.getInstance().getLastKnownLocation();
        if (location != null) {
            if (GPSCountryLocation.shareInstance().isInChina(
                    location.getLatitude(), location.getLongitude())) {
                fragments.add(new MapsActivity2());
            } else {
                if (Tools.isGooglePlayServiceAvailable(MainUIActivity.this)) {
                    fragments.add(new MapaGoogleActivity());
                } else {
                    fragments.add(new MapsActivity2());
                }
            }
        } else {
            fragments.add(new MapsActivity2());
        }
    }

    public void onEventMainThread(MainMoreEntity.DataBean.TopListBean uuBean) {
        // Bus route for opening a tab entry; it takes the same path as getFromFragment.
        getFromFragment(uuBean);
    }

    //引导页
    public void onEventMainThread(Guideevent guideevent) {
        // Shows the guide for the fragment named in the event unless its preference flag says the
        // guide is done; the dashboard guide has no flag and shows on every event.
        if ("ccchat".equals(guideevent.whofragment)) {
            if (SharedPreferencesHelper.getBoolean(mContext, "ccchatLIstGuide", false)) {
                guide_defaultfragment.setVisibility(View.GONE);
                ccchat_guide.setVisibility(View.GONE);
            } else {
                guide_defaultfragment.setVisibility(View.VISIBLE);
                mainui_guide_1.setVisibility(View.GONE);
                ccchat_guide.setVisibility(View.VISIBLE);
            }
        } else if ("home".equals(guideevent.whofragment)) {
            if (SharedPreferencesHelper.getBoolean(mContext, "homeGuide", false)) {
                guide_defaultfragment.setVisibility(View.GONE);
                rl_guide_module_refresh.setVisibility(View.GONE);
            } else {
                guide_defaultfragment.setVisibility(View.VISIBLE);
                rl_guide_module_refresh.setVisibility(View.VISIBLE);
            }
        } else if ("yibiaoban".equals(guideevent.whofragment)) {
            mainui_guide_1.setVisibility(View.GONE);
            guide_defaultfragment.setVisibility(View.VISIBLE);
            yibiaoban_yindao.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Hides or shows the whole bottom tab bar; used by screens that need the full height.
     */
    public void setButtonIsGoneorShow(Boolean isHide) {
        if (isHide) { //隐藏
            bottom_tab.setVisibility(View.GONE);
        } else {
            bottom_tab.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the offline-cache settings: the cache on/off flag goes to preferences, and the objects
     * set for caching are added to mOfflineObjList, sorted, and stored under tag.
     */
    private void requestOfflineObjectsFromNet() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryOfflineObj");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {

                    return;

                }

                if (response.body().isSuccess()) {
                    String json = response.body().toString();
                    Gson gson = new Gson();
                    OfflineSettingEntity entityList = gson.fromJson(json, OfflineSettingEntity.class);

                    if (!entityList.result) {
                        return;
                    }
                    // A missing mobileCacheStep, or the text "false", turns offline caching off.
                    if (entityList.data.mobileCacheStep != null && !"false".equals(entityList.data.mobileCacheStep)) {
                        saveIsOpenCache("true");
                    } else {
                        saveIsOpenCache("false");
                    }
                    if (entityList.data.cacheObjList != null && entityList.data.cacheObjList.size() > 0) {
                        // New objects are added to what is already in the list, so repeated calls
                        // add up.
                        mOfflineObjList.addAll(entityList.data.cacheObjList);

                        Collections.sort(mOfflineObjList);
                        cacheSettingUtil.setCacheSettingData(tag, mOfflineObjList);
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }


    /**
     * 新建编辑使用 h5 或原生
     */

    private void getisH5OrYuan() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "isEnableH5NewAndEdit");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {

                    return;

                }

                if (response.body().isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        String data = object.optString("isEnableH5NewAndEdit");
                        if (data != null&&data.equals("true")) {
                            RunTimeManager.getInstance().setcaeIsH5OrAPP(true);
                        } else {
                            RunTimeManager.getInstance().setcaeIsH5OrAPP(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }


    /**
     * Stores the flag in the preferences file named by tag.
     */
    private void saveIsOpenCache(String isOpenCache) {
        userId = UserManager.getManager().getUser().userId;
        SharedPreferences sp = getSharedPreferences(tag, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("isOpenCache", isOpenCache);
        editor.commit();
    }

    /**
     * Returns the stored flag, or the empty default when nothing has been saved.
     */
    private String readIsOpenCache() {
        SharedPreferences sp = getSharedPreferences(tag, MODE_PRIVATE);
        String value = sp.getString("isOpenCache", "");
        value = null == value ? "false" : value;
        return value;
    }

    /**
     * Removes the flag from the preferences file named userId + tag.
     */
    private void removeUpdateSetting() {
        userId = UserManager.getManager().getUser().userId;
        SharedPreferences sp = getSharedPreferences(userId + tag, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("isOpenCache");
        editor.commit();
    }

    public String queryIsOpenCache() {

        return readIsOpenCache();
    }


    /**
     * True only when an entry's tid equals objectId and its cacheflag is "true"; a null objectId
     * gives false.
     */
    public boolean querySomeObjectIsSettingCache(String objectId) {
        ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> beans = cacheSettingUtil.getCacheSettingData(tag);
        for (OfflineSettingEntity.DataBean.CacheObjectBean entity : beans) {
            if (objectId != null && objectId.equals(entity.tid) && "true".equals(entity.cacheflag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one notification to the token in tokenx through a blocking HTTP POST and prints each
     * response line; Android forbids network calls on the main thread, so it must run on a
     * background thread. Errors only print a stack trace.
     */
    public static void pushFCMNotification() {
        try {
            URL url = new URL("https://fcm.googleapis.com/fcm/send");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Sender", "YOUR_FCM_SENDER_ID");
            connection.setRequestProperty("Authorization", "key=YOUR_FCM_SERVER_KEY");
            connection.setRequestProperty("Content-Type", "application/json");

            JSONObject json = new JSONObject();
            json.put("to", tokenx);

            JSONObject info = new JSONObject();
            info.put("title", "Notification Tilte");
            info.put("body", "Hello Test notification");
            info.put("icon", "myicon");
            json.put("notification", info);

            connection.connect();
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(json.toString());
            writer.flush();

            BufferedReader reader = new BufferedReader( new InputStreamReader(connection.getInputStream()));
            String line = "";
            while ((line = reader.readLine()) != null) {
                System.out.println(line);
            }
            writer.close();
            reader.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Contact or group changes refresh the conversation list when the chat tab exists; onDestroy
     * unregisters this receiver.
     */
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (conversationListFragment != null) {
                    conversationListFragment.refresh();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }


    private void initCoverManager() {
    }



    /**
     * Checks the intent for IM session problems: conflict, account removed or user forbidden show
     * the logout dialog once; a password change or a login on another device goes straight to the
     * login screen, whether or not the dialog has been shown.
     */
    private void showExceptionDialogFromIntent(Intent intent) {
        if (!isExceptionDialogShow && intent.getBooleanExtra("conflict", false)) {
            showConflictDialog("conflict");
        } else if (!isExceptionDialogShow && intent.getBooleanExtra("account_removed", false)) {
            showConflictDialog("account_removed");
        } else if (!isExceptionDialogShow && intent.getBooleanExtra("user_forbidden", false)) {
            showConflictDialog("user_forbidden");
        } else if (intent.getBooleanExtra("kicked_by_change_password", false) || intent.getBooleanExtra("kicked_by_another_device", false)) {
            finish();
            startActivity(new Intent(MainUIActivity.this, LoginNewActivity.class));
        }
    }

    /**
     * Logs the IM session out and shows a notice that cannot be cancelled; its only button
     * finishes this activity and opens login. Nothing is shown once the activity is finishing.
     */
    private void showConflictDialog(String str) {
        isExceptionDialogShow = true;
        DemoHelper.getInstance().logout(false, null);
        String st = getResources().getString(R.string.Logoff_notification);
        if (!MainUIActivity.this.isFinishing()) {
            try {
                if (conflictBuilder == null) {
                    conflictBuilder = new AlertDialog.Builder(MainUIActivity.this);
                }
                conflictBuilder.setTitle(st);
                conflictBuilder.setMessage(R.string.connect_conflict);
                conflictBuilder.setPositiveButton(R.string.oko, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        conflictBuilder = null;
                        finish();
                        startActivity(new Intent(MainUIActivity.this, LoginNewActivity.class));
                    }
                });
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Badge and list updates touch views, so they are posted to the UI thread.
     */
    private void refreshUIWithMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUnreadLabel();
                if (conversationListFragment != null) {
                    conversationListFragment.refresh();
                }
            }
        });
    }


    /**
     * Lets other screens supply new pending counts and recompute the badge.
     */
    public void GoupdateUnreadLabel(int daishenpiNo, int riliNo) {
        daishenpiNO = daishenpiNo;
        riliNO = riliNo;
        updateUnreadLabel();
    }

    /**
     * allNumbers = IM unread + pending approvals (unless muted) + calendar items (unless muted).
     * Example: 3 unread, 2 approvals, 4 calendar items with approval reminders muted give 7; with
     * lingNumber 5 the launcher badge is 12.
     */
    public void updateUnreadLabel() {

        allNumbers = getUnreadMsgCountTotal();  //未读消息数

        shenpiTixing=SharedPreferencesHelper.getBoolean(MainUIActivity.this, "SHENPITIXING" + RunTimeManager.getInstance().getUserId(), false);
        riliTixing=SharedPreferencesHelper.getBoolean(MainUIActivity.this, "RILITIXING" + RunTimeManager.getInstance().getUserId(), false);

        if (!shenpiTixing) {
            allNumbers = allNumbers + daishenpiNO;
        }
        if (!riliTixing) {
            allNumbers = allNumbers + riliNO;
        }

        // When the chat tab is not in the bar, the More entry also gets a red dot; counts appear
        // on the bar only when IMSELECT is true.
        if (conversationListFragment != null && tabFragmentForNo4("zentario_mobile_075")) {
            if (tabAdapter != null && CApplication.IMSELECT) {
                tabAdapter.setNumbers(allNumbers);
            }
        } else {
            if (tabAdapter != null && CApplication.IMSELECT) {
                tabAdapter.setNumbers(allNumbers);
                tabAdapter.setMoreHongdian(true);
            }

        }

        CApplication.appCutNumber = lingNumber + allNumbers;
        AppShortCutUtil.setCount(CApplication.appCutNumber, CApplication.mInstance);
    }


    /**
     * Unread count over all IM conversations, read from the IM SDK each time.
     */
    public int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMessageCount();
        return unreadMsgCountTotal;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Each new message plays the notifier's vibration and tone before the badge and list
        // refresh.
        for (EMMessage message : messages) {
            DemoHelper.getInstance().getNotifier().vibrateAndPlayTone(message);
        }
        refreshUIWithMessage();

    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Only the "ChangeGroupName" command is handled; it updates the stored group info for the
        // message's target.
        for (EMMessage message : messages) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            final String action = cmdMsgBody.action();//获取自定义action
            if ("ChangeGroupName".equals(action)) {
                DemoHelper.getInstance().updateGroupMessage(message.getTo());
            }
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        // A recalled message changes unread counts, so the badge and list are refreshed.
        refreshUIWithMessage();
    }

    private void tongbuTongshiList() {
        ContactsManager.getInstance().syncContactes();
    }

    /**
     * Fetches the display names for records "bfa" and "bef" into the task and event name fields,
     * with tabname preferred over label. The schedule name is set, to its default, only when data
     * is missing or the call fails.
     */
    private void requestRwAndSjName() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getScanMenuName");
        map.put("recordIds", "bfa,bef,023");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {

                    return;

                }

                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    ScanBean mEntity = gson.fromJson(response.body().toString(), ScanBean.class);
                    List<ScanBean.DataBean> data = mEntity.getData();

                    if (data == null) {
                        CApplication.eventNameForPc = getString(R.string.sevent);
                        CApplication.taskNameForPc = getString(R.string.rtask);
                        CApplication.scheduleNameForPc = getString(R.string.myricheng);
                        return;
                    }
                    for (int i = 0; i < data.size(); i++) {

                        if ("bfa".equals(data.get(i).getRecordid())) {

                            // An empty tabname falls back to the label.
                            if (TextUtils.isEmpty(data.get(i).getTabname())) {
                                CApplication.taskNameForPc = data.get(i).getLabel();
                            } else {
                                CApplication.taskNameForPc = data.get(i).getTabname();
                            }

                        } else if ("bef".equals(data.get(i).getRecordid())) {

                            if (TextUtils.isEmpty(data.get(i).getTabname())) {
                                CApplication.eventNameForPc = data.get(i).getLabel();
                            } else {
                                CApplication.eventNameForPc = data.get(i).getTabname();
                            }

                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                CApplication.eventNameForPc = getString(R.string.sevent);
                CApplication.taskNameForPc = getString(R.string.rtask);
                CApplication.scheduleNameForPc = getString(R.string.myricheng);
            }
        });

    }


    private void initUpdate() {
    }
}
