package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.barchart.mpchart.entity.FunnelData;
import com.barchart.mpchart.entity.RealListEntity;
import com.barchart.mpchart.entity.YoyListEntity;
import com.barchart.mpchart.util.DensityUtil;
import com.barchart.mpchart.util.LineChartManager2;
import com.barchart.mpchart.util.MPChartHelper;
import com.barchart.mpchart.view.LineChartInViewPager;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.DashBoardDetailBean;
import com.fenvanix.mobile.entity.dashboard.Charts;
import com.fenvanix.mobile.entity.dashboarddetail.ChartInfo;
import com.fenvanix.mobile.entity.dashboarddetail.MapGroupOneField;
import com.fenvanix.mobile.entity.dashboarddetail.MapGroupTwoField;
import com.fenvanix.mobile.entity.dashboarddetail.MapSummaryField;
import com.fenvanix.mobile.entity.dashboarddetail.ReportInfo;
import com.fenvanix.mobile.entity.dashboarddetail.Series;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jie.com.funnellib.CustomLabelCallback;
import jie.com.funnellib.FunnelView;
import jie.com.funnellib.HalfWidthCallback;
import jie.com.funnellib.LabelHelper;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one dashboard's charts in a refreshable list. Each chart type inflates its own view into
 * an item's chart_container, and every chart view carries a last-refreshed time plus a refresh
 * icon that redraws it in place.
 */
