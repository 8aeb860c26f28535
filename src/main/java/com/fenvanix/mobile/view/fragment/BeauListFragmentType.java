/*
 * Shows one entity's records as a paged list of 15 rows, with views, filters, sorting, search, a
 * new-record flow and an optional chart header for the chosen view. init wires the widgets and
 * triggers autoRefresh. refresh calls requestFilter on the first load or when the host passes a
 * view id. requestFilter fills mFilter, picks mShiTuSelectPos and folderId, then calls
 * requestData, which turns mFilter, mFilterSelectArray and the search box into mFilterCondition
 * and feeds the rows to mAdapter. Sort, filter and product-filter screens answer through
 * onActivityResult, which edits mFilterCondition and refreshes again.
 */
package com.fenvanix.mobile.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.barchart.mpchart.entity.PieChartEntity;
import com.barchart.mpchart.util.BarChartManager2;
import com.barchart.mpchart.util.HorizontalBarChartManager2;
import com.barchart.mpchart.util.MPChartHelper;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.Guideevent;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.Jxmedel;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.NearByUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BeauFilterChildAdapter;
import com.fenvanix.mobile.adapter.BeauFilterParentAdapter;
import com.fenvanix.mobile.adapter.BeauListAdapterType;
import com.fenvanix.mobile.adapter.BeauListAutomaticAdapter;
import com.fenvanix.mobile.adapter.BeauShiTuAdapter;
import com.fenvanix.mobile.bean.ProductFilterBean;
import com.fenvanix.mobile.dao.impl.BeauListInterFaceSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.BeauListDB;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.dialog.CreatePopwindow;
import com.fenvanix.mobile.entity.BeauListTable;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.JurisdictionEntity;
import com.fenvanix.mobile.entity.NewCreatTable;
import com.fenvanix.mobile.entity.OperateFollowRelation;
import com.fenvanix.mobile.entity.beau.BeauListEntity;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.beau.GetColorEntity;
import com.fenvanix.mobile.entity.dashboarddetail.Data;
import com.fenvanix.mobile.entity.dashboarddetail.ListChartData;
import com.fenvanix.mobile.entity.dashboarddetail.Series;
import com.fenvanix.mobile.entity.dashboarddetail2.Charts;
import com.fenvanix.mobile.entity.dashboarddetail2.DashboardDetailBean2;
import com.fenvanix.mobile.entity.dashboarddetail2.Values;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.event.refresh.RefreshEntiityListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.CenterDialog;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.PopuWindowUtils;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.okbus.Event;
import com.fenvanix.mobile.util.okbus.OkBus;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.BeauSortActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.NewDraftBoxActivity;
import com.fenvanix.mobile.view.activity.ProductFilterListActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.activity.YuyueActivity;
import com.fenvanix.mobile.view.main.DashboardDetailActivity2;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.fragment.BaseListFragment;
import com.fenvanix.mobile.view.main.fragment.DashboardDetailFragment2;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.fenvanix.mobile.widget.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.SalesFunnelYbbLayout2;
import com.fenvanix.mobile.widget.Solve7PopupWindow;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 景象 列表
 */
public class BeauListFragmentType extends BaseListFragment implements BeauListAdapterType.onItemMenuClickListener, BeauListAutomaticAdapter.mOnClickItem, SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener, CenterDialog.OnCenterItemClickListener, CreatePopwindow.CreatPop, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarBtnSearchClickListener, NewCreateSaveIml.NewCreateSave {


    /**
     * Static, so shared by every instance. The value "mA" means no toast is pending. setToastStr
     * stores a message, and the next onResumeFragment of any instance shows it through setToast
     * and puts "mA" back. onCreate also writes "mA" before super, so a message stored before a new
     * instance is created is dropped.
     */
    public static String mToastStr;
    /**
     * Keyword carried in from the arguments or from more_to_data. When it is not empty it is
     * copied into search, which fills the search box and mFilterCondition.keyword.
     */
    private String CallName;
    @BindView(R.id.sx_iv)
    ImageView sx_iv;
    @BindView(R.id.paixu_iv)
    ImageView paixu_iv;
    @BindView(R.id.create_iv)
    ImageView create_iv;
    /**
     * Two-choice creation popup. Its listener calls creatOne, creatTow and ondismiss on this
     * fragment.
     */
    private CreatePopwindow Createpopwindow;
    /**
     * Record types returned by setHttp. Two or more send new records to RecordtypeActivity;
     * otherwise the first entry's id, when present, goes out as RecordTypeID.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @BindView(R.id.menu_add_iconbeau)
    ImageView icon;//头布局图标
    @BindView(R.id.message_num_99)
    TextView message_num_99;//头布局消息数量大于99时使用

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.toutextviewbeau)
    TextView toutextview;//项目数量

    @BindView(R.id.et_search_content12)
    ClearEditText mSearchContent;


    @BindView(R.id.textViewCoustombeau)
    TextView textViewCoustomx;//筛选器 显示

    @BindView(R.id.btnLayoutSearchbeau)
    RelativeLayout btnLayoutSearch;//搜索
    @BindView(R.id.btnLayoutSearch)
    RelativeLayout btnLayoutSearchgone;

    @BindView(R.id.bean_search_lv_parent)
    ListView mFilterParentListView;//筛选器 左边

    @BindView(R.id.bean_search_lv_china)
    ListView mFilterChildListView;//筛选器 右边

    @BindView(R.id.all_dash_layout)
    TextView all_dash_layout;//景象布局

    @BindView(R.id.huancunnewrl2)
    RelativeLayout all_dash_layout0;//景象布局
    @BindView(R.id.huancunnewrl22)
    RelativeLayout layoutHuancunnewrl22;//阴影层
    @BindView(R.id.huancunnewrl)
    RelativeLayout huancunnewrl;//草稿布局

    @BindView(R.id.shitulistview)
    ListView shitulistview;//视图list

    @BindView(R.id.topLineLayout)
    LinearLayout topLineLayout;
    @BindView(R.id.layoutHeight)
    LinearLayout layoutHeight;
    @BindView(R.id.tv_hight)
    TextView tv_hight;

    @BindView(R.id.container)
    SoftKeyboardHandledLinearLayout container;

    @BindView(R.id.no_result_layout_beaulist)
    LinearLayout noResultLayout;//搜搜不到数据

    @BindView(R.id.beau_list_loading_layout)
    LinearLayout loadLayout;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    @BindView(R.id.testsss)
    ListView mListView;//数据
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;//搜索频

    @BindView(R.id.beau_filter_view_container)
    RelativeLayout beau_filter_view_container;
    @BindView(R.id.beau_filter_view_container_sub)
    LinearLayout beau_filter_view_container_sub;

    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    @BindView(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    @BindView(R.id.message)
    TextView toastHintContent;//提示文字

    @BindView(R.id.container1)
    RelativeLayout rlButtom;//新建
    @BindView(R.id.menu_add_iconbeau2)
    ImageView add_iconbeau2;

    @BindView(R.id.toujiazai1)
    ImageView toujiazai;
    @BindView(R.id.ll_searchparent)
    LinearLayout ll_searchparent;
    @BindView(R.id.llsearchbeau)
    LinearLayout llsearchbeau;
    @BindView(R.id.search_select)
    View search_select;
    @BindView(R.id.cancelTextView)
    TextView cancelTextView;

    /**
     * Views, filters and sorts parsed by requestFilter. It stays null until the first successful
     * response, and requestData returns early while it is null, so no list request is sent before
     * then.
     */
    private BeauListFilterEntity mFilter;
    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;

    @BindView(R.id.message_num_tz)
    TextView message_num_tz;//头布局消息

    @BindView(R.id.new_xj)
    TextView new_xj;//新建
    private CenterDialog centerDialog;

    private BeauShiTuAdapter adapter;
    private CommonAdapter<Charts> adapter2;
    private List<Charts> alarmEntities;
    private List<Series> sData;
    private List<Data> cData;
    private List<ListChartData> lData;
    private List<Map<String, Object>> lData2;

    private BeauListAutomaticAdapter mAdapter;
    private PopupWindow mCreatepop;
    private PopupWindow mPopWindow;
    private PopupWindow mSearchView;
    private SyncReceiver mSyncReceiver;
    private BroadcastReceiver mCartReceiver;
    /**
     * Set to an empty list in init. requestData reads a view from it only for the "report" entity
     * and only when mShiTuSelectPos is inside its size.
     */
    private List<BeauListFilterEntity.SearchView> listSerch;
    /**
     * View passed in the arguments under "searchview". init shows its label as the title, and
     * requestData uses its id only when mFilter has no views.
     */
    BeauListFilterEntity.SearchView listSerchx;
    /**
     * Chart header inside headview. requestData hides it for view ids "0" to "3", and
     * getDashboardDetail hides it when the chart request fails or returns no data.
     */
    LinearLayout headlayout;
    /**
     * Inflated once by showMyCharts and added to mListView as a header, so later refreshes reuse
     * it instead of stacking headers.
     */
    View headview;

    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * True until requestFilter has chosen a view. While true, refresh reloads the filter; once
     * false, it only reloads the list, unless the host activity has a pending view id.
     */
    private boolean isFristRequest = true;
    /**
     * Copy of mFilter.search_view made in requestFilter. The view-id match loops over it, and the
     * view popup uses it when there are more than four views.
     */
    private List<BeauListFilterEntity.SearchView> searchView = new ArrayList<>();
    /**
     * Query state handed to getBeanList. filterFileds and condition are cleared after every
     * requestData call. Filter choices are therefore rebuilt from mFilterSelectArray on each
     * request, and a condition from request 2002 applies to one request only.
     */
    private BeauPresenter.FilterCondition mFilterCondition = new BeauPresenter.FilterCondition();
    private String folderId = "";
    /**
     * 筛选器选择
     */
    private int[] mFilterSelectArray;

    /**
     * Label, field and order returned by the sort screen under request 1001. The field and order
     * also go into mFilterCondition.
     */
    public String SortName;//排序后的 显示名
    public String SortNameId;//排序后选中项
    public boolean SortUpOrDown;//是否升序
    public String coldLevel;
    public String hotLevel;
    private String search;
    protected String username;
    protected String usernumber;
    private String callLog;
    private boolean haveMore = false;
    private boolean hasShuowShitu = false;


    private SlidingMenu menu_R;
    private String drlxrurl;
    /**
     * Chart views from the last inflate. When the update methods are called with their fill flag
     * false (the refresh buttons do this), they draw into these saved views instead of adding new
     * ones.
     */
    private View addLineChartView = null;
    private View addBarChartView = null;
    private View addHorizontalBarChartView = null;
    private View louDouView = null;
    private View addPieView = null;
    private List<Map<String, Object>> riskAreaList = null;
    List<Map<String, String>> putmap = new ArrayList<>();
    BeauListTable listtable = new BeauListTable();
    FirstPageTable table = new FirstPageTable();
    NewCreatTable createtable = new NewCreatTable();
    BeauListDB db;
    firstPageDB firstDB;
    NewCreatDB newDB;
    /**
     * Record id from more_to_data. setHttp passes it to MainUIActivity to decide whether this
     * object's record types may be cached.
     */
    public String IsHuanCunId = "";
    /**
     * Number of record types from setHttp. It is 0 until that response arrives, so creation takes
     * the fewer-than-two branch before then.
     */
    private int jilusize;

