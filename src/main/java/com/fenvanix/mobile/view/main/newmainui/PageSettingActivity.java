/*
 * Runs the "more" screen, where a user views every menu entry, grouped into pages, and picks the
 * entries that form the bottom menu, at most four. Menu data comes first from the cached
 * "appMoreList" JSON and then from the queryBottomBtnMore request. Both paths go through
 * successHttp, which fills the static listTop, listTopChanged and topId state, the top grid
 * adapter and the pager of PageSettingFragment pages. In set mode, adds and removes arrive as
 * PageSettingBean events or adapter clicks; they edit listTopChanged and topId and post
 * "fragNotify", and tvSave sends the result through setHttpChangeList. A text filter searches all
 * three menu lists into a separate result list.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ExamplePagerAdapter;
import com.fenvanix.mobile.bean.PageSettingBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.VibratorUtil;
import com.fenvanix.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.fenvanix.mobile.util.sectionrecycleviewmove.OnRecyclerItemClickListener;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.titles.ScaleTransitionPagerTitleView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, its top adapter's click callback and the Filterable source for
 * the search box, so all three routes change the same fields.
 */
public class PageSettingActivity extends BaseActivity implements View.OnClickListener, IEventLife, PageSettingAdapter.MyClickListener, Filterable {

    @BindView(R.id.rvTop)
    RecyclerView rvTop;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    NoHorizontalViewpager mViewPager;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.llSava)
    LinearLayout llSava;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSet)
    TextView tvSet;
    @BindView(R.id.sousuo_image)
    ImageView sousuo_image;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.waiting_more_img)
    ImageView waiting_more_img;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    /**
     * Shows search matches; it is given listSearchFilter, which publishResults refills in place.
     */
    private PageSettingSearchAdapter pageSettingSearchAdapter;
    private PageSettingAdapter mAdapter;
    /**
     * True while set (edit) mode is on; long-press drag, tap-to-remove in the grid and the
     * adapters' look depend on it.
     */
    private boolean isSet = false;
    /**
     * Any value other than "true" hides the zentario_mobile_003 entry in successHttp; it is read
     * from RunTimeManager when the activity is built and replaced from preferences when offline.
     */
    private String tongshiShow = RunTimeManager.getInstance().getTongshi();
    /**
     * Gate for tvSave: true only after data has loaded and while no save request is in flight;
     * every callback of setHttpChangeList sets it back to true.
     */
    private boolean isSuccess = false;
    /**
     * Saved bottom-menu entries, at most four, taken from the head of the server top list; static
     * and public, so the values outlive this activity and other classes can reach them.
     */
    public static List<MainMoreEntity.DataBean.TopListBean> listTop = new ArrayList<>();
    /**
     * Working copy that set mode edits and mAdapter shows; leaving set mode without saving resets
     * it from listTop, and a successful save copies it into listTop.
     */
    public static List<MainMoreEntity.DataBean.TopListBean> listTopChanged = new ArrayList<>();
    /**
     * Concatenation of every id in listTopChanged; membership is tested with contains and removal
     * uses String.replace, so it must be edited or rebuilt whenever listTopChanged changes.
     */
    public static String topId = "";
    /**
     * Counts save attempts and is raised before the request result is known; any value above zero
     * makes pressBack relaunch MainUIActivity.
     */
    int iswancheng = 0;
    /**
     * Value of the CHATNO extra, 0 when absent, handed to both adapters and to each page fragment.
     */
    private int chatNumbers;
    private MainMoreEntity mDdata;
    /**
     * Pages and their tab titles are parallel lists: the title at index i labels the fragment at
     * index i. initViewPager refills both in place, so the pager adapter keeps the same views
     * instance.
     */
    private ArrayList<Fragment> views = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    private ExamplePagerAdapter mExamplePagerAdapter = null;
    /**
     * Single instance held by the search adapter; publishResults clears and refills it rather than
     * replacing it.
     */
    private List<MainMoreEntity.DataBean.TopListBean> listSearchFilter = new ArrayList<>();
    /**
     * Copy of the server top list shown on the first page; after a successful save it holds the
     * full ordered payload from getTopList.
     */
    private List<MainMoreEntity.DataBean.TopListBean> listCommon = new ArrayList<>();
    private boolean isSearch = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The extra is read before initView because initRecyclerView passes chatNumbers to the top
        // and search adapters.
        chatNumbers = getIntent().getIntExtra("CHATNO", 0);
        // Registration precedes initView and the request, so PageSettingBean events can be
        // received as soon as the views exist. initView renders cached data before setHttp asks
        // the server, so the screen fills at once and refreshes when the response arrives.
        register();
        initView();
        setHttp();
    }

    /**
     * Fetches menu data with serviceName queryBottomBtnMore. A null body, an unsuccessful body or
     * a network failure changes nothing, so any cached data already shown stays on screen.
     */
    public void setHttp() {
        Map<String, Object> paramsmore = new HashMap<>();
        paramsmore.put("binding", RunTimeManager.getInstance().getServerBinding());
        paramsmore.put("serviceName", "queryBottomBtnMore");
        CCData.INSTANCE.getPartnerService().getFilter(paramsmore).enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            // The same text that is rendered here is cached, so the next launch
                            // first renders exactly this response.
                            successHttp( response.body().toString());
                            //缓存更多
                            SharedPreferencesHelper.putString(mContext, "appMoreList", response.body().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }

    private void initView() {
        header_title.setText(getString(R.string.more));
        // Shows (4) until successHttp writes the real size of listTopChanged.
        tvNum.setText(getString(R.string.shouyedibucaidan) + "(4)");
        initRecyclerView();
        imgBack.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSet.setOnClickListener(this);
        tvSet.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke runs a fresh filter, and the close icon is visible only while the
                // box holds text. Clearing the box through imgClose also lands here and empties
                // the search list.
                getFilter().filter(s);
                String s1 = "" + et_search_content.getText();
                if (!TextUtils.isEmpty(s1)) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Cached JSON from an earlier successful load renders immediately and hides the waiting
        // image; with no cache the image stays until a network response succeeds.
        String s = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        if (s != null && !TextUtils.isEmpty(s)) {
            successHttp(s);
            waiting_more_img.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // Four columns match the four-entry limit that onEventMainThread and tvSave enforce.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rvTop.setLayoutManager(manager);
        mAdapter = new PageSettingAdapter(mContext, this, chatNumbers, isSet, this);
        rvTop.setAdapter(mAdapter);

        // MyItemTouchCallback receives the adapter in both of its roles; dragging is started only
        // by hand, from onLongClick below.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mAdapter, mAdapter));
        itemTouchHelper.attachToRecyclerView(rvTop);
        rvTop.addOnItemTouchListener(new OnRecyclerItemClickListener(rvTop) {

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Drag starts only in set mode and only for positions below listTop.size(), the
                // saved entry count, and each start is followed by a VibratorUtil call.
                if (isSet) {
                    if (vh.getLayoutPosition() < listTop.size()){
                        itemTouchHelper.startDrag(vh);
                        VibratorUtil.Vibrate(PageSettingActivity.this, 70);
                    }
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
            }
        });

        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        pageSettingSearchAdapter = new PageSettingSearchAdapter(mContext, chatNumbers);
        rvSearch.setAdapter(pageSettingSearchAdapter);

    }

    /**
     * Parses the menu JSON and rebuilds all derived state. The static lists and topId are cleared
     * before validity is checked, so a body without result true or returnCode "1" leaves them
     * empty and does not touch the views. Valid data is cached again, entries get visibility flags
     * and icon styles, listTop takes the leading top entries, the pager and search list are
     * rebuilt, and isSuccess is set to enable saving.
     */
    private void successHttp(String moreJson) {
        mDdata = new Gson().fromJson(moreJson, MainMoreEntity.class);
        listTop.clear();
        listTopChanged.clear();
        topId = "";
        if (mDdata != null && mDdata.isResult() && "1".equals(mDdata.getReturnCode())) {
            SharedPreferencesHelper.putString(mContext, "appMoreList", moreJson);
            // Offline, the two visibility flags come from preferences, with "true" as the default,
            // instead of from the in-memory values.
            if (!NetStateUtils.isNetworkConnected(this)) {
                MainUIActivity.qxyuntie = SharedPreferencesHelper.getString(mContext, "qxyuntie", "true");
                tongshiShow = SharedPreferencesHelper.getString(mContext, "tongshiShow", "true");

            }
            if (mDdata.getData() != null) {
                if (!ListUtils.isEmpty(mDdata.getData().getTopList())) {
                    for (int i = 0; i < mDdata.getData().getTopList().size(); i++) {
                        // Hides an entry by setting ytquanxian to "false": zentario_mobile_002
                        // when MainUIActivity.qxyuntie is "false", zentario_mobile_003 when
                        // tongshiShow is not "true", and both of these ids for either listed org
                        // id.
                        if ("false".equals(MainUIActivity.qxyuntie) && "zentario_mobile_002".equals(mDdata.getData().getTopList().get(i).getId())) {
                            mDdata.getData().getTopList().get(i).setYtquanxian("false");
                        }
                        if (!"true".equals(tongshiShow) && "zentario_mobile_003".equals(mDdata.getData().getTopList().get(i).getId())) {
                            mDdata.getData().getTopList().get(i).setYtquanxian("false");
                        }
                        if ((RunTimeManager.getInstance().getOrgId().equals("cc2016082668512dceVM") ||
                                RunTimeManager.getInstance().getOrgId().equals("cc201506240qbuYv624")) &&
                                ("zentario_mobile_002".equals(mDdata.getData().getTopList().get(i).getId()) ||
                                        "zentario_mobile_003".equals(mDdata.getData().getTopList().get(i).getId()))) {
                            mDdata.getData().getTopList().get(i).setYtquanxian("false");
                        }
                    }
                }
            }
            if (mDdata.getData() != null) {
                if (!ListUtils.isEmpty(mDdata.getData().getDefaultList())) {
                    // Maps each known id to an icon style name; ids not listed keep the style from
                    // the JSON. The top list below uses the same table, so a new id has to be
                    // added to both chains.
                    List<MainMoreEntity.DataBean.TopListBean> defaultList = mDdata.getData().getDefaultList();
                    if (defaultList != null) {
                        if (defaultList.size() > 0) {
                            for (int i = 0; i < defaultList.size(); i++) {
                                if (defaultList.get(i).getId().equals("zentario_mobile_001")) {
                                    defaultList.get(i).setTable_style("hometab_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_002")) {
                                    defaultList.get(i).setTable_style("cloudtab2_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_003")) {
                                    defaultList.get(i).setTable_style("cloudtab3_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_004")) {
                                    defaultList.get(i).setTable_style("cloudtab4_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_005")) {
                                    defaultList.get(i).setTable_style("cloudtab8_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_006")) {
                                    defaultList.get(i).setTable_style("cloudtab48_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_007")) {
                                    defaultList.get(i).setTable_style("cloudtab9_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_008")) {
                                    defaultList.get(i).setTable_style("cloudtab7_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_009")) {
                                    defaultList.get(i).setTable_style("cloudtab17_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_016")) {
                                    defaultList.get(i).setTable_style("cloudtab17_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_010")) {
                                    defaultList.get(i).setTable_style("cloudtab18_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_011")) {
                                    defaultList.get(i).setTable_style("cloudtab19_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_012")) {
                                    defaultList.get(i).setTable_style("cloudtab16_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_013")) {
                                    defaultList.get(i).setTable_style("cloudtab24_norm");
                                } else if (defaultList.get(i).getId().equals("zentario_mobile_014")) {
                                    defaultList.get(i).setTable_style("cloudtab29_norm");
                                }
                            }
                        }
                    }
                }
            }
            if (mDdata.getData() != null) {
                if (!ListUtils.isEmpty(mDdata.getData().getTopList())) {
                    // Same id-to-style table as the default list above.
                    List<MainMoreEntity.DataBean.TopListBean> topList = mDdata.getData().getTopList();
                    if (topList != null) {
                        if (topList.size() > 0) {
                            for (int i = 0; i < topList.size(); i++) {
                                if (topList.get(i).getId().equals("zentario_mobile_001")) {
                                    topList.get(i).setTable_style("hometab_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_002")) {
                                    topList.get(i).setTable_style("cloudtab2_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_003")) {
                                    topList.get(i).setTable_style("cloudtab3_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_004")) {
                                    topList.get(i).setTable_style("cloudtab4_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_005")) {
                                    topList.get(i).setTable_style("cloudtab8_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_006")) {
                                    topList.get(i).setTable_style("cloudtab48_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_007")) {
                                    topList.get(i).setTable_style("cloudtab9_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_008")) {
                                    topList.get(i).setTable_style("cloudtab7_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_009")) {
                                    topList.get(i).setTable_style("cloudtab17_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_016")) {
                                    topList.get(i).setTable_style("cloudtab17_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_010")) {
                                    topList.get(i).setTable_style("cloudtab18_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_011")) {
                                    topList.get(i).setTable_style("cloudtab19_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_012")) {
                                    topList.get(i).setTable_style("cloudtab16_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_013")) {
                                    topList.get(i).setTable_style("cloudtab24_norm");
                                } else if (topList.get(i).getId().equals("zentario_mobile_014")) {
                                    topList.get(i).setTable_style("cloudtab29_norm");
                                }
                            }
                        }
                    }
                }
            }

            if (mDdata.getData() != null && mDdata.getData().getTopList() != null) {
                // Keeps at most four entries: a top list of 3 is taken whole, and a list of 7
                // gives its first 4.
                if (mDdata.getData().getTopList().size() < 5) {
                    listTop.addAll(mDdata.getData().getTopList());
                } else {
                    for (int i = 0; i < 4; i++) {
                        listTop.add(mDdata.getData().getTopList().get(i));
                    }
                }
            }

            listTopChanged.addAll(listTop);
            for (int i = 0; i < listTopChanged.size(); i++) {
                topId = topId + listTopChanged.get(i).getId();
            }


            tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
            // mAdapter receives listTopChanged itself, so later in-place edits need only another
            // setData call to show.
            mAdapter.setData(listTopChanged);
            initViewPager();
            //搜索的
            initRvSearch();
            waiting_more_img.setVisibility(View.GONE);
            isSuccess = true;
        }

    }

    private void initRvSearch() {
        // Hands the shared listSearchFilter to the search adapter; it stays empty until the first
        // filter result.
        pageSettingSearchAdapter.setData(listSearchFilter);
    }

    /**
     * Builds pages in a fixed order: the common page from the whole top list, the standard page
     * from the default list, then one page per commonList entry titled by its label. For example,
     * two commonList entries give four pages and four titles.
     */
    private void initViewPager() {
        views.clear();
        title.clear();
        title.add(getString(R.string.changyonggongneng));
        listCommon.clear();
        if (!ListUtils.isEmpty(mDdata.getData().getTopList())) {
            listCommon.addAll(mDdata.getData().getTopList());
        }
        // Each fragment receives isSet as it is now; later mode changes are announced by the
        // isSetTrue and isSetFalse posts, not by rebuilding the pages.
        Fragment fragmentChangY = PageSettingFragment.newInstance(listCommon, isSet, chatNumbers);
        views.add(fragmentChangY);

        title.add(getString(R.string.standard_functions));
        Fragment fragment = PageSettingFragment.newInstance(mDdata.getData().getDefaultList(), isSet, chatNumbers);
        views.add(fragment);


        //业务在第二个fragment后面显示
        if (!ListUtils.isEmpty(mDdata.getData().getCommonList())) {
            for (int i = 0; i < mDdata.getData().getCommonList().size(); i++) {
                MainMoreEntity.DataBean.CommonListBean innerMoreList = mDdata.getData().getCommonList().get(i);
                title.add(innerMoreList.getLabel());
                Fragment fragmentBusiness = PageSettingFragment.newInstance(innerMoreList.getTab(), isSet, chatNumbers);
                views.add(fragmentBusiness);
            }
        }
        initMagicIndicator();
    }


    private void initMagicIndicator() {
        // Rebuilds the tab strip on every data load. The pager adapter is created once and only
        // notified afterwards, which works because views is refilled in place.
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return views == null ? 0 : views.size();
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
                    public void onClick(View view) {
                        // Stores the chosen tab in the application-wide
                        // CApplication.positionSetting, so a later rebuild or a new instance
                        // reopens the same tab.
                        CApplication.positionSetting = index;
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 24));
                linePagerIndicator.setColors(Color.parseColor("#2D6CFC"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        if (mExamplePagerAdapter == null) {
            mExamplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), views);
            mViewPager.setAdapter(mExamplePagerAdapter);
        } else {
            mExamplePagerAdapter.notifyDataSetChanged();
        }
        if (title.size() > 0) {
            // A limit equal to the page count keeps every page fragment alive while tabs are
            // switched.
            mViewPager.setOffscreenPageLimit(title.size());
        }
        // Restores the remembered tab when it is in range and otherwise falls back to the first;
        // with 3 pages, a stored 5 resets to 0. The indicator is told directly so its highlight
        // matches the page.
        if (CApplication.positionSetting >= 0 && CApplication.positionSetting< views.size()) {
            mViewPager.setCurrentItem(CApplication.positionSetting,false);
            magicIndicator.onPageSelected(CApplication.positionSetting);
        }else {
            CApplication.positionSetting = 0;
            mViewPager.setCurrentItem(0,false);
            magicIndicator.onPageSelected(0);
        }
    }

    /**
     * Does not call super, so the framework stores no view-hierarchy or fragment state in
     * outState; a recreated screen loads again from cache and network.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch: {
                // Enters search mode; imgBack and tvCancel leave it.
                isSearch = true;
                changeState(true);
            }
            break;
            case R.id.imgClose: {
                // Setting empty text fires the TextWatcher, which filters with an empty query and
                // so empties the result list.
                et_search_content.setText("");
                imgClose.setVisibility(View.GONE);
            }
            break;

            case R.id.tvSet:
                // Leaving set mode discards unsaved edits: listTopChanged and topId are rebuilt
                // from the saved listTop, and the grid and count are refreshed.
                if (isSet) {
                    header_title.setText(getString(R.string.more));
                    imgSearch.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    imgBack.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    llSava.setVisibility(View.GONE);
                    tvSet.setText(getString(R.string.set));
                    isSet = !isSet;
                    listTopChanged.clear();
                    listTopChanged.addAll(listTop);
                    topId = "";
                    for (int i = 0; i < listTopChanged.size(); i++) {
                        topId = topId + listTopChanged.get(i).getId();
                    }
                    mAdapter.setData(listTopChanged);
                    tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
                    EventEngine.post("isSetFalse");
                } else {
                    // Entering set mode shows the save bar, turns tvSet into a cancel button and
                    // tells listeners both the new mode and to refresh.
                    header_title.setText(getString(R.string.set));
                    imgSearch.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                    imgBack.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    llSava.setVisibility(View.VISIBLE);
                    tvSet.setText(getString(R.string.cancel));
                    isSet = !isSet;
                    EventEngine.post("isSetTrue");
                    EventEngine.post("fragNotify");
                }
                // Runs after either branch has flipped isSet, so the adapter always receives the
                // new mode.
                mAdapter.setIsSet(isSet);
                break;
            case R.id.tvSave:
                // Ignored until data has loaded and while a save is pending. Fewer than four
                // entries only shows a toast; otherwise isSuccess is cleared before the request so
                // a second tap sends nothing.
                if (isSuccess) {
                    if (listTopChanged.size() < 4) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
                        ImageView imgCryingRight = (ImageView) view.findViewById(R.id.imgCryingRight);
                        TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                        white_crying_face_titles.setText(R.string.only_4_menus_can_be_displayed_add);
                        imgCryingRight.setVisibility(View.GONE);
                        new ToastUtil(mContext, view, Gravity.NO_GRAVITY).Indefinite(mContext, "", 3000).show();
                    } else {
                        iswancheng++;
                        isSuccess = false;
                        setHttpChangeList();
                    }
                }
                break;
            case R.id.imgBack:
                // The back icon first leaves search mode; a tap outside search mode leaves the
                // screen.
                if (isSearch) {
                    isSearch = false;
                    changeState(false);
                } else {
                    pressBack();
                }
                break;
            case R.id.tvCancel:
                isSearch = false;
                changeState(false);
                break;
        }

    }

    //参数：是否是搜索
    private void changeState(boolean isSearch) {
        // Search mode hides the title, the top area and the search icon, and shows the search bar,
        // cancel and the results list; false reverses this. imgBack stays visible in both states.
        if (isSearch) {
            imgSearch.setVisibility(View.GONE);
            header_title.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        } else {
            header_title.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            imgBack.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            imgSearch.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        }
    }


    /*
    保存
     * */
    public void setHttpChangeList() {
        // Saves the new bottom menu with serviceName manageTabEditSave; building the payload also
        // numbers every entry's sortorder.
        final List<MainMoreEntity.DataBean.TopListBean> topListBeans = getTopList();

        Map<String, Object> paramssave = new HashMap<>();
        paramssave.put("binding", RunTimeManager.getInstance().getServerBinding());
        paramssave.put("serviceName", "manageTabEditSave");
        // data is the JSON array of the full ordered list, not just the chosen top entries.
        paramssave.put("data", GsonUtil.List2Json(topListBeans));
        CCData.INSTANCE.getPartnerService().getFilter(paramssave).enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            isSuccess = true;
                            return;
                        }
                        if (response.body().isSuccess()) {
                            final MainMoreEntity moreEntityBean = new Gson().fromJson(response.body().toString(), MainMoreEntity.class);

                            // Accepted save: listTop becomes listTopChanged, listCommon becomes
                            // the ordered payload, set mode ends and listeners are told to
                            // refresh.
                            if (moreEntityBean != null && moreEntityBean.isResult()) {
                                isSet = false;
                                header_title.setText(mContext.getResources().getString(R.string.more));
                                imgSearch.setVisibility(View.VISIBLE);
                                listCommon.clear();
                                listTop.clear();
                                listTop.addAll(listTopChanged);
                                topId = "";
                                for (int i = 0; i < listTopChanged.size(); i++) {
                                    topId = topId + listTopChanged.get(i).getId();
                                }
                                listCommon.addAll(topListBeans);
                                mAdapter.setIsSet(isSet);
                                tvSet.setText(getString(R.string.set));
                                llSava.setVisibility(View.GONE);
                                EventEngine.post("isSetFalse");
                                EventEngine.post("fragNotify");
                                // The running main screen is closed; leaving through pressBack
                                // starts a new one because iswancheng is above zero.
                                MainUIActivity.instance.finish();


                                View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
                                ImageView imgCryingRight = (ImageView) view.findViewById(R.id.imgCryingRight);
                                TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                                white_crying_face_titles.setText(R.string.name_cord_save_success);
                                imgCryingRight.setVisibility(View.GONE);
                                new ToastUtil(mContext, view, Gravity.NO_GRAVITY).Indefinite(mContext, "", 3000).show();



                                 isSuccess = true;
                            } else {
                                // Server rejected the save: the header shows set again, edits are
                                // kept, and a short prompt reports the failure so the user can
                                // retry.
                                header_title.setText(mContext.getResources().getString(R.string.set));
                                imgSearch.setVisibility(View.GONE);
                                weakPromptToast.setGoneDelete();
                                weakPromptToast.setTextTitle(getString(R.string.sortdatefail));
                                weakPromptToast.setAllBg(R.drawable.toast_hint);
                                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                                isSuccess = true;
                            }
                        } else {
                            // An unsuccessful body takes the same path as a rejection.
                            header_title.setText(mContext.getResources().getString(R.string.set));
                            imgSearch.setVisibility(View.GONE);
                            weakPromptToast.setGoneDelete();
                            weakPromptToast.setTextTitle(getString(R.string.sortdatefail));
                            weakPromptToast.setAllBg(R.drawable.toast_hint);
                            AnimViewUtils.getInstance().appearToast2(weakPromptToast);

                            isSuccess = true;
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // Network failure gets the same handling, with edits kept for a retry.
                        header_title.setText(mContext.getResources().getString(R.string.set));
                        imgSearch.setVisibility(View.GONE);
                        weakPromptToast.setGoneDelete();
                        weakPromptToast.setTextTitle(getString(R.string.sortdatefail));
                        weakPromptToast.setAllBg(R.drawable.toast_hint);
                        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                        isSuccess = true;
                    }
                });
    }

    /**
     * Builds the save payload and its order: listTopChanged entries get sortorder 0 to n-1, then
     * each listCommon entry whose id is absent from topId follows with the next numbers. Example:
     * listTopChanged A,B,C,D and listCommon A,E,B,F give A=0, B=1, C=2, D=3, E=4, F=5. The beans
     * themselves receive the numbers.
     */
    public List<MainMoreEntity.DataBean.TopListBean> getTopList() {
        List<MainMoreEntity.DataBean.TopListBean> dataBeans = new ArrayList<>();

        //设置顺序
        for (int i = 0; i < listTopChanged.size(); i++) {
            listTopChanged.get(i).setSortorder(i + "");
        }
        dataBeans.addAll(listTopChanged);
        int index = dataBeans.size();
        for (int i = 0; i < listCommon.size(); i++) {
            // Substring test on topId: an id counts as chosen when its text appears anywhere in
            // the concatenation.
            if (!topId.contains(listCommon.get(i).getId())) {
                listCommon.get(i).setSortorder(index + "");
                index++;
                dataBeans.add(listCommon.get(i));
            }
        }
        return dataBeans;
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity; pressBack then also starts MainUIActivity
        // when a save was attempted.
        super.onBackPressed();
        pressBack();

    }

    private void pressBack() {
        if (iswancheng > 0) {
            // Starts a fresh main screen, since a successful save finished the old one.
            startActivity(new Intent(mContext, MainUIActivity.class));
        }
        finish();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    /**
     * add、less
     */
    public void onEventMainThread(PageSettingBean pageSettingBean) {
        // Handles add and remove requests. An add is refused with a toast when four entries are
        // already chosen, and skipped when topId already contains the id. A remove strips the id
        // from topId and deletes every matching entry, walking backwards so that removals do not
        // shift indices not yet visited. Each change refreshes the grid and the count and posts
        // "fragNotify".
        if (pageSettingBean.isAdd()) {
            if (listTopChanged.size() == 4) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
                ImageView imgCryingRight = (ImageView) view.findViewById(R.id.imgCryingRight);
                TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                white_crying_face_titles.setText(R.string.only_4_menus_can_be_displayed);
                imgCryingRight.setVisibility(View.GONE);
                new ToastUtil(mContext, view, Gravity.NO_GRAVITY).Indefinite(mContext, "", 3000).show();
            } else if (!topId.contains(pageSettingBean.getTopListBean().getId())) {
                topId = topId + pageSettingBean.getTopListBean().getId();
                listTopChanged.add(pageSettingBean.getTopListBean());
                mAdapter.setData(listTopChanged);
                tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
                EventEngine.post("fragNotify");
            }
        } else {
            // replace removes every occurrence of the id's text from topId.
            topId = topId.replace(pageSettingBean.getTopListBean().getId(), "");
            for (int i = listTopChanged.size() - 1; i > -1; i--) {
                if (listTopChanged.get(i).getId().equals(pageSettingBean.getTopListBean().getId()))
                    listTopChanged.remove(i);
            }
            mAdapter.setData(listTopChanged);
            tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
            EventEngine.post("fragNotify");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters through the greenrobot EventBus default instance directly, not through
        // unRegister.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void click(View view) {
        // The adapter stores the item's position in the view tag.
        int position = (Integer) view.getTag();
        switch (view.getId()) {
            case R.id.imgDelete:
                // The delete icon removes the entry at that position, and its id from topId, in
                // any mode.
                topId = topId.replace(listTopChanged.get(position).getId(), "");
                listTopChanged.remove(position);
                mAdapter.setData(listTopChanged);
                tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
                EventEngine.post("fragNotify");
                break;
            case R.id.ll_item:
                if (isSet) {
                    // In set mode a tap on an item removes it, the same way the delete icon does.
                    topId = topId.replace(listTopChanged.get(position).getId(), "");
                    listTopChanged.remove(position);
                    mAdapter.setData(listTopChanged);
                    tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
                    EventEngine.post("fragNotify");
                } else {
                    // Outside set mode a tap opens MainUIActivity with the tapped entry serialized
                    // under "moreDataBean" and closes this screen; a position past the list end is
                    // ignored.
                    if (listTopChanged.size() > position) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(this, MainUIActivity.class);
                        bundle.putSerializable("moreDataBean", listTopChanged.get(position));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        finish();
                    }
                }
                break;

            default:
                break;

        }
    }

    //    搜索
    @Override
    public Filter getFilter() {
        // Returns a new Filter on each call. Matches are searched in three passes, top list, then
        // commonList tabs, then default list, and an id already matched is not added again, so its
        // first occurrence wins. An empty query yields an empty list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter calls performFiltering on a worker thread, so matches are collected in a
                // local list and copied into the adapter's list on the UI thread.
                List<MainMoreEntity.DataBean.TopListBean> listSearchFilter = new ArrayList<>();
                String string = constraint.toString();
                if (!TextUtils.isEmpty(constraint)) {
                    if (listSearchFilter != null && listSearchFilter.size() > 0)
                        listSearchFilter.clear();
                    //遍历所有的list
                    for (MainMoreEntity.DataBean.TopListBean topListBean : mDdata.getData().getTopList()) {
                        // With language "en" both sides are lowercased, so the match ignores case:
                        // the query "Rep" finds a tab named "Daily report". Other languages use a
                        // case-sensitive contains, which would not match in that example.
                        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                            if (!TextUtils.isEmpty(topListBean.getTab_name())) {
                                String title = topListBean.getTab_name().toLowerCase();
                                String string1 = string.toLowerCase();
                                if (title.contains(string1)) {
                                    boolean isHas = false;
                                    for (MainMoreEntity.DataBean.TopListBean filterTone : listSearchFilter) {
                                        if (topListBean.getId().equals(filterTone.getId()))
                                            isHas = true;
                                    }
                                    if (!isHas) {

                                        listSearchFilter.add(topListBean);
                                    }

                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(topListBean.getTab_name())) {
                                if (topListBean.getTab_name().contains(string)) {
                                    boolean isHas = false;
                                    for (MainMoreEntity.DataBean.TopListBean filterTone : listSearchFilter) {
                                        if (topListBean.getId().equals(filterTone.getId()))
                                            isHas = true;
                                    }
                                    if (!isHas) {
                                        listSearchFilter.add(topListBean);
                                    }

                                }
                            }
                        }
                    }
                    //遍历业务的
                    for (MainMoreEntity.DataBean.CommonListBean commonListBean : mDdata.getData().getCommonList()) {
                        // Business entries are nested: each commonList entry holds its own tab
                        // list, and all of them are searched.
                        for (MainMoreEntity.DataBean.TopListBean topListBean : commonListBean.getTab()) {
                            if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                                if (!TextUtils.isEmpty(topListBean.getTab_name())) {
                                    String title = topListBean.getTab_name().toLowerCase();
                                    String string1 = string.toLowerCase();
                                    if (title.contains(string1)) {
                                        boolean isHas = false;
                                        for (MainMoreEntity.DataBean.TopListBean filterTone : listSearchFilter) {
                                            if (topListBean.getId().equals(filterTone.getId()))
                                                isHas = true;
                                        }
                                        if (!isHas) {
                                            listSearchFilter.add(topListBean);
                                        }

                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(topListBean.getTab_name())) {
                                    if (topListBean.getTab_name().contains(string)) {
                                        boolean isHas = false;
                                        for (MainMoreEntity.DataBean.TopListBean filterTone : listSearchFilter) {
                                            if (topListBean.getId().equals(filterTone.getId()))
                                                isHas = true;
                                        }
                                        if (!isHas) {
                                            listSearchFilter.add(topListBean);
                                        }

                                    }
                                }
                            }
                        }
                    }
                    //遍历标准的
                    for (MainMoreEntity.DataBean.TopListBean topListBean : mDdata.getData().getDefaultList()) {
                        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                            if (!TextUtils.isEmpty(topListBean.getTab_name())) {
                                String title = topListBean.getTab_name().toLowerCase();
                                String string1 = string.toLowerCase();
                                if (title.contains(string1)) {
                                    boolean isHas = false;
                                    for (MainMoreEntity.DataBean.TopListBean filterTone : listSearchFilter) {
                                        if (topListBean.getId().equals(filterTone.getId()))
                                            isHas = true;
                                    }
                                    if (!isHas) {
                                        listSearchFilter.add(topListBean);
                                    }

                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(topListBean.getTab_name())) {
                                if (topListBean.getTab_name().contains(string)) {
                                    boolean isHas = false;
                                    for (MainMoreEntity.DataBean.TopListBean filterTone : listSearchFilter) {
                                        if (topListBean.getId().equals(filterTone.getId()))
                                            isHas = true;
                                    }
                                    if (!isHas) {
                                        listSearchFilter.add(topListBean);
                                    }

                                }
                            }
                        }
                    }

                } else {
                    listSearchFilter.clear();
                }
                // publishResults copies these matches into the list the adapter holds.
                FilterResults filterResults = new FilterResults();
                filterResults.values = listSearchFilter;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and hands the adapter the same list instance each time. A
                // filtering that threw brings no values, and the list then stays as it was.
                if (results.values == null) return;
                listSearchFilter.clear();
                listSearchFilter.addAll((List<MainMoreEntity.DataBean.TopListBean>) results.values);
                pageSettingSearchAdapter.setData(listSearchFilter);

            }
        };
    }
}
