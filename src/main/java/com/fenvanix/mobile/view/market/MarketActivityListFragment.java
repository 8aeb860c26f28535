/*
 * Shows a paged, searchable list of campaign records in a pull-to-refresh ListView and opens a
 * detail screen when a row is tapped. init wires the refresh layout's refresh and load-more
 * callbacks to the inherited onRefreshData and onLoadMoreData, then triggers a refresh at once.
 * requestData builds a query from the search box and the inherited currentPage, and posts it. On
 * reply it either replaces or appends rows, depending on isFromRefresh. A search from the button
 * or the keyboard hides the keyboard and triggers a new refresh, so the filter starts again from a
 * fresh load.
 */
package com.fenvanix.mobile.view.market;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MarketActivityListAdapter;
import com.fenvanix.mobile.entity.market.MarketActivityEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.main.fragment.BaseListFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketActivityListFragment extends BaseListFragment implements AdapterView.OnItemClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.headerbar)
    protected ZentaRioTitleBar headerbar;
    @BindView(R.id.ll_searchparent)
    LinearLayout ll_searchparent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview1)
    ListView mListView;
    @BindView(R.id.et_search_content)
    EditText mSearchContent;
    private MarketActivityListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.marketactivity_list_frag;
    }

    @Override
    public void init() {
        initHeader();
        // Both gestures are forwarded to base-class handlers; this class only decides how a page
        // is fetched and shown.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRefreshData();
            }
        });
        // autoRefresh plays the refresh animation and fires onRefresh, so the first page loads as
        // soon as the fragment is set up.
        refreshLayout.autoRefresh();
        initEditText();
    }

    private void initHeader() {
        this.headerbar.setOnTitleBarClickListener(this);
        this.headerbar.setTitle("市场活动");
    }

    private void initEditText() {
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning false for any other action
                // leaves the EditText's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索操作
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.search)
    public void clickSearch() {
        // The keyboard is hidden first, and then autoRefresh reruns the query with the current
        // search text.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
        refreshLayout.autoRefresh();

    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void onClickLeft(View v) {
        // Back closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void requestData() {
        // Every callback path below calls completeProgress, so the header indicator is always
        // stopped.
        headerbar.beginProgress();
        String searchkey = this.mSearchContent.getText().toString();
        String expressions;
        // With an empty search, "1=1" matches every row. A search for O'Neil becomes: name like
        // '%O''Neil%' ORDER BY createdate Desc.
        if (TextUtils.isEmpty(searchkey)) {
            expressions = "1=1 ORDER BY createdate Desc";
        } else {
            // 转义单引号,避免破坏查询表达式
            expressions = "name like '%" + searchkey.replace("'", "''") + "%' ORDER BY createdate Desc";
        }

        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "pageQuery");
        // This page size must stay equal to the 15 checked in onResponse, or load-more will be
        // enabled or disabled wrongly.
        map.put("pageSize", 15);
        map.put("pageNUM", currentPage);
        map.put("fields", "id,name,company,ownerid,yqhyrs,yqdrs");
        map.put("objectApiName", "campaign");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("expressions", expressions);

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                headerbar.completeProgress();

                // currentPage is read when the reply arrives. Page 1 ends the refresh gesture, and
                // any later page ends load-more.
                if (currentPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                // A null body or an unsuccessful reply returns quietly. The list and the load-more
                // state stay as they were.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    return;
                } else {
                    Type type = new TypeToken<List<MarketActivityEntity>>() {
                    }.getType();
                    List<MarketActivityEntity> list = (List<MarketActivityEntity>) JsonUtil.fromJson(response.body().getData(), type);

                    // A full page of 15 suggests more may follow. A short page, for example 9
                    // rows, disables load-more.
                    refreshLayout.setEnableLoadMore(list.size() >= 15 ? true : false);

                    // The adapter and the click listener are created on the first successful
                    // reply. Until then the ListView has no adapter and no clickable rows.
                    if (mAdapter == null) {
                        mAdapter = new MarketActivityListAdapter(mContext);
                        mListView.setAdapter(mAdapter);
                        mListView.setOnItemClickListener(MarketActivityListFragment.this);
                    }

                    // A refresh replaces all rows, while a load-more appends the new page after
                    // the existing ones.
                    if (isFromRefresh()) {
                        mAdapter.changeData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                headerbar.completeProgress();
                if (currentPage == 1) {
                    // Passing false tells the refresh layout that the gesture failed rather than
                    // succeeded.
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void enterInfo(MarketActivityEntity item) {
        // The detail screen must read the same "extra.name" and "extra.id" keys used here.
        Intent intent = new Intent(mContext, MarketActivityInfoActivity.class);
        intent.putExtra("extra.name", item.getName());
        intent.putExtra("extra.id", item.getId());
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter directly, which holds because no header views are added
        // to the list here.
        enterInfo(this.mAdapter.getItem(position));
    }

}
