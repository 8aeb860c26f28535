/*
 * Shows CoworkerEntity rows loaded from ccuser records in a list with pull-to-refresh, load-more
 * paging and a live search box, and lets each row toggle a follow relation or open a details
 * screen. init wires the views, shows any rows cached in the local database, then fetches page one
 * from the partner service. Every fetch reads currentPage from the base class: page 1 replaces
 * both mContactes and the adapter's rows, and later pages append to both. mContactes is the
 * unfiltered source the search filter copies from, so the adapter can show a subset while
 * mContactes keeps every loaded row.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.header.DefaultMaterialHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CoworkerListAdapter;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.entity.OperateFollowRelation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.ContactsManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.CharacterParser;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.NewUserInfoActivity;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.weight.EmptyLayout;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own refresh, load-more, row-button, row-click and title-bar listener, so each
 * callback below is reached from the widget it was registered on in the init methods.
 */
public class CoworkerListFragment extends BaseListFragment implements PtrHandler, LoadMoreHandler, CoworkerListAdapter.OnItemFnClickListener, AdapterView.OnItemClickListener, ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.listview)
    protected ListView mListView;
    @BindView(R.id.headerbar)
    protected ZentaRioTitleBar headerbar;
    @BindView(R.id.load_more_list_view_ptr_frame)
    protected PtrFrameLayout mRefreshLayout;
    @BindView(R.id.load_more_list_view_container)
    protected LoadMoreListViewContainer mLoadMoreLayout;
    @BindView(R.id.sousuo_hint)
    protected TextView sousuo_hint;
    @BindView(R.id.filter_edit)
    protected ClearEditText mClearEditText;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    protected CoworkerListAdapter mAdapter;
    /**
     * Every row loaded so far, in arrival order; filterData searches this list rather than the
     * adapter, so clearing the search brings back all rows.
     */
    protected List<CoworkerEntity> mContactes = new ArrayList<>();
    protected CharacterParser characterParser;
    OperateFollowRelation op;
    /**
     * Created in initHeader and attached to the list view through ViewUtils.
     */
    EmptyLayout empty_loading;

    @Override
    public void init() {
        super.init();
        initView();
        initHeader();
        initRefresh();
        initLoadMore();
        initRequestData();
        initFilter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_list;
    }

    /**
     * Hides the all button and the group label, though their click listeners are still set, makes
     * the left button finish the host activity, and sets the bar title from a string resource.
     */
    private void initView() {
        Button bar = (Button) findViewById(R.id.allbtn);
        bar.setVisibility(View.GONE);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventEngine.post(new MenuToggleEvent(false, false));
            }
        });
        Button left_image111 = (Button) findViewById(R.id.left_image111);
        left_image111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView groupTextView = (TextView) findViewById(R.id.groupTextView);
        groupTextView.setVisibility(View.GONE);
        groupTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        TextView bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        bar_title_text.setText(getActivity().getResources().getString(R.string.guznhutongshis));
    }

    /**
     * Makes this fragment the title bar's click target and builds a full-size EmptyLayout that is
     * attached to the list.
     */
    private void initHeader() {
        headerbar.setOnTitleBarClickListener(this);
        empty_loading = new EmptyLayout(mContext);
        empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
        empty_loading.empty();
    }

    private void initFilter() {
        characterParser = CharacterParser.getInstance();
        mClearEditText.addTextChangedListener(new TextWatcher() {

            // Each change refilters from mContactes, and the hint label is visible only while the
            // box is empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                filterData(s.toString());
                if (s.length() > 0) {
                    sousuo_hint.setVisibility(View.GONE);
                } else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds a fresh list instead of editing the adapter's: an empty query copies every row of
     * mContactes, otherwise a row is kept when its name contains the query in lower case or when
     * characterParser.getSelling(name) starts with it. For example the query "Li" is tested as
     * "li", so the name "Olivia" matches by containment. A row with a null name is never kept by a
     * non-empty query. Nothing changes on screen until refreshData has created mAdapter; after
     * that the footer is finished with the result's empty flag and the adapter gets the filtered
     * rows.
     */
    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.addAll(mContactes);
        } else {
            filterDateList.clear();
            for (CoworkerEntity sortModel : mContactes) {
                String name = sortModel.getName();
                if (name != null) {
                    if (name.indexOf(filterStr.toString().toLowerCase()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString().toLowerCase())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }
        if (mAdapter != null) {
            onRequestFinish(ListUtils.isEmpty(filterDateList));
            mAdapter.changeData(filterDateList);
        }
    }

    /**
     * Installs a material-style pull header colored from the google_colors array, padded 10dp
     * above and 5dp below, and registers it both as the header view and as a UI handler so it
     * follows the pull state; the frame asks this fragment, as PtrHandler, whether and when to
     * refresh.
     */
    protected void initRefresh() {
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        MaterialHeader header = new DefaultMaterialHeader(getActivity());
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0, DensityUtils.dpToPixel(mContext, 5));
        header.setPtrFrameLayout(mRefreshLayout);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }

    /**
     * Creates the adapter lazily on the first data, from the database cache or the first response,
     * and registers this fragment for row buttons and row clicks. The page counter decides the
     * merge: on page 1 mContactes and the adapter are replaced, on later pages new rows are
     * appended to both, so a refresh after reaching page 3 drops the rows of pages 2 and 3.
     */
    protected void refreshData(List<CoworkerEntity> srcData) {
        if (mAdapter == null) {
            mAdapter = new CoworkerListAdapter(mContext);
            mAdapter.setOnItemFnClickListener(this);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }

        if (isFromRefresh()) {
            mContactes.clear();
            mContactes.addAll(srcData);
            mAdapter.changeData(srcData);
        } else {
            mContactes.addAll(srcData);
            mAdapter.addData(srcData);
        }
    }

    /**
     * On page 1 it ends the pull refresh and passes the empty flag as the first argument of
     * loadMoreFinish with its negation as the second; on later pages the first argument is always
     * false and the second is true only when rows arrived.
     */
    protected void onRequestFinish(boolean noDataLeft) {
        if (isFromRefresh()) {
            mRefreshLayout.refreshComplete();
            mLoadMoreLayout.loadMoreFinish(noDataLeft, !noDataLeft);
        } else {
            mLoadMoreLayout.loadMoreFinish(false, !noDataLeft);
        }
    }

    /**
     * Turns on automatic load-more with an offset size of 3 and the default footer, and routes its
     * trigger to onLoadMore.
     */
    protected void initLoadMore() {
        mLoadMoreLayout.setAutoLoadMore(true);
        mLoadMoreLayout.setOffsetSize(3);
        mLoadMoreLayout.useDefaultHeader();
        mLoadMoreLayout.setLoadMoreHandler(this);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        onLoadMoreData();
    }

    /**
     * Shows database rows at once when there are any, stopping the title-bar progress, and always
     * follows with a network request for page 1, whose result replaces those rows because
     * currentPage is still 1.
     */
    protected void initRequestData() {
        List<CoworkerEntity> list = ContactsManager.getInstance().getContactesFromDB();
        if (!ListUtils.isEmpty(list)) {
            refreshData(list);
            headerbar.completeProgress();
        }
        requestData();
    }

    @Override
    public void requestData() {
        mClearEditText.setText("");
        headerbar.beginProgress();
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("serviceName", "pageQuery");
        mMap.put("optype", "mobile");
        mMap.put("pageNUM", currentPage);
        mMap.put("pageSize", 800);
        mMap.put("objectApiName", "ccuser");
        mMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        mMap.put("expressions", "isusing = '1'");
        CCData.INSTANCE.getPartnerService().getFilter(mMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                headerbar.completeProgress();
                mRefreshLayout.refreshComplete();
                if (response.body() == null) {
                    if (isFromRefresh()) {
                        mLoadMoreLayout.loadMoreFinish(true, false);
                    } else {
                        mLoadMoreLayout.loadMoreError(1002, response.message());
                    }
                    return;
                }
                // The data field is parsed through a Gson TypeToken because the generic list type
                // is erased at run time; the footer is finished before the rows are merged.
                if (response.body().isSuccess()) {
                    Type listType = new TypeToken<List<CoworkerEntity>>() {
                    }.getType();
                    List<CoworkerEntity> list = JsonUtil.fromJson(response.body().getData(), listType);
                    onRequestFinish(ListUtils.isEmpty(list));
                    refreshData(list);
                } else {
                    // Same page split as a missing body, but the error text is the server's
                    // returnInfo, which is also shown in a toast.
                    if (isFromRefresh()) {
                        mLoadMoreLayout.loadMoreFinish(true, false);
                    } else {
                        mLoadMoreLayout.loadMoreError(1002, response.body().getReturnInfo());
                    }
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                headerbar.completeProgress();
                mRefreshLayout.refreshComplete();
                if (isFromRefresh()) {
                    mLoadMoreLayout.loadMoreFinish(true, false);
                } else {
                    mLoadMoreLayout.loadMoreError(1002, t.getMessage());
                }
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Checks mListView rather than the content view passed in, letting the library's default
        // test decide from the list's own scroll position.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Resets currentPage to 1 and requests again.
        onRefreshData();
    }

    @Override
    public void onClickAtt(final int curr, final CoworkerEntity item) {
        final boolean oldFollowStatus = item.isIsmefollow();
        OperateFollowRelation op = new OperateFollowRelation();
        op.setFollowType("people");
        op.setParentId(item.getId());
        op.setFollowStatus(oldFollowStatus ? "0" : "1");
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("data", JsonUtil.toJson(op));
        mMap.put("serviceName", "operateFollowRelation");
        CCData.INSTANCE.getPartnerService().getFilter(mMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dismissWainting();
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // After a follow the toast shows the success string alone; after an unfollow
                    // the cancel string is put in front of it.
                    Toast.makeText(mContext, (!oldFollowStatus ? "" : getString(R.string.button_cancel)) + getString(R.string.guanzhuchengg), Toast.LENGTH_SHORT).show();
                    // The local flag is flipped only after the server confirms, on the coworker
                    // that was tapped.
                    item.setIsmefollow(!oldFollowStatus);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Intent intent = new Intent(getActivity(), NewUserInfoActivity.class);
        intent.putExtra("userId", mAdapter.getItem(position).getId());
        mContext.startActivity(intent);
    }

    @Override
    public void onClickLeft(final View v) {
        EventEngine.post(new MenuToggleEvent(false, false));
    }

    @Override
    public void onClickRight(final View v) {

    }
}
