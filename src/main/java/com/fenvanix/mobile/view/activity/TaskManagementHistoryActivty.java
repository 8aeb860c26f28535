/*
 * Shows the approval history of one related record as a flat, pull-to-refresh timeline list, with
 * reassign and approve actions that open web pages. intidata reads the record ids, title, object
 * type and mode from the launching intent. init then sets up, in order, the refresh frame, the
 * list adapter, a right sliding menu, event-bus registration and a receiver that closes the screen
 * on a broadcast. The first load starts 150 ms after setup and runs refreshData, which fetches the
 * history, flattens it into one list and picks the workItemId that both action buttons send. A
 * separate request (istopxian) decides whether the title bar's right icon is shown, and onDestroy
 * releases the receiver and the event-bus registration.
 */
package com.fenvanix.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.IsPereviewBean;
import com.fenvanix.mobile.entity.approval.TaskApprovalHistoryModel;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.view.web.WebviewFive;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.MyListView;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on the two action rows and the plus button, the register/unRegister pair of the
 * event life, and left/right title bar clicks.
 */
public class TaskManagementHistoryActivty extends BaseActivity implements
		View.OnClickListener, IEventLife ,ZentaRioTitleBar.OnTitleBarClickListener{

	/**
	 * Inflated once in initadapter and added as the list's header; its count label is rewritten on
	 * each successful load.
	 */
	private View headerView;
	@BindView(R.id.mat_approvaltitle)
	TextView approvaltitle;
	@BindView(R.id.again_allocation)
	LinearLayout allocation;
	@BindView(R.id.noDataIcom)
	TextView noDataIcom;
	@BindView(R.id.going_approval)
	LinearLayout approval;
	@BindView(R.id.vertical_timeline)
	MyListView vertical;
	/**
	 * Created once in initadapter; refreshData only swaps its data through changeData.
	 */
	private HistoryHpproval vadapter;
	@BindView(R.id.task_statuslist_loadmore)
	PtrClassicFrameLayout mptrframe;
	/**
	 * History nodes from the latest response; a new list is assigned at the start of every
	 * refreshData, so entries never pile up across refreshes.
	 */
	private ArrayList<TaskApprovalHistoryModel> modellist2;
	/**
	 * Flattened entries of all nodes in response order, each tagged with its node's stepName; this
	 * is what the adapter shows.
	 */
	private ArrayList<TaskApprovalHistoryModel.Instancehis> modellist3;
	private TextView toutextviewx, textViewCoustomx;
	private ImageView icon;
	private RelativeLayout re;
	private String relatedId;
	private String titlestr;
	/**
	 * Null until a load yields a first entry with an id; both action URLs in onClick are built
	 * from it.
	 */
	private String workItemId;
	@BindView(R.id.message_num_tz)
	TextView message_num_tz;
	@BindView(R.id.headerbar)
	ZentaRioTitleBar headerbar;
	private String objecttype;
	private String relatedlistId;

	/**
	 * Broadcast action that makes the receiver finish this screen; the same string is handed to
	 * the web-view proxies built in onClick.
	 */
	private String ACTION = "com.zentario.mobile.syncWeb";
	/**
	 * From the "isRelated" extra; chooses the right icon drawable, whether the badge is re-read on
	 * resume, and what a right title-bar click does.
	 */
	private boolean isRelated=false;
	@BindView(R.id.message_num_99)
	TextView message_num_99;
	private SlidingMenu menu_R;

	@Override
	public int getLayoutId() {
		return R.layout.management_approval_typehistory;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// initframe runs before initadapter, but its first refresh is posted with a delay, so the
		// adapter and header labels exist by the time refreshData uses them.
		initframe();
		intidata();
		initadapter();
		initMenu();
		register();
		allocation.setOnClickListener(this);
		approval.setOnClickListener(this);
		initReceiver();
	}

	/**
	 * TOUCHMODE_NONE means the menu cannot be swiped open; it opens only through showMenu in
	 * onClick.
	 */
	private void initMenu() {
		menu_R = new SlidingMenu(this);
		menu_R.setMode(SlidingMenu.RIGHT);
		menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu_R.setOffsetFadeDegree(0.4f);
		menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		View inflate = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
		menu_R.setMenu(inflate);
	}

	public void intidata() {
		headerbar.setOnTitleBarClickListener(this);
		Intent intent = getIntent();
		objecttype=intent.getStringExtra("objecttype");
		relatedId=intent.getStringExtra("relatedId");
		relatedlistId=intent.getStringExtra("relatedlistId");
		titlestr=intent.getStringExtra("title");
		isRelated=intent.getBooleanExtra("isRelated",false);
		// A missing objecttype hides the title label here and also keeps both action rows hidden
		// after every load.
		if(objecttype==null){
			approvaltitle.setVisibility(View.GONE);
		}else{
			approvaltitle.setText(objecttype);
		}

		if(isRelated){
			headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
		}

		// Its reply can later replace or hide the right icon set just above.
		istopxian();


	}

	public void initReceiver() {

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		this.registerReceiver(receiver, filter);
	}

	/**
	 * Ends the screen when the ACTION broadcast arrives.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ACTION)) {
				finish();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The badge is re-read from RunTimeManager on every resume, but only in related mode.
		if(isRelated){
			MessageSetNCL();
		}
	}

	public void initframe() {
		mptrframe.setLastUpdateTimeRelateObject(this);
		mptrframe.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull can start a refresh only when the timeline list can no longer scroll up.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, vertical, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refreshData();
			}
		});

		// Key under which the header stores its last-update time for this screen.
		mptrframe.getHeader().setLastUpdateTimeKey("taskhistory");

		mptrframe.setLoadingMinTime(1000);
		mptrframe.setDurationToClose(200);
		mptrframe.setDurationToCloseHeader(1000);
		mptrframe.setResistance(1.7f);
		mptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
		mptrframe.setPullToRefresh(false);
		mptrframe.setKeepHeaderWhenRefresh(true);
		// Starts the first load automatically after 150 ms, once init has finished.
		mptrframe.postDelayed(new Runnable() {
			@Override
			public void run() {
				mptrframe.autoRefresh();
			}
		}, 150);

	}

	public void initadapter() {

		// The null check keeps the header from being added twice if this runs again.
		if(vadapter==null){
			headerView = LayoutInflater.from(mContext).inflate(
					R.layout.beaulist_heardview_history, null);
			re = (RelativeLayout) headerView
					.findViewById(R.id.btnLayoutSearch);



			textViewCoustomx = (TextView)headerView
					.findViewById(R.id.textViewCoustom);


			icon = (ImageView) headerView.findViewById(R.id.menu_add_icon);

			toutextviewx = (TextView)headerView.findViewById(R.id.toutextview);

			// titlestr comes straight from the "title" extra and may be null.
			textViewCoustomx.setText(titlestr);


			vertical.addHeaderView(headerView);

			vadapter=new HistoryHpproval(this);
			vertical.setAdapter(vadapter);

		}


	}
	/**
	 * Event-bus handler for the unread count: 0 or less hides both badges, 5 shows "5", and 120
	 * hides the number badge and shows the 99 badge instead.
	 */
	public void onEventMainThread(MessageNumX x) {

		message_num_tz.setText(x.messageNumX+"");
		if(x.messageNumX>0){
			message_num_tz.setVisibility(View.VISIBLE);
			message_num_99.setVisibility(View.INVISIBLE);
			if(x.messageNumX>99){
				message_num_tz.setVisibility(View.INVISIBLE);
				message_num_99.setVisibility(View.VISIBLE);
			}
		}else{
			message_num_tz.setVisibility(View.INVISIBLE);
			message_num_99.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same badge rules as onEventMainThread, but using the count held by RunTimeManager.
	 */
	private void MessageSetNCL() {
		long messageNx = RunTimeManager.getInstance().getMessageNx();
		message_num_tz.setText(messageNx+"");
		if(messageNx > 0){
			message_num_tz.setVisibility(View.VISIBLE);
			message_num_99.setVisibility(View.INVISIBLE);
			if(messageNx>99){
				message_num_tz.setVisibility(View.INVISIBLE);
				message_num_99.setVisibility(View.VISIBLE);
			}
		}else{
			message_num_tz.setVisibility(View.INVISIBLE);
			message_num_99.setVisibility(View.INVISIBLE);
		}
	}



	/**
	 * Example: two nodes with 2 and 1 entries give modellist3 of 3 rows, and the header reads 3
	 * followed by the num_history text.
	 */
	public void refreshData() {
		modellist2 = new ArrayList<>();
		modellist3 = new ArrayList<>();

		Map<String, Object> request = new HashMap<>();
		request.put("serviceName", "getApprovalHistory");
		request.put("relatedId", relatedId);
		request.put("binding", RunTimeManager.getInstance().getServerBinding());
		request.put("accessToken", UrlManager.accessToken());

		Call<JsonObject<Object>> css = CCData.INSTANCE.getPartnerService().getFilter(request);
		css.enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// An empty body only stops the spinner, with no toast, and leaves the list as it
				// was.
				if (response.body() == null) {
					mptrframe.refreshComplete();
					return;
				}
				if (response.body().isSuccess()) {
					Type type = new TypeToken<List<TaskApprovalHistoryModel>>() {
					}.getType();

					List<TaskApprovalHistoryModel> listParLatest = JsonUtil.fromJson(response.body().getData(), type);
					// An empty history list only completes the refresh; the adapter, count label,
					// action rows and empty icon keep their earlier state.
					if (listParLatest.size() > 0) {
						for (int i = 0; i < listParLatest.size(); i++) {
							modellist2.add(listParLatest.get(i));
						}

						//遍历层次结构，将同一节点传递给孩子数据，变成单一长列表，在本activity进行适配
						for (int i = 0; i < modellist2.size(); i++) {
							for (int j = 0; j < modellist2.get(i).getInstancehis().size(); j++) {
								modellist2.get(i).getInstancehis().get(j).stepName = modellist2.get(i).getStepName();

								modellist3.add(modellist2.get(i).getInstancehis().get(j));
							}

						}
						vadapter.changeData(modellist3);
						toutextviewx.setText(modellist3.size() + mContext.getResources().getString(R.string.num_history));

						// hasWorkItem ends up true only when the first entry of the first node has a
						// non-empty workitemId, or, failing that, a non-empty workItemId. That
						// value becomes the workItemId used by both action buttons.
						boolean hasWorkItem=false;
						// Only the first entry of the first node is checked; later entries never
						// supply the workItemId.
						if(modellist2.size()>0&&modellist2.get(0).getInstancehis().size()>0){
							workItemId = modellist2.get(0).getInstancehis().get(0).workitemId;
							String instanceId = modellist2.get(0).getInstancehis().get(0).workItemId;
							if (StringUtils.isEmpty(workItemId)) {
								if (!StringUtils.isEmpty(instanceId)) {
									workItemId = instanceId;
									hasWorkItem= true;
								}
							} else {
								hasWorkItem= true;
							}
						}
						// Both action rows are shown only when a work item was found and
						// objecttype was given.
						if (!hasWorkItem||objecttype==null)  {
							allocation.setVisibility(View.GONE);
							approval.setVisibility(View.GONE);
						} else {
							allocation.setVisibility(View.VISIBLE);
							approval.setVisibility(View.VISIBLE);
						}

						// Reached with an empty list only when nodes came back without entries,
						// which shows the empty-state icon.
						if(modellist3.size()>0){
							noDataIcom.setVisibility(View.GONE);
						}else{
							noDataIcom.setVisibility(View.VISIBLE);
						}

						mptrframe.refreshComplete();
					} else {
						mptrframe.refreshComplete();
					}
				}else{
					Toast.makeText(TaskManagementHistoryActivty.this,"加载失败，请重试",Toast.LENGTH_SHORT).show();
					mptrframe.refreshComplete();
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				// A network or parse failure is handled the same way as an unsuccessful reply.
				Toast.makeText(TaskManagementHistoryActivty.this,"加载失败，请重试",Toast.LENGTH_SHORT).show();
				mptrframe.refreshComplete();
			}

		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes initReceiver and register from init.
		unregisterReceiver(receiver);
		unRegister();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.again_allocation:

				// Opens the reassign page for the current workItemId and relatedId, passing a
				// proxy built on ACTION as the "callback" extra.
				Intent intent = new Intent(mContext, CloudWebViewActivity.class);
				intent.putExtra("extra.url", UrlManager.getManager().getReallocate(workItemId,relatedId));
				WebSyncDefaultProxy.MonitorParam paramis = new WebSyncDefaultProxy.MonitorParam(new String[]{"WeiXin_reassignWorkitem.action"}, 1, new String[]{"WeiXin_index.action"}, true, 3);
				WebSyncDefaultProxy callback = WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(paramis).addHomeMonitor();
				intent.putExtra("callback", callback);
				startActivity(intent);
				break;
			case R.id.going_approval:

				// Opens the approval page for the same ids, watching two action paths instead of
				// one.
				Intent intent_A = new Intent(mContext, CloudWebViewActivity.class);
				intent_A.putExtra("extra.url", UrlManager.getManager().getGoApproval(workItemId,relatedId));
				WebSyncDefaultProxy.MonitorParam paramis_A = new WebSyncDefaultProxy.MonitorParam(new String[]{"/WeiXin_processApproval.action", "allocationSp.action"}, 1, new String[]{"WeiXin_index.action"}, true, 3);
				WebSyncDefaultProxy callback_A = WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(paramis_A).addHomeMonitor();
				intent_A.putExtra("callback", callback_A);
				startActivity(intent_A);
				break;

			// Opens the right menu, clears its messages and puts a fresh MenuRightFragment into
			// the menu frame on every click.
			case R.id.bar_button_plus:
				menu_R.showMenu();
				MenuRightFragment.clearMessage();
				MenuRightFragment f_R = new MenuRightFragment();
				this.getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, f_R).commit();
				break;
			default:
				break;
		}
	}

	@Override
	public void register() {
		EventEngine.register(this);
	}

	@Override
	public void unRegister() {
		EventEngine.uregister(this);
	}

	@Override
	public void onClickLeft(View view) {
		finish();

	}

	@Override
	public void onClickRight(View view) {
		// In related mode this posts a menu toggle event; otherwise it opens the approval-history
		// web page for relatedId.
		if(isRelated){
			EventEngine.post(new MenuToggleEvent(false,true));
		}else{
			Intent intent=new Intent(this, WebviewFive.class);
			intent.putExtra("extra.url",UrlManager.getApprovalHistoryUrl(relatedId));
			intent.putExtra("extra.name",getString(R.string.shenpi_liucheng_title));
			startActivity(intent);
		}
	}


	/**
	 * 是否要在右上角添加审批历史图标，用于判断界面需不需要展示审批历史入口按钮
	 */
	private void istopxian() {
		Map<String,Object> map = new HashMap<>();
		map.put("serviceName", "getIsApprovalPreview");
		map.put("relatedlistId", relatedlistId);
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		Call<JsonObject<Object>> data = CCData.INSTANCE.getPartnerService().getFilter(map);
		data.enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				if(response.body()==null){
					return;
				}
				if(response.body().isSuccess()){
					Type type=new TypeToken<IsPereviewBean>(){}.getType();
					IsPereviewBean p=JsonUtil.fromJson(response.body().getData(),type);
					// The icon stays only when isPreview is exactly "true"; a null bean, an empty
					// value or any other text disables the right button and hides its image.
					if(p==null||TextUtils.isEmpty(p.isPreview)||!"true".equals(p.isPreview)){
						headerbar.setRightUnClick(false);
						headerbar.setRightImageGone();
					}else{
						if(isRelated){
							headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
						}else{
							headerbar.setRightImageResource(R.drawable.liucheng_icon);
						}

					}
				}else{
					headerbar.setRightUnClick(false);
					headerbar.setRightImageGone();
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				headerbar.setRightUnClick(false);
				headerbar.setRightImageGone();
			}
		});
	}

}
