/*
 * Shows one dashboard as a vertical list of charts fetched from a web service and drawn with
 * MPAndroidChart and custom views. init reads the dashboard id and name from the arguments;
 * getDashboardList then loads the chart list, fills a spinner, and keeps in the adapter only the
 * charts whose name equals the selected spinner entry. Binding a list item clears its
 * chart_container and calls getDashboardDetail, whose response goes to successhand, which picks a
 * renderer from the chart's display type. Each renderer inflates a chart layout when bool is true,
 * or reuses a view kept in a field or in hashMapView when bool is false. It then binds the data
 * and a last-refreshed footer whose icon spins the shared animation and fetches again with bool
 * false; tapping a bar in bar and waterfall charts whose chart info lists linkage ids sends one
 * request per linked id.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.barchart.mpchart.entity.CandleBean;
import com.barchart.mpchart.entity.FunnelData;
import com.barchart.mpchart.entity.PieChartEntity;
import com.barchart.mpchart.entity.RealListEntity;
import com.barchart.mpchart.entity.YoyListEntity;
import com.barchart.mpchart.util.BarChartManager2;
import com.barchart.mpchart.util.CandleStickChartManager;
import com.barchart.mpchart.util.DensityUtil;
import com.barchart.mpchart.util.HorizontalBarChartManager2;
import com.barchart.mpchart.util.MPChartHelper;
import com.barchart.mpchart.view.ClockView;
import com.barchart.mpchart.view.LineChartInViewPager;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SummaryChart;
import com.fenvanix.mobile.bean.cowerentity;
import com.fenvanix.mobile.entity.dashboarddetail.ChartInfo;
import com.fenvanix.mobile.entity.dashboarddetail.Data;
import com.fenvanix.mobile.entity.dashboarddetail.ListChartData;
import com.fenvanix.mobile.entity.dashboarddetail.Series;
import com.fenvanix.mobile.entity.dashboarddetail2.Charts;
import com.fenvanix.mobile.entity.dashboarddetail2.DashboardDetailBean2;
import com.fenvanix.mobile.entity.dashboarddetail2.DashboardListData;
import com.fenvanix.mobile.entity.dashboarddetail2.Values;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.ExcelBean;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.DefaultItemDecoration;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.view.activity.NewCreateListActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.SalesFunnelYbbLayout2;
import com.fenvanix.mobile.widget.dashboard.locktabview.LockTableView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import jie.com.funnellib.CustomLabelCallback;
import jie.com.funnellib.FunnelView;
import jie.com.funnellib.HalfWidthCallback;
import jie.com.funnellib.LabelHelper;

import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardDetailFragment2 extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener{

    /**
     * Each field holds the latest chart view inflated by one renderer. A call with bool true
     * overwrites it with a new inflation; later calls with bool false read it back, or first
     * replace it from hashMapView in the renderers that use the map. One field serves every item
     * of the same chart kind, so its value is whichever view of that kind was inflated last.
     */
    private View addPieView = null, viewDl = null, addView2 = null, addView3 = null, addView4 = null, addView5 = null;
    private View addLineChartView = null, addBarChartView = null, addHorizontalBarChartView = null, addNumberView = null, louDouView = null;
    /**
     * Rows of the table being built: row 0 is the header, and each following row holds one
     * ExcelBean per column. DrawExcelImg clears and refills it, getValue appends data rows, and
     * GetGroupList merges rows in place, so these steps run back to back inside one call.
     */
    ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<>();

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Adapter for the main list. It binds each chart in alarmEntities, the list it was created
     * over, so filtering means changing alarmEntities in place and notifying this adapter.
     */
    private CommonAdapter<Charts> adapter;
    /**
     * Adapter for the value list inside a summary chart. A refresh with flag false calls
     * notifyDataSetChanged on this instance instead of building a new one.
     */
    private CommonAdapter<cowerentity> adapterDl;

    /**
     * The charts currently shown: the subset of dataAll whose name equals tTextNiceSpinnerValue.
     * It is created in initRecycler, and the list and spinner callbacks refill it only when it is
     * non-null.
     */
    private List<Charts> alarmEntities;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    /**
     * realList and yoyList are filled by testData and read by updateLineChartView; realListEntity
     * and yoyListEntity hold the element of the current loop pass there.
     */
    private RealListEntity realListEntity;
    private List<RealListEntity> realList;
    private YoyListEntity yoyListEntity;
    private List<YoyListEntity> yoyList;
    private List<Entry> values1, values2;/**   折线图数据 */

    /**
     * successhand swaps these for new empty lists on several display types. sData and lData2 are
     * passed through to the column_0 and bar_0 renderers as their series and list arguments.
     */
    private List<Data> cData;
    private List<ListChartData> lData;
    private List<Map<String, Object>> lData2;
    private List<Series> sData;

    /**
     * One rotation shared by every refresh icon. It is built in initAnimation, and the waterfall
     * refresh rebuilds it when it is still null.
     */
    private Animation animation;
    private LinearInterpolator lin;

    /**
     * Set only when the fragment has no arguments. It chooses how the list is loaded: through the
     * pull-to-refresh layout with an automatic first refresh, or by one direct request.
     */
    private boolean isAutoUpdate = false; //是否应该刷新
    private String dashboardName;
    private String dashboardId;
    /**
     * Full chart list from the last successful list response. The spinner filters from it, so a
     * new selection needs no new request.
     */
    private List<Charts> dataAll;
    /**
     * Name of the chart the spinner has selected. It starts as the literal column_0 and is
     * replaced by the first chart's name when a list arrives. getDashboardList and the spinner
     * callback keep only charts whose name equals it.
     */
    private String tTextNiceSpinnerValue = "column_0";
    /**
     * Maps a chart id to a chart view inflated for it. Redraws with bool false look views
     * up here instead of adding new ones.
     */
    private HashMap hashMapView = new HashMap();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_detail2;
    }

    /**
     * Reads the dashboard id and name from the arguments, then sets up the animation, the views
     * and the message badge in that order. initView may start the list request, so the arguments
     * have to be read first: the request body uses dashboardId and the title uses dashboardName.
     */
    @Override
    public void init() {
        super.init();
        //如果是自动更新的话，只更新一次，后面走手动更新逻辑
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (isAutoUpdate) {
                isAutoUpdate = !isAutoUpdate;
            }
            // Missing keys fall back to empty strings, so an absent id still produces a list
            // request, with an empty viewId.
            dashboardId = bundle.getString("DashboardId", "");
            bundle.getString("from", "");
            dashboardName = bundle.getString("DashboardName", "");
        } else {
            // Without arguments the header is hidden and the screen loads through the refresh
            // layout. dashboardId is not set on this path.
            headerbar.setVisibility(View.GONE);
            isAutoUpdate = true;
        }

        new DashboardThread().start();

        initAnimation();
        initView();
        MessageSetNCL();
    }

    /**
     * 刷新消息提醒数
     * @param xx
     */
    public void onEventMainThread(MessageNumX xx) {
        // Applies the same badge rule as MessageSetNCL, but with the count carried by the event,
        // so the badge follows new counts without rereading RunTimeManager.
        headerbar.setTzText("" + xx.messageNumX);
        if (xx.messageNumX > 0) {
            headerbar.setTzView(1);
            if (xx.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
    /**
     * Sets the title bar's message badge from the count kept in RunTimeManager. The text is always
     * the full count. Above 0 the first badge view is shown; above 99 that view is hidden again
     * and the second one shown instead. Example: 5 gives setTzView(1) only; 150 gives
     * setTzView(1), then setTzView(0) and setNumView(1); 0 hides both.
     */
    public  void MessageSetNCL(){
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + messageNx);
        if (messageNx > 0) {
            headerbar.setTzView(1);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    private class DashboardThread extends Thread{

        @Override
        public void run() {

        }
    };
    /**
     * Builds the spin used by every refresh icon: a full turn about the icon's own centre (pivot
     * 0.5, 0.5 relative to self), with a linear interpolator so the speed stays even.
     */
    private void initAnimation(){
        animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(500);
        // A repeat count of 2 means three turns in all, so one spin lasts 3 × 500 ms = 1500 ms.
        animation.setRepeatCount(2);

        // Keeps the icon at the end angle after the last turn. A full turn ends where it started,
        // so the icon comes to rest upright.
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);

    }
    /**
     * Wires the title bar, then the list, and only then starts loading. The list response writes
     * into alarmEntities and adapter, which initRecycler creates.
     */
    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this::onClickSearch);
        headerbar.setSearchGoneView(View.GONE);
        headerbar.setCreateGoneView(View.GONE);
        // An empty dashboard name falls back to the fixed title text.
        headerbar.setTitle(TextUtils.isEmpty(dashboardName)?"仪表板详情":dashboardName);
        headerbar.setLeftImageVisi();
        initRecycler();
        // autoRefresh goes through the listener set in initRefreshLayout, which calls
        // getDashboardList. Both branches therefore end in the same request, and only the
        // auto-update path keeps pull-to-refresh.
        if(isAutoUpdate){
            initRefreshLayout();
            refreshLayout.autoRefresh();
        } else {
            getDashboardList();
        }

    }
    /**
     * Creates alarmEntities and the adapter over it. Every bind fetches its chart again, so the
     * list holds chart descriptors only and the drawn charts live inside the item views.
     */
    private void initRecycler() {
        // Keeps up to 20 off-screen item views without rebinding, so scrolling back to them sends
        // no new detail request.
        recycler.setItemViewCacheSize(20);
        alarmEntities = new ArrayList<>();
        this.adapter = new CommonAdapter<Charts>(this.getContext(), R.layout.item_view_dashboard_detail2, alarmEntities) {

            @Override
            protected void convert(ViewHolder holder, Charts entity, int position) {
                // The header parts and the name text are hidden on every bind.
                holder.getConvertView().findViewById(R.id.top_view).setVisibility(View.GONE);
                holder.getConvertView().findViewById(R.id.top_view2).setVisibility(View.GONE);
                TextView textView = holder.getConvertView().findViewById(R.id.item_sub_name);
                String sub_Name = TextUtils.isEmpty(entity.getName()) ? getString(R.string.wumingcheng) : entity.getName();
                textView.setVisibility(View.GONE);
                LinearLayout  chart_container = holder.getView(R.id.chart_container);
                // Clears what an earlier bind drew in this recycled view. The renderers add their
                // views with bool true, so without this clear a rebind would stack a second chart
                // under the first.
                chart_container.removeAllViews();
                // Sends the item's view id as the second key of the request, with bool true, so
                // the renderer inflates a fresh chart layout into the container cleared above.
                getDashboardDetail(entity.getId(), entity.getViewid(),  holder.itemView , null,true);
            }

        };

        this.adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (alarmEntities == null || position > alarmEntities.size() || position <= 0) {
                    return;
                }
                Charts entity = alarmEntities.get(position - 1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Adds a 5 dp vertical gap between list items.
        this.recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5)));
        this.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recycler.setAdapter(adapter);

        // onInterceptTouchEvent returns false on every path, so the list never takes the touch
        // stream from an item; touches reach the item's children as usual.
        recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                float x = e.getX();
                float y = e.getY();
                View childView = recycler.findChildViewUnder(x, y);
                if (childView != null) {
                    ViewHolder holder = (ViewHolder) recycler.getChildViewHolder(childView);
                    TextView view = (TextView) holder.getConvertView().findViewById(R.id.tv_dashboard_type);
                    if(view.getText().toString().contains("listtable") || view.getText().toString().contains("report_summary") || view.getText().toString().contains("tableDetail") ){

                    }
                }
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
    /**
     * Shows the chart-name spinner when the list has entries and selects the first one. Choosing
     * an entry refilters dataAll into alarmEntities by exact name and refreshes the list, so one
     * spinner entry shows every chart with that name. Example: names [A, B, A] with A chosen show
     * two charts.
     */
    private void initspinnner(List<Charts> statisticslists){
        if(statisticslists != null && statisticslists.size() > 0){
            NiceSpinner mTextNiceSpinner = (NiceSpinner) findViewById(R.id.text_nice_spinner);
            mTextNiceSpinner.setVisibility(View.VISIBLE);
            // Set before getDashboardList runs its own filter, so the first load shows the charts
            // named like the first entry.
            tTextNiceSpinnerValue = statisticslists.get(0).getName();
            mTextNiceSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    Charts mtextNiceScheme = (Charts) mTextNiceSpinner.getSelectedItem();
                    tTextNiceSpinnerValue = mtextNiceScheme.getName().toString();
                    // Nothing changes until a full list has been stored in dataAll and
                    // alarmEntities exists.
                    if(dataAll != null && dataAll.size() > 0 && alarmEntities != null){
                        alarmEntities.clear();
                        for (Charts entity : dataAll) {
                            if (!TextUtils.isEmpty(entity.getName()) && entity.getName().equals(tTextNiceSpinnerValue) ){
                                alarmEntities.add(entity);
                            }
                        }
                        if (adapter == null) {
                            initRecycler();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // The listener is set before the data is attached, and index 0 is then selected
            // explicitly.
            mTextNiceSpinner.attachDataSource(statisticslists);
            mTextNiceSpinner.setSelectedIndex(0);
        }
    }

    /**
     * 获取度量图表详情
     */
    private void getSummaryChartDetail( final List<SummaryChart> summarys,final String mType , View addView,final boolean flag, TextView viewsx){

        // Sends one request per summary item and collects the parsed results here; the view is
        // built only when the count reaches summarys.size(). Responses can come back in any order,
        // so rows follow arrival order. A failed or unsuccessful response is not added, and then
        // the count never reaches the total and the view is not built.
        final List<cowerentity> listSummary = new ArrayList<>();

        for (int i =0 ;i<summarys.size();i++){
            // Copied into a final local so each callback reads the unit and name of its own
            // summary item.
            final int finalI = i;
            CCData.INSTANCE.getCCWSService().getChartDataById().enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body()==null){
                        return;
                    }
                    if (response.body().isSuccess()) {
                        JSONObject jsonObject = JSONObject.parseObject(response.body().toString());
                        JSONObject jsonData = JsonUtils.getJsonObject(jsonObject, "data");

                        cowerentity ccentity = new cowerentity();
                        // Only the first element of valueDataArr is read, and its value text
                        // becomes the row's number. Without that key the row number stays unset.
                        if(response.body().toString().contains("valueDataArr")){
                            com.alibaba.fastjson.JSONArray valueDataArr = jsonData.getJSONArray("valueDataArr");
                            if(!ListUtils.isEmpty(valueDataArr)){
                                JSONObject value0 = JsonUtils.getJsonObject(valueDataArr, 0);
                                ccentity.pinyin = JsonUtils.getJsonString(value0, "value");
                            }
                        }
                        // The report name is used as the row label and as the title fallback.
                        JSONObject reportInfoOject = JsonUtils.getJsonObject(jsonData, "reportInfo");
                        ccentity.name = JsonUtils.getJsonString(reportInfoOject, "name");

                        String names = summarys.get(finalI).getName();

                        // Each response rewrites the title, so with several items the title shows
                        // the last item to arrive: its configured name, else the report name,
                        // followed by the unit label in parentheses.
                        if (viewsx!=null && !TextUtils.isEmpty(names)){
                            viewsx.setText(names+"("+getString(R.string.home_performance_unit) + isInclude2(summarys.get(finalI).getUnit(),true)+")");
                        }else if (viewsx!=null){
                            viewsx.setText(ccentity.name+"("+getString(R.string.home_performance_unit) + isInclude2(summarys.get(finalI).getUnit(),true)+")");
                        }

                        listSummary.add(ccentity);

                        // True once per complete round, because the list size equals the item
                        // count only after the last response has been added.
                        if (listSummary.size()== summarys.size()){

                            // flag true is the first draw, which puts a new summary layout into
                            // the item's chart container. A refresh passes false and keeps the
                            // existing layout.
                            if (flag){
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                LinearLayout  chart_container =  addView.findViewById(R.id.chart_container);
                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                viewDl = inflater.inflate(R.layout.fragment_ybb_view_dlt, chart_container, false);
                                chart_container.addView(viewDl, params);
                            }
                            // A view registered for this chart type in hashMapView takes
                            // precedence over the one just inflated.
                            if (hashMapView.containsKey(mType)){
                                viewDl = (View)hashMapView.get(mType);
                            }

                            // The first draw builds the inner list and its adapter; a refresh only
                            // notifies adapterDl.
                            if (flag){
                                RecyclerView rvDl = viewDl.findViewById(R.id.rvDl);
                                adapterDl = new CommonAdapter< cowerentity>(getContext(), R.layout.item_view_dashboard_dl, listSummary) {

                                    @Override
                                    protected void convert(ViewHolder holder, cowerentity entity, int position) {
                                        TextView tvName = holder.getConvertView().findViewById(R.id.tvName);
                                        TextView tvNum = holder.getConvertView().findViewById(R.id.tvNum);
                                        tvName.setText(entity.getName() );
                                        tvNum.setText(entity.pinyin);
                                    }

                                };
                                rvDl.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5)));
                                rvDl.setLayoutManager(new LinearLayoutManager(getContext()));
                                rvDl.setAdapter(adapterDl);
                            }else {
                                adapterDl.notifyDataSetChanged();
                            }

                            TextView refreshContractTimeText = viewDl.findViewById(R.id.tv_forecast_last_refresh_time);
                            final ImageView refreshContract = viewDl.findViewById(R.id.iv_forecast_refreshing);
                            // refreshDate is read from the top level of the response, not from
                            // data.
                            String refreshDatea = jsonObject.getString("refreshDate");
                            String date = UtilsDate.getStringDate3(refreshDatea);
                            refreshContractTimeText.setText(getResources().getString(R.string.home_last_refreshed_time) + date);
                            // A tap spins the icon and requests every summary again with flag
                            // false.
                            refreshContract.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refreshContract.startAnimation(animation);
                                    getSummaryChartDetail(summarys,mType,addView,false,viewsx);
                                }
                            });

                        }
                    }
                }
                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                }
            });
        }
    }

    //当前是否要加关联功能
    public void getLinkId(org.json.JSONObject fildJson, ArrayList<String> cellLinkIds){
        // Adds exactly one entry to cellLinkIds per field, so that list stays index-aligned with
        // the header and field-name lists. A link id is kept only when isAddLink is true and
        // linkId is non-empty; otherwise a single space is added. getValue later uses each entry
        // as a key into the row object, so a space yields an empty second value.
        boolean isAddLink = fildJson.optBoolean("isAddLink");
        if(isAddLink){
            //取出当前的linkid值
            String linkId = fildJson.optString("linkId");
            if(!TextUtils.isEmpty(linkId)){
                cellLinkIds.add(fildJson.optString("linkId"));
            } else {
                cellLinkIds.add(" ");
            }
        } else {
            cellLinkIds.add(" ");
        }
    }

    /**
     * 根据字段名拼接表格每行的数据
     *
     * @param jsonArray
     * @param names     字段名
     * @param showName  每列对应的关联id
     */
    public void getValue(JSONArray jsonArray, ArrayList<String> names, ArrayList<String> showName) {
        // 表格每行的数据
        ArrayList<ExcelBean> cellDatas;
        // Appends one row to mTableDatas for each element of jsonArray, with one cell per field
        // name. names and showName are read at the same index j, so showName needs at least as
        // many entries as names. A cell's text prefers the field's ccname variant, then the field
        // itself, and its second value comes from the key in showName; blank text or the text null
        // counts as missing.
        int jsonSize = jsonArray.length();
        for (int i = 0; i < jsonSize; i++) {
            // 表格每行的数据
            cellDatas = new ArrayList<>();
            int namesize = names.size();
            for (int j = 0; j < namesize; j++) {
                // Example: names [owner], showName [a single space], row {owner: u1, ownerccname:
                // A} gives the cell (A, empty), because the ccname key is filled and the row has
                // no value under a single space.
                org.json.JSONObject object = jsonArray.optJSONObject(i);

                // 先取key+ccname的数据
                if (!TextUtils.isEmpty(object.optString(names.get(j) + "ccname")) &&
                        !"null".equals(object.optString(names.get(j) + "ccname"))) {
                    // 不为空也不为null字符串
                    // 第一个值是字段的值object.optString(names.get(j) + "ccname")
                    // 第二个值是object.optString(showName.get(j)),如果该值为空,则赋值为空串
                    if (!TextUtils.isEmpty(object.optString(showName.get(j))) &&
                            !"null".equals(object.optString(showName.get(j)))) {
                        cellDatas.add(new ExcelBean(object.optString(names.get(j) + "ccname"), object.optString(showName.get(j)), ""));
                    } else {
                        cellDatas.add(new ExcelBean(object.optString(names.get(j) + "ccname"), "", ""));
                    }
                } else {// 如果*ccname取不到数据,就取names的数据
                    if (!TextUtils.isEmpty(object.optString(names.get(j))) &&
                            !"null".equals(object.optString(names.get(j)))) {
                        // 不为空也不为null字符串
                        if (!TextUtils.isEmpty(object.optString(showName.get(j))) &&
                                !"null".equals(object.optString(showName.get(j)))) {
                            cellDatas.add(new ExcelBean(object.optString(names.get(j)), object.optString(showName.get(j)), ""));
                        } else {
                            cellDatas.add(new ExcelBean(object.optString(names.get(j)), "", ""));
                        }
                    } else {
                        // With neither key filled the cell is a single space, so every row keeps
                        // the header's column count.
                        cellDatas.add(new ExcelBean(" ", "", ""));
                    }
                }
            }
            mTableDatas.add(cellDatas);
        }

    }

    /**
     * Builds a locked-header table for the three table display types from the raw response text
     * Data and shows it in the item's chart container with a LockTableView. Each branch fills
     * three parallel lists: rowData (header cells), FildData (row keys read by getValue) and
     * cellLinkIds (one link key per column). It then adds the header as row 0 and the data rows
     * after it.
     */
    public void DrawExcelImg(final String mID, final String mType, final View addView, final String Data, final String displayType,TextView viewsx){

        String refreshDate = "";
        final ArrayList<ExcelBean> rowData = new ArrayList<>();
        final ArrayList<String> FildData = new ArrayList<>();
        final ArrayList<String> cellLinkIds = new ArrayList<>();
        try {
            // Summary tables: the columns are group one, group two, then the avg, max, min and sum
            // fields with a label suffix each, then the count field. Every link key here is a
            // space.
            if ("report_summary".equals(displayType)) {
                mTableDatas.clear();
                org.json.JSONObject object = new org.json.JSONObject(Data);
                org.json.JSONObject data = object.optJSONObject("data");
                refreshDate = data.optString("refreshDate");
                data.optJSONObject("chartInfo");
                org.json.JSONObject mapGroupOneField = data.optJSONObject("mapGroupOneField");
                //第一个分组数据
                if (mapGroupOneField != null) {

                    cellLinkIds.add(" ");
                    rowData.add(new ExcelBean(mapGroupOneField.optString("labelName"), "", ""));
                    FildData.add(mapGroupOneField.optString("schemefield_name_alias"));
                }
                //第二个分组数据
                org.json.JSONObject mapGroupTwoField = data.optJSONObject("mapGroupTwoField");
                if (mapGroupTwoField != null) {

                    cellLinkIds.add(" ");
                    rowData.add(new ExcelBean(mapGroupTwoField.optString("labelName"), "", ""));
                    FildData.add(mapGroupTwoField.optString("schemefield_name_alias"));
                }
                // 数据集合
                JSONArray listChartData = data.optJSONArray("listChartData");
                // 度量字段一
                JSONArray listAvgFields = data.optJSONArray("listAvgFields");
                //度量字段二
                JSONArray listMaxFields = data.optJSONArray("listMaxFields");
                //度量字段三
                JSONArray listMinFields = data.optJSONArray("listMinFields");
                //度量字段四
                JSONArray listSumFields = data.optJSONArray("listSumFields");
                // 度量字段五
                org.json.JSONObject mapCountField = data.optJSONObject("mapCountField");

                if (listAvgFields != null){
                    int length = listAvgFields.length();
                    for (int i=0; i<length; i++){
                        org.json.JSONObject avgData = listAvgFields.optJSONObject(i);
                        cellLinkIds.add(" ");
                        rowData.add(new ExcelBean(avgData.optString("labelName")+"平均值", "", ""));
                        FildData.add(avgData.optString("schemefield_name_alias"));
                    }
                }

                if (listMaxFields != null){
                    int length = listMaxFields.length();
                    for (int i=0; i<length; i++){
                        org.json.JSONObject maxData = listMaxFields.optJSONObject(i);
                        cellLinkIds.add(" ");
                        rowData.add(new ExcelBean(maxData.optString("labelName")+"最大值", "", ""));
                        FildData.add(maxData.optString("schemefield_name_alias"));
                    }
                }

                if (listMinFields != null){
                    int length = listMinFields.length();
                    for (int i=0; i<length; i++){
                        org.json.JSONObject minData = listMinFields.optJSONObject(i);
                        cellLinkIds.add(" ");
                        rowData.add(new ExcelBean(minData.optString("labelName")+"最小值", "", ""));
                        FildData.add(minData.optString("schemefield_name_alias"));
                    }
                }

                if (listSumFields != null){
                    int length = listSumFields.length();
                    for (int i=0; i<length; i++){
                        org.json.JSONObject sumData = listSumFields.optJSONObject(i);
                        cellLinkIds.add(" ");
                        rowData.add(new ExcelBean(sumData.optString("labelName")+"总和", "", ""));
                        FildData.add(sumData.optString("schemefield_name_alias"));
                    }
                }

                if (mapCountField != null){
                    cellLinkIds.add(" ");
                    rowData.add(new ExcelBean(mapCountField.optString("labelName"), "", ""));
                    FildData.add(mapCountField.optString("schemefield_name_alias"));
                }

                // The header goes in first, so GetGroupList compares it with row 1 like any other
                // row.
                mTableDatas.add(rowData);
                getValue(listChartData, FildData, cellLinkIds);
                // 合并第一列相同的行
                GetGroupList();

            } else if ("listtable".equals(displayType)) {

                // List tables take per-field link ids through getLinkId and add the summary field
                // as a plain column.
                mTableDatas.clear();

                org.json.JSONObject object = new org.json.JSONObject(Data);
                org.json.JSONObject data = object.optJSONObject("data");
                refreshDate = data.optString("refreshDate");
                org.json.JSONObject mapGroupOneField = data.optJSONObject("mapGroupOneField");
                if (mapGroupOneField != null){
                    getLinkId(mapGroupOneField, cellLinkIds);
                    rowData.add(new ExcelBean(mapGroupOneField.optString("labelName"), "", ""));
                    FildData.add(mapGroupOneField.optString("schemefield_name_alias"));
                } else {
                    // With no first group, a blank header cell and the key null still take the
                    // first column, so the table keeps a first column in this case too.
                    cellLinkIds.add(" ");
                    rowData.add(new ExcelBean(" ", "", ""));
                    FildData.add("null");
                }

                org.json.JSONObject mapGroupTwoField = data.optJSONObject("mapGroupTwoField");
                if (mapGroupTwoField != null){
                    getLinkId(mapGroupTwoField, cellLinkIds);
                    rowData.add(new ExcelBean(mapGroupTwoField.optString("labelName"), "", ""));
                    FildData.add(mapGroupTwoField.optString("schemefield_name_alias"));
                }

                org.json.JSONObject mapSummaryField = data.optJSONObject("mapSummaryField");
                if(mapSummaryField != null){
                    getLinkId(mapSummaryField, cellLinkIds);
                    rowData.add(new ExcelBean(mapSummaryField.optString("labelName"), "", ""));
                    FildData.add(mapSummaryField.optString("schemefield_name_alias"));
                }

                JSONArray listCheckedFields = data.optJSONArray("listChartData");
                mTableDatas.add(rowData);
                getValue(listCheckedFields, FildData, cellLinkIds);
            } else if ("tableDetail".equals(displayType)) {
                // Detail tables pick the column source by reportid. Empty or the text null means a
                // view-based chart read from listViewFields with labelname and schemefieldName;
                // otherwise the report columns come from reportInfo.listCheckedFields with
                // labelName and schemefield_name_alias.
                try {
                    mTableDatas.clear();
                    org.json.JSONObject object = new org.json.JSONObject(Data);
                    org.json.JSONObject data = object.optJSONObject("data");
                    refreshDate = data.optString("refreshDate");
                    //获取chartInfo对象
                    org.json.JSONObject chartInfo = data.optJSONObject("chartInfo");
                    String reportId = chartInfo.optString("reportid");
                    chartInfo.optString("viewid");
                    if (TextUtils.isEmpty(reportId) || "null".equals(reportId)){
                        JSONArray listViewFields = data.optJSONArray("listViewFields");
                        int length = listViewFields.length();
                        for (int i = 0; i < length; i++) {
                            org.json.JSONObject fildJson = listViewFields.optJSONObject(i);
                            // The record-count field is left out of the columns.
                            if (!"totalrecord".equals(fildJson.opt("id"))) {
                                getLinkId(fildJson, cellLinkIds);
                                rowData.add(new ExcelBean(fildJson.optString("labelname"), "", ""));
                                FildData.add(fildJson.optString("schemefieldName"));
                            }
                        }
                        mTableDatas.add(rowData);
                        JSONArray listChartData = data.optJSONArray("listChartData");
                        if (listChartData!=null){
                            getValue(listChartData, FildData, cellLinkIds);
                        }
                    }else {

                        org.json.JSONObject reportInfoOject = data.optJSONObject("reportInfo");
                        if (reportInfoOject != null) {
                            JSONArray listCheckedFields = reportInfoOject.optJSONArray("listCheckedFields");
                            String sName = reportInfoOject.optString("name");
                            // The item title takes the report name when a title view was passed.
                            if (viewsx!=null && sName!=null){
                                viewsx.setText(sName);
                            }
                            if (listCheckedFields != null) {
                                int length = listCheckedFields.length();
                                for (int i = 0; i < length; i++) {
                                    org.json.JSONObject fildJson = listCheckedFields.optJSONObject(i);
                                    if (!"totalrecord".equals(fildJson.opt("id"))) {
                                        getLinkId(fildJson, cellLinkIds);
                                        rowData.add(new ExcelBean(fildJson.optString("labelName"), "", ""));
                                        FildData.add(fildJson.optString("schemefield_name_alias"));
                                    }
                                }
                            }

                            mTableDatas.add(rowData);
                            JSONArray listChartData = data.optJSONArray("listChartData");
                            if (listChartData!=null){
                                getValue(listChartData, FildData, cellLinkIds);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            }
        }catch (JSONException e ){
                // A parse error stops filling at that point; the table below is still shown with
                // the rows gathered so far.
                e.getMessage();
          }

        final LinearLayout   chart_container =  addView.findViewById(R.id.chart_container);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width limits in dp: at most half the screen width per column. The minimum is 60 dp,
        // except that a header of 2 or 3 columns sets it to the screen width less 44 dp split
        // evenly, so the columns fill the row. Example: 1080 px at density 3 gives a maximum of
        // 540 px, about 180 dp, and for two columns (1080 − 132) / 2 = 474 px, about 158 dp.
        int maxLength = DisplayUtil.px2dip(getActivity(),displayMetrics.widthPixels/2);

        int minLength = 60;
        if(mTableDatas.size() > 0){
            if(mTableDatas.get(0)!= null && mTableDatas.get(0).size() == 2){
                minLength  = DisplayUtil.px2dip(getActivity(),(displayMetrics.widthPixels-DensityUtil.dip2px(getActivity(),44))/2);
            } else if(mTableDatas.get(0)!= null && mTableDatas.get(0).size() == 3){
                minLength  = DisplayUtil.px2dip(getActivity(),(displayMetrics.widthPixels-DensityUtil.dip2px(getActivity(),44))/3);
            }
        }
        // 控件显示
        new LockTableView(getActivity(), chart_container, mTableDatas,refreshDate)
                .setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(maxLength) //列最大宽度
                .setMinColumnWidth(minLength) //列最小宽度
                .setMinRowHeight(40) //行高
                .setMaxRowHeight(40) //最大行高
                .setTextViewSize(12) //单元格字体大小
                .setRefTime("2021-2-5") //刷新时间
                .setisHomeTouChuan(false)
                .setFristRowBackGroudColor(R.color.table_head)//表头背景色
                .setTableHeadTextColor(R.color.white) //表头字体颜色
                .setTableContentTextColor(R.color.near_by_text_666)//表格内容字体颜色
                .setNullableString(" ") //空值替换
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                        //监听横向和纵向滑动
                    }
                })
                .setRefTimeListener(new LockTableView.OnRefTimeListener() {
                    @Override
                    public void onRefView() {
                        // Refreshing a table clears the container first, because DrawExcelImg adds
                        // a new table each time it runs, whatever the bool flag.
                        chart_container.removeAllViews();
                        getDashboardDetail(mID,mType, addView,null,false);
                    }
                })
                .show();
    }

    /**
     * Merges runs of adjacent rows whose first cell text is equal, the header included. On a match
     * the two rows are replaced by one merged row at the first index, and the scan restarts from
     * the top by recursion; each merge removes a row, so the recursion ends. Example: [H, (A,1),
     * (A,2), (A,3), (B,4)] becomes [H, (A, 1·2·3), (B,4)], with · as HeBingList's separator. Rows
     * that are equal but not adjacent stay apart.
     */
    public void GetGroupList() {

        ArrayList<ExcelBean> hbExcel =  new ArrayList<>();
        ArrayList<ExcelBean> hbExcel2 =  new ArrayList<>();

        int j1 = 0;
        boolean IsHePain = true;
        while (IsHePain){
            // Stops when j1 reaches the last row, as there is no row after it to compare.
            if(j1 < (mTableDatas.size()-1) ){
                String strs =  mTableDatas.get(j1).get(0).value;
                int a1 = j1+1;
                String strs2  =  mTableDatas.get(a1).get(0).value;
                if(strs.equals(strs2)){
                    hbExcel.addAll(mTableDatas.get(j1));
                    hbExcel2.addAll(mTableDatas.get(a1));
                    // The later index is removed first so the earlier index still points at the
                    // first row of the pair.
                    mTableDatas.remove(a1);
                    mTableDatas.remove(j1);
                    mTableDatas.add(j1,HeBingList(hbExcel,hbExcel2));
                    // After the recursive call has merged the rest, the loop is left at once.
                    GetGroupList();
                    IsHePain = false;
                    break;
                }else {
                    j1++;
                }
            }else {
                IsHePain = false;
            }
        }
    }
    /**
     * Builds one row from two. The first cell of hbExcel is kept as it is; for each later column
     * the two values are joined with a fixed separator string and wrapped in a new ExcelBean with
     * empty second and third values. hbExcel2 needs at least as many cells as hbExcel.
     */
    public ArrayList<ExcelBean> HeBingList(ArrayList<ExcelBean> hbExcel,ArrayList<ExcelBean> hbExcel2){
        ArrayList<ExcelBean> hbExcel3 =  new ArrayList<>();
        hbExcel3.add(hbExcel.get(0));

        for (int i=1;i<hbExcel.size();i++){
            hbExcel3.add(new ExcelBean(hbExcel.get(i).value+"xxxxxxx"+hbExcel2.get(i).value,"",""));
        }
        return  hbExcel3;
    }
    // 图表类型
    private String strChartType[] = {
            "bar_0&没有第二个分组的条形图",  //0
            "bar_1&有第二个分组的条形图",    //1
            "column_0&没有第二个分组的柱状图", //2
            "column_1&有第二个分组的柱状图",   //3
            "line_0&没有第二个分组的折线图",   //4
            "line_1&有第二个分组的折线图",     //5
            "pie&饼图",               //6
            "donut&圆环图",           //7
            "funnel&漏斗",           //8
            "gauge&指针图",               //9
            "listtable&表格",            //10
            "number&数目统计图",             //11
            "column_duidie&柱状堆叠图",          //12
            "bar_duidie&条形堆叠图",          //13
            "area&面积堆叠图",   //14
            "summary&度量",    // 15
            "waterfall&瀑布图",    // 16
            "report_summary&新版报表类型图表",    // 17
            "tableDetail&普通表格图表",    // 18
    };

    // 图表类型
    private String strChartType2[] = {
            "column_0&垂直柱状图",
            "bar_0&水平柱状图",
            "pie&饼图",
            "funnel&漏斗",
    };
    /**
     * Unit table read by isInclude2 when its flag is true. Each entry is key:label, and only the
     * label after the colon is returned.
     */
    private String strNumberUnit[] = {
            "aoto:自动",
            "integral:整数单位",
            "ten thousand:万",
            "million:百万",
            "ten million:千万",
            "billion:亿",
    };
    // 数值单位
    private String strNumberUnit2[] = {
            "ten thousand:万",
            "million:百万",
            "ten million:千万",
            "billion:亿",
    };
    // 汇总方式
    private String strNumberUnit3[] = {
            "avg:平均值",
            "max:最大值",
            "min:最小值",
            "sum:总和",
            "count:记录数",
    };

        /**
        * 判断字符串中有无指定的字符串
        */
private String isInclude(String text) {
        // Returns the code before & of the first strChartType2 entry that contains text. Null or
        // empty text, or no match, gives an empty string. Matching is by substring in list order,
        // so bar returns bar_0.
        String isInclude = "";
        if (text != null && text.length() > 0) {
        List<String> tagList = new ArrayList<String>(Arrays.asList(this.strChartType2));
        for (int i = 0; i < tagList.size(); i++) {
        if (tagList.get(i).contains(text)) {
        isInclude = tagList.get(i).split("&")[0];
        break;
        }
        }
        }
        return isInclude;
        }
     /**
         * 判断字符串中有无指定的字符串
         */
private String isInclude2(String text,boolean isBool2) {
        // Returns the label after the colon of the first unit entry that contains text. isBool2
        // true searches strNumberUnit; false searches the shorter strNumberUnit2, which lacks the
        // automatic and integer entries, so those keys then give an empty string.
        String isInclude = "";
        if (text != null && text.length() > 0) {
            List<String> tagList;
            if(isBool2){
                tagList = new ArrayList<String>(Arrays.asList(this.strNumberUnit));
            }else {
                tagList = new ArrayList<String>(Arrays.asList(this.strNumberUnit2));
            }
            for (int i = 0; i < tagList.size(); i++) {
                // Substring match in list order: million finds the million entry before ten
                // million, while ten finds ten thousand first.
                if (tagList.get(i).contains(text)) {
                    isInclude = tagList.get(i).split(":")[1];
                    break;
                }
            }
        }
        return isInclude;
    }
    /**
         * 判断字符串中有无指定的字符串
         */
private String isInclude3(String text) {
            // Maps a summary-way key to its label from strNumberUnit3 by the same first-substring
            // rule. An unknown or empty key gives an empty string, so the axis label shows the
            // field name alone.
            String isInclude = "";
            if (text != null && text.length() > 0) {
            List<String> tagList = new ArrayList<String>(Arrays.asList(this.strNumberUnit3));
            for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).contains(text)) {
            isInclude = tagList.get(i).split(":")[1];
            break;
            }
            }
            }
            return isInclude;
            }

    /**
     * Draws a pie from valueentity's values, one slice per value up to 20, each labelled by group1
     * or by -- when that is empty. isSweptAreaFormat 0 draws a ring with a hole and 1 a solid pie.
     * labels and percent are parsed as booleans that switch slice labels and percentages.
     */
    public void updatePieChart(final String mID, final String mType, final View addView,List<Data> chartData,final String labels,final String percent, final boolean bool, int isSweptAreaFormat,DashboardDetailBean2 valueentity) {
        /**
         * 饼图
         */
        // 用于表示在饼状图上的比例数据
        ArrayList<PieEntry> mPieData = new ArrayList<>();
        // Math.min(20, 20) is 20, so count is the value count capped at 20; a list of 35 values
        // draws 20 slices.
        int count = Math.min(valueentity.getValues().size(), Math.min(20, 20));
        for (int i = 0; i < count; i++) {
            boolean isFlag = true;
            if(i >= 20){
                isFlag = false;
            }
            mPieData.add(new PieEntry(valueentity.getValues().get(i).getStatisticvalue(),TextUtils.isEmpty(valueentity.getValues().get(i).getGroup1()) ? "--" : valueentity.getValues().get(i).getGroup1(), isFlag));
        }
        
    // The first draw inflates the pie layout and registers it under the chart id, unless that id
    // already has a view.
    if (bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container =  addView.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addPieView = inflater.inflate(R.layout.fragment_ybb_view_chart_4, chart_container, false);
            if (! hashMapView.containsKey(mID))hashMapView.put(mID, addPieView);
            chart_container.addView(addPieView, params);
        }


        // With no values no chart is bound, but the footer below is still set up.
        if (mPieData.size() != 0){
            PieChart pie = null;
            PieChartEntity  pieChartManager = null;
            if (isSweptAreaFormat == 0) {
                /**
                 * 带中心孔
                 */
                pie = addPieView.findViewById(R.id.new_pie_chart);
                pieChartManager = new PieChartEntity(pie, mPieData, new String[]{"", "", ""}, MPChartHelper.ALL_COLORS, 10f, MPChartHelper.PIE_TEXT_COLOR,
                        PieDataSet.ValuePosition.OUTSIDE_SLICE,Boolean.parseBoolean(labels),Boolean.parseBoolean(percent),isSweptAreaFormat);
                pieChartManager.setHoleEnabled(0,60,0,60);
            } else if (isSweptAreaFormat == 1) {
                /**
                 * 无中心孔
                 */
                pie = addPieView.findViewById(R.id.new_pie_chart);
                pieChartManager = new PieChartEntity(pie, mPieData, new String[]{"", "", ""}, MPChartHelper.ALL_COLORS, 10f, MPChartHelper.PIE_TEXT_COLOR,
                        PieDataSet.ValuePosition.OUTSIDE_SLICE,Boolean.parseBoolean(labels),Boolean.parseBoolean(percent),isSweptAreaFormat);
                pieChartManager.setHoleDisenabled();
            }

            pieChartManager.setLegendEnabled(false);//禁用颜色标签


            pie.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    float x = h.getX();
                    float y = e.getY();
                    int dataSetIndex = h.getDataSetIndex();
                }

                @Override
                public void onNothingSelected() {
                }
            });

        }
        // The last-refreshed row is hidden for pies; the refresh icon still gets its click
        // handler.
        LinearLayout  layout_text_time = addPieView.findViewById(R.id.layout_update_time);
        layout_text_time.setVisibility(View.GONE);
        TextView updateTime = addPieView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refresh = addPieView.findViewById(R.id.iv_forecast_refreshing);
        updateTime.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        // A tap spins the icon and fetches with bool false, so no new layout is inflated.
        refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh.startAnimation(animation);
                getDashboardDetail(mID, mType,addView,null,false);
            }
        });
    }
    /**
     * 指针图
     */
    private void updateClockView(final String mID, final String mType, final View itemView , final ChartInfo chartInfos, final List<Data> values, List<ListChartData> listChartData, final String showPercent, final String digital,boolean bool,String fixedContent,final String Refreshdate) {
        // Draws a gauge. The first draw inflates and registers the gauge layout; later draws take
        // the view registered under the chart id. The gauge gets min, max and two middle marks
        // from chartInfos plus the first value, so values needs at least one item when both are
        // set.
        if(bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  itemView.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addView2 = inflater.inflate(R.layout.fragment_ybb_view_chart_5, chart_container, false);
            if (! hashMapView.containsKey(mID))hashMapView.put(mID, addView2);
            chart_container.addView(addView2, params);
        }else {
            if (hashMapView.containsKey(mID))addView2 = (View)hashMapView.get(mID);
        }

        ClockView timer = addView2.findViewById(R.id.clock_view);
        if(chartInfos != null && values != null ){
            // Percentage display: the showPercent argument wins, then the chart's own
            // isshowpercent, else the text true.
            String clockPercent = "true";
            if(!TextUtils.isEmpty(showPercent)){
                clockPercent = showPercent;
            }else if(!TextUtils.isEmpty(chartInfos.getIsshowpercent())){
                clockPercent = chartInfos.getIsshowpercent();
            }
            // A null fixed text is passed on as an empty string.
            fixedContent = TextUtils.isEmpty(fixedContent) ? "" : fixedContent;
            timer.setCompleteDegree(chartInfos.getMin(),chartInfos.getMax(),chartInfos.getMid1(),chartInfos.getMid2(), values.get(0).getValue(),fixedContent ,clockPercent,digital);
        }

        TextView  refreshContractTimeText = addView2.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView  refreshContract = addView2.findViewById(R.id.iv_forecast_refreshing);
        // The footer date comes from the Refreshdate argument through UtilsDate.
        String date = UtilsDate.getStringDate3(Refreshdate);
        refreshContractTimeText.setText(getResources().getString(R.string.home_last_refreshed_time)+date);
        refreshContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContract.startAnimation(animation);
                getDashboardDetail(mID, mType, itemView,null,false);
            }
        });
    }

    /**
     * 漏斗图
     * @param view
     */
    private void updateLouDongView(final String mID, final String mType,final View view, List<Values> values, boolean bool) {

        // The funnel view is stored in hashMapView by chart id, so a refresh (bool false) uses
        // the funnel of this item.
        if (bool){
            // A first draw inflates a funnel layout and always records it under the chart id,
            // replacing any earlier entry.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  view.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            louDouView = inflater.inflate(R.layout.fragment_ybb_view_chart_6_2, chart_container, false);
            hashMapView.put(mID, louDouView);
            chart_container.addView(louDouView, params);
        }else {
            if (hashMapView.containsKey(mID))louDouView = (View)hashMapView.get(mID);
        }

        TextView updateTime = louDouView.findViewById(R.id.ybb_loudong_time);
        final ImageView refresh = louDouView.findViewById(R.id.ybb_loudong_refresh);
        TextView title = louDouView.findViewById(R.id.ybb_loudong_title);
        final SalesFunnelYbbLayout2 funnelView = louDouView.findViewById(R.id.ybb_loudong_layout);
        RecyclerView rvRecyclerView = louDouView.findViewById(R.id.ybb_loudong_recycle);
        String refreshDate = null;
        // Funnel layers are set only for a non-empty value list; the title then shows mType, which
        // successhand passes as the display type.
        if (values != null && values.size() > 0){
            if (!ListUtils.isEmpty(values)) {
                funnelView.setDates2(values, new SalesFunnelYbbLayout2.ItemListener() {
                    @Override
                    public void clickItem(int index) {

                    }
                });
            }
            title.setText(mType);
            refreshDate = "";
        }
        updateTime.setText(getResources().getString(R.string.home_last_refreshed_time)+refreshDate);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.startAnimation(animation);
                getDashboardDetail(mID, mType, view,null,false);
            }
        });
    }

    /**
     * 数目统计
     * @param view
     */
    private void updateNumberView(final String mID, final String mType,final View view,String value,boolean bool,final ChartInfo chartInfos,String Refreshdate) {

        // Draws a single number coloured by thresholds from chartInfos. The first draw inflates
        // and registers its layout; later draws take the registered view.
        if (bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  view.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addNumberView = inflater.inflate(R.layout.fragment_ybb_view_chart_9, chart_container, false);
            chart_container.addView(addNumberView, params);
            if (!hashMapView.containsKey(mID))hashMapView.put(mID, addNumberView);
        }else{
            if (hashMapView.containsKey(mID))addNumberView = (View)hashMapView.get(mID);
        }
        TextView tv_data_num = addNumberView.findViewById(R.id.tv_data_num);

        if (value!=null && chartInfos!=null){
            // An empty value shows 0; otherwise the value is followed by the unit label from
            // strNumberUnit2, so automatic and integer units add no suffix. Example: 12 with unit
            // million shows 12 and the million label.
            tv_data_num.setText(TextUtils.isEmpty(value)?"0":value + isInclude2(chartInfos.getUnit(),false));

            try{
                // Colours: below min the first, from min up to mid1 the second, mid1 and above the
                // third. Example with min 10 and mid1 50: 5, 30 and 80 get the first, second and
                // third colour. A non-numeric min, mid1 or value throws NumberFormatException,
                // caught below, and the text keeps its earlier colour; an empty value is one such
                // case and shows 0.
                float min = Float.parseFloat(chartInfos.getMin());
                float mid1 = Float.parseFloat(chartInfos.getMid1());
                // 数目统计图
                if (Float.parseFloat(value) < min){
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_1));
                }  else if (Float.parseFloat(value) >= min && Float.parseFloat(value) < mid1){
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_2));
                } else if (Float.parseFloat(value) >= mid1){
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_3));
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }



        TextView  refreshContractTimeText = addNumberView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView  refreshContract = addNumberView.findViewById(R.id.iv_forecast_refreshing);
        String date = UtilsDate.getStringDate3(Refreshdate);
        refreshContractTimeText.setText(getResources().getString(R.string.home_last_refreshed_time)+date);
        refreshContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContract.startAnimation(animation);
                getDashboardDetail(mID, mType, view,null,false);
            }
        });

    }
    /**
     * 热力图
     * @param view
     */
    private void updateHeatView(final String mID, final String mType,final View view,String value,boolean bool,final ChartInfo chartInfos,String Refreshdate) {

        // Shows the empty-data layout for a heat map; only the footer and its refresh are wired.
        // It writes the same addNumberView field as updateNumberView.
        if (bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  view.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addNumberView = inflater.inflate(R.layout.fragment_ybb_view_chart_empty_data, chart_container, false);
            chart_container.addView(addNumberView, params);
            if (!hashMapView.containsKey(mID))hashMapView.put(mID, addNumberView);
        }else{
            if (hashMapView.containsKey(mID))addNumberView = (View)hashMapView.get(mID);
        }


        TextView  refreshContractTimeText = addNumberView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView  refreshContract = addNumberView.findViewById(R.id.iv_forecast_refreshing);
        String date = UtilsDate.getStringDate3(Refreshdate);
        refreshContractTimeText.setText(getResources().getString(R.string.home_last_refreshed_time)+date);
        refreshContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContract.startAnimation(animation);
                getDashboardDetail(mID, mType, view,null,false);
            }
        });

    }

    //  柱状图
    private void updateBarChartView2(final String mID, final String mType, final View view, final List<ListChartData> listChartDatas,final String responseText,boolean bool,int isType) {

        // Draws a vertical bar chart from the raw response. isType 1 is one series, 2 several
        // series from a dimensions/source table, and 3 stacked series from a series array. A first
        // draw inflates the layout and records it under the chart id. Every type shows at most
        // recordnum records, or 20 when recordnum is absent, and never more than 20.
        if (bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  view.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addBarChartView = inflater.inflate(R.layout.fragment_ybb_view_chart_12, chart_container, false);
            hashMapView.put(mID, addBarChartView);
            chart_container.addView(addBarChartView, params);
        }
        ArrayList<String> xValues = new ArrayList<>();//x轴标签文字
        List<ArrayList<Float>> yValues2 = new ArrayList<>();//柱状图内存对应的数据
        List<String> list = new ArrayList<>();//柱状图数据的名称
        // Bar views are stored by chart id. A draw with bool true stores the view it inflated,
        // and later redraws reuse it.
        if (hashMapView.containsKey(mID))addBarChartView = (View)hashMapView.get(mID);

        JSONObject chartInfo = new JSONObject();
        BarChart new_x_bar_chart = null;
        String refreshDate = null;
        JSONObject dataObject = null;
        // With no response text, dataObject stays null and chartInfo stays an empty object.
        if(responseText != null){
            refreshDate = JsonUtils.getJsonString(JsonUtils.parseJsonObject(responseText), "refreshDate");
            dataObject = JsonUtils.getJsonObject(JsonUtils.parseJsonObject(responseText), "data");
            chartInfo = JsonUtils.getJsonObject(dataObject, "chartInfo");
        }
        if(isType == 1){
            LinearLayout layoutLegend = addBarChartView.findViewById(R.id.layout_chart_legend);
            TextView tvYLabel = addBarChartView.findViewById(R.id.tvYLabel);
            TextView tvXLabel = addBarChartView.findViewById(R.id.tvXLabel);
            layoutLegend.setVisibility(View.GONE);
            //  柱图渲染
            new_x_bar_chart = addBarChartView.findViewById(R.id.new_x_bar_chart);
            BarChartManager2 barChartManager = new BarChartManager2(new_x_bar_chart);

            //显示记录条数
            int limitNumber = 20;
            // recordnum is parsed as an integer; Math.min below caps it at 20, so 50 gives 20 and
            // 8 gives 8.
            if(dataObject!= null && chartInfo != null && !TextUtils.isEmpty(JsonUtils.getJsonString(chartInfo,"recordnum"))){
                limitNumber = Integer.parseInt(chartInfo.getString("recordnum"));
            }
            JSONObject groupOneField = JsonUtils.getJsonObject(dataObject, "mapGroupOneField");
            tvXLabel.setText(JsonUtils.getJsonString(groupOneField,"labelName"));
            JSONObject mapSummaryField = JsonUtils.getJsonObject(dataObject, "mapSummaryField");
            tvYLabel.setText(JsonUtils.getJsonString(mapSummaryField,"labelName")+ isInclude3(JsonUtils.getJsonString(chartInfo,"summaryway")));

            if(!ListUtils.isEmpty(dataObject.getJSONArray("groupOneArr"))){
                for (int i = 0; i < dataObject.getJSONArray("groupOneArr").size(); i++) {
                    String groupOne = dataObject.getJSONArray("groupOneArr").getString(i);
                    // A blank group label is replaced by its index, so [E, empty, W] gives the
                    // labels E, 1, W.
                    xValues.add(TextUtils.isEmpty(groupOne) ? (i+"") : groupOne);
                }
            }
            ArrayList<Float> yValues = new ArrayList<>();
            com.alibaba.fastjson.JSONArray valueDataArr = JsonUtils.getJsonArray(dataObject, "valueDataArr");
            if(!ListUtils.isEmpty(valueDataArr)){
                for (int i = 0; i < valueDataArr.size(); i++) {
                    yValues.add(valueDataArr.getFloat(i));
                }
            }
            yValues2.add(yValues);//添加数据
            list.add(JsonUtils.getJsonString(chartInfo,"name"));
            barChartManager.showBarChart(xValues, yValues2.get(0), Math.min(limitNumber, 20), list.get(0), bool,"");
        }else if(isType == 2){
            LinearLayout layoutLegend = addBarChartView.findViewById(R.id.layout_chart_legend);
            layoutLegend.setVisibility(View.GONE);
            //  柱图渲染2
            new_x_bar_chart = addBarChartView.findViewById(R.id.new_x_bar_chart);
            TextView tvYLabel = addBarChartView.findViewById(R.id.tvYLabel);
            TextView tvXLabel = addBarChartView.findViewById(R.id.tvXLabel);
            BarChartManager2 barChartManager = new BarChartManager2(new_x_bar_chart);
            int limitNumber = 20;
            if(dataObject!= null && chartInfo != null && !TextUtils.isEmpty(JsonUtils.getJsonString(chartInfo,"recordnum"))){
                limitNumber = Integer.parseInt(JsonUtils.getJsonString(chartInfo,"recordnum"));
            }
            JSONObject groupOneField = JsonUtils.getJsonObject(dataObject, "mapGroupOneField");
            tvXLabel.setText(JsonUtils.getJsonString(groupOneField,"labelName"));
            JSONObject mapSummaryField = JsonUtils.getJsonObject(dataObject, "mapSummaryField");
            tvYLabel.setText(JsonUtils.getJsonString(mapSummaryField,"labelName") + isInclude3(JsonUtils.getJsonString(chartInfo,"summaryway")));
            // dimensions[0] names the category key and the rest name the series. Example:
            // dimensions [m, A, B] and source [{m: x1, A: 1, B: 2}, {m: x2, A: 3, B: 4}] give
            // labels [x1, x2], values [[1, 2], [3, 4]] and series names [A, B].
            com.alibaba.fastjson.JSONArray dimensions = JsonUtils.getJsonArray(dataObject, "dimensions");
            com.alibaba.fastjson.JSONArray source = JsonUtils.getJsonArray(dataObject, "source");

            for (int i = 0; i < source.size(); i++) {
                String str = JsonUtils.getJsonString(JsonUtils.getJsonObject(source, i), JsonUtils.getJsonString(dimensions, 0));
                xValues.add(str);
            }
            for (int i = 0; i < source.size(); i++) {
                ArrayList<Float> yValues = new ArrayList<>();
                for (int j = 1; j < dimensions.size(); j++) {
                    Float str = JsonUtils.getJsonObject(source, i).getFloat(String.valueOf(dimensions.get(j)));
                    yValues.add(str);
                }
                yValues2.add(yValues);//添加数据
            }
            for (int i = 1; i < dimensions.size(); i++) {
                list.add(dimensions.getString(i));
            }
            barChartManager.showBarChart(xValues, yValues2, Math.min(limitNumber, 20), list, bool,"");
        }else if(isType == 3){
            LinearLayout layoutLegend = addBarChartView.findViewById(R.id.layout_chart_legend);
            layoutLegend.setVisibility(View.GONE);
            //  柱图渲染
            new_x_bar_chart = addBarChartView.findViewById(R.id.new_x_bar_chart);
            TextView tvYLabel = addBarChartView.findViewById(R.id.tvYLabel);
            TextView tvXLabel = addBarChartView.findViewById(R.id.tvXLabel);
            BarChartManager2 barChartManager = new BarChartManager2(new_x_bar_chart);
            int limitNumber = 20;
            if(dataObject!= null && chartInfo != null && !TextUtils.isEmpty(JsonUtils.getJsonString(chartInfo,"recordnum"))){
                limitNumber = Integer.parseInt(JsonUtils.getJsonString(chartInfo,"recordnum"));
            }
            JSONObject groupOneField = JsonUtils.getJsonObject(dataObject, "mapGroupOneField");
            tvXLabel.setText(JsonUtils.getJsonString(groupOneField,"labelName"));
            JSONObject mapSummaryField = JsonUtils.getJsonObject(dataObject, "mapSummaryField");
            tvYLabel.setText(JsonUtils.getJsonString(mapSummaryField,"labelName") + isInclude3(JsonUtils.getJsonString(chartInfo,"summaryway")));
            com.alibaba.fastjson.JSONArray groupOneArr = JsonUtils.getJsonArray(dataObject, "groupOneArr");
            com.alibaba.fastjson.JSONArray series = JsonUtils.getJsonArray(dataObject, "series");

            for (int i = 0; i < groupOneArr.size(); i++) {
                xValues.add(TextUtils.isEmpty(JsonUtils.getJsonString(groupOneArr,i)) ? (i+"") : JsonUtils.getJsonString(groupOneArr,i));
            }

            ArrayList<float[]> yValues = new ArrayList<>();
            int j = groupOneArr.size();
            int k = series.size();
            // a holds one row per group and one column per series; series i's data fills column i,
            // one entry per group. Example: groups [g1, g2], series S1 with data [1, 2] and S2
            // with data [3, 4] give rows [1, 3] and [2, 4], one stacked bar per group.
            float a[][] = new float[j][k];
            for (int i = 0; i < series.size(); i++) {
                // A series whose name is already listed is skipped, so its column stays 0.
                if(!list.contains(JsonUtils.getJsonString(JsonUtils.getJsonObject(series,i), "name"))){
                    list.add(JsonUtils.getJsonString(JsonUtils.getJsonObject(series,i),"name"));
                    com.alibaba.fastjson.JSONArray data = JsonUtils.getJsonArray(JsonUtils.getJsonObject(series,i), "data");
                    for (int l = 0; l < data.size(); l++) {
                        a[l][i] = data.getFloat(l);
                    }
                }
            }
            for (int i = 0; i < a.length; i++) {

                yValues.add(a[i]);//添加数据
            }
            barChartManager.showBarChart(xValues, yValues, Math.min(limitNumber, 20), list, bool,"");
        }

        TextView updateTime = addBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refresh = addBarChartView.findViewById(R.id.iv_forecast_refreshing);
        // 获取柱形图上的触摸事件
        JSONObject finalJsonObject = dataObject;
        List<String> finalList = list;
        // Taps drive linked charts. When chartInfo has linkageid, a comma-separated list of chart
        // ids, each id gets a request carrying the tapped group values. The first group value is
        // the x label at the tapped index; types 2 and 3 also send a series name as the second
        // group value, taken by the data set index or the stack index.
        new_x_bar_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                int x = (int) e.getX();
                float y = e.getY();
                int dataSetIndex = h.getDataSetIndex();
                int stackIndex = h.getStackIndex();
                if (finalJsonObject != null && JsonUtils.getJsonObject( finalJsonObject,"chartInfo") != null && !TextUtils.isEmpty(JsonUtils.getJsonString( JsonUtils.getJsonObject(finalJsonObject,"chartInfo"),"linkageid"))) {
                    String linkageid = JsonUtils.getJsonString( JsonUtils.getJsonObject(finalJsonObject,"chartInfo"),"linkageid");
                    String[] split = linkageid.split(",");
                    String groupOneId = "";
                    String groupOneApi = "";
                    String groupTwoId = "";
                    String groupTwoApi = "";
                    if (finalJsonObject.getJSONObject("mapGroupOneField") != null) {
                        groupOneId = JsonUtils.getJsonString( JsonUtils.getJsonObject(finalJsonObject,"mapGroupOneField"),"id");
                        groupOneApi = JsonUtils.getJsonString( JsonUtils.getJsonObject(finalJsonObject,"mapGroupOneField"),"schemefield_name_api");
                    }
                    String groupOneValue = "";
                    String groupTwoValue = "";
                    // For x, an index past the label list leaves the group value empty.
                    if(isType == 1) {
                        groupOneValue = x < xValues.size() ? xValues.get(x) : groupOneValue;
                    }
                    if(isType == 2) {
                        groupOneValue = x < xValues.size() ? xValues.get(x) : groupOneValue;
                        groupTwoValue = dataSetIndex < finalList.size() ? finalList.get(dataSetIndex) : groupTwoValue;
                    }
                    if(isType == 3) {
                        groupOneValue = x < xValues.size() ? xValues.get(x) : groupOneValue;
                        groupTwoValue = dataSetIndex < finalList.size() ? finalList.get(stackIndex) : groupTwoValue;
                    }
                    if(isType == 4) {
                        groupOneValue = x < xValues.size() ? xValues.get(x) : groupOneValue;
                        groupTwoValue = "";
                    }
                    if (finalJsonObject.getJSONObject("mapGroupTwoField") != null) {
                        groupTwoId = JsonUtils.getJsonString( JsonUtils.getJsonObject(finalJsonObject,"mapGroupTwoField"),"id");
                        groupTwoApi = JsonUtils.getJsonString( JsonUtils.getJsonObject(finalJsonObject,"mapGroupTwoField"),"schemefield_name_api");
                    }
                    String groupOneDateType = JsonUtils.getJsonString( JsonUtils.getJsonObject(finalJsonObject,"chartInfo"),"onegroupdatetype");
                    String groupTwoDateType = JsonUtils.getJsonString( JsonUtils.getJsonObject(finalJsonObject,"chartInfo"),"twogroupdatetype");
                    for (int i = 0; i < split.length; i++) {
                        getDashboardGuanDetail(split[i], null, null, false, groupOneId, groupOneApi, groupOneValue, groupOneDateType,groupTwoId, groupTwoApi, groupTwoValue, groupTwoDateType);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The footer date comes from the top-level refreshDate of the response.
        String date = UtilsDate.getStringDate3(refreshDate);
        updateTime.setText(getResources().getString(R.string.home_last_refreshed_time)+date);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.startAnimation(animation);
                getDashboardDetail(mID, mType, view,null,false);
            }
        });
    }

    /***
     * 横向条形图
     * @param view
     */
    private void updateHorizontalBarChartView2(final String mID, final String mType,final View view,final String responseText ,final boolean bool,int isSweptAreaFormat) {
        // Draws a horizontal bar chart from the raw response. Format 1 is one series, 2 grouped
        // series and 3 stacked series. The first draw inflates the layout and records it under the
        // chart id, and the record limit follows recordnum capped at 20.
        if(bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  view.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addHorizontalBarChartView = inflater.inflate(R.layout.fragment_ybb_view_chart_13, chart_container, false);
            hashMapView.put(mID, addHorizontalBarChartView);
            chart_container.addView(addHorizontalBarChartView, params);
        }
        //柱子颜色集合
        List<Integer> colors = new ArrayList<>();
        colors.add(R.color.color_yibiaoban1);
        colors.add(R.color.color_yibiaoban2);
        colors.add(R.color.color_yibiaoban3);
        colors.add(R.color.color_yibiaoban4);
        colors.add(R.color.color_yibiaoban5);
        colors.add(R.color.color_yibiaoban6);
        colors.add(R.color.color_yibiaoban7);
        colors.add(R.color.color_yibiaoban8);
        colors.add(R.color.color_yibiaoban9);
        colors.add(R.color.color_yibiaoban10);
        // Format 2 gets the colours as a list and format 3 as an array; both hold the same ten
        // colour resource ids.
        int colorIds[] = new int[]{R.color.color_yibiaoban1,
                R.color.color_yibiaoban2, R.color.color_yibiaoban3,
                R.color.color_yibiaoban4, R.color.color_yibiaoban5, R.color.color_yibiaoban6,
                R.color.color_yibiaoban7, R.color.color_yibiaoban8, R.color.color_yibiaoban9,
                R.color.color_yibiaoban10
        };

        ArrayList<String> xValues = new ArrayList<>();//x轴标签文字
        List<ArrayList<Float>> yValues2 = new ArrayList<>();//柱状图内存对应的数据
        List<String> list = new ArrayList<>();//柱状图数据的名称
        if (hashMapView.containsKey(mID))addHorizontalBarChartView = (View)hashMapView.get(mID);
        JSONObject dataObject = null;
        String refreshDate = null;
        HorizontalBarChart new_hor_bar_chart = null;
       // Format 1 is a single series, 2 is grouped series, 3 is stacked series. Each needs
       // responseText. With responseText null, or any other format, no chart is bound.
       if(isSweptAreaFormat == 1 && responseText != null){
            new_hor_bar_chart = addHorizontalBarChartView.findViewById(R.id.hor_bar_chart);
            HorizontalBarChartManager2 horizontalBarChartManager = new HorizontalBarChartManager2(new_hor_bar_chart);
            refreshDate = JSONObject.parseObject(responseText).getString("refreshDate");
            dataObject = JsonUtils.getJsonObject(JsonUtils.parseJsonObject(responseText),"data");
            int limitNumber = 20;
            if(dataObject!=null && JsonUtils.getJsonObject(dataObject, "chartInfo") != null && !TextUtils.isEmpty(JsonUtils.getJsonString(JsonUtils.getJsonObject(dataObject, "chartInfo"),"recordnum"))){
                limitNumber = Integer.parseInt(JsonUtils.getJsonString(JsonUtils.getJsonObject(dataObject, "chartInfo"),"recordnum"));
            }
           // Blank group labels become their index, as in the vertical bar chart.
           for (int i = 0; i < JsonUtils.getJsonArray(dataObject,"groupOneArr").size(); i++) {
               String groupOne = dataObject.getJSONArray("groupOneArr").getString(i);
               xValues.add(TextUtils.isEmpty(groupOne) ? (i+"") : groupOne);
           }
           ArrayList<Float> yValues = new ArrayList<>();
           for (int i = 0; i < JsonUtils.getJsonArray(dataObject,"valueDataArr").size(); i++) {
               yValues.add(dataObject.getJSONArray("valueDataArr").getFloat(i));
           }

           yValues2.add(yValues);//添加数据
           list.add(dataObject.getJSONObject("chartInfo").getString("name"));
           horizontalBarChartManager.showHorizontalBarChart(xValues, yValues2.get(0), Math.min(limitNumber, 20), list.get(0),bool,"");

        }
       else if(isSweptAreaFormat == 2 && responseText != null){
            new_hor_bar_chart = addHorizontalBarChartView.findViewById(R.id.hor_bar_chart);
            HorizontalBarChartManager2 horizontalBarChartManager = new HorizontalBarChartManager2(new_hor_bar_chart);
            refreshDate = JSONObject.parseObject(responseText).getString("refreshDate");
            dataObject = JSONObject.parseObject(responseText).getJSONObject("data");
            int limitNumber;
            if(dataObject !=null && dataObject.getJSONObject("chartInfo")!=null && !TextUtils.isEmpty(dataObject.getJSONObject("chartInfo").getString("recordnum"))){
                limitNumber = Integer.parseInt(dataObject.getJSONObject("chartInfo").getString("recordnum"));
            }else {
                limitNumber = 20;
            }
            com.alibaba.fastjson.JSONArray groupOneArr = JsonUtils.getJsonArray(dataObject, "groupOneArr");
            com.alibaba.fastjson.JSONArray series = JsonUtils.getJsonArray(dataObject, "series");
            // Grouped data without groups or series returns here, before the click listener and
            // the footer are set.
            if(groupOneArr == null || series == null || series.size() == 0 || groupOneArr.size() == 0){
                return;
            }
            for (int i = 0; i < groupOneArr.size(); i++) {
                // In this format the group labels are used as given, blanks included.
                xValues.add(groupOneArr.getString(i));
            }

            ArrayList<float[]> yValues = new ArrayList<>();
            int j = groupOneArr.size();
            int k = series.size();
            // Same layout as the vertical stacked chart: a[group][series], filled column by column
            // from each series' data.
            float a[][] = new float[j][k];
            for (int i = 0; i < series.size(); i++) {
                list.add(series.getJSONObject(i).getString("name"));
                if(!ListUtils.isEmpty(series.getJSONObject(i).getJSONArray("data"))){
                    for (int l = 0; l < series.getJSONObject(i).getJSONArray("data").size(); l++) {
                        a[l][i] = series.getJSONObject(i).getJSONArray("data").getFloat(l);
                    }
                }
            }
            for (int i = 0; i < a.length; i++) {
                yValues.add(a[i]);//添加数据
            }
           horizontalBarChartManager.showHorizontalBarChart(xValues, yValues, Math.min(limitNumber, 20), list, colors,bool, "");

        }else if(isSweptAreaFormat == 3 && responseText != null){
            new_hor_bar_chart = addHorizontalBarChartView.findViewById(R.id.hor_bar_chart);
            HorizontalBarChartManager2 horizontalBarChartManager = new HorizontalBarChartManager2(new_hor_bar_chart);
            refreshDate = JSONObject.parseObject(responseText).getString("refreshDate");
            dataObject = JSONObject.parseObject(responseText).getJSONObject("data");
            int limitNumber = 20;
            if(dataObject!=null && dataObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(dataObject.getJSONObject("chartInfo").getString("recordnum"))){
                limitNumber = Integer.parseInt(dataObject.getJSONObject("chartInfo").getString("recordnum"));
            }
            com.alibaba.fastjson.JSONArray groupOneArr = JsonUtils.getJsonArray(dataObject, "groupOneArr");
            com.alibaba.fastjson.JSONArray series = JsonUtils.getJsonArray(dataObject, "series");

            for (int i = 0; i < groupOneArr.size(); i++) {
                xValues.add(TextUtils.isEmpty(groupOneArr.getString(i)) ? (i+"") : groupOneArr.getString(i));
            }
            ArrayList<float[]> yValues = new ArrayList<>();
            int j = groupOneArr.size();
            int k = series.size();

            float a[][] = new float[j][k];
            for (int i = 0; i < series.size(); i++) {
                list.add(series.getJSONObject(i).getString("name"));
                if(!ListUtils.isEmpty(series.getJSONObject(i).getJSONArray("data"))){
                    for (int l = 0; l < series.getJSONObject(i).getJSONArray("data").size(); l++) {
                        a[l][i] = series.getJSONObject(i).getJSONArray("data").getFloat(l);
                    }
                }
            }
            for (int i = 0; i < a.length; i++) {
                yValues.add(a[i]);//添加数据
            }

            // Legend labels drop repeated series names while keeping first-seen order; list itself
            // keeps every name for the click lookups.
            ArrayList<String> legend = new ArrayList<String>(new LinkedHashSet<String>(list));
            String[] legendLabels = legend.toArray(new String[legend.size()]);
           horizontalBarChartManager.showHorizontalBarChart(xValues, yValues, Math.min(limitNumber, 20), legendLabels, colorIds, bool, "");

        }
        JSONObject finalJsonObject = dataObject;
        List<String> finalList = list;
        // Same linkage behaviour as the vertical chart: each comma-separated linkageid gets a
        // request with the tapped group label and, for formats 2 and 3, the series name found by
        // the data set or stack index.
        new_hor_bar_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int x = (int) e.getX();
                int dataSetIndex = h.getDataSetIndex();
                int stackIndex = h.getStackIndex();
                if (finalJsonObject != null && finalJsonObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(finalJsonObject.getJSONObject("chartInfo").getString("linkageid"))) {
                    String linkageid = finalJsonObject.getJSONObject("chartInfo").getString("linkageid");
                    String[] split = linkageid.split(",");
                    String groupOneId = "";
                    String groupOneApi = "";
                    String groupTwoId = "";
                    String groupTwoApi = "";
                    if (finalJsonObject.getJSONObject("mapGroupOneField") != null) {
                        groupOneId = finalJsonObject.getJSONObject("mapGroupOneField").getString("id");
                        groupOneApi = finalJsonObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                    }
                    String groupOneValue = "";
                    String groupTwoValue = "";
                    if(isSweptAreaFormat == 1) {
                        groupOneValue = x < xValues.size() ? xValues.get(x) : groupOneValue;
                    }
                    if(isSweptAreaFormat == 2) {
                        groupOneValue = x < xValues.size() ? xValues.get(x) : groupOneValue;
                        // The bound checks here compare series indexes against the number of
                        // series names.
                        groupTwoValue = dataSetIndex < finalList.size() ? finalList.get(dataSetIndex) : groupTwoValue;
                    }
                    if(isSweptAreaFormat == 3) {
                        groupOneValue = x < xValues.size() ? xValues.get(x) : groupOneValue;
                        groupTwoValue = stackIndex < finalList.size() ? finalList.get(stackIndex) : groupTwoValue;
                    }
                    if (finalJsonObject.getJSONObject("mapGroupTwoField") != null) {
                        groupTwoId = finalJsonObject.getJSONObject("mapGroupTwoField").getString("id");
                        groupTwoApi = finalJsonObject.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                    }
                    String groupOneDateType = finalJsonObject.getJSONObject("chartInfo").getString("onegroupdatetype");
                    String groupTwoDateType = finalJsonObject.getJSONObject("chartInfo").getString("twogroupdatetype");
                    for (int i = 0; i < split.length; i++) {
                        getDashboardGuanDetail(split[i], null, null, false, groupOneId, groupOneApi, groupOneValue, groupOneDateType,groupTwoId, groupTwoApi, groupTwoValue, groupTwoDateType);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        TextView explaina =  addHorizontalBarChartView.findViewById(R.id.tv_x_explain);
        TextView explainb =  addHorizontalBarChartView.findViewById(R.id.tv_y_explain);
        // On a horizontal chart the value axis runs along x, so the summary field label with its
        // summary way goes to the x caption and the group label to the y caption.
        JSONObject mapGroupOneField = JsonUtils.getJsonObject(dataObject, "mapGroupOneField");
        String yVones = "";
        if(dataObject != null && mapGroupOneField != null){
            yVones = JsonUtils.getJsonString(mapGroupOneField, "labelName");
        }
        String xVones = "";
        if(dataObject!=null && dataObject.getJSONObject("mapSummaryField")!=null){
            JSONObject mapSummaryField = JsonUtils.getJsonObject(dataObject, "mapSummaryField");
            xVones = JsonUtils.getJsonString(mapSummaryField, "labelName") + isInclude3(JsonUtils.getJsonString(JsonUtils.getJsonObject(dataObject, "chartInfo"),"summaryway"));
        }
        if(isSweptAreaFormat == 1){
            explaina.setText(TextUtils.isEmpty(xVones) ? "" : xVones);
            explainb.setText(TextUtils.isEmpty(yVones) ? "" : yVones);
        }else if(isSweptAreaFormat == 2){
            explaina.setText(TextUtils.isEmpty(xVones) ? "" : xVones);
            explainb.setText(TextUtils.isEmpty(yVones) ? "" : yVones);
        }else if(isSweptAreaFormat == 3){
            explaina.setText(TextUtils.isEmpty(xVones) ? "" : xVones);
            explainb.setText(TextUtils.isEmpty(yVones) ? "" : yVones);
        }

        TextView updateTime = addHorizontalBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refresh = addHorizontalBarChartView.findViewById(R.id.iv_forecast_refreshing);
        final String date = UtilsDate.getStringDate3(refreshDate);
        updateTime.setText(getResources().getString(R.string.home_last_refreshed_time)+date);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.startAnimation(animation);
                getDashboardDetail(mID, mType, view,null,false);
            }
        });
    }

    /**
     * 条形图(bar_0)
     */
    private void updateLineChartView1(final String mID, final String mType,final View addView,final ArrayList<String> xValues,ArrayList<Float> yValues2,List<Series> series,List<Map<String, Object>> lData2,boolean bool,boolean isType1,boolean isType2,int limitNumber0,DashboardDetailBean2 valueentity) {

        // Draws bar_0 data as a horizontal bar chart, inflating a layout on the first draw. This
        // renderer does not use hashMapView, so later draws use addLineChartView as it stands.
        // With isType1 it shows one series named by group1label from xValues and yValues2, capped
        // at limitNumber0.
        if(bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  addView.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addLineChartView = inflater.inflate(R.layout.fragment_ybb_view_chart_13, chart_container, false);
            chart_container.addView(addLineChartView,params);
        }
        if (valueentity != null){
            if (xValues.size() > 0){
                List<Float> yValues = new ArrayList<>();
                List<String> list = new ArrayList<>();
                if (isType1){
                    yValues = new ArrayList<>();
                    list.add(""+valueentity.getGroup1label());
                    HorizontalBarChart new_hor_bar_chart = addLineChartView.findViewById(R.id.hor_bar_chart);
                    HorizontalBarChartManager2 horizontalBarChartManager = new  HorizontalBarChartManager2( new_hor_bar_chart);
                    // 赋值数据
                    horizontalBarChartManager.showHorizontalBarChart(xValues, yValues2, limitNumber0,list.get(0), bool, "");
                }else {
                    List data = new ArrayList<>();
                    for (int i =0;i<series.size();i++){
                        list.add(series.get(i).getName());
                        data.add(i, series.get(i).getData());
                    }

                }
            }
        }
        // Captions follow updateHorizontalBarChartView2: the statistic field label on the x
        // caption and the group label on the y caption.
        TextView   explaina  =  addLineChartView.findViewById(R.id.tv_x_explain);
        TextView   explainb =  addLineChartView.findViewById(R.id.tv_y_explain);
        String xVones = "";
        String yVones = "";
        if (valueentity!= null){
            xVones = valueentity.getGroup1label();
            yVones = valueentity.getStatisticField().getFieldlabel();
        }
        explaina.setText(TextUtils.isEmpty(yVones) ? "" : yVones);
        explainb.setText(TextUtils.isEmpty(xVones) ? "" : xVones);

        // The last-refreshed row is hidden here; the icon still refetches with bool false.
        LinearLayout  layout_text_time = addLineChartView.findViewById(R.id.layout_update_time);
        layout_text_time.setVisibility(View.GONE);
        TextView updateTime = addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refresh = addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        updateTime.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh.startAnimation(animation);
                getDashboardDetail(mID, mType,addView,null,false);
            }
        });
    }

    /**
     * Refetches a chart when its shown refresh date is before today. The first ten characters of
     * the current date string and of cData are compared as text, which orders them by date only
     * when both share one fixed-width, year-first format; a cData shorter than ten characters
     * makes substring throw. methodName selects which loader runs, each with bool false so no new
     * view is added.
     */
    private void initRefreshData(String cData,String methodName,final String mID, final String mType, final View addView,
                                 final List<SummaryChart> SummaryChart,final TextView textview) {
        String time = UtilsDate.getStringDate().substring(0,10);
        String refTime = cData.substring(0,10);
        int num = time.compareTo(refTime);
        // compareTo is positive when today's prefix sorts after the refresh prefix, that is when
        // the data is from an earlier day; the same day gives 0 and no refetch.
        if (num > 0){
            //刷新日期早于今天时重新加载
            if (TextUtils.equals("getDashboardDetail",methodName)) getDashboardDetail(mID,mType,addView,null,false);
            if (TextUtils.equals("updateHorizontalBarChartView",methodName)) updateHorizontalBarChartView(addView,false);
            if (TextUtils.equals("updateLineChartView",methodName)) updateLineChartView(addView,false);
            if (TextUtils.equals("getSummaryChartDetail",methodName)) getSummaryChartDetail(SummaryChart,mType,addView,false,textview);
            if (TextUtils.equals("updateFunnelView",methodName)) updateFunnelView(addView,false);
        }

    }

    /**
     * 柱状图(column_0)
     */
    private void updateLineChartView2(final String mID, final String mType,final View addView4,final ArrayList<String> xValues,ArrayList<Float> yValues2,List<Series> series,List<Map<String, Object>> lData2,boolean bool,boolean isType1,boolean isType2,int limitNumber0,DashboardDetailBean2 valueentity) {
        // Draws column_0 data as a vertical bar chart, inflating a layout on the first draw and
        // otherwise using addLineChartView as it stands. With isType1 it shows one series named by
        // group1label, with the legend row hidden.
        if(bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  addView4.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addLineChartView = inflater.inflate(R.layout.fragment_ybb_view_chart_12, chart_container, false);
            chart_container.addView(addLineChartView,params);
        }
        if (valueentity != null && xValues.size() > 0){
            List<Float> yValues = new ArrayList<>();
            List<String> list = new ArrayList<>();
            LinearLayout layoutLegend = addLineChartView.findViewById(R.id.layout_chart_legend);
            layoutLegend.setVisibility(View.GONE);
            if (isType1){
                yValues = new ArrayList<>();
                list.add(""+valueentity.getGroup1label());
                BarChart new_hor_bar_chart = addLineChartView.findViewById(R.id.new_x_bar_chart);
                BarChartManager2 horizontalBarChartManager = new BarChartManager2( new_hor_bar_chart);
                // 赋值数据
                horizontalBarChartManager.showBarChart(xValues, yValues2, limitNumber0,list.get(0), bool, "");
            }else {
                List data = new ArrayList<>();
                for (int i =0;i<series.size();i++){
                    list.add(series.get(i).getName());
                    data.add(i, series.get(i).getData());
                }
            }
        }
        // Vertical captions: the group label on x and the statistic field label on y.
        TextView   explaina  =  addLineChartView.findViewById(R.id.tvXLabel);
        TextView   explainb =  addLineChartView.findViewById(R.id.tvYLabel);
        String xVones = "";
        String yVones = "";

        if (valueentity!= null){
            xVones = valueentity.getGroup1label();
            yVones = valueentity.getStatisticField().getFieldlabel();
        }
        explaina.setText(TextUtils.isEmpty(xVones) ? "" : xVones);
        explainb.setText(TextUtils.isEmpty(yVones) ? "" : yVones);

        LinearLayout  layout_text_time = addLineChartView.findViewById(R.id.layout_update_time);

        layout_text_time.setVisibility(View.GONE);
        TextView updateTime = addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refresh = addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        updateTime.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refresh.startAnimation(animation);
                getDashboardDetail(mID, mType,addView4,null,false);
            }
        });

    }
    /**
     * 瀑布图
     */
    private void updataCandleStickChart(final String mID, final String mType, final View addView4, final List<ListChartData> cData,final String cData2, final boolean bool,String numbera) {
        // Draws a waterfall as candle bars from the raw response's groupOneArr labels and
        // valueDataArr values. The first draw inflates the layout and records it under the chart
        // id. Each bar runs from a base to base plus height, worked out below from the change
        // against the previous value.
        if(bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  addView4.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addBarChartView = inflater.inflate(R.layout.fragment_ybb_view_candlechart, chart_container, false);
            hashMapView.put(mID, addBarChartView);
            chart_container.addView(addBarChartView, params);
        }
        ArrayList<String> xValues = new ArrayList<>();//x轴标签文字
        if (hashMapView.containsKey(mID))addBarChartView = (View)hashMapView.get(mID);
        LinearLayout layoutLegend = addBarChartView.findViewById(R.id.layout_chart_legend);
        layoutLegend.setVisibility(View.VISIBLE);

        CandleStickChart new_x_bar_chart = addBarChartView.findViewById(R.id.new_x_bar_chart);
        TextView tvYLabel = addBarChartView.findViewById(R.id.tvYLabel);
        TextView tvXLabel = addBarChartView.findViewById(R.id.tvXLabel);
        CandleStickChartManager barChartManager = new CandleStickChartManager(new_x_bar_chart);
        String refreshDate = JsonUtils.getJsonString(JsonUtils.getJsonObject(JsonUtils.parseJsonObject(cData2), "data"), "refreshDate");
        JSONObject dataObject = JSONObject.parseObject(cData2).getJSONObject("data");
        int limitNumber = 20;
        if(dataObject!=null && dataObject.getJSONObject("chartInfo")!=null && !TextUtils.isEmpty(dataObject.getJSONObject("chartInfo").getString("recordnum"))){
            limitNumber = Integer.parseInt(dataObject.getJSONObject("chartInfo").getString("recordnum"));
        }
        JSONObject groupOneField = JsonUtils.getJsonObject(dataObject, "mapGroupOneField");
        tvXLabel.setText(JsonUtils.getJsonString(groupOneField,"labelName"));
        JSONObject mapSummaryField = JsonUtils.getJsonObject(dataObject, "mapSummaryField");
        tvYLabel.setText(JsonUtils.getJsonString(mapSummaryField,"labelName") + isInclude3(JsonUtils.getJsonString(JsonUtils.getJsonObject(dataObject,"chartInfo"),"summaryway")));
        com.alibaba.fastjson.JSONArray measurecc = JsonUtils.getJsonArray(dataObject, "groupOneArr");
        com.alibaba.fastjson.JSONArray bcc = JsonUtils.getJsonArray(dataObject, "valueDataArr");
        ArrayList<CandleBean> candleList=new ArrayList<>();

        // Bars and labels are built only when both arrays are non-empty and of equal length.
        if (measurecc.size()>0 && measurecc.size() == bcc.size()){
            for (int i = 0; i < measurecc.size(); i++) {
                CandleBean candleBean = new CandleBean();
                candleBean.setTotalrecord(bcc.getFloat(i));
                candleBean.setT0leixing(measurecc.getString(i));
                candleList.add(candleBean);
                xValues.add(TextUtils.isEmpty(measurecc.getString(i)) ? (i+"") : measurecc.getString(i));
            }
        }
        List<String> status_list = new ArrayList<>();
        List<float[]> range_list = new ArrayList<>();
        // range[0] is the bar's base and range[1] its height; status 1 marks a rise or no change
        // and -1 a fall. Example with values [100, 150, 120]: bar 0 has base 0, height 100, status
        // 1; bar 1 rises by 50, base 100, height 50, status 1; bar 2 falls by 30, base 120, height
        // 30, status -1.
        for (int j = 0; j < measurecc.size(); j++){
            float[] range = new float[2];
            if (j == 0){
                range[0] = 0f;
                range[1] = bcc.getFloat(j);
                status_list.add("1");
            }else {
                range[1] = Math.abs(bcc.getFloat(j) - bcc.getFloat(j-1));
                if (bcc.getFloat(j) - bcc.getFloat(j-1) < 0){
                    status_list.add("-1");
                    range[0] = bcc.getFloat(j);
                }else if(bcc.getFloat(j) - bcc.getFloat(j-1) >= 0){
                    status_list.add("1");
                    range[0] = bcc.getFloat(j-1);
                }
            }
            range_list.add(j,range);
        }

        String[] stringList = status_list.toArray(new String[status_list.size()]);
        // The record limit is recordnum or 20, never above 20; numbera is passed straight through.
        barChartManager.showChart(xValues, candleList, Math.min(limitNumber, 20), bool, range_list, stringList,numbera);

        TextView updateTime = addBarChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refresh = addBarChartView.findViewById(R.id.iv_forecast_refreshing);
        // 获取瀑布柱形图上的触摸事件
        new_x_bar_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int x = (int) e.getX();
                float y = e.getY();
                int dataSetIndex = h.getDataSetIndex();
                int stackIndex = h.getStackIndex();
                if (dataObject != null && dataObject.getJSONObject("chartInfo") != null && !TextUtils.isEmpty(dataObject.getJSONObject("chartInfo").getString("linkageid"))) {
                    String linkageid = dataObject.getJSONObject("chartInfo").getString("linkageid");
                    String[] split = linkageid.split(",");
                    String groupOneId = "";
                    String groupOneApi = "";
                    String groupTwoId = "";
                    String groupTwoApi = "";
                    if (dataObject.getJSONObject("mapGroupOneField") != null) {
                        groupOneId = dataObject.getJSONObject("mapGroupOneField").getString("id");
                        groupOneApi = dataObject.getJSONObject("mapGroupOneField").getString("schemefield_name_api");
                    }
                    String groupOneValue = "";

                    // Waterfall taps send only the first group value; the second group value sent
                    // below is an empty string.
                    groupOneValue = x < xValues.size() ? xValues.get(x) : groupOneValue;
                    if (dataObject.getJSONObject("mapGroupTwoField") != null) {
                        groupTwoId = dataObject.getJSONObject("mapGroupTwoField").getString("id");
                        groupTwoApi = dataObject.getJSONObject("mapGroupTwoField").getString("schemefield_name_api");
                    }
                    String groupOneDateType = dataObject.getJSONObject("chartInfo").getString("onegroupdatetype");
                    String groupTwoDateType = dataObject.getJSONObject("chartInfo").getString("twogroupdatetype");
                    for (int i = 0; i < split.length; i++) {
                        getDashboardGuanDetail(split[i], null, null, false, groupOneId, groupOneApi, groupOneValue, groupOneDateType,groupTwoId, groupTwoApi, "", groupTwoDateType);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        String date = UtilsDate.getStringDate3(refreshDate);
        updateTime.setText(getResources().getString(R.string.home_last_refreshed_time)+date);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rebuilds the shared animation if it is still null before starting it.
                if (animation == null) {
                    initAnimation();
                }
                refresh.startAnimation(animation);
                getDashboardDetail(mID, mType, addView4,null,false);
            }
        });
        // On a first draw, when the shown refresh date is before today, the chart is fetched once
        // more without adding a new view.
        if (bool) initRefreshData(date,"getDashboardDetail",mID, mType, addView4, new ArrayList<>(), null);
    }

    /**
     * Parses the embedded JSON literal into realList and yoyList, one entity per element with its
     * amount, month and year text. On a parse error the stack trace is printed and the lists keep
     * whatever was set before the exception.
     */
    public void testData(){
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject("{\"realList\":[{\"amount\":\"3740\",\"month\":\"1\",\"year\":\"2021\"},{\"amount\":\"2382\",\"month\":\"2\",\"year\":\"2021\"},{\"amount\":\"3329\",\"month\":\"3\",\"year\":\"2021\"},{\"amount\":\"463\",\"month\":\"4\",\"year\":\"2021\"}],\n" +
                    "\"yoyList\":[{\"amount\":\"4571\",\"month\":\"1\",\"year\":\"2020\"},{\"amount\":\"1630\",\"month\":\"2\",\"year\":\"2020\"},{\"amount\":\"2589\",\"month\":\"3\",\"year\":\"2020\"},{\"amount\":\"2180\",\"month\":\"4\",\"year\":\"2020\"},{\"amount\":\"3089\",\"month\":\"5\",\"year\":\"2020\"},{\"amount\":\"4906\",\"month\":\"6\",\"year\":\"2020\"},{\"amount\":\"5741\",\"month\":\"7\",\"year\":\"2020\"},{\"amount\":\"3611\",\"month\":\"8\",\"year\":\"2020\"},{\"amount\":\"2458\",\"month\":\"9\",\"year\":\"2020\"},{\"amount\":\"2608\",\"month\":\"10\",\"year\":\"2020\"},{\"amount\":\"5437\",\"month\":\"11\",\"year\":\"2020\"},{\"amount\":\"4219\",\"month\":\"12\",\"year\":\"2020\"}]}");
            JSONArray realLists=jsonObject.getJSONArray("realList");

            realList =new ArrayList<>();
            int sizerl=   realLists.length();
            for(int k=0;k<sizerl;k++){
                org.json.JSONObject object = realLists.optJSONObject(k);
                RealListEntity entity = new RealListEntity();
                String amount = object.optString("amount");
                String month = object.optString("month");
                String year = object.optString("year");
                entity.setAmount(amount);
                entity.setMonth(month);
                entity.setYear(year);
                realList.add(entity);
            }
            JSONArray yoyList = jsonObject.getJSONArray("yoyList");
            this.yoyList=new ArrayList<>();
            int sizeyoy =   yoyList.length();
            for(int b=0;b<sizeyoy;b++){
                org.json.JSONObject object = yoyList.optJSONObject(b);
                YoyListEntity entity = new YoyListEntity();
                String amount = object.optString("amount");
                String month = object.optString("month");
                String year = object.optString("year");
                entity.setAmount(amount);
                entity.setMonth(month);
                entity.setYear(year);
                this.yoyList.add(entity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 折线图
     * @param itemView
     * @param bool
     */
    private void updateLineChartView(View itemView,boolean bool) {
        // Draws a two-line chart from realList and yoyList, which testData refills on every call,
        // so both lines come from the embedded JSON. The first draw inflates the layout; refreshes
        // pass false and draw into addView5 again.
        testData();
        if(bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  itemView.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addView5 = inflater.inflate(R.layout.fragment_ybb_view_chart_3, chart_container, false);
            chart_container.addView(addView5, params);
        }

        DecimalFormat df = new DecimalFormat("#,###.##");
        LineChartInViewPager mLineChart = addView5.findViewById(R.id.new_lineChart);
        /**
         * 去年销售
         */
        values1 = new ArrayList<>();
        for (int i=0;i<yoyList.size();i++){
            yoyListEntity=yoyList.get(i);
            String yoyListAmount = yoyListEntity.getAmount();
            if (yoyListAmount!=null){
                float aFloat=0f;
                try {
                    aFloat = Float.parseFloat(yoyListAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Points are 1-based on x, so the first element sits at x = 1. An amount that does
                // not parse stays 0, and a null amount adds no point.
                Entry entry = new Entry(i+1, aFloat);
                values1.add(entry);
            }
        }
        /**
         * 今年销售
         */
        values2 = new ArrayList<>();
        for (int i=0;i<realList.size();i++){
            realListEntity=realList.get(i);
            String realListEntityAmount = realListEntity.getAmount();
            if (realListEntityAmount!=null){
                float aFloat=0f;
                try {
                    aFloat = Float.parseFloat(realListEntityAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Entry entry = new Entry(i+1, aFloat);
                values2.add(entry);
            }
        }


        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.chart_thisyear_blue);
        Drawable drawable2 = ContextCompat.getDrawable(getActivity(), R.drawable.chart_callserice_call_casecount);
        Drawable[]  drawables = new Drawable[]{drawable, drawable2};

        int color1 = Color.parseColor("#45A2FF");
        int color2 = Color.parseColor("#5fd1cc");
        int color3[] = new int[]{color1,color2};

        // Line names are the year of each list's first element, or empty for an empty list.
        String lineName1 = realList.size()>0?realList.get(0).getYear():"";
        String lineName2 = yoyList.size()>0?yoyList.get(0).getYear():"";
        String[] lineName = new String[]{lineName1,lineName2};
        MPChartHelper.updateLinehart(yoyList,realList,mLineChart,color3,drawables,"",values1,values2 ,lineName);

        // 底部动图
        TextView updateTime = addView5.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refresh = addView5.findViewById(R.id.iv_forecast_refreshing);
        // The footer shows UtilsDate's result for an empty date string.
        final String date = UtilsDate.getStringDate3("");
        updateTime.setText(getResources().getString(R.string.home_last_refreshed_time)+date);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.startAnimation(animation);
                updateLineChartView(itemView,false);
            }
        });
    }
    /***
     * 横向条形图
     * @param itemView
     */
    private void updateHorizontalBarChartView(View itemView,boolean bool) {
        // Draws nine bars labelled 1 to 9 with random values from 20 up to just under 1020. Each
        // refresh draws new random values into the same layout.
        if(bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  itemView.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addView4 = inflater.inflate(R.layout.fragment_ybb_view_chart_13, chart_container, false);
            chart_container.addView(addView4,params);
        }

        HorizontalBarChart mHorizontalBarChart = addView4.findViewById(R.id.hor_bar_chart);
        List<Float> list = new ArrayList<>();
        List<String> listName=new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            listName.add(String.valueOf(i));
            float value = (float) (20 + Math.random() * 1000);
            list.add(value);
        }
        MPChartHelper.setHorizontalBarChart(mHorizontalBarChart, list, listName, "柱状图（单）", 15f, null);

        // 底部动图
        TextView updateTime = addView4.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refresh = addView4.findViewById(R.id.iv_forecast_refreshing);
        final String date = UtilsDate.getStringDate3("");
        updateTime.setText(getResources().getString(R.string.home_last_refreshed_time)+date);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.startAnimation(animation);
                updateHorizontalBarChartView(itemView,false);
            }
        });
    }

    /**
     * 漏斗
     * @param itemView
     */
    private void updateFunnelView(final View itemView,boolean bool) {
        // Draws a funnel from FunnelData's ten-item data set with a label per layer. The label
        // callback reads the list fetched here by position, while the chart gets its own call of
        // getTenCountData, so both calls must list the layers in the same order.
        if(bool){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout  chart_container =  itemView.findViewById(R.id.chart_container);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            addView3 = inflater.inflate(R.layout.fragment_ybb_view_chart_6, chart_container, false);
            chart_container.addView(addView3, params);
        }

        FunnelView funnelChart = addView3.findViewById(R.id.funnelView);
        final List<FunnelData> data = FunnelData.getTenCountData();
        funnelChart.addCustomLabelCallback(new CustomLabelCallback() {
            @Override
            public void drawText(LabelHelper helper, int position) {
                FunnelData item = data.get(position);
                helper.build(helper.getBuild()
                        .setFirstHalfText(item.label + ":")
                        .setFirstHalfTextStyle(item.color)
                        .setCenterHalfText(item.num)
                        .setCenterHalfTextStyle(Color.parseColor("#333333"),true)
                        .setFooterHalfText("个")
                        .setFooterTextStyle(Color.parseColor("#333333"))
                );
            }
        });
        funnelChart.setChartData(FunnelData.getTenCountData(), new HalfWidthCallback() {
            @Override
            public float getHalfStrategy(float defHalfWidth, int index, int layerTotalNum) {
                // 层数不超过3时使用固定半宽
                if (layerTotalNum <= 3) {
                    return DensityUtil.dip2px(getContext(),5);
                }
                // 层数大于3时在默认半宽上再放大
                else {
                    return defHalfWidth + DensityUtil.dip2px(getContext(), 10);
                }
            }
        });

        // 底部动图
        TextView updateTime = addView3.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView refresh = addView3.findViewById(R.id.iv_forecast_refreshing);
        final String date = UtilsDate.getStringDate3("");
        updateTime.setText(getResources().getString(R.string.home_last_refreshed_time)+date);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.startAnimation(animation);
                updateFunnelView(itemView,false);
            }
        });
    }
    /**
     * Pull-to-refresh reloads the chart list. finishRefresh(1000) ends the indicator after one
     * second, whether or not the response has come back.
     */
    private void initRefreshLayout(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDashboardList();
                refreshLayout.finishRefresh(1000);
            }
        });
    }
    /**
     *  获取整个仪表盘中图表列表的请求参数
     * @return
     */
    private String getAddJsonData(String id) {
        // Body for the chart-list request, {viewId: id}; a JSONException returns an empty string.
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("viewId", id);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  "";
    }
    /**
     * 获取仪表盘中的图表列表
     */
    private void getDashboardList() {
        // Loads the dashboard's chart list. On success it fills the spinner, stores the full list
        // in dataAll, and keeps in alarmEntities only the charts named like the spinner selection.
        // An empty list shows the no-data toast, an unsuccessful reply shows the server's text,
        // and a null body or a network failure changes nothing.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(dashboardId));

        CCData.INSTANCE.getCCWSService().viewChartList(requestBody).enqueue(new Callback<JsonObject<DashboardListData>>() {
            @Override
            public void onResponse(Call<JsonObject<DashboardListData>> call, Response<JsonObject<DashboardListData>> response) {
                JsonObject<DashboardListData> statisticslist = response.body();
                if (statisticslist == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    List<Charts> statisticslists = statisticslist.getData().getCharts();
                    // Runs before the filter below because it sets tTextNiceSpinnerValue to the
                    // first chart's name.
                    initspinnner(statisticslists);
                    if(statisticslists!= null && statisticslists.size() > 0){
                        // dataAll is created on the first list and cleared and refilled on later
                        // ones.
                        if(dataAll != null){
                            dataAll.clear();
                            dataAll.addAll(statisticslists);
                        }else {
                            dataAll = new ArrayList<>();
                            dataAll.addAll(statisticslists);
                        }
                        if(alarmEntities != null){
                            alarmEntities.clear();
                            for (Charts entity : statisticslists) {
                                if (!TextUtils.isEmpty(entity.getName()) && entity.getName().equals(tTextNiceSpinnerValue) ){
                                    alarmEntities.add(entity);
                                }
                            }
                            if (adapter == null) {
                                initRecycler();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        toast_crying(mContext.getString(R.string.zanwushuju));
                    }
                } else {
                    toast_crying(response.body().getReturnInfo());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<DashboardListData>> call, Throwable t) {

            }
        });
    }

    /**
     * 哭脸吐司
     */
    public void  toast_crying(String str){
        // Inflates the crying-face toast layout with the given text and shows it through
        // ToastUtil, passing 3000 as its duration value.
        View  toastView  = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView titles=  toastView.findViewById(R.id.white_crying_face_titles);
        titles.setText(str);
        new ToastUtil(mContext, toastView, Toast.LENGTH_SHORT).Indefinite(mContext,"",3000).show();
    }


    /**
     *  获取图表数据的请求参数
     * @return
     */
    private String getAddJsonData2(String id,String names,String token) {
        // Body with id, name and type; an exception returns an empty string.
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("id", id);
            json.put("name", names);
            json.put("type", token);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  "";
    }
    /**
     *  获取图表数据的请求参数
     * @return
     */
    private String getAddJsonData(String id,String viewId) {
        // Body for one chart's data, {id, viewId}; getDashboardDetail passes the chart id and the
        // item's view id.
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("id", id);
            json.put("viewId", viewId);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  "";
    }
    /**
     *  图表关联数据的请求参数
     * @return
     */
    private String getGuanJsonData(String isRefresh,String isSaveCacheData,String id,String linkageGroupOneID,String linkageGroupOneApi,String linkageGroupOneValue,String linkageGroupOneDateType,String linkageGroupTwoID,String linkageGroupTwoApi,String linkageGroupTwoValue,String linkageGroupTwoDateType) {
        // Body for a linked chart: every argument goes in as a string under its own name, with
        // isRefresh and isSaveCacheData as the text true or false.
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("isRefresh", isRefresh);
            json.put("isSaveCacheData", isSaveCacheData);
            json.put("id", id);
            json.put("linkageGroupOneID", linkageGroupOneID);
            json.put("linkageGroupOneApi", linkageGroupOneApi);
            json.put("linkageGroupOneValue", linkageGroupOneValue);
            json.put("linkageGroupOneDateType", linkageGroupOneDateType);
            json.put("linkageGroupTwoID", linkageGroupTwoID);
            json.put("linkageGroupTwoApi", linkageGroupTwoApi);
            json.put("linkageGroupTwoValue", linkageGroupTwoValue);
            json.put("linkageGroupTwoDateType", linkageGroupTwoDateType);

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  "";
    }

    /**
     * 获取仪表盘中图表数据
     */
    private void getDashboardDetail(final String mID, final String mType,final View addView,final TextView textview,boolean bool) {
        // Requests one chart's data and hands it to successhand. An empty id sends nothing. bool
        // true means a first draw that inflates a view; false means a refresh into existing views.
        if (TextUtils.isEmpty(mID)) return;
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(mID,mType));
        CCData.INSTANCE.getCCWSService().viewChartDisplay(requestBody).enqueue(new Callback<JsonObject<DashboardDetailBean2>>() {
            @Override
            public void onResponse(Call<JsonObject<DashboardDetailBean2>> call, Response<JsonObject<DashboardDetailBean2>> response) {
                JsonObject<DashboardDetailBean2> dashboardlist = response.body();
                // A null body or null data ends here, so the item keeps whatever it showed.
                if (dashboardlist == null || dashboardlist.getData() == null) {
                    return;
                }
                // Both the typed data and the body's string form go on; most renderers parse that
                // string again for fields the typed bean does not expose.
                successhand(response.body().getData(),response.body().toString(),mID,mType,addView,bool,textview);
            }

            @Override
            public void onFailure(Call<JsonObject<DashboardDetailBean2>> call, Throwable t) {
            }
        });
    }
    /***
     * 获取关联图表数据
     */
    private void getDashboardGuanDetail(String linkageId,String mType,View addView,boolean bool,String linkageGroupOneID,String linkageGroupOneApi,String linkageGroupOneValue,String linkageGroupOneDateType,String linkageGroupTwoID,String linkageGroupTwoApi,String linkageGroupTwoValue,String linkageGroupTwoDateType) {
        // Asks for a linked chart's data filtered by the tapped group values. An empty linkage id
        // sends nothing, and a group value of - is sent as an empty string. The request asks for a
        // refresh (isRefresh true) without saving to the cache (isSaveCacheData false), and the
        // response is not read.
        if (TextUtils.isEmpty(linkageId)) return;
        if ("-".equals(linkageGroupOneValue)){
            linkageGroupOneValue = "";
        }
        if ("-".equals(linkageGroupTwoValue)){
            linkageGroupTwoValue = "";
        }

        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getGuanJsonData("true","false",linkageId,linkageGroupOneID,linkageGroupOneApi,linkageGroupOneValue,linkageGroupOneDateType,linkageGroupTwoID,linkageGroupTwoApi,linkageGroupTwoValue,linkageGroupTwoDateType));
        CCData.INSTANCE.getCCWSService().getChartDataById(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     *  根据图表类型渲染不同图表
     */
    private void successhand(DashboardDetailBean2 viewChart, String cData1 , final String mID, final String mType,final View addView,boolean bool,TextView textview) {
        if(cData1!=null){
            // The display type comes from the typed bean, or from data.viewChart.displaytype in
            // the raw text when the bean's value is null.
            String displayType = viewChart.getViewChart().getDisplaytype();
            if(displayType == null){
                JSONObject chartData = JsonUtils.getJsonObject(JsonUtils.parseJsonObject(cData1), "data");
                JSONObject jsonObject = JsonUtils.getJsonObject(chartData, "viewChart");
                displayType = JsonUtils.getJsonString(jsonObject,"displaytype");
            }

            try {
                org.json.JSONObject j = new org.json.JSONObject(cData1);
                org.json.JSONObject data = j.optJSONObject("data");
                org.json.JSONObject reportInfoOject = data.optJSONObject("reportInfo");
                if (reportInfoOject!=null){
                    reportInfoOject.optString("name");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Picks the renderer. column_0 and bar_0 use the typed values; column_1,
            // column_duidie, bar_1, bar_duidie and waterfall parse the raw text again; the three
            // table types go to DrawExcelImg; funnel and pie use the typed values. gauge, donut
            // and area return without drawing, and number, heatMap, line_0 and line_1 only reset
            // lists.
            switch (displayType) {
                case "column_0":
                    ArrayList<Float>  yValues2 = new ArrayList<>();
                    lData = new ArrayList<>();
                    ArrayList<String> xValues = new ArrayList<>();
                    // x labels come from group1 and y values from statisticvalue, both in the
                    // order of getValues.
                    for (Values valueentity : viewChart.getValues()) {
                        xValues.add(String.valueOf(valueentity.getGroup1()));
                    }
                    for (Values valueentity : viewChart.getValues()) {
                        yValues2.add(Float.parseFloat(String.valueOf(valueentity.getStatisticvalue())));
                    }
                    // Math.min(20, 20) is 20, so the limit passed on is 20.
                    int limitNumber0 = Math.min(20, 20);
                    updateLineChartView2(mID, displayType,addView ,xValues, yValues2, sData, lData2, bool, true, false, limitNumber0,viewChart);
                    break;
                case "column_1"://柱状图2
                    lData = new ArrayList<>();
                    // Vertical bars with a second group use type 2, which reads dimensions and
                    // source.
                    updateBarChartView2( mID, displayType,addView,lData,cData1,bool,2);
                    break;
                case "waterfall"://瀑布
                    lData = new ArrayList<>();
                    updataCandleStickChart(mID, displayType,addView,lData,cData1,bool,"");
                    break;
                case "funnel":
                    try {
                        cData = new ArrayList<>();
                        updateLouDongView( mID, displayType, addView, viewChart.getValues(), bool);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case "number": //数目统计图(单个图表)
                    if (viewChart == null){
                        return;
                    }
                    lData = new ArrayList<>();
                    break;
                case "bar_0"://条形图1
                    lData = new ArrayList<>();
                    ArrayList<Float>  yValues = new ArrayList<>();
                    ArrayList<String> xValues2 = new ArrayList<>();
                    for (Values valueentity : viewChart.getValues()) {
                        xValues2.add(String.valueOf(valueentity.getGroup1()));
                    }
                    for (Values valueentity : viewChart.getValues()) {
                        yValues.add(Float.parseFloat(String.valueOf(valueentity.getStatisticvalue())));
                    }
                    int limitNumber = Math.min(20, 20);
                    updateLineChartView1( mID, displayType,addView ,xValues2, yValues, sData, lData2, bool, true, false, limitNumber,viewChart);
                    break;
                case "column_duidie"://  柱状堆叠图
                    lData = new ArrayList<>();
                    // Stacked columns use type 3, which reads series.
                    updateBarChartView2( mID, displayType, addView,lData, cData1,bool,3);
                    break;
                case "bar_1"://  条形图2
                    lData = new ArrayList<>();
                    // Bars with a second group use horizontal format 2, and stacked bars below use
                    // format 3.
                    updateHorizontalBarChartView2(mID,displayType,addView,cData1,bool,2);
                    break;
                case "bar_duidie"://  条形堆叠图
                    lData = new ArrayList<>();
                    updateHorizontalBarChartView2( mID, displayType,addView,cData1,bool,3);
                    break;
                case "heatMap":// 热力图
                    if (viewChart == null){
                        return;
                    }
                    lData = new ArrayList<>();
                    break;
                case "report_summary"://新版报表类型
                    // The display type goes in twice: once as mType for the refresh and once to
                    // pick the table branch.
                    DrawExcelImg( mID, displayType,addView,cData1,"report_summary",textview );
                    break;
                case "listtable"://表格
                    DrawExcelImg( mID, displayType,addView,cData1,"listtable",textview );
                    break;
                case "tableDetail"://表格
                    DrawExcelImg( mID, displayType,addView,cData1,"tableDetail",textview );
                    break;
                case "gauge"://  指针图
                case "donut"://  圆环
                    return;
                case "pie"://  饼图
                    if (viewChart == null){
                        return;
                    }
                    try {
                        cData = new ArrayList<>();
                        // Pies are drawn with format 1, no centre hole, with labels and
                        // percentages switched on.
                        updatePieChart(mID, displayType,addView,cData,"true","true",bool,1,viewChart);
                        if (recycler.isComputingLayout()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                }
                            },500);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "area"://面积
                    return;
                case "line_0": // 没有第二个分组的折线图
                    if (viewChart == null){
                        return;
                    }
                    lData2 = new ArrayList<>();
                    break;
                case "line_1":// 有第二个分组的折线图
                    if (viewChart == null){
                        return;
                    }
                    lData2 = new ArrayList<>();
                    break;
                default:
                    break;
            }
        }else {
            // A null raw text shows the no-data toast.
            toast_crying(mContext.getString(R.string.zanwushuju));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClickSearch(View view) {
        // Opens the search screen with an empty bundle.
        ArrayList<String> list = new ArrayList<>();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClickLeft(View view) {
        // The back arrow closes the whole hosting activity.
        getActivity().finish();
    }

    @Override
    public void onClickRight(View view) {
        // Posts a menu toggle event on the app's event bus with the flags false and true.
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    @Override
    public void onClickCreate(View view) {
        // Opens the create screen.
        startActivity(new Intent(mContext, NewCreateListActivity.class));
    }
}
