package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.barchart.mpchart.entity.CandleBean;
import com.barchart.mpchart.util.CandleStickChartManager;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.dashboarddetail.ListChartData;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.view.activity.NewCreateListActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardDetailFragment extends BaseFragment implements
        ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,ZentaRioTitleBar.OnTitleBarCreateClickListener{

    /**
     * Holds the chart view of the most recent call, whether freshly inflated or looked up by mID.
     */
    private View addBarChartView = null;
    /**
     * Maps mID to the chart view that was first inflated for it.
     */
    private HashMap<String,View> hashMapView = new HashMap<>();

    private String dashboardId;
    private String dashboardName;

    private Animation animation;

    private class DashboardThread extends Thread{

        /**
         * Reads dashboardId and dashboardName when run() executes, so changes made after the
         * thread is created are still picked up.
         */
        @Override
        public void run() {
            postDashboardDetail(dashboardId, dashboardName);
        }
    }

    /**
     *  K 线
     */
    private void updataCandleStickChart(final String mID, final String mType, final View itemView, List<ListChartData> list_forecast, String jsonString, boolean isAddView, String unit, String reportid, String viewid, String extra, String objectid, String url, String tab_name, String titlename, boolean islightning, TextView titleTV, String isGroup) {
        if (TextUtils.isEmpty(titlename) &&  titleTV != null ) {
            // The report name from the response plus the isGroup suffix is used only when no title
            // was passed in.
            titleTV.setText(JSONObject.parseObject(jsonString).getJSONObject("data").getJSONObject("reportInfo").getString("name") + isGroup);
        }

        if (isAddView){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout mlinearLayout = itemView.findViewById(R.id.chart_container);
            addBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_candlechart, mlinearLayout, false);
            // Only the first view inflated for an mID is stored, so later redraws for that mID
            // always go to that first view.
            if (!hashMapView.containsKey(mID)){
                hashMapView.put(mID,addBarChartView);
            }
            mlinearLayout.addView(addBarChartView,layoutParams);
        }

        final ArrayList<String> xValues = new ArrayList<>();
        // When isAddView is false, nothing is inflated and the chart is redrawn into the view
        // stored for mID.
        if (hashMapView.containsKey(mID)){
            addBarChartView = hashMapView.get(mID);
        }
        LinearLayout layout_chart_legend = addBarChartView.findViewById(R.id.layout_chart_legend);
        layout_chart_legend.setVisibility(View.VISIBLE);

        CandleStickChart candleStickChart = addBarChartView.findViewById(R.id.new_x_bar_chart);
        TextView tvYLabel = addBarChartView.findViewById(R.id.tvYLabel);
        TextView tvXLabel = addBarChartView.findViewById(R.id.tvXLabel);
        CandleStickChartManager barChartManager = new CandleStickChartManager(candleStickChart);
        String refreshDate = JSONObject.parseObject(jsonString).getJSONObject("data").getString("refreshDate");

        JSONObject candleDataJSON = JSONObject.parseObject(jsonString).getJSONObject("data");
        int recordnum = 20;

        if (candleDataJSON !=null && candleDataJSON.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(candleDataJSON.getJSONObject("chartInfo").getString("recordnum"))) {
            // recordnum must be an integer string here, otherwise parseInt throws
            // NumberFormatException. When chartInfo or recordnum is missing, the default of 20
            // stays.
            recordnum = Integer.parseInt(candleDataJSON.getJSONObject("chartInfo").getString("recordnum"));
        }

        if (candleDataJSON !=null && candleDataJSON.getJSONObject("mapGroupOneField") != null && candleDataJSON.getJSONObject("mapGroupOneField").getString("labelName") != null) {
            tvXLabel.setText(candleDataJSON.getJSONObject("mapGroupOneField").getString("labelName"));
        }

        if (candleDataJSON !=null && candleDataJSON.getJSONObject("mapSummaryField") != null && candleDataJSON.getJSONObject("chartInfo") != null) {
            tvYLabel.setText(candleDataJSON.getJSONObject("mapSummaryField").getString("labelName") + isInclude3(candleDataJSON.getJSONObject("chartInfo").getString("summaryway")));
        }

        com.alibaba.fastjson.JSONArray groupOneArr = candleDataJSON.getJSONArray("groupOneArr");
        com.alibaba.fastjson.JSONArray valueDataArr = candleDataJSON.getJSONArray("valueDataArr");
        // Without both arrays nothing is drawn, and the click, refresh-time and refresh-button
        // handlers below are never attached.
        if (groupOneArr == null || valueDataArr == null) {
            return;
        }

        final ArrayList<CandleBean> candleBeanDataList = new ArrayList<>();

        // Chart entries and x labels are filled only when every group has exactly one value.
        if (groupOneArr.size() == valueDataArr.size()) {
            for (int j = 0; j < groupOneArr.size(); j++) {

                CandleBean candleBean = new CandleBean();

                candleBean.setTotalrecord(valueDataArr.getFloat(j));
                candleBean.setT0leixing(groupOneArr.getString(j));

                candleBeanDataList.add(candleBean);

                // An empty group name is replaced by its index, so the x label is never blank. For
                // example, an empty third name becomes "2".
                xValues.add(TextUtils.isEmpty(groupOneArr.getString(j)) ? j + "" : groupOneArr.getString(j));

            }
        }

        // Builds one [base, height] pair per point so each bar spans from the previous value to
        // the current one. The first bar starts at 0, and rang_type marks a rise or no change with
        // "1" and a fall with "-1". For example, values 10, 15, 12 give [0,10] "1", [10,5] "1",
        // [12,3] "-1".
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
        final String[] groupTypes = rang_type.toArray(new String[rang_type.size()]);
        // The number of records handed to the chart is capped at 20, even when chartInfo asks for
        // more.
        barChartManager.showChart(xValues, candleBeanDataList, Math.min(recordnum, 20), isAddView, rangVal, groupTypes, unit);
        final TextView tv_forecast_last_refresh_time = (TextView) addBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addBarChartView.findViewById(R.id.iv_forecast_refreshing);

        candleStickChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                int itemPosition = (int) e.getX();

                // Drill-down to linked dashboards takes precedence, then opening the list view
                // when viewid is set, and the web report is the fallback.
                if (candleDataJSON != null && candleDataJSON.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(candleDataJSON.getJSONObject("chartInfo").getString("linkageid"))) { //跳转到下级看板

                    // linkageid is a comma-separated list, and each linked dashboard is requested
                    // with the same group filter.
                    String linkageidList[] = candleDataJSON.getJSONObject("chartInfo").getString("linkageid").split(",");

                    String onegroupfieldid = "", onegroupfieldname = "", twogroupfield = "", t0leixing = "", twogroupfieldname = "";
                    String onegroupdatetype = "", twogroupdatetype = "";
                    if (candleDataJSON.getJSONObject("mapGroupOneField") != null) {
                        onegroupfieldid = candleDataJSON.getJSONObject("mapGroupOneField").getString("id");
                        onegroupfieldname = candleDataJSON.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                    }
                    // The chart x value is used as an index into xValues. An index out of range
                    // sends an empty group value instead of throwing.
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
                        getDashboardGuanDetail(linkageidList[i], null, null, false, onegroupfieldid, onegroupfieldname, t0leixing, onegroupdatetype,twogroupfield, twogroupfieldname, "",twogroupdatetype);
                    }

                } else if (!TextUtils.isEmpty(viewid)) { // 打开列表

                    MainMoreEntity.DataBean.TopListBean topListEntity = new MainMoreEntity.DataBean.TopListBean();
                    topListEntity.setObj_id(objectid);
                    topListEntity.setTab_name(tab_name);
                    if (!TextUtils.isEmpty(url)) {
                        topListEntity.setUrl("obj=" + url);
                    }

                    TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, topListEntity);

                } else {  // 跳转界面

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

        String timeLine = UtilsDate.getStringDate3(refreshDate);
        // getResources needs the fragment to be attached, so the label is skipped after detaching.
        if (isAdded()){
            tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time)+timeLine);
        }
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is created on the first tap and reused for later taps.
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                // isAddView is false here, so the refresh redraws into the existing view for mID
                // instead of adding another one.
                getDashboardDetail(mID, mType, itemView, null, false, "");
            }
        });

        initRefreshData(timeLine, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
    }

    @Override
    public void onClickSearch(View view) {
        ArrayList<MainMoreEntity.DataBean.TopListBean> topList = new ArrayList<>();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle); // 将Bundle写入Intent中
        startActivity(intent);
    }

    @Override
    public void onClickLeft(View view) {
        getActivity().finish();
    }

    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClickCreate(View view) {
        Intent intent = new Intent(mContext, NewCreateListActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_detail;
    }
}
