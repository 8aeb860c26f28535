/*
 * Shows a paged list of approval items in one of two modes, picked by the "type" argument, and
 * loads pages of ten from the approval history service. init reads the mode, wires the list to a
 * pull-to-refresh layout and schedules the first refresh. Refresh resets pageNum to 1 and
 * load-more advances it; both end in initData, whose callback replaces or extends the adapter's
 * rows. A RefreshEvent only sets a flag, and in mode 6 the list reloads the next time the fragment
 * becomes visible.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ApprovalBean;
import com.fenvanix.mobile.bean.my;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * Description: 我发起的 我审核的
 */
public class MyApprovedFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private View noDataLayout;

    /**
     * Page last requested, starting at 1. The refresh listeners and the response callbacks both
     * read and change it.
     */
    private int pageNum = 1;
    /**
     * Mode from the arguments, 1 by default. It picks the project type sent in initData and which
     * stub each row inflates.
     */
    private int type = 1;
    private boolean isRefresh = false;
    private ApprovedAdapter adapter;

    /**
     * The mode is stored under "type", the key init reads back, so it comes back with the
     * arguments bundle when the fragment is recreated.
     */
    public static MyApprovedFragment newInstances(int type) {
        MyApprovedFragment fragment = new MyApprovedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approved_submit;
    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type", 1);
        }

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.list_view);
        noDataLayout = findViewById(R.id.no_data_layout);
        adapter = new ApprovedAdapter(getContext());
        listView.setAdapter(adapter);

        // autoRefresh is posted with a 150 ms delay rather than called here, so the refresh
        // listener set just below is in place when it fires and onRefresh loads page 1.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 150);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                Bundle bundle = new Bundle();
                // Opens the detail screen for the tapped row, sending objid both as OBJID and as
                // web and beau.name as an empty string; a position with no item does nothing.
                if (adapter.getItem(position) != null) {
                    my mObj = (my) adapter.getItem(position);
                    bundle.putString("beau.name", "");
                    bundle.putString("OBJID", mObj.objid);
                    bundle.putString("OBJNAME", mObj.objname);
                    bundle.putString("web", mObj.objid);
                    bundle.putString("prefix", mObj.prefix);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    private void initData() {
        Map<String, String> hashMap = new HashMap<>();
        // Mode 1 sends project type 1 and any other mode sends 6; for example type 6 sends "6",
        // and type 2 would also send "6".
        hashMap.put("approvalProjectType", String.valueOf(type == 1 ? 1 : 6));
        hashMap.put("pageNum", String.valueOf(pageNum));
        hashMap.put("pageSize", "10");
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(hashMap));
        CCData.INSTANCE.getCCWSService().getAllApprovalHistoryPendingList(body).enqueue(new Callback<JsonObject<ApprovalBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ApprovalBean>> call, Response<JsonObject<ApprovalBean>> response) {
                // The current pageNum picks which spinner ends: page 1 ends the refresh and any
                // later page ends the load-more.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (response.body() != null && response.body().isSuccess()) {
                    ApprovalBean bean = response.body().getData();
                    if (bean != null && bean.list != null) {
                        // The empty-state view follows only the page just received: an empty list
                        // shows it and any rows hide it.
                        noDataLayout.setVisibility(bean.list.isEmpty() ? View.VISIBLE : View.GONE);
                        // Only page 1 replaces the rows; later pages are appended after the
                        // existing ones.
                        if (pageNum == 1) {
                            adapter.clear();
                        }
                        // Copies summaries onto rows by matching objid to a zylist id. An empty
                        // zylist stops the loop at once, and lists of different lengths give no
                        // row a summary; with 10 rows and 10 summaries each row searches all 10
                        // for its id, with 9 summaries none are copied.
                        for (my pendingApproval : bean.list){
                            if (ListUtils.isEmpty(bean.zylist)){
                                break;
                            } else if (bean.list.size() == bean.zylist.size()){
                                for (ApprovalBean.ZhaiYao zhaiYao : bean.zylist){
                                    if (pendingApproval.objid.equals(zhaiYao.id)){
                                        pendingApproval.zhaiyao = zhaiYao.zhaiyao;
                                        break;
                                    }
                                }
                            }
                        }
                        adapter.addData(bean.list);
                        // Load-more stays on only while pages remain: with allpage 3, page 2 keeps
                        // it on and page 3 turns it off.
                        refreshLayout.setEnableLoadMore(bean.allpage > pageNum);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ApprovalBean>> call, Throwable t) {
                // A failed call ends the spinner and steps a later page number back. Rows and the
                // no-data view are untouched.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    pageNum--;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only in mode 6 and only after a RefreshEvent; clearing the flag means several
        // events before the fragment is shown still give one reload.
        if (getUserVisibleHint() && isRefresh && type == 6) {
            refreshLayout.autoRefresh();
            isRefresh = false;
        }
    }

    /**
     * Only records that a reload is due; setUserVisibleHint does the reload when the fragment is
     * next shown.
     */
    public void onEventMainThread(RefreshEvent event) {
        isRefresh = true;
    }

    class ApprovedAdapter extends CommonAdapter<my> {

        public ApprovedAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_approved_item;
        }

        @Override
        public void convert(ViewHolder viewHolder, my obj) {
            viewHolder.setText(R.id.category, obj.objtype);
            viewHolder.setText(R.id.title, obj.objname);
            // Each mode inflates its own ViewStub once. After inflating, the stub leaves the
            // hierarchy and getParent returns null, so a recycled row does not inflate it again.
            if (type == 6) {
                ViewStub viewStub = (ViewStub) viewHolder.getView(R.id.approval_layout);
                if (viewStub.getParent() != null) {
                    viewStub.inflate();
                }
                viewHolder.setText(R.id.actor, obj.actor);
                viewHolder.setText(R.id.actdate, obj.actdate);
                // isdl counts as yes only for the exact string "true". Any other value, null
                // included, shows no and hides the isdl row.
                viewHolder.setText(R.id.isdl, "true".equals(obj.isdl) ? getString(R.string.str_yes) : getString(R.string.str_no));
                viewHolder.setText(R.id.wpr, obj.wpr);
                viewHolder.setVisibility(R.id.isdl_layout, "true".equals(obj.isdl) ? View.VISIBLE : View.GONE);
                viewHolder.setVisibility(R.id.wpr_layout, !TextUtils.isEmpty(obj.wpr) ? View.VISIBLE : View.GONE);
            } else {
                ViewStub viewStub = (ViewStub) viewHolder.getView(R.id.submit_layout);
                if (viewStub.getParent() != null) {
                    viewStub.inflate();
                }
                viewHolder.setText(R.id.actor, obj.currentactor);
                viewHolder.setText(R.id.actdate, obj.actdate);
                viewHolder.setVisibility(R.id.actor_layout, TextUtils.isEmpty(obj.currentactor) ? View.GONE : View.VISIBLE);
            }
            // The badge shows for any non-empty statusKey, but only the four keys below set its
            // text and background. Matching is case-sensitive, so "approved" would not match
            // "Approved".
            viewHolder.setVisibility(R.id.status, !TextUtils.isEmpty(obj.statusKey) ? View.VISIBLE : View.GONE);
            if ("pending".equals(obj.statusKey)) {
                viewHolder.setText(R.id.status, getString(R.string.pending));
                viewHolder.getView(R.id.status).setBackground(ContextCompat.getDrawable(MyApprovedFragment.this.getContext(), R.drawable.shape_approval_yellow));
            } else if ("Approved".equals(obj.statusKey)) {
                viewHolder.setText(R.id.status, getString(R.string.passed));
                viewHolder.getView(R.id.status).setBackground(ContextCompat.getDrawable(MyApprovedFragment.this.getContext(), R.drawable.shape_approval_green));
            } else if ("Rejected".equals(obj.statusKey)) {
                viewHolder.setText(R.id.status, getString(R.string.Refused));
                viewHolder.getView(R.id.status).setBackground(ContextCompat.getDrawable(MyApprovedFragment.this.getContext(), R.drawable.shape_approval_red));
            } else if ("Recalled".equals(obj.statusKey)) {
                viewHolder.setText(R.id.status, getString(R.string.transferred));
                viewHolder.getView(R.id.status).setBackground(ContextCompat.getDrawable(MyApprovedFragment.this.getContext(), R.drawable.shape_approval_gray));
            }
        }
    }
}
