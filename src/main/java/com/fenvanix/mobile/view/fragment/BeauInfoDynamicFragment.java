/*
 * Shows the dynamic posts linked to one record, reusing DynamicFragment's list, adapter and
 * load-more footer. Paging follows a server cursor: requestData clears offtime, and each
 * successful response stores the new offtime. onLoadMore asks for the next page only while offtime
 * is non-empty. Every request asks for 10 posts, and a page shorter than 10 closes the footer with
 * no more pages. Pull-to-refresh is turned off, and refresh events from the bus reload the list
 * through onRefreshData.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.fenvanix.cloudframe.bus.EventList;
import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.cloudframe.model.param.DynamicParam;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.fenvanix.mobile.adapter.DynamicAdapter;
import com.fenvanix.mobile.bean.Isshuaxin;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.event.refresh.RefreshDynamicListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.dynamic.dynamic.DynamicFragment;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeauInfoDynamicFragment extends DynamicFragment implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Record id: returned by getQueryType, sent as recordId, and passed to the post screen as
     * relevantId.
     */
    private String mEntityId;

    public BeauInfoDynamicFragment(String id) {
        this.mEntityId = id;
    }

    public BeauInfoDynamicFragment() {

    }

    @Override
    public void init() {
        // Pull-to-refresh is disabled, so reloads come through requestData and the bus events
        // below.
        mRefreshLayout.setEnabled(false);
        initLoadMore();
        mListView.setBackgroundColor(Color.parseColor("#57F2F8F8"));
        mAdapter = new DynamicAdapter(mContext);
        mListView.setAdapter(mAdapter);
        ((DynamicAdapter) mAdapter).setOnItemtListener(this);
        // 张贴 posts on the record's feed.
        intentSend = new Intent(getActivity(), SendTimeLineActivity.class).putExtra("relevantId", mEntityId);
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public String getQueryType() {
        return mEntityId;
    }

    /**
     * Paging cursor; an empty string means the next request starts from the first page.
     */
    String offtime;

    @Override
    public void requestData() {
        offtime = "";
        getDynamicsAboutRecord();
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        currentPage++;
        // Without a cursor there is no next page to fetch, so the footer is closed as finished and
        // no request is sent.
        if (TextUtils.isEmpty(offtime)) {
            mLoadMoreLayout.loadMoreFinish(false, false);
            return;
        }
        getDynamicsAboutRecord();
    }



    private void getDynamicsAboutRecord() {
        // On page 1 any old cursor is dropped, so the first page is requested without one.
        if (currentPage == 1) {
            offtime = "";
        }
        DynamicParam mDynamicModelParam = new DynamicParam();
        mDynamicModelParam.feedSort = "lastModifyDate";
        mDynamicModelParam.limit = 10;
        mDynamicModelParam.offtime = offtime;
        mDynamicModelParam.newFeedType = "newMe";
        mDynamicModelParam.userId = RunTimeManager.getInstance().getUserId();
        mDynamicModelParam.queryType = "record";
        mDynamicModelParam.recordId = mEntityId;
        // The query travels as a JSON string under data, with serviceName and the server binding
        // beside it, through the partner service's getFilter call.
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getChatters01");
        map.put("data", JsonUtil.toJson(mDynamicModelParam));
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body ends here without finishing the load-more footer.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    List<DynamicModel> dataList = JsonUtil.fromJson(response.body().getData(), new TypeToken<List<DynamicModel>>() {
                    }.getType());
                    // The cursor is saved before the adapter check, so it is updated even when
                    // there is no adapter to fill.
                    offtime = JsonUtil.fromField(response.body(), "offtime").getAsString();
                    if(mAdapter == null){
                        return;
                    }
                    // A refresh replaces the rows and a load-more appends them. A full page of 10
                    // calls loadMoreFinish with a second argument of true; a page of 7 passes
                    // false and paging stops.
                    if (isFromRefresh()) {
                        ((DynamicAdapter) mAdapter).changeData(dataList);
                        if (dataList.size() < 10) {
                            mLoadMoreLayout.loadMoreFinish(false, false);
                        } else {
                            mLoadMoreLayout.loadMoreFinish(false, true);
                        }

                    } else {
                        ((DynamicAdapter) mAdapter).addData(dataList);
                        if (dataList.size() < 10) {
                            mLoadMoreLayout.loadMoreFinish(false, false);
                        } else {
                            mLoadMoreLayout.loadMoreFinish(false, true);
                        }
                    }
                }else{
                    // An unsuccessful body also closes the footer with false, the same as a short
                    // page.
                    mLoadMoreLayout.loadMoreFinish(false,false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure passes true as the second argument, unlike an unsuccessful
                // body.
                mLoadMoreLayout.loadMoreFinish(false, true);
            }
        });

    }

    /**
     * Overridden with an empty body, so the base-class initial request hook does nothing here.
     */
    @Override
    protected void initRequestData() {

    }

    /**
     * Calls the empty initRequestData, then sets the two BeauInfoWeiTieDao flags.
     */
    public void onEventMainThread(EventList.FavotiteDynamicEvent event) {
        initRequestData();
        BeauInfoWeiTieDao.getInstance().setweiTie();
        BeauInfoWeiTieDao.getInstance().setweiTieTishi();
    }
    @Override
    public void onEventMainThread(RefreshDynamicListEvent event) {
        onRefreshData();
    }
    @Override
    public void onEventMainThread(Isshuaxin isshuaxin) {
        onRefreshData();
    }

    @Override
    protected void onRequestFinish(boolean isPullToRefresh) {
        // Closes the footer with a second argument of true each time the base class reports a
        // finished request.
        mLoadMoreLayout.loadMoreFinish(false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public View getScrollableView() {
        return mListView;
    }
}
