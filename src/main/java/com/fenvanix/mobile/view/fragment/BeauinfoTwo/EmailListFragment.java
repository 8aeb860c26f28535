/*
 * Lists the email history of one record, twenty rows per page, in a ListView inside a
 * SmartRefreshLayout. Pull-to-refresh and autoRefresh reset to page 1 and replace the rows, while
 * load-more asks for the next page and appends it. initData's response handler chooses between the
 * two by currentPage and turns load-more off once a page is short or empty. Tapping a row first
 * sends a mark-as-read request, whose response triggers a full refresh, and then opens
 * EmailDetailActivity. A RefreshEvent whose from is "email" also triggers a refresh.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.EmailListAdapter;
import com.fenvanix.mobile.entity.beau.EamilListListEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.activity.EmailDetailActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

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
 **    邮件记录
 */

public class EmailListFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.listviewemail)
    ListView ListViewEmail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noDataIcom)
    TextView noDataIcom;
    /**
     * Created on the first non-empty page and fed new data through changeData afterwards, so the
     * ListView keeps a single adapter.
     */
    public EmailListAdapter adapter;
    /**
     * Backing list shared with the adapter: refresh clears it, page 1 replaces its contents, and
     * later pages append to it.
     */
    List<EamilListListEntity.relationDataBean> relationData = new ArrayList<>();//存储从服务器请求回来的数据
    /**
     * Pages start at 1. onLoadMore increments before the request, and a failed request rolls it
     * back.
     */
    private int currentPage = 1;
    /**
     * Record whose emails are listed; when it is empty, no load starts on its own.
     */
    private String recordId;

    public EmailListFragment() {
        super();
    }

    public EmailListFragment(String recordId) {
        super();
        this.recordId = recordId;
    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }

    @Override
    public void init() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                initData(recordId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first means an empty first page leaves no stale rows behind the no-data
                // hint.
                relationData.clear();
                currentPage = 1;
                initData(recordId);
                // The refresh indicator is closed right away here, and the page-1 response closes
                // it again.
                refreshLayout.finishRefresh();
            }
        });

        // Only a non-empty recordId starts the first load, through autoRefresh, which runs
        // onRefresh above.
        if (!TextUtils.isEmpty(recordId)) {
            refreshLayout.autoRefresh();
        }

        ListViewEmail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a tap that arrives while the list is empty after a refresh has cleared
                // it.
                if (ListUtils.isEmpty(relationData)) {
                    return;
                }
                // The read flag is sent in the background, so the detail screen opens without
                // waiting for it.
                changeRead(relationData.get(position).id);

                Intent intent = new Intent(getActivity(), EmailDetailActivity.class);
                intent.putExtra("emailId", relationData.get(position).id);
                intent.putExtra("recordId", recordId);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_list_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    /**
     * Posts the JSON from getJson as the request body. Any response, successful or not, reloads
     * from page 1 so the row's read state is redrawn, while a network failure changes nothing.
     */
    private void changeRead(String emailId) {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson(emailId));
        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().changeRead(body);
        //异步
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds an object with the single id under "ids" and "isread" set to "1"; on JSONException it
     * returns an empty body.
     */
    private String getJson(String ids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids", ids);
            jsonObject.put("isread", "1");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void initData(String recordId) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getEmailHistory");
        params.put("recordId", recordId);
        // Page number and page size are sent as strings; the 20 here must match the 20 used in the
        // short-page checks below.
        params.put("pageNum", "" + currentPage);
        params.put("pageSize", "20");
        // 发起请求
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    //网络异常
                    return;
                }
                if (response.body().isSuccess()) {
                    // json解析不带header
                    Type type = new TypeToken<EamilListListEntity>() {
                    }.getType();
                    // getData() is parsed directly as EamilListListEntity; a null dataBean is
                    // treated like an empty page in both branches.
                    EamilListListEntity dataBean = (EamilListListEntity) JsonUtil.fromJson(response.body().getData(), type);
                    // currentPage still holds the page this request asked for, so it decides which
                    // indicator to close.
                    if (currentPage == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // 网络请求到的第一页数据
                    if (currentPage <= 1) {
                        // An empty first page shows the hint and hides the list, but leaves the
                        // load-more setting as it was.
                        if (dataBean == null || ListUtils.isEmpty(dataBean.relationData)) {
                            noDataIcom.setVisibility(View.VISIBLE);
                            ListViewEmail.setVisibility(View.GONE);
                        } else {
                            noDataIcom.setVisibility(View.GONE);
                            ListViewEmail.setVisibility(View.VISIBLE);
                            // Page 1 replaces the rows; e.g. 12 rows returned turns load-more off,
                            // while 20 rows keeps it on.
                            relationData.clear();
                            relationData.addAll(dataBean.relationData);
                            if (adapter != null) {
                                adapter.changeData(relationData);
                            } else {
                                adapter = new EmailListAdapter(getActivity(), relationData);
                                ListViewEmail.setAdapter(adapter);
                            }
                            // 不够一页数据则没有更多了
                            if (relationData.size() < 20)
                                refreshLayout.setEnableLoadMore(false);
                            else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    } else {
                        // 加载更多的数据，没有更多数据则关闭加载更多
                        noDataIcom.setVisibility(View.GONE);
                        ListViewEmail.setVisibility(View.VISIBLE);
                        // An empty later page ends paging, and the rows already shown stay in
                        // place.
                        if (dataBean == null || ListUtils.isEmpty(dataBean.relationData)) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            // Later pages are appended after the rows already held, and the
                            // adapter is refreshed with the combined list.
                            relationData.addAll(dataBean.relationData);
                            if (adapter != null) {
                                adapter.changeData(relationData);
                            } else {
                                adapter = new EmailListAdapter(getActivity(), relationData);
                                ListViewEmail.setAdapter(adapter);
                            }
                            // 不够一页数据则没有更多了
                            if (relationData.size() < 20)
                                refreshLayout.setEnableLoadMore(false);
                            else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // finishLoadMore(false) and finishRefresh(false) close the indicator as failed;
                // only the load-more path rolls the page number back.
                if (currentPage > 1) {
                    currentPage--;
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    public View getScrollableView() {
        // Exposes the list to HeaderScrollHelper as this fragment's scrollable view.
        return ListViewEmail;
    }

    /**
     * EventBus 收到消息后被回调
     *
     * @param event
     */
    public void onEventMainThread(RefreshEvent event) {
        // 邮件事件时刷新
        if ("email".equals(event.from)) {
            // Events from other sources are ignored; an email event reloads the list from page 1.
            refreshLayout.autoRefresh();
        }
    }

}
