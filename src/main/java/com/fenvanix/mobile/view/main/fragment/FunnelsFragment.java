/*
 * Shows a sales funnel for a chosen period (month, season or year) and a paged list of records
 * below it. Both are fetched through the same partner service call with different serviceName
 * values. getDatas requests the funnel totals and stages, then initLouDou draws the stages and
 * reloads the list. getList pages records into listBeans, which the adapter renders. The period
 * tabs, the cbCheck box, the sort tabs and a tapped funnel stage each rewrite the shared fields
 * period, isgroup, ordertype and jieduan, and reset page to 1 before requesting again.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.FunnelsBottomsAdapter;
import com.fenvanix.mobile.dialog.FunnelPop;
import com.fenvanix.mobile.entity.dashboarddetail.LouDouBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.MyListView;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.SalesFunnelYbbLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FunnelsFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvQuarter)
    TextView tvQuarter;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tvFunnelTotal)
    TextView tvFunnelTotal;//销售漏斗总计
    @BindView(R.id.tvExpectedIncome)
    TextView tvExpectedIncome;//预期收入
    @BindView(R.id.tvCurrencyType)
    TextView tvCurrencyType;//币种
    @BindView(R.id.ybb_loudong_layout)
    SalesFunnelYbbLayout ybb_loudong_layout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvSortAmount)
    TextView tvSortAmount;//排序金额
    @BindView(R.id.tvSortDate)
    TextView tvSortDate;//排序时间
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.lv)
    MyListView lv;
    /**
     * Starting request parameters: period is overwritten by initButton before the first request,
     * and jieduan stays empty until a funnel stage is tapped or a filter change clears it.
     */
    private String period = "season";
    private String isgroup = "true";
    private String jieduan = "";
    private FunnelsBottomsAdapter funnelsBottomAdapters;
    /**
     * Rows shown by the list adapter. The field is only cleared and appended to, never reassigned,
     * and this same instance is handed to the adapter in initRexyclerView.
     */
    private JSONArray listBeans = new JSONArray();
    /**
     * One-based page number sent as pageNUM. Load-more raises it, and a failed load-more puts it
     * back.
     */
    private int page = 1;
    private String ordertype = "jine";
    /**
     * Period tab index taken from the arguments: 0 month, 1 season, 2 year, with 1 as the default.
     */
    private int positionLoudou = 1;
    private FunnelPop funnelPop;

    private boolean canBack = false;

    /**
     * Packs canBack, which decides whether the left title button closes the host activity, and the
     * starting period tab into the arguments that init reads.
     */
    public static FunnelsFragment newInstance(boolean canBack, int position) {
        FunnelsFragment fragment = new FunnelsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", canBack);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_funnels;
    }

    @Override
    public void init() {
        super.init();
        headerbar.setTitle(getString(R.string.home_xiaoshou));
        // Arguments are read before the title bar is configured, because canBack chooses between a
        // back icon and the shared header setup.
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
            positionLoudou = getArguments().getInt("position", 1);
        }
        headerbar.setOnTitleBarClickListener(this);
        if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
        }
        tvMonth.setOnClickListener(this);
        tvQuarter.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        tvSortAmount.setOnClickListener(this);
        tvSortDate.setOnClickListener(this);
        // Both pull gestures start disabled, and getList turns load-more on only after it receives
        // a full page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        funnelPop = new FunnelPop(getActivity());
        // The adapter must exist before initButton below, since initButton starts getList, whose
        // callback notifies that adapter.
        initRexyclerView();
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turns the checkbox state into the string "true" or "false" sent as isgroup. The
                // summary and the first list page are then requested again with jieduan cleared.
                isgroup = b + "";
                getDatas();
                jieduan = "";
                page = 1;
                getList();
            }
        });
        // Applies the starting tab, which also issues the first summary and list requests.
        initButton(positionLoudou);
    }

    /**
     * Requests one page of up to 10 records filtered by the current period, isgroup, jieduan and
     * ordertype, and merges the result into listBeans.
     */
    private void getList() {

        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "queryxsld");
        map.put("period", period);
        map.put("isgroup", isgroup);
        map.put("jieduan", jieduan);
        map.put("ordertype", ordertype);
        map.put("pageNUM", page);
        map.put("pageSize", 10);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());

        CCData.INSTANCE.getPartnerService().getAjaxweixsld(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Ends any load-more animation before the body is checked, so the spinner stops
                // even on an empty response.
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    return;
                }
                // Responses that carry a cache_header header are ignored, so only those without it
                // change the list.
                if (response.headers().get("cache_header") == null) {
                    if (response.body().isSuccess()) {
                        JSONObject object = JsonUtils.parseJsonObject(response.body().toString());
                        JSONObject data = object.getJSONObject("data");
                        JSONArray jsonArray = JsonUtils.getJsonArray(data, "jsonlist");
                        // Only a full page keeps paging open: 10 rows leave load-more on, while 7
                        // rows switch it off.
                        refreshLayout.setEnableLoadMore(jsonArray.size() == 10);
                        // Page 1 replaces the list and later pages append. A filter or sort change
                        // that resets page to 1 therefore starts from an empty list.
                        if (page == 1) {
                            listBeans.clear();
                        }
                        listBeans.addAll(jsonArray);
                        funnelsBottomAdapters.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.finishLoadMore();
                // Rolling page back makes the next load-more ask for the same page again; a failed
                // request for page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Wires load-more to fetch the next page, and opens a detail screen for a tapped row, passing
     * that row's id as the web extra.
     */
    private void initRexyclerView() {
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getList();
        });
        funnelsBottomAdapters = new FunnelsBottomsAdapter(getContext(), listBeans);
        lv.setAdapter(funnelsBottomAdapters);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainMoreEntity.DataBean.TopListBean moreBean = new MainMoreEntity.DataBean.TopListBean();
                // The row is looked up by the tapped position in listBeans, so the list's row
                // order has to match listBeans.
                moreBean.setObj_id(JsonUtils.getJsonObject(listBeans, position).getString("id"));
                moreBean.setTab_name(JsonUtils.getJsonObject(listBeans, position).getString("name"));
                Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                intent.putExtra("web", JsonUtils.getJsonObject(listBeans, position).getString("id"));
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the funnel summary for the current period and isgroup, fills the three total fields
     * and passes the parsed stages to initLouDou. A response without a body only closes the
     * waiting dialog, while a failure, a cached or an unsuccessful response shows the empty view.
     */
    private void getDatas() {
        showWainting();
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "ajaxweixsld");
        map.put("period", period);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("isgroup", isgroup);
        CCData.INSTANCE.getPartnerService().getAjaxweixsld(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    dismissWainting();
                    return;
                }
                if (response.headers().get("cache_header") == null && response.body().isSuccess()) {
                    JSONObject object = JsonUtils.parseJsonObject(response.body().toString());
                    JSONObject data = JsonUtils.getJsonObject(object, "data");
                    tvFunnelTotal.setText(JsonUtils.getJsonString(data, "qye"));
                    tvExpectedIncome.setText(JsonUtils.getJsonString(data, "yjwc"));
                    tvCurrencyType.setText(JsonUtils.getJsonString(data, "currencyCode"));
                    // The stages come as a comma-separated list of objects, possibly with a trailing comma
                    String jieduanarray = "[" + JsonUtils.getJsonString(data, "jieduanarray");
                    // Cutting the trailing comma before the closing bracket turns
                    // {"name":"A","y":3},{"name":"B","y":5}, into
                    // [{"name":"A","y":3},{"name":"B","y":5}].
                    if (jieduanarray.length() > 0 && jieduanarray.endsWith(",")) {
                        jieduanarray = jieduanarray.substring(0, jieduanarray.length() - 1);
                    }
                    jieduanarray += "]";
                    JSONArray jsonArray = JsonUtils.parseJsonArray(jieduanarray);
                    // The waiting dialog closes before the funnel is built; a non-empty stage
                    // array then triggers a fresh list request from initLouDou.
                    dismissWainting();
                    initLouDou(jsonArray);
                } else {
                    dismissWainting();
                    ybb_loudong_layout.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                ybb_loudong_layout.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds one funnel item per stage and shows the funnel and the list area. When the array is
     * null or empty, it shows the empty view instead.
     */
    private void initLouDou(JSONArray data) {
        List<LouDouBean.DataBeanX.DataBean> dataBeans = new ArrayList<>();
        if (data != null && data.size() > 0) {
            ybb_loudong_layout.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            // Each summary that has stages reloads the list for the current filters.
            getList();
            // Ten fixed colors, passed to the funnel layout together with the items.
            int[] colors = new int[]{Color.parseColor("#7F8DE1"),
                    Color.parseColor("#4087F2"),
                    Color.parseColor("#59B9FF"),
                    Color.parseColor("#2CC7BE"),
                    Color.parseColor("#96DB4E"),
                    Color.parseColor("#DFE252"),
                    Color.parseColor("#FEB62B"),
                    Color.parseColor("#FF7246"),
                    Color.parseColor("#FF7389"),
                    Color.parseColor("#F2445F")};

            for (int i = 0; i < data.size(); i++) {
                LouDouBean.DataBeanX.DataBean dataBean = new LouDouBean.DataBeanX.DataBean();
                // Labels are numbered from 1, so a first stage named A becomes "1-A". A missing y
                // counts as 0.0.
                dataBean.setName((1 + i) + "-" + JsonUtils.getJsonString(JsonUtils.getJsonObject(data, i), "name"));
                dataBean.setValue(JsonUtils.getJsonDouble(JsonUtils.getJsonObject(data, i), "y", 0.0));
                dataBeans.add(dataBean);
            }

            ybb_loudong_layout.setDates(dataBeans, new SalesFunnelYbbLayout.ItemListener() {
                @Override
                public void clickItem(View view, int position) {
                    // The popup is recreated if absent, and an open popup is closed first so it
                    // can be shown again at the newly tapped item.
                    if (funnelPop == null) {
                        funnelPop = new FunnelPop(getActivity());
                    }
                    if (funnelPop.isShowing()) {
                        funnelPop.dismiss();
                    }
                    funnelPop.setName(dataBeans.get(position).getName(), "" + dataBeans.get(position).getValue());
                    // A negative y offset of half the item height lifts the popup onto the item;
                    // an 80-pixel item shifts it up by 40 pixels.
                    funnelPop.showAsDropDown(view, 0, -view.getHeight() / 2);

                    // The filter uses the raw stage name without the number prefix, so tapping
                    // "1-A" sends jieduan A and restarts the list at page 1.
                    jieduan = JsonUtils.getJsonString(JsonUtils.getJsonObject(data, position), "name");
                    page = 1;
                    getList();
                }
            }, colors, true);

        } else {
            ybb_loudong_layout.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClickLeft(View v) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View v) {
        // Posts a menu toggle event whose type differs between the back-enabled and embedded
        // modes.
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    /**
     * Menu list forwarded to the search screen under the sort.filter key.
     */
    private List<MenuModel> menusend;

    @Override
    public void onClickSearch(View v) {
        menusend = new ArrayList<>();
        // The host must be a MainUIActivity and its menu list must be Serializable, otherwise a
        // cast here throws.
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Highlights the chosen period tab and its underline and sets period. It then reloads the
     * summary and restarts the list at page 1 with no stage filter. A position other than 0, 1 or
     * 2 keeps the current period and tab look, but still reloads both.
     */
    private void initButton(int position) {
        if (position == 0) {
            tvMonth.setTextColor(getContext().getResources().getColor(R.color.color_006dcc));
            tvQuarter.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvYear.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            period = "month";
        } else if (position == 1) {
            tvMonth.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvQuarter.setTextColor(getContext().getResources().getColor(R.color.color_006dcc));
            tvYear.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.INVISIBLE);
            period = "season";
        } else if (position == 2) {
            tvMonth.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvQuarter.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvYear.setTextColor(getContext().getResources().getColor(R.color.color_006dcc));
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.VISIBLE);
            period = "year";
        }
        getDatas();
        jieduan = "";
        page = 1;
        getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMonth:
                initButton(0);
                break;
            case R.id.tvQuarter:
                initButton(1);
                break;
            // The sort tabs change only the list order, so they refetch page 1 without reloading
            // the funnel summary.
            case R.id.tvSortAmount:
                ordertype = "jine";
                tvSortAmount.setTextColor(getContext().getResources().getColor(R.color.color_006dcc));
                tvSortDate.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                view4.setVisibility(View.VISIBLE);
                view5.setVisibility(View.INVISIBLE);
                page = 1;
                getList();
                break;
            case R.id.tvSortDate:
                ordertype = "time";
                tvSortAmount.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                tvSortDate.setTextColor(getContext().getResources().getColor(R.color.color_006dcc));
                view4.setVisibility(View.INVISIBLE);
                view5.setVisibility(View.VISIBLE);
                page = 1;
                getList();
                break;
            case R.id.tvYear:
                initButton(2);
                break;
        }
    }
}
