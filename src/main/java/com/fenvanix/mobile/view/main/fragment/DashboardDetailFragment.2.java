package com.fenvanix.mobile.view.main.fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.barchart.mpchart.util.DensityUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.model.ExcelBean;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.dashboard.locktabview.LockTableView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a dashboard chart's data as a table whose first row and first column stay fixed while
 * scrolling.
 */
public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener {
    /**
     * Lookup tables whose entries take the form "key:value". They are read by isInclude2 and
     * isInclude3.
     */
    private  String[] strNumberUnit;
    private  String[] strNumberUnit2;
    private  String[] strNumberUnit3;
    /**
     * Row 0 holds the header labels and each later row holds one data record. Cells are in the
     * same column order as the header.
     */
    ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<>();

    /**
     * Adds one row per element of listChartData after the header row. viewIDlist and schemeidlist
     * are read with the same index, so they must be the same length as the header row built by the
     * caller.
     */
    public void getValue(JSONArray listChartData,ArrayList<String> viewIDlist,ArrayList<String> schemeidlist){
        for (int i = 0; i < listChartData.length(); i++) {
            ArrayList<ExcelBean> linecontent = new ArrayList<>();
            // Cell j of every row belongs to column j of the header. A key missing from a row
            // still adds a cell, so every row has as many cells as the header.
            for (int j = 0; j < viewIDlist.size(); j++) {
                // A "<viewID>ccname" value is shown in place of the raw value when present. Both
                // an empty string and the literal text "null" count as missing, and a fully
                // missing cell becomes a single space.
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
            mTableDatas.add(linecontent);
        }

    }

    public void DrawExcelImg(String chartId,String chartType,View item,String cotent,String refTime,TextView delete) {
        ArrayList<ExcelBean> linecontent = new ArrayList<>();
        ArrayList<String> schemeidlist = new ArrayList<>();
        ArrayList<String> viewIDlist = new ArrayList<>();
        String refreshDateInfo = "";
        //区分表类型 展示不同样式
        if ("report_summary".equals(refTime)) {
            try {
                // mTableDatas is a field that is reused on every draw, so it is emptied before the
                // new header is built. For a refTime outside the three handled values, the
                // previous contents are drawn again.
                mTableDatas.clear();
                JSONObject reportSummary;
                reportSummary = new JSONObject(cotent).optJSONObject("data");
                refreshDateInfo = reportSummary.optString("refreshDate");
                reportSummary.optJSONObject("chartInfo");

                JSONObject mapGroupOneField = reportSummary.optJSONObject("mapGroupOneField");
                if (mapGroupOneField != null) {
                    // Column order is group one, group two, averages, maxima, minima, sums, then
                    // count. The row cells follow this same order.
                    schemeidlist.add(" ");
                    linecontent.add(new ExcelBean(mapGroupOneField.optString("labelName"), "", ""));
                    viewIDlist.add(mapGroupOneField.optString("schemefield_name_alias"));
                }
                JSONObject mapGroupTwoField = reportSummary.optJSONObject("mapGroupTwoField");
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
                JSONObject mapCountField = reportSummary.optJSONObject("mapCountField");
                if (listavgFields != null) {
                    for (int i = 0; i < listavgFields.length(); i++) {
                        JSONObject objects = listavgFields.optJSONObject(i);
                        // Each column pushes one entry onto schemeidlist, linecontent and
                        // viewIDlist together, keeping the three lists aligned by index. Here the
                        // scheme key is " ", so a cell carries a second value only if the row has
                        // a key " ".
                        schemeidlist.add(" ");
                        linecontent.add(new ExcelBean(objects.optString("labelName") + "平均值", "", ""));
                        viewIDlist.add(objects.optString("schemefield_name_alias"));
                    }
                }
                if (listmaxFields != null) {
                    for (int i = 0; i < listmaxFields.length(); i++) {
                        JSONObject objects = listmaxFields.optJSONObject(i);
                        schemeidlist.add(" ");
                        linecontent.add(new ExcelBean(objects.optString("labelName") + "最大值", "", ""));
                        viewIDlist.add(objects.optString("schemefield_name_alias"));
                    }
                }
                if (listminFields != null) {
                    for (int i = 0; i < listminFields.length(); i++) {
                        JSONObject objects = listminFields.optJSONObject(i);
                        schemeidlist.add(" ");
                        linecontent.add(new ExcelBean(objects.optString("labelName") + "最小值", "", ""));
                        viewIDlist.add(objects.optString("schemefield_name_alias"));
                    }
                }
                if (listsumFields != null) {
                    for (int i = 0; i < listsumFields.length(); i++) {
                        JSONObject objects = listsumFields.optJSONObject(i);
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

                getValue(listChartData,viewIDlist,schemeidlist);
                //初始化表结束
                GetGroupList();
            }catch (JSONException e){
                e.getMessage();
            }
        } else if ("listtable".equals(refTime)){
            try {
                mTableDatas.clear();
                JSONObject listtable= new JSONObject(cotent).optJSONObject("data");
                refreshDateInfo = listtable.optString("refreshDate");
                JSONObject mapGroupOneField = listtable.optJSONObject("mapGroupOneField");
                if (mapGroupOneField != null) {
                    // schemeidlist must end up one entry longer per column, in step with
                    // viewIDlist, because getValue indexes both by column.
                    getLinkId(mapGroupOneField,schemeidlist);
                    linecontent.add(new ExcelBean(mapGroupOneField.optString("labelName"), "", ""));
                    viewIDlist.add(mapGroupOneField.optString("schemefield_name_alias"));
                } else {
                    // With no first grouping field, a blank column is kept in the first position.
                    // Later columns therefore stay at the same index, and the locked first column
                    // stays blank for every row whose "null" key is empty or absent.
                    schemeidlist.add(" ");
                    linecontent.add(new ExcelBean(" ", "", ""));
                    viewIDlist.add("null");
                }
                JSONObject mapGroupTwoField = listtable.optJSONObject("mapGroupTwoField");
                if (mapGroupTwoField != null) {
                    getLinkId(mapGroupTwoField,schemeidlist);
                    linecontent.add(new ExcelBean(mapGroupTwoField.optString("labelName"), "", ""));
                    viewIDlist.add(mapGroupTwoField.optString("schemefield_name_alias"));
                }
                JSONObject mapSummaryField = listtable.optJSONObject("mapSummaryField");
                if (mapSummaryField != null) {
                    getLinkId(mapSummaryField,schemeidlist);
                    linecontent.add(new ExcelBean(mapSummaryField.optString("labelName"), "", ""));
                    viewIDlist.add(mapSummaryField.optString("schemefield_name_alias"));
                }
                JSONArray listChartData = listtable.optJSONArray("listChartData");

                mTableDatas.add(linecontent);
                getValue(listChartData,viewIDlist,schemeidlist);
            }catch (JSONException e){
                e.getMessage();
            }
        }  else if ("tableDetail".equals(refTime)){
            try {
                mTableDatas.clear();
                JSONObject tableDetail= new JSONObject(cotent).optJSONObject("data");
                refreshDateInfo = tableDetail.optString("refreshDate");
                JSONObject chartInfo = tableDetail.optJSONObject("chartInfo");
                String reportid = chartInfo.optString("reportid");
                chartInfo.optString("viewid");

                // With no report id, the view's fields are used, and they are keyed "labelname"
                // and "schemefieldName". With a report id, the report's checked fields are used,
                // keyed "labelName" and "schemefield_name_alias".
                if (TextUtils.isEmpty(reportid) || "null".equals(reportid)){
                    JSONArray listViewFields = tableDetail.optJSONArray("listViewFields");
                    for (int i = 0; i < listViewFields.length(); i++) {
                        JSONObject index = listViewFields.optJSONObject(i);
                        // The total-record column is left out of the header. Since viewIDlist
                        // skips it too, the rows leave it out as well.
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
                    JSONObject reportInfog = tableDetail.optJSONObject("reportInfo");
                    if (reportInfog !=null){

                        JSONArray listCheckedFields = reportInfog.optJSONArray("listCheckedFields");

                        String name = reportInfog.optString("name");
                        if (name !=null  && delete!=null ) {
                            // The report's name is written into the TextView passed in as delete.
                            delete.setText(name);
                        }
                        if (listCheckedFields !=null){

                            for (int i = 0; i < listCheckedFields.length(); i++) {
                                JSONObject index = listCheckedFields.optJSONObject(i);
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
        LinearLayout myLayout =item.findViewById(R.id.chart_container);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // No column may be wider than half the screen.
        int maxWidth = DisplayUtil.px2dip(getActivity(), dm.widthPixels/2);
        int minWidth = 60;
        if (mTableDatas.size()>0){
            // With two or three columns, the screen width minus 44 dp is split evenly. For
            // example, on a 1080 px screen two columns each get (1080 px − 44 dp) / 2 before
            // conversion to dp. Any other column count keeps the 60 dp minimum.
            if (mTableDatas.get(0) !=null && mTableDatas.get(0).size() ==2 ){
                 minWidth = DisplayUtil.px2dip(getActivity(), (dm.widthPixels - DensityUtil.dip2px(getActivity(),44.0F))/2);
            }else if (mTableDatas.get(0) !=null && mTableDatas.get(0).size() ==3 ){
                 minWidth = DisplayUtil.px2dip(getActivity(), (dm.widthPixels - DensityUtil.dip2px(getActivity(),44.0F))/3);
            }
        }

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
                    @Override
                    public void onRefView() {
                        // The old table is removed before reloading so that a second table is not
                        // added to the same container.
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
            // Adjacent rows are compared by their first cell, header row included. On the first
            // equal pair, both rows are replaced by one merged row and the scan starts again, so
            // it ends only when no two neighbours share a first cell. For example
            // [A,1],[A,2],[A,3] becomes [A,"1xxxxxxx2"] and then [A,"1xxxxxxx2xxxxxxx3"].
            if (mTableDatas.get(i).get(0).value.equals(mTableDatas.get(i+1).get(0).value)) {
                or.addAll(mTableDatas.get(i));
                or1.addAll(mTableDatas.get(i+1));

                // Index i+1 is removed before i so that i still points at the first row of the
                // pair. The merged row then goes back in at i.
                mTableDatas.remove(i+1);
                mTableDatas.remove(i);
                mTableDatas.add(i,HeBingList(or,or1));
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
     * Returns the text after the first "&" of the first strChartType entry that contains str. A
     * substring match is enough. The result is "" when str is null or empty, or when nothing
     * matches.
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
     * Same lookup as isInclude, split on ":". number selects strNumberUnit and otherwise
     * strNumberUnit2.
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
     * Same ":" lookup over strNumberUnit3.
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


}
