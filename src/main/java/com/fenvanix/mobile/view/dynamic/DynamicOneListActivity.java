/*
 * Shows the posts of one user, given by intent extras, in a hosted DynamicAboutOneFragment. The
 * activity passes its extras on as the fragment's arguments. The fragment then reads the
 * activity's headerbar and language, sets the title, and loads pages of posts from the
 * "getChatters01" service. The title bar's left button closes the screen, and its right button
 * does nothing.
 */
package com.fenvanix.mobile.view.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.cloudframe.model.param.DynamicParam;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DynamicAdapter;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseFragmentActivity;
import com.fenvanix.mobile.view.dynamic.dynamic.DynamicFragment;
import com.fenvanix.mobile.view.dynamic.dynamic.DynamicMainFragmentOld;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 同事云圈列表界面
 */
public class DynamicOneListActivity extends BaseFragmentActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


    @BindView(R.id.headerbar)
    protected ZentaRioTitleBar headerbar;
    /**
     * Read once when the activity object is created. The value "en" selects the English texts in
     * the fragment.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        DynamicAboutOneFragment fragment = new DynamicAboutOneFragment();
        fragment.setArguments(getIntent().getExtras());
        // After a recreation the fragment manager restores the earlier fragment, so the one just
        // built is dropped, not added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getContainerId(), fragment)
                    .commit();
        }
        headerbar.setOnTitleBarClickListener(this);
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // DO NOTHING
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_onelist;
    }

    /**
     * Takes the hosting activity's headerbar and mEns in init, so it only works while hosted by
     * this activity. Public and static, as the fragment manager requires of a fragment class.
     */
    public static class DynamicAboutOneFragment extends DynamicFragment {
        private String userName;
        private String userId;
        private ZentaRioTitleBar headerbar;
        private String mEns;

        @Override
        public void init() {
            headerbar = ((DynamicOneListActivity) getActivity()).headerbar;
            mEns = ((DynamicOneListActivity) getActivity()).mEns;
            Bundle bundle = getArguments();
            // Calling equals on the literal means a null language falls to the Chinese branch
            // without throwing.
            if ("en".equals(mEns)) {
                if (bundle != null) {
                    userName = bundle.getString("userName", "Colleague");
                    userId = bundle.getString("userId");
                    // finish only asks for the activity to close. The title is still set and
                    // super.init still runs after this.
                    if (userId == null) {
                        Toast.makeText(mContext, "Sorry to get colleague information failed...", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                }
                // The title is userName followed directly by a fixed suffix.
                headerbar.setTitle(userName + "The cloud posts");
            } else {
                if (bundle != null) {
                    userName = bundle.getString("userName", "同事");
                    userId = bundle.getString("userId");
                    if (userId == null) {
                        Toast.makeText(mContext, "对不起获取同事信息失败...", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                }
                headerbar.setTitle(userName + "的CCChat");
            }


            // userId, userName and headerbar are all assigned before DynamicFragment's own init
            // runs.
            super.init();
        }

        @Override
        public String getQueryType() {
            // The request body below sets its own queryType of "me", separately from this value.
            return "self";
        }

        @Override
        public void requestData() {
            // Paired with completeProgress, which both callbacks call, so the indicator stops on
            // success and on failure.
            headerbar.beginProgress();
            // On page 1 an empty offtime is sent; any later page sends the offtime saved from the
            // last successful reply.
            int myPage = currentPage;

            DynamicParam dynamicParam = new DynamicParam();
            dynamicParam.feedSort = "lastModifyDate";
            dynamicParam.userId = userId;
            // Each request asks for at most 10 posts, filtered by userId and ordered by
            // lastModifyDate. A later page starts at the offtime of the reply before it.
            dynamicParam.limit = 10;
            dynamicParam.offtime = myPage == 1 ? "" : offtime;
            dynamicParam.queryType = "me";

            HashMap<String, Object> map = new HashMap<>();
            // The request map carries the service name, the parameters as JSON, and the server
            // binding from RunTimeManager.
            map.put("serviceName", "getChatters01");
            map.put("data", JsonUtil.toJson(dynamicParam));
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(map);
            // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
            // main thread, where the views are touched.
            call.enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    headerbar.completeProgress();
                    // A missing body or an unsuccessful reply goes through onFailure with a null
                    // Throwable, the same path as a network error.
                    if (response.body() == null || !response.body().isSuccess()) {
                        onFailure(call, null);
                        return;
                    }
                    // The posts fill the list on a refresh and are added to it on load-more.
                    List<DynamicModel> posts = (List<DynamicModel>) JsonUtil.fromJson(response.body().getData(), new TypeToken<List<DynamicModel>>() {
                    }.getType());
                    // Saved for the next load-more request; on a refresh it is replaced before it
                    // is used.
                    offtime = JsonUtil.fromField(response.body(), "offtime").getAsString();
                    // Tells the base fragment whether this page came back empty.
                    onRequestFinish(ListUtils.isEmpty(posts));
                    // The adapter is created on the first successful reply, and that same moment
                    // is when this fragment registers as the item-click and item listener.
                    if (mAdapter == null) {
                        mAdapter = new DynamicAdapter(getActivity(), DynamicMainFragmentOld.getGroupName(), targitId);
                        mListView.setAdapter(mAdapter);
                        mListView.setOnItemClickListener(DynamicAboutOneFragment.this);
                        mAdapter.setOnItemtListener(DynamicAboutOneFragment.this);
                    }
                    if (isFromRefresh()) {
                        mAdapter.changeData(posts);
                    } else {
                        mAdapter.addData(posts);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    headerbar.completeProgress();
                    // A failed refresh just ends the refresh. A failed load-more shows error 1002
                    // with the datafaild string.
                    if (isFromRefresh()) {
                        mRefreshLayout.refreshComplete();
                    } else {
                        mLoadMoreLayout.loadMoreError(1002, mContext.getString(R.string.datafaild));
                    }
                }
            });
        }
    }
}
