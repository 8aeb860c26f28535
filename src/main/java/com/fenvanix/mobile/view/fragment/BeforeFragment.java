/*
 * Loads pages of "before" timeline events from the partner service and shows them in the inherited
 * list, falling back to a cached page when the device is offline. requestData sends the query for
 * currentPage. On success it parses the data into NewEventEntity items, may store the raw response
 * in the local database under "before" and the page number, then appends the items and updates the
 * list, the empty view and the adapter. A null body, a service-reported failure and a transport
 * failure all go to failed. When offline, failed reads that same cache entry; otherwise it just
 * ends the refresh or load-more gesture.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.adapter.EventListAdapter;
import com.fenvanix.mobile.entity.beau.EventListEntity;
import com.fenvanix.mobile.entity.beau.NewEventEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 之前动态碎片
 *
 */

public class BeforeFragment extends NowFragment {
    @Override
    public void requestData() {
        // Request parameters. pageNum is currentPage sent as a string, and each page holds 10
        // items.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryEvents");
        // "before" selects the timeline, and the same string is the cache key used below and in
        // failed.
        map.put("timeline", "before");
        map.put("pageNum", currentPage + "");
        map.put("pageSize", "10");
        map.put("isrelated", isrelated);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call,
                                   Response<JsonObject<Object>> response) {
                // A null body is handled like a transport failure.
                if (response.body() == null) {
                    failed("");
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<NewEventEntity>>() {
                    }.getType();
                    // Parses the payload's data into a typed list through the TypeToken. The
                    // result may be null, which the empty check below handles.
                    List<NewEventEntity> list = JsonUtil.fromJson(response
                            .body().getData(), type);
                    // The cache is written only when the device is online and the activity's cache
                    // setting reads exactly "true". The stored text is the response body's
                    // toString, which failed later parses as EventListEntity.
                    if (NetStateUtils.isNetworkConnected(mContext)) {
                        if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            listtable.setShituId("before");
                            listtable.setPage(String.valueOf(currentPage));
                            listtable.setBeauListData(response.body().toString());
                            db.saveOrUpdate(listtable, "before",
                                    String.valueOf(currentPage));
                        }
                    }
                    // An empty page keeps the list visible if earlier pages loaded items; the
                    // empty-state view replaces the list only when nothing has loaded at all. For
                    // example, if page 3 returns zero items after 20 are already shown, the list
                    // stays visible.
                    if (list == null || list.size() == 0) {
                        if (BeforeFragment.this.list != null
                                && BeforeFragment.this.list.size() > 0) {
                            mListView.setVisibility(View.VISIBLE);
                        } else {
                            zanwu_moreyt.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    } else {
                        // New items are appended to the fragment's list, the same list the adapter
                        // below is created with.
                        BeforeFragment.this.list.addAll(list);
                        zanwu_moreyt.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                    // An empty page reports completion with true and a count of 0. A non-empty
                    // page reports false and its size, for example false and 10 for a full page.
                    if (ListUtils.isEmpty(list)) {
                        onRequestFinish(true, 0);
                    } else {
                        onRequestFinish(false, list.size());
                        if (ListUtils.isEmpty(list) && !isFromRefresh()) {
                            return;
                        }
                        // The first non-empty page creates the adapter over the fragment's list;
                        // later pages pass only their new items to addData.
                        if (mAdapter == null) {
                            mAdapter = new EventListAdapter(mContext, BeforeFragment.this.list);
                            mListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.addData(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    failed("");
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                failed("");
            }
        });

    }

    /**
     * Every call site passes an empty data string. It is replaced only when the device is offline
     * and a cached entry exists.
     */
    private void failed(String data) {
        // Offline path: looks up the cached page for currentPage. If no entry exists, the gesture
        // is ended and nothing is shown.
        if (!NetStateUtils.isNetworkConnected(mContext)) {
            try {
                if (db.queryData("before", String.valueOf(currentPage)) != null
                        && !"".equals(db.queryData("before",
                        String.valueOf(currentPage)))) {
                    data = db.queryData("before", String.valueOf(currentPage)).getBeauListData();
                } else {
                    // After a failed refresh, pull-to-refresh is switched off as well as finished;
                    // a failed load-more is only finished.
                    if (isFromRefresh()) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
            } catch (DbException e) {
                // A database error ends the gesture the same way as a missing entry, and its stack
                // trace is printed.
                if (isFromRefresh()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableRefresh(false);
                } else {
                    refreshLayout.finishLoadMore();
                }
                e.printStackTrace();
                return;
            }
        }
        // Online failures arrive here with empty data and take the else branch. Cached text is
        // parsed as EventListEntity and then goes through the same visibility, completion and
        // adapter steps as a live response.
        if (data != null && !"".equals(data)) {
            EventListEntity entity = new Gson().fromJson(data
                    .toString(), EventListEntity.class);
            if (entity.data == null || entity.data.size() == 0) {
                if (BeforeFragment.this.list != null
                        && BeforeFragment.this.list.size() > 0) {
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    zanwu_moreyt.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            } else {
                BeforeFragment.this.list.addAll(entity.data);
                zanwu_moreyt.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
            if (ListUtils.isEmpty(entity.data)) {
                onRequestFinish(true, 0);
            } else {
                onRequestFinish(false, entity.data.size());
                if (ListUtils.isEmpty(entity.data) && !isFromRefresh()) {
                    return;
                }
                if (mAdapter == null) {
                    mAdapter = new EventListAdapter(mContext, list);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.addData(entity.data);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (isFromRefresh()) {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableRefresh(false);
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
