/*
 * Shows one record's detail page and runs the actions offered on it. init wires the views,
 * callbacks and receivers, then asks for the record's permission. A positive answer from
 * PermissionRequest loads the header through HeadRequest and HeightRequest. HeadDataDeal then
 * requests the related lists and buttons, which return through OtherRequest to build the extra
 * pager pages and the bottom buttons. mRecordId, beauinfoBean, beauinfoOtherData and the parallel
 * views and listtitle lists are shared by nearly every method, so initHeader has to fill mRecordId
 * from the arguments before any request is sent. The rest of the class handles calls with an
 * optional call-log task, sharing, service sign-in steps, approvals, following, unlocking,
 * returning the record to a pool and caching the conversion field mappings.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallPhoneAdapter;
import com.fenvanix.mobile.adapter.RecycleButtomAdapter;
import com.fenvanix.mobile.bean.PermissionBean;
import com.fenvanix.mobile.bean.WorkDetailButtomButtonBean;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.db.beauDetailDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.BeauInfoFastRecordDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.DetailButtomButtonDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.ServiceChooseMuBanDialog;
import com.fenvanix.mobile.dialog.TongYongDialog;
import com.fenvanix.mobile.entity.BeauDetailTable;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoTabEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.chatter.ChatterEventType;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.okbus.Event;
import com.fenvanix.mobile.util.okbus.OkBus;
import com.fenvanix.mobile.view.activity.BeauinfoDetailActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.AboutFragment;
import com.fenvanix.mobile.view.fragment.BeauInfoDynamicFragment;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.bean.BindEmailBean;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.EmailSendBillActivity;
import java.util.HashMap;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.bean.ReturnMarketseaListBean;
import com.fenvanix.mobile.dialog.ReCallApprovalDialog;
import com.fenvanix.mobile.dialog.ReturnOceanPoolDialog;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.NewTaskOrEventUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.YuyueActivity;
import com.fenvanix.mobile.view.activity.beautMore.ChangePersonActivity;
import com.fenvanix.mobile.view.activity.beautMore.ChangeRecordActivity;
import com.fenvanix.mobile.view.market.MarketActivityInfoActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import java.io.Serializable;
import android.app.Activity;
import android.util.DisplayMetrics;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.mobile.bean.my;
import com.fenvanix.mobile.entity.WgtFileBean;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.model.ParseJson;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.uni.UniMPInterfaceImpl;
import com.fenvanix.mobile.uni.bean.UniExtraData;
import com.fenvanix.mobile.uni.bean.UniMPOpenConfigurationExt;
import com.fenvanix.mobile.uni.http.UniWgtRepository;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.FileUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.ApprovalPendingActivity;
import com.fenvanix.mobile.view.activity.MyApproval;
import com.fenvanix.mobile.widget.Watermark;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import java.lang.reflect.Type;
import android.widget.Toast;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.view.activity.EmailSendActivity;
import com.fenvanix.mobile.view.activity.NewMoreActivity;
import com.fenvanix.mobile.view.activity.NewSelectActivity;
import com.fenvanix.mobile.view.activity.TeamShareActivity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.model.ServiceModel;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.adapter.MuBanAdapter;
import com.fenvanix.mobile.im_huanxin.conference.EaseAddQunCeDialog;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.view.activity.ServiceAppointActivity;
import com.fenvanix.mobile.entity.UserJurisdictionEntity;
import com.fenvanix.mobile.im_huanxin.ui.ChatActivity;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.view.activity.SelectActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import android.content.ClipboardManager;
import android.widget.CheckBox;
import com.fenvanix.mobile.dialog.DaoHangAddressDialog;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.UrlSeleteActivity;
import androidx.viewpager.widget.ViewPager;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.entity.beau.BeauInfoAllHeaderEntity;
import com.fenvanix.mobile.util.ViewUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import checkauto.camera.com.util.SharedPreferencesHelper;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.RefreshNumEvent;
import com.fenvanix.mobile.bean.BeauRelatedNum;
import com.fenvanix.mobile.util.PopuWindowUtils;
import com.fenvanix.mobile.util.VoiceMediaManager;
import com.fenvanix.mobile.view.activity.beautMore.ConvertCustomersActivity;
import com.fenvanix.mobile.view.fragment.BeauFollowHistoryFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.NewWebView;
import com.fenvanix.mobile.view.web.NewWebViewActivity;
import java.io.UnsupportedEncodingException;
import java.util.Objects;
import okhttp3.MediaType;
import android.Manifest;
import android.os.Environment;
import android.widget.AdapterView;
import com.fenvanix.mobile.view.activity.editpicture.PictureUtils;
import com.fenvanix.mobile.view.activity.picutils.DrawAct;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.permissionx.guolindev.PermissionX;
import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import androidx.core.app.ActivityCompat;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.bean.BeauToCreateForZhuanhuanBean;
import com.fenvanix.mobile.bean.OpenSuodingBean;
import com.fenvanix.mobile.entity.EventTaskEntity;
import com.fenvanix.mobile.entity.OperateFollowRelation;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.event.refresh.RefreshEntiityListEvent;
import com.fenvanix.mobile.model.BeauinfoIDBean;
import com.fenvanix.mobile.model.PostShare;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.ZhuanHuanBeauTocreateUtils;
import java.text.ParseException;

/**
 * Record detail screen that dispatches its bottom and "more" buttons and acts as the callback
 * target for the share, request and refresh interfaces it implements.
 *
 * Fragment that shows and posts the four sign-in steps (leave base, arrive on site, leave site,
 * back to base) for the service resource record in mRecordId.
 *
 * Detail screen for one record: a two-page pager below a toolbar of actions, and the listener for
 * the title bar, share, request and refresh callbacks it registers for.
 *
 * 功能：客户信息详情新的界面
 *
 * Detail fragment for one record: a title bar, a tab strip with a pager of related-list pages, and
 * a right-side action menu. It is the callback target for several title bar and request
 * interfaces.
 *
 * Detail view of one record. It handles dialing a contact number with an optional call-log entry,
 * the share sheet gated by a server permission, and switching pages of mViewPager.
 *
 * Record detail fragment. It handles following, logging the latest call as a completed task with a
 * linked post, unlocking the record, and caching field mappings for record conversion.
 */
