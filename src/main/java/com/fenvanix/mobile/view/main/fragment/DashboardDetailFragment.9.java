package com.fenvanix.mobile.view.main.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.dashboarddetail.ChartInfo;
import com.fenvanix.mobile.entity.dashboarddetail.DashboardDetailBean;
import com.fenvanix.mobile.entity.dashboarddetail.Data;
import com.fenvanix.mobile.entity.dashboarddetail.ListChartData;
import com.fenvanix.mobile.entity.dashboarddetail.LouDouBean;
import com.fenvanix.mobile.entity.dashboarddetail.MapGroupOneField;
import com.fenvanix.mobile.entity.dashboarddetail.MapGroupTwoField;
import com.fenvanix.mobile.entity.dashboarddetail.MapSummaryField;
import com.fenvanix.mobile.entity.dashboarddetail.Series;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener  {
    /**
     * These are replaced with fresh lists by each rendered response. sData keeps the series from
     * the last line_1 or area response.
     */
    private List<ListChartData> lData;
    private List<Map<String, Object>> lData2;
    private List<Data> cData;
    private List<Series> sData;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * The message is shown through a custom layout for a 3000 ms toast.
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
     * This builds the body for recording a recently viewed dashboard. It returns "" if the JSON
     * cannot be built.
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
     * This records a recently viewed dashboard. Nothing happens without an id. The server's answer
     * and any failure are ignored.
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
     * This builds the body for a chart data request. The flags are sent as the strings
     * "true"/"false", not as booleans. It returns "" on failure.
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
     * This is the same as getAddJsonData, plus the two linkage groups (id, API name, value, date
     * type) that filter the chart.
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
     * This fetches one chart by id and renders it into itemView. Nothing is requested when mID is
     * empty.
     */
    private void getDashboardDetail(final String mID, final String mType,  View itemView, TextView titleTV, boolean isAddView, String lightningUnit) {
        if (TextUtils.isEmpty(mID)) {
            return;
        }
        String json;
        // A newly added view asks for isRefresh and isSaveCacheData as "false". A reload of an
        // existing view asks for "true" for both.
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
                        // An empty body is ignored and failures are silent, so the item keeps
                        // whatever it showed before.
                        if (response.body() == null) {
                            return;
                        }
                        Type type = new TypeToken<DashboardDetailBean>() {
                        }.getType();
                        DashboardDetailBean detailBean = (DashboardDetailBean) JsonUtil.fromJson(response.body().getData(), type);
                        // The whole body is passed as a string as well, because some chart types
                        // parse it again themselves.
                        successhand(detailBean, response.body().toString(), mID,mType,itemView,isAddView,titleTV,lightningUnit);


                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }

                });
    }

    /**
     * This reloads a chart filtered by up to two linkage groups. Nothing is requested when mID is
     * empty.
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
                        // No title view and no lightning unit are passed, so a linkage reload
                        // leaves the item's title untouched.
                        successhand(detailBean, response.body().toString(), mID,mType,itemView,isAddView,null,"");


                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }

                });
    }

    /**
     * This dispatches a chart response to the renderer for its dashboard type. The type comes from
     * the caller or, if that is null, from the response.
     */
    private void successhand(DashboardDetailBean detailBean, String response, String mID, String type, View itemView,boolean isAddView,TextView titleTV,String lightningUnit) {
        if (response == null) {
            toast_crying(mContext.getString(R.string.zanwushuju));
            return;
        }
        // A null type means the caller did not know the chart kind, so it is read from
        // data.chartInfo.dashboardtype in the raw response. That path must exist here, because the
        // switch below needs a non-null string.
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
                // The unit suffix has the form "(" + unit label + unit text + ")" and is appended
                // to the chart name in the title. The lookups run inside the try, so a response
                // without data or chartInfo leaves chartName and unitString empty instead of
                // failing.
                unitString = "("+ getString(R.string.home_performance_unit) + isInclude2(detailBean.getChartInfo().getUnit(),true)+")";
                // The title is set only when the caller supplied a TextView. The linkage request
                // always passes null.
                if(titleTV != null && chartName != null) {
                    titleTV.setText(chartName + unitString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These ids stay empty strings when the bean or its chartInfo is missing, and prefix and
        // label also stay empty when objectInfo is missing.
        String reportid = "",viewid = "",linkageid = "",objectid = "",prefix = "",label = "";
        boolean isislightning = false;
        if(detailBean != null && detailBean.getChartInfo() != null) {
            // Only the exact string "true" marks a lightning chart. Null, empty or any other value
            // means false.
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
        switch (type) {
            case "pie":  // 饼图
                if (detailBean == null) {
                    return;
                }
                try {
                    cData = new ArrayList<>();
                    cData.addAll(detailBean.getData());

                    // An empty or missing isshowpercent/isshowvalue defaults to "true", so
                    // percentages and values are shown unless the server says otherwise.
                    String slicePer = TextUtils.isEmpty(detailBean.getChartInfo().getIsshowpercent()) ? "true" : detailBean.getChartInfo().getIsshowpercent();
                    String sliceVal = TextUtils.isEmpty(detailBean.getChartInfo().getIsshowvalue()) ? "true" : detailBean.getChartInfo().getIsshowvalue();
                    // A pie passes 1 and a donut passes 0 as the chart style argument. Otherwise
                    // the two cases are identical.
                    updatePieChart(mID, type, itemView, cData, slicePer, sliceVal,isAddView, 1, detailBean, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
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

                    updatePieChart(mID, type, itemView, cData, slicePer2, sliceVal2,isAddView, 0, detailBean, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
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
                // The vertical bar kinds map column_0 to 1, column_1 to 2 and column_duidie to 3.
                // Only column_0 forwards the lightning unit, and the others pass "". lData is a
                // fresh empty list, and the chart is built from the raw response.
                updateBarChartView2(mID, type, itemView, lData, response, isAddView, 1, lightningUnit, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                break;
            case "column_1":
                lData = new ArrayList<>();
                updateBarChartView2(mID, type, itemView, lData, response, isAddView, 2,"", reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                break;
            case "bar_0":
                lData = new ArrayList<>();
                // The horizontal bar kinds map bar_0 to 1, bar_1 to 2 and bar_duidie to 3. All of
                // them forward the lightning unit.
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
                List<String> stringacrrxOne = detailBean.getGroupOneArr() != null && detailBean.getGroupOneArr().size() > 0 ? new ArrayList<>(detailBean.getGroupOneArr()) : new ArrayList<>();
                List<Float> floatList = new ArrayList<>();

                List<Object> stringacrrxOne2 =  detailBean.getValueDataArr() != null && detailBean.getValueDataArr().size() > 0 ? new ArrayList<>(detailBean.getValueDataArr()) : new ArrayList<>();

                // Each value goes through its string form before parsing, so 12.5 becomes "12.5"
                // and then 12.5f. An element whose string form is not numeric throws
                // NumberFormatException here.
                for(Object t: stringacrrxOne2){
                    floatList.add(Float.parseFloat(String.valueOf(t)));
                }
                // The point count defaults to 20 and is capped at 20 by the Math.min below. For
                // example, recordnum "50" gives 20 and "8" gives 8. A recordnum that is not an
                // integer makes Integer.parseInt throw, and that exception leaves this method.
                int count7 = 20;
                if(detailBean!= null && detailBean.getChartInfo() != null){
                    String recordnum = detailBean.getChartInfo().getRecordnum();
                    if(!TextUtils.isEmpty(recordnum)){
                        ChartInfo chartInfo = detailBean.getChartInfo();
                        count7 = Integer.parseInt(chartInfo.getRecordnum());
                    }
                }

                // line_0 passes floatList and no second group field. line_1 and area pass the
                // series instead. Only area sets the last boolean flag to true.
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
                // Unlike line_0, this copy needs getGroupOneArr to be non-null.
                List<String> stringacrr = new ArrayList<>(detailBean.getGroupOneArr());
                int count3 = 20;
                if(detailBean!= null && detailBean.getChartInfo() != null){
                    String recordnum = detailBean.getChartInfo().getRecordnum();
                    if(!TextUtils.isEmpty(recordnum)){
                        ChartInfo chartInfo = detailBean.getChartInfo();
                        count3 = Integer.parseInt(chartInfo.getRecordnum());
                    }
                }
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
                updateLineChartView2(mID, type, itemView, groupOneFieldarea, groupTwoFieldarea, summaryFieldarea, stringacrrxarea, null, sData, lData2, isAddView,false,true, infoarea, detailBean.getRefreshDate(), Math.min(count6, 20), reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString, detailBean.getReportInfo());
                break;
            case "number":
                if (detailBean == null) {
                    return;
                }
                lData = new ArrayList<>();
                updateNumberView(mID,type,itemView,detailBean.getValueData(),isAddView,detailBean.getChartInfo(),detailBean.getRefreshDate(), reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString, detailBean.getReportInfo());
                break;
            case "gauge":
                if (detailBean == null) {
                    return;
                }
                String titletop2;
                String summar = detailBean.getMapSummaryField().getId();
                // A total-record summary keeps the bare label. Other summaries get a suffix
                // matching summaryway (average, sum, min or max). An unknown summaryway keeps the
                // bare label.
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
                List<Object> onedata = new ArrayList<>(detailBean.getValueDataArr());
                // Each element is an untyped object from the generic JSON parse. A Gson round trip
                // turns it back into JSON and then into Data, so the map's fields become Data's
                // fields.
                for(Object t: onedata){
                    Gson gson = new Gson();
                    ddData.add(gson.fromJson(gson.toJson(t), Data.class));

                }
                String slicePer3 = TextUtils.isEmpty(detailBean.getChartInfo().getIsshowpercent()) ? "true" : detailBean.getChartInfo().getIsshowpercent();
                String sliceVal3 = TextUtils.isEmpty(detailBean.getChartInfo().getIsshowvalue()) ? "true" : detailBean.getChartInfo().getIsshowvalue();

                updateClockView(mID,type,itemView,info22,ddData,lData,slicePer3,sliceVal3,isAddView,titletop2,detailBean.getRefreshDate(), reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString, detailBean.getReportInfo());

                break;
            case "biaxialFigure":
                // When CApplication.is133 is off, a biaxial chart is drawn by the heat view, the
                // same as the default branch.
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
                    // The funnel parses the whole response string, not detailBean. Malformed JSON
                    // is only logged, and nothing is drawn for this item.
                    LouDouBean funnelData = new Gson().fromJson(response, LouDouBean.class);
                    updateLouDongView(mID,type,itemView,funnelData,isAddView, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                }
                catch (JsonSyntaxException e){
                    e.printStackTrace();
                }


                break;
            case "waterfall": // 瀑布图
                lData = new ArrayList<>();
                updataCandleStickChart(mID,type,itemView,lData,response,isAddView,lightningUnit, reportid, viewid, linkageid, objectid, prefix, label, chartName, isislightning, titleTV, unitString);
                break;
            // Summary charts draw nothing.
            case "summary":
                break;
            case "report_summary":
                // Table-style types hand the raw response to DrawExcelImg along with the table
                // kind.
                DrawExcelImg(mID,type,itemView,response,"report_summary",titleTV);
                break;
            case "listtable": // 数据报表
                DrawExcelImg(mID,type,itemView,response,"listtable",titleTV);
                break;
            case "tableDetail":
                DrawExcelImg(mID,type,itemView,response,"tableDetail",titleTV);
                break;
            // Any type not listed above is drawn as a heat view.
            default: // 热力图
                if (detailBean == null) {
                    return;
                }
                lData = new ArrayList<>();
                updateHeatView(mID, type, itemView, detailBean.getValueData(),isAddView,detailBean.getChartInfo(),detailBean.getRefreshDate());
                break;

        }
    }
}
