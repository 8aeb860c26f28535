/*
 * Shows the public customer pool screen, either for accounts or for leads depending on the
 * "status" argument. init reads that status, sets up the header and search box, then asks the
 * server for the list of pools. The first pool's id is used to fetch its permissions (buttons, up
 * to six fields, role and a count limit). Those build the tab pages, each a
 * HighSeasPoolUnallocatedFragment, and the pool chooser list. Picking another pool fetches
 * permissions again, rebuilds the pages and posts the result on the event bus, while search text
 * is forwarded to every page.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ExamplePagerAdapter;
import com.fenvanix.mobile.adapter.HighSeasChooseAdapter;
import com.fenvanix.mobile.bean.HighSeasBean;
import com.fenvanix.mobile.bean.HighSeasPermissionBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.widget.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.titles.ScaleTransitionPagerTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for the title bar's left, right and search buttons and for clicks on
 * the pool header (llHead and tvName).
 */
public class CustomerHighSeasPoolFragment extends BaseFragment implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.et_search_content12)
    ClearEditText mSearchContent;
    @BindView(R.id.mViewPager)
    NoHorizontalViewpager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imgUpDown)
    ImageView imgUpDown;
    @BindView(R.id.llHead)
    ConstraintLayout llHead;
    @BindView(R.id.lvChoose)
    ListView lvChoose;
    @BindView(R.id.llChoose)
    LinearLayout llChoose;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvProjectNum)
    TextView tvProjectNum;
    @BindView(R.id.imgLeft)
    ImageView imgLeft;

    /**
     * Created anew by initData each time the first permission response arrives, over the shared
     * listHighSeas.
     */
    private HighSeasChooseAdapter highSeasChooseAdapter;

    /**
     * Page fragments for the pager; the same list object is handed to ExamplePagerAdapter and
     * sizes the tab strip, so initviewpager clears and refills it rather than replacing it.
     */
    private ArrayList<Fragment> views = new ArrayList<>();

    /**
     * Id of the pool whose permissions are shown; set to the first pool from the server, then to
     * whichever pool the user picks.
     */
    private String highSeasId = "";

    /**
     * Pools returned by the server, each carrying a select flag for the chooser; also passed to
     * every page.
     */
    private List<HighSeasBean.DataBean> listHighSeas = new ArrayList<>();

    /**
     * Whether the chooser panel llChoose is open; flipped by onClick and reset to false after a
     * pick.
     */
    private boolean isShowChoose = false;

    /**
     * Read from the arguments in initView; sent as the id of the pool list request and chooses the
     * account or lead tab titles.
     */
    private String status = "";
    /**
     * Passed to every page; keeps its previous value when the server's num is empty.
     */
    private int maxCount = 0;
    /**
     * Replaced by the server's button list object on each permission response, while listField
     * keeps its own object and is refilled.
     */
    private List<HighSeasPermissionBean.DataBean.ButtonBean> listButton = new ArrayList<>();
    private List<HighSeasPermissionBean.DataBean.FieldListBean> listField = new ArrayList<>();
    /**
     * Set by both permission callbacks before they reach initviewpager, which branches on
     * "manager" or "normal".
     */
    private String role;

    /**
     * Last text submitted with the keyboard's search action.
     */
    public String searchKeyWord;

    /**
     * Manager title arrays have five entries to match the five manager pages; normal ones have
     * four to match four pages.
     */
    public int[] titleManagerAccount = new int[]{R.string.unallocated, R.string.allocated, R.string.obsolete, R.string.closed, R.string.build_oneself};
    public int[] titleNormalAccount = new int[]{R.string.unallocated, R.string.myreceive, R.string.my_made_deal, R.string.build_oneself};
    public int[] titlesManagerLead = new int[]{R.string.unallocated, R.string.allocated, R.string.obsolete, R.string.converted, R.string.build_oneself};
    public int[] titleNormalLead = new int[]{R.string.unallocated, R.string.myreceive, R.string.my_converted, R.string.build_oneself};

    /**
     * Built once on the first initMagicIndicator call; later calls only notify it because views is
     * the same list.
     */
    private ExamplePagerAdapter mExamplePagerAdapter = null;
    /**
     * Kept so onEventMainThread can refresh specific pages; fragmentFive is only created for the
     * manager role.
     */
    HighSeasPoolUnallocatedFragment fragmentOne, fragmentTwo, fragmentThree, fragmentFour, fragmentFive;
    /**
     * Tab titles, indexed in the same order as views.
     */
    private List<String> title = new ArrayList<>();
    CommonNavigatorAdapter commonNavigatorAdapter = null;

    /**
     * True when the server gives no num.
     */
    private boolean noTop = false;


    /**
     * The status stored here is read back from the arguments by initView.
     */
    public static CustomerHighSeasPoolFragment newInstance(String status) {
        Bundle args = new Bundle();
        CustomerHighSeasPoolFragment fragment = new CustomerHighSeasPoolFragment();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void init() {
        // Order matters: initView reads status from the arguments, and requestHighSeas puts that
        // status into its request body.
        super.init();
        register();
        initView();
        requestHighSeas();
        MessageSetNCL();
    }


    /**
     * Tab count comes from views and each tab's text from title by index, so title needs at least
     * as many entries as views. The first call builds the navigator and pager adapter; later calls
     * only notify them.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        if (commonNavigatorAdapter == null) {
            commonNavigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return views == null ? 0 : views.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                    titleView.setText(title.get(index));
                    titleView.setTextSize(14);
                    titleView.setNormalColor(Color.parseColor("#666666"));
                    titleView.setSelectedColor(Color.parseColor("#407cff"));
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the underline at the fixed 24dp width set below rather
                    // than the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(UIUtil.dip2px(context, 24));
                    indicator.setColors(Color.parseColor("#407cff"));
                    return indicator;
                }

                @Override
                public float getTitleWeight(Context context, int index) {
                    return super.getTitleWeight(context, index);
                }
            };
            commonNavigator.setAdapter(commonNavigatorAdapter);
            magicIndicator.setNavigator(commonNavigator);
        } else {
            commonNavigatorAdapter.notifyDataSetChanged();
        }
        // Binding runs on every call, so the indicator follows the pager after each rebuild too.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        if (mExamplePagerAdapter == null) {
            mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), views);
            mViewPager.setAdapter(mExamplePagerAdapter);
            // With at most five pages, a limit of 5 keeps every page fragment alive while
            // switching tabs.
            mViewPager.setOffscreenPageLimit(5);
        } else {
            mExamplePagerAdapter.notifyDataSetChanged();
        }
    }

    //查询高级公海
    private void requestHighSeas() {
        // The status is placed directly into the JSON, so "lead" gives {"id":"lead"}.
        String json = "{\"id\":\"" + status + "\"}";
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), json);
        Call<JsonObject<List<HighSeasBean.DataBean>>> queryMarketSeaList = CCData.INSTANCE.getCCWSService().queryMarketSeaList(body);
        queryMarketSeaList.enqueue(new Callback<JsonObject<List<HighSeasBean.DataBean>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<HighSeasBean.DataBean>>> call, Response<JsonObject<List<HighSeasBean.DataBean>>> response) {
                JsonObject<List<HighSeasBean.DataBean>> body = response.body();
                // A response without a body, or one that arrives after the screen was left,
                // leaves the screen unchanged. Failures below are ignored the same way.
                if (body == null || getActivity() == null)
                    return;
                List<HighSeasBean.DataBean> pools = body.getData();
                // A non-empty list shows the tabs, for example 3 pools give "3" followed by the
                // count suffix, and preselects the first pool before its permissions are fetched.
                if (pools != null && pools.size() >= 1) {
                    magicIndicator.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);

                    tvProjectNum.setText(pools.size() + getActivity().getString(R.string.project_num_order));
                    highSeasId = pools.get(0).getId();

                    tvName.setText(pools.get(0).getName());

                    // Clearing and refilling keeps the same list object that the chooser adapter
                    // and pages are given later.
                    listHighSeas.clear();
                    listHighSeas.addAll(pools);

                    // Runs only after highSeasId holds the first pool's id, which this request
                    // sends.
                    requestPermission();
                } else {
                    // Reached on a null or empty pool list; the tabs are hidden and the empty view
                    // shown.
                    tvName.setText(getActivity().getString(R.string.have_no_high_pool));
                    tvProjectNum.setText("0" + getActivity().getString(R.string.project_num_order));
                    magicIndicator.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<List<HighSeasBean.DataBean>>> call, Throwable t) {

            }
        });
    }

    //查询权限
    private void requestPermission() {
        // Sends the id of the first pool, set just before this call.
        String json = "{\"id\":\"" + highSeasId + "\"}";
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), json);
        Call<JsonObject<HighSeasPermissionBean.DataBean>> call = CCData.INSTANCE.getCCWSService().queryHeaderByMarketId(body);
        call.enqueue(new Callback<JsonObject<HighSeasPermissionBean.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<HighSeasPermissionBean.DataBean>> call, Response<JsonObject<HighSeasPermissionBean.DataBean>> response) {
                JsonObject<HighSeasPermissionBean.DataBean> body = response.body();
                if (body == null || getActivity() == null)
                    return;
                HighSeasPermissionBean.DataBean data = body.getData();
                listButton.clear();
                listField.clear();
                listButton = data.getButton();
                // At most six fields are kept, e.g. nine fields from the server leave the first
                // six.
                if (data.getFieldList().size() > 6) {
                    for (int i = 0; i < 6; i++) {
                        listField.add(data.getFieldList().get(i));
                    }
                } else {
                    listField.addAll(data.getFieldList());
                }
                role = data.getRole();
                // An empty num sets noTop. Otherwise noTop is cleared, as a pool picked before may
                // have set it, and maxCount is num minus the query size, e.g.
                // num "10" with query size 3 gives 7.
                if (StringUtils.isEmpty(data.getNum())) {
                    noTop = true;
                } else {
                    noTop = false;
                    if (!TextUtils.isEmpty(data.get_$QuerySize46() + "")) {
                        maxCount = Integer.parseInt(data.getNum()) - data.get_$QuerySize46();
                    } else {
                        maxCount = Integer.parseInt(data.getNum());
                    }
                }
                //初始化ViewPager
                initData();
            }

            @Override
            public void onFailure(Call<JsonObject<HighSeasPermissionBean.DataBean>> call, Throwable t) {

            }
        });

    }

    /**
     * Builds the pages, then marks as selected each pool whose name matches tvName, which holds
     * the first pool's name at this point; pools sharing that name are all marked.
     */
    private void initData() {
        //初始化ViewPager
        initviewpager();

        for (int i = 0; i < listHighSeas.size(); i++) {
            if (StringUtils.equals(listHighSeas.get(i).getName(), tvName.getText().toString())) {
                listHighSeas.get(i).setSelect(true);
            } else {
                listHighSeas.get(i).setSelect(false);
            }
        }
        highSeasChooseAdapter = new HighSeasChooseAdapter(getActivity(), listHighSeas);
        lvChoose.setAdapter(highSeasChooseAdapter);

        // A pick makes that pool the only selected one, closes the panel, resets the arrow and
        // fetches the new pool's permissions.
        lvChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                highSeasId = listHighSeas.get(position).getId();

                for (int i = 0; i < listHighSeas.size(); i++) {
                    listHighSeas.get(i).setSelect(false);
                }
                listHighSeas.get(position).setSelect(true);
                highSeasChooseAdapter.notifyDataSetChanged();
                tvName.setText(listHighSeas.get(position).getName());

                llChoose.setVisibility(View.GONE);
                isShowChoose = false;
                imgUpDown.setImageResource(R.drawable.more_rv_down);
                requestPermissionAgain();
            }
        });

    }

    //切换页面是查询权限（根据首页高级公海的筛选条件里面的高级公海选择）
    private void requestPermissionAgain() {
        // Parses the response the same way as requestPermission, but instead of rebuilding the
        // chooser it rebuilds the pages and broadcasts the data.
        String json = "{\"id\":\"" + highSeasId + "\"}";

        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), json);
        Call<JsonObject<HighSeasPermissionBean.DataBean>> call = CCData.INSTANCE.getCCWSService().queryHeaderByMarketId(body);
        call.enqueue(new Callback<JsonObject<HighSeasPermissionBean.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<HighSeasPermissionBean.DataBean>> call, Response<JsonObject<HighSeasPermissionBean.DataBean>> response) {
                JsonObject<HighSeasPermissionBean.DataBean> body = response.body();
                if (body == null || getActivity() == null)
                    return;
                HighSeasPermissionBean.DataBean data = body.getData();
                listButton.clear();
                listField.clear();
                listButton = data.getButton();

                if (data.getFieldList().size() > 6) {
                    for (int i = 0; i < 6; i++) {
                        listField.add(data.getFieldList().get(i));
                    }
                } else {
                    listField.addAll(data.getFieldList());
                }
                role = data.getRole();
                if (StringUtils.isEmpty(data.getNum())) {
                    noTop = true;
                } else {
                    noTop = false;
                    if (!TextUtils.isEmpty(data.get_$QuerySize46() + "")) {
                        maxCount = Integer.parseInt(data.getNum()) - data.get_$QuerySize46();
                    } else {
                        maxCount = Integer.parseInt(data.getNum());
                    }
                }

                views.clear();
                //数据有改变 重新进行初始化
                initviewpager();
                // The data is tagged with the chosen pool id before it is posted, so event bus
                // subscribers receive both.
                data.setHighSeasId(highSeasId);

                EventEngine.post(data);

            }

            @Override
            public void onFailure(Call<JsonObject<HighSeasPermissionBean.DataBean>> call, Throwable t) {

            }
        });

    }


    /**
     * "account" gets one title and icon; any other status gets the other pair. The search box
     * drives the pages' filtering.
     */
    private void initView() {

        // 设置头部
        if (getArguments() != null) {
            status = getArguments().getString("status");
            if (TextUtils.equals(status, "account")) {
                headerbar.setTitle(getActivity().getString(R.string.khghc));
                imgLeft.setImageResource(R.drawable.ic_qzkhghc);
            } else {
                headerbar.setTitle(getActivity().getString(R.string.qzkhghc));
                imgLeft.setImageResource(R.drawable.ic_khghc);
            }
        }

        // The fragment receives both click and search-click callbacks from the title bar.
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        setHeader(headerbar, this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        llHead.setOnClickListener(this);
        tvName.setOnClickListener(this);
        // 搜索
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action the keyboard is hidden, the text stored and
                // passed to every page; other actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    searchKeyWord = v.getText() + "";
                    // The adapter stays null until the first permission response, so a search
                    // before then only stores the text.
                    if (mExamplePagerAdapter != null) {
                        int count = mExamplePagerAdapter.getCount();
                        for (int i = 0; i < count; i++) {
                            Fragment item = mExamplePagerAdapter.getItem(i);
                            if (item instanceof HighSeasPoolUnallocatedFragment) {
                                ((HighSeasPoolUnallocatedFragment) item).searchValue(searchKeyWord);
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        mSearchContent.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edt) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Only clearing the text is handled here: each page gets an empty search. Typing
                // other text waits for the search action.
                if (TextUtils.isEmpty(s)) {
                    if (mExamplePagerAdapter != null) {
                        int count1 = mExamplePagerAdapter.getCount();
                        for (int i = 0; i < count1; i++) {
                            Fragment item = mExamplePagerAdapter.getItem(i);
                            if (item instanceof HighSeasPoolUnallocatedFragment) {
                                ((HighSeasPoolUnallocatedFragment) item).searchValue("");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds titles and pages from the shared permission state; each page gets its tab index, 0
     * to 4 for "manager" and 0 to 3 for "normal". Any other role leaves no pages. It then
     * refreshes the indicator.
     */
    private void initviewpager() {
        views.clear();
        title.clear();

        if (role.equals("manager")) {
            if (TextUtils.equals(status, "account")) {
                for (int titleManagerAccount : titleManagerAccount) {
                    title.add(getActivity().getString(titleManagerAccount));
                }
            } else if (TextUtils.equals(status, "lead")) {
                for (int title : titlesManagerLead) {
                    this.title.add(getActivity().getString(title));
                }
            }

            // The index passed to newInstance is the tab position, matching the title order above.
            fragmentOne = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 0, role, maxCount, listHighSeas, status, noTop);
            views.add(fragmentOne);

            fragmentTwo = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 1, role, maxCount, listHighSeas, status, noTop);
            views.add(fragmentTwo);

            fragmentThree = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 2, role, maxCount, listHighSeas, status, noTop);
            views.add(fragmentThree);

            fragmentFour = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 3, role, maxCount, listHighSeas, status, noTop);
            views.add(fragmentFour);

            fragmentFive = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 4, role, maxCount, listHighSeas, status, noTop);
            views.add(fragmentFive);
        } else if (TextUtils.equals(role, "normal")) {
            if (TextUtils.equals(status, "account")) {
                for (int titleNormalAccount : titleNormalAccount) {
                    this.title.add(getActivity().getString(titleNormalAccount));
                }
            } else if (TextUtils.equals(status, "lead")) {
                for (int title : titleNormalLead) {
                    this.title.add(getActivity().getString(title));
                }
            }

            fragmentOne = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 0, role, maxCount, listHighSeas, status, noTop);
            views.add(fragmentOne);

            fragmentTwo = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 1, role, maxCount, listHighSeas, status, noTop);
            views.add(fragmentTwo);

            fragmentThree = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 2, role, maxCount, listHighSeas, status, noTop);
            views.add(fragmentThree);
            fragmentFour = HighSeasPoolUnallocatedFragment.newInstance(listButton, listField, highSeasId, 3, role, maxCount, listHighSeas, status, noTop);
            views.add(fragmentFour);

        }
        initMagicIndicator();

    }

    @Override
    public void onClickLeft(View v) {
        // Opens the activity with a fixed code string.
        TaoYijiFragActivity.startYiJiActivity(getActivity(), "zentario_mobile_004");
    }

    @Override
    public void onClickRight(View v) {
        // Posts a menu toggle event for whoever listens on the event bus.
        EventEngine.post(new MenuToggleEvent(false, true));

    }

    /**
     * Reads the unread message count: 0 hides both badges, 1 to 99 shows the tz view, and above 99
     * hides it and shows the num view instead. For example, 150 gives setTzView(0) and
     * setNumView(1). For 1 to 99 the num view is left as it was.
     */
    public void MessageSetNCL() {
        //消息数量显示控制
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llHead:
            case R.id.tvName:

                // The panel only toggles once pools have loaded; with an empty list a click does
                // nothing.
                if (listHighSeas.size() > 0) {
                    if (isShowChoose) {
                        imgUpDown.setImageResource(R.drawable.more_rv_down);
                        llChoose.setVisibility(View.GONE);
                    } else {
                        imgUpDown.setImageResource(R.drawable.more_rv_up);
                        llChoose.setVisibility(View.VISIBLE);
                    }
                    isShowChoose = !isShowChoose;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Assumes the host activity is MainUIActivity and passes its menus to SearchActivity under the
     * "sort.filter" key.
     */
    @Override
    public void onClickSearch(View v) {
        List<MenuModel> menus = new ArrayList<>();
        menus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menus);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void register() {
        // Called first in init so the fragment receives string events from the event bus.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_customer_high_seaspool;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no events reach a destroyed fragment.
        unRegister();
        super.onDestroy();
    }

    /**
     * String events refresh specific pages: "notifyPage01" refreshes pages 0 and 1, "notifyPage0"
     * page 0, and "notifyPage2" page 2. The page fields are only set once initviewpager has run.
     */
    public void onEventMainThread(String event) {
        if (event.equals("notifyPage01")) {
            fragmentOne.notifyDatas();
            fragmentTwo.notifyDatas();
        } else if (TextUtils.equals(event, "notifyPage0")) {
            fragmentOne.notifyDatas();
        } else if (TextUtils.equals(event, "notifyPage2")) {
            fragmentThree.notifyDatas();
        }
    }
}
