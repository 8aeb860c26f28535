package com.fenvanix.mobile.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.AutoHeightViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ExamplePagerAdapter;
import com.fenvanix.mobile.bean.HomeLoudou;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.entity.home.HomepageConfigurationEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.offlinecache.CacheSettingUtil;
import com.fenvanix.mobile.view.activity.HomeDialogActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.GongGaoFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.SalesFunnelLayout;
import com.fenvanix.mobile.widget.titles.ScaleTransitionPagerTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// This file is one part of the HomeFragment class. It covers the home page module
// configuration and the building of the ranking, sales funnel and notice views.
// Members used here and declared elsewhere in the class:
//   public void addContractPerformanceModule()
//   public void addForecastModule()
//   public void addUpcomingChanceModule()
//   public void addOverdueChanceModule()
//   public void addNewsModule()
//   public void addRecordModule()
//   public void addEventModule()
//   public void addTaskModule()
//   public void addGonggaoModule()
//   public void AddBriefingModule()
//   private String getTime()
//   public void isRefreshCompleted()
//   public void getContractsData()
//   public void getMoneyHttp()
//   public void getLouDouData()
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    private Animation animation;
    private LinearLayout louNodatatop;
    @BindView(R.id.ll_module_container)
    LinearLayout llModuleContainer;

    private CacheSettingUtil homeModuleUtil;
    /**
     * Key under which the module configuration is cached.
     */
    private String HOME_TAG = "homeModule";
    /**
     * The flags are the strings "1" (shown) and "0" (hidden). They default to "0" until a
     * configuration sets them.
     */
    private String isCreateExist = "0";
    private String isTaskExist = "0";
    private String isEventExist = "0";
    private String isRecordExist = "0";
    private String isChanceUpcomingExist = "0";
    private String isChanceOverdueExist = "0";
    private ArrayList<HomepageConfigurationEntity.HomeModule> mHomeModuleList;
    private ViewGroup.MarginLayoutParams params;
    private SalesFunnelLayout louDou;
    private TextView louDouTime;
    private TextView louDoutype;
    private TextView louNoData;
    private TextView louText;
    private TextView noDataContract;
    private TextView contractbangdan;
    private TextView moneyNodata;
    private TextView moneyRefreshTime;
    private TextView moneyText;
    private ListView preContractList;
    private ListView preMoneytList;
    private TextView textMoney;
    private TextView timeLineCon;
    private TextView tv_contract_performance_last_refresh_time;
    private TextView tv_performance_time;
    View view = null;
    View gongGaoView = null;
    private List<HomeLoudou> louBeanlist;
    /**
     * The funnel period is one of month, season or year and starts as month.
     */
    private String timeSampleLoudou = "month";
    /**
     * Replaced by each notice reply and read when the notice tabs are built.
     */
    private JSONArray filterList = new JSONArray();
    /**
     * Index of the last tapped notice tab, 0 meaning "全部".
     */
    private int positionSelect = 0;
    private TextView conRefreshTime;
    //缓存使用变量
    public String isCahceContracts = "false";
    public String isCahceMoney = "false";
    public String isCahceLoudou = "false";

    private void requestHomeModuleData() {
        Map<String, Object> param = new HashMap<>();
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("serviceName", "queryMainPageComponent");
        CCData.INSTANCE.getPartnerService().getFilter(param).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The reply can arrive after the fragment is detached or its view is destroyed, so
                // nothing is touched in that case.
                if (!isAdded() || getView() == null) return;
                JsonObject<Object> body = response.body();
                if (body == null) return;
                HomepageConfigurationEntity homepageConfigurationEntity = (HomepageConfigurationEntity) JsonUtil.fromJson(body, HomepageConfigurationEntity.class);
                List<HomepageConfigurationEntity.HomeModule> modules = homepageConfigurationEntity.data;
                if (modules != null && modules.size() > 0) {
                    //缓存模块信息
                    homeModuleUtil.setModuleConfigurationData(HOME_TAG, modules);
                    // The list and the container are both emptied before rebuilding; otherwise
                    // every refresh would append a second copy of each module.
                    if (mHomeModuleList != null && mHomeModuleList.size() > 0) mHomeModuleList.clear();
                    mHomeModuleList.addAll(modules);
                    if (llModuleContainer != null) llModuleContainer.removeAllViews();
                    configHomepage(mHomeModuleList);
                } else {
                    // An empty configuration still ends the refresh, and the page is left with no
                    // modules.
                    isRefreshCompleted();
                    if (llModuleContainer != null) llModuleContainer.removeAllViews();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (llModuleContainer != null) llModuleContainer.removeAllViews();
            }
        });
    }

    /**
     * Modules are added in list order, so the server's order is the on-screen order. Ids not
     * listed here are ignored.
     */
    private void configHomepage(List<HomepageConfigurationEntity.HomeModule> list) {
        for (int i = 0; i < list.size(); i++) {
            HomepageConfigurationEntity.HomeModule homeModule = list.get(i);
            String id = homeModule.id;
            String isshow = homeModule.isshow;
            if ("mobileMainPonent001".equals(id) && "true".equals(isshow)) {
                AddBriefingModule();
            } else if ("mobileMainPonent002".equals(id)) {
                if ("true".equals(isshow)) {
                    isCreateExist = "1";
                } else {
                    isCreateExist = "0";
                }
            } else if ("mobileMainPonent003".equals(id)) {
                // For 002, 003, 004, 005, 011 and 012 the flag is written for both true and false.
                // An id missing from the list keeps whatever flag value it already had.
                if ("true".equals(isshow)) {
                    isTaskExist = "1";
                    addTaskModule();
                } else {
                    isTaskExist = "0";
                }
            } else if ("mobileMainPonent004".equals(id)) {
                if ("true".equals(isshow)) {
                    isEventExist = "1";
                    addEventModule();
                } else {
                    isEventExist = "0";
                }
            } else if ("mobileMainPonent005".equals(id)) {
                if ("true".equals(isshow)) {
                    isRecordExist = "1";
                    addRecordModule();
                } else {
                    isRecordExist = "0";
                }
            } else if ("mobileMainPonent0021".equals(id) && "true".equals(isshow)) {
                // News is added only when a country code is set and it is not "CN". An empty or
                // null code hides it.
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode()))
                    addNewsModule();
            } else if ("mobileMainPonent006".equals(id) && "true".equals(isshow)) {
                addContractRankingModule();
            } else if ("mobileMainPonent007".equals(id) && "true".equals(isshow)) {
                addPaymentRankingModule();
            } else if ("mobileMainPonent008".equals(id) && "true".equals(isshow)) {
                addContractPerformanceModule();
            } else if ("mobileMainPonent009".equals(id) && "true".equals(isshow)) {
                addSalesFunnelModule();
            } else if ("mobileMainPonent010".equals(id) && "true".equals(isshow)) {
                addForecastModule();
            } else if ("mobileMainPonent012".equals(id)) {
                if ("true".equals(isshow)) {
                    isChanceOverdueExist = "1";
                    addOverdueChanceModule();
                } else {
                    isChanceOverdueExist = "0";
                }
            } else if ("mobileMainPonent011".equals(id)) {
                if ("true".equals(isshow)) {
                    isChanceUpcomingExist = "1";
                    addUpcomingChanceModule();
                } else {
                    isChanceUpcomingExist = "0";
                }
            } else if ("mobileMainPonent013".equals(id) && "true".equals(isshow)) {
                addGonggaoModule();
            }
        }
        // Called once, after every module has been added, not per module.
        isRefreshCompleted();
    }

    private void getGongGaoData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The key and value are literals, so an exception here is not expected. It is rethrown
            // unchecked rather than swallowed.
            jsonObject.put("groupType", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody bodyTest = RequestBody.create(CCData.INSTANCE.getMediaType(), jsonObject.toString());
        CCData.INSTANCE.getCCWSService().getBulletin(bodyTest).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // gongGaoView stays null unless the notice module was built. In that case the
                // reply is dropped and filterList keeps its previous value.
                if (response.body() != null && gongGaoView != null) {
                    com.alibaba.fastjson.JSONObject jsonResult = JsonUtils.parseJsonObject(response.body().toString());
                    com.alibaba.fastjson.JSONObject jsonData = JsonUtils.getJsonObject(jsonResult, "data");
                    filterList = JsonUtils.getJsonArray(jsonData, "filterList");
                    if (gongGaoView != null) {
                        MagicIndicator magicIndicator = (MagicIndicator) gongGaoView.findViewById(R.id.magic_indicator);
                        // 可以自适应高度的ViewPager
                        AutoHeightViewPager mViewPager = (AutoHeightViewPager) gongGaoView.findViewById(R.id.mViewPager);
                        List<String> title = new ArrayList<>();
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        // With a null or empty filterList no tabs and no pages are created, and
                        // both adapters report zero items.
                        if (null != filterList && filterList.size() > 0) {
                            // This runs filterList.size() + 1 times. Slot 0 is the "全部" tab with
                            // an empty key, and slot i uses filterList[i - 1]. For example, 2
                            // filters with keys a and b give fragments ["", a, b] and titles
                            // ["全部", a, b], so titles and pages stay aligned by index.
                            for (int i = 0; i < filterList.size() + 1; i++) {
                                if (i == 0) {
                                    fragments.add(GongGaoFragment.newInstance(""));
                                } else {
                                    fragments.add(GongGaoFragment.newInstance(JsonUtils.getJsonString(JsonUtils.getJsonObject(filterList, i - 1), "key")));
                                    title.add(JsonUtils.getJsonString(JsonUtils.getJsonObject(filterList, i - 1), "key"));
                                }
                                if (i == 0) {
                                    title.add("全部");
                                }
                            }
                        }
                        mViewPager.setCurrentItem(0);
                        magicIndicator.setBackgroundColor(Color.WHITE);
                        CommonNavigator commonNavigator = new CommonNavigator(getContext());
                        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                            @Override
                            public int getCount() {
                                return title.size();
                            }

                            @Override
                            public IPagerTitleView getTitleView(Context context, final int index) {
                                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                                simplePagerTitleView.setText(title.get(index));
                                simplePagerTitleView.setTextSize(16);
                                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The tapped tab is remembered so that the next rebuild of
                                        // the notice view highlights the same tab again.
                                        positionSelect = index;
                                        mViewPager.setCurrentItem(index);
                                    }
                                });
                                return simplePagerTitleView;
                            }

                            @Override
                            public IPagerIndicator getIndicator(Context context) {
                                LinePagerIndicator indicator = new LinePagerIndicator(context);
                                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                                // The 24 dp indicator line is converted to pixels for the current
                                // screen density.
                                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                                indicator.setColors(Color.parseColor("#2D6CFC"));
                                return indicator;
                            }
                        });
                        magicIndicator.setNavigator(commonNavigator);
                        // Marks the remembered tab in the indicator before it is bound to the
                        // pager.
                        magicIndicator.onPageSelected(positionSelect);
                        ViewPagerHelper.bind(magicIndicator, mViewPager);
                        mViewPager.setAdapter(new ExamplePagerAdapter(getChildFragmentManager(), fragments));
                        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The pager sizes itself to its current page, so layout is
                                // requested again after a switch. It is posted so it runs once the
                                // selection has settled.
                                mViewPager.post(() -> mViewPager.requestLayout());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                //获取公告列表失败
            }
        });
    }

    //支付排行榜条目
    public void addPaymentRankingModule() {
        // The shared view field is overwritten by every add method and holds only the most
        // recently built module. It is inflated without a parent, and its layout comes from params
        // when it is added.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_money_ranking_list, null);
        textMoney = view.findViewById(R.id.textMoney);
        preMoneytList = (ListView) view.findViewById(R.id.testProgressListr);
        moneyNodata = view.findViewById(R.id.homeMoneyNodata);
        LinearLayout moneyLayout = view.findViewById(R.id.moneyLayout);
        moneyText = view.findViewById(R.id.tv_performance_time);
        moneyRefreshTime = view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        ImageView refreshMoney = view.findViewById(R.id.iv_contract_performance_refreshing);
        //条件选择
        moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                // The picker receives the currently shown period text as its starting value.
                intent.putExtra("values", moneyText.getText().toString());
                intent.putExtra("money", "hk");
                // The picker's result comes back tagged with this code. Each picker in this class
                // uses a distinct code (1048, 2048, 3048, 4080), and they must stay distinct.
                startActivityForResult(intent, 2048);
            }
        });
