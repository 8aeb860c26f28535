package com.fenvanix.mobile.view.main.fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.HomeContractsAdapters;
import com.fenvanix.mobile.adapter.HomeMoneysAdapters;
import com.fenvanix.mobile.bean.HomeLouDoubean;
import com.fenvanix.mobile.bean.HomeLoudou;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.CCChatDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.db.myInformationDB;
import com.fenvanix.mobile.entity.CCChatTable;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.home.ForecastCycle;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.view.activity.NewCreateListActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.SalesFunnelLayout;
import com.google.gson.Gson;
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

public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener
        , NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener,AdapterView.OnItemClickListener
        , BeauInfoShareSet.refTaskModel {

    private SalesFunnelLayout louDou;

    private ListView preContractList, preMoneytList;
    private HomeContractsAdapters mAdapter;
    private HomeMoneysAdapters mMoneyAdapter;
    private TextView contractbangdan, textMoney, conRefreshTime,tv_performance_time;
    private TextView louDouTime, louNoData, moneyRefreshTime;
    private CCChatTable louTable;
    private CCChatDB louDB;
    private HomeLouDoubean louDouData;
    private List<HomeLouDoubean.LouDou> louList;
    private LinearLayout louNodatatop, ll_forecast_data, ll_no_forecast_data, ll_no_forecast_permission, ll_forecast_disabled;

    private List<HomeLoudou> louBeanlist;


    private FirstPageTable table;
    private firstPageDB db;

    private myInformationDB bangDb;
    /**
     * The language is read once when the fragment is created; "en" selects the English quarter
     * label.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();


    public String forecastTime = "0";//预测周期，0为默认的是月，1为季度有权限使用的，默认处理月

    /**
     * 漏斗图相关
     */
    private String timeSampleLoudou = "month";

    private List<String> nameList = new ArrayList<>();
    private List<String> moneyList = new ArrayList<>();


    /**
     * Period key used to look up the cached contract leaderboard.
     */
    private String timeLineSample = "month";
    /**
     * Period key used to look up the cached payment leaderboard.
     */
    private String timeLineMoney = "month";

    private List<String> nameMList = new ArrayList<>();
    private List<String> moneyMList = new ArrayList<>();

    /**
     * Record-type filter sent with the funnel request and used in the funnel key.
     */
    public String louType="all";
    /**
     * Sent as the request's isCahce parameter.
     */
    public String isCahceLoudou = "false";

    /**
     * 获取漏斗图数据
     * 网络申请
     */
    public void getLouDouData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "queryMainDashbord");
        maps.put("period", timeSampleLoudou);
        maps.put("isCahce", isCahceLoudou);
        maps.put("recordtypeId",louType );
       CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
           @Override
           public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
               JsonObject<Object> data = response.body();
               if(data == null){
                   return;
               }
               // Later steps read resources through mContext, so a response that arrives after
               // mContext is gone is dropped without caching.
               if(mContext==null){
                   return;
               }
               // The raw body is cached under (period, record type) before parsing, so
               // setCacheLouDou can redraw it later even if parsing below fails.
               louTable.setShituId(timeSampleLoudou);

               louTable.setPage(louType);

               louTable.setCcchatData(data.toString());

               louDB.saveOrUpdate(louTable, timeSampleLoudou, louType);



               // A fresh list is built on each response, replacing the record types from the
               // previous load.
               louBeanlist = new ArrayList<>();
               louBeanlist.clear();

               Gson gson = new Gson();
               getTime();

               try {
                   JSONObject resultStr = new JSONObject(data.toString());
                   JSONObject chatObject = resultStr.getJSONObject("data");

                   String currencyCode = "";
                   String versionType = "";
                   if(chatObject.has("currencyCode")){
                       currencyCode = chatObject.getString("currencyCode");
                   }

                   if(chatObject.has("versionType")){
                       versionType = chatObject.getString("versionType");
                   }

                   org.json.JSONArray dataArray = chatObject.getJSONArray("json");

                   // With no entries, the funnel views keep their current state unless the
                   // Essential check below applies.
                   if (dataArray == null||dataArray.length() == 0) {
                   } else {

                       JSONObject  dataObject = (JSONObject) dataArray.get(0);

                       org.json.JSONArray recordtypelist = dataObject.getJSONArray("recordtypelist");


                       for(int i=0; i<recordtypelist.length(); i++){
                           String id = recordtypelist.getJSONObject(i).getString("id");
                           String name = recordtypelist.getJSONObject(i).getString("name");
                           HomeLoudou louDou = new HomeLoudou(name, id);
                           louBeanlist.add(louDou);
                       }

                       String elseTime = dataObject.getString("refreshtime");
                       louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + elseTime);
                       // The funnel key joins period and record type, e.g. "month_all" for the
                       // defaults.
                       String louDouStr = dataObject.getString(timeSampleLoudou + "_"+louType);
                       StringBuilder sb = new StringBuilder();
                       sb.append("{\"loudou\":[");
                       sb.append(louDouStr);
                       // Drops the last character of the stored value before closing the array, so
                       // "{..},{..}," becomes {"loudou":[{..},{..}]}, the shape Gson maps onto
                       // HomeLouDoubean.loudou.
                       sb.deleteCharAt(sb.length() - 1);
                       sb.append("]}");
                       String str = sb.toString();
                       // An empty funnel value shows the "no records" state and returns before the
                       // Essential check.
                       if (louDouStr == null || "".equals(louDouStr)){
                           setLouDouisShow(0);
                           return;
                       } else {
                           setLouDouisShow(1);
                           louDouData = gson.fromJson(str, HomeLouDoubean.class);
                           louList = louDouData.loudou;

                           louDou.setDates(louList, currencyCode);
                       }
                   }
                   // The Essential edition overrides any funnel just drawn with the edition
                   // message and hides the chart.
                   if("Essential".equals(versionType)){
                       setLouDouisShow();
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
                   setLouDouisShow(0);
               }


           }

           // On failure, the funnel keeps whatever it last showed.
           @Override
           public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

           }
       });

        LogUtils.d("request",UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryMainDashbord&period=month&isCahce=ture&recordtypeId=all");

    }

    /**
     * Shows the edition message (homeloudou) in place of the funnel.
     */
    public void setLouDouisShow(){
        louNoData.setVisibility(View.VISIBLE);
        louNoData.setText(mContext.getString(R.string.homeloudou));
        louNodatatop.setVisibility(View.VISIBLE);
        louDou.setVisibility(View.GONE);
    }

    /**
     * A flag of 1 shows the chart; any other value hides it and shows the "no records" text.
     */
    public void setLouDouisShow(int flag){
        if(flag==1){
            louNoData.setVisibility(View.GONE);
            louNodatatop.setVisibility(View.VISIBLE);
            louDou.setVisibility(View.VISIBLE);
        } else {
            louNoData.setVisibility(View.VISIBLE);
            louNoData.setText(mContext.getString(R.string.zwjl_tv));
            louNodatatop.setVisibility(View.VISIBLE);
            louDou.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the funnel from the response cached by getLouDouData for the given period and record
     * type.
     */
    public void setCacheLouDou(String time, String type){
        String louJson = "";
        try {
             // If the query throws, louJson stays "", and new JSONObject("") throws JSONException,
             // which shows the empty state.
             louJson = louDB.queryData(time, ""+type).getCcchatData();
        } catch (DbException e) {
            e.printStackTrace();
        }

        louBeanlist = new ArrayList<>();
        louBeanlist.clear();

        Gson gson = new Gson();
        String chatTadingTime = getTime();

        try {
            JSONObject resultStr = new JSONObject(louJson);
            JSONObject chatObject = resultStr.getJSONObject("data");

            // Unlike the network path, a missing currencyCode or versionType here throws and shows
            // the empty state.
            String currencyCode = chatObject.getString("currencyCode");
            String versionType = chatObject.getString("versionType");


            org.json.JSONArray dataArray = chatObject.getJSONArray("json");

            // The label shows the value returned by getTime(); the refreshtime read below is not
            // shown.
            louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + chatTadingTime);

            if (dataArray != null||dataArray.length() != 0) {

                JSONObject  dataObject = (JSONObject) dataArray.get(0);

                org.json.JSONArray recordtypelist = dataObject.getJSONArray("recordtypelist");

                for(int i=0; i<recordtypelist.length(); i++){
                    String id = recordtypelist.getJSONObject(i).getString("id");
                    String name = recordtypelist.getJSONObject(i).getString("name");
                    HomeLoudou louDou = new HomeLoudou(name, id);
                    louBeanlist.add(louDou);
                }


            String louDouStr = dataObject.getString(timeSampleLoudou + "_"+louType);
            dataObject.getString( "refreshtime");
            StringBuilder sb = new StringBuilder();
            sb.append("{\"loudou\":[");
            sb.append(louDouStr);
            sb.deleteCharAt(sb.length() - 1);
            sb.append("]}");
            String str = sb.toString();
            if (louDouStr == null || "".equals(louDouStr)){
                setLouDouisShow(0);
                return;
            } else {
                setLouDouisShow(1);
                louDouData = gson.fromJson(str, HomeLouDoubean.class);
                louList = louDouData.loudou;

                louDou.setDates(louList, currencyCode);
            }
            }
            if("Essential".equals(versionType)){
                setLouDouisShow();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setLouDouisShow(0);
        }

    }

    /**
     * 缓存业绩榜
     */

    public void setCacheContracts(){
        try {
            bangDb.queryData(timeLineSample).getUserdata1();
        } catch (DbException e) {
            e.printStackTrace();
        }

        getTime();

        try {
            JSONObject json = new JSONObject(SpUtil.getString(mContext,timeLineSample));

            JSONObject data = json.getJSONObject("data");
            String refreshTime = data.getString("refreshTime");
            String currencyCode = data.getString("currencyCode");

            contractbangdan.setText(mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(currencyCode));
            JSONObject data1 = data.getJSONObject("data");
            org.json.JSONArray xarray = data1.getJSONArray("xarray");

            String myName = data1.optString("myName");
            String myData = data1.optString("myData");
            String myIndex = data1.optString("myIndex");

            conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + refreshTime);


            if (data1 == null) {
                String versionType = data.getString("versionType");
                if("Essential".equals(versionType)){
                    stContractsView(2);
                    return;
                }
            } else if (xarray == null||xarray.length() == 0) {
                stContractsView(0);
                return;
            } else {
                stContractsView(1);
            }


            org.json.JSONArray yarray = data1.getJSONArray("yarray");
            nameList.clear();
            moneyList.clear();
            for(int a = 0; a<xarray.length(); a++){
                // JSON nulls come back as the text "null" and are shown as a blank name, so names
                // stay aligned with amounts by index.
                if(xarray.getString(a) == null || "null".equals(xarray.getString(a))){
                    nameList.add(" ");
                } else {
                    nameList.add(xarray.getString(a));
                }
            }

            for(int i=0; i<yarray.length(); i++){
                // Empty and "0" amounts are both stored as "0" so the next loop drops them.
                if(yarray.getString(i) == null || "".equals(yarray.getString(i)) || "0".equals(yarray.getString(i))){
                    moneyList.add("0");
                } else {
                    moneyList.add(yarray.getString(i));
                }

            }
            // Removes zero-amount rows from both lists at the same index; k-- re-checks the
            // element that shifted into slot k. Example: money ["5","0","0","3"] leaves ["5","3"],
            // with the matching names.
            for(int k= 0; k<moneyList.size(); k++){
                if("0".equals(moneyList.get(k))){
                    nameList.remove(k);
                    moneyList.remove(k);
                    k--;
                }
            }
            // If every amount was zero, the empty view is shown.
            if(moneyList.size()>0){
                stContractsView(1);
            } else {
                stContractsView(0);
                return;
            }

            // If the current user is already ranked, the index is cleared; otherwise the user's
            // own name and amount are appended as the last row.
            if(nameList.contains(myName)){
                myIndex = "";
            } else {
                if(!"".equals(myName)){
                    nameList.add(myName);
                    moneyList.add(myData);
                }
            }

            mAdapter = new HomeContractsAdapters(mContext, nameList, moneyList, myIndex);
            mAdapter.setCurrencyCode(currencyCode);
            if (moneyList != null && moneyList.size() != 0) {
                // The first entry sets the progress-bar scale, with its decimals cut off:
                // "12345.67" becomes "12345".
                String maxProgress = moneyList.get(0);
                if(maxProgress.contains(".")){
                    maxProgress = maxProgress.substring(0,maxProgress.lastIndexOf("."));
                }
                mAdapter.setMaxProgress(maxProgress);
                preContractList.setAdapter(mAdapter);
                setListViewHeight(preContractList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            stContractsView(0);

        }
    }

    /**
     * 缓存回款业绩榜
     */
    public void setCacheMoney(){
        try {
            bangDb.queryData(timeLineMoney).getUserdata1();
        } catch (DbException e) {
            e.printStackTrace();
        }



        try {
            JSONObject json = new JSONObject(SpUtil.getString(mContext,timeLineMoney));

            JSONObject data = json.getJSONObject("data");

            String currencyCode = data.getString("currencyCode");


            textMoney.setText(mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(currencyCode));
            String refreshTime = data.getString("refreshTime");
            JSONObject contractObject = data.getJSONObject("data");

            String myName1 = contractObject.optString("myName");
            String myData1 = contractObject.optString("myData");
            String myIndex1 = contractObject.optString("myIndex");

            moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time)+refreshTime);

            if (contractObject == null) {
                String versionType = data.getString("versionType");
                if("Essential".equals(versionType)){
                    setMoneyView(2);
                }
                return;
            }
            org.json.JSONArray xarray = contractObject.getJSONArray("xarray");
            org.json.JSONArray yarray = contractObject.getJSONArray("yarray");
            if (xarray == null||xarray.length() == 0) {
                setMoneyView(0);
                return;
            } else {
                setMoneyView(1);
            }
            nameMList.clear();
            moneyMList.clear();
            for(int x=0; x<xarray.length(); x++){
                if(xarray.getString(x) == null || "null".equals(xarray.getString(x))){
                    nameMList.add(" ");
                } else {
                    nameMList.add(xarray.getString(x));
                }
            }

            for(int y=0; y<yarray.length(); y++){
                if(yarray.getString(y) == null || "".equals(yarray.getString(y)) || "0".equals(yarray.getString(y))){
                    moneyMList.add("0");
                } else {
                    moneyMList.add(yarray.getString(y));
                }
            }

            // Same paired zero-row removal as the contract list.
            for(int k= 0; k<moneyMList.size(); k++){
                if("0".equals(moneyMList.get(k))){
                    nameMList.remove(k);
                    moneyMList.remove(k);
                    k--;
                }
            }
            if(moneyMList.size()>0){
                setMoneyView(1);
            } else {
                setMoneyView(0);
                return;
            }

            // The current user is appended only when absent and named; otherwise the index is
            // cleared.
            if(nameMList.contains(myName1)){
                myIndex1 = "";
            } else {
                if(!"".equals(myName1)){
                    nameMList.add(myName1);
                    moneyMList.add(myData1);
                }
            }

            mMoneyAdapter = new HomeMoneysAdapters(mContext, nameMList, moneyMList, myIndex1);
            mMoneyAdapter.setCurrencyCode(currencyCode);
            if (moneyMList != null &&moneyMList.size() != 0) {
                // The first entry scales the bars, with its decimals cut off.
                String maxProgress = moneyMList.get(0);
                if(maxProgress.contains(".")){
                    maxProgress = maxProgress.substring(0,maxProgress.lastIndexOf("."));
                }
                mMoneyAdapter.setMaxProgress(maxProgress);
                preMoneytList.setAdapter(mMoneyAdapter);
                setListViewHeight(preMoneytList);
            }



        } catch (JSONException e) {
            e.printStackTrace();
            setMoneyView(0);
        }

    }
    /**
     * Sizes the ListView to its full content height so it shows every row without scrolling. Rows
     * are measured unconstrained, so rows whose height depends on width may measure differently.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // The height starts with 14 px of padding. Example: 3 rows of 100 px with 2 px dividers
        // give 14 + 300 + 2*2 = 318.
        int totalHeight = 14;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度

            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With an empty adapter the divider term goes negative, giving 14 minus one divider
        // height.
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * The period always comes from the network; the database path is not used here.
     */
    private void requestForecastPeriod() {
        requestForecastPeriodFromNet();
    }

    /**
     * Uses the cached forecast-period response in pagedata16 of the "zentario_mobile_001_home"
     * record. Without that record nothing is requested.
     */
    private void requestForecastPeriodFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {
            String pagedata16 = db.queryData("zentario_mobile_001_home").getPagedata16();
            // With no cached response, the month period is assumed.
            if (pagedata16 == null) {
                forecastTime = "0";
                requestContractPerformanceData();

            } else {
                // "1" selects the quarter period and relabels the performance header.
                if ("1".equals(new Gson().fromJson(pagedata16, ForecastCycle.class).data.get(0).forecastPeriod)) {
                    forecastTime = "1";
                    if ("en".equals(mEns)) {
                        tv_performance_time.setText("This Quarter");

                    } else
                        tv_performance_time.setText("本季度");

                } else {
                    forecastTime = "0";
                }
                // 预测周期中是否有数据
                requestContractPerformanceData();
            }
        }


    }

    /**
     * Fetches the forecast period and then loads performance data for it.
     */
    public void requestForecastPeriodFromNet() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> data = response.body();
                if(data == null){
                    return;
                }
                ForecastCycle beanData = (ForecastCycle) JsonUtil.fromJson(data, ForecastCycle.class);
                List<ForecastCycle.DataBean> dataBeans = beanData.data;

                // The raw response is cached before it is interpreted, for
                // requestForecastPeriodFromDb.
                table.setPagedata16(data.toString());

                db.saveOrUpdate(table, "zentario_mobile_001_home");

                // No period entries falls back to month ("0").
                if (dataBeans == null || dataBeans.isEmpty()) {
                    forecastTime = "0";
                } else {
                    if ("1".equals(dataBeans.get(0).forecastPeriod)) {
                        forecastTime = "1";
                        if ("en".equals(mEns)) {
                            tv_performance_time.setText("This Quarter");

                        } else
                            tv_performance_time.setText("本季度");

                    } else {
                        forecastTime = "0";
                    }
                }
                // 预测周期中是否有数据
                requestContractPerformanceData();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On failure only the period is reset; performance data is not requested.
                forecastTime = "0";
            }
        });
    }


    /**
     * Decides whether the forecast panel loads. Only the quarter period ("1") fetches forecast
     * data; otherwise the disabled view is shown.
     */
    public void requestForecastPeriodForForecast() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> data = response.body();
                if(data == null){
                    return;
                }
                ForecastCycle beanData = (ForecastCycle) JsonUtil.fromJson(data, ForecastCycle.class);
                List<ForecastCycle.DataBean> dataBeans = beanData.data;
                // The same disabled view is shown when the server returns no period entries.
                if (dataBeans == null || dataBeans.isEmpty()) {
                    ll_forecast_data.setVisibility(View.GONE);
                    ll_no_forecast_data.setVisibility(View.GONE);
                    ll_no_forecast_permission.setVisibility(View.GONE);
                    ll_forecast_disabled.setVisibility(View.VISIBLE);
                } else {
                    if ("1".equals(dataBeans.get(0).forecastPeriod)) {
                        requestForecastData();
                    } else {
                        ll_forecast_data.setVisibility(View.GONE);
                        ll_no_forecast_data.setVisibility(View.GONE);
                        ll_no_forecast_permission.setVisibility(View.GONE);
                        ll_forecast_disabled.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On failure the forecast panels keep their current visibility.
                forecastTime = "0";
            }
        });
    }

    @Override
    public void onClickCreate(View v) {
        //点击创建的方法
        Intent intent = new Intent(mContext, NewCreateListActivity.class);
        startActivity(intent);
    }

}
