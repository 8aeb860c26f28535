/*
 * Shows a pageable, searchable list of records for one object, chosen by mEntityId, with
 * switchable list views, a filter panel, a sort screen, a chart header and several ways to create
 * a record. init wires the title bar, the refresh layout, dialogs, receivers and the event bus,
 * then starts the first refresh; for "lead" it first fetches the hot and cold levels. A refresh
 * reloads the filter definition through requestFilter while no list request has come from it yet
 * or while the host activity holds a view id. requestFilter picks the current view and then calls
 * requestData; any other refresh goes to the base class's onRefreshData. requestData fills the
 * shared mFilterCondition from the chosen view, the filter choices in mFilterSelectArray, the
 * search box and the page number, and loads 15 rows per page into BeauListAutomaticAdapter.
 * Creating a record starts with a permission query, whose answer leads to a record type picker, a
 * contact import, a web form or a native form.
 */
package com.fenvanix.mobile.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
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
import com.fenvanix.mobile.entity.dashboarddetail2.DashboardListData;
import com.fenvanix.mobile.entity.dashboarddetail2.Values;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.event.refresh.RefreshEntiityListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.MenuManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.CenterDialog;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.PopuWindowUtils;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.BeauSortActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.NewDraftBoxActivity;
import com.fenvanix.mobile.view.activity.ProductFilterListActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.activity.YuyueActivity;
import com.fenvanix.mobile.view.main.DashboardDetailActivity2;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.fragment.BaseListFragment;
import com.fenvanix.mobile.view.main.fragment.DashboardDetailFragment2;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.fenvanix.mobile.widget.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.SalesFunnelYbbLayout2;
import com.fenvanix.mobile.widget.Solve7PopupWindow;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.exception.DbException;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zcolin.frame.util.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskListFragmentType extends BaseListFragment
        implements BeauListAdapterType.onItemMenuClickListener,
        BeauListAutomaticAdapter.mOnClickItem, SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener,
        CenterDialog.OnCenterItemClickListener, CreatePopwindow.CreatPop,
        ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarBtnSearchClickListener,
        NewCreateSaveIml.NewCreateSave{


    /**
     * Main record list. Its adapter is created lazily by the first successful requestData, and the
     * chart header is added to it once by showMyCharts.
     */
    @BindView(R.id.testsss)
    ListView mListView;
    @BindView(R.id.container)
    SoftKeyboardHandledLinearLayout container;
    /**
     * Record types returned by setHttp. Their count is copied to jilusize, and the list travels as
     * the "JLLX" extra whenever the record type picker is opened.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * SortName, SortNameId and SortUpOrDown are written from the sort screen's result in
     * onActivityResult. The request itself reads its sort from mFilterCondition.
     */
    public String SortName;
    public String SortNameId;
    public boolean SortUpOrDown;
    @BindView(R.id.menu_add_iconbeau2)
    ImageView add_iconbeau2;
    @BindView(R.id.all_dash_layout)
    TextView all_dash_layout;
    @BindView(R.id.huancunnewrl2)
    RelativeLayout all_dash_layout0;
    @BindView(R.id.btnLayoutSearchbeau)
    RelativeLayout btnLayoutSearch;
    /**
     * Read from the "callLog" argument in initHeader, and only when the fragment was not built
     * from a more_to_data bean.
     */
    private String callLog;
    /**
     * Filled by GetColor together with hotLevel. GetColor starts the refresh only after it
     * answers, so for "lead" both levels are normally set before requestData first builds the
     * adapter that takes them.
     */
    public String coldLevel;
    @BindView(R.id.create_iv)
    ImageView create_iv;
    private Cursor cursor;
    private String drlxrurl;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    public String hotLevel;
    @BindView(R.id.huancunnewrl)
    RelativeLayout huancunnewrl;
    @BindView(R.id.menu_add_iconbeau)
    ImageView icon;
    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;
    /**
     * Number of record types from setHttp, zero until it answers. Below 2 the create actions go
     * straight to a form or the contact picker; at 2 or more they open RecordtypeActivity.
     */
    private int jilusize;
    @BindView(R.id.layoutHeight)
    LinearLayout layoutHeight;
    @BindView(R.id.huancunnewrl22)
    RelativeLayout layoutHuancunnewrl22;
    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;
    @BindView(R.id.ll_searchparent)
    LinearLayout ll_searchparent;
    @BindView(R.id.llsearchbeau)
    LinearLayout llsearchbeau;
    private PopupWindow mCreatepop;
    /**
     * Filter definition parsed in requestFilter. It stays null until the first successful answer;
     * while it is null requestData ends the refresh without asking for rows, and hasFilter and the
     * has...Data checks report no data.
     */
    private BeauListFilterEntity mFilter;
    /**
     * View picker popup, created on first use by showRiskAreaPopupWindow and reused after that.
     */
    private PopupWindow mPopWindow;
    @BindView(R.id.et_search_content12)
    ClearEditText mSearchContent;
    private PopupWindow mSearchView;
    private SlidingMenu menu_R;
    @BindView(R.id.message_num_99)
    TextView message_num_99;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.new_xj)
    TextView new_xj;
    @BindView(R.id.no_result_layout_beaulist)
    LinearLayout noResultLayout;
    @BindView(R.id.paixu_iv)
    ImageView paixu_iv;
    private Cursor phone;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.container1)
    RelativeLayout rlButtom;
    private String search;
    @BindView(R.id.search_select)
    View search_select;
    @BindView(R.id.sx_iv)
    ImageView sx_iv;
    @BindView(R.id.textViewCoustombeau)
    TextView textViewCoustomx;
    @BindView(R.id.message)
    TextView toastHintContent;
    @BindView(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    @BindView(R.id.topLineLayout)
    LinearLayout topLineLayout;
    @BindView(R.id.toujiazai1)
    ImageView toujiazai;
    @BindView(R.id.tv_hight)
    TextView tv_hight;
    protected String username;
    protected String usernumber;
    @BindView(R.id.toast_delete_file)
    WeakPromptToast weakPromptToast;
    /**
     * Object label shown in the header and passed to the sort screen. It is replaced by the bean's
     * tab name or by the "extra.name" argument.
     */
    private String mEntityName = "对象列表";
    /**
     * Index of the current view within mFilter.search_view, or within listSerch for "report".
     * requestFilter, refreshFilterData and the two view pickers set it, and requestData reads it.
     */
    private int mShiTuSelectPos = 0;
    /**
     * Label of the chosen sort field, set from the sort result. While it is null the count caption
     * ends with the creation-time sort text.
     */
    String NameZh = null;
    /**
     * Ids of the rows loaded so far, appended page by page in requestData. Only a pull-to-refresh
     * clears it.
     */
    List<String> list = new ArrayList<>();
    private MainMoreEntity.DataBean.TopListBean more_to_data;
    /**
     * Set only by the constructor that takes a bean. While it is true, initHeader leaves name, id,
     * url and the other argument-driven fields alone.
     */
    private boolean isMoreTo;
    private String mEntityId;
    private String ImageID;
    private String mNewUrl;
    private String prefix;
    private String CallName;
    /**
     * Language read once, when the fragment is constructed. The value "en" picks the English
     * captions in requestData.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    private BeauListAutomaticAdapter mAdapter;
    private BeauShiTuAdapter adapter;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * True until requestFilter has sent its first list request. While it is true, refresh() goes
     * back through requestFilter instead of onRefreshData.
     */
    private boolean isFristRequest = true;
    /**
     * Copy of mFilter.search_view made in requestFilter. The popup shows this copy instead of the
     * filter's own list when there are more than four views.
     */
    private List<BeauListFilterEntity.SearchView> searchView = new ArrayList<BeauListFilterEntity.SearchView>();
    /**
     * Request parameters kept across calls. filterFileds and condition are cleared after each
     * requestData, while sort, view, keyword and page number stay.
     */
    private BeauPresenter.FilterCondition mFilterCondition = new BeauPresenter.FilterCondition();
    /**
     * Id of the view chosen last, set by requestFilter and by the view pickers.
     */
    private String folderId = "";
    /**
     * True while the inline view list shows the shortened list ending in a "more" entry at
     * position 4.
     */
    private boolean haveMore = false;
    /**
     * True while the inline view list is open. The title click handler reads it to decide whether
     * to close that list or to reopen the record list.
     */
    private boolean hasShuowShitu = false;
    /**
     * Last inflated chart views. When a chart is redrawn with isAddView false, the update methods
     * reuse the view held here instead of inflating a new one.
     */
    private View addLineChartView = null;
    private View addBarChartView = null;
    private View addHorizontalBarChartView = null;
    private View louDouView = null;
    private View addPieView = null;
    private List<Map<String, Object>> riskAreaList = null;
    List<Map<String, String>> putmap = new ArrayList<Map<String, String>>();
    /**
     * The three database helpers are created in init. firstDB is read by the title click handler
     * when offline and written by setHttp.
     */
    BeauListDB db;

    firstPageDB firstDB;
    NewCreatDB newDB;
    BeauListTable listtable = new BeauListTable();
    /**
     * Row reused by setHttp each time it caches the record type response.
     */
    FirstPageTable table = new FirstPageTable();
    NewCreatTable createtable = new NewCreatTable();

    /**
     * Bean id from the constructor. setHttp passes it to MainUIActivity to ask whether caching is
     * switched on for this object.
     */
    public String IsHuanCunId = "";
    /**
     * True between init and onDestroyView. setUserVisibleHint checks it so that onResumeFragment
     * never touches views that are not bound yet.
     */
    protected boolean mIsViewCreated = false;



    /**
     * Inline view list, filled by showShituListView and hidden again when a view is picked.
     */
    @BindView(R.id.shitulistview)
    ListView shitulistview;
    /**
     * 是否显示全部仪表板入口
     */
    private boolean isShowAll = false;
    /**
     * Object id from the constructor's bean, passed to ProductFilterListActivity as "id". With the
     * no-argument constructor it stays empty.
     */
    private String id = "";
    /**
     * True when the product filter screen last returned a non-empty "all" list, and sent back to
     * that screen on its next opening.
     */
    private boolean isFilter = false;
    /**
     * Top and full option lists returned by the product filter screen. They are kept here so the
     * screen can show its previous state when it is opened again.
     */
    private ArrayList<ProductFilterBean.OptionListBean> listProductFilterBeans = new ArrayList<ProductFilterBean.OptionListBean>();
    private ArrayList<ProductFilterBean.OptionListBean> listProductFilterAllBeans = new ArrayList<ProductFilterBean.OptionListBean>();


    /**
     * Binds every listener and starts the first load. It depends on initHeader having filled
     * mEntityId, mNewUrl and prefix before the "lead", "report", "contact" checks and before
     * setHttp read them.
     */
    @Override
    public void init() {
        super.init();
        // Gives the clear-able edit text a reference to this fragment.
        mSearchContent.setActivity(this);
        mIsViewCreated = true;
        // The extra search button is hidden. The title bar's own search button opens frameLayout
        // instead.
        if (btnLayoutSearchgone != null) {
            btnLayoutSearchgone.setVisibility(View.GONE);
        }
        // The inline search frame stays hidden until onBtnSerchClick shows it, and clickback hides
        // it again.
        frameLayout.setVisibility(View.GONE);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarBtnSearchClickListener(this);
        headerbar.setBarSearchView(0);
        headerbar.setTitleView(1);
        headerbar.setLeftGone();
        headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + CApplication.taskNameForPc);
        headerbar.setTitleRightImg2("最近查看", R.drawable.list_arrow_up);
        // The title toggles the view picker popup. showRiskAreaPopupWindow runs first on every
        // click, so mPopWindow exists and its adapter holds the current views before isShowing is
        // checked.
        headerbar.setOnTitleClickListener(new ZentaRioTitleBar.OnTitleClickListener() {
            @Override
            public void onClickTitle(View view) {

                showRiskAreaPopupWindow();
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                } else {
                    mPopWindow.showAsDropDown(view);
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_down);
                }
                // If the inline view list was open, closing it brings back the record list.
                // Offline, the list is shown only when a cached pagedata3 exists for this object;
                // otherwise the loading layout is shown and both lists are hidden.
                if (hasShuowShitu) {
                    hasShuowShitu = false;
                    try {
                        if (!NetStateUtils.isNetworkConnected(mContext)) {
                            // queryData is called once per condition, so the cached row is read up
                            // to three times for this check.
                            if (firstDB.queryData(mEntityId) != null && firstDB.queryData(mEntityId).getPagedata3() != null && !"".equals(firstDB.queryData(mEntityId).getPagedata3())) {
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
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    // Resets the arrow beside the view name to its "up" image to match the closed
                    // list.
                    Drawable drawable1 = getResources().
                            getDrawable(R.drawable.listviewup);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    textViewCoustomx.setCompoundDrawables(null, null, drawable1, null);
                } else {
                    // While the toujiazai indicator is still visible the handler stops here,
                    // leaving layouts and arrow unchanged.
                    if (toujiazai.getVisibility() == View.VISIBLE) {
                        return;
                    } else {
                        // Hides the loading and no-result layouts and flips the arrow to "down".
                        loadLayout.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.GONE);
                        Drawable drawable1 = getResources().
                                getDrawable(R.drawable.listviewdown);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        textViewCoustomx.setCompoundDrawables(null, null, drawable1, null);
                    }
                }
            }
        });
        // Registers for draft-save callbacks, which arrive in saveData and show the draft banner.
        // onDestroy removes the registration.
        NewCreateSaveIml.getInstance().addSaveData(this);
        db = new BeauListDB(mContext);
        firstDB = new firstPageDB(mContext);
        newDB = new NewCreatDB(mContext);
        // Lets other screens ask this list to reload through refresh().
        BeauListInterFaceSet.getInstance().setBeauListRef(new BeauListInterFaceSet.BeauListReference() {
            @Override
            public void refence() {
                refresh();
            }
        });
        com.litesuits.android.log.Log.d("onClickEdit", "进入列表页面");
        // Enables the onEventMainThread handlers below. onDestroy undoes it.
        EventEngine.register(this);
        // Must run before the mEntityId checks below, because for a fragment built without a bean
        // it is initHeader that reads the id from the arguments.
        initHeader();
        mListView.setOnScrollListener(mScrollListener);
        // Pull-to-refresh clears the collected ids and goes through refresh(). Load-more
        // increments currentPage before requestData, and a failed load-more decrements it again in
        // requestData's onFailure.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                refresh();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                requestData();
            }
        });

        // Dialog whose confirm button opens the system settings and finishes the activity, see
        // OnCenterItemClick.
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);
        /**
         * 添加中间的加号
         */
        Createpopwindow = new CreatePopwindow(mContext, "up");
        Createpopwindow.setOnCreatPopListener(this);

        mSearchContent.setHint(getString(R.string.sousuokong) + " " + CApplication.taskNameForPc);

        // For "lead" the first refresh waits for GetColor, which calls autoRefresh when its
        // request ends, so the adapter gets the colour levels. Other objects refresh at once.
        if ("lead".equals(mEntityId)) {
            GetColor();
        } else {
            refreshLayout.autoRefresh();
        }

        // When the arguments carried a "searchview", its label titles the screen until
        // requestFilter chooses a view.
        if (listSerchx != null) {
            headerbar.setTitle(listSerchx.label);
            textViewCoustomx.setText(listSerchx.label);
        }
        // Reports have no bottom bar.
        if ("report".equals(mEntityId)) {
            rlButtom.setVisibility(View.GONE);
        }
        container.setOnSoftKeyboardVisibilityChangeListener(this);
        // Shows the stored unread message count on the title bar.
        MessageSetNCL();
        initReceiver();
        initEdit();
        // Loads the record types for prefix, which initHeader has just set.
        setHttp();
        // listSerch starts empty. requestData uses it for "report" only while mShiTuSelectPos is
        // below its size, so an empty list sends every lookup to mFilter.search_view.
        listSerch = new ArrayList<BeauListFilterEntity.SearchView>();
        if ("contact".equals(mEntityId)) {
            EventEngine.post(new Guideevent(true, "contact"));//新手引导
        }

        // The draft banner stays hidden until saveData shows it. Tapping it hides it again and
        // opens the draft box.
        huancunnewrl.setVisibility(View.GONE);
        huancunnewrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewDraftBoxActivity.class);
                huancunnewrl.setVisibility(View.GONE);
                startActivity(intent);
            }
        });

        // Opens the product filter screen with the options chosen last. Its answer comes back to
        // onActivityResult under request code 10001.
        search_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProductFilterListActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("prefix",prefix);
                intent.putExtra("isFilter",isFilter);
                intent.putExtra("top",listProductFilterBeans);
                intent.putExtra("all",listProductFilterAllBeans);
                startActivityForResult(intent,10001);
            }
        });
    }



    /**
     * Prepares the view picker popup without showing it. The content view is inflated once, but
     * the close button, adapter data and item listener are set again on every call, so a new
     * mFilter appears the next time the popup opens. While mFilter or its view list is null, the
     * list keeps whatever adapter it had.
     */
    private void showRiskAreaPopupWindow() {
        View popContent = mPopWindow != null ? mPopWindow.getContentView()
                : LayoutInflater.from(getContext()).inflate(R.layout.activity_listview_item_view, null);
        if (mPopWindow == null) {
            mPopWindow = new Solve7PopupWindow(popContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWindow.setContentView(popContent);
        }
        View fenxiaoBackgv = popContent.findViewById(R.id.pop_close_btn);
        fenxiaoBackgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                }
            }
        });

        ListView riskAreaView = (ListView) popContent.findViewById(R.id.lvRiskArea);
        if (adapter == null) {
            adapter = new BeauShiTuAdapter(mContext);
        }
        // Up to four views come straight from mFilter.search_view; with more, the searchView field
        // is shown instead. An empty list is handed over as it is.
        if (mFilter != null && mFilter.search_view != null) {
            if (mFilter.search_view.size() <= 0) {
                adapter.changeData(mFilter.search_view);
            } else if (mFilter.search_view.size() > 4) {
                adapter.changeData(searchView);

            } else {
                adapter.changeData(mFilter.search_view);
            }
            adapter.setSelectItem(mShiTuSelectPos);

            riskAreaView.setAdapter(adapter);
            riskAreaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
            // Choosing a view stores its index and id, then starts a refresh; requestData reads
            // mShiTuSelectPos, so the index must be set before autoRefresh. The title, the arrow
            // and the popup state are updated afterwards.
            adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
                @Override
                public void onSelectItem(int pos, BeauListFilterEntity.SearchView searchView) {
                    mShiTuSelectPos = pos;
                    folderId = searchView.id;
                    firstenter = 2;
                    refreshLayout.autoRefresh();
                    isUp = true;
                    headerbar.setTitle(searchView.label);
                    textViewCoustomx.setText(searchView.label);
                    PopuWindowUtils.dissmiss(mSearchView);
                    Drawable drawable1 = getResources().
                            getDrawable(R.drawable.listviewup);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    textViewCoustomx.setCompoundDrawables(null, null, drawable1, null);
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                }
            });

            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setFocusable(true);
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            // Whatever closes the popup, whether an outside touch, the close button or a choice,
            // the title arrow returns to "up".
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                }
            });
        }

    }

    /**
     * @param view :要取坐标的view
     * @return :获取到的坐标值
     */
    private int getLocationTop(View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        com.litesuits.android.log.Log.d("test", "Screenx--->" + location[0] + "  Screeny--->" + location[1]);
        // getLocationInWindow overwrites the same array, so the screen position is only logged and
        // the value returned is the window-relative top. The sort screen receives it as
        // "sort.top".
        view.getLocationInWindow(location);//逻辑位置
        int x = location[0];
        int y = location[1];
        com.litesuits.android.log.Log.d("test", "Window--->" + x + "  Window--->" + y);
        int left = view.getLeft();
        int right = view.getRight();
        int top = view.getTop();
        int bottom = view.getBottom();
        int Width = view.getWidth();
        int Height = view.getHeight();
        com.litesuits.android.log.Log.d("test", "left:" + left);
        com.litesuits.android.log.Log.d("test", "right:" + right);
        com.litesuits.android.log.Log.d("test", "Top:" + top);
        com.litesuits.android.log.Log.d("test", "Bottom:" + bottom);
        com.litesuits.android.log.Log.d("test", "Width:" + Width);
        com.litesuits.android.log.Log.d("test", "Height:" + Height);
        return location[1];
    }

    /**
     * Fetches the lead score settings and keeps hotLevel and coldLevel. The list refresh starts
     * from the response or the failure callback; when the response body is null the handler
     * returns first and no refresh starts here.
     */
    private void GetColor() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getLeadScoreSetup");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null)
                    return;
                // If the data does not parse to a setting, both levels keep their earlier values,
                // which are null on first use.
                GetColorEntity.ColorSeting fromJsonObject = JsonUtil.fromJson(jsonObject.getData(), GetColorEntity.ColorSeting.class);
                if (fromJsonObject != null) {
                    hotLevel = fromJsonObject.hotLevel;
                    coldLevel = fromJsonObject.coldLevel;
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private BroadcastReceiver mItemViewListClickReceiver;

    /**
     * Listens for the local "CART_BROADCAST" action. A refresh happens only when the extra "data"
     * is "refresh" and the run-time new-record flag is set; the flag is cleared straight away, so
     * one flag gives one refresh. onDestroyView unregisters the receiver.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CART_BROADCAST");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("refresh".equals(intent.getStringExtra("data")) && RunTimeManager.getInstance().getIsXinjian()) {
                    refreshLayout.autoRefresh();
                    RunTimeManager.getInstance().setIsXinjian(false);
                }
            }
        };
        localBroadcastManager.registerReceiver(mItemViewListClickReceiver, filter);
    }

    /**
     * Builds the fragment from a menu bean. The object id, tab name, icon style and cache id are
     * taken from the bean, and a non-empty bean url is turned into the new-record url.
     */
    public TaskListFragmentType(MainMoreEntity.DataBean.TopListBean more_to_data) {
        this.more_to_data = more_to_data;
        id = more_to_data.getObj_id();
        isMoreTo = true;
        IsHuanCunId = more_to_data.getId();
        if (this.more_to_data != null) {
            mEntityName = this.more_to_data.getTab_name();
            mEntityId = this.more_to_data.getObj_id();
            ImageID = this.more_to_data.getTable_style();
        }
        // The url is reduced to an object id by MenuManager, and UrlManager builds the new-record
        // url from it.
        if (this.more_to_data.getUrl() != null && !"".equals(this.more_to_data.getUrl())) {
            String s = new MenuManager().getObjID(this.more_to_data.getUrl());
            mNewUrl = UrlManager.getManager().getNewRecordUrl(s);
            prefix = "bfa";
        }
    }

    /**
     * Replaces the stored bean only. mEntityId, mEntityName and the url are not recomputed, though
     * onResumeFragment and initHeader read the bean's CallName and table style from it.
     */
    public void setData(MainMoreEntity.DataBean.TopListBean more_to_data) {
        this.more_to_data = more_to_data;

    }

    /**
     * Used when the fragment is created from arguments, which initHeader reads.
     */
    public TaskListFragmentType() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mToastStr = "mA";
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs when the fragment becomes visible through setUserVisibleHint, or when it is shown again
     * with a view id pending. It applies a CallName search, resets the toolbar icons and, after a
     * save, reloads the current page and shows the banner.
     */
    public void onResumeFragment() {
        if (null != more_to_data) {
            CallName = more_to_data.getCallName();
        }
        // A non-empty CallName from the bean replaces any search text, and the keyword is also put
        // into mFilterCondition.
        if (!StringUtils.isEmpty(CallName)) {
            search = CallName;
        }
        if (!TextUtils.isEmpty(search)) {
            mSearchContent.setText(search);
            headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + search);
            mFilterCondition.keyword = search;
        }
        if (null != create_iv){
            create_iv.setBackgroundResource(R.drawable.create);
        }
        if (null != paixu_iv){
            paixu_iv.setBackgroundResource(R.drawable.ico_beau_sort);
        }
        if (null != sx_iv){
            sx_iv.setBackgroundResource(R.drawable.ico_beau_filter);
        }
        String userName = RunTimeManager.getInstance().getUserName();

        mCreatepop = null;
        // The run-time save flag is cleared in both branches, so one save gives one reload and one
        // banner. requestData is called directly, so currentPage is not reset first.
        if (RunTimeManager.getInstance().getIsBaocun()) {
            mSearchContent.setText("");
            requestData();
            // With a user name the banner is animated in by AnimViewUtils. Without one, the
            // save-success text is set and only layoutTop is shown.
            if (!userName.isEmpty()) {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                layoutTop.setVisibility(View.VISIBLE);
                topLayoutBackg.setVisibility(View.GONE);
                AnimViewUtils AnimView = new AnimViewUtils();
                AnimView.appearToast(topLayoutBackg);
                RunTimeManager.getInstance().setIsbaocun(false);
            } else {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                toastHintContent.setText(getString(R.string.save_success));
                layoutTop.setVisibility(View.VISIBLE);
                topLayoutBackg.setVisibility(View.GONE);
                RunTimeManager.getInstance().setIsbaocun(false);
            }
        }

        // Shows the static toast text whenever setToastStr has replaced the "mA" marker set in
        // onCreate.
        if (!"mA".equals(mToastStr)) {
            setToast();
        }

    }

    /**
     * Removes the local receiver from onActivityCreated before the view goes, and marks the view
     * as gone so a later visibility hint does nothing.
     */
    @Override
    public void onDestroyView() {
        if (mItemViewListClickReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
            mItemViewListClickReceiver = null;
        }
        super.onDestroyView();
        mIsViewCreated = false;
    }

    /**
     * Shared by all instances and set through setToastStr. "mA" means that no banner is pending.
     */
    public static String mToastStr;

    public static void setToastStr(String mToast) {
        mToastStr = mToast;
    }

    /**
     * The banner text comes from mToastStr. topLayoutBackg is hidden before the animation brings
     * it back.
     */
    public void setToast() {
        toastHintContent.setText(mToastStr);
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);
        AnimViewUtils AnimView = new AnimViewUtils();
        AnimView.appearToast(topLayoutBackg);
    }

    /**
     * The keyboard's search action hides the keyboard and refreshes, and returning true stops any
     * further handling. Other editor actions are left to the system.
     */
    private void initEdit() {
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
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
     * Reads the fragment's settings. Name, id, url, callLog and CallName come from the arguments
     * only when no bean was given, while the "searchview" and "search" arguments are always read.
     * prefix is then set to "bfa" in every case, replacing any argument or constructor value.
     */
    private void initHeader() {
        Bundle argument = getArguments();
        if (argument != null) {
            if (!isMoreTo) {
                mEntityName = argument.getString("extra.name", "对象列表");
                mEntityId = argument.getString("extra.id", "");
                mNewUrl = argument.getString("extra.url", "");
                prefix = argument.getString("prefix", "bfa");
                callLog = argument.getString("callLog", "");
                CallName = argument.getString("CallName", "");
                if (more_to_data != null) {
                    ImageID = more_to_data.getTable_style();
                }

            }
            listSerchx = (BeauListFilterEntity.SearchView) argument.getSerializable("searchview");
            search = argument.getString("search", "");
        }
        prefix = "bfa";
        TextView headerText = (TextView) findViewById(R.id.header_title);
        headerText.setText(mEntityName);
        // The bean's CallName takes priority over the "search" argument.
        if (null != more_to_data) {
            ImageID = more_to_data.getTable_style();
            CallName = more_to_data.getCallName();
            if (!StringUtils.isEmpty(CallName)) {
                search = CallName;
            }

        }

        // A non-empty search is shown in both search fields and put into the request keyword.
        if (!TextUtils.isEmpty(search)) {
            mSearchContent.setText(search);
            headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + search);
            mFilterCondition.keyword = search;
        }
        // Looks up the icon by name through reflection: a table style "x" selects R.drawable.x_3.
        // A missing field, or a null style that gives "null_3", throws, and the catch uses
        // hometab_3.
        try {
            com.litesuits.android.log.Log.d("ceshirenwu", ImageID + "::");
            Field field = (Field) R.drawable.class.getField(ImageID + "_3");
            int resourceId = field.getInt(field.getName());
            icon.setImageBitmap(null);
            icon.setBackgroundResource(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            icon.setBackgroundResource(R.drawable.hometab_3);//有问题用默认图片
        }
        noResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 屏蔽点击事件
                 */
            }
        });
        // Opens the sort screen, but only when the filter definition has sort fields. The current
        // sort field and direction are passed in, and the list's window top lets the screen place
        // itself; the result comes back as request 1001.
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
                intent.putExtra("sort.title", mEntityName);
                intent.putExtra("sort.nameid",mEntityId);
                intent.putExtra("sort.top", getLocationTop(mListView));
                startActivityForResult(intent, 1001);
            }
        });
        new_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until getJurisdiction answers. Only its branches that
                // call setEnabled(true) enable it again, so a missing query right leaves it
                // disabled.
                new_xj.setEnabled(false);
                getJurisdiction(false);
            }
        });


    }

    /**
     * Hides the keyboard and starts a refresh. requestData reads the keyword from mSearchContent,
     * so nothing else needs to be stored.
     */
    public void clickSearch() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
        refreshLayout.autoRefresh();
    }

    /**
     * Loads the filter definition, then chooses the view and starts the first list request. The
     * order is: the pending view id from MainUIActivity, then a view flagged as default, then, on
     * the very first request only, the current index. The refresh animation is finished as soon as
     * the answer arrives, whatever the outcome.
     */
    private void requestFilter() {
        mBeauPresenter.getBeanFilter(mEntityId, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                refreshLayout.finishRefresh();
                JsonObject<Object> body = response.body();
                if (body == null)
                    return;
                // Errors are toasted only when the response has no "cache_header", so a cached
                // answer fails without a toast.
                if (!body.isSuccess()) {
                    refreshLayout.finishRefresh();
                    if (TextUtils.isEmpty(response.headers().get("cache_header")))
                        Toast.makeText(mContext, body.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    return;
                }
                mFilter = JsonUtil.fromJson(body.getData(), BeauListFilterEntity.class);
                // A view whose isdefault is "1" becomes the current index; if several have it, the
                // last one wins.
                for (int i = 0; i < mFilter.search_view.size(); i++) {
                    if (mFilter.search_view.get(i) == null) {
                        continue;
                    }
                    if ("1".equals(mFilter.search_view.get(i).isdefault)) {
                        mShiTuSelectPos = i;
                    }
                }
                // The chosen view supplies folderId and the titles. With no views, one "全部" entry
                // is added; it has no id, so folderId keeps its earlier value.
                if (mFilter.search_view != null && mFilter.search_view.size() > 0) {
                    folderId = mFilter.search_view.get(mShiTuSelectPos).id;
                    headerbar.setTitle(mFilter.search_view.get(mShiTuSelectPos).label);
                    textViewCoustomx.setText(mFilter.search_view.get(mShiTuSelectPos).label);
                } else {
                    //视图为空的话添加一个全部视图
                    BeauListFilterEntity.SearchView allSearchView = new BeauListFilterEntity.SearchView();
                    allSearchView.name = "全部";
                    allSearchView.label = "全部";
                    mFilter.search_view.add(allSearchView);
                }
                searchView.clear();
                searchView.addAll(mFilter.search_view);
                com.litesuits.android.log.Log.d("zoudaolenali","開始匹配"+"+BeauListFilterEvent");
                // Runs after the titles are set. It resets the filter choices and moves
                // mShiTuSelectPos to any view flagged "-1", which requestData then uses.
                refreshFilterData();
                String viewId = "";
                if ((MainUIActivity) getActivity() != null) {
                    viewId = ((MainUIActivity) getActivity()).getViewId();
                }
                // If the host names a view that is in the list, that view is loaded and the host's
                // view id is cleared. If it is not found, the default-view search below is skipped
                // and only the first-request fallback remains.
                if ((mFilter != null && mFilter.search_view != null && mFilter.search_view.size() > 0)//全部视图存在
                        && !TextUtils.isEmpty(viewId)) {//视图id存在指定跳转至指定视图
                    boolean hasViewID = false;
                    for (int i = 0; i < searchView.size(); i++) {
                        if (viewId.equals(searchView.get(i).id)) {
                            hasViewID = true;
                            headerbar.setTitle(mFilter.search_view.get(i).label);
                            textViewCoustomx.setText(mFilter.search_view.get(i).label);
                            mShiTuSelectPos = i;
                            isFristRequest = false;
                            folderId = mFilter.search_view.get(i).id;
                            requestData();
                            ((MainUIActivity) getActivity()).clearViewId();
                            break;
                        }
                    }
                    if (hasViewID) {
                        return;
                    }
                } else {
                    //查询默认视图
                    boolean hasDefaultID = false;//包含默认视图
                    // Without a pending view id, the first view flagged "1" is loaded here.
                    // Returning afterwards skips the fallback, since isFristRequest is already
                    // false.
                    for (int i = 0; i < searchView.size(); i++) {
                        if ("1".equals(searchView.get(i).isdefault)) {//默认视图则恢复选定
                            hasDefaultID = true;
                            headerbar.setTitle(mFilter.search_view.get(i).label);
                            textViewCoustomx.setText(mFilter.search_view.get(i).label);
                            mShiTuSelectPos = i;
                            isFristRequest = false;
                            folderId = mFilter.search_view.get(i).id;
                            requestData();
                            ((MainUIActivity) getActivity()).clearViewId();
                            break;
                        }
                    }
                    if (hasDefaultID) {
                        return;
                    }
                }
                // Fallback for the first load only. A later filter reload that matches no view
                // sends no list request from here.
                if (isFristRequest) {
                    isFristRequest = false;
                    requestData();
                }
            }

            // A network failure ends the refresh animation and shows the network error toast.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.finishRefresh();
                ToastUtil.toastShort(R.string.wangluoyc);
            }
        });
    }

    /**
     * Closes the inline search, clears the keyword and reloads. The title bar's search hint goes
     * back to the plain object name.
     */
    @OnClick(R.id.imgDeletes)
    public void clickback() {
        frameLayout.setVisibility(View.GONE);
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setBarSearchView(1);
        mSearchContent.setText("");
        refreshLayout.autoRefresh();
        headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu) + " " + CApplication.taskNameForPc);
    }




    /**
     * Builds mFilterCondition and requests one page. Pull-to-refresh and load-more both arrive
     * here, and isFromRefresh decides whether the rows replace or extend the adapter.
     */
    @Override
    public void requestData() {
        com.litesuits.android.log.Log.d("shifouyunxing", "走到了");
        PopuWindowUtils.dissmiss(mSearchView);
        // Without a filter definition there is no view to ask for, so the refresh indicator is
        // simply stopped.
        if (mFilter == null) {
            com.litesuits.android.log.Log.d("shifouyunxing", "走到了");
            refreshLayout.finishRefresh();
            return;
        }
        mFilterCondition.pageNum = currentPage;
        // Each filter whose slot in mFilterSelectArray is not -1 adds its chosen child id, keyed
        // by the filter name. For example, filters [status, owner] with slots [-1, 2] send only
        // owner mapped to the id of owner.values[2]. The array must have one slot per filter, as
        // refreshFilterData makes it.
        if (mFilter.search_filter != null) {
            for (int i = 0; i < mFilter.search_filter.size(); i++) {
                BeauListFilterEntity.SearchFilter filter = mFilter.search_filter.get(i);
                if (mFilterSelectArray[i] != -1) {
                    BeauListFilterEntity.SearchFilter.FilterChild child = filter.values.get(mFilterSelectArray[i]);
                    mFilterCondition.filterFileds.put(filter.name, child.id);
                }
            }
        }
        // A non-empty view list decides the view id; listSerchx from the arguments is used only
        // when the filter has no views.
        if (!ListUtils.isEmpty(mFilter.search_view)) {
            try {
                BeauListFilterEntity.SearchView searchView;
                // Any failure in this lookup is swallowed by the catch below, and viewId keeps
                // its previous value.
                if (mEntityId.equals("report") && mShiTuSelectPos < listSerch.size()) {
                    searchView = listSerch.get(mShiTuSelectPos);
                } else {
                    searchView = mFilter.search_view.get(mShiTuSelectPos);
                }
                mFilterCondition.viewId = searchView.id;
                com.litesuits.android.log.Log.d("SearchView", searchView.id);
            } catch (Exception e) {
            }
        } else if (listSerchx != null) {
            mFilterCondition.viewId = listSerchx.id;
        }
        // Page size. The thresholds of 15 in onRequestFinish and in the count caption must stay
        // equal to it.
        mFilterCondition.number = 15;
        mFilterCondition.objectId = mEntityId;
        // The keyword is read from the box on every request, so clearing the box clears the
        // search.
        mFilterCondition.keyword = mSearchContent.getText().toString();
        mBeauPresenter.getBeanList(mFilterCondition, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A response that carries a "cache_header" is skipped entirely; even the refresh
                // or load-more indicator is left running.
                if (response.headers().get("cache_header") == null) {
                    JsonObject<Object> body = response.body();
                    if (body == null)
                        return;
                    // Sort suffix for the count caption. With NameZh "Name", the Chinese form is "
                    // 按Name排序" and the English form "  Sort By   Name"; with no sort chosen, the
                    // creation-time text is used.
                    String strsort;
                    if (NameZh != null) {
                        if ("en".equals(mEns)) {
                            strsort = "  Sort By   " + NameZh;
                        } else {
                            strsort = "  按" + NameZh + "排序";
                        }
                    } else {
                        strsort = " ,按创建时间排序";
                    }
                    // A failed refresh stops the animation and turns load-more off; a failed
                    // load-more only stops its indicator, and currentPage stays advanced.
                    if (!body.isSuccess()) {
                        if (isFromRefresh()) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    loadLayout.setVisibility(View.GONE);
                    toujiazai.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    Type type = new TypeToken<List<BeauListEntity>>() {
                    }.getType();
                    // Rows are parsed twice: as entities, and as per-field values paired with the
                    // response's field list for the adapter to display.
                    List<BeauListEntity> beanList = (List<BeauListEntity>) JsonUtil.fromJson(body.getData(), type);
                    List<Map<com.fenvanix.mobile.http.Field, JsonElement>> fromFields = JsonUtil.fromFields(body.getData(), body.getFields());
                    // An empty page shows the no-result layout (on refresh) and a zero count, then
                    // stops; the adapter keeps its old rows.
                    if (ListUtils.isEmpty(beanList)) {
                        onRequestFinish(true, 0);
                        if ("en".equals(mEns)) {
                            toutextview.setText(0 + " item" + " sorted by Creat Viewed");
                        } else {
                            toutextview.setText(0 + "个项目" + strsort);
                        }
                        return;
                    }
                    for (int i = 0; i < beanList.size(); i++) {
                        list.add(beanList.get(i).getId());
                    }
                    onRequestFinish(false, beanList.size());
                    if (ListUtils.isEmpty(beanList) && !isFromRefresh())
                        return;
                    // The adapter is built once. The hot and cold levels it receives are those
                    // known at that moment.
                    if (mAdapter == null) {
                        mAdapter = new BeauListAutomaticAdapter(mContext, mEntityId, hotLevel, coldLevel, true, weakPromptToast);
                        mListView.setAdapter(mAdapter);
                        mAdapter.setmOnClickItem(TaskListFragmentType.this);
                    }
                    // A refresh replaces the rows and a load-more appends them; the field list is
                    // replaced in both cases.
                    if (isFromRefresh()) {
                        mAdapter.clear();
                        mAdapter.setFields(fromFields);
                        mAdapter.addData(beanList);
                    } else {
                        mAdapter.setFields(fromFields);
                        mAdapter.addData(beanList);
                    }
                    //刷新时请求头部图表数据
                    if (!ListUtils.isEmpty(beanList) && isFromRefresh()) {
                        // The chart header is hidden for view ids "0" to "3" and requested for any
                        // other view, only after a refresh that returned rows.
                        if ("0".equals(mFilterCondition.viewId)
                                || "1".equals(mFilterCondition.viewId)
                                || "2".equals(mFilterCondition.viewId)
                                || "3".equals(mFilterCondition.viewId)
                        ) {
                            if (headlayout != null) {
                                headlayout.setVisibility(View.GONE);
                            }
                        } else if (TextUtils.isEmpty(response.headers().get("cache_header")))
                            showMyCharts();
                    }

                    // A full page shows a lower bound: on currentPage 2 with 15 rows the caption
                    // is "30+". A short page gives the exact total and lowers currentPage by one:
                    // on currentPage 3 with 7 rows it reads (2 * 15) + 7 = 37, and currentPage is
                    // 2 afterwards.
                    int size = beanList.size();
                    if (currentPage >= 1) {
                        if (15 <= size) {
                            if ("en".equals(mEns)) {
                                toutextview.setText(((currentPage) * 15) + "+items sorted by Creat Viewed");
                            } else {
                                toutextview.setText(((currentPage) * 15) + "+个项目" + strsort);
                            }
                        } else {
                            if (beanList.size() != 0) {
                                if ("en".equals(mEns)) {
                                    toutextview.setText((((--currentPage) * 15) + beanList.size()) + " items sorted by Creat Viewed");
                                } else {
                                    toutextview.setText((((--currentPage) * 15) + beanList.size()) + "个项目" + strsort);
                                }
                            } else {
                                if ("en".equals(mEns)) {
                                    toutextview.setText(((--currentPage) * 15) + " items sorted by Creat Viewed");
                                } else {
                                    toutextview.setText(((--currentPage) * 15) + "个项目" + strsort);
                                }
                            }
                        }
                    } else {
                        // With currentPage below 1 the count is the page size itself; English uses
                        // "item" for exactly one.
                        if ("en".equals(mEns)) {
                            if (size != 1) {
                                toutextview.setText(size + " items sorted by Creat Viewed");
                            } else {
                                toutextview.setText(size + " item sorted by Creat Viewed");
                            }
                        } else {
                            toutextview.setText(size + "个项目" + strsort);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed load-more takes back the page increment from onLoadMore, so the next
                // attempt asks for the same page.
                if (isFromRefresh()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    currentPage--;
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Cleared once getBeanList returns. filterFileds is rebuilt from mFilterSelectArray on the
        // next call, while a condition from request 2002 is not restored.
        mFilterCondition.filterFileds.clear();
        mFilterCondition.condition = "";
    }

    @Override
    public int getLayoutId() {

        return R.layout.beau_list_frag_type;
    }

    /**
     * Marks the filter icon and opens or closes the filter panel.
     */
    @OnClick(R.id.sx_iv)
    public void clickFilter() {
        sx_iv.setBackgroundResource(R.drawable.sx_true_iv);
        showFilterView();
    }


    @OnClick(R.id.paixu_iv)
    public void clickSort() {
    }

    /**
     * Only changes the create icon's image.
     */
    @OnClick(R.id.create_iv)
    public void setCreate() {
        create_iv.setBackgroundResource(R.drawable.create_true_iv);
    }

    /**
     * Handles three results: the sort screen (1001), a condition screen (2002) and the product
     * filter screen (10001). Each of them ends in a refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.litesuits.android.log.Log.d("webfanhui", "webfanhui");
        // A new sort clears every filter choice before the reload, then closes the filter panel.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            mFilterCondition.sortFiled = data.getStringExtra("sort.name");
            SortName = data.getStringExtra("sort.namezh");
            SortNameId = data.getStringExtra("sort.name");
            SortUpOrDown = data.getBooleanExtra("sort.asc", true);
            NameZh = data.getStringExtra("sort.namezh");
            mFilterCondition.sorModel = data.getBooleanExtra("sort.asc", true);
            if (mFilterSelectArray != null) {
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
            }
            isUp = true;
            refreshLayout.autoRefresh();
            hideSortOrFilter();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 2002) {
            mFilterCondition.condition = data.getStringExtra("condition");
            refreshLayout.autoRefresh();
        }

        // Both option lists are replaced with the returned ones, and the raw "data" string is sent
        // as conditonstr. The brackets are stripped only to decide whether the filter icon shows
        // as selected: "[]" becomes "" and the icon is cleared.
        if(requestCode==10001 && resultCode == Activity.RESULT_OK && data != null){
            String condition=data.getStringExtra("data");
            listProductFilterBeans.clear();
            ArrayList<ProductFilterBean.OptionListBean>  listTop = (ArrayList<ProductFilterBean.OptionListBean>) data.getSerializableExtra("top");
            listProductFilterBeans.addAll(listTop);
            listProductFilterAllBeans.clear();
            ArrayList<ProductFilterBean.OptionListBean>  listTopAll = (ArrayList<ProductFilterBean.OptionListBean>) data.getSerializableExtra("all");
            listProductFilterAllBeans.addAll(listTopAll);

            mFilterCondition.conditonstr=condition;
            condition = condition.replace("[", "");
            condition = condition.replace("]", "");
            isFilter = listProductFilterAllBeans.size() > 0;
            search_select.setSelected(!TextUtils.isEmpty(condition));
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Decides between a full filter reload and a plain list reload. The filter is fetched again
     * before the first list request, or when MainUIActivity holds a view id to jump to; otherwise
     * the base class's onRefreshData runs.
     */
    private void refresh() {
        String viewId = "";
        if (getActivity() instanceof MainUIActivity) {
            viewId = ((MainUIActivity) getActivity()).getViewId();
        }
        if (isFristRequest || !TextUtils.isEmpty(viewId)) {
            requestFilter();
        } else {
            onRefreshData();
        }
    }


    /**
     * Builds {"viewId": viewId}. If the JSON put fails, an empty string is returned instead.
     */
    private String getAddJsonData(String viewId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("viewId", viewId);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return jsonObject.toString();
    }

    /**
     * Chart data holders. sData and lData2 are passed to the bar chart updates; lData and cData
     * are reset by successhand before some chart types.
     */
    private List<Series> sData;
    private List<Data> cData;
    private List<ListChartData> lData;
    private List<Map<String, Object>> lData2;
    private String dashboardId;
    private String dashboardName;

    private CommonAdapter<Charts> adapter2;
    private List<Charts> alarmEntities;

    /**
     * 获取仪表盘列表
     */
    private void getDashboardList() {
        dashboardId = mFilterCondition.viewId;
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(dashboardId));
        CCData.INSTANCE.getCCWSService().viewChartList(requestBody).enqueue(new Callback<JsonObject<DashboardListData>>() {
            @Override
            public void onResponse(Call<JsonObject<DashboardListData>> call, Response<JsonObject<DashboardListData>> response) {
                JsonObject<DashboardListData> body = response.body();
                if (body == null)
                    return;
                List<Charts> charts = body.getData().getCharts();
                if (charts != null && charts.size() >= 1) {
                    isShowAll = true;
                } else {
                    isShowAll = false;
                }
            }

            @Override
            public void onFailure(Call<JsonObject<DashboardListData>> call, Throwable t) {
                ToastUtil.toastShort(R.string.wangluoyc);
            }
        });
    }


    /**
     * Builds {"id": id, "viewId": viewId}. org.json drops a key whose value is null, so
     * showMyCharts, which passes a null id, sends only viewId.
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
     * Fetches one chart for the header and hands it to successhand. The "many charts" link shows
     * only when isManyCharts is "true", and the container is emptied first so a reload does not
     * stack charts. A response without data hides the header, and so does a network failure.
     */
    private void getDashboardDetail(String mID, String mType, final View headview, final TextView titleTV, final boolean isAddView) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(mID, mType));
        CCData.INSTANCE.getCCWSService().viewChartDisplay(requestBody).enqueue(new Callback<JsonObject<DashboardDetailBean2>>() {
            @Override
            public void onResponse(Call<JsonObject<DashboardDetailBean2>> call, Response<JsonObject<DashboardDetailBean2>> response) {
                JsonObject<DashboardDetailBean2> body = response.body();
                if (body != null && body.getData() != null) {
                    // The header view is checked only after a response with data arrives.
                    if (headview == null) {
                        return;
                    }
                    LinearLayout layout_all_dashboard2 = (LinearLayout) headview.findViewById(R.id.layout_all_dashboard2);

                    if ("true".equals(body.getData().getIsManyCharts())) {
                        layout_all_dashboard2.setVisibility(View.VISIBLE);
                    } else layout_all_dashboard2.setVisibility(View.GONE);
                    /**
                     * 先移除容器所有的图表
                     */
                    LinearLayout chart_container = (LinearLayout) headview.findViewById(R.id.chart_container);
                    if (chart_container.getChildCount() != 0) {
                        chart_container.removeAllViews();
                    }
                    successhand(body.getData(), JsonUtil.toJson(body), mID, mType, headview, isAddView, titleTV);
                    return;
                }
                if (headlayout != null) {
                    headlayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<DashboardDetailBean2>> call, Throwable t) {
                headlayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 更新横向柱状图。
     */
    private void updateLineChartView1(final String mID, final String mType, final View itemView,
                                      ArrayList<String> chartLabel,
                                      ArrayList<Float> floatLabel,
                                      List<Series> sData,
                                      List<Map<String, Object>> lData,
                                      boolean isAddView,
                                      boolean isHorizontalShape,
                                      boolean isDrawValueAboveBar,
                                      int barCount,
                                      DashboardDetailBean2 charts) {

        // With isAddView true, a new horizontal bar layout is inflated into the header's chart
        // container and kept in addLineChartView; with false, the view held there from the last
        // draw is redrawn.
        if (isAddView) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_13, chart_container, false);
            chart_container.addView(addLineChartView, lp);
        }


        // The chart is drawn only when there are labels. successhand always passes
        // isHorizontalShape true, so the labels, values and the group label as legend go to
        // HorizontalBarChartManager2 with a bar count of 20.
        if (charts != null && chartLabel.size() > 0) {
            ArrayList<DataSet> dataSets = new ArrayList<>();
            List<String> legendLabele = new ArrayList<String>();
            if (isHorizontalShape) {
                List<List<Float>> dataList = new ArrayList<>();
                legendLabele.add(charts.getGroup1label() + "");

                HorizontalBarChart horBarChart = (HorizontalBarChart) addLineChartView.findViewById(R.id.hor_bar_chart);
                HorizontalBarChartManager2 horizontalBarChartManager2 = new HorizontalBarChartManager2(horBarChart);
                String ring = "";
                horizontalBarChartManager2.showHorizontalBarChart(chartLabel, floatLabel, barCount, legendLabele.get(0),
                        isAddView, ring);
            } else {
                List<List<Object>> dataList = new ArrayList<>();
                for (int i = 0; i < sData.size(); i++) {
                    legendLabele.add(sData.get(i).getName());
                    dataList.add(i, sData.get(i).getData());
                }
            }

        }


        // 设置说明
        TextView tvXLabel = (TextView) addLineChartView.findViewById(R.id.tv_x_explain);
        TextView tvYLabel = (TextView) addLineChartView.findViewById(R.id.tv_y_explain);
        String statisticfield = "";
        String group1label = "";
        if (charts != null) {
            group1label = charts.getGroup1label();
            statisticfield = charts.getStatisticField().getFieldlabel();
        }
        tvXLabel.setText(TextUtils.isEmpty(statisticfield) ? "" : statisticfield);
        tvYLabel.setText(TextUtils.isEmpty(group1label) ? "" : group1label);

        // 更新时间以及标题
        LinearLayout layoutUpdateTime = (LinearLayout) addLineChartView.findViewById(R.id.layout_update_time);
        // The refresh row is hidden, yet its button listener is set: it reloads this chart with
        // isAddView false and no title view.
        layoutUpdateTime.setVisibility(View.GONE);
        TextView tvLastRefreshTime = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView btnRefreshTime = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        tvLastRefreshTime.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        btnRefreshTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDashboardDetail(mID, mType, itemView, null, false);
            }
        });

    }

    /**
     * 更新柱状图
     *
     * @param itemView
     */
    private void updateLineChartView2(final String mID, final String mType, final View itemView, ArrayList<String> chartLabel,
                                      ArrayList<Float> floatLabel, List<Series> sData, List<Map<String, Object>> lData,
                                      boolean isAddView, boolean isHorizontalShape, boolean isDrawValueAboveBar, int barCount,
                                      DashboardDetailBean2 charts) {

        // Inflates the vertical bar layout when isAddView is true; otherwise the view from the
        // last draw is reused.
        if (isAddView) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addLineChartView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_12, chart_container, false);
            chart_container.addView(addLineChartView, lp);
        }

        // The legend row is hidden. With labels present, BarChartManager2 draws the group label as
        // legend with a bar count of 20.
        if (charts != null && chartLabel.size() > 0) {
            ArrayList<DataSet> dataSets = new ArrayList<>();
            List<String> legendLabele = new ArrayList<String>();

            // 设置图例
            LinearLayout layout = (LinearLayout) addLineChartView.findViewById(R.id.layout_chart_legend);
            layout.setVisibility(View.GONE);

            if (isHorizontalShape) {
                List<List<Float>> dataList = new ArrayList<>();
                legendLabele.add(charts.getGroup1label() + "");

                BarChart xBarChart = (BarChart) addLineChartView.findViewById(R.id.new_x_bar_chart);
                BarChartManager2 barChartManager2 = new BarChartManager2(xBarChart);
                String ring = "";
                barChartManager2.showBarChart(chartLabel, floatLabel, barCount, legendLabele.get(0),
                        isAddView, ring);

            } else {
                List<List<Object>> dataList = new ArrayList<>();
                for (int i = 0; i < sData.size(); i++) {
                    legendLabele.add(sData.get(i).getName());
                    dataList.add(i, sData.get(i).getData());
                }
            }
        }

        // 设置说明
        TextView tvXLabel = (TextView) addLineChartView.findViewById(R.id.tvXLabel);
        TextView tvYLabel = (TextView) addLineChartView.findViewById(R.id.tvYLabel);
        String xTex = "";
        String yTex = "";
        if (charts != null) {
            xTex = charts.getGroup1label();
            yTex = charts.getStatisticField().getFieldlabel();
        }
        tvXLabel.setText(TextUtils.isEmpty(xTex) ? "" : xTex);
        tvYLabel.setText(TextUtils.isEmpty(yTex) ? "" : yTex);


        // 更新时间以及标题
        LinearLayout layoutUpdateTime = (LinearLayout) addLineChartView.findViewById(R.id.layout_update_time);
        layoutUpdateTime.setVisibility(View.GONE);
        TextView tvLastRefreshTime = (TextView) addLineChartView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView btnRefreshTime = (ImageView) addLineChartView.findViewById(R.id.iv_forecast_refreshing);
        tvLastRefreshTime.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        // Reloads this chart in place, without a new inflate or a new title.
        btnRefreshTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDashboardDetail(mID, mType, itemView, null, false);
            }
        });

    }

    /**
     * 更新饼状图
     *
     * @param itemView
     */
    public void updatePieChart(final String mID, final String mType, final View itemView, List<Data> cData, String isDrawHoleEnable, String isUsePercentValues, boolean isAddView, int barCount, DashboardDetailBean2 charts) {

        final ArrayList<PieEntry> pieEntries = new ArrayList<>();
        int maxShowSize = Math.min(charts.getValues().size(), 20);
        for (int i = 0; i < maxShowSize; ++i) {
            float thisValue = charts.getValues().get(i).getStatisticvalue();
            String group1 = charts.getValues().get(i).getGroup1();
            group1 = TextUtils.isEmpty(group1) ? "--" : charts.getValues().get(i).getGroup1();
            boolean visible = i < 20;

            PieEntry pieEntry = new PieEntry(thisValue, group1, visible);
            pieEntries.add(pieEntry);
        }
        // A new pie layout is inflated when isAddView is true; otherwise addPieView from the last
        // draw is reused.
        if (isAddView) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addPieView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_4, chart_container, false);
            chart_container.addView(addPieView, lp);
        }

        Log.i("数据长度", "updatePieChart: " + pieEntries.size());
        // With no values, no chart object is set up, but the refresh row below is still wired.
        if (pieEntries.size() != 0) {
            PieChartEntity pieChart = null;
            PieChart new_pie_chart = null;
            if (barCount == 0) {
                new_pie_chart = (PieChart) addPieView.findViewById(R.id.new_pie_chart);
                pieChart = new PieChartEntity(new_pie_chart, pieEntries,
                        new String[]{"", "", ""}, MPChartHelper.ALL_COLORS,
                        10f, MPChartHelper.PIE_TEXT_COLOR,
                        PieDataSet.ValuePosition.OUTSIDE_SLICE,
                        Boolean.parseBoolean(isDrawHoleEnable),
                        Boolean.parseBoolean(isUsePercentValues), barCount);
                pieChart.setHoleEnabled(0, 60f, 0, 60f);
            } else if (barCount == 1) {
                new_pie_chart = (PieChart) addPieView.findViewById(R.id.new_pie_chart);
                pieChart = new PieChartEntity(new_pie_chart, pieEntries,
                        new String[]{"", "", ""}, MPChartHelper.ALL_COLORS,
                        10f, MPChartHelper.PIE_TEXT_COLOR,
                        PieDataSet.ValuePosition.OUTSIDE_SLICE,
                        Boolean.parseBoolean(isDrawHoleEnable),
                        Boolean.parseBoolean(isUsePercentValues), barCount);
                pieChart.setHoleDisenabled();
            }

            pieChart.setLegendEnabled(false);

            new_pie_chart.setOnChartValueSelectedListener(
                    new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, Highlight h) {
                            float x = h.getX();
                            float y = e.getY();
                            int z = h.getDataSetIndex();
                        }

                        @Override
                        public void onNothingSelected() {

                        }
                    }
            );
        }

        // 更新时间以及标题
        LinearLayout layoutUpdateTime = (LinearLayout) addPieView.findViewById(R.id.layout_update_time);
        layoutUpdateTime.setVisibility(View.GONE);
        TextView tvLastRefreshTime = (TextView) addPieView.findViewById(R.id.tv_forecast_last_refresh_time);
        ImageView btnRefreshTime = (ImageView) addPieView.findViewById(R.id.iv_forecast_refreshing);
        tvLastRefreshTime.setText("" + getResources().getString(R.string.home_last_refreshed_time));
        // Reloads this pie in place through getDashboardDetail.
        btnRefreshTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDashboardDetail(mID, mType, itemView, null, false);
            }
        });

    }


    /**
     * 更新漏斗图。
     */
    private void updateLouDongView(final String mID, final String mType, String displaytype, final View itemView, List<Values> values, boolean isAddView) {
        if (isAddView) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout chart_container = (LinearLayout) itemView.findViewById(R.id.chart_container);
            louDouView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_6_2, chart_container, false);
            chart_container.addView(louDouView, lp);
        }

        TextView time = (TextView) louDouView.findViewById(R.id.ybb_loudong_time);
        ImageView refresh = (ImageView) louDouView.findViewById(R.id.ybb_loudong_refresh);
        TextView title = (TextView) louDouView.findViewById(R.id.ybb_loudong_title);
        SalesFunnelYbbLayout2 layout = (SalesFunnelYbbLayout2) louDouView.findViewById(R.id.ybb_loudong_layout);
        RecyclerView recycle = (RecyclerView) louDouView.findViewById(R.id.ybb_loudong_recycle);

        if (values != null && values.size() > 0) {
            if (!ListUtils.isEmpty(values)) {
                layout.setDates2(values, new SalesFunnelYbbLayout2.ItemListener() {
                    @Override
                    public void clickItem(int index) {

                    }
                });
                title.setText(displaytype);
            }
        }
        time.setText(getResources().getString(R.string.home_last_refreshed_time) + "");
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDashboardDetail(mID, mType, itemView, null, false);
            }
        });
    }

    /**
     * Picks the chart drawer from the display type. The type and name come from the parsed bean,
     * or, when missing there, from the "viewChart" object of the JSON copy. column_0 draws
     * vertical bars, bar_0 horizontal bars, pie a pie with its hole off, and funnel a funnel;
     * column_1 and bar_1 only reset lData, and donut and unknown types draw nothing.
     */
    private void successhand(DashboardDetailBean2 dashboardDetail2, final String json2, String mID, final String mType, final View itemView, boolean isAddView, TextView titleTv) {
        if (json2 != null) {

            String displaytype = null;
            String chartName = null;
            if (dashboardDetail2 != null && dashboardDetail2.getViewChart() != null) {
                displaytype = dashboardDetail2.getViewChart().getDisplaytype();
                chartName = dashboardDetail2.getViewChart().getName();
            }
            if ((com.alibaba.fastjson.JSONObject.parseObject(json2).getJSONObject("data") != null)) {
                if ((com.alibaba.fastjson.JSONObject.parseObject(json2).getJSONObject("data").getJSONObject("viewChart") != null)) {
                    if (displaytype == null) {
                        displaytype = com.alibaba.fastjson.JSONObject.parseObject(json2).getJSONObject("data").getJSONObject("viewChart").getString("displaytype");
                    }
                    if (chartName == null) {
                        chartName = com.alibaba.fastjson.JSONObject.parseObject(json2).getJSONObject("data").getJSONObject("viewChart").getString("name");
                    }
                }
            }

            // The chart name becomes the header's subtitle when one was given.
            if (titleTv != null && chartName != null) {
                titleTv.setText(chartName);
            }
            try {
                JSONObject response = new JSONObject(json2);
                JSONObject responseone = response.optJSONObject("data");
                JSONObject reportInfo = responseone.optJSONObject("reportInfo");
                if (reportInfo != null) {
                    String setURI = reportInfo.optString("name");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a display type nothing is drawn, and the container that getDashboardDetail
            // emptied stays empty.
            if (displaytype == null) {
                return;
            }
            switch (displaytype) {
                case "column_1":
                    lData = new ArrayList<ListChartData>();
                    break;
                case "column_0"://柱状图
                    lData = new ArrayList<ListChartData>();
                    // Each value's group and statistic are turned into a label and a float through
                    // String.valueOf, so a statistic of 12 becomes 12.0f and its group label is
                    // the group's text.
                    ArrayList<String> chartLabel2 = new ArrayList<String>();
                    for (Values values : dashboardDetail2.getValues()) {
                        chartLabel2.add(String.valueOf(values.getGroup1()));
                    }
                    ArrayList<Float> floatLabel2 = new ArrayList<Float>();
                    for (Values values : dashboardDetail2.getValues()) {
                        floatLabel2.add(Float.parseFloat(String.valueOf(values.getStatisticvalue())));
                    }
                    updateLineChartView2(mID, mType, itemView, chartLabel2, floatLabel2, sData, lData2, isAddView, true, false, 20, dashboardDetail2);
                    break;
                case "donut":
                    break;
                case "bar_1":
                    lData = new ArrayList<ListChartData>();
                    break;
                case "bar_0":
                    lData = new ArrayList<ListChartData>();
                    ArrayList<String> chartLabel4 = new ArrayList<String>();
                    for (Values values : dashboardDetail2.getValues()) {
                        chartLabel4.add(String.valueOf(values.getGroup1()));
                    }
                    ArrayList<Float> floatLabel4 = new ArrayList<Float>();
                    for (Values values : dashboardDetail2.getValues()) {
                        floatLabel4.add(Float.parseFloat(String.valueOf(values.getStatisticvalue())));
                    }
                    updateLineChartView1(mID, mType, itemView, chartLabel4, floatLabel4, sData, lData2, isAddView,
                            true, false, 20, dashboardDetail2);
                    break;
                case "pie":
                    if (dashboardDetail2 == null) {
                        return;
                    }
                    try {
                        cData = new ArrayList<Data>();
                        updatePieChart(mID, mType, itemView, cData, "true", "true", isAddView, 1, dashboardDetail2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "funnel":
                    try {
                        cData = new ArrayList<Data>();
                        updateLouDongView(mID, mType, displaytype, itemView, dashboardDetail2.getValues(), isAddView);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        } else {
            // The text passed does not match the "quanxian" or "nullnet" keys of toast_crying, so
            // the toast shows its layout's own title.
            toast_crying(mContext.getString(R.string.zanwushuju));
        }
    }


    /**
     * Chart header and its inner layout, created on first use. It is added to mListView only once;
     * later calls only show it again and reload the chart.
     */
    View headview;
    LinearLayout headlayout;

    /**
     * 显示我的图表
     */
    private void showMyCharts() {

        try {
            if (headview == null) {
                headview = View.inflate(getActivity(), R.layout.item_view_dashboard_detail2, null);
                headlayout = (LinearLayout) headview.findViewById(R.id.head_layout);

                mListView.addHeaderView(headview);
            }

            headlayout.setVisibility(View.VISIBLE);
            TextView item_sub_name = (TextView) headview.findViewById(R.id.item_sub_name);
            getDashboardDetail(null, mFilterCondition.viewId, headview, item_sub_name, true);

            TextView btngo = (TextView)headview.findViewById(R.id.tv_dashboard_type);
            btngo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DashboardDetailActivity2.class);
                    Bundle bundle = new Bundle();

                    String instance = ((MainUIActivity) getActivity()).getViewId();
                    bundle.putString("id", mFilterCondition.viewId);
                    bundle.putString("name", getString(R.string.txt_all_dashboard_data));
                    Log.i("全部仪表板id发送", "onItemClick: "+mFilterCondition.viewId);
                    intent.putExtras(bundle);

                    getActivity().startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            DashboardDetailFragment2 appendixFragment = new DashboardDetailFragment2();

            Bundle bundle = new Bundle();
            bundle.putString("from", "2222");

            String instance = ((MainUIActivity) getActivity()).getViewId();
            bundle.putString("DashboardId", mFilterCondition.viewId);
            Log.i("全部仪表板id发送222", "init: "+mFilterCondition.viewId);
            bundle.putString("DashboardName", getString(R.string.txt_all_dashboard_data));

            appendixFragment.setArguments(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the inline view list in place of the record list. More than four views show the first
     * four plus an extra entry labelled with the remaining count, so 7 views show four entries and
     * "3  more...". Picking position 4 while that entry is shown expands the full list; any other
     * pick loads the view and closes this list.
     */
    private void showShituListView() {
        hasShuowShitu = true;
        mListView.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new BeauShiTuAdapter(mContext);
            shitulistview.setAdapter(adapter);
        }
        if (mFilter != null && mFilter.search_view != null) {
            if (mFilter.search_view.size() <= 0) {
                adapter.changeData(mFilter.search_view);
            } else if (mFilter.search_view.size() > 4) {
                searchView = searchView.subList(0, 4);
                BeauListFilterEntity.SearchView searchView1 = new BeauListFilterEntity.SearchView();
                String allNo = (mFilter.search_view.size() - 4) + "  ";
                searchView1.label = allNo + mContext.getResources().getString(R.string.more) + "...";
                searchView1.id = "ISFIVEITEAM-x";
                searchView.add(searchView1);

                adapter.changeData(searchView);
                haveMore = true;
            } else {
                adapter.changeData(mFilter.search_view);
            }
            shitulistview.setVisibility(View.VISIBLE);
            adapter.setSelectItem(mShiTuSelectPos);
            adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
                @Override
                public void onSelectItem(int pos, BeauListFilterEntity.SearchView searchView) {
                    if (haveMore && pos == 4) {
                        adapter.changeData(mFilter.search_view);
                        haveMore = false;
                        return;
                    }
                    mShiTuSelectPos = pos;
                    folderId = searchView.id;
                    firstenter = 2;
                    refreshLayout.autoRefresh();
                    isUp = true;
                    headerbar.setTitle(searchView.label);
                    textViewCoustomx.setText(searchView.label);
                    mListView.setVisibility(View.VISIBLE);
                    PopuWindowUtils.dissmiss(mSearchView);
                    Drawable drawable1 = getResources().
                            getDrawable(R.drawable.listviewup);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    textViewCoustomx.setCompoundDrawables(null, null, drawable1, null);
                    shitulistview.setVisibility(View.GONE);
                    hasShuowShitu = false;
                }
            });
        }

    }

    /**
     * Updates the follow flag of one row after another screen changes it. The event data is [id,
     * "true" or "false"]; only the first row with that id changes, and the adapter is redrawn.
     */
    public void onEventMainThread(RefreshEntiityListEvent event) {
        if (!event.isOk())
            return;
        String[] id_state = event.getData();
        List<BeauListEntity> data = mAdapter.getData();
        for (BeauListEntity beauListEntity : data) {
            if (StringUtils.equals(beauListEntity.getId(), id_state[0])) {
                beauListEntity.ismefollow = Boolean.parseBoolean(id_state[1]);
                break;
            }
        }
        com.litesuits.android.log.Log.d("zoudaolenali","開始匹配"+"+RefreshEntiityListEvent");
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Prepares the filter panel state after a new filter definition. Each filter gets a slot set
     * to -1, meaning nothing is chosen; with no filters the old array is kept. A view flagged "-1"
     * becomes the current index, and if several are flagged the last wins.
     */
    private void refreshFilterData() {
        if (mFilter == null) return;
        if (!ListUtils.isEmpty(mFilter.search_filter)) {
            mFilterSelectArray = new int[mFilter.search_filter.size()];
            for (int i = 0; i < mFilterSelectArray.length; i++) {
                mFilterSelectArray[i] = -1;
            }
        }
        //筛选是否为默认视图
        if (!ListUtils.isEmpty(mFilter.search_view)) {
            for (int i = 0; i < mFilter.search_view.size(); i++) {
                if (TextUtils.equals(mFilter.search_view.get(i).isdefault, "-1")) {
                    mShiTuSelectPos = i;
                }
            }
        }
    }


    /**
     * Ends the refresh or load-more animation and decides whether more pages exist. A page of 15
     * rows or more keeps load-more on, so 14 turns it off and 15 keeps it. A refresh also scrolls
     * to the top and switches the no-result layout on or off.
     */
    private void onRequestFinish(boolean noResult, int count) {
        if (isFromRefresh()) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();

            }
            mListView.setSelection(0);
            if (noResult) {
                noResultLayout.setVisibility(View.VISIBLE);
            } else {
                noResultLayout.setVisibility(View.GONE);
            }
            if (count < 15) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            refreshLayout.finishLoadMore();
            if (count < 15) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * One slot per filter in mFilter.search_filter: -1 means no choice, any other value indexes
     * that filter's values.
     */
    private int[] mFilterSelectArray;
    @BindView(R.id.beau_filter_view_container)
    RelativeLayout beau_filter_view_container;
    @BindView(R.id.beau_filter_view_container_sub)
    LinearLayout beau_filter_view_container_sub;
    @BindView(R.id.cancelTextView)
    TextView cancelTextView;
    @BindView(R.id.bean_search_lv_parent)
    ListView mFilterParentListView;
    @BindView(R.id.bean_search_lv_china)
    ListView mFilterChildListView;

    @OnClick(R.id.beau_filter_view_container)
    public void clickFilterContainer() {
        hideSortOrFilter();
    }

    /**
     * Hides the filter panel and resets its icon. The sort icon is left as it is.
     */
    private void hideSortOrFilter() {
        sx_iv.setBackgroundResource(R.drawable.ico_beau_filter);

        beau_filter_view_container.setVisibility(View.GONE);
    }

    /**
     * Toggles the filter panel: with no filter fields it only shows a toast, and when the panel is
     * open it closes it. Opening builds a fresh parent list and shows the first filter's values.
     * Cancel clears every choice; accept keeps them and refreshes, so requestData sends them.
     */
    private void showFilterView() {
        if (!hasFilterViewData()) {
            showNoFilterToast();
            return;
        }
        if (beau_filter_view_container.getVisibility() == View.VISIBLE) {
            hideSortOrFilter();

            return;
        }
        BeauFilterParentAdapter mParentAdapter = new BeauFilterParentAdapter(mContext);
        mFilterParentListView.setAdapter(mParentAdapter);
        mParentAdapter.changeData(mFilter.search_filter);
        showChildFilter(mFilter.search_filter.get(0), 0, mFilterChildListView);
        mParentAdapter.setmOnIteSelectListener(new BeauFilterParentAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(BeauListFilterEntity.SearchFilter filter, int pos) {
                showChildFilter(filter, pos, mFilterChildListView);
            }
        });
        beau_filter_view_container.setVisibility(View.VISIBLE);
        beau_filter_view_container.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
                hideSortOrFilter();
            }
        });
        beau_filter_view_container.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSortOrFilter();
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Shows one filter's values with its current choice marked. A choice replaces the whole array
     * with -1 before setting its own slot, so only one filter is active at a time: slots [1, -1,
     * -1] become [-1, -1, 3] after choosing value 3 of the third filter.
     */
    private void showChildFilter(BeauListFilterEntity.SearchFilter filter, int position, ListView mCityListView) {
        BeauFilterChildAdapter mChildAdapter = new BeauFilterChildAdapter(mContext);
        mCityListView.setAdapter(mChildAdapter);
        mChildAdapter.setSelectItem(mFilterSelectArray[position]);
        // A filter without values gets an empty list and no selection listener.
        if (filter.values == null) return;
        mChildAdapter.changeData(filter.values);
        mChildAdapter.setmOnSelectItemListener(new BeauFilterChildAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int pos, BeauListFilterEntity.SearchFilter.FilterChild filterChild) {
                mFilterSelectArray = new int[mFilterSelectArray.length];
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
                mFilterSelectArray[position] = pos;
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    com.litesuits.android.log.Log.d("zikongjian1", "选择了" + pos + " " + position + "数组：" + mFilterSelectArray[i]);
                }
            }
        });
    }

    /**
     * Set to 2 whenever a view is picked.
     */
    int firstenter = 1;

    /**
     * Scroll direction flag: false after scrolling down, true after scrolling up. A view choice or
     * a new sort resets it to true.
     */
    public boolean isUp = true;
    private boolean scrollFlag = false;// 标记是否处于触摸滚动中
    private int lastVisibleItemPosition = 1;// 标记 firstVisibleItem 最后一次访问的值

    /**
     * Attached to mListView in init().
     */
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A touch scroll first closes any row menu the adapter has open, and only touch
            // scrolls count for direction.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    scrollFlag = false;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    if (mAdapter != null) {
                        mAdapter.resetMenu();
                    }
                    scrollFlag = true;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    scrollFlag = false;
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Compares the first visible row with the last one seen: 5 after 3 means down, and
            // isUp becomes false, as it does on page 1 whatever the direction. An equal index
            // returns without storing anything.
            if (scrollFlag) {
                if (firstVisibleItem > lastVisibleItemPosition || currentPage == 1) {
                    isUp = false;
                } else if (firstVisibleItem < lastVisibleItemPosition) {
                    isUp = true;
                } else {
                    return;
                }
                lastVisibleItemPosition = firstVisibleItem;
                Log.i("TAG", "lastVisibleItemPosition" + lastVisibleItemPosition);
            }
        }
    };



    @Override
    public void onDestroy() {
        // Undoes EventEngine.register, the receiver registered in initReceiver and the draft
        // listener.
        EventEngine.uregister(this);
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        NewCreateSaveIml.getInstance().removeSaveData(this);
        super.onDestroy();
    }

    @Override
    public void onClickPhone(int pos, BeauListEntity item) {
        com.litesuits.android.log.Log.d("daodichubuchulai", "最后一步" + item.getDianhua() + "sdfnsdjfvbsdjkj" + mEntityId);
        if ("contact".equals(mEntityId))
            SystemUtils.sendCall(mContext, item.getShouji());
        else if ("account".equals(mEntityId)) {
            SystemUtils.sendCall(mContext, item.getDianhua());
        } else
            SystemUtils.sendCall(mContext, item.getPhone());
    }

    @Override
    public void onClickChatter(int pos, BeauListEntity item) {
        enterInfo(item, true);
    }

    /**
     * Opens the record's edit page in the web view. The proxy watches for "m=save" and the home
     * action and sends "com.zentario.mobile.refresh", which SyncReceiver turns into a list
     * refresh.
     */
    @Override
    public void onClickEdit(int pos, BeauListEntity item) {
        com.litesuits.android.log.Log.d("onClickEdit", "这是跳转");
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(item.getId())));
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                new String[]{"/WeiXin_index.action"}, true, 2);
        String broadCastAction = "com.zentario.mobile.refresh";
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(broadCastAction).addMonitorParam(monitorParam).addHomeMonitor());
        startActivity(intent);
    }

    @Override
    public void onClickFollow(final int pos, final BeauListEntity t) {
        OperateFollowRelation relation = new OperateFollowRelation();
        relation.setFollowType("record");
        relation.setParentId(t.getId());
        relation.setFollowStatus("1");
        HashMap<String, Object> params = new HashMap<>();
        params.put("data", JsonUtil.toJson(relation));
        params.put("serviceName", "operateFollowRelation");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null)
                    return;
                if (body.isSuccess()) {
                    if (t.ismefollow) {
                        Toast.makeText(mContext, R.string.quxiaozhuisui, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.zhuisuisuccess, Toast.LENGTH_SHORT).show();
                    }
                    if (mAdapter != null) {
                        boolean isFollow = ((BeauListEntity) mAdapter.getItem(pos)).ismefollow;
                        ((BeauListEntity) mAdapter.getItem(pos)).ismefollow = !isFollow;
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (t.ismefollow) {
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
    public void onClickItem(int pos, BeauListEntity item) {
        enterInfo(item, false);
    }

    /**
     * Opens the record detail with CODE 2 and SIGN true. The sign argument makes no difference, so
     * item clicks and chatter clicks open the same screen; the ids collected in list are only
     * logged.
     */
    private void enterInfo(BeauListEntity item, boolean sign) {
        for (int i = 0; i < list.size(); i++) {
            com.litesuits.android.log.Log.d("fasongshuju", "id是::" + list.get(i) + mEntityName);
        }
        Intent intent = new Intent(mContext, SjAndRwDetailActivity.class);
        intent.putExtra("CODE", 2);
        intent.putExtra("mRecordId", item.getId());
        intent.putExtra("SIGN", true);
        startActivity(intent);
    }


    /**
     * The has...Data checks below require mFilter to be loaded and the named list to be non-empty.
     * Sort and filter controls use them to choose between their screen and the "set up a filter"
     * toast.
     */
    private boolean hasFilter() {
        return mFilter != null;
    }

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

    /**
     * The bottom bar is hidden while the keyboard is up.
     */
    @Override
    public void onSoftKeyboardShow() {


        rlButtom.setVisibility(View.GONE);


    }

    @Override
    public void onSoftKeyboardHide() {
        // The bar comes back only when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN;
        // any search popup is dismissed either way.
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {

            rlButtom.setVisibility(View.VISIBLE);

        }
        PopuWindowUtils.dissmiss(mSearchView);
    }


    /**
     * 接受同步网页过来的广播或者其它广播
     */
    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.autoRefresh();
        }
    }

    private SyncReceiver mSyncReceiver;

    /**
     * Registers on the context for three actions. onDestroy unregisters it.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter syncIntentFilter = new IntentFilter();
        syncIntentFilter.addAction("com.zentario.mobile.syncWeb");
        syncIntentFilter.addAction("com.zentario.mobile.refresh");
        syncIntentFilter.addAction("com.zentario.mobile.delete");
        mContext.registerReceiver(mSyncReceiver, syncIntentFilter);
    }

    private CenterDialog centerDialog;

    @OnClick(R.id.toast_hint_ll)
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {

            case R.id.dialog_sure:
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    private CreatePopwindow Createpopwindow;


    @Override
    public void creatOne() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_CONTACTS)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ToastCompat.makeTipToast(getString(R.string.permission_read_contacts)).show();
                    scope.showRequestAgain(deniedList);
                }).onForwardToSettings((scope, deniedList) -> {
            scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting),
                    getString(R.string.permission_ok), getString(R.string.permission_cancel));
        }).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                if (jilusize < 2) {
                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                    Intent intent = new Intent(Intent.ACTION_PICK, uri);
                    startActivityForResult(intent, 666);
                } else {
                    Intent intent = new Intent(mContext, RecordtypeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                    bundle.putString("mRecordId", mEntityId);
                    bundle.putString("drlxr", "drlxr");
                    bundle.putString("MURL", mNewUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void creatTow() {
        if (jilusize < 2) {
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            intent.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                    new String[]{"m=query"}, true, 3);
            String broadCastAction = "com.zentario.mobile.refresh";
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(broadCastAction).addMonitorParam(monitorParam).addHomeMonitor());
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", mEntityId);
            bundle.putString("MURL", mNewUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    public void ondismiss() {
        NearByUtil.startPropertyAnim00(create_iv);
    }

    @Override
    public void onClickLeft(View v) {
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
        intent.putExtra("sort.nameid",mEntityId);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }


    @BindView(R.id.btnLayoutSearch)
    RelativeLayout btnLayoutSearchgone;
    @BindView(R.id.toutextviewbeau)
    TextView toutextview;//标题栏总记录数

    @BindView(R.id.beau_list_loading_layout)
    LinearLayout loadLayout;//无网情况

    @Override
    public void onBtnSerchClick(View v) {
        frameLayout.setVisibility(View.VISIBLE);
        headerbar.setVisibility(View.GONE);
    }

    private List<BeauListFilterEntity.SearchView> listSerch;
    BeauListFilterEntity.SearchView listSerchx;


    @Override
    public void saveData() {
        huancunnewrl.setVisibility(View.VISIBLE);
        huancunnewrl.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(Jxmedel jxmedel) {
        totalCount = jxmedel.getTotalCount();

    }

    /**
     * Loads the record types for prefix into DataBean_x and jilusize. When online, with caching on
     * and this object set for caching, the whole response is stored in firstDB under the prefix. A
     * null list makes size() throw inside the try, so both fields keep their earlier values.
     */
    public void setHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null)
                    return;
                Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                }.getType();
                List<BeauRecordTypeEntity.DataBean> list = JsonUtil.fromJson(body.getData(), type);
                if (list != null) {
                    if (NetStateUtils.isNetworkConnected(mContext)) {//有网
                        if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            if (MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunId)) {
                                table.setObjectId(prefix);
                                String data = JsonUtil.toJson(body);
                                table.setPagedata2(data.toString());

                                firstDB.saveOrUpdate(table, prefix);
                            }
                        }
                    }
                }
                try {
                    jilusize = list.size();
                    DataBean_x = list;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    boolean isFirst = false;
    public int totalCount = 0;


    /**
     * Asks for the object's permissions before a record is created. Without add rights the
     * no-permission toast shows. With them: prefix "003" or "004" offers import or new; two or
     * more record types open the picker; "appointment" opens its own screen; otherwise the H5 flag
     * chooses between web form and native form.
     */
    private void getJurisdiction(final boolean mRightTop) {
        isFirst = mRightTop;
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjectPermissionByPrefix");
        params.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilterNetwork(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(final Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                if (body == null) {
                    new_xj.setEnabled(true);
                    return;
                }
                if (!body.isSuccess()) {
                    new_xj.setEnabled(true);
                    return;
                }
                JurisdictionEntity jurisdictionEntity = JsonUtil.fromJson(body.getData(), JurisdictionEntity.class);
                if (jurisdictionEntity.query) {
                    if (jurisdictionEntity.add) {
                        // Without a new-record url, a task-or-schedule url for the current time is
                        // built and kept for the later forms.
                        if (TextUtils.isEmpty(mNewUrl)) {
                            mNewUrl = UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(true, new Date()));
                        }
                        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
                        intent.putExtra("daoruurl", mNewUrl);
                        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                                new String[]{"m=query"}, true, 3);
                        String broadCastAction = "com.zentario.mobile.refresh";
                        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(broadCastAction).addMonitorParam(monitorParam).addHomeMonitor());
                        if ("003".equals(prefix) || "004".equals(prefix)) {
                            new_xj.setEnabled(true);
                            String[] items;
                            if ("003".equals(prefix))
                                items = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)};
                            else
                                items = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
                            // Picking 0 imports from contacts and 1 creates a new contact record.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            clickImportFromContactBook();
                                            break;
                                        case 1:
                                            clickNewContact();
                                            break;
                                    }
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                            WindowManager.LayoutParams m = alert.getWindow().getAttributes();
                            Display d = getActivity().getWindowManager().getDefaultDisplay();
                            // The dialog's size is set after show(), with a fixed width of 800
                            // pixels and wrapping height.
                            m.width = 800;
                            m.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            alert.getWindow().setAttributes(m);
                        } else {
                            if (DataBean_x != null && DataBean_x.size() >= 2) {
                                new_xj.setEnabled(true);
                                Intent intent4 = new Intent(mContext, RecordtypeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                                bundle.putString("mRecordId", mEntityId);
                                bundle.putString("MURL", mNewUrl);
                                bundle.putString("prefix", prefix);
                                intent4.putExtras(bundle);
                                startActivity(intent4);
                            } else {
                                new_xj.setEnabled(true);
                                if ("appointment".equals(mEntityId)) {
                                    Intent intent4 = new Intent(mContext, YuyueActivity.class);
                                    startActivity(intent4);
                                } else {
                                    if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                        startActivity(intent); //跳转H5界面
                                    } else {
                                        Intent intent44 = new Intent(mContext, MasterSalveActivity.class);
                                        intent44.putExtra("prefix", prefix);
                                        // The native form gets the first record type's id when any
                                        // are known.
                                        if (DataBean_x != null && DataBean_x.size() > 0) {
                                            intent44.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                                        }
                                        startActivity(intent44);
                                    }
                                }
                            }
                        }

                    } else {
                        new_xj.setEnabled(true);
                        toast_crying("quanxian");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                new_xj.setEnabled(true);
            }
        });
    }

    /**
     * Same as creatOne, but the record type screen gets an empty mRecordId and the prefix.
     */
    private void clickImportFromContactBook() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_CONTACTS)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ToastCompat.makeTipToast(getString(R.string.permission_read_contacts)).show();
                    scope.showRequestAgain(deniedList);
                }).onForwardToSettings((scope, deniedList) -> {
            scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting),
                    getString(R.string.permission_ok), getString(R.string.permission_cancel));
        }).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                if (jilusize < 2) {
                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                    Intent intent = new Intent(Intent.ACTION_PICK, uri);
                    startActivityForResult(intent, 666);
                } else {
                    Intent intent = new Intent(mContext, RecordtypeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                    bundle.putString("mRecordId", "");
                    bundle.putString("drlxr", "drlxr");
                    bundle.putString("MURL", mNewUrl);
                    bundle.putString("prefix", prefix);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fewer than two record types open a form directly, web or native as the H5 flag says;
     * otherwise the record type screen opens with the object id.
     */
    private void clickNewContact() {
        if (jilusize < 2) {
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
                intent.putExtra("daoruurl", mNewUrl);
                WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                        new String[]{"m=query"}, true, 3);
                String broadCastAction = "com.zentario.mobile.refresh";
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(broadCastAction).addMonitorParam(monitorParam).addHomeMonitor());
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                intent.putExtra("prefix", prefix);
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", mEntityId);
            bundle.putString("MURL", mNewUrl);
            bundle.putString("prefix", prefix);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Badge rule for the title bar: 0 hides both badges, 1 to 99 shows the count badge, and above
     * 99 shows the other badge instead, so 120 uses NumView. MessageSetNCL applies the same rule
     * to the stored count.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        headerbar.setTzText(messageNumX.messageNumX + "");
        if (messageNumX.messageNumX > 0) {
            headerbar.setTzView(1);
            if (messageNumX.messageNumX > 99) {
                headerbar.setNumView(1);
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setNumView(0);
            headerbar.setTzView(0);
        }
    }


    private void MessageSetNCL() {
        long x = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + x);
        if (x > 0) {
            headerbar.setTzView(1);
            if (x > 99) {
                headerbar.setNumView(1);
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setNumView(0);
            headerbar.setTzView(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mIsViewCreated) {
            //如果View没有创建，防止setUserVisibleHint()在onCreateView()之前调用
            return;
        }
        if (isVisibleToUser) {
            onResumeFragment();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !TextUtils.isEmpty(((MainUIActivity) getActivity()).getViewId())) {
            onResumeFragment();
        }
    }

    /**
     * Shows a crying-face toast for 3000 ms. "quanxian" sets the no-permission text and "nullnet"
     * the network text; any other string keeps the layout's default title.
     */
    private void toast_crying(String i) {
        View toastViews = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView white_crying_face_titles = (TextView) toastViews.findViewById(R.id.white_crying_face_titles);
        if ("quanxian".equals(i)) {
            white_crying_face_titles.setText(R.string.no_permissionadd);
        } else if ("nullnet".equals(i)) {
            white_crying_face_titles.setText(R.string.wangluoyc);
        }

        new com.fenvanix.mobile.util.ToastUtil(mContext, toastViews, 0).Indefinite(mContext, "", 3000).show();
    }

    public void onEventMainThread(BeauEventList.BeauListEvent event) {
    }

    public void onEventMainThread(BeauEventList.BeauListFilterEvent event) {
    }
}
