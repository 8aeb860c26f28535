package com.fenvanix.mobile.view.main.fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.HomeContractsAdapters;
import com.fenvanix.mobile.adapter.HomeMoneysAdapters;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.myInformationDB;
import com.fenvanix.mobile.entity.MyInformationTable;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen with pull-to-refresh, optional modules, a contract ranking and a payments ranking.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler,
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener,
        NewCreateSaveIml.NewCreateSaveMain,
        ZentaRioTitleBar.OnTitleBarCreateClickListener,
        AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {
    @BindView(R.id.headerbar) ZentaRioTitleBar headerbar;
    @BindView(R.id.fl_home_refresh) PtrClassicFrameLayout flHomeRefresh;
    @BindView(R.id.tv_top_line) TextView tvTopLine;
    @BindView(R.id.sv_home) ScrollView svHome;

    @BindView(R.id.iv_home_loading) ImageView ivHomeLoading;

    // 首页引导页
    @BindView(R.id.fl_guide_home) FrameLayout flGuideHome;
    @BindView(R.id.rl_guide_module_refresh) RelativeLayout rlGuideModuleRefresh;
    @BindView(R.id.rl_guide_config_homepage) RelativeLayout rlGuideConfigHomepage;

    private MyInformationTable bangTable ;
    private myInformationDB bangDb ;
    /** 合同榜单 */
    private TextView contractbangdan;
    private TextView conRefreshTime;
    private TextView noDataContract;
    private TextView textMoney;
    private TextView moneyNodata;
    private HomeContractsAdapters mAdapter;
    private ListView preContractList;
    private TextView moneyRefreshTime;
    private ListView preMoneytList;
    private HomeMoneysAdapters mMoneyAdapter;

    private String isCreateExist = "0";
    private String isTaskExist = "0";
    private String isEventExist = "0";
    private String isRecordExist = "0";

    // 本月、上月、本季度、本年...
    private List<String> nameList = new ArrayList<>();
    private List<String> moneyList = new ArrayList<>();
    private String timeLineSample = "month";
    // 本月、上月、本季度、本年...
    private List<String> nameMList = new ArrayList<>();
    private List<String> moneyMList = new ArrayList<>();
    private String timeLineMoney = "month";

    public String isCahceContracts = "false";
    public String isCahceMoney = "false";

    /**
     * The two-step guide shows only while "guideHome" is false; the flag is written only after the
     * second step is tapped, so leaving earlier shows it again.
     */
    public void showHomeGuidePage() {
        if (SharedPreferencesHelper.getBoolean(mContext, "guideHome", false)) {
            flGuideHome.setVisibility(View.GONE);
        } else {
            flGuideHome.setVisibility(View.VISIBLE);
            rlGuideModuleRefresh.setVisibility(View.VISIBLE);
        }
        rlGuideModuleRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuideModuleRefresh.setVisibility(View.GONE);
                rlGuideConfigHomepage.setVisibility(View.VISIBLE);
            }
        });
        rlGuideConfigHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuideConfigHomepage.setVisibility(View.GONE);
                flGuideHome.setVisibility(View.GONE);
                SharedPreferencesHelper.putBoolean(mContext, "guideHome", true);                 // 写入guideHome已经显示||true
            }
        });
    }

    /*************************下拉刷新begin************************************/
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks svHome rather than the passed content view, so a pull only starts while the
        // scroll view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, svHome, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // headerbar is null when views are not bound; returning here leaves the refresh layout
        // untouched.
        if (headerbar == null) {
            return;                                                                     // 会有判空——headerbar为空，不执行任何操作。
        }
        // Refresh stays disabled while modules reload, and only isRefreshCompleted turns it back
        // on, so every path below must reach it.
        flHomeRefresh.setEnabled(false);
        initAllViewModules();
        // Module flags are "0"/"1" strings read after initAllViewModules; with all four at "0"
        // nothing is requested and the refresh finishes at once.
        if ("0".equals(isCreateExist) && "0".equals(isTaskExist)
                && "0".equals(isEventExist) && "0".equals(isRecordExist)) {
            isRefreshCompleted();       // 模块全部配置关时，刷新状态置完成||true
        } else {
            if ("1".equals(isCreateExist)) {
                requestQuickCreateObjects();
            }
            if ("1".equals(isTaskExist)) {
                requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
            }
            if ("1".equals(isEventExist)) {
                requestMyEvents();
            }
            if ("1".equals(isRecordExist)) {
                requestMyRecords();
            }
            isRefreshCompleted();
        }
    }

    /**
     * Only acts once both views are bound; isRefreshCompleted makes the refresh layout visible
     * again.
     */
    private void showLoadingView() {
        if (ivHomeLoading != null && flHomeRefresh != null) {
            ivHomeLoading.setVisibility(View.VISIBLE);
            flHomeRefresh.setVisibility(View.GONE);
        }
    }
    /**
     * Order matters: stop the header, scroll to the top, re-enable pulling, then make the layout
     * visible again after showLoadingView hid it.
     */
    public void isRefreshCompleted() {
        if (flHomeRefresh == null) {
            return;                                                                     // 会有判空——下拉刷新viewgroup为空时，不执行后续代码
        }
        flHomeRefresh.refreshComplete();
        svHome.fullScroll(ScrollView.FOCUS_UP);
        flHomeRefresh.setEnabled(true);

        flHomeRefresh.setVisibility(View.VISIBLE);
        comeToTopLine();                                                                // 滑动首栏即到头部
    }

    private void comeToTopLine() {
        // Touch-mode focusability is needed, since requestFocus has no effect in touch mode
        // without it; focusing the top line pulls the scroll view to the head.
        tvTopLine.setFocusable(true);
        tvTopLine.setFocusableInTouchMode(true);
        tvTopLine.requestFocus();
    }

    /*************************下拉刷新end************************************/

    /**
     * queryContractList接口请求
     */
    public void getContractsData() {
        // The logged URL masks the binding value.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***"
                + "&serviceName=queryContractList" + "&period=" + timeLineSample + "&isCahce=" + true);
        Map<String, Object> params = new HashMap<>();
        params .put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryContractList");
        params .put("period", timeLineSample);// 默认为本月
        // The cache flag applies to one request only and is reset to "false" right after it is
        // sent.
        params .put("isCahce", isCahceContracts);
        isCahceContracts = "false";

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null){
                    return;
                }

                //  将最新数据存入SharedPreferences
                SpUtil.putString(mContext, timeLineSample, jsonObject.toString());

                // 缓存数据
                bangTable.setUserdata1(jsonObject.toString());
                // The shared bangTable row is reused, with userId set to the period before each
                // save.
                bangTable.setUserId(timeLineSample);
                try {
                    bangDb.addData(bangTable);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                getTime();
                String jar = jsonObject.toString();
                String currencyCode;
                String myname;
                String myData;
                String myIndex;
                try {
                    // Expected shape: data.{refreshTime, currencyCode, data.{xarray, yarray,
                    // myName, myData, myIndex}}. A missing required key throws JSONException and
                    // ends in the no-data view.
                    JSONObject jsonObject1 = new JSONObject(jar).getJSONObject("data");
                    String dataTime = jsonObject1.getString("refreshTime");
                    currencyCode = jsonObject1.getString("currencyCode");
                    // 判断 当前金额单位
                    contractbangdan.setText( mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(currencyCode));

                    JSONObject jsonobject = jsonObject1.getJSONObject("data");
                    org.json.JSONArray xarray = jsonobject.getJSONArray("xarray");
                    // optString gives "" for an absent key, which is why the user row is skipped
                    // below when myName is "".
                    myname = jsonobject.optString("myName");
                    myData = jsonobject.optString("myData");
                    myIndex = jsonobject.optString("myIndex");

                    conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + dataTime);                   // 刷新时间

                    if (jsonobject == null) {
                        if ("Essential".equals(jsonObject1.getString("versionType"))) {//判断当前服务器upgrade
                            stContractsView(2);
                            return;
                        }
                    } else {
                        //接受的数据为空，隐藏图表区域
                        if (xarray == null || xarray.length() == 0) {
                            stContractsView(0);
                            return;
                        } else {
                            stContractsView(1);
                        }
                    }

                    org.json.JSONArray yarray = jsonobject.getJSONArray("yarray");
                    nameList.clear();
                    moneyList.clear();
                    for (int i = 0; i < xarray.length(); i++) {
                        // A JSON null in xarray reads as the text "null" and becomes a blank name.
                        if (xarray.getString(i) != null && !"null".equals(xarray.getString(i))) {
                            nameList.add(xarray.getString(i));
                        } else {
                            nameList.add(" ");
                        }
                    }
                    for (int i = 0; i < yarray.length(); i++) {
                        // Empty and "0" amounts are both normalised to "0" so the next loop can
                        // drop them.
                        if (yarray.getString(i) != null && !"".equals(yarray.getString(i)) && !"0".equals(yarray.getString(i))) {
                            moneyList.add(yarray.getString(i));
                        } else {
                            moneyList.add("0");
                        }
                    }

                    // Drops each zero amount together with the name at the same index; i--
                    // re-checks the slot that shifted down. Example: names [A,B,C], amounts
                    // ["5","0","3"] give [A,C] and ["5","3"].
                    for (int i = 0; i < moneyList.size(); i++) {        // 数值未"0"，则直接删除
                        if ("0".equals(moneyList.get(i))) {
                            nameList.remove(i);
                            moneyList.remove(i);
                            i--;
                        }
                    }

                    // Every amount was zero, so the list would be empty.
                    if (moneyList.size() <= 0) {
                        stContractsView(0);
                        return;
                    } else {
                        stContractsView(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    stContractsView(0);
                    return;
                }

                // If the user already appears in the ranking, myIndex is cleared; otherwise the
                // user's own row is appended at the end unless myName is empty.
                if (nameList.contains(myname)) {
                    myIndex = "";
                } else {
                    if (!"".equals(myname)) {
                        nameList.add(myname);
                        moneyList.add(myData);
                    }
                }

                mAdapter = new HomeContractsAdapters(mContext, nameList, moneyList, myIndex);
                mAdapter.setCurrencyCode(currencyCode);
                if (moneyList == null || moneyList.size() == 0) {
                    return;
                }
                // The first amount is used as the progress maximum, with any fraction cut off:
                // "12345.67" becomes "12345".
                String maxMoney = moneyList.get(0);
                if (maxMoney.contains(".")){
                    maxMoney = maxMoney.substring(0,maxMoney.lastIndexOf("."));
                }
                mAdapter.setMaxProgress(maxMoney);
                preContractList.setAdapter(mAdapter);

                // Height is set after the adapter so it matches the new rows.
                setListViewHeight(preContractList);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Any request failure shows the no-data text.
                stContractsView(0);
            }
        });
    }

    /**
     * 合同榜单的显示状态：0 无数据，1 显示列表，2 版本不支持
     */
    public void stContractsView(int type) {
        if (0 == type) {
            noDataContract.setVisibility(View.VISIBLE);
            preContractList.setVisibility(View.GONE);
            noDataContract.setText(mContext.getString(R.string.zwjl_tv));
        } else if (1 == type) {
            noDataContract.setVisibility(View.GONE);
            preContractList.setVisibility(View.VISIBLE);
        } else if (2 == type) {
            noDataContract.setVisibility(View.VISIBLE);
            preContractList.setVisibility(View.GONE);
            noDataContract.setText(R.string.home_hetong_bang);
        }

    }

    /**
     * 我的回款  本月、上月、本季度、本年
     */
    public void getMoneyHttp() {
        Map<String, Object> params = new HashMap<>();
        params .put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "queryMainReturnPerform");
        params .put("period", timeLineMoney);// 默认为本月
        params .put("isCahce", isCahceMoney);
        // As with contracts, the cache flag is used once and then reset.
        isCahceMoney = "false";
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null){
                    return;
                }
                //  将最新数据存入SharedPreferences
                SpUtil.putString(mContext, timeLineMoney, jsonObject.toString());

                // 缓存数据
                bangTable.setUserdata1(jsonObject.toString());
                bangTable.setUserId(timeLineMoney);
                try {
                    bangDb.addData(bangTable);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                String dataTime;
                String currencyCode;
                String  myname;
                String myData;
                String myIndex;
                 String jar = jsonObject.toString();
                try {
                    JSONObject jsonObject1 = new JSONObject(jar).getJSONObject("data");
                    // currencyCode and refreshTime are required; without them JSONException shows
                    // the no-data view.
                    currencyCode = jsonObject1.getString("currencyCode");
                    // 用户单位
                    textMoney.setText(mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(currencyCode));
                    //数据提供时间
                    dataTime = jsonObject1.getString("refreshTime");
                    JSONObject jsonobject = jsonObject1.getJSONObject("data");
                    myname = jsonobject.optString("myName");
                    myData = jsonobject.optString("myData");
                    myIndex = jsonobject.optString("myIndex");
                    if (jsonobject == null) {
                        if ("Essential".equals(jsonObject1.getString("versionType"))) {//判断当前服务器upgrade
                            setMoneyView(2);
                        }
                        return;
                    }
                    org.json.JSONArray xarray = jsonobject.getJSONArray("xarray");//x轴名字
                    org.json.JSONArray yarray = jsonobject.getJSONArray("yarray");//y轴名字

                    if (xarray == null || xarray.length() == 0) {
                        setMoneyView(0);
                        return;
                    } else {
                        setMoneyView(1);
                    }

                    nameMList.clear();
                    moneyMList.clear();
                    for (int i = 0; i < xarray.length(); i++) {
                        // Unlike the contract list, a JSON null name here is kept as the text
                        // "null".
                        if (xarray.getString(i) != null) {
                            nameMList.add(xarray.getString(i));
                        } else {
                            nameMList.add(" ");
                        }
                    }

                    for (int i = 0; i < yarray.length(); i++) {
                        // Empty and "0" amounts become "0" and are removed in the next loop
                        // together with their names.
                        if (yarray.getString(i) != null && !"".equals(yarray.getString(i)) && !"0".equals(yarray.getString(i))) {
                            moneyMList.add(yarray.getString(i));
                        } else {
                            moneyMList.add("0");
                        }
                    }

                    // Removes paired name and amount entries; i-- repeats the index that shifted
                    // down.
                    for (int i = 0; i < moneyMList.size(); i++) {        // 数值未"0"，则直接删除
                        if ("0".equals(moneyMList.get(i))) {
                            nameMList.remove(i);
                            moneyMList.remove(i);
                            i--;
                        }
                    }
                    // The refresh time is only updated once the arrays have been read; an empty
                    // xarray returns before this line.
                    moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + dataTime);                   // 刷新时间

                    if (moneyMList.size() <= 0) {
                        setMoneyView(0);
                        return;
                    } else {
                        setMoneyView(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setMoneyView(0);
                    return;
                }

                // The user's own row is added only when it is not already ranked and myName is
                // non-empty.
                if (nameMList.contains(myname)) {
                    myIndex = "";
                } else {
                    if (!"".equals(myname)) {
                        nameMList.add(myname);
                        moneyMList.add(myData);
                    }
                }

                mMoneyAdapter = new HomeMoneysAdapters(mContext, nameMList, moneyMList, myIndex);
                mMoneyAdapter.setCurrencyCode(currencyCode);
                if(moneyMList != null){
                    // The first amount, with any fraction cut off, sets the progress maximum.
                    String maxMoney = moneyMList.get(0);
                    if (maxMoney.contains(".")){
                        maxMoney = maxMoney.substring(0,maxMoney.lastIndexOf("."));
                    }
                    mMoneyAdapter.setMaxProgress(maxMoney);
                    preMoneytList.setAdapter(mMoneyAdapter);
                    setListViewHeight(preMoneytList);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * 我的回款的显示状态：0 无数据，1 显示列表，2 版本不支持
     */
    private void setMoneyView(int type) {

        if (0 == type) {
            preMoneytList.setVisibility(View.GONE);
            moneyNodata.setVisibility(View.VISIBLE);
            moneyNodata.setText(R.string.caogaoshuju);
        } else if (1 == type) {
            preMoneytList.setVisibility(View.VISIBLE);
            moneyNodata.setVisibility(View.GONE);
        } else if (2 == type) {
            preMoneytList.setVisibility(View.GONE);
            moneyNodata.setVisibility(View.VISIBLE);
            moneyNodata.setText(R.string.home_contracts);
        }

    }
}
