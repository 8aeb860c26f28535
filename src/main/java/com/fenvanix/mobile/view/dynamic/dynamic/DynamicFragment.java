/*
 * Shows a paged, pull-to-refresh feed of posts and routes taps on its rows to detail, profile,
 * file, web and compose screens. Pulling down, or calling initRequestData, starts the header's
 * refresh, whose callback hands off to the inherited onRefreshData. List requests go through
 * getChatters01, which posts a service map to the partner service and then replaces or appends the
 * adapter's rows. Paging follows the offtime cursor sent back by the server, and a reply is
 * dropped when getQueryType() no longer matches the type it was requested for. Like, favorite,
 * vote and delete each send their own service call, and bus events trigger reloads or close the
 * delete dialog.
 */
package com.fenvanix.mobile.view.dynamic.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.CcchatRefEvent;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.cloudframe.model.param.DynamicParam;
import com.fenvanix.cloudframe.model.param.FavoriteParam;
import com.fenvanix.cloudframe.model.param.LikeDynamicParam;
import com.fenvanix.cloudframe.model.param.RemoveDynamicParam;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DynamicAdapter;
import com.fenvanix.mobile.bean.DialogClose;
import com.fenvanix.mobile.bean.Isshuaxin;
import com.fenvanix.mobile.bean.SendDelete;
import com.fenvanix.mobile.bean.ShouCangModel;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.db.CCChatDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.entity.CCChatTable;
import com.fenvanix.mobile.entity.MyChatter;
import com.fenvanix.mobile.entity.VoteMicroPost;
import com.fenvanix.mobile.event.refresh.RefreshDynamicListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.LoadingUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.Myinformation;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.dynamic.DynamicActivity;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.view.main.fragment.BaseListFragment;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.Watermark;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply only getQueryType(). The refresh handler, load-more handler, adapter item
 * callbacks and list click listener are all this same instance, wired up in initRefresh,
 * initLoadMore and the first successful list reply.
 */
