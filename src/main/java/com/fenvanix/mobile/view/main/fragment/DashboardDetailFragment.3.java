package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.barchart.mpchart.entity.PieChartEntity;
import com.barchart.mpchart.util.MPChartHelper;
import com.barchart.mpchart.view.ClockView;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.dashboarddetail.ChartInfo;
import com.fenvanix.mobile.entity.dashboarddetail.DashboardDetailBean;
import com.fenvanix.mobile.entity.dashboarddetail.Data;
import com.fenvanix.mobile.entity.dashboarddetail.ListChartData;
import com.fenvanix.mobile.entity.dashboarddetail.LouDouBean;
import com.fenvanix.mobile.entity.dashboarddetail.ReportInfo;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.TopN;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.SalesFunnelYbbLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dashboard detail screen that draws pie, gauge and funnel charts into item views and handles the
 * title bar's search, click and create callbacks.
 */
public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {

    private View addPieView;
    private View addView2 = null;
    private View louDouView = null;


    /**
     * Maps viewid_obj to the chart view inflated for it. Pie, gauge and funnel views share this
     * map, so the ids must not collide across chart types.
     */
    private HashMap hashMapView = new HashMap();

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
        // The total covers every row in list, not only the drawn slices. With 25 rows and 20
        // slices, the ring centre still shows the sum of all 25.
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).getValue();
        }
        // Without a recordnum in the chart info, at most 20 slices are drawn.
        int recordnum = 20;
        if (data != null) {
            if (data.getChartInfo() != null) {
                if (!TextUtils.isEmpty(data.getChartInfo().getRecordnum())) {
                    // Integer.parseInt throws NumberFormatException if recordnum is not plain
                    // integer text.
                    recordnum = Integer.parseInt(data.getChartInfo().getRecordnum());
                }
            }
        }
        // Slice count is the smallest of list size, recordnum and 20, so recordnum can lower the
        // cap but never raise it. With 30 rows, recordnum "5" draws 5 slices and "50" draws 20.
        // The third PieEntry argument is always true here, since i never reaches 20.
        for (int i = 0; i < Math.min(list.size(), Math.min(recordnum, 20)); i++) {
            entries.add(new PieEntry(list.get(i).getValue(), list.get(i).getName(), i < 20));
        }
        if (update) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addPieView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_4, container, false);
            if (!hashMapView.containsKey(viewid_obj)) {
                hashMapView.put(viewid_obj, addPieView);
            }
            container.addView(addPieView, params);
        }
        if (hashMapView.containsKey(viewid_obj)) {
            addPieView = (View) hashMapView.get(viewid_obj);
        }
        // With no rows, no chart is configured, but the refresh time and refresh button below are
        // still set up.
        if (entries.size() != 0) {
            PieChartEntity new_pieChart = null;
            PieChart mPieChart = null;
            // chartType 0 is a ring (hole at 60), 1 a full pie. Both share the same colours and
            // outside-slice labels.
            if (chartType == 0) {
                //单环图
                mPieChart = addPieView.findViewById(R.id.new_pie_chart);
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
            // Only the ring chart has a hole, so the total appears in the centre only for
            // chartType 0.
            if (mPieChart.isDrawHoleEnabled()) {
                mPieChart.setDrawCenterText(true);
                mPieChart.setCenterText(sum + "");
            }
            mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Entries are built from list in order from index 0, so the highlighted x
                    // value is also the row position in list.
                    int index = (int) h.getX();
                    if (data != null && data.getChartInfo() != null && !TextUtils.isEmpty(data.getChartInfo().getLinkageid())) {
                        String linkageid = data.getChartInfo().getLinkageid();
                        // linkageid holds comma-separated chart ids. Each linked chart is
                        // reloaded, filtered by the tapped slice's group value.
                        String[] chartids = linkageid.split(",");
                        String schemeid = "";
                        String schemefield_name_api = "";


                        // The group fields are optional. Without them, empty ids are sent to the
                        // linked charts.
                        if (data.getMapGroupOneField() != null) {
                            schemeid = data.getMapGroupOneField().getId();
                            schemefield_name_api = data.getMapGroupOneField().getSchemefield_name_api();

                        }
                        String schemeValue = list.get(index).getName();
                        String onegroupdatetype = data.getChartInfo().getOnegroupdatetype();

                        String jumpChartId = "";
                        String jumpLinkGroupbyId = "";
                        String twogroupdatetype = "";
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
                        // Without linkage, a tap opens the object list when viewid is set, and
                        // otherwise the report page.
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
                            // islightning chooses between the two report URL forms. Both use
                            // reportid as report id and as folder id.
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
        String refreshDate = UtilsDate.getStringDate3(data.getRefreshDate());

        // getResources needs the fragment to be attached. A detached fragment skips the label but
        // still wires the button.
        if (isAdded()) {
            refreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + refreshDate);
        }
        refreshContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One animation is created lazily and shared by every refresh button in this
                // fragment.
                if (animation == null) {
                    initAnimation();
                }
                refreshContract.startAnimation(animation);
                // Refresh reloads this chart by viewid_obj and groupbyid_obj into the same
                // itemView.
                getDashboardDetail(viewid_obj, groupbyid_obj, itemView, null, false, "");
            }
        });
        initRefreshData(refreshDate, "getDashboardDetail", viewid_obj, groupbyid_obj, itemView, new ArrayList<>(), null, "");
    }

    private Animation animation;

    /**
     * Gauge chart. Only the first row's value is shown, against the min, mid1, mid2 and max bounds
     * from chartInfo.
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
        if (update) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addView2 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_5, container, false);
            if (!hashMapView.containsKey(viewid_obj)) {
                hashMapView.put(viewid_obj, addView2);
            }
            container.addView(addView2, params);
        } else {
            // When update is false and nothing is stored for viewid_obj, addView2 keeps the view
            // from the previous gauge call.
            if (hashMapView.containsKey(viewid_obj)) {
                addView2 = (View) hashMapView.get(viewid_obj);
            }
        }

        ClockView mClockView = addView2.findViewById(R.id.clock_view);
        if (chartInfo != null && list != null) {
            // Percent display comes from the argument first, then from chartInfo, and defaults to
            // "true" when both are empty.
            if (TextUtils.isEmpty(isshowpercent)) {
                if (TextUtils.isEmpty(chartInfo.getIsshowpercent())) {
                    isshowpercent = "true";
                } else {
                    isshowpercent = chartInfo.getIsshowpercent();
                }

            }

            // An empty list leaves the gauge at its previous state, but the click and refresh
            // handlers are still attached.
            if (!ListUtils.isEmpty(list)) {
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
                    // With neither viewid nor reportid, tapping the gauge does nothing.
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
     * Funnel chart built from LouDouBean rows, with the same view caching by viewid_obj as the pie
     * and gauge.
     */
    private void updateLouDongView(String viewid_obj, String groupbyid_obj, View itemView, LouDouBean beans,
                                   boolean update, String reportid, String viewid, String name, String objectid,
                                   String obj, String tabName, String titleName, boolean islightning, TextView mTitle, String unit) {
        if (TextUtils.isEmpty(titleName)) {
            if (mTitle != null) {
                mTitle.setText(beans.getData().getReportInfo().getName() + unit);
            }
        }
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


        // These ids must exist in fragment_ybb_view_chart_6, because the cached or inflated view
        // is searched for them directly.
        TextView louDongTime = louDouView.findViewById(R.id.ybb_loudong_time);
        final ImageView louDongRefresh = louDouView.findViewById(R.id.ybb_loudong_refresh);
        SalesFunnelYbbLayout loudongLayout = louDouView.findViewById(R.id.ybb_loudong_layout);
        RecyclerView loudongRecyclerView = louDouView.findViewById(R.id.ybb_loudong_recycle);
        String refreshDate = null;

        int recordnum = 0;
        List<LouDouBean.DataBeanX.DataBean> topList;
        // recordnum 0 or absent means all rows. Otherwise it is capped at the row count: with 8
        // rows, "3" keeps 3 and "12" keeps 8. Null data gives 0.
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

        // recordnum is already bounded by the row count before it is passed here.
        topList = TopN.main(beans.getData().getData(), recordnum);

        if (beans != null && beans.isResult() && beans.getData() != null) {
            refreshDate = beans.getData().getRefreshDate();

            if (!ListUtils.isEmpty(topList)) {
                loudongLayout.setDates(topList, new SalesFunnelYbbLayout.ItemListener() {
                    @Override
                    public void clickItem(View view, int position) {

                        // Tap priority is linked charts first, then the object list for viewid,
                        // then the report page for reportid.
                        if (!TextUtils.isEmpty(beans.getData().getChartInfo().getLinkageid())) {
                            String linkageid = beans.getData().getChartInfo().getLinkageid();
                            String[] chartids = linkageid.split(",");
                            String schemeid = beans.getData().getMapGroupOneField().getId();
                            String schemefield_name_api = beans.getData().getMapGroupOneField().getSchemefield_name_api();
                            // position is looked up in the full data list, not in topList. The
                            // tapped name matches the tapped row only while both lists share their
                            // order.
                            String schemeValue = beans.getData().getData().get(position).getName();
                            String onegroupdatetype = beans.getData().getChartInfo().getOnegroupdatetype();
                            for (int i = 0; i < chartids.length; i++) {
                                // Funnel linkage sends only the first grouping. The second-group
                                // id, field and date type are passed empty.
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

        initRefreshData(refreshDate, "getDashboardDetail", viewid_obj, groupbyid_obj, itemView, new ArrayList<>(), null, "");
    }


}
