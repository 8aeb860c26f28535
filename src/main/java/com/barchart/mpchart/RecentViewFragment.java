package com.barchart.mpchart;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DashBoardListNewAdapter;
import com.fenvanix.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.web.TopLingDangWebviewActivity;
import com.fenvanix.cloudframe.util.ListUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First page of the dashboard list ("recent"): every dashboard, the most recent first
 * (sort "timedesc"). A tap opens the dashboard page, like the other two pages.
 */
public class RecentViewFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String RECENT_SORT = "timedesc";

    private final BeauPresenter mBeauPresenter = new BeauPresenter();
    private SmartRefreshLayout refreshLayout;
    private View noResultLayout;
    private DashBoardListNewAdapter adapter;
    private List<BeauInfoDashBoardEntity> listdatas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.yibiaoban_fragment_mycreat;
    }

    @Override
    public void init() {
        super.init();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        noResultLayout = findViewById(R.id.no_result_layout_beaulist);
        findViewById(R.id.search_yibiaoban).setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.listview_yibiaoban);
        adapter = new DashBoardListNewAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void requestData() {
        mBeauPresenter.getBeanListDashBoard("", RECENT_SORT, "", new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                noResultLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type myType = new TypeToken<List<BeauInfoDashBoardEntity>>() {
                    }.getType();
                    List<BeauInfoDashBoardEntity> list = JsonUtil.fromJson(response.body().getData(), myType);
                    if (ListUtils.isEmpty(list)) {
                        listdatas = new ArrayList<>();
                        adapter.clear();
                        adapter.addData(listdatas);
                        noResultLayout.setVisibility(View.VISIBLE);
                    } else {
                        listdatas = list;
                        adapter.clear();
                        adapter.addData(listdatas);
                    }
                } else {
                    noResultLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
        intent.putExtra("URL", UrlManager.getRootUrl() + "/weiviewDashboardDetail.action?dashboardId=" + listdatas.get(position).id + "&rtnURL=weidashboardList.action&isHiddenTop=true");
        startActivity(intent);
    }
}
