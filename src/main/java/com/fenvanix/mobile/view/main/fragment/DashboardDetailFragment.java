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

/**
 * Shows one dashboard as a list of chart rows. With arguments it loads the dashboard named there.
 * Without arguments it hides the title bar and loads through the pull-to-refresh layout instead.
 */
public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private String dashboardId;
    private String dashboardName;


    private List<Charts> alarmEntities = new ArrayList<>();
    private CommonAdapter<Charts> adapter;
    private CommonAdapter<cowerentity> adapterDl;
    private View viewDl = null;
    private Animation animation;
    private LinearInterpolator lin;

    private String[] strNumberUnit;
    private String[] strNumberUnit2;
    private String[] strNumberUnit3;

    private List<Data> cData;
    private CombinedChart dataChart;
    CombinedData dataCombined;
    private List<String> dataList;
    private List<Entry> dottedLineData;
    private List<ListChartData> lData;
    private List<Map<String, Object>> lData2;
    private List<RealListEntity> realList;
    private RealListEntity realListEntity;
    private List<Series> sData;
    private List<Entry> solidLineData;
    private List<Entry> values1;
    private List<Entry> values2;
    private List<YoyListEntity> yoyList;
    private YoyListEntity yoyListEntity;
    /**
     * Each entry is "type&label"; the part before '&' matches the dashboardtype strings used by
     * the row switch.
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
    private View addPieView = null;
    private View addView2 = null;
    private View addView3 = null;
    private View addView4 = null;
    private View addView5 = null;
    private View addLineChartView = null;
    private View addBarChartView = null;
    private View addHorizontalBarChartView = null;
    private View addNumberView = null;
    private View louDouView = null;
    /**
     * Keyed by dashboard type. A view stored here replaces a freshly inflated one in
     * getSummaryChartDetail.
     */
    private HashMap hashMapView = new HashMap<>();
    ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<>();
    private boolean isAutoUpdate = false;
    ArrayList<String> listXdata = new ArrayList<>();
    ArrayList<Float> listY1data = new ArrayList<>();
    ArrayList<Float> listY2data = new ArrayList<>();


    @Override
    public void init() {
        super.init();
        // Entries are "key:label", with the key before the colon. Keys are kept as written,
        // including "aoto".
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
        if (bundle != null) {
            // Reached only when the flag is true, so this always leaves isAutoUpdate false when
            // arguments exist.
            if (isAutoUpdate) {
                isAutoUpdate = !isAutoUpdate;
            }
            dashboardId = bundle.getString("DashboardId", "");
            dashboardName = bundle.getString("DashboardName", "");
        } else {
            // No arguments means embedded use: no title bar, and initView starts an automatic
            // refresh.
            headerbar.setVisibility(View.GONE);
            isAutoUpdate = true;//刷新
        }
        // The thread reads dashboardId and dashboardName when it runs, so both must be assigned
        // before start().
        new DashboardThread().start();
        initAnimation();
        initView();
        MessageSetNCL();
    }



    /**
     * Badge rules: above 99 the count badge is hidden and the overflow view is shown; 1 to 99
     * shows the count badge; 0 or below hides both. The text is set even when hidden.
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
     * Applies the same badge rules as onEventMainThread to the count already held by
     * RunTimeManager.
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

    private class DashboardThread extends Thread {
        @Override
        public void run() {
            postDashboardDetail(dashboardId, dashboardName);
        }
    }

    private void initAnimation() {
        // Spins around the view's own centre. Repeat count 2 gives three turns of 500 ms, 1500 ms
        // in all; fillAfter keeps the last frame.
        animation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(2);
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }

    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this::onClickSearch);
        headerbar.setSearchGoneView(0);
        headerbar.setCreateGoneView(0);
        headerbar.setTitle(TextUtils.isEmpty(dashboardName) ? "仪表板详情" : dashboardName);
        headerbar.setLeftImageVisi();
        initRecycler();
        if (isAutoUpdate) {
            initRefreshLayout();
            refreshLayout.autoRefresh();
        } else {
            getDashboardList();
        }
    }

    /**
     * 初始化仪表板recycler
     */
    private void initRecycler() {
        // Up to 20 off-screen rows are kept bound, so scrolling back to them does not run convert,
        // and the chart requests it makes, again.
        recycler.setItemViewCacheSize(20);
        adapter = new CommonAdapter<Charts>(getContext(), R.layout.item_view_dashboard_detail, alarmEntities) {
            @Override
            protected void convert(ViewHolder holder, Charts dataBean, int position) {
                TextView textView = (TextView) holder.getConvertView().findViewById(R.id.item_sub_name);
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
                    Html.ImageGetter imageGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            // Each img src is parsed as an integer resource id; a non-numeric src
                            // throws NumberFormatException.
                            int id = Integer.parseInt(source);
                            //根据id从资源文件中获取图片对象
                            Drawable d = getResources().getDrawable(id);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            return d;
                        }
                    };
                    String editText = textViewString + "  <img src=\"2131232655\">";
                    textView.append(Html.fromHtml(editText, imageGetter, null));
                }

                //清空容器
                ((LinearLayout) holder.getView(R.id.chart_container)).removeAllViews();
                ((TextView) holder.getView(R.id.tv_dashboard_type)).setText(dataBean.getDashboardtype());

                // The title TextView is passed on only when the fetched data should set the title.
                // Passing null keeps the title set above.
                switch (dataBean.getDashboardtype()) {
                    case "summary":
                        if (dataBean.getSummaryChartList() != null) {
                            if (TextUtils.isEmpty(dataBean.getName())) {
                                getSummaryChartDetail(dataBean.getSummaryChartList(), dataBean.getDashboardtype(), holder.itemView, true, textView);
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
                // The list index is position - 1, so only positions 1 to size are used.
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
        // 5 dp vertical gap between rows.
        recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5.0F)));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Always returns false, so no touch is intercepted and the list keeps normal
                // scrolling.
                View childViewUnder = recycler.findChildViewUnder(e.getX(), e.getY());
                if (childViewUnder != null) {
                    TextView type = (((ViewHolder) recycler.getChildViewHolder(childViewUnder)).getConvertView()).findViewById(R.id.tv_dashboard_type);
                    if (type.getText().toString().contains("listtable")) {//表格

                    } else if (type.getText().toString().contains("report_summary")) {//复刻表格

                    }else if (type.getText().toString().contains("tableDetail")) {//复刻表格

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

    /*
     * 概略图 请求
     * */
    private void getSummaryChartDetail(List<SummaryChart> isType, String dashboardType, View view, boolean isAdd, TextView textView) {
        // Sends one request per SummaryChart. A first load (isAdd true) sends "false","false"; a
        // refresh sends "true","true". The shared view is built only when the results collected
        // equal the number of charts. An empty list sends nothing and builds nothing. A failed or
        // unsuccessful response adds no result.
        String mType = dashboardType;
        String strJson = "";
        List<cowerentity> isTypeDate = new ArrayList<>();

        for (int i = 0; i < isType.size(); i++) {
            if (isAdd) {
                strJson = getAddJsonData("false", "false", isType.get(i).getId());
            } else {
                strJson = getAddJsonData("true", "true", isType.get(i).getId());
            }
            RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), strJson);
            // A final copy of the loop index for use inside the callback.
            int finalI = i;
            CCData.INSTANCE.getCCWSService().getChartDataById(requestBody).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) return;
                    if (response.body().isSuccess()) {
                        JSONObject json = JSONObject.parseObject(response.body().toString());
                        JSONObject mData = json.getJSONObject("data");
                        cowerentity isTypeData = new cowerentity();
                        if (mData == null) {
                            return;
                        }
                        // The value is read only when the body text mentions valueDataArr, and
                        // only from its first element; otherwise pinyin stays unset.
                        if (response.body().toString().contains("valueDataArr")) {
                            String number = mData.getJSONArray("valueDataArr").getJSONObject(0).getString("value");
                            isTypeData.pinyin = number;
                        }
                        String name = mData.getJSONObject("chartInfo").getString("name");
                        isTypeData.name = name;

                        String s = isType.get(finalI).getName();
                        if (textView != null && !TextUtils.isEmpty(s)) {
                            textView.setText(s + "("+getString(R.string.home_performance_unit)+isInclude2(isType.get(finalI).getUnit(), true)+")");
                        } else if (textView != null) {
                            textView.setText(isTypeData.name + "("+getString(R.string.home_performance_unit)+isInclude2(isType.get(finalI).getUnit(), true)+")");

                        }

                        // Results arrive in response order, not in the order of isType.
                        isTypeDate.add(isTypeData);
                        //数据请求完
                        if (isTypeDate.size() == isType.size()) {

                            // A first load inflates a new summary view into this row's container.
                            if (isAdd) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                LinearLayout lltChartContainer = (LinearLayout) view.findViewById(R.id.chart_container);
                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                viewDl = inflater.inflate(R.layout.fragment_ybb_view_dlt, lltChartContainer, false);
                                lltChartContainer.addView(viewDl, layoutParams);
                            }
                            // A view cached for this type takes the place of the one just
                            // inflated.
                            if (hashMapView.containsKey(mType)) {
                                viewDl = (View) hashMapView.get(mType);
                            }
                            // A first load builds a new adapter over the collected results. A
                            // refresh reuses the adapter from the first load.
                            if (isAdd) {
                                RecyclerView rvDl = (RecyclerView) viewDl.findViewById(R.id.rvDl);
                                adapterDl = new CommonAdapter<cowerentity>(getContext(), R.layout.item_view_dashboard_dl, isTypeDate) {
                                    @Override
                                    protected void convert(ViewHolder holder, cowerentity dataBean, int position) {
                                        TextView tvName = (TextView) holder.getConvertView().findViewById(R.id.tvName);
                                        TextView tvNum = (TextView) holder.getConvertView().findViewById(R.id.tvNum);
                                        tvName.setText(dataBean.getName() );
                                        tvNum.setText(dataBean.pinyin );
                                    }
                                };
                                recycler.addItemDecoration(DefaultItemDecoration.createVertical(getContext(), 0, DisplayUtil.dip2px(getContext(), 5.0F)));
                                rvDl.setLayoutManager(new LinearLayoutManager(getContext()));
                                rvDl.setAdapter(adapterDl);
                            } else {
                                adapterDl.notifyDataSetChanged();

                            }
                            TextView tvDlRefreshTime = (TextView) viewDl.findViewById(R.id.tv_forecast_last_refresh_time);
                            ImageView tvRefresh = (ImageView) viewDl.findViewById(R.id.iv_forecast_refreshing);
                            String refreshData = json.getString("refreshDate");

                            String mRefreshData = UtilsDate.getStringDate3(refreshData);

                            // getResources throws once the fragment is detached, and the response
                            // can arrive after that.
                            if (isAdded()) {
                                tvDlRefreshTime.setText(getResources().getString(R.string.home_last_refreshed_time) + mRefreshData);
                            }
                            // Tapping the icon spins it and repeats every request as a refresh
                            // (isAdd false) into the same row view.
                            tvRefresh.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (animation == null) {
                                        initAnimation();
                                    }
                                    tvRefresh.startAnimation(animation);
                                    getSummaryChartDetail(isType, mType, view, false, textView);
                                }
                            });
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
        // Adds exactly one entry per call, a link id or a single-space placeholder, so listLinkId
        // stays index-aligned with the charts it was built from.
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

}
