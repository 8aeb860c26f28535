/*
 * Runs the detail screen for one business record: a header card with the record name and a
 * subtitle, a bottom action bar, and a pager whose three pages show the record's dynamics, its
 * details and its related lists. init reads the fragment arguments, wires the views, the event bus
 * and two broadcast receivers, and then asks the server for record permissions. The pager and
 * pull-to-refresh are built only inside that request's callbacks, and refreshInfoData sends no
 * record request until the pager's detail page exists. refreshInfoData loads the record and chains
 * getBeauInfoXG, the event-type load and saveEditData, filling shared fields that the click
 * handlers read later. The first three characters of the record id choose which subtitle fields,
 * buttons and service sign-in controls appear. A call placed from the screen can be logged as a
 * completed task with the current location and then posted to the record's timeline.
 */
package com.fenvanix.mobile.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.ServiceModel;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallPhoneAdapter;
import com.fenvanix.mobile.adapter.MuBanAdapter;
import com.fenvanix.mobile.adapter.RelevantChatAdatper;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.db.beauDetailDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.BeauInfoFastRecordDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.ServiceChooseMuBanDialog;
import com.fenvanix.mobile.dialog.TongYongDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.BeauDetailTable;
import com.fenvanix.mobile.entity.EventTaskEntity;
import com.fenvanix.mobile.entity.OperateFollowRelation;
import com.fenvanix.mobile.entity.UserJurisdictionEntity;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoTabEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.beau.PermissionEntity;
import com.fenvanix.mobile.entity.chatter.ChatterEventType;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.event.refresh.RefreshEntiityListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.conference.EaseAddQunCeDialog;
import com.fenvanix.mobile.im_huanxin.ui.ChatActivity;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.BeauinfoIDBean;
import com.fenvanix.mobile.model.PostShare;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.PopuWindowUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.util.VoiceMediaManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.BeauinfoDetailActivity;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.NewMoreActivity;
import com.fenvanix.mobile.view.activity.NewSelectActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.SelectActivity;
import com.fenvanix.mobile.view.activity.ServiceAppointActivity;
import com.fenvanix.mobile.view.activity.YuyueActivity;
import com.fenvanix.mobile.view.activity.beautMore.ConvertCustomersActivity;
import com.fenvanix.mobile.view.activity.editpicture.PictureUtils;
import com.fenvanix.mobile.view.activity.picutils.DrawAct;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.market.MarketActivityInfoActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.NewWebView;
import com.fenvanix.mobile.view.web.NewWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.PagerSlidingNewTabStrip;
import com.fenvanix.mobile.widget.Watermark;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.lidroid.xutils.exception.DbException;
import com.permissionx.guolindev.PermissionX;
import com.zbar.lib.CaptureActivity;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功    能:客户基础信息、动态、相关
 */
public class BeauInfoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler {

    public static String caeid;
    public static String caename;

    /**
     * Set to true by the DynaRef callback that initViewPager registers; while it is true, every
     * onResume asks the dynamic page to reload its data.
     */
    public boolean isDynaRef = false;

    /**
     * Created only on the first initViewPager call; the null check there keeps a later call from
     * replacing the adapter and rebinding the tab strip.
     */
    private RelevantChatAdatper viewPagerAdapter;
    /**
     * The three pager pages, in adapter order: mDynamicFragment is index 0, mDetailFragment index
     * 1 and aboutEvent index 2. setRadioBtnb, setRadioBtna and setRadioBtnc select them by those
     * indexes.
     */
    private BeauinfoDetailActivity mDetailFragment;
    private AboutFragment aboutEvent;
    private BeauInfoDynamicFragment mDynamicFragment;
    private PopupWindow popupWindow;
    /**
     * Both receivers are registered during init and unregistered in onDestroy; the null checks in
     * onDestroy cover the case where registration never happened.
     */
    private SyncReceiver mSyncReceiver;
    private MyReceiver mDynamicRefreshReceiver;
    /**
     * Starts as "iss" and is replaced by the "from" argument in initHeader. onClickLeft compares
     * it with "webview", "newwebview", "trnList" and "trnOtherList" to decide which screen to
     * reopen on back.
     */
    public String from = "iss";
    /**
     * Taken from the "callLog" argument. The value "addphone" opens the call editor at start and
     * forces the first tab; any non-empty value makes the back button reopen MainUIActivity with
     * CLEAR_TOP.
     */
    public String callLog = null;
    /**
     * The record name from the "beau.name" argument; it builds the editor title and name extras
     * when the screen is opened with callLog "addphone".
     */
    public String names = null;
    private BackTrueDialog callDialog;
    /**
     * Replaced by the "matters" argument; the value "matter" makes onClickLeft reopen
     * NewWebViewActivity for tasks. onClickLeft also sets it to "p" in the web-view branches.
     */
    public String mShiJian = "isa";
    /**
     * Set to 2 just before leaving for the edit or more screens. onResume then asks the detail
     * page to recolour itself, and always resets the value to 0 so only the next return triggers
     * it.
     */
    private int positon = 0;
    /**
     * Language code read once, when the fragment is constructed; "en" makes fillEventTypes build
     * the English list, any other value the Chinese one.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Sends the getBeauInfo, getBeauInfoXG and getBeauTabInfo requests for this record.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Default tab id used by setItemJudge: "0001" selects page 0, "0002" page 1 and "0003" page 2.
     * selectTab overwrites it with the server default, except that callLog "addphone" forces
     * "0001".
     */
    private String checkviewpager = "0001";
    /**
     * Holds the RunTimeManager Isrem flag as last read by onResume.
     */
    public boolean isresum = false;
    private int currentIndex = 0;
    /**
     * Decides whether a SelectActivity result (request 10004) may fetch the PDF. It starts false,
     * so until statusService succeeds the user gets the sign-in prompt. For ids starting "s41" it
     * mirrors the server's "arrival" flag; for other ids statusService sets it true.
     */
    private boolean isnoqiandao = false;
    private LinearLayout.LayoutParams lp;
    private LinearLayout layout;
    /**
     * Screen width divided by three in integer arithmetic before conversion to float; for example
     * 1080 or 1081 pixels both give 360.
     */
    private float lineWidth;
    /**
     * ts is the duration of appearAnimator, appearAnimator2 and disappearAnimator, while ats is
     * used only for disappearAnimator2, which therefore runs 300 ms longer than the others.
     */
    public int ts = 3000;//白色提示框显示时长
    public int ats = 3300;//白色提示框显示时长
    public boolean Booappear = true;
    /**
     * Path set by createFile under the app files directory; createFile only builds the File object
     * and does not write it.
     */
    private File photoFile;
    /**
     * Set per record type in refreshInfoData: false for ids starting "002" and for types outside
     * the known prefixes, true for the others.
     */
    public boolean isCall = false;
    /**
     * Becomes true in changeBianji when the standard buttons include "edit"; nothing in this class
     * sets it back to false. While true, the bottom edit button opens an editor instead of the
     * follow or custom action.
     */
    private boolean isBianji = false;
    /**
     * Mode of the bottom edit button when isBianji is false: 1 toggles following the record, 2
     * opens the first custom button's URL, and 0 means changeBianji has not chosen a mode.
     */
    private int guanzhuOrcustom = 0;
    //向数据库存储数据
    beauDetailDB db;
    /**
     * One row object reused for this record: it is handed to the detail page when the pager is
     * built and filled with the entity id and the edit-page reply in saveEditData before being
     * stored in db.
     */
    public BeauDetailTable table = new BeauDetailTable();
    /**
     * The latest location fix from initLocation, or the last known location when a fix fails.
     */
    private AMapLocation lastDBLocation;
    /**
     * Location sent with service sign-ins and attached to call tasks. It holds the defaults of a
     * new MapLocation until initLocation gets a successful fix.
     */
    public MapLocation currentLoc = new MapLocation();
    /**
     * From the "titleShow" argument; the value "no" keeps the title bar text unset both in
     * initHeader and after each refresh.
     */
    public String isShowTitle = "";
    String whoid = "";
    String whoobj = "";
    String relateid = "";
    String relateobj = "";
    /**
     * Starts from the "beau.ismefollow" argument, is flipped when followEntity succeeds, and is
     * synced from RefreshEntiityListEvent; it picks the follow or unfollow label on the bottom
     * button and in the right menu.
     */
    private boolean isMeFollow = false;
    /**
     * Passed unchanged to the detail page when the pager is built.
     */
    private String origin = "";

    /**
     * mBeauInfo1 holds the getBeauInfo reply (record fields, phone list, tab labels, modify flag).
     * mBeauInfo2 and mBeauInfo4 both point at the same getBeauInfoXG reply (buttons and related
     * lists), and mBeauInfo3 holds the tab reply read by selectTab.
     */
    private BeauInfoEntity mBeauInfo1;
    private BeauInfoEntity mBeauInfo2;
    private BeauInfoTabEntity mBeauInfo3;
    private BeauInfoEntity mBeauInfo4;
    /**
     * Record id from the "web" argument, or from "beau.id" when "web" is empty. Its first three
     * characters choose the entity type throughout the class, and it keys the local database rows.
     */
    private String mEntityId;
    /**
     * Taken from the "beau.nameid" argument, then replaced after each refresh by the first tab
     * label's object API name in lower case; "attachement" (case-insensitive) switches the web
     * edit URL builder.
     */
    private String mEntityNameID;
    /**
     * From the "prefix" argument; native editing in MasterSalveActivity receives it and
     * saveEditData sends it as "obj".
     */
    private String prefix;
    private String ImageID;
    private String atname;
    public String chatter;
    /**
     * Record name saved during refresh and passed as "recordname" when sharing to the in-app
     * timeline.
     */
    private String infoname;
    /**
     * From the "issave" argument; the value "updata" makes the save icon visible.
     */
    private String issave;
    public String mData;
    public String mJiLuName;
    public String mName;
    public String returnCode;
    public String voiceId;
    /**
     * Template chooser shown by requestPDF when the server offers a list of report templates.
     */
    private ServiceChooseMuBanDialog mServiceChooseMuBanDialog;

