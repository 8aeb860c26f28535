package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.barchart.mpchart.util.ComChartManager2;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.dashboarddetail.ChartInfo;
import com.fenvanix.mobile.entity.dashboarddetail.ReportInfo;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.model.ExcelBean;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds two-series combined charts for dashboard items and handles taps on their values. All
 * charts share one set of data lists and one cache of chart views.
 */
public class DashboardDetailFragment extends BaseFragment implements
        ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener {
    /**
     * The view that updateDoubleChartView binds to after the cache lookup below.
     */
    private View addHorizontalBarChartView = null;
    /**
     * Maps a dashboard item id to its chart view so later updates redraw the same view.
     */
    private HashMap hashMapView = new HashMap();

    private Animation animation;//刷新动画
    private CombinedChart dataChart;//双柱与折线的组合二合一图表
    CombinedData dataCombined;

    /**
     * Parses a dashboard JSON response into the shared listXdata, listY1data and listY2data fields
     * and returns the two series labels. Every exception is swallowed, so on malformed input the
     * lists stay empty and the returned titles are empty.
     */
    public List<String> ProcessData(String json, TextView tv_title_left, TextView tv_title_right, TextView tv_title_xname
            , TextView tv_forecast_last_refresh_time, JSONObject mapCountField) {
        List<String> listTitle = new ArrayList<>();
        // Cleared before parsing so a failed parse never leaves the previous chart's values
        // behind. Callers read these fields right after this returns.
        listXdata.clear();
        listY1data.clear();
        listY2data.clear();
        try {
            mTableDatas.clear();
            JSONObject jsonObject = JSONObject.parseObject(json).getJSONObject("data");
            String refreshDate = jsonObject.getString("refreshDate");

            if (tv_forecast_last_refresh_time != null) {
                String stringDate = UtilsDate.getStringDate3(refreshDate);
                // getResources needs the fragment to be attached, so the refresh time is skipped
                // after detach.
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
                        // Summary ways are paired with xcon ids by position, so the i-th way looks
                        // up the field whose id equals the i-th xcon entry. A value without a
                        // comma is not split and matches nothing. If xcon has fewer entries,
                        // strXcon[i] throws and the catch leaves empty data.
                        strsummaryway = chartInfo.getString("summaryway").split(",");
                        for (int i = 0; i < strsummaryway.length; i++) {
                            String s = strsummaryway[i];
                            switch (s) {
                                case "count":
                                    // Count uses mapCountField when it carries an id. Only without
                                    // one does it search the sum fields instead.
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
            // Nothing is filled when listChartData is null or empty, so the three lists stay
            // empty.
            if (listChartData != null && listChartData.size() >= 1) {

                // Each field's values are read from the first listChartData element under its
                // alias. Aliases with no array are skipped, so later series shift down an index.
                for (int i = 0; i < listField.size(); i++) {
                    com.alibaba.fastjson.JSONArray jsonArray = JSONObject.parseObject(listChartData.get(0).toString()).getJSONArray(listField.get(i).getString("schemefield_name_alias"));
                    if (jsonArray != null) {
                        listChart.add(jsonArray);
                    }
                }
                //对于双柱或者双曲线的Chart值，需要转换成Float类型的
                List<Float> listY1 = JSONObject.parseArray(listChart.get(0).toJSONString(), Float.class);
                // Two series are required. With fewer, get(0) or get(1) throws and the catch
                // returns empty data and no titles.
                List<Float> listY2 = JSONObject.parseArray(listChart.get(1).toJSONString(), Float.class);


                //处理x坐标数据---根据mapGroupOneField 字段的schemefield_name_alias 来获取
                List<String> listXstr = JSONObject.parseArray(((com.alibaba.fastjson.JSONArray) listChartData.getJSONObject(0).get(mapGroupOneField.getString("schemefield_name_alias"))).toJSONString(), String.class);


                // Axis titles are set only when two fields matched. Otherwise the title views keep
                // their previous text.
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
     * Shared by every chart this fragment draws. ProcessData overwrites them on each call and the
     * chart code reads them right after.
     */
    ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<>();
    ArrayList<String> listXdata = new ArrayList<>();
    ArrayList<Float> listY1data = new ArrayList<>();
    ArrayList<Float> listY2data = new ArrayList<>();

    private void updateDoubleChartView(final String mID, final View itemView,
                                       final String jsonString, final String type, ChartInfo chartInfo,
                                       boolean isNeedAddView, final String reportid, String viewid, String filter, final String objectid, String contract_prefix, String label, String titlename, boolean islightning, final TextView tv_title, String hasRoom, ReportInfo reportInfo) {

        //1.处理数据，并将zhu数据封装
        if (TextUtils.isEmpty(titlename)) {
            // The header falls back to the report name plus hasRoom only when no titlename is
            // given. reportInfo must be non-null in that case.
            if (tv_title != null) {
                tv_title.setText(reportInfo.getName() + hasRoom);
            }

        }
        //Y坐标
        TextView tv_y_left, tv_y_right, tv_x_explain;

        TextView tv_forecast_last_refresh_time;
        ImageView iv_forecast_refreshing;

        // Each call with isNeedAddView appends another chart layout to chart_container. Pass it
        // only the first time an item is shown.
        if (isNeedAddView) {
            //一个视图只有一个ChartView所以如果用过就不用再去实例化了，只是更新数据就行

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout mListContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addHorizontalBarChartView = inflater.inflate(R.layout.fragment_ybb_view_doubleimg, mListContainer, false);
            mListContainer.addView(addHorizontalBarChartView, params);
        }

        // A view already cached for mID replaces the one just inflated, which stays in the
        // container. When isNeedAddView is false and mID is new, whatever view was last assigned
        // is cached for it.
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

        // Fills the shared x and y lists read below. The returned labels name the two series in
        // the chart.
        List<String> listTitle = ProcessData(jsonString, tv_y_left, tv_y_right, tv_x_explain, tv_forecast_last_refresh_time, null);

        //设置Group的分组，以便在图例中显示
        Legend mLegend = dataChart.getLegend(); // 设置比例图标示，就是那个一组y的value的
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        dataCombined = new CombinedData();
        ComChartManager2 mComChartManager2 = new ComChartManager2(dataChart, dataCombined);

        //显示双柱双曲线的图标还是单一柱状图形
        String isAgreement = "none";
        // isAgreement stays "none" unless chartInfo's isagreement is "true". It then becomes
        // "true" only when the largest Y1 value exceeds the largest Y2 value. Example: a Y1 max of
        // 50 and a Y2 max of 30 give "true", and equal maxima give "false".
        if ("true".equals(chartInfo.getIsagreement())) {
            isAgreement = "false";
            float y1 = 0;
            float y2 = 0;
            // Seeding with the first element keeps an all-negative series correct. An empty series
            // leaves its maximum at 0.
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

        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh animation is created on the first tap and reused after that.
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                // Reloads this item with the same id, type and item view.
                getDashboardDetail(mID, type, itemView, null, false, "");
            }

        });

        //设置项上的点击事件
        dataChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x value is truncated to an int and used as an index into listXdata.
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
                    // An out-of-range index gives an empty x value rather than throwing.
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
                    // With a viewid the tap opens the object's list screen. Otherwise it opens the
                    // report in a web view.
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
                        // Lightning reports use the lightning web route with the access token.
                        // Others use the report action on the root URL.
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
}
