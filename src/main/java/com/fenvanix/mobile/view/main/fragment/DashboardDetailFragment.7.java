package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.barchart.mpchart.util.HorizontalBarChartManager2;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
       ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener {
   private Animation animation;
   private View addHorizontalBarChartView = null;
   private HashMap hashMapView = new HashMap<>();

   private void updateHorizontalBarChartView2(String mID, String mType, View itemView, String jsonStr,
                                              boolean isAddView, int mType1, String unit, String finalReportid
           , String finalViewid, String activityIntent, String finalObjectid, String finalPrefix, String finalLabel
           , String titlename, boolean islightning, TextView titleTV, String titleSuffix) {
      // The title comes from the response only when no title name is given. The suffix is appended
      // directly, e.g. name "Sales" plus suffix " (1)" gives "Sales (1)".
      if (TextUtils.isEmpty(titlename) && titleTV != null) {
         titleTV.setText(JSONObject.parseObject(jsonStr).getJSONObject("data").getJSONObject("reportInfo").getString("name")+titleSuffix );
      }
      if(isAddView) {
         LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         LinearLayout addLayout = (LinearLayout) itemView.findViewById(R.id.chart_container);//动态加的容器
         addHorizontalBarChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, addLayout, false);
         // The first view inflated for an mID stays cached; later inflations for the same mID are
         // added to the layout but never replace the cached entry.
         if(!hashMapView.containsKey(mID)) {
            hashMapView.put(mID, addHorizontalBarChartView);
         }
         addLayout.addView(addHorizontalBarChartView, mParams);
      }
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
      // From here on, the chart, labels and refresh widgets always come from the view cached for
      // this mID. This lets a call with isAddView false redraw the view created by the earlier
      // call.
      if (hashMapView.containsKey(mID)) {
         addHorizontalBarChartView = (View) hashMapView.get(mID);
      }
      final int chartType = mType1;
      JSONObject jsonObject = JSONObject.parseObject(jsonStr).getJSONObject("data");
      HorizontalBarChart mHorChart = (HorizontalBarChart) addHorizontalBarChartView.findViewById(R.id.hor_bar_chart);
      HorizontalBarChartManager2 mHorBarChartManager = new HorizontalBarChartManager2(mHorChart);
      String refreshDate = JSONObject.parseObject(jsonStr).getJSONObject("data").getString("refreshDate");
      int mRecordNum;
      // Falls back to 20 when chartInfo or recordnum is missing. Every chart below also caps the
      // shown count at 20, so a recordnum of 50 still shows 20 bars.
      if (jsonObject != null && jsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(jsonObject.getJSONObject("chartInfo").getString("recordnum"))) {
         mRecordNum = Integer.parseInt(jsonObject.getJSONObject("chartInfo").getString("recordnum"));
      } else {
         mRecordNum = 20;
      }
      if (chartType == 1 && jsonStr != null) {
         //单组水平柱形图
         com.alibaba.fastjson.JSONArray groupOneArr = jsonObject.getJSONArray("groupOneArr");
         if (groupOneArr == null || groupOneArr.size() == 0) {
         } else {
            // Empty group labels are replaced by their index, so ["A","","C"] becomes
            // ["A","1","C"].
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
         // The chart is drawn only when there is at least one value and a series name. Otherwise
         // the previous chart content is left as is.
         if (!ListUtils.isEmpty(yData) && !ListUtils.isEmpty(seriesNames))
            mHorBarChartManager.showHorizontalBarChart(xValues, (ArrayList<Float>) yValues.get(0), Math.min(mRecordNum, 20), seriesNames.get(0), isAddView, unit);
      } else if (chartType == 2 && jsonStr != null) {
         //分组水平柱形图
         com.alibaba.fastjson.JSONArray groupOneArr = jsonObject.getJSONArray("groupOneArr");
         com.alibaba.fastjson.JSONArray valueDataArr2 = jsonObject.getJSONArray("series");//每个柱子的值s
         if (groupOneArr == null) {
         } else {
            if (valueDataArr2 == null || valueDataArr2.size() == 0 || groupOneArr.size() == 0) {
            } else {
               for (int i = 0; i < groupOneArr.size(); i++) {
                  xValues.add(groupOneArr.getString(i));
               }
               // The server sends values per series, but the chart wants one row per group.
               // data[x][i] is group x, series i, so 2 groups and 3 series give a 2×3 array whose
               // rows become yValues2.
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
               mHorBarChartManager.showHorizontalBarChart(xValues, yValues2, Math.min(mRecordNum, 20), seriesNames, singleColorList, isAddView, unit);
            }
         }
      } else if (chartType == 3 && jsonStr != null) {
         //堆积水平柱形图
         com.alibaba.fastjson.JSONArray groupOneArr = jsonObject.getJSONArray("groupOneArr");
         com.alibaba.fastjson.JSONArray valueDataArr2 = jsonObject.getJSONArray("series");//每个柱子的值s
         // Returning here also skips the click listener, the axis labels and the refresh setup for
         // this view.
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
            // Stack labels are deduplicated in first-seen order, so ["A","B","A"] becomes
            // ["A","B"]. The data columns still follow the original series order.
            List<String> arrayList = new ArrayList<>(new LinkedHashSet<String>(seriesNames));
            String[] stockArr = new String[arrayList.size()];
            stockArr = arrayList.toArray(stockArr);
            // The stacked chart takes the colors as an int array. The grouped chart above takes
            // the same ten colors as a list.
            mHorBarChartManager.showHorizontalBarChart(xValues, yValues2, Math.min(mRecordNum, 20), stockArr, colors, isAddView, unit);
         }
      }
      // Captured by the selection listener below.
      JSONObject finalJsonObject = jsonObject;
      List<String> finalXValues = xValues;
      List<String> finalSeriesNames = seriesNames;
      mHorChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
         @Override
         public void onValueSelected(Entry e, Highlight h) {
            String mID_seriesname = "";
            String mID_xValue ="";
            // The entry's x is the group position on the category axis. It indexes finalXValues.
            int x = (int) e.getX();
            int y = h.getDataSetIndex();
            int y2 =h.getStackIndex();
            // Linked refresh runs only when linkageid contains a comma. A single id with no comma
            // falls through to the drill-down or report branch.
            if (finalJsonObject != null && finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("linkageid")) &&
                    finalJsonObject.getJSONObject("chartInfo").getString("linkageid").contains(",")) {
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
               if (chartType == 1) {
                  if (x < finalXValues.size()) {
                     mID_xValue = finalXValues.get(x);
                  } else {
                     mID_xValue = "";
                  }
               }
               // For grouped bars, each series is its own data set, so the data set index picks
               // the series name.
               if (chartType == 2) {
                  if(x <finalXValues.size() ){
                     mID_xValue = finalXValues.get(x);
                  }
                  if(y <finalXValues.size() ){
                     mID_seriesname  = finalSeriesNames.get(y);
                  }
               }
               // For stacked bars, all series share one data set, so the stack index picks the
               // series name instead.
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
               if (finalJsonObject.getJSONObject("chartInfo") != null && finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype") != null &&
                       finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype") != null) {
                  mID_grouponeField_onedatetype = finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype");
                  mID_grouponeField_twogroupdatetype = finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype");
               }
               // Every linked id gets the same clicked group value, series name and field
               // metadata. Empty segments from the split are passed through as they are.
               for(int z = 0 ; z < split.length ; z ++){
                  String dashboardene = split[z];
                  getDashboardGuanDetail(dashboardene,null,null,false, mID_grouponeField_id, mID_grouponeField_name, mID_xValue, mID_grouponeField_onedatetype, mID_grouptwoField_id, mID_grouptwoField_name, mID_seriesname, mID_grouponeField_twogroupdatetype);
               }
            }else {
               // With a view id, the tap opens the object list for that object. Otherwise it opens
               // the report page in a web view.
               if(!TextUtils.isEmpty(finalViewid)) {
                  //打开钻取
                  MainMoreEntity.DataBean.TopListBean bean = new MainMoreEntity.DataBean.TopListBean();
                  bean.setObj_id(finalObjectid);
                  bean.setTab_name(finalLabel);
                  // The "obj=" url is set only when a prefix exists.
                  if(!TextUtils.isEmpty(finalPrefix)) {
                     bean.setUrl("obj="+finalPrefix);
                  }
                  TaoYijiFragActivity.startYiJiActivity(getActivity(),finalObjectid,bean);

               }else {
                  Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                  intent.putExtra("webname",titlename);
                  // Lightning reports use the web app route with the access token. The other path
                  // uses the root URL, with the report id passed as both reportId and folderId.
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
      TextView xExplain = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_x_explain);
      TextView yExplaim = (TextView) addHorizontalBarChartView.findViewById(R.id.tv_y_explain);
      String mID_grouponeField_labelName = "";
      if(finalJsonObject != null && finalJsonObject.getJSONObject("mapGroupOneField") != null) {
         mID_grouponeField_labelName = finalJsonObject.getJSONObject("mapGroupOneField").getString("labelName");
      }
      String mID_summaryField_labelName = "";
      // The summary label is set only when chartInfo has a summary way. That value is turned into
      // a suffix on the field label.
      if(finalJsonObject != null && finalJsonObject.getJSONObject("mapSummaryField") != null && finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("summaryway")) &&
              finalJsonObject.getJSONObject("mapSummaryField").getString("labelName") != null) {
         mID_summaryField_labelName = finalJsonObject.getJSONObject("mapSummaryField").getString("labelName")+isInclude3(finalJsonObject.getJSONObject("chartInfo").getString("summaryway"));
      }
      // Bars run horizontally, so the value axis label goes on the x explanation and the group
      // field label goes on the y explanation. The same mapping applies to all three chart types.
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
      // getResources needs the fragment to be attached, so the refresh time text is skipped when
      // it is detached.
      if(isAdded()){
         refreshTV.setText(getResources().getString(R.string.home_last_refreshed_time) + stringDate3);
      }
      // Tapping refresh creates the animation on first use, spins the icon and reloads this
      // dashboard item by mID into the same itemView.
      refreshImageView.setOnClickListener(view1 -> {
                 if (animation == null) {
                    initAnimation();
                 }
                 refreshImageView.startAnimation(animation);
                 getDashboardDetail(mID, mType, itemView, null, false, "");
              }
      );
      initRefreshData(stringDate3, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
   }

}
