/*
 * Runs the home tab, which shows a grid of quick-create shortcuts and a list of recently visited
 * records. Each section loads from the server when a network is present, and from a local cache
 * row otherwise. A successful quick-create load also prefetches, for every shortcut, record types,
 * create-page layouts, permissions and the task/event mode into caches that the tap handlers fall
 * back to. A tap on a shortcut routes by its objid to task or event creation, to contact or
 * customer creation with an import-from-phone dialog, to bus events for side screens, or to a
 * generic create page. That page is either a web view or native activities, depending on
 * RunTimeManager's H5 flag. DataBean_x, jilusize and mNewUrl are shared state written by
 * asynchronous steps and read later by the click and result handlers.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DefaultCreateObjectsAdapter;
import com.fenvanix.mobile.adapter.MyDefaultRecordsAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.NewCreatTable;
import com.fenvanix.mobile.entity.UserJurisdictionEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.entity.home.DefaultCreateObjectsEntity;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.CenterDialog;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.StandardObjectsSettingActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.OnProfileChangedListener;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.weight.SavingNoNetworkToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主界面，首页，显示快速创建对象，最近访问记录
 */

public class DefaultFragment extends BaseFragment implements IEventLife,
        PtrHandler, Serializable,
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener,
        CenterDialog.OnCenterItemClickListener,
        NewCreateSaveIml.NewCreateSaveMain {
    /**
     * Store for create-page layouts. setCreatData writes them keyed by record type id and object
     * prefix.
     */
    NewCreatDB newDB;

    String mEns = RunTimeManager.getInstance().getlanguage();
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.rv_create_objects)
    RecyclerView rvCreateObjects;
    @BindView(R.id.lv_my_last_records)
    ListView lvMyLastRecords;
    /**
     * Backing list of the shortcut grid. Every load refills it in place with clear, addAll and
     * then notifyDataSetChanged on the adapter built over it in initData.
     */
    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList;
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    /**
     * Backing list of the recent-records list, refilled the same way. After each refill the list
     * view's height is recomputed from its children.
     */
    ArrayList<MyRecentRecords.MyRecord> mRecordList;
    private MyDefaultRecordsAdapter myRecordsAdapter;
    @BindView(R.id.fl_default_refresh)
    PtrClassicFrameLayout flDefaultRefresh;
    @BindView(R.id.sv_default)
    ScrollView svDefault;
    @BindView(R.id.iv_default_loading)
    ImageView ivDefaultLoading;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_goto_setting)
    TextView tvGotoSetting;
    @BindView(R.id.ll_no_access)
    LinearLayout llNoAccess;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;
    @BindView(R.id.ll_summit_container)
    RelativeLayout llSummitContainer;
    @BindView(R.id.tv_summit)
    TextView tvSummit;
    @BindView(R.id.saving_draft)
    SavingNoNetworkToast savingDraft;
    /**
     * The host activity, cast in onAttach. onRefreshBegin calls onProfileChanged on it, so it must
     * be set before the first pull.
     */
    private OnProfileChangedListener mListener;
    /**
     * Set to true by selectData when the raw-contacts query yields no row. Nothing resets it, so
     * once true every later import tap shows centerDialog instead of the picker.
     */
    private boolean lxrqx;
    /**
     * Record types of the last prefix whose response reached setHttp or setHttpDB. Both overwrite
     * it from asynchronous callbacks, so a prefetch that lands after a tap replaces the types the
     * tap loaded.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;//记录类型
    /**
     * Create URL for a contact ("003") or customer ("004"), set by createContact and
     * createCustomer. It stays null until one of those runs. createContactOrCustomer,
     * getJurisdiction and onActivityResult test it for "obj=003" or "obj=004".
     */
    private String mNewUrl;//联系人或客户的新建URL
    /**
     * Built in init. Its sure button opens the system settings screen, and the import flow shows
     * it when no contact row could be read.
     */
    private CenterDialog centerDialog;
    protected String username;
    protected String usernumber;
    /**
     * Content URIs that selectData queries: raw contacts for ids and names, then phone data rows
     * by raw contact id.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    private ContentResolver contentResolver;
    /**
     * Web URL for the pre-filled create page, built in onActivityResult from mNewUrl plus the
     * picked name and number.
     */
    private String drlxrurl;//导入联系人的url
    private CallLogLoadingDialog dialogLoading;
    private PopupWindow mCreatepop;

    /**
     * Cursors over the picked contact and its phone rows. onActivityResult opens and closes both.
     */
    private Cursor cursor;
    private Cursor phone;
    /**
     * Size of DataBean_x when it was last set. Below 2, creation goes straight to
     * MasterSalveActivity. At 2 or more, it goes through RecordtypeActivity so one type can be
     * chosen.
     */
    private int jilusize;//记录类型的个数


    /**
     * Cache for the home-page row and, under each prefix as row key, the record-type responses.
     */
    private firstPageDB db;


    private FirstPageTable table;
    /**
     * Menu list taken from MainUIActivity and handed to the search screen.
     */
    private List<MenuModel> menusend;//向搜索传递menuid

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and registers for saveDataMain callbacks, which onDestroy removes. db,
        // newDB and table are created here, so every request callback that writes to them must run
        // after this.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定view
        ButterKnife.bind(this, view);
        NewCreateSaveIml.getInstance().addSaveDataMain(this);
        db = new firstPageDB(getActivity());
        newDB = new NewCreatDB(getActivity());
        table = new FirstPageTable();
        // This one table object backs every home-page cache write in this fragment. pagedata1
        // holds the quick-create response and pagedata2 the recent-records response, both under
        // this row key. setHttpDB caches record types in a separate table object under the
        // prefix key.
        table.setObjectId("zentario_mobile_001_default");
        return view;
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // Only the sure button acts: it opens system Settings and finishes the host activity. Any
        // other id, including the cancel button, does nothing here.
        switch (view.getId()) {
            case R.id.dialog_sure://确定
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                getActivity().finish();
                break;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_default;
    }

    @Override
    public void init() {
        // The order matters. initData creates the lists and adapters that the request callbacks
        // fill, and initListener sets its listener on mCreateObjectsAdapter, so both must run
        // before the requests and after the views are bound. The records request is issued before
        // the quick-create request, and the responses can arrive in either order.
        EventEngine.register(this);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setTitle(getString(R.string.home_page));
        headerbar.setSearchGoneView(1);
        headerbar.setLeftImageGone();
        isLogin();
        initRefresh();
        initData();
        initListener();

        requestMyRecords();
        requestQuickCreateObjects();
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);
    }

    private void requestQuickCreateObjects() {
        // Chooses cache or network by connectivity at call time. A DbException from the cache is
        // printed, and the grid keeps whatever it showed before.
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            //没有网络，查询缓存
            try {
                requestQuickCreateObjectsFromDb();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            requestQuickCreateObjectsFromNet();
        }
    }

    private void requestMyRecords() {
        // Same choice for the recent-records section. Offline, the pull-to-refresh spinner is
        // ended by requestQuickCreateObjectsFromDb, not by requestMyRecordsFromDb.
        if (!NetStateUtils.isNetworkConnected(getContext())) {
            try {
                requestMyRecordsFromDb();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            //有网络
            requestMyRecordsFromNet();
        }
    }

    private void requestQuickCreateObjectsFromDb() throws DbException {
        //加载快速创建对象
        if (db.isHaveObject("zentario_mobile_001_default")) {
            String pagedata1 = db.queryData("zentario_mobile_001_default").getPagedata1();

            // Ends the refresh and swaps the loading image for the content before parsing, so the
            // spinner stops even when the cached text fails to parse.
            flDefaultRefresh.refreshComplete();
            flDefaultRefresh.setEnabled(true);
            ivDefaultLoading.setVisibility(View.GONE);
            flDefaultRefresh.setVisibility(View.VISIBLE);
            DefaultCreateObjectsEntity entity = new Gson().fromJson(pagedata1, DefaultCreateObjectsEntity.class);
            if (entity == null) {
                return;
            }

            // result false, or result true with null or empty data, both show the no-access panel.
            // Only a non-empty data list fills the grid.
            if (!entity.result) {
                //没有数据，或者没有权限访问
                rvCreateObjects.setVisibility(View.GONE);
                llNoAccess.setVisibility(View.VISIBLE);
            } else if (entity.data != null && entity.data.size() > 0) {
                llNoAccess.setVisibility(View.GONE);
                rvCreateObjects.setVisibility(View.VISIBLE);
                mCreateObjectsList.clear();
                mCreateObjectsList.addAll(entity.data);
                mCreateObjectsAdapter.notifyDataSetChanged();
            } else {
                rvCreateObjects.setVisibility(View.GONE);
                llNoAccess.setVisibility(View.VISIBLE);

            }
        }
    }

    private void requestMyRecordsFromDb() throws DbException {
        //加载最近访问记录
        if (db.isHaveObject("zentario_mobile_001_default")) {
            String pagedata2 = db.queryData("zentario_mobile_001_default").getPagedata2();
            MyRecentRecords records = new Gson().fromJson(pagedata2, MyRecentRecords.class);
            if (!records.result) {
                lvMyLastRecords.setVisibility(View.GONE);
                tvNoRecord.setVisibility(View.VISIBLE);
            } else if (records.data != null && records.data.size() > 0) {
                tvNoRecord.setVisibility(View.GONE);
                lvMyLastRecords.setVisibility(View.VISIBLE);
                mRecordList.clear();
                mRecordList.addAll(records.data);
                myRecordsAdapter.notifyDataSetChanged();
                ListViewUtil.setListViewHeightBasedOnChildren(lvMyLastRecords);
            } else {
                lvMyLastRecords.setVisibility(View.GONE);
                tvNoRecord.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Writes true under key islogin in the islogin preferences file. commit writes synchronously
     * before returning.
     */
    public void isLogin() {
        Boolean islogin = false;
        SharedPreferences cache = mContext.
                getSharedPreferences("islogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cache.edit();
        editor.putBoolean("islogin", true);
        editor.commit();
    }

    private void initRefresh() {
        // Keeps the refresh header visible for at least 1000 ms, even when the cache answers at
        // once. The header stores its last update time under its own key and is added both as
        // header view and as UI handler, so it receives pull progress.
        flDefaultRefresh.setLoadingMinTime(1000);
        flDefaultRefresh.setPtrHandler(this);
        PtrClassicDefaultHeader ptrClassicHeader = new PtrClassicDefaultHeader(mContext);
        ptrClassicHeader.setLastUpdateTimeKey("refreshdowntwo");
        getResources().getIntArray(R.array.google_colors);
        flDefaultRefresh.setHeaderView(ptrClassicHeader);
        flDefaultRefresh.addPtrUIHandler(ptrClassicHeader);
    }

    private void initData() {
        //初始化 最近访问记录列表
        mRecordList = new ArrayList<>();
        myRecordsAdapter = new MyDefaultRecordsAdapter(mRecordList, getActivity());
        lvMyLastRecords.setAdapter(myRecordsAdapter);

        //初始化 常用操作列表
        mCreateObjectsList = new ArrayList<>();
        mCreateObjectsAdapter = new DefaultCreateObjectsAdapter(getActivity(), mCreateObjectsList);
        rvCreateObjects.setAdapter(mCreateObjectsAdapter);
        // Four shortcuts per row. Auto-measure is enabled and nested scrolling is off, so the grid
        // sizes to its content and the outer svDefault scroll view does the scrolling.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 4);
        mGridLayoutManager.setAutoMeasureEnabled(true);
        rvCreateObjects.setLayoutManager(mGridLayoutManager);
        rvCreateObjects.setNestedScrollingEnabled(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interfaces. If not, it throws an exception
        try {
            // The cast fails fast at attach time, which keeps onRefreshBegin from failing later on
            // a missing listener.
            mListener = (OnProfileChangedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnProfileChangedListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both sections and the message badge each time the fragment returns to the
        // foreground, for example after a create screen closes.
        requestQuickCreateObjects();
        requestMyRecords();
        MessageSetNCL();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration from init and the save-listener registration from
        // onCreateView.
        EventEngine.uregister(this);
        NewCreateSaveIml.getInstance().removeSaveDataMain(this);
    }

    private void initListener() {
        // The fixed objids are checked first, then the H5 flag. An item with any other objid opens
        // the web create page when the flag is on, and otherwise goes through setHttp for record
        // types. Any exception, including an index from a stale position, is printed and
        // swallowed.
        mCreateObjectsAdapter.setOnItemClickLitener(new DefaultCreateObjectsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(mCreateObjectsList)) {
                        return;
                    }
                    DefaultCreateObjectsEntity.DefaultCreateObjects item = mCreateObjectsList.get(position);
                    if ("task".equals(item.objid)) {
                        //新建任务
                        createTask();
                    } else if ("event".equals(item.objid)) {
                        //新建日程
                        createEvent();
                    } else if ("contact".equals(item.objid)) {
                        //新建联系人
                        createContact(item.prefix);
                    } else if ("lead".equals(item.objid)) {
                        //新建潜客
                        createCustomer(item.prefix);
                    } else if ("signTab".equals(item.objid)) {
                        //签到
                        qiandao();
                    } else if ("chat".equals(item.objid)) {
                        //发送云贴
                        sendYuntie();
                    } else if ("attendance".equals(item.objid)) {
                        //考勤
                        kaoqin();
                    } else if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                        // Records the full create URL globally, then passes the raw newurl on.
                        // createOtherObjects keeps only the text after its last '=', so a newurl
                        // ending in "obj=a01" opens the page for "a01".
                        AppContext.urlString = UrlManager.getRootUrl() + item.newurl;
                        createOtherObjects(item.newurl);

                    } else {
                        //其他对象，跳转新建页面
                        setHttp(item.prefix);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
    }


    public String getObjID(String url) {
        // Returns the text after the last '='. With no '=', lastIndexOf gives -1 and the whole
        // string comes back. A trailing '=' gives an empty string.
        String createID = url.substring(url.lastIndexOf("=") + 1, url.length());
        return createID;
    }

    private void createCustomer(String strObj_id) {//新建客户
        // mNewUrl must be set before both calls because createContactOrCustomer reads it at once.
        // setHttp and the permission request then run as independent requests, so the choice
        // dialog can appear before DataBean_x and jilusize hold this prefix's record types.
        // setHttp only stores the types for prefix "003" or "004". For any other prefix it also
        // opens the generic create page.
        mNewUrl = UrlManager.getManager().getNewRecordUrl("004");
        setHttp(strObj_id);
        createContactOrCustomer(strObj_id);//联系人，客户判断是否有权限新建

    }

    private void qiandao() {
        // Reuses the shared toOtherFragment bean and sets both obj_id and id before posting it on
        // the bus.
        toOtherFragment.setObj_id("zentario_mobile_009");
        toOtherFragment.setId("zentario_mobile_009");
        EventEngine.post(toOtherFragment);
    }

    private void kaoqin() {
        // Only obj_id is set here, so id keeps whatever an earlier qiandao call left in the shared
        // bean.
        toOtherFragment.setObj_id("attendance");
        EventEngine.post(toOtherFragment);
    }

    private void sendYuntie() {
        Intent intent = new Intent(getActivity(), SendTimeLineActivity.class);
        startActivity(intent);
    }

    private void createContact(String strObj_id) {//新建联系人
        mNewUrl = UrlManager.getManager().getNewRecordUrl("003");
        setHttp(strObj_id);
        createContactOrCustomer(strObj_id);//联系人，客户判断是否有权限新建

    }

    private void createEvent() {//新建并跳转日程
        // "sj" selects the event branches in setCreateTaskOrEventByApp. Any other value, such as
        // "rw" from createTask, selects the task branches.
        setCreateTaskOrEventByApp("sj");

    }

    private void createTask() {//新建并跳转任务
        setCreateTaskOrEventByApp("rw");
    }

    /**
     * One bean shared by qiandao and kaoqin. Each post carries the fields as they stand at that
     * moment.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    @Override
    public void register() {
        // IEventLife hooks. init also registers this fragment, and onDestroy unregisters it.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests svDefault instead of the content view passed in, so a pull only starts when the
        // scroll view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, svDefault, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        requestMyRecords();
        requestQuickCreateObjects();
        mListener.onProfileChanged();

        // Disabled so a second pull cannot start while loads run. Re-enabling comes from
        // requestMyRecordsFromNet on every outcome with a body, and from
        // requestQuickCreateObjectsFromDb when a cached row exists.
        flDefaultRefresh.setEnabled(false);

    }

    public void MessageSetNCL() {
        // The badge text is always set to the count. 0 hides both views. 5 shows the small badge.
        // 150 hides the small badge and shows the number view, because any count above 99 switches
        // views.
        long Notic = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + Notic);
        if (Notic > 0) {
            headerbar.setTzView(1);
            if (Notic > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MessageNumX event) {
        MessageSetNCL();
    }

    @Override
    public void onClickLeft(View view) {

    }

    @Override
    public void onClickRight(View view) {
        // Posts a menu toggle event with flags false and true for the host's side menu.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onClickSearch(View view) {
        // The empty ArrayList is replaced at once by the activity's list. The cast requires the
        // host to be MainUIActivity.
        menusend = new ArrayList<>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        Intent searchintent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        searchintent.putExtras(bundle);
        startActivity(searchintent);
    }

    private void requestQuickCreateObjectsFromNet() {
        //加载快速创建对象
        Map<String, Object> map = new HashMap<>();
        //参数固定
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        //参数变化
        map.put("serviceName", "queryQuickCreateObj");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body returns before any UI change, so the loading image stays visible.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<DefaultCreateObjectsEntity.DefaultCreateObjects>>() {
                    }.getType();
                    List<DefaultCreateObjectsEntity.DefaultCreateObjects> beans = (List<DefaultCreateObjectsEntity.DefaultCreateObjects>) JsonUtil.fromJson(response.body().getData(), type);
                    // The body is cached before the UI update, so the offline path later parses
                    // the same response that is shown now.
                    table.setPagedata1(response.body().toString());


                    db.saveOrUpdate(table, "zentario_mobile_001_default");

                    ivDefaultLoading.setVisibility(View.GONE);
                    flDefaultRefresh.setVisibility(View.VISIBLE);
                    if (beans != null && beans.size() > 0) {
                        llNoAccess.setVisibility(View.GONE);
                        rvCreateObjects.setVisibility(View.VISIBLE);
                        mCreateObjectsList.clear();
                        mCreateObjectsList.addAll(beans);
                        mCreateObjectsAdapter.notifyDataSetChanged();
                        // Prefetch per shortcut. For example, shortcuts [task, contact P, other Q]
                        // issue checkIsApp and record types for "bfa", then record types and
                        // permissions for P, then record types for Q: five requests, plus one
                        // create-page request per record type returned.
                        for (int i = 0; i < mCreateObjectsList.size(); i++) {
                            try {
                                if (ListUtils.isEmpty(mCreateObjectsList)) {
                                    return;
                                }
                                DefaultCreateObjectsEntity.DefaultCreateObjects item = mCreateObjectsList.get(i);

                                if ("task".equals(item.objid)) {
                                    //新建任务
                                    setCreateTaskOrEventByAppDB("rw");
                                    setHttpDB("bfa");
                                } else if ("event".equals(item.objid)) {
                                    //新建日程
                                    setCreateTaskOrEventByAppDB("sj");
                                    setHttpDB("bef");
                                } else if ("contact".equals(item.objid)) {
                                    //新建联系人
                                    setHttpDB(item.prefix);
                                    requestJurisdictionDB(item.prefix);
                                } else if ("lead".equals(item.objid)) {
                                    //新建潜客
                                    setHttpDB(item.prefix);
                                    requestJurisdictionDB(item.prefix);
                                } else {
                                    //其他对象，跳转新建页面
                                    setHttpDB(item.prefix);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        rvCreateObjects.setVisibility(View.GONE);
                        llNoAccess.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-success body or a network failure shows the no-access panel. These
                    // paths leave ivDefaultLoading as it was.
                    rvCreateObjects.setVisibility(View.GONE);
                    llNoAccess.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                rvCreateObjects.setVisibility(View.GONE);
                llNoAccess.setVisibility(View.VISIBLE);
            }
        });
    }

    private void requestMyRecordsFromNet() {
        //加载最近访问记录
        Map<String, Object> map = new HashMap<>();
        //参数固定
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        //参数变化
        map.put("serviceName", "queryRecentItems");
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<MyRecentRecords.MyRecord>>() {
                    }.getType();
                    List<MyRecentRecords.MyRecord> beans = (List<MyRecentRecords.MyRecord>) JsonUtil.fromJson(response.body().getData(), type);


                    // Writes into the shared table, which still holds the latest pagedata1. Each
                    // saveOrUpdate on the home row therefore stores both columns as they currently
                    // stand in memory.
                    table.setPagedata2(response.body().toString());

                    db.saveOrUpdate(table, "zentario_mobile_001_default");

                    // Ends the refresh on success. The non-success and failure branches below do
                    // the same, so an online pull always finishes here when a body arrives.
                    flDefaultRefresh.refreshComplete();
                    flDefaultRefresh.setEnabled(true);

                    if (beans != null && beans.size() > 0) {
                        tvNoRecord.setVisibility(View.GONE);
                        lvMyLastRecords.setVisibility(View.VISIBLE);
                        mRecordList.clear();
                        mRecordList.addAll(beans);
                        myRecordsAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lvMyLastRecords);
                    } else {
                        lvMyLastRecords.setVisibility(View.GONE);
                        tvNoRecord.setVisibility(View.VISIBLE);
                    }
                } else {
                    flDefaultRefresh.refreshComplete();
                    flDefaultRefresh.setEnabled(true);
                    lvMyLastRecords.setVisibility(View.GONE);
                    tvNoRecord.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                flDefaultRefresh.refreshComplete();
                flDefaultRefresh.setEnabled(true);
                lvMyLastRecords.setVisibility(View.GONE);
                tvNoRecord.setVisibility(View.VISIBLE);
            }
        });
    }


    @OnClick({R.id.iv_setting, R.id.tv_goto_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
            case R.id.tv_goto_setting:
                Intent intent = new Intent(getActivity(), StandardObjectsSettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void setCreateTaskOrEventByAppDB(final String type) {//定义使用任务 or 日程
        // Prefetch only. Whatever type is passed, it caches the checkIsApp body under
        // "taskoreventcheckIsApp" for the fallback in setCreateTaskOrEventByApp.
        Map<String, Object> map = new HashMap<>();
        //参数固定
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        //参数变化
        map.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    SpUtil.putString(mContext, "taskoreventcheckIsApp", response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    public void setCreateTaskOrEventByApp(final String type) {//定义使用任务 or 日程
        // On success it decides by istask. True opens the native event or task screen. False with
        // the H5 flag on opens the web page. False with the flag off goes through setHttp with
        // "bef" for events or "bfa" for tasks. A network failure does nothing.
        Map<String, Object> map = new HashMap<>();
        //参数固定
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        //参数变化
        map.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type1 = new TypeToken<IsWebBean.Datasa>() {
                    }.getType();
                    IsWebBean.Datasa beans = (IsWebBean.Datasa) JsonUtil.fromJson(response.body().getData(), type1);
                    if (beans.istask) {
                        if ("sj".equals(type)) {
                            setIntentEvent();
                        } else {
                            setIntentTask();
                        }
                    } else {
                        if ("sj".equals(type)) {
                            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                                setWebEvent();
                            } else {
                                setHttp("bef");
                            }
                        } else if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            setWebTask();
                        } else {
                            setHttp("bfa");
                        }
                    }
                } else {
                    // On a non-success reply it uses the cached checkIsApp body. Here istask false
                    // always opens the web page, whatever the H5 flag says, and a missing cache
                    // returns without action.
                    String checkIsApp = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                    IsWebBean MenuSubBean = new Gson().fromJson(checkIsApp, IsWebBean.class);
                    if (MenuSubBean == null) {
                        return;
                    }
                    if (MenuSubBean.data.istask) {
                        if ("sj".equals(type)) {
                            setIntentEvent();
                        } else {
                            setIntentTask();
                        }
                    } else {
                        if ("sj".equals(type)) {
                            setWebEvent();
                        } else {
                            setWebTask();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    public void setIntentTask() {
        // Opens the native task form, marked with comeFrom 1.
        Intent mIntent = new Intent(getActivity(), NewTaskActivity.class);
        mIntent.putExtra("comeFrom", 1);
        startActivity(mIntent);
    }

    public void setIntentEvent() {
        Intent mIntent = new Intent(getActivity(), NewEventActivity.class);
        // Opens the native event form at the current time, formatted as year-month-day
        // hours:minutes:seconds, marked with comeFrom 1.
        mIntent.putExtra("clickTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        mIntent.putExtra("comeFrom", 1);
        startActivity(mIntent);
    }

    public void setWebEvent() {
        // false asks UrlManager for the schedule page and setWebTask passes true for the task
        // page. Both use the current date and append the return URL.
        String urlSchedule = UrlManager.getManager().getNewTaskOrSchedule(false, new Date());
        urlSchedule = UrlManager.getManager().addReturnUrl(urlSchedule);
        newEvery(urlSchedule);
    }

    public void setWebTask() {
        String urlSchedule = UrlManager.getManager().getNewTaskOrSchedule(true, new Date());
        urlSchedule = UrlManager.getManager().addReturnUrl(urlSchedule);
        newEvery(urlSchedule);
    }

    public void newEvery(String url) {
        // Opens the web view with a WebSyncDefaultProxy callback built with "m=save" and "m=query"
        // markers. It uses the same marker arrays as createOtherObjects, with 2 instead of 3 as
        // the last MonitorParam argument.
        String taskSave[] = {"m=save"};
        String taskQuery[] = {"m=query"};
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(taskSave, 1, taskQuery, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                .addMonitorParam(param)
                .addHomeMonitor()
        );
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * Prefetches the record types for a prefix. Unlike setHttp it opens nothing, but it still
     * overwrites DataBean_x and jilusize. It then calls setCreatData to prefetch the create pages.
     * A null list throws inside the try and is printed.
     */
    public void setHttpDB(final String prefix) {
        Map<String, Object> map = new HashMap<>();
        //参数固定
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        //参数变化
        map.put("serviceName", "getObjRecordTypeList");
        map.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> beans = (List<BeauRecordTypeEntity.DataBean>) JsonUtil.fromJson(response.body().getData(), type);

                    // Caches the record-type body under the prefix as row key, in its own
                    // table object. This requires MainUIActivity.instance to be set.
                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        FirstPageTable prefixTable = new FirstPageTable();
                        prefixTable.setObjectId(prefix);
                        prefixTable.setPagedata2(response.body().toString());
                        db.saveOrUpdate(prefixTable, prefix);
                    }
                    try {
                        jilusize = beans.size();
                        DataBean_x = beans;
                        setCreatData(prefix, DataBean_x);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void setCreatData(final String prefix, final List<BeauRecordTypeEntity.DataBean> DataBean_x) {

        // Sends one newPageForMobile request per record type. For example, 3 types give 3
        // requests, each saved under its own (type id, prefix) pair. With no types, one request
        // with an empty record type is saved under ("", prefix).
        if (DataBean_x != null && DataBean_x.size() > 0) {
            for (int i = 0; i < DataBean_x.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                //参数固定
                map.put("binding", RunTimeManager.getInstance().getServerBinding());
                //参数变化
                map.put("serviceName", "newPageForMobile");
                map.put("obj", prefix);//对象前缀
                map.put("recordType", DataBean_x.get(i).getId());//记录类型
                final int finalI1 = i;
                CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            Type type = new TypeToken<CreateAndEditBean.CreateAndEditDate>() {
                            }.getType();
                            CreateAndEditBean.CreateAndEditDate leadBean = (CreateAndEditBean.CreateAndEditDate) JsonUtil.fromJson(response.body().getData(), type);

                            // Saves only when still online and the host reports the cache as
                            // switched on. The check reads the static MainUIActivity.instance, so
                            // that instance must exist.
                            if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                // 数据库保存
                                createtable.setRecordtypeid(DataBean_x.get(finalI1).getId());
                                createtable.setCreatdata(response.body().toString());
                                createtable.setObjectid(prefix);
                                newDB.saveOrUpdate(createtable, DataBean_x.get(finalI1).getId(), prefix);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    }
                });

            }


        } else {
            Map<String, Object> map = new HashMap<>();
            //参数固定
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            //参数变化
            map.put("serviceName", "newPageForMobile");
            map.put("obj", prefix);//对象前缀
            map.put("recordType", "");//记录类型
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        Type type = new TypeToken<CreateAndEditBean.CreateAndEditDate>() {
                        }.getType();
                        CreateAndEditBean.CreateAndEditDate leadBean = (CreateAndEditBean.CreateAndEditDate) JsonUtil.fromJson(response.body().getData(), type);

                        if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            // 数据库保存
                            createtable.setRecordtypeid("");
                            createtable.setCreatdata(response.body().toString());
                            createtable.setObjectid(prefix);
                            newDB.saveOrUpdate(createtable, "", prefix);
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
     * Row object shared by all setCreatData callbacks. Its fields hold the last saved create page.
     */
    NewCreatTable createtable = new NewCreatTable();

    /**
     * Called on user action. On success it stores the record types and, for prefixes other than
     * "003" and "004", opens the create page. For those two, the contact/customer dialog handles
     * the next step. A network failure does nothing.
     */
    public void setHttp(final String prefix) {
        Map<String, Object> map = new HashMap<>();
        //参数固定
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        //参数变化
        map.put("serviceName", "getObjRecordTypeList");
        map.put("prefix", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                    }.getType();
                    List<BeauRecordTypeEntity.DataBean> beans = (List<BeauRecordTypeEntity.DataBean>) JsonUtil.fromJson(response.body().getData(), type);
                    try {
                        jilusize = beans.size();
                        DataBean_x = beans;
                        if (!prefix.equals("003") && !prefix.equals("004")) {
                            createOtherObjects(prefix);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // On a non-success reply, offline reads the record types that setHttpDB cached
                    // under this prefix. Online parses the failing body itself. The result then
                    // feeds the same branch as success.
                    String datas;
                    if (!NetStateUtils.isNetworkConnected(mContext)) {
                        //没有网络，查询缓存
                        try {
                            if (db.queryData(prefix) == null) {
                                return;
                            }
                            datas = db.queryData(prefix).getPagedata2();
                        } catch (DbException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        datas = response.body().toString();
                    }
                    if (datas == null) {
                        return;
                    } else {
                        BeauRecordTypeEntity infobean = new Gson().fromJson(datas, BeauRecordTypeEntity.class);
                        try {
                            jilusize = infobean.getData().size();
                            DataBean_x = infobean.getData();
                            if (!prefix.equals("003") && !prefix.equals("004")) {
                                createOtherObjects(prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void createOtherObjects(String strObj_id) {
        // In H5 mode it opens the web create page for the id after the last '=', with the refresh
        // callback. In native mode it uses the current DataBean_x.
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            String createid = getObjID(strObj_id);
            String urlCreate = UrlManager.getManager().getNewRecordUrl(createid);
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(urlCreate));
            intent.putExtra("daoruurl", urlCreate);
            String daoru[] = {"m=save"};
            String daorus[] = {"m=query"};
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(daoru, 1, daorus, true, 3);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                    .addMonitorParam(param)
                    .addHomeMonitor()
            );
            startActivity(intent);

        } else {
            // Two or more record types open RecordtypeActivity to pick one. MURL carries mNewUrl,
            // which may come from an earlier contact or customer tap, or be null.
            if (DataBean_x != null && DataBean_x.size() >= 2) {
                Intent intent = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("mRecordId", strObj_id);

                bundle.putString("MURL", mNewUrl);
                bundle.putString("prefix", strObj_id);

                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Zero or one record type opens the form directly. RecordTypeID is added only when
                // exactly one type is known, and a null or empty list sends none.
                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                intent.putExtra("prefix", strObj_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(intent);
            }
        }
    }

    private void createContactOrCustomer(String objid) {
        // Acts only for contact or customer URLs. If mCreatepop is open it is dismissed instead of
        // requesting permissions.
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
            if (mCreatepop != null) {
                mCreatepop.dismiss();
                mCreatepop = null;
            } else {
                getJurisdiction(objid);
            }
        }
    }

    private void getJurisdiction(String objid) {
        // The objid argument is not consulted. The prefix comes from mNewUrl, and each check runs
        // on its own.
        if (mNewUrl.contains("obj=003")) {
            requestJurisdiction("003");
        }
        if (mNewUrl.contains("obj=004")) {
            requestJurisdiction("004");
        }
    }

    private void requestJurisdictionDB(final String objid) {
        // Prefetches permissions for one prefix. The body is stored under a single key for all
        // prefixes, so the fallback in requestJurisdiction reads whichever prefix was prefetched
        // last.
        Map<String, Object> map = new HashMap<>();
        //参数固定
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        //参数变化
        map.put("serviceName", "getObjectPermissionByPrefix");
        map.put("prefix", objid);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        SpUtil.putString(mContext, "getObjectPermissionByPrefix", response.body().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void requestJurisdiction(final String objid) {
        Map<String, Object> map = new HashMap<>();
        //参数固定
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        //参数变化
        map.put("serviceName", "getObjectPermissionByPrefix");
        map.put("prefix", objid);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<UserJurisdictionEntity.JurisdictionBean>() {
                    }.getType();
                    UserJurisdictionEntity.JurisdictionBean dataBean = (UserJurisdictionEntity.JurisdictionBean) JsonUtil.fromJson(response.body().getData(), type);
                    // The choice dialog appears only when the user may both query and add.
                    // Otherwise the tap ends silently.
                    if (dataBean.query && dataBean.add) {
                        String[] s = null;
                        // "003" gets the contact wording for the second option, and any other
                        // prefix gets the general wording. Option 0 imports from the phone book
                        // and option 1 opens a blank create form.
                        if ("003".equals(objid)) {
                            s = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)};
                        } else {
                            s = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        final String finalObjid = objid;
                        builder.setItems(s, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        clickImportFromContactBook(finalObjid);//从通讯录导入
                                        break;
                                    case 1:
                                        clickNewContact(finalObjid);//新建联系人
                                        break;
                                }
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                        // Fixes the dialog window at 800 by 360 pixels once it has been shown.
                        p.width = 800;
                        p.height = 360;
                        dialog.getWindow().setAttributes(p);
                    }
                } else {
                    // On a non-success reply it falls back to the cached permission body and shows
                    // the same dialog when that body has result true and grants query and add. An
                    // empty cache does nothing.
                    String Data = SpUtil.getString(mContext, "getObjectPermissionByPrefix");
                    if (Data == null || "".equals(Data)) {
                        return;
                    } else {
                        UserJurisdictionEntity infobean = new Gson().fromJson(Data, UserJurisdictionEntity.class);
                        if (infobean.result) {
                            UserJurisdictionEntity.JurisdictionBean dataBean = infobean.data;
                            if (dataBean.query && dataBean.add) {
                                String[] s = null;
                                if ("003".equals(objid)) {
                                    s = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)};
                                } else {
                                    s = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                final String finalObjid = objid;
                                builder.setItems(s, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                clickImportFromContactBook(finalObjid);//从通讯录导入
                                                break;
                                            case 1:
                                                clickNewContact(finalObjid);//新建联系人
                                                break;
                                        }
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                                p.width = 800;
                                p.height = 360;
                                dialog.getWindow().setAttributes(p);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void clickImportFromContactBook(final String objid) {//点击从通讯录中导入
        // selectData runs first to set lxrqx. Without a readable contact row, the settings dialog
        // appears instead of the picker.
        List<Map<String, String>> listContacts = selectData();
        if (lxrqx) {
            centerDialog.show();
        } else {
            // With fewer than 2 record types it launches the system contact picker, and
            // onActivityResult handles request code 666. Otherwise RecordtypeActivity gets the
            // drlxr marker, so the import continues after a type is chosen.
            if (jilusize < 2) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent drlxr = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(drlxr, 666);//666是选择联系人的返回码
            } else {
                Intent intent = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("mRecordId", objid);
                bundle.putString("prefix", objid);
                bundle.putString("drlxr", "drlxr");

                bundle.putString("MURL", mNewUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    private void clickNewContact(String objid) {//点击新建联系人
        // Same threshold as the import path. Below 2 it opens the form directly, with RecordTypeID
        // only when one type is known. At 2 or more the user picks a type first.
        if (jilusize < 2) {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", objid);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }

            startActivity(intent);

        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("prefix", objid);
            bundle.putString("mRecordId", objid);
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", mNewUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /*
     *  1.获取内容解析者
     * 2.查询手机联系人的 raw_contacts 表 获取 _id
     * 3.根据 id 到 data表查询数据
     * 读取不到联系人时视为没有通讯录权限
     * */
    private List<Map<String, String>> selectData() {
        // Only the first raw contact row is read, because an if and not a loop checks moveToNext,
        // so the returned list holds at most one entry. Each of that contact's phone numbers is
        // appended followed by a newline.
        contentResolver = getActivity().getContentResolver();
        //1.获取内容解析者
        //2.查询手机联系人的 raw_contacts 表 获取 _id
        Cursor cursor = contentResolver.query(Uri.parse(uri_raw), new String[]{"_id", "display_name"}, null, null, null);

        List<Map<String, String>> lists = new ArrayList<>();
        if (cursor != null && cursor.moveToNext()) {
            String id = cursor.getString(0);
            String name = cursor.getString(1);
            Map<String, String> map = new HashMap<>();
            map.put("_id", id);
            map.put("display_Name", name);

            Cursor cursor1 = contentResolver.query(Uri.parse(uri_phone), new String[]{"data1"}, "raw_contact_id=?", new String[]{id}, null);
            StringBuffer tels = new StringBuffer();
            while (cursor1 != null && cursor1.moveToNext()) {
                String phone = cursor1.getString(0);
                tels.append(phone + "\n");
            }
            if (cursor1 != null) {
                cursor1.close();
            }
            map.put("data1", tels.toString());

            lists.add(map);
        } else {
            // A null cursor or one with no rows both count as no access to the contacts.
            lxrqx = true;
        }
        if (cursor != null) {
            cursor.close();
        }

        return lists;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK. The handler acts only when mNewUrl is a contact or customer
        // URL and the request code is the picker's 666.
        if (resultCode == -1 && (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004"))) {
            if (requestCode == 666) {
                ContentResolver reContentResolverol = getActivity().getContentResolver();
                Uri contactData = data.getData();
                cursor = getActivity().getContentResolver().query(contactData, null, null,
                        null, null);
                if (cursor == null) {
                    return;
                }
                cursor.moveToFirst();  //游标移动到第一项
                // Spaces are stripped from the name and number. A number stored as "555 0100"
                // becomes "5550100". When a contact has several numbers, the loop keeps the last
                // one, and with none the number becomes an empty string.
                username = cursor.getString(cursor.getColumnIndex("display_name")).replaceAll(" ", "");
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                cursor.close();
                phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                usernumber = null;
                while (phone.moveToNext()) {
                    usernumber = phone.getString(phone.
                            getColumnIndex("data1")).replaceAll(" ", "");
                }
                phone.close();

                if (usernumber == null) {
                    usernumber = "";
                }

                if (usernumber.length() == 11) {
                    // Appends the name, then the number as shouji when mNewUrl contains "003" and
                    // as phone otherwise.
                    drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + username + (mNewUrl.contains("003") ? "&shouji=" : "&phone=") + usernumber;
                } else {
                    drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + username + (mNewUrl.contains("003") ? "&shouji=" : "&phone=") + usernumber;
                }


                if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                    Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                    intent.putExtra("extra.url", drlxrurl);
                    intent.putExtra("daoruurl", mNewUrl);
                    String daoru[] = {"m=save"};
                    String daorus[] = {"m=query"};
                    WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(daoru, 1, daorus, true, 3);
                    intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                            .addMonitorParam(param)
                            .addHomeMonitor()
                    );
                    startActivity(intent);
                } else {
                    // Takes the three characters after "obj=" as the prefix. A URL containing
                    // "obj=004&x" yields "004".
                    String prefix = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, (mNewUrl.indexOf("obj=") + 4 + 3));
                    Intent intent = new Intent(mContext, MasterSalveActivity.class);
                    intent.putExtra("prefix", prefix);
                    intent.putExtra("name", username);
                    intent.putExtra("dianhua", usernumber);
                    if (DataBean_x != null && DataBean_x.size() > 0) {
                        intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                    }

                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void saveDataMain() {
        // Called back through NewCreateSaveIml, where onCreateView registered this fragment. It
        // shows the saving-to-drafts toast with its appear animation.
        savingDraft.setTextTitle(getResources().getString(R.string.saving_to_draft_box));
        AnimViewUtils.getInstance().appearToast2(savingDraft);
    }

}
