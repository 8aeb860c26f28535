package com.fenvanix.mobile.view.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.HomeChanceUpcomingAdapter;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.home.HomeBusinessChanceEntity;
import com.fenvanix.mobile.entity.home.HomeContractPerformanceEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.util.dashboardutil.PxUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.dashboard.DashboardView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen fragment showing contract performance on a dashboard dial and a list of upcoming
 * opportunities, each cached as JSON in one firstPageDB row keyed "zentario_mobile_001_home".
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener
        , ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain
        , ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {


    ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceUpcomingList;
    private LinearLayout ll_performance_data;
    private LinearLayout ll_no_performance_data;
    private TextView tv_performance_unit;
    private TextView tv_contract_performance_last_refresh_time;
    private DashboardView dashboardView;
    private double performanceRate;
    private double performancePercent; //仪表盘用
    private TextView tv_chances_upcoming_last_refresh_time;
    private TextView tv_no_chances_upcoming;
    private ListView lv_chances_upcoming;
    private firstPageDB db;
    private FirstPageTable table;
    /**
     * Read once when the fragment is constructed, so a language change afterwards is not seen
     * until a new instance exists.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    private HomeChanceUpcomingAdapter mChanceUpcomingAdapter;
    /**
     * "0" selects the plain period picker (mPerformancePosition), any other value selects the
     * season/year picker (mPerformanceSeasonPosition).
     */
    public String forecastTime = "0";
    /**
     * "1" makes the performance request send isCahce=true; any other value sends false.
     */
    public String isPerformanceRefresh = "0";
    public int mPerformancePosition = 0;//0为月度，1为季度，2为年度
    public int mPerformanceSeasonPosition = 0;//0为季度，1为年度


    private void requestContractPerformanceData() {
        requestContractPerformanceDataFromNet();
    }

    /**
     * 从本地获取首页合同业绩的数据
     *
     * @throws DbException
     */
    private void requestContractPerformanceDataFromDb() throws DbException {

        // Chooses the slot by mPerformancePosition alone (0→13, 1→14, 2→15), whatever forecastTime
        // is; other positions or a null slot show nothing.
        if (db.isHaveObject("zentario_mobile_001_home")) {
            if (mPerformancePosition == 0) {

                String s = db.queryData("zentario_mobile_001_home").getPagedata13();
                if (s != null) {
                    showContractPerformanceData(s);

                }
            } else if (mPerformancePosition == 1) {

                String s = db.queryData("zentario_mobile_001_home").getPagedata14();
                if (s != null) {
                    showContractPerformanceData(s);

                }

            } else if (mPerformancePosition == 2) {

                String s = db.queryData("zentario_mobile_001_home").getPagedata15();
                if (s != null) {
                    showContractPerformanceData(s);

                }

            }
        }
    }

    /**
     * 从服务器获取首页合同业绩的数据
     */
    private void requestContractPerformanceDataFromNet() {

        // Resets the dial before the request so a slow or failed response does not leave the
        // previous period's values drawn.
        dashboardView.initAttr();
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryMainContractPerform");
        // Month is only reachable when forecastTime is "0"; the other mode offers just season or
        // year. An out-of-range position leaves "period" unset in the request.
        if ("0".equals(forecastTime)) {
            if (mPerformancePosition == 0) {
                map.put("period", "month");
            } else if (mPerformancePosition == 1) {
                map.put("period", "season");
            } else if (mPerformancePosition == 2) {
                map.put("period", "year");
            }
        } else {
            if (mPerformanceSeasonPosition == 0) {
                map.put("period", "season");
            } else if (mPerformanceSeasonPosition == 1) {
                map.put("period", "year");
            }
        }
        // The key is spelled "isCahce" and is sent as it stands.
        if ("1".equals(isPerformanceRefresh)) {
            map.put("isCahce", "true");
        } else {
            map.put("isCahce", "false");
        }


        // Retrofit runs this callback on the Android main thread, so the views below are updated
        // directly.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                JsonObject<Object> entity = response.body();

                // A null body leaves both the cache and the screen unchanged, as does onFailure.
                if (null == entity) {
                } else {

                    // Cache slots are per period, not per mode: month goes to pagedata13, season
                    // to 14, year to 15, so a season or year result from either picker overwrites
                    // the same slot.
                    if ("0".equals(forecastTime)) {
                        if (mPerformancePosition == 0) {//0为月度，1为季度，2为年度
                            table.setPagedata13(entity.toString());
                        } else if (mPerformancePosition == 1) {
                            table.setPagedata14(entity.toString());
                        } else if (mPerformancePosition == 2) {
                            table.setPagedata15(entity.toString());
                        }
                    } else {

                        if (mPerformanceSeasonPosition == 0) {//0为季度，1为年度
                            table.setPagedata14(entity.toString());
                        } else if (mPerformanceSeasonPosition == 1) {

                            table.setPagedata15(entity.toString());
                        }
                    }
                    // Saved before display, so the cache holds this response even if
                    // showContractPerformanceData throws while parsing it.
                    db.saveOrUpdate(table, "zentario_mobile_001_home");


                    String s = entity.toString();

                    showContractPerformanceData(s);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 显示业绩数据
     */
    private void showContractPerformanceData(String s) {

        Gson gson = new Gson();
        HomeContractPerformanceEntity entity = gson.fromJson(s, HomeContractPerformanceEntity.class);

        // Only returnCode "1" counts as success; anything else, null included, shows the no-data
        // panel.
        if (!"1".equals(entity.returnCode)) {
            ll_performance_data.setVisibility(View.GONE);
            ll_no_performance_data.setVisibility(View.VISIBLE);

        } else {
            if (entity.data == null) {//数据为空

                ll_performance_data.setVisibility(View.GONE);
                ll_no_performance_data.setVisibility(View.VISIBLE);
            } else {

                tv_performance_unit.setText(mContext.getResources().getString(R.string.home_performance_unit) + MoneyFormatUtil.DanWei(entity.data.currencyCode));

                // Only the first element of json is used, both for the refresh time and for the
                // period figures.
                if (null == entity.data.json || entity.data.json.size() == 0 || entity.data.json.get(0) == null) {
                    ll_performance_data.setVisibility(View.GONE);
                    ll_no_performance_data.setVisibility(View.VISIBLE);
                    return;

                }

                tv_contract_performance_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time)
                        + entity.data.json.get(0).refreshtime);

                if ("0".equals(forecastTime)) {
                    if (mPerformancePosition == 0) {

                        // A response for a different period than the one selected lacks this bean
                        // and shows the no-data panel.
                        if (entity.data.json == null || entity.data.json.size() <= 0 || entity.data.json.get(0).month == null) {
                            ll_performance_data.setVisibility(View.GONE);
                            ll_no_performance_data.setVisibility(View.VISIBLE);
                            return;
                        }

                        final HomeContractPerformanceEntity.DataBean.PerformanceBean.MonthBean month = entity.data.json.get(0).month;


                        // The string guards keep a target of "0" or "0.0" out of the division. A
                        // non-numeric htjeStr or mubiaoStr throws NumberFormatException from
                        // parseDouble.
                        if (!TextUtils.isEmpty(month.htjeStr) && null != month.mubiaoStr && !"0".equals(month.mubiaoStr) && !"0.0".equals(month.mubiaoStr)) {

                            // Rate is the signed amount as a percent of target: htje 1500 over
                            // mubiao 1000 gives 150, so the dial shows 100 and the text shows
                            // 150%. The dial takes the percent cast to int, which truncates: 87.9
                            // becomes 87.
                            performanceRate = Double.parseDouble(month.htjeStr) * 100 / Double.parseDouble(month.mubiaoStr);
                            // the dial is capped at 100, the shown rate is not
                            if (performanceRate > 100) {
                                performancePercent = 100;
                            } else {
                                performancePercent = performanceRate;
                            }
                        } else {

                            // With no target, any positive signed amount counts as fully met (100
                            // on dial and in text); otherwise the dial goes to 0.
                            if (month.mubiao == 0f && month.htje > 0f) {//签约合同额不为0

                                performancePercent = 100;
                                performanceRate = 100;
                            } else {
                                performancePercent = 0;
                            }
                        }

                        //仪表盘
                        dashboardView.setPercent((int) performancePercent);
                        dashboardView.initAttr();
                        // A missing htjeStr is shown as an amount of "0"; the currency symbol and
                        // the unit label both come from data.currencyCode.
                        dashboardView.setText(mContext.getResources().getString(R.string.home_performance_finished), MoneyFormatUtil.convertToCurrencySymbol(entity.data.currencyCode) + MoneyFormatUtil.addComma(month.htjeStr != null ? month.htjeStr : "0"),
                                mContext.getResources().getString(R.string.home_performance_finished_rate), MoneyFormatUtil.addComma(performanceRate) + "%");
                        // Text sizes are given in sp and converted to pixels, so they follow the
                        // user's font scale.
                        dashboardView.setTextSize(PxUtils.spToPx(11, mContext));
                        dashboardView.setTextSize2(PxUtils.spToPx(20, mContext));


                    } else if (mPerformancePosition == 1) {

                        if (entity.data.json == null || entity.data.json.size() <= 0 || entity.data.json.get(0).season == null) {
                            ll_performance_data.setVisibility(View.GONE);
                            ll_no_performance_data.setVisibility(View.VISIBLE);
                            return;
                        }

                        final HomeContractPerformanceEntity.DataBean.PerformanceBean.SeasonBean season = entity.data.json.get(0).season;
                        // Same rule as the month branch with the condition inverted: fall back to
                        // the numeric fields when the strings cannot give a rate, else
                        // htje*100/mubiao with the dial capped at 100.
                        if (TextUtils.isEmpty(season.htjeStr) || null == season.mubiaoStr || "0".equals(season.mubiaoStr) || "0.0".equals(season.mubiaoStr)) {
                            if (season.mubiao == 0f && season.htje > 0f) {//签约合同额不为0

                                performancePercent = 100;
                                performanceRate = 100;
                            } else {
                                performancePercent = 0;
                            }
                        } else {
                            performanceRate = Double.parseDouble(season.htjeStr) * 100 / Double.parseDouble(season.mubiaoStr);
                            if (performanceRate > 100) {
                                performancePercent = 100;
                            } else {
                                performancePercent = performanceRate;
                            }
                        }

                        //仪表盘

                        dashboardView.setPercent((int) performancePercent);
                        dashboardView.initAttr();
                        dashboardView.setText(mContext.getResources().getString(R.string.home_performance_finished), MoneyFormatUtil.convertToCurrencySymbol(entity.data.currencyCode) + MoneyFormatUtil.addComma(season.htjeStr != null ? season.htjeStr : "0"),
                                mContext.getResources().getString(R.string.home_performance_finished_rate), MoneyFormatUtil.addComma(performanceRate) + "%");
                        dashboardView.setTextSize(PxUtils.spToPx(11, mContext));
                        dashboardView.setTextSize2(PxUtils.spToPx(20, mContext));
                    } else if (mPerformancePosition == 2) {

                        if (entity.data.json == null || entity.data.json.size() <= 0 || entity.data.json.get(0).year == null) {
                            ll_performance_data.setVisibility(View.GONE);
                            ll_no_performance_data.setVisibility(View.VISIBLE);
                            return;
                        }

                        final HomeContractPerformanceEntity.DataBean.PerformanceBean.YearBean year = entity.data.json.get(0).year;
                        if (TextUtils.isEmpty(year.htjeStr) || null == year.mubiaoStr || "0".equals(year.mubiaoStr) || "0.0".equals(year.mubiaoStr)) {
                            if (year.mubiao == 0f && year.htje > 0f) {//签约合同额不为0

                                performancePercent = 100;
                                performanceRate = 100;
                            } else {
                                performancePercent = 0;
                            }
                        } else {
                            performanceRate = Double.parseDouble(year.htjeStr) * 100 / Double.parseDouble(year.mubiaoStr);
                            if (performanceRate > 100) {
                                performancePercent = 100;
                            } else {
                                performancePercent = performanceRate;
                            }
                        }

                        //仪表盘

                        dashboardView.setPercent((int) performancePercent);
                        dashboardView.initAttr();
                        dashboardView.setText(mContext.getResources().getString(R.string.home_performance_finished), MoneyFormatUtil.convertToCurrencySymbol(entity.data.currencyCode) + MoneyFormatUtil.addComma(year.htjeStr != null ? year.htjeStr : "0"),
                                mContext.getResources().getString(R.string.home_performance_finished_rate), MoneyFormatUtil.addComma(performanceRate) + "%");
                        dashboardView.setTextSize(PxUtils.spToPx(11, mContext));
                        dashboardView.setTextSize2(PxUtils.spToPx(20, mContext));


                    }
                } else {

                    // Forecast mode maps 0 to season and 1 to year, matching the period sent in
                    // the request and the slot the response was saved to.
                    if (mPerformanceSeasonPosition == 0) {

                        if (entity.data.json == null || entity.data.json.size() <= 0 || entity.data.json.get(0).season == null) {
                            ll_performance_data.setVisibility(View.GONE);
                            ll_no_performance_data.setVisibility(View.VISIBLE);
                            return;
                        }

                        final HomeContractPerformanceEntity.DataBean.PerformanceBean.SeasonBean season = entity.data.json.get(0).season;
                        if (TextUtils.isEmpty(season.htjeStr) || null == season.mubiaoStr || "0".equals(season.mubiaoStr) || "0.0".equals(season.mubiaoStr)) {

                            if (season.mubiao == 0f && season.htje > 0f) {//签约合同额不为0

                                performancePercent = 100;
                                performanceRate = 100;
                            } else {
                                performancePercent = 0;
                            }
                        } else {
                            performanceRate = Double.parseDouble(season.htjeStr) * 100 / Double.parseDouble(season.mubiaoStr);
                            if (performanceRate > 100) {
                                performancePercent = 100;
                            } else {
                                performancePercent = performanceRate;
                            }
                        }
                        //仪表盘

                        dashboardView.setPercent((int) performancePercent);
                        dashboardView.initAttr();
                        dashboardView.setText(mContext.getResources().getString(R.string.home_performance_finished), MoneyFormatUtil.convertToCurrencySymbol(entity.data.currencyCode) + MoneyFormatUtil.addComma(season.htjeStr != null ? season.htjeStr : "0"),
                                mContext.getResources().getString(R.string.home_performance_finished_rate), MoneyFormatUtil.addComma(performanceRate) + "%");
                        dashboardView.setTextSize(PxUtils.spToPx(11, mContext));
                        dashboardView.setTextSize2(PxUtils.spToPx(20, mContext));


                    } else if (mPerformanceSeasonPosition == 1) {

                        if (entity.data.json == null || entity.data.json.size() <= 0 || entity.data.json.get(0).year == null) {
                            ll_performance_data.setVisibility(View.GONE);
                            ll_no_performance_data.setVisibility(View.VISIBLE);
                            return;
                        }

                        final HomeContractPerformanceEntity.DataBean.PerformanceBean.YearBean year = entity.data.json.get(0).year;
                        if (TextUtils.isEmpty(year.htjeStr) || null == year.mubiaoStr || "0".equals(year.mubiaoStr) || "0.0".equals(year.mubiaoStr)) {

                            if (year.mubiao == 0f && year.htje > 0f) {//签约合同额不为0

                                performancePercent = 100;
                                performanceRate = 100;
                            } else {
                                performancePercent = 0;
                            }
                        } else {
                            performanceRate = Double.parseDouble(year.htjeStr) * 100 / Double.parseDouble(year.mubiaoStr);
                            if (performanceRate > 100) {
                                performancePercent = 100;
                            } else {
                                performancePercent = performanceRate;
                            }
                        }
                        //仪表盘

                        dashboardView.setPercent((int) performancePercent);
                        dashboardView.initAttr();
                        dashboardView.setText(mContext.getResources().getString(R.string.home_performance_finished), MoneyFormatUtil.convertToCurrencySymbol(entity.data.currencyCode) + MoneyFormatUtil.addComma(year.htjeStr != null ? year.htjeStr : "0"),
                                mContext.getResources().getString(R.string.home_performance_finished_rate), MoneyFormatUtil.addComma(performanceRate) + "%");
                        dashboardView.setTextSize(PxUtils.spToPx(11, mContext));
                        dashboardView.setTextSize2(PxUtils.spToPx(20, mContext));


                    }
                }
            }
        }
    }


    /**
     * The cached variant is kept separately; this entry point always goes to the network.
     */
    private void requestUpcomingChances() {
        requestUpcomingChancesFromNet();
    }

    /**
     * Upcoming opportunities are cached as JSON in pagedata6 of the same home row; nothing is
     * shown when the row or slot is absent.
     */
    private void requestUpcomingChancesFromDb() throws DbException {

        if (db.isHaveObject("zentario_mobile_001_home")) {
            String s = db.queryData("zentario_mobile_001_home").getPagedata6();
            if (s != null) {
                Gson gson = new Gson();
                HomeBusinessChanceEntity entity = gson.fromJson(s, HomeBusinessChanceEntity.class);

                // A false result hides the list without touching the empty-state text or the
                // refresh time.
                if (!entity.result) {
                    lv_chances_upcoming.setVisibility(View.GONE);
                    tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                } else {

                    // An empty or missing list shows the empty-state text instead; the refresh
                    // time is still shown when the server sent one.
                    if (entity.data == null || entity.data.data == null || entity.data.data.size() <= 0) {
                        lv_chances_upcoming.setVisibility(View.GONE);
                        tv_no_chances_upcoming.setVisibility(View.VISIBLE);
                        // Only the exact language code "en" gets the English text; every other
                        // value gets the Chinese one.
                        if ("en".equals(mEns)) {
                            tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
                        } else {
                            tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
                        }

                        if (entity != null && entity.data != null && entity.data.refreshTime != null) {
                            tv_chances_upcoming_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                        }
                    } else {
                        tv_no_chances_upcoming.setVisibility(View.GONE);
                        lv_chances_upcoming.setVisibility(View.VISIBLE);

                        if (entity != null && entity.data != null && entity.data.refreshTime != null) {
                            tv_chances_upcoming_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + entity.data.refreshTime);
                        }
                        // Refilled in place rather than replaced, and the adapter is then told the
                        // data changed.
                        mChanceUpcomingList.clear();
                        mChanceUpcomingList.addAll(entity.data.data);
                        mChanceUpcomingAdapter.notifyDataSetChanged();
                        // Run after the adapter update so the list height is measured from the new
                        // rows.
                        ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_upcoming);
                    }
                }
            }

        }
    }




}