    /**
     * initHeader makes this fragment the listener for title-bar and search clicks; its progress
     * indicator starts in refreshInfoData and stops when one of the replies arrives.
     */
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * The four service sign-in buttons. ResetServiceSignIn and SelectService style them, and
     * initListener maps each to the status type that SavestatusService sends.
     */
    @BindView(R.id.arrival_xianchang)
    TextView arrival_xianchang;
    @BindView(R.id.goaway_xianchang)
    TextView goaway_xianchang;
    @BindView(R.id.goaway_jidi)
    TextView goaway_jidi;
    @BindView(R.id.return_jidi)
    TextView return_jidi;
    /**
     * Bottom-bar entries for quick recording and adding an activity; both listeners are set in
     * initListener.
     */
    @BindView(R.id.kuaisujilu)
    LinearLayout kuaisujilu;
    @BindView(R.id.tianjiahuodong)
    LinearLayout tianjiahuodong;
    /**
     * Top banner parts: changeLei puts a message in toastHintContent and animates layoutBack in,
     * and the imgDeletess click hides layoutTop again.
     */
    @BindView(R.id.toastHintContents)
    TextView toastHintContent;
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    @BindView(R.id.imgDeletess)
    ImageView imgDeletess;
    @BindView(R.id.layoutBack)
    RelativeLayout layoutBack;
    /**
     * The bottom edit button; changeBianji rewrites bianji_image and bianji_text when the record
     * offers no "edit" button.
     */
    @BindView(R.id.bianji)
    LinearLayout bianji;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.footer_cooperation_icon)
    ImageView bianji_image;
    @BindView(R.id.footer_cooperation_text)
    TextView bianji_text;
    /**
     * Phone picker: a list of the record's numbers over a dimming view. callPhone toggles it, and
     * tapping the dimming view hides it.
     */
    @BindView(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    @BindView(R.id.call_phone_listview)
    ListView callPhoneListview;
    @BindView(R.id.call_phone_disview)
    View callPhoneDisview;
    /**
     * Prompt for collect or uncollect results; WeiTieSuccess also uses its null state to skip work
     * when the views are gone.
     */
    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;
    private CallPhoneAdapter adapter;
    /**
     * Toggle used by callPhone for records with several numbers: true means the next tap shows the
     * list, false means it hides it.
     */
    public boolean isShowCallView = true;
    /**
     * Fade animators built in initAppear with durations ts and ats.
     */
    private AlphaAnimation appearAnimator;
    private AlphaAnimation appearAnimator2;
    private AlphaAnimation disappearAnimator;
    private AlphaAnimation disappearAnimator2;
    /**
     * Name and id of the loaded record, both taken from the record's "name" and "id" fields in
     * refreshInfoData and passed to the more, add-activity and chat screens.
     */
    public String mPersionName;
    public String mPersionNameIds;
    /**
     * Record name again; it is used as the chat group name, the task subject suffix and the
     * "caename" extra.
     */
    private String nametitle;
    /**
     * After each refresh it holds the value read for the last subtitle field.
     */
    public String mPname;
    /**
     * Starts from the "OBJID" argument and is replaced by the first tab label's object id;
     * "account" and "opportunity" enable the group-chat icon, and IntentMainUI matches it against
     * cached tab ids.
     */
    private String mObjId;
    private String mObjName;
    public String mTiles;
    /**
     * Dropdown listing report templates, opened from the template chooser.
     */
    private PopupWindow pWindow;
    /**
     * Text returned by the scanner for request 10003; it is forwarded as "weburl" to the
     * record-type or editor screen.
     */
    String service_url;
    /**
     * Header-and-pager container; the page change listener points it at the current page so header
     * scrolling follows that page.
     */
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.change_tabs)
    PagerSlidingNewTabStrip changeTabs;
    @BindView(R.id.viewpager)
    NoHorizontalViewpager mViewPager;
    @BindView(R.id.beau_info_edit_web)
    RelativeLayout beau_info_edit_web;
    @BindView(R.id.beau_info_all_layout)
    RelativeLayout beauInfoAllLayout;
    /**
     * Pull-to-refresh frame; this fragment is its PtrHandler, and each reply or failure of the
     * record request calls refreshComplete.
     */
    @BindView(R.id.load_more_list_view_ptr_framex)
    PtrClassicFrameLayout mRefreshLayoutx;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    /**
     * Bottom action area; it is shown when a record reply arrives and hidden, with loadLayout
     * shown, if building the record request throws.
     */
    @BindView(R.id.dibull)
    FrameLayout dibull;
    @BindView(R.id.beau_info_loading_layout)
    LinearLayout loadLayout;
    /**
     * Record name copied from the first record entry after refresh and passed to NewMoreActivity.
     */
    public String jsonname;
    /**
     * Fields read from the record during refresh: emails for the add-activity screen, customName
     * and customId for lead conversion.
     */
    private String emails;
    private String customName;
    private String customId;
    /**
     * The record's "isconvert" value; refreshInfoData maps it to SaveTemporaryData.mBeauInfoTui
     * and, for ids starting "004", to the convert or call button.
     */
    public String mIsShow;
    /**
     * Name handed to aboutEvent with the related lists; its source field depends on the record
     * type.
     */
    private String searchNewsName;
    /**
     * JSON array string from the "huncundata" argument. When present, its first object overrides
     * the shown name and each subtitle field.
     */
    private String caeDate;
    /**
     * The record's "khmc" value, read only for ids starting "003"; it becomes the related id of
     * call tasks and the "khmcID" extra.
     */
    private String KhmcIDs;
    /**
     * Opens NewMoreActivity with the record's identity and button lists.
     */
    @BindView(R.id.gengduo)
    LinearLayout gengduo;
    @BindView(R.id.menu_foot)
    LinearLayout menu_foot;
    /**
     * Unread-message badge: message_num_tz shows counts from 1 to 99 and message_num_99 replaces
     * it above 99.
     */
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    protected WebView mmebView;
    /**
     * Prompt shown after dialling that asks whether to log the call; tiaozhuan and its left button
     * both dismiss it.
     */
    private TongYongDialog jiludianhuaDialog;
    /**
     * Created once by callPhone and reused whenever the record has no usable number.
     */
    public MakeTureDialog makeDialog;
    /**
     * Remark text for the call task, built from the call-log label plus getCallLog output; it
     * becomes empty when call-log permission is denied.
     */
    private String eventContent;
    /**
     * Owner name and id read from the record during refresh and passed to lead conversion.
     */
    private String OwnerName;
    private String OwnerId;
    /**
     * Dismisses any dialog already held before creating a new one, so at most one loading dialog
     * is referenced at a time.
     */
    public void onShowLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = Utils.createLoadingDialog(mContext, getResources().getString(R.string.waiting_hint));
        loadingDialog.show();
    }

    /**
     * Dismisses and clears the held dialog; calling it with no dialog does nothing.
     */
    public void onDismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Button set from getBeauInfoXG; changeBianji and the follow event handler read its standard
     * and custom lists.
     */
    private BeauInfoEntity.DetailBt detailButton;

    /**
     * Quick-record dialog created in initViews and filled with the current record each time the
     * quick-record button is tapped.
     */
    public BeauInfoFastRecordDialog dialog;

    /**
     * Event types from the cache, then from the server; fillEventTypes turns their code values
     * into the add-activity list.
     */
    private List<ChatterEventType> mTypes;

    /**
     * Maps a three-character id prefix to the field names requested for that record type; "other"
     * is the fallback set.
     */
    private Map<String, String[]> mEntityTypes;
    /**
     * Starts as "other" and is replaced when the id prefix matches a key of mEntityTypes;
     * mEntityId is only assigned in initHeader, so later refreshes match the same key.
     */
    private String requestKey = "other";
    /**
     * Id of the first tab label, recorded only while online; saveEditData asks MainUIActivity
     * whether that object is set up for caching.
     */
    private String IsHuanCunID;

    /**
     * Id of the first tab label; share screens receive it as the "mEntityNameID" extra.
     */
    public String ObjId;

    /**
     * Tab name of the record type: first the "beau.name" argument, then the first tab label after
     * refresh; used for the title, group lookups and share extras.
     */
    private String title;

    /**
     * Pairs a record field name with its display value while the subtitle is built.
     */
    private static class MapKeyObj {
        public String key;
        public String value;

        public MapKeyObj(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Group state delivered by requestback: isexit "true" means the record already has a group,
     * isjoin "true" means the user is in it, and groupId names that group.
     */
    private String isjoin;
    private String isexit;
    private String groupId;


    /**
     * Binds the annotated fields to the base class's layout, closes any open RecordtypeActivity
     * instance, and clears SaveTemporaryData.mSmart so a leftover "call" value cannot make
     * onResume start callPhone. initAppear runs here because it needs the bound list and overlay
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        SaveTemporaryData.mSmart = "";
        initAppear();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Prepares the phone picker and the fade animators; it must run after binding because it
     * touches callPhoneListview and callPhoneDisview.
     */
    public void initAppear() {
        adapter = new CallPhoneAdapter(getActivity());
        callPhoneListview.setAdapter(adapter);
        // Hiding the list here also resets isShowCallView to true, so the next callPhone with
        // several numbers shows the list again instead of toggling it off.
        callPhoneDisview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callPhoneLayout.setVisibility(View.GONE);
                isShowCallView = true;

            }
        });
        // Makes sure the DCIM/Camera folder under the app files directory exists; only the parent
        // directory is created, not eu.jpg.
        String savePath = getActivity().getFilesDir() + "/DCIM/Camera/";
        File file = new File(savePath, "eu.jpg");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }

        // Three animators last ts (3000 ms); the second fade-out uses ats (3300 ms).
        appearAnimator = new AlphaAnimation(0, 1);
        appearAnimator.setDuration(ts);
        appearAnimator2 = new AlphaAnimation(0, 1);
        appearAnimator2.setDuration(ts);
        disappearAnimator = new AlphaAnimation(1, 0);
        disappearAnimator.setDuration(ts);
        disappearAnimator2 = new AlphaAnimation(1, 0);
        disappearAnimator2.setDuration(ats);
    }

    /**
     * Hides the top banner that changeLei shows.
     */
    @OnClick(R.id.imgDeletess)
    public void imgDeletess() {
        layoutTop.setVisibility(View.GONE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.beau_info_layout;
    }


    /**
     * Order matters: db must exist before any refresh can read the offline cache, initHeader must
     * set mEntityId before initEntityMap and the permission request use it, and requestPermission
     * goes last because its reply builds the pager and starts the record load.
     */
    @Override
    public void init() {
        db = new beauDetailDB(mContext);
        initViews();
        initListener();
        initHeader();
        initEntityMap();
        EventEngine.register(this);
        initContainer();
        registerDynamicRefreshReceiver();
        initReceiver();
        requestPermission();

    }

    /**
     * Clearing the Isrem flag makes the next onResume skip its own refresh (this request loads the
     * record) and set the flag back to true, so later resumes reload the record.
     */
    private void requestPermission() {
        RunTimeManager.getInstance().setIsrem(false);
        // The body is {"id": mEntityId}; if building the JSON throws, an empty body is sent.
        String jsonString = "";
        try {
            jsonString = new JSONObject().put("id", mEntityId).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonString);
        // Only a body whose data says query is not "true" closes the screen. Any other body,
        // including a non-success one, builds the pages and loads the record, and so does a
        // network failure. A null body returns without building them.
        CCData.INSTANCE.getCCWSService().getRecordPermissions(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {
                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<PermissionEntity>() {
                    }.getType();
                    PermissionEntity permissionEntity = JsonUtil.<PermissionEntity>fromJson(response.body().getData(), type);
                    if (permissionEntity != null && !"true".equals(permissionEntity.query)) {
                        View hintView = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
                        TextView t = (TextView) hintView.findViewById(R.id.white_crying_face_titles);
                        t.setText(R.string.quanxian_contact);
                        t.setMaxEms(10);
                        new ToastUtil(getActivity(), hintView, Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                        return;
                    }
                    initRefresh();
                    initViewPager();
                    // A "position" extra of "0" selects the first page at once and skips the tab
                    // request; otherwise selectTab asks the server for the default tab.
                    if (getActivity().getIntent().getStringExtra("position") != null && "0".equals(getActivity().getIntent().getStringExtra("position"))) {
                        setRadioBtnb();
                    } else {
                        selectTab();
                    }
                    refreshInfoData();
                } else {
                    initRefresh();
                    initViewPager();
                    if (getActivity().getIntent().getStringExtra("position") != null && "0".equals(getActivity().getIntent().getStringExtra("position"))) {
                        setRadioBtnb();
                    } else {
                        selectTab();
                    }
                    refreshInfoData();

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                initRefresh();
                initViewPager();
                if (getActivity().getIntent().getStringExtra("position") != null && "0".equals(getActivity().getIntent().getStringExtra("position"))) {
                    setRadioBtnb();
                } else {
                    selectTab();
                }
                refreshInfoData();
            }
        });
    }

    /**
     * Asks the server for the record's default tab and applies it through setItemJudge. With a
     * null body, a failed reply or a network failure the pager stays on its current page.
     */
    public void selectTab() {
        mBeauPresenter.getBeauTabInfo(mEntityId, mEntityNameID, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {
                // The title-bar progress stops before the null check, so it also stops when the
                // reply has no body.
                headerbar.completeProgress();

                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    mBeauInfo3 = JsonUtil.fromJson(response.body().getData(), BeauInfoTabEntity.class);
                    checkviewpager = mBeauInfo3.defaultTabId;
                    // An "addphone" launch always opens on the dynamics page, whatever tab the
                    // server prefers.
                    if (callLog != null && callLog.equals("addphone")) {
                        checkviewpager = "0001";
                    }
                    setItemJudge();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Keeps the refresh spinner visible for at least 1000 ms and stores the header's last-update
     * time under its own key.
     */
    private void initRefresh() {
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey("refreshdownseven");
        mRefreshLayoutx.setHeaderView(header);
        mRefreshLayoutx.addPtrUIHandler(header);

    }

    /**
     * Sets the watermark, registers this fragment with BeauInfoShareSet for share and change
     * callbacks (removed again in onDestroy), measures the screen and creates the quick-record
     * dialog.
     */
    public void initViews() {

        // The watermark is drawn only when CApplication.isshuiyin is on and the user id is not
        // empty; its text is the user name, two spaces, the department or nothing, a newline, then
        // the user id.
        if (CApplication.isshuiyin) {
            String departmen = "";

            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment())) {

                departmen = RunTimeManager.getInstance().getDepartment();

            } else {
                departmen = "";
            }

            String infos = (RunTimeManager.getInstance().getUserName() + "  " + departmen + "\n" + RunTimeManager.getInstance().getUserId());
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance()
                        .setText(infos)
                        .setTextColor(0xFF404040)//字体颜色
                        .setTextSize(13)//字体大小
                        .show(getActivity());
            }
        }

        handler = new Handler();
        // Registration makes share() and changeLei() callable from BeauInfoShareSet while this
        // fragment lives.
        BeauInfoShareSet.getInstance().addBeauInfoShare(this);
        BeauInfoShareSet.getInstance().addBeauInfoChange(this);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        lineWidth = outMetrics.widthPixels / 3;
        dialog = new BeauInfoFastRecordDialog(getActivity(), R.style.DialogLoadingTheme);
        // The web-edit entry starts hidden; clickEdit opens the same web editor as the H5 path of
        // the bottom edit button.
        beau_info_edit_web.setVisibility(View.GONE);
    }

    /**
     * Greys all four sign-in buttons before the server state is applied; only arrival is disabled
     * here, and the callers then set the enabled state of each button.
     */
    public void ResetServiceSignIn() {
        arrival_xianchang.setEnabled(false);
        goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));
        arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
        goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
        return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
        return_jidi.setTextColor(getResources().getColor(R.color.color_888888));
    }

    /**
     * Each button name highlights that button; the same name ending in "no" greys it. Any other
     * string changes nothing.
     */
    public void SelectService(String type) {
        switch (type) {
            case "goaway_jidi":
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_jidi.setTextColor(getResources().getColor(R.color.white));
                break;
            case "goaway_jidino":
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "arrival_xianchang":
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.white));
                break;
            case "arrival_xianchangno":
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "goaway_xianchang":
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.white));
                break;
            case "goaway_xianchangno":
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "return_jidi":
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                return_jidi.setTextColor(getResources().getColor(R.color.white));
                break;
            case "return_jidino":
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                return_jidi.setTextColor(getResources().getColor(R.color.color_888888));
                break;
        }
    }

    /**
     * Asks the server which sign-in steps are active for this record and applies them to the four
     * buttons. Called from initHeader only for ids starting "s41" or "s26".
     */
    public void statusService() {
        String jsonString = "";
        try {
            jsonString = new JSONObject().put("id", mEntityId).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonString);
        CCData.INSTANCE.getCCWSService().getMyServiceResourcesWorkInformation(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {

                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    try {
                        ResetServiceSignIn();
                        // The reply is re-parsed from response.body().toString(); a missing "data"
                        // object throws JSONException, which is caught and leaves the buttons as
                        // ResetServiceSignIn left them.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                        String arrival = jsonObject_data.optString("arrival");
                        String leave = jsonObject_data.optString("leave");
                        String backtothebase = jsonObject_data.optString("backtothebase");
                        String departure = jsonObject_data.optString("departure");
                        // For ids starting "s41" the PDF report is allowed only when arrival is
                        // "true"; other ids are always allowed once this reply succeeds.
                        if (!TextUtils.isEmpty(mEntityId) && mEntityId.startsWith("s41")) {
                            if ("true".equals(arrival)) {
                                isnoqiandao = true;
                            } else {
                                isnoqiandao = false;
                            }
                        } else {
                            isnoqiandao = true;
                        }
                        // Each flag must be exactly "true" to enable and highlight its button; an
                        // empty or absent value disables and greys it.
                        if (!TextUtils.isEmpty(arrival) && "true".equals(arrival)) {
                            arrival_xianchang.setEnabled(true);
                            SelectService("arrival_xianchang");
                        } else {
                            arrival_xianchang.setEnabled(false);
                            SelectService("arrival_xianchangno");
                        }
                        if (!TextUtils.isEmpty(leave) && "true".equals(leave)) {
                            goaway_xianchang.setEnabled(true);
                            SelectService("goaway_xianchang");
                        } else {
                            goaway_xianchang.setEnabled(false);
                            SelectService("goaway_xianchangno");
                        }
                        if (!TextUtils.isEmpty(backtothebase) && "true".equals(backtothebase)) {
                            return_jidi.setEnabled(true);
                            SelectService("return_jidi");
                        } else {
                            return_jidi.setEnabled(false);
                            SelectService("return_jidino");
                        }
                        if (!TextUtils.isEmpty(departure) && "true".equals(departure)) {
                            goaway_jidi.setEnabled(true);
                            SelectService("goaway_jidi");
                        } else {
                            goaway_jidi.setEnabled(false);
                            SelectService("goaway_jidino");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-success reply and a network failure both show the same request-failed
                    // toast and leave the buttons unchanged.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    t21.setText("接口请求失败，请稍后再试");
                    new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                t21.setText("接口请求失败，请稍后再试");
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
            }
        });
    }

    /**
     * Records one sign-in step ("departure", "arrival", "leave" or "backtothebase") with the
     * current location, then applies the button state the server returns.
     */
    public void SavestatusService(String type) {
        String jsonString = "";
        try {
            // Location keys: adress00 country, adress01 province, adress02 city, adress04
            // district, all from currentLoc, which holds defaults until a fix has been taken.
            jsonString = new JSONObject().put("id", mEntityId).put("type", type).put("latitude", currentLoc.getLatitude()).put("longitude", currentLoc.getLongitude()).put("adress00", currentLoc.getGuojia())
                    .put("adress01", currentLoc.getSheng()).put("adress02", currentLoc.getShi()).put("adress04", currentLoc.getQu())
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonString);
        CCData.INSTANCE.getCCWSService().saveMyServiceResourcesWorkInformation(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {

                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // Success needs both "result" true and "returnCode" "1" in the re-parsed
                        // reply; otherwise the request-failed toast appears and the buttons stay
                        // as they were.
                        boolean result = jsonObject.optBoolean("result", false);
                        String returnCode = jsonObject.optString("returnCode");
                        if (result && "1".equals(returnCode)) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_near_by_company, null);
                            TextView t2 = (TextView) view.findViewById(R.id.black_face_tv);
                            ImageView imageView = (ImageView) view.findViewById(R.id.face_img);
                            imageView.setImageResource(R.drawable.smile_face);
                            t2.setText(R.string.qiandaosuccess);
                            new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                            // Resets all buttons before applying the new flags so that steps the
                            // server no longer allows become grey.
                            ResetServiceSignIn();
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String arrival = jsonObject1.optString("arrival");
                            String leave = jsonObject1.optString("leave");
                            String backtothebase = jsonObject1.optString("backtothebase");
                            String departure = jsonObject1.optString("departure");

                            if (!TextUtils.isEmpty(arrival) && "true".equals(arrival)) {
                                arrival_xianchang.setEnabled(true);
                                SelectService("arrival_xianchang");
                            } else {
                                arrival_xianchang.setEnabled(false);
                                SelectService("arrival_xianchangno");
                            }
                            if (!TextUtils.isEmpty(leave) && "true".equals(leave)) {
                                goaway_xianchang.setEnabled(true);
                                SelectService("goaway_xianchang");
                            } else {
                                goaway_xianchang.setEnabled(false);
                                SelectService("goaway_xianchangno");
                            }
                            if (!TextUtils.isEmpty(backtothebase) && "true".equals(backtothebase)) {
                                return_jidi.setEnabled(true);
                                SelectService("return_jidi");
                            } else {
                                return_jidi.setEnabled(false);
                                SelectService("return_jidino");
                            }
                            if (!TextUtils.isEmpty(departure) && "true".equals(departure)) {
                                goaway_jidi.setEnabled(true);
                                SelectService("goaway_jidi");
                            } else {
                                goaway_jidi.setEnabled(false);
                                SelectService("goaway_jidino");
                            }

                        } else {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                            TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                            t21.setText("接口请求失败，请稍后再试");
                            new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    t21.setText("接口请求失败，请稍后再试");
                    new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                t21.setText("接口请求失败，请稍后再试");
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
            }
        });
    }

    /**
     * The sign-in buttons map to status types: goaway_jidi sends "departure", arrival_xianchang
     * "arrival", goaway_xianchang "leave" and return_jidi "backtothebase".
     */
    public void initListener() {
        goaway_jidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavestatusService("departure");
            }
        });
        arrival_xianchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavestatusService("arrival");
            }
        });
        goaway_xianchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavestatusService("leave");
            }
        });
        return_jidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavestatusService("backtothebase");
            }
        });


        // Quick record hides the phone list, moves to the dynamics page and shows the dialog
        // before setdata fills it with the current mBeauInfo1 and record id;
        // SaveTemporaryData.mBeauInfoTui is set to "No".
        kuaisujilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtnb();
                dialog.show();
                dialog.setdata(mBeauInfo1, mEntityId);
                SaveTemporaryData.mBeauInfoTui = "No";
            }
        });

        // Moves to the dynamics page and opens NewSelectActivity with the event-type list from
        // fillEventTypes plus the record's ids, name and email.
        tianjiahuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtnb();
                if (mViewPager.getCurrentItem() != 0)
                    mViewPager.setCurrentItem(0);
                List<String> events = fillEventTypes();
                Intent intent = new Intent(mContext, NewSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Leftlist", (Serializable) events);
                bundle.putString("mRecordId", mEntityId);
                bundle.putString("mEntityNameID", mEntityNameID);
                bundle.putString("khmcID", KhmcIDs);
                bundle.putString("caename", nametitle);
                bundle.putString("caeid", mPersionNameIds);
                bundle.putString("email", emails);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // Behaviour depends on changeBianji: an editor when the record has an "edit" button,
        // otherwise the follow toggle (mode 1) or the custom button URL (mode 2). With mode 0 and
        // no edit button the tap only hides the phone list.
        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                if (isBianji) {
                    positon = 2;
                    // Ids starting "023" always open YuyueActivity in edit mode, whether H5 mode
                    // is on or not.
                    if (mEntityId.startsWith("023")) {//预约
                        Intent intent = new Intent(mContext, YuyueActivity.class);
                        intent.putExtra("recordID", mEntityId);
                        intent.putExtra("BINAJI", true);
                        startActivity(intent);
                        return;
                    }

                    // H5 mode edits in a web view whose proxy broadcasts
                    // com.zentario.mobile.refresh. Otherwise MasterSalveActivity edits natively,
                    // using the record id and prefix.
                    if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                                new String[]{"m=save", "m=edit"},
                                1,
                                new String[]{"/WeiXin_index.action"},
                                true,
                                2
                        );
                        WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                                .addMonitorParam(monitorParam)
                                .addHomeMonitor();
                        intent.putExtra("callback", defaultProxy);
                        if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {
                            //attachement特殊化处理, 因为返回之后还得跳到web版附件下载的页面中
                            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl1(mEntityId)));
                            startActivity(intent);
                        } else {
                            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mEntityId)));
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, MasterSalveActivity.class);
                        intent.putExtra("recordID", mEntityId);
                        intent.putExtra("prefix", prefix);
                        startActivity(intent);
                    }
                } else if (guanzhuOrcustom == 1) {
                    followEntity();
                } else if (guanzhuOrcustom == 2 && customUrls != null) {
                    Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                    // String.replace changes every "/" in the URL, so "/controller.action?m=x"
                    // becomes "/weixincontroller.action?m=x"; this branch skips addReturnUrl,
                    // unlike the other branch.
                    if (customUrls.contains("/controller.action")) {
                        String mCustomUrl = customUrls.replace("/", "/weixin");
                        intent.putExtra("extra.url", UrlManager.getManager().getUrlByRoot(mCustomUrl));
                    } else {
                        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(customUrls)));
                    }
                    WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                            new String[]{"m=save", "m=query", "type=remark"},
                            1,
                            new String[]{"/WeiXin_index.action", "m=query"},
                            true,
                            2
                    );
                    WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                            .addMonitorParam(monitorParam)
                            .addHomeMonitor();
                    intent.putExtra("callback", defaultProxy);
                    mContext.startActivity(intent);
                }

            }
        });

        // Hides the phone list, moves to the details page (index 1) and asks setShare for the
        // share permission; setShare runs whether or not mmebView is set.
        beau_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtna();
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1);
                }
                if (mmebView != null) {
                    setShare();
                } else {
                    setShare();

                }
            }
        });

        // positon 2 makes onResume recolour the detail page on return. The button lists from
        // mBeauInfo2, mBeauInfo4 and mBeauInfo1 are added only when those replies have arrived.
        gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positon = 2;
                callPhoneLayout.setVisibility(View.GONE);
                Intent intent = new Intent(mContext, NewMoreActivity.class);
                SaveTemporaryData.isJiLuLeiLing = false;

                Bundle bundle = new Bundle();
                bundle.putString("mPersionName", mPersionName);
                bundle.putString("mPersionNameIds", mPersionNameIds);
                bundle.putString("mPname", mPname);
                bundle.putString("mObjId", mObjId);
                bundle.putString("mObjName", mObjName);
                bundle.putString("mRecordId", mEntityId);
                bundle.putString("mEntityNameID", mEntityNameID);
                bundle.putBoolean("beau.ismefollow", isMeFollow);
                bundle.putString("mShiJian", mShiJian);
                bundle.putString("from", from);
                bundle.putString("jsonname", jsonname);
                bundle.putString("caeid", mPersionNameIds);
                bundle.putString("caename", nametitle);
                bundle.putInt("guanzhuOrcustom", guanzhuOrcustom);
                if (mBeauInfo2 != null)
                    bundle.putSerializable("mBeauInfo.relationCreateUrl", (Serializable) mBeauInfo2.relationCreateUrl);
                if (mBeauInfo2 != null)
                    bundle.putSerializable("mBeauInfo.detailButton", mBeauInfo2.detailButton);
                if (mBeauInfo4 != null)
                    bundle.putSerializable("mBeauInfo.recordIdButton", (Serializable) mBeauInfo4.recordIdButton);
                if (mBeauInfo1 != null)
                    bundle.putSerializable("mBeauInfo.tabLabel", (Serializable) mBeauInfo1.tabLabel);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Share request from BeauInfoShareSet: moves to the details page when the pager exists and
     * asks setShare for permission.
     */
    @Override
    public void share() {
        if (mViewPager != null && mViewPager.getCurrentItem() != 1)
            mViewPager.setCurrentItem(1);
        if (mmebView != null) {
            setShare();
        } else {
            setShare();
        }
    }

    /**
     * Shows a message from BeauInfoShareSet in the top banner. "ChangeJILU", an empty string and
     * the 保存成功 literal are ignored; the layoutTop check skips the banner once views are unbound.
     */
    @Override
    public void changeLei(final String code) {
        if (code.equals("ChangeJILU")) {
            return;
        }
        if (!"".equals(code) && !"保存成功".equals(code)) {
            if (layoutTop != null) {
                layoutTop.setVisibility(View.VISIBLE);
                layoutBack.setVisibility(View.GONE);
                toastHintContent.setText(code);
                AnimViewUtils animViewUtils = new AnimViewUtils();
                animViewUtils.appearToast(layoutBack);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each key is a three-character record id prefix; refreshInfoData joins the matching array
     * into the field list it requests, and "other" covers prefixes without an entry.
     */
    private void initEntityMap() {
        mEntityTypes = new HashMap<String, String[]>();
        String[] ss1 = mContext.getResources().getStringArray(R.array.entity_type_contact);
        String[] ss2 = mContext.getResources().getStringArray(R.array.entity_type_opportunity);
        String[] ss3 = mContext.getResources().getStringArray(R.array.entity_type_lead);
        String[] ss4 = mContext.getResources().getStringArray(R.array.entity_type_account);
        String[] ss5 = mContext.getResources().getStringArray(R.array.entity_type_shichang);
        String[] ss6 = mContext.getResources().getStringArray(R.array.entity_type_hetong);
        String[] ss7 = mContext.getResources().getStringArray(R.array.entity_type_yuyue);
        String[] ss8 = mContext.getResources().getStringArray(R.array.entity_type_other);
        mEntityTypes.put("003", ss1);
        mEntityTypes.put("002", ss2);
        mEntityTypes.put("004", ss3);
        mEntityTypes.put("001", ss4);
        mEntityTypes.put("other", ss8);
        mEntityTypes.put("006", ss5);
        mEntityTypes.put("007", ss6);
        mEntityTypes.put("023", ss7);
    }

    /**
     * Reads the launch arguments into fields and configures the title bar. Ids starting "s41" or
     * "s26" show the service bar and a service search icon and fetch the sign-in state; "s42"
     * shows a scan icon; any other id hides search and create.
     */
    private void initHeader() {
        title = getArguments().getString("beau.name", "");
        mObjId = getArguments().getString("OBJID");
        mObjName = getArguments().getString("OBJNAME");
        mTiles = title;
        isShowTitle = getArguments().getString("titleShow", "");
        mEntityId = getArguments().getString("web", "");
        prefix = getArguments().getString("prefix", "");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        headerbar.completeProgress();
        if (!TextUtils.isEmpty(mEntityId) && (mEntityId.startsWith("s41") || mEntityId.startsWith("s26"))) {
            ll_service.setVisibility(View.VISIBLE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.service_three);
            statusService();//获取签到状态
        } else if (!TextUtils.isEmpty(mEntityId) && mEntityId.startsWith("s42")) {
            ll_service.setVisibility(View.GONE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.saoyisao_ic);
        } else {
            ll_service.setVisibility(View.GONE);
            headerbar.setCreateGoneView(0);
            headerbar.setSearchGoneView(0);
        }
        // "huncundata" holds cached record data as a JSON array string that refreshInfoData uses
        // to override names.
        caeDate = getArguments().getString("huncundata", "");
        issave = getArguments().getString("issave", "");
        if ("updata".equals(issave)) {
            beausaveimg.setVisibility(View.VISIBLE);
        }
        // The "beau.id" fallback runs after the prefix checks above, so those checks and
        // statusService see only the "web" argument.
        if ("".equals(mEntityId)) {
            mEntityId = getArguments().getString("beau.id", "");
        }
        try {
            from = getArguments().getString("from", "");
            tiaozhuan = getArguments().getString("tiaozhuan", "");
            callLog = getArguments().getString("callLog", "");
            mShiJian = getArguments().getString("matters", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        chatter = getArguments().getString("chatter", "");
        mEntityNameID = getArguments().getString("beau.nameid", "");
        names = getArguments().getString("beau.name", "");
        ImageID = getArguments().getString("beau.imageid", "");
        isMeFollow = getArguments().getBoolean("beau.ismefollow", false);
        origin = getArguments().getString("origin", "");
        // The title bar shows the "beau.name" argument until the refresh replaces it with the tab
        // name.
        if (!"no".equals(isShowTitle))
            headerbar.setTitle(title);
        // An "addphone" launch opens EditorActivity at once to log a phone activity between
        // startTime and endTime; if the title string cannot be built, the plain record name is
        // used.
        if (callLog != null && callLog.length() != 0 && callLog.equals("addphone")) {
            String startTime = getArguments().getString("startTime", "");
            String endTime = getArguments().getString("endTime", "");
            String s1 = "";
            try {
                s1 = names + getString(R.string.beau_info_fragment_phone);
                AppContext.relevantName = names;
            } catch (Exception e) {
                s1 = names;
                e.printStackTrace();
            }
            Intent intent = new Intent(getActivity(), EditorActivity.class);
            intent.putExtra("urlId", mEntityId);
            intent.putExtra("key", "1");
            intent.putExtra("CustomerActivity", s1);
            intent.putExtra("reuevantType", getString(R.string.beau_info_fragment_phone_activity));
            intent.putExtra("name", names);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("from", "calllog");
            intent.putExtra("caename", names);
            startActivity(intent);
        }

    }

    /**
     * Builds the three pages for mEntityId and registers callbacks with BeauInfoWeiTieDao. Runs
     * only from the permission request's callbacks.
     */
    private void initViewPager() {
        mDynamicFragment = new BeauInfoDynamicFragment(mEntityId);
        // PermissionContact is still null here on the first build; the first successful refresh
        // pushes the modify flag with SetPermission.
        aboutEvent = new AboutFragment(mEntityId, mContext, isMeFollow, PermissionContact);
        mDetailFragment = BeauinfoDetailActivity.getbeauinfodetail(mEntityId, table, caeDate, "", origin);
        // The dynamics page starts loading right away instead of waiting for the record reply.
        mDynamicFragment.requestData();
        final ArrayList views = new ArrayList<>();
        views.add(mDynamicFragment);
        views.add(mDetailFragment);
        views.add(aboutEvent);
        // Page 0 is the initial scroll target; the listener switches the header's scroll container
        // to the page at the selected index.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(0));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
            }
        });
        // An offscreen limit of 2 keeps all three pages alive, so switching tabs does not recreate
        // them.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new RelevantChatAdatper(getActivity().getSupportFragmentManager(), views, getActivity());
            mViewPager.setAdapter(viewPagerAdapter);
            mViewPager.setOffscreenPageLimit(2);
            changeTabs.setViewPager(mViewPager);
        }
        // When a post succeeds the dynamics page reloads, unless the views have been unbound.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                if (weakPromptToast == null)
                    return;
                mDynamicFragment.requestData();
            }
        });

        BeauInfoWeiTieDao.getInstance().addBeauInfoTieRef(new BeauInfoWeiTieDao.BeauInfoTieRef() {
            @Override
            public void DynaRef() {
                isDynaRef = true;
            }
        });

        // Shows the collect result prompt; the text depends on the dynamics page's oldCollect
        // flag.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTieTiShi(new BeauInfoWeiTieDao.BeauInfoTiShi() {
            @Override
            public void WeiTieTishi() {
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                if (mDynamicFragment.oldCollect)
                    weakPromptToast.setTextTitle(getString(R.string.shoucang_success));
                else
                    weakPromptToast.setTextTitle(getString(R.string.quxiao_shoucang));
            }
        });

    }

    /**
     * Both broadcast actions refresh the dynamics page, but MyReceiver only acts while that page
     * is resumed.
     */
    private void registerDynamicRefreshReceiver() {
        mDynamicRefreshReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        //接收一键刷新
        intentFilter.addAction("index_shuaxin");
        intentFilter.addAction("record_changed_shuaxin");
        mContext.registerReceiver(mDynamicRefreshReceiver, intentFilter);
    }

    /**
     * Pull-down is allowed only when scrollableLayout, not the frame's content view, is at its
     * top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
    }

    /**
     * Online, the record reloads from the server. Offline, a cached row for this id first posts
     * its userdata1 as a BeauInfoTabEvent, and the server reload is still tried; a DbException
     * skips both.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrame) {
        try {
            if (NetStateUtils.isNetworkConnected(mContext)) {
                refreshInfoData();
            } else {
                if (!(db.queryData(mEntityId) == null) && !"".equals(db.queryData(mEntityId))) {
                    BeauEventList.BeauInfoTabEvent event = new BeauEventList.BeauInfoTabEvent();
                    event.setOk(true);
                    event.setMessage(db.queryData(mEntityId).getUserdata1());
                    EventEngine.post(event);
                }
                refreshInfoData();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Answer to requestGroupForRecordID: stores the group state and opens EaseAddQunCeDialog,
     * marked "iskehu" true for accounts and false for opportunities. A RESULT_OK from it (request
     * 666) runs addQunCe.
     */
    @Override
    public void requestback(String isjoin, String isexit, String groupid) {
        this.isjoin = isjoin;
        this.isexit = isexit;
        this.groupId = groupid;
        Intent intent = new Intent(getActivity(), EaseAddQunCeDialog.class);
        if (("opportunity").equals(mObjId)) {
            intent.putExtra("iskehu", "false");
        } else if (("account").equals(mObjId)) {
            intent.putExtra("iskehu", "true");
        }
        startActivityForResult(intent, 666);

    }


    /**
     * Request 666 joins or creates the group chat, 10003 turns a scanned value into a new s60
     * record, and 10004 fetches the service PDF when sign-in allows it. Results other than
     * RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            addQunCe();
        }
        // The scanner's "result" string becomes service_url and the record types of prefix "s60"
        // are loaded.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            service_url = result;
            setHttp("s60");
        }


        // When isnoqiandao is false the user is told to sign in first and no request is sent.
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            if (!isnoqiandao) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                t21.setText(R.string.qingxianqiandao);
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
            } else {
                requestPDF();
            }

        }

    }

    /**
     * Asks the server for this record's service PDF. The reply type "reportTemplateList" opens a
     * template chooser; "templatePdf" opens ServiceAppointActivity directly with the PDF data; any
     * other type does nothing.
     */
    private void requestPDF() {
        String jsonString = "";
        try {
            jsonString = new JSONObject().put("recordId", mEntityId).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonString);
        CCData.INSTANCE.getCCWSService().getTemplatePdf(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {
                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    ServiceModel sData = new Gson().fromJson(response.body().toString(), ServiceModel.class);
                    if (sData == null) return;
                    // The chooser is shown first and then filled, so an empty template list leaves
                    // it with no selection and mubanid unchanged.
                    if (sData.getData() != null && sData.getData().getType() != null && sData.getData().getType().equals("reportTemplateList")) {
                        mServiceChooseMuBanDialog = new ServiceChooseMuBanDialog(getActivity(), R.style.DialogLoadingTheme);
                        mServiceChooseMuBanDialog.show();
                        if (!ListUtils.isEmpty(sData.getData().getReportTemplateList())) {
                            // Preselects the template whose id equals the server default. Example:
                            // templates A (id 1) and B (id 2) with default 2 show B and set
                            // mubanid to 2.
                            for (int i = 0; i < sData.getData().getReportTemplateList().size(); i++) {
                                if (sData.getData().getDefaultTemId() != null && sData.getData().getDefaultTemId().equals(sData.getData().getReportTemplateList().get(i).getId())) {
                                    mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(i).getName());
                                    mubanid = sData.getData().getDefaultTemId();
                                }
                            }
                            // When no template matched the default, the spinner text is still
                            // empty and the first template is taken; with the example above and no
                            // default, A and id 1 are chosen.
                            if ("".equals(mServiceChooseMuBanDialog.getSpinnerText())) {
                                mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(0).getName());
                                mubanid = sData.getData().getReportTemplateList().get(0).getId();
                            }
                        }

                        // CreatPDF sends the record id and the chosen template id; SelectOption
                        // opens a dropdown whose choice updates both the spinner text and mubanid.
                        mServiceChooseMuBanDialog.setChooseService(new ServiceChooseMuBanDialog.ChooseService() {
                            @Override
                            public void CreatPDF() {
                                Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                                intent.putExtra("recordID", mEntityId);
                                intent.putExtra("mubanID", mubanid);
                                startActivity(intent);
                            }

                            @Override
                            public void SelectOption(final TextView spinner) {

                                spinner.setVisibility(View.VISIBLE);
                                View lay = LayoutInflater.from(mContext).inflate(R.layout.muban_layout, null);
                                ListView listView = (ListView) lay.findViewById(R.id.listview);
                                MuBanAdapter muBanAdapter = new MuBanAdapter(mContext, mubanid);
                                muBanAdapter.addData(sData.getData().getReportTemplateList());
                                listView.setAdapter(muBanAdapter);
                                listView.setDividerHeight(0);
                                // The dropdown is as wide as the spinner and closes on outside
                                // touches.
                                pWindow = new PopupWindow(lay, spinner.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                                pWindow.setFocusable(true);
                                pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });
                                pWindow.setOutsideTouchable(true);
                                pWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                pWindow.showAsDropDown(spinner);
                                muBanAdapter.setOnClickListener(new MuBanAdapter.OnHistoryItemClickListener() {
                                    @Override
                                    public void onSelected(ServiceModel.DataBean.ReportTemplateListBean item, int position) {
                                        spinner.setText(item.getName());
                                        mubanid = item.getId();
                                        pWindow.dismiss();
                                    }
                                });
                            }
                        });

                    } else if (sData.getData() != null && sData.getData().getType() != null && sData.getData().getType().equals("templatePdf")) {
                        // A ready PDF skips template selection and goes to ServiceAppointActivity
                        // with the data as the "DATA" extra.
                        Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                        intent.putExtra("DATA", sData.getData().getTemplatePdf());
                        startActivity(intent);
                    }
                } else {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    t21.setText("接口请求失败，请稍后再试");
                    new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                t21.setText("接口请求失败，请稍后再试");
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
            }
        });
    }

    /**
     * Uses the group state from requestback. An existing group the user is not in is joined; when
     * no group exists a new public open-join group named after the record is created. Each path
     * then registers the result with the PC side, opens ChatActivity and finishes this screen.
     */
    public void addQunCe() {
        if ("true".equals(isexit)) {
            if ("true".equals(isjoin)) {
            } else {
                // The chat SDK calls run on a new thread; UI work and the follow-up screens are
                // posted back with runOnUiThread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            //如果该群是公开群并且我不在群中，则直接加群
                            EMClient.getInstance().groupManager().joinGroup(groupId);
                            EaseForPcRequestMangager.getInstance().requestJoinQunCE(groupId, RunTimeManager.getInstance().getUserId(), "member");

                            // Announces the join with a group text message whose "JOIN" attribute
                            // is a JSON array holding the user's chat id, then opens the group
                            // chat.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    JSONArray jsonArray = new JSONArray();
                                    jsonArray.put(ContactsManager.getInstance().getUserEaseId());
                                    EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + getString(R.string.joinqunce), groupId);
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    message.setAttribute("JOIN", jsonArray);
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    EMClient.getInstance().chatManager().sendMessage(message);

                                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", groupId);
                                    intent.putExtra("recordId", mEntityId);
                                    intent.putExtra("recordName", mPersionName);
                                    BeauInfoFragment.this.startActivityForResult(intent, 0);
                                    getActivity().finish();
                                }
                            });
                        } catch (final HyphenateException e) {
                            e.printStackTrace();
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        } else {
            // Creates the group with the current user's encoded chat id as the only listed member.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        final String avatar = ContactsManager.getInstance().encodeHXuserName(RunTimeManager.getInstance().getUserId());
                        String[] strs = {avatar};
                        //创建公开群，此种方式创建的群，可以自由加入
                        EMGroupOptions option = new EMGroupOptions();
                        // Up to 200 members; the public open-join style lets others join without
                        // approval.
                        option.maxUsers = 200;
                        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;

                        EMGroup term = EMClient.getInstance().groupManager().createGroup(nametitle, "", strs, "", option);
                        //调用pc接口
                        EaseForPcRequestMangager.getInstance().
                                requestCreatChatForPC(term.getGroupId(),
                                        avatar, nametitle, mEntityId, "true");

                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {

                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", term.getGroupId());
                                intent.putExtra("recordId", mEntityId);
                                intent.putExtra("recordName", mPersionName);
                                BeauInfoFragment.this.startActivityForResult(intent, 0);
                                getActivity().finish();
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                String s = getResources().getString(R.string.Failed_to_create_chat_room);
                                Toast.makeText(getActivity(), s + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * For ids starting "s42" the search icon checks permission before scanning; for other ids it
     * opens SelectActivity, whose result (request 10004) leads to the PDF.
     */
    @Override
    public void onClickSearch(View v) {
        if (!TextUtils.isEmpty(mEntityId) && mEntityId.startsWith("s42")) {
            requestJurisdiction();
        } else {
            startActivityForResult(new Intent(getActivity(), SelectActivity.class), 10004);
        }
    }

    /**
     * Checks the user's rights on prefix "s60". Query and add rights open the scanner (request
     * 10003); query without add shows the no-permission toast; no query right does nothing.
     */
    private void requestJurisdiction() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjectPermissionByPrefix");
        map.put("prefix", "s60");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    Type type1 = new TypeToken<UserJurisdictionEntity.JurisdictionBean>() {
                    }.getType();
                    UserJurisdictionEntity.JurisdictionBean bean = JsonUtil.<UserJurisdictionEntity.JurisdictionBean>fromJson(response.body().getData(), type1);
                    if (bean.query) {
                        if (bean.add) {
                            Intent intent = new Intent(getActivity(), CaptureActivity.class);
                            startActivityForResult(intent, 10003);
                        } else {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                            TextView t211 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                            t211.setText(mContext.getResources().getString(R.string.quanxian_contact));
                            new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                        }
                    }
                } else {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
                    TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    t21.setText(getActivity().getResources().getString(R.string.myqingqiu));
                    new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Opens a URL in the web container with a proxy for the action
     * com.zentario.mobile.refresh.schedule, which is not one of the actions initReceiver
     * registers.
     */
    public void newEvery(String url) {
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
        WebSyncDefaultProxy webProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(monitorParam).addHomeMonitor();
        Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
        intent.putExtra("callback", webProxy);
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * Loads the record types of the given prefix and hands them to createOtherObjects; a failed
     * reply or network failure shows the retry toast.
     */
    public void setHttp(final String prefix) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");
        map.put("prefix", prefix);

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> DataBean = JsonUtil.<List<BeauRecordTypeEntity.DataBean>>fromJson(response.body().getData(), type);
                    try {
                        // Stored in a field because createOtherObjects reads the list from there,
                        // not from a parameter.
                        DataBean_x = DataBean;

                        createOtherObjects(prefix);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                    TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    t21.setText(mContext.getResources().getString(R.string.myqingqiu));
                    new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                TextView t21 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                t21.setText(mContext.getResources().getString(R.string.myqingqiu));
                new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
            }
        });
    }


    /**
     * Record types from the last setHttp reply; null until one arrives.
     */
    private List<BeauRecordTypeEntity.DataBean> DataBean_x;

    /**
     * Two or more record types open RecordtypeActivity to pick one; exactly one opens
     * MasterSalveActivity with that type's id; none opens it without "RecordTypeID". Both use
     * SINGLE_TOP and pass the scanned URL.
     */
    private void createOtherObjects(String prefix) {
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent intent = new Intent(getActivity(), RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            bundle.putString("prefix", prefix);
            bundle.putString("weburl", service_url);
            bundle.putString("caename", nametitle);
            bundle.putString("caeid", mPersionNameIds);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.putExtra("weburl", service_url);
            intent.putExtra("caename", nametitle);
            intent.putExtra("caeid", mPersionNameIds);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }

    }


    /**
     * The create icon opens the scanner directly, with no permission check; its result is handled
     * as request 10003.
     */
    @Override
    public void onClickCreate(View v) {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 10003);
    }

    /**
     * Starts from the cached types so fillEventTypes has a list before the server answers.
     */
    private void initChatterEventTypes() {
        mTypes = CacheManager.getInstance().getEventTypes();
        refreshEventTypes();
    }

    /**
     * On success the server list replaces mTypes and is cached; on failure the cached list is
     * kept.
     */
    private void refreshEventTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getPickListValue");
        map.put("data", "{objectApiName:\"Event\",fieldApi:\"type\"}");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    Type type1 = new TypeToken<List<ChatterEventType>>() {
                    }.getType();
                    mTypes = JsonUtil.<List<ChatterEventType>>fromJson(response.body().getData(), type1);
                    CacheManager.getInstance().cacheEventTypes(mTypes);
                } else {
                    //获取事件类型失败
                    mTypes = CacheManager.getInstance().getEventTypes();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                //获取事件类型失败
                mTypes = CacheManager.getInstance().getEventTypes();
            }
        });
    }

    /**
     * Builds the add-activity menu: every non-blank code value, a call-log entry unless one is
     * already present, then task, event and email entries. Example in Chinese mode: types
     * "Meeting" and "记录电话" give five items, with no extra call-log entry.
     */
    private List<String> fillEventTypes() {
        if ("en".equals(mEns)) {
            List<String> list = new ArrayList<>();
            if (!ListUtils.isEmpty(mTypes)) {
                for (ChatterEventType t : mTypes) {
                    if (StringUtils.isBlank(t.codevalue)) continue;
                    list.add(t.codevalue);
                }
            }
            // The English list looks for "log a call" and the Chinese list for "记录电话"; the match
            // must be exact.
            boolean isRecordCall = false;
            for (int i = 0; i < list.size(); i++) {
                isRecordCall |= list.get(i).equals("log a call");
            }
            if (!isRecordCall) {
                list.add(getString(R.string.dianhua_xiangqing));
            }
            list.add(getString(R.string.new_task_beauinfo));
            list.add(getString(R.string.xinjian) + CApplication.eventNameForPc);
            list.add(getString(R.string.edit_email));
            return list;
        } else {
            List<String> list = new ArrayList<>();
            if (!ListUtils.isEmpty(mTypes)) {
                for (ChatterEventType t : mTypes) {
                    if (StringUtils.isBlank(t.codevalue)) continue;
                    list.add(t.codevalue);
                }
            }
            boolean isRecordCall = false;
            for (int i = 0; i < list.size(); i++) {
                isRecordCall |= list.get(i).equals("记录电话");
            }
            if (!isRecordCall) {
                list.add(getString(R.string.dianhua_xiangqing));
            }
            list.add(getString(R.string.new_task_beauinfo));
            list.add(getString(R.string.new_event_beauinfo));
            list.add(getString(R.string.edit_email));

            return list;
        }
    }

    /**
     * Loads the record: picks the field list by id prefix, sends getBeauInfo, and on success fills
     * the header card, buttons and shared fields before chaining the further requests. Ids shorter
     * than three characters are ignored.
     */
    private void refreshInfoData() {
        if (mEntityId == null || mEntityId.length() < 3) return;
        // The prefix comparison ignores case; with no match the previous requestKey, "other" at
        // first, is used.
        for (Map.Entry<String, String[]> type : mEntityTypes.entrySet()) {
            if (StringUtils.equalsIgnoreCase(mEntityId.substring(0, 3), type.getKey())) {
                requestKey = type.getKey();
            }
        }
        // Example: entries "name" and " email " become "name,email"; each entry is trimmed and
        // followed by a comma, and the substring drops the last comma. An empty array makes the
        // substring throw, and the outer catch shows the loading layout.
        String[] s = mEntityTypes.get(requestKey);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length; i++) {
            sb.append(s[i].trim());
            sb.append(",");
        }
        headerbar.beginProgress();
        try {
            // No request is sent until initViewPager has created the detail page.
            if (mDetailFragment != null) {
                mDetailFragment.GetColor();
                mBeauPresenter.getBeauInfo(mEntityId, mEntityNameID, sb.toString().substring(0, sb.length() - 1), new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {
                        // The loading layout is hidden and refresh stopped before the null-body
                        // check, so a reply without a body still ends the spinner.
                        loadLayout.setVisibility(View.GONE);
                        headerbar.completeProgress();
                        mRefreshLayoutx.refreshComplete();
                        dibull.setVisibility(View.VISIBLE);
                        scrollableLayout.setVisibility(View.VISIBLE);

                        if (null == response.body()) return;
                        if (response.body().isSuccess()) {
                            BeauInfoEntity beauInfo = JsonUtil.fromJson(response.body().getData(), BeauInfoEntity.class);
                            // Recorded only while online; saveEditData uses it to decide whether
                            // to cache the edit page.
                            if (NetStateUtils.isNetworkConnected(mContext)) {
                                IsHuanCunID = beauInfo.tabLabel.get(0).id;
                            }
                            mBeauInfo1 = beauInfo;
                            // A reply without record entries shows the data-failure toast and
                            // stops; the header keeps its old content.
                            if (mBeauInfo1.recordInformationList == null || mBeauInfo1.recordInformationList.size() <= 0) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
                                TextView t2 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                                t2.setText(getResources().getString(R.string.datafaild));
                                new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                                return;
                            }
                            // The record's modify flag is passed to the related page.
                            PermissionContact = mBeauInfo1.modify;
                            if (aboutEvent != null)
                                aboutEvent.SetPermission(PermissionContact);
                            com.google.gson.JsonObject info = mBeauInfo1.recordInformationList.get(0);
                            ViewUtils.setText(beau_name, GsonUtil.getStringByJson("name", info));
                            infoname = GsonUtil.getStringByJson("name", info);
                            // Cached launch data wins over the server name when its first object
                            // has a non-empty "name".
                            if (caeDate != null && !"".equals(caeDate)) {
                                try {
                                    JSONArray jsonarray = new JSONArray(caeDate);
                                    JSONObject jsonObject = jsonarray.optJSONObject(0);
                                    String opjectid = jsonObject.optString("name");
                                    if (!"".equals(opjectid) && opjectid != null)
                                        beau_name.setText(opjectid);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            emails = GsonUtil.getStringByJson("email", info);
                            customName = GsonUtil.getStringByJson("company", info);
                            customId = GsonUtil.getStringByJson("id", info);
                            mIsShow = GsonUtil.getStringByJson("isconvert", info);
                            OwnerName = GsonUtil.getStringByJson("owneridccname", info);
                            OwnerId = GsonUtil.getStringByJson("ownerid", info);
                            // "true" sets mBeauInfoTui to "hintCall"; an empty or "false" value
                            // sets "showCall"; any other value leaves it unchanged.
                            if ("true".equals(mIsShow)) {
                                SaveTemporaryData.mBeauInfoTui = "hintCall";
                            } else if ("".equals(mIsShow)) {
                                SaveTemporaryData.mBeauInfoTui = "showCall";
                            } else if ("false".equals(mIsShow)) {
                                SaveTemporaryData.mBeauInfoTui = "showCall";
                            }

                            mPersionName = GsonUtil.getStringByJson("name", info);
                            mJiLuName = GsonUtil.getStringByJson("name", info);
                            nametitle = GsonUtil.getStringByJson("name", info);
                            mPersionNameIds = GsonUtil.getStringByJson("id", info);
                            // Each record type lists the field names joined into the subtitle and
                            // sets the call and share buttons, isCall and
                            // SaveTemporaryData.isCalling; only ids starting "004" set isCalling
                            // true.
                            List<MapKeyObj> keys = new ArrayList<>();
                            if (mEntityId.substring(0, 3).equals("003")) {
                                searchNewsName = GsonUtil.getStringByJson("khmcccname", info);
                                KhmcIDs = GsonUtil.getStringByJson("khmc", info);
                                keys.add(new MapKeyObj("email", ""));
                                keys.add(new MapKeyObj("khmcccname", ""));
                                keys.add(new MapKeyObj("owneridccname", ""));
                                beau_callll.setVisibility(View.VISIBLE);
                                isCall = true;
                                SaveTemporaryData.isCalling = false;
                                beau_fenxiang.setVisibility(View.GONE);
                            } else if (mEntityId.substring(0, 3).equals("002")) {
                                keys.add(new MapKeyObj("khmcccname", ""));
                                keys.add(new MapKeyObj("jsrq", ""));
                                keys.add(new MapKeyObj("jine", ""));
                                keys.add(new MapKeyObj("knx", ""));
                                keys.add(new MapKeyObj("forecasttype", ""));
                                beau_callll.setVisibility(View.GONE);
                                isCall = false;
                                SaveTemporaryData.isCalling = false;
                                beau_fenxiang.setVisibility(View.VISIBLE);
                            } else if (mEntityId.substring(0, 3).equals("004")) {
                                // For ids starting "004" the convert button shows unless isconvert
                                // is "true", in which case the call button replaces it; empty or
                                // "false" also sets SaveTemporaryData.mSmart to "add".
                                searchNewsName = GsonUtil.getStringByJson("company", info);
                                keys.add(new MapKeyObj("company", ""));
                                keys.add(new MapKeyObj("zhiwu", ""));
                                keys.add(new MapKeyObj("dianhua", ""));
                                beau_zhuanhuan.setVisibility(View.VISIBLE);
                                beau_callll.setVisibility(View.GONE);

                                if ("true".equals(mIsShow)) {
                                    beau_zhuanhuan.setVisibility(View.GONE);
                                    beau_callll.setVisibility(View.VISIBLE);

                                    SaveTemporaryData.mBeauInfoTui = "hintCall";
                                } else if ("".equals(mIsShow)) {
                                    SaveTemporaryData.mBeauInfoTui = "showCall";
                                    beau_zhuanhuan.setVisibility(View.VISIBLE);
                                    beau_callll.setVisibility(View.GONE);
                                    SaveTemporaryData.mSmart = "add";
                                } else if ("false".equals(mIsShow)) {
                                    SaveTemporaryData.mBeauInfoTui = "showCall";
                                    beau_zhuanhuan.setVisibility(View.VISIBLE);
                                    beau_callll.setVisibility(View.GONE);
                                    SaveTemporaryData.mSmart = "add";
                                }

                                isCall = true;
                                SaveTemporaryData.isCalling = true;
                                beau_fenxiang.setVisibility(View.GONE);
                            } else if (mEntityId.substring(0, 3).equals("001")) {
                                searchNewsName = GsonUtil.getStringByJson("name", info);
                                keys.add(new MapKeyObj("dianhua", ""));
                                // Uses kddz when it has a value, otherwise fhdz.
                                if (GsonUtil.getStringByJson("kddz", info) != null && !"".equals(GsonUtil.getStringByJson("kddz", info))) {
                                    keys.add(new MapKeyObj("kddz", ""));
                                } else {
                                    keys.add(new MapKeyObj("fhdz", ""));
                                }
                                beau_callll.setVisibility(View.VISIBLE);
                                isCall = true;
                                SaveTemporaryData.isCalling = false;
                                beau_fenxiang.setVisibility(View.GONE);
                            } else if (mEntityId.substring(0, 3).equals("006")) {
                                keys.add(new MapKeyObj("leixing", ""));
                                keys.add(new MapKeyObj("zhuangtai", ""));
                                keys.add(new MapKeyObj("ksrq", ""));
                                beau_callll.setVisibility(View.GONE);
                                isCall = true;
                                SaveTemporaryData.isCalling = false;
                                beau_fenxiang.setVisibility(View.VISIBLE);
                            } else if (mEntityId.substring(0, 3).equals("007")) {
                                keys.add(new MapKeyObj("khmcccname", ""));
                                keys.add(new MapKeyObj("zhuangtai", ""));
                                keys.add(new MapKeyObj("htksrq", ""));
                                beau_callll.setVisibility(View.GONE);
                                isCall = true;
                                SaveTemporaryData.isCalling = false;
                                beau_fenxiang.setVisibility(View.VISIBLE);
                            } else if (mEntityId.substring(0, 3).equals("023")) {
                                keys.add(new MapKeyObj("fromdate", ""));
                                keys.add(new MapKeyObj("enddate", ""));
                                beau_callll.setVisibility(View.GONE);
                                isCall = true;
                                SaveTemporaryData.isCalling = false;
                                beau_fenxiang.setVisibility(View.VISIBLE);
                            } else {
                                // Types outside the known prefixes show only the owner name and
                                // hide the call button.
                                keys.add(new MapKeyObj("owneridccname", ""));
                                beau_callll.setVisibility(View.GONE);
                                isCall = false;
                                SaveTemporaryData.isCalling = false;
                                beau_fenxiang.setVisibility(View.VISIBLE);
                            }
                            // mPname ends as the server value of the last key. With cached data,
                            // each key's value is replaced by the cached object's value, and a key
                            // absent there becomes empty and is dropped from the subtitle.
                            for (MapKeyObj key : keys) {
                                String s = GsonUtil.getStringByJson(key.key, info);
                                mPname = s;
                                key.value = s;

                                if (caeDate != null && !"".equals(caeDate)) {
                                    try {
                                        JSONArray jsonarray = new JSONArray(caeDate);
                                        JSONObject jsonObject = jsonarray.optJSONObject(0);
                                        String opjectid = jsonObject.optString(key.key);
                                        key.value = opjectid;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Empty values are skipped and non-last ones are followed by " · ";
                            // for example values "a", "" and "c" give "a · c".
                            StringBuilder sb1 = new StringBuilder();
                            for (int i = 0; i < keys.size(); i++) {
                                MapKeyObj mapKeyObj = keys.get(i);
                                if (!TextUtils.isEmpty(mapKeyObj.value)) {
                                    sb1.append(mapKeyObj.value);
                                    if (i != keys.size() - 1)
                                        sb1.append(" \u00B7 ");
                                }
                            }
                            if (!TextUtils.isEmpty(sb1.toString())) {
                                ViewUtils.setText(beau_name_sub, sb1.toString());
                            }
                            // The first tab label supplies the title, ObjId, the lower-case object
                            // API name and the object id that the rest of the screen uses.
                            List<BeauInfoEntity.TabLabel> tabLabel = mBeauInfo1.tabLabel;
                            title = tabLabel.get(0).tabName;
                            ObjId = tabLabel.get(0).id;
                            if (!"no".equals(isShowTitle))
                                headerbar.setTitle(title);
                            mEntityNameID = tabLabel.get(0).objectapiname.toLowerCase();
                            mObjId = tabLabel.get(0).objectid;
                            com.google.gson.JsonObject info1 = mBeauInfo1.recordInformationList.get(0);
                            // With chat enabled and signed in, account and opportunity names get a
                            // chat icon; tapping it asks for the record's group, and the answer
                            // comes back through requestback.
                            if (CApplication.IMSELECT && CApplication.EMLOGIN) {   //商机和客户名称右边显示一个小图标，点击之后查找群，如果有群则进入群聊，如果无群则创建群
                                if (("account").equals(mObjId)) {
                                    Drawable right = getResources().getDrawable(R.drawable.qunce_kehu);
                                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                                    beau_name.setCompoundDrawables(null, null, right, null);
                                    beau_name.setCompoundDrawablePadding(5);
                                    //获得群聊的接口
                                    beau_name.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EaseForPcRequestMangager.getInstance().setRequestGroupBack(BeauInfoFragment.this);
                                            EaseForPcRequestMangager.getInstance().requestGroupForRecordID(mEntityId, title);
                                        }
                                    });
                                } else if (("opportunity").equals(mObjId)) {
                                    Drawable right = getResources().getDrawable(R.drawable.qunce_kehu);
                                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                                    beau_name.setCompoundDrawables(null, null, right, null);
                                    beau_name.setCompoundDrawablePadding(5);
                                    //获得群聊的接口
                                    beau_name.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EaseForPcRequestMangager.getInstance().setRequestGroupBack(BeauInfoFragment.this);
                                            EaseForPcRequestMangager.getInstance().requestGroupForRecordID(mEntityId, title);
                                        }
                                    });
                                }
                            }
                            jsonname = GsonUtil.getStringByJson("name", info1);
                            // These run only after a successful record reply: buttons and related
                            // lists, event types, the edit-page cache, and the related page's
                            // labels.
                            getBeauInfoXG();
                            initChatterEventTypes();
                            saveEditData();
                            aboutEvent.setdata(title, mPersionName, mEntityNameID, nametitle, mPersionNameIds);
                        } else {
                            // A non-success reply shows the server's returnInfo, or a default
                            // refresh error when it is empty, and closes the screen.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
                            TextView t2 = (TextView) view.findViewById(R.id.white_crying_face_titles);
                            if (TextUtils.isEmpty(response.body().getReturnInfo())) {
                                t2.setText(getResources().getString(R.string.refresh_error));
                            } else {
                                t2.setText(response.body().getReturnInfo());
                            }
                            new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        headerbar.completeProgress();
                        mRefreshLayoutx.refreshComplete();
                        ToastCompat.makeText(R.string.Network_error).show();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building or sending the request shows the loading layout and
            // hides the bottom bar.
            loadLayout.setVisibility(View.VISIBLE);
            dibull.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }


    /**
     * Fetches buttons and related lists for the record; success stores them, sets the bottom edit
     * mode and fills the related page. A null body or failure changes nothing further.
     */
    private void getBeauInfoXG() {
        mBeauPresenter.getBeauInfoXG(mEntityId, mEntityNameID, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, retrofit2.Response<JsonObject<Object>> response) {
                headerbar.completeProgress();
                loadLayout.setVisibility(View.GONE);
                dibull.setVisibility(View.VISIBLE);
                scrollableLayout.setVisibility(View.VISIBLE);

                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    BeauInfoEntity beauInfo = JsonUtil.fromJson(response.body().getData(), BeauInfoEntity.class);
                    // mBeauInfo2 and mBeauInfo4 refer to the same reply object.
                    mBeauInfo2 = beauInfo;
                    mBeauInfo4 = beauInfo;
                    detailButton = mBeauInfo2.detailButton;
                    changeBianji();//判断编辑还是关注客户
                    fillDetails(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Picks the bottom edit mode from the button lists: any standard button named "edit" keeps
     * editing; otherwise no custom buttons means follow mode, and custom buttons mean the first
     * one's name, icon and URL.
     */
    private void changeBianji() {
        List<BeauInfoEntity.Standard> standardButton = detailButton.standardButton;
        List<BeauInfoEntity.Custom> customButton = detailButton.customButton;
        for (BeauInfoEntity.Standard standard : standardButton) {
            if (standard.buttonname.equals("edit"))
                isBianji = true;
        }
        if (!isBianji) {
            // Follow mode shows the unfollow icon and label when the user already follows the
            // record.
            if (customButton == null || customButton.size() == 0) {
                guanzhuOrcustom = 1;
                if (isMeFollow) {
                    bianji_image.setImageResource(R.drawable.quxiaoguanzhu);
                    bianji_text.setText(R.string.quxiao_guanzhu);
                } else {
                    bianji_image.setImageResource(R.drawable.guanzhu);
                    bianji_text.setText(R.string.guanzhu_jilu);
                }
            } else {
                // If reading the URL throws, customUrls keeps its previous value and mode 2 does
                // nothing on tap while it is null.
                guanzhuOrcustom = 2;
                bianji_text.setText(customButton.get(0).relationName);
                bianji_image.setImageResource(R.drawable.tu0);
                try {
                    customUrls = customButton.get(0).relationUrl.toString();
                } catch (Exception e) {
                }
            }
        }
    }

    private String customUrls;

    /**
     * Event-bus handler that shows a one-button information dialog about linked email.
     */
    public void onEventMainThread(BeauEventList.EmailDialogEvent emailDialogEvent) {
        MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        makeTureDialog.show();
        makeTureDialog.setTitleAndBt(getString(R.string.guanlian_emailt_title), getString(R.string.guanlian_email_content), getString(R.string.zhidaole));
    }

    /**
     * Ids other than "0001", "0002" and "0003" leave the page unchanged.
     */
    private void setItemJudge() {
        if (checkviewpager.equals("0001")) {
            setRadioBtnb();
        }
        if (checkviewpager.equals("0002")) {
            setRadioBtna();
        }
        if (checkviewpager.equals("0003")) {
            setRadioBtnc();
        }
    }

    private void fillDetails(boolean isA) {
        if (mBeauInfo2 == null) return;
        if (ListUtils.isEmpty(mBeauInfo2.relationList)) return;
        fillRelation();
    }


    /**
     * Hands the related lists, the whole reply and searchNewsName to the related page; an absent
     * or empty relation list skips it.
     */
    private void fillRelation() {
        if (mBeauInfo2 == null) return;
        if (ListUtils.isEmpty(mBeauInfo2.relationList)) return;
        relationList = mBeauInfo2.relationList;
        aboutEvent.loadview(relationList, mBeauInfo2, searchNewsName);
    }

    private List<BeauInfoEntity.ObjRelation> relationList;

    @OnClick(R.id.beau_callll)
    public void clickPhone() {
        callPhone();
    }

    /**
     * Lead conversion needs the getBeauInfoXG reply; before it arrives the tap does nothing.
     */
    @OnClick(R.id.beau_zhuanhuan)
    public void zhuanhuan() {
        if (mBeauInfo4 == null) return;
        Intent intent = new Intent(mContext, ConvertCustomersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mBeauInfo.recordIdButton", (Serializable) mBeauInfo4.recordIdButton);
        bundle.putString("mEntityNameID", mEntityNameID);
        bundle.putString("mRecordId", mEntityId);
        bundle.putString("oppName", title);
        intent.putExtra("OwnerName", OwnerName);
        intent.putExtra("OwnerId", OwnerId);
        intent.putExtra("customName", customName);
        intent.putExtra("customId", customId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Header card views: convert, call and share buttons, the name with its optional chat icon,
     * the subtitle and the save icon.
     */
    @BindView(R.id.beau_zhuanhuan)
    LinearLayout beau_zhuanhuan;
    @BindView(R.id.beau_callll)
    LinearLayout beau_callll;
    @BindView(R.id.beau_fenxiang)
    LinearLayout beau_fenxiang;
    @BindView(R.id.beau_name)
    TextView beau_name;
    @BindView(R.id.beau_name_sub)
    TextView beau_name_sub;
    @BindView(R.id.beausaveimg)
    ImageView beausaveimg;

    /**
     * Returns true when mBeauInfo1 is null, has no record entries, has a null first entry or has
     * no tab labels.
     */
    private boolean hasBeauInfoData() {
        return mBeauInfo1 == null ||
                ListUtils.isEmpty(mBeauInfo1.recordInformationList) ||
                mBeauInfo1.recordInformationList.get(0) == null ||
                ListUtils.isEmpty(mBeauInfo1.tabLabel);
    }


    /**
     * Undoes init's registrations: both receivers, the event bus and the BeauInfoShareSet
     * listeners, then releases the voice player after the base class has cleaned up.
     */
    @Override
    public void onDestroy() {
        if (mDynamicRefreshReceiver != null)
            mContext.unregisterReceiver(mDynamicRefreshReceiver);
        if (this.mSyncReceiver != null) {
            mContext.unregisterReceiver(this.mSyncReceiver);
        }
        EventEngine.uregister(this);
        BeauInfoShareSet.getInstance().removeBeauInfoShare(this);
        BeauInfoShareSet.getInstance().removeBeauInfoChange(this);
        super.onDestroy();
        VoiceMediaManager.release();

    }

    /**
     * Back from the title bar. Several branches can run in one call; after them a "refresh"
     * CART_BROADCAST goes out both locally and system-wide, any open RecordtypeActivity closes and
     * this activity finishes.
     */
    @Override
    public void onClickLeft(View v) {
        if ("webview".equals(from)) {
            NewWebViewActivity.instance.finish();
            Intent intent = new Intent(mContext, NewWebViewActivity.class);
            intent.putExtra("MyPushMessageReceiver", "event");
            mShiJian = "p";
            startActivity(intent);
        } else if ("newwebview".equals(from)) {
            AppContext.urlString = UrlManager.getRootUrl() + "/wx_taskquery.action?m=mywork";
            Intent intent = new Intent(mContext, NewWebView.class);
            mShiJian = "p";
            startActivity(intent);
        }
        // The "matter" check uses mShiJian and runs after the web branches, which set mShiJian to
        // "p", so it does not repeat them.
        if ("matter".equals(mShiJian)) {
            NewWebViewActivity.instance.finish();
            Intent intent = new Intent(mContext, NewWebViewActivity.class);
            intent.putExtra("MyPushMessageReceiver", "task");
            from = "o";
            startActivity(intent);
        }
        if ("trnList".equals(from)) {
            IntentMainUI();
        }
        if ("trnOtherList".equals(from)) {
            IntentOtherMainUI();
        }
        // Any non-empty callLog value reopens the main screen and clears the activities above it.
        if (callLog != null && callLog.length() != 0) {
            Intent intent = new Intent(mContext, MainUIActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        getActivity().sendBroadcast(intent);
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        getActivity().finish();
    }

    /**
     * Reads the cached "appMoreList" JSON and reopens the main screen on the tab whose obj_id
     * equals mObjId. Nothing happens when the cache is missing or its result is not true with
     * returnCode "1".
     */
    private void IntentMainUI() {
        String appMoreList = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (appMoreList != null && !TextUtils.isEmpty(appMoreList)) {
            Gson gson = new Gson();
            MainMoreEntity entity = gson.fromJson(appMoreList, MainMoreEntity.class);
            if (entity != null) {
                if (entity.isResult()) {
                    if ("1".equals(entity.getReturnCode())) {
                        List<MainMoreEntity.DataBean.CommonListBean> commonList = null;
                        if (entity.getData() != null && !ListUtils.isEmpty(entity.getData().getCommonList())) {
                            commonList = entity.getData().getCommonList();
                            for (MainMoreEntity.DataBean.CommonListBean commonListBean : commonList) {
                                MainMoreEntity.DataBean.TopListBean topListBean = null;
                                if (!ListUtils.isEmpty(commonListBean.getTab())) {
                                    for (MainMoreEntity.DataBean.TopListBean bean : commonListBean.getTab()) {
                                        // Every matching tab starts MainUIActivity, so duplicate
                                        // tab entries start it more than once.
                                        if (mObjId.equals(bean.getObj_id())) {
                                            topListBean = bean;
                                            Intent intent = new Intent(mContext, MainUIActivity.class);
                                            intent.putExtra("moreDataBean", topListBean);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Like IntentMainUI, but matches tabs by URL against the "tiaozhuan" argument.
     */
    private void IntentOtherMainUI() {
        String appMoreList = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (appMoreList != null && !TextUtils.isEmpty(appMoreList)) {
            Gson gson = new Gson();
            MainMoreEntity entity = gson.fromJson(appMoreList, MainMoreEntity.class);
            if (entity != null) {
                if (entity.isResult()) {
                    if ("1".equals(entity.getReturnCode())) {
                        List<MainMoreEntity.DataBean.CommonListBean> commonList = null;
                        if (entity.getData() != null && !ListUtils.isEmpty(entity.getData().getCommonList())) {
                            commonList = entity.getData().getCommonList();
                            for (MainMoreEntity.DataBean.CommonListBean commonListBean : commonList) {
                                MainMoreEntity.DataBean.TopListBean topListBean = null;
                                if (!ListUtils.isEmpty(commonListBean.getTab())) {
                                    String objurl = "";
                                    for (MainMoreEntity.DataBean.TopListBean bean : commonListBean.getTab()) {
                                        try {
                                            // Each URL is also compared in a second form, its
                                            // UTF-8 bytes decoded as GBK; a match on either form
                                            // counts.
                                            objurl = new String((bean.getUrl()).getBytes("utf-8"), "gbk");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        if (tiaozhuan.equals(bean.getUrl()) || tiaozhuan.equals(objurl)) {
                                            topListBean = bean;
                                            Intent intent = new Intent(mContext, MainUIActivity.class);
                                            intent.putExtra("moreDataBean", topListBean);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * URL from the "tiaozhuan" argument, compared with tab URLs when going back with from
     * "trnOtherList".
     */
    public String tiaozhuan;

    /**
     * The right title-bar button only posts a menu toggle event.
     */
    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    /**
     * Right-hand menu built by showRightPopu; the same instance is resized when "more" is tapped.
     */
    private PopupWindow mRightMenu;

    /**
     * Builds the right menu from mBeauInfo2; nothing happens before getBeauInfoXG has answered. A
     * call with isNewCreate true while the menu is showing expands it instead of rebuilding it.
     */
    private void showRightPopu(boolean isNewCreate) {
        if (mBeauInfo2 == null) return;
        // Expanding shows every row except the last ("more") and sets the height to the smaller of
        // half the screen and the rows' total height.
        if (mRightMenu != null && mRightMenu.isShowing() && isNewCreate) {
            LinearLayout pop_holder = (LinearLayout) mRightMenu.getContentView().findViewById(R.id.pop_holder);
            int childCount = pop_holder.getChildCount();
            int measureHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View child = pop_holder.getChildAt(i);
                child.setVisibility(i < childCount - 1 ? View.VISIBLE : View.GONE);
                measureHeight += ViewUtils.getViewMeasuredHeight(child);
            }
            mRightMenu.update(AppContext.screenW * 2 / 5, Math.min(AppContext.screenH / 2, measureHeight));
        } else {
            // Rebuilding dismisses any old menu first.
            PopuWindowUtils.dissmiss(mRightMenu);
            View root = View.inflate(mContext, R.layout.layout_popu_container, null);
            TextView fenxiang = (TextView) root.findViewById(R.id.textShareBtn);
            fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRadioBtnb();
                    if (mViewPager.getCurrentItem() != 0)
                        mViewPager.setCurrentItem(0);
                    if (mmebView != null) {
                        PopuWindowUtils.dissmiss(mRightMenu);
                        setShare();
                    } else {
                        setShare();
                    }


                    PopuWindowUtils.dissmiss(mRightMenu);
                }
            });
            LinearLayout pop_holder = (LinearLayout) root.findViewById(R.id.pop_holder);
            // For n relation-create entries there are n + 3 rows: the n entries, follow or
            // unfollow, delete, and "more".
            for (int i = 0; i < ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 3; i++) {
                String delbeauinfo = getString(R.string.quxiao_beauinfo);
                String guanzhu_beauinfo = getString(R.string.guanzhu_beauinfo);
                String delete_beauinfo = getString(R.string.delete_beauinfo);
                String gengduo_beauinfo = getString(R.string.gengduo_beauinfo);
                View item = View.inflate(mContext, R.layout.layout_pop_item, null);
                ImageView image = (ImageView) item.findViewById(R.id.pop_item_image);
                image.setVisibility(View.GONE);
                TextView text = (TextView) item.findViewById(R.id.pop_item_text);
                ImageView popu_line = (ImageView) item.findViewById(R.id.item_line);

                if (i < ListUtils.getSize(mBeauInfo2.relationCreateUrl)) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    BeauInfoEntity.ObjMenu menu = mBeauInfo2.relationCreateUrl.get(i);
                    text.setText(menu.relationName);

                } else if (i == ListUtils.getSize(mBeauInfo2.relationCreateUrl)) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(isMeFollow ? delbeauinfo : guanzhu_beauinfo);

                } else if (i == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 1) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(delete_beauinfo);
                } else if (i == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 2) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(gengduo_beauinfo);
                }
                // With fewer than four entries only "more" is hidden. With four or more, rows past
                // index 3 are hidden except "more"; for n = 5 rows 0 to 3 and "more" (row 7) show,
                // while rows 4 to 6 are hidden until expansion.
                if (ListUtils.getSize(mBeauInfo2.relationCreateUrl) < 4) {

                    if (i == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 2) {
                        item.setVisibility(View.GONE);
                    }

                } else {
                    if (i > 3) {
                        if (i != ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 2) {
                            item.setVisibility(View.GONE);

                        }
                    }
                }

                item.setOnClickListener(new MyMenuClick(i));
                pop_holder.addView(item);
            }

            // The width is two fifths of the screen, for example 432 px on a 1080 px screen.
            mRightMenu = new PopupWindow(root, AppContext.screenW * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRightMenu.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mRightMenu.setFocusable(true);

            mRightMenu.showAsDropDown(headerbar.getRightLayout());
        }
    }


    /**
     * Maps a menu row index to its action using the same layout that showRightPopu builds.
     */
    private class MyMenuClick implements View.OnClickListener {
        private int mPosition;

        public MyMenuClick(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (mPosition < ListUtils.getSize(mBeauInfo2.relationCreateUrl)) {
                PopuWindowUtils.dissmiss(mRightMenu);
                BeauInfoEntity.ObjMenu menu = mBeauInfo2.relationCreateUrl.get(mPosition);
                if (menu.relationUrl == null) return;
                // The fixed campaign marker value opens the native campaign screen with the record
                // name and id; other URLs open in the web container with a refresh proxy.
                if (StringUtils.equals(menu.relationUrl.toString(), "www.campaign.com")) {
                    com.google.gson.JsonObject object = mBeauInfo2.recordInformationList.get(0);
                    String name = GsonUtil.getStringByJson("name", object);
                    Intent intent = new Intent(mContext, MarketActivityInfoActivity.class);
                    intent.putExtra("extra.name", name);
                    intent.putExtra("extra.id", mEntityId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                    intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(menu.relationUrl.toString())));
                    WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                            new String[]{"m=save", "m=query", "type=remark"},
                            1,
                            new String[]{"/WeiXin_index.action", "m=query"},
                            true,
                            2
                    );
                    WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                            .addMonitorParam(monitorParam)
                            .addHomeMonitor();
                    intent.putExtra("callback", defaultProxy);
                    startActivity(intent);
                }
            } else if (mPosition == ListUtils.getSize(mBeauInfo2.relationCreateUrl)) {
                PopuWindowUtils.dissmiss(mRightMenu);
                followEntity();
            } else if (mPosition == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 1) {
                // The delete row only closes the menu.
                PopuWindowUtils.dissmiss(mRightMenu);

            } else if (mPosition == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 2) {
                // The "more" row expands the open menu.
                showRightPopu(true);
            }

        }
    }

    /**
     * Same web edit flow as the H5 branch of the bottom edit button, including the attachement
     * special case.
     */
    @OnClick(R.id.beau_info_edit_web)
    public void clickEdit() {
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save", "m=edit"},
                1,
                new String[]{"/WeiXin_index.action"},
                true,
                2
        );
        WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                .addMonitorParam(monitorParam)
                .addHomeMonitor();
        intent.putExtra("callback", defaultProxy);
        if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {
            //attachement特殊化处理, 因为返回之后还得跳到web版附件下载的页面中
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl1(mEntityId)));
            startActivity(intent);
        } else {
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mEntityId)));
            startActivity(intent);
        }
    }


    /**
     * Listens for the web sync action and the com.zentario.mobile.refresh action that the edit
     * proxies are created with; either one reloads the dynamics page.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zentario.mobile.syncWeb");
        filter.addAction("com.zentario.mobile.refresh");
        mContext.registerReceiver(mSyncReceiver, filter);
    }

    /**
     * Modify flag from the record reply, passed to the related page.
     */
    private String PermissionContact;

    /**
     * On return: reloads dynamics if flagged, reloads the record when the Isrem flag is set and
     * the ending-stage selection is "0", dials if a "call" request is pending, recolours the
     * details after edits, and updates the badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isDynaRef) {
            if (mDynamicFragment != null) {
                mDynamicFragment.requestData();
            }
        }
        // When the record is not reloaded here, the flag is set so the next resume will reload it.
        isresum = RunTimeManager.getInstance().getIsrem();
        if (isresum && "0".equals(RunTimeManager.getInstance().getIsSelectingEndingStage())) {
            refreshInfoData();
        } else {
            RunTimeManager.getInstance().setIsrem(true);
        }

        VoiceMediaManager.resume();

        // Another screen can set mSmart to "call" to make this screen start dialling on return.
        if ("call".equals(SaveTemporaryData.mSmart)) {
            callPhone();
        }
        if ("保存成功".equals(SaveTemporaryData.saveWebView)) {
            SaveTemporaryData.saveWebView = "";

        }
        // Recolouring after edits relies on positon being 2, set before the edit and more screens
        // open.
        if (mDetailFragment != null && positon == 2) {
            mDetailFragment.GetColor();
        }
        positon = 0;
        if (mDetailFragment != null && callLog != null && callLog.length() != 0) {
            mDetailFragment.GetColor();
        }

        MessageSetNCL();

    }

    /**
     * Dials one of the record's numbers after confirmation, then offers to log the call. Requires
     * mBeauInfo1 to be loaded. With several numbers a tap toggles the picker list; with one number
     * the confirm dialog opens directly.
     */
    public void callPhone() {
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        }
        // An absent or empty phone list shows the no-phone dialog and stops.
        if (mBeauInfo1.allphone == null || mBeauInfo1.allphone.size() == 0) {
            new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
            makeDialog.show();
            makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
            return;
        }
        callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                // A blank number shows the no-phone dialog instead of dialling.
                if (StringUtils.isNotBlank(numbers)) {
                    SystemUtils.sendCall(mContext, numbers);
                    callDialog.dismiss();
                    // After dialling, the right button opens the call editor with the call-log
                    // details, and the left button logs the call as a task through
                    // getCallLogPresion and initLocation.
                    jiludianhuaDialog = new TongYongDialog(getActivity(), R.style.DialogLoadingTheme, new TongYongDialog.BackTrue() {
                        @Override
                        public void rightBt() {
                            // A one-element array so the permission lambdas can write the result.
                            String[] callLog = {""};
                            if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                                callLog[0] = getCallLog();
                                String sContent = mContext.getResources().getString(R.string.jiludianhua) + callLog[0];
                                eventContent = sContent;
                                tiaozhuan(sContent);
                            } else {
                                // Without call-log permission it is requested; if granted the
                                // editor opens with call details, otherwise with an empty remark.
                                PermissionX.init(getActivity())
                                        .permissions(Manifest.permission.READ_CALL_LOG)
                                        .onBeforeRequestExplain((scope, deniedList) -> {
                                            ToastCompat.makeTipToast(getString(R.string.permission_call_log)).show();
                                            scope.showRequestAgain(deniedList); // 提示需要拉起权限
                                        })
                                        .onForwardToSettings((scope, deniedList) -> {
                                            scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                        })
                                        .request((allGranted, grantedList, deniedList) -> {
                                            if (allGranted) {
                                                callLog[0] = getCallLog();
                                                String sContent = mContext.getResources().getString(R.string.jiludianhua) + callLog[0];
                                                eventContent = sContent;
                                                tiaozhuan(sContent);
                                            } else {
                                                eventContent = "";
                                                tiaozhuan(eventContent);
                                            }
                                        });
                            }


                        }

                        // Builds the remark from the call log when available, starts a location
                        // fix whose success creates the completed task, and hides the picker.
                        @Override
                        public void leftBt() {
                            String callLog = "";
                            if (!TextUtils.isEmpty(getCallLogPresion())) {
                                callLog = getResources().getString(R.string.jiludianhua) + getCallLogPresion();
                                eventContent = callLog;
                            }
                            initLocation();
                            jiludianhuaDialog.dismiss();
                            callPhoneLayout.setVisibility(View.GONE);
                        }
                    });
                    jiludianhuaDialog.show();
                    jiludianhuaDialog.SetLeftText(getString(R.string.hulue), R.color.call_log_dialog_bt_color);
                    jiludianhuaDialog.SetRightText(getString(R.string.qujilu), R.color.call_log_dialog_bt_color);
                    jiludianhuaDialog.setTextValue(getString(R.string.isjiluphone));
                    jiludianhuaDialog.SetDialogBack(R.drawable.shape_corner12_ffffff);
                    jiludianhuaDialog.setTextTitleGone();
                } else {
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
                }
            }

            // Cancelling hides the picker and resets the toggle so the next tap shows it.
            @Override
            public void leftBt() {
                isShowCallView = true;
                callPhoneLayout.setVisibility(View.GONE);
            }
        });
        // Each item tap stores that number in numbers before showing the confirm dialog.
        if (mBeauInfo1.allphone.size() > 1) {
            callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    numbers = mBeauInfo1.allphone.get(position).phoneNum;
                    callDialog.show();
                    callDialog.setTextTitle(numbers);
                    callDialog.SetTureText(getString(R.string.call2));
                    callDialog.setNoTitle();
                }
            });
            adapter.changeData(mBeauInfo1.allphone);
            // Repeated taps alternate between showing and hiding the picker.
            if (isShowCallView) {
                callPhoneLayout.setVisibility(View.VISIBLE);
                isShowCallView = false;
            } else {
                callPhoneLayout.setVisibility(View.GONE);
                isShowCallView = true;
            }
        } else {
            numbers = mBeauInfo1.allphone.get(0).phoneNum;
            callDialog.show();
            callDialog.setTextTitle(numbers);
            callDialog.SetTureText(getString(R.string.call2));
            callDialog.setNoTitle();
        }
    }


    /**
     * Opens EditorActivity prefilled for a call record with the given content and closes the log
     * prompt.
     */
    private void tiaozhuan(String sContent) {
        Intent intent = new Intent(getActivity(), EditorActivity.class);
        intent.putExtra("urlId", mEntityId);
        intent.putExtra("beauinfo", "beau");
        intent.putExtra("name", getResources().getString(R.string.jiludianhua));
        intent.putExtra("id", mEntityId);
        intent.putExtra("caename", nametitle);
        intent.putExtra("CustomerActivity", getResources().getString(R.string.jiludianhua));
        intent.putExtra("reuevantType", getResources().getString(R.string.jiludianhua));
        intent.putExtra("isSet", "true");
        intent.putExtra("from", "map");
        // This second "reuevantType" value replaces the one set above, so the editor receives
        // nametitle.
        intent.putExtra("reuevantType", nametitle);
        intent.putExtra("khmcID", KhmcIDs);
        intent.putExtra("key", "2");
        intent.putExtra("Content", sContent);
        startActivity(intent);
        jiludianhuaDialog.dismiss();
    }

    /**
     * A successful fix fills currentLoc and creates the call task; any error keeps the last known
     * location, shows the error code and creates no task.
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    //成功时
                    if (aMapLocation != null) {
                        lastDBLocation = aMapLocation;
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(aMapLocation, false));
                        currentLoc.setLatitude(aMapLocation.getLatitude());
                        currentLoc.setLongitude(aMapLocation.getLongitude());
                        currentLoc.setGuojia(aMapLocation.getCountry());
                        currentLoc.setSheng(aMapLocation.getProvince());
                        currentLoc.setShi(aMapLocation.getCity());
                        currentLoc.setQu(aMapLocation.getDistrict());
                        currentLoc.setMoreAddress(aMapLocation.getStreet());
                        currentLoc.setName(LocationManager.getDetailAddr(aMapLocation, false));
                        tijiaoBtn();
                    } else {
                        tijiaoBtn();
                    }
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    showToast(getString(R.string.dingweishibai) + aMapLocation.getErrorCode());
                }
            }
        });
    }

    /**
     * 显示底部分享弹窗
     */
    private void showDialog(final boolean b) {
        // The bottom share dialog is full width and its y offset equals the display height, so it
        // sits at the bottom; outside taps close it.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.sharepop, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.transparentFrameWindowStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);

        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);

        // The listeners are attached before showing; if createFile fails they are not attached and
        // the dialog shows without working buttons.
        setShareListener(b, view, dialog);
        dialog.show();
    }

    /**
     * Wires the share dialog. b controls the five external share buttons; the timeline share and
     * cancel always stay visible.
     */
    public void setShareListener(boolean b, final View view, final Dialog dialog) {
        if (!createFile()) {
            return;
        }

        // Asks the detail page to prepare its picture before any share button is tapped.
        mDetailFragment.getPicture();
        TextView qf = (TextView) view.findViewById(R.id.btnQq);
        TextView szk = (TextView) view.findViewById(R.id.btnqZone);
        TextView wx = (TextView) view.findViewById(R.id.btnWeixin);
        TextView pyq = (TextView) view.findViewById(R.id.btnWeixinQuan);
        TextView wb = (TextView) view.findViewById(R.id.btnSina);
        TextView qx = (TextView) view.findViewById(R.id.text_cancle);


        if (b) {
            qf.setVisibility(View.VISIBLE);
            szk.setVisibility(View.VISIBLE);
            wx.setVisibility(View.VISIBLE);
            pyq.setVisibility(View.VISIBLE);
            wb.setVisibility(View.VISIBLE);
        } else {
            qf.setVisibility(View.GONE);
            szk.setVisibility(View.GONE);
            wx.setVisibility(View.GONE);
            pyq.setVisibility(View.GONE);
            wb.setVisibility(View.GONE);
        }

        // Requests storage permission and draws the page picture only when it is granted, then
        // opens DrawAct if the required client app is installed, otherwise shows a toast.
        qf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionX.init(BeauInfoFragment.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                            scope.showRequestAgain(deniedList); // 提示需要拉起权限
                        })
                        .onForwardToSettings((scope, deniedList) -> {
                            scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                PictureUtils.setScrollView(getActivity(), BeauInfoFragment.this.mDetailFragment.getBitmap());
                            }

                            Intent intent = new Intent(getActivity(), DrawAct.class);
                            intent.putExtra("share", "qq");
                            intent.putExtra("Objame", title);
                            intent.putExtra("mRecordId", mEntityId);
                            intent.putExtra("mEntityNameID", ObjId);
                            intent.putExtra("mJiLuName", mJiLuName);
                            if (BeauInfoFragment.isQQClientAvailable(mContext)) {
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "您没有安装QQ，请您下载QQ进行分享", Toast.LENGTH_SHORT).show();
                            }
                        });

                dialog.dismiss();
            }
        });
        // The other external targets draw the picture without a permission request and open
        // DrawAct with their own "share" key.
        szk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PictureUtils.setScrollView(getActivity(), BeauInfoFragment.this.mDetailFragment.getBitmap());

                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "zone");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), BeauInfoFragment.this.mDetailFragment.getBitmap());

                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "wechat");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), BeauInfoFragment.this.mDetailFragment.getBitmap());

                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "pengyouquan");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });


        wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), BeauInfoFragment.this.mDetailFragment.getBitmap());

                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "sina");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mEntityId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Shares to the in-app timeline with the record id and name.
        TextView share_yunxin = (TextView) view.findViewById(R.id.btnYunXin);
        share_yunxin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SendTimeLineActivity.class);
                intent.putExtra("recordid", mEntityId);
                intent.putExtra("recordname", infoname);
                intent.putExtra("isfenxiang", "true");
                startActivity(intent);
                dialog.dismiss();
            }
        });

        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Reloads the dynamics page for every action initReceiver registered.
     */
    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (mDynamicFragment != null)
                mDynamicFragment.onRefreshData();
        }
    }


    /**
     * setRadioBtnc, setRadioBtnb and setRadioBtna select pages 2, 0 and 1.
     */
    public void setRadioBtnc() {
        mViewPager.setCurrentItem(2);
    }

    public void setRadioBtnb() {
        mViewPager.setCurrentItem(0);
    }

    /**
     * Asks whether sharing to external apps is allowed and then shows the share dialog; a null
     * body, failed reply or network failure shows nothing.
     */
    private void setShare() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getSharePermission");

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                        // A missing "isshare" key counts as false, which hides the external
                        // buttons.
                        boolean isshare = jsonObject_data.optBoolean("isshare");
                        showDialog(isshare);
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


    public void setRadioBtna() {
        mViewPager.setCurrentItem(1);
    }

    /**
     * Fails with a toast when external storage is not mounted. Otherwise it makes sure the example
     * folder under the app files directory exists and sets photoFile to example_user.jpg there.
     */
    private boolean createFile() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), "SD卡不可用", Toast.LENGTH_SHORT).show();
            return false;
        }
        String dir = getActivity().getFilesDir().getPath() + "/example/";
        File fileDir = new File(dir);

        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        String fileName = dir + "example_user.jpg";
        photoFile = new File(fileName);
        return true;
    }

    /**
     * Scans installed package names for one fixed package name and returns true on the first
     * match.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = null;
                try {
                    pn = pinfo.get(i).packageName;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * loadingDialog is owned by the show and dismiss helpers above; handler is created in
     * initViews.
     */
    private Dialog loadingDialog;
    private Handler handler;


    /**
     * Sends followStatus "0" when the record is followed and "1" when it is not, so each call
     * toggles the state on the server.
     */
    private void followEntity() {
        OperateFollowRelation followRelation = new OperateFollowRelation();
        followRelation.setFollowType("record");
        followRelation.setParentId(mEntityId);
        followRelation.setFollowStatus(isMeFollow ? "0" : "1");
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", JsonUtil.toJson(followRelation));
        map.put("serviceName", "operateFollowRelation");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    // On success the local state flips and a RefreshEntiityListEvent with the id
                    // and new state lets this fragment and others update.
                    isMeFollow = !isMeFollow;
                    Toast.makeText(mContext, isMeFollow ? getString(R.string.guanzhuchenggong) : getString(R.string.quxiaoguanzhuchenggong), Toast.LENGTH_SHORT).show();
                    RefreshEntiityListEvent event = new RefreshEntiityListEvent();
                    event.setOk(true);
                    event.setData(new String[]{mEntityId, String.valueOf(isMeFollow)});
                    EventEngine.post(event);
                } else {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Ignores events for other records; for this one it stores the new follow state and relabels
     * the bottom button only in follow mode.
     */
    public void onEventMainThread(RefreshEntiityListEvent event) {
        if (!event.isOk()) return;
        if (!TextUtils.equals(mEntityId, event.getData()[0])) return;
        isMeFollow = Boolean.parseBoolean(event.getData()[1]);
        if (!isBianji && detailButton != null && (detailButton.customButton == null || detailButton.customButton.size() == 0)) {
            if (isMeFollow) {
                bianji_image.setImageResource(R.drawable.quxiaoguanzhu);
                bianji_text.setText(R.string.quxiao_guanzhu);
            } else {
                bianji_image.setImageResource(R.drawable.guanzhu);
                bianji_text.setText(R.string.guanzhu_jilu);
            }
        }
    }


    public String mubanid;

    /**
     * When share.isshare is true, moves to the dynamics page and runs setShare.
     */
    public void nEventMainThread(PostShare share) {
        if (share.isshare) {
            setRadioBtnb();
            if (mViewPager.getCurrentItem() != 0)
                mViewPager.setCurrentItem(0);
            if (mmebView != null) {
                setShare();
            } else {
                setShare();
            }
        }

    }

    /**
     * 0 or less hides both badges; 1 to 99 shows the number; above 99 shows message_num_99
     * instead, so 150 shows the 99 badge.
     */
    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(messageNx + "");
        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the same badge rules to the count carried by the event.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        message_num_tz.setText(messageNumX.messageNumX + "");
        if (messageNumX.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNumX.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches the record's mobile edit page and stores the raw reply in the local table when
     * online, caching is on and the object of IsHuanCunID is set up for caching. It reads
     * MainUIActivity.instance, so it relies on that instance existing.
     */
    public void saveEditData() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "newPageForMobile");
        map.put("obj", prefix);
        map.put("recordid", mEntityId);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache()) && MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunID)) {
                        table.setEntityid(mEntityId);
                        table.setUserdata5(response.body().toString());
                        db.saveOrUpdate(table, mEntityId);
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Number chosen in the call picker; getCallLog compares the newest call against it.
     */
    private String numbers;


    /**
     * When coarse location is granted it reads the call log (if that is granted too) and returns
     * it. Otherwise it requests location and does the reading, the remark update and initLocation
     * in the callback, returning an empty string at once.
     */
    private String getCallLogPresion() {

        String[] callLog = {""};
        if (PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                callLog[0] = getCallLog();
            }
        } else {
            PermissionX.init(BeauInfoFragment.this)
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        ToastCompat.makeTipToast(getString(R.string.permission_location)).show();
                        scope.showRequestAgain(deniedList); // 提示需要拉起权限
                    })
                    .onForwardToSettings((scope, deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                                callLog[0] = getCallLog();
                            }
                            if (!TextUtils.isEmpty(callLog[0])) {
                                eventContent = getResources().getString(R.string.jiludianhua) + callLog[0];
                            }
                            initLocation();
                        }
                    });
        }
        return callLog[0];
    }

    /**
     * Reads only the newest call-log entry. When its number equals numbers exactly it returns a
     * newline, the call time label and date, a newline, the duration label and the seconds with
     * "S", for example "42S"; any other case returns an empty string.
     */
    private String getCallLog() {
        String sTime = "";
        Cursor cursor = getActivity().getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                null, null, CallLog.Calls.DATE + " DESC");
        if (cursor == null) {
            return sTime;
        }
        int count = 1;
        // count starts at 1 and drops to 0 after the first row, ending the loop.
        while (cursor.moveToNext() && (count != 0)) {
            count--;
            String telNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            long time = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
            String sTimes = null;
            try {
                sTimes = DateUtils.longToString(time, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long lTimeLength = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
            if (numbers.equals(telNumber)) {
                sTime = "\n" + getString(R.string.tonghuashijian) + sTimes + "\n" + getString(R.string.tonghuashichang) + lTimeLength + "S";

            }
        }
        cursor.close();
        return sTime;
    }

    //生成一条已结束的“记录电话”任务并插入数据库
    private void tijiaoBtn() {
        // Skipped when the fragment is detached because later steps need the activity and
        // resources.
        if (getActivity() == null) return;
        AppContext.isSelectedNum = 0;
        EventTaskEntity task = new EventTaskEntity();
        task.setBelongtoid(UserManager.getManager().getUser().userId);
        task.setBelongtoidccname(UserManager.getManager().getUser().userName);
        task.setOwnerid(UserManager.getManager().getUser().userId);
        task.setIstask(String.valueOf(1));
        // The task belongs to and is owned by the current user, expires today, and is created
        // completed.
        task.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
        if (StringUtils.isNotBlank(mEntityId)) {
            String objCode = StringUtils.substring(mEntityId, 0, 3);
            String kcbjPrefix = StringUtils.substring(KhmcIDs, 0, 3);
            // For contact or lead ids (003, 004) the record is the task's who and KhmcIDs the
            // related record; for example a contact "003x" with KhmcIDs "001y" gives whoobj "003"
            // and relateobj "001". Other ids become only the related record.
            if (TextUtils.equals(objCode, "003") || TextUtils.equals(objCode, "004")) {
                task.setWhoid(mEntityId);
                task.setWhoobj(objCode);
                task.setRelateid(KhmcIDs);
                task.setRelateobj(kcbjPrefix);
            } else {
                task.setRelateid(mEntityId);
                task.setRelateobj(objCode);
            }
        }

        task.setRemark(eventContent);
        task.setSubject(getResources().getString(R.string.jiludianhua) + "[" + nametitle + "]");
        task.setIsemailnotification(String.valueOf(true));
        task.setIsremider(String.valueOf(true));
        task.setType(getResources().getString(R.string.jiludianhua));
        task.setName(getResources().getString(R.string.jiludianhua));
        task.setIscompleted(String.valueOf(1));
        task.setStatus(getString(R.string.yijieshu));
        // The address is attached only when the fix produced one.
        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress()))
            task.setPosition(currentLoc.getAddress());

        sendEventAndInsertTimeLine(task, currentLoc, null, "Task", "", "");

    }

    /**
     * 将任务插入数据库，成功后发送动态
     */
    private void sendEventAndInsertTimeLine(EventTaskEntity eventOrTask, MapLocation position, List<AddImageInfo> mImages, String objectname, String title, String prefix) {
        // Inserts the single task as a one-element array through the "insert" service for the
        // given object; on success reads data.ids[0].id, stores it in CApplication.eventOrTaskid
        // and posts the timeline entry. A false result does nothing.
        EventTaskEntity[] entityData = new EventTaskEntity[]{eventOrTask};

        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "insert");
        map.put("objectApiName", objectname);
        map.put("data", GsonUtil.Object2Json(entityData));
        CCData.INSTANCE.getPartnerService().GetChuanTouData(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (null == response.body()) return;
                String result = response.body().toString();
                com.alibaba.fastjson.JSONObject json = JsonUtils.parseJsonObject(result);
                boolean results = JsonUtils.getJsonBoolean(json, "result", false);
                if (results) {
                    com.alibaba.fastjson.JSONObject data = JsonUtils.getJsonObject(json, "data");
                    com.alibaba.fastjson.JSONArray ids = JsonUtils.getJsonArray(data, "ids");
                    com.alibaba.fastjson.JSONObject id = JsonUtils.getJsonObject(ids, 0);
                    String eventid = JsonUtils.getJsonString(id, "id");
                    CApplication.eventOrTaskid = eventid;
                    sendCommonDynamic(eventOrTask, position, eventid, title);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /**
     * 根据是否带图片发送对应的动态
     */
    private void sendCommonDynamic(EventTaskEntity eventOrTask, MapLocation position, String eventids, String title) {
        // Tasks with picture ids use addMicroPostDMany with the ids as a comma list; others use
        // addMicroPostF. Both carry the location when given, the remark as body and the new task
        // id.
        if (!TextUtils.isEmpty(eventOrTask.getEventpicture())) {

            AddMicroPostDMany dynamic = new AddMicroPostDMany();
            if (position != null) {
                dynamic.setLatitude(position.getLatitude());
                dynamic.setLongitude(position.getLongitude());
                dynamic.setAddress(position.getAddress());
            }
            dynamic.setBody(eventOrTask.getRemark());
            // The who id is the timeline target when set, otherwise the related id.
            String targetId = TextUtils.isEmpty(eventOrTask.getWhoid()) ? eventOrTask.getRelateid() : eventOrTask.getWhoid();
            dynamic.setTargetId(targetId);
            dynamic.setTaskIdOrEventId(eventids);
            dynamic.setDistance(title);
            dynamic.setTargetType("record");
            if (!TextUtils.isEmpty(eventOrTask.getEventpicture())) {
                // Picture ids are stored separated by ";" and sent separated by ",".
                dynamic.setFileIds(eventOrTask.getEventpicture().replace(";", ","));
            }
            sendCommonDynamic("addMicroPostDMany", dynamic);

        } else {
            AddMicroPostF dynamic = new AddMicroPostF();
            if (position != null) {
                dynamic.setLatitude(position.getLatitude());
                dynamic.setLongitude(position.getLongitude());
                dynamic.setAddress(position.getAddress());
            }
            dynamic.setTargetType("record");
            dynamic.setDistance(title);
            String targetId = TextUtils.isEmpty(eventOrTask.getWhoid()) ? eventOrTask.getRelateid() : eventOrTask.getWhoid();
            dynamic.setTargetId(targetId);
            dynamic.setTaskIdOrEventId(eventids);
            dynamic.setBody(eventOrTask.getRemark());
            sendCommonDynamic("addMicroPostF", dynamic);
        }

    }

    /**
     * Posts the timeline entry under the given service name; the waiting indicator is dismissed
     * before the reply is checked.
     */
    private void sendCommonDynamic(String serviceName, Object data) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("serviceName", serviceName);
        param.put("data", JsonUtil.toJson(data));
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(param).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    BeauinfoIDBean beauinfoidBean;
                    Gson gson = new Gson();
                    beauinfoidBean = gson.fromJson(response.body().toString(), BeauinfoIDBean.class);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Refreshes the dynamics page for the two actions it was registered with, only while that page
     * is resumed.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("index_shuaxin") || action.equals("record_changed_shuaxin")) {
                if (mDynamicFragment != null && mDynamicFragment.isResumed()) {
                    mDynamicFragment.onRefreshData();
                }
            }
        }
    }

    /**
     * Stops location updates when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        LocationManager.getInstance().destroyLocation();
    }

    private void initContainer() {
    }


}