public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener{

    private CommonAdapter<Charts> adapter;
    private String dashboardId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the chart adapter. It is cleared and refilled in place, not reassigned, so
     * the adapter keeps seeing the current charts.
     */
    private List<Charts> alarmEntities = new ArrayList<>();
    /**
     * Holds the line chart view most recently inflated or looked up by chart id. Later steps of
     * updateLineChartView2 read and write through it.
     */
    private View addLineChartView = null;
    // 图表id -> 已添加的折线图视图
    private HashMap hashMapView = new HashMap<>();

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                getDashboardList();
                // The refresh indicator is closed after a 1000 ms delay whether or not the request
                // has finished or succeeded.
                refreshLayout1.finishRefresh(1000);
            }
        });
    }

    /**
     * Builds {"dashboardid": id}. With org.json a null id removes the key, giving "{}". On
     * JSONException the request body is the empty string.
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
    private void getDashboardList(){
        String s = getAddJsonData(dashboardId);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), s);
        CCData.INSTANCE.getLightServiceNew().getDashboardList(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object respBean = response.body();
                // A missing body ends silently, without the no-data toast.
                if (respBean == null) {
                    return;
                }
                Gson gson = new Gson();
                DashBoardDetailBean alarmObjectBean = gson.fromJson(respBean.toString(), DashBoardDetailBean.class);
                List<Charts> charts = alarmObjectBean.data.charts;
                // A null or empty chart list shows the no-data toast and keeps whatever is already
                // displayed.
                if (charts!=null&&charts.size()>0){
                    if (alarmEntities!=null){
                        boolean isAdd = false;
                        // The list is replaced only when the chart count changes or the first
                        // chart's dashboard id differs. A response with the same size and same
                        // first dashboard id leaves the displayed charts and the adapter
                        // untouched.
                        if (alarmEntities.size() != charts.size()) {
                            isAdd = true;
                        }else if (!alarmEntities.get(0).getDashboardid().equals(charts.get(0).getDashboardid())) {
                            isAdd = true;
                        }
                        if (isAdd){
                            alarmEntities.clear();
                            alarmEntities.addAll(charts);
                            // The adapter is built on the first non-empty response; later
                            // replacements only notify it.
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
     * 漏斗图
     * @param itemView
     * @param hasAddParent
     */
    private View addView3 = null;
    private void updateFunnelView(View itemView, boolean hasAddParent) {
        // True appends a newly inflated funnel view to the item's chart_container and stores it in
        // addView3. False redraws the last stored view, so a refresh click does not append another
        // copy. With several funnel items, addView3 is the last one inflated.
        if (hasAddParent) {
            int width = LinearLayout.LayoutParams.MATCH_PARENT;//设置对齐父布局match_parent
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addView3 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6, chart_container, false);
            chart_container.addView(addView3, lp);
        }
        final FunnelView funnelView = (FunnelView) addView3.findViewById(R.id.funnelView);

        // The label callback indexes this list by layer, so it needs at least as many entries as
        // the data passed to setChartData below.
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
                // With three layers or fewer every layer gets a fixed 5dp half width. With more
                // layers, 10dp is added to the half width the view supplies.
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
        // getResources() throws when the fragment is not attached, which can happen once an
        // asynchronous refresh returns.
        if (isAdded()) {
            tvForecastLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + localDate);
        }
        ivForecastRefreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation animation is created lazily and shared by every refresh icon in the
                // fragment.
                if (animation == null) {
                    initAnimation();
                }
                ivForecastRefreshing.startAnimation(animation);
                // Passing false redraws the same view instead of inflating a new one.
                updateFunnelView(itemView, false);
            }
        });
        initRefreshData(localDate, "updateFunnelView", "", "", itemView, new ArrayList<>(), null, "");
    }

    private Animation animation;

    /**
     * 条形图
     * @param itemView
     * @param hasAddParent
     */
    private View addView4 = null;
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

    private List<YoyListEntity> yoyList;
    private List<RealListEntity> realList;
    private RealListEntity realListEntity;
    private YoyListEntity yoyListEntity;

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
        // The report name plus suffix is used only when no title was given and a title view
        // exists. In that case reportInfo must be non-null.
        if (TextUtils.isEmpty(titlename) && titleTV != null) {
            titleTV.setText(reportInfo.getName() + titleSuffix);
        }
        int index = 0;
        // True inflates a new line chart view into the item's chart_container.
        if (hasAddParent) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_line, chart_container, false);
            // Only the first view inflated for an mID is registered. A later inflation with the
            // same id is still appended to the container, but the map keeps pointing at the first
            // one.
            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, addLineChartView);
            }
            chart_container.addView(addLineChartView, lp);
        }
        // With a null or empty dataList, no chart is drawn and no click listener is set. The axis
        // labels and refresh row below are still written to addLineChartView, which then is the
        // most recently inflated or mapped view.
        if (dataList != null && dataList.size() > 0) {
            // When there is data, the view registered for this chart id replaces addLineChartView.
            // A refresh with hasAddParent false therefore draws into this chart's own view, not
            // into whichever line chart was inflated last.
            if (hashMapView.containsKey(mID)) {
                addLineChartView = (View) hashMapView.get(mID);
            }
            ArrayList<Integer> colors = new ArrayList<>();
            List<String> names = new ArrayList<>();
            LineChart chart;
            // Single-line mode draws xValues against yValues and uses the first group's label as
            // the only legend name. Multi-line mode draws one line per series, named in series
            // order.
            if (isSingleLine) {
                new ArrayList<>();
                names.add("" + groupOneField.getLabelName());
                chart = (LineChart) addLineChartView.findViewById(R.id.new_line_chart);
                new LineChartManager2(chart).showLineChart(xValues, yValues, names.get(0), lineOption, hasAddParent);
            } else {
                List<List<Float>> lineValues = new ArrayList<>();
                // The loop keeps names and lineValues index-aligned with seriesList. The click
                // handler relies on this, because names.get(dataSetIndex) turns a highlighted data
                // set back into its series name. Since index always equals the list size here,
                // add(index, ...) simply appends.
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
                    // The entry's x is truncated to an int and used as a 0-based index into
                    // xValues. For example, x 2.0 selects xValues.get(2).
                    int xIndex = (int) entry.getX();
                    entry.getY();
                    int dataSetIndex = highlight.getDataSetIndex();
                    ChartInfo info = chartInfo;
                    // Click targets are tried in a fixed order. Linked charts come first when a
                    // linkage id is set, then the list page when viewid is set, and the report web
                    // page otherwise.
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
                        // Series name and second-group field are sent only when a second grouping
                        // exists. Without one, both are empty strings and twoGroupId stays "".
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
                        for (int i = 0; i < linkageIds.length; i++) {
                            getDashboardGuanDetail(linkageIds[i], null, null, false, oneGroupId,
                                    schemefield_name_api, xValue, onegroupdatetype, twoGroupId, schemefield_name_api1, seriesName,
                                    twogroupdatetype);
                        }
                    } else if (!TextUtils.isEmpty(viewid)) {
                        // The list page gets the object id and label as its tab. The obj= url is
                        // set only when a prefix is present.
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
                        // The lightning route puts reportid in the path twice and binds
                        // UrlManager.ASSTOKEN. The other route passes reportid as both reportId
                        // and folderId.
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
        // Unlike the other charts, which pass "", this one shows the refresh time supplied by the
        // caller.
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
                // The refresh reloads this chart by id with hasAddParent false, so the view
                // registered under mID is reused.
                getDashboardDetail(mID, mType, itemView, null, false, "");
            }
        });
        initRefreshData(localDate, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
    }

    /**
     * 折线图（同比数据）
     */
    private View addView5 = null;
    /**
     * values1 holds the yoyList points and values2 the realList points.
     */
    private List<Entry> values1;
    private List<Entry> values2;

    private void updateLineChartView(View itemView, boolean hasAddParent) {
        // Reloads both lists from fixed JSON on every call, including refresh clicks, so each
        // redraw starts from fresh lists.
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
        // x starts at 1, so the third entry is plotted at x 3. A null amount skips its point
        // without shifting later x positions.
        for (int i = 0; i < yoyList.size(); i++) {
            yoyListEntity = yoyList.get(i);
             String amount = yoyListEntity.getAmount();
            if (amount!=null){
                double amountDouble = 0;
                try {
                    // An unparsable amount is logged and plotted as 0 instead of being skipped.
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
        // Legend years come from each list's first entry; an empty list gives "".
        if (!ListUtils.isEmpty(realList)){
            year1 = realList.get(0).getYear();
        }
        String year2 = "";
        if (!ListUtils.isEmpty(yoyList)){
            year2 = yoyList.get(0).getYear();
        }
        // Years are ordered real-then-yoy, while the list and value arguments below are passed
        // yoy-then-real.
        String[] strings = {year1,year2};

        MPChartHelper.updateLinehart(yoyList,realList,chart_line,colors,drawables,"",values1, values2, strings);

        final TextView tvForecastLastRefreshTime = (TextView) addView5.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView ivForecastRefreshing = (ImageView) addView5.findViewById(R.id.iv_forecast_refreshing);
        String localDate = UtilsDate.getStringDate3("");
        if (isAdded()) {
            tvForecastLastRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + localDate);
        }
        ivForecastRefreshing.setOnClickListener(new View.OnClickListener() {
            // A refresh click repeats the whole update with hasAddParent false, reloading the
            // fixed data and redrawing the same view.
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                ivForecastRefreshing.startAnimation(animation);
                updateLineChartView(itemView, false);
            }
        });

        initRefreshData(localDate, "updateLineChartView", "", "", itemView, new ArrayList<>(), null, "");
    }

}
