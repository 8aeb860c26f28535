/*
 * A list screen, built as a BaseFragment, that fetches the user's dashboards through BeauPresenter
 * and shows them in a ListView backed by DashBoardListAdapter. Every autoRefresh call fires the
 * pull-to-refresh listener, which runs requestData. That request sends the current search text and
 * sort key, held in searchs and sorts. Search input, clickback and the sort result screen each
 * update one of those fields and then call autoRefresh. When there is no network, a cached copy
 * from firstPageDB is posted on EventEngine instead of fetched. Tapping a row opens the
 * dashboard's detail page in a web view, and a bell icon opens a right sliding menu that is
 * created on first use.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.Guideevent;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DashBoardListAdapter;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.TopLingDangWebviewActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YiBiaoBanListActivity extends BaseFragment implements AdapterView.OnItemClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarBtnSearchClickListener,
        View.OnClickListener, ZentaRioTitleBar.OnLeftOneClickListener {
    private PopupWindow mSearchView;
    private DashBoardListAdapter adapter;
    /**
     * Read once when the fragment is built; only the value "en" selects the English search hint in
     * init, and any other value gives the Chinese one.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    FirstPageTable Firsttable = new FirstPageTable();

    /**
     * Set only by the two-argument constructor; with the no-argument constructor it stays null.
     */
    private MainMoreEntity.DataBean.TopListBean more_to_data;
    public String mEntityName;
    public String ImageID;

    /**
     * Search text sent with every request; it is empty by default, set from the edit box on the
     * keyboard search action, and reset to empty by clickback.
     */
    private String searchs = "";
    /**
     * Sort key sent with every request; it stays empty until onActivityResult sets it to one of
     * nameasc, namedesc, timeasc or timedesc.
     */
    private String sorts = "";

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    /**
     * Built by initMenu on the first bell tap and reused for every later tap.
     */
    public SlidingMenu menu_R;//右菜单

    @BindView(R.id.top_search_layout)
    LinearLayout topLayout;
    @BindView(R.id.beau_filter_view_container_sub)
    LinearLayout beauFilterViewContainerSub;
    @BindView(R.id.beau_filter_view_container)
    RelativeLayout beauFilterViewContainer;
    @BindView(R.id.beau_list_loading_layout)
    LinearLayout beauListLoadingLayout;
    @BindView(R.id.no_result_layout_beaulist)
    LinearLayout noResultLayoutBeaulist;
    @BindView(R.id.et_search_content1)
    EditText etSearchContent;

    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;

    @BindView(R.id.menu_add_icon)
    ImageView menuAddIcon;
    @BindView(R.id.bean_search_lv_parent)
    ListView beanSearchLvParent;
    @BindView(R.id.bean_search_lv_china)
    ListView beanSearchLvChina;
    @BindView(R.id.buttom)
    LinearLayout buttom;
    @BindView(R.id.layoutHeight)
    LinearLayout layoutHeight;
    @BindView(R.id.btnLayoutSearch)
    RelativeLayout btnLayoutSearch;
    @BindView(R.id.shituimgView)
    RelativeLayout shituimgView;
    @BindView(R.id.shitulistview)
    ListView shitulistview;
    @BindView(R.id.textViewCoustombeau)
    TextView textViewCoustombeau;
    @BindView(R.id.beau_bottom_sort)
    LinearLayout beauBottomSort;
    @BindView(R.id.beau_bottom_filter)
    LinearLayout beauBottomFilter;
    @BindView(R.id.textViewCoustom)
    TextView textViewCoustom;
    @BindView(R.id.text_heji_duixiang)
    TextView textHejiDuixiang;
    @BindView(R.id.beau_bottom_create)
    LinearLayout beauBottomCreate;
    @BindView(R.id.right_lingdang)
    ImageView rightLingdang;
    @BindView(R.id.create_iv)
    ImageView createIv;
    @BindView(R.id.llsearchbeau)
    LinearLayout llsearchbeau;
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    @BindView(R.id.paixu_iv)
    ImageView paixuIv;
    @BindView(R.id.llsearchbeau2)
    LinearLayout llsearchbeau2;
    @BindView(R.id.sx_iv)
    ImageView sxIv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.message)
    TextView toastHintContent;
    @BindView(R.id.topLineLayout)
    LinearLayout topLineLayout;


    @BindView(R.id.accept)
    TextView accept;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    @BindView(R.id.container1)
    RelativeLayout container1;

    @BindView(R.id.top_search_layout2)
    RelativeLayout topLayout2;
    @BindView(R.id.popdingwei)
    TextView popdingwei;
    /**
     * Chooses three behaviours: whether the header's left-one icon shows, whether onLeftOmeClick
     * finishes the activity, and which toggle event onClickRight posts.
     */
    private boolean canBack = false;

    LinearLayout loadLayout;

    /**
     * Undoes onBtnSerchClick by hiding both search bars and showing the header again. It also
     * clears the query, so the autoRefresh that follows reloads the list without a filter.
     */
    @OnClick(R.id.back)
    public void clickback() {
        topLayout.setVisibility(View.GONE);
        topLayout2.setVisibility(View.INVISIBLE);
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setBarSearchView(1);
        etSearchContent.setText("");
        searchs = "";
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag_type;
    }

    /**
     * 是否是第一次进来  以至于加载引导界面
     */
    private boolean isfirst = true;

    /**
     * Needed for the framework to re-create the fragment. mEntityName stays null and canBack false;
     * the main screen adds its own page again.
     */
    public YiBiaoBanListActivity() {
    }

    /**
     * data must not be null, because its tab name and table style are read at once. mEntityName is
     * later used in the header search hint and as the sort screen's title.
     */
    public YiBiaoBanListActivity(MainMoreEntity.DataBean.TopListBean data, boolean canBack) {
        more_to_data = data;
        mEntityName = more_to_data.getTab_name();
        ImageID = more_to_data.getTable_style();
        this.canBack = canBack;
    }

    /**
     * The order matters: firstDB and listdatas are created before autoRefresh runs requestData,
     * which uses both.
     */
    @Override
    public void init() {
        super.init();
        firstDB = new firstPageDB(mContext);
        EventEngine.register(this);/*注册EventBus*/

        listdatas = new ArrayList<>();
        // The flag defaults to true and is written false right after it is read, so the guide
        // event is posted only on the first init while the stored preference survives.
        isfirst = SharedPreferencesHelper.getBoolean(mContext, "YIBIAOBAN", true);
        if (isfirst) EventEngine.post(new Guideevent(isfirst, "yibiaoban"));
        SharedPreferencesHelper.putBoolean(mContext, "YIBIAOBAN", false);
        llSearchparent.setVisibility(View.GONE);
        headerbar.setLeftOneImageVisible(canBack);
        headerbar.setOnLeftOneClickListener(this);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarBtnSearchClickListener(this);
        headerbar.setBarSearchView(1);
        headerbar.setLeftImage(getResources().getDrawable(R.drawable.setting_icon_sceleter));
        headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + mEntityName);
        btnLayoutSearch.setVisibility(View.VISIBLE);
        toujiazai.setVisibility(View.GONE);
        rightLingdang.setVisibility(View.VISIBLE);

        // Each tap shows the menu, clears the stored messages and puts a new MenuRightFragment
        // into the right menu frame, replacing the one there before.
        rightLingdang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu_R == null) initMenu();
                menu_R.showMenu();
                MenuRightFragment.clearMessage();
                MenuRightFragment mFragment = new MenuRightFragment();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mFragment).commit();
            }
        });
        llsearchbeau.setVisibility(View.GONE);
        llsearchbeau2.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickback();
            }
        });
        //搜索的初始化
        if ("en".equals(mEns)) {
            etSearchContent.setHint("Search Dashboards");
        } else {
            etSearchContent.setHint("搜索仪表板");
        }
        textViewCoustom.setCompoundDrawables(null, null, null, null);
        //搜索的初始化
        topLayout2.setVisibility(View.INVISIBLE);
        initEdit();
        try {
            // The bitmap is cleared before the background is set, so only the drawable resource
            // shows; any exception is printed and init goes on.
            menuAddIcon.setImageBitmap(null);
            menuAddIcon.setBackgroundResource(R.drawable.cloudtab31_norm_3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        container1.setVisibility(View.GONE);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each autoRefresh call in this class reaches the server request through this
                // callback.
                requestData();
            }
        });


        dashBoardListView.setOnItemClickListener(this);
        adapter = new DashBoardListAdapter(getActivity());
        dashBoardListView.setAdapter(adapter);
        // The sort options below are added after this call, which is fine because search_sort is
        // read only when the sort screen opens in onClickLeft.
        refreshLayout.autoRefresh();
        search_sort.add(new BeauListFilterEntity.SearchSort("1", getString(R.string.yibiaoban_time_sort), "time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2", getString(R.string.yibiaoban_name_sort), "name"));
    }

    /**
     * 搜索的监听
     */
    private void initEdit() {
        // Only IME_ACTION_SEARCH is handled: it hides the keyboard, stores the text as the query
        // and refreshes, then returns true to consume the action. Other actions return false and
        // keep their default handling.
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    searchs = etSearchContent.getText().toString();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

    }

    @BindView(R.id.ll_searchparent)
    LinearLayout llSearchparent;
    @BindView(R.id.testsss)
    ListView dashBoardListView;
    @BindView(R.id.ll_warp_tv)
    LinearLayout llWarpTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.toujiazai)
    ImageView toujiazai;
    @BindView(R.id.toutextview)
    TextView toutextview;
    /**
     * Local cache read by requestData when the device is offline.
     */
    firstPageDB firstDB;
    //仪表板具体内容，网络获取
    private List<BeauInfoDashBoardEntity> listdatas;
    /**
     * The two sort options offered to BeauSortActivity; the key the user picks comes back as
     * sort.name and decides between the name and time sort strings.
     */
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();

    @OnClick(R.id.accept)
    public void clickMore() {

    }

    /**
     * When offline, the refresh spinner is stopped at once. If a cached getAllDashboardList entry
     * exists, its pagedata1 is posted as a successful BeauDashBoardEvent; otherwise the toujiazai
     * image is shown. When online, the presenter is called with searchs, sorts and a fixed scope
     * string.
     */
    public void requestData() {

        try {
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                refreshLayout.finishRefresh();
                if (firstDB.queryData("getAllDashboardList") != null &&
                        !"".equals(firstDB.queryData("getAllDashboardList"))) {
                    BeauEventList.BeauDashBoardEvent event = new BeauEventList.BeauDashBoardEvent();
                    event.setOk(true);
                    event.setMessage(firstDB.queryData("getAllDashboardList").getPagedata1());
                    EventEngine.post(event);//仪表板
                    return;
                }
                toujiazai.setVisibility(View.VISIBLE);
                return;
            }
            // Both callbacks finish the refresh, so the pull-to-refresh spinner never stays stuck
            // on either path.
            mBeauPresenter.getBeanListDashBoard(searchs, sorts, "thedashboardicreated",
                    new Callback<JsonObject<Object>>() {
                        @Override
                        public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                            beauListLoadingLayout.setVisibility(View.GONE);
                            noResultLayoutBeaulist.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            // The whole list comes in one response, so load-more stays off.
                            refreshLayout.setEnableLoadMore(false);
                            // A null body returns with the loading and no-result layouts already
                            // hidden, so the previous rows stay on screen.
                            if (response.body() == null) return;
                            if (response.body().isSuccess()) {
                                // The TypeToken keeps the generic element type, so JsonUtil can
                                // build BeauInfoDashBoardEntity objects instead of plain maps.
                                Type type = new TypeToken<List<BeauInfoDashBoardEntity>>(){}.getType();
                                List<BeauInfoDashBoardEntity> arrayList = (List<BeauInfoDashBoardEntity>) JsonUtil.fromJson(
                                        response.body().getData(), type);
                                // An empty result shows the no-result layout and clears
                                // listdatas and the adapter, since onItemClick indexes
                                // listdatas.
                                if (ListUtils.isEmpty(arrayList)) {
                                    noResultLayoutBeaulist.setVisibility(View.VISIBLE);
                                    listdatas = new ArrayList<>();
                                    adapter.clear();
                                } else {
                                    listdatas = arrayList;
                                    adapter.clear();
                                    adapter.addData(listdatas);
                                }
                                textViewCoustom.setText(getString(R.string.all_dashboard));
                                // The counter caps at ten. For example, 12 rows show "10+"
                                // followed by the title string, while 7 rows show "7" followed by
                                // it.
                                if (adapter.getCount() > 10) {
                                    toutextview.setText("10+" + getString(R.string.baobiaolisttitlenew));
                                } else {
                                    toutextview.setText(adapter.getCount() + getString(R.string.baobiaolisttitlenew));
                                }
                            } else {
                                // A reply that is not a success shows the no-result layout but
                                // leaves listdatas and the adapter as they were.
                                noResultLayoutBeaulist.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                            beauListLoadingLayout.setVisibility(View.GONE);
                            refreshLayout.finishRefresh(false);
                        }
                    }
            );

        } catch (DbException e) {
            // Thrown by firstPageDB.queryData in the offline branch; it is printed and the refresh
            // still ends, because finishRefresh ran before the query.
            e.printStackTrace();
        }
    }

    /**
     * The badge is synced from the count stored in RunTimeManager each time the fragment resumes,
     * as well as when a MessageNumX event arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        MessageSetNCL();
    }

    //初始化右slidingmenu
    private void initMenu() {
        // TOUCHMODE_NONE turns off swipe-to-open, so this menu opens only through showMenu in the
        // bell handler.
        menu_R = new SlidingMenu(getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);
    }

    @BindView(R.id.message_num_tz)
    TextView messageNumTz;
    @BindView(R.id.message_num_99)
    TextView messageNum99;

    /**
     * Badge rules: a count of 0 or less hides both views, and 1 to 99 shows the number. Above 99
     * the number view is hidden and messageNum99 is shown; for example, 150 shows only
     * messageNum99.
     */
    public void onEventMainThread(MessageNumX event) {
        messageNumTz.setText(event.messageNumX + "");
        if (event.messageNumX > 0) {
            messageNumTz.setVisibility(View.VISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
            if (event.messageNumX > 99) {
                messageNumTz.setVisibility(View.INVISIBLE);
                messageNum99.setVisibility(View.VISIBLE);
            }
        } else {
            messageNumTz.setVisibility(View.INVISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the same badge rules as onEventMainThread, but to the count stored in
     * RunTimeManager.
     */
    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        messageNumTz.setText(messageNx + "");
        if (messageNx > 0) {
            messageNumTz.setVisibility(View.VISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
            if (messageNx > 99) {
                messageNumTz.setVisibility(View.INVISIBLE);
                messageNum99.setVisibility(View.VISIBLE);
            }
        } else {
            messageNumTz.setVisibility(View.INVISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position indexes listdatas directly, so listdatas must hold the same rows in
        // the same order as the adapter. For id 42 the URL is the root plus
        // "/weiviewDashboardDetail.action?dashboardId=42&rtnURL=weidashboardList.action&isHiddenTop=true".
        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
        intent.putExtra("URL", UrlManager.getRootUrl() + "/" +
                "weiviewDashboardDetail.action?dashboardId=" + listdatas.get(i).id + "&rtnURL=weidashboardList.action&isHiddenTop=true");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns the view's top as given by getLocationInWindow, that is, relative to the window
     * rather than the screen.
     */
    private int getLocationTop(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        int left = pos[0];
        int top = pos[1];
        return top;
    }

    /**
     * Opens the sort screen with request code 1001. It passes the two options, an empty
     * preselected name, descending order, this screen's entity name as title and the list's window
     * top.
     */
    @Override
    public void onClickLeft(View view) {
        Intent intentfilter = new Intent(mContext, BeauSortActivity.class);
        intentfilter.putExtra("sort.filter", (Serializable) search_sort);
        intentfilter.putExtra("sort.name", "");
        intentfilter.putExtra("sort.asc", false);
        intentfilter.putExtra("sort.title", mEntityName);
        intentfilter.putExtra("sort.top", getLocationTop(dashBoardListView));
        startActivityForResult(intentfilter, 1001);
    }

    /**
     * Posts MenuToggleEventR when canBack is set and MenuToggleEvent otherwise; both are built
     * with the arguments false and true.
     */
    @Override
    public void onClickRight(View view) {
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    /**
     * Shows the search bar and hides the header; clickback reverses this.
     */
    @Override
    public void onBtnSerchClick(View view) {
        topLayout.setVisibility(View.VISIBLE);
        topLayout2.setVisibility(View.GONE);
        headerbar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any result that carries data is read as a sort
        // choice.
        if (data == null) return;
        String sName = data.getStringExtra("sort.name");
        Boolean sAsc = data.getBooleanExtra("sort.asc", true);
        // Only the key "name" selects a name sort, and any other value selects a time sort. sAsc
        // defaults to true when the extra is missing; for example, name with false gives
        // "namedesc".
        if (sName.equals("name")) {
            if (sAsc) {
                sorts = "nameasc";
            } else {
                sorts = "namedesc";
            }
        } else {
            if (sAsc) {
                sorts = "timeasc";
            } else {
                sorts = "timedesc";
            }
        }
        // Reloads the list with the new sort key and the current query.
        refreshLayout.autoRefresh();
    }


    /**
     * With canBack set this finishes the hosting activity; otherwise it opens TaoYijiFragActivity
     * with a fixed code string.
     */
    @Override
    public void onLeftOmeClick(View view) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }
}