    /**
     * Contact cursor opened in onActivityResult for request 666; phone is the phone-number cursor
     * queried from its contact id. Both are closed in that method.
     */
    private Cursor cursor;
    private Cursor phone;
    /**
     * True between init and onDestroyView. setUserVisibleHint ignores visibility changes outside
     * that window, because the bound views are not ready.
     */
    protected boolean mIsViewCreated = false;

    private String dashboardName;

    private String dashboardId;
    private boolean isShowAll = false;
    private String id = "";
    private boolean isFilter = false;
    private ArrayList<ProductFilterBean.OptionListBean> listProductFilterBeans = new ArrayList<>();
    private ArrayList<ProductFilterBean.OptionListBean> listProductFilterAllBeans = new ArrayList<>();
    boolean isFirst = false;
    /**
     * Scroll direction seen by mScrollListener. A view selection and a sort result both set it
     * back to true.
     */
    public boolean isUp = true;

    /**
     * True only while the user drags the list, so onScroll tracks direction for touch scrolling
     * and skips flings.
     */
    private boolean scrollFlag = false;
    private int lastVisibleItemPosition = 1;

    /**
     * 视图列表滚动监听
     */
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    scrollFlag = false;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    if (null != mAdapter) {
                        mAdapter.resetMenu();
                    }
                    scrollFlag = true;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    scrollFlag = false;
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //判断滚动方向
            if (scrollFlag) {
                if (firstVisibleItem <= lastVisibleItemPosition && currentPage != 1) {
                    if (firstVisibleItem >= lastVisibleItemPosition) {
                        return;
                    }
                    isUp = true;
                } else {
                    isUp = false;
                }
                lastVisibleItemPosition = firstVisibleItem;
                Log.i("TAG", "lastVisibleItemPosition" + lastVisibleItemPosition);
            }
        }
    };

    /**
     * Entity label used in titles, hints and extras. It is replaced from more_to_data in the
     * constructor or from the arguments in initHeader.
     */
    private String mEntityName = "对象列表";
    /**
     * Index of the selected view in mFilter.search_view. requestFilter, refreshFilterData and the
     * view popup set it, and requestData reads it to choose mFilterCondition.viewId.
     */
    private int mShiTuSelectPos = 0;
    int firstenter = 1;
    String NameZh = null;
    /**
     * Ids of every row loaded since the last pull-to-refresh. Load-more pages append to it, and
     * enterInfo passes the whole list to the detail screen.
     */
    List<String> list = new ArrayList<>();
    public int totalCount = 0;
    private MainMoreEntity.DataBean.TopListBean more_to_data;
    private boolean isMoreTo;
    private String mEntityId;
    private String ImageID;
    private String mNewUrl;
    private String prefix;

    /**
     * Used when the fragment is built from arguments. initHeader then reads the entity name, id,
     * URL and prefix from the bundle.
     */
    public BeauListFragmentType() {
    }

    /**
     * Used when opened from the more tab. It fills the fields that initHeader would otherwise read
     * from the arguments, and sets isMoreTo so initHeader keeps them.
     */
    public BeauListFragmentType(MainMoreEntity.DataBean.TopListBean more_to_data) {
        this.more_to_data = more_to_data;
        id = more_to_data.getObj_id();
        isMoreTo = true;
        IsHuanCunId = more_to_data.getId();
        if (this.more_to_data != null) {
            mEntityName = this.more_to_data.getTab_name();
            mEntityId = this.more_to_data.getObj_id();
            ImageID = this.more_to_data.getTable_style();
        }
        if (this.more_to_data.getUrl() != null && !"".equals(this.more_to_data.getUrl())) {
            mNewUrl = this.more_to_data.getUrl();
            // 截取地址中 obj= 之后的三位前缀
            prefix = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, mNewUrl.indexOf("obj=") + 7);
        }
    }

    /**
     * Replaces only more_to_data. The name, id and URL set by the constructor stay as they were;
     * initHeader and onResumeFragment read the new object for table style and call name.
     */
    public void setData(MainMoreEntity.DataBean.TopListBean more_to_data) {
        this.more_to_data = more_to_data;
    }

    @Override
    public void init() {
        super.init();
        mSearchContent.setActivity(this);
        mIsViewCreated = true;
        if (btnLayoutSearchgone != null) {
            btnLayoutSearchgone.setVisibility(View.GONE);
        }
        frameLayout.setVisibility(View.GONE);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarBtnSearchClickListener(this);
        headerbar.setBarSearchView(0);
        headerbar.setTitleView(1);
        if (getActivity() instanceof TaoYijiFragActivity) {
            headerbar.setLeftImageVisi();
        } else {
            headerbar.setLeftGone();
        }
        headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu)+ " " + mEntityName);
        headerbar.setTitleRightImg2("最近查看",R.drawable.list_arrow_up);
        // Each click rebuilds the view popup through showRiskAreaPopupWindow, which creates
        // mPopWindow on first use, and then toggles it, swapping the arrow icon to match.
        headerbar.setOnTitleClickListener(new ZentaRioTitleBar.OnTitleClickListener() {
            @Override
            public void onClickTitle(View view) {
                showRiskAreaPopupWindow();
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("",R.drawable.list_arrow_up);
                } else {
                    mPopWindow.showAsDropDown(view);
                    headerbar.setTitleRightImg2("",R.drawable.list_arrow_down);
                }
                if (hasShuowShitu) {
                    hasShuowShitu = false;
                    try{
                        // When offline, the plain list is shown only if the first-page cache holds
                        // pagedata3 for this entity; otherwise only the loading layout is left
                        // visible.
                        if (!NetStateUtils.isNetworkConnected(mContext)) {

                            if (firstDB.queryData(mEntityId) != null
                                    && firstDB.queryData(mEntityId).getPagedata3() != null
                                    && !"".equals(firstDB.queryData(mEntityId).getPagedata3())) {

                                shitulistview.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                            } else {
                                loadLayout.setVisibility(View.VISIBLE);
                                shitulistview.setVisibility(View.GONE);
                                mListView.setVisibility(View.GONE);
                            }

                        } else {

                            shitulistview.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    Drawable drawable1 = getResources().getDrawable(R.drawable.listviewup);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    textViewCoustomx.setCompoundDrawables(null, null, drawable1, null);

                } else {
                    // While the loading image is visible the click changes nothing more, so the
                    // list state is not touched during loading.
                    if (toujiazai.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    loadLayout.setVisibility(View.GONE);
                    Drawable drawable1 = getResources().getDrawable(R.drawable.listviewdown);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    textViewCoustomx.setCompoundDrawables(null, null, drawable1, null);
                }
            }
        });
        // Registers for saveData, which shows the draft layout. onDestroy removes the
        // registration.
        NewCreateSaveIml.getInstance().addSaveData(this);

        db = new BeauListDB(mContext);
        firstDB = new firstPageDB(mContext);
        newDB = new NewCreatDB(mContext);


        // Lets other screens ask this list to reload through the shared BeauListInterFaceSet
        // reference.
        BeauListInterFaceSet.getInstance().setBeauListRef(new BeauListInterFaceSet.BeauListReference() {
            @Override
            public void refence() {
                refresh();
            }
        });
        com.litesuits.android.log.Log.d("onClickEdit","进入列表页面");
        // Enables the onEventMainThread handlers below; onDestroy unregisters.
        EventEngine.register(this);
        //头部初始化
        initHeader();
        //设置滚动监听事件
        shitulistview.setOnScrollListener(mScrollListener);
        //设置下拉刷新与上拉加载事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                refresh();
            }
        });

        // The confirm button of this dialog opens system settings and finishes the activity (see
        // OnCenterItemClick).
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);
        //新建
        Createpopwindow = new CreatePopwindow(mContext, "up");
        //监听新建上边的两个选择
        Createpopwindow.setOnCreatPopListener(this);

        if (CallName != null && CallName.length() != 0) {

            mSearchContent.setText(CallName);


        } else {

            if ("Lead1".equals(mEntityName)) {
                mSearchContent.setHint(getString(R.string.sousuokong) + "Leads");
            } else {
                mSearchContent.setHint(getString(R.string.sousuokong) + " " + mEntityName);
            }
        }


        // For leads, GetColor loads the hot and cold thresholds first. It calls autoRefresh on
        // both success and failure, so the list still loads when the threshold request fails.
        if ("lead".equals(mEntityId)) {
            GetColor();
        }else {
            refreshLayout.autoRefresh();//自动刷新
        }
        if (listSerchx != null) {
            headerbar.setTitle(listSerchx.label);
            textViewCoustomx.setText(listSerchx.label);
        }
        if ("report".equals(mEntityId)) {
            rlButtom.setVisibility(View.GONE);
        }
        container.setOnSoftKeyboardVisibilityChangeListener(this);            //主页面键盘监听事件
        MessageSetNCL();

        initReceiver();
        initEdit();
        //获取记录类型
        setHttp();

        listSerch = new ArrayList<BeauListFilterEntity.SearchView>();
        if ("contact".equals(mEntityId)) {
            EventEngine.post(new Guideevent(true, "contact"));
        }

        //点击监听草稿
        huancunnewrl.setVisibility(View.GONE);
        huancunnewrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewDraftBoxActivity.class);
                huancunnewrl.setVisibility(View.GONE);//隐藏草稿布局
                startActivity(intent);
            }
        });

        search_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProductFilterListActivity.class);
                intent.putExtra("id", mEntityId);
                intent.putExtra("prefix", prefix);
                intent.putExtra("isFilter", isFilter);
                intent.putExtra("top", listProductFilterBeans);
                intent.putExtra("all", listProductFilterAllBeans);
                startActivityForResult(intent, 10001);
            }
        });

        // Reloads when the bus message is empty or equals this list's prefix. Messages for other
        // objects leave this list alone.
        OkBus.getInstance().register(CApplication.BUS.REFRESH_LIST, new Event() {
            @Override
            public void call(Message msg) {
                if (TextUtils.isEmpty((CharSequence) msg.obj)) {
                    refresh();
                } else if (prefix.equals(msg.obj)) {
                    refresh();
                }
            }
        }, 0);
    }


    /**
     * Fills the view popup. More than four views use the searchView copy and fewer use
     * mFilter.search_view, which hold the same items after requestFilter. Nothing is attached when
     * mFilter or its view list is null.
     */
    private void showRiskAreaPopupWindow() {
        /**
         * 视图选择框
         */
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.activity_listview_item_view, null);
        if (mPopWindow == null) {

            mPopWindow = new Solve7PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWindow.setContentView(view);
        }

        //设置关闭按钮的点击事件
        View close_btn = view.findViewById(R.id.pop_close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("",R.drawable.list_arrow_up);
                }
            }
        });


        ListView lvRiskArea = (ListView) view.findViewById(R.id.lvRiskArea);

        if (adapter == null) {
            adapter = new BeauShiTuAdapter(mContext);
        }


        if (mFilter != null) {
            if (mFilter.search_view != null) {
                if (mFilter.search_view.size() <= 0) {
                    adapter.changeData(mFilter.search_view);
                } else {
                    if (mFilter.search_view.size() > 4) {

                        adapter.changeData(searchView);
                    } else {
                        adapter.changeData(mFilter.search_view);
                    }
                }

                adapter.setSelectItem(mShiTuSelectPos);

                lvRiskArea.setAdapter(adapter);
                lvRiskArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });

                // 视图选择
                adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
                    @Override
                    public void onSelectItem(int pos, BeauListFilterEntity.SearchView view) {

                        mShiTuSelectPos = pos;
                        folderId = view.id;
                        firstenter = 2;
                        refreshLayout.autoRefresh();
                        isUp = true;
                        headerbar.setTitle(view.label);
                        textViewCoustomx.setText(view.label);
                        PopuWindowUtils.dissmiss(mSearchView);
                        Drawable drawable1 = getResources().getDrawable(R.drawable.listviewup);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        textViewCoustomx.setCompoundDrawables(null, null, drawable1, null);
                        mPopWindow.dismiss();
                        headerbar.setTitleRightImg2("",R.drawable.list_arrow_up);
                    }
                });
                mPopWindow.setOutsideTouchable(true);
                mPopWindow.setFocusable(true);
                mPopWindow.setBackgroundDrawable(new BitmapDrawable());
                //监听消失时
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {

                        headerbar.setTitleRightImg2("",R.drawable.list_arrow_up);

                    }
                });
            }
        }
    }


    /**
     * 获取控件的绝对坐标
     *
     * @param view
     * @return
     */
    private int getLocationTop(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        com.litesuits.android.log.Log.d("test", "Screenx--->" + location[0] + "  Screeny--->" + location[1]);
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        com.litesuits.android.log.Log.d("test", "Window--->" + x + "  Window--->" + y);
        com.litesuits.android.log.Log.d("test", "left:" + view.getLeft());
        com.litesuits.android.log.Log.d("test", "right:" + view.getRight());
        com.litesuits.android.log.Log.d("test", "Top:" + view.getTop());
        com.litesuits.android.log.Log.d("test", "Bottom:" + view.getBottom());
        com.litesuits.android.log.Log.d("test", "Width:" + view.getWidth());
        com.litesuits.android.log.Log.d("test", "Height:" + view.getHeight());
        return y;
    }

    /**
     * Asks the server for lead score settings and stores hotLevel and coldLevel before the first
     * list load, since mAdapter copies them when it is created.
     */
    private void GetColor() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getLeadScoreSetup");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> json = response.body();
                if (json == null) {
                    return;
                }
                GetColorEntity.ColorSeting colorSeting = JsonUtil.fromJson(json.getData(), GetColorEntity.ColorSeting.class);
                if (colorSeting != null) {
                    hotLevel = colorSeting.hotLevel;
                    coldLevel = colorSeting.coldLevel;
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.autoRefresh();
            }
        });
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mCartReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("refresh".equals(intent.getStringExtra("data")) && RunTimeManager.getInstance().getIsXinjian()) {
                    refreshLayout.autoRefresh();
                    RunTimeManager.getInstance().setIsXinjian(false);//清除值
                }
            }
        };
        localBroadcastManager.registerReceiver(mCartReceiver, intentFilter);   //动态注册
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mToastStr = "mA";
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on becoming visible. It reapplies the call name or search keyword, resets the action
     * icons and, when the shared saved flag is set, reloads and shows a save message. With a user
     * name and a URL that has neither "obj=003" nor "obj=004", it returns before clearing the flag
     * and before the pending-toast check.
     */
    public void onResumeFragment() {
        if (more_to_data != null) {
            CallName = more_to_data.getCallName();
        }
        if (!StringUtils.isEmpty(CallName)) {
            search = CallName;
        }

        if (!TextUtils.isEmpty(search)) {
            mSearchContent.setText(search);
            headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu)+ " " + search);
            mFilterCondition.keyword = search;
        }

        if (create_iv != null) {
            create_iv.setBackgroundResource(R.drawable.create);
        }
        if (paixu_iv != null) {
            paixu_iv.setBackgroundResource(R.drawable.ico_beau_sort);
        }
        if (sx_iv != null) {
            sx_iv.setBackgroundResource(R.drawable.ico_beau_filter);
        }
        String isContact = RunTimeManager.getInstance().getUserName();
        mCreatepop = null;
        if (RunTimeManager.getInstance().getIsBaocun()) {
            mSearchContent.setText("");
            requestData();
            if (!isContact.isEmpty()) {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));

                if (mNewUrl.contains("obj=003")) {//联系人

                    toastHintContent.setText(getString(R.string.lianxirens) + "\"" + isContact + "\"" + getString(R.string.yibaocun));
                } else if (!mNewUrl.contains("obj=004")) {//客户
                    return;
                } else {
                    toastHintContent.setText(getString(R.string.qianzaikehus) + "\"" + isContact + "\"" + getString(R.string.yibaocun));//客户
                }
                layoutTop.setVisibility(View.VISIBLE);
                topLayoutBackg.setVisibility(View.GONE);
                new AnimViewUtils().appearToast(topLayoutBackg);
                RunTimeManager.getInstance().setIsbaocun(false);
            } else {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                toastHintContent.setText(getString(R.string.save_success));
                layoutTop.setVisibility(View.VISIBLE);
                topLayoutBackg.setVisibility(View.GONE);
                RunTimeManager.getInstance().setIsbaocun(false);
            }
        }
        if(!"mA".equals(mToastStr)) {
            setToast();
            mToastStr = "mA";
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCartReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mCartReceiver);
            mCartReceiver = null;
        }
        mIsViewCreated = false;
    }

    /**
     * Stores a message that the next onResumeFragment of any instance shows, because mToastStr is
     * static.
     */
    public static void setToastStr(String mToastStr) {
        BeauListFragmentType.mToastStr = mToastStr;
    }

    /**
     * Shows the top bar with the pending text and hands the hidden background to appearToast.
     */
    public void setToast(){
        toastHintContent.setText(mToastStr);
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);
        new AnimViewUtils().appearToast(topLayoutBackg);
    }

    /**
     * Treats the keyboard's search action as a search: it hides the keyboard, starts a refresh and
     * returns true so the editor does not handle the key again.
     */
    private void initEdit() {
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {                  //搜索按钮事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reads the arguments only when the fragment was not built from the more tab, since that
     * constructor already set the same fields. search and the passed view are read in both cases,
     * and more_to_data's call name overrides search.
     */
    private void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (!isMoreTo) {
                mEntityName = bundle.getString("extra.name", "对象列表");
                mEntityId = bundle.getString("extra.id", "");
                mNewUrl = bundle.getString("extra.url", "");
                prefix = bundle.getString("prefix", "");
                callLog = bundle.getString("callLog","");
                CallName = bundle.getString("CallName","");
                if (more_to_data != null) {
                    ImageID = more_to_data.getTable_style();
                }
            }
            listSerchx = (BeauListFilterEntity.SearchView) bundle.getSerializable("searchview");
            search = bundle.getString("search", "");
        }
        TextView headerNameView = (TextView) findViewById(R.id.header_title);
        headerNameView.setText(mEntityName);
        if (more_to_data != null) {
            ImageID = more_to_data.getTable_style();
            CallName = more_to_data.getCallName();
            if (!StringUtils.isEmpty(CallName)) {
                search = CallName;
            }
        }


        if (!TextUtils.isEmpty(search)) {
            mSearchContent.setText(search);
            headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu)+ " " + search);
            mFilterCondition.keyword = search;
        }

        try {
            com.litesuits.android.log.Log.d("ceshirenwu", ImageID + "::");
            // Finds the drawable by name through reflection: ImageID "abc" looks up the field
            // abc_3. A missing field or a null ImageID falls into the catch and shows hometab_3.
            // getInt ignores its argument here because R fields are static.
            Field fields = R.drawable.class.getField(ImageID + "_3");   //图标资源名加 _3
            int im = fields.getInt(fields.getName());
            icon.setImageBitmap(null);
            icon.setBackgroundResource(im);
        } catch (Exception e) {
            e.printStackTrace();
            icon.setBackgroundResource(R.drawable.hometab_3);
        }

        noResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Opens the sort screen when mFilter has sort fields, passing the current field and order
        // and the list's top as "sort.top". The answer comes back through onActivityResult with
        // request 1001.
        add_iconbeau2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasSortViewData()) {
                    showNoFilterToast();
                    return;
                }
                paixu_iv.setBackgroundResource(R.drawable.paixu_true_iv);
                Intent intent = new Intent(mContext, BeauSortActivity.class);
                intent.putExtra("sort.filter", (Serializable) mFilter.search_sort);
                intent.putExtra("sort.name", mFilterCondition.sortFiled);
                intent.putExtra("sort.asc", mFilterCondition.sorModel);
                intent.putExtra("sort.title",mEntityName);
                intent.putExtra("sort.nameid",mEntityId);
                intent.putExtra("sort.top",getLocationTop(mListView));

                startActivityForResult(intent, 1001);
            }
        });

        new_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to stop repeated taps while the permission request runs. Most paths in
                // getJurisdiction enable it again.
                new_xj.setEnabled(false);
                getJurisdiction(false);

            }
        });
    }

    /**
     * 搜索按钮触发
     */
    public void clickSearch() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
        refreshLayout.autoRefresh();
    }

    /**
     * Loads views, filters and sorts for this entity, then decides which view to show and starts
     * the first list request. It ends the refresh spinner on every response, and the failure toast
     * is skipped for responses with a cache_header.
     */
    private void requestFilter() {

        mBeauPresenter.getBeanFilter(mEntityId, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                refreshLayout.finishRefresh();
                JsonObject<Object> json = response.body();

                if (json == null) {

                    return;
                }
                if (!json.isSuccess()) {
                    if (TextUtils.isEmpty(response.headers().get("cache_header"))) {
                        Toast.makeText(mContext, json.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                mFilter = JsonUtil.fromJson(json.getData(), BeauListFilterEntity.class);
                // Takes the last view marked isdefault "1". A later view whose objId equals
                // mEntityId overrides it.
                for (int i = 0; mFilter.search_view != null && i < mFilter.search_view.size(); i++) {
                    if (mFilter.search_view.get(i) != null && "1".equals(mFilter.search_view.get(i).isdefault)) {
                        mShiTuSelectPos = i;
                    }
                }


                //此处主要解决新建完返回，视图断层的问题
                if (mFilter.search_view != null && mFilter.search_view.size() > 0) {
                    for (int i = 0; i < mFilter.search_view.size(); i++) {
                        if (TextUtils.equals(mEntityId, mFilter.search_view.get(i).objId)) {
                            mShiTuSelectPos = i;
                        }
                    }
                    folderId = mFilter.search_view.get(mShiTuSelectPos).id;
                    headerbar.setTitle(mFilter.search_view.get(mShiTuSelectPos).label);
                    textViewCoustomx.setText(mFilter.search_view.get(mShiTuSelectPos).label);
                } else {
                    // With no views, a single "全部" entry without an id is added, so
                    // mFilter.search_view is never empty after this point.
                    BeauListFilterEntity.SearchView searchView = new BeauListFilterEntity.SearchView();
                    searchView.name = "全部";
                    searchView.label = "全部";
                    if (mFilter.search_view == null) {
                        mFilter.search_view = new ArrayList<>();
                    }
                    mFilter.search_view.add(searchView);
                }
                searchView.clear();
                searchView.addAll(mFilter.search_view);

                com.litesuits.android.log.Log.d("zoudaolenali", "開始匹配+BeauListFilterEvent");
                // Must run after mFilter is set and before any requestData, which indexes
                // mFilterSelectArray by filter position.
                refreshFilterData();
                String viewId = "";
                // MainUIActivity may supply a pending view id; inside TaoYijiFragActivity the
                // entity id is used as the view id.
                if (getActivity() != null) {
                    if (getActivity() instanceof MainUIActivity) {
                        viewId = ((MainUIActivity) getActivity()).getViewId();
                    } else if (getActivity() instanceof TaoYijiFragActivity) {
                        viewId = mEntityId;
                    }
                }

                if (mFilter != null && mFilter.search_view != null && mFilter.search_view.size() > 0 && !TextUtils.isEmpty(viewId)) {
                    for (int i = 0; i < searchView.size(); i++) {
                        // A matching view becomes the selection and is loaded at once.
                        // MainUIActivity's pending id is cleared so the next refresh does not run
                        // requestFilter again.
                        if (viewId.equals(searchView.get(i).id)) {
                            headerbar.setTitle(mFilter.search_view.get(i).label);
                            textViewCoustomx.setText(mFilter.search_view.get(i).label);
                            mShiTuSelectPos = i;
                            isFristRequest = false;
                            folderId = mFilter.search_view.get(i).id;
                            requestData();

                            if (getActivity() instanceof MainUIActivity) {
                                ((MainUIActivity) getActivity()).clearViewId();
                            }
                            return;
                        }
                    }
                } else {
                    for (int i = 0; i < searchView.size(); i++) {
                        if ("1".equals(searchView.get(i).isdefault)) {
                            headerbar.setTitle(mFilter.search_view.get(i).label);
                            textViewCoustomx.setText(mFilter.search_view.get(i).label);
                            mShiTuSelectPos = i;
                            isFristRequest = false;
                            folderId = mFilter.search_view.get(i).id;
                            requestData();

                            if (getActivity() instanceof MainUIActivity) {
                                ((MainUIActivity) getActivity()).clearViewId();
                            }
                            return;
                        }
                    }
                }
                // No match and no default: the list is still loaded once, with the earlier
                // selection, on the first request only.
                if (isFristRequest) {
                    isFristRequest = false;
                    requestData();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Closes the search bar, clears the keyword and reloads so the list shows all rows again.
     */
    @OnClick(R.id.imgDeletes)
    public void clickback() {
        frameLayout.setVisibility(View.GONE);
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setBarSearchView(1);
        mSearchContent.setText("");
        refreshLayout.autoRefresh();
        headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu)+ " " + mEntityName);
    }

    @Override
    public void requestData() {                 //菜单列表数据请求
        com.litesuits.android.log.Log.d("shifouyunxing", "走到了");
        PopuWindowUtils.dissmiss(mSearchView);
        if (mFilter == null) {
            com.litesuits.android.log.Log.d("shifouyunxing", "走到了");
            refreshLayout.finishRefresh();
            return;
        }

        mFilterCondition.pageNum = currentPage;

        if (mFilter.search_filter != null) {
            for (int i = 0; i < mFilter.search_filter.size(); i++) {
                BeauListFilterEntity.SearchFilter searchFilter = mFilter.search_filter.get(i);
                // Example: filter 0 with name "status" and selection 2 adds "status" mapped to the
                // id of its values[2]. Slots holding -1 add nothing.
                if (mFilterSelectArray[i] != -1) {
                    BeauListFilterEntity.SearchFilter.FilterChild f = searchFilter.values.get(mFilterSelectArray[i]);
                    mFilterCondition.filterFileds.put(searchFilter.name, f.id);
                }
            }
        }

        // 视图筛选
        if (!ListUtils.isEmpty(mFilter.search_view)) {
            try {
                BeauListFilterEntity.SearchView sv;
                // The report entity reads its view from listSerch when listSerch holds that
                // position. An out-of-range position is swallowed, and the previous viewId stays in
                // mFilterCondition.
                if (mEntityId.equals("report") && mShiTuSelectPos < listSerch.size()) {
                    sv = listSerch.get(mShiTuSelectPos);
                } else {
                    sv = mFilter.search_view.get(mShiTuSelectPos);
                }
                mFilterCondition.viewId = sv.id;
                com.litesuits.android.log.Log.d("SearchView", sv.id);
            } catch (Exception e) {
            }
        }  else if (listSerchx != null){
            mFilterCondition.viewId = listSerchx.id;
        }

        mFilterCondition.number = 15;

        mFilterCondition.objectId = mEntityId;                  //和列表的id对应的 ID
        mFilterCondition.keyword = mSearchContent.getText().toString();
        mBeauPresenter.getBeanList(mFilterCondition, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>>call, Response<JsonObject<Object>> response) {
                if (currentPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                // Responses carrying a cache_header are ignored entirely, so only network answers
                // change the list.
                if (response.headers().get("cache_header") == null) {
                    JsonObject<Object> json = response.body();
                    if (json == null) {
                        return;
                    }
                    // Suffix for the count label. With no sort chosen it names creation time.
                    // English uses its own wording, and NameZh comes from the sort screen.
                    String sort;
                    if (NameZh!= null){
                        if ("en".equals(mEns)){
                            sort = "  "+"Sort By   "+NameZh;
                        }else {
                            sort = "  "+"按"+NameZh+"排序";
                        }
                    }else {
                        sort = " ,按创建时间排序";
                    }

                    // A failed refresh turns load more off, so the user cannot page past a list
                    // that did not load.
                    if (!json.isSuccess()) {
                        if (isFromRefresh()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        return;
                    }
                    loadLayout.setVisibility(View.GONE);
                    toujiazai.setVisibility(View.GONE);

                    container.setVisibility(View.VISIBLE);

                    Type type = new TypeToken<List<BeauListEntity>>() {
                    }.getType();
                    // Rows and their field descriptors are parsed from the same data; the adapter
                    // needs both to lay out columns.
                    List<BeauListEntity> list = JsonUtil.fromJson(json.getData(), type);

                    List<Map<com.fenvanix.mobile.http.Field, JsonElement>> fields = JsonUtil.fromFields(json.getData(), json.getFields());

                    // Empty page: onRequestFinish shows the no-result layout on refresh and turns
                    // off load more, and the label shows zero.
                    if (ListUtils.isEmpty(list)) {
                        onRequestFinish(true, 0);

                        if ("en".equals(mEns)){
                            toutextview.setText("0 item" + " sorted by Creat Viewed");
                        }else {
                            toutextview.setText("0个项目"+sort);
                        }
                        return;
                    }

                    // Appends this page's ids for paging in the detail screen.
                    for (int i = 0; i < list.size(); i++) {
                        BeauListFragmentType.this.list.add(list.get(i).getId());
                    }

                    onRequestFinish(false, list.size());

                    if (ListUtils.isEmpty(list) && !isFromRefresh()) {
                        return;
                    }

                    // Created once with the thresholds known at that moment; later changes to
                    // hotLevel or coldLevel do not reach it.
                    if (mAdapter == null) {
                        mAdapter = new BeauListAutomaticAdapter(mContext, mEntityId, hotLevel, coldLevel);
                        mListView.setAdapter(mAdapter);
                        mAdapter.setmOnClickItem(BeauListFragmentType.this);
                    }

                    // A refresh replaces the rows; load more appends them.
                    if (isFromRefresh()) {
                        mAdapter.clear();
                        mAdapter.setFields(fields);
                        mAdapter.addData(list);
                    } else {
                        mAdapter.setFields(fields);
                        mAdapter.addData(list);
                    }


                    // 对象、视图
                    if (!ListUtils.isEmpty(list) && isFromRefresh()) {
                        // View ids "0" to "3" hide the chart header; any other view fetches its
                        // charts through showMyCharts.
                        if("0".equals(mFilterCondition.viewId) || "1".equals(mFilterCondition.viewId) || "2".equals(mFilterCondition.viewId) || "3".equals(mFilterCondition.viewId)){
                            if (headlayout != null) {
                                headlayout.setVisibility(View.GONE);
                            }
                        }else{
                            if (TextUtils.isEmpty(response.headers().get("cache_header"))) {
                                showMyCharts();
                            }
                        }
                    }
                    int size = list.size();
                    if (currentPage >= 1) {

                        // A full page shows a lower bound: page 2 with 15 rows shows "30+".
                        if (15 <= size) {
                            if ("en".equals(mEns)){
                                toutextview.setText(15 * currentPage + "+items sorted by Creat Viewed");
                            }else {
                                toutextview.setText(15 * currentPage + "+个项目" + sort);
                            }
                        } else if (list.size() != 0) {
                            if ("en".equals(mEns)){
                                // The label counts the full pages before this one. Page 3
                                // returning 7 rows shows 15 * 2 + 7 = 37 items. Load more is
                                // already off for this response, because onRequestFinish saw
                                // fewer than 15 rows.
                                toutextview.setText(15 * (currentPage - 1) + list.size() + " items sorted by Creat Viewed");
                            }else {
                                toutextview.setText(15 * (currentPage - 1) + list.size() + "个项目" + sort);
                            }
                        } else {
                            if ("en".equals(mEns)){
                                toutextview.setText(15 * (currentPage - 1) + " items sorted by Creat Viewed");
                            }else {
                                toutextview.setText(15 * (currentPage - 1) + "个项目" + sort);
                            }

                        }

                    } else {

                        if ("en".equals(mEns)){
                            if (size != 1) {
                                toutextview.setText(size + " items sorted by Creat Viewed");
                            }else {
                                toutextview.setText(size + " item sorted by Creat Viewed");
                            }
                        }else {
                            toutextview.setText(size + "个项目" + sort);
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Ends whichever indicator this page started: refresh on page 1, load more
                // otherwise.
                if (currentPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Cleared once getBeanList returns, so filter choices and the search condition must be set
        // again before the next request.
        mFilterCondition.filterFileds.clear();
        mFilterCondition.condition = "";
    }

    /**
     * Adds the chart header once, then loads the selected view's charts with isAllChartView true,
     * which clears old charts first. Its dashboard label opens DashboardDetailActivity2 for the
     * same view id.
     */
    private void showMyCharts() {//显示我的图表数据

        try {
            if (headview == null) {
                headview = View.inflate(getActivity(), R.layout.item_view_dashboard_detail2, null);//添加布局
                headlayout = (LinearLayout) headview.findViewById(R.id.head_layout);
                mListView.addHeaderView(headview);
            }
            headlayout.setVisibility(View.VISIBLE);
            final TextView titleTV = (TextView) headview.findViewById(R.id.item_sub_name);
            //初始化各种图标
            getDashboardDetail(null, mFilterCondition.viewId, headview, titleTV, true);
            final TextView tv_dashboard_type = (TextView) headview.findViewById(R.id.tv_dashboard_type);

            tv_dashboard_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), DashboardDetailActivity2.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("id", mFilterCondition.viewId);
                    bundle.putString("name",getString(R.string.txt_all_dashboard_data));
                    Log.i("全部仪表板id发送", "onItemClick: " + mFilterCondition.viewId);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            DashboardDetailFragment2 dashFragment2 = new DashboardDetailFragment2();
            Bundle args = new Bundle();
            args.putString("from", "2222");
            args.putString("DashboardId", mFilterCondition.viewId);
            Log.i("全部仪表板id发送222", "init: " + mFilterCondition.viewId);
            args.putString("DashboardName", getString(R.string.txt_all_dashboard_data));
            dashFragment2.setArguments(args);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Marks the filter icon as active and toggles the filter panel.
     */
    @OnClick(R.id.sx_iv)
    public void clickFilter() {
        sx_iv.setBackgroundResource(R.drawable.sx_true_iv);
        showFilterView();
    }

    /**
     * Rotates the create icon for URLs containing "obj=003" or "obj=004"; ondismiss rotates it
     * back. Other entities only swap the icon.
     */
    @OnClick(R.id.create_iv)
    public void setCreate() {
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {

            NearByUtil.startPropertyAnim45(create_iv);
        } else {
            create_iv.setBackgroundResource(R.drawable.create_true_iv);
        }
    }

    //筛选视图框
    private void showFilterView() {
        if (!hasFilterViewData()) {
            showNoFilterToast();
            return;
        }
        if (beau_filter_view_container.getVisibility() == View.VISIBLE) {
            hideSortOrFilter();
            return;
        }

        BeauFilterParentAdapter parentAdapter = new BeauFilterParentAdapter(mContext);
        mFilterParentListView.setAdapter(parentAdapter);

        parentAdapter.changeData(mFilter.search_filter);

        showChildFilter(mFilter.search_filter.get(0), 0, mFilterChildListView);

        parentAdapter.setmOnIteSelectListener(new BeauFilterParentAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(BeauListFilterEntity.SearchFilter searchFilter, int position) {
                showChildFilter(searchFilter, position, mFilterChildListView);   //显示右边的数据列表
            }
        });

        beau_filter_view_container.setVisibility(View.VISIBLE);

        //取消
        beau_filter_view_container.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
                hideSortOrFilter();                     //关闭筛选查询列表画面
            }
        });

        //接受
        beau_filter_view_container.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSortOrFilter();

                refreshLayout.autoRefresh();
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!mIsViewCreated) {
            return;
        }

        if (isVisibleToUser) {
            onResumeFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getActivity() instanceof MainUIActivity
                && !TextUtils.isEmpty(((MainUIActivity) getActivity()).getViewId())) {
            onResumeFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        com.litesuits.android.log.Log.d("webfanhui", "webfanhui");

        //导入联系人
        if ((requestCode == 666)
                && (resultCode == Activity.RESULT_OK)
                && ((mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")))) {

            ContentResolver reContentResolverol = getActivity().getContentResolver();
            Uri contactData = data.getData();
            cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
            if (cursor == null) {
                return;
            }
            // Reads the first row: the display name without spaces and the contact id, then closes
            // the cursor before querying phones.
            cursor.moveToFirst();

            username = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)).replaceAll(" ", "");

            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            cursor.close();
            phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

            usernumber = null;
            // Keeps the last number found; a contact with two numbers yields the second. No number
            // gives an empty string.
            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
            }
            phone.close();
            if (null == usernumber) {
                usernumber = "";
            }

            // A number of 11 characters after removing spaces goes as "shouji" for "obj=003" URLs
            // and as "phone" otherwise. Any other length is sent as "dianhua".
            if (usernumber.length() == 11) {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + (mNewUrl.contains("obj=003") ? "&shouji=" : "&phone=") + usernumber;
            } else {

                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&dianhua=" + usernumber;
            }
            // Decides between the web form and the native screens.
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP())//根据条件进行跳转
            {
                Intent i = new Intent(mContext, CloudWebViewActivity.class);
                i.putExtra("extra.url", drlxrurl);
                i.putExtra("daoruurl", mNewUrl);
                WebSyncDefaultProxy.MonitorParam m = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                i.putExtra("callback",
                        WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")                  //修改syncweb对应的h5状态
                                .addMonitorParam(m)
                                .addHomeMonitor());
                startActivity(i);
            } else {

                if ("appointment".equals(mEntityId)) {
                    Intent intent = new Intent(mContext, YuyueActivity.class);
                    startActivity(intent);
                } else {

                    Intent reintent = new Intent(mContext, MasterSalveActivity.class);
                    reintent.putExtra("prefix", prefix);
                    reintent.putExtra("name", username);
                    reintent.putExtra("dianhua", usernumber);
                    if (DataBean_x != null&&DataBean_x.size()>0) {
                        reintent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                    }
                    startActivity(reintent);
                }
            }
        }

        // Sort result: stores field, label and order, clears all filter selections, scrolls
        // direction back to up and refreshes.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 1001)) {
            mFilterCondition.sortFiled = data.getStringExtra("sort.name");//记录排序字段
            SortName = data.getStringExtra("sort.namezh");//记录排序后的显示文字
            SortNameId = data.getStringExtra("sort.name");//记录排序选中项
            SortUpOrDown = data.getBooleanExtra("sort.asc", true);//记录升降序
            NameZh = data.getStringExtra("sort.namezh");
            mFilterCondition.sorModel = data.getBooleanExtra("sort.asc", true);
            //清空筛选条件数组   影响排序
            if (null != mFilterSelectArray) {
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
            }
            isUp=true;
            refreshLayout.autoRefresh();

            hideSortOrFilter();
        }


        // Condition screen result: applies to the next request only, since requestData clears
        // condition afterwards.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 2002)) {
            mFilterCondition.condition = data.getStringExtra("condition"); // 获取搜索条件
            refreshLayout.autoRefresh();

        }
        // Product filter result: both lists replace their copies, to be sent back next time.
        // Brackets are stripped only to decide the icon state; for example "[]" becomes empty and
        // deselects it. isFilter is true when the full list is not empty.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            String str = data.getStringExtra("data");
            listProductFilterBeans.clear();
            ArrayList<ProductFilterBean.OptionListBean> listBeans =
                    (ArrayList<ProductFilterBean.OptionListBean>) data.getSerializableExtra("top");
            listProductFilterBeans.addAll(listBeans);
            listProductFilterAllBeans.clear();
            ArrayList<ProductFilterBean.OptionListBean> listAllBeans =
                    (ArrayList<ProductFilterBean.OptionListBean>) data.getSerializableExtra("all");
            listProductFilterAllBeans.addAll(listAllBeans);
            mFilterCondition.conditonstr = str;
            String s = str.replace("[", "").replace("]", "");
            if (listProductFilterAllBeans.size() > 0) {
                isFilter = true;
            } else {
                isFilter = false;
            }
            search_select.setSelected(TextUtils.isEmpty(s) ? false : true);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The first load, or a pending MainUIActivity view id, goes through requestFilter to choose a
     * view; otherwise onRefreshData reloads the list with the current view.
     */
    private void refresh() {
        String viewId = "";
        if (getActivity() instanceof MainUIActivity) {
            viewId = ((MainUIActivity) getActivity()).getViewId();
        }

        if (!isFristRequest && TextUtils.isEmpty(viewId)) {
            onRefreshData();
        } else {
            requestFilter();
        }
    }

    /**
     * Re-requests the current page after a record is deleted or returned to the pool.
     */
    public void onEventMainThread(String str) {
        boolean isDeletebeau = TextUtils.equals("deleteBeau", str);
        boolean isReturnPool = TextUtils.equals("Return Pool", str);
        if (isReturnPool | isDeletebeau) {
            requestData();
        }
    }


    /**
     * Returns an empty string if JSON building fails. A null id or viewId leaves that key out.
     */
    private String getAddJsonData(String id, String viewId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("viewId", viewId);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Posts id and view id to viewChartDisplay. A missing body or data hides the header. "true"
     * for many charts shows the all-dashboards layout. With isAllChartView true the chart
     * container is emptied first so charts do not pile up. Refresh buttons call this with false
     * and a null title, redrawing into saved views.
     */
    private void getDashboardDetail(final String id_in, final String viewId, final View headview, final TextView titleTV, final boolean isAllChartView) {//点击仪表盘后折线图
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(id_in, viewId));

        CCData.INSTANCE.getCCWSService().viewChartDisplay(body).enqueue(new Callback<JsonObject<DashboardDetailBean2>>() {
            @Override
            public void onResponse(Call<JsonObject<DashboardDetailBean2>> call, Response<JsonObject<DashboardDetailBean2>> response) {

                JsonObject<DashboardDetailBean2> jsonObject = response.body();
                if (jsonObject == null || jsonObject.getData() == null ) {
                    if (headlayout != null) {
                        headlayout.setVisibility(View.GONE);
                    }
                    return;
                }
                if (headview == null) {
                    return;
                }
                LinearLayout all_layout = (LinearLayout) headview.findViewById(R.id.layout_all_dashboard2);
                if ("true".equals(jsonObject.getData().getIsManyCharts())) {
                    all_layout.setVisibility(View.VISIBLE);
                } else {
                    all_layout.setVisibility(View.GONE);
                }
                LinearLayout container = (LinearLayout) headview.findViewById(R.id.chart_container);
                if (isAllChartView && container.getChildCount() != 0) {
                    container.removeAllViews();
                }

                DashboardDetailBean2 dashboardDetailBean2 = jsonObject.getData();//解析Json数据到实体类

                // The whole response is serialized again so successhand can read fields the bean
                // does not map.
                String jsonStr = JsonUtil.toJson(jsonObject);
                successhand(dashboardDetailBean2, jsonStr, id_in, viewId, headview, isAllChartView, titleTV);//显示图表
            }

            @Override
            public void onFailure(Call<JsonObject<DashboardDetailBean2>> call, Throwable t) {
                if (headlayout != null) {
                    headlayout.setVisibility(View.GONE);
                }
            }
        });

    }



    /**
     * 初始化图表（横向柱状图）
     */
    private void updateLineChartView1(final String id_in, final String vi, final View headview, ArrayList<String> xList, ArrayList<Float> yValues, List<Series> seriesList, List<Map<String, Object>> map, boolean isFillFormX, boolean isHorizontal, boolean isShowRatio, int itemNum, final DashboardDetailBean2 dashboardDetailBean2) {

        if (isFillFormX) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout container = (LinearLayout) headview.findViewById(R.id.chart_container);

            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, container, false);
            container.addView(addLineChartView, layoutParams);
        }
        if (dashboardDetailBean2 != null && xList.size() > 0) {

            List<String> legendNames = new ArrayList<>();

            if (isHorizontal) {
                legendNames.add("" + dashboardDetailBean2.getGroup1label());
                HorizontalBarChart barChart = (HorizontalBarChart) addLineChartView.findViewById(R.id.hor_bar_chart);
                HorizontalBarChartManager2 horizontalBarChartManager2 = new HorizontalBarChartManager2(barChart);
                horizontalBarChartManager2.showHorizontalBarChart(xList, yValues, itemNum, legendNames.get(0), isFillFormX, "");
            } else {
                List<Object> yValues2 = new ArrayList<>();
                for (int index = 0; index < seriesList.size(); index++) {
                    legendNames.add(seriesList.get(index).getName());
                    yValues2.add(index, seriesList.get(index).getData());
                }
            }
        }
        TextView txtxvale = (TextView) addLineChartView.findViewById(R.id.tv_x_explain);
        TextView txtyvale = (TextView) addLineChartView.findViewById(R.id.tv_y_explain);
        String group1label = "";
        String statfieldlabel = "";
        if (dashboardDetailBean2 != null) {
            group1label = dashboardDetailBean2.getGroup1label();
            statfieldlabel = dashboardDetailBean2.getStatisticField().getFieldlabel();
        }
        txtxvale.setText(TextUtils.isEmpty(statfieldlabel) ? "" : statfieldlabel);
        txtyvale.setText(TextUtils.isEmpty(group1label) ? "" : group1label);

        LinearLayout update_time = (LinearLayout) addLineChartView.findViewById(R.id.layout_update_time);
        update_time.setVisibility(View.GONE);
        TextView txtxy = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView refresh = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        txtxy.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDashboardDetail(id_in, vi, headview, null, false);
            }
        });
    }

    /**
     * 初始化图表（柱状图）
     */
    private void updateLineChartView2(final String id_in, final String vi, final View headview, ArrayList<String> xList, ArrayList<Float> yValues, List<Series> seriesList, List<Map<String, Object>> map, boolean isFillFormX, boolean isHorizontal, boolean isShowRatio, int itemNum, final DashboardDetailBean2 dashboardDetailBean2) {

        if (isFillFormX) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout container = (LinearLayout) headview.findViewById(R.id.chart_container);
            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_12, container, false);
            container.addView(addLineChartView, layoutParams);
        }
        if (dashboardDetailBean2 != null && xList.size() > 0) {

            List<String> legendNames = new ArrayList<>();


            // 图例标记
            LinearLayout foot3 = (LinearLayout) addLineChartView.findViewById(R.id.layout_chart_legend);
            foot3.setVisibility(View.GONE);

            if (isHorizontal) {
                legendNames.add("" + dashboardDetailBean2.getGroup1label());
                BarChart barChart = (BarChart) addLineChartView.findViewById(R.id.new_x_bar_chart);
                BarChartManager2 barChartManager2 = new BarChartManager2(barChart);
                barChartManager2.showBarChart(xList, yValues, itemNum, legendNames.get(0), isFillFormX, "");
            } else {
                List<Object> yValues2 = new ArrayList<>();
                for (int index = 0; index < seriesList.size(); index++) {
                    legendNames.add(seriesList.get(index).getName());
                    yValues2.add(index, seriesList.get(index).getData());
                }
            }
        }

        TextView txtxvale = (TextView) addLineChartView.findViewById(R.id.tvXLabel);
        TextView txtyvale = (TextView) addLineChartView.findViewById(R.id.tvYLabel);
        String group1label = "";
        String statfieldlabel = "";
        if (dashboardDetailBean2 != null) {
            group1label = dashboardDetailBean2.getGroup1label();
            statfieldlabel = dashboardDetailBean2.getStatisticField().getFieldlabel();
        }
        txtxvale.setText(TextUtils.isEmpty(group1label) ? "" : group1label);
        txtyvale.setText(TextUtils.isEmpty(statfieldlabel) ? "" : statfieldlabel);
        LinearLayout update_time = (LinearLayout) addLineChartView.findViewById(R.id.layout_update_time);
        update_time.setVisibility(View.GONE);
        TextView txtxy = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView refresh = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        txtxy.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDashboardDetail(id_in, vi, headview, null, false);
            }
        });
    }

    /**
     * Builds up to 20 slices from the bean's values; extra values are dropped. isFillColor is true
     * for each slice, since i stays below 20. mItemNum 0 draws a hole and 1 does not; successhand
     * passes 1. isHole and isShowRatio are parsed with Boolean.parseBoolean, so "true" gives true.
     */
    public void updatePieChart(final String id_in, final String vi, final View headview, List<Data> datas, String isHole, String isShowRatio, boolean isFillFormX, int mItemNum, DashboardDetailBean2 dashboardDetailBean2) {

        ArrayList<PieEntry> yValues = new ArrayList<>();
        int dataNum = 20;
        int itemNum = Math.min(dashboardDetailBean2.getValues().size(), dataNum);

        for (int i = 0; i < itemNum; i++) {
            boolean isFillColor = i < dataNum;
            //将空值设置为--
            yValues.add(new PieEntry(dashboardDetailBean2.getValues().get(i).getStatisticvalue(), (TextUtils.isEmpty(dashboardDetailBean2.getValues().get(i).getGroup1())) ? "--" : dashboardDetailBean2.getValues().get(i).getGroup1(), isFillColor));
        }


        if (isFillFormX) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout container = (LinearLayout) headview.findViewById(R.id.chart_container);
            addPieView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_4, container, false);
            container.addView(addPieView, layoutParams);

        }

        Log.i("数据长度", "updatePieChart: " + yValues.size());

        if (yValues.size() != 0) {
            PieChart pieChart = null;
            PieChartEntity mPieChartEntity = null;
            switch (mItemNum) {
                case 0:
                    pieChart = (PieChart) addPieView.findViewById(R.id.new_pie_chart);
                    mPieChartEntity = new PieChartEntity(pieChart, yValues, new String[]{"", "", ""}, MPChartHelper.ALL_COLORS, 10f, MPChartHelper.PIE_TEXT_COLOR, PieDataSet.ValuePosition.OUTSIDE_SLICE, Boolean.parseBoolean(isHole), Boolean.parseBoolean(isShowRatio), mItemNum);
                    mPieChartEntity.setHoleEnabled(0, 60f, 0, 60f);
                    break;
                case 1:
                    pieChart = (PieChart) addPieView.findViewById(R.id.new_pie_chart);
                    mPieChartEntity = new PieChartEntity(pieChart, yValues, new String[]{"", "", ""}, MPChartHelper.ALL_COLORS, 10f, MPChartHelper.PIE_TEXT_COLOR, PieDataSet.ValuePosition.OUTSIDE_SLICE, Boolean.parseBoolean(isHole), Boolean.parseBoolean(isShowRatio), mItemNum);
                    mPieChartEntity.setHoleDisenabled();
                    break;
            }
            mPieChartEntity.setLegendEnabled(false);
            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    h.getX();
                    e.getY();
                    h.getDataSetIndex();
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }

        LinearLayout update_time = (LinearLayout) addPieView.findViewById(R.id.layout_update_time);
        update_time.setVisibility(View.GONE);
        TextView txtxy = (TextView) addPieView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView refresh = (ImageView) addPieView.findViewById(R.id.iv_forecast_refreshing);
        txtxy.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDashboardDetail(id_in, vi, headview, null, false);
            }
        });

    }

    /**
     * Adds or reuses the funnel layout, fills it from values when there are any, sets vi as the
     * title and wires refresh to reload the same chart.
     */
    private void updateLouDongView(final String id_in, final String vi, final View headview, List<Values> values, boolean isFillForm) {
        if (isFillForm) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout container = (LinearLayout) headview.findViewById(R.id.chart_container);
            louDouView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6_2, container, false);
            container.addView(louDouView, layoutParams);
        }
        TextView txtxy = (TextView) louDouView.findViewById(R.id.ybb_loudong_time);
        ImageView refresh = (ImageView) louDouView.findViewById(R.id.ybb_loudong_refresh);
        TextView txtxTitle = (TextView) louDouView.findViewById(R.id.ybb_loudong_title);
        final SalesFunnelYbbLayout2 ybbLayout = (SalesFunnelYbbLayout2) louDouView.findViewById(R.id.ybb_loudong_layout);
        RecyclerView ybbRecyclerView = (RecyclerView) louDouView.findViewById(R.id.ybb_loudong_recycle);
        if (values != null && values.size() > 0) {
            if (!ListUtils.isEmpty(values)) {
                ybbLayout.setDates2(values, new SalesFunnelYbbLayout2.ItemListener() {
                    @Override
                    public void clickItem(int pos) {

                    }
                });
            }
            txtxTitle.setText(vi);
        }

        txtxy.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDashboardDetail(id_in, vi, headview, null, false);
            }
        });
    }

    /**
     * Draws the chart named by the response. The chart type and name come from the bean, with the
     * raw JSON under data.viewChart as fallback. Supported types are "bar_0", "column_0", "pie"
     * and "funnel"; other types only reset lData or cData. A null body shows the crying toast.
     */
    private void successhand(final DashboardDetailBean2 dashboardDetailBean2, final String body, final String id_in, final String viewId, final View headview, final boolean isAllChartView, final TextView titleTV) {//画图表
        if (body != null) {
            String chartType = null;
            String name = null;
            if (dashboardDetailBean2 != null && dashboardDetailBean2.getViewChart() != null) {//图表
                chartType = dashboardDetailBean2.getViewChart().getDisplaytype();
                name = dashboardDetailBean2.getViewChart().getName();

            }

            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(body).getJSONObject("data");
            if (jsonObject != null) {
                if (jsonObject.getJSONObject("viewChart") != null) {
                    if (chartType == null) {
                        chartType = com.alibaba.fastjson.JSONObject.parseObject(body).getJSONObject("data").getJSONObject("viewChart").getString("displaytype");

                    }

                    if (name == null) {
                        name = com.alibaba.fastjson.JSONObject.parseObject(body).getJSONObject("data").getJSONObject("viewChart").getString("name");
                    }
                }
            }


            if (titleTV != null) {
                if (name != null) {
                    titleTV.setText(name);
                }
            }
            try {
                JSONObject jsonTatal = new JSONObject(body).optJSONObject("data").optJSONObject("reportInfo");
                if (jsonTatal != null) {
                    jsonTatal.optString("name");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (chartType == null) {
                return;
            }
            switch (chartType) {//处理图表
                case "bar_0"://横向柱状
                    try {
                        lData = new ArrayList<>();
                        ArrayList<String> xAxisValue = new ArrayList<>();
                        // Each group label becomes an axis label and each statistic value a float.
                        // 12 becomes "12", then 12.0f; a null value parses as "null", throws, and
                        // is caught, so no chart is drawn.
                        for (Values a : dashboardDetailBean2.getValues()) {
                            xAxisValue.add(String.valueOf(a.getGroup1()));

                        }

                        ArrayList<Float> yValues1 = new ArrayList<Float>();
                        for (Values values : dashboardDetailBean2.getValues()) {
                            yValues1.add(Float.parseFloat(String.valueOf(values.getStatisticvalue())));
                        }

                        updateLineChartView1(id_in, chartType, headview, xAxisValue, yValues1, sData, lData2, isAllChartView, true, false, Math.min(20, 20), dashboardDetailBean2);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                    break;
                case "bar_1":
                    lData = new ArrayList<>();
                    break;
                case "column_0"://柱状

                    try {
                        lData = new ArrayList<>();
                        ArrayList<String> xAxisValue = new ArrayList<String>();

                        for (Values a : dashboardDetailBean2.getValues()) {
                            xAxisValue.add(String.valueOf(a.getGroup1()));

                        }

                        ArrayList<Float> yValues1 = new ArrayList<Float>();
                        for (Values values : dashboardDetailBean2.getValues()) {
                            yValues1.add(Float.parseFloat(String.valueOf(values.getStatisticvalue())));
                        }
                        updateLineChartView2(id_in, chartType, headview, xAxisValue, yValues1, sData, lData2, isAllChartView, true, false, Math.min(20, 20), dashboardDetailBean2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case "column_1":

                    lData = new ArrayList<>();
                    break;
                case "donut"://环形图
                    break;
                case "pie"://饼图
                    if (dashboardDetailBean2 == null) {
                        break;
                    }
                    try {
                        cData = new ArrayList<>();
                        updatePieChart(id_in, chartType, headview, cData, "true", "true", isAllChartView, 1, dashboardDetailBean2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "funnel"://漏斗图
                    try {
                        cData = new ArrayList<>();
                        updateLouDongView(id_in, chartType, headview, dashboardDetailBean2.getValues(), isAllChartView);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            toast_crying(mContext.getString(R.string.zanwushuju));
        }
    }

    /**
     * Event data is [record id, follow flag]. The first row with that id gets the parsed flag, and
     * the list redraws.
     */
    public void onEventMainThread(RefreshEntiityListEvent event) {
        if (!event.isOk()) {
            return;
        }
        String[] data = event.getData();
        for (BeauListEntity entity : mAdapter.getData()) {
            if (StringUtils.equals(entity.getId(), data[0])) {
                entity.ismefollow = Boolean.valueOf(data[1]);
                break;
            }
        }
        com.litesuits.android.log.Log.d("zoudaolenali", "開始匹配+RefreshEntiityListEvent");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Resets every filter slot to -1 when filters exist; otherwise the array keeps its previous
     * value. A view marked isdefault "-1" moves the selection to the last such view.
     */
    private void refreshFilterData() {
        //根据筛选器初始化 选择结果
        if (mFilter == null) {
            return;
        }
        if (!ListUtils.isEmpty(mFilter.search_filter)) {
            mFilterSelectArray = new int[mFilter.search_filter.size()];
            for (int i = 0; i < mFilterSelectArray.length; i++) {
                mFilterSelectArray[i] = -1;
            }
        }
        //根据视图默认显示计算策略-数据

        if (!ListUtils.isEmpty(mFilter.search_view)) {
            for (int i = 0; i < mFilter.search_view.size(); i++) {
                if (TextUtils.equals(mFilter.search_view.get(i).isdefault, "-1")) {
                    mShiTuSelectPos = i;
                }
            }
        }
    }

    /**
     * After a refresh it scrolls to the top and switches between the list and the no-result
     * layout. Load more is turned on only after a full page: 15 rows enables it and 14 disables
     * it.
     */
    private void onRequestFinish(boolean isEmptyData, int number) {
        if (isFromRefresh()) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }

            mListView.setSelection(0);

            if (isEmptyData) {
                noResultLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                noResultLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }

            // 分页处理
            if (number < 15) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }

        } else {
            refreshLayout.finishLoadMore();

            if (number < 15) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @OnClick(R.id.container)
    public void clickFilterContainer() {
        hideSortOrFilter();
    }

    /**
     * Resets the filter icon and hides the panel.
     */
    private void hideSortOrFilter() {
        sx_iv.setBackgroundResource(R.drawable.ico_beau_filter);
        beau_filter_view_container.setVisibility(View.GONE);
    }

    // 展示子列表内容
    private void showChildFilter(BeauListFilterEntity.SearchFilter searchFilter, final int position, ListView childListView) {

        final BeauFilterChildAdapter parentAdapter = new BeauFilterChildAdapter(mContext);
        childListView.setAdapter(parentAdapter);
        parentAdapter.setSelectItem(mFilterSelectArray[position]);
        if (searchFilter.values == null) {
            return;
        }
        parentAdapter.changeData(searchFilter.values);
        parentAdapter.setmOnSelectItemListener(new BeauFilterChildAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int pos, BeauListFilterEntity.SearchFilter.FilterChild filterChild) {
                mFilterSelectArray = new int[mFilterSelectArray.length];
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
                mFilterSelectArray[position] = pos;
                for (int j = 0; j < mFilterSelectArray.length; j++) {
                    com.litesuits.android.log.Log.d("zikongjian1", "选择了" + pos + " " + position + "数组：" + mFilterSelectArray[j]);
                }
            }
        });
    }

    /**
     * Undoes the registrations made in init: event bus, sync receiver and save callback.
     */
    @Override
    public void onDestroy() {
        EventEngine.uregister(this);
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        NewCreateSaveIml.getInstance().removeSaveData(this);
        super.onDestroy();
    }

    @Override
    public void onClickPhone(int pos, BeauListEntity listEntity) {
        com.litesuits.android.log.Log.d("daodichubuchulai", "最后一步" + listEntity.getDianhua() + "sdfnsdjfvbsdjkj" + mEntityId);
        if ("contact".equals(mEntityId)) {
            SystemUtils.sendCall(mContext, listEntity.getShouji());
        } else if ("account".equals(mEntityId)) {
            SystemUtils.sendCall(mContext, listEntity.getDianhua());
        } else {

            SystemUtils.sendCall(mContext, listEntity.getPhone());
        }
    }

    @Override
    public void onClickChatter(int pos, BeauListEntity listEntity) {
        enterInfo(listEntity, true);//详情
    }

    @Override
    public void onClickEdit(int pos, BeauListEntity listEntity) {//编辑
        com.litesuits.android.log.Log.d("onClickEdit", "这是跳转");
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("extra.url",
                UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(listEntity.getId())));
        WebSyncDefaultProxy.MonitorParam m =
                new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"/WeiXin_index.action"}, true, 2);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                .addMonitorParam(m)
                .addHomeMonitor());
        startActivity(intent);
    }

    @Override
    public void onClickFollow(int pos, BeauListEntity listEntity) {
        //请求跟进状态
        OperateFollowRelation entity = new OperateFollowRelation();
        entity.setFollowType("record");
        entity.setParentId(listEntity.getId());
        entity.setFollowStatus("1");
        Map<String, Object> params = new HashMap<>();
        params.put("data", JsonUtil.toJson(entity));
        params.put("serviceName", "operateFollowRelation");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.isSuccess()) {
                    if (listEntity.ismefollow) {
                        Toast.makeText(mContext, R.string.quxiaozhuisui, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.zhuisuisuccess, Toast.LENGTH_SHORT).show();
                    }
                    if (mAdapter != null) {
                        boolean isfollow = ((BeauListEntity) mAdapter.getItem(pos)).ismefollow;
                        ((BeauListEntity) mAdapter.getItem(pos)).ismefollow = !isfollow;
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (listEntity.ismefollow) {
                        Toast.makeText(mContext, R.string.quxiaozhuisuifaid, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.zhuisuifaild, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClickItem(int pos, BeauListEntity listEntity) {
        enterInfo(listEntity, false);
    }

    /**
     * Opens the detail screen with every loaded id, so it can page across them. flag true sets
     * both "chatter" and "beau.edit".
     */
    private void enterInfo(BeauListEntity listEntity, boolean flag) {

        for (int i = 0; i < list.size(); i++) {
            com.litesuits.android.log.Log.d("fasongshuju", "id是::" + list.get(i) + mEntityName);
        }

        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("beau.name", mEntityName);
        intent.putExtra("beau.nameid", mEntityId);
        intent.putExtra("beau.imageid", ImageID);
        intent.putExtra("beau.ismefollow", listEntity.ismefollow);
        intent.putExtra("prefix", prefix);
        if (flag) {
            intent.putExtra("chatter", "chatter");
        }
        intent.putExtra("beau.id", listEntity.getId());//此处传入详情页面
        intent.putExtra("OBJID", listEntity.getOwnerid());
        intent.putExtra("OBJNAME", listEntity.getOwneridccname());

        if (callLog != null && callLog.length() != 0) {
            intent.putExtra("callLog", "addphone");
        }

        intent.putStringArrayListExtra("befnex", (ArrayList<String>) list);
        intent.putExtra("beau.edit", flag);
        com.litesuits.android.log.Log.d("nagetiaozhuan", "現在正在調試的" + mEntityName + mEntityId + listEntity.ismefollow + flag);
        startActivity(intent);
    }

    private boolean hasFilter() {
        return mFilter != null;
    }

    /**
     * Each check requires mFilter to be loaded and the named list to be non-empty. The sort and
     * filter buttons test them before opening.
     */
    private boolean hasShiTuViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_view);
    }

    private void showNoFilterToast() {
        Toast.makeText(mContext, R.string.shezhishaixuan, Toast.LENGTH_LONG).show();
    }

    private boolean hasFilterViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_filter);
    }

    private boolean hasSortViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_sort);
    }

    public void clickBack(View v) {
        getActivity().finish();
    }

    @Override
    public void onSoftKeyboardShow() {      //输入键盘显示时候新建按钮消失
        rlButtom.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardHide() {           //所有界面恢复
        InputMethodManager imm = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            rlButtom.setVisibility(View.VISIBLE);
        }
        PopuWindowUtils.dissmiss(mSearchView);
    }

    /**
     * Every one of the three actions triggers autoRefresh. The receiver is registered on mContext
     * and unregistered in onDestroy.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zentario.mobile.syncWeb");
        intentFilter.addAction("com.zentario.mobile.refresh");
        intentFilter.addAction("com.zentario.mobile.delete");
        mContext.registerReceiver(mSyncReceiver, intentFilter);
    }

    @OnClick(R.id.message)
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        if (view.getId() == R.id.dialog_sure) {
            Intent intent = new Intent("android.settings.SETTINGS");
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void creatOne() {

        PermissionX.init(this)
                .permissions(Manifest.permission.READ_CONTACTS)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    String message = getString(R.string.permission_read_contacts);
                    ToastCompat.makeTipToast(message).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList,
                            getString(R.string.permission_from_setting),
                            getString(R.string.permission_ok),
                            getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        if (jilusize < 2) {    //跳到通讯录进行导入联系人
                            Uri uri = ContactsContract.Contacts.CONTENT_URI;
                            Intent data = new Intent(Intent.ACTION_PICK, uri);                    //返回值在onActivityResult里处理
                            startActivityForResult(data, 666);
                        } else {
                            Intent reintent = new Intent(mContext, RecordtypeActivity.class);
                            Bundle bundle = new Bundle();
                            /*记录类型用于更多界面显示*/
                            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                            bundle.putString("mRecordId", mEntityId);
                            bundle.putString("drlxr", "drlxr");
                            bundle.putString("MURL", mNewUrl);
                            reintent.putExtras(bundle);
                            startActivity(reintent);
                        }
                    }
                });
    }


    @Override
    public void creatTow() {

        if (jilusize < 2) {
            Intent i = new Intent(mContext, CloudWebViewActivity.class);
            i.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            i.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam m = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            i.putExtra("callback",
                    WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")                  //修改syncweb对应的h5状态
                            .addMonitorParam(m)
                            .addHomeMonitor());
            startActivity(i);
        } else {
            Intent reintent = new Intent(mContext,
                    RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", mEntityId);
            bundle.putString("MURL", mNewUrl);
            reintent.putExtras(bundle);
            startActivity(reintent);
        }
    }

    @Override
    public void ondismiss() {

        NearByUtil.startPropertyAnim00(create_iv);
    }


    @Override
    public void onClickLeft(View view) {
        if (getActivity() instanceof TaoYijiFragActivity) {
            getActivity().finish();
        } else {
            if (!hasSortViewData()) {
                showNoFilterToast();
                return;
            }
            paixu_iv.setBackgroundResource(R.drawable.paixu_true_iv);
            Intent intent = new Intent(mContext, BeauSortActivity.class);
            intent.putExtra("sort.filter", (Serializable) mFilter.search_sort);
            intent.putExtra("sort.name", mFilterCondition.sortFiled);
            intent.putExtra("sort.asc", mFilterCondition.sorModel);
            intent.putExtra("sort.title", mEntityName);
            intent.putExtra("sort.nameid", mEntityId);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onBtnSerchClick(View view) {
        frameLayout.setVisibility(View.VISIBLE);
        headerbar.setVisibility(View.GONE);
    }

    @Override
    public void saveData() {
        huancunnewrl.setVisibility(View.VISIBLE);//显示草稿布局
        huancunnewrl.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(Jxmedel jxmedel) {
        totalCount = jxmedel.getTotalCount();
    }

    //获取记录类型
    public void setHttp() {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", prefix);

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    return;
                }
                Type typec = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                }.getType();
                List<BeauRecordTypeEntity.DataBean> JLLX = JsonUtil.fromJson(body.getData(), typec);//记录类型
                if (JLLX != null && NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache()) && MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunId)) {

                    table.setObjectId(prefix);
                    table.setPagedata2(JsonUtil.toJson(body));
                    firstDB.saveOrUpdate(table, prefix);
                }
                try {
                    jilusize = JLLX.size();

                    DataBean_x = JLLX;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }

        });
    }

    /**
     * Checks query and add permission for prefix before creating. Prefixes "003" and "004" show a
     * two-item dialog. Two or more record types open the chooser. "appointment" opens
     * YuyueActivity, and other entities open the web form or MasterSalveActivity depending on the
     * runtime flag.
     */
    private void getJurisdiction(final boolean isFirst) {
        this.isFirst = isFirst;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjectPermissionByPrefix");
        params.put("prefix", prefix);

        CCData.INSTANCE.getPartnerService().getFilterNetwork(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                Intent intent=null;
                JsonObject<Object> json = response.body();
                if (json == null) {
                    return;
                }

                if (!json.isSuccess()) {
                    showToast(json.getReturnInfo());
                    new_xj.setEnabled(true);
                    return;
                }
                JurisdictionEntity jurisdictionEntity = JsonUtil.fromJson(json.getData(), JurisdictionEntity.class);
                if (jurisdictionEntity.query) {         //查询权限
                    if (jurisdictionEntity.add) {   //添加权限

                        intent = new Intent(mContext, CloudWebViewActivity.class);
                        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
                        intent.putExtra("daoruurl", mNewUrl);
                        WebSyncDefaultProxy.MonitorParam m = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(m).addHomeMonitor());

                        if ("003".equals(prefix) || "004".equals(prefix)) {
                            // 创建一个alertdialog对话框
                            new_xj.setEnabled(true);
                            final String[] arry = "003".equals(prefix) ? new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)} : new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};

                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setItems(arry, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Item 0 imports from the contact book; item 1 creates
                                    // normally.
                                    switch (which) {
                                        /*0 = 从通讯录导入 1 = 普通新建*/
                                        case 0://从通讯录导入
                                            clickImportFromContactBook();
                                            break;
                                        case 1://普通新建
                                            clickNewContact();
                                            break;
                                    }
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                            WindowManager.LayoutParams params = alert.getWindow().getAttributes();
                            getActivity().getWindowManager().getDefaultDisplay();
                            // Fixed width of 800 pixels after show, since attributes set before
                            // show would be replaced.
                            params.width = 800;
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            alert.getWindow().setAttributes(params);
                        } else {
                            if (DataBean_x != null && DataBean_x.size() >= 2) {
                                new_xj.setEnabled(true);
                                Intent reintent = new Intent(mContext, RecordtypeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                                bundle.putString("mRecordId", mEntityId);
                                bundle.putString("MURL", mNewUrl);
                                bundle.putString("prefix", prefix);
                                reintent.putExtras(bundle);
                                startActivity(reintent);
                            } else {
                                new_xj.setEnabled(true);
                                if ("appointment".equals(mEntityId)) {
                                    intent = new Intent(mContext, YuyueActivity.class);
                                    startActivity(intent);
                                } else {

                                    if (RunTimeManager.getInstance().getCaeIsH5OrAPP())//根据条件进行跳转
                                    {
                                        startActivity(intent);
                                    } else {

                                        Intent reintent = new Intent(mContext, MasterSalveActivity.class);
                                        reintent.putExtra("prefix", prefix);
                                        if (DataBean_x != null && DataBean_x.size() > 0) {
                                            reintent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                                        }
                                        startActivity(reintent);
                                    }
                                }
                            }
                        }
                    } else {
                        new_xj.setEnabled(true);
                        toast_crying("quanxian");
                    }
                } else {
                    new_xj.setEnabled(true);
                    toast_crying("quanxian");
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                new_xj.setEnabled(true);
                toast_crying("nullnet");
            }
        });
    }

    /*普通新建*/
    private void clickNewContact() {
        if (jilusize < 2) {
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP())//根据条件进行跳转
            {
                Intent i = new Intent(mContext, CloudWebViewActivity.class);
                i.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
                i.putExtra("daoruurl", mNewUrl);
                WebSyncDefaultProxy.MonitorParam m = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                i.putExtra("callback",
                        WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                                .addMonitorParam(m)
                                .addHomeMonitor());

                startActivity(i);
            } else {
                Intent reintent = new Intent(mContext, MasterSalveActivity.class);
                reintent.putExtra("prefix", prefix);
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    reintent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(reintent);
            }

        } else {
            Intent reintent = new Intent(mContext,
                    RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", mEntityId);
            bundle.putString("MURL", mNewUrl);
            bundle.putString("prefix", prefix);
            reintent.putExtras(bundle);
            startActivity(reintent);
        }
    }

    /*从通讯录导入*/
    private void clickImportFromContactBook() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_CONTACTS)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    String message = getString(R.string.permission_read_contacts);
                    ToastCompat.makeTipToast(message).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList,
                            getString(R.string.permission_from_setting),
                            getString(R.string.permission_ok),
                            getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        if (jilusize < 2) {    //跳到通讯录进行导入联系人
                            Uri uri = ContactsContract.Contacts.CONTENT_URI;
                            Intent data = new Intent(Intent.ACTION_PICK, uri);                    //返回值在onActivityResult里处理
                            startActivityForResult(data, 666);
                        } else {
                            Intent reintent = new Intent(mContext, RecordtypeActivity.class);
                            Bundle bundle = new Bundle();
                            /*记录类型用于更多界面显示*/
                            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                            bundle.putString("mRecordId", "");
                            bundle.putString("drlxr", "drlxr");
                            bundle.putString("MURL", mNewUrl);
                            bundle.putString("prefix", prefix);
                            reintent.putExtras(bundle);
                            startActivity(reintent);
                        }
                    }
                });
    }

    /**
     * Badge rules: count 5 shows the notice view; 120 shows the number view instead; 0 hides both.
     * The text is set in every case.
     */
    public void onEventMainThread(MessageNumX MessageNumX) {
        headerbar.setTzText("" + MessageNumX.messageNumX);
        if (MessageNumX.messageNumX > 0) {
            headerbar.setTzView(1);
            if (MessageNumX.messageNumX > 99) {
                headerbar.setNumView(1);
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setNumView(0);
            headerbar.setTzView(0);
        }
    }

    /**
     * Applies the same badge rules to the count stored in RunTimeManager.
     */
    private void MessageSetNCL() {
        long messageCount = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + messageCount);
        if (messageCount > 0) {
            headerbar.setTzView(1);
            if (messageCount > 99) {
                headerbar.setNumView(1);
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setNumView(0);
            headerbar.setTzView(0);
        }

    }

    /**
     * Shows a 3000 ms toast with a crying face. "quanxian" and "nullnet" pick their text; any
     * other message keeps the layout's default title.
     */
    private void toast_crying(String message) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View cryingfaceView = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView titles = (TextView) cryingfaceView.findViewById(R.id.white_crying_face_titles);
        if ("quanxian".equals(message)) {
            titles.setText(R.string.no_permissionadd);
        } else if ("nullnet".equals(message)) {
            titles.setText(R.string.wangluoyc);
        }
        ToastUtil toast_crying = new ToastUtil(mContext, cryingfaceView, Toast.LENGTH_SHORT);
        toast_crying.Indefinite(mContext, "", 3000).show();
    }

    @OnClick(R.id.paixu_iv)
    public void clickSort() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag_type;
    }

    public void onEventMainThread(BeauEventList.BeauListEvent ev) {
    }

    public void onEventMainThread(BeauEventList.BeauListFilterEvent event) {
    }

    /**
     * Reloads on any of the three actions registered in initReceiver.
     */
    private class SyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            refreshLayout.autoRefresh();
        }
    }

}
