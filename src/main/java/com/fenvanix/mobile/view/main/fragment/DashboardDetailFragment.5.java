package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.barchart.mpchart.util.BarChartManager2;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SummaryChart;
import com.fenvanix.mobile.entity.dashboarddetail.ListChartData;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that renders dashboard charts and handles the title bar search, click and create
 * actions.
 */
public class DashboardDetailFragment extends BaseFragment  implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener{


    private Animation animation;
    private View addBarChartView = null;
    /**
     * Maps a chart id to its inflated chart view. Only the first view put for an id is kept.
     */
    private HashMap hashMapView = new HashMap();

    /**
     * Fills the chart view for mID from json12. codeBar selects the layout of the data: 1 is a
     * single series from groupOneArr and valueDataArr, 2 is a dimensions and source table, and 3
     * is series stacked over groupOneArr. isNet inflates and attaches a new chart view first. A
     * tap on a bar either fires the linked dashboard requests or opens the list or report page.
     * The method ends by showing the refresh time and scheduling a reload when that time is from
     * an earlier day.
     */
    private void updateBarChartView2(final String mID, final String mType, final View itemView, List<ListChartData> reportListBean, String json12, final boolean isNet, int codeBar, final String unit,
                                     final String reportid, final String viewid, final String webRtyle, final String tabid, final String prefix, final String name, String titlename, final boolean islightning, TextView tvMore, String keRen) {

        // The more-label falls back to the report name plus keRen only when no title was given.
        if (TextUtils.isEmpty(titlename) && tvMore != null) {
            tvMore.setText(JSONObject.parseObject(json12).getJSONObject("data").getJSONObject("reportInfo").getString("name") + keRen);
        }
        if (isNet) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_12, linearLayout, false);

