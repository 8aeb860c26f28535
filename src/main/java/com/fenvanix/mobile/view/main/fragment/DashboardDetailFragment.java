/*
 * Loads one dashboard's charts and draws each one into its own list row. getDashboardList fetches
 * the chart list into alarmEntities. The adapter's convert then asks getDashboardDetail, or
 * getSummaryChartDetail for summary rows, for each chart's data. successhand routes each response
 * by dashboard type to an update method. That method inflates a layout into the row's
 * chart_container and records it in hashMapView under the chart id. Refresh icons and
 * initRefreshData call back with isAddView false, so the cached view is redrawn instead of a new
 * one being added. Chart taps either post linkage filters through getDashboardGuanDetail, which
 * re-enters successhand for the linked ids, or open a list or report screen.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.barchart.mpchart.entity.RealListEntity;
import com.barchart.mpchart.entity.YoyListEntity;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SummaryChart;
import com.fenvanix.mobile.bean.cowerentity;
import com.fenvanix.mobile.entity.dashboard.Charts;
import com.fenvanix.mobile.entity.dashboarddetail.Data;
import com.fenvanix.mobile.entity.dashboarddetail.ListChartData;
import com.fenvanix.mobile.entity.dashboarddetail.Series;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.ExcelBean;
import com.fenvanix.mobile.util.DefaultItemDecoration;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.DisplayMetrics;
import com.barchart.mpchart.util.DensityUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.widget.dashboard.locktabview.LockTableView;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import android.content.Intent;
import com.barchart.mpchart.entity.PieChartEntity;
import com.barchart.mpchart.util.MPChartHelper;
import com.barchart.mpchart.view.ClockView;
import com.fenvanix.mobile.entity.dashboarddetail.ChartInfo;
import com.fenvanix.mobile.entity.dashboarddetail.DashboardDetailBean;
import com.fenvanix.mobile.entity.dashboarddetail.LouDouBean;
import com.fenvanix.mobile.entity.dashboarddetail.ReportInfo;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.TopN;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.widget.SalesFunnelYbbLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import androidx.core.content.ContextCompat;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.util.StringUtil;
import android.view.ViewGroup;
import com.barchart.mpchart.util.BarChartManager2;
import com.github.mikephil.charting.charts.BarChart;
import com.barchart.mpchart.util.ComChartManager2;
import com.github.mikephil.charting.components.Legend;
import android.util.Log;
import com.barchart.mpchart.util.HorizontalBarChartManager2;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import java.util.LinkedHashSet;
import android.graphics.Color;
import com.barchart.mpchart.entity.FunnelData;
import com.barchart.mpchart.util.LineChartManager2;
import com.barchart.mpchart.view.LineChartInViewPager;
import com.fenvanix.mobile.bean.DashBoardDetailBean;
import com.fenvanix.mobile.entity.dashboarddetail.MapGroupOneField;
import com.fenvanix.mobile.entity.dashboarddetail.MapGroupTwoField;
import com.fenvanix.mobile.entity.dashboarddetail.MapSummaryField;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.text.DecimalFormat;
import jie.com.funnellib.CustomLabelCallback;
import jie.com.funnellib.FunnelView;
import jie.com.funnellib.HalfWidthCallback;
import jie.com.funnellib.LabelHelper;
import android.os.Handler;
import android.widget.Toast;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import com.barchart.mpchart.entity.CandleBean;
import com.barchart.mpchart.util.CandleStickChartManager;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.view.activity.NewCreateListActivity;
import com.github.mikephil.charting.charts.CandleStickChart;

/**
 * Shows one dashboard as a list of chart rows. With arguments it loads the dashboard named there.
 * Without arguments it hides the title bar and loads through the pull-to-refresh layout instead.
 *
 * Shows a dashboard chart's data as a table whose first row and first column stay fixed while
 * scrolling.
 *
 * Dashboard detail screen that draws pie, gauge and funnel charts into item views and handles the
 * title bar's search, click and create callbacks.
 *
 * Fragment that renders dashboard charts and handles the title bar search, click and create
 * actions.
 *
 * Builds two-series combined charts for dashboard items and handles taps on their values. All
 * charts share one set of data lists and one cache of chart views.
 *
 * Shows one dashboard's charts in a refreshable list. Each chart type inflates its own view into
 * an item's chart_container, and every chart view carries a last-refreshed time plus a refresh
 * icon that redraws it in place.
 */