public class BeauInfoTwoFragment extends BaseFragment implements BeauInfoShareSet.GetBackDataForPhone,
		ZentaRioTitleBar.OnTitleBarCreateClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener,
		ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler,
		BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest,
		BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.BeauInfoShareDao, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, EaseForPcRequestMangager.requestGroupBack {

	/**
	 * Container for the header and pager. Each page change hands it the page fragment as its
	 * current scrollable container, and checkCanDoRefresh tests pull-down against it instead of
	 * the content view the refresh layout passes in.
	 */
	@BindView(R.id.scrollableLayout)
	HeaderViewPager scrollableLayout;
	/**
	 * Unread message count badge. MessageSetNCL and the MessageNumX handler write the number here
	 * and hide it once the count passes 99.
	 */
	@BindView(R.id.message_num_tz)
	TextView message_num_tz;
	/**
	 * Badge shown in place of message_num_tz once the unread count is above 99.
	 */
	@BindView(R.id.message_num_99)
	TextView message_num_99;
	/**
	 * Service step button for arriving on site; a tap posts status "arrival" through
	 * SavestatusService. Its enabled state and colour come from the server flags read in
	 * statusService.
	 */
	@BindView(R.id.arrival_xianchang)
	TextView arrival_xianchang;
	/**
	 * Service step button for returning to base; a tap posts "backtothebase", and the
	 * "backtothebase" flag from the server enables and highlights it.
	 */
	@BindView(R.id.return_jidi)
	TextView return_jidi;
	/**
	 * Service step button for leaving the site; a tap posts "leave", and the "leave" flag enables
	 * and highlights it.
	 */
	@BindView(R.id.goaway_xianchang)
	TextView goaway_xianchang;
	/**
	 * Service step button for leaving base; a tap posts "departure", and the "departure" flag
	 * enables and highlights it.
	 */
	@BindView(R.id.goaway_jidi)
	TextView goaway_jidi;
	/**
	 * Field that shows the first character of the owner's name in HeightRequest. Inside that
	 * method's highlight loop a local variable with the same name shadows it, so code there
	 * touches the row's own text view and not this one.
	 */
	@BindView(R.id.tv_beau_value)
	TextView tv_beau_value;
	/**
	 * Header information block. It is made visible at the end of HeightRequest, after the team,
	 * highlight and owner data have been written.
	 */
	@BindView(R.id.ll_information)
	RelativeLayout ll_information;
    /**
     * Page 0 holds the dynamic fragment and page 1 the detail fragment. Related-list pages are
     * appended from index 2 by addFragment.
     */
    @BindView(R.id.viewpager)
    NoHorizontalViewpager mViewPager;  //片段view
	/**
	 * Share entry in the old footer. HeadDataDeal hides it for the "003", "004" and "001" prefixes
	 * and shows it for the others.
	 */
	@BindView(R.id.beau_fenxiang)
	LinearLayout beau_fenxiang;//分享
	/**
	 * Tab strip bound to mViewPager with listtitle as its titles. After listtitle changes,
	 * notifyDataSetChanged has to be called on it or it shows stale titles and counts.
	 */
	@BindView(R.id.change_tabs)
	PagerSlidingNewTabStripForAllData changeTabs;
	/**
	 * Record name in the header. The "name" field sets it, a name from caeDate can override it,
	 * and HeadDataDeal sets it once more from nametitle.
	 */
	@BindView(R.id.beau_name)
	TextView beau_name;
	@BindView(R.id.beau_name_sub)
	TextView beau_name_sub;
	/**
	 * Lock icon. getPermissionHttp hides it before asking and shows it when the server reports the
	 * record as locked, and a successful unlock hides it again. A tap offers the unlock only to
	 * the profile id checked in initListener.
	 */
	@BindView(R.id.beau_suoding)
	ImageView beau_suoding;
	
	/**
	 * Shown only when the "issave" argument equals "updata".
	 */
	@BindView(R.id.beausaveimg)
	ImageView beausaveimg;
	/**
	 * Owner block. It is visible when HeightRequest gets an owner name, and a tap opens
	 * TeamShareActivity with the canEditOwner flag.
	 */
	@BindView(R.id.ll_ownername)
	LinearLayout ll_ownername;
	/**
	 * Edit icon. initButton hides it for bottom style "1" and shows it otherwise, and changeBianji
	 * later shows it whenever the detail buttons contain both lists.
	 */
	@BindView(R.id.beau_edit)
	ImageView beauEdit;
	/**
	 * Title bar. This fragment is its click, search and create listener, so onClickLeft,
	 * onClickRight, onClickSearch and onClickCreate all land here.
	 */
	@BindView(R.id.headerbar)
	ZentaRioTitleBar headerbar;
	/**
	 * Quick record entry in the old footer. It opens the fast record dialog with the current
	 * beauinfoBean.
	 */
	@BindView(R.id.kuaisujilu)
	LinearLayout kuaisujilu;
	/**
	 * Convert entry. For prefix "004" HeadDataDeal shows it unless isconvert is "true".
	 */
	@BindView(R.id.beau_zhuanhuan)
	LinearLayout beau_zhuanhuan;
	/**
	 * Add-activity entry in the old footer. It opens NewSelectActivity with the list built by
	 * fillEventTypes.
	 */
	@BindView(R.id.tianjiahuodong)
	LinearLayout tianjiahuodong;
	/**
	 * More entry in the old footer. It opens NewMoreActivity with the record's ids, follow state
	 * and button data.
	 */
	@BindView(R.id.gengduo)
	LinearLayout gengduo;
	/**
	 * Container of the old footer buttons. It is hidden when mobilebottomstatus is "1", where
	 * footview_recycle replaces it.
	 */
	@BindView(R.id.menu_foot)
	LinearLayout menu_foot;

	/**
	 * Prompt shown by the toast callback registered in initViews. WeiTieSuccess returns without
	 * refreshing when this view reference is null.
	 */
	@BindView(R.id.name_cord_weaktoast)
	WeakPromptToast weakPromptToast;
	/**
	 * Text of the top banner that changeLei fills with any result other than the ignored values.
	 */
	@BindView(R.id.toastHintContents)
	TextView toastHintContent;
	/**
	 * Ellipsis after the team initials. It is visible only when the share group list has five or
	 * more entries.
	 */
	@BindView(R.id.diandiandian)
	TextView diandiandian;
	/**
	 * Call entry in the header. HeadDataDeal shows or hides it by record prefix and, for "004", by
	 * the isconvert value.
	 */
	@BindView(R.id.beau_callll)
	LinearLayout beau_callll;
	/**
	 * Team block. HeightRequest hides it when sharedButtonStatus is "hide" or when no data came
	 * back, and HeadDataDeal sets it to INVISIBLE or GONE depending on ll_qunce.
	 */
	@BindView(R.id.tuandui)
	RelativeLayout tuandui;
	/**
	 * First character of the second share group member's name, that is index 1 of the list.
	 */
	@BindView(R.id.tuandui_2)
	TextView tuandui_2;
	/**
	 * First character of the member at index 2 of the share group list, shown when the list has
	 * three or more entries.
	 */
	@BindView(R.id.tuandui_3)
	TextView tuandui_3;
	/**
	 * First character of the member at index 3 of the share group list, shown when the list has
	 * four or more entries.
	 */
	@BindView(R.id.tuandui_4)
	TextView tuandui_4;
	@BindView(R.id.beau_info_loading_layout)
	LinearLayout loadLayout;

	/**
	 * Old footer button that starts the email check in isBindEmail.
	 */
	@BindView(R.id.bianji)
	LinearLayout bianji;
	/**
	 * Holder of the highlight field rows. HeightRequest empties it and rebuilds it on each answer.
	 */
	@BindView(R.id.beau_list)
	LinearLayout beau_list;
    //底部控件
    @BindView(R.id.footer_cooperation_icon)
    ImageView bianji_image;
	/**
	 * Label that, together with the footer icon, the RefreshEntiityListEvent handler switches
	 * between follow and unfollow.
	 */
	@BindView(R.id.footer_cooperation_text)
	TextView bianji_text;
	/**
	 * Group chat entry. It is visible only when both IM flags are on and mObjId is "account" or
	 * "opportunity", and a tap starts the group lookup answered in requestback.
	 */
	@BindView(R.id.ll_qunce)
	LinearLayout ll_qunce;
	/**
	 * List of numbers shown when the record has more than one phone. Tapping a row picks that
	 * number and opens the dial confirmation.
	 */
	@BindView(R.id.call_phone_listview)
	ListView callPhoneListview;
	/**
	 * Dimmed area around the number list; a tap closes the list and resets isShowCallView so the
	 * next callPhone opens it again.
	 */
	@BindView(R.id.call_phone_disview)
	View callPhoneDisview;
	/**
	 * 拨号 布局
	 */
	@BindView(R.id.call_phone_layout)
	LinearLayout callPhoneLayout;
	/**
	 * Main content frame. HeadDataDeal and OtherDataBack make it visible, and refreshInfoData
	 * hides it when its request setup throws.
	 */
	@BindView(R.id.dibull)
	FrameLayout dibull;
	/**
	 * Close button of the top banner; it is wired to imgDeletess through the OnClick binding.
	 */
	@BindView(R.id.imgDeletess)
	ImageView imgDeletess;
	/**
	 * Inner part of the banner. changeLei hides it and then runs the appear animation on it.
	 */
	@BindView(R.id.layoutBack)
	RelativeLayout layoutBack;
	/**
	 * Outer banner that changeLei makes visible and imgDeletess hides.
	 */
	@BindView(R.id.layoutTop)
	FrameLayout layoutTop;
	/**
	 * Service sign-in bar with the four step buttons. initHeader shows it only for record ids
	 * starting with "s41" or "s26".
	 */
	@BindView(R.id.ll_service)
	LinearLayout ll_service;
	public boolean isDynaRef = false;

    /**
     * initHeader reads it from the "callLog" argument with "" as default. Any non-empty value also
     * makes onClickLeft start MainUIActivity with CLEAR_TOP before the page closes.
     */
    public String callLog =null; // 为 "addphone" 时默认选中 "0001" 页签
	/**
	 * Record name from the "beau.name" argument. The "addphone" branch of initHeader uses it to
	 * build the editor's title and names.
	 */
	public String names = null;
	/**
	 * Sheet with the buttons beyond the first four. A new one is built on every tap of the
	 * "morebutton" entry.
	 */
	DetailButtomButtonDialog dialogMore;
	/**
	 * Sheet of activity types. It is built on the first "Activity" tap and reused afterwards,
	 * refilled from mTypes only when its list is empty.
	 */
	DetailButtomButtonDialog dialogHuoDong;

	/**
	 * When set, HeadDataDeal passes it the modify permission string through SetPermission.
	 */
	private AboutFragment aboutEvent;
	public static String caeid;

    /**
     * Record name set in HeadDataDeal. As a static field it is shared by every instance of the
     * class, so the newest page to load overwrites it.
     */
    public static String caename;
	/**
	 * Id of the first tab label. The share buttons send it as the "mEntityNameID" extra.
	 */
	public String ObjId;
	/**
	 * "huncundata" argument, a JSON array string. The "name" of its first element overrides the
	 * header name in HeadDataDeal, and the string is also handed to the detail fragment.
	 */
	private String caeDate;
    //是否不用签到的变量
    private boolean isnoqiandao;

    /**
     * Phone numbers delivered by BackData. callPhone reads it to choose between the number list
     * and a direct dial.
     */
    public List<BeauInfoEntity.TallPhone> allphone;
	/**
	 * Contents of the last QR scan. It is sent as the "weburl" extra by createOtherObjects and the
	 * Clone button.
	 */
	String service_url;


    /**
     * Detail page at pager index 1. Although the type is an activity class, the object goes into
     * views as a page, and it also supplies getPicture and getBitmap for sharing.
     */
    private BeauinfoDetailActivity mDetailFragment;
	/**
	 * Dynamic page at pager index 0. Both broadcast receivers call onRefreshData on it.
	 */
	private BeauInfoDynamicFragment mDynamicFragment;
	private AlphaAnimation appearAnimator;
	private AlphaAnimation disappearAnimator;
	private AlphaAnimation appearAnimator2;
	private AlphaAnimation disappearAnimator2;

	/**
	 * Lowercased objectapiname of the first tab label, set in HeadDataDeal. It goes into several
	 * intents and into UniversalRelatedFragment.
	 */
	private String mEntityNameID;
	/**
	 * Starts as the "OBJID" argument and is replaced by the first tab's objectid in HeadDataDeal.
	 * It is compared with "account" and "opportunity" and matched against obj_id in IntentMainUI.
	 */
	private String mObjId;
	private String mObjName;
	/**
	 * 记录前缀对应的实体类型数组
	 */
	private Map<String, String[]> mEntityTypes;
	/**
	 * Template picker popup built inside requestPDF's SelectOption. Its width matches the spinner.
	 */
	private PopupWindow pWindow;
	public String mData;
	private List<BeauInfoEntity.ObjRelation> relationList;
	/**
	 * Right-side action menu built in showRightPopu. A second call with up true only re-measures
	 * the menu while it is showing.
	 */
	private PopupWindow mRightMenu;
	/**
	 * Receiver for the web sync and refresh actions, registered in initReceiver and unregistered
	 * in onDestroy.
	 */
	private SyncReceiver mSyncReceiver;
	/**
	 * Receiver for the two refresh actions, registered in registerDynamicRefreshReceiver and
	 * unregistered in onDestroy.
	 */
	private MyReceiver mDynamicRefreshReceiver;
	public String jsonname;
	/**
	 * groupId, isjoin and isexit are stored by requestback and read by addQunCe. IsHuanCunID is
	 * the first tab id handed to RequestSaveEditData, title is the header title, and prefix comes
	 * from the arguments or from the record id when a delete succeeds.
	 */
	private String groupId, infoname, isjoin, isexit, IsHuanCunID, issave, title, prefix, eventContent, OwnerId,
			OwnerName, PermissionContact, emails, KhmcIDs, searchNewsName, nametitle;
	/**
	 * numbers is the number last chosen for dialing. getCallLog matches the newest call-log row
	 * against it, so it has to be set before the log is read.
	 */
	private String customId, numbers, customUrls, customName, mRecordId;
	/**
	 * Event type picklist. initChatterEventTypes fills it from the cache first and
	 * refreshEventTypes replaces it with the server answer.
	 */
	private List<ChatterEventType> mTypes;
	/**
	 * Local store created in init. selectTab reads cached tab JSON from it while offline, and
	 * RequestSaveEditData receives it.
	 */
	beauDetailDB db;
	public String mIsShow, mPersionName, mPersionNameIds, mName, mPname, chatter, from, mJiLuName, tiaozhuan, mubanid, voiceId;
    /**
     * Set from the "matters" argument with "" as default. onClickLeft sets it to "p" on the web
     * branches so that its "matter" branch does not also run.
     */
    public String mShiJian = "isa";
	/**
	 * 是否有编辑权限
	 */
	public boolean isCanEdit = true;
    /*
     * 是否锁定
     */
	public boolean isLocked = false;
	/**
	 * Default tab key read by setItemJudge: "0001" selects page 0, "0002" page 1, and any other
	 * value page 0.
	 */
	private String checkviewpager = "0001";
	public String returnCode;
	/**
	 * Duration in milliseconds of three of the four alpha animations built in initAppear. The
	 * second disappear animation uses ats instead.
	 */
	public int ts = 3000;
	public int ats = 3300;//消失
	/**
	 * Fast record dialog created in initViews. Both the "Post" button and the quick record entry
	 * call show and then setdata on it.
	 */
	public BeauInfoFastRecordDialog dialog;
	/**
	 * Set per record prefix in HeadDataDeal. It is true for every known prefix except "002" and
	 * false for "002" and unknown ones.
	 */
	public boolean isCall = false;
	/**
	 * Set to true by changeBianji when a standard button named "edit" exists. While it is true the
	 * RefreshEntiityListEvent handler leaves the footer icon alone.
	 */
	private boolean isBianji = false;
	private int guanzhuOrcustom = 0;

    public MakeTureDialog makeDialog;//没有电话号码时的提示框
	/**
	 * Detail table passed to the detail fragment and to RequestSaveEditData.
	 */
	public BeauDetailTable table = new BeauDetailTable();

    //这个是位置信息
    public MapLocation currentLoc = new MapLocation();
    /**
     * Every successful followEntity call flips it, and initButton reads it to label the Follow
     * entry as follow or unfollow.
     */
    private boolean isMeFollow = false; //是否关注
	/**
	 * Masking dialog owned by onShowLoadingDialog and onDismissLoadingDialog. Both dismiss and
	 * clear it, so at most one is referenced at a time.
	 */
	private Dialog loadingDialog;
	/**
	 * Template chooser created when requestPDF gets a "reportTemplateList" answer.
	 */
	private ServiceChooseMuBanDialog mServiceChooseMuBanDialog;

    private TongYongDialog jiludianhuaDialog;//是否记录通话记录弹框
	/**
	 * Unlock confirmation. OpenSuodingHttp dismisses it when either callback runs.
	 */
	private BackTrueDialog backTruedialog;
	/**
	 * Confirmation used by callPhoneOne for numbers tapped in highlight rows.
	 */
	private BackTrueDialog callBackTrueDialog;
	/**
	 * Dial confirmation in callPhone. Its right button dials numbers and then asks whether to log
	 * the call.
	 */
	private BackTrueDialog callDialog;
	/**
	 * Record types loaded by setHttp. Edit, Clone and createOtherObjects send the first entry's id
	 * as "RecordTypeID".
	 */
	private List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * Tab titles kept parallel to views, so entry i labels page i. initXiangGuanAdapter empties
     * both lists, and addFragment appends to both together.
     */
    List<BeanXuanTingData> listtitle = new ArrayList<>();
	/**
	 * Computed in HeightRequest and passed to TeamShareActivity. It stays false when the owner id
	 * is null.
	 */
	private boolean canEditOwner = false;
	/**
	 * Static reference to the fragment created most recently, set in onCreateView.
	 */
	public static BeauInfoTwoFragment infoTwoFragment;
	/**
	 * Tab data that SelectTab stores. Its defaultTabId becomes checkviewpager.
	 */
	private BeauInfoTabEntity beauInfoTabEntity;
    /**
     * Data behind the buttons and the related lists: mobiledetailButton, detailButton,
     * relationList, relationCreateUrl and recordIdButton.
     */
    BeauInfoEntity beauinfoOtherData;

	/**
	 * Adapter for listbuttomfive, replaced each time initButton runs with a non-empty list.
	 */
	RecycleButtomAdapter RecycleButtomadapter;

	GridLayoutManager gridLayoutManager;
	/**
	 * Pager pages kept parallel to listtitle: index 0 is the dynamic page, 1 the detail page, and
	 * related-list pages follow.
	 */
	ArrayList<Fragment> views = new ArrayList<>();


    /**
     * Also guards against a second submit. The Submit branch returns while it is true, and both
     * callbacks of tijiaoshenpi reset it.
     */
    boolean ishenpizhong = false;//审批中，false 没有 true 工作流审批中

    //返回页面时是否需要刷新数据
    private Boolean isrefrse = false;

	/**
	 * Pull-to-refresh layout. Its start runs onRefreshBegin, and refreshComplete is called from
	 * HeadDataDeal, HeightRequest and the error paths of refreshInfoData.
	 */
	@BindView(R.id.load_more_list_view_ptr_framex)
	PtrClassicFrameLayout mRefreshLayoutx;
	/**
	 * "masterList" and "slaveList" from getBeauInfoDaiZhi. They stay null until that answer
	 * arrives, and getMapData passes them on as they are.
	 */
	JSONArray jsonArrayZhu, jsonArrayCong;
	/**
	 * Header entity chosen in HeadDataDeal. It feeds the fast record dialog and the tab labels
	 * sent to NewMoreActivity.
	 */
	BeauInfoEntity beauinfoBean;
	/**
	 * Adapter of callPhoneListview, created in initAppear and given allphone by callPhone.
	 */
	private CallPhoneAdapter adapter;

	/**
	 * Adapter behind mViewPager. initXiangGuanAdapter clears and replaces it, and addFragment
	 * pushes the grown views list into it.
	 */
	private RelevantChatAdatperForTwo viewPagerAdapter;
	/**
	 * Button groups from beauinfoOtherData. changeBianji reads its lists, and the
	 * RefreshEntiityListEvent handler reads customButton from it.
	 */
	private BeauInfoEntity.DetailBt detailButton;

	/**
	 * Grid of bottom buttons used when mobilebottomstatus is "1". Its span count follows the
	 * number of entries in listbuttomfive.
	 */
	@BindView(R.id.footview_recycle)
	RecyclerView footview_recycle;
    /**
     * Activity type entries, each holding only a label, shown by dialogHuoDong. initButton empties
     * it.
     */
    List<WorkDetailButtomButtonBean.DataBean> listbuttomHuoDong = new ArrayList<>();
	/**
	 * Up to four bottom buttons plus a "morebutton" entry when more exist.
	 */
	List<WorkDetailButtomButtonBean.DataBean> listbuttomfive = new ArrayList<>();
	/**
	 * Buttons beyond the first four, listed in the "more" sheet under the "top" category.
	 */
	List<WorkDetailButtomButtonBean.DataBean> listbuttomTop = new ArrayList<>();
    public String isShowTitle = "";//依据此判断是否要显示头部标题
	private String requestKey = "other";
	/**
	 * "origin" argument, handed to the detail fragment factory.
	 */
	private String origin = "";
    public boolean isShowCallView = true;//是否展示拨打电话选择框

	/**
	 * Binds the views, closes a RecordtypeActivity if one is still referenced, resets
	 * SaveTemporaryData.mSmart and publishes this fragment in infoTwoFragment before the phone
	 * picker and animations are set up.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
		if (RecordtypeActivity.instance != null) {
			RecordtypeActivity.instance.finish();
		}
		// Cleared on each page creation. HeadDataDeal sets it to "add" again only for "004"
		// records whose isconvert is "" or "false".
		SaveTemporaryData.mSmart = "";
		infoTwoFragment = this;
		initAppear();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Attaches the phone list adapter, makes a tap outside the list close it, prepares a directory
	 * under the app files dir and builds the four alpha animations.
	 */
	public void initAppear() {
		adapter = new CallPhoneAdapter(getActivity());
		callPhoneListview.setAdapter(adapter);
		// Closing the list here also sets isShowCallView back to true. Without it the next
		// callPhone would treat the list as open and hide it instead of showing it.
		callPhoneDisview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				callPhoneLayout.setVisibility(View.GONE);
				isShowCallView = true;
			}
		});

		String s = getActivity().getFilesDir() + "/DCIM/Camera/";
		File file = new File(s, "lyj.jpg");
		if (!file.exists()) {
			file.mkdirs();
		}
		// The first two animations and the first disappear animation last ts (3000 ms); the second
		// disappear animation lasts ats (3300 ms).
		appearAnimator = new AlphaAnimation(0.0F, 1.0F);
		appearAnimator.setDuration(ts);
		appearAnimator2 = new AlphaAnimation(0.0F, 1.0F);
		appearAnimator2.setDuration(ts);
		disappearAnimator = new AlphaAnimation(1.0F, 0.0F);
		disappearAnimator.setDuration(ts);
		disappearAnimator2 = new AlphaAnimation(1.0F, 0.0F);
		disappearAnimator2.setDuration(ats);
	}

	/**
	 * Hides the top banner that changeLei shows.
	 */
	@OnClick(R.id.imgDeletess)
	public void imgDeletess() {
		layoutTop.setVisibility(View.GONE);
	}

	/**
	 * Runs setup in a fixed order. initHeader reads mRecordId from the arguments, so it runs
	 * before initXiangGuanAdapter, requestPermission and getPermissionHttp, which all send or
	 * store that id. The loading dialog opened first is closed later by HeightRequest or by the
	 * error paths of refreshInfoData.
	 */
	@Override
	public void init() {
		db = new beauDetailDB(mContext);
		showDialogTy(getActivity().getString(R.string.msg_load_ing));
		initViews();
		initListener();
		initHeader();
		initEntityMap();
		// Registers for the onEventMainThread handlers below; onDestroy unregisters it.
		EventEngine.register(this);
		registerDynamicRefreshReceiver();
		initReceiver();
		initXiangGuanAdapter();
		requestPermission();
		MessageSetNCL();
		getPermissionHttp();
		// A REFRESH_BEAU bus event runs the permission request again. A positive answer reloads
		// the header, tabs and related lists.
		OkBus.getInstance().register(CApplication.BUS.REFRESH_BEAU, new Event() {
			@Override
			public void call(Message msg) {
				requestPermission();
			}
		});
	}

	/**
	 * Posts {"id": mRecordId}. On a successful answer with data, isCanEdit and isLocked are copied
	 * from the server and the lock icon is shown if the record is locked. A null body, a failure
	 * or an empty bean leaves the defaults of editable and unlocked. addFragment reads both flags
	 * when it builds pages, so pages built before this answer arrives get the defaults.
	 */
	public void getPermissionHttp() {
		// Hidden before asking, so the icon reappears only when this answer says the record is
		// locked.
		beau_suoding.setVisibility(View.GONE);
		JSONObject object = new JSONObject();
		try {
			object.put("id", mRecordId);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), object.toString());
		CCData.INSTANCE.getCCWSService().getPermissionById(body)
				.enqueue(new Callback<JsonObject<Object>>() {
					@Override
					public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
						if (response.body() == null) {
							return;
						}
						if (response.body().isSuccess()) {
							// The body's text form is parsed once more as PermissionBean, and only
							// a non-null bean with result true and data is applied.
							PermissionBean bean = new Gson().fromJson(response.body().toString(),PermissionBean.class);
							if (bean != null && bean.isResult() && bean.getData() != null) {
								//是否编辑
								isCanEdit = bean.getData().isIsEdit();
								isLocked = bean.getData().isIsLocked();

								if (bean.getData().isIsLocked()) {
									beau_suoding.setVisibility(View.VISIBLE);
								}
							}
						}
					}

					@Override
					public void onFailure(Call<JsonObject<Object>> call, Throwable e) {

					}
				});

	}

	/**
	 * Online, the answer comes back through PermissionRequest. Offline, a stored boolean keyed by
	 * the record id (default true) decides: true chooses the starting tab and reloads from local
	 * data without setting up the refresh handler, false shows a no-permission toast.
	 */
	private void requestPermission() {
		if (NetStateUtils.isNetworkConnected(mContext)) {
			BeauinfoHttpRequest.getInstance(getActivity()).requestPermission(mRecordId, this);
		} else {
			if (SpUtil.getBoolean(getActivity(), mRecordId, true)) {
				// A "position" extra of "0" on the host activity's intent opens the dynamic page;
				// otherwise the tab comes from selectTab.
				if (getActivity().getIntent().getStringExtra("position") != null
						&& "0".equals(getActivity().getIntent().getStringExtra("position"))) {
					setRadioBtnb();

				} else {
					selectTab();
				}
				refreshInfoData();
			} else {
				faildToast("无权限");
			}
		}
	}

	@Override
	protected void showDialogTy(String text) {
		dismissWainting();
		callLogLoadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
		callLogLoadingDialog.show();

		callLogLoadingDialog.settext(text);
	}

	CallLogLoadingDialog callLogLoadingDialog;

	@Override
	protected void dismissWainting() {
		if (callLogLoadingDialog != null) {
			callLogLoadingDialog.dismiss();
			callLogLoadingDialog = null;
		}
	}

    /**
     * Refreshes the dynamic page for the two refresh actions, but only while that page is resumed.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("index_shuaxin")
                    || action.equals("record_changed_shuaxin")) {
                if (mDynamicFragment != null && mDynamicFragment.isResumed()) {
                    mDynamicFragment.onRefreshData();
                }
            }
        }
	}

    /**
     * Pull-down is allowed when scrollableLayout, not the passed content view, can be pulled down,
     * so the check follows the header pager's scroll position.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                     View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollableLayout, header);
    }

    /**
     * Rebuilds the two base pages with new fragments and requests the permission again. That
     * request reloads the header, and refreshComplete is called when its data arrives.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //刷新界面需要的请求
        initXiangGuanAdapter();
        requestPermission();
    }

    /**
     * Answer to the group lookup started from ll_qunce. The join state is kept for addQunCe, and
     * the dialog activity is started with request code 666, whose OK result calls addQunCe. The
     * "iskehu" extra is set only for "opportunity" and "account".
     */
    @Override
    public void requestback(String isjoin, String isexit, String groupId) {
        this.isjoin = isjoin;
        this.isexit = isexit;
        this.groupId = groupId;
        Intent intent1 = new Intent(getActivity(), EaseAddQunCeDialog.class);
        if ("opportunity".equals(mObjId)) {
            intent1.putExtra("iskehu", "false");
        } else if ("account".equals(mObjId)) {
            intent1.putExtra("iskehu", "true");
        }
        startActivityForResult(intent1, 666);
    }

    /**
     * Reads every argument the page needs. The record id comes from "web" or, if that is empty,
     * from "beau.id". The prefix of that id decides the title bar icons and whether the service
     * bar appears.
     */
    private void initHeader() {
        title = getArguments().getString("beau.name", "");
        mObjId = getArguments().getString("OBJID");
        mObjName = getArguments().getString("OBJNAME");
        isShowTitle = getArguments().getString("titleShow", "");
        mRecordId = getArguments().getString("web", "");
        prefix=getArguments().getString("prefix","");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        if (headerbar == null) {
            return;
        }
        headerbar.completeProgress();
        caeDate = getArguments().getString("huncundata", "");
        issave = getArguments().getString("issave", "");//缓存区跳转的方式的判断

        // Shows the save marker only for the "updata" way in.
        if ("updata".equals(issave)) {
            beausaveimg.setVisibility(View.VISIBLE);
        }
        // "beau.id" is the fallback key for callers that do not send "web".
        if ("".equals(mRecordId)) {
            mRecordId = getArguments().getString("beau.id", "");
        }
        // Ids starting with "s41" or "s26" get the service bar, a location request and the current
        // step status, and their search icon opens SelectActivity. Ids starting with "s42" get the
        // scan icon, which onClickSearch routes to the permission check. For example "s42..."
        // hides the service bar, while any other prefix hides both the create and search icons.
        if (!TextUtils.isEmpty(mRecordId) && (mRecordId.startsWith("s41") || mRecordId.startsWith("s26"))) {
            initLocation2();
            //服务签到处理
            ll_service.setVisibility(View.VISIBLE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.service_three);
            statusService();
        } else if (!TextUtils.isEmpty(mRecordId) && mRecordId.startsWith("s42")) {
            ll_service.setVisibility(View.GONE);
            headerbar.setSearchGoneView(1);
            headerbar.setSearchImgNew(R.drawable.saoyisao_ic);
        } else {
            ll_service.setVisibility(View.GONE);
            headerbar.setCreateGoneView(0);
            headerbar.setSearchGoneView(0);
        }
        // The four optional arguments are read inside one try block, so an exception leaves any
        // not yet read at their earlier values.
        try {
            from = getArguments().getString("from", "");
            tiaozhuan = getArguments().getString("tiaozhuan", "");
            callLog = getArguments().getString("callLog", "");
            mShiJian = getArguments().getString("matters", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatter = getArguments().getString("chatter", "");

        names = getArguments().getString("beau.name", "");
        isMeFollow = getArguments().getBoolean("beau.ismefollow", false);
        origin = getArguments().getString("origin", "");
        // The title is set unless the caller passed "no" in "titleShow"; HeadDataDeal follows the
        // same rule later.
        if (!"no".equals(isShowTitle)) {
            headerbar.setTitle(title);
        }
        // With callLog "addphone" the activity editor opens at once with key "1" and from
        // "calllog". Its title is the record name followed by the phone suffix, and it gets the
        // start and end times from the arguments. If reading the resource fails the bare name is
        // used.
        if (null != callLog && callLog.length() != 0 && callLog.equals("addphone")) {
            //添加活动
            String startTime, endTime;
            startTime = getArguments().getString("startTime", "");
            endTime = getArguments().getString("endTime", "");
            String finalName;
            try {
                finalName = names + mContext.getResources().getString(R.string.beau_info_fragment_phone);
                // AppContext.relevantName is set only when the resource lookup succeeds.
                AppContext.relevantName = names;
            } catch (Exception e) {
                finalName = names;
                e.printStackTrace();
            }
            Intent intent = new Intent(getActivity(), EditorActivity.class);
            intent.putExtra("urlId", mRecordId);
            intent.putExtra("key", "1");
            intent.putExtra("CustomerActivity", finalName);//名字
            intent.putExtra("reuevantType", mContext.getResources().getString(R.string.beau_info_fragment_phone_activity));//类型
            intent.putExtra("name", names);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("from", "calllog");
            intent.putExtra("caename", names);
            startActivity(intent);
        }

    }

    /**
     *做服务签到和服务签退高德初始化
     */
    private void initLocation2() {
        // Only stores the position in currentLoc for later service step posts; unlike initLocation
        // it submits nothing. A non-zero error code shows a toast with the code appended.
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    if (amapLocation != null) {
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setLatitude(amapLocation.getLatitude());
                        currentLoc.setLongitude(amapLocation.getLongitude());
                        currentLoc.setGuojia(amapLocation.getCountry());
                        currentLoc.setSheng(amapLocation.getProvince());
                        currentLoc.setShi(amapLocation.getCity());
                        currentLoc.setQu(amapLocation.getDistrict());
                        currentLoc.setMoreAddress(amapLocation.getStreet());
                        currentLoc.setName(LocationManager.getDetailAddr(amapLocation, false));
                    }
                } else {
                    showToast((mContext.getResources().getString(R.string.dingweishibai) + amapLocation.getErrorCode()));
                }
            }
        });
    }

    /**
     * 高德地图的初始化
     */
    private void initLocation() {
        // Each successful fix rebuilds currentLoc and calls tijiaoBtn, which files the completed
        // call task. A non-zero error code only shows a toast, so no task is filed in that case.
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    if (amapLocation != null) {

                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(amapLocation, false));
                        currentLoc.setLatitude(amapLocation.getLatitude());
                        currentLoc.setLongitude(amapLocation.getLongitude());
                        currentLoc.setGuojia(amapLocation.getCountry());
                        currentLoc.setSheng(amapLocation.getProvince());
                        currentLoc.setShi(amapLocation.getCity());
                        currentLoc.setQu(amapLocation.getDistrict());
                        currentLoc.setMoreAddress(amapLocation.getStreet());
                        currentLoc.setName(LocationManager.getDetailAddr(amapLocation, false));
                        /**
                         * 拿到当前的经纬度后执行签到需要的请求.
                         */
                        tijiaoBtn();

                    } else {
                        //当前的位置获取失败，需要直接提交事务。
                        tijiaoBtn();
                    }
                } else {
                    showToast((mContext.getResources().getString(R.string.dingweishibai) + amapLocation.getErrorCode()));
                }
            }
        });
    }

    /**
     * Registered on mContext; onDestroy unregisters it only when the field is set.
     */
    private void registerDynamicRefreshReceiver() {
        mDynamicRefreshReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("index_shuaxin");
        filter.addAction("record_changed_shuaxin");
        mContext.registerReceiver(mDynamicRefreshReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//请求返回的界面的数据.


        // Every branch acts only on success, a resultCode of Activity.RESULT_OK. Request
        // code 666 is the one started in requestback.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            addQunCe();
        }
        // 扫一扫返回的结果
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            service_url = IntentIntegrator.parseActivityResult(requestCode, resultCode, data).getContents();
            setHttp("s60");
        }
        // Code 10004 comes from SelectActivity started by onClickSearch. While isnoqiandao is
        // false only a sign-in hint is shown; otherwise the report PDF is requested.
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            if (!isnoqiandao) {
                LayoutInflater factory5 = LayoutInflater.from(getActivity());
                final View textEntryView5 = factory5.inflate(
                        R.layout.toast_white_crying_face_child, null);
                TextView title5 = (TextView) textEntryView5.findViewById(R.id.white_crying_face_titles);
                title5.setText(R.string.qingxianqiandao);
                new ToastUtil(getActivity(), textEntryView5, Toast.LENGTH_SHORT)
                        .Indefinite(getActivity(), "", 3000).show();
            } else {
                requestPDF();
            }
        } else if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
            mRefreshLayoutx.autoRefresh(true);
        }
    }

    /**
     * 请求PDF.
     */
    private void requestPDF() {
        // Posts {"recordId": mRecordId}. An answer of type "reportTemplateList" opens the template
        // chooser, and "templatePdf" opens ServiceAppointActivity directly with that PDF. Other
        // successful types do nothing, while an unsuccessful body or a failure shows a retry
        // toast.
        String params = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("recordId", mRecordId);
            params = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), params);
        CCData.INSTANCE.getCCWSService().getTemplatePdf(body)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) return;
                        if (response.body().isSuccess())//请求成功
                        {
                            ServiceModel sData = new Gson().fromJson(response.body().toString(), ServiceModel.class);
                            if (sData != null) {
                                if (sData.getData() != null && sData.getData().getType() != null && "reportTemplateList".equals(sData.getData().getType())) {
                                    //选择模版
                                    mServiceChooseMuBanDialog = new ServiceChooseMuBanDialog(getActivity(), R.style.DialogLoadingTheme);
                                    mServiceChooseMuBanDialog.show();
                                    // Picks the template whose id equals defaultTemId. If none
                                    // matches, the spinner text stays "" and the first template is
                                    // taken. For example, with templates A (id 1) and B (id 2) and
                                    // default id 2, B is chosen; with no default, A is.
                                    if (!ListUtils.isEmpty(sData.getData().getReportTemplateList())) {
                                        for (int i = 0; i < sData.getData().getReportTemplateList().size(); i++) {
                                            if (sData.getData().getDefaultTemId() != null && sData.getData().getDefaultTemId().equals(sData.getData().getReportTemplateList().get(i).getId())) {
                                                mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(i).getName());
                                                mubanid = sData.getData().getDefaultTemId();
                                            }
                                        }
                                        if ("".equals(mServiceChooseMuBanDialog.getSpinnerText())) {
                                            mServiceChooseMuBanDialog.setSpinnerText(sData.getData().getReportTemplateList().get(0).getName());
                                            mubanid = sData.getData().getReportTemplateList().get(0).getId();
                                        }
                                    }

                                    // CreatPDF sends the current mubanid, so a pick made in the
                                    // popup replaces the default chosen above.
                                    mServiceChooseMuBanDialog.setChooseService(new ServiceChooseMuBanDialog.ChooseService() {
                                        @Override
                                        public void CreatPDF() {
                                            //创建PDF
                                            Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                                            intent.putExtra("recordID", mRecordId);
                                            intent.putExtra("mubanID", mubanid);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void SelectOption(final TextView spinner) {
                                            // The popup is as wide as the spinner and drops below
                                            // it. A pick writes the name into the spinner, stores
                                            // its id in mubanid and closes the popup.
                                            spinner.setVisibility(View.VISIBLE);
                                            LayoutInflater pwLayout = LayoutInflater.from(mContext);
                                            //这里是获取布局文件
                                            View pWindowRoot = pwLayout.inflate(R.layout.muban_layout, null);
                                            //popupWindow中内容listview控件
                                            ListView list_type = (ListView) pWindowRoot.findViewById(R.id.listview);
                                            //指定listview适配器
                                            final MuBanAdapter adapter = new MuBanAdapter(mContext, mubanid);
                                            adapter.addData(sData.getData().getReportTemplateList());
                                            list_type.setAdapter(adapter);
                                            //去除listview的分割线
                                            list_type.setDividerHeight(0);
                                            //创建pWidow
                                            pWindow = new PopupWindow(pWindowRoot, spinner.getWidth(),
                                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                                            pWindow.setFocusable(true);
                                            //弹窗隐藏时触发改事件
                                            pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {

                                                }
                                            });
                                            //设置点击空白处时隐藏掉popwindow
                                            pWindow.setOutsideTouchable(true);
                                            //设置背景
                                            pWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                            //弹窗显示在某个控件的下面
                                            pWindow.showAsDropDown(spinner);
                                            adapter.setOnClickListener(new MuBanAdapter.OnHistoryItemClickListener() {
                                                @Override
                                                public void onSelected(ServiceModel.DataBean.ReportTemplateListBean bean, int position) {
                                                    spinner.setText(bean.getName());
                                                    mubanid = bean.getId();
                                                    pWindow.dismiss();
                                                }
                                            });

                                        }
                                    });
                                } else if (sData.getData() != null && sData.getData().getType() != null && "templatePdf".equals(sData.getData().getType())) {
                                    //直接跳转
                                    Intent intent = new Intent(getActivity(), ServiceAppointActivity.class);
                                    intent.putExtra("DATA", sData.getData().getTemplatePdf());
                                    startActivity(intent);
                                }
                            }
                        } else {
                            View textEntryView5 = LayoutInflater.from(getActivity())
                                    .inflate(R.layout.toast_white_crying_face_child, null);
                            TextView title5 = (TextView) textEntryView5.findViewById(R.id.white_crying_face_titles);
                            title5.setText("接口请求失败，请稍后再试");
                            new ToastUtil(getActivity(), textEntryView5, Toast.LENGTH_SHORT)
                                    .Indefinite(getActivity(), "", 3000).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        View textEntryView5 = LayoutInflater.from(getActivity())
                                .inflate(R.layout.toast_white_crying_face_child, null);
                        TextView title5 = (TextView) textEntryView5.findViewById(R.id.white_crying_face_titles);
                        title5.setText("接口请求失败，请稍后再试");
                        new ToastUtil(getActivity(), textEntryView5, Toast.LENGTH_SHORT)
                                .Indefinite(getActivity(), "", 3000).show();
                    }
                });
    }

    /**
     * Refreshes the dynamic page for either sync action, even when that page is not resumed,
     * unlike MyReceiver.
     */
    private class SyncReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (mDynamicFragment != null) {
				mDynamicFragment.onRefreshData();
			}
		}
	}

    /**
     * The "com.zentario.mobile.refresh" action listed here is also the name given to
     * WebSyncDefaultProxy.creatDefaultProxy in the web intents this page starts.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zentario.mobile.syncWeb");
        filter.addAction("com.zentario.mobile.refresh");
        mContext.registerReceiver(mSyncReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // JinXingShenpi sets isrefrse before opening the approval screen. Returning here reloads
        // the related lists and buttons once and clears the flag.
        if (isrefrse) {
            BeauinfoHttpRequest.getInstance(getActivity()).requestDataForXiangGuanAndButtom(mRecordId, this);
            isrefrse = false;
        }
    }

    /**
     * Dialing flow: confirm the number, dial, then ask whether to log the call. makeDialog is
     * created once and reused for the no-number message.
     */
    public void callPhone() {
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        }
        if (allphone != null && allphone.size() != 0) {
            // 这里进行拨打电话 跳出自己的 alertdialog取消和确定按钮
            callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    if (StringUtils.isNotBlank(numbers)) {
                        SystemUtils.sendCall(mContext, numbers);
                        callDialog.dismiss();
                        //显示对话框
                        jiludianhuaDialog = new TongYongDialog(getActivity(), R.style.DialogLoadingTheme, new TongYongDialog.BackTrue() {
                            @Override
                            public void rightBt() {
                                // A one-element array lets the permission lambda write the call
                                // text. Without the permission the editor still opens, with empty
                                // content.
                                final String[] calllPhone = {""};
                                if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                                    calllPhone[0] = getCallLog();
                                    eventContent = mContext.getResources().getString(R.string.jiludianhua) + calllPhone[0];
                                    tiaozhuan(eventContent);
                                } else {
                                    PermissionX.init(getActivity())
                                            .permissions(Manifest.permission.READ_CALL_LOG)

                                            .onBeforeRequestExplain((scope, permissions) -> {
                                                ToastCompat.makeTipToast(getString(R.string.permission_call_log)).show();
                                                scope.showRequestAgain(permissions);
                                            })
                                            .onForwardToSettings((scope, permissions) -> {
                                                scope.showForwardToSettingsDialog(permissions, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                            })
                                            .request((allGranted, grantedList, deniedList) -> {
                                                if (allGranted) {
                                                    calllPhone[0] = getCallLog();
                                                    eventContent = mContext.getResources().getString(R.string.jiludianhua) + calllPhone[0];
                                                    tiaozhuan(eventContent);
                                                } else {
                                                    eventContent = "";
                                                    tiaozhuan(eventContent);
                                                }
                                            });
                                }

                            }

                            @Override
                            public void leftBt() {//这是获得当地经纬度位置转换后的当前位置

                                // With the permission granted, the newest call's details go into
                                // eventContent and initLocation files the task once a position
                                // arrives.
                                if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                                    if (!TextUtils.isEmpty(getCallLogPresion())) {
                                        eventContent = mContext.getResources().getString(R.string.jiludianhua) + getCallLogPresion();
                                    }
                                    initLocation();
                                } else {
                                    // The permission result sets eventContent and starts the location request.
                                    getCallLogPresion();
                                }
                                jiludianhuaDialog.dismiss();
                                callPhoneLayout.setVisibility(View.GONE);
                            }
                        });
                        jiludianhuaDialog.show();
                        jiludianhuaDialog.SetLeftText(mContext.getResources().getString(R.string.hulue), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.SetRightText(mContext.getResources().getString(R.string.qujilu), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.setTextValue(mContext.getResources().getString(R.string.isjiluphone));
                        jiludianhuaDialog.SetDialogBack(R.drawable.shape_corner12_ffffff);
                        jiludianhuaDialog.setTextTitleGone();
                    } else {
                        makeDialog.show();
                        makeDialog.setTitle(getResources().getString(R.string.beau_info_fragment_no_phone));
                    }
                }

                @Override
                public void leftBt() {
                    isShowCallView = true;
                    callPhoneLayout.setVisibility(View.GONE);
                }
            });

            // With several numbers each callPhone toggles the list. For example the first call
            // shows it and sets isShowCallView to false, and a second call hides it again. A
            // single number goes straight to the dial confirmation.
            if (allphone.size() > 1) {
                callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row position indexes allphone, which is the same list handed to the
                        // adapter just below.
                        numbers = allphone.get(position).phoneNum;
                        callDialog.show();
                        callDialog.setTextTitle(numbers);
                        callDialog.SetTureText(getResources().getString(R.string.call2));
                        callDialog.setNoTitle();
                    }
                });
                adapter.changeData(allphone);
                if (isShowCallView) {
                    callPhoneLayout.setVisibility(View.VISIBLE);
                    isShowCallView = false;
                } else {
                    callPhoneLayout.setVisibility(View.GONE);
                    isShowCallView = true;
                }
            } else {
                numbers = allphone.get(0).phoneNum;
                callDialog.show();
                callDialog.setTextTitle(numbers);
                callDialog.SetTureText(getResources().getString(R.string.call2));
                callDialog.setNoTitle();
            }
        } else {
            new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
            // With no numbers at all only the no-phone message appears.
            makeDialog.show();
            makeDialog.setTitle(mContext.getResources().getString(R.string.beau_info_fragment_no_phone));
        }
    }


    /**
     * 去添加电话通话记录
     */
    private void tiaozhuan(String content) {
        // Opens the editor as an activity record (key "2") prefilled with content. It is called
        // only from the right button of jiludianhuaDialog, so that dialog is set when it is
        // dismissed here.
        Intent intent = new Intent(getActivity(), EditorActivity.class);
        intent.putExtra("urlId", mRecordId);
        intent.putExtra("beauinfo", "beau");
        intent.putExtra("name", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("id", mRecordId);
        intent.putExtra("caename", nametitle);
        intent.putExtra("CustomerActivity", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("reuevantType", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("isSet", "true");
        intent.putExtra("from", "map");
        intent.putExtra("khmcID", KhmcIDs);
        intent.putExtra("key", "2");// 活动记录
        intent.putExtra("Content", content);
        startActivity(intent);
        jiludianhuaDialog.dismiss();
    }

    //-----------------------------------------------------------------
    //    -------------------------- 分享-------------------------------
    //-----------------------------------------------------------------
    // 显示弹出框
    private void showDialog(boolean isshare) {
        // Builds the share sheet as a bottom dialog: y at the display height with match-parent
        // width pushes it to the bottom edge, and a tap outside closes it.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.sharepop, null);
        final Dialog dialog = new Dialog(getActivity(),
                R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.transparentFrameWindowStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        // 下面的监听代码处理什么时候显示该按钮，什么时候隐藏按钮
        setShareListener(isshare, layout, dialog);
        dialog.show();
    }

    /**
     * Wires the share sheet. When createFile returns false nothing is wired, and showDialog still
     * shows the sheet.
     */
    public void setShareListener(boolean isshare, View layout, final Dialog dialog) {

        if (!createFile()) {
            return;
        }
        // Asks the detail page for its picture before any button runs; the buttons read it back
        // through getBitmap.
        mDetailFragment.getPicture();
        TextView qq = (TextView) layout.findViewById(R.id.btnQq);
        TextView qqZone = (TextView) layout.findViewById(R.id.btnqZone);
        TextView weiXin = (TextView) layout.findViewById(R.id.btnWeixin);
        TextView weiXinQuan = (TextView) layout.findViewById(R.id.btnWeixinQuan);
        TextView btnSina = (TextView) layout.findViewById(R.id.btnSina);
        TextView cancel = (TextView) layout.findViewById(R.id.text_cancle);

        // The five external share targets appear only when the server reported share permission.
        // The post and cancel buttons are always wired.
        if (isshare) {
            qq.setVisibility(View.VISIBLE);
            qqZone.setVisibility(View.VISIBLE);
            weiXin.setVisibility(View.VISIBLE);
            weiXinQuan.setVisibility(View.VISIBLE);
            btnSina.setVisibility(View.VISIBLE);
        } else {
            qq.setVisibility(View.GONE);
            qqZone.setVisibility(View.GONE);
            weiXin.setVisibility(View.GONE);
            weiXinQuan.setVisibility(View.GONE);
            btnSina.setVisibility(View.GONE);
        }

        // The dialog is dismissed right away, while the storage permission result arrives later
        // and opens the drawing screen if the target app is installed.
        qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 执行qq的分享
                PermissionX.init(BeauInfoTwoFragment.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                        .onBeforeRequestExplain((scope, permissions) -> {
                            ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                            scope.showRequestAgain(permissions);
                        })
                        .onForwardToSettings((scope, permissions) -> {
                            scope.showForwardToSettingsDialog(permissions, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                        })

                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                            }
                            // Unlike the other share buttons, here setScrollView runs only when
                            // granted; the intent below waits for the request's result either way.
                            Intent intent = new Intent(getActivity(), DrawAct.class);
                            intent.putExtra("share", "qq");
                            intent.putExtra("Objame", title);
                            intent.putExtra("mRecordId", mRecordId);
                            intent.putExtra("mEntityNameID", ObjId);
                            intent.putExtra("mJiLuName", mJiLuName);
                            // 判断是否安装QQ
                            if (isQQClientAvailable(mContext)) {
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "您没有安装QQ，请您下载QQ进行分享",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });

                dialog.dismiss();
            }
        });

        // The remaining share targets copy the bitmap and open the drawing screen at once, with no
        // permission request. Only the "share" extra differs: "zone", "wechat", "pengyouquan" and
        // "sina".
        qqZone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 执行qq空间的分享
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "zone");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        weiXin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "wechat");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        weiXinQuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "pengyouquan");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        btnSina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "sina");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        TextView yunxin = (TextView) layout.findViewById(R.id.btnYunXin);
        // Opens the post composer with the record id and its name from the header.
        yunxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 去发布动态
                Intent intent1 = new Intent(getActivity(),
                        SendTimeLineActivity.class);
                intent1.putExtra("recordid", mRecordId);
                intent1.putExtra("recordname", infoname);
                intent1.putExtra("isfenxiang", "true");
                startActivity(intent1);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Index 2 is the first related-list page once addFragment has added one.
     */
    public void setRadioBtnc() {
        mViewPager.setCurrentItem(2);
    }

    /**
     * Index 0 is the dynamic page.
     */
    public void setRadioBtnb() {
        mViewPager.setCurrentItem(0);
    }

    // 请求分享权限，根据结果显示分享框
    private void setShare() {
        // Asks the server for share permission and shows the sheet with that answer. A missing
        // "isshare" reads as false, which leaves only the post and cancel buttons. A failure shows
        // nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getSharePermission");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(
                params);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call,
                                   Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {//是否具有分享权限
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONObject data = jsonObject.getJSONObject("data");
                        boolean isshare = data.optBoolean("isshare");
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

   //-----------------------------------------------------------------
    //             -----------分享----结束-----------------
    //-----------------------------------------------------------------

    /**
     * 在手机内存 /data/data/packagename/files 下创建分享图片目录
     */
    private boolean createFile() {
        // 判断SD卡是否可用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 执行创建文件操作
        } else {
            // Returns false unless external storage is mounted, even though the directory below is
            // inside the app's files dir.
            Toast.makeText(getActivity(), "SD卡不可用", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Makes the "example" directory under the app files dir when it does not exist.
        String struturlPath = getActivity().getFilesDir().getPath() + "/example/";
        File filepathLocation = new File(struturlPath);
        if (!filepathLocation.exists()) {
            filepathLocation.mkdirs();
        }
        String imageurlPath = struturlPath + "sharepicture.jpg";
        new File(imageurlPath);
        return true;
    }


    public void setRadioBtna() {
        mViewPager.setCurrentItem(1);
    }
    //查询我是否关注了该记录

    ////底栏后台给的集合
    public void initButton(List<WorkDetailButtomButtonBean.DataBean> list) {
        //判断是哪个底栏的样式


        if ("1".equals(beauinfoOtherData.mobilebottomstatus)) {
            //判断是否有数据，如果有就不隐藏按钮，如果没有就隐藏
            if (!ListUtils.isEmpty(list)) {
                // Style "1" uses the recycler footer, shown only when the server sent buttons;
                // every other style uses the old footer and the edit icon.
                footview_recycle.setVisibility(View.VISIBLE);
            } else {
                footview_recycle.setVisibility(View.GONE);
            }
            menu_foot.setVisibility(View.GONE);
            beauEdit.setVisibility(View.GONE);
        } else {
            beauEdit.setVisibility(View.VISIBLE);
            footview_recycle.setVisibility(View.GONE);
            menu_foot.setVisibility(View.VISIBLE);
        }
        // The three lists are emptied first, so each call, including the one after a follow
        // change, rebuilds them from list.
        listbuttomHuoDong.clear();
        listbuttomfive.clear();
        listbuttomTop.clear();
        if (!ListUtils.isEmpty(list)) {
            if (!ListUtils.isEmpty(list)) {
                // Walks backwards so that remove(i) never shifts an entry that has not been
                // visited yet. The passed list is changed in place, and the caller's list keeps
                // the removals and replacements.
                for (int i = list.size() - 1; i >= 0; i--) {
                    // Custom buttons survive only when their event is "lightning-url" or "URL".
                    if ("CustomButton".equals(list.get(i).getCategory())) {
                        if ("lightning-url".equals(list.get(i).getEvent()) || "URL".equals(list.get(i).getEvent())) {
                        } else {
                            //自定义按钮只保留外链和内链跳转按钮
                            list.remove(i);
                        }

                    } else {
                        //去除隐藏SystemButton：分配、转移、共享
                        if ("Allocation".equals(list.get(i).getName()) || "Share".equals(list.get(i).getName()) || "Dispatch".equals(list.get(i).getName()) || "transferOrder".equals(list.get(i).getName()) || "GenerateReport".equals(list.get(i).getName()) || "ViewKnowledge".equals(list.get(i).getName()) || "AbortClose".equals(list.get(i).getName()) || "CompleteClose".equals(list.get(i).getName()) || "finishWork".equals(list.get(i).getName()) || "Arrive".equals(list.get(i).getName()) || "Setout".equals(list.get(i).getName()) || "StartWork".equals(list.get(i).getName())) {
                            // The system buttons named in this test are removed from the mobile
                            // bottom bar.
                            list.remove(i);
                        } else if ("Follow".equals(list.get(i).getName())) {
                            //去除系统按钮中，关注：转换为取消关注
                            if (isMeFollow) {
                                WorkDetailButtomButtonBean.DataBean dataBeans = new WorkDetailButtomButtonBean.DataBean();
                                if (isAdded()) {
                                    dataBeans.setLabel(getResources().getString(R.string.quxiaoguanzhu));
                                }

                                dataBeans.setName("Unfollow");
                                list.set(i, dataBeans);
                            } else {
                                WorkDetailButtomButtonBean.DataBean dataBeans = new WorkDetailButtomButtonBean.DataBean();
                                if (isAdded()) {
                                    dataBeans.setLabel(getResources().getString(R.string.guanzhu));
                                }

                                dataBeans.setName("Follow");
                                list.set(i, dataBeans);
                            }

                        } else if ("Activity".equals(list.get(i).getName())) {
                        }
                    }
                }
                //前四个按钮放在底部展示，其余的放进更多
                for (int i = 0; i < list.size(); i++) {
                    if (i < 4) {
                        listbuttomfive.add(list.get(i));
                    } else {
                        listbuttomTop.add(list.get(i));
                    }
                }
                //如果按钮大于4个，就多加一个更多
                if (list.size() > 4) {
                    WorkDetailButtomButtonBean.DataBean dataBeans = new WorkDetailButtomButtonBean.DataBean();
                    if (isAdded()) {
                        dataBeans.setLabel(getResources().getString(R.string.more));
                    }

                    dataBeans.setName("morebutton");
                    listbuttomfive.add(dataBeans);
                }
            }


            RecycleButtomadapter = new RecycleButtomAdapter(getActivity(), listbuttomfive);
            // The span count equals the number of bar entries, from 1 to 5, so the buttons share
            // the width evenly. For example three entries give three columns.
            gridLayoutManager = new GridLayoutManager(getActivity(), 5);
            if (listbuttomfive.size() == 1) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            } else if (listbuttomfive.size() == 2) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            } else if (listbuttomfive.size() == 3) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            } else if (listbuttomfive.size() == 4) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            } else if (listbuttomfive.size() == 5) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 5);
            }
            footview_recycle.setLayoutManager(gridLayoutManager);
            footview_recycle.setAdapter(RecycleButtomadapter);
            RecycleButtomadapter.setOnItemClickListener(new RecycleButtomAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    //判断是点击的更多还是具体按钮
                    if ("morebutton".equals(listbuttomfive.get(position).getName())) {
                        dialogMore = new DetailButtomButtonDialog(getActivity(), "false", listbuttomTop, listbuttomfive, listbuttomHuoDong, new DetailButtomButtonDialog.onItemClick() {
                            @Override
                            public void itemclick(int position, String category) {
                                if ("buttom".equals(category)) {
                                    initlistenerForButtom(listbuttomfive.get(position), "");
                                } else if ("top".equals(category)) {
                                    initlistenerForButtom(listbuttomTop.get(position), "");
                                }
                            }
                        }, R.style.DialogLoadingTheme);
                        Window window = dialogMore.getWindow();
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                        window.setGravity(Gravity.BOTTOM);
                        dialogMore.setCanceledOnTouchOutside(true);
                        dialogMore.show();
                    } else {
                        initlistenerForButtom(listbuttomfive.get(position), "");
                    }
                }
            });
        }
    }


    public void setIntentZhifu(String email) {
        // The record id is sent as "invoiceid" together with the address found by bindEmail.
        Intent intent = new Intent(getActivity(), EmailSendBillActivity.class);
        intent.putExtra("invoiceid", mRecordId);
        intent.putExtra("email", email);
        startActivity(intent);
    }

    /**
     * 获取用户邮箱
     */
    private void bindEmail() {
        // Answers carrying a "cache_header" header are ignored. A fresh answer with an email opens
        // the bill mail screen, and one without an email shows the bind-email toast.
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getEmailPageInfo");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("recordId", mRecordId);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.headers().get("cache_header") == null) {
                    if (response.body().isSuccess()) {
                        BindEmailBean bindEmailBean = JsonUtil.fromJson(response.body().getData(), BindEmailBean.class);
                        if (bindEmailBean != null && !TextUtils.isEmpty(bindEmailBean.email)) {
                            setIntentZhifu(bindEmailBean.email);
                        } else {
                            ToastCompat.makeText(getResources().getString(R.string.bind_email_tips)).show();
                            return;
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
     * 底部按钮的回调
     */
    public void initlistenerForButtom(WorkDetailButtomButtonBean.DataBean data, String type) {
        // Dispatches one button. The id "mobilebottomone016" is tested first, then names, then
        // labels, event and type; the first match wins. Anything left over opens the button's
        // relationUrl in a web view.
        if ("mobilebottomone016".equals(data.getId())) {
            Intent intent = new Intent(getActivity(), MarketActivityInfoActivity.class);
            intent.putExtra("extra.name", nametitle);
            intent.putExtra("extra.id", mRecordId);
            startActivity(intent);
            return;
        }
        if ("Request Pay Online".equals(data.getName())) {
            bindEmail();
        } else if ("Email".equals(data.getName())) {
            callPhoneLayout.setVisibility(View.GONE);
            isBindEmail();
        } else if ("New Event".equals(data.getName())) {
            NewTaskOrEventUtil newTaskOrEventUtil = new NewTaskOrEventUtil();
            newTaskOrEventUtil.getinstance(getActivity(), mRecordId, caename);
            newTaskOrEventUtil.setEventOrTask("Event");
        } else if ("New Task".equals(data.getName())) {

            NewTaskOrEventUtil newTaskOrEventUtil = new NewTaskOrEventUtil();
            newTaskOrEventUtil.getinstance(getActivity(), mRecordId, caename);
            newTaskOrEventUtil.setEventOrTask("Task");
        } else if ("Unfollow".equals(data.getName())) {
            // "Unfollow" calls followEntity(true) and "Follow" calls followEntity(false). The flag
            // passed is the state being left.
            followEntity(true);
        } else if ("Follow".equals(data.getName())) {
            followEntity(false);
        }
        else if ("Have A Share In".equals(data.getName())) {
            callPhoneLayout.setVisibility(View.GONE);
            setRadioBtna();
            if (mViewPager.getCurrentItem() != 1) {
                mViewPager.setCurrentItem(1);
            }
            setShare();
        }else if ("Call".equals(data.getName())) {
            callPhone();
        }else if ("Return Pool".equals(data.getName())) {
            getQueryMarketSeaList();
        }else if ("Activity".equals(data.getName())) {
            callPhoneLayout.setVisibility(View.GONE);
            setRadioBtnb();
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
            }
            if (null != dialogMore) {
                dialogMore.dismiss();
            }
            // Activity types are turned into label-only beans. Once the sheet exists it is reused,
            // and its list is refilled only when empty. When no types are found the tap returns,
            // with a toast the first time.
            if (null != dialogHuoDong) {
                if (ListUtils.isEmpty(listbuttomHuoDong)) {
                    if (!ListUtils.isEmpty(mTypes)) {
                        for (ChatterEventType eventType : mTypes) {
                            if (StringUtils.isBlank(eventType.codevalue)) {
                                continue;
                            }
                            WorkDetailButtomButtonBean.DataBean dataBean = new WorkDetailButtomButtonBean.DataBean();
                            dataBean.setLabel(eventType.codevalue);
                            listbuttomHuoDong.add(dataBean);
                        }
                    }
                    if (ListUtils.isEmpty(listbuttomHuoDong))
                        return;
                }
                dialogHuoDong.show();
            } else {
                if (!ListUtils.isEmpty(mTypes)) {
                    for (ChatterEventType eventType : mTypes) {
                        if (StringUtils.isBlank(eventType.codevalue)) {
                            continue;
                        }
                        WorkDetailButtomButtonBean.DataBean dataBean = new WorkDetailButtomButtonBean.DataBean();
                        dataBean.setLabel(eventType.codevalue);
                        listbuttomHuoDong.add(dataBean);
                    }
                }
                if (listbuttomHuoDong.isEmpty()) {
                    showCenterToast(mContext.getResources().getString(R.string.tips_no_active));
                    return;
                }
                dialogHuoDong = new DetailButtomButtonDialog(getActivity(), "true", listbuttomTop,listbuttomfive, listbuttomHuoDong, new DetailButtomButtonDialog.onItemClick() {
                    @Override
                    public void itemclick(int i, String s) {
                        // "top" entries come from listbuttomHuoDong and go back in with type
                        // "activity", which reaches the activity-type branch further down.
                        if ("buttom".equals(s)) {
                            initlistenerForButtom(listbuttomfive.get(i),"");
                        }
                        if ("top".equals(s)) {
                            initlistenerForButtom(listbuttomHuoDong.get(i),"activity");
                        }


                    }

                }, R.style.DialogLoadingTheme);
                Window dialogWindow = dialogHuoDong.getWindow();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogHuoDong.setCanceledOnTouchOutside(true);
                dialogHuoDong.show();
            }
        }
        else if ("Lead_Convers".equals(data.getName())) {
            zhuanhuan();
        } else if ("Edit".equals(data.getName())) {
            // Editing needs isCanEdit. Ids starting with "023" open YuyueActivity and all others
            // open MasterSalveActivity. DataBean_x holds the types last loaded by setHttp, and
            // with none loaded no RecordTypeID is sent.
            if (!isCanEdit) {
                faildToast(mContext.getResources().getString(R.string.no_edit_permission));
                return;
            }
            if (mRecordId.startsWith("023")) {
                Intent intent = new Intent(mContext, YuyueActivity.class);
                intent.putExtra("recordID", mRecordId);
                intent.putExtra("BINAJI", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                intent.putExtra("recordID", mRecordId);
                intent.putExtra("prefix", prefix);
                if (null != DataBean_x && DataBean_x.size() > 0) {
                    intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(intent);
            }
        } else if ("Submit".equals(data.getName())) {
            // Returns while a submit is still pending, so a second tap sends nothing.
            if (ishenpizhong)
                return;
            ishenpizhong = true;
            tijiaoshenpi(mRecordId);
        } else if ("Recall".equals(data.getName())) {
            ReCallApprovalDialog reCallApprovalDailog = new ReCallApprovalDialog();
            // Opens the recall dialog with isRequired "false", the record id and type 3, through
            // the host activity's fragment manager.
            Bundle bundle = new Bundle();
            bundle.putString("isRequired", "false");
            bundle.putString("ids", mRecordId);
            bundle.putInt("type",3 );
            reCallApprovalDailog.setArguments(bundle);
            reCallApprovalDailog.show(getActivity().getFragmentManager(), "ReCallApprovalDialog");
        } else if ("morebutton".equals(data.getName())) {

        } else if ("Post".equals(data.getName())) {
            callPhoneLayout.setVisibility(View.GONE);
            setRadioBtnb();
            dialog.show();
            dialog.setdata(beauinfoBean, mRecordId);
            SaveTemporaryData.mBeauInfoTui = "No";
        } else if ("Change Owner".equals(data.getName())) {
            Intent intent = new Intent(getActivity(), ChangePersonActivity.class);
            intent.putExtra("mPersionName", mPersionName);
            intent.putExtra("mPersionNameIds", mPersionNameIds);
            intent.putExtra("OwerName", OwnerName);
            intent.putExtra("OwerNameID", OwnerId);
            intent.putExtra("mObjId", mObjId);
            intent.putExtra("mEntityNameIDs", mEntityNameID);
            startActivity(intent);

        } else if ("Delete".equals(data.getName())) {
            deleteDialog();
        } else if ("Change Record Type".equals(data.getName())) {
            // Changing the record type is offered only in bottom style "1", with the button's
            // default type and its list of types.
            if ("1".equals(beauinfoOtherData.mobilebottomstatus)) {
                Intent intent = new Intent(getActivity(), ChangeRecordActivity.class);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mType", data.getRecordDefault());
                intent.putExtra("LIST", (Serializable) data.getRecordList());
                startActivity(intent);
            }

        } else if ("记录电话".equals(data.getLabel())||"Log a Call".equals(data.getLabel())) {
            if (!CApplication.TaskPermission) {
                Utils.setFaceToast(getActivity(),mContext.getResources().getString(R.string.nopermission_task));
                return;
            }
            Intent intent = new Intent(getActivity(), EditorActivity.class);
            intent.putExtra("urlId", mRecordId);
            intent.putExtra("key", "2");
            intent.putExtra("CustomerActivity",data.getLabel());
            intent.putExtra("reuevantType",data.getLabel());
            intent.putExtra("name", data.getLabel());
            intent.putExtra("caename", caename);
            intent.putExtra("from", "web");
            intent.putExtra("khmcID", KhmcIDs);
            startActivity(intent);
        } else if ("Review Approval".equals(data.getName())) {
            JinXingShenpi();
        }
        else if ("Clone".equals(data.getName())) {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("recordID", mRecordId);
            intent.putExtra("prefix", prefix);
            intent.putExtra("isCopy", true);
            intent.putExtra("weburl", service_url);
            intent.putExtra("caename", nametitle);
            intent.putExtra("caeid", mPersionNameIds);
            if (null != DataBean_x && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else if ("lightning-url".equals(data.getEvent())) {

            if (!TextUtils.isEmpty(data.getMobileurl())) {
                // The mobile URL is split at "/#/". For example "abc/#/pages/x" opens package
                // "abc" at "pages/x"; with no separator a toast says the page cannot be opened.
                String[] mobileurl_s = data.getMobileurl().split("/#/");
                if (mobileurl_s.length >= 2) {
                    opnwgt(mobileurl_s[0], mobileurl_s[1]);
                } else {
                    ToastCompat.makeText(mContext, mContext.getResources().getString(R.string.nodakaiyemian), R.mipmap.ic_launcher).show();
                }

            } else {
                ToastCompat.makeText(mContext, mContext.getResources().getString(R.string.nodakaiyemian), R.mipmap.ic_launcher).show();
            }

        } else if ("activity".equals(type)) {
            // The activity-type branches need the event permission, except the one for call
            // logging, which needs the task permission. Labels are compared exactly, and this
            // first test spells "Log a Call" with a no-break space.
            if ("签到".equals(data.getLabel())||"Sign In".equals(data.getLabel())||"记录电话".equals(data.getLabel())||"Log a\u00a0Call".equals(data.getLabel())) {
                if (!CApplication.eventPermission) {
                    Utils.setFaceToast(getActivity(),mContext.getResources().getString(R.string.nopermission_event));
                    return;
                }
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("urlId", mRecordId);
                intent.putExtra("beauinfo", "beau");
                intent.putExtra("name", data.getLabel());
                intent.putExtra("id", mRecordId);
                intent.putExtra("caename",caename);
                intent.putExtra("CustomerActivity",data.getLabel());
                intent.putExtra("reuevantType",data.getLabel());
                intent.putExtra("isSet","true");
                intent.putExtra("from", "map");
                intent.putExtra("reuevantType",data.getLabel());
                startActivity(intent);
            } else if ("记录电话".equals(data.getLabel()) || "log a call".equals(data.getLabel())) {
                if (!CApplication.TaskPermission) {
                    Utils.setFaceToast(getActivity(),mContext.getResources().getString(R.string.nopermission_task));
                    return;
                }
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("urlId", mRecordId);
                intent.putExtra("key", "2");
                intent.putExtra("CustomerActivity",data.getLabel());
                intent.putExtra("reuevantType",data.getLabel());
                intent.putExtra("name", data.getLabel());
                intent.putExtra("caename", caename);
                intent.putExtra("from", "web");
                intent.putExtra("khmcID", KhmcIDs);
                startActivity(intent);
            } else if ("签到拜访".equals(data.getLabel())||"Sign In".equals(data.getLabel())) {
                if (!CApplication.eventPermission) {
                    Utils.setFaceToast(getActivity(),mContext.getResources().getString(R.string.nopermission_event));
                    return;
                }
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("urlId", mRecordId);
                intent.putExtra("key", "1");
                intent.putExtra("CustomerActivity",data.getLabel());
                intent.putExtra("reuevantType",data.getLabel());
                intent.putExtra("name", data.getLabel());
                intent.putExtra("caename", caename);
                intent.putExtra("from", "web");
                intent.putExtra("isSet","true");
                startActivity(intent);
            } else {
                if (!CApplication.eventPermission) {
                    Utils.setFaceToast(getActivity(),mContext.getResources().getString(R.string.nopermission_event));
                    return;
                }
                Intent intent = new Intent(getActivity(), EditorActivity.class);
                intent.putExtra("urlId", mRecordId);
                intent.putExtra("key", "1");
                intent.putExtra("CustomerActivity",data.getLabel());
                intent.putExtra("reuevantType",data.getLabel());
                intent.putExtra("name", data.getLabel());
                intent.putExtra("caename", caename);
                intent.putExtra("from", "web");
                startActivity(intent);
            }
        } else {
            // Unmatched buttons open their relationUrl resolved against the root URL with a return
            // address added. The monitor reloads on save, query or remark pages and stops on the
            // index or query pages.
            Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(data.getRelationUrl())));
            WebSyncDefaultProxy.MonitorParam params = new WebSyncDefaultProxy.MonitorParam(
                    new String[]{"m=save", "m=query", "type=remark"},
                    1,
                    new String[]{"/WeiXin_index.action", "m=query"},
                    true,2);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(params).addHomeMonitor());
            startActivity(intent);
        }

    }



    /**
     * 获取退回公海池
     */
    private void getQueryMarketSeaList() {
        // Asks for the pools this record can be returned to. The dialog opens only when at least
        // one list is non-empty, and a successful return finishes the activity and posts "Return
        // Pool" on the event bus.
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", mRecordId);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(param));
        Call<JsonObject<ReturnMarketseaListBean.DataBean>> call = CCData.INSTANCE.getLightServiceTwoNew().getReturnMarketseaList(body);
        call.enqueue(new Callback<JsonObject<ReturnMarketseaListBean.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ReturnMarketseaListBean.DataBean>> call, Response<JsonObject<ReturnMarketseaListBean.DataBean>> response) {
                if (null == response.body()) return;
                if (response.body().isSuccess()) {
                    ReturnMarketseaListBean.DataBean data = response.body().getData();
                    if (data != null && (!ListUtils.isEmpty(data.getMarketseaList()) || !ListUtils.isEmpty(data.getDatalist()))) {
                        ReturnOceanPoolDialog dialog = ReturnOceanPoolDialog.newInstance(data, mRecordId);
                        dialog.show(getChildFragmentManager(), "poolDialog");
                        dialog.setOnSubmitSuccess(new ReturnOceanPoolDialog.ReturnOceanPoolSubmitInterface() {
                            @Override
                            public void OnSuccess() {
                                if (getActivity() != null)
                                    getActivity().finish();
                                EventEngine.post("Return Pool");
                            }
                        });
                    } else {
                        faildToast("退回失败，无可用公海池");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ReturnMarketseaListBean.DataBean>> call, Throwable t) {

            }
        });
    }

    /**
     * Opens a mini program package from the cache directory. If no file "<wgtid>.wgt" is cached
     * there, the org's package list is fetched and each entry with that file name is opened from
     * its server path.
     */
    private void opnwgt(String wgtid,String basePath){
        UniMPOpenConfigurationExt uniMPOpenConfiguration = new UniMPOpenConfigurationExt();
        UniMPInterfaceImpl uniMPInterface = new UniMPInterfaceImpl();
        final File dir = getActivity().getExternalCacheDir();
        File files = new File(dir,"download");
        uniMPOpenConfiguration.wgtPath = files.getPath()+ "/" + wgtid + ".wgt";
        try{
            uniMPOpenConfiguration.extraData = new JSONObject(UniExtraData.INSTANCE.defaultExtra(mRecordId));
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Appends the record id with "?" or "&". For example "pages/a" becomes
        // "pages/a?recordId=<id>" and "pages/a?x=1" becomes "pages/a?x=1&recordId=<id>".
        uniMPOpenConfiguration.path = basePath + (basePath.contains("?")?"&":"?") +"recordId="+mRecordId;
        if (FileUtil.getFileNames(files).contains(wgtid+".wgt")) {
            uniMPInterface.releaseWgtToRunPath(getActivity(), wgtid, uniMPOpenConfiguration, new IUniMPReleaseCallBack() {
                @Override
                public void onCallBack(int i, Object o) {

                }
            });
        }else {
            UniWgtRepository uniWgtRepository = new UniWgtRepository();
            Map<String,Object> param = new HashMap<>();
            param.put("orgId", UserManager.getManager().getUser().orgId);
            uniWgtRepository.getWgtFile(param).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body()!=null&&response.body().getResult()){

                        Type type = new TypeToken<List<WgtFileBean>>(){}.getType();
                        List<WgtFileBean> files = JsonUtil.fromJson(response.body().getData(),type);
                        for (WgtFileBean file : files){
                            if ((wgtid + ".wgt").equals(file.getName())){
                                uniMPInterface.openUniWgt(getActivity(), file.getPath(), file.getName(), uniMPOpenConfiguration.path,uniMPOpenConfiguration.extraData.toString());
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
    /*
        删除
     */
    private void deleteDialog() {
        // Asks for confirmation before deleting; the right button runs deleteEntity.
        BackTrueDialog backTrueDialog = new BackTrueDialog(getActivity(),
                R.style.DialogLoadingTheme);
        backTrueDialog.show();
        backTrueDialog.SetTureText(mContext.getResources().getString(R.string.queding));
        backTrueDialog.setTextTitle(mContext.getResources().getString(R.string.quedingdeletedata));
        backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                deleteEntity();
            }

            @Override
            public void leftBt() {
                backTrueDialog.dismiss();
            }
        });
    }

    private void deleteEntity() {
        new BeauPresenter().deleteEntity(mRecordId, mEntityNameID, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // When no prefix argument was given, the first three characters of the record
                    // id serve as the prefix posted on REFRESH_BEAU_XG before the activity closes.
                    if (TextUtils.isEmpty(prefix)) {
                        prefix = mRecordId.substring(0, 3);
                    }
                    OkBus.getInstance().onEvent(CApplication.BUS.REFRESH_BEAU_XG, prefix);
                    getActivity().finish();
                } else if (response.body() != null) {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /*
        提交审批
     */
    private void tijiaoshenpi(String relatedid) {
        // Submits the record for approval with empty comments behind a loading dialog of its own.
        // A result of false with returnInfo "Manual" opens the approval screen and closes this
        // page. Any other false shows returnInfo, and true reloads the related lists and buttons.
        final CallLogLoadingDialog callLogLoadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        callLogLoadingDialog.show();
        Map<String, Object> body = new HashMap<>();
        body.put("relatedId", relatedid);// 记录 id
        body.put("comments", "");// 留言，传空
        RequestBody mBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(body));
        CCData.INSTANCE.getCCWSService().postSubmitApproval(mBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                callLogLoadingDialog.dismiss();
                // Cleared in both callbacks so that the Submit button works again after any
                // answer.
                ishenpizhong = false;
                if (response.body() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (!jsonObject.optBoolean("result")) {
                        if ("Manual".equals(jsonObject.optString("returnInfo"))) {  //如果返回 Manual 则跳 到 我的 审批界面去
                            tiaozhuanshenpi(getActivity());
                        }else {
                            faildToast(jsonObject.optString("returnInfo"));
                        }
                    } else {
                        BeauinfoHttpRequest.getInstance(getActivity()).requestDataForXiangGuanAndButtom(mRecordId, BeauInfoTwoFragment.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                callLogLoadingDialog.dismiss();
                ishenpizhong = false;
            }
        });
    }

    /**
     * 跳转到我的审批界面，并关闭当前界面
     */
    private void tiaozhuanshenpi(Activity con) {
        // Opens MyApproval for the record with TYPE 2 and finishes the activity passed in.
        Intent mIntent = new Intent(getActivity(), MyApproval.class);
        mIntent.putExtra("workItemId", mRecordId);
        mIntent.putExtra("TYPE", 2);
        startActivity(mIntent);
        con.finish();
    }

    /* 进行审批 */
    public void JinXingShenpi() {
        // Asks for the record's pending approvals. The first entry of the first group opens
        // ApprovalPendingActivity, and isrefrse makes onResume reload when the user comes back.
        HashMap<String, Object> wherelike = new HashMap<>();
        wherelike.put("serviceName", "getmangeAllAppRequest");
        wherelike.put("sv_num", "15");
        wherelike.put("record_id", mRecordId);
        CCData.INSTANCE.getPartnerService().getFilter2(wherelike).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ParseJson mParseJson = JsonUtil.fromJson(response.body().getData(), ParseJson.class);
                    List pendingApprovalList = new ArrayList<>();
                    pendingApprovalList = mParseJson.resultList;
                    if (pendingApprovalList != null && pendingApprovalList.size() > 0) {
                        my mPendingApproval = ((ParseJson.Zu) pendingApprovalList.get(0)).data.get(0);
                        isrefrse = true;
                        // 启动新的页面
                        Intent intent = new Intent(getActivity(), ApprovalPendingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra", mPendingApproval);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 申请失败 居中显示 toast
     */
    public void faildToast(String failstring) {
        // Center toast with a crying face. An empty or null text falls back to the default
        // request-failed string, which is why several callers pass "".
        View viewtoast_white_crying_face_center = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);

        TextView viewtoast_white_crying_face = viewtoast_white_crying_face_center.findViewById(R.id.white_crying_face_titles);
        if (TextUtils.isEmpty(failstring)) {
            viewtoast_white_crying_face.setText(mContext.getResources().getString(R.string.myqingqiu));
        } else {
            viewtoast_white_crying_face.setText(failstring);
        }
        new ToastUtil(mContext, viewtoast_white_crying_face_center, Toast.LENGTH_SHORT)
                .Indefinite(mContext, "", 3000).show();
    }

    /**
     * 请求 页签
     */
    public void selectTab() {
        //如果无网络 优先拿数据库的存的数据
        try {
            // Offline, the tab JSON cached under the record id is used and nothing happens when it
            // is missing or empty. Online, the answer returns through TabRequest.
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                if (db.queryData(mRecordId) == null || "".equals(db.queryData(mRecordId))) {
                    return;
                }
                if (db.queryData(mRecordId).getUserdata1() == null || "".equals(db.queryData(mRecordId).getUserdata1())) {
                    return;
                }
                SelectTab(null, db.queryData(mRecordId).getUserdata1());
            } else {

                BeauinfoHttpRequest.getInstance(getActivity()).requestTable(mRecordId, this);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the tab data: with cached text and no network the JSON string is parsed, and in
     * every other case the entity passed in is used. Only checkviewpager changes here;
     * setItemJudge applies it later.
     */
    public void SelectTab(BeauInfoTabEntity beauInfoTabEntity, String beaudata1) {
        if (headerbar != null) {
            headerbar.completeProgress();
        }

        if (beaudata1 != null && NetStateUtils.isNetworkConnected(mContext)) {
            this.beauInfoTabEntity = beauInfoTabEntity;
        } else if (beaudata1 != null && NetStateUtils.isNetworkConnected(mContext) == false) {   //没有网络 拿 数据库存的
            JsonParser parser = new JsonParser();  //创建json解析器
            com.google.gson.JsonObject json = null;  //创建jsonObject对象
            json = parser.parse(beaudata1).getAsJsonObject();
            Gson gson = new Gson();
            this.beauInfoTabEntity = gson.fromJson(json, BeauInfoTabEntity.class);
        } else {
            this.beauInfoTabEntity = beauInfoTabEntity;
        }
        if(this.beauInfoTabEntity == null){
            return;
        }
        checkviewpager =this.beauInfoTabEntity.defaultTabId;
        // An "addphone" arrival always opens the first tab, whatever defaultTabId says.
        if(callLog!=null&&callLog.equals("addphone")){ // addphone 时默认选中 "0001" 页签
            checkviewpager = "0001";
        }

    }
    /**
     * 刷新 (下拉刷新 底层是 PtrClassicFrameLayout  )
     */
    private void initRefresh() {
        // The refresh handler is set here, and PermissionRequest(true) calls it, while the offline
        // path of requestPermission does not.
        if (null == mRefreshLayoutx) {
            return;
        }
        // A refresh indicator stays visible for at least 1000 ms.
        mRefreshLayoutx.setLoadingMinTime(1000);
        // 下拉刷新回调
        mRefreshLayoutx.setPtrHandler(this);
        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);

        header.setLastUpdateTimeKey("refreshdownseven");
        mRefreshLayoutx.setHeaderView(header);
        mRefreshLayoutx.addPtrUIHandler(header);
    }

    // The callbacks this page registers with BeauInfoRequestInterface, let go in onDestroy.
    private BeauInfoRequestInterface.BeauInfoTeam beauInfoTeam;
    private BeauInfoRequestInterface.BeauInfoToast beauInfoToast;
    private BeauInfoRequestInterface.BeauInfoPhone beauInfoPhone;

    /**
     * Shows the watermark, registers this fragment with the share and request hubs, builds the
     * fast record dialog and wires the group chat entry. The team and toast callbacks are kept in
     * fields so that onDestroy can remove the same objects.
     */
    public void initViews() {

        // 水印显示 ： 用户名称 + 部门 + 用户 id
        if (CApplication.isshuiyin) {   // 水印
            String mBumen ;
            if(TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment())){
                mBumen ="";
            }else{
                mBumen = RunTimeManager.getInstance().getDepartment();
            }

            // The text is the user name, two spaces, the department and a line break before the
            // user id. For example an empty department gives "Name  \nId". The watermark shows
            // only when the user id is non-empty.
            String mInfo = RunTimeManager.getInstance().getUserName() + "  " +mBumen+ "\n" + RunTimeManager.getInstance().getUserId();
            if(!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())){
                Watermark.getInstance()
                        .setText(mInfo)
                        .setTextColor(-0xbfbfc0)
                        .setTextSize(13)
                        .show(getActivity());
            }
        }
        BeauInfoShareSet.getInstance().addBeauInfoShare(this);
        BeauInfoShareSet.getInstance().addBeauInfoChange(this);
        //刷新团队成员
        BeauInfoRequestInterface.getInstance().addBeauInfoTeam(beauInfoTeam = new BeauInfoRequestInterface.BeauInfoTeam() {
            @Override
            public void TeamRef() {
                BeauinfoHttpRequest instance = BeauinfoHttpRequest.getInstance(getActivity());
                instance.requestDataForHeadList(mRecordId, BeauInfoTwoFragment.this);

            }
        });
        BeauInfoRequestInterface.getInstance().addBeauInfoToast(beauInfoToast = new BeauInfoRequestInterface.BeauInfoToast() {
            @Override
            public void toastrefrence(String s) {
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                if (weakPromptToast != null) {
                    weakPromptToast.setTextTitle(s);
                }
            }
        });

        // Phone numbers from the share hub arrive through BackData.
        BeauInfoShareSet.getInstance().setBackData(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dialog = new BeauInfoFastRecordDialog(getActivity(), R.style.DialogLoadingTheme);


        // 50 out of 255 is roughly 20 percent opacity.
        ll_qunce.getBackground().setAlpha(50);//0~255透明度值

        ll_qunce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment is registered as the callback before the lookup starts, so
                // requestback receives the answer.
                EaseForPcRequestMangager.getInstance().setRequestGroupBack(BeauInfoTwoFragment.this);
                EaseForPcRequestMangager.getInstance().requestGroupForRecordID(mRecordId, title);
            }
        });
    }

    /**
     * 清除服务
     */
    public void ResetServiceSignIn(){
        // Greys all four step buttons. Only arrival_xianchang is disabled here; the callers then
        // set each button's enabled state from the server flags.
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
     * 选择 服务
     */
    public void SelectService(String gotowhere){
        // A key ending in "no" greys its button, and the bare key paints it orange with white
        // text. Any other key changes nothing.
        switch (gotowhere){
            case "arrival_xianchangno":  //到达现场 no
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "goaway_xianchangno":  //离开现场 no
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "goaway_jidino":   //离开机地 no
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                goaway_jidi.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "return_jidino":   //返回机地 no
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_dedcda);
                return_jidi.setTextColor(getResources().getColor(R.color.color_888888));
                break;
            case "return_jidi":   //返回机地
                return_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                return_jidi.setTextColor(getResources().getColor(R.color.white));
                break;
            case "goaway_jidi":   //离开机地
                goaway_jidi.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_jidi.setTextColor(getResources().getColor(R.color.white));
                break;
            case "goaway_xianchang":   //离开现场
                goaway_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                goaway_xianchang.setTextColor(getResources().getColor(R.color.white));
                break;
            case "arrival_xianchang":  //到达现场
                arrival_xianchang.setBackgroundResource(R.drawable.shape_corner16_e5851a);
                arrival_xianchang.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
    public void statusService() {
        // Loads the four step flags for the record. A flag of "true" enables and highlights its
        // button and anything else disables and greys it. A failed answer sets isnoqiandao to true
        // and shows a retry toast.
        String bodyJson = "";
        try {
            bodyJson = new JSONObject().put("id", mRecordId).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), bodyJson);
        CCData.INSTANCE.getCCWSService().getMyServiceResourcesWorkInformation(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    try {
                        ResetServiceSignIn();
                        JSONObject jsonObject = new JSONObject(response.body().toString()).getJSONObject("data");
                        String dararrive = jsonObject.optString("arrival");
                        String dargoaway = jsonObject.optString("leave");
                        String returnjidi = jsonObject.optString("backtothebase");
                        String goawayjidi = jsonObject.optString("departure");
                        // For example an id starting with "s41" whose arrival flag is "" leaves
                        // isnoqiandao false, while an id starting with "s26" sets it to true
                        // whatever the flags say.
                        if (!TextUtils.isEmpty(mRecordId)) {
                            if (mRecordId.startsWith("s41") && !"true".equals(dararrive)) {
                                isnoqiandao = false;
                            } else {
                                isnoqiandao = true;
                            }
                        } else {
                            isnoqiandao = true;
                        }


                        //------到达现场
                        if (!TextUtils.isEmpty(dararrive) && "true".equals(dararrive)) {
                            arrival_xianchang.setEnabled(true);
                            SelectService("arrival_xianchang");
                        } else {
                            arrival_xianchang.setEnabled(false);
                            SelectService("arrival_xianchangno");
                        }
                        //-----离开现场
                        if (!TextUtils.isEmpty(dargoaway) && "true".equals(dargoaway)) {
                            goaway_xianchang.setEnabled(true);
                            SelectService("goaway_xianchang");
                        } else {
                            goaway_xianchang.setEnabled(false);
                            SelectService("goaway_xianchangno");
                        }
                        //-----返回基地
                        if (!TextUtils.isEmpty(returnjidi) && "true".equals(returnjidi)) {
                            return_jidi.setEnabled(true);
                            SelectService("return_jidi");
                        } else {
                            return_jidi.setEnabled(false);
                            SelectService("return_jidino");
                        }
                        //------离开基地
                        if (!TextUtils.isEmpty(goawayjidi) && "true".equals(goawayjidi)) {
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
                    //不能签到
                    isnoqiandao = true;
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView float_child = view.findViewById(R.id.white_crying_face_titles);
                    float_child.setText("接口请求失败，请稍后再试");
                    ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(getActivity(), "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                //不能签到
                isnoqiandao = true;
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView float_child = view.findViewById(R.id.white_crying_face_titles);
                float_child.setText("接口请求失败，请稍后再试");
                ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(getActivity(), "", 3000).show();
            }
        });
    }

    //status       departure         出发      arrival         到达    leave     离开      backtothebase    返回
    public void SavestatusService(final String status) {
        // Posts one step ("departure", "arrival", "leave" or "backtothebase") with the position
        // from currentLoc. Before initLocation2 gets a fix, that is the empty MapLocation created
        // with the field.
        String bodyJson = "";
        try {
            bodyJson = new JSONObject().put("id", mRecordId)
                    .put("type", status)
                    .put("latitude", currentLoc.getLatitude())
                    .put("longitude", currentLoc.getLongitude())
                    .put("adress00", currentLoc.getGuojia())
                    .put("adress01", currentLoc.getSheng())
                    .put("adress02", currentLoc.getShi())
                    .put("adress04", currentLoc.getQu())
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), bodyJson);
        CCData.INSTANCE.getCCWSService().saveMyServiceResourcesWorkInformation(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        boolean result = object.optBoolean("result", false);
                        String returnCode = object.optString("returnCode");
                        // The step counts as saved only when result is true and returnCode is "1".
                        // The toast text is then chosen by status, and the buttons are redrawn
                        // from the flags returned in the same answer.
                        if (result && "1".equals(returnCode)) {
                            //签到成功
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_near_by_company, null);
                            TextView black_face_tv = (TextView) view.findViewById(R.id.black_face_tv);
                            ImageView face_img = (ImageView) view.findViewById(R.id.face_img);
                            face_img.setImageResource(R.drawable.smile_face);
                            // A saved step allows a 10004 result to go on to requestPDF.
                            isnoqiandao = true;
                            if ("departure".equals(status)) {
                                //出发
                                black_face_tv.setText(getResources().getString(R.string.likaijidi) + getResources().getString(R.string.qiandaosuccess));
                            } else if ("arrival".equals(status)) {
                                //到达
                                black_face_tv.setText(getResources().getString(R.string.arrive_xianchang) + getResources().getString(R.string.qiandaosuccess));
                            }
                            if ("leave".equals(status)) {
                                //离开现场
                                black_face_tv.setText(getResources().getString(R.string.away_xianchang) + getResources().getString(R.string.qiandaosuccess));
                            }
                            if ("backtothebase".equals(status)) {
                                //返回基地
                                black_face_tv.setText(getResources().getString(R.string.return_jidi) + getResources().getString(R.string.qiandaosuccess));
                            }

                            ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                            toastUtil.Indefinite(getActivity(), "", 3000).show();
                            ResetServiceSignIn();
                            JSONObject jsonObject = object.getJSONObject("data");
                            String dararrive = jsonObject.optString("arrival");
                            String dargoaway = jsonObject.optString("leave");
                            String returnjidi = jsonObject.optString("backtothebase");
                            String goawayjidi = jsonObject.optString("departure");
                            //------到达现场
                            if (!TextUtils.isEmpty(dararrive) && "true".equals(dararrive)) {
                                arrival_xianchang.setEnabled(true);
                                SelectService("arrival_xianchang");
                            } else {
                                arrival_xianchang.setEnabled(false);
                                SelectService("arrival_xianchangno");
                            }
                            //-----离开现场
                            if (!TextUtils.isEmpty(dargoaway) && "true".equals(dargoaway)) {
                                goaway_xianchang.setEnabled(true);
                                SelectService("goaway_xianchang");
                            } else {
                                goaway_xianchang.setEnabled(false);
                                SelectService("goaway_xianchangno");
                            }
                            //-----返回基地
                            if (!TextUtils.isEmpty(returnjidi) && "true".equals(returnjidi)) {
                                return_jidi.setEnabled(true);
                                SelectService("return_jidi");
                            } else {
                                return_jidi.setEnabled(false);
                                SelectService("return_jidino");
                            }
                            //------离开基地
                            if (!TextUtils.isEmpty(goawayjidi) && "true".equals(goawayjidi)) {
                                goaway_jidi.setEnabled(true);
                                SelectService("goaway_jidi");
                            } else {
                                goaway_jidi.setEnabled(false);
                                SelectService("goaway_jidino");
                            }
                        } else {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                            TextView float_child = view.findViewById(R.id.white_crying_face_titles);
                            float_child.setText(R.string.signupfaild);
                            ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                            toastUtil.Indefinite(getActivity(), "", 3000).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView float_child = view.findViewById(R.id.white_crying_face_titles);
                    float_child.setText(R.string.signupfaild);
                    ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(getActivity(), "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView float_child = view.findViewById(R.id.white_crying_face_titles);
                float_child.setText(R.string.signupfaild);
                ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(getActivity(), "", 3000).show();
            }
        });
    }

	public void initListener() {
		// The lock icon offers the unlock dialog only when the profile id equals the fixed value
		// "aaa000001"; for other profiles a tap does nothing.
		beau_suoding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("aaa000001".equals(RunTimeManager.getInstance().getProfileId())) {
					backTruedialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
					backTruedialog.show();
					backTruedialog.SetTitle("解除锁定");
					backTruedialog.setTitleAndBt("确定解除锁定", mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.queding));
					backTruedialog.setLeftClick(new BackTrueDialog.BackTrue() {
						@Override
						public void rightBt() {
							OpenSuodingHttp();
						}

						@Override
						public void leftBt() {
							backTruedialog.dismiss();
						}
					});
				}
			}
		});

		// The four step buttons map to the status values "departure", "arrival", "leave" and
		// "backtothebase".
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
		kuaisujilu.setOnClickListener(new View.OnClickListener() {
			// Closes the number list, shows the dynamic page and opens the fast record dialog for
			// the current header data.
			@Override
			public void onClick(View v) {
				callPhoneLayout.setVisibility(View.GONE);
				setRadioBtnb();
				dialog.show();
				dialog.setdata(beauinfoBean, mRecordId);
				SaveTemporaryData.mBeauInfoTui = "No";
			}
		});
		tianjiahuodong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhoneLayout.setVisibility(View.GONE);
				setRadioBtnb();
				if (mViewPager.getCurrentItem() != 0) {
					mViewPager.setCurrentItem(0);
				}
				// The list opens with the two "new" entries, followed by the activity types and a
				// call-log entry when it is missing.
				List<String> list = fillEventTypes();
				Intent intent = new Intent(mContext, NewSelectActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("Leftlist", (Serializable) list);
				bundle.putString("mRecordId", mRecordId);
				bundle.putString("mEntityNameID", mEntityNameID);
				bundle.putString("khmcID", KhmcIDs);
				bundle.putString("caename", nametitle);
				bundle.putString("caeid", mPersionNameIds);
				bundle.putString("email", emails);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		bianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhoneLayout.setVisibility(View.GONE);
				isBindEmail();
			}
		});
		beauEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same permission and prefix checks as the Edit button. In addition, the H5
				// flag sends the edit to a web view, which uses a separate URL for the
				// "attachement" entity.
				if (!isCanEdit) {
					faildToast(mContext.getResources().getString(R.string.no_edit_permission));
					return;
				}
				if (mRecordId.startsWith("023")) {
					Intent intent = new Intent(mContext, YuyueActivity.class);
					intent.putExtra("recordID", mRecordId);
					intent.putExtra("BINAJI", true);
					startActivity(intent);
				} else {
					if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
						Intent intent = new Intent(mContext, CloudWebViewActivity.class);
						WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=edit"}, 1, new String[]{"/WeiXin_index.action"}, true, 2);
						intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
						if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {
							intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl1(mRecordId)));
							startActivity(intent);
						} else {
							intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mRecordId)));
							startActivity(intent);
						}
					} else {
						Intent intent = new Intent(mContext, MasterSalveActivity.class);
						intent.putExtra("recordID", mRecordId);
						intent.putExtra("prefix", prefix);
						startActivity(intent);

					}
				}
			}
		});
		beau_fenxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhoneLayout.setVisibility(View.GONE);
				setRadioBtna();
				if (mViewPager.getCurrentItem() != 1) {
					mViewPager.setCurrentItem(1);
				}
				setShare();
			}
		});
		gengduo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhoneLayout.setVisibility(View.GONE);
				Intent intent = new Intent(mContext, NewMoreActivity.class);
				// The flag is cleared before the more screen opens.
				SaveTemporaryData.isJiLuLeiLing = false;
				Bundle bundle = new Bundle();
				bundle.putString("mPersionName", mPersionName);
				bundle.putString("mPersionNameIds", mPersionNameIds);
				bundle.putString("mPname", mPname);
				bundle.putString("mObjId", mObjId);
				bundle.putString("mObjName", mObjName);
				bundle.putString("mRecordId", mRecordId);
				bundle.putString("mEntityNameID", mEntityNameID);
				bundle.putBoolean("beau.ismefollow", isMeFollow);
				bundle.putString("mShiJian", mShiJian);
				bundle.putString("from", from);
				bundle.putString("jsonname", jsonname);
				bundle.putString("caeid", mPersionNameIds);
				bundle.putString("caename", nametitle);
				bundle.putInt("guanzhuOrcustom", guanzhuOrcustom);
				// The button and relation data are added only when the data they come from has
				// loaded.
				if (beauinfoOtherData != null) {
					bundle.putSerializable("mBeauInfo.relationCreateUrl", (Serializable) beauinfoOtherData.relationCreateUrl);
				}
				if (beauinfoOtherData != null) {
					bundle.putSerializable("mBeauInfo.detailButton", beauinfoOtherData.detailButton);
				}
				if (beauinfoOtherData != null) {
					bundle.putSerializable("mBeauInfo.recordIdButton", (Serializable) beauinfoOtherData.recordIdButton);
				}
				if (beauinfoBean != null) {
					bundle.putSerializable("mBeauInfo.tabLabel", (Serializable) beauinfoBean.tabLabel);
				}
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		ll_ownername.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TeamShareActivity.class);
				intent.putExtra("mRecordId", mRecordId);
				intent.putExtra("canEditOwner", canEditOwner);
				startActivity(intent);
			}
		});
	}

	private void isBindEmail() {
//检查当前记录是否已经绑定相关邮箱了,如果没有按原流程走.
		Map<String, Object> params = new HashMap<>();
		params.put("serviceName", "getEmailPageInfo");
		params.put("binding", RunTimeManager.getInstance().getServerBinding());
		params.put("recordId", mRecordId);
		CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				if (response.body() == null) {
					return;
				}
				if (response.body().isSuccess()) {
					Type type = new TypeToken<BindEmailBean>() {
					}.getType();
					BindEmailBean data = (BindEmailBean) JsonUtil.fromJson(response.body().getData(), type);
					if (data != null && data.relatedActiveMailSetting) {
						EmailSendActivity.startEmailSendActivity(getActivity(), data.email, null, "", null, mRecordId, data.signContent);
					} else {
						BeauEventList.EmailDialogEvent event = new BeauEventList.EmailDialogEvent();
						event.setOk(true);
						EventEngine.post(event);
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});
	}

	@Override
	public void share() {
		// Moves to the detail page before asking for share permission.
		if (mViewPager != null && mViewPager.getCurrentItem() != 1) {
			mViewPager.setCurrentItem(1);
		}
		setShare();
	}

	@Override
	public void changeLei(String result) {
		// "ChangeJILU" is ignored, as are "" and the fixed save text in the second test; any other
		// result shows the top banner with that text.
		if (result.equals("ChangeJILU")) {
			return;
		} else if ("".equals(result) || "保存成功".equals(result)) {

		} else {
			if (layoutTop != null) {
				layoutTop.setVisibility(View.VISIBLE);
				layoutBack.setVisibility(View.GONE);
				toastHintContent.setText(result);
				AnimViewUtils animView = new AnimViewUtils();
				animView.appearToast(layoutBack);
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Closes the loading dialog with the view so it does not stay on screen after the view is
		// gone.
		super.onDestroyView();
		dismissWainting();
	}

	private void initEntityMap() {
		// Maps record id prefixes to string arrays, for example "003" to entity_type_contact and
		// "023" to entity_type_yuyue, with "other" as a separate key.
		mEntityTypes = new HashMap<>();
		String[] types1 = mContext.getResources().getStringArray(R.array.entity_type_contact);
		String[] types2 = mContext.getResources().getStringArray(R.array.entity_type_opportunity);
		String[] types3 = mContext.getResources().getStringArray(R.array.entity_type_lead);
		String[] types4 = mContext.getResources().getStringArray(R.array.entity_type_account);
		String[] types6 = mContext.getResources().getStringArray(R.array.entity_type_shichang);
		String[] types7 = mContext.getResources().getStringArray(R.array.entity_type_hetong);
		String[] types23 = mContext.getResources().getStringArray(R.array.entity_type_yuyue);
		String[] types8 = mContext.getResources().getStringArray(R.array.entity_type_other);
		mEntityTypes.put("003", types1);
		mEntityTypes.put("002", types2);
		mEntityTypes.put("004", types3);
		mEntityTypes.put("001", types4);
		mEntityTypes.put("other", types8);
		mEntityTypes.put("006", types6);
		mEntityTypes.put("007", types7);
		mEntityTypes.put("023", types23);
	}


    //加群：已有群则加入，否则新建群聊
    public void addQunCe() {
        // Group chat entry. If the group exists and the user has not joined, the user joins off
        // the main thread, the membership is reported, a join message is sent and the chat opens.
        // If the user has already joined, nothing happens. If no group exists, a public open group
        // of up to 200 members is created with only the current user and then opened.
        if ("true".equals(isexit)) {
            if (!"true".equals(isjoin)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMClient.getInstance().groupManager().joinGroup(groupId);
                            EaseForPcRequestMangager.getInstance().requestJoinQunCE(groupId, RunTimeManager.getInstance().getUserId(), "member");
                            // The chat and message calls come back to the UI thread before
                            // touching views and starting the activity, which is then finished.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONArray jsonid = new JSONArray();
                                    jsonid.put(ContactsManager.getInstance().getUserEaseId());
                                    EMMessage message = EMMessage.createTxtSendMessage("“" + RunTimeManager.getInstance().getUserName() + "”" + mContext.getResources().getString(R.string.joinqunce), groupId);
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    message.setAttribute("JOIN", jsonid);
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", groupId);
                                    intent.putExtra("recordId", mRecordId);
                                    intent.putExtra("recordName", mPersionName);
                                    startActivityForResult(intent, 0);
                                    getActivity().finish();
                                }
                            });
                        } catch (HyphenateException e1) {
                            e1.printStackTrace();
                        }
                    }
                }).start();
            }
        } else {
            new Thread(new Runnable() {

                private EMGroup group;

                @Override
                public void run() {
                    try {
                        String userId = ContactsManager.getInstance().encodeHXuserName(RunTimeManager.getInstance().getUserId());
                        String[] members = new String[]{userId};
                        EMGroupOptions option = new EMGroupOptions();
                        option.maxUsers = 200;
                        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
                        group = EMClient.getInstance().groupManager().createGroup(nametitle, "", members, "", option);
                        EaseForPcRequestMangager.getInstance().requestCreatChatForPC(group.getGroupId(), userId, nametitle, mRecordId, "true");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatType", 2);
                                intent.putExtra("userId", group.getGroupId());
                                intent.putExtra("recordId", mRecordId);
                                intent.putExtra("recordName", mPersionName);
                                startActivityForResult(intent, 0);
                                getActivity().finish();
                            }
                        });
                    } catch (final Exception e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String s1 = mContext.getResources().getString(R.string.Failed_to_create_chat_room);

                                Toast.makeText(getActivity(), s1 + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }


    @Override
    public void onClickSearch(View v) {
        // "s42" records need permission on prefix "s60" before scanning, and all other records
        // open SelectActivity with request code 10004.
        if (!TextUtils.isEmpty(mRecordId) && mRecordId.startsWith("s42")) {
            requestJurisdiction();
        } else {
            Intent intent = new Intent(getActivity(), SelectActivity.class);
            startActivityForResult(intent, 10004);
        }
    }

    //求权限
    private void requestJurisdiction() {

        // The scanner starts only when both query and add are allowed. A query-only permission
        // shows the no-permission toast, and no query permission does nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getObjectPermissionByPrefix");
        params.put("prefix", "s60");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<UserJurisdictionEntity.JurisdictionBean>() {
                    }.getType();
                    UserJurisdictionEntity.JurisdictionBean jurisdictionBean = JsonUtil.fromJson(response.body().getData(),
                            type);
                    if (jurisdictionBean.query) {
                        if (jurisdictionBean.add) {

                            IntentIntegrator.forSupportFragment(BeauInfoTwoFragment.this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                                    .setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(true).initiateScan();
                        } else {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                            TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
                            mTextView.setText(mContext.getResources().getString(R.string.quanxian_contact));
                            new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                        }

                    }
                } else {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
                    TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    mTextView.setText(getActivity().getResources().getString(R.string.myqingqiu));
                    new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
                TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
                mTextView.setText(getActivity().getResources().getString(R.string.myqingqiu));
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
            }
        });

    }

    /**
     * 在网页中打开新建页面
     */
    public void newEvery(String urlPath) {
        // The web page reloads after "m=save" URLs and stops at "m=query", and its broadcast uses
        // the schedule refresh action.
        String refresh[] = new String[]{"m=save"};
        String stop[] = new String[]{"m=query"};
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(refresh, 1, stop, true, 2);
        Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
        WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule");
        intent.putExtra("callback", defaultProxy.addMonitorParam(param).addHomeMonitor());
        intent.putExtra("extra.url", urlPath);
        startActivity(intent);

    }


    public void setHttp(String weltype) {
        // Loads the record types for the prefix passed in and stores them in DataBean_x, then
        // createOtherObjects opens the right creation screen.
        final String weltypeflag = weltype;
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix",weltype);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<BeauRecordTypeEntity>() {
                    }.getType();
                    BeauRecordTypeEntity beauRecordTypeEntity = JsonUtil.fromJson(response.body().getData(),
                            type);

                    try {
                        DataBean_x = beauRecordTypeEntity.getData();
                        createOtherObjects(weltypeflag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                    TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    mTextView.setText(mContext.getResources().getString(R.string.myqingqiu));
                    new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
                mTextView.setText(mContext.getResources().getString(R.string.myqingqiu));
                new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
            }
        });

    }

    // 多个记录类型时先选记录类型，否则直接进入新建页
    private void createOtherObjects(String prefix) {
        // Two or more types open the type picker first. Zero or one opens the editor directly,
        // with the single type's id when there is one. For example one type "A" skips the picker
        // and sends A's id.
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


    @Override
    public void onClickCreate(View v) {
        // The scanner's result returns to onActivityResult under IntentIntegrator.REQUEST_CODE.
        IntentIntegrator.forSupportFragment(BeauInfoTwoFragment.this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(true).initiateScan();
    }


    /**
     * Forwards the header answer to HeadDataDeal.
     */
    @Override
    public void HeadRequest(BeauInfoEntity beauinfoBean, String jsonstr) {
        HeadDataDeal(beauinfoBean, jsonstr);
    }

    /**
     * Forwards the related-list and button answer to OtherDataBack.
     */
    @Override
    public void OtherRequest(BeauInfoEntity beauinfoOtherData, String data) {
        OtherDataBack(beauinfoOtherData, data);
    }

    /**
     * A true answer sets up pull-to-refresh, picks the starting tab and loads the header. A false
     * answer closes the host activity.
     */
    @Override
    public void PermissionRequest(boolean is9) {
        if (is9) {
            initRefresh();
            if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("position") != null
                    && "0".equals(getActivity().getIntent().getStringExtra("position"))) {
                setRadioBtnb();
            } else {
                selectTab();
            }
            refreshInfoData();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void TabRequest(BeauInfoTabEntity beauInfoTabEntity) {
        // A null answer is dropped, which leaves checkviewpager at its previous value.
        if (beauInfoTabEntity == null) return;
        SelectTab(beauInfoTabEntity, null);
    }

    @Override
    public void HeightRequest(BeauHeightLightBean.DataBean dataBean) {

        if (dataBean != null && "hide".equals(dataBean.getSharedButtonStatus())) {
            tuandui.setVisibility(View.GONE);
        } else {
            tuandui.setVisibility(View.VISIBLE);
        }


        if (dataBean != null) {
            // True when the owner is the current user, when the profile id equals "aaa000001", or
            // when the server allows it. With a null owner id the flag keeps its previous value.
            if (dataBean.getOwnerid() != null) {
                canEditOwner = dataBean.getOwnerid().equals(RunTimeManager.getInstance().getUserId()) ||
                        "aaa000001".equals(RunTimeManager.getInstance().getProfileId()) || dataBean.isCanEditOwner();
            }
        }

        if (dataBean != null) {

            // Index 0 is not drawn as an initial; the slots show the first characters of entries 1
            // to 3. For example six entries fill all three slots and show the ellipsis.
            if (!ListUtils.isEmpty(dataBean.getShareGroupList())) {
                int size = dataBean.getShareGroupList().size();
                if (size == 1) {
                    tv_beau_value.setVisibility(View.VISIBLE);
                    tuandui_2.setVisibility(View.GONE);
                    tuandui_3.setVisibility(View.GONE);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (size == 2) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    String name2 = dataBean.getShareGroupList().get(1).getName();
                    String firstChar = getFirstChar(name2);
                    tuandui_2.setText(firstChar);
                    tuandui_3.setVisibility(View.GONE);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (size == 3) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);

                    String name2 = dataBean.getShareGroupList().get(1).getName();
                    String s = getFirstChar(name2);
                    String name3 = dataBean.getShareGroupList().get(2).getName();
                    String s1 = getFirstChar(name3);


                    tuandui_2.setText(s);
                    tuandui_3.setText(s1);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (size == 4) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    tuandui_4.setVisibility(View.VISIBLE);

                    String name2 = dataBean.getShareGroupList().get(1).getName();
                    String s = getFirstChar(name2);
                    String name3 = dataBean.getShareGroupList().get(2).getName();
                    String s1 = getFirstChar(name3);
                    String s2 = getFirstChar(dataBean.getShareGroupList().get(3).getName());

                    tuandui_2.setText(s);
                    tuandui_3.setText(s1);
                    tuandui_4.setText(s2);
                    diandiandian.setVisibility(View.GONE);
                } else if (size >= 5) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    tuandui_4.setVisibility(View.VISIBLE);
                    diandiandian.setVisibility(View.VISIBLE);
                    String name2 = dataBean.getShareGroupList().get(1).getName();
                    String s = getFirstChar(name2);
                    String name3 = dataBean.getShareGroupList().get(2).getName();
                    String s1 = getFirstChar(name3);
                    String s2 = getFirstChar(dataBean.getShareGroupList().get(3).getName());
                    tuandui_2.setText(s);
                    tuandui_3.setText(s1);
                    tuandui_4.setText(s2);

                }
            }


            if (beau_list != null) {
                // The rows are rebuilt from scratch on each answer. Inside the loop, beau_name and
                // tv_beau_value are locals that shadow the fields of the same names.
                if (!ListUtils.isEmpty(dataBean.getHeigthLight())) {
                    beau_list.setVisibility(View.VISIBLE);
                    beau_list.removeAllViews();
                    List<BeauHeightLightBean.DataBean.HeigthLightBean> heigthLight = dataBean.getHeigthLight();
                    for (int i = 0; i < heigthLight.size(); i++) {
                        View view = View.inflate(mContext, R.layout.beau_fubiaoti_item, null);
                        TextView beau_name = (TextView) view.findViewById(R.id.tv_beau_name);
                        TextView tv_beau_value = (TextView) view.findViewById(R.id.tv_beau_value);
                        beau_name.setText(heigthLight.get(i).getFieldLabel());
                        tv_beau_value.setText(heigthLight.get(i).getFieldValue());

                        CheckBox beau_value = (CheckBox) view.findViewById(R.id.guanjianvalue);

                        beau_list.addView(view);
                        // Type "B" rows show a checkbox ticked when the value is "true" in place
                        // of the text.
                        if ("B".equals(heigthLight.get(i).getFieldType())) {
                            //将值赋值给checkbox
                            beau_value.setVisibility(View.VISIBLE);
                            tv_beau_value.setVisibility(View.GONE);
                            beau_value.setChecked(("true".equals(heigthLight.get(i).getFieldValue())));
                        } else {
                            beau_value.setVisibility(View.GONE);
                            tv_beau_value.setText(heigthLight.get(i).getFieldValue());
                            tv_beau_value.setVisibility(View.VISIBLE);
                        }

                        // These types get a blue clickable value: owner, URL, long text, rich
                        // text, address and phone. Pool lookups and owners whose id does not start
                        // with "005" go to continue, which also skips the long-press copy below.
                        if ("ownerid".equals(heigthLight.get(i).getFieldName()) || "U".equals(heigthLight.get(i).getFieldType()) || "Y".equals(heigthLight.get(i).getFieldType()) || "M".equals(heigthLight.get(i).getFieldType()) || "AD".equals(heigthLight.get(i).getFieldType()) || "H".equals(heigthLight.get(i).getFieldType())) {
                            // 公海池字段和非用户的所有人不可点击，也不设置长按复制
                            if ("marketsea".equals(heigthLight.get(i).getLookupObj()) || heigthLight.get(i).getFieldValueId() != null && "ownerid".equals(heigthLight.get(i).getFieldName()) && !heigthLight.get(i).getFieldValueId().startsWith("005")) {
                                continue;
                            }
                            tv_beau_value.setTextColor(mContext.getResources().getColor(R.color.color_cloudccblue));
                            final int finalI = i;
                            tv_beau_value.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap opens the owner's profile, the URL choices, the long
                                    // text record, the address navigation dialog or the dial
                                    // confirmation, depending on the field.
                                    if ("ownerid".equals(heigthLight.get(finalI).getFieldName())) {//点击执行人
                                        Intent intent = new Intent(mContext, Myinformation.class);
                                        intent.putExtra("userId", heigthLight.get(finalI).getFieldValueId());
                                        intent.putExtra("name", heigthLight.get(finalI).getFieldValue());
                                        mContext.startActivity(intent);

                                    } else {
                                        if ("U".equals(heigthLight.get(finalI).getFieldType())) {
                                            String url = heigthLight.get(finalI).getFieldValue();
                                            UrlChuli(url);
                                        } else if ("Y".equals(heigthLight.get(finalI).getFieldType()) || "M".equals(heigthLight.get(finalI).getFieldType())) {//长文本富文本
                                            Intent intent = new Intent(mContext, BeauInfoActivity.class);
                                            intent.putExtra("web", heigthLight.get(finalI).getFieldValueId());
                                            mContext.startActivity(intent);
                                        } else if ("AD".equals(heigthLight.get(finalI).getFieldType())) {
                                            AMapLocation lastKnownLocation = LocationManager.getInstance().getLastKnownLocation();//获取地址信息
                                            DaoHangAddressDialog noTitleDialog = new DaoHangAddressDialog(mContext, R.style.DialogLoadingTheme, heigthLight.get(finalI).getFieldValue(), heigthLight.get(finalI).getFieldValue(), mRecordId, lastKnownLocation);
                                            noTitleDialog.show();

                                        } else if ("H".equals(heigthLight.get(finalI).getFieldType())) {
                                            callPhoneOne(heigthLight.get(finalI).getFieldValue());
                                        }
                                    }

                                }
                            });
                        }
                        // Returning true consumes the long press, so the click listener above does
                        // not also run when the finger lifts.
                        tv_beau_value.setOnLongClickListener(
                                new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                cmb.setText(tv_beau_value.getText());
                                        Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                                        return true;
                                    }
                                }

                        );
                    }
                }
            }

            // A name longer than one character puts its first character in tv_beau_value; a
            // one-character name leaves that view as it was.
            if (!TextUtils.isEmpty(dataBean.getOwneridccname())) {
                ll_ownername.setVisibility(View.VISIBLE);
                OwnerName = dataBean.getOwneridccname();
                OwnerId = dataBean.getOwnerid();
                if (dataBean.getOwneridccname().length() > 1) {
                    tv_beau_value.setVisibility(View.VISIBLE);
                    String substring = dataBean.getOwneridccname().substring(0, 1);
                    tv_beau_value.setText(substring);
                }


            } else {
                ll_ownername.setVisibility(View.INVISIBLE);
            }

            if (beau_name != null) {
                if (!TextUtils.isEmpty(dataBean.getName())) {
                    beau_name.setText(dataBean.getName());
                }

            }
        } else {
            if (beau_list != null) {
                beau_list.setVisibility(View.GONE);
            }

            if (tuandui != null) {
                tuandui.setVisibility(View.GONE);
            }

        }

        dismissWainting();
        mRefreshLayoutx.refreshComplete();
        if (ll_information != null) {
            ll_information.setVisibility(View.VISIBLE);
        }

    }

    private void UrlChuli(String url) {

        // Opens the chooser with two actions, copy and open in a browser, for the tapped URL.
        List<String> data = new ArrayList<String>();
        data.add(getString(R.string.copyurl));
        data.add(getString(R.string.open_url_liulanqi));

        Intent intent = new Intent(getContext(), UrlSeleteActivity.class);
        intent.putStringArrayListExtra("data", (ArrayList<String>) data);
        intent.putExtra("URL", url);
        startActivity(intent);


    }

    /**
     * 拨打电话 传入号码
     *
     * @param numbers
     */
    public void callPhoneOne(final String numbers) {              //调用打电话功能
        // Dials the number passed in after confirmation; a blank number shows the no-phone message
        // instead.
        final MakeTureDialog makeDialog = new MakeTureDialog(getContext(), R.style.DialogLoadingTheme);
        callBackTrueDialog = new BackTrueDialog(getContext(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                if (StringUtils.isNotBlank(numbers)) {
                    SystemUtils.sendCall(getContext(), numbers);
                    callBackTrueDialog.dismiss();
                } else {
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
                }
            }

            @Override
            public void leftBt() {

            }
        });
        callBackTrueDialog.show();
        callBackTrueDialog.setTextTitle(numbers);
        callBackTrueDialog.SetTureText(getString(R.string.call2));
        callBackTrueDialog.setNoTitle();
    }

    @Override
    public void BackData(List<BeauInfoEntity.TallPhone> modellist) {
        // Replaces the contents, keeping the same list object when one exists.
        if (allphone != null) {
            allphone.clear();
            allphone.addAll(modellist);
        } else {
            allphone = new ArrayList<>();
            allphone.addAll(modellist);
        }
    }

    /**
     * 初始化聊天事件的类型的基本信息
     */
    private void initChatterEventTypes() {
        // The cached types come first, so lists built before the network answer still have
        // entries.
        mTypes = CacheManager.getInstance().getEventTypes();
        refreshEventTypes();

    }

    /**
     * 刷新事件类型
     */
    private void refreshEventTypes() {
        // On success the picklist for the Event type field replaces mTypes and is cached. An
        // unsuccessful answer or a failure falls back to the cache.
        final Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getPickListValue");
        params.put("data", "{objectApiName:\"Event\",fieldApi:\"type\"}");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {


                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            final Type type = new TypeToken<List<ChatterEventType>>() {
                            }.getType();
                            mTypes = JsonUtil.fromJson(response.body().getData(), type);
                            CacheManager.getInstance().cacheEventTypes(mTypes);
                        } else {
                            mTypes = CacheManager.getInstance().getEventTypes();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        mTypes = CacheManager.getInstance().getEventTypes();

                    }
                });
    }

    /**
     * 填充chatterEventTypes的数据
     */

    private List<String> fillEventTypes() {
        // Starts with the "new task" and "new event" entries, then adds each non-blank type. The
        // call-log entry is appended when the fixed label for the current language is missing. For
        // example English with types ["Meeting"] gives the two new entries, "Meeting" and the
        // call-log entry.
        List<String> chatterEventTypes = new ArrayList<>();
        boolean isLogACallExist = false;
        chatterEventTypes.add(mContext.getResources().getString(R.string.xinjian) + CApplication.taskNameForPc);
        chatterEventTypes.add(mContext.getResources().getString(R.string.xinjian) + CApplication.eventNameForPc);
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            if (!ListUtils.isEmpty(mTypes)) {
                for (final ChatterEventType type : mTypes) {
                    if (StringUtils.isBlank(type.codevalue)) continue;
                    chatterEventTypes.add(type.codevalue);
                }
            }
            for (int i = 0; i < chatterEventTypes.size(); i++) {
                isLogACallExist = isLogACallExist || chatterEventTypes.get(i).equals("log a call");
            }
            if (!isLogACallExist) {
                chatterEventTypes.add(mContext.getResources().getString(R.string.dianhua_xiangqing));
            }
            return chatterEventTypes;
        } else {
            if (!ListUtils.isEmpty(mTypes)) {
                for (final ChatterEventType type : mTypes) {
                    if (StringUtils.isBlank(type.codevalue)) continue;
                    chatterEventTypes.add(type.codevalue);
                }
            }
            for (int i = 0; i < chatterEventTypes.size(); i++) {
                isLogACallExist = isLogACallExist || chatterEventTypes.get(i).equals("记录电话");
            }
            if (!isLogACallExist) {
                chatterEventTypes.add(mContext.getResources().getString(R.string.dianhua_xiangqing));
            }
            return chatterEventTypes;
        }


    }

    private void refreshInfoData() {
        // Ids shorter than three characters are skipped, since later code takes the first three
        // characters as the prefix. Online, the answers return through HeadRequest and
        // HeightRequest.
        if (mRecordId != null && mRecordId.length() >= 3) { // 如果记录ID不正确，不刷新数据
            try {
                if (NetStateUtils.isNetworkConnected(mContext)) { // 有网络的时候刷新数据

                    BeauinfoHttpRequest.getInstance(getActivity()).requestDataForHead(mRecordId, BeauInfoTwoFragment.this);
                    BeauinfoHttpRequest.getInstance(getActivity()).requestDataForHeadList(mRecordId, BeauInfoTwoFragment.this);

                } else { // 无网络停止刷新，并提示。
                    // Offline, the loading and refresh indicators stop and the no-data toast is
                    // shown.
                    dismissWainting();
                    mRefreshLayoutx.refreshComplete();
                    faildToast(mContext.getResources().getString(R.string.zanwus));
                }
            } catch (Exception e) {
                dismissWainting();
                mRefreshLayoutx.refreshComplete();
                if (dibull != null) {
                    dibull.setVisibility(View.GONE);
                }
                e.printStackTrace();
            }

        }
    }

    public void HeadDataDeal(BeauInfoEntity beauinfoBean, String json) {
        // A null dibull means the view is not bound, so the whole answer is dropped.
        if (this.headerbar != null) {
            this.headerbar.completeProgress();
        }
        if (this.dibull == null) {
            return;
        }
        dibull.setVisibility(View.VISIBLE);
        mRefreshLayoutx.refreshComplete();

        // When online and the passed entity has at least one tab label, the first tab's id becomes
        // the key later handed to RequestSaveEditData.
        if (NetStateUtils.isNetworkConnected(mContext) && beauinfoBean != null && !ListUtils.isEmpty(beauinfoBean.tabLabel)) {
            // When online and the passed entity holds at least one tab label, the first tab's id
            // is the key handed to RequestSaveEditData.
            IsHuanCunID = beauinfoBean.tabLabel.get(0).id;
        }


        //缓存数据 有网情况和断网情况的变化
        if (json != null && NetStateUtils.isNetworkConnected(mContext)) {
            this.beauinfoBean = beauinfoBean;
        } else if (json != null && !NetStateUtils.isNetworkConnected(mContext)) {
            BeauInfoAllHeaderEntity allHeaderEntity = new Gson().fromJson(json, BeauInfoAllHeaderEntity.class);
            this.beauinfoBean = allHeaderEntity.data;
        } else {
            this.beauinfoBean = beauinfoBean;
        }


        // Without a record row or a tab label there is nothing to show, so a failure toast appears
        // and the rest is skipped.
        if (this.beauinfoBean == null || this.beauinfoBean.recordInformationList == null || this.beauinfoBean.recordInformationList.size() <= 0 || ListUtils.isEmpty(this.beauinfoBean.tabLabel)) {
            if (isAdded()) {
                faildToast(mContext.getResources().getString(R.string.datafaild));
            }
            return;
        }
        // The modify string is kept for the related pages built later in addFragment.
        PermissionContact = this.beauinfoBean.modify;
        if (aboutEvent != null) {

            aboutEvent.SetPermission(PermissionContact);
        }

        com.google.gson.JsonObject jsonObject = this.beauinfoBean.recordInformationList.get(0);
        ViewUtils.setText(beau_name, GsonUtil.getStringByJson("name", jsonObject));
        infoname = GsonUtil.getStringByJson("name", jsonObject);
        // A name in the first element of caeDate overrides the header name. Bad JSON is logged and
        // ignored.
        if (caeDate != null
                && !"".equals(caeDate)) {
            JSONArray inserarray = null;
            try {
                inserarray = new JSONArray(caeDate);
                JSONObject inserobjs = inserarray.optJSONObject(0);
                String caeName = inserobjs.optString("name");
                if (!"".equals(caeName)
                        && (caeName != null)) {
                    beau_name.setText(caeName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        emails = GsonUtil.getStringByJson("email", jsonObject);
        customName = GsonUtil.getStringByJson("company", jsonObject);
        customId = GsonUtil.getStringByJson("id", jsonObject);
        mIsShow = GsonUtil.getStringByJson("isconvert", jsonObject);
        OwnerName = GsonUtil.getStringByJson("owneridccname", jsonObject);
        OwnerId = GsonUtil.getStringByJson("ownerid", jsonObject);
        String CCObjectAPI = GsonUtil.getStringByJson("CCObjectAPI", jsonObject);
        mDetailFragment.setObjApiName(CCObjectAPI);

        // isconvert "true" maps to "hintCall", and "" or "false" map to "showCall"; any other
        // value leaves mBeauInfoTui unchanged.
        if ("true".equals(mIsShow)) {
            SaveTemporaryData.mBeauInfoTui = "hintCall";
        } else if ("".equals(mIsShow)) {
            SaveTemporaryData.mBeauInfoTui = "showCall";
        } else if ("false".equals(mIsShow)) {
            SaveTemporaryData.mBeauInfoTui = "showCall";

        }
        mPersionName = GsonUtil.getStringByJson("name", jsonObject);
        mJiLuName = GsonUtil.getStringByJson("name", jsonObject);
        // caename, nametitle, mPersionName and mJiLuName all take the record name; caename is
        // static and therefore shared by every instance.
        caename = nametitle = GsonUtil.getStringByJson("name", jsonObject);
        mPersionNameIds = GsonUtil.getStringByJson("id", jsonObject);
        if (!"".equals(nametitle)) {
            if (nametitle != null) {
                beau_name.setText(nametitle);
            }

        }
        List<MapKeyObj> fields = new ArrayList<>();
        // The first three characters of the id set the header buttons. "003" and "001" show the
        // call entry; "004" shows convert or call depending on isconvert and registers the phone
        // callback. The other prefixes hide the call entry and show share. For example "004" with
        // isconvert "true" hides convert and shows call.
        if (mRecordId.substring(0, 3).equals("003")) {
            searchNewsName = GsonUtil.getStringByJson("khmcccname", jsonObject);
            KhmcIDs = GsonUtil.getStringByJson("khmc", jsonObject);
            fields.add(new MapKeyObj("email", ""));
            fields.add(new MapKeyObj("khmcccname", ""));
            fields.add(new MapKeyObj("owneridccname", ""));
            beau_callll.setVisibility(View.VISIBLE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.GONE);
        } else if (mRecordId.substring(0, 3).equals("002")) {
            fields.add(new MapKeyObj("khmcccname", ""));
            fields.add(new MapKeyObj("jsrq", ""));
            fields.add(new MapKeyObj("jine", ""));
            fields.add(new MapKeyObj("knx", ""));
            fields.add(new MapKeyObj("forecasttype", ""));
            beau_callll.setVisibility(View.GONE);
            SaveTemporaryData.isCalling = false;
            isCall = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else if (mRecordId.substring(0, 3).equals("004")) {
            searchNewsName = GsonUtil.getStringByJson("company", jsonObject);
            fields.add(new MapKeyObj("company", ""));
            fields.add(new MapKeyObj("zhiwu", ""));
            fields.add(new MapKeyObj("dianhua", ""));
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
            // Registers the phone callback so that a phone prompt from the request layer dials
            // through callPhone. The one of an earlier load of the header goes first.
            BeauInfoRequestInterface.getInstance().removeBeauInfoPhone(beauInfoPhone);
            BeauInfoRequestInterface.getInstance().addBeauInfoPhone(beauInfoPhone = new BeauInfoRequestInterface.BeauInfoPhone() {
                @Override
                public void ToastPhone() {
                    callPhone();
                }
            });
        } else if (mRecordId.substring(0, 3).equals("001")) {
            searchNewsName = GsonUtil.getStringByJson("name", jsonObject);
            fields.add(new MapKeyObj("dianhua", ""));
            if (GsonUtil.getStringByJson("kddz", jsonObject) != null && !"".equals(GsonUtil.getStringByJson("kddz", jsonObject))) {
                fields.add(new MapKeyObj("kddz", ""));
            } else {
                fields.add(new MapKeyObj("fhdz", ""));
            }
            beau_callll.setVisibility(View.VISIBLE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.GONE);
        } else if (mRecordId.substring(0, 3).equals("006")) {
            fields.add(new MapKeyObj("leixing", ""));
            fields.add(new MapKeyObj("zhuangtai", ""));
            fields.add(new MapKeyObj("ksrq", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else if (mRecordId.substring(0, 3).equals("007")) {
            fields.add(new MapKeyObj("khmcccname", ""));
            fields.add(new MapKeyObj("zhuangtai", ""));
            fields.add(new MapKeyObj("htksrq", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else if (mRecordId.substring(0, 3).equals("023")) {
            fields.add(new MapKeyObj("fromdate", ""));
            fields.add(new MapKeyObj("enddate", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else {
            fields.add(new MapKeyObj("owneridccname", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = false;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        }

        List<BeauInfoEntity.TabLabel> tab = this.beauinfoBean.tabLabel;
        // The first tab label supplies the title, ObjId, the lowercased entity name and mObjId.
        title = tab.get(0).tabName;
        ObjId = tab.get(0).id;
        if (!"no".equals(isShowTitle)) {
            this.headerbar.setTitle(title);
        }

        this.mEntityNameID = tab.get(0).objectapiname.toLowerCase();
        this.mObjId = tab.get(0).objectid;

        // Group chat appears only when both IM flags are on and the object is "account" or
        // "opportunity".
        if (CApplication.IMSELECT) {
            if (CApplication.EMLOGIN) {
                if ("account".equals(mObjId) || "opportunity".equals(mObjId)) {
                    ll_qunce.setVisibility(View.VISIBLE);
                } else {
                    ll_qunce.setVisibility(View.GONE);
                }
            } else {
                ll_qunce.setVisibility(View.GONE);
            }
        } else {
            ll_qunce.setVisibility(View.GONE);
        }
        if (tuandui != null) {
            // With group chat visible, the team block keeps its space (INVISIBLE); otherwise it is
            // removed (GONE). HeightRequest sets it again when its own answer arrives.
            if (ll_qunce.getVisibility() == View.VISIBLE) {
                tuandui.setVisibility(View.INVISIBLE);
            } else {
                tuandui.setVisibility(View.GONE);
            }
        }

        // Loads the field mappings between mObjId and this record for conversion; getMapData reads
        // them later.
        getBeauInfoDaiZhi(mObjId, mRecordId);

        initChatterEventTypes();
        // The tab cache, event types and related-list request run only after a valid header, so a
        // failed header load leaves the related pages and buttons unloaded.
        BeauinfoHttpRequest.getInstance(getActivity()).RequestSaveEditData(mRecordId, db, table, IsHuanCunID);

        BeauinfoHttpRequest.getInstance(getActivity()).requestDataForXiangGuanAndButtom(mRecordId, this);


    }

    /**
     * Holder for a field key and value pair, used to build the field list in HeadDataDeal.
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
     * 获取首字母
     */
    private String getFirstChar(String name) {
        // Returns "" for null or empty input, the whole string when it has one character, and
        // otherwise its first character. For example "Li" gives "L".
        String substring = "";
        if (TextUtils.isEmpty(name))
            return substring;
        int lenght = name.length();
        if (lenght > 1)
            substring = name.substring(0, 1);
        else
            return name;
        return substring;
    }

    //编辑
    private void changeBianji() {
        // Returns when either button list is null. Otherwise it sets isBianji when any standard
        // button is named "edit" and shows the edit icon. OtherDataBack calls it after initButton,
        // so here the icon is shown even in style "1".
        List<BeauInfoEntity.Standard> standard = detailButton.standardButton;
        List<BeauInfoEntity.Custom> custom = detailButton.customButton;
        if (standard == null) {
            return;
        }
        if (custom == null) {
            return;
        }
        for (int i = 0; i < standard.size(); i++) {
            if (standard.get(i).buttonname.equals("edit")) {
                isBianji = true;
            }
        }
        beauEdit.setVisibility(View.VISIBLE);
    }

    public void OtherDataBack(BeauInfoEntity beauinfoOtherData, String json) {
        // Chooses between the passed entity and the cached JSON with the same network rule as
        // HeadDataDeal. Then it builds the related pages, the bottom buttons and the edit icon, in
        // that order.
        if (this.headerbar != null) {
            this.headerbar.completeProgress();
        }
        dibull.setVisibility(View.VISIBLE);
        //缓存数据 有网情况和断网情况的变化
        if (json != null && NetStateUtils.isNetworkConnected(mContext)) {
            this.beauinfoOtherData = beauinfoOtherData;
        } else if (json != null && !NetStateUtils.isNetworkConnected(mContext)) {
            this.beauinfoOtherData = new Gson().fromJson(json, BeauInfoEntity.class);
        } else {
            this.beauinfoOtherData = beauinfoOtherData;
        }

        if (this.beauinfoOtherData == null) {
            // With no data a default failure toast appears and no buttons are built.
            faildToast("");
            return;
        }

        fillDetails(true);

        detailButton = this.beauinfoOtherData.detailButton;

        initButton(this.beauinfoOtherData.mobiledetailButton);

        if (detailButton == null) {
            return;
        }

        changeBianji();
    }

    public void onEventMainThread(BeauEventList.EmailDialogEvent event) {
        // Shown when isBindEmail finds no active mail setting for the record.
        MakeTureDialog dialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        dialog.show();
        dialog.setTitleAndBt(mContext.getResources().getString(R.string.guanlian_emailt_title), mContext.getResources().getString(R.string.guanlian_email_content), mContext.getResources().getString(R.string.zhidaole));
    }

    public void onEventMainThread(RefreshEvent event) {
        // Refresh events from these three sources reload the page through the pull-to-refresh
        // path.
        if ("xiangguanxiang".equals(event.from) || "xiangqingmore".equals(event.from) || "main".equals(event.from)) {
            mRefreshLayoutx.autoRefresh(true);
        }
    }


    private void setItemJudge() {
        // Called from initXiangGuanAdapter before the tab answer arrives, when checkviewpager
        // usually still holds "0001". fillRelation calls it again after the related data loads.
        if (checkviewpager.equals("0001")) {
            setRadioBtnb();
            changeTabs.setselectedPosition(0);
        } else if (checkviewpager.equals("0002")) {
            setRadioBtna();
            changeTabs.setselectedPosition(1);
        } else {
            changeTabs.setselectedPosition(0);
            setRadioBtnb();
        }
    }

    private void fillDetails(boolean isFirst) {
        // Related pages are added only when the relation list is non-empty.
        if (this.beauinfoOtherData == null) {
            return;
        }
        if (!ListUtils.isEmpty(this.beauinfoOtherData.relationList)) {
            fillRelation();
        }

    }

    public void initXiangGuanAdapter() {
        // Starts the pager over with two new base pages, the dynamic and detail fragments. Related
        // pages from an earlier load are cleared with the adapter and the lists.
        if (this.viewPagerAdapter != null) {
            this.viewPagerAdapter.clear(mViewPager);
        }
        scrollableLayout.setVisibility(View.VISIBLE);
        listtitle.clear();
        views.clear();

        BeanXuanTingData beandy = new BeanXuanTingData();
        beandy.title = mContext.getResources().getString(R.string.dynamic);
        beandy.imgId = R.drawable.check_img;
        mDynamicFragment = new BeauInfoDynamicFragment(mRecordId);
        mDynamicFragment.requestData();
        views.add(mDynamicFragment);
        BeanXuanTingData beanfl = new BeanXuanTingData();
        beanfl.title = mContext.getResources().getString(R.string.xiangqing);
        beanfl.imgId = R.drawable.check_img;
        mDetailFragment = BeauinfoDetailActivity.getbeauinfodetail(mRecordId, table, caeDate, "", origin);
        views.add(mDetailFragment);

        listtitle.add(beandy);
        listtitle.add(beanfl);


        // The header scroll follows page 0 at first, and the page change listener below switches
        // it to whichever page is selected.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(0));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) views.get(position));
            }
        });
        viewPagerAdapter = new RelevantChatAdatperForTwo(getActivity()
                .getSupportFragmentManager(), views, getActivity());
        mViewPager.setAdapter(viewPagerAdapter);
        changeTabs.setIconTabProviderListener(new PagerSlidingNewTabStripForAllData.OtherIconTabProvider() {
            @Override
            public List<BeanXuanTingData> getMorePageIconData() {
                List<BeanXuanTingData> newlistt = new ArrayList<BeanXuanTingData>();
                BeanXuanTingData data = new BeanXuanTingData();
                data.imgId = R.drawable.icon_add;
                return newlistt;
            }
        });

        changeTabs.setViewPager(mViewPager, listtitle);
        changeTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position past the adapter's last page is the "+" icon tab, which loads up to
                // three more related lists. For example with five pages (two base, three related)
                // and eight relations, entries 3 to 5 are requested. Once every relation has a
                // page the icon is hidden.
                if (mViewPager.getAdapter() != null) {
                    if (position >= mViewPager.getAdapter().getCount()) {
                        if (mViewPager.getAdapter().getCount() - 2 < beauinfoOtherData.relationList.size()) {
                            int centerLocal = viewPagerAdapter.getCount() - 2;
                            int sunNumber = Math.min(beauinfoOtherData.relationList.size() - centerLocal, 3);

                            List<BeauInfoEntity.ObjRelation> newData = beauinfoOtherData.relationList.subList(centerLocal, centerLocal + sunNumber);
                            getRelatedNumAndView(newData);
                        } else {
                            changeTabs.hideIconTab();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        if (mDetailFragment != null) {
            mDetailFragment.GetColor();
        }
        setItemJudge();

        // After a post succeeds elsewhere the page refreshes, unless the prompt view reference is
        // null.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                if (weakPromptToast == null) {
                    return;
                }
                mRefreshLayoutx.autoRefresh();
            }
        });
    }

    private void getRelatedNumAndView(List<BeauInfoEntity.ObjRelation> relatedLists) {

        //相关列表
        String layoutId = "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < relatedLists.size(); i++) {
            layoutId = relatedLists.get(i).layoutId;
            if (i == relatedLists.size() - 1) {
                stringBuffer.append(relatedLists.get(i).relatedlistId);
            } else {
                stringBuffer.append(relatedLists.get(i).relatedlistId + ",");
            }
        }

        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        HashMap<String, String> map = new HashMap<>();
        map.put("recordId", mRecordId);
        map.put("relatedlistId", stringBuffer.toString());
        map.put("layoutId", layoutId);
        RequestBody requestBody = RequestBody.create(type, JsonUtil.toJson(map));

        CCData.INSTANCE.getLightingServiceNew().getDetailRelatedNum(requestBody).enqueue(new Callback<JsonObject<BeauRelatedNum.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<BeauRelatedNum.DataBean>> call, Response<JsonObject<BeauRelatedNum.DataBean>> response) {
                JsonObject<BeauRelatedNum.DataBean> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getResult()) {
                    if (response.body().getData()!=null){
                        List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCount = response.body().getData().getRelationListCount();
                        addFragment(relatedLists, relationListCount);
                    }else {
                        changeTabs.hideIconTab();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<BeauRelatedNum.DataBean>> call, Throwable t) {
                faildToast("");
            }

        });


    }

    /**
     * 根据相关列表id过滤相关数
     */
    private List<BeauRelatedNum.DataBean.RelationListCountBean> filterRelation(List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCount, String id) {
        // Keeps the count entries whose id equals the related list id passed in.
        List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCountBeans = new ArrayList<>();
        for (BeauRelatedNum.DataBean.RelationListCountBean relationListCountBean : relationListCount) {
            if (id.equals(relationListCountBean.getId())) {
                relationListCountBeans.add(relationListCountBean);
            }
        }


        return relationListCountBeans;
    }

    /**
     * Adds one title and one page per relation. The page type follows the prefix: "025" mail,
     * "bde" follow history, "abe" tasks, "opt" opportunities, "ocr" contacts, anything else the
     * generic page. The counts are whole-number strings, for example 12.0 becomes "12". With
     * several matching entries the last one wins.
     */
    private void addFragment(List<BeauInfoEntity.ObjRelation> relationListsItem, List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCount) {
        //创建相关

        for (int i = 0; i < relationListsItem.size(); i++) {    //用于设置tab标题'相关'显示数量
            BeanXuanTingData beanXuanTingData = new BeanXuanTingData();
            beanXuanTingData.title = relationListsItem.get(i).relationName;
            beanXuanTingData.relatedlistId = relationListsItem.get(i).relatedlistId;
            beanXuanTingData.prefix = relationListsItem.get(i).prefix;
            beanXuanTingData.attachementType = relationListsItem.get(i).attachementType;
            if (null != relationListCount) {
                List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCountBeans = filterRelation(relationListCount, relationListsItem.get(i).relatedlistId);
                if (!relationListCountBeans.isEmpty()) {
                    for (BeauRelatedNum.DataBean.RelationListCountBean listCountBean : relationListCountBeans) {
                        {
                            String prefix = relationListsItem.get(i).prefix;
                            String attachementType = relationListsItem.get(i).attachementType;
                            //判断附件系统默认相关列表是否相等 是否是默认相关列表
                            if ("bda".equals(prefix)) {
                                if ("remark".equals(attachementType)) {
                                    if ("remark".equals(listCountBean.getAttachementType())) {
                                        if (!(0.0 == listCountBean.getRelationSize())) {
                                            beanXuanTingData.num = Double.valueOf(listCountBean.getRelationSize()).intValue() + "";
                                        }else {
                                            beanXuanTingData.num = "0";
                                        }
                                    }
                                } else if ("attachment".equals(attachementType)) {
                                    if ("attachment".equals(listCountBean.getAttachementType())) {
                                        if (!(0.0 == listCountBean.getRelationSize())) {
                                            beanXuanTingData.num = Double.valueOf(listCountBean.getRelationSize()).intValue() + "";
                                        }else {
                                            beanXuanTingData.num = "0";
                                        }
                                    }
                                }
                            } else {
                                if (!(0.0 == listCountBean.getRelationSize())) {
                                    beanXuanTingData.num = Double.valueOf(listCountBean.getRelationSize()).intValue() + "";
                                }else {
                                    beanXuanTingData.num = "0";
                                }

                            }
                        }
                    }

                }

            } else {
                // With no count list at all, every new tab shows "0".
                beanXuanTingData.num = 0 + "";
            }

            this.listtitle.add(beanXuanTingData);
            // 判断是否是邮箱
            if (StringUtils.equals("025", relationListsItem.get(i).prefix)) {
                EmailListFragment smailListFragment = new EmailListFragment(this.mRecordId);
                //放入视图集合
                this.views.add(smailListFragment);
            } else if (StringUtils.equals("bde", relationListsItem.get(i).prefix)) {
                // 判断是否是跟进记录
                BeauFollowHistoryFragment beauFollowHistoryFragment = new BeauFollowHistoryFragment(this.mRecordId, relationListsItem.get(i).layoutId, relationListsItem.get(i).relatedlistId);
                //放入视图集合
                this.views.add(beauFollowHistoryFragment);
            } else if (StringUtils.equals("abe", relationListsItem.get(i).prefix)) {
                // 判断是否是任务
                TaskManagementHistoryFragment taskManagementHistoryFragment = new TaskManagementHistoryFragment(this.mRecordId, relationListsItem.get(i).relatedlistId);
                //放入视图集合
                this.views.add(taskManagementHistoryFragment);
            } else if (StringUtils.equals("opt", relationListsItem.get(i).prefix)) {
                // 机会
                BusinChangeFragment businChangeFragment = new BusinChangeFragment(relationListsItem.get(i).layoutId, this.mRecordId, relationListsItem.get(i).relatedlistId, PermissionContact, nametitle);
                //放入视图集合
                this.views.add(businChangeFragment);
            } else if (StringUtils.equals("ocr", relationListsItem.get(i).prefix)) {
                NewContactFragment newContactFragment = new NewContactFragment(relationListsItem.get(i).layoutId, this.mRecordId, relationListsItem.get(i).relatedlistId, this.PermissionContact);
                //放入视图集合
                this.views.add(newContactFragment);
            } else {
                //正常枚举下来的相关列表 同时存放 自定义 ，附件 ，备忘录
                List<BeauInfoEntity.ObjMenu> menuList = new ArrayList<>();
                // The generic page's create menu holds the relationCreateUrl entries with the same
                // related list id. For "bda" lists that have an attachementType, the entry's type
                // has to match as well.
                for (int j = 0; j < this.beauinfoOtherData.relationCreateUrl.size(); j++) {
                    BeauInfoEntity.ObjMenu objMenu = this.beauinfoOtherData.relationCreateUrl.get(j);
                    //根据相关列表Id 过滤出同一相关列表数据
                    if (relationListsItem.get(i).relatedlistId.equals(objMenu.relatedlistId)) {
                        if ("bda".equals(relationListsItem.get(i).prefix)) {
                            if (relationListsItem.get(i).attachementType != null) {
                                if (relationListsItem.get(i).attachementType.equals(objMenu.attachementType)) {
                                    //根据附件类型 判断是 附件，备忘录
                                    menuList.add(objMenu);
                                }
                            } else {
                                menuList.add(objMenu);
                            }
                        } else {
                            menuList.add(objMenu);
                        }
                    }
                }
                //其他相关列表
                UniversalRelatedFragment universalFragment = UniversalRelatedFragment.getUniversalFragment(this.mEntityNameID, this.nametitle, this.mRecordId, relationListsItem.get(i), menuList, isLocked, this.isCanEdit);
                //放入视图集合
                this.views.add(universalFragment);
            }
        }
        if (this.viewPagerAdapter != null) {
            //刷新viewpager
            this.viewPagerAdapter.changeData(this.views);
        }
        this.changeTabs.notifyDataSetChanged();
        // The icon tab is hidden once every relation has a page.
        if (this.viewPagerAdapter.getCount() - 2 >= this.beauinfoOtherData.relationList.size()) {
            changeTabs.hideIconTab();
        }
    }

    private void fillRelation() {
        // Removes a hidden icon tab, then requests counts for the whole relation list at once, so
        // the first load adds a page for every relation.
        if (this.beauinfoOtherData == null || ListUtils.isEmpty(this.beauinfoOtherData.relationList)) {
            return;
        }
        changeTabs.removeIconTabHided();
        int start = this.viewPagerAdapter.getCount() - 2;
        List<BeauInfoEntity.ObjRelation> relatedLists = this.beauinfoOtherData.relationList;
        Math.min(relatedLists.size() - start, 3);
        getRelatedNumAndView(relatedLists);
        setItemJudge();
    }

    public void onEventMainThread(RefreshNumEvent refreshNumEvent) {
        // Updates the first tab whose title equals the event title, then redraws the strip.
        for (BeanXuanTingData itemBean : listtitle) {
            if (Objects.equals(itemBean.title, refreshNumEvent.title)) {
                itemBean.num = refreshNumEvent.num;
                break;
            }
        }
        changeTabs.notifyDataSetChanged();
    }


    /**
     * 拨打手机号
     */
    @OnClick(R.id.recordinfor_telephone)
    public void clickPhone() {
        // Same dialing flow as the Call button.
        callPhone();
    }

    /**
     * 商机转换
     */
    @OnClick(R.id.zhuanhuan)
    public void zhuanhuan() {
        // Needs the related data for recordIdButton. The convert screen returns with 10005, which
        // reloads the page.
        if (beauinfoOtherData == null) {
            return;
        }
        Intent convertIntent = new Intent(mContext, ConvertCustomersActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("mBeauInfo.recordIdButton", (Serializable) this.beauinfoOtherData.recordIdButton);
        mBundle.putString("mEntityNameID", mEntityNameID);
        mBundle.putString("mRecordId", mRecordId);
        mBundle.putString("oppName", title);

        convertIntent.putExtra("OwnerName", OwnerName);
        convertIntent.putExtra("OwnerId", OwnerId);
        convertIntent.putExtra("customName", customName);
        convertIntent.putExtra("customId", customId);
        convertIntent.putExtras(mBundle);
        startActivityForResult(convertIntent, 10005);
    }

    /**
     * 详情数据是否缺失.
     */
    private boolean hasBeauInfoData() {
        // Returns true when the header data is missing or incomplete, that is when there is no
        // record row or no tab label.
        if (beauinfoBean == null ||
                ListUtils.isEmpty(beauinfoBean.recordInformationList)
                || beauinfoBean.recordInformationList.get(0) == null
                || ListUtils.isEmpty(beauinfoBean.tabLabel)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receivers are unregistered only when they were registered, the three BeauInfoWeiTieDao
     * slots are reset to null, and the callbacks registered with BeauInfoShareSet and
     * BeauInfoRequestInterface are let go. Voice playback is released after the superclass call.
     */
    @Override
    public void onDestroy() {

        if (mDynamicRefreshReceiver != null) {
            mContext.unregisterReceiver(mDynamicRefreshReceiver);
        }
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        EventEngine.uregister(this);
        // Resetting these slots also drops the WeiTie callback registered in initXiangGuanAdapter,
        // which refers to this fragment.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(null);
        BeauInfoWeiTieDao.getInstance().addBeauInfoTieRef(null);
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTieTiShi(null);
        BeauInfoShareSet.getInstance().removeBeauInfoShare(this);
        BeauInfoShareSet.getInstance().removeBeauInfoChange(this);
        BeauInfoRequestInterface.getInstance().removeBeauInfoTeam(beauInfoTeam);
        BeauInfoRequestInterface.getInstance().removeBeauInfoToast(beauInfoToast);
        BeauInfoRequestInterface.getInstance().removeBeauInfoPhone(beauInfoPhone);
        super.onDestroy();

        VoiceMediaManager.release();
    }

    /**
     * 返回：按来源跳转对应界面，并发送刷新广播后关闭当前页面
     */
    @Override
    public void onClickLeft(final View v) {
        // Several branches can run in one call. The web branches set mShiJian to "p" so the
        // "matter" branch is skipped. Every path ends by sending the refresh broadcast locally and
        // globally and finishing the activity.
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


        // Any non-empty callLog argument also sends the user back to the main screen, clearing the
        // activities above it.
        if (callLog != null && callLog.length() != 0) {
            Intent intent = new Intent(mContext, MainUIActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        getActivity().sendBroadcast(intent);
        // 关闭通用的布局
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        getActivity().finish();

    }

    /**
     * 按对象id打开主界面中对应的模块
     */
    private void IntentMainUI() {
        // 读取缓存
        final String json = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        // Reads the cached app list under "appMoreList" and starts MainUIActivity once for each
        // tab whose obj_id equals mObjId.
        if (json == null || TextUtils.isEmpty(json)) {
            return;
        }
        MainMoreEntity dataBean1 = new Gson().fromJson(json, MainMoreEntity.class);
        if (dataBean1 == null) {
            return;
        }
        if (dataBean1.isResult() && "1".equals(dataBean1.getReturnCode()) && dataBean1.getData() != null && !ListUtils.isEmpty(dataBean1.getData().getCommonList())) {
            for (MainMoreEntity.DataBean.CommonListBean data1 : dataBean1.getData().getCommonList()) {
                if (!ListUtils.isEmpty(data1.getTab())) {
                    for (MainMoreEntity.DataBean.TopListBean data2 : data1.getTab()) {
                        if (mObjId.equals(data2.getObj_id())) {
                            // 跳转主界面
                            Intent mainIntent = new Intent(mContext, MainUIActivity.class);
                            mainIntent.putExtra("moreDataBean", data2);
                            startActivity(mainIntent);
                        }
                    }
                }
            }
        }
    }

    /**
     * 按跳转地址打开主界面中对应的模块
     */
    private void IntentOtherMainUI() {
        //读取缓存
        String json = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        // Matches tiaozhuan against each tab URL, both as stored and after its UTF-8 bytes are
        // read back as GBK, and opens the main screen for every match.
        if (json == null || TextUtils.isEmpty(json)) {
            return;
        }
        MainMoreEntity dataBean1 = new Gson().fromJson(json, MainMoreEntity.class);
        if (dataBean1 == null) {
            return;
        }
        if (dataBean1.isResult() && "1".equals(dataBean1.getReturnCode()) && dataBean1.getData() != null && !ListUtils.isEmpty(dataBean1.getData().getCommonList())) {
            for (MainMoreEntity.DataBean.CommonListBean data1 : dataBean1.getData().getCommonList()) {
                if (!ListUtils.isEmpty(data1.getTab())) {
                    String utfUrl = "";
                    for (MainMoreEntity.DataBean.TopListBean data2 : data1.getTab()) {
                        try {
                            utfUrl = new String(data2.getUrl().getBytes("utf-8"), "gbk");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        if (tiaozhuan.equals(data2.getUrl()) || tiaozhuan.equals(utfUrl)) {
                            // 跳转主界面
                            Intent mainIntent = new Intent(mContext, MainUIActivity.class);
                            mainIntent.putExtra("moreDataBean", data2);
                            startActivity(mainIntent);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onClickRight(View v) {
        // Posts a menu toggle event on the bus instead of opening a menu here.
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    /**
     * 点击右侧按钮，出现功能选项
     */
    private void showRightPopu(boolean up) {
        // While the menu is showing and up is true, only the layout changes: every item but the
        // last is shown, and the height is their sum capped at half the screen. Otherwise a new
        // menu is built with the create entries, follow or unfollow, delete and more.
        if (beauinfoOtherData == null)
            return;
        // 菜单已显示时，只刷新菜单项的可见性和弹窗尺寸
        if (mRightMenu != null && mRightMenu.isShowing() && up) {
            LinearLayout holder = (LinearLayout) mRightMenu.getContentView().findViewById(R.id.pop_holder);
            int count = holder.getChildCount();
            int pixel = 0;
            for (int i = 0; i < count; i++) {
                View child = holder.getChildAt(i);
                child.setVisibility(i < count - 1 ? View.VISIBLE : View.GONE);
                pixel += ViewUtils.getViewMeasuredHeight(child);
            }
            mRightMenu.update(AppContext.screenW * 2 / 5, Math.min(AppContext.screenH / 2, pixel));
        } else {
            PopuWindowUtils.dissmiss(mRightMenu);
            View v = View.inflate(mContext, R.layout.layout_popu_container, null);
            ((TextView) v.findViewById(R.id.textShareBtn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setRadioBtnb();
                    if (mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0);
                    }
                    setShare();
                    PopuWindowUtils.dissmiss(mRightMenu);
                }
            });

            LinearLayout holder = (LinearLayout) v.findViewById(R.id.pop_holder);
            //创建按钮菜单
            for (int i = 0; i < ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 3; i++) {
                String unfollowLabel = mContext.getResources().getString(R.string.quxiao_beauinfo);
                String followLabel = mContext.getResources().getString(R.string.guanzhu_beauinfo);
                String deleteLabel = mContext.getResources().getString(R.string.delete_beauinfo);
                String moreLabel = mContext.getResources().getString(R.string.gengduo_beauinfo);
                View item = View.inflate(mContext, R.layout.layout_pop_item, null);
                ImageView image = (ImageView) item.findViewById(R.id.pop_item_image);
                image.setVisibility(View.GONE);
                TextView text = (TextView) item.findViewById(R.id.pop_item_text);
                ImageView item_line = (ImageView) item.findViewById(R.id.item_line);
                if (i < ListUtils.getSize(beauinfoOtherData.relationCreateUrl)) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(beauinfoOtherData.relationCreateUrl.get(i).relationName);
                } else if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl)) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(isMeFollow ? unfollowLabel : followLabel);
                } else if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 1) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(deleteLabel);
                } else if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {
                    image.setImageResource(R.drawable.entity_right_menu);
                    text.setText(moreLabel);
                }
                // With fewer than four create entries the "more" item is hidden. Otherwise only
                // items 0 to 3 and "more" stay visible. For example six entries show items 0 to 3
                // and "more", and hide the rest, follow and delete included.
                if (ListUtils.getSize(beauinfoOtherData.relationCreateUrl) < 4) {
                    if (i == ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {
                        item.setVisibility(View.GONE);
                    }
                } else {
                    if (i > 3 && i != ListUtils.getSize(beauinfoOtherData.relationCreateUrl) + 2) {
                        item.setVisibility(View.GONE);
                    }
                }
                holder.addView(item);
            }

            mRightMenu = new PopupWindow(v, AppContext.screenW * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRightMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mRightMenu.setFocusable(true);
            mRightMenu.showAsDropDown(headerbar.getRightLayout());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_info_layout_new;
    }

    /**
     * qq是否存在
     */
    public static boolean isQQClientAvailable(Context context) {
        // Looks for a fixed package name among the installed packages and returns true on the
        // first match.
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
     * 网络请求等待中，显示遮罩层
     */
    public void onShowLoadingDialog() {
        // Replaces any dialog still shown, so only one masking dialog exists at a time.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = Utils.createLoadingDialog(
                mContext, getResources().getString(R.string.waiting_hint));
        loadingDialog.show();
    }

    /**
     * 网络请求结束，隐藏遮罩层
     */
    public void onDismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 跟进请求
     */
    private void followEntity(final boolean followStatus) {
        // followStatus true sends "0" and false sends "1". On success a toast confirms, isMeFollow
        // flips and the bottom buttons are rebuilt with the new label.
        OperateFollowRelation follow = new OperateFollowRelation();
        follow.setFollowType("record");
        follow.setParentId(mRecordId);
        follow.setFollowStatus(followStatus ? "0" : "1");
        HashMap<String, Object> params = new HashMap<>();
        params.put("data", JsonUtil.toJson(follow));
        params.put("serviceName", "operateFollowRelation");
        CCData.INSTANCE.
                getPartnerService().
                getFilter(params).
                enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            String quxiaoguanzhu = "";
                            if (!followStatus) {
                                quxiaoguanzhu = getResources().getString(R.string.guanzhuchenggong);
                            } else {
                                quxiaoguanzhu = getResources().getString(R.string.quxiaoguanzhuchenggong);
                            }
                            Toast.makeText(mContext, quxiaoguanzhu, Toast.LENGTH_SHORT).show();
                            isMeFollow = !isMeFollow;
                            initButton(beauinfoOtherData.mobiledetailButton);
                        } else
                            ToastCompat.makeText(response.body().getReturnInfo()).show();
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }

    /**
     * 跟进和取消跟进
     */
    public void onEventMainThread(RefreshEntiityListEvent event) {
        if (event.isOk()) {//判断接口请求是否成功
            // Element 1 of the event data is the new follow state. The footer icon changes only
            // without an edit button and without custom buttons, and detailButton has to be loaded
            // by then.
            isMeFollow = Boolean.parseBoolean(event.getData()[1]);
            if (!isBianji) {
                if (detailButton.customButton.size() == 0) {
                    if (isMeFollow) {
                        bianji_image.setImageResource(R.drawable.quxiaoguanzhu);
                        bianji_text.setText(R.string.quxiao_guanzhu);
                    } else {
                        bianji_image.setImageResource(R.drawable.guanzhu);
                        bianji_text.setText(R.string.guanzhu_jilu);
                    }
                }
            }
        }
    }

    public void onEventMainThread(PostShare share) {
        // A share event moves to the dynamic page and asks for share permission.
        if (share.isshare) {
            setRadioBtnb();
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
            }
            setShare();
        }
    }

    private void MessageSetNCL() {
        //实时聊天消息的显示
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText("" + messageNx);
        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (messageNx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    public void onEventMainThread(MessageNumX messageNumX) {
        // Same badge rule as MessageSetNCL, using the count carried by the event.
        message_num_tz.setText("" + messageNumX.messageNumX);
        if (messageNumX.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (messageNumX.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    private String getCallLogPresion() {
        // With the permission, the newest call's details are returned at once. Without it "" is
        // returned immediately, and the permission result later fills eventContent and calls
        // initLocation whether or not access was granted.
        String[] strings = {""};
        // 检查权限
        if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
            strings[0] = getCallLog();
        } else {
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_CALL_LOG)
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        ToastCompat.makeTipToast(this.getString(R.string.permission_call_log)).show();
                        scope.showRequestAgain(deniedList);
                    })
                    .onForwardToSettings((scope, deniedList) ->
                            scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel)))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            strings[0] = getCallLog();
                            if (!TextUtils.isEmpty(strings[0])) {
                                eventContent = mContext.getResources().getString(R.string.jiludianhua) + strings[0];
                            }
                        }
                        initLocation();
                    });
        }
        return strings[0];
    }

    private String getCallLog() {
        // Reads the call log newest first and looks only at the first row. That row adds text only
        // when its number equals numbers. For example a 45 second call yields a line with the time
        // and "45S".
        String str = "";
        ContentResolver resolver = getActivity().getContentResolver();
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        Cursor c = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{"name", "number", "date", "duration", "type"}, null, null, "date DESC");
        if (c == null) {
            return "";
        }
        // 只查看最近一条通话记录
        int maxDate = 1;
        for (int i = 0; c.moveToNext(); i++) {
            String phone_number = c.getString(c.getColumnIndex("number"));
            long dateLong = c.getLong(c.getColumnIndex("date"));
            String date = null;
            try {
                date = DateUtils.longToString(dateLong, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long duration = c.getInt(c.getColumnIndex("duration"));
            if (i < maxDate) {
                if (numbers.equals(phone_number)) {
                    String string = "\n" + getResources().getString(R.string.tonghuashijian) + date + "\n" + getResources().getString(R.string.tonghuashichang) + duration + "S";
                    str = str + string;
                }
            } else {
                break;
            }
        }
        c.close();
        return str;
    }

    private void tijiaoBtn() {
        // Builds a completed task owned by the current user and due today. "003" and "004" records
        // become the "who" side with KhmcIDs as the related record; any other record is the
        // related record itself. The address is added when currentLoc has one.
        if (getActivity() == null) {
            return;
        }
        AppContext.isSelectedNum = 0;
        EventTaskEntity eventTaskEntity = new EventTaskEntity();
        eventTaskEntity.setBelongtoid(UserManager.getManager().getUser().userId);
        eventTaskEntity.setBelongtoidccname(UserManager.getManager().getUser().userName);
        eventTaskEntity.setOwnerid(UserManager.getManager().getUser().userId);
        eventTaskEntity.setIstask(String.valueOf(1));
        eventTaskEntity.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new java.util.Date(System.currentTimeMillis())));

        if (StringUtils.isNotBlank(mRecordId)) {
            String firstOjName = StringUtils.substring(mRecordId, 0, 3);
            String kuhuObjName = StringUtils.substring(KhmcIDs, 0, 3);

            if (TextUtils.equals(firstOjName, "003") || TextUtils.equals(firstOjName, "004")) {
                eventTaskEntity.setWhoid(mRecordId);
                eventTaskEntity.setWhoobj(firstOjName);
                eventTaskEntity.setRelateid(KhmcIDs);
                eventTaskEntity.setRelateobj(kuhuObjName);
            } else {
                eventTaskEntity.setRelateid(mRecordId);
                eventTaskEntity.setRelateobj(firstOjName);
            }
        }

        eventTaskEntity.setRemark(eventContent);
        eventTaskEntity.setSubject(getResources().getString(R.string.jiludianhua) + "[" + nametitle + "]");
        eventTaskEntity.setIsemailnotification(String.valueOf(true));
        eventTaskEntity.setIsremider(String.valueOf(true));
        eventTaskEntity.setType(getResources().getString(R.string.jiludianhua));
        eventTaskEntity.setName(getResources().getString(R.string.jiludianhua));
        eventTaskEntity.setIscompleted(String.valueOf(1));
        eventTaskEntity.setStatus(getResources().getString(R.string.yijieshu));
        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            eventTaskEntity.setPosition(currentLoc.getAddress());
        }
        sendEventAndInsertTimeLine(eventTaskEntity, currentLoc, "Task", "");
    }

    private void sendEventAndInsertTimeLine(final EventTaskEntity entity, final MapLocation currentLoc, String objectApiName, final String distance) {
        // Inserts the task as a one-element array and reads data.ids[0].id. That id is stored in
        // CApplication.eventOrTaskid and linked to the post that follows.
        EventTaskEntity[] entitys = new EventTaskEntity[1];
        entitys[0] = entity;
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "insert");
        params.put("objectApiName", objectApiName);
        params.put("data", GsonUtil.Object2Json(entitys));
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().GetChuanTouData(params);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null) {
                    com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseJsonObject(response.body().toString());
                    if (JsonUtils.getJsonBoolean(jsonObject, "result", false)) {
                        com.alibaba.fastjson.JSONObject data = JsonUtils.getJsonObject(jsonObject, "data");
                        com.alibaba.fastjson.JSONArray ids = JsonUtils.getJsonArray(data, "ids");
                        com.alibaba.fastjson.JSONObject suId = JsonUtils.getJsonObject(ids, 0);
                        String id = JsonUtils.getJsonString(suId, "id");
                        CApplication.eventOrTaskid = id;
                        sendCommonDynamic(entity, currentLoc, id, distance);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    private void sendCommonDynamic(EventTaskEntity entity, MapLocation currentLoc, String taskOrEventId, String distance) {
        // With pictures the multi-file post is used, with ";" turned into ","; without them the
        // single post. The target is the "who" id, or the related id when there is none.
        if (!TextUtils.isEmpty(entity.getEventpicture())) {  //多附件
            AddMicroPostDMany addMicroPostDMany = new AddMicroPostDMany();
            if (currentLoc != null) {
                addMicroPostDMany.setLatitude(currentLoc.getLatitude());
                addMicroPostDMany.setLongitude(currentLoc.getLongitude());
                addMicroPostDMany.setAddress(currentLoc.getAddress());
            }
            addMicroPostDMany.setBody(entity.getRemark());
            addMicroPostDMany.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            addMicroPostDMany.setTaskIdOrEventId(taskOrEventId);
            addMicroPostDMany.setDistance(distance);
            addMicroPostDMany.setTargetType("record");
            if (!TextUtils.isEmpty(entity.getEventpicture())) {
                addMicroPostDMany.setFileIds(entity.getEventpicture().replace(";", ","));
            }
            sendCommonDynamic("addMicroPostDMany", addMicroPostDMany);
        } else {//单附件
            AddMicroPostF addMicroPostF = new AddMicroPostF();
            if (currentLoc != null) {
                addMicroPostF.setLatitude(currentLoc.getLatitude());
                addMicroPostF.setLongitude(currentLoc.getLongitude());
                addMicroPostF.setAddress(currentLoc.getAddress());
            }
            addMicroPostF.setTargetType("record");
            addMicroPostF.setDistance(distance);
            addMicroPostF.setTargetId(TextUtils.isEmpty(entity.getWhoid()) ? entity.getRelateid() : entity.getWhoid());
            addMicroPostF.setTaskIdOrEventId(taskOrEventId);
            addMicroPostF.setBody(entity.getRemark());
            sendCommonDynamic("addMicroPostF", addMicroPostF);
        }
    }

    /**
     * 通用发送动态方法
     */
    private void sendCommonDynamic(String apiName, Object data) {
        // Sends the post under the given service name and closes the waiting dialog when the
        // answer arrives.
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceName", apiName);
        params.put("data", JsonUtil.toJson(data));
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.
                getPartnerService().
                getFilter(params).
                enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        dismissWainting();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                BeauinfoIDBean beauinfoIDBean = new Gson().fromJson(response.body().toString(), BeauinfoIDBean.class);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the location updates that initLocation and initLocation2 started.
        LocationManager.getInstance().destroyLocation();
    }

    public void OpenSuodingHttp() {
        // Asks the server to unlock the record. A true result hides the lock icon, an unsuccessful
        // body shows its returnInfo, and both callbacks close the confirmation.
        JSONObject jsonObject = null;
        String json = "";
        try {
            jsonObject = new JSONObject().put("id", mRecordId);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), json);
        CCData.INSTANCE.getCCWSService().recordUnLocked(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (backTruedialog != null) {
                    backTruedialog.dismiss();
                }
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        OpenSuodingBean openSuodingBean = new Gson().fromJson(response.body().toString(), OpenSuodingBean.class);
                        if (openSuodingBean != null && openSuodingBean.getResult()) {
                            beau_suoding.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "解锁成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "解锁失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        faildToast(response.body().getReturnInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (backTruedialog != null) {
                    backTruedialog.dismiss();
                }
            }
        });
    }

    public void getBeauInfoDaiZhi(String lastObId, String thisObId) {

        // Answers carrying a "cache_header" header are ignored. A fresh answer with data replaces
        // both mapping arrays.
        ZhuanHuanBeauTocreateUtils.getBeauInfoDaiZhi(lastObId, thisObId, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.headers().get("cache_header") == null) {
                    if (response.body().isSuccess()) {
                        try {
                            if (response.body().getData() != null) {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                                org.json.JSONObject data = jsonObject.getJSONObject("data");
                                jsonArrayZhu = data.optJSONArray("masterList");
                                jsonArrayCong = data.optJSONArray("slaveList");
                            }
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });


    }

    public Map<String, List<Map<String, BeauToCreateForZhuanhuanBean>>> getMapData(String lastObId, String thisObId) {
        // The pair of object ids selects the mapping key: "002" to "011", "032" or "021" gives
        // "1", "2" or "3"; "011" to "032" or "021" gives "4" or "5"; "032" to "021" gives "6"; any
        // other pair gives "". For example ("011", "021") gives "5".
        String keyString = "";
        Map<String, List<Map<String, BeauToCreateForZhuanhuanBean>>> mapForZhuanhuan = new HashMap<>();

        if ("002".equals(lastObId)) {
            {
                if ("011".equals(thisObId)) {
                    keyString = "1";

                } else if ("032".equals(thisObId)) {
                    keyString = "2";

                } else if ("021".equals(thisObId)) {
                    keyString = "3";
                }
            }

        } else if ("011".equals(lastObId)) {
            {
                if ("032".equals(thisObId)) {
                    keyString = "4";

                } else if ("021".equals(thisObId)) {
                    keyString = "5";
                }
            }

        } else if ("032".equals(lastObId)) {
            {
                if ("021".equals(thisObId)) {
                    keyString = "6";
                }
            }

        }
        mapForZhuanhuan = ZhuanHuanBeauTocreateUtils.getMapForZhuanhuan(jsonArrayCong, jsonArrayZhu, keyString);

        return mapForZhuanhuan;
    }
}
