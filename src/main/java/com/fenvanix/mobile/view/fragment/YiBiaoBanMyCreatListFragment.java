/*
 * Shows the dashboards the user created in a pull-to-refresh list that can be filtered by typed
 * text and sorted by name or time. init opens firstDB, posts the one-time guide event, wires the
 * search, sort and item-click listeners, attaches the adapter and starts a refresh. Each refresh
 * runs requestData: offline, it republishes the cached list as an event; online, it asks
 * mBeauPresenter for the list with searchs and sorts and fills adapter and listdatas from the
 * reply. A tapped row opens its detail page through listdatas, and the sort screen's result sets
 * sorts and refreshes. YiBiaoBanAlllListFragment reuses the bound views, firstDB, mBeauPresenter
 * and listdatas from here.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.Guideevent;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DashBoardListNewAdapter;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.view.activity.BeauSortActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.TopLingDangWebviewActivity;
import com.google.gson.reflect.TypeToken;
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

/**
 * 仪表板-我的创建
 */

public class YiBiaoBanMyCreatListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * These view fields are assigned by YiBiaoBanMyCreatListFragment_ViewBinding and are
     * package-visible, so that binding and the subclass can reach them.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview_yibiaoban)
    ListView listview_yibiaoban;
    @BindView(R.id.search_yibiaoban)
    RelativeLayout search_yibiaoban;
    @BindView(R.id.search_ll)
    LinearLayout search_ll;
    @BindView(R.id.no_result_layout_beaulist)
    LinearLayout noResultLayoutBeaulist;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.cancle_edit)
    TextView cancle_edit;
    @BindView(R.id.imageSearch)
    ImageView imageSearch;
    /**
     * Public so the subclass sends its requests through the same presenter.
     */
    public BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Cache database read by requestData when offline; null until init opens it.
     */
    firstPageDB firstDB;
    private DashBoardListNewAdapter adapter;
    FirstPageTable Firsttable = new FirstPageTable();
    /**
     * Search text sent with each request; empty means no filter.
     */
    private String searchs = "";
    /**
     * Sort key for requests: empty until a sort is chosen, then nameasc, namedesc, timeasc or
     * timedesc.
     */
    private String sorts = "";
    /**
     * Rows currently shown, in adapter order. onItemClick reads it by position, so it must always
     * be replaced together with the adapter's data.
     */
    public List<BeauInfoDashBoardEntity> listdatas;
    private boolean isfirst = true;

    /**
     * Sort options handed to the sort screen; filled at the end of init.
     */
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();

    private MainMoreEntity.DataBean.TopListBean more_to_data;
    /**
     * Title for the sort screen; null when the fragment is built with the no-argument constructor.
     */
    public String mEntityName;

    /**
     * Needed by the framework to re-create the fragment; leaves more_to_data and mEntityName
     * unset.
     */
    public YiBiaoBanMyCreatListFragment() {
        super();
    }

    public YiBiaoBanMyCreatListFragment(MainMoreEntity.DataBean.TopListBean more_to_data, boolean fromMainView) {
        super();
        this.more_to_data = more_to_data;
        this.mEntityName = more_to_data.getTab_name();
    }


    @Override
    public void init() {
        super.init();
        // Opened before the first refresh, because the offline path of requestData reads it.
        firstDB =new firstPageDB(mContext);
        EventEngine.register(this);
        addListener();
        // Starts as an empty list so it is not null before the first reply arrives.
        listdatas = new ArrayList<>();
        // The YIBIAOBAN preference defaults to true, and it is written false right after, whether
        // or not the guide was shown. So only an init that finds no stored false posts the guide.
        // The subclass runs this through super.init, so both screens share one flag.
        if (SharedPreferencesHelper.getBoolean(mContext, "YIBIAOBAN", true)) {
            isfirst = true;
        } else {
            isfirst = false;
        }
        // Show the guide only the first time this screen is opened
        if (isfirst) {

            Guideevent guideevent = new Guideevent(true,"yibiaoban");
            EventEngine.post(guideevent);
        }
        SharedPreferencesHelper.putBoolean(mContext, "YIBIAOBAN", false);
        // Pull-to-refresh reloads through requestData; as a virtual call it reaches a subclass's
        // override.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }

        });
        listview_yibiaoban.setOnItemClickListener(this);
        // Passes false as the adapter's second argument, unlike the subclass's one-argument call.
        adapter = new DashBoardListNewAdapter(getActivity(), false);
        listview_yibiaoban.setAdapter(adapter);
        // Triggers the first load; the sort options below are read only later, when the sort
        // screen opens.
        refreshLayout.autoRefresh();

        // The third value, "time" or "name", is the key the sort screen returns as sort.name.
        search_sort.add(new BeauListFilterEntity.SearchSort("1", getString(R.string.yibiaoban_time_sort), "time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2", getString(R.string.yibiaoban_name_sort), "name"));
    }


    private void addListener() {

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the sort screen with request code 1001, no selected sort and ascending
                // off; onActivityResult does not check the code.
                Intent intent = new Intent(mContext, BeauSortActivity.class);
                intent.putExtra("sort.filter", (Serializable) search_sort);
                intent.putExtra("sort.name", "");
                intent.putExtra("sort.asc", false);
                intent.putExtra("sort.title", mEntityName);
                startActivityForResult(intent, 1001);
            }
        });
        // Closing the search bar clears the query and reloads the unfiltered list.
        cancle_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_yibiaoban.setVisibility(View.VISIBLE);
                search_ll.setVisibility(View.GONE);
                edit_search.setText("");
                searchs = "";
                refreshLayout.autoRefresh();

            }
        });
        search_yibiaoban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_yibiaoban.setVisibility(View.GONE);
                search_ll.setVisibility(View.VISIBLE);
            }
        });

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the EditText
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                    clickSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Hides the keyboard, takes the typed text as searchs and refreshes; an empty field means no
     * filter.
     */
    public void clickSearch() {
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
        searchs = edit_search.getText().toString();
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {

        return R.layout.yibiaoban_fragment_mycreat;
    }


    /**
     * Offline, ends the refresh at once and, if firstDB holds a getAllDashboardList entry, posts
     * its page data as a successful BeauDashBoardEvent; the adapter is not changed here. Online,
     * requests the list with searchs, sorts and the third argument "thedashboardicreated", and the
     * callback updates the views. A DbException from the lookup is printed and the list stays as
     * it was.
     */
    public void requestData() {
        try {
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                refreshLayout.finishRefresh();
                // Offline: fall back to the cached dashboard list, if any
                if (firstDB.queryData("getAllDashboardList") != null && !"".equals(firstDB.queryData("getAllDashboardList"))) {
                    BeauEventList.BeauDashBoardEvent beauDashBoardEvent = new BeauEventList.BeauDashBoardEvent();
                    beauDashBoardEvent.setOk(true);
                    beauDashBoardEvent.setMessage(firstDB.queryData("getAllDashboardList").getPagedata1());
                    EventEngine.post(beauDashBoardEvent);

                }
            } else {
                mBeauPresenter.getBeanListDashBoard(searchs, sorts, "thedashboardicreated", new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // Every response hides the no-result view, stops the refresh and disables
                        // load-more because the whole list arrives at once; a null body then
                        // leaves the old rows in place.
                        noResultLayoutBeaulist.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            // The TypeToken keeps the element type, so the data is parsed into
                            // BeauInfoDashBoardEntity objects.
                            Type myType = new TypeToken<List<BeauInfoDashBoardEntity>>() {
                            }.getType();

                            List<BeauInfoDashBoardEntity> list = JsonUtil.fromJson(response.body().getData(), myType);
                            // An empty result shows the no-result layout and clears the previous
                            // rows and listdatas.
                            if (ListUtils.isEmpty(list)) {
                                noResultLayoutBeaulist.setVisibility(View.VISIBLE);
                                listdatas = new ArrayList<>();
                                adapter.clear();
                                adapter.addData(listdatas);
                            } else {
                                // Both hold the same list, keeping positions in onItemClick
                                // aligned with the rows.
                                listdatas = list;
                                adapter.clear();
                                adapter.addData(listdatas);
                            }
                        } else {
                            // A reply that is not successful shows the no-result view but keeps
                            // the rows from the last load.
                            noResultLayoutBeaulist.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // Passing false ends the refresh as failed; a toast reports the network
                        // error and the list is left unchanged.
                        refreshLayout.finishRefresh(false);
                        Toast.makeText(mContext, R.string.wangluoyc, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Builds the detail URL from the tapped row's id; for id 42 the root URL is followed by
        // /weiviewDashboardDetail.action?dashboardId=42&rtnURL=weidashboardList.action&isHiddenTop=true.
        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
        intent.putExtra("URL", UrlManager.getRootUrl() + "/weiviewDashboardDetail.action?dashboardId=" + listdatas.get(position).id + "&rtnURL=weidashboardList.action&isHiddenTop=true");
        startActivity(intent);
    }

    /**
     * Treats any returned Intent as a sort choice, whatever the request or result code; a null
     * Intent leaves sorts unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        String sortName = data.getStringExtra("sort.name");
        Boolean sortAsc = data.getBooleanExtra("sort.asc", true);
        // "name" gives name sorting and any other value time sorting. sort.asc defaults to true,
        // so "name" with false gives namedesc and "time" with true gives timeasc.
        if (sortName.equals("name")) {
            if (sortAsc) {
                sorts = "nameasc";
            } else {
                sorts = "namedesc";
            }
        } else {
            if (sortAsc) {
                sorts = "timeasc";
            } else {
                sorts = "timedesc";
            }
        }
        // Reloads at once so the new order appears without a manual pull.
        refreshLayout.autoRefresh();
    }

}
