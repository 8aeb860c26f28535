package com.fenvanix.cloudframe;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.fenvanix.mobile.AppConfig;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.entity.DeleteBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application base of the app. It keeps the single instance and the state that the screens share
 * while the process lives: the logged-in user's values (written through RunTimeManager), feature
 * flags from the server settings, and unread counts.
 */
public class CApplication extends Application {

    public static CApplication mInstance;

    /** Sub-folder (with its leading separator) where downloaded files are saved. */
    public static final String SAVE_FILE_PATH = "/zentario/download";

    public static final String GOOGLE_MAP_ADDRESS = "https://maps.googleapis.com/maps/api/geocode/json";
    public static final String GOOGLE_MAP_PLACES_URL = "https://maps.googleapis.com/maps/api/place/nearbysearch/json";
    public static final String GOOGLE_MAP_CHAXUN_URL = "https://maps.googleapis.com/maps/api/place/textsearch/json?";
    /** Key for the Google web services; empty until one is configured. */
    public static String googleApiKey = "";

    /** Event ids posted through OkBus. */
    public interface BUS {
        int CLOSE_REF = 1;
        int REFRESH_BEAU = 2;
        int REFRESH_BEAU_XG = 3;
        int REFRESH_LIST = 4;
    }

    // login and user values
    public static String binding;
    public static String num;
    public static String mobilePhone;
    public static String Id;
    public static String userId;
    public static String countryCode;
    public static String userName;
    public static String userLicenceType;
    public static String orgid;
    public static String profileId;
    public static String juese;
    public static String jiandang;
    public static String loginname;
    public static String department;
    public static String version;
    public static String serviceVersion;
    public static String timeZone;
    public static String language;
    public static String languages;
    public static String tokens;
    public static String isOpenCache;
    public static String isSelect;
    public static String isConfig;
    public static String isRecord;
    public static String isTongshi;
    public static String isBingMobile;
    public static String isdisablum;
    public static String isNecessaryToLocateWhenRecordCall;
    public static boolean isrem;
    public static boolean isdenglu;
    public static boolean isbaocun;
    public static boolean isxinjian;
    public static boolean isqunliao;
    public static boolean isxitongtiyan;
    public static boolean IsRefreshx;
    public static boolean isBound;
    public static boolean bools;
    public static boolean caeish5orapp;
    public static long messagenumxtz;
    public static List<NewTaskBean.mDlist> taskStaticList;
    public static List<DeleteBean> DelectList = new ArrayList<>();

    // server kind and feature switches
    public static boolean isSiyouyun;
    public static boolean isguoneigongyouyun;
    public static boolean isgenerationFlag;
    public static boolean belongtoidSupportMore;
    public static boolean isshuiyin;
    public static boolean isxian;
    public static boolean TaskPermission;
    public static boolean eventPermission;
    public static boolean isRecordCallDetails;
    public static boolean isModifyCallDetails;
    public static boolean EMLOGIN;
    public static boolean IMSELECT;
    public static boolean isfirstyunxin;
    public static boolean isdingwei;
    /** Server version switches (9.8, 9.9, 9.9 build 2675, 13, 13.x builds). */
    public static boolean is98;
    public static boolean is99more;
    public static boolean is99;
    public static boolean is13;
    public static boolean is131;
    public static boolean is132;
    public static boolean is133;

    // navigation state
    public static boolean isMainui;
    public static boolean isFromHome;
    public static int positionSetting;
    public static int Markerposition;
    public static int screenHeight;
    public static int approNum;
    public static String taskType;
    public static String eventOrTaskid;
    public static String taskNameForPc;
    public static String eventNameForPc;
    public static String scheduleNameForPc;

    // unread counts
    public static int LingdangNumber;
    public static int appCutNumber;
    public static int mesnum;
    public static int rwnum;
    public static int eventnum;
    public static int dspnum;
    public static int atnum;

    // screens and pages (read and written through AppContext)
    public static int screenW;
    public static int screenH;
    public static boolean isFirst;
    public static boolean isError;
    public static boolean islogining;
    public static boolean iscomeMenu;
    public static String urlString;
    public static String indexUrl;
    public static String record_id;
    public static String filePath;
    /** Index of the highlighted row of the popup lists. */
    public static int position;

    // timeline posts
    /** serviceName of the post being sent (addMicroPostF, addMicroPostL, ...). */
    public static String ADDMICROPOST;
    public static final String ADDMICCOMMENT = "addMicroComment";
    public static String relevantName;
    public static boolean isFenXiang;
    public static Bundle isBundle;
    public static int isSelectedNum;
    public static int isclieck;
    public static String shoucang;
    public static String iszan;
    public static boolean isshoucang;
    public static boolean islike;
    public static Bitmap topicon;

    // location service
    /** Interval of the location uploads, in milliseconds. */
    public static long locationtime = AppConfig.LOCATION_TIME;
    public static boolean isStopService;
    public static boolean isStopLocation;

    public boolean goHome;
    public long lastLoginTime;
    /** Ids of the people picked on the contact pickers. */
    public Map<String, Integer> contactmap = new HashMap<>();
    protected NotificationManager mNotificationManager;

    public static Application getApp() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Consent was given on an earlier start (WelcomeActivity clears isFirstIn): set the push up again.
        if (!getSharedPreferences("myActivityName", MODE_PRIVATE).getBoolean("isFirstIn", true)) {
            PushHelper.init(this);
        }
    }
}