public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Read from the "DashboardId" argument in init and sent as "dashboardid" by getDashboardList.
     * Without arguments it stays null, and postDashboardDetail then stops at its empty check.
     * org.json's put drops a null value, so the list request then goes out as an empty object.
     */
    private String dashboardId;
    /**
     * Title bar text and the name sent with the recent-item record. When it is empty, initView
     * falls back to a fixed title.
     */
    private String dashboardName;
    /**
     * Backing list of the main adapter. getDashboardList clears and refills this same list instead
     * of replacing it, so the adapter built in initRecycler always sees the current charts.
     */
    private List<Charts> alarmEntities = new ArrayList<>();
    /**
     * Main list adapter, created in initRecycler. getDashboardList reuses it and only builds a new
     * one when it is null.
     */
    private CommonAdapter<Charts> adapter;
    /**
     * Summary-card adapter. adapterDlDatas is the very list handed to this adapter, so a refresh
     * that clears and refills adapterDlDatas and calls notifyDataSetChanged updates the rows
     * without a new adapter.
     */
    private CommonAdapter<cowerentity> adapterDl;
    private List<cowerentity> adapterDlDatas;
    /**
     * Latest summary card inflated by getSummaryChartDetail. A refresh with isAdd false writes its
     * refresh time and listener into whatever card this field holds at that moment.
     */
    private View viewDl = null;

    private Animation animation;//刷新动画
    private LinearInterpolator lin;

    /**
     * Lookup tables in "key:label" form, built in init. isInclude2 and isInclude3 return the part
     * after the colon for the first entry that contains the key. They need getString, so init
     * fills them before any row can be bound.
     */
    private  String[] strNumberUnit;
    private  String[] strNumberUnit2;
    private  String[] strNumberUnit3;

    /**
     * Pie and donut slice data. successhand replaces it with a new list for each response before
     * passing it to updatePieChart.
     */
    private List<Data> cData;
    private CombinedChart dataChart;//双柱与折线的组合二合一图表
    /**
     * Fresh CombinedData for each draw of the two-measure chart, handed to ComChartManager2
     * together with dataChart.
     */
    CombinedData dataCombined;
    private List<String> dataList;
    private List<Entry> dottedLineData;

    /**
     * Most chart branches of successhand reassign this to a fresh empty list and hand it on to the
     * update method.
     */
    private List<ListChartData> lData;
    /**
     * Rows of listChartData for line and area charts. updateLineChartView2 draws the chart only
     * when this list is non-empty.
     */
    private List<Map<String, Object>> lData2;
    private List<RealListEntity> realList;
    private RealListEntity realListEntity;
    /**
     * Series for line_1 and area. line_0 passes it as well, but the single-line path of
     * updateLineChartView2 never reads it.
     */
    private List<Series> sData;
    private List<Entry> solidLineData;
    private List<Entry> values1;
    private List<Entry> values2;
    private List<YoyListEntity> yoyList;
    private YoyListEntity yoyListEntity;
    /**
     * Chart types in "type&label" form. isInclude walks this table and returns the label after the
     * ampersand for the first entry that contains the given text. For example, "bar_1" first
     * matches the second entry, while a bare "bar" already matches "bar_0".
     */
    private String[] strChartType = {"bar_0&没有第二个分组的条形图",
            "bar_1&有第二个分组的条形图",
            "column_0&没有第二个分组的柱状图",
            "column_1&有第二个分组的柱状图",
            "line_0&没有第二个分组的折线图",
            "line_1&有第二个分组的折线图", "pie&饼图",
            "donut&圆环图", "funnel&漏斗", "gauge&指针图", "listtable&表格",
            "number&数目统计图", "column_duidie&柱状堆叠图",
            "bar_duidie&条形堆叠图", "area&面积堆叠图", "summary&度量",
            "waterfall&瀑布图", "report_summary&新版报表类型图表",
            "tableDetail&普通表格图表"};
    /**
     * Pie or donut view being drawn. updatePieChart takes it from hashMapView whenever viewid_obj
     * is cached, so the chart and its refresh views all come from the same view.
     */
    private View addPieView = null;
    /**
     * Gauge view used by updateClockView, set either from a fresh inflation or from the cache.
     */
    private View addView2 = null;

    /**
     * 漏斗图
     * @param itemView
     * @param hasAddParent
     */
    private View addView3 = null;

    /**
     * 条形图
     * @param itemView
     * @param hasAddParent
     */
    private View addView4 = null;

    /**
     * 折线图（同比数据）
     */
    private View addView5 = null;
    /**
     * Line chart view used by updateLineChartView2, set from a fresh inflation or from
     * hashMapView.
     */
    private View addLineChartView = null;


    /**
     * Shared by updataCandleStickChart and updateBarChartView2. Each call reassigns it, from a
     * fresh inflation or from hashMapView, before reading any child view.
     */
    private View addBarChartView = null;

    /**
     * Shared by updateDoubleChartView and updateHorizontalBarChartView2. Each call reassigns it in
     * the same way before finding the chart inside.
     */
    private View addHorizontalBarChartView = null;
    /**
     * Shared by updateNumberView and updateHeatView, which both inflate into it or take it from
     * the cache.
     */
    private View addNumberView = null;
    /**
     * Funnel view used by updateLouDongView, set from inflation on a first draw or from the cache
     * on later calls.
     */
    private View louDouView = null;
    /**
     * Chart views keyed by chart id. updatePieChart, the candle, bar, horizontal bar and line
     * methods overwrite the entry on every inflation. updateClockView, updateLouDongView,
     * updateNumberView, updateHeatView and updateDoubleChartView store a view only when the id has
     * none yet. Calls with isAddView false draw into the view found here.
     */
    private HashMap<String,View> hashMapView = new HashMap<>();

    /**
     * Table rows for LockTableView, with the header row first. DrawExcelImg and ProcessData clear
     * it at their start, so it only ever holds the most recently parsed table.
     */
    ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<>();
    /**
     * True only when the fragment has no arguments. initView then loads through the refresh layout
     * instead of calling getDashboardList directly.
     */
    private boolean isAutoUpdate = false;
    /**
     * Filled by ProcessData and read by updateDoubleChartView: the x labels and the two measure
     * series. ProcessData clears all three lists at the start of every call.
     */
    ArrayList<String> listXdata = new ArrayList<>();
    ArrayList<Float> listY1data = new ArrayList<>();
    ArrayList<Float> listY2data = new ArrayList<>();


    /**
     * Builds the unit tables, reads the arguments, records the dashboard as recently opened,
     * prepares the refresh animation, wires the title bar and list, and shows the message count.
     * initView may start the list request, and rows bound from its answer call isInclude2, so the
     * tables must exist before initView runs.
     */
    @Override
    public void init() {
        super.init();
        // Each entry pairs a fixed key, as sent in a chart's unit or summaryway, with its
        // localized label. Lookups match on the whole entry text, so order decides ties.
        strNumberUnit = new String[]{"aoto:"+getString(R.string.auto)
                ,"integral:"+getString(R.string.integral)
                ,"ten thousand:"+getString(R.string.ten_thousand)
                ,"million:"+getString(R.string.million)
                ,"ten million:"+getString(R.string.ten_million)
                ,"billion:"+getString(R.string.billion)};
        strNumberUnit2= new String[]{"ten thousand:"+getString(R.string.ten_thousand)
                , "million:"+getString(R.string.million), "ten million:"+getString(R.string.ten_million), "billion:"+getString(R.string.billion)};
        strNumberUnit3 = new String[]{"avg:"+getString(R.string.avg), "max:"+getString(R.string.maximum)
                , "min:"+getString(R.string.minimum), "sum:"+getString(R.string.sum), "count:"+getString(R.string.count)};
        Bundle bundle = getArguments();
        // With arguments the fragment shows the named dashboard and keeps its title bar. Without
        // them it hides the bar, loads through pull-to-refresh, and leaves dashboardId unset.
        if (bundle != null) {
            if (isAutoUpdate) {
                isAutoUpdate = !isAutoUpdate;
            }
            // Missing keys fall back to empty strings, which initView and postDashboardDetail
            // treat as "no name" and "no id".
            dashboardId = bundle.getString("DashboardId", "");
            dashboardName = bundle.getString("DashboardName", "");
        } else {
            // The title bar is hidden, but initView still configures it, so later calls on
            // headerbar stay valid.
            headerbar.setVisibility(View.GONE);
            isAutoUpdate = true;//刷新
        }
        // Records this dashboard as recently opened. postDashboardDetail returns at once when no
        // id was given.
        new DashboardThread().start();
        // Prepared before initView so refresh icons can spin. Their click handlers also rebuild it
        // when it is null.
        initAnimation();
        initView();
        // Shows the stored message count on the title bar right away, before any MessageNumX event
        // arrives.
        MessageSetNCL();
    }



    /**
     * Updates the badge when a MessageNumX event arrives. Any positive count shows the small
     * badge, and above 99 it swaps to the number view: 5 shows the badge, while 150 shows the
     * number view. Zero or less hides both. The badge text always carries the full number.
     */
    public void onEventMainThread(MessageNumX event) {
        headerbar.setTzText("" + event.messageNumX);
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Applies the same badge rules as onEventMainThread to the count kept in RunTimeManager. For
     * example, a stored 0 hides both views and a stored 100 shows the number view.
     */
    public void MessageSetNCL() {
        long num = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + num);
        if (num > 0) {
            headerbar.setTzView(1);
            if (num > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Sends the recent-item request from a background thread. The request itself is queued
     * asynchronously, so run returns right after queuing it.
     */
    private class DashboardThread extends Thread {

        @Override
        public void run() {
            // Reads the id and name fields when the thread starts, so init must set them before
            // starting it.
            postDashboardDetail(dashboardId, dashboardName);
        }
    }

    /**
     *  K 线
     */
    private void updataCandleStickChart(final String mID, final String mType, final View itemView, List<ListChartData> list_forecast, String jsonString, boolean isAddView, String unit, String reportid, String viewid, String extra, String objectid, String url, String tab_name, String titlename, boolean islightning, TextView titleTV, String isGroup) {
        // The response's report name becomes the title only when the chart has no name of its own
        // and a title view was passed. isGroup is the unit suffix built by successhand.
        if (TextUtils.isEmpty(titlename) &&  titleTV != null ) {
            titleTV.setText(JSONObject.parseObject(jsonString).getJSONObject("data").getJSONObject("reportInfo").getString("name") + isGroup);
        }

        // First draw of a row: the candle layout is inflated into chart_container and registered
        // under mID. Refresh and linkage calls pass false and reuse the registered view.
        if (isAddView){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout mlinearLayout = itemView.findViewById(R.id.chart_container);
            addBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_candlechart, mlinearLayout, false);
            // A newly inflated view replaces the one stored for an mID.
            hashMapView.put(mID,addBarChartView);
            mlinearLayout.addView(addBarChartView,layoutParams);
        }

        final ArrayList<String> xValues = new ArrayList<>();
        // When mID was never registered, addBarChartView keeps the view the last candle or bar
        // chart assigned, and the chart below is drawn there.
        if (hashMapView.containsKey(mID)){
            addBarChartView = hashMapView.get(mID);
        }
        LinearLayout layout_chart_legend = addBarChartView.findViewById(R.id.layout_chart_legend);
        layout_chart_legend.setVisibility(View.VISIBLE);

        // The chart and both axis captions are looked up inside the chosen view on every call, so
        // a refresh updates the same widgets.
        CandleStickChart candleStickChart = addBarChartView.findViewById(R.id.new_x_bar_chart);
        TextView tvYLabel = addBarChartView.findViewById(R.id.tvYLabel);
        TextView tvXLabel = addBarChartView.findViewById(R.id.tvXLabel);
        CandleStickChartManager barChartManager = new CandleStickChartManager(candleStickChart);
        // The response is parsed again for each field read here. refreshDate drives both the shown
        // time and the reload check at the end.
        String refreshDate = JSONObject.parseObject(jsonString).getJSONObject("data").getString("refreshDate");

        JSONObject candleDataJSON = JSONObject.parseObject(jsonString).getJSONObject("data");
        // Record count limit, 20 by default. A recordnum string in chartInfo overrides it, and
        // showChart receives at most 20: "50" gives 20 and "8" gives 8. A value that is not an
        // integer makes Integer.parseInt throw.
        int recordnum = 20;

        if (candleDataJSON !=null && candleDataJSON.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(candleDataJSON.getJSONObject("chartInfo").getString("recordnum"))) {
            recordnum = Integer.parseInt(candleDataJSON.getJSONObject("chartInfo").getString("recordnum"));
        }

        if (candleDataJSON !=null && candleDataJSON.getJSONObject("mapGroupOneField") != null && candleDataJSON.getJSONObject("mapGroupOneField").getString("labelName") != null) {
            tvXLabel.setText(candleDataJSON.getJSONObject("mapGroupOneField").getString("labelName"));
        }

        if (candleDataJSON !=null && candleDataJSON.getJSONObject("mapSummaryField") != null && candleDataJSON.getJSONObject("chartInfo") != null) {
            // The Y caption is the summary field label plus the label isInclude3 finds for
            // summaryway. For example, "sum" adds the label of the "sum:" entry.
            tvYLabel.setText(candleDataJSON.getJSONObject("mapSummaryField").getString("labelName") + isInclude3(candleDataJSON.getJSONObject("chartInfo").getString("summaryway")));
        }

        com.alibaba.fastjson.JSONArray groupOneArr = candleDataJSON.getJSONArray("groupOneArr");
        com.alibaba.fastjson.JSONArray valueDataArr = candleDataJSON.getJSONArray("valueDataArr");
        // Both arrays are required. When either is missing, the method returns before the tap
        // listener, refresh time and reload check are set.
        if (groupOneArr == null || valueDataArr == null) {
            return;
        }

        final ArrayList<CandleBean> candleBeanDataList = new ArrayList<>();

        // Beans and x labels are built only when the label and value arrays have the same length.
        // Empty labels become their index, so "A", "", "C" gives A, 1, C.
        if (groupOneArr.size() == valueDataArr.size()) {
            for (int j = 0; j < groupOneArr.size(); j++) {

                CandleBean candleBean = new CandleBean();

                candleBean.setTotalrecord(valueDataArr.getFloat(j));
                candleBean.setT0leixing(groupOneArr.getString(j));

                candleBeanDataList.add(candleBean);

                xValues.add(TextUtils.isEmpty(groupOneArr.getString(j)) ? j + "" : groupOneArr.getString(j));

            }
        }

        // Turns running totals into waterfall steps. Each float pair holds the bottom of a step
        // and its height, and rang_type marks rises as "1" and falls as "-1". For values 10, 15,
        // 12 this gives [0,10] "1", [10,5] "1" and [12,3] "-1". The first step always starts at
        // zero.
        List<float[]> rangVal = new ArrayList<>();
        List<String> rang_type = new ArrayList<>();
        for (int i = 0; i < groupOneArr.size(); i++) {
            float[] flo = new float[2];
            if (i == 0) {
                flo[0] = 0;
                flo[1] = valueDataArr.getFloat(i);
                rang_type.add("1");
            } else {
                flo[1] = Math.abs(valueDataArr.getFloat(i) - valueDataArr.getFloat(i - 1));
                if (valueDataArr.getFloat(i) - valueDataArr.getFloat(i - 1) < 0) {
                    rang_type.add("-1");
                    flo[0] = valueDataArr.getFloat(i);
                } else if (valueDataArr.getFloat(i) - valueDataArr.getFloat(i - 1) >= 0) {
                    rang_type.add("1");
                    flo[0] = valueDataArr.getFloat(i - 1);
                }
            }
            rangVal.add(i, flo);
        }
        // rang_type as an array, index-aligned with rangVal, so the chart manager can tell rises
        // from falls per step.
        final String[] groupTypes = rang_type.toArray(new String[rang_type.size()]);
        // isAddView tells the manager whether this is the first draw of the chart. unit is the
        // incoming unit text, and the count is capped at 20.
        barChartManager.showChart(xValues, candleBeanDataList, Math.min(recordnum, 20), isAddView, rangVal, groupTypes, unit);
        // The refresh text and icon are taken from the same cached view as the chart, so a refresh
        // updates this row's own footer.
        final TextView tv_forecast_last_refresh_time = (TextView) addBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addBarChartView.findViewById(R.id.iv_forecast_refreshing);

        // A tap opens one of three targets. With linkage ids in chartInfo, each linked chart is
        // reloaded, filtered by the tapped x label. Otherwise a list view id opens the object
        // list, and without one the report page opens.
        candleStickChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // The tapped entry's x is used as an index into xValues. An index past the end
                // gives an empty filter value.
                int itemPosition = (int) e.getX();

                if (candleDataJSON != null && candleDataJSON.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(candleDataJSON.getJSONObject("chartInfo").getString("linkageid"))) { //跳转到下级看板

                    String linkageidList[] = candleDataJSON.getJSONObject("chartInfo").getString("linkageid").split(",");

                    String onegroupfieldid = "", onegroupfieldname = "", twogroupfield = "", t0leixing = "", twogroupfieldname = "";
                    String onegroupdatetype = "", twogroupdatetype = "";
                    if (candleDataJSON.getJSONObject("mapGroupOneField") != null) {
                        onegroupfieldid = candleDataJSON.getJSONObject("mapGroupOneField").getString("id");
                        onegroupfieldname = candleDataJSON.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                    }
                    t0leixing = itemPosition < xValues.size() ? xValues.get(itemPosition) : "";
                    if (candleDataJSON.getJSONObject("mapGroupTwoField") != null) {
                        twogroupfield = candleDataJSON.getJSONObject("mapGroupTwoField").getString("id");
                        twogroupfieldname = candleDataJSON.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                    }

                    if (candleDataJSON.getJSONObject("chartInfo")!=null){
                        onegroupdatetype = candleDataJSON.getJSONObject("chartInfo").getString("onegroupdatetype");
                        twogroupdatetype= candleDataJSON.getJSONObject("chartInfo").getString("twogroupdatetype");
                    }


                    for (int i = 0; i < linkageidList.length; i++) {
                        // One request per comma-separated linkage id. The group-one and group-two
                        // field ids, API names and date types go with it. The group-two value is
                        // empty because a waterfall step has no second grouping.
                        getDashboardGuanDetail(linkageidList[i], null, null, false, onegroupfieldid, onegroupfieldname, t0leixing, onegroupdatetype,twogroupfield, twogroupfieldname, "",twogroupdatetype);
                    }

                } else if (!TextUtils.isEmpty(viewid)) { // 打开列表

                    // Drills into a list. The object id, the tab name and, when present, "obj="
                    // plus the url prefix go to TaoYijiFragActivity.
                    MainMoreEntity.DataBean.TopListBean topListEntity = new MainMoreEntity.DataBean.TopListBean();
                    topListEntity.setObj_id(objectid);
                    topListEntity.setTab_name(tab_name);
                    if (!TextUtils.isEmpty(url)) {
                        topListEntity.setUrl("obj=" + url);
                    }

                    TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, topListEntity);

                } else {  // 跳转界面

                    // Opens the report page. islightning picks the lightning web route with the
                    // access token. Otherwise the report action URL is built, carrying reportid as
                    // both the report id and the folder id.
                    Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                    intent.putExtra("webname", titlename);
                    if (islightning) {
                        intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                    } else {
                        intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0&&purview=1&&folderId=" + reportid);
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // getResources needs an attached fragment, and responses can arrive after it is detached,
        // so the text is set only while isAdded.
        String timeLine = UtilsDate.getStringDate3(refreshDate);
        if (isAdded()){
            tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time)+timeLine);
        }
        // Spins the icon and requests this chart again with isAddView false, so the response
        // redraws the view registered for mID instead of adding a new one.
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mID, mType, itemView, null, false, "");
            }
        });

        // Reloads the chart when the shown refresh time is from an earlier day than today.
        initRefreshData(timeLine, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
    }

    @Override
    public void onClickSearch(View view) {
        ArrayList<MainMoreEntity.DataBean.TopListBean> topList = new ArrayList<>();
        // Opens SearchActivity with an empty extras bundle.
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle); // 将Bundle写入Intent中
        startActivity(intent);
    }

    @Override
    public void onClickLeft(View view) {
        // The back arrow closes the host activity.
        getActivity().finish();
    }

    @Override
    public void onClickRight(View view) {
        // Posts MenuToggleEventR(false, true) on the event bus. Whichever subscriber handles it
        // reacts to the right title button.
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClickCreate(View view) {
        // The title bar's create button opens NewCreateListActivity.
        Intent intent = new Intent(mContext, NewCreateListActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_detail;
    }

    /**
     * Builds the shared refresh-icon spin: a full turn about the icon's center in 500 ms, repeated
     * twice more, so about 1.5 s of constant-speed rotation. setFillAfter keeps the last frame,
     * which at 360 degrees looks the same as the start.
     */
    private void initAnimation() {
        animation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(2);
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }

    /**
     * Wires the title bar to this fragment's listeners, sets the visibility flags of its search
     * and create buttons, and sets the title. It then builds the list and loads the chart list,
     * either through pull-to-refresh or directly.
     */
    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this::onClickSearch);
        headerbar.setSearchGoneView(0);
        headerbar.setCreateGoneView(0);
        // Falls back to a fixed title when no dashboard name was given, which is always the case
        // without arguments.
        headerbar.setTitle(TextUtils.isEmpty(dashboardName) ? "仪表板详情" : dashboardName);
        headerbar.setLeftImageVisi();
        initRecycler();
        // The refresh listener must exist before autoRefresh, because autoRefresh fires it and so
        // runs getDashboardList.
        if (isAutoUpdate) {
            initRefreshLayout();
            refreshLayout.autoRefresh();
        } else {
            // With arguments the chart list is loaded once, straight away, without a pull gesture.
            getDashboardList();
        }
    }

    /**
     * 初始化仪表板recycler
     */
    private void initRecycler() {
        // Keeps up to 20 scrolled-off rows bound. Returning to them then does not run convert
        // again, which would clear their charts and request the data anew.
        recycler.setItemViewCacheSize(20);
        // Each bind builds the row title, records the chart type in tv_dashboard_type, clears
        // chart_container, and starts the request that fills it.
        adapter = new CommonAdapter<Charts>(getContext(), R.layout.item_view_dashboard_detail, alarmEntities) {
            @Override
            protected void convert(ViewHolder holder, Charts dataBean, int position) {
                TextView textView = (TextView) holder.getConvertView().findViewById(R.id.item_sub_name);
                // Titles for table-like types (heatMap, tableDetail, report_summary) carry no
                // unit. Other types get the name followed by "(unit label + unit)". For unit
                // "million", isInclude2 skips the earlier entries and returns the label of
                // "million:", although "ten million:" also contains that word. A chart without a
                // name shows a fixed placeholder text instead.
                String textViewString ;
                //返回数据的全局单位和文字单位
                if (dataBean.getDashboardtype().equals("heatMap")||dataBean.getDashboardtype().equals("tableDetail")||dataBean.getDashboardtype().equals("report_summary")){
                    //表格类图表的标题不带单位
                    if (TextUtils.isEmpty(dataBean.getName())) {
                        textViewString = getString(R.string.wumingcheng);
                }else{
                    textViewString = dataBean.getName() ;
                }
                }else {
                    if (TextUtils.isEmpty(dataBean.getName())) {
                        textViewString = getString(R.string.wumingcheng);
                    } else {
                        textViewString = dataBean.getName() + "("+getString(R.string.home_performance_unit)+isInclude2(dataBean.getUnit(), true)+")";
                    }
                }
                //如果有联动的标识
                if (dataBean.getLinkageid() == null) {
                    textView.setText(textViewString);
                } else {
                    // A chart with linkage ids gets an inline icon after its title. The img src
                    // carries a drawable resource id as decimal text. The ImageGetter parses it
                    // back with Integer.parseInt and draws it at its intrinsic size.
                    Html.ImageGetter imageGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int id = Integer.parseInt(source);
                            //根据id从资源文件中获取图片对象
                            Drawable d = getResources().getDrawable(id);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    };
                    String editText = textViewString + "  <img src=\"2131232655\">";
                    textView.setText(Html.fromHtml(editText, imageGetter, null));
                }

                //清空容器
                ((LinearLayout) holder.getView(R.id.chart_container)).removeAllViews();
                ((TextView) holder.getView(R.id.tv_dashboard_type)).setText(dataBean.getDashboardtype());

                // The type text stored in tv_dashboard_type lets the touch listener tell row kinds
                // apart. Summary rows fetch each listed summary chart themselves, and a summary
                // row without a list stays empty. biaxialFigure always passes the title view.
                // Other types pass it only when the chart has neither a linkage id nor a name, so
                // the response can supply the title.
                switch (dataBean.getDashboardtype()) {
                    case "summary":
                        if (dataBean.getSummaryChartList() != null) {
                            if (TextUtils.isEmpty(dataBean.getName())) {
                                // The title view goes along only when the chart has no name, so
                                // the summary answers can fill it.
                                getSummaryChartDetail(dataBean.getSummaryChartList(), dataBean.getDashboardtype(), holder.itemView, true, textView);
                            } else {
                                getSummaryChartDetail(dataBean.getSummaryChartList(), dataBean.getDashboardtype(), holder.itemView, true, null);
                            }
                        }
                        break;
                    case "biaxialFigure":
                        getDashboardDetail(dataBean.getId(), dataBean.getDashboardtype(), holder.itemView, textView, true, dataBean.getUnit());
                        break;
                    default:
                        if (dataBean.getLinkageid() == null && TextUtils.isEmpty(dataBean.getName())) {
                            getDashboardDetail(dataBean.getId(), dataBean.getDashboardtype(), holder.itemView, textView, true, dataBean.getUnit());
                        } else {
                            getDashboardDetail(dataBean.getId(), dataBean.getDashboardtype(), holder.itemView, null, true, dataBean.getUnit());
                        }
                        break;
                }
            }
        };
        //子布局的点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (alarmEntities == null) return;
                if (position > alarmEntities.size()) return;
                if (position <= 0) return;
                Charts charts = alarmEntities.get(position - 1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Adds 5 dp vertical gaps between rows.
        recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5.0F)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View childViewUnder = recycler.findChildViewUnder(e.getX(), e.getY());
                if (childViewUnder != null) {
                    TextView type = (((ViewHolder) recycler.getChildViewHolder(childViewUnder)).getConvertView()).findViewById(R.id.tv_dashboard_type);
                    if (type.getText().toString().contains("listtable")) {//表格

                    } else if (type.getText().toString().contains("report_summary")) {//复刻表格

                    }else if (type.getText().toString().contains("tableDetail")) {//复刻表格

                    }
                }
                // Returns false for every event, so this listener never claims a gesture and the
                // list's normal touch handling goes on.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /*
     * 概略图 请求
     * */
    private void getSummaryChartDetail(List<SummaryChart> isType, String dashboardType, View view, boolean isAdd, TextView textView) {
        // Sends one request per SummaryChart and collects the answers in isTypeDate. The card is
        // built when the number of collected answers equals the list size. Answers join in arrival
        // order, not list order. A response that fails or lacks data is never counted, so in that
        // case the card does not appear.
        String mType = dashboardType;
        String strJson = "";
        List<cowerentity> isTypeDate = new ArrayList<>();

        for (int i = 0; i < isType.size(); i++) {
            // A first load sends isRefresh and isSaveCacheData as "false". Refresh and reload
            // calls send "true" for both.
            if (isAdd) {
                strJson = getAddJsonData("false", "false", isType.get(i).getId());
            } else {
                strJson = getAddJsonData("true", "true", isType.get(i).getId());
            }
            // Each request body carries one SummaryChart id; all requests share the same callback
            // logic.
            RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), strJson);
            // finalI lets each callback find the SummaryChart its request was for. That chart's
            // name and unit form the title.
            int finalI = i;
            CCData.INSTANCE.getCCWSService().getChartDataById(requestBody).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) return;
                    if (response.body().isSuccess()) {
                        // The body is turned back into text and parsed with the JSON library, so
                        // the fields can be read by name.
                        JSONObject json = JSONObject.parseObject(response.body().toString());
                        JSONObject mData = json.getJSONObject("data");
                        cowerentity isTypeData = new cowerentity();
                        // A response without data returns here and is not counted, so the count
                        // never reaches the list size for this round.
                        if (mData == null) {
                            return;
                        }
                        // The value comes from the first valueDataArr object's "value". The check
                        // is a plain text search of the whole body, so a body without that word
                        // leaves the value unset.
                        if (response.body().toString().contains("valueDataArr")) {
                            String number = mData.getJSONArray("valueDataArr").getJSONObject(0).getString("value");
                            isTypeData.pinyin = number;
                        }
                        // The card row's name is always the chart name from the answer, even when
                        // the SummaryChart has a name of its own.
                        String name = mData.getJSONObject("chartInfo").getString("name");
                        isTypeData.name = name;

                        String s = isType.get(finalI).getName();
                        // Every answer rewrites the title, so the title shown is the one from the
                        // last answer to arrive.
                        if (textView != null && !TextUtils.isEmpty(s)) {
                            textView.setText(s + "("+getString(R.string.home_performance_unit)+isInclude2(isType.get(finalI).getUnit(), true)+")");
                        } else if (textView != null) {
                            textView.setText(isTypeData.name + "("+getString(R.string.home_performance_unit)+isInclude2(isType.get(finalI).getUnit(), true)+")");

                        }

                        isTypeDate.add(isTypeData);
                        //数据请求完
                        if (isTypeDate.size() == isType.size()) {

                            // Only the first load inflates the card. A refresh reuses the card and
                            // adapter from that load.
                            if (isAdd) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                LinearLayout lltChartContainer = (LinearLayout) view.findViewById(R.id.chart_container);
                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                viewDl = inflater.inflate(R.layout.fragment_ybb_view_dlt, lltChartContainer, false);
                                lltChartContainer.addView(viewDl, layoutParams);
                            }
                            if (hashMapView.containsKey(mType)) {
                                viewDl = (View) hashMapView.get(mType);
                            }
                            // On a first load, a new adapter is built over isTypeDate, with
                            // adapterDlDatas pointing at the same list. On a refresh, the old list
                            // is cleared, refilled from the new answers, and the adapter is
                            // notified.
                            if (isAdd) {
                                RecyclerView rvDl = (RecyclerView) viewDl.findViewById(R.id.rvDl);
                                adapterDlDatas = isTypeDate;
                                adapterDl = new CommonAdapter<cowerentity>(getContext(), R.layout.item_view_dashboard_dl, isTypeDate) {
                                    @Override
                                    protected void convert(ViewHolder holder, cowerentity dataBean, int position) {
                                        TextView tvName = (TextView) holder.getConvertView().findViewById(R.id.tvName);
                                        TextView tvNum = (TextView) holder.getConvertView().findViewById(R.id.tvNum);
                                        tvName.setText(dataBean.getName() );
                                        tvNum.setText(dataBean.pinyin );
                                    }
                                };
                                // The inner list gets the same 5 dp gaps as the outer list.
                                rvDl.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5.0F)));
                                rvDl.setLayoutManager(new LinearLayoutManager(getContext()));
                                rvDl.setAdapter(adapterDl);
                            } else {
                                adapterDlDatas.clear();
                                adapterDlDatas.addAll(isTypeDate);
                                adapterDl.notifyDataSetChanged();

                            }
                            TextView tvDlRefreshTime = (TextView) viewDl.findViewById(R.id.tv_forecast_last_refresh_time);
                            ImageView tvRefresh = (ImageView) viewDl.findViewById(R.id.iv_forecast_refreshing);
                            // mData here is the last answer's data, so its refreshDate is the one
                            // shown and checked.
                            String refreshData = mData.getString("refreshDate");

                            String mRefreshData = UtilsDate.getStringDate3(refreshData);

                            if (isAdded()) {
                                tvDlRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + mRefreshData);
                            }
                            tvRefresh.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (animation == null) {
                                        initAnimation();
                                    }
                                    tvRefresh.startAnimation(animation);
                                    // Runs all requests again with isAdd false, reusing the same
                                    // list, type, row view and title view.
                                    getSummaryChartDetail(isType, mType, view, false, textView);
                                }
                            });
                            // Passes the summary list and title view along, so a reload on a new
                            // day runs this method again with the same inputs.
                            initRefreshData(mRefreshData, "getSummaryChartDetail", "", mType, view, isType, textView, "");
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                }
            });


        }
    }

    /**
     * 有联动时收集 linkId，否则补一个空格占位
     *
     * @param jsonObject
     * @param listLinkId
     */
    public void getLinkId(org.json.JSONObject jsonObject, ArrayList<String> listLinkId) {
        // Keeps listLinkId in step with the columns, adding one entry per call. The entry is the
        // linkId when isAddLink is set and linkId is non-empty, otherwise a single space. getValue
        // later uses each entry as a key into the row, so a space entry yields no link value.
        if (jsonObject.optBoolean("isAddLink")) {
            if (!TextUtils.isEmpty(jsonObject.optString("linkId"))) {
                listLinkId.add(jsonObject.optString("linkId"));

            } else {
                listLinkId.add(" ");
            }
        } else {
            listLinkId.add(" ");
        }
    }

    /**
     * Turns listChartData into table rows appended to mTableDatas, one cell per column key in
     * viewIDlist. The display text prefers the key with "ccname" appended, then the key itself,
     * then a space. The literal "null" counts as empty. The cell's second field is the row's value
     * under the matching schemeidlist key. For key "amount", row {"amount":"12"} and link key " ",
     * the cell is ("12", "", ""). schemeidlist must be at least as long as viewIDlist.
     */
    public void getValue(JSONArray listChartData,ArrayList<String> viewIDlist,ArrayList<String> schemeidlist){
        for (int i = 0; i < listChartData.length(); i++) {
            ArrayList<ExcelBean> linecontent = new ArrayList<>();
            for (int j = 0; j < viewIDlist.size(); j++) {
                if (TextUtils.isEmpty(listChartData.optJSONObject(i).optString(viewIDlist.get(j)+"ccname")) ||"null".equals(listChartData.optJSONObject(i).optString(viewIDlist.get(j)+"ccname"))){
                    if (TextUtils.isEmpty(listChartData.optJSONObject(i).optString(viewIDlist.get(j))) ||"null".equals(listChartData.optJSONObject(i).optString(viewIDlist.get(j)))){
                        linecontent.add(new ExcelBean(" ","",""));
                    }else if (TextUtils.isEmpty(listChartData.optJSONObject(i).optString(schemeidlist.get(j))) ||"null".equals(listChartData.optJSONObject(i).optString(schemeidlist.get(j)))){

                        linecontent.add(new ExcelBean(listChartData.optJSONObject(i).optString(viewIDlist.get(j)),"",""));
                    }else{
                        linecontent.add(new ExcelBean(listChartData.optJSONObject(i).optString(viewIDlist.get(j)),listChartData.optJSONObject(i).optString(schemeidlist.get(j)),""));
                    }
                }else{
                    if (TextUtils.isEmpty(listChartData.optJSONObject(i).optString(schemeidlist.get(j))) ||"null".equals(listChartData.optJSONObject(i).optString(schemeidlist.get(j)))){
                        linecontent.add(new ExcelBean(listChartData.optJSONObject(i).optString(viewIDlist.get(j)+"ccname"),"",""));
                    }else{
                        linecontent.add(new ExcelBean(listChartData.optJSONObject(i).optString(viewIDlist.get(j)+"ccname"),listChartData.optJSONObject(i).optString(schemeidlist.get(j)),""));
                    }
                }
            }
            // Rows are appended after whatever mTableDatas already holds, which is the header row
            // built by DrawExcelImg.
            mTableDatas.add(linecontent);
        }

    }

    /**
     * Builds and shows a table with a fixed header for one chart. refTime carries the table type
     * and picks how the header row and column keys are read from cotent, the full response body.
     * delete is the title view. Header cells and keys are collected in step, getValue adds the
     * data rows, and the column widths are sized from the screen before LockTableView draws into
     * chart_container.
     */
    public void DrawExcelImg(String chartId,String chartType,View item,String cotent,String refTime,TextView delete) {
        ArrayList<ExcelBean> linecontent = new ArrayList<>();
        ArrayList<String> schemeidlist = new ArrayList<>();
        ArrayList<String> viewIDlist = new ArrayList<>();
        String refreshDateInfo = "";
        //区分表类型 展示不同样式
        if ("report_summary".equals(refTime)) {
            try {
                mTableDatas.clear();
                org.json.JSONObject reportSummary;
                // Each branch parses cotent again with org.json. The refreshDate read here is
                // handed to LockTableView.
                reportSummary = new org.json.JSONObject(cotent).optJSONObject("data");
                refreshDateInfo = reportSummary.optString("refreshDate");
                reportSummary.optJSONObject("chartInfo");

                org.json.JSONObject mapGroupOneField = reportSummary.optJSONObject("mapGroupOneField");
                if (mapGroupOneField != null) {
                    schemeidlist.add(" ");
                    linecontent.add(new ExcelBean(mapGroupOneField.optString("labelName"), "", ""));
                    viewIDlist.add(mapGroupOneField.optString("schemefield_name_alias"));
                }
                org.json.JSONObject mapGroupTwoField = reportSummary.optJSONObject("mapGroupTwoField");
                if (mapGroupTwoField != null) {
                    schemeidlist.add(" ");
                    linecontent.add(new ExcelBean(mapGroupTwoField.optString("labelName"), "", ""));
                    viewIDlist.add(mapGroupTwoField.optString("schemefield_name_alias"));
                }

                JSONArray listChartData = reportSummary.optJSONArray("listChartData");
                JSONArray listavgFields = reportSummary.optJSONArray("listAvgFields");
                JSONArray listmaxFields = reportSummary.optJSONArray("listMaxFields");
                JSONArray listminFields = reportSummary.optJSONArray("listMinFields");
                JSONArray listsumFields = reportSummary.optJSONArray("listSumFields");
                org.json.JSONObject mapCountField = reportSummary.optJSONObject("mapCountField");
                if (listavgFields != null) {
                    for (int i = 0; i < listavgFields.length(); i++) {
                        org.json.JSONObject objects = listavgFields.optJSONObject(i);
                        schemeidlist.add(" ");
                        linecontent.add(new ExcelBean(objects.optString("labelName") + "平均值", "", ""));
                        viewIDlist.add(objects.optString("schemefield_name_alias"));
                    }
                }
                if (listmaxFields != null) {
                    for (int i = 0; i < listmaxFields.length(); i++) {
                        org.json.JSONObject objects = listmaxFields.optJSONObject(i);
                        schemeidlist.add(" ");
                        linecontent.add(new ExcelBean(objects.optString("labelName") + "最大值", "", ""));
                        viewIDlist.add(objects.optString("schemefield_name_alias"));
                    }
                }
                if (listminFields != null) {
                    for (int i = 0; i < listminFields.length(); i++) {
                        org.json.JSONObject objects = listminFields.optJSONObject(i);
                        schemeidlist.add(" ");
                        linecontent.add(new ExcelBean(objects.optString("labelName") + "最小值", "", ""));
                        viewIDlist.add(objects.optString("schemefield_name_alias"));
                    }
                }
                if (listsumFields != null) {
                    for (int i = 0; i < listsumFields.length(); i++) {
                        org.json.JSONObject objects = listsumFields.optJSONObject(i);
                        schemeidlist.add(" ");
                        linecontent.add(new ExcelBean(objects.optString("labelName") + "总和", "", ""));
                        viewIDlist.add(objects.optString("schemefield_name_alias"));
                    }
                }
                if (mapCountField !=null){
                    schemeidlist.add(" ");
                    linecontent.add(new ExcelBean(mapCountField.optString("labelName"), "", ""));
                    viewIDlist.add(mapCountField.optString("schemefield_name_alias"));
                }

                mTableDatas.add(linecontent);

                // getValue appends one row per data item after the header row added just above.
                getValue(listChartData,viewIDlist,schemeidlist);
                //初始化表结束
                GetGroupList();
            }catch (JSONException e){
                e.getMessage();
            }
        } else if ("listtable".equals(refTime)){
            try {
                mTableDatas.clear();
                org.json.JSONObject listtable= new org.json.JSONObject(cotent).optJSONObject("data");
                refreshDateInfo = listtable.optString("refreshDate");
                org.json.JSONObject mapGroupOneField = listtable.optJSONObject("mapGroupOneField");
                if (mapGroupOneField != null) {
                    // The link key is added before the header cell and column key, keeping all
                    // three lists the same length.
                    getLinkId(mapGroupOneField,schemeidlist);
                    linecontent.add(new ExcelBean(mapGroupOneField.optString("labelName"), "", ""));
                    viewIDlist.add(mapGroupOneField.optString("schemefield_name_alias"));
                } else {
                    schemeidlist.add(" ");
                    linecontent.add(new ExcelBean(" ", "", ""));
                    viewIDlist.add("null");
                }
                org.json.JSONObject mapGroupTwoField = listtable.optJSONObject("mapGroupTwoField");
                if (mapGroupTwoField != null) {
                    getLinkId(mapGroupTwoField,schemeidlist);
                    linecontent.add(new ExcelBean(mapGroupTwoField.optString("labelName"), "", ""));
                    viewIDlist.add(mapGroupTwoField.optString("schemefield_name_alias"));
                }
                org.json.JSONObject mapSummaryField = listtable.optJSONObject("mapSummaryField");
                if (mapSummaryField != null) {
                    getLinkId(mapSummaryField,schemeidlist);
                    linecontent.add(new ExcelBean(mapSummaryField.optString("labelName"), "", ""));
                    viewIDlist.add(mapSummaryField.optString("schemefield_name_alias"));
                }
                JSONArray listChartData = listtable.optJSONArray("listChartData");

                // The header row goes in before getValue appends the data rows.
                mTableDatas.add(linecontent);
                if (listChartData != null) {
                    getValue(listChartData,viewIDlist,schemeidlist);
                }
            }catch (JSONException e){
                e.getMessage();
            }
        }  else if ("tableDetail".equals(refTime)){
            try {
                mTableDatas.clear();
                org.json.JSONObject tableDetail= new org.json.JSONObject(cotent).optJSONObject("data");
                refreshDateInfo = tableDetail.optString("refreshDate");
                org.json.JSONObject chartInfo = tableDetail.optJSONObject("chartInfo");
                String reportid = chartInfo.optString("reportid");
                chartInfo.optString("viewid");

                // An empty reportid and the literal text "null" both count as "no report".
                if (TextUtils.isEmpty(reportid) || "null".equals(reportid)){
                    JSONArray listViewFields = tableDetail.optJSONArray("listViewFields");
                    for (int i = 0; i < listViewFields.length(); i++) {
                        org.json.JSONObject index = listViewFields.optJSONObject(i);
                        if (!"totalrecord".equals(index.opt("id"))) {
                            getLinkId(index,schemeidlist);
                            linecontent.add(new ExcelBean(index.optString("labelname"),"",""));
                            viewIDlist.add(index.optString("schemefieldName"));
                        }
                    }
                    mTableDatas.add(linecontent);
                    JSONArray listChartData = tableDetail.optJSONArray("listChartData");
                    if (listChartData!=null){
                        getValue(listChartData,viewIDlist,schemeidlist);
                    }
                }else{
                    org.json.JSONObject reportInfog = tableDetail.optJSONObject("reportInfo");
                    if (reportInfog !=null){

                        JSONArray listCheckedFields = reportInfog.optJSONArray("listCheckedFields");

                        String name = reportInfog.optString("name");
                        if (name !=null  && delete!=null ) {
                            delete.setText(name);
                        }
                        if (listCheckedFields !=null){

                            for (int i = 0; i < listCheckedFields.length(); i++) {
                                org.json.JSONObject index = listCheckedFields.optJSONObject(i);
                                if (!"totalrecord".equals(index.opt("id"))) {
                                    getLinkId(index,schemeidlist);
                                    linecontent.add(new ExcelBean(index.optString("labelName"),"",""));
                                    viewIDlist.add(index.optString("schemefield_name_alias"));
                                }
                            }
                        }

                        mTableDatas.add(linecontent);
                        JSONArray listChartData = tableDetail.optJSONArray("listChartData");
                        if (listChartData!=null){
                            getValue(listChartData,viewIDlist,schemeidlist);
                        }
                    }
                }

            }catch (JSONException e){
                e.getMessage();
            }
        }
        // The table is drawn into this row's chart container.
        LinearLayout myLayout =item.findViewById(R.id.chart_container);
        // Columns may grow to half the screen width. The minimum is 60 dp, or, for two or three
        // columns, the screen width less 44 dp split evenly. On a 1080 px screen at density 3, 44
        // dp is 132 px, so two columns get (1080 − 132) / 2 = 474 px, which px2dip turns to dp.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int maxWidth = DisplayUtil.px2dip(getActivity(), dm.widthPixels/2);
        int minWidth = 60;
        if (mTableDatas.size()>0){
            if (mTableDatas.get(0) !=null && mTableDatas.get(0).size() ==2 ){
                 minWidth = DisplayUtil.px2dip(getActivity(), (dm.widthPixels - DensityUtil.dip2px(getActivity(),44.0F))/2);
            }else if (mTableDatas.get(0) !=null && mTableDatas.get(0).size() ==3 ){
                 minWidth = DisplayUtil.px2dip(getActivity(), (dm.widthPixels - DensityUtil.dip2px(getActivity(),44.0F))/3);
            }
        }

        // Rows are fixed at 40 and text at 12. The first row and first column stay in place while
        // the rest scrolls. The table receives the shared mTableDatas list exactly as built above.
        LockTableView mLockTableView = new LockTableView(getActivity(), myLayout, mTableDatas,refreshDateInfo);
        mLockTableView.setLockFristColumn(true)
                .setLockFristRow(true)
                .setMaxColumnWidth(maxWidth)
                .setMinColumnWidth(minWidth)
                .setMinRowHeight(40)
                .setMaxRowHeight(40)
                .setTextViewSize(12)
                .setRefTime("2021-2-5")
                .setisHomeTouChuan(false)
                .setFristRowBackGroudColor(R.color.table_head)
                .setTableHeadTextColor(R.color.white)
                .setTableContentTextColor(R.color.near_by_text_666)
                .setNullableString(" ")
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                }).setRefTimeListener(new LockTableView.OnRefTimeListener() {
                    // The table's refresh action clears the container and requests this chart
                    // again with isAddView false. The answer comes back through successhand to
                    // this method.
                    @Override
                    public void onRefView() {
                        myLayout.removeAllViews();
                        getDashboardDetail(chartId, chartType, item, null, false, "");
                    }
                }) .show();

    }

    /**
     * 1.去掉所有重复的
     * 2.如果第一个跟下面重复则吧后面合并到前面去
     */
    public void GetGroupList() {
        ArrayList<ExcelBean> or = new ArrayList<>();
        ArrayList<ExcelBean> or1 = new ArrayList<>();
        //去掉所有重复的内容
        for (int i = 0; i < mTableDatas.size() -1 ; i++) {
            if (mTableDatas.get(i).get(0).value.equals(mTableDatas.get(i+1).get(0).value)) {
                or.addAll(mTableDatas.get(i));
                or1.addAll(mTableDatas.get(i+1));

                mTableDatas.remove(i+1);
                mTableDatas.remove(i);
                // The merged row goes back at the same index, so the rows after it keep their
                // order.
                mTableDatas.add(i,HeBingList(or,or1));
                // Starting again from the top lets a merged row match its new neighbour, so three
                // equal rows end as one.
                GetGroupList();
                break;
            }
        }
    }

    /**
     * 将上面的List 合并到下面的List内
     * @param one
     * @param two
     * @return
     */
    public ArrayList<ExcelBean> HeBingList(ArrayList<ExcelBean> one,ArrayList<ExcelBean> two){
        // Keeps the first cell of one and joins each later cell of one with the same cell of two,
        // separated by the fixed text "xxxxxxx". two must be at least as long as one. An empty one
        // gives an empty row.
        ArrayList<ExcelBean> list = new ArrayList<>();
        if (!ListUtils.isEmpty(one)) {
            list.add(one.get(0));
        }
        for (int i =1;i<one.size();i++){
            list.add(new ExcelBean(one.get(i).value+"xxxxxxx"+two.get(i).value,"",""));
        }
        return list;
    }


    /**
     * Returns the label after the ampersand for the first strChartType entry that contains str.
     * Null, empty or unmatched input returns an empty string.
     */
    private String isInclude(String str){
        String isInclude = "";
        if (str!=null && str.length()>0){
            List<String> strChartTypeL = new ArrayList<>(Arrays.asList(strChartType));
            for (int i = 0; i < strChartTypeL.size(); i++) {
                if (strChartTypeL.get(i).contains(str)){
                    String[] split = strChartTypeL.get(i).split("&");
                    return split[1];
                }
            }
        }
        return isInclude;
    }

    /**
     * With number true it searches strNumberUnit, which also has the auto and integral entries;
     * with false only the four large units. Matching is by substring and the first hit wins, so
     * "ten million" skips "million:" and stops at "ten million:". Null, empty or unmatched input
     * returns an empty string.
     */
    private String isInclude2(String str,boolean number){
        String isInclude = "";
        if (str!=null && str.length()>0){
            List<String> strChartTypeL;
            if (number){
                strChartTypeL = new ArrayList<>(Arrays.asList(strNumberUnit));
            }else{
                strChartTypeL = new ArrayList<>(Arrays.asList(strNumberUnit2));
            }
            for (int i = 0; i < strChartTypeL.size(); i++) {
                if (strChartTypeL.get(i).contains(str)){
                    String[] split = strChartTypeL.get(i).split(":");
                    return split[1];
                }
            }
        }
        return isInclude;
    }

    /**
     * Maps a summaryway such as "avg" or "count" to its label in strNumberUnit3, matched the same
     * way. Anything unmatched adds nothing to the caption.
     */
    private String isInclude3(String str){
        String isInclude = "";
        if (str!=null && str.length()>0){
            List<String> strChartTypeL = new ArrayList<>(Arrays.asList(strNumberUnit3));
            for (int i = 0; i < strChartTypeL.size(); i++) {
                if (strChartTypeL.get(i).contains(str)){
                    String[] split = strChartTypeL.get(i).split(":");
                    return split[1];
                }
            }
        }
        return isInclude;
    }

    /**
     * Draws a pie (chartType 1) or a donut (chartType 0) from list. Slices are capped at recordnum
     * and at 20, while the donut's center shows the sum of every value. So values 3, 5, 2 with
     * recordnum 2 give two slices and the center text "10.0". A tap reloads the linked charts
     * filtered by the slice name, or opens the list or report page.
     */
    public void updatePieChart(String viewid_obj, String groupbyid_obj, View itemView, List<Data> list,
                                String isshowvalue, String isshowpercent, boolean update,
                                int chartType, DashboardDetailBean data, String reportid, String viewid, String name, String objectid,
                                String obj, String tabName, String titleName, boolean islightning, TextView mTitle, String unit) {
        if (TextUtils.isEmpty(titleName)) {
            if (mTitle != null) {
                mTitle.setText(data.getReportInfo().getName() + unit);
            }
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        //图形数据
        float sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).getValue();
        }
        // The default of 20 applies when there is no data, no chartInfo, or an empty recordnum.
        int recordnum = 20;
        if (data != null) {
            if (data.getChartInfo() != null) {
                if (!TextUtils.isEmpty(data.getChartInfo().getRecordnum())) {
                    recordnum = Integer.parseInt(data.getChartInfo().getRecordnum());
                }
            }
        }
        // The loop bound is the smallest of the list size, recordnum and 20.
        for (int i = 0; i < Math.min(list.size(), Math.min(recordnum, 20)); i++) {
            entries.add(new PieEntry(list.get(i).getValue(), list.get(i).getName(), i < 20));
        }
        // A first draw inflates the pie layout and always overwrites the cache entry for
        // viewid_obj. Later calls draw into the cached view.
        if (update) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addPieView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_4, container, false);
            hashMapView.put(viewid_obj, addPieView);
            container.addView(addPieView, params);
        }
        if (hashMapView.containsKey(viewid_obj)) {
            addPieView = (View) hashMapView.get(viewid_obj);
        }
        // With no slices, the chart and its tap handler are left as they were. Only the refresh
        // time and the reload check below still run.
        if (entries.size() != 0) {
            PieChartEntity new_pieChart = null;
            PieChart mPieChart = null;
            if (chartType == 0) {
                //单环图
                mPieChart = addPieView.findViewById(R.id.new_pie_chart);
                // The show-value and show-percent strings become flags through
                // Boolean.parseBoolean, so only "true", in any letter case, turns them on.
                new_pieChart = new PieChartEntity(mPieChart,
                        entries, new String[]{"", "", ""},
                        MPChartHelper.ALL_COLORS, 10, MPChartHelper.PIE_TEXT_COLOR,
                        PieDataSet.ValuePosition.OUTSIDE_SLICE,
                        Boolean.parseBoolean(isshowvalue),
                        Boolean.parseBoolean(isshowpercent),
                        chartType);
                new_pieChart.setHoleEnabled(0, 60, 0, 60);
            } else if (chartType == 1) {
                //饼图
                mPieChart = addPieView.findViewById(R.id.new_pie_chart);
                new_pieChart = new PieChartEntity(mPieChart,
                        entries, new String[]{"", "", ""},
                        MPChartHelper.ALL_COLORS, 10, MPChartHelper.PIE_TEXT_COLOR,
                        PieDataSet.ValuePosition.OUTSIDE_SLICE,
                        Boolean.parseBoolean(isshowvalue),
                        Boolean.parseBoolean(isshowpercent),
                        chartType);

                new_pieChart.setHoleDisenabled();
            }

            new_pieChart.setLegendEnabled(false);
            // The total appears in the middle only when a hole is drawn, which is the donut case.
            if (mPieChart.isDrawHoleEnabled()) {
                mPieChart.setDrawCenterText(true);
                mPieChart.setCenterText(sum + "");
            }
            mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // For pie charts the highlight x is the slice index. Slices were added in list
                    // order from zero, so the index picks the matching list item for the filter
                    // value.
                    int index = (int) h.getX();
                    if (data != null && data.getChartInfo() != null && !TextUtils.isEmpty(data.getChartInfo().getLinkageid())) {
                        String linkageid = data.getChartInfo().getLinkageid();
                        // Each comma-separated linkage id gets its own reload with the same
                        // filters.
                        String[] chartids = linkageid.split(",");
                        String schemeid = "";
                        String schemefield_name_api = "";


                        if (data.getMapGroupOneField() != null) {
                            schemeid = data.getMapGroupOneField().getId();
                            schemefield_name_api = data.getMapGroupOneField().getSchemefield_name_api();

                        }
                        String schemeValue = list.get(index).getName();
                        String onegroupdatetype = data.getChartInfo().getOnegroupdatetype();

                        String jumpChartId = "";
                        String jumpLinkGroupbyId = "";
                        String twogroupdatetype = "";
                        // The second group field supplies the group-two id and API name. No
                        // group-two value is sent, because a slice carries only one.
                        if (data.getMapGroupTwoField() != null) {
                            jumpChartId = data.getMapGroupTwoField().getId();
                            jumpLinkGroupbyId = data.getMapGroupTwoField().getSchemefield_name_api();

                        }

                        twogroupdatetype = data.getChartInfo().getTwogroupdatetype();
                        for (int i = 0; i < chartids.length; i++) {
                            getDashboardGuanDetail(chartids[i], null
                                    , null
                                    , false
                                    , schemeid
                                    , schemefield_name_api
                                    , schemeValue
                                    , onegroupdatetype
                                    , jumpChartId
                                    , jumpLinkGroupbyId
                                    , ""
                                    , twogroupdatetype
                            );

                        }
                    } else {
                        // Without linkage, a list view id opens the object list and everything
                        // else opens the report page.
                        if (!TextUtils.isEmpty(viewid)) {
                            MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                            bean.setObj_id(objectid);
                            bean.setTab_name(tabName);
                            if (!TextUtils.isEmpty(obj)) {
                                bean.setUrl("obj=" + obj);
                            }

                            TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, bean);
                        } else {
                            Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                            intent.putExtra("webname", titleName);
                            if (islightning) {
                                intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                            } else {
                                intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0&&purview=1&&folderId=" + reportid);
                            }
                            startActivity(intent);
                        }
                    }


                }

                @Override
                public void onNothingSelected() {

                }
            });
        }


        final TextView refreshTime = (TextView) addPieView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refreshContract = (ImageView) addPieView.findViewById(R.id.iv_forecast_refreshing);
        // data supplies the refresh date, so data must be present by this point even though the
        // code above allows null.
        String refreshDate = UtilsDate.getStringDate3(data.getRefreshDate());

        if (isAdded()) {
            refreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + refreshDate);
        }
        refreshContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                refreshContract.startAnimation(animation);
                getDashboardDetail(viewid_obj, groupbyid_obj, itemView, null, false, "");
            }
        });
        initRefreshData(refreshDate, "getDashboardDetail", viewid_obj, groupbyid_obj, itemView, new ArrayList<>(), null, "");
    }

    /**
     * Draws a gauge from the first value in list against chartInfo's min, max, mid1 and mid2
     * bounds. A blank isshowpercent falls back to chartInfo's setting, then to "true". A tap opens
     * the object list when viewid is set, otherwise the report page when reportid is set, and does
     * nothing when both are empty.
     */
    private void updateClockView(String viewid_obj, String groupbyid_obj, View itemView, ChartInfo chartInfo,
                                 List<Data> list, List<ListChartData> dataList,
                                 String isshowpercent, String numberunit,
                                 boolean update, String isshowvalue, String refreshDate, String reportid, String viewid, String name, String objectid,
                                 String obj, String tabName, String titleName, boolean islightning, TextView mTitle, String unit, ReportInfo reportInfo) {
        if (TextUtils.isEmpty(titleName)) {
            if (mTitle != null) {
                mTitle.setText(reportInfo.getName() + unit);
            }
        }
        // A first draw inflates the view and caches it only if mID had none yet. Later calls use
        // the cached view, or the field's current view when none is cached.
        if (update) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addView2 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_5, container, false);
            if (!hashMapView.containsKey(viewid_obj)) {
                hashMapView.put(viewid_obj, addView2);
            }
            container.addView(addView2, params);
        } else {
            if (hashMapView.containsKey(viewid_obj)) {
                addView2 = (View) hashMapView.get(viewid_obj);
            }
        }

        ClockView mClockView = addView2.findViewById(R.id.clock_view);
        // Without chartInfo or values, the dial keeps its previous state. Only the click handler,
        // refresh time and reload check are set.
        if (chartInfo != null && list != null) {
            if (TextUtils.isEmpty(isshowpercent)) {
                if (TextUtils.isEmpty(chartInfo.getIsshowpercent())) {
                    isshowpercent = "true";
                } else {
                    isshowpercent = chartInfo.getIsshowpercent();
                }

            }

            if (!ListUtils.isEmpty(list)) {
                // The dial gets the bounds as chartInfo delivers them plus the first value, and
                // draws the needle from these.
                mClockView.setCompleteDegree(chartInfo.getMin(), chartInfo.getMax(), chartInfo.getMid1(), chartInfo.getMid2(),
                        list.get(0).getValue(),
                        TextUtils.isEmpty(isshowvalue) ? "" : isshowvalue, isshowpercent, numberunit
                );
            }


        }
        mClockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(viewid)) {
                    MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                    bean.setObj_id(objectid);
                    bean.setTab_name(tabName);
                    if (!TextUtils.isEmpty(obj)) {
                        bean.setUrl("obj=" + obj);
                    }

                    TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, bean);
                } else {
                    if (!TextUtils.isEmpty(reportid)) {
                        Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                        intent.putExtra("webname", titleName);
                        if (islightning) {
                            intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                        } else {
                            intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0&&purview=1&&folderId=" + reportid);
                        }
                        startActivity(intent);
                    }
                }
            }
        });

        final TextView refreshTime = (TextView) addView2.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refreshContract = (ImageView) addView2.findViewById(R.id.iv_forecast_refreshing);
        // The raw refresh date is reformatted before showing, and the formatted text is what the
        // reload check compares.
        String refreshDate2 = UtilsDate.getStringDate3(refreshDate);
        if (isAdded()) {
            refreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + refreshDate2);
        }
        refreshContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                refreshContract.startAnimation(animation);
                getDashboardDetail(viewid_obj, groupbyid_obj, itemView, null, false, "");
            }
        });
        initRefreshData(refreshDate2, "getDashboardDetail", viewid_obj, groupbyid_obj, itemView, new ArrayList<>(), null, "");
    }

    /**
     * Draws the funnel from a LouDouBean. The number of layers is chartInfo's recordnum capped at
     * the data size, or every item when recordnum is empty or zero, and none when data is missing:
     * recordnum "3" with 5 items gives 3, and an empty one gives 5. That count goes to TopN.main,
     * whose result fills the layout. A tap reloads linked charts filtered by that layer's name, or
     * opens the list or report page.
     */
    private void updateLouDongView(String viewid_obj, String groupbyid_obj, View itemView, LouDouBean beans,
                                   boolean update, String reportid, String viewid, String name, String objectid,
                                   String obj, String tabName, String titleName, boolean islightning, TextView mTitle, String unit) {
        if (TextUtils.isEmpty(titleName)) {
            if (mTitle != null) {
                mTitle.setText(beans.getData().getReportInfo().getName() + unit);
            }
        }
        // A first draw inflates the view and caches it only when mID had none. Later calls use the
        // cached view.
        if (update) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            louDouView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6, container, false);
            if (!hashMapView.containsKey(viewid_obj)) {
                hashMapView.put(viewid_obj, louDouView);
            }
            container.addView(louDouView, params);
        } else {
            if (hashMapView.containsKey(viewid_obj)) {
                louDouView = (View) hashMapView.get(viewid_obj);
            }
        }


        TextView louDongTime = louDouView.findViewById(R.id.ybb_loudong_time);
        final ImageView louDongRefresh = louDouView.findViewById(R.id.ybb_loudong_refresh);
        SalesFunnelYbbLayout loudongLayout = louDouView.findViewById(R.id.ybb_loudong_layout);
        RecyclerView loudongRecyclerView = louDouView.findViewById(R.id.ybb_loudong_recycle);
        String refreshDate = null;

        int recordnum = 0;
        List<LouDouBean.DataBeanX.DataBean> topList;
        // A recordnum that is not an integer makes Integer.parseInt throw before anything is
        // drawn.
        if (!TextUtils.isEmpty(beans.getData().getChartInfo().getRecordnum())) {
            recordnum = Integer.parseInt(beans.getData().getChartInfo().getRecordnum());
        }
        if (beans.getData().getData() != null) {
            if (recordnum == 0) {
                recordnum = beans.getData().getData().size();
            } else {
                recordnum = Math.min(recordnum, beans.getData().getData().size());
            }
        } else {
            recordnum = 0;
        }

        // The capped count decides how many items TopN.main returns for the layout.
        topList = TopN.main(beans.getData().getData(), recordnum);

        // Layers and the refresh date are set only for a successful bean with data. Otherwise
        // refreshDate stays null and the reload check at the end is skipped.
        if (beans != null && beans.isResult() && beans.getData() != null) {
            refreshDate = beans.getData().getRefreshDate();

            if (!ListUtils.isEmpty(topList)) {
                loudongLayout.setDates(topList, new SalesFunnelYbbLayout.ItemListener() {
                    @Override
                    public void clickItem(View view, int position) {

                        if (!TextUtils.isEmpty(beans.getData().getChartInfo().getLinkageid())) {
                            String linkageid = beans.getData().getChartInfo().getLinkageid();
                            String[] chartids = linkageid.split(",");
                            String schemeid = beans.getData().getMapGroupOneField().getId();
                            String schemefield_name_api = beans.getData().getMapGroupOneField().getSchemefield_name_api();
                            // The filter value is read from the full data list by the tapped
                            // position. Only the first grouping is sent, so the group-two
                            // arguments are empty.
                            String schemeValue = beans.getData().getData().get(position).getName();
                            String onegroupdatetype = beans.getData().getChartInfo().getOnegroupdatetype();
                            for (int i = 0; i < chartids.length; i++) {
                                getDashboardGuanDetail(chartids[i], null, null
                                        , false
                                        , schemeid
                                        , schemefield_name_api,
                                        schemeValue,
                                        onegroupdatetype
                                        , ""
                                        , ""
                                        , ""
                                        , ""
                                );

                            }
                        } else if (!TextUtils.isEmpty(viewid)) {

                            MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                            bean.setObj_id(objectid);
                            bean.setTab_name(tabName);
                            if (!TextUtils.isEmpty(obj)) {
                                bean.setUrl("obj=" + obj);
                            }

                            TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, bean);
                        } else if (!TextUtils.isEmpty(reportid)) {
                            Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                            intent.putExtra("webname", titleName);
                            if (islightning) {
                                intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                            } else {
                                intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0&&purview=1&&folderId=" + reportid);
                            }
                            startActivity(intent);
                        }


                    }
                });
            }

        }
        if (isAdded()) {
            louDongTime.setText(getResources().getString(R.string.home_last_refreshed_time) + refreshDate);
        }

        louDongRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                louDongRefresh.startAnimation(animation);
                getDashboardDetail(viewid_obj, groupbyid_obj, itemView, null, false, "");
            }
        });

        // A funnel without a refresh date is never reloaded automatically. Its refresh icon still
        // works.
        if (refreshDate != null) {
            initRefreshData(refreshDate, "getDashboardDetail", viewid_obj, groupbyid_obj, itemView, new ArrayList<>(), null, "");
        }
    }


    /**
     * Shows a single value. The text is the value formatted by StringUtil.formatNumDash plus the
     * large-unit label from isInclude2, or "0" when the value is empty. Its color follows
     * chartInfo's bounds: with min 10 and mid1 50, 5 gets dash_number_1, 30 gets dash_number_2 and
     * 80 gets dash_number_3. A bound or value that does not parse leaves the color as it was.
     */
    private void updateNumberView(final String mID, final String mType, final View itemView, String nums, boolean isInit, final ChartInfo chartInfo, final String refreshTime, final String reportid, final String viewid, final String layout, final String objectid, final String url, final String tab_name, final String titlename, final boolean is_lightning, TextView tvChartCueDes, String sub_title, final ReportInfo reportInfo) {
        if (TextUtils.isEmpty(titlename)) {
            if (tvChartCueDes != null) {
                tvChartCueDes.setText(reportInfo.getName() + sub_title);
            }
        }
        // A first draw inflates, adds and caches the view only for a new mID. Later calls reuse
        // the cached view.
        if (isInit) {
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_9, chartContainer, false);
            chartContainer.addView(addNumberView, params);
            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, addNumberView);
            }
        } else {
            if (hashMapView.containsKey(mID)) {
                addNumberView = (View) hashMapView.get(mID);
            }
        }
        final TextView tv_data_num = (TextView) addNumberView.findViewById(R.id.tv_data_num);
        if (nums != null && chartInfo != null) {
            String s = "" + TextUtils.isEmpty(nums);
            StringUtil.formatNumDash(nums);
            isInclude2(chartInfo.getUnit(), false);
            // isInclude2 with false searches only the four large units, so a unit such as
            // "integral" adds no label.
            tv_data_num.setText(TextUtils.isEmpty(nums) ? "0" : StringUtil.formatNumDash(nums) + isInclude2(chartInfo.getUnit(), false));
            try {
                float minNum = Float.parseFloat(chartInfo.getMin());
                float mid1Num = Float.parseFloat(chartInfo.getMid1());
                if (Float.parseFloat(nums) < minNum) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_1));
                } else if (Float.parseFloat(nums) >= minNum && Float.parseFloat(nums) < mid1Num) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_2));
                } else if (Float.parseFloat(nums) >= mid1Num) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_3));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A tap opens the object list when viewid is set, otherwise the report page when reportid
        // is set.
        tv_data_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(viewid)) {
                    MainMoreEntity.DataBean.TopListBean moreNumberBean = new MainMoreEntity.DataBean.TopListBean();
                    moreNumberBean.setObj_id(objectid);
                    moreNumberBean.setTab_name(tab_name);
                    if (!TextUtils.isEmpty(url)) {
                        String realUrl = "obj=" + url;
                        moreNumberBean.setUrl(realUrl);
                    }
                    TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, moreNumberBean);
                } else if (!TextUtils.isEmpty(reportid)) {
                    Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                    intent.putExtra("webname", titlename);
                    if (is_lightning) {
                        intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                    } else {
                        intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action" + "?reportId=" + reportid + "&&returnId=" + "0" + "&&" + "purview=1" + "&&" + "folderId=" + reportid);
                    }
                    startActivity(intent);
                }
            }
        });
        final TextView tv_forecast_last_refresh_time = (TextView) addNumberView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addNumberView.findViewById(R.id.iv_forecast_refreshing);
        // The shown time is the server's refresh time reformatted, and the same text feeds the
        // reload check.
        String currentTime = UtilsDate.getStringDate3(refreshTime);//展示自动刷新时间
        if (isAdded()) {
            tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + currentTime);
        }
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mID, mType, itemView, null, false, "");
            }
        });
        initRefreshData(currentTime, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
    }

    /**
     * Shows the empty-data layout, with only the refresh time and refresh icon active. It serves
     * the default branch of successhand and biaxialFigure when the is133 flag is off. Like
     * updateNumberView, it caches the first view stored for mId and otherwise reuses the cached
     * one.
     */
    private void updateHeatView(String mId, String mType, View itemView, String nums, boolean isInitTab, final ChartInfo chartInfo, final String refreshTime) {
        if (isInitTab) {
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_empty_data, chartContainer, false);
            chartContainer.addView(addNumberView, params);
            if (!hashMapView.containsKey(mId)) {
                hashMapView.put(mId, addNumberView);
            }
        } else {
            if (hashMapView.containsKey(mId)) {
                addNumberView = (View) hashMapView.get(mId);
            }
        }
        final TextView tv_forecast_last_refresh_time = (TextView) addNumberView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addNumberView.findViewById(R.id.iv_forecast_refreshing);
        String currentTime = UtilsDate.getStringDate3(refreshTime);//展示自动刷新时间
        if (isAdded()) {
            tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + currentTime);
        }
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mId, mType, itemView, null, false, "");
            }
        });
        initRefreshData(currentTime, "getDashboardDetail", mId, mType, itemView, new ArrayList<>(), null, "");
    }

    /**
     * Fills the chart view for mID from responseText. codeBar selects the layout of the data: 1 is a
     * single series from groupOneArr and valueDataArr, 2 is a dimensions and source table, and 3
     * is series stacked over groupOneArr. isNet inflates and attaches a new chart view first. A
     * tap on a bar either fires the linked dashboard requests or opens the list or report page.
     * The method ends by showing the refresh time and scheduling a reload when that time is from
     * an earlier day.
     */
    private void updateBarChartView2(final String mID, final String mType, final View itemView, List<ListChartData> reportListBean, String responseText, final boolean isNet, int codeBar, final String unit,
                                     final String reportid, final String viewid, final String linkageid, final String tabid, final String prefix, final String name, String titlename, final boolean islightning, TextView tvMore, String keRen) {

        // The response's report name becomes the title only when the chart has no name and a title
        // view was passed. keRen is the unit suffix from successhand.
        if (TextUtils.isEmpty(titlename) && tvMore != null) {
            tvMore.setText(JSONObject.parseObject(responseText).getJSONObject("data").getJSONObject("reportInfo").getString("name") + keRen);
        }
        // Only a first draw adds a layout to the row. Every other call relies on hashMapView
        // holding the view for mID.
        if (isNet) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_12, linearLayout, false);

            // A newly inflated view replaces the one registered for an id.
            hashMapView.put(mID, addBarChartView);
            linearLayout.addView(addBarChartView, params);
        }
        int maxRange = 20;               //记录数
        List<String> xValues = new ArrayList<>();
        List<ArrayList<Float>> yValues = new ArrayList<>();
        List<String> labels = new ArrayList<>();


        // On every call the chart is drawn into the view most recently stored for mID.
        if (hashMapView.containsKey(mID)) {
            addBarChartView = (View) hashMapView.get(mID);
        }


        String lastRefreshtime = null;
        BarChart barChart = null;
        JSONObject jsonObject = null;

        // Single series: x labels come from groupOneArr with blanks replaced by their index, y
        // values from valueDataArr, and the chart name is the only legend label. Nothing is drawn
        // when chartInfo is missing, since the label list then stays empty.
        if (codeBar == 1 && responseText != null) {
            LinearLayout linearLayout = (LinearLayout) addBarChartView.findViewById(R.id.layout_chart_legend);
            TextView tvYLabl = (TextView) addBarChartView.findViewById(R.id.tvYLabel);
            TextView tvX = (TextView) addBarChartView.findViewById(R.id.tvXLabel);
            linearLayout.setVisibility(View.GONE);
            barChart = (BarChart) addBarChartView.findViewById(R.id.new_x_bar_chart);//条形图的控件

            BarChartManager2 barChartManager1 = new BarChartManager2(barChart);

            /*
            刷新时间
             */
            lastRefreshtime = JSONObject.parseObject(responseText).getJSONObject("data").getString("refreshDate");
            jsonObject = JSONObject.parseObject(responseText).getJSONObject("data");

            //记录数
            maxRange = jsonObject != null && jsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("chartInfo").getString("recordnum")) ? Integer.parseInt(jsonObject.getJSONObject("chartInfo").getString("recordnum")) : 20;
            if (jsonObject.getJSONObject("mapGroupOneField") != null) {               //x
                tvX.setText(jsonObject.getJSONObject("mapGroupOneField").getString("labelName"));
            }
            if (jsonObject.getJSONObject("mapSummaryField") != null && jsonObject.getJSONObject("chartInfo") != null) {          //y
                tvYLabl.setText(jsonObject.getJSONObject("mapSummaryField").getString("labelName") + isInclude3(jsonObject.getJSONObject("chartInfo").getString("summaryway")));
            }

            if (!ListUtils.isEmpty(jsonObject.getJSONArray("groupOneArr"))) {
                for (int i = 0; i < jsonObject.getJSONArray("groupOneArr").size(); i++) {
                    // A blank label becomes its index, so "A", "", "C" shows as A, 1, C.
                    xValues.add(TextUtils.isEmpty(jsonObject.getJSONArray("groupOneArr").getString(i)) ? "" + i : jsonObject.getJSONArray("groupOneArr").getString(i));
                }
            }

            ArrayList<Float> yValue = new ArrayList<>();

            com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("valueDataArr");

            if (!ListUtils.isEmpty(jsonArray)) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    yValue.add(jsonArray.getFloat(i));
                }

            }
            yValues.add(yValue);

            if (jsonObject.getJSONObject("chartInfo") != null) {
                labels.add(jsonObject.getJSONObject("chartInfo").getString("name"));
            }

            if (!ListUtils.isEmpty(yValues) && !ListUtils.isEmpty(labels)) {
                // The limit passed is min(recordnum, 20), so a chart configured for 50 records
                // still shows 20 bars.
                barChartManager1.showBarChart(xValues, yValues.get(0), Math.min(maxRange, 20), labels.get(0), isNet, unit);
            }

        }

        // Grouped bars from a dimensions/source table. The first dimension names the x field and
        // the rest name the series. For dimensions ["k","s1","s2"] and source
        // [{"k":"A","s1":3,"s2":4}], x is ["A"], the only bar group is [3,4], and the labels are
        // s1 and s2.
        if (codeBar == 2 && responseText != null) {
            LinearLayout linearLayout = (LinearLayout) addBarChartView.findViewById(R.id.layout_chart_legend);
            linearLayout.setVisibility(View.GONE);
            barChart = (BarChart) addBarChartView.findViewById(R.id.new_x_bar_chart);//条形图的控件
            TextView tvYLabl = (TextView) addBarChartView.findViewById(R.id.tvYLabel);
            TextView tvX = (TextView) addBarChartView.findViewById(R.id.tvXLabel);
            BarChartManager2 barChartManager1 = new BarChartManager2(barChart);

            /*
            刷新时间
             */
            lastRefreshtime = JSONObject.parseObject(responseText).getJSONObject("data").getString("refreshDate");
            jsonObject = JSONObject.parseObject(responseText).getJSONObject("data");

            //记录数
            maxRange = jsonObject != null && jsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("chartInfo").getString("recordnum")) ? Integer.parseInt(jsonObject.getJSONObject("chartInfo").getString("recordnum")) : 20;
            if (jsonObject.getJSONObject("mapGroupOneField") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("mapGroupOneField").getString("labelName"))) {               //x
                tvX.setText(jsonObject.getJSONObject("mapGroupOneField").getString("labelName"));
            }
            if (jsonObject.getJSONObject("mapSummaryField") != null && jsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("chartInfo").getString("summaryway")) && !TextUtils.isEmpty(jsonObject.getJSONObject("mapSummaryField").getString("labelName"))) {          //y
                tvYLabl.setText(jsonObject.getJSONObject("mapSummaryField").getString("labelName") + isInclude3(jsonObject.getJSONObject("chartInfo").getString("summaryway")));
            }


            com.alibaba.fastjson.JSONArray dimensionsObject = jsonObject.getJSONArray("dimensions");
            com.alibaba.fastjson.JSONArray sourceObject = jsonObject.getJSONArray("source");

            // Without dimensions or source, the method returns before the tap listener and refresh
            // time are set.
            if (dimensionsObject == null || sourceObject == null) {
                return;
            }

            if (!ListUtils.isEmpty(sourceObject)) {
                for (int i = 0; i < sourceObject.size(); i++) {
                    xValues.add(sourceObject.getJSONObject(i).getString(dimensionsObject.getString(0)));
                }
            }

            if (!ListUtils.isEmpty(sourceObject)) {
                for (int i = 0; i < sourceObject.size(); i++) {
                    ArrayList<Float> yValue = new ArrayList<>();

                    if (!ListUtils.isEmpty(dimensionsObject)) {

                        for (int j = 1; j < dimensionsObject.size(); j++) {
                            // Each source row gives one group of values, in the order of the
                            // dimensions after the first.
                            yValue.add(sourceObject.getJSONObject(i).getFloat(String.valueOf(dimensionsObject.get(j))));
                        }
                        yValues.add(yValue);
                    }
                }

            }

            if (!ListUtils.isEmpty(dimensionsObject)) {

                if (!ListUtils.isEmpty(dimensionsObject)) {
                    for (int i = 1; i < dimensionsObject.size(); i++) {
                        labels.add(dimensionsObject.getString(i));
                    }
                }

            }
            // Each inner list is one x position with one value per series, matched by index to
            // labels.
            barChartManager1.showBarChart(xValues, yValues, Math.min(maxRange, 20), labels, isNet, unit);

        }

        // Stacked bars: each series' data is copied into one column of a matrix with a row per x
        // label, so each row becomes one stacked bar. groupOneArr ["A","B"] with series s1 [1,2]
        // and s2 [3,4] gives rows [1,3] and [2,4]. A repeated series name is skipped, so its
        // column stays zero.
        if (codeBar == 3 && responseText != null) {
            LinearLayout linearLayout = (LinearLayout) addBarChartView.findViewById(R.id.layout_chart_legend);
            linearLayout.setVisibility(View.GONE);
            barChart = (BarChart) addBarChartView.findViewById(R.id.new_x_bar_chart);//条形图的控件
            TextView tvYLabl = (TextView) addBarChartView.findViewById(R.id.tvYLabel);
            TextView tvX = (TextView) addBarChartView.findViewById(R.id.tvXLabel);
            BarChartManager2 barChartManager1 = new BarChartManager2(barChart);

            /*
            刷新时间
             */
            lastRefreshtime = JSONObject.parseObject(responseText).getJSONObject("data").getString("refreshDate");
            jsonObject = JSONObject.parseObject(responseText).getJSONObject("data");

            //记录数
            maxRange = jsonObject != null && jsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("chartInfo").getString("recordnum")) ? Integer.parseInt(jsonObject.getJSONObject("chartInfo").getString("recordnum")) : 20;
            if (jsonObject.getJSONObject("mapGroupOneField") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("mapGroupOneField").getString("labelName"))) {               //x
                tvX.setText(jsonObject.getJSONObject("mapGroupOneField").getString("labelName"));
            }
            if (jsonObject.getJSONObject("mapSummaryField") != null && jsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("chartInfo").getString("summaryway")) && !TextUtils.isEmpty(jsonObject.getJSONObject("mapSummaryField").getString("labelName"))) {          //y
                tvYLabl.setText(jsonObject.getJSONObject("mapSummaryField").getString("labelName") + isInclude3(jsonObject.getJSONObject("chartInfo").getString("summaryway")));
            }


            com.alibaba.fastjson.JSONArray groupOneObject = jsonObject.getJSONArray("groupOneArr");
            com.alibaba.fastjson.JSONArray seriesObject = jsonObject.getJSONArray("series");

            if (groupOneObject == null || seriesObject == null) {
                // Without groupOneArr or series, the method returns before the tap listener and
                // refresh time are set.
                return;
            }

            if (!ListUtils.isEmpty(groupOneObject)) {
                for (int i = 0; i < groupOneObject.size(); i++) {
                    xValues.add(TextUtils.isEmpty(groupOneObject.getString(i)) ? "" + i : groupOneObject.getString(i));
                }
            }

            List<float[]> strings = new ArrayList<>();


            if (!ListUtils.isEmpty(seriesObject)) {
                // One row per x label and one column per series. Unfilled cells stay 0.
                float[][] floats = new float[groupOneObject.size()][seriesObject.size()];
                for (int j = 0; j < seriesObject.size(); j++) {
                    if (!labels.contains(seriesObject.getJSONObject(j).getString("name"))) {
                        labels.add(seriesObject.getJSONObject(j).getString("name"));
                        for (int i = 0; i < seriesObject.getJSONObject(j).getJSONArray("data").size(); i++) {
                            floats[i][j] = seriesObject.getJSONObject(j).getJSONArray("data").getFloat(i);
                        }
                    }
                }

                //转成list
                for (int j = 0; j < floats.length; j++) {
                    strings.add(floats[j]);
                }

            }

            // Each float array is one stacked bar, and labels name its segments by index.
            barChartManager1.showBarChart(xValues, strings, Math.min(maxRange, 20), labels, isNet, unit);

        }

        final JSONObject finalJsonObject = jsonObject;
        // barChart is assigned only in the codeBar 1 to 3 branches, so reaching this call needs
        // one of those codes and a non-null responseText.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                                     @Override
                                                     public void onValueSelected(Entry entry, Highlight highlight) {
                                                         // The tapped bar's x position is the index into
                                                         // xValues for all three layouts.
                                                         int entryIndex = (int) entry.getX();
                                                         String XTableId = "";
                                                         String XFiledApiName = "";
                                                         String XFiledVal = "";
                                                         String Xdatetype = "";
                                                         String dataSetName = "";
                                                         String YTableId = "";
                                                         String YfiledApiName = "";
                                                         String groupbytype1 = "";
                                                         int DataSetIndex = highlight.getDataSetIndex();
                                                         int StacksIndex = highlight.getStackIndex();
                                                         // With linkage ids, each linked chart is reloaded
                                                         // with the tapped x label as the group-one value.
                                                         // The group-two value is the data set's label for
                                                         // grouped bars, or the segment's label for stacked
                                                         // bars.
                                                         if (finalJsonObject != null && finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("linkageid"))) {
                                                             String[] s = finalJsonObject.getJSONObject("chartInfo").getString("linkageid").split(",");

                                                             if (finalJsonObject.getJSONObject("mapGroupOneField") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("mapGroupOneField").getString("id")) && !TextUtils.isEmpty(finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api"))) {
                                                                 XTableId = finalJsonObject.getJSONObject("mapGroupOneField").getString("id");
                                                                 XFiledApiName = finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                                                             }

                                                             if (codeBar == 1 && entryIndex < xValues.size()) {
                                                                 XFiledVal = xValues.get(entryIndex);
                                                             }
                                                             // Grouped bars are separate data sets, so the data
                                                             // set index picks the series label.
                                                             if (codeBar == 2) {
                                                                 if (entryIndex < xValues.size()) {
                                                                     XFiledVal = xValues.get(entryIndex);
                                                                 }
                                                                 if (DataSetIndex < labels.size()) {
                                                                     dataSetName = labels.get(DataSetIndex);
                                                                 }
                                                             }
                                                             // Stacked segments share one data set, so the stack
                                                             // index picks the label. A negative index, meaning
                                                             // no segment, leaves it empty.
                                                             if (codeBar == 3) {
                                                                 if (entryIndex < xValues.size()) {
                                                                     XFiledVal = xValues.get(entryIndex);
                                                                 }
                                                                 if (StacksIndex >= 0 && StacksIndex < labels.size()) {
                                                                     dataSetName = labels.get(StacksIndex);
                                                                 }
                                                             }

                                                             if (codeBar == 4) {
                                                                 if (entryIndex < xValues.size()) {
                                                                     XFiledVal = xValues.get(entryIndex);
                                                                 }

                                                             }

                                                             if (finalJsonObject.getJSONObject("mapGroupTwoField") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("mapGroupTwoField").getString("id")) && !TextUtils.isEmpty(finalJsonObject.getJSONObject("mapGroupTwoField").getString("schemefield_name_api"))) {
                                                                 YTableId = finalJsonObject.getJSONObject("mapGroupTwoField").getString("id");
                                                                 YfiledApiName = finalJsonObject.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");

                                                             }

                                                             // Both date types are sent only when both are set.
                                                             // Otherwise both stay empty.
                                                             if (finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype")) && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype"))) {
                                                                 Xdatetype = finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype");
                                                                 groupbytype1 = finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype");
                                                             }
                                                             for (int i = 0; i < s.length; i++) {
                                                                 getDashboardGuanDetail(s[i], null, null, false, XTableId, XFiledApiName, XFiledVal, Xdatetype, YTableId, YfiledApiName, dataSetName, groupbytype1);
                                                             }
                                                         } else {
                                                             //无关联页进行跳转
                                                             if (!TextUtils.isEmpty(viewid)) {
                                                                 // tabid and name carry the object id and label that
                                                                 // successhand passed in, so the list opens for the
                                                                 // chart's object.
                                                                 MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                                                                 bean.setObj_id(tabid);
                                                                 bean.setTab_name(name);
                                                                 if (!TextUtils.isEmpty(prefix)) {
                                                                     bean.setUrl("obj=" + prefix);
                                                                 }
                                                                 TaoYijiFragActivity.startYiJiActivity(getActivity(), tabid, bean);
                                                             } else {
                                                                 //进入报表
                                                                 Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                                                                 intent.putExtra("webname", titlename);
                                                                 if (islightning) {
                                                                     intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                                                                 } else {
                                                                     intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0&&purview=1&&folderId=" + reportid);
                                                                 }
                                                                 startActivity(intent);

                                                             }


                                                         }
                                                     }

                                                     @Override
                                                     public void onNothingSelected() {

                                                     }
                                                 }

        );

        //刷新时间等
        String updata = UtilsDate.getStringDate3(lastRefreshtime);    //转换格式
        // The refresh text and icon come from the same cached view as the chart.
        TextView text_refresh_time = (TextView) addBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView image_refresh = (ImageView) addBarChartView.findViewById(R.id.iv_forecast_refreshing);
        if (isAdded()) {
            text_refresh_time.setText(getString(R.string.home_last_refreshed_time) + updata);
        }
        image_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animation == null) {
                    initAnimation();
                }
                //开启动画
                image_refresh.startAnimation(animation);
                // Unlike most refresh icons, this one passes unit on, so column_0 keeps its
                // incoming unit on refresh.
                getDashboardDetail(mID, mType, itemView, null, false, unit);
            }
        });
        //条件判断刷新功能
        initRefreshData(updata, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, unit);
    }


    /**
     * Reloads a chart when lastRefreshtime's date part is older than today. The first ten
     * characters of the current date string and of lastRefreshtime are compared as text, and only
     * a greater current value triggers the reload. Both strings need at least ten characters.
     * methodName selects the loader: the generic detail request, the summary request, or one of
     * the local redraw methods.
     */
    private void initRefreshData(String lastRefreshtime, String methodName, String mID, String mType, View ll_for_data, List<SummaryChart> codeBean, TextView ivMore, String type) {
        //条件判断刷新功能
        if (UtilsDate.getStringDate().substring(0, 10).compareTo(lastRefreshtime.substring(0, 10)) > 0) {
            // The detail reload asks with isAddView false, so the answer redraws the cached view,
            // and type keeps the unit for column_0.
            if (TextUtils.equals("getDashboardDetail", methodName)) {
                getDashboardDetail(mID, mType, ll_for_data, null, false, type);
            } else if (TextUtils.equals("updateHorizontalBarChartView", methodName)) {
                updateHorizontalBarChartView(ll_for_data, false);
            } else if (TextUtils.equals("updateLineChartView", methodName)) {
                updateLineChartView(ll_for_data, false);
            } else if (TextUtils.equals("getSummaryChartDetail", methodName)) {
                getSummaryChartDetail(codeBean, mType, ll_for_data, false, ivMore);
            } else if (TextUtils.equals("updateFunnelView", methodName)) {
                updateFunnelView(ll_for_data, false);
            }
        }
    }

    /**
     * Reads a two-measure chart into listXdata, listY1data and listY2data and returns the two
     * measure labels. chartInfo.xcon and summaryway are comma-separated lists read in pairs: each
     * field id in xcon is looked up among the fields of its aggregation kind. The first two
     * matched fields' arrays in the first listChartData object become the two series. The
     * group-one field's array becomes the x labels. Any exception ends parsing silently, keeping
     * whatever was gathered so far.
     */
    public List<String> ProcessData(String json, TextView tv_title_left, TextView tv_title_right, TextView tv_title_xname
            , TextView tv_forecast_last_refresh_time, JSONObject mapCountField) {
        List<String> listTitle = new ArrayList<>();
        listXdata.clear();
        listY1data.clear();
        listY2data.clear();
        try {
            mTableDatas.clear();
            JSONObject jsonObject = JSONObject.parseObject(json).getJSONObject("data");
            String refreshDate = jsonObject.getString("refreshDate");

            // The refresh time is written before any field parsing, so it shows even when the rest
            // fails.
            if (tv_forecast_last_refresh_time != null) {
                String stringDate = UtilsDate.getStringDate3(refreshDate);
                if (isAdded()) {
                    String text = getResources().getString(R.string.home_last_refreshed_time);
                    tv_forecast_last_refresh_time.setText(text + stringDate);
                }
            }

            com.alibaba.fastjson.JSONArray listChartData = jsonObject.getJSONArray("listChartData");
            com.alibaba.fastjson.JSONArray listAvgFields = jsonObject.getJSONArray("listAvgFields");
            com.alibaba.fastjson.JSONArray listMaxFields = jsonObject.getJSONArray("listMaxFields");
            com.alibaba.fastjson.JSONArray listMinFields = jsonObject.getJSONArray("listMinFields");

            com.alibaba.fastjson.JSONArray listSumFields = jsonObject.getJSONArray("listSumFields");

            JSONObject mapCountFields = jsonObject.getJSONObject("mapCountField");
            JSONObject chartInfo = jsonObject.getJSONObject("chartInfo");
            JSONObject mapGroupOneField = jsonObject.getJSONObject("mapGroupOneField");


            //1.需要显示列标题  2.显示 坐标数据
            List<JSONObject> listField = new ArrayList<>();


            List<com.alibaba.fastjson.JSONArray> listChart = new ArrayList<>();
            if (chartInfo != null) {
                // Only comma-separated lists are split. A single value leaves strXcon and
                // strsummaryway empty, so no field is matched and the series lookups below throw
                // into the catch.
                String xcon = chartInfo.getString("xcon");
                String[] strXcon = {};
                if (!TextUtils.isEmpty(xcon)) {
                    //根据逗号隔开
                    if (chartInfo.getString("xcon").contains(",")) {
                        strXcon = chartInfo.getString("xcon").split(",");

                    }
                }

                String summaryway = chartInfo.getString("summaryway");
                String[] strsummaryway = {};
                if (!TextUtils.isEmpty(summaryway)) {
                    //根据逗号隔开
                    if (chartInfo.getString("summaryway").contains(",")) {
                        strsummaryway = chartInfo.getString("summaryway").split(",");
                        for (int i = 0; i < strsummaryway.length; i++) {
                            String s = strsummaryway[i];
                            switch (s) {
                                // xcon "f1,f2" with summaryway "sum,count" looks up f1 among the
                                // sum fields and f2 as the count field. When there is no count
                                // field with an id, f2 is looked up among the sum fields instead.
                                case "count":
                                    if (mapCountFields != null && !TextUtils.isEmpty(mapCountFields.getString("id"))) {
                                        if (strXcon[i].equals(mapCountFields.getString("id"))) {
                                            listField.add(mapCountFields);
                                        }
                                    } else {
                                        for (int j = 0; j < listSumFields.size(); j++) {
                                            JSONObject jsonObjectSum = listSumFields.getJSONObject(j);
                                            if (strXcon[i].equals(jsonObjectSum.getString("id"))) {
                                                listField.add(jsonObjectSum);
                                            }
                                        }
                                    }
                                    break;
                                case "avg":
                                    for (int j = 0; j < listAvgFields.size(); j++) {
                                        JSONObject jsonObjectSum = listAvgFields.getJSONObject(j);
                                        if (strXcon[i].equals(jsonObjectSum.getString("id"))) {
                                            listField.add(jsonObjectSum);
                                        }
                                    }
                                    break;
                                case "max":
                                    for (int j = 0; j < listMaxFields.size(); j++) {
                                        JSONObject jsonObjectSum = listMaxFields.getJSONObject(j);
                                        if (strXcon[i].equals(jsonObjectSum.getString("id"))) {
                                            listField.add(jsonObjectSum);
                                        }
                                    }
                                    break;
                                case "min":
                                    for (int j = 0; j < listMinFields.size(); j++) {
                                        JSONObject jsonObjectSum = listMinFields.getJSONObject(j);
                                        if (strXcon[i].equals(jsonObjectSum.getString("id"))) {
                                            listField.add(jsonObjectSum);
                                        }
                                    }
                                    break;
                                case "sum":
                                    for (int j = 0; j < listSumFields.size(); j++) {
                                        JSONObject jsonObjectSum = listSumFields.getJSONObject(j);
                                        if (strXcon[i].equals(jsonObjectSum.getString("id"))) {
                                            listField.add(jsonObjectSum);
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
            if (listChartData != null && listChartData.size() >= 1) {

                for (int i = 0; i < listField.size(); i++) {
                    // Each matched field's values sit as an array under its alias in the first
                    // listChartData object. Fields without such an array are left out, so indexes
                    // into listChart can shift.
                    com.alibaba.fastjson.JSONArray jsonArray = JSONObject.parseObject(listChartData.get(0).toString()).getJSONArray(listField.get(i).getString("schemefield_name_alias"));
                    if (jsonArray != null) {
                        listChart.add(jsonArray);
                    }
                }
                //对于双柱或者双曲线的Chart值，需要转换成Float类型的
                List<Float> listY1 = JSONObject.parseArray(listChart.get(0).toJSONString(), Float.class);
                List<Float> listY2 = JSONObject.parseArray(listChart.get(1).toJSONString(), Float.class);


                //处理x坐标数据---根据mapGroupOneField 字段的schemefield_name_alias 来获取
                List<String> listXstr = JSONObject.parseArray(((com.alibaba.fastjson.JSONArray) listChartData.getJSONObject(0).get(mapGroupOneField.getString("schemefield_name_alias"))).toJSONString(), String.class);


                // The left and right axis titles are set only when at least two fields matched.
                if (listField.size() >= 2) {
                    listTitle.add(listField.get(0).getString("labelName"));
                    listTitle.add(listField.get(1).getString("labelName"));

                    if (tv_title_left != null) {
                        tv_title_left.setText(listField.get(0).getString("labelName"));
                    }

                    if (tv_title_right != null) {
                        tv_title_right.setText(listField.get(1).getString("labelName"));
                    }

                }

                if (tv_title_xname != null) {
                    tv_title_xname.setText(mapGroupOneField.getString("labelName"));
                }
                if (!ListUtils.isEmpty(listY1)) {
                    listY1data.addAll(listY1);
                }
                if (!ListUtils.isEmpty(listY2)) {
                    listY2data.addAll(listY2);
                }
                if (!ListUtils.isEmpty(listXstr)) {
                    listXdata.addAll(listXstr);
                }
            }
        } catch (Exception e) {


        }
        return listTitle;
    }

    /**
     * Draws the combined two-measure chart. ProcessData fills the shared x and y lists and the
     * axis titles, and ComChartManager2 draws at most 20 points. The tap handler opens the object
     * list when viewid is set and the report page when it is not.
     */
    private void updateDoubleChartView(final String mID, final View itemView,
                                       final String jsonString, final String type, ChartInfo chartInfo,
                                       boolean isNeedAddView, final String reportid, String viewid, String filter, final String objectid, String contract_prefix, String label, String titlename, boolean islightning, final TextView tv_title, String hasRoom, ReportInfo reportInfo) {

        //1.处理数据，并将zhu数据封装
        if (TextUtils.isEmpty(titlename)) {
            if (tv_title != null) {
                tv_title.setText(reportInfo.getName() + hasRoom);
            }

        }
        //Y坐标
        TextView tv_y_left, tv_y_right, tv_x_explain;

        TextView tv_forecast_last_refresh_time;
        ImageView iv_forecast_refreshing;

        // A first draw inflates the layout. It is cached only when mID has no view yet, and
        // otherwise the cached view is the one drawn into.
        if (isNeedAddView) {
            //一个视图只有一个ChartView所以如果用过就不用再去实例化了，只是更新数据就行

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout mListContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addHorizontalBarChartView = inflater.inflate(R.layout.fragment_ybb_view_doubleimg, mListContainer, false);
            mListContainer.addView(addHorizontalBarChartView, params);
        }

        if (hashMapView.containsKey(mID)) {
            addHorizontalBarChartView = (View) hashMapView.get(mID);
        } else {
            //如果不存在
            hashMapView.put(mID, addHorizontalBarChartView);
        }


        dataChart = (CombinedChart) addHorizontalBarChartView.findViewById(R.id.double_combined_chart);
        tv_y_left = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_y_left);
        tv_y_right = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_y_right);
        tv_x_explain = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_x_explain);
        tv_forecast_last_refresh_time = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        iv_forecast_refreshing = (ImageView) addHorizontalBarChartView.findViewById(R.id.iv_forecast_refreshing);

        // Runs before the chart is built, because the draw below reads the shared lists
        // ProcessData fills.
        List<String> listTitle = ProcessData(jsonString, tv_y_left, tv_y_right, tv_x_explain, tv_forecast_last_refresh_time, null);

        //设置Group的分组，以便在图例中显示
        Legend mLegend = dataChart.getLegend(); // 设置比例图标示，就是那个一组y的value的
        // The legend sits centered above the chart and names the two measures.
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        dataCombined = new CombinedData();
        ComChartManager2 mComChartManager2 = new ComChartManager2(dataChart, dataCombined);

        //显示双柱双曲线的图标还是单一柱状图形
        String isAgreement = "none";
        if ("true".equals(chartInfo.getIsagreement())) {
            isAgreement = "false";
            float y1 = 0;
            float y2 = 0;
            if (!ListUtils.isEmpty(listY1data)) {
                y1 = listY1data.get(0);
            }
            if (!ListUtils.isEmpty(listY2data)) {
                y2 = listY2data.get(0);
            }
            for (int i = 0; i < listY1data.size(); i++) {
                if (y1 < listY1data.get(i)) {
                    y1 = listY1data.get(i);
                }
            }
            for (int i = 0; i < listY2data.size(); i++) {
                if (y2 < listY2data.get(i)) {
                    y2 = listY2data.get(i);
                }
            }
            if (y1 > y2) {
                isAgreement = "true";
            }
        }

        mComChartManager2.showDoubleCombindChart(listXdata, listY1data, listY2data, 20, listTitle, isAgreement);

        // Spins the icon and reloads this chart with isAddView false, redrawing the cached
        // combined view.
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mID, type, itemView, null, false, "");
            }

        });

        //设置项上的点击事件
        dataChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int jiexi = (int) e.getX();
                JSONObject mChartActionData = null;
                if (mChartActionData != null && mChartActionData.getJSONObject("chartInfo") != null
                        && !TextUtils.isEmpty(mChartActionData.getJSONObject("chartInfo").getString("linkageid"))) {
                    String linkageid = mChartActionData.getJSONObject("chartInfo").getString("linkageid");
                    String[] linkageArray = linkageid.split(",");

                    JSONObject mapGroupOneField = mChartActionData.getJSONObject("mapGroupOneField");
                    String oneGroupId = "";
                    String oneGroupApi = "";
                    if (mapGroupOneField != null) {
                        oneGroupId = mChartActionData.getJSONObject("mapGroupOneField").getString("id");
                        oneGroupApi = mChartActionData.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                    }

                    String xAxisValue = "";
                    if (jiexi < listXdata.size()) {
                        xAxisValue = listXdata.get(jiexi);
                    }

                    String twoGroupId = "";
                    String twoGroupApi = "";
                    if (mChartActionData.getJSONObject("mapGroupTwoField") != null) {
                        twoGroupId = mChartActionData.getJSONObject("mapGroupTwoField").getString("id");
                        twoGroupApi = mChartActionData.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                    }

                    String onegroupdatetype = mChartActionData.getJSONObject("chartInfo").getString("onegroupdatetype");
                    String twogroupdatetype = mChartActionData.getJSONObject("chartInfo").getString("twogroupdatetype");


                    for (int i = 0; i < linkageArray.length; i++) {
                        getDashboardGuanDetail(linkageArray[i], null, null, true, oneGroupId, oneGroupApi,
                                xAxisValue, onegroupdatetype, twoGroupId, twoGroupApi, "", twogroupdatetype);
                    }
                } else {
                    // When viewid is set, the object list opens with label as the tab name and
                    // "obj=" plus the prefix as url. Otherwise the report page opens.
                    if (!TextUtils.isEmpty(viewid)) {
                        MainMoreEntity.DataBean.TopListBean mLinkJson = new MainMoreEntity.DataBean.TopListBean();
                        mLinkJson.setObj_id(objectid);
                        mLinkJson.setTab_name(label);
                        if (!TextUtils.isEmpty(contract_prefix)) {
                            mLinkJson.setUrl("obj=" + contract_prefix);
                        }
                        TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, mLinkJson);
                    } else {
                        Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                        intent.putExtra("webname", titlename);
                        if (islightning) {
                            intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                        } else {
                            intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid + "&&returnId=0&&purview=1&&folderId=" + reportid);
                        }
                        startActivity(intent);
                    }

                }

            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

   /**
    * Draws a horizontal bar chart in one of three modes chosen by mType1: 1 single series, 2
    * grouped series, 3 stacked series, each capped at 20 bars. The value axis of a horizontal
    * chart runs across, so the x caption gets the summary label and the y caption the group label.
    * A tap reloads linked charts or opens the list or report page.
    */
   private void updateHorizontalBarChartView2(String mID, String mType, View itemView, String jsonStr,
                                              boolean isAddView, int mType1, String unit, String finalReportid
           , String finalViewid, String activityIntent, String finalObjectid, String finalPrefix, String finalLabel
           , String titlename, boolean islightning, TextView titleTV, String titleSuffix) {
      if (TextUtils.isEmpty(titlename) && titleTV != null) {
         titleTV.setText(JSONObject.parseObject(jsonStr).getJSONObject("data").getJSONObject("reportInfo").getString("name")+titleSuffix );
      }
      if(isAddView) {
         LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         LinearLayout addLayout = (LinearLayout) itemView.findViewById(R.id.chart_container);//动态加的容器
         addHorizontalBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, addLayout, false);
         // A newly inflated view replaces the one cached for an mID.
         hashMapView.put(mID, addHorizontalBarChartView);
         addLayout.addView(addHorizontalBarChartView, mParams);
      }
      // Both hold color resource ids, not resolved color values. Grouped bars get the list and
      // stacked bars the array.
      List<Integer> singleColorList = new ArrayList<>();
      singleColorList.add(R.color.color_yibiaoban1);
      singleColorList.add(R.color.color_yibiaoban2);
      singleColorList.add(R.color.color_yibiaoban3);
      singleColorList.add(R.color.color_yibiaoban4);
      singleColorList.add(R.color.color_yibiaoban5);
      singleColorList.add(R.color.color_yibiaoban6);
      singleColorList.add(R.color.color_yibiaoban7);
      singleColorList.add(R.color.color_yibiaoban8);
      singleColorList.add(R.color.color_yibiaoban9);
      singleColorList.add(R.color.color_yibiaoban10);
      int[] colors = new int[10];
      colors[0] = R.color.color_yibiaoban1;
      colors[1] = R.color.color_yibiaoban2;
      colors[2] = R.color.color_yibiaoban3;
      colors[3] = R.color.color_yibiaoban4;
      colors[4] = R.color.color_yibiaoban5;
      colors[5] = R.color.color_yibiaoban6;
      colors[6] = R.color.color_yibiaoban7;
      colors[7] = R.color.color_yibiaoban8;
      colors[8] = R.color.color_yibiaoban9;
      colors[9] = R.color.color_yibiaoban10;
      ArrayList<String> xValues = new ArrayList<>();//X轴对应值
      List<Object> yValues = new ArrayList<>();//Y轴对应值
      List<String> seriesNames = new ArrayList<>();//顺序对应的name
      if (hashMapView.containsKey(mID)) {
         addHorizontalBarChartView = (View) hashMapView.get(mID);
      }
      final int chartType = mType1;
      JSONObject jsonObject = JSONObject.parseObject(jsonStr).getJSONObject("data");
      HorizontalBarChart mHorChart = (HorizontalBarChart) addHorizontalBarChartView.findViewById(R.id.hor_bar_chart);
      HorizontalBarChartManager2 mHorBarChartManager = new HorizontalBarChartManager2(mHorChart);
      String refreshDate = JSONObject.parseObject(jsonStr).getJSONObject("data").getString("refreshDate");
      int mRecordNum;
      // Record count from chartInfo.recordnum, 20 by default. Every mode passes at most 20.
      if (jsonObject != null && jsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("chartInfo").getString("recordnum"))) {
         mRecordNum = Integer.parseInt(jsonObject.getJSONObject("chartInfo").getString("recordnum"));
      } else {
         mRecordNum = 20;
      }
      // Single series: blank labels become their index, and the chart is drawn only when there are
      // values and a chart name.
      if (chartType == 1 && jsonStr != null) {
         //单组水平柱形图
         com.alibaba.fastjson.JSONArray groupOneArr = jsonObject.getJSONArray("groupOneArr");
         if (groupOneArr == null || groupOneArr.size() == 0) {
         } else {
            for (int i = 0; i < groupOneArr.size(); i++) {
               String s = "" + i;
               xValues.add(TextUtils.isEmpty(groupOneArr.getString(i)) ? s : groupOneArr.getString(i));
            }
         }
         ArrayList<Float> yData = new ArrayList<>();//y值
         if (!ListUtils.isEmpty(jsonObject.getJSONArray("valueDataArr"))) {
            for (int i = 0; i < jsonObject.getJSONArray("valueDataArr").size(); i++) {
               yData.add(jsonObject.getJSONArray("valueDataArr").getFloat(i));
            }
         }
         yValues.add(yData);
         if (jsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("chartInfo").getString("name"))) {
            seriesNames.add(jsonObject.getJSONObject("chartInfo").getString("name"));
         }
         if (!ListUtils.isEmpty(yData) && !ListUtils.isEmpty(seriesNames))
            mHorBarChartManager.showHorizontalBarChart(xValues, (ArrayList<Float>) yValues.get(0), Math.min(mRecordNum, 20), seriesNames.get(0), isAddView, unit);
      } else if (chartType == 2 && jsonStr != null) {
         //分组水平柱形图
         com.alibaba.fastjson.JSONArray groupOneArr = jsonObject.getJSONArray("groupOneArr");
         com.alibaba.fastjson.JSONArray valueDataArr2 = jsonObject.getJSONArray("series");//每个柱子的值s
         if (groupOneArr == null) {
         } else {
            // Grouped: drawn only when there are series and labels. Labels are used as given,
            // blanks included, and each series fills one column of the value matrix with one row
            // per label.
            if (valueDataArr2 == null || valueDataArr2.size() == 0 || groupOneArr.size() == 0) {
            } else {
               for (int i = 0; i < groupOneArr.size(); i++) {
                  xValues.add(groupOneArr.getString(i));
               }
               float[][] data = new float[groupOneArr.size()][valueDataArr2.size()];
               ArrayList<float[]> yValues2 = new ArrayList<>();
               for (int i = 0; i < valueDataArr2.size(); i++) {
                  seriesNames.add(valueDataArr2.getJSONObject(i).getString("name"));
                  for (int x = 0; x < valueDataArr2.getJSONObject(i).getJSONArray("data").size(); x++) {
                     data[x][i] = valueDataArr2.getJSONObject(i).getJSONArray("data").getFloat(x);
                  }
               }
               for (int x = 0; x < data.length; x++) {
                  yValues2.add(data[x]);
               }
               // Each float array is one group of bars, and seriesNames and singleColorList supply
               // names and colors by index.
               mHorBarChartManager.showHorizontalBarChart(xValues, yValues2, Math.min(mRecordNum, 20), seriesNames, singleColorList, isAddView, unit);
            }
         }
      } else if (chartType == 3 && jsonStr != null) {
         //堆积水平柱形图
         com.alibaba.fastjson.JSONArray groupOneArr = jsonObject.getJSONArray("groupOneArr");
         com.alibaba.fastjson.JSONArray valueDataArr2 = jsonObject.getJSONArray("series");//每个柱子的值s
         // Stacked: returns before the listener and captions are set when either array is missing.
         // Series names are de-duplicated in first-seen order for the stack labels, so
         // ["a","b","a"] gives a, b while the matrix keeps three columns.
         if (groupOneArr == null || valueDataArr2 == null) {
            return;
         } else {
            for (int i = 0; i < groupOneArr.size(); i++) {
               String s = "" + i;
               xValues.add(TextUtils.isEmpty(groupOneArr.getString(i)) ? s : groupOneArr.getString(i));
            }
            ArrayList<float[]> yValues2 = new ArrayList<>();
            float[][] data2 = new float[groupOneArr.size()][valueDataArr2.size()];
            for (int i = 0; i < valueDataArr2.size(); i++) {
               seriesNames.add(valueDataArr2.getJSONObject(i).getString("name"));
               for (int x = 0; x < valueDataArr2.getJSONObject(i).getJSONArray("data").size(); x++) {
                  data2[x][i] = valueDataArr2.getJSONObject(i).getJSONArray("data").getFloat(x);
               }
            }
            for (int x = 0; x < data2.length; x++) {
               yValues2.add(data2[x]);
            }
            List<String> arrayList = new ArrayList<>(new LinkedHashSet<String>(seriesNames));
            String[] stockArr = new String[arrayList.size()];
            stockArr = arrayList.toArray(stockArr);
            mHorBarChartManager.showHorizontalBarChart(xValues, yValues2, Math.min(mRecordNum, 20), stockArr, colors, isAddView, unit);
         }
      }
      JSONObject finalJsonObject = jsonObject;
      List<String> finalXValues = xValues;
      List<String> finalSeriesNames = seriesNames;
      mHorChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
         @Override
         public void onValueSelected(Entry e, Highlight h) {
            String mID_seriesname = "";
            String mID_xValue ="";
            // x indexes the bar label. The data set index serves grouped bars and the stack index
            // serves stacked bars.
            int x = (int) e.getX();
            int y = h.getDataSetIndex();
            int y2 =h.getStackIndex();
            // Linked refresh runs whenever linkageid is set. Without it the tap falls through to
            // the drill-down or report branch.
            if (finalJsonObject != null && finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("linkageid"))) {
               Log.d("yibiaoban","关联事件");
               String linkageids=finalJsonObject.getJSONObject("chartInfo").getString("linkageid");
               String[] split = linkageids.split(",");
               JSONObject mapGroupOneField = finalJsonObject.getJSONObject("mapGroupOneField");
               String mID_grouponeField_id = "";
               String mID_grouponeField_name = "";
               String mID_grouponeField_onedatetype = "";
               String mID_grouponeField_twogroupdatetype = "";
               if (mapGroupOneField != null && finalJsonObject.getJSONObject("mapGroupOneField").getString("id") != null &&
                       finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api") != null) {
                  mID_grouponeField_id = finalJsonObject.getJSONObject("mapGroupOneField").getString("id");
                  mID_grouponeField_name = finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
               }
               // Single series sends only the tapped label. Out-of-range indexes send an empty
               // value.
               if (chartType == 1) {
                  if (x < finalXValues.size()) {
                     mID_xValue = finalXValues.get(x);
                  } else {
                     mID_xValue = "";
                  }
               }
               if (chartType == 2) {
                  if(x <finalXValues.size() ){
                     mID_xValue = finalXValues.get(x);
                  }
                  if(y <finalXValues.size() ){
                     mID_seriesname  = finalSeriesNames.get(y);
                  }
               }
               if (chartType == 3) {
                  if(x <finalXValues.size() ){
                     mID_xValue = finalXValues.get(x);
                  }
                  if(y2 <finalXValues.size() ){
                     mID_seriesname = finalSeriesNames.get(y2);
                  }
               }
               JSONObject mapGroupTwoField = finalJsonObject.getJSONObject("mapGroupTwoField");
               String mID_grouptwoField_id = "";
               String mID_grouptwoField_name = "";
               if (mapGroupTwoField != null && finalJsonObject.getJSONObject("mapGroupTwoField").getString("id") != null &&
                       finalJsonObject.getJSONObject("mapGroupTwoField").getString("schemefield_name_api") != null) {
                  mID_grouptwoField_id = finalJsonObject.getJSONObject("mapGroupTwoField").getString("id");
                  mID_grouptwoField_name = finalJsonObject.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
               }
               // The date types are sent only when both are present. Otherwise both stay empty.
               if (finalJsonObject.getJSONObject("chartInfo") != null && finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype") != null &&
                       finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype") != null) {
                  mID_grouponeField_onedatetype = finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype");
                  mID_grouponeField_twogroupdatetype = finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype");
               }
               for(int z = 0 ; z < split.length ; z ++){
                  String dashboardene = split[z];
                  // One reload per linkage id, each with the same group-one and group-two filters.
                  getDashboardGuanDetail(dashboardene,null,null,false, mID_grouponeField_id, mID_grouponeField_name, mID_xValue, mID_grouponeField_onedatetype, mID_grouptwoField_id, mID_grouptwoField_name, mID_seriesname, mID_grouponeField_twogroupdatetype);
               }
            }else {
               if(!TextUtils.isEmpty(finalViewid)) {
                  //打开钻取
                  MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                  bean.setObj_id(finalObjectid);
                  bean.setTab_name(finalLabel);
                  if(!TextUtils.isEmpty(finalPrefix)) {
                     bean.setUrl("obj="+finalPrefix);
                  }
                  // Drills into the object list, with finalLabel as the tab name and "obj=" plus
                  // the prefix as url when a prefix exists.
                  TaoYijiFragActivity.startYiJiActivity(getActivity(),finalObjectid,bean);

               }else {
                  Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                  intent.putExtra("webname",titlename);
                  if (islightning) {
                     intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + finalReportid + "/" + finalReportid + "/" + "false?binding=" +
                             UrlManager.ASSTOKEN);
                  } else {
                     intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + finalReportid + "&&returnId=0&&purview=1&&folderId=" + finalReportid);
                  }
                  startActivity(intent);

               }
            }
         }

         @Override
         public void onNothingSelected() {

         }
      });
      // The captions are read from the same response even on a refresh, so they follow the chart's
      // current settings.
      TextView xExplain = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_x_explain);
      TextView yExplaim = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_y_explain);
      String mID_grouponeField_labelName = "";
      if(finalJsonObject != null && finalJsonObject.getJSONObject("mapGroupOneField") != null) {
         mID_grouponeField_labelName = finalJsonObject.getJSONObject("mapGroupOneField").getString("labelName");
      }
      String mID_summaryField_labelName = "";
      if(finalJsonObject != null && finalJsonObject.getJSONObject("mapSummaryField") != null && finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("summaryway")) &&
              finalJsonObject.getJSONObject("mapSummaryField").getString("labelName") != null) {
         mID_summaryField_labelName = finalJsonObject.getJSONObject("mapSummaryField").getString("labelName")+isInclude3(finalJsonObject.getJSONObject("chartInfo").getString("summaryway"));
      }
      if (chartType == 1) {
         xExplain.setText(TextUtils.isEmpty(mID_summaryField_labelName) ? "" : mID_summaryField_labelName);
         yExplaim.setText(TextUtils.isEmpty(mID_grouponeField_labelName) ? "" : mID_grouponeField_labelName);
      } else if (chartType == 2) {
         xExplain.setText(TextUtils.isEmpty(mID_summaryField_labelName) ? "" : mID_summaryField_labelName);
         yExplaim.setText(TextUtils.isEmpty(mID_grouponeField_labelName) ? "" : mID_grouponeField_labelName);
      }else if (chartType == 3) {
         xExplain.setText(TextUtils.isEmpty(mID_summaryField_labelName) ? "" : mID_summaryField_labelName);
         yExplaim.setText(TextUtils.isEmpty(mID_grouponeField_labelName) ? "" : mID_grouponeField_labelName);
      }
      // 刷新
      TextView refreshTV = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
      ImageView refreshImageView = (ImageView) addHorizontalBarChartView.findViewById(R.id.iv_forecast_refreshing);
      String stringDate3 = UtilsDate.getStringDate3(refreshDate);
      if(isAdded()){
         refreshTV.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);
      }
      // Spins the icon and reloads this chart with isAddView false into its cached view.
      refreshImageView.setOnClickListener(view1 -> {
                 if (animation == null) {
                    initAnimation();
                 }
                 refreshImageView.startAnimation(animation);
                 getDashboardDetail(mID, mType, itemView, null, false, "");
              }
      );
      // Reloads the chart when its refresh time is from an earlier day than today.
      initRefreshData(stringDate3, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
   }

    /**
     * A pull reloads the chart list and closes the spinner after 1000 ms, whether or not the
     * answer has arrived.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                getDashboardList();
                refreshLayout1.finishRefresh(1000);
            }
        });
    }

    /**
     * Builds {"dashboardid": id}. On a JSONException the body is an empty string.
     */
    private String getAddJsonData(String dashboardIds){
        org.json.JSONObject jsonExpand = new org.json.JSONObject();
        try {
            jsonExpand.put("dashboardid", dashboardIds);
            return jsonExpand.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Fetches the dashboard's chart list. The adapter list is replaced only when the count differs
     * or the first chart's dashboard id has changed. A pull that returns the same list therefore
     * leaves bound rows and their drawn charts alone. An empty list shows the no-data toast.
     */
    private void getDashboardList(){
        String s = getAddJsonData(dashboardId);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), s);
        CCData.INSTANCE.getLightServiceNew().getDashboardList(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object respBean = response.body();
                if (respBean == null) {
                    return;
                }
                Gson gson = new Gson();
                // The body's text form is parsed with Gson into DashBoardDetailBean, and its
                // data.charts list becomes the row list.
                DashBoardDetailBean alarmObjectBean = gson.fromJson(respBean.toString(), DashBoardDetailBean.class);
                List<Charts> charts = alarmObjectBean.data.charts;
                if (charts!=null&&charts.size()>0){
                    if (alarmEntities!=null){
                        boolean isAdd = false;
                        if (alarmEntities.size() != charts.size()) {
                            isAdd = true;
                        }else if (!alarmEntities.get(0).getDashboardid().equals(charts.get(0).getDashboardid())) {
                            isAdd = true;
                        }
                        if (isAdd){
                            alarmEntities.clear();
                            alarmEntities.addAll(charts);
                            // The adapter normally exists already from initView. When it is null,
                            // initRecycler builds it over alarmEntities.
                            if (adapter == null) {
                                initRecycler();
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }else{
                    toast_crying(mContext.getString(R.string.zanwushuju));
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }
    /**
     * Draws the funnel layout from FunnelData.getTenCountData. Each layer's label reads "label:",
     * then the number, then a unit word. Layers use a fixed 5 dp half width when there are three
     * or fewer, and the given half width plus 10 dp otherwise. Its refresh icon redraws it with
     * hasAddParent false, drawing again into addView3.
     */
    private void updateFunnelView(View itemView, boolean hasAddParent) {
        if (hasAddParent) {
            int width = LinearLayout.LayoutParams.MATCH_PARENT;//设置对齐父布局match_parent
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addView3 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6, chart_container, false);
            chart_container.addView(addView3, lp);
        }
        // addView3 is the view the last call inflated, so redraws without hasAddParent draw into
        // it.
        final FunnelView funnelView = (FunnelView) addView3.findViewById(R.id.funnelView);

        final List<FunnelData> data = FunnelData.getTenCountData();

        // construct text to each half of pyramid
        funnelView.addCustomLabelCallback(new CustomLabelCallback() {
            @Override
            public void drawText(LabelHelper helper, int index) {
                FunnelData d = data.get(index);
                helper.build(helper.getBuild()
                        .setFirstHalfText(d.label + ":")
                        .setFirstHalfTextStyle(d.color)
                        .setCenterHalfText(d.num)
                        .setCenterHalfTextStyle(Color.parseColor("#333333"), true)
                        .setFooterHalfText("个")
                        .setFooterTextStyle(Color.parseColor("#333333")));

            }
        });

        funnelView.setChartData(FunnelData.getTenCountData(), new HalfWidthCallback() {
            @Override
            public float getHalfStrategy(float halfWidth, int index, int areaNum) {
                if (areaNum <= 3) {
                    // 层数不多时，每层使用固定的半宽
                    return DensityUtil.dip2px(getContext(), 5);
                }
                // 层数较多时，在当前半宽的基础上再加一段
                return halfWidth + DensityUtil.dip2px(getContext(), 10);
            }
        });

        final TextView tvForecastLastRefreshTime = (TextView) addView3.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView ivForecastRefreshing = (ImageView) addView3.findViewById(R.id.iv_forecast_refreshing);
        String localDate = UtilsDate.getStringDate3("");
        if (isAdded()) {
            tvForecastLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + localDate);
        }
        ivForecastRefreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                ivForecastRefreshing.startAnimation(animation);
                updateFunnelView(itemView, false);
            }
        });
        // The local date is both shown and checked, so the reload runs this method again with
        // hasAddParent false.
        initRefreshData(localDate, "updateFunnelView", "", "", itemView, new ArrayList<>(), null, "");
    }
    /**
     * Draws nine bars labeled 1 to 9 into addView4 through MPChartHelper. Its refresh icon and
     * reload check call it again with hasAddParent false.
     */
    private void updateHorizontalBarChartView(View itemView, boolean hasAddParent) {
        if (hasAddParent) {
            int width = LinearLayout.LayoutParams.MATCH_PARENT;//设置对齐父布局match_parent
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addView4 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, chart_container, false);
            chart_container.addView(addView4, lp);
        }
        HorizontalBarChart horBarChart = (HorizontalBarChart) addView4.findViewById(R.id.hor_bar_chart);
        List<Float> values = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            names.add(String.valueOf(i));
            values.add((float) (Math.random() * 1000 + 20));
        }
        MPChartHelper.setHorizontalBarChart(horBarChart, values, names, "柱状图（单）", 15f, null);
        final TextView tvForecastLastRefreshTime = (TextView) addView4.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView ivForecastRefreshing = (ImageView) addView4.findViewById(R.id.iv_forecast_refreshing);
        String localDate = UtilsDate.getStringDate3("");
        if (isAdded()) {
            tvForecastLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + localDate);
        }
        ivForecastRefreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                ivForecastRefreshing.startAnimation(animation);
                updateHorizontalBarChartView(itemView, false);
            }
        });
        initRefreshData(localDate, "updateHorizontalBarChartView", "", "", itemView, new ArrayList<>(), null, "");
    }

    /**
     * Parses the fixed JSON text held in this method into new realList and yoyList entity lists.
     * Each entry keeps its amount, month and year as strings. A missing array throws
     * JSONException, which is only printed, leaving the lists as far as they were built.
     */
    public void  testData(){
        String data = "{\"realList\":[{\"amount\":\"3740\",\"month\":\"1\",\"year\":\"2021\"},{\"amount\":\"2382\",\"month\":\"2\",\"year\":\"2021\"},{\"amount\":\"3329\",\"month\":\"3\",\"year\":\"2021\"},{\"amount\":\"463\",\"month\":\"4\",\"year\":\"2021\"}],\n" +
                "\"yoyList\":[{\"amount\":\"4571\",\"month\":\"1\",\"year\":\"2020\"},{\"amount\":\"1630\",\"month\":\"2\",\"year\":\"2020\"},{\"amount\":\"2589\",\"month\":\"3\",\"year\":\"2020\"},{\"amount\":\"2180\",\"month\":\"4\",\"year\":\"2020\"},{\"amount\":\"3089\",\"month\":\"5\",\"year\":\"2020\"},{\"amount\":\"4906\",\"month\":\"6\",\"year\":\"2020\"},{\"amount\":\"5741\",\"month\":\"7\",\"year\":\"2020\"},{\"amount\":\"3611\",\"month\":\"8\",\"year\":\"2020\"},{\"amount\":\"2458\",\"month\":\"9\",\"year\":\"2020\"},{\"amount\":\"2608\",\"month\":\"10\",\"year\":\"2020\"},{\"amount\":\"5437\",\"month\":\"11\",\"year\":\"2020\"},{\"amount\":\"4219\",\"month\":\"12\",\"year\":\"2020\"}]}";

        try {
            org.json.JSONObject jsonObject =  new org.json.JSONObject(data);
            JSONArray realList = jsonObject.getJSONArray("realList");
            this.realList = new ArrayList<>();
            for (int i = 0; i < realList.length(); i++) {
                  org.json.JSONObject  singleMemberObj = (org.json.JSONObject) realList.optJSONObject(i); // 第几个成员
                  RealListEntity realListEntity = new RealListEntity();
               String amountStr = singleMemberObj.optString("amount");
               String month = singleMemberObj.optString("month");
               String year = singleMemberObj.optString("year");
               realListEntity.setAmount(amountStr);
                realListEntity.setMonth(month);
                realListEntity.setYear(year);
                this.realList.add(realListEntity);

            }

            JSONArray yoyList = jsonObject.getJSONArray("yoyList");
            this.yoyList = new ArrayList<>();
            for (int i = 0; i < yoyList.length(); i++) {
                org.json.JSONObject  singleMemberObj = (org.json.JSONObject) yoyList.optJSONObject(i); // 第几个成员
                YoyListEntity yoyListEntity = new YoyListEntity();
                String amountStr = singleMemberObj.optString("amount");
                String month = singleMemberObj.optString("month");
                String year = singleMemberObj.optString("year");
                yoyListEntity.setAmount(amountStr);
                yoyListEntity.setMonth(month);
                yoyListEntity.setYear(year);
                this.yoyList.add(yoyListEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 折线图（按报表数据绘制，点击数据点时跳转联动图表、列表或报表页面）
     */
    private void updateLineChartView2(String mID, String mType, View itemView, MapGroupOneField groupOneField,
                                      MapGroupTwoField groupTwoField, MapSummaryField summaryField, List<String> xValues,
                                      List<Float> yValues, List<Series> seriesList, List<Map<String, Object>> dataList,
                                      boolean hasAddParent, boolean isSingleLine, boolean multiLineFlag, ChartInfo chartInfo,
                                      String refreshTime, int lineOption, String reportid, String viewid, String extra,
                                      String objectid, String prefix, String label, String titlename, boolean islightning,
                                      TextView titleTV, String titleSuffix, ReportInfo reportInfo) {
        // The report name becomes the title only when the chart has no name and a title view was
        // passed.
        if (TextUtils.isEmpty(titlename) && titleTV != null) {
            titleTV.setText(reportInfo.getName() + titleSuffix);
        }
        int index = 0;
        // A first draw inflates the line layout and overwrites the cache entry for mID.
        if (hasAddParent) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_line, chart_container, false);
            // A newly inflated view replaces the one registered for an mID.
            hashMapView.put(mID, addLineChartView);
            chart_container.addView(addLineChartView, lp);
        }
        // The chart and its tap handler are set only when dataList has rows. The axis captions
        // below read groupOneField, summaryField and chartInfo in every case, so those must be
        // non-null.
        if (dataList != null && dataList.size() > 0) {
            if (hashMapView.containsKey(mID)) {
                addLineChartView = (View) hashMapView.get(mID);
            }
            ArrayList<Integer> colors = new ArrayList<>();
            List<String> names = new ArrayList<>();
            LineChart chart;
            // Single line: one series named after the group-one label, built from xValues and
            // yValues. Otherwise each series' name and data become one line, and area charts pass
            // multiLineFlag true. colors is passed as an empty list.
            if (isSingleLine) {
                new ArrayList<>();
                names.add("" + groupOneField.getLabelName());
                chart = (LineChart) addLineChartView.findViewById(R.id.new_line_chart);
                new LineChartManager2(chart).showLineChart(xValues, yValues, names.get(0), lineOption, hasAddParent);
            } else {
                List<List<Float>> lineValues = new ArrayList<>();
                for (; index < seriesList.size(); index++) {
                    names.add(seriesList.get(index).getName());
                    lineValues.add(index, seriesList.get(index).getData());
                }
                chart = (LineChart) addLineChartView.findViewById(R.id.new_line_chart);
                new LineChartManager2(chart).showLineChart(xValues, lineValues, names, colors, multiLineFlag, hasAddParent, lineOption);
            }
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry entry, Highlight highlight) {
                    // x is the index of the tapped point in xValues. The data set index is the
                    // index of the tapped line in names.
                    int xIndex = (int) entry.getX();
                    entry.getY();
                    int dataSetIndex = highlight.getDataSetIndex();
                    ChartInfo info = chartInfo;
                    if (info != null && !TextUtils.isEmpty(info.getLinkageid())) {
                        // 联动图表：逐个刷新关联的图表
                        String[] linkageIds = chartInfo.getLinkageid().split(",");
                        MapGroupOneField oneField = groupOneField;
                        String twoGroupId = "";
                        String oneGroupId;
                        String schemefield_name_api;
                        if (oneField != null) {
                            oneGroupId = oneField.getId();
                            schemefield_name_api = groupOneField.getSchemefield_name_api();
                        } else {
                            oneGroupId = "";
                            schemefield_name_api = "";
                        }
                        String xValue = xValues.get(xIndex);
                        MapGroupTwoField twoField = groupTwoField;
                        String seriesName;
                        String schemefield_name_api1;
                        // The series name comes from the tapped data set only when there is a
                        // second grouping. names holds one entry per series, in the same order as
                        // the lines.
                        if (twoField != null) {
                            twoGroupId = twoField.getId();
                            schemefield_name_api1 = groupTwoField.getSchemefield_name_api();
                            seriesName = names.get(dataSetIndex);
                        } else {
                            schemefield_name_api1 = "";
                            seriesName = "";
                        }
                        String onegroupdatetype = chartInfo.getOnegroupdatetype();
                        String twogroupdatetype = chartInfo.getTwogroupdatetype();
                        // One reload per linkage id, each filtered by the tapped x label and, with
                        // a second grouping, the line's name.
                        for (int i = 0; i < linkageIds.length; i++) {
                            getDashboardGuanDetail(linkageIds[i], null, null, false, oneGroupId,
                                    schemefield_name_api, xValue, onegroupdatetype, twoGroupId, schemefield_name_api1, seriesName,
                                    twogroupdatetype);
                        }
                    } else if (!TextUtils.isEmpty(viewid)) {
                        MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                        bean.setObj_id(objectid);
                        bean.setTab_name(label);
                        if (!TextUtils.isEmpty(prefix)) {
                            bean.setUrl("obj=" + prefix);
                        }
                        TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, bean);
                    } else {
                        Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                        intent.putExtra("webname", titlename);
                        if (islightning) {
                            intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid
                                    + "/false?binding=" + UrlManager.ASSTOKEN);
                        } else {
                            intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + reportid
                                    + "&&returnId=0&&purview=1&&folderId=" + reportid);
                        }
                        startActivity(intent);
                    }
                }

                @Override
                public void onNothingSelected() {
                }
            });
        }
        ((TextView) addLineChartView.findViewById(R.id.tv_x_explain))
                .setText(TextUtils.isEmpty(groupOneField.getLabelName()) ? "" : groupOneField.getLabelName());
        ((TextView) addLineChartView.findViewById(R.id.tv_y_explain))
                .setText(TextUtils.isEmpty(summaryField.getLabelName()) ? isInclude3(chartInfo.getSummaryway())
                        : summaryField.getLabelName() + isInclude3(chartInfo.getSummaryway()));
        final TextView tvForecastLastRefreshTime = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView ivForecastRefreshing = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        // The server's refresh time is reformatted and then both shown and used for the reload
        // check.
        String localDate = UtilsDate.getStringDate3(refreshTime);
        if (isAdded()) {
            tvForecastLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + localDate);
        }
        ivForecastRefreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                ivForecastRefreshing.startAnimation(animation);
                // Reloads with isAddView false, so the cached line view for mID is redrawn.
                getDashboardDetail(mID, mType, itemView, null, false, "");
            }
        });
        initRefreshData(localDate, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
    }

    /**
     * Refills realList and yoyList through testData and draws them as two lines, with x starting
     * at 1. An amount that does not parse counts as 0. A null amount adds no point, and later
     * points keep their original x. The legend shows the year of each list's first entry.
     */
    private void updateLineChartView(View itemView, boolean hasAddParent) {
        testData();
        if (hasAddParent) {
            int width = LinearLayout.LayoutParams.MATCH_PARENT;//设置对齐父布局match_parent
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addView5 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_3, chart_container, false);

            chart_container.addView(addView5, lp);
        }
        DecimalFormat df = new DecimalFormat("#,###.##");
        LineChartInViewPager chart_line = addView5.findViewById(R.id.new_lineChart);
        values1 = new ArrayList<>();
        values2 = new ArrayList<>();
        for (int i = 0; i < yoyList.size(); i++) {
            yoyListEntity = yoyList.get(i);
             String amount = yoyListEntity.getAmount();
            if (amount!=null){
                double amountDouble = 0;
                try {
                    amountDouble = Float.parseFloat(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Entry entry1 = new Entry(i + 1, (float) amountDouble);
                values1.add(entry1);
            }
        }
        for (int i = 0; i < realList.size(); i++) {
            realListEntity = realList.get(i);
            String amount = realListEntity.getAmount();
            if (amount != null) {
                double amountDouble = 0;
                try {
                    amountDouble = Float.parseFloat(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Entry entry2 = new Entry(i + 1, (float) amountDouble);
                values2.add(entry2);
            }
        }

        Drawable drawable1 = ContextCompat.getDrawable(getActivity(), R.drawable.chart_thisyear_blue);
        Drawable drawable2 = ContextCompat.getDrawable(getActivity(), R.drawable.chart_callserice_call_casecount);

        Drawable[] drawables = {drawable1,drawable2};
        int color1 = Color.parseColor("#45A2FF");
        int color2 = Color.parseColor("#5fd1cc");
        int[] colors = {color1,color2};
        String year1 = "";
        // The labels stay empty when a list has no entries.
        if (!ListUtils.isEmpty(realList)){
            year1 = realList.get(0).getYear();
        }
        String year2 = "";
        if (!ListUtils.isEmpty(yoyList)){
            year2 = yoyList.get(0).getYear();
        }
        String[] strings = {year1,year2};

        // Passes both entity lists, the chart, two colors, two fill drawables and the two point
        // lists built above.
        MPChartHelper.updateLinehart(yoyList,realList,chart_line,colors,drawables,"",values1, values2, strings);

        final TextView tvForecastLastRefreshTime = (TextView) addView5.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView ivForecastRefreshing = (ImageView) addView5.findViewById(R.id.iv_forecast_refreshing);
        String localDate = UtilsDate.getStringDate3("");
        if (isAdded()) {
            tvForecastLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + localDate);
        }
        ivForecastRefreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                ivForecastRefreshing.startAnimation(animation);
                updateLineChartView(itemView, false);
            }
        });

        // The local date is both shown and checked, so the reload runs this method again with
        // hasAddParent false.
        initRefreshData(localDate, "updateLineChartView", "", "", itemView, new ArrayList<>(), null, "");
    }

    /**
     * Shows a no-data style toast with a custom layout, built through ToastUtil with 3000 as its
     * duration argument.
     */
    public void toast_crying(String  data){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView mTextView = (TextView) view.findViewById(R.id.white_crying_face_titles);
        mTextView.setText(data);
        ToastUtil mToastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
        mToastUtil.Indefinite(mContext, "", 3000).show();

    }

    /**
     * Body for addDashboardRecentItem: id, name and type. postDashboardDetail always sends
     * "mobile" as the type.
     */
    private String getAddJsonData2(String id,String name,String type) {
        org.json.JSONObject jsonObj = new org.json.JSONObject();
        try {
            jsonObj.put("id", id);
            jsonObj.put("name", name);
            jsonObj.put("type", type);
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Records the dashboard as recently opened. The answer is not acted on, and failures are
     * ignored.
     */
    private void postDashboardDetail(String id, String name) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(),
                getAddJsonData2(id, name,"mobile"));
        CCData.INSTANCE.getCCWSService().addDashboardRecentItem(requestBody)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        response.body().isSuccess();
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }

                });

    }

    /**
     * Body for getChartDataById: the two flags travel as the strings "true" or "false", plus the
     * chart id. getDashboardDetail sends "false" for both on a first draw and "true" for both on a
     * refresh.
     */
    private String getAddJsonData(String isRefresh, String isSaveCacheData,
                                    String id) {
        org.json.JSONObject jsonObj = new org.json.JSONObject();
        try {
            jsonObj.put("isRefresh", isRefresh);
            jsonObj.put("isSaveCacheData", isSaveCacheData);
            jsonObj.put("id", id);
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same body as getAddJsonData plus the group-one and group-two linkage filters: id, API name,
     * value and date type for each.
     */
    private String getGuanJsonData(String isRefresh, String isSaveCacheData,
                                   String id,String linkageGroupOneID,String linkageGroupOneApi,String linkageGroupOneValue,String linkageGroupOneDateType
    ,String linkageGroupTwoID,String linkageGroupTwoApi,String linkageGroupTwoValue,String linkageGroupTwoDateType) {
        org.json.JSONObject jsonObj = new org.json.JSONObject();
        try {
            jsonObj.put("isRefresh", isRefresh);
            jsonObj.put("isSaveCacheData", isSaveCacheData);
            jsonObj.put("id", id);
            jsonObj.put("linkageGroupOneID", linkageGroupOneID);
            jsonObj.put("linkageGroupOneApi", linkageGroupOneApi);
            jsonObj.put("linkageGroupOneValue", linkageGroupOneValue);
            jsonObj.put("linkageGroupOneDateType", linkageGroupOneDateType);
            jsonObj.put("linkageGroupTwoID", linkageGroupTwoID);
            jsonObj.put("linkageGroupTwoApi", linkageGroupTwoApi);
            jsonObj.put("linkageGroupTwoValue", linkageGroupTwoValue);
            jsonObj.put("linkageGroupTwoDateType", linkageGroupTwoDateType);
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Loads one chart and hands it to successhand. The data part is parsed into
     * DashboardDetailBean with a type token, while the whole body is passed as text for the
     * branches that read raw JSON. Failures are dropped, so the chart keeps its last drawing.
     */
    private void getDashboardDetail(final String mID, final String mType,  View itemView, TextView titleTV, boolean isAddView, String lightningUnit) {
        if (TextUtils.isEmpty(mID)) {
            return;
        }
        String json;
        if(isAddView){
            json = getAddJsonData("false", "false", mID);
        }else{
            json = getAddJsonData("true", "true", mID);
        }
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), json);
        CCData.INSTANCE.getCCWSService().getChartDataById(requestBody)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        Type type = new TypeToken<DashboardDetailBean>() {
                        }.getType();
                        DashboardDetailBean detailBean = (DashboardDetailBean) JsonUtil.fromJson(response.body().getData(), type);
                        // mType is the type from the row, so successhand uses it as given and does
                        // not read one from the response.
                        successhand(detailBean, response.body().toString(), mID,mType,itemView,isAddView,titleTV,lightningUnit);


                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }

                });
    }

    /**
     * Reloads a linked chart with the tapped values as filters, sending isRefresh "true" and
     * isSaveCacheData "false". Callers pass null for mType and itemView, so successhand takes the
     * type from the response. With isAddView false, the update methods draw into the view cached
     * under mID.
     */
    private void getDashboardGuanDetail(final String mID, final String mType,  View itemView,boolean isAddView, String linkageGroupOneID,String linkageGroupOneApi,String linkageGroupOneValue,String linkageGroupOneDateType
            ,String linkageGroupTwoID,String linkageGroupTwoApi,String linkageGroupTwoValue,String linkageGroupTwoDateType) {
        if (TextUtils.isEmpty(mID)) {
            return;
        }
        // "-" stands for an empty linkage value
        if("-".equals(linkageGroupOneValue)) {
            linkageGroupOneValue = "";
        }
        if("-".equals(linkageGroupTwoValue)) {
            linkageGroupTwoValue = "";
        }
        // The request body combines the chart id with both linkage filter groups, after the "-"
        // values are blanked.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getGuanJsonData("true", "false", mID,linkageGroupOneID,linkageGroupOneApi,linkageGroupOneValue,linkageGroupOneDateType,linkageGroupTwoID,linkageGroupTwoApi,linkageGroupTwoValue,linkageGroupTwoDateType));
        CCData.INSTANCE.getCCWSService().getChartDataById(requestBody)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        Type type = new TypeToken<DashboardDetailBean>() {
                        }.getType();
                        DashboardDetailBean detailBean = (DashboardDetailBean) JsonUtil.fromJson(response.body().getData(), type);
                        // No title view or unit goes along, so a linked chart's title is left
                        // unchanged by successhand.
                        successhand(detailBean, response.body().toString(), mID,mType,itemView,isAddView,null,"");


                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }

                });
    }

    /**
     * Routes a chart response to the renderer for its type. A null body text shows the no-data
     * toast. The title is set here to the chart name plus unit. chartName is also passed on as
     * titlename, so renderers replace the title with the report name only when the chart has no
     * name.
     */
    private void successhand(DashboardDetailBean detailBean, String response, String mID, String type, View itemView,boolean isAddView,TextView titleTV,String lightningUnit) {
        if (response == null) {
            toast_crying(mContext.getString(R.string.zanwushuju));
            return;
        }
        // Linkage reloads pass no type, so it is read from data.chartInfo.dashboardtype.
        if(type == null){
            com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(response);
            type = jsonObject.getJSONObject("data").getJSONObject("chartInfo").getString("dashboardtype");
        }
        String chartName = "";
        String unitString = "";
        try {
            org.json.JSONObject  detailJson =  new org.json.JSONObject(response);
            org.json.JSONObject chartJson = detailJson.optJSONObject("data").optJSONObject("chartInfo");
            if(chartJson != null) {
                chartName = chartJson.optString("name");
                // unitString is "(" + the performance-unit label + the unit label + ")". A missing
                // unit leaves just the first label in parentheses. A parse failure is printed and
                // leaves the strings as they were at that point.
                unitString = "("+ getString(R.string.home_performance_unit) + isInclude2(detailBean.getChartInfo().getUnit(),true)+")";
                if(titleTV != null && chartName != null) {
                    titleTV.setText(chartName + unitString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drill-down targets for taps. islightning is true only for the exact text "true".
        String reportid = "",viewid = "",linkageid = "",objectid = "",prefix = "",label = "";
        boolean isislightning = false;
        if(detailBean != null && detailBean.getChartInfo() != null) {
            isislightning = TextUtils.equals("true",detailBean.getChartInfo().getIslightning()); //是否为闪电图表
            ChartInfo chartInfo = detailBean.getChartInfo();
            reportid = chartInfo.getReportid();
            viewid = chartInfo.getViewid();
            linkageid = chartInfo.getLinkageid();

            objectid = chartInfo.getObjectid();

            if(detailBean.getObjectInfo() != null){
                prefix = detailBean.getObjectInfo().getPrefix();
                label = detailBean.getObjectInfo().getLabel();
            }
        }
        // The type decides the renderer and its mode. pie and donut differ by the hole flag, 1 and
        // 0. column_0, column_1 and column_duidie select bar layouts 1, 2 and 3, and bar_0, bar_1
        // and bar_duidie select horizontal modes 1, 2 and 3. line_0 is one line, while line_1 and
        // area are several. Table types go to DrawExcelImg, summary is handled by
        // getSummaryChartDetail, and unlisted types get the empty-data view. type must not be null
        // here.
        switch (type) {
            case "pie":  // 饼图
                if (detailBean == null) {
                    return;
                }
                try {
                    cData = new ArrayList<>();
                    cData.addAll(detailBean.getData());

                    // Blank show-percent or show-value settings default to "true".
                    String slicePer = TextUtils.isEmpty(detailBean.getChartInfo().getIsshowpercent()) ? "true" : detailBean.getChartInfo().getIsshowpercent();
                    String sliceVal = TextUtils.isEmpty(detailBean.getChartInfo().getIsshowvalue()) ? "true" : detailBean.getChartInfo().getIsshowvalue();
                    // chartType 1 draws a full pie without a hole.
                    updatePieChart(mID, type, itemView, cData, sliceVal, slicePer,isAddView, 1, detailBean, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                    if (recycler.isComputingLayout()) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {

                            }
                        }, 500);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "donut":  // 环形图
                if (detailBean == null) {
                    return;
                }
                try {
                    cData = new ArrayList<>();
                    cData.addAll(detailBean.getData());

                    String slicePer2 = TextUtils.isEmpty(detailBean.getChartInfo().getIsshowpercent()) ? "true" : detailBean.getChartInfo().getIsshowpercent();
                    String sliceVal2 = TextUtils.isEmpty(detailBean.getChartInfo().getIsshowvalue()) ? "true" : detailBean.getChartInfo().getIsshowvalue();

                    // chartType 0 draws a donut with a hole and the total in its center.
                    updatePieChart(mID, type, itemView, cData, sliceVal2, slicePer2,isAddView, 0, detailBean, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                    if (recycler.isComputingLayout()) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {

                            }
                        }, 500);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "column_0":
                lData = new ArrayList<>();
                // Only column_0 passes the incoming unit on. column_1 and column_duidie pass an
                // empty one.
                updateBarChartView2(mID, type, itemView, lData, response, isAddView, 1, lightningUnit, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                break;
            case "column_1":
                lData = new ArrayList<>();
                updateBarChartView2(mID, type, itemView, lData, response, isAddView, 2,"", reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                break;
            case "bar_0":
                lData = new ArrayList<>();
                // Horizontal modes follow the same numbering: bar_0 is 1, bar_1 is 2 and
                // bar_duidie is 3.
                updateHorizontalBarChartView2(mID, type, itemView, response,isAddView,1,lightningUnit, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                break;
            case "column_duidie":
                lData = new ArrayList<>();
                updateBarChartView2(mID, type, itemView, lData, response, isAddView, 3, "", reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                break;
            case "bar_duidie":
                lData = new ArrayList<>();
                updateHorizontalBarChartView2(mID, type, itemView, response, isAddView,3,lightningUnit, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                break;
            case "bar_1":
                lData = new ArrayList<>();
                updateHorizontalBarChartView2(mID, type, itemView, response, isAddView,2, lightningUnit, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                break;
            case "line_0":
                if (detailBean == null) {
                    return;
                }
                lData2 = new ArrayList<>();
                lData2.addAll(detailBean.getListChartData());

                MapGroupOneField groupOneFieldx = detailBean.getMapGroupOneField();
                MapSummaryField summaryFieldx = detailBean.getMapSummaryField();
                ChartInfo infox = detailBean.getChartInfo();
                // A single line uses groupOneArr as labels and valueDataArr as values. Each value
                // is turned into text and parsed as a float, so 12 becomes 12.0. A value that does
                // not parse throws out of successhand.
                List<String> stringacrrxOne = detailBean.getGroupOneArr() != null && detailBean.getGroupOneArr().size() > 0 ? new ArrayList<>(detailBean.getGroupOneArr()) : new ArrayList<>();
                List<Float> floatList = new ArrayList<>();

                List<Object> stringacrrxOne2 =  detailBean.getValueDataArr() != null && detailBean.getValueDataArr().size() > 0 ? new ArrayList<>(detailBean.getValueDataArr()) : new ArrayList<>();

                for(Object t: stringacrrxOne2){
                    floatList.add(Float.parseFloat(String.valueOf(t)));
                }
                // The line's record limit is recordnum when set, otherwise 20, and the call below
                // passes at most 20.
                int count7 = 20;
                if(detailBean!= null && detailBean.getChartInfo() != null){
                    String recordnum = detailBean.getChartInfo().getRecordnum();
                    if(!TextUtils.isEmpty(recordnum)){
                        ChartInfo chartInfo = detailBean.getChartInfo();
                        count7 = Integer.parseInt(chartInfo.getRecordnum());
                    }
                }

                // isSingleLine true and multiLineFlag false select the one-line drawing.
                updateLineChartView2(mID, type, itemView, groupOneFieldx, null, summaryFieldx, stringacrrxOne, floatList, sData, lData2, isAddView,true,false, infox, detailBean.getRefreshDate(), Math.min(count7, 20), reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString, detailBean.getReportInfo());
                break;
            case "line_1":
                if (detailBean == null) {
                    return;
                }
                lData2 = new ArrayList<>();
                lData2.addAll(detailBean.getListChartData());

                sData = new ArrayList<>();
                sData.addAll(detailBean.getSeries());

                MapGroupOneField groupOneField = detailBean.getMapGroupOneField();
                MapGroupTwoField groupTwoField = detailBean.getMapGroupTwoField();
                MapSummaryField summaryField = detailBean.getMapSummaryField();
                ChartInfo info = detailBean.getChartInfo();
                // line_1 requires groupOneArr to be present, since the list is copied without a
                // null check.
                List<String> stringacrr = new ArrayList<>(detailBean.getGroupOneArr());
                int count3 = 20;
                if(detailBean!= null && detailBean.getChartInfo() != null){
                    String recordnum = detailBean.getChartInfo().getRecordnum();
                    if(!TextUtils.isEmpty(recordnum)){
                        ChartInfo chartInfo = detailBean.getChartInfo();
                        count3 = Integer.parseInt(chartInfo.getRecordnum());
                    }
                }
                // Several lines, one per series, without the area fill.
                updateLineChartView2(mID, type, itemView, groupOneField, groupTwoField, summaryField, stringacrr, null, sData, lData2, isAddView,false,false, info, detailBean.getRefreshDate(), Math.min(count3, 20), reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString, detailBean.getReportInfo());
                break;

            case "area": // 面积图堆叠
                if (detailBean == null) {
                    return;
                }
                lData2 = new ArrayList<>();
                lData2.addAll(detailBean.getListChartData());

                sData = new ArrayList<>();
                sData.addAll(detailBean.getSeries());

                MapGroupOneField groupOneFieldarea = detailBean.getMapGroupOneField();
                MapGroupTwoField groupTwoFieldarea = detailBean.getMapGroupTwoField();
                ChartInfo infoarea = detailBean.getChartInfo();
                MapSummaryField summaryFieldarea = detailBean.getMapSummaryField();
                List<String> stringacrrxarea = new ArrayList<>(detailBean.getGroupOneArr());

                int count6 = 20;
                if(detailBean!= null && detailBean.getChartInfo() != null){
                    String recordnum = detailBean.getChartInfo().getRecordnum();
                    if(!TextUtils.isEmpty(recordnum)){
                        ChartInfo chartInfo = detailBean.getChartInfo();
                        count6 = Integer.parseInt(chartInfo.getRecordnum());
                    }
                }
                // Same as line_1, but with multiLineFlag true.
                updateLineChartView2(mID, type, itemView, groupOneFieldarea, groupTwoFieldarea, summaryFieldarea, stringacrrxarea, null, sData, lData2, isAddView,false,true, infoarea, detailBean.getRefreshDate(), Math.min(count6, 20), reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString, detailBean.getReportInfo());
                break;
            case "number":
                if (detailBean == null) {
                    return;
                }
                lData = new ArrayList<>();
                // The single value and its thresholds go to updateNumberView for text and color.
                updateNumberView(mID,type,itemView,detailBean.getValueData(),isAddView,detailBean.getChartInfo(),detailBean.getRefreshDate(), reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString, detailBean.getReportInfo());
                break;
            case "gauge":
                if (detailBean == null) {
                    return;
                }
                String titletop2;
                // Gauge caption: the summary label plus average, sum, minimum or maximum wording
                // by summaryway. Other ways, and the totalrecord field, keep the bare label.
                String summar = detailBean.getMapSummaryField().getId();
                if(! "totalrecord".equals(summar)){
                    String summaryway = detailBean.getChartInfo().getSummaryway();
                    if("avg".equals(summaryway)){
                        titletop2 = detailBean.getMapSummaryField().getLabelName()+"平均值";
                    }else if("sum".equals(summaryway)){
                        titletop2 = detailBean.getMapSummaryField().getLabelName()+"总和";
                    }else if("min".equals(summaryway)){
                        titletop2 = detailBean.getMapSummaryField().getLabelName()+"最小值";
                    }else if("max".equals(summaryway)){
                        titletop2 = detailBean.getMapSummaryField().getLabelName()+"最大值";
                    }else {
                        titletop2 = detailBean.getMapSummaryField().getLabelName();
                    }

                }else {
                    titletop2 = detailBean.getMapSummaryField().getLabelName();
                }

                lData = new ArrayList<>();
                ChartInfo info22 = detailBean.getChartInfo();
                List<Data> ddData = new ArrayList<>();
                // Each valueDataArr item is turned back into JSON and read as Data, so
                // updateClockView can take its value.
                List<Object> onedata = new ArrayList<>(detailBean.getValueDataArr());
                for(Object t: onedata){
                    Gson gson = new Gson();
                    ddData.add(gson.fromJson(gson.toJson(t), Data.class));

                }
                String slicePer3 = TextUtils.isEmpty(detailBean.getChartInfo().getIsshowpercent()) ? "true" : detailBean.getChartInfo().getIsshowpercent();
                String sliceVal3 = TextUtils.isEmpty(detailBean.getChartInfo().getIsshowvalue()) ? "true" : detailBean.getChartInfo().getIsshowvalue();

                // Draws the gauge from ddData with the caption built above and the show flags
                // resolved from chartInfo.
                updateClockView(mID,type,itemView,info22,ddData,lData,slicePer3,sliceVal3,isAddView,titletop2,detailBean.getRefreshDate(), reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString, detailBean.getReportInfo());

                break;
            case "biaxialFigure":
                // CApplication.is133 picks the combined two-measure chart. Without it, the chart
                // gets the empty-data view.
                if(CApplication.is133) {
                    ChartInfo info3 = detailBean.getChartInfo();
                    updateDoubleChartView(mID, itemView, response, type, info3, isAddView, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString, detailBean.getReportInfo());
                }else {
                    if (detailBean == null) {
                        return;
                    }
                    lData = new ArrayList<>();
                    updateHeatView(mID, type, itemView, detailBean.getValueData(), isAddView, detailBean.getChartInfo(), detailBean.getRefreshDate());
                }
                break;
            case "funnel": // 漏斗
                try {
                    // The funnel re-reads the whole body as LouDouBean. Malformed JSON is printed
                    // and nothing is drawn.
                    LouDouBean funnelData = new Gson().fromJson(response, LouDouBean.class);
                    updateLouDongView(mID,type,itemView,funnelData,isAddView, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                }
                catch (JsonSyntaxException e){
                    e.printStackTrace();
                }


                break;
            case "waterfall": // 瀑布图
                lData = new ArrayList<>();
                // The waterfall reads its arrays straight from the response text, so lData only
                // fills a parameter slot.
                updataCandleStickChart(mID,type,itemView,lData,response,isAddView,lightningUnit, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                break;
            // Summary rows are fetched and drawn by getSummaryChartDetail, so nothing happens
            // here.
            case "summary":
                break;
            case "report_summary":
                // Table types hand the raw body to DrawExcelImg, with the type as its refTime
                // argument and the title view for a report name.
                DrawExcelImg(mID,type,itemView,response,"report_summary",titleTV);
                break;
            case "listtable": // 数据报表
                DrawExcelImg(mID,type,itemView,response,"listtable",titleTV);
                break;
            case "tableDetail":
                DrawExcelImg(mID,type,itemView,response,"tableDetail",titleTV);
                break;
            default: // 热力图
                if (detailBean == null) {
                    return;
                }
                lData = new ArrayList<>();
                // Any type without its own case, heat maps included, gets the empty-data layout
                // with a working refresh time and icon.
                updateHeatView(mID, type, itemView, detailBean.getValueData(),isAddView,detailBean.getChartInfo(),detailBean.getRefreshDate());
                break;

        }
    }

}
