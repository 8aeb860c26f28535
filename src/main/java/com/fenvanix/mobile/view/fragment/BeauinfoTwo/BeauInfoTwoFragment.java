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

public class BeauInfoTwoFragment extends BaseFragment implements BeauInfoShareSet.GetBackDataForPhone,
		ZentaRioTitleBar.OnTitleBarCreateClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener,
		ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler,
		BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest,
		BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.BeauInfoShareDao, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, EaseForPcRequestMangager.requestGroupBack {

	@BindView(R.id.scrollableLayout)
	HeaderViewPager scrollableLayout;
	@BindView(R.id.message_num_tz)
	TextView message_num_tz;
	@BindView(R.id.message_num_99)
	TextView message_num_99;
	@BindView(R.id.arrival_xianchang)
	TextView arrival_xianchang;
	@BindView(R.id.return_jidi)
	TextView return_jidi;
	@BindView(R.id.goaway_xianchang)
	TextView goaway_xianchang;
	@BindView(R.id.goaway_jidi)
	TextView goaway_jidi;
	@BindView(R.id.tv_beau_value)
	TextView tv_beau_value;
	@BindView(R.id.ll_information)
	RelativeLayout ll_information;
	@BindView(R.id.viewpager)
	NoHorizontalViewpager mViewPager;
	@BindView(R.id.beau_fenxiang)
	LinearLayout beau_fenxiang;//分享
	@BindView(R.id.change_tabs)
	PagerSlidingNewTabStripForAllData changeTabs;
	@BindView(R.id.beau_name)
	TextView beau_name;
	@BindView(R.id.beau_name_sub)
	TextView beau_name_sub;
	@BindView(R.id.beau_suoding)
	ImageView beau_suoding;
	
	@BindView(R.id.beausaveimg)
	ImageView beausaveimg;
	@BindView(R.id.ll_ownername)
	LinearLayout ll_ownername;
	@BindView(R.id.beau_edit)
	ImageView beauEdit;
	@BindView(R.id.headerbar)
	ZentaRioTitleBar headerbar;
	@BindView(R.id.kuaisujilu)
	LinearLayout kuaisujilu;
	@BindView(R.id.beau_zhuanhuan)
	LinearLayout beau_zhuanhuan;
	@BindView(R.id.tianjiahuodong)
	LinearLayout tianjiahuodong;
	@BindView(R.id.gengduo)
	LinearLayout gengduo;
	@BindView(R.id.menu_foot)
	LinearLayout menu_foot;

	@BindView(R.id.name_cord_weaktoast)
	WeakPromptToast weakPromptToast;
	@BindView(R.id.toastHintContents)
	TextView toastHintContent;
	@BindView(R.id.diandiandian)
	TextView diandiandian;
	@BindView(R.id.beau_callll)
	LinearLayout beau_callll;
	@BindView(R.id.tuandui)
	RelativeLayout tuandui;
	@BindView(R.id.tuandui_2)
	TextView tuandui_2;
	@BindView(R.id.tuandui_3)
	TextView tuandui_3;
	@BindView(R.id.tuandui_4)
	TextView tuandui_4;
	@BindView(R.id.beau_info_loading_layout)
	LinearLayout loadLayout;

	@BindView(R.id.bianji)
	LinearLayout bianji;
	@BindView(R.id.beau_list)
	LinearLayout beau_list;
	@BindView(R.id.footer_cooperation_icon)
	ImageView bianji_image;
	@BindView(R.id.footer_cooperation_text)
	TextView bianji_text;
	@BindView(R.id.ll_qunce)
	LinearLayout ll_qunce;
	@BindView(R.id.call_phone_listview)
	ListView callPhoneListview;
	@BindView(R.id.call_phone_disview)
	View callPhoneDisview;
	@BindView(R.id.call_phone_layout)
	LinearLayout callPhoneLayout;
	@BindView(R.id.dibull)
	FrameLayout dibull;
	@BindView(R.id.imgDeletess)
	ImageView imgDeletess;
	@BindView(R.id.layoutBack)
	RelativeLayout layoutBack;
	@BindView(R.id.layoutTop)
	FrameLayout layoutTop;
	@BindView(R.id.ll_service)
	LinearLayout ll_service;
	public boolean isDynaRef = false;
	public String callLog = null;
	public String names = null;
	DetailButtomButtonDialog dialogMore;
	DetailButtomButtonDialog dialogHuoDong;

	private AboutFragment aboutEvent;
	/**
	 * Static, so the value is shared by every instance of this fragment.
	 */
	public static String caeid;
	public static String caename;
	public String ObjId;
	private String caeDate;
	private boolean isnoqiandao;
	public List<BeauInfoEntity.TallPhone> allphone;
	String service_url;

	private BeauinfoDetailActivity mDetailFragment;
	private BeauInfoDynamicFragment mDynamicFragment;
	private AlphaAnimation appearAnimator;
	private AlphaAnimation disappearAnimator;
	private AlphaAnimation appearAnimator2;
	private AlphaAnimation disappearAnimator2;

	private String mEntityNameID;
	private String mObjId;
	private String mObjName;
	private Map<String, String[]> mEntityTypes;
	private PopupWindow pWindow;
	public String mData;
	private List<BeauInfoEntity.ObjRelation> relationList;
	private PopupWindow mRightMenu;
	private SyncReceiver mSyncReceiver;
	private MyReceiver mDynamicRefreshReceiver;
	public String jsonname;
	private String groupId, infoname, isjoin, isexit, IsHuanCunID, issave, title, prefix, eventContent, OwnerId,
			OwnerName, PermissionContact, emails, KhmcIDs, searchNewsName, nametitle;
	private String customId, numbers, customUrls, customName, mRecordId;
	private List<ChatterEventType> mTypes;
	beauDetailDB db;
	public String mIsShow, mPersionName, mPersionNameIds, mName, mPname, chatter, from, mJiLuName, tiaozhuan, mubanid, voiceId;
	public String mShiJian = "isa";
	/**
	 * 是否可编辑
	 */
	public boolean isCanEdit = true;
    /*
     * 是否锁定
     */
	public boolean isLocked = false;
	private String checkviewpager = "0001";
	public String returnCode;
	/**
	 * AlphaAnimation durations are in milliseconds, so 3000 gives a 3-second fade.
	 */
	public int ts = 3000;
	/**
	 * The second fade-out lasts 300 ms longer than the other animations: 3300 ms against 3000 ms.
	 */
	public int ats = 3300;//消失
	public BeauInfoFastRecordDialog dialog;
	public boolean isCall = false;
	private boolean isBianji = false;
	private int guanzhuOrcustom = 0;
	public MakeTureDialog makeDialog;
	public BeauDetailTable table = new BeauDetailTable();
	public MapLocation currentLoc = new MapLocation();
	private boolean isMeFollow = false;
	private Dialog loadingDialog;
	private ServiceChooseMuBanDialog mServiceChooseMuBanDialog;
	private TongYongDialog jiludianhuaDialog;
	private BackTrueDialog backTruedialog;
	private BackTrueDialog callBackTrueDialog;
	private BackTrueDialog callDialog;
	private List<BeauRecordTypeEntity.DataBean> DataBean_x;
	List<BeanXuanTingData> listtitle = new ArrayList<>();
	private boolean canEditOwner = false;
	/**
	 * Static, so it holds the last fragment that ran onCreateView, even after that fragment's view
	 * is gone.
	 */
	public static BeauInfoTwoFragment infoTwoFragment;
	private BeauInfoTabEntity beauInfoTabEntity;
	BeauInfoEntity beauinfoOtherData;

	RecycleButtomAdapter RecycleButtomadapter;

	GridLayoutManager gridLayoutManager;
	ArrayList<Fragment> views = new ArrayList<>();

	boolean ishenpizhong = false;
	private Boolean isrefrse =false;

	@BindView(R.id.load_more_list_view_ptr_framex)
	PtrClassicFrameLayout mRefreshLayoutx;
	JSONArray jsonArrayZhu, jsonArrayCong;
	BeauInfoEntity beauinfoBean;
	private CallPhoneAdapter adapter;

	private RelevantChatAdatperForTwo viewPagerAdapter;
	private BeauInfoEntity.DetailBt detailButton;

	@BindView(R.id.footview_recycle)
	RecyclerView footview_recycle;
	List<WorkDetailButtomButtonBean.DataBean> listbuttomHuoDong = new ArrayList<>();
	List<WorkDetailButtomButtonBean.DataBean> listbuttomfive = new ArrayList<>();
	List<WorkDetailButtomButtonBean.DataBean> listbuttomTop = new ArrayList<>();

	public String isShowTitle = "";
	private String requestKey = "other";
	private String origin = "";
	public boolean isShowCallView = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views must be bound before initAppear, which sets up callPhoneListview and
		// callPhoneDisview.
		ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
		// Closing a still-open RecordtypeActivity keeps that record-type screen from staying on
		// the back stack beneath this detail view.
		if (RecordtypeActivity.instance != null) {
			RecordtypeActivity.instance.finish();
		}
		// Clears the shared mSmart value before this page builds its views.
		SaveTemporaryData.mSmart = "";
		// The static field always points at the most recently created instance, not at every live
		// one.
		infoTwoFragment = this;
		initAppear();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Sets up the phone-number list and the fade animations used by the prompt views.
	 */
	public void initAppear() {
		adapter = new CallPhoneAdapter(getActivity());
		callPhoneListview.setAdapter(adapter);
		// Tapping the dimmed area hides the phone list and resets isShowCallView to its starting
		// value of true.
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
		appearAnimator = new AlphaAnimation(0.0F, 1.0F);
		appearAnimator.setDuration(ts);
		appearAnimator2 = new AlphaAnimation(0.0F, 1.0F);
		appearAnimator2.setDuration(ts);
		disappearAnimator = new AlphaAnimation(1.0F, 0.0F);
		disappearAnimator.setDuration(ts);
		disappearAnimator2 = new AlphaAnimation(1.0F, 0.0F);
		// This is the only animation that uses ats, so it ends 300 ms after a fade started with it
		// at the same time.
		disappearAnimator2.setDuration(ats);
	}

	@OnClick(R.id.imgDeletess)
	public void imgDeletess() {
		layoutTop.setVisibility(View.GONE);
	}

	@Override
	public void init() {
		db = new beauDetailDB(mContext);
		// The loading dialog is shown before any request is started. dismissWainting closes it
		// later.
		showDialogTy(getActivity().getString(R.string.msg_load_ing));
		initViews();
		initListener();
		initHeader();
		initEntityMap();
		EventEngine.register(this);
		registerDynamicRefreshReceiver();
		initReceiver();
		initXiangGuanAdapter();
		requestPermission();
		MessageSetNCL();
		getPermissionHttp();
		// A REFRESH_BEAU bus message reruns the same permission flow that runs at startup,
		// including the offline fallback.
		OkBus.getInstance().register(CApplication.BUS.REFRESH_BEAU, new Event() {
			@Override
			public void call(Message msg) {
				requestPermission();
			}
		});
	}

	public void getPermissionHttp() {
		// Hide the lock icon before each request. Only a successful response that reports the
		// record as locked shows it again, so a failed or empty reply leaves it hidden.
		beau_suoding.setVisibility(View.GONE);
		JSONObject object = new JSONObject();
		try {
			// Android's JSONObject.put drops the key when the value is null, so a missing
			// mRecordId sends "{}" rather than failing here. The checked exception is only
			// rethrown unchecked, because "id" is a non-null key.
			object.put("id", mRecordId);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), object.toString());
		CCData.INSTANCE.getCCWSService().getPermissionById(body)
				.enqueue(new Callback<JsonObject<Object>>() {
					@Override
					public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
						// A null body, a non-success reply or a failure leaves isCanEdit and
						// isLocked at their current values, which start as true and false.
						if (response.body() == null) {
							return;
						}
						if (response.body().isSuccess()) {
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
	 * Online, the server decides access and calls back through this fragment. Offline, the page is
	 * built from local data.
	 */
	private void requestPermission() {
		if (NetStateUtils.isNetworkConnected(mContext)) {
			BeauinfoHttpRequest.getInstance(getActivity()).requestPermission(mRecordId, this);
		} else {
			// Offline, access is read from a stored flag keyed by the record id. The default is
			// true, so a record with no stored flag is treated as viewable.
			if (SpUtil.getBoolean(getActivity(), mRecordId, true)) {
				// A "position" extra of exactly "0" opens through setRadioBtnb. Any other value,
				// or none, goes through selectTab. The data refresh runs in both cases.
				if (getActivity().getIntent().getStringExtra("position") != null
						&& "0".equals(getActivity().getIntent().getStringExtra("position"))) {
					setRadioBtnb();

				} else {
					selectTab();
				}
				refreshInfoData();
			} else {
				// The offline flag is false here, so no tab is selected and no data is loaded.
				faildToast("无权限");
			}
		}
	}

	@Override
	protected void showDialogTy(String text) {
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
	 * Refreshes the dynamic tab when the home screen or a record reports a change.
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Refreshes the dynamic tab only for these two actions, and only while that fragment
			// is resumed. A paused fragment does not reload.
			if ((action.equals("index_shuaxin") || action.equals("record_changed_shuaxin")) && mDynamicFragment != null && mDynamicFragment.isResumed()) {
				mDynamicFragment.onRefreshData();
			}
		}
	}

	private class SyncReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Unlike MyReceiver, this refreshes on any broadcast it receives, whether or not the
			// dynamic fragment is resumed.
			if (mDynamicFragment != null) {
				mDynamicFragment.onRefreshData();
			}
		}
	}
}
