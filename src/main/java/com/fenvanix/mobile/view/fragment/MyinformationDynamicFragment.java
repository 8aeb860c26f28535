/*
 * Shows one user's posts as a paged list inside a profile page, plus a follow toggle when the
 * profile belongs to someone else. init binds the views, sets the follow and offline visibility,
 * and prepares the adapter and empty view. requestData fetches ten posts at a time from the
 * getChatters01 service, using offtime from each response as the cursor for the next page and
 * currentPage to tell a first load from an append. onLoadMore advances the page, failures step it
 * back, and refresh events and the BeauInfoWeiTieDao callback call requestData again. The follow
 * button posts operateFollowRelation and flips the cached ChatUser flag on success.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.cloudframe.bus.EventList;
import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.cloudframe.model.param.DynamicParam;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DynamicAdapter;
import com.fenvanix.mobile.dao.BeauInfoWeiTieDao;
import com.fenvanix.mobile.entity.ChatUser;
import com.fenvanix.mobile.entity.OperateFollowRelation;
import com.fenvanix.mobile.event.refresh.RefreshDynamicListEvent;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.view.dynamic.dynamic.DynamicFragment;
import com.fenvanix.mobile.weight.EmptyLayout;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人信息页的动态列表Fragment类
 */
public class MyinformationDynamicFragment extends DynamicFragment implements HeaderScrollHelper.ScrollableContainer  {

	private EmptyLayout empty_loading;
	private String userid;
	private TextView btn_guanzhu_tv;
	private LinearLayout ll_guanzhu;
	/**
	 * Paging cursor: reset to an empty string for page 1, then replaced by the offtime field of
	 * each successful response.
	 */
	private String offtime;
	private FrameLayout notworkframe;
	private Button haveNetwork;
    private ChatUser user;
    /**
     * When true, requestData skips the fetch entirely and only updates the no-network frame.
     */
    public boolean isMemberContent = false;
    /**
     * Compared against "me"; any other value, including null, turns on the follow button setup in
     * init.
     */
    private String isme;

	/**
	 * Needed for the framework to re-create the fragment. init then takes userid and isme from the
	 * arguments the other constructor set; user stays null.
	 */
	public MyinformationDynamicFragment() {
	}

	public MyinformationDynamicFragment(String userid , ChatUser user,String isme) {
		super();
		this.userid = userid;
        this.user = user;
        this.isme = isme;
		Bundle args = new Bundle();
		args.putString("userid", userid);
		args.putString("isme", isme);
		setArguments(args);
	}

	/**
	 * Kept in a final field so the exact instance passed to addBeauInfoweiTie is the one removed
	 * in onDestroy.
	 */
	private final BeauInfoWeiTieDao.BeauInfoWeiTie weiTie = new BeauInfoWeiTieDao.BeauInfoWeiTie() {
		@Override public void WeiTieSuccess() {
			requestData();
		}
	};