public abstract class DynamicFragment extends BaseListFragment implements
		IEventLife, LoadMoreHandler, DynamicAdapter.OnItemListener,
		PtrHandler, AdapterView.OnItemClickListener {
	@BindView(R.id.cchatZhangTie)
	LinearLayout cchatZhangTie;

	@BindView(R.id.ccchatLinks)
	LinearLayout ccchatLinks;

	@BindView(R.id.ccchatTouPiao)
	LinearLayout ccchatTouPiao;

	@BindView(R.id.ccchatWenJian)
	LinearLayout ccchatWenJian;

	@BindView(R.id.juli_phone)
	LinearLayout juliPhone;

	@BindView(R.id.load_more_list_view_ptr_frame)
	public  PtrFrameLayout mRefreshLayout;

	@BindView(R.id.load_more_list_view_container)
	public LoadMoreListViewContainer mLoadMoreLayout;

	@BindView(R.id.listview)
	public ListView mListView;

	/**
	 * Empty-state view: refresh replies set it visible when they bring no rows and hide it
	 * otherwise.
	 */
	@BindView(R.id.zanwu_moreyt)
	FrameLayout zanwuj;

	@BindView(R.id.gengduo)
	LinearLayout gengduo;

	@BindView(R.id.headerbar)
	ZentaRioTitleBar headerbar;

	@BindView(R.id.dynamic_top_layout)
	FrameLayout dynamicTopLayout;

	@BindView(R.id.lineViewShow)
	View lineViewShow;

	@BindView(R.id.relativeView)
	RelativeLayout relativeView;

	/**
	 * When this bar is visible during init, relativeView gets a bottom margin so the bar does not
	 * cover it.
	 */
	@BindView(R.id.buttomLayout)
	LinearLayout buttomLayout;

	@BindView(R.id.woguanzhu)
	TextView woguanzhu;

	@BindView(R.id.guanzhu_layout)
	RelativeLayout guanzhuLayout;

	@BindView(R.id.xinjian_renwu)
	LinearLayout xinjianRenwu;

	@BindView(R.id.xinjian_shijian)
	LinearLayout xinjianShijian;

	/**
	 * Publish button; addlistener makes it open the compose screen in plain post mode.
	 */
	@BindView(R.id.dynamic_fabu)
	TextView dynamic_fabu;

	// 所有的数据都放在这个表中
	private CCChatTable ccChatTable;

	/**
	 * Created in init with the activity as context.
	 */
	private CCChatDB ccChatDB;

	/**
	 * Holds the most recent delete confirmation, so the DialogClose handler can dismiss it.
	 */
	private BackTrueDialog callDialog;

	@BindView(R.id.name_cord_weaktoast)
	WeakPromptToast weakPromptToast;

	// 多语言判断
	private String mEns = RunTimeManager.getInstance().getlanguage();

	/**
	 * Stays null until the first successful list reply creates it. That is also when the item
	 * click and item callback listeners are attached.
	 */
	protected DynamicAdapter mAdapter;
	/**
	 * A single compose Intent created in init and reused by every compose entry point. Each path
	 * overwrites the targitid, groupName and clinks extras before starting it, so values from an
	 * earlier tap are replaced rather than carried over.
	 */
	public Intent intentSend;

	public List<DynamicModel> data;

	// 首次登录标示
	public static boolean hasCheckFrist = false;

	/**
	 * Paging cursor. initRequestData sets it to null, a page 1 request sets it to "", and each
	 * successful reply sets it to the server's value. onLoadMore only requests more while it is
	 * non-empty.
	 */
	protected String offtime;

	// 介绍编辑页面传过来的值
	public String queryTypes = "myFollows";

	/**
	 * Sent as the target id for group queries and passed on to the compose screen and the adapter.
	 */
	public String targitId = null;

	public String targitName = null;

	private String taskList = "dynamiclist";

	public String feedSort = null;

	public String feedType = null;

	/**
	 * Mirrors the last visibility hint given to setUserVisibleHint.
	 */
	boolean istop = false;

	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;
	/**
	 * The favorite state from the latest ShouCangModel event. After a successful favorite call it
	 * picks between the favorited and unfavorited toast text.
	 */
	public boolean oldCollect = false;

	@Override
	public int getLayoutId() {
		return R.layout.dynamic_frag;
	}

	// 是否显示弹出惨
	boolean IsShowDialog = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Binds the @BindView fields and @OnClick handler to the root returned by the base class.
		// Until this runs, those fields are null.
		View root = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, root);
		return root;
	}



	@Override
	public void init() {
		// The watermark is drawn only when isshuiyin is set and isxian is not.
		if (CApplication.isshuiyin && !CApplication.isxian == true) {
			// Falls back to "" so that a missing department does not add the text "null" through
			// StringBuilder.append. Example: user "A" with no department gives "A  " followed by a
			// newline and the user id.
			String depText = TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment())? "" : RunTimeManager.getInstance().getDepartment();
			StringBuilder staffInfo = new StringBuilder();
			staffInfo.append(RunTimeManager.getInstance().getUserName()).append("  ");
			staffInfo.append(depText).append("\n");
			staffInfo.append(RunTimeManager.getInstance().getUserId());
			Watermark.getInstance().setText(staffInfo.toString())
					.setTextColor(0xff404040)
					.setTextSize(13)
					.show(getActivity());
		}

		// Resets shared static values in SaveTemporaryData. enterUserInfo and onClickRelation set
		// them again before opening a profile.
		SaveTemporaryData.detailDyamic = "";
		SaveTemporaryData.GeneralOne = true;
		ccChatTable = new CCChatTable();
		ccChatDB = new CCChatDB(getActivity());
		intentSend = new Intent(getActivity(), SendTimeLineActivity.class);
		// The order matters: initRefresh installs the handler and header before initRequestData
		// posts autoRefresh, and initLoadMore installs the load-more handler before any scrolling.
		initRefresh();
		initLoadMore();
		initRequestData();
		addlistener();
		headerbar.setVisibility(View.GONE);
		lineViewShow.setVisibility(View.VISIBLE);
		// Example: 45 + 13 = 58 dp, which at density 2.0 becomes a bottom margin of 116 px.
		if (buttomLayout.getVisibility() == View.VISIBLE) {
			margin(
					relativeView,
					0,
					0,
					0,
					dip2px(getActivity(), 45 + 13));

		}
	}

	/**
	 * Converts dp to px and rounds to the nearest pixel by adding 0.5 before truncating. Example:
	 * 58 dp at density 1.5 gives 87.0 + 0.5, which truncates to 87; at density 2.0 it gives 116.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density; // 获取系统dp 到 px的变化比例
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * The click starts the shared intentSend with the current targitId and targitName and the
	 * "sends" mode.
	 */
	public void addlistener() {
		dynamic_fabu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						SendTimeLineActivity.class);
				intentSend.putExtra("targitid", targitId);
				intentSend.putExtra("groupName", targitName);
				intentSend.putExtra("clinks", "sends");
				getActivity().startActivity(intentSend);

			}
		});

	}

	// 记录是否在Hone页面
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// 相当于Fragment的onResume
			istop = true;
		} else {
			istop = false;
		}
	}

	/**
	 * Keeps the refresh indicator up for at least 1000 ms and registers this class as the handler.
	 * The header stores its last update time under the given key and also receives UI callbacks as
	 * a handler.
	 */
	protected void initRefresh() {
		mRefreshLayout.setLoadingMinTime(1000);
		mRefreshLayout.setPtrHandler(this);

		final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(
				mContext);
		header.setLastUpdateTimeKey("refreshdownthr");

		mRefreshLayout.setHeaderView(header);
		mRefreshLayout.addPtrUIHandler(header);
	}

	/**
	 * Isshuaxin is posted by delete after the server confirms a removal; a full reload follows.
	 */
	public void onEventMainThread(Isshuaxin isshuaxins) {
		initRequestData();
	}

	/**
	 * Acts only when a delete id is present and the post's author is the current user. It builds a
	 * model holding just the id and author, which is all showDialog and delete read, and opens the
	 * same confirmation used for in-list deletes.
	 */
	public void onEventMainThread(SendDelete sendDelete) {

		if (sendDelete.deleteId != null) {
			if (StringUtils.equals(sendDelete.authorid, UserManager.getManager().getUser().userId)) {
				DynamicModel item = new DynamicModel();
				item.id = sendDelete.deleteId;
				item.authorId = sendDelete.authorid;
				showDialog(item, sendDelete.deleteIndex);
			}
		}
	}

	/**
	 * Loads more automatically when the list nears its end, using an offset of 3 rows, and shows
	 * the default footer.
	 */
	protected void initLoadMore() {
		mLoadMoreLayout.setAutoLoadMore(true);
		mLoadMoreLayout.setOffsetSize(3);
		mLoadMoreLayout.useDefaultFooter();
		mLoadMoreLayout.setLoadMoreHandler(this);

	}

	/**
	 * Clears the cursor so the next reply starts a fresh chain, then starts the refresh 150 ms
	 * later through the refresh layout's message queue.
	 */
	protected void initRequestData() {
		offtime = null;
		mRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The bound field may be null by the time the delayed runnable runs, so the
				// refresh is skipped in that case.
				if (mRefreshLayout != null) {
					mRefreshLayout.autoRefresh(true);
				}
			}
		}, 150);
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		// The page number advances even when no request follows, because the cursor is empty.
		this.currentPage++;
		// A null or empty cursor means no successful reply has set it yet since the last reset, so
		// no request is sent.
		if (offtime != null && !offtime.equals("")) {
			requestData();
		}
	}

	/**
	 * Every branch calls getChatters01 with the current page and queryTypes; the shape of the
	 * request is decided inside getChatters01 from queryTypes and getQueryType().
	 */
	@Override
	public void requestData() {
		// 如果是走逻辑意外的type
		if (this.queryTypes != null) {
			// 判断是否是群组
			if (this.queryTypes.equals("group")) {
				getChatters01(currentPage, this.queryTypes);
			} else {
				getChatters01(currentPage, this.queryTypes);
			}
			// 不是其他因素判断是否是群组
		} else if (TextUtils.isEmpty(getQueryType()) || getQueryType().equals("group")) {
			getChatters01(currentPage, this.queryTypes);

		} else {
			getChatters01(currentPage, this.queryTypes);
		}
	}

	/**
	 * Builds a DynamicParam, wraps it with the service name and server binding, and sends it.
	 * queryType is captured so the callbacks can tell whether the fragment still shows that type
	 * when the reply arrives.
	 */
	private void getChatters01(final int page, final String queryType) {
		// Page 1 clears the cursor to "", so the server starts from the newest posts instead of
		// continuing an older chain.
		if (page == 1) {
			this.offtime = "";
		}
		String servicename = "getChatters01";
		final DynamicParam dynamicParam = new DynamicParam();
		dynamicParam.feedSort = feedSort;
		dynamicParam.feedType = feedType;
		// Requests 10 posts per page. lastdate is the device's current time, formatted in the
		// default locale.
		dynamicParam.limit = 10;
		long systemTime = System.currentTimeMillis();
		Date d1 = new Date(systemTime);
		String t1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(d1);
		dynamicParam.lastdate = t1;
		dynamicParam.offtime = this.offtime;
		// For "group" this first stores the literal type as the target. The group branch below
		// replaces it with targitId when getQueryType() is empty or "group".
		if ("group".equals(queryType)) {
			dynamicParam.targetId = queryType;
		}
		// "myFollows" travels as newFeedType with an empty queryType; any other type is sent as
		// queryType.
		if ("myFollows".equals(queryType)) {
			dynamicParam.newFeedType = queryType;
			dynamicParam.queryType = "";
		} else {
			dynamicParam.queryType = queryType;
		}
		// 组动态或人动态
		if (TextUtils.isEmpty(getQueryType()) || getQueryType().equals("group")) {
			if (StringUtils.equals(RunTimeManager.getInstance().getDynamicType(), "follow")) {
				servicename = "getMyChatter01";
			}
			if ("group".equals(queryType)) {
				dynamicParam.targetId = targitId;
			}
			// The "me" feed type is sent as newFeedType "newMe", replacing any "myFollows" value
			// set above.
			if ("me".equals(feedType)) {
				dynamicParam.newFeedType = "newMe";
			}
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("serviceName", servicename);
		params.put("data", JsonUtil.toJson(dynamicParam));
		params.put("binding", RunTimeManager.getInstance()
				.getServerBinding());
		CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// 不是当前查询类型 结束
				if(!StringUtils.equals(getQueryType(),queryType)){
					return;
				}
				// Handles a missing body or a reply the server marked unsuccessful.
				if(response.body() == null || !response.body().isSuccess()){
					if (isFromRefresh()) {
						mRefreshLayout.refreshComplete();
						// A null data list counts as non-empty here, so the placeholder is hidden.
						if (data != null && data.size() <= 0) {
							zanwuj.setVisibility(View.VISIBLE);
						} else {
							zanwuj.setVisibility(View.GONE);
						}
					} else{
						// The load-more error appears only when the server sent return text. With
						// an empty body or no text, the footer is not given an error.
						String returnInfo = response.body() == null?"":response.body().getReturnInfo();
						if (!TextUtils.isEmpty(returnInfo)) {
							mLoadMoreLayout.loadMoreError(1002, returnInfo);
						}
					}

				}else{
					// Parses the data payload into posts and stores the server's cursor for the
					// next page.
					List<DynamicModel> dynamicModelList = (List<DynamicModel>) JsonUtil.fromJson(response.body().getData(), new TypeToken<List<DynamicModel>>() {
					}.getType());
					//偏移量
					offtime = JsonUtil.fromField(response.body(), "offtime").getAsString();

					// Finishes the refresh or load-more state before any rows are touched; an
					// empty list tells the footer that nothing more follows.
					onRequestFinish(ListUtils.isEmpty(dynamicModelList));
					// The adapter is created once with the current group name and targitId, then
					// reused for later pages and refreshes.
					if (mAdapter == null) {
						mAdapter = new DynamicAdapter(getActivity(), DynamicMainFragmentOld.getGroupName(), targitId);
						mListView.setAdapter(mAdapter);
						mListView.setOnItemClickListener(DynamicFragment.this);
						mAdapter.setOnItemtListener(DynamicFragment.this);
					}
					// A refresh replaces the rows, and the placeholder is made INVISIBLE rather
					// than GONE when rows exist.
					if (isFromRefresh()) {
						if (dynamicModelList.isEmpty()) {
							zanwuj.setVisibility(View.VISIBLE);
						} else {
							zanwuj.setVisibility(View.INVISIBLE);
						}
						// The RunTimeManager flag picks changeDatax for one refresh only, since it
						// is cleared straight away; otherwise changeData is used.
						if (RunTimeManager.getInstance().getIsRefreshx()) {
							mAdapter.changeDatax(dynamicModelList);
							RunTimeManager.setIsRefreshx(false);

						} else {
							mAdapter.changeData(dynamicModelList);
						}
					} else {
						// Later pages are appended to the existing rows.
						mAdapter.addData(dynamicModelList);
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				// The same stale-type check applies to network failures. A failed refresh only
				// closes the indicator, while a failed page shows the generic failure text in the
				// footer.
				if(!StringUtils.equals(getQueryType(),queryType)){
					return;
				}
				if (isFromRefresh()) {
					mRefreshLayout.refreshComplete();
				} else {
					mLoadMoreLayout.loadMoreError(1002, mContext.getString(R.string.datafaild));
				}
			}
		});

	}

	/**
	 * Posted by the delete dialog's buttons; closes the stored dialog if one exists.
	 */
	public void onEventMainThread(DialogClose outPutSchedule) {
		if (callDialog != null) {
			callDialog.dismiss();
		}
	}

	// target界面传递过来的数据
	public void onEventMainThread(CcchatRefEvent event) {
		initRequestData();
	}

	/**
	 * Example: a refresh with 0 rows calls loadMoreFinish(true, false), a refresh with 10 rows
	 * calls (false, true), and a page with rows calls (false, true). A page is never reported as
	 * an empty result.
	 */
	protected void onRequestFinish(boolean isEmpty) {
		if (isFromRefresh()) {
			mRefreshLayout.refreshComplete();
			mLoadMoreLayout.loadMoreFinish(isEmpty, !isEmpty);

		} else {
			mLoadMoreLayout.loadMoreFinish(false, !isEmpty);
		}
	}

	/**
	 * Records the requested state before calling favorite, so the success toast can read it later.
	 */
	public void onEventMainThread(ShouCangModel model) {
		if (model.model != null) {
			oldCollect = model.model.isfavorited;
			favorite(model.model.id, model.model.isfavorited);
		}
	}

	/**
	 * Sends "1" when isfavory is true and "-1" when it is false.
	 */
	private void favorite(final String id, final boolean isfavory) {
		FavoriteParam params = new FavoriteParam();
		params.feedId = id;
		params.favoriteOrUnfavorite = isfavory ? "1" : "-1";
		Map<String, Object> fparams = new HashMap<String, Object>();
		fparams.put("serviceName", "favoriteFeed");
		fparams.put("data", JsonUtil.toJson(params));
		fparams.put("binding", RunTimeManager.getInstance()
				.getServerBinding());
		CCData.INSTANCE.getPartnerService().getFilter(fparams).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				if (response.body() != null && response.body().isSuccess()) {
					// On success the whole list reloads so the row shows the new state.
					initRequestData();
					// Any exception from these two DAO calls is swallowed, so the toast below
					// still shows.
					try {
						BeauInfoWeiTieDao.getInstance().setweiTie();
						BeauInfoWeiTieDao.getInstance().setweiTieTishi();
					} catch (Exception e) {
					}
					AnimViewUtils.getInstance().appearToast2(weakPromptToast);
					if (oldCollect) {
						weakPromptToast.setTextTitle(getString(R.string.shoucang));
					} else {
						weakPromptToast.setTextTitle(getString(R.string.quxiaoshoucang));
					}

				}
			}
			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});
	}

	// ///////////////adapter监听////////////////////////
	@Override
	public void onClickLike(DynamicModel item, View v) {
		// 点赞接口
		LikeDynamicParam likeDynamicParam = new LikeDynamicParam();
		likeDynamicParam.feedId = item.id;
		// Like maps ispraised true to "1" and false to "-1", using the state the adapter has on
		// the item.
		likeDynamicParam.likeOrDislike = item.ispraised ? "1" : "-1";
		Map<String, Object> likeparams = new HashMap<String, Object>();
		likeparams.put("serviceName", "praiseFeed");
		likeparams.put("data", JsonUtil.toJson(likeDynamicParam));
		likeparams.put("binding", RunTimeManager.getInstance().getServerBinding());
		CCData.INSTANCE.getPartnerService().getFilter(likeparams).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				if(response.body() != null){
					response.body().isSuccess();
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});
	}

	@Override
	public void onClickCollect(DynamicModel item) {

		//功能未实现
	}

	@Override
	public void onClickDelete(DynamicModel item, int pos) {

		// Only the post's author gets the delete confirmation; taps from other users do nothing.
		if (StringUtils.equals(item.authorId, UserManager.getManager().getUser().userId)) {
			showDialog(item, pos);
		}

	}

	@Override
	public void onClickUser(DynamicModel item, boolean isorgauthor) {

		enterUserInfo(item, isorgauthor);
	}

	/**
	 * Resets the shared SaveTemporaryData values, then opens the profile of either the original
	 * author or the current author, depending on isorgauthor.
	 */
	private void enterUserInfo(DynamicModel item, boolean isorgauthor) {
		Intent intent = new Intent(mContext, Myinformation.class);
		SaveTemporaryData.mSmart = "";
		SaveTemporaryData.detailDyamic = "";
		SaveTemporaryData.GeneralOne = true;
		SaveTemporaryData.intTongShiIn = 1;
		if (isorgauthor) {
			intent.putExtra("userId", item.orgauthorId);
			intent.putExtra("name", item.orgauthorIdname);

		} else {
			intent.putExtra("userId", item.authorId);
			intent.putExtra("name", item.authorIdname);
		}
		startActivity(intent);

	}

	@Override
	public void onClickComment(DynamicModel item) {

		// The detail screen receives a MyChatter, so the list model is converted through Gson
		// first.
		MyChatter chatter = GsonUtil.covertBean(item, MyChatter.class);

		Intent intent = new Intent(getActivity(), DynamicActivity.class);
		intent.putExtra("myChatter", chatter);
		startActivity(intent);
	}

	@Override
	public void onClickDownload(DynamicModel item, int pos) {
		MyChatter chatter = GsonUtil.covertBean(item, MyChatter.class);
		// Hands the converted post and its row position to LoadingUtils, which performs the file
		// download.
		LoadingUtils loadingUtils = new LoadingUtils(mContext, chatter, pos);
		loadingUtils.loadingFile();
	}

	@Override
	public void onClickVote(DynamicModel itme, String otion) {
		// Shows the waiting view, then sends the item id and the chosen option to the
		// voteMicroPost service.
		createWainting();
		VoteMicroPost model = new VoteMicroPost();
		model.setFeedId(itme.id);
		model.setOption(otion);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("serviceName", "voteMicroPost");
		params.put("data", JsonUtil.toJson(model));
		params.put("binding", RunTimeManager.getInstance()
				.getServerBinding());
		CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// Votes are refreshed only when a reply arrives. The waiting view is dismissed on
				// a reply or a failure.
				dismissWainting();
				mAdapter.refreshVote();
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				dismissWainting();
			}
		});
	}

	@Override
	public void onClickFlie(DynamicModel item) {
		// Opens only the first attached file; a missing or empty file list does nothing.
		if (item.feedFile != null) {
			if (item.feedFile.size() > 0) {
				Intent intent = new Intent(getActivity(),
						FileDetailActivity.class);
				intent.putExtra("fileLoadId", item.feedFile.get(0).fileid);
				intent.putExtra("fileId", item.fileInfoId);
				intent.putExtra("fileType", item.feedFile.get(0).contentType);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClickRelation(final DynamicModel item) {
		// The shared URL is set from the target id before any branch is taken.
		AppContext.urlString = UrlManager.getRootUrl()
				+ UrlTools.getObjectUrl_z(item.targetId);
		String bef = "";
		// Example: "2011234" gives the prefix "201" and opens the report page. An id with fewer
		// than four characters keeps the prefix empty and falls through to the later branches.
		if (item.targetId.length() >= 4) {
			bef = item.targetId.substring(0, 3);
		}
		if (StringUtils.equals(bef, "201")) {
			Intent intent = new Intent(mContext, BaoBiaoWebActivity.class);
			intent.putExtra("url", UrlManager.getRootUrl()
					+ "/weixinlistRunReport.action?reportId=" + item.targetId
					+ "&&returnId=0&&purview=1&&folderId=");
			mContext.startActivity(intent);
		} else if (StringUtils.equals("group", item.targetType)) {
			Intent intent = new Intent(mContext, Myinformation.class);
			intent.putExtra("userId", item.targetId);
			intent.putExtra("name", item.targetIdname);
			SaveTemporaryData.mSmart = "member";
			SaveTemporaryData.detailDyamic = "detailDyamic";
			SaveTemporaryData.General = true;
			SaveTemporaryData.ID = item.targetId;
			SaveTemporaryData.beizhu = item.targetIdname;
			mContext.startActivity(intent);
		} else {
			Intent intent = new Intent(mContext, BeauInfoActivity.class);
			intent.putExtra("web", item.targetId);
			// Ids starting with "bef" or "bfa" build their URL with getObjectUrl_z; all others use
			// getObjectUrl.
			if (item.targetId.startsWith("bef")
					|| item.targetId.startsWith("bfa")) {
				intent.putExtra("web.url", UrlManager.getRootUrl()
						+ UrlTools.getObjectUrl_z(item.targetId));
			} else {
				intent.putExtra("web.url", UrlManager.getRootUrl()
						+ UrlTools.getObjectUrl(item.targetId));
			}
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onClickBody(DynamicModel item) {

		MyChatter chatter = GsonUtil.covertBean(item, MyChatter.class);

		Intent intent = new Intent(getActivity(), DynamicActivity.class);
		intent.putExtra("myChatter", chatter);
		startActivity(intent);
	}

	@Override
	public void onClickEventOrTask(DynamicModel item) {

		// "bfa" ids open the detail screen with type 2 and "bef" ids with type 1; any other id
		// opens the web info page.
		if (item.taskIdOrEventId.startsWith("bfa")) {
			SjAndRwDetailActivity.StartSjAndRw(mContext, 2,
					item.taskIdOrEventId);
		} else if (item.taskIdOrEventId.startsWith("bef")) {
			SjAndRwDetailActivity.StartSjAndRw(mContext, 1,
					item.taskIdOrEventId);
		} else {
			Intent intent = new Intent(mContext, BeauInfoActivity.class);
			intent.putExtra("web", item.taskIdOrEventId);
			intent.putExtra("web.url", UrlManager.getRootUrl()
					+ UrlTools.getObjectUrl(item.taskIdOrEventId));
			startActivity(intent);
		}

	}

	@Override
	public void onClickLink(DynamicModel item) {
		// Sends a VIEW intent for the post's link, so the system picks an app to open it.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(item.linkValue);
		intent.setData(content_url);
		startActivity(intent);
	}

	// ///////////////////adapter监听///////////////////////

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * The link and vote entries start intentSend with their own mode, the group name from
	 * DynamicMainFragmentOld and the current targitId. The file entry opens a chooser dialog.
	 */
	@OnClick({ R.id.cchatZhangTie, R.id.ccchatLinks, R.id.ccchatTouPiao,
			R.id.ccchatWenJian })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ccchatLinks:// 链接
			intentSend.putExtra("targitid", targitId);
			intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
			intentSend.putExtra("clinks", "ccchatLinks");
			startActivity(intentSend);
			break;

		case R.id.ccchatTouPiao:// 投票
			intentSend.putExtra("targitid", targitId);
			intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
			intentSend.putExtra("clinks", "ccchatToupiao");
			startActivity(intentSend);
			break;

		case R.id.ccchatWenJian:// 文件（对话框
			showDialogFile();
			break;

		case R.id.cchatZhangTie:// 发帖
			intentSend.putExtra("targitid", targitId);
			intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
			intentSend.putExtra("clinks", "sends");
			getActivity().startActivity(intentSend);
			break;
		}
	}

	class Ddialog {
		private TextView name;
		private Button sure;
		private Button cancle;
	}

	/**
	 * Shows a centered chooser with four sources. Each one sets its own clinks mode, starts
	 * intentSend and dismisses the dialog; the close icon only dismisses it.
	 */
	public void showDialogFile() {

		View view = getActivity().getLayoutInflater().inflate(
				R.layout.send_ccchat_dialog, null);
		ImageView cancel = (ImageView) view.findViewById(R.id.imgDismiss);
		TextView textpz = (TextView) view.findViewById(R.id.textPaizhao);
		TextView textxc = (TextView) view.findViewById(R.id.textXiangce);
		TextView textZentario = (TextView) view.findViewById(R.id.textZentario);
		TextView textFile = (TextView) view.findViewById(R.id.textShowfile);
		final Dialog dialog = new Dialog(getActivity(),
				R.style.transparentFrameWindowStyledraft);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置窗口弹出动画
		window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);
		WindowManager.LayoutParams wl = window.getAttributes();
		WindowManager m = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		// Touches outside the dialog do not close it; only the close icon or a choice does.
		dialog.setCanceledOnTouchOutside(false);
		// 设置dialog显示的位置
		window.setGravity(Gravity.CENTER);
		// 监听窗口移除
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// cancel
				dialog.dismiss();
			}
		});

		// The modes set by the four choices are "xiangji", "xiangce", "cloudccfiles" and "files".
		textpz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 照相
				intentSend.putExtra("clinks", "xiangji");
				intentSend.putExtra("targitid", targitId);
				intentSend
						.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
				startActivity(intentSend);
				dialog.dismiss();

			}
		});
		textxc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 相册
				intentSend.putExtra("clinks", "xiangce");
				intentSend.putExtra("targitid", targitId);
				intentSend
						.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
				startActivity(intentSend);
				dialog.dismiss();
			}
		});
		textZentario.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				intentSend.putExtra("clinks", "cloudccfiles");
				intentSend.putExtra("targitid", targitId);
				intentSend
						.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
				getActivity().startActivity(intentSend);
				dialog.dismiss();
			}
		});
		textFile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				intentSend.putExtra("clinks", "files");
				intentSend.putExtra("targitid", targitId);
				intentSend
						.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
				getActivity().startActivity(intentSend);
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * IsShowDialog is false when a DynamicActivity instance exists and true otherwise. A new
	 * BackTrueDialog is shown each time, replacing the stored reference.
	 */
	protected void showDialog(final DynamicModel item, final int pos) {

		if (DynamicActivity.instances != null) {
			IsShowDialog = false;
		} else {
			IsShowDialog = true;
		}

		callDialog = new BackTrueDialog(getActivity(),
				R.style.DialogLoadingTheme);
		callDialog.show();
		callDialog.setNoTitle();
		String title = getString(R.string.areyoudelete);
		callDialog.setTitleAndBt(title, mContext.getResources().getString(R.string.quxiao),
				mContext.getResources().getString(R.string.sanchu));
		callDialog.SetRightTextColor(mContext.getResources().getColor(
				R.color.color_C23834));
		// Both handlers of the dialog are installed here. The right one deletes when a network is
		// available, and every path cancels the dialog and posts DialogClose.
		callDialog.setLeftClick(new BackTrueDialog.BackTrue() {

			@Override
			public void rightBt() {
				// Without a network no request is made; a toast reports the failure and the dialog
				// closes anyway.
				if (NetStateUtils.isNetworkConnected(mContext)) {
					delete(item.id);
					IsShowDialog = false;
					callDialog.cancel();
					DialogClose dialogClose = new DialogClose();
					EventBus.getDefault().post(dialogClose);
				} else {
					Toast.makeText(mContext, "删除失败,当前没有网络", Toast.LENGTH_SHORT)
							.show();
					IsShowDialog = false;
					callDialog.cancel();
					DialogClose dialogClose = new DialogClose();
					EventBus.getDefault().post(dialogClose);
				}
			}

			@Override
			public void leftBt() {
				IsShowDialog = false;
				callDialog.cancel();
				DialogClose dialogClose = new DialogClose();
				EventBus.getDefault().post(dialogClose);
			}
		});
	}

	/**
	 * 删除
	 *
	 * @param id id
	 */
	private void delete(final String id) {
		// Sends the post id to the removeMicroPost service.
		RemoveDynamicParam removeDynamicParam = new RemoveDynamicParam();
		removeDynamicParam.feedId = id;
		Map<String, Object> removepParams = new HashMap<String, Object>();
		removepParams.put("serviceName", "removeMicroPost");
		removepParams.put("data", JsonUtil.toJson(removeDynamicParam));
		removepParams.put("binding", RunTimeManager.getInstance()
				.getServerBinding());
		CCData.INSTANCE.getPartnerService().getFilter(removepParams).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// Only a confirmed success posts Isshuaxin; its handler in this class then reloads
				// the list. Failures are ignored.
				if (response.body() != null && response.body().isSuccess()) {
					Isshuaxin isshuaxin = new Isshuaxin();
					isshuaxin.isshua = true;
					EventBus.getDefault().post(isshuaxin);
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});
	}

	// /////////////////////阶段执行任务begin/////////////////////////
	@Override
	public void onResume() {
		super.onResume();
		// The first-login check runs before this instance registers for events.
		isFirst();
		register();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Warns when the device is offline as the fragment leaves the foreground.
		if (!NetStateUtils.isNetworkConnected(getActivity()) == true) {
			Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT)
					.show();
		}
		// Stops the refresh indicator so it is not left spinning while the fragment is paused.
		mRefreshLayout.refreshComplete();

	}

	@Override
	public void register() {
		// 注册广播
		EventEngine.register(this);
	}

	@Override
	public void unRegister() {
		// 注销广播
		EventEngine.uregister(this);
	}

	/**
	 * Because hasCheckFrist is static, the check runs once per process for all instances. On a
	 * first login the list stays hidden.
	 */
	private void isFirst() {
		if (hasCheckFrist) {
			return;
		}
		// 判断是否是首次登录，从而确定是否下载通讯录
		Boolean isFrist = UserManager.getManager().isFrist();
		// 首次登录等待下载完成
		if (isFrist) {
			mRefreshLayout.setVisibility(View.GONE);
		} else {
			mRefreshLayout.setVisibility(View.VISIBLE);
		}
		hasCheckFrist = true;

	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// A pull or an autoRefresh ends here and is passed to the inherited onRefreshData.
		onRefreshData();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View ptrIndicator) {
		// Checks the list itself rather than the given content view, so a pull only starts when
		// the list is scrolled to the top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView,
				ptrIndicator);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters here, matching the registration made in onResume.
		unRegister();
	}

	/**
	 * Another reload trigger that restarts from the first page.
	 */
	public void onEventMainThread(RefreshDynamicListEvent event) {
		initRequestData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An empty adapter means there is no row to open.
		if (mAdapter.isEmpty()) {
			return;
		}
		// The item is taken from the adapter by the clicked position and opened in the detail
		// screen as a MyChatter.
		DynamicModel item = mAdapter.getItem(position);
		MyChatter chatter = GsonUtil.covertBean(item, MyChatter.class);

		Intent intent = new Intent(getActivity(), DynamicActivity.class);
		intent.putExtra("myChatter", chatter);
		startActivity(intent);
	}

	public void margin(View view, int left, int top, int right, int bottom) {
		// Margins are applied only when the layout params support them; otherwise nothing changes.
		// requestLayout makes the new margins take effect.
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
			view.requestLayout();
		}
	}

	/**
	 * The subclass's current feed type. It decides the group or person request shape, and replies
	 * are dropped when it changes while a request is in flight.
	 */
	public abstract String getQueryType();

}
