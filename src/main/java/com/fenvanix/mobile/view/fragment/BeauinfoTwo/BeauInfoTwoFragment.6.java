package com.fenvanix.mobile.view.fragment.BeauinfoTwo;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.BindEmailBean;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.BeauInfoFastRecordDialog;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.activity.EmailSendActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.NewMoreActivity;
import com.fenvanix.mobile.view.activity.NewSelectActivity;
import com.fenvanix.mobile.view.activity.TeamShareActivity;
import com.fenvanix.mobile.view.activity.YuyueActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail screen for one record: a two-page pager below a toolbar of actions, and the listener for
 * the title bar, share, request and refresh callbacks it registers for.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone {
	public String from;
	public String jsonname;
	public String mShiJian = "isa";
	/**
	 * 是否有编辑权限
	 */
	public boolean isCanEdit = true;
	public BeauInfoFastRecordDialog dialog;
	public String mPersionName;
	public String mPersionNameIds;
	public String mPname;
	private String mObjId;
	private String mObjName;
	private String prefix;
	@BindView(R.id.viewpager)
	NoHorizontalViewpager mViewPager;
	@BindView(R.id.layoutTop)
	FrameLayout layoutTop;
	@BindView(R.id.layoutBack)
	RelativeLayout layoutBack;
	@BindView(R.id.toastHintContents)
	TextView toastHintContent;
	private String mEntityNameID;
	private String mRecordId;
	private String KhmcIDs;
	private String emails;
	private String nametitle;
	@BindView(R.id.gengduo)
	LinearLayout gengduo;
	@BindView(R.id.bianji)
	LinearLayout bianji;
	@BindView(R.id.beau_edit)
	ImageView beauEdit;
	/**
	 * 拨号 布局
	 */
	@BindView(R.id.call_phone_layout)
	LinearLayout callPhoneLayout;
	@BindView(R.id.beau_fenxiang)
	LinearLayout beau_fenxiang;
	@BindView(R.id.kuaisujilu)
	LinearLayout kuaisujilu;
	BeauInfoEntity beauinfoBean;
	BeauInfoEntity beauinfoOtherData;
	@BindView(R.id.tianjiahuodong)
	LinearLayout tianjiahuodong;
	@BindView(R.id.ll_ownername)
	LinearLayout ll_ownername;
	@BindView(R.id.goaway_jidi)
	TextView goaway_jidi;
	@BindView(R.id.arrival_xianchang)
	TextView arrival_xianchang;
	@BindView(R.id.goaway_xianchang)
	TextView goaway_xianchang;
	@BindView(R.id.return_jidi)
	TextView return_jidi;
	private BeauInfoEntity.DetailBt detailButton;
	private BackTrueDialog backTruedialog;
	@BindView(R.id.beau_suoding)
	ImageView beau_suoding;
	/**
	 * 记录前缀对应的实体类型数组
	 */
	private Map<String, String[]> mEntityTypes;
	private int guanzhuOrcustom = 0;
	private boolean isMeFollow = false;
	private boolean canEditOwner = false;

	public void initListener() {
		beau_suoding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The unlock dialog opens only for this one profile id; for any other profile the
				// click does nothing.
				if ("aaa000001".equals(RunTimeManager.getInstance().getProfileId())) {
					backTruedialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
					backTruedialog.show();
					backTruedialog.SetTitle("解除锁定");
					backTruedialog.setTitleAndBt("确定解除锁定", mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.queding));
					backTruedialog.setLeftClick(new BackTrueDialog.BackTrue() {
						@Override
						public void rightBt() {
							// The confirm button only sends the unlock request and does not
							// dismiss the dialog here; only the cancel button dismisses it.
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

		goaway_jidi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each of the four status buttons sends its own fixed status string, so these
				// values must stay as they are.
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
			@Override
			public void onClick(View v) {
				callPhoneLayout.setVisibility(View.GONE);
				setRadioBtnb();
				// The dialog must already be assigned before this click. It is shown first and
				// then filled with the current record and its id.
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
				// Page 0 is brought to the front before the activity picker opens, so the result
				// lands on that page.
				if (mViewPager.getCurrentItem() != 0) {
					mViewPager.setCurrentItem(0);
				}
				List<String> list = fillEventTypes();
				Intent intent = new Intent(mContext, NewSelectActivity.class);
				Bundle bundle = new Bundle();
				// The list is passed as a Serializable, so fillEventTypes must return a
				// serializable List.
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
				// The permission check runs first, so no editor opens when isCanEdit is false.
				if (!isCanEdit) {
					faildToast(mContext.getResources().getString(R.string.no_edit_permission));
					return;
				}
				// mRecordId must be non-null here. Ids with the "023" prefix, which initEntityMap
				// also lists, always use the native appointment editor, whatever the H5 setting.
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
						// "attachement" is matched as spelled, ignoring case, and gets the other
						// edit URL.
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
				// Sharing always switches to page 1 before setShare runs.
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
				// The flag is reset before NewMoreActivity starts, so that activity always reads
				// false at launch.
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
				// These extras are only added once the data has loaded, so NewMoreActivity may get
				// none of the mBeauInfo keys.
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

	/**
	 * Clicking edit asks the server for the record's mail settings. If the reply succeeds and
	 * related mail is active, the send screen opens with the bound address and signature. A
	 * successful reply without it, or with data that does not parse, posts EmailDialogEvent
	 * instead. A null body, a failed reply or a network error does nothing.
	 */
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
		// Share can be called while the view is not bound, so the pager is null-checked. setShare
		// still runs either way.
		if (mViewPager != null && mViewPager.getCurrentItem() != 1) {
			mViewPager.setCurrentItem(1);
		}
		setShare();
	}

	@Override
	public void changeLei(String result) {
		// result must be non-null. "ChangeJILU" is ignored. An empty string and the success text
		// show nothing. Any other text is shown as a toast.
		if (result.equals("ChangeJILU")) {
			return;
		} else if ("".equals(result) || "保存成功".equals(result)) {

		} else {
			// The toast views are only touched while they are bound. layoutBack is hidden before
			// appearToast animates it back in.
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
		super.onDestroyView();
		// Any waiting indicator still open is closed along with the view.
		dismissWainting();
	}

	/**
	 * Rebuilds the map from string resources on every call. Record id prefixes map to entity type
	 * arrays, and the "other" key sits beside the three-character prefixes.
	 */
	private void initEntityMap() {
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
}