            // containsKey keeps the first view registered for an id.
            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, addBarChartView);
            }
            linearLayout.addView(addBarChartView, params);
        }
        // The default of 20 is used when recordnum is absent.
        int maxRange = 20;               //记录数
        List<String> xValues = new ArrayList<>();
        List<ArrayList<Float>> yValues = new ArrayList<>();
        List<String> labels = new ArrayList<>();


        // On every call the chart is drawn into the first view stored for mID. When isNet inflates
        // a second view for the same mID, that view is still added to the container but receives
        // no data.
        if (hashMapView.containsKey(mID)) {
            addBarChartView = (View) hashMapView.get(mID);
        }


        String lastRefreshtime = null;
        BarChart barChart = null;
        JSONObject jsonObject = null;

        if (codeBar == 1 && json12 != null) {
            LinearLayout linearLayout = (LinearLayout) addBarChartView.findViewById(R.id.layout_chart_legend);
            TextView tvYLabl = (TextView) addBarChartView.findViewById(R.id.tvYLabel);
            TextView tvX = (TextView) addBarChartView.findViewById(R.id.tvXLabel);
            // The legend row is hidden for all three bar layouts.
            linearLayout.setVisibility(View.GONE);
            barChart = (BarChart) addBarChartView.findViewById(R.id.new_x_bar_chart);//条形图的控件

            BarChartManager2 barChartManager1 = new BarChartManager2(barChart);

            /*
            刷新时间
             */
            lastRefreshtime = JSONObject.parseObject(json12).getJSONObject("data").getString("refreshDate");
            jsonObject = JSONObject.parseObject(json12).getJSONObject("data");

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
                    // An empty category name is replaced by its index, so ["A","","C"] becomes
                    // ["A","1","C"] and every bar keeps a label.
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
            // The single series is wrapped so that yValues.get(0) can be passed to the chart.
            yValues.add(yValue);

            if (jsonObject.getJSONObject("chartInfo") != null) {
                labels.add(jsonObject.getJSONObject("chartInfo").getString("name"));
            }

            // yValues always holds one list by this point, so the chart is skipped only when
            // chartInfo is missing and labels stays empty.
            if (!ListUtils.isEmpty(yValues) && !ListUtils.isEmpty(labels)) {
                barChartManager1.showBarChart(xValues, yValues.get(0), Math.min(maxRange, 20), labels.get(0), isNet, unit);
            }

        }

        if (codeBar == 2 && json12 != null) {
            LinearLayout linearLayout = (LinearLayout) addBarChartView.findViewById(R.id.layout_chart_legend);
            linearLayout.setVisibility(View.GONE);
            barChart = (BarChart) addBarChartView.findViewById(R.id.new_x_bar_chart);//条形图的控件
            TextView tvYLabl = (TextView) addBarChartView.findViewById(R.id.tvYLabel);
            TextView tvX = (TextView) addBarChartView.findViewById(R.id.tvXLabel);
            BarChartManager2 barChartManager1 = new BarChartManager2(barChart);

            /*
            刷新时间
             */
            lastRefreshtime = JSONObject.parseObject(json12).getJSONObject("data").getString("refreshDate");
            jsonObject = JSONObject.parseObject(json12).getJSONObject("data");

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

            // This returns before the click listener and the refresh time are set up, so a chart
            // with missing dimensions or source keeps its old refresh text and has no click
            // handling.
            if (dimensionsObject == null || sourceObject == null) {
                return;
            }

            if (!ListUtils.isEmpty(sourceObject)) {
                for (int i = 0; i < sourceObject.size(); i++) {
                    // dimensions[0] names the field in each source row that holds the category
                    // label. For example, dimensions ["stage","a","b"] with source
                    // [{"stage":"Won","a":3,"b":5}] gives x ["Won"], y [[3,5]] and labels
                    // ["a","b"].
                    xValues.add(sourceObject.getJSONObject(i).getString(dimensionsObject.getString(0)));
                }
            }

            if (!ListUtils.isEmpty(sourceObject)) {
                for (int i = 0; i < sourceObject.size(); i++) {
                    ArrayList<Float> yValue = new ArrayList<>();

                    if (!ListUtils.isEmpty(dimensionsObject)) {

                        // j starts at 1 so the category key in dimensions[0] is not read as a
                        // value.
                        for (int j = 1; j < dimensionsObject.size(); j++) {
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
            barChartManager1.showBarChart(xValues, yValues, Math.min(maxRange, 20), labels, isNet, unit);

        }

        if (codeBar == 3 && json12 != null) {
            LinearLayout linearLayout = (LinearLayout) addBarChartView.findViewById(R.id.layout_chart_legend);
            linearLayout.setVisibility(View.GONE);
            barChart = (BarChart) addBarChartView.findViewById(R.id.new_x_bar_chart);//条形图的控件
            TextView tvYLabl = (TextView) addBarChartView.findViewById(R.id.tvYLabel);
            TextView tvX = (TextView) addBarChartView.findViewById(R.id.tvXLabel);
            BarChartManager2 barChartManager1 = new BarChartManager2(barChart);

            /*
            刷新时间
             */
            lastRefreshtime = JSONObject.parseObject(json12).getJSONObject("data").getString("refreshDate");
            jsonObject = JSONObject.parseObject(json12).getJSONObject("data");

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
                return;
            }

            if (!ListUtils.isEmpty(groupOneObject)) {
                for (int i = 0; i < groupOneObject.size(); i++) {
                    xValues.add(TextUtils.isEmpty(groupOneObject.getString(i)) ? "" + i : groupOneObject.getString(i));
                }
            }

            List<float[]> strings = new ArrayList<>();


            if (!ListUtils.isEmpty(seriesObject)) {
                // Rows are categories from groupOneArr and columns are series, so each row becomes
                // one stacked bar. For example, groupOneArr ["X","Y"] with series s1 data [1,2]
                // and s2 data [3,4] gives rows [1,3] and [2,4]. No series data array may be longer
                // than groupOneArr, or the row index goes out of bounds.
                float[][] floats = new float[groupOneObject.size()][seriesObject.size()];
                for (int j = 0; j < seriesObject.size(); j++) {
                    // A series whose name is already in labels is skipped, and its column stays at
                    // 0.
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

            barChartManager1.showBarChart(xValues, strings, Math.min(maxRange, 20), labels, isNet, unit);

        }

        // jsonObject is reassigned above and is not effectively final, so the anonymous listener
        // needs this final copy.
        final JSONObject finalJsonObject = jsonObject;
        // barChart is assigned only in the codeBar 1 to 3 branches, so reaching this call needs
        // one of those codes and a non-null json12.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                                     @Override
                                                     public void onValueSelected(Entry entry, Highlight highlight) {
                                                         // The entry's x value is the category index into
                                                         // xValues. The bounds checks below leave XFiledVal
                                                         // empty when the index is out of range.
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
                                                         // linkageid is a comma-separated list of linked
                                                         // chart ids.
                                                         if (finalJsonObject != null && finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("linkageid"))) {
                                                             String[] s = finalJsonObject.getJSONObject("chartInfo").getString("linkageid").split(",");

                                                             // Field id and API name are taken only when both are
                                                             // present.
                                                             if (finalJsonObject.getJSONObject("mapGroupOneField") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("mapGroupOneField").getString("id")) && !TextUtils.isEmpty(finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api"))) {
                                                                 XTableId = finalJsonObject.getJSONObject("mapGroupOneField").getString("id");
                                                                 XFiledApiName = finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                                                             }

                                                             if (codeBar == 1 && entryIndex < xValues.size()) {
                                                                 XFiledVal = xValues.get(entryIndex);
                                                             }
                                                             if (codeBar == 2) {
                                                                 if (entryIndex < xValues.size()) {
                                                                     XFiledVal = xValues.get(entryIndex);
                                                                 }
                                                                 // In codeBar 2 each series is its own data set, so
                                                                 // the data set index picks the series name.
                                                                 if (DataSetIndex < labels.size()) {
                                                                     dataSetName = labels.get(DataSetIndex);
                                                                 }
                                                             }
                                                             if (codeBar == 3) {
                                                                 if (entryIndex < xValues.size()) {
                                                                     XFiledVal = xValues.get(entryIndex);
                                                                 }
                                                                 // Stacked bars from codeBar 3 share one data set, so
                                                                 // the series is identified by the stack index. A
                                                                 // negative index means no stack segment was hit, and
                                                                 // then dataSetName stays empty.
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

                                                             // Both date types are taken only when both are
                                                             // non-empty. If either is missing, both stay empty.
                                                             if (finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype")) && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype"))) {
                                                                 Xdatetype = finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype");
                                                                 groupbytype1 = finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype");
                                                             }
                                                             // One linkage request is sent per comma-separated
                                                             // id, so "a,b" sends two requests carrying the same
                                                             // clicked values.
                                                             for (int i = 0; i < s.length; i++) {
                                                                 getDashboardGuanDetail(s[i], null, null, false, XTableId, XFiledApiName, XFiledVal, Xdatetype, YTableId, YfiledApiName, dataSetName, groupbytype1);
                                                             }
                                                         } else {
                                                             //无关联页进行跳转
                                                             if (!TextUtils.isEmpty(viewid)) {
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
                                                                     // The lightning route puts reportid in both path
                                                                     // slots and passes the access token as the binding
                                                                     // parameter.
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
        TextView text_refresh_time = (TextView) addBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView image_refresh = (ImageView) addBarChartView.findViewById(R.id.iv_forecast_refreshing);
        // getString needs the fragment attached to a context, so the text is set only while it is
        // added.
        if (isAdded()) {
            text_refresh_time.setText(getString(R.string.home_last_refreshed_time) + updata);
        }
        image_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation is created on first use and reused on later clicks.
                if (animation == null) {
                    initAnimation();
                }
                //开启动画
                image_refresh.startAnimation(animation);
                // isNet false re-renders into the view already stored for mID instead of inflating
                // another one.
                getDashboardDetail(mID, mType, itemView, null, false, unit);
            }
        });
        //条件判断刷新功能
        initRefreshData(updata, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, unit);
    }


    /**
     * Reloads the chart via the method named by methodName when the date part of the last refresh
     * is earlier than today. Both strings need at least 10 characters. The comparison is on
     * strings, so it orders by day only when both share a fixed-width, year-first format. An
     * unknown methodName does nothing.
     */
    private void initRefreshData(String lastRefreshtime, String methodName, String mID, String mType, View ll_for_data, List<SummaryChart> codeBean, TextView ivMore, String type) {
        //条件判断刷新功能
        if (UtilsDate.getStringDate().substring(0, 10).compareTo(lastRefreshtime.substring(0, 10)) > 0) {
            // Every route passes false so the reload reuses existing views instead of inflating
            // new ones.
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

}
