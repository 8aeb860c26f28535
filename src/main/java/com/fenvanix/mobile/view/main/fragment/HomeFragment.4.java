package com.fenvanix.mobile.view.main.fragment;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.HomeChanceOverdueAdapter;
import com.fenvanix.mobile.adapter.HomeChanceUpcomingAdapter;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.home.HomeForecastEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.util.datetime.AboutDateUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.schedule.HomeBriefingSelectActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.ForecastView;
import com.fenvanix.mobile.widget.dashboard.DashboardView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {
    /**
     * The container must be bound before any add*Module method runs, since every module is
     * appended to it.
     */
    @BindView(R.id.ll_module_container)
    LinearLayout llModuleContainer;

    /**
     * Holds the most recently inflated module. Each add*Module method overwrites it, so only the
     * last added module's root is kept here.
     */
    View view = null;
    /**
     * Read once when the fragment is created. A language change afterwards does not switch the
     * English and Chinese texts built below.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    private LinearLayout ll_performance_data;
    private LinearLayout ll_no_performance_permission;
    private LinearLayout ll_forecast_data;
    private LinearLayout ll_no_forecast_data;
    private LinearLayout ll_no_forecast_permission;
    private LinearLayout ll_forecast_disabled;

    private TextView tv_performance_time;
    private TextView tv_forecast_time;
    private TextView tv_left_days;
    private TextView tv_completion_rate;
    private TextView tv_target_amount;
    private TextView tv_target_amount_margin;
    private TextView tv_signed_bill_amount;
    private TextView tv_ordinary_performance;
    private TextView tv_commit_amount;

    private ForecastView forecastView;
    private TextView tv_performance_unit;
    private DashboardView dashboardView;
    private ListView lv_chances_upcoming;
    private ListView lv_chances_overdue;
    private TextView tv_no_chances_upcoming;
    private TextView tv_no_chances_overdue;
    private HomeChanceUpcomingAdapter mChanceUpcomingAdapter;
    private HomeChanceOverdueAdapter mChanceOverdueAdapter;
    private LinearLayout ll_no_performance_data;
    private TextView tv_contract_performance_last_refresh_time;
    private TextView tv_forecast_last_refresh_time;
    private TextView tv_chances_upcoming_last_refresh_time;
    private TextView tv_chances_overdue_last_refresh_time;

    /**
     * One animation instance is shared by all four refresh icons and must be set before any icon
     * can be tapped.
     */
    private Animation animation;
    /**
     * Shared by every module's addView. It must be assigned before any add*Module call, because
     * ViewGroup.addView rejects null layout params.
     */
    private ViewGroup.MarginLayoutParams params;

    /**
     * db and table must be ready before the first forecast response arrives. The same table object
     * carries both columns, so saving one period also re-saves whatever the other column holds.
     */
    private firstPageDB db;
    private FirstPageTable table;

    private double commitRate;
    private double signRate;
    private double marginRate;

    /**
     * Besides the request period, this flag decides which picker the performance time row opens:
     * request code 2 for month, 4 for season.
     */
    public String forecastTime = "0"; //0为月，1为季
    /**
     * Set to "1" by the matching refresh icon tap. Of the four flags, only isForecastRefresh is
     * read here, where it chooses the isCahce parameter.
     */
    public String isPerformanceRefresh = "0";
    public String isForecastRefresh = "0";
    public String isUpcomingRefresh = "0";
    public String isOverdueRefresh = "0";
    /**
     * 0 is month and 1 is season. This selects the request period, the cache column and which bean
     * list is rendered.
     */
    public int mForecastPosition = 0;

    /**
     * 添加合同业绩模块
     */
    public void addContractPerformanceModule() {
        // Inflating with a null parent means the layout's root layout_ attributes are not applied;
        // the shared params decide the size instead.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_contract_performance, null);

        LinearLayout ll_performance_time = (LinearLayout) view.findViewById(R.id.ll_performance_time);
        tv_performance_time = (TextView) view.findViewById(R.id.tv_performance_time);
        ImageView iv_performance_unfold = (ImageView) view.findViewById(R.id.iv_performance_unfold);
        ll_performance_data = (LinearLayout) view.findViewById(R.id.ll_performance_data);
        dashboardView = (DashboardView) view.findViewById(R.id.dashboardView);
        tv_performance_unit = (TextView) view.findViewById(R.id.tv_performance_unit);
        ll_no_performance_permission = (LinearLayout) view.findViewById(R.id.ll_no_performance_permission);
        ll_no_performance_data = (LinearLayout) view.findViewById(R.id.ll_no_performance_data);
        tv_contract_performance_last_refresh_time = view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        ImageView iv_contract_performance_refreshing = view.findViewById(R.id.iv_contract_performance_refreshing);

        // The currently shown period text is passed so the picker can start from it. The request
        // codes used here (2, 3 and 4) are what distinguishes the results when they come back.
        ll_performance_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ("0".equals(forecastTime)) {
                    Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                    intent.putExtra("module", "contract_performance");
                    intent.putExtra("timeSelected", tv_performance_time.getText().toString());
                    HomeFragment.this.startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                    intent.putExtra("module", "contract_performance_season");
                    intent.putExtra("timeSelected", tv_performance_time.getText().toString());
                    HomeFragment.this.startActivityForResult(intent, 4);
                }
            }
        });

        iv_contract_performance_refreshing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Refreshing repeats the same request as the initial load below.
                iv_contract_performance_refreshing.startAnimation(animation);
                isPerformanceRefresh = "1";
                requestForecastPeriod();
            }
        });

        if (view != null) {
            llModuleContainer.addView(view, params);
        }

        // The first load starts only after the module is attached, so the views it fills are
        // already in the hierarchy.
        requestForecastPeriod();
    }

    /**
     * 添加预测模块
     */
    public void addForecastModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_forecast, null);

        LinearLayout ll_forecast_time = (LinearLayout) view.findViewById(R.id.ll_forecast_time);
        tv_forecast_time = (TextView) view.findViewById(R.id.tv_forecast_time);
        ImageView iv_forecast_unfold = (ImageView) view.findViewById(R.id.iv_forecast_unfold);
        ll_forecast_data = (LinearLayout) view.findViewById(R.id.ll_forecast_data);
        tv_left_days = (TextView) view.findViewById(R.id.tv_left_days);
        tv_completion_rate = (TextView) view.findViewById(R.id.tv_completion_rate);
        forecastView = (ForecastView) view.findViewById(R.id.forecast_view);
        tv_target_amount = (TextView) view.findViewById(R.id.tv_target_amount);
        tv_target_amount_margin = (TextView) view.findViewById(R.id.tv_target_amount_margin);
        tv_signed_bill_amount = (TextView) view.findViewById(R.id.tv_signed_bill_amount);
        tv_ordinary_performance = (TextView) view.findViewById(R.id.tv_ordinary_performance);
        tv_commit_amount = (TextView) view.findViewById(R.id.tv_commit_amount);
        ll_no_forecast_data = (LinearLayout) view.findViewById(R.id.ll_no_forecast_data);
        ll_no_forecast_permission = (LinearLayout) view.findViewById(R.id.ll_no_forecast_permission);
        ll_forecast_disabled = (LinearLayout) view.findViewById(R.id.ll_forecast_disabled);
        tv_forecast_last_refresh_time = view.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView iv_forecast_refreshing = view.findViewById(R.id.iv_forecast_refreshing);


        // Initial drawing before any data arrives; showForecastData replaces both the scales and
        // the percent with values from the response bean.
        forecastView.setScales(new double[]{1f, 0.5f, 0.25f});
        forecastView.setPercent(0.75);

        ll_forecast_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HomeBriefingSelectActivity.class);
                intent.putExtra("module", "forecast");
                intent.putExtra("timeSelected", tv_forecast_time.getText().toString());
                HomeFragment.this.startActivityForResult(intent, 3);
            }
        });

        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iv_forecast_refreshing.startAnimation(animation);
                isForecastRefresh = "1";
                requestForecastData();
            }
        });

        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestForecastData();

    }

    /**
     * Forecast data always comes from the network, and each successful response also refreshes the
     * cached copy.
     */
    private void requestForecastData() {
        requestForecastDataFromNet();
    }

    /**
     * 从本地数据库加载
     *
     * @throws DbException 错误
     */
    private void requestForecastDataFromDb() throws DbException {
        // Replays the cached forecast JSON for the current period: pagedata11 holds the month
        // payload and pagedata12 the season payload, both under the record key
        // "zentario_mobile_001_home". Only positions 0 and 1 are read, and a null column leaves the
        // views as they are.
        if (db.isHaveObject("zentario_mobile_001_home")) {
            if (mForecastPosition == 0) {
                String pagedata11 = db.queryData("zentario_mobile_001_home").getPagedata11();
                if (pagedata11 != null) {
                    showForecastData(pagedata11);
                }
            } else if (mForecastPosition == 1) {
                String pagedata12 = db.queryData("zentario_mobile_001_home").getPagedata12();
                if (pagedata12 != null) {
                    showForecastData(pagedata12);
                }
            }
        }
    }

    /**
     * isCahce is "true" only once the forecast refresh icon has set isForecastRefresh to "1".
     * Position 0 sends "month", and any other position sends "season".
     */
    private void requestForecastDataFromNet() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryMainforcast");
        if ("1".equals(isForecastRefresh)) {
            map.put("isCahce", "true");
        } else {
            map.put("isCahce", "false");
        }

        if (mForecastPosition == 0) {
            map.put("period", "month");
        } else {
            map.put("period", "season");
        }
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                JsonObject<Object> body = response.body();
                // Retrofit gives a null body for unsuccessful responses. Returning here leaves
                // both the cache and the shown data untouched.
                if (body == null) {

                    return;
                }

                // The raw body is stored in the column for the current period before it is shown,
                // so the cache replay parses the same text. Both the cache and showForecastData
                // rely on body.toString() producing the JSON that Gson reads.
                if (mForecastPosition == 0) {
                    table.setPagedata11(body.toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_home");
                } else {
                    table.setPagedata12(body.toString());
                    db.saveOrUpdate(table, "zentario_mobile_001_home");
                }
                String json = body.toString();
                showForecastData(json);
            }

            // A failure changes nothing: no panel is switched and the cache is not written.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Parses the payload and shows exactly one of four panels: data, no data, no permission or
     * disabled. A returnCode other than "1", a null data, or an empty or null first json entry all
     * lead to the no-data panel.
     */
    private void showForecastData(String json) {
        Gson gson = new Gson();

        HomeForecastEntity homeForecastEntity = gson.fromJson(json, HomeForecastEntity.class);
        if ("1".equals(homeForecastEntity.returnCode)) {
            if (homeForecastEntity.data == null) {
                ll_forecast_data.setVisibility(View.GONE);
                ll_no_forecast_permission.setVisibility(View.GONE);
                ll_forecast_disabled.setVisibility(View.GONE);
                ll_no_forecast_data.setVisibility(View.VISIBLE);
            } else {
                // Only the first element of data.json is used, and its refreshtime fills the
                // last-refreshed label.
                if (homeForecastEntity.data.json == null || homeForecastEntity.data.json.size() == 0 || homeForecastEntity.data.json.get(0) == null) {
                    ll_forecast_data.setVisibility(View.GONE);
                    ll_no_forecast_permission.setVisibility(View.GONE);
                    ll_forecast_disabled.setVisibility(View.GONE);
                    ll_no_forecast_data.setVisibility(View.VISIBLE);
                } else {
                    ll_no_forecast_permission.setVisibility(View.GONE);
                    ll_no_forecast_data.setVisibility(View.GONE);
                    ll_forecast_disabled.setVisibility(View.GONE);
                    ll_forecast_data.setVisibility(View.VISIBLE);
                    // The refresh time from the server is appended to the localized "last
                    // refreshed" prefix as is.
                    tv_forecast_last_refresh_time.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + homeForecastEntity.data.json.get(0).refreshtime);
                    if (mForecastPosition == 0) {
                        if (homeForecastEntity.data.json != null && homeForecastEntity.data.json.size() > 0 && homeForecastEntity.data.json.get(0).month != null && homeForecastEntity.data.json.get(0).month.size() != 0) {
                            // Only the first month entry is displayed.
                            HomeForecastEntity.DataBean.JsonBean.MonthBean monthBean = homeForecastEntity.data.json.get(0).month.get(0);
                            tv_left_days.setText("en".equals(mEns) ? AboutDateUtils.getLeftDays() + " days left in this period" : "离本月结束还剩" + AboutDateUtils.getLeftDays() + "天");
                            // The completion rate is closeds * 100 / quotas, and a zero quota
                            // shows "0%" so there is no division. For example, closeds 30 and
                            // quotas 120 give 25 before comma formatting.
                            tv_completion_rate.setText(monthBean.quotas == 0 ? "0%" : MoneyFormatUtil.addComma(String.valueOf(monthBean.closeds * 100 / monthBean.quotas)) + "%");
                            // These rates are relative to bests, and marginRate is capped at 1, so
                            // quotas 200 with bests 100 draws 1. When bests is zero, the commit
                            // and sign rates are 0 and the margin is drawn full.
                            if (monthBean.bests != 0) {
                                commitRate = monthBean.commits / monthBean.bests;
                                signRate = monthBean.closeds / monthBean.bests;
                                marginRate = monthBean.quotas / monthBean.bests > 1 ? 1 : monthBean.quotas / monthBean.bests;
                            } else {
                                commitRate = 0;
                                signRate = 0;
                                marginRate = 1;
                            }
                            forecastView.setScales(monthBean);
                            forecastView.setPercent(marginRate);
                            // The currency symbol comes from data.currencyCode and is shared by
                            // every amount in this panel.
                            tv_target_amount.setText(mContext.getResources().getString(R.string.home_target_amount) + " " + MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.quotas + ""));
                            if ("en".equals(mEns)) {
                                // The remaining amount is quotas - closeds and is not clamped:
                                // quotas 100 with closeds 130 shows -30.
                                tv_target_amount_margin.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.quotas - monthBean.closeds) + " remaining");
                            } else {
                                tv_target_amount_margin.setText("离目标金额还差" + MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.quotas - monthBean.closeds));
                            }
                            tv_signed_bill_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.closeds));
                            tv_commit_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.commits));
                            tv_ordinary_performance.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(monthBean.bests));
                        } else {
                            ll_forecast_data.setVisibility(View.GONE);
                            ll_no_forecast_data.setVisibility(View.VISIBLE);
                            ll_forecast_disabled.setVisibility(View.GONE);
                            ll_no_forecast_permission.setVisibility(View.GONE);
                        }
                    } else if (mForecastPosition == 1) {
                        // The "Essential" version shows the no-permission panel, but the season
                        // block below still fills the hidden data views. An empty season list then
                        // switches the panel back to no-data, even for "Essential".
                        if (homeForecastEntity.data.versionType != null && "Essential".equals(homeForecastEntity.data.versionType)) {
                            ll_forecast_data.setVisibility(View.GONE);
                            ll_no_forecast_data.setVisibility(View.GONE);
                            ll_forecast_disabled.setVisibility(View.GONE);
                            ll_no_forecast_permission.setVisibility(View.VISIBLE);
                        } else {
                            ll_forecast_data.setVisibility(View.VISIBLE);
                            ll_no_forecast_data.setVisibility(View.GONE);
                            ll_forecast_disabled.setVisibility(View.GONE);
                            ll_no_forecast_permission.setVisibility(View.GONE);
                        }
                        // Only the first season entry is displayed.
                        if (homeForecastEntity.data.json != null && homeForecastEntity.data.json.size() > 0 && homeForecastEntity.data.json.get(0).season != null && homeForecastEntity.data.json.get(0).season.size() > 0) {
                            HomeForecastEntity.DataBean.JsonBean.SeasonBean seasonBean = homeForecastEntity.data.json.get(0).season.get(0);
                            // Season panels count the days until the end of the quarter; month
                            // panels count to the end of the month.
                            tv_left_days.setText("en".equals(mEns) ? AboutDateUtils.getLeftDaysOffSeason() + " days left in this period" : "离本季结束还剩" + AboutDateUtils.getLeftDaysOffSeason() + "天");
                            tv_completion_rate.setText(seasonBean.quotas == 0 ? "0%" : MoneyFormatUtil.addComma(String.valueOf(seasonBean.closeds * 100 / seasonBean.quotas)) + "%");
                            if (seasonBean.bests != 0) {
                                commitRate = seasonBean.commits / seasonBean.quotas;
                                signRate = seasonBean.closeds / seasonBean.quotas;
                                marginRate = seasonBean.quotas / seasonBean.bests > 1 ? 1 : seasonBean.quotas / seasonBean.bests;
                            } else {
                                commitRate = 0;
                                signRate = 0;
                                marginRate = 1;
                            }
                            forecastView.setScales(seasonBean);
                            forecastView.setPercent(marginRate);
                            tv_target_amount.setText(mContext.getResources().getString(R.string.home_target_amount) + " " + MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.quotas + ""));
                            if ("en".equals(mEns)) {
                                tv_target_amount_margin.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.quotas - seasonBean.closeds) + " remaining");
                            } else {
                                tv_target_amount_margin.setText("离目标金额还差" + MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.quotas - seasonBean.closeds));
                            }
                            tv_signed_bill_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.closeds));
                            tv_commit_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.commits));
                            tv_ordinary_performance.setText(MoneyFormatUtil.convertToCurrencySymbol(homeForecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(seasonBean.bests));
                        } else {
                            ll_forecast_data.setVisibility(View.GONE);
                            ll_no_forecast_data.setVisibility(View.VISIBLE);
                            ll_forecast_disabled.setVisibility(View.GONE);
                            ll_no_forecast_permission.setVisibility(View.GONE);
                        }
                    }

                }
            }
        } else {
            ll_forecast_data.setVisibility(View.GONE);
            ll_no_forecast_permission.setVisibility(View.GONE);
            ll_forecast_disabled.setVisibility(View.GONE);
            ll_no_forecast_data.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 添加即将开始的机会模块
     */
    public void addUpcomingChanceModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_chances_upcoming, null);
        lv_chances_upcoming = (ListView) view.findViewById(R.id.lv_chances_upcoming);
        tv_no_chances_upcoming = (TextView) view.findViewById(R.id.tv_no_chances_upcoming);
        tv_chances_upcoming_last_refresh_time = view.findViewById(R.id.tv_chances_upcoming_last_refresh_time);
        ImageView iv_chances_upcoming_refreshing = view.findViewById(R.id.iv_chances_upcoming_refreshing);
        // mChanceUpcomingAdapter must be created before this method runs, or the list starts
        // without an adapter.
        lv_chances_upcoming.setAdapter(mChanceUpcomingAdapter);

        iv_chances_upcoming_refreshing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iv_chances_upcoming_refreshing.startAnimation(animation);
                isUpcomingRefresh = "1";
                requestUpcomingChances();
            }
        });

        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestUpcomingChances();
    }

    /**
     * 添加逾期的机会模块
     */
    public void addOverdueChanceModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_chances_overdue, null);
        lv_chances_overdue = (ListView) view.findViewById(R.id.lv_chances_overdue);
        tv_no_chances_overdue = (TextView) view.findViewById(R.id.tv_no_chances_overdue);
        tv_chances_overdue_last_refresh_time = view.findViewById(R.id.tv_chances_overdue_last_refresh_time);
        ImageView iv_chances_overdue_refreshing = view.findViewById(R.id.iv_chances_overdue_refreshing);
        // mChanceOverdueAdapter must likewise exist before this method runs.
        lv_chances_overdue.setAdapter(mChanceOverdueAdapter);

        iv_chances_overdue_refreshing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iv_chances_overdue_refreshing.startAnimation(animation);
                isOverdueRefresh = "1";
                requestOverdueChances();
            }
        });

        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        requestOverdueChances();
    }

}
