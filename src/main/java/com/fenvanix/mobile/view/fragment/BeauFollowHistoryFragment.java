/*
 * Loads one record's follow-up history through BeauPresenter and shows it in a ListView that
 * HeaderScrollHelper can scroll under a shared header. init builds a right-side SlidingMenu on the
 * host activity and attaches an EmptyLayout as the list's empty view. It then reads the three ids
 * and sends a single request, whose callback creates the adapter on first use and replaces its
 * data. The ids come from the three-argument constructor, or from the arguments Bundle when one
 * exists, which overrides the constructor values.
 */
package com.fenvanix.mobile.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BeauRelationFollowAdapter;
import com.fenvanix.mobile.entity.beau.BeauRelationFollowEntity;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.weight.EmptyLayout;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 相关记录-跟进历史
 */

public class BeauFollowHistoryFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.listview)
    ListView mListView;

    /**
     * layoutId, recoredId and relatedlistId are passed as they are to getBeauRelationFollows; they
     * stay null if neither the constructor nor a Bundle sets them.
     */
    private String layoutId;

    private String recoredId;

    private String relatedlistId;

    /**
     * Created on the first successful response and reused after that, so later requestData calls
     * swap the rows instead of setting a new adapter on the list.
     */
    private BeauRelationFollowAdapter mAdapter;

    private BeauPresenter mBeauPresenter = new BeauPresenter();

    private SlidingMenu menu_R;

    EmptyLayout empty_loading;

    public BeauFollowHistoryFragment() {
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so these values
     * survive recreation only if they are also in the arguments Bundle that initHeader reads.
     */
    @SuppressLint("ValidFragment")
    public BeauFollowHistoryFragment(String recoredId, String layoutId, String relatedlistId) {
        this.layoutId = layoutId;
        this.recoredId = recoredId;
        this.relatedlistId = relatedlistId;
    }


    @Override
    public void init() {
        initMenu();

        empty_loading = new EmptyLayout(mContext);
        empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
        // initHeader must run before requestData, because requestData reads the ids it fills in;
        // empty_loading must exist before that too, since both callback paths call it.
        initHeader();
        requestData();

    }

    private void initMenu() {
        menu_R = new SlidingMenu(getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        // With TOUCHMODE_NONE, a swipe over the content does not open the menu.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        View context = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    private void initHeader() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Missing keys become empty strings, not null; the Bundle key is "recordId" while the
            // field is recoredId.
            layoutId = bundle.getString("layoutId", "");
            recoredId = bundle.getString("recordId", "");
            relatedlistId = bundle.getString("relatedlistId", "");
        }
    }

    public void requestData() {
        mBeauPresenter.getBeauRelationFollows(layoutId, recoredId, relatedlistId, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                empty_loading.hide();
                if (response.body() != null && response.body().isSuccess()) {
                    if (mAdapter == null) {
                        mAdapter = new BeauRelationFollowAdapter(mContext);
                        mListView.setAdapter(mAdapter);
                    }
                    // If parsing yields null, the adapter keeps its previous rows.
                    BeauRelationFollowEntity maps = JsonUtil.fromJson(response.body().getData(), BeauRelationFollowEntity.class);

                    if (maps != null) {
                        mAdapter.changeData(maps.relationData);
                    }
                } else {
                    empty_loading.empty();
                }


            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed call first hides the loading state and then shows the empty state, the
                // same end state as an unsuccessful body.
                empty_loading.hide();
                empty_loading.empty();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.beau_relation_history_fragment;
    }


    @Override
    public View getScrollableView() {
        return mListView;
    }


}