//刷新时间
        String timeKey = getTime();
        // The label reads the refreshed-time string followed by the value of getTime() when the
        // module is built.
        moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + timeKey);

        //刷新
        refreshMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshMoney.startAnimation(animation);
                //添加联网处理
                getTime();
                // The flag is already "true" when getMoneyHttp runs for a manual refresh.
                isCahceMoney = "true";
                getMoneyHttp();
            }
        });
        if(view != null){
            llModuleContainer.addView(view, params);
        }
        // All field lookups above finish before the first fetch, so the fetch can fill the list,
        // no-data and label views of this module.
        getMoneyHttp();
    }

    //合同排行榜
    public void addContractRankingModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_contracts_ranking_list, null);
        contractbangdan = view.findViewById(R.id.contractbangdan);
        preContractList = (ListView) view.findViewById(R.id.testProgressListr);
        noDataContract = view.findViewById(R.id.homeContractsNodata);
        timeLineCon = view.findViewById(R.id.tv_performance_time);
        conRefreshTime = view.findViewById(R.id.tv_contract_performance_last_refresh_time);
        LinearLayout conLayout = view.findViewById(R.id.conLayout);
        ImageView refreshContract = view.findViewById(R.id.iv_contract_performance_refreshing);

        //刷新时间
        String timeKey = getTime();
        conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + timeKey);

        //刷新
        refreshContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContract.startAnimation(animation);
                //添加联网处理
                getTime();
                // The flag is already "true" when getContractsData runs for a manual refresh.
                isCahceContracts = "true";
                getContractsData();
            }
        });

        //条件选择
        conLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", timeLineCon.getText().toString());
                intent.putExtra("contract", "ht");
                startActivityForResult(intent, 1048);
            }
        });

        if(view != null){
            llModuleContainer.addView(view, params);
        }
        // The first contract fetch runs once per build, after the module is in the container.
        getContractsData();
    }

    public void addSalesFunnelModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_loudou, null);
        louDou = (SalesFunnelLayout) view.findViewById(R.id.sales_funnel);
        LinearLayout louLayout = view.findViewById(R.id.loudouLayout);
        this.louNodatatop = (LinearLayout) view.findViewById(R.id.louNodatatop);
        louText = view.findViewById(R.id.tv_funnel_time);
        louNoData = view.findViewById(R.id.louDoubackg);
        louDouTime = view.findViewById(R.id.tv_sales_funnel_last_refresh_time);
        ImageView refreshLoudou = view.findViewById(R.id.iv_sales_funnel_refreshing);
        louDoutype = view.findViewById(R.id.louDoutype);
        louDou.setOnClickListener(new View.OnClickListener() {//点击楼斗，跳转到销售漏斗
            @Override
            public void onClick(View v) {
                // The period maps month, season and year to 0, 1 and 2. Any other value makes the
                // tap do nothing.
                if (TextUtils.equals("month", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 0);
                } else if (TextUtils.equals("season", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 1);
                } else if (TextUtils.equals("year", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 2);
                }
            }
        });
        // Tapping the no-data view opens the same screen with the same period mapping as tapping
        // the funnel.
        louNoData.setOnClickListener(new View.OnClickListener() {//点击楼斗，跳转到销售漏斗
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("month", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 0);
                } else if (TextUtils.equals("season", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 1);
                } else if (TextUtils.equals("year", timeSampleLoudou)) {
                    TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_008", 2);
                }
            }
        });
        //条件选择
        louLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                intent.putExtra("values", louText.getText().toString());
                // The funnel period picker sends the same "contract" extra as the contract
                // ranking, but uses its own request code.
                intent.putExtra("contract", "ht");
                startActivityForResult(intent, 4080);
            }
        });

        //类型选择
        louDoutype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeDialogActivity.class);
                // Whatever funnel list is held at tap time is handed to the type picker.
                intent.putExtra("loudou", (Serializable) louBeanlist);
                intent.putExtra("loudou_li", "loudou");
                intent.putExtra("values", louDoutype.getText().toString());
                startActivityForResult(intent, 3048);
            }
        });
        //刷新时间
        String timeKey = getTime();
        louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + timeKey);

        //刷新
        refreshLoudou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLoudou.startAnimation(animation);
                //添加联网处理
                isCahceLoudou = "true";
                getLouDouData();
            }
        });

        if(view != null){
            llModuleContainer.addView(view, params);
        }
        // The first funnel fetch runs once per build, after the views it fills have been looked
        // up.
        getLouDouData();
    }

}
