/*
 * Shows every dashboard in a pull-to-refresh list. It reuses the layout, bound views, firstDB,
 * mBeauPresenter and listdatas of YiBiaoBanMyCreatListFragment, but keeps its own adapter, query,
 * sort and entity name. init runs the parent's setup first, then replaces the parent's refresh,
 * item-click, search and sort listeners and its adapter with this class's own. Each refresh calls
 * requestData: offline, it republishes the cached list as an event; online, it fetches the list
 * with the current searchs and sorts and fills adapter and listdatas together. A tap opens that
 * dashboard's detail page, and a result from the sort screen sets sorts and refreshes again.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DashBoardListNewAdapter;
import com.fenvanix.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.view.activity.BeauSortActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.TopLingDangWebviewActivity;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;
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
 * 仪表板-全部
 */

public class YiBiaoBanAlllListFragment extends YiBiaoBanMyCreatListFragment implements AdapterView.OnItemClickListener {

    /**
     * Shadows the parent's private adapter; after init only this one is attached to the list, so
     * onResponse must fill this one.
     */
    private DashBoardListNewAdapter adapter;
    /**
     * Search text sent with each request; empty means no filter. clickSearch sets it and the
     * cancel button clears it.
     */
    private String searchs = "";
    /**
     * Sort key sent with each request: empty until onActivityResult runs, then one of nameasc,
     * namedesc, timeasc or timedesc.
     */
    private String sorts = "";
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();
    private MainMoreEntity.DataBean.TopListBean more_to_data;
    /**
     * Title passed to the sort screen; stays null when the fragment is built with the no-argument
     * constructor.
     */
    public String mEntityName;

    /**
     * No-argument constructor the framework uses when it re-creates the fragment; more_to_data and
     * mEntityName then stay unset.
     */
    public YiBiaoBanAlllListFragment() {
        super();
    }

    /**
     * fromMainView is not stored. The parent's own copies of these fields stay unset because
     * super() is the parent's no-argument constructor.
     */
    public YiBiaoBanAlllListFragment(MainMoreEntity.DataBean.TopListBean more_to_data, boolean fromMainView) {
        super();
        this.more_to_data = more_to_data;
        this.mEntityName = more_to_data.getTab_name();
    }


    /**
     * super.init opens firstDB, handles the first-run guide and wires the parent's listeners and
     * adapter. Everything after it overrides that wiring, because each listener setter and
     * setAdapter keeps only the last value given. A refresh started by the parent's listener still
     * reaches this class's requestData, since that call dispatches to the override.
     */
    @Override
    public void init() {
        super.init();
        EventEngine.register(this);
        addListener();

        // Pull-to-refresh reloads through requestData with whatever searchs and sorts hold at that
        // moment.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }

        });
        listview_yibiaoban.setOnItemClickListener(this);
        // Built with the one-argument adapter constructor, where the parent passes false as a
        // second argument.
        adapter = new DashBoardListNewAdapter(getActivity());
        listview_yibiaoban.setAdapter(adapter);
        // Starts the first load at once; the sort options added below are read only later, when
        // the sort screen opens.
        refreshLayout.autoRefresh();

        // The third value, "time" or "name", is the key the sort screen returns as sort.name,
        // which onActivityResult maps to a sort string.
        search_sort.add(new BeauListFilterEntity.SearchSort("1", getString(R.string.yibiaoban_time_sort), "time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2", getString(R.string.yibiaoban_name_sort), "name"));
    }


    /**
     * Replaces the click and editor listeners that the parent's addListener set during super.init.
     */
    private void addListener() {

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sort screen with request code 1001, no preselected sort, ascending
                // off, and mEntityName as its title.
                Intent intent = new Intent(mContext, BeauSortActivity.class);
                intent.putExtra("sort.filter", (Serializable) search_sort);
                intent.putExtra("sort.name", "");
                intent.putExtra("sort.asc", false);
                intent.putExtra("sort.title", mEntityName);
                startActivityForResult(intent, 1001);
            }
        });
        // Hides the search bar and clears the query, but only stops a refresh in progress instead
        // of reloading, so filtered rows stay until the next refresh.
        cancle_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_yibiaoban.setVisibility(View.VISIBLE);
                search_ll.setVisibility(View.GONE);
                edit_search.setText("");
                searchs = "";
                refreshLayout.finishRefresh();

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
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets the EditText handle them as usual.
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
     * Hides the keyboard, stores the typed text as searchs and triggers a refresh whose
     * requestData sends it; an empty field clears the filter.
     */
    @Override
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
     * Offline, ends the refresh and, if firstDB holds a getAllDashboardList entry, posts its page
     * data as a successful BeauDashBoardEvent instead of touching the adapter. Online, requests
     * the list with an empty third argument, and the callback updates the views later. A
     * DbException from the cache lookup is only printed.
     */
    @Override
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
                mBeauPresenter.getBeanListDashBoard(searchs, sorts, "", new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // Every response first hides the no-result view, stops the refresh and
                        // turns off load-more, since the whole list arrives at once; a null body
                        // then leaves the previous rows shown.
                        noResultLayoutBeaulist.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson parses the data as BeauInfoDashBoardEntity objects rather than
                            // raw maps.
                            Type myType = new TypeToken<List<BeauInfoDashBoardEntity>>() {
                            }.getType();

                            List<BeauInfoDashBoardEntity> list = JsonUtil.fromJson(response.body().getData(), myType);
                            // An empty result shows the no-result layout and clears the previous
                            // rows and listdatas.
                            if (ListUtils.isEmpty(list)) {
                                noResultLayoutBeaulist.setVisibility(View.VISIBLE);
                                listdatas = new ArrayList<>();
                                adapter.clear();
                            } else {
                                // listdatas and the adapter get the same list, so a row position
                                // in onItemClick indexes the matching entry.
                                listdatas = list;
                                adapter.clear();
                                adapter.addData(listdatas);
                            }
                        } else {
                            // A reply that is not successful shows the no-result view but keeps
                            // the previous rows.
                            noResultLayoutBeaulist.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // A failed call ends the refresh and shows the no-result view without
                        // clearing the list.
                        refreshLayout.finishRefresh();
                        noResultLayoutBeaulist.setVisibility(View.VISIBLE);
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

        // For a row with id 42 the URL is the root URL followed by
        // /weiviewDashboardDetail.action?dashboardId=42&rtnURL=weidashboardList.action&isHiddenTop=true.
        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
        intent.putExtra("URL", UrlManager.getRootUrl() + "/weiviewDashboardDetail.action?dashboardId=" + listdatas.get(position).id + "&rtnURL=weidashboardList.action&isHiddenTop=true");
        startActivity(intent);
    }

    /**
     * Any returned Intent is read as a sort choice, whatever the request or result code; a null
     * Intent changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        String sortName = data.getStringExtra("sort.name");
        Boolean sortAsc = data.getBooleanExtra("sort.asc", true);
        // sort.name "name" selects name sorting and any other value time sorting. sort.asc
        // defaults to true, so "name" with false gives namedesc and "time" with true gives
        // timeasc.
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
        refreshLayout.autoRefresh();
    }
}