	@Override
	public void init() {
		// A null userid means the no-argument constructor was used, so the values come back from
		// the arguments bundle.
		if (userid == null) {
			userid = getArguments().getString("userid");
			isme = getArguments().getString("isme");
		}
		// The fragment's one callback is registered with the singleton (again only once, however
		// often init runs) and released in onDestroy; it reloads the list on success.
		BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(weiTie);
		btn_guanzhu_tv = (TextView) findViewById(R.id.btn_guanzhu_tv);
		ll_guanzhu = (LinearLayout) findViewById(R.id.ll_guanzhu);
		notworkframe = (FrameLayout) findViewById(R.id.notworkframe);
		haveNetwork = (Button) findViewById(R.id.haveNetwork);

        RunTimeManager.getInstance().getUserId();
		// On the viewer's own profile the follow row is hidden; for anyone else it is shown.
		if (RunTimeManager.getInstance().getUserId().equals(userid)) {
			ll_guanzhu.setVisibility(View.GONE);
		} else {
			ll_guanzhu.setVisibility(View.VISIBLE);
		}
		// Offline at init shows the no-network frame; its haveNetwork button retries through
		// requestData.
		if (NetStateUtils.isNetworkConnected(getActivity())) {

			notworkframe.setVisibility(View.GONE);
		}
		else {
			notworkframe.setVisibility(View.VISIBLE);
		}
		haveNetwork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestData();
			}
		});
		// Pull-to-refresh is turned off, so new pages arrive only through load more.
		mRefreshLayout.setEnabled(false);
		initLoadMore();
		mListView.setBackgroundColor(Color.parseColor("#57F2F8F8"));
		mAdapter = new DynamicAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mAdapter.setOnItemtListener(this);
		// 张贴 opens the new post, as DynamicFragment.init sets it up.
		intentSend = new Intent(getActivity(), SendTimeLineActivity.class);

		// The follow label and click handler are set up only when the profile is not marked "me".
		if(!"me".equals(isme)) {
			initGuanzhu();
		}
		// The empty view is created and attached once; later init calls reuse the same instance.
		if (empty_loading == null) {
			empty_loading = new EmptyLayout(mContext);
			empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
		}

		// When offline the empty view is hidden, leaving the no-network frame as the visible
		// state.
		if (NetStateUtils.isNetworkConnected(getActivity())) {
		}else {
			empty_loading.hide();
		}
	}

	@Override
	public void requestData() {
		if(!isMemberContent) {
			// Page 1 starts from an empty cursor, so a reload after scrolling fetches from the top
			// instead of continuing.
			if (currentPage == 1) {
				offtime = "";
			}
			DynamicParam dynamicParam = new DynamicParam();
			dynamicParam.feedSort = "lastModifyDate";
			dynamicParam.userId = userid;
			// Ten posts per request; sorting by lastModifyDate and queryType "me" select this
			// user's own feed.
			dynamicParam.limit = 10;
			dynamicParam.offtime = offtime;
			dynamicParam.queryType = "me";
			dynamicParam.newFeedType = "newMe";
			String data = GsonUtil.Object2Json(dynamicParam);
			final String binding = RunTimeManager.getInstance().getServerBinding();
			HashMap<String, Object> params = new HashMap<>();
			params.put("data", data);
			params.put("serviceName", "getChatters01");
			params.put("binding", binding);

			// Retrofit delivers the callbacks on Android's main thread, so the adapter and views
			// can be updated directly in them.
			CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
				@Override
				public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

					// Drops the response when there is no load-more container to report to.
					if (mLoadMoreLayout == null) {
						return;
					}

					JsonObject<Object> body = response.body();
					if (body != null && body.isSuccess()) {
						final List<DynamicModel> list = JsonUtil.fromJson(response.body().getData(), new TypeToken<List<DynamicModel>>() {
						}.getType());

						if (empty_loading != null) {
							empty_loading.hide();
						}
						// A first page with no posts shows the empty view and clears any rows left
						// from an earlier load.
						if (isFromRefresh() && list.isEmpty()) {
							mLoadMoreLayout.loadMoreFinish(false, false);
							if (empty_loading != null) {
								empty_loading.empty();
							}
							if (mAdapter != null) {
								mAdapter.clear();
							}
						}
						// The next cursor is taken from the response body whether or not posts
						// came back.
						offtime = JsonUtil.fromField(response.body(), "offtime").getAsString();
						// A refresh replaces the rows and a later page appends them. The second
						// argument to loadMoreFinish is true when posts arrived and false when
						// none did. For example, page 1 with 10 posts calls changeData; onLoadMore
						// then sets page 2 and reuses page 1's offtime, and the result goes to
						// addData.
						if (!ListUtils.isEmpty(list)) {
							if (isFromRefresh()) {
								mAdapter.changeData(list);
								mLoadMoreLayout.loadMoreFinish(false, true);
							} else {
								mAdapter.addData(list);
								mLoadMoreLayout.loadMoreFinish(false, true);
							}
						} else {
							mLoadMoreLayout.loadMoreFinish(false, false);
						}
					}
				}

				@Override
				public void onFailure(Call<JsonObject<Object>> call, Throwable e) {
					if (mLoadMoreLayout == null) {
						return;
					}
					// Steps the page back so the next load more asks for the same page again; page
					// 1 never goes below 1. For example, a failed page 3 leaves currentPage at 2,
					// and offtime is left unchanged.
					if (currentPage > 1) {
						currentPage--;
					}
					mLoadMoreLayout.loadMoreFinish(false, true);
				}
			});
		}

		// Runs after every call, including when isMemberContent skipped the fetch, so the offline
		// frame tracks the current network state.
		if (notworkframe != null) {
			if (NetStateUtils.isNetworkConnected(getActivity())) {
				notworkframe.setVisibility(View.GONE);
			} else {
				notworkframe.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public int getLayoutId() {
		return super.getLayoutId();
	}


    public void onEventMainThread(EventList.FavotiteDynamicEvent event) {
		// initRequestData is an empty override in this class, so this event only reaches the two
		// DAO calls.
		initRequestData();
		BeauInfoWeiTieDao.getInstance().setweiTie();
		BeauInfoWeiTieDao.getInstance().setweiTieTishi();

    }
	@Override
	public void onEventMainThread(RefreshDynamicListEvent event) {
		// Reloads with the current page and cursor; neither is reset here.
		requestData();

	}


	@Override
	protected void initRequestData() {
	}

	/**
	 * Ignores hasLoadAll and always finishes load more with the same arguments.
	 */
	@Override
	protected void onRequestFinish(boolean hasLoadAll) {
		mLoadMoreLayout.loadMoreFinish(false,true);

	}

	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * The page number goes up before the request, so requestData treats it as an append and keeps
	 * the last cursor.
	 */
	@Override public void onLoadMore(LoadMoreContainer mLoadMoreLayout) {
		currentPage ++;
		requestData();

	}

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
	public View getScrollableView() {
		// Exposes the list as the scrollable view for HeaderScrollHelper.
		return mListView;
	}
	/**
	 * 关注按钮的显示状态与点击处理
	 */
	public void initGuanzhu() {
		// 关注
		if (user != null && user.isIsfollowme()) {
			// A null user shows the not-followed label.
			btn_guanzhu_tv.setText(getResources().getString(R.string.yiguanzhu));
		} else {
			btn_guanzhu_tv.setText(getResources().getString(R.string.guanzhu));
		}
		btn_guanzhu_tv.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				// Taps on the viewer's own profile, or with no ChatUser to update, only show a
				// toast and send nothing.
				if (RunTimeManager.getInstance().getUserId().equals(userid) || user == null) {
					Toast.makeText(getActivity(), R.string.noguanzhu, Toast.LENGTH_SHORT).show();
					return;
				}
				OperateFollowRelation opr = new OperateFollowRelation();
				opr.setFollowType("people");
				opr.setParentId(userid);
				// Sends "0" when the user is currently followed and "1" when not, so each tap
				// requests the opposite state.
				opr.setFollowStatus(user.isIsfollowme()?"0":"1");
				HashMap<String, Object> params = new HashMap<>();
				params.put("data", JsonUtil.toJson(opr));
				params.put("serviceName", "operateFollowRelation");
				CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
					@Override
					public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
						JsonObject<Object> body = response.body();
						if (body == null) {
							return;
						}
						if (body.isSuccess()) {
							// The local flag flips only after the server reports success; the
							// label is then rebuilt from the new value.
							user.setIsfollowme(!user.isIsfollowme());
							if (user.isIsfollowme()) {
								btn_guanzhu_tv.setText(R.string.yiguanzhu);
							} else {
								btn_guanzhu_tv.setText(R.string.guanzhu);
							}

						} else {
							// A failed operation shows the server's returnInfo text and leaves the
							// flag and label unchanged.
							ToastCompat.makeText(body.getReturnInfo()).show();
						}
					}

					@Override
					public void onFailure(Call<JsonObject<Object>> call, Throwable e) {

					}
				});

			}
		});
	}

	@Override
	public String getQueryType() {
		// Matches the queryType "me" that requestData sends.
		return "me";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BeauInfoWeiTieDao.getInstance().removeBeauInfoweiTie(weiTie);
	}
}
