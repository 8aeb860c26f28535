/*
 * Fragment that shows a paged list of reports for one object, grouped into selectable views, and
 * opens a tapped report in a web screen. On startup, init builds the two cache DBs and initdata
 * starts an auto refresh. The first refresh loads the view list (the filter) through
 * requestFilter, and only after that succeeds does refresh call requestData for page 1. Pull to
 * refresh, a search, a view picked in the title popup or a result from the filter screen each
 * reload page 1, while load-more appends the next page. The flags isFristRequest and isRequest,
 * plus postPage, folderId and mShiTuSelectPos, are shared across these callbacks and decide which
 * request runs and whether new rows replace or extend the list.
 */
package com.fenvanix.mobile.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BaobiaoListAdapter;
import com.fenvanix.mobile.adapter.BeauShiTuAdapter;
import com.fenvanix.mobile.bean.ProductFilterBean;
import com.fenvanix.mobile.db.BeauListDB;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.BeauListTable;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.beau.BeauListEntity;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.view.activity.ProductFilterListActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.Solve7PopupWindow;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as its own list item click, keyboard visibility and title bar listener, and as an
 * EventEngine subscriber through IEventLife.
 */
public class BaobiaoDetailActivity extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, IEventLife, AdapterView.OnItemClickListener, SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * The view fields marked with BindView are assigned by ButterKnife.bind in onCreateView, so
     * code that touches them before that binding sees null.
     */
    @BindView(R.id.message)
    TextView toastHintContent;
    @BindView(R.id.topLineLayout)
    LinearLayout topLineLayout;
    public static String mToastStr;
    @BindView(R.id.tv_hight)
    TextView tv_hight;
    @BindView(R.id.layoutHeight)
    LinearLayout layoutHeight;
    @BindView(R.id.toujiazai)
    ImageView toujiazai;
    @BindView(R.id.new_xj)
    TextView new_xj;
    @BindView(R.id.ll_searchparent)
    LinearLayout ll_searchparent;
    @BindView(R.id.text_heji_duixiang)
    TextView hejitext;
    @BindView(R.id.et_search_content_baobiao)
    EditText mSearchContentBaobiao;
    @BindView(R.id.paixu_iv)
    ImageView paixu_iv;
    @BindView(R.id.sx_iv)
    ImageView sx_iv;
    @BindView(R.id.popdingwei)
    TextView popdingwei;
    @BindView(R.id.right_lingdang)
    ImageView right_lingdang;

    @BindView(R.id.layoutTop)
    FrameLayout layoutTop;

    @BindView(R.id.create_iv)
    ImageView create_iv;
    @BindView(R.id.shitulistview)
    ListView shitulistview;
    @BindView(R.id.shituimgView2)
    RelativeLayout shituimgView2;
    @BindView(R.id.message_num_tz)
    TextView message_num_tz;
    @BindView(R.id.btnLayoutSearch)
    RelativeLayout btnLayoutSearch;
    @BindView(R.id.layoutVeiwa)
    RelativeLayout layoutVeiwa;
    @BindView(R.id.imgDeletes)
    ImageView imgDeletes;
    @BindView(R.id.cancelTextView)
    TextView cancelTextView;
    @BindView(R.id.search_select)
    View search_select;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.container1)
    RelativeLayout rlButtom;
    @BindView(R.id.textViewKongjian)
    TextView textViewKongjian;
    @BindView(R.id.textViewlindang)
    TextView textViewlindang;
    @BindView(R.id.container)
    SoftKeyboardHandledLinearLayout container;
    @BindView(R.id.left_image)
    ImageView left_image;
    @BindView(R.id.llsearchbeau)
    LinearLayout llsearchbeau;
    @BindView(R.id.llsearchbeau2)
    LinearLayout llsearchbeau2;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.beau_list_loading_layout)
    LinearLayout loadLayout;
    @BindView(R.id.et_search_content)
    EditText mSearchContent;
    @BindView(R.id.message_num_99)
    TextView message_num_99;

    @BindView(R.id.no_result_layout_beaulist)
    LinearLayout noResultLayout;
    @BindView(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toutextview)
    TextView toutextview;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.textViewCoustom)
    TextView textViewCoustom;
    @BindView(R.id.menu_add_icon)
    ImageView menu_add_icon;
    /**
     * Adapter for the view list inside the title popup, created lazily the first time the popup is
     * built.
     */
    private BeauShiTuAdapter adapter;
    private boolean mIs = true;
    private boolean hasShuowShitu = false;
    /**
     * Gates view selection in the popup: setUserVisibleHint and onHiddenChanged set it false while
     * the fragment is not visible, and onSelectItem ignores taps then.
     */
    private boolean isCurrentRefresh = true;

    @BindView(R.id.testsss)
    ListView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaobiaoListAdapter mAdapter;

    /**
     * Copy of mFilter.search_view taken after the synthetic recent-reports entry is put at index
     * 0, so mShiTuSelectPos indexes into it when requestData picks the viewId.
     */
    private List<BeauListFilterEntity.SearchView> searchViewList = new ArrayList<>();
    private BeauPresenter.FilterCondition mFilterCondition = null;
    /**
     * Default entity name, replaced by the "extra.name" intent extra in initHeader or by the tab
     * name in the two-argument constructor.
     */
    private String mEntityName = "\u5bf9\u8c61\u5217\u8868";
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Id of the selected view. It starts on the recent-reports view, is overwritten by
     * refreshFilterData and by popup selection, and is used both as the list cache key and inside
     * the report URLs built in onItemClick.
     */
    private String folderId = "recentReport";
    public boolean isUp = true;
    /**
     * Index of the selected view in searchViewList. The default 0 points at the recent-reports
     * entry that requestFilter inserts first.
     */
    private int mShiTuSelectPos = 0;
    /**
     * One-based page number sent as pageNum. refresh resets it to 1 and onLoadMore increments it
     * before requestData.
     */
    private int postPage = 1;
    private BeauListFilterEntity mFilter;
    /**
     * 对象列表 - 筛选布局
     */
    private PopupWindow mPopWindow;
    /**
     * Typed entities for every loaded row, cleared on refresh and extended on load-more.
     * onItemClick reads the clicked row from here by position.
     */
    private List<BeauListEntity> listbeau = new ArrayList<>();
    private ArrayList<ProductFilterBean.OptionListBean> listProductFilterBeans = new ArrayList<>();
    private ArrayList<ProductFilterBean.OptionListBean> listProductFilterAllBeans = new ArrayList<>();
    private PopupWindow mSearchView;
    /**
     * True until the filter has loaded once. While it is true, refresh fetches the filter instead
     * of the list, and requestFilter clears it before chaining into the first list refresh.
     */
    private boolean isFristRequest = true;
    /**
     * True when the current load is a pull to refresh, so results replace the list and empty or
     * failed results show the no-result layout. False when it is a load-more, so results are
     * appended.
     */
    private boolean isRequest = false;
    /**
     * Reusable row objects, refilled before each saveOrUpdate. The matching DB helpers are created
     * in init from mContext.
     */
    FirstPageTable table = new FirstPageTable();
    firstPageDB firstDB;
    BeauListTable listtable = new BeauListTable();
    BeauListDB db;
    private String mEntityId;
    /**
     * Set only by the two-argument constructor. It decides whether the left title button finishes
     * the activity and which menu toggle event the bell posts.
     */
    private boolean canBack = false;
    private String mNewUrl;
    private PopupWindow mCreatepop;

    public BaobiaoDetailActivity() {
    }

    private boolean isFilter = false;

    private MainMoreEntity.DataBean.TopListBean more_to_data;
    private String prefix;
    /**
     * Set by the two-argument constructor so initHeader keeps the constructor values instead of
     * reading them from the activity intent.
     */
    private boolean isMoreTo;
    private String id;
    private String ImageID;

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag_type;
    }

    @Override
    public void init() {
        // Order matters here. The DBs must exist before any response callback caches data, and
        // initdata starts the auto refresh that leads to those callbacks.
        super.init();
        firstDB = new firstPageDB(mContext);
        db = new BeauListDB(mContext);
        register();
        initdata();
        iniLister();
    }

    private void iniLister() {
        // Posts the right-side or the normal menu toggle event depending on canBack.
        right_lingdang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canBack) {
                    EventEngine.post(new MenuToggleEventR(false, true));
                } else {
                    EventEngine.post(new MenuToggleEvent(false, true));
                }
            }
        });
        // Toggles the view popup under the title and flips the arrow icon. showRiskAreaPopupWindow
        // runs first so mPopWindow exists before isShowing is checked.
        headerbar.setOnTitleClickListener(new ZentaRioTitleBar.OnTitleClickListener() {
            @Override
            public void onClickTitle(View title) {
                showRiskAreaPopupWindow();
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                } else {
                    mPopWindow.showAsDropDown(title);
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_down);
                }

                if (hasShuowShitu) {
                    hasShuowShitu = false;
                    try {

                        if (!NetStateUtils.isNetworkConnected(mContext)) {
                            if (firstDB.queryData(mEntityId) != null && (firstDB.queryData(mEntityId).getPagedata3() != null && !("".equals(firstDB.queryData(mEntityId).getPagedata3())))) {

                                shitulistview.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                loadLayout.setVisibility(View.VISIBLE);
                                shitulistview.setVisibility(View.GONE);
                                mListView.setVisibility(View.GONE);
                                return;
                            }

                        } else {
                            shitulistview.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            return;
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                } else {
                    // While the top loading image is visible the title tap changes nothing else.
                    // Otherwise the loading and no-result layouts are hidden.
                    if (toujiazai.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    loadLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                }
            }
        });
        // The left button only finishes the host activity when the fragment was created with
        // canBack set.
        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                if (canBack) {
                    getActivity().finish();
                }
            }

            @Override
            public void onClickRight(View view) {
                EventEngine.post(new MenuToggleEvent(false, true));
            }
        });

        // Opens the filter screen with the current filter choices, the object id and the
        // three-character prefix. onActivityResult picks up the reply under the same request code
        // 10001.
        search_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProductFilterListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("prefix", prefix);
                intent.putExtra("isFilter", isFilter);
                intent.putExtra("top", listProductFilterBeans);
                intent.putExtra("all", listProductFilterAllBeans);
                startActivityForResult(intent, 10001);
            }
        });
    }

    /**
     * Builds the popup once and reuses its content view on later calls. The list, selection and
     * dismiss handling are only wired when a filter with a view list has loaded, so before that
     * the popup shows only its close button.
     */
    private void showRiskAreaPopupWindow() {
        View view = mPopWindow != null ? mPopWindow.getContentView() : LayoutInflater.from(getContext()).inflate(R.layout.activity_listview_item_view, null);
        if (mPopWindow == null) {
            mPopWindow = new Solve7PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWindow.setContentView(view);
        }

        View imgOk = view.findViewById(R.id.pop_close_btn);
        imgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                }
            }
        });

        final ListView listViews = (ListView) view.findViewById(R.id.lvRiskArea);
        if (adapter == null) {
            adapter = new BeauShiTuAdapter(mContext);
        }

        // When there are more than four views the adapter gets the searchViewList copy, otherwise
        // it gets the filter's own list. Both hold the same entries after requestFilter.
        if (mFilter != null && mFilter.search_view != null) {
            if (mFilter.search_view.size() <= 0) {
                adapter.changeData(mFilter.search_view);
            } else {
                if (mFilter.search_view.size() > 4) {
                    adapter.changeData(searchViewList);
                } else {
                    adapter.changeData(mFilter.search_view);
                }
            }
            adapter.setSelectItem(mShiTuSelectPos);
            listViews.setAdapter(adapter);

            listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            // Picking a view stores its position and id, then autoRefresh triggers onRefresh,
            // which by now goes through refresh straight to page 1 of requestData with the new
            // view.
            adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
                @Override
                public void onSelectItem(int position, BeauListFilterEntity.SearchView searchView) {
                    if (!isCurrentRefresh) return;
                    mShiTuSelectPos = position;
                    folderId = searchView.id;
                    refreshLayout.autoRefresh();
                    isUp = true;
                    headerbar.setTitle(searchView.label);
                    mPopWindow.dismiss();
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                }
            });

            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setFocusable(true);
            // A non-null background lets the popup close on outside touches on older platform
            // versions, and the dismiss listener resets the title arrow however the popup closes.
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    headerbar.setTitleRightImg2("", R.drawable.list_arrow_up);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Configures the static parts of the screen, then starts loading. initHeader runs and
     * mFilterCondition is created before autoRefresh, because the refresh path reads mEntityId and
     * writes into mFilterCondition.
     */
    public void initdata() {
        btnLayoutSearch.setVisibility(View.GONE);
        llsearchbeau.setVisibility(View.GONE);
        llsearchbeau2.setVisibility(View.VISIBLE);
        headerbar.setVisibility(View.VISIBLE);
        if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            headerbar.setLeftGone();
        }
        shituimgView2.setVisibility(View.GONE);
        new_xj.setVisibility(View.GONE);
        headerbar.setTitleRightImg2(getString(R.string.zuijinbaobiao), R.drawable.list_arrow_up);
        mSearchContent.setHint(getString(R.string.sousuokong));
        EventEngine.register(this);
        initHeader();
        mFilterCondition = new BeauPresenter.FilterCondition();
        // Load-more marks the load as an append and moves to the next page. Refresh marks a
        // replace and lets refresh choose between loading the filter and reloading page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRequest = false;
                postPage++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRequest = true;
                refresh();
            }
        });

        mListView.setOnItemClickListener(this);
        mAdapter = new BaobiaoListAdapter(mContext);

        mListView.setAdapter(mAdapter);
        mSearchContent.setVisibility(View.VISIBLE);
        textViewKongjian.setVisibility(View.GONE);
        textViewlindang.setVisibility(View.GONE);
        cancelTextView.setVisibility(View.GONE);
        layoutVeiwa.setVisibility(View.VISIBLE);
        right_lingdang.setVisibility(View.VISIBLE);
        // Triggers onRefresh, which on this first pass calls requestFilter because isFristRequest
        // is still true.
        refreshLayout.autoRefresh();
        hejitext.setVisibility(View.GONE);
        container.setOnSoftKeyboardVisibilityChangeListener(this);
        rlButtom.setVisibility(View.GONE);
        initEdit();
        right_lingdang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canBack) {
                    EventEngine.post(new MenuToggleEventR(false, true));
                } else {
                    EventEngine.post(new MenuToggleEvent(false, true));
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Shows the unread count from RunTimeManager on the message badge. For example, 5 shows "5",
     * 120 hides the number and shows the other badge, and 0 hides both.
     */
    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(messageNx + "");
        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            //消息数大于99时显示99+标记
            if (messageNx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageSetNCL();
    }

    /**
     * Reads the name, id and URL from the activity intent. It is skipped when the two-argument
     * constructor already set them, or when there is no intent.
     */
    private void initHeader() {
        Intent intent = getActivity().getIntent();
        if (null == intent || isMoreTo)
            return;
        mEntityName = intent.getStringExtra("extra.name");
        mEntityId = intent.getStringExtra("extra.id");
        mNewUrl = intent.getStringExtra("extra.url");
    }

    private void initEdit() {
        // Only the keyboard search action is handled here. It hides the keyboard and reloads, and
        // returning false for other actions leaves them to the default handling.
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The search keyword itself is not stored here. requestData reads it from mSearchContent
     * during the refresh that autoRefresh starts.
     */
    public void clickSearch() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches the view list (filter) for mEntityId as a lightning report query, bound to the
     * server binding from RunTimeManager.
     */
    private void requestFilter() {
        String binding = RunTimeManager.getInstance().getServerBinding();
        HashMap<String, Object> params = new HashMap<>();
        params.put("objectId", mEntityId);
        params.put("serviceName", "getQueryConditionsNew");
        params.put("binding", binding);
        params.put("reportType", "lightning");
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, final Response<JsonObject<Object>> response) {
                JsonObject<Object> result = response.body();
                // A successful body is parsed into mFilter and the loading indicators are hidden.
                // A missing body stops here and leaves the screen as it is.
                if (result != null && result.isSuccess()) {
                    mFilter = (BeauListFilterEntity) JsonUtil.fromJson(result.getData(), BeauListFilterEntity.class);
                    if (loadLayout != null) {
                        loadLayout.setVisibility(View.GONE);
                    }
                    if (toujiazai != null) {
                        toujiazai.setVisibility(View.GONE);
                    }
                } else if (result == null) {
                    return;
                }

                final boolean isSuccess = result.isSuccess();
                final String info = result.getReturnInfo();
                // A failed result ends the refresh indicator, shows the no-result layout and
                // toasts the server's returnInfo text.
                if (!isSuccess) {
                    refreshLayout.finishRefresh();
                    noResultLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The filter JSON is cached as pagedata1 under the object id only when returnInfo
                // is empty, the device is online and caching is switched on in MainUIActivity.
                if (TextUtils.isEmpty(info) && NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                    table.setObjectId(mEntityId);
                    table.setPagedata1(JsonUtil.toJson(result.getData()));
                    firstDB.saveOrUpdate(table, mEntityId);
                }
                // Inserts a synthetic recent-reports view at index 0, so every server view shifts
                // one position later. For example, the server's first view ends up at position 1.
                BeauListFilterEntity.SearchView searchView = new BeauListFilterEntity.SearchView();
                searchView.name = getString(R.string.zuijinbaobiao);
                searchView.label = getString(R.string.zuijinbaobiao);
                searchView.id = "recentReport";
                if (mFilter != null && mFilter.search_view != null) {
                    mFilter.search_view.add(0, searchView);
                }
                searchViewList.clear();
                if (mFilter != null && mFilter.search_view != null) searchViewList.addAll(mFilter.search_view);
                // refreshFilterData runs after the insertion, so the default-view index it picks
                // refers to the combined list.
                refreshFilterData();
                // Only the first successful filter load chains into the list. Clearing the flag
                // first makes refresh go to page 1 of requestData instead of back into
                // requestFilter.
                if (isFristRequest) {
                    isFristRequest = false;
                    refresh();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.finishRefresh(false);
                loadLayout.setVisibility(View.GONE);
                toujiazai.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClickSearch(View titleBar) {

    }

    /**
     * Without canBack, the left button opens TaoYijiFragActivity with a fixed key instead of
     * finishing.
     */
    @Override
    public void onClickLeft(View titleBar) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View titleBar) {

    }


    private boolean hasFilter() {
        return mFilter != null;
    }

    private boolean hasShiTuViewData() {
        // True only when the filter has loaded and holds at least one view.
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_view);
    }


    /**
     * 获取系统状态栏高度
     */
    public int getStatusBarHeight() {
        // Returns 0 when the platform does not define the status_bar_height dimension.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Selects the view whose isdefault is "-1". If several match, the last one wins, because the
     * loop keeps overwriting mShiTuSelectPos and folderId.
     */
    private void refreshFilterData() {
        if (mFilter == null) {
            return;
        }

        if (!ListUtils.isEmpty(mFilter.search_view)) {
            for (int i = 0; i < mFilter.search_view.size(); i++) {
                if (TextUtils.equals(mFilter.search_view.get(i).isdefault, "-1")) {
                    mShiTuSelectPos = i;
                    folderId = mFilter.search_view.get(i).id;
                }
            }
        }
    }


    /**
     * Before the filter has loaded this fetches the filter, which then chains into the list. After
     * that it resets to page 1 and fetches the list.
     */
    private void refresh() {
        if (isFristRequest) {
            requestFilter();
        } else {
            postPage = 1;
            requestData();
        }
    }


    /**
     * 列表请求
     */
    public void requestData() {
        // No list request is made until the filter has loaded, so load-more or search before then
        // does nothing.
        if (mFilter == null) {
            return;
        }

        mFilterCondition.pageNum = postPage;
        // The viewId comes from the selected view. If the position is out of range, the exception
        // is caught and the previous viewId stays in place. With no views at all, the
        // recent-reports view is used.
        if (!ListUtils.isEmpty(searchViewList)) {
            try {
                BeauListFilterEntity.SearchView searchview = searchViewList.get(mShiTuSelectPos);
                mFilterCondition.viewId = searchview.id;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mFilterCondition.viewId = "recentReport";
        }

        mFilterCondition.objectId = mEntityId;
        mFilterCondition.keyword = mSearchContent.getText().toString();
        // Ten rows are requested per page. The load-more check below compares against the same
        // count.
        mFilterCondition.number = 10;

        mBeauPresenter.getBeanListBaobiao(mFilterCondition, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // postPage tells which indicator to stop: page 1 means a refresh, a higher page
                // means a load-more.
                if (postPage == 1) refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
                JsonObject<Object> result = response.body();
                loadLayout.setVisibility(View.GONE);
                toujiazai.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                if (result == null) return;
                // An unsuccessful result disables load-more and shows the no-result layout only on
                // a refresh. A failed load-more keeps the rows already shown.
                if (!result.isSuccess()) {
                    if (isRequest) {
                        refreshLayout.setEnableLoadMore(false);
                        noResultLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                String jsonData = JsonUtil.toJson(result.getData());

                // When online with caching on, the page is saved keyed by folderId and page
                // number. For example, page 2 of the selected view gets its own cache row.
                if (result.getData() != null && NetStateUtils.isNetworkConnected(mContext)) {
                    if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        listtable.setShituId(folderId);
                        listtable.setPage(String.valueOf(postPage));
                        listtable.setBeauListData(jsonData);
                        db.saveOrUpdate(listtable, folderId, String.valueOf(postPage));
                    }

                } else if (!TextUtils.isEmpty(jsonData) && !NetStateUtils.isNetworkConnected(mContext)) {
                    Gson gson = new Gson();
                    String inputString = jsonData;
                    JsonArray jsonArray = new JsonParser().parse(inputString)
                            .getAsJsonArray();

                    List<BeauListEntity> abc = new ArrayList<>();
                    for (JsonElement adata : jsonArray) {
                        abc.add(gson.fromJson(adata, BeauListEntity.class));
                    }

                }
                Type listType = new TypeToken<List<BeauListEntity>>() {
                }.getType();
                // beaulist holds typed entities for clicks, while agds holds the display rows
                // built from the data and the result's field list.
                List<BeauListEntity> beaulist = (List<BeauListEntity>) JsonUtil.fromJson(result.getData(), listType);
                List agds = JsonUtil.fromFields(result.getData(), result.getFields());
                // 最近报表最多只显示10条
                if ("recentReport".equalsIgnoreCase(mFilterCondition.viewId)) agds = agds.subList(0, Math.min(10, agds.size()));

                // A refresh replaces both the adapter rows and listbeau, and a load-more appends
                // to both.
                if (isRequest) {
                    mAdapter.clear();
                    mAdapter.addData(agds);

                    listbeau.clear();
                    listbeau.addAll(beaulist);
                } else {
                    mAdapter.addData(agds);
                    listbeau.addAll(beaulist);
                }
                // Load-more stays on only for views other than recent reports that returned a full
                // page. For example, 10 rows enable it and 7 rows disable it.
                refreshLayout.setEnableLoadMore(!"recentReport".equalsIgnoreCase(mFilterCondition.viewId) && agds.size() == 10);

                // An empty typed list counts as an empty result. onRequestFinish then clears the
                // list and shows the no-result layout on a refresh.
                if (beaulist.isEmpty()) {
                    onRequestFinish(true, 0);
                } else {
                    loadLayout.setVisibility(View.GONE);
                    toujiazai.setVisibility(View.GONE);
                    onRequestFinish(false, listbeau.size());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (postPage == 1) refreshLayout.finishRefresh(false);
                else refreshLayout.finishLoadMore(false);
                loadLayout.setVisibility(View.GONE);
                toujiazai.setVisibility(View.GONE);
                if (isRequest) {
                    noResultLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clears the field filters on the shared condition after the request has been handed to
        // the presenter, so they are not sent again with the next request.
        mFilterCondition.filterFileds.clear();
    }

    /**
     * Only acts on a refresh. It scrolls back to the top and either clears the list with the
     * no-result layout or hides that layout, while load-more results leave the position and layout
     * alone.
     */
    private void onRequestFinish(boolean isEmpty, int count) {
        if (isRequest) {
            mListView.setSelection(0);
            if (isEmpty) {
                mAdapter.clear();
                noResultLayout.setVisibility(View.VISIBLE);
            } else {
                noResultLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The web title is the entity's rlabel, and the URL depends on the report type.
        BeauListEntity entity = listbeau.get(position);
        Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
        intent.putExtra("webname", entity.rlabel);

        // Lightning reports open a hash route built from the report id, the current folderId and
        // the access token. Other reports use the entity's own URL under /weixin, or a run-report
        // action built from the id and folderId when the entity has no URL.
        if ("lightning".equals(entity.reportType)) {
            intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + entity.getId() + "/" + folderId + "/false?binding=" + UrlManager.ASSTOKEN);
        } else {
            if (!TextUtils.isEmpty(entity.getUrl())) {
                intent.putExtra("url", UrlManager.getRootUrl() + "/weixin" + entity.getUrl());
            } else {
                intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + entity.getId() + "&&returnId=0&&purview=1&&folderId=" + folderId);
            }
        }
        startActivity(intent);
    }

    @Override
    public void onSoftKeyboardShow() {
        rlButtom.setVisibility(View.GONE);
    }

    /**
     * The bottom container is shown again only when the window's softInputMode equals 2. It is
     * hidden in initdata and whenever the keyboard appears.
     */
    @Override
    public void onSoftKeyboardHide() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        int softInputMode = getActivity().getWindow().getAttributes().softInputMode;
        if (softInputMode == 2) {
            rlButtom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
     * Unregisters from EventEngine when the fragment is destroyed, so badge events stop reaching
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    /**
     * Sets up the fragment from a menu entry instead of the activity intent. The object id is
     * fixed to "report", and the other header values come from the entry.
     */
    public BaobiaoDetailActivity(MainMoreEntity.DataBean.TopListBean more_to_data, boolean canBack) {
        this.more_to_data = more_to_data;
        isMoreTo = true;
        id = this.more_to_data.getObj_id();
        mEntityName = this.more_to_data.getTab_name();
        mEntityId = "report";
        mNewUrl = UrlManager.getManager().getNewRecordUrl(this.more_to_data.getUrl());
        ImageID = this.more_to_data.getTable_style();
        this.canBack = canBack;

        // When the entry has a URL, the raw URL replaces the one from UrlManager, and prefix is
        // the three characters after "obj=". For example, "...?obj=a01x" gives "a01".
        if (this.more_to_data.getUrl() != null && !"".equals(this.more_to_data.getUrl())) {

            mNewUrl = this.more_to_data.getUrl();

            prefix = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, mNewUrl.indexOf("obj=") + 7);
        }
    }

    /**
     * EventEngine delivers MessageNumX updates here after register, and they follow the same badge
     * rule as MessageSetNCL.
     */
    public void onEventMainThread(MessageNumX messageNX) {
        message_num_tz.setText(messageNX.messageNumX + "");
        if (messageNX.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            //消息数大于99时显示99+标记
            if (messageNX.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Keeps isCurrentRefresh in step with visibility inside a pager, and onHiddenChanged does the
     * same for show and hide transactions.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isCurrentRefresh = true;

        } else {
            isCurrentRefresh = false;

        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isCurrentRefresh = false;

        } else {
            isCurrentRefresh = true;

        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK reply from the filter screen, copying back its top and all option
        // lists so the next launch shows the same choices.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("data");
            listProductFilterBeans.clear();
            ArrayList<ProductFilterBean.OptionListBean> top = (ArrayList<ProductFilterBean.OptionListBean>) data.getSerializableExtra("top");
            if (top != null) {
                listProductFilterBeans.addAll(top);
            }

            listProductFilterAllBeans.clear();
            ArrayList<ProductFilterBean.OptionListBean> all = (ArrayList<ProductFilterBean.OptionListBean>) data.getSerializableExtra("all");
            if (all != null) {
                listProductFilterAllBeans.addAll(all);
            }

            // The raw condition string is kept for the request. Brackets are stripped only to test
            // for emptiness, so "[]" leaves the filter icon unselected, and isFilter follows
            // whether any options are held. autoRefresh then reloads page 1.
            mFilterCondition.conditonstr = result;
            String valuejson = result.replace("[", "");
            valuejson = valuejson.replace("]", "");
            isFilter = !listProductFilterAllBeans.isEmpty();
            search_select.setSelected(!TextUtils.isEmpty(valuejson));
            refreshLayout.autoRefresh();
        }
    }
}
