package com.fenvanix.mobile.view.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.adapter.BusinessStageAdapter;
import com.fenvanix.mobile.bean.GetSalveInfoBean;
import com.fenvanix.mobile.bean.MasterExtralBean;
import com.fenvanix.mobile.bean.SalveExtralBean;
import com.fenvanix.mobile.bean.beaudetailmodel;
import com.fenvanix.mobile.db.beauDetailDB;
import com.fenvanix.mobile.entity.BeauDetailTable;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.LabelBean;
import com.fenvanix.mobile.util.DongTaiUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail screen for one record (recordid). For opportunity records it also builds the stage bar in
 * rvBusinessChanceStages. The field-key beans below are created once and reused across calls.
 */
public class BeauinfoDetailActivity extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

	LinearLayout allview;
	private beaudetailmodel.JsonmsgItem closeItem;
	private ArrayList<beaudetailmodel.JsonmsgItem> closeStageItems;
	beauDetailDB db;
	private FrameLayout flState;
	private LinearLayout groupll;//主布局
	LinearLayout label_ll;
	LinearLayout llBusinessStages;
	beaudetailmodel.BeauModel model;
	private String operateStage;
	private String recordType;
	private String recordid;
	RecyclerView rvBusinessChanceStages;
	private List<beaudetailmodel.SectionsItem> sections;
	private BusinessStageAdapter stageAdapter;
	private ArrayList<beaudetailmodel.JsonmsgItem> stageItems;
	public BeauDetailTable table;
	TextView tvChangeFinishedStage;
	TextView tvMarkStageCompleted;
	TextView tvMarkStageFinish;
	private int isBeforeClose = 0;
	private int existGoing = 0;

	private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<CreateAndEditFragment.ViewValue>();

	MasterExtralBean masterExtralBean = new MasterExtralBean();
	SalveExtralBean salveExtralBean = new SalveExtralBean();

	/**
	 * Requests "detailForMobile" for recordid. A rejected response shows a toast and finishes the
	 * host activity. onFailure is empty, so a network error leaves the current views as they are.
	 */
	public void initdata() {


		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("serviceName","detailForMobile");
		paramsMap.put("recordid", recordid);
		paramsMap.put("binding", RunTimeManager.getInstance().getServerBinding());
		CCData.INSTANCE.getPartnerService().getFilter(paramsMap) .enqueue(new Callback<JsonObject<Object>>() {

			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				if (response.body() == null)
					return;
				if (response.body().isSuccess()) {
					Type type = new TypeToken<beaudetailmodel.BeauModel>() {
					}.getType();
					beaudetailmodel.BeauModel infoBean = (beaudetailmodel.BeauModel) JsonUtil.fromJson(response.body().getData(), type);
					viewMap.clear();
					// Stops once the fragment is detached, before any view or mContext is touched.
					// viewMap has already been cleared by this point.
					if (getActivity() == null) return;

					if(infoBean!=null&&!TextUtils.isEmpty(infoBean.layoutId)){
						getSlaveInfo(infoBean.layoutId);
					}

					if (allview != null) {
						allview.setVisibility(View.VISIBLE);
					}


					// The raw response string is cached under recordid only when online, table is
					// set and the cache switch reads "true". saveOrUpdate keeps one row per
					// recordid.
					if (response.body().toString() != null) {
						if (NetStateUtils.isNetworkConnected(mContext)) {
							if (table != null) {
								if("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
									table.setEntityid(recordid);
									table.setUserdata4(response.body().toString());
									db.saveOrUpdate(table, recordid);
								}
							}
						}
					}
					model = infoBean;
					// Old views are removed before the null check, so a null model leaves an empty
					// layout.
					groupll.removeAllViews();
					if (model == null)
						return;
					// A record counts as an opportunity by its "002" id prefix or by its tab label
					// in either language.
					if (recordid.startsWith("002") || "业务机会".equals(model.tablabel) || "Opportunities".equals(model.tablabel)) {
						// 如果是商业机会
						if (model.jsonmsg != null && model.jsonmsg.size() > 0) {
							recordType = model.recordtype;
							llBusinessStages.setVisibility(View.VISIBLE);
							if ("true".equals(model.updateStepBtn) ) {
								initListener();
								flState.setVisibility(View.VISIBLE);
							} else {
								flState.setVisibility(View.GONE);
								tvMarkStageCompleted.setVisibility(View.GONE);
							}
							stageItems.clear();
							closeStageItems.clear();
							// 商业机会阶段修改
							if ("true".equals(model.expand)) {
								// 如果阶段显示为true，显示全部的商机阶段
								stageItems.addAll(model.jsonmsg);
							} else {
								// 如果阶段为false显示，显示全部的非"关闭"阶段，其中关闭阶段需要设置stageItem的状态
								for (int i = 0; i < model.jsonmsg.size(); i++) {
									// Stages with probability "100" or "0" are closing stages.
									// When not expanded, they are collapsed into one synthetic
									// "关闭" item appended last. Example: probabilities 10, 50, 100,
									// 0 give stageItems = [10, 50, 关闭] and closeStageItems = [100,
									// 0]. Each closing stage overwrites closeItem, so the last one
									// in jsonmsg decides its status.
									if (!"100".equals(model.jsonmsg.get(i).probability) && !"0".equals(model.jsonmsg.get(i).probability)) {
										stageItems.add(model.jsonmsg.get(i));
									} else {
										closeStageItems.add(model.jsonmsg.get(i));
										// A completed closing stage is still shown as an ongoing
										// close item, with the change-finished action.
										if ("previousStepCompleted".equals(model.jsonmsg.get(i).stepStatus)) {
											// 假如关闭阶段已完成
											closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
											tvChangeFinishedStage.setVisibility(View.VISIBLE);
										} else if ("currentStepOnGoing".equals(model.jsonmsg.get(i).stepStatus)) {
											// 假如关闭阶段正在进行，则显示完成更改
											closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
											tvChangeFinishedStage.setVisibility(View.VISIBLE);
										} else {
											closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "nextStepWillBegin");
											tvMarkStageCompleted.setVisibility(View.VISIBLE);
										}
									}
								}
								stageItems.add(closeItem);
							}
							// The item before last is the stage just ahead of the final one. If it
							// is completed, the finish action replaces mark-completed.
							if (stageItems.size()>1&&"previousStepCompleted".equals(stageItems.get(stageItems.size() - 2).stepStatus)) {
								tvMarkStageCompleted.setVisibility(View.GONE);
								tvMarkStageFinish.setVisibility(View.VISIBLE);
							} else {

								tvMarkStageCompleted.setVisibility(View.VISIBLE);
							}
							// stageItems was cleared and refilled in place, so the adapter is only
							// notified.
							stageAdapter.notifyDataSetChanged();
							for(beaudetailmodel.JsonmsgItem item : stageItems) {
								if(item != null && item.stepStatus != null){
									if("currentStepOnGoing".equals(item.stepStatus)){
										// 存在正在进行中的阶段
										existGoing = 1;
										// 假如是勾选了显示全部阶段，则标记为正在进行的阶段
										if ("true".equals(model.expand)) {
											operateStage = item.codevalue;
										} else {
											if ("关闭".equals(item.codevalue)) {
												// 假如是关闭阶段，则将标记阶段设置为第一个关闭阶段
												operateStage = closeStageItems.get(0).codevalue;
											} else {
												// 假如是其他阶段，则标记为正在进行的阶段
												operateStage = item.codevalue;
											}
										}

										operateStage = item.codevalue;

										String step = item.step;
										// step is 1-based and must be numeric, since parseInt
										// throws otherwise. With 5 items, steps 1 to 3 scroll to
										// positions 0 to 2; step 0 or 4 and above scroll to the
										// last item, position 4.
										int stepIndex = Integer.parseInt(step);
										if(stepIndex>0&&stepIndex<stageItems.size()-1){
											rvBusinessChanceStages.scrollToPosition(Integer.parseInt(step)-1);
										}else if(stageItems.size()>0){
											rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);
										}
									}

									// existGoing is only ever set to 1, never reset here. Once an
									// ongoing stage has been seen, later items no longer force a
									// scroll to the end.
									if(existGoing ==0 && stageItems.size()>0){
										rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);
									}
								}
							}
							// Set when the stage just before the last item is the ongoing one.
							if(stageItems.size()>1&&"currentStepOnGoing".equals(stageItems.get(stageItems.size() - 2).stepStatus)){
								// 倒数第二个阶段正在进行则将标识置为1
								isBeforeClose = 1;
							}
						} else {
							llBusinessStages.setVisibility(View.GONE);
						}
					}
					// Without sections, labels, dynamic rules and the later loads are all skipped.
					if (model.sections == null || model.sections.size() <= 0) {
						return;
					}
					setdata();
					initLabel();
					if(!ListUtils.isEmpty(model.dynamicList)){
						// The rules are applied with an empty recordId.
						refdontai(infoBean.dynamicList,"");
					}
					showAllViewOrGoneView();
					getBackPhoneData();
				} else {
					faildToast(response.body().getReturnInfo());
					if (allview != null) {
						allview.setVisibility(View.GONE);
					}
					if (getActivity() != null) {
						getActivity().finish();
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});

	}

	/**
	 * Turns the dynamic rules into DongGuize against the views now in viewMap, then applies them.
	 * viewMap is cleared on each detail response, so only views registered since then are
	 * affected.
	 */
	public void refdontai(List<CreateAndEditDongTai> dongTais, String recordId) {
		List<CreateAndEditFragment.DongGuize> dongGuizes = new DongTaiUtils(viewMap).getDongGuize(dongTais, recordId);
		refView(dongGuizes);
	}
	/**
	 * Loads the record's tags. An empty list hides label_ll; a failed call changes nothing.
	 */
	public void initLabel() {
		// 查询详情页标签
		Map<String, Object> paramsMap2 = new HashMap<>();
		paramsMap2.put("binding", RunTimeManager.getInstance().getServerBinding());
		paramsMap2.put("serviceName", "queryTagsByRecoredId");
		paramsMap2.put("recordId", recordid);

		CCData.INSTANCE.getPartnerService().getFilter(paramsMap2).enqueue(new Callback<JsonObject<Object>>() {

			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> data) {
				if (data.body() == null)
					return;
				if (data.body().isSuccess()) {
					Type type = new TypeToken<List<LabelBean.DataBean>>() {
					}.getType();
					List<LabelBean.DataBean> bean = (List<LabelBean.DataBean>) JsonUtil.fromJson(data.body().getData(), type);
					if (ListUtils.isEmpty(bean)) {
						label_ll.setVisibility(View.GONE);
						return;
					} else {
						label_ll.setVisibility(View.VISIBLE);
					}
					setLabel(bean);
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});

	}
	/**
	 * Chooses field keys by the record id prefix, and tablabel must not be null. Because the beans
	 * are fields, keys a branch does not set keep earlier values. For example, the "002" branch
	 * leaves zhekou_key untouched. An unmatched prefix changes only the two keys set at the top.
	 */
	public void setdata(String tablabel) {
		masterExtralBean.selectediscount = "selectdiscount";
		salveExtralBean.jiageshoucename_key="jiageshoucename";

		// 商机
		if (tablabel.startsWith("002")) {
			masterExtralBean.xiaoji_key = "jine";
			masterExtralBean.zhekoubaifenbi_key = "customerdiscount";
			masterExtralBean.shuizhong_key = "ratetype";


			salveExtralBean.name_key = "product2";
			salveExtralBean.daima_key = "productcode";
			salveExtralBean.guige_key = "productspecification";
			salveExtralBean.jiage_key = "unitprice";
			salveExtralBean.shuliang_key = "quantity";
			salveExtralBean.zongjia_key = "subtotal";
			salveExtralBean.beizhu_key = "description";
			salveExtralBean.zhekoubaifenbi_key = "discount";
			salveExtralBean.jiageshouce_key = "pricebook2id";

		} else if (tablabel.startsWith("011")) {
			masterExtralBean.xiaoji_key = "zongjia";
			masterExtralBean.zhekou_key = "totalcustomerdiscountamount";
			masterExtralBean.shui_key = "tax";
			masterExtralBean.tiaozheng_key = "adjustment";
			masterExtralBean.zongjia_key = "totalamount";
			masterExtralBean.zhekoubaifenbi_key = "customerdiscount";
			masterExtralBean.shuizhong_key = "ratetype";

			salveExtralBean.name_key = "chanpin";
			salveExtralBean.daima_key = "cpdm";
			salveExtralBean.guige_key = "productspecification";
			salveExtralBean.jiage_key = "xsjg";
			salveExtralBean.shuliang_key = "shuliang";
			salveExtralBean.zongjia_key = "zongjia";
			salveExtralBean.beizhu_key = "hxmms";
			salveExtralBean.xiaoji_key = "xiaoji";
			salveExtralBean.zhekouzhi_key = "discountamount";
			salveExtralBean.shui_key = "tax";
			salveExtralBean.zhekoubaifenbi_key = "zhekou";
			salveExtralBean.shuizhong_key = "ratetype";
			salveExtralBean.jiageshouce_key = "pricebook2id";

		} else if (tablabel.startsWith("032")) {
			masterExtralBean.xiaoji_key = "subtotal";
			masterExtralBean.zhekou_key = "discountamount";
			masterExtralBean.shui_key = "tax";
			masterExtralBean.tiaozheng_key = "adjustment";
			masterExtralBean.zongjia_key = "totalamount";
			masterExtralBean.zhekoubaifenbi_key = "discount";
			masterExtralBean.shuizhong_key = "ratetype";

			salveExtralBean.name_key = "product2id";
			salveExtralBean.daima_key = "productcode";
			salveExtralBean.guige_key = "productspecification";
			salveExtralBean.jiage_key = "unitprice";
			salveExtralBean.shuliang_key = "quotedquantity";
			salveExtralBean.zongjia_key = "totalprice";
			salveExtralBean.beizhu_key = "description";
			salveExtralBean.xiaoji_key = "amount";
			salveExtralBean.zhekouzhi_key = "discountamount";
			salveExtralBean.shui_key = "tax";
			salveExtralBean.zhekoubaifenbi_key = "discount";
			salveExtralBean.shuizhong_key = "ratetype";
			salveExtralBean.jiageshouce_key = "pricebook2id";

		} else if (tablabel.startsWith("021")) {
			masterExtralBean.xiaoji_key = "subtotal";
			masterExtralBean.zhekou_key = "discountamount";
			masterExtralBean.shui_key = "tax";
			masterExtralBean.tiaozheng_key = "adjustment";
			masterExtralBean.zongjia_key = "Total";
			masterExtralBean.zhekoubaifenbi_key = "discount";
			masterExtralBean.shuizhong_key = "ratetype";

			salveExtralBean.name_key = "plan";
			salveExtralBean.daima_key = "productcode";
			salveExtralBean.guige_key = "productspecification";
			salveExtralBean.jiage_key = "rate";
			salveExtralBean.shuliang_key = "qty";
			salveExtralBean.zongjia_key = "totalamount";
			salveExtralBean.jiageshouce_key = "pricebook2id";
			salveExtralBean.beizhu_key = "description";
			salveExtralBean.xiaoji_key = "amount";
			salveExtralBean.zhekouzhi_key = "discountamount";
			salveExtralBean.shui_key = "tax";
			salveExtralBean.zhekoubaifenbi_key = "discount";
			salveExtralBean.shuizhong_key = "ratetype";

		} else if (tablabel.startsWith("092")) {
			masterExtralBean.xiaoji_key = "subtotal";
			masterExtralBean.zhekou_key = "discountamount";
			masterExtralBean.shui_key = "taxamount";
			masterExtralBean.tiaozheng_key = "adjustment";
			masterExtralBean.zongjia_key = "grandtotal";
			masterExtralBean.zhekoubaifenbi_key = "discount";
			masterExtralBean.shuizhong_key = "ratetype";

			salveExtralBean.name_key = "product";
			salveExtralBean.daima_key = "productcode";
			salveExtralBean.guige_key = "productspecification";
			salveExtralBean.jiage_key = "unitprice";
			salveExtralBean.shuliang_key = "quantity";
			salveExtralBean.zongjia_key = "total";
			salveExtralBean.beizhu_key = "description";
			salveExtralBean.xiaoji_key = "amount";
			salveExtralBean.zhekouzhi_key = "discountamount";
			salveExtralBean.shui_key = "taxamount";
			salveExtralBean.zhekoubaifenbi_key = "discount";
			salveExtralBean.shuizhong_key = "ratetype";
			salveExtralBean.jiageshouce_key = "pricebook";
		}
	}

	// 获取从表编辑字段及带出数据
	private void getSlaveInfo(String layoutId) {
		// Loads slave-table edit fields for the layout. Extra-field data is applied only when both
		// extrafields and fieldList are non-empty. Edit data is applied only when data is also
		// non-empty. getData() is assumed non-null once the response reports success.
		RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson(layoutId));
		CCData.INSTANCE.getCCWSService().getSlaveInfoEdit(body).enqueue(new Callback<JsonObject<GetSalveInfoBean>>() {

			@Override
			public void onResponse(Call<JsonObject<GetSalveInfoBean>> call, Response<JsonObject<GetSalveInfoBean>> response) {
				JsonObject<GetSalveInfoBean> object = response.body();
				if (object != null && object.isSuccess() && !ListUtils.isEmpty(object.getData().getExtrafields())
						&& !ListUtils.isEmpty(object.getData().getFieldList())) {
					setExtralFieldData(object.getData().getExtrafields(), object.getData().getFields(),
							object.getData().getMasterFieldList(), object.getData().getMasterList());
					if (!ListUtils.isEmpty(object.getData().getData())) {
						setEditData(object.getData().getData(), object.getData().getMasterList(),
								object.getData().getFieldList());
					}
				}
			}

			@Override
			public void onFailure(Call<JsonObject<GetSalveInfoBean>> call, Throwable t) {

			}
		});
	}
}
