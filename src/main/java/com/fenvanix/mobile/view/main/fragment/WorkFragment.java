/*
 * Drives the work page: a title bar with search, create, left and right actions, and two
 * four-column grids of entries. On every resume it requests the mobile work list and replaces
 * feedBeans and taskBeans with its top and bottom lists. It then rebuilds both grid adapters and
 * requests the pending-approval count for the top grid. If both lists are empty, or the request
 * fails, it shows the empty layout instead. Grid taps look the tapped entry up in those same lists
 * by position and open it in TaoYijiFragActivity.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.WorkTopAdapter;
import com.fenvanix.mobile.bean.WorkBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.view.activity.NewCreateListActivity;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.widget.AutoGridView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 工作页
 */
public class WorkFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener,ZentaRioTitleBar.OnTitleBarCreateClickListener{
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @BindView(R.id.llList)
    LinearLayout llList;



    @BindView(R.id.gvTop)
    GridView gvTop;

    @BindView(R.id.gvBottom)
    AutoGridView gvBottom;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    private WorkTopAdapter topAdapter;
    private WorkTopAdapter bottomAdapter;

    private List<MenuModel> menusend;

    /**
     * Backs the top grid and is read by position in its click listener. It is replaced wholesale
     * by each successful response, never appended to.
     */
    List<MainMoreEntity.DataBean.TopListBean> feedBeans = new ArrayList<>();
    List<MainMoreEntity.DataBean.TopListBean> taskBeans = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    public void init() {
        // Listeners are wired before any data exists. The grids stay empty until the request
        // started in onResume returns.
        super.init();
        initView();
        MessageSetNCL();
    }

    private void initView() {
        headerbar.setSearchGoneView(1);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this::onClickSearch);
        setHeader(headerbar,this);
        gvTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes feedBeans directly. This matches because initTop builds the adapter
                // from that same list, so the row at position i is feedBeans.get(i).
                TaoYijiFragActivity.startYiJiActivity(getContext(),feedBeans.get(i).getObj_id(), feedBeans.get(i));
            }
        });
        gvBottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TaoYijiFragActivity.startYiJiActivity(getContext(),taskBeans.get(i).getObj_id(), taskBeans.get(i));
            }
        });
    }

    private void getPermission() {
        // enqueue runs the request off the calling thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so they can touch views.
        CCData.INSTANCE.getCCWSService().getMobileWorkList().enqueue(new Callback<JsonObject<WorkBean.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<WorkBean.DataBean>> call, Response<JsonObject<WorkBean.DataBean>> response) {
                JsonObject<WorkBean.DataBean> object = response.body();
                if(object!=null&&object.isSuccess()){
                    feedBeans = object.getData().getTopList();
                    taskBeans = object.getData().getBottomList();
                    // Example: a top list of 0 items and a bottom list of 3 still shows the list
                    // layout and rebuilds both grids, with the top grid empty.
                    if(feedBeans.size()>0||taskBeans.size()>0){
                        llList.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        initTop(feedBeans);
                        initBottom(taskBeans);
                        // The count request is sent only after initTop has created topAdapter,
                        // because the count is written into that adapter.
                        requestApprovalPendingNum();
                    }else{
                        llList.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }else{
                    // An absent or unsuccessful body leaves the lists from the last good load. The
                    // earlier grids stay visible, and on a first load both lists are empty, so the
                    // empty layout shows.
                    if(feedBeans.size()>0||taskBeans.size()>0){
                        llList.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }else{
                        llList.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<WorkBean.DataBean>> call, Throwable throwable) {
                // A network failure decides visibility the same way, from whatever lists the last
                // good load left.
                if(feedBeans.size()>0||taskBeans.size()>0){
                    llList.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }else{
                    llList.setVisibility(View.GONE); llEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initTop(List<MainMoreEntity.DataBean.TopListBean> feedBeans) {
        // A fresh adapter is created on each load rather than updating the old one, and the grid
        // is fixed at four columns.
        topAdapter = new WorkTopAdapter(getActivity(), feedBeans);
        gvTop.setNumColumns(4);
        gvTop.setAdapter(topAdapter);
    }

    private void initBottom(List<MainMoreEntity.DataBean.TopListBean> taskBeans) {
        bottomAdapter = new WorkTopAdapter(getActivity(), taskBeans);
        gvBottom.setNumColumns(4);
        gvBottom.setAdapter(bottomAdapter);
    }

    public void requestApprovalPendingNum() {
        CCData.INSTANCE.getCCWSService().getApprolPendingSizeAndCalendarSize()
                .enqueue(new Callback<JsonObject<DaishenAndRiliBean>>() {
                    @Override
                    public void onResponse(Call<JsonObject<DaishenAndRiliBean>> call, Response<JsonObject<DaishenAndRiliBean>> response) {
                        JsonObject<DaishenAndRiliBean> body = response.body();
                        if (body != null) {
                            if (body.isSuccess()) {
                                // requestApprovalPendingNum is public and may run before any list
                                // has loaded. Without this check, a call at that point would
                                // dereference a null topAdapter.
                                if(topAdapter!=null){
                                    topAdapter.setSpNum(body.getData().approlPendingSize);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<DaishenAndRiliBean>> call, Throwable throwable) {

                    }
                });
    }

    @Override
    public void onClickSearch(View view) {
        List<MenuModel> cameramenus = new ArrayList<>();
        // The cast requires the hosting activity to be a MainUIActivity. Under any other host it
        // throws ClassCastException.
        List<MenuModel> sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(this.getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();

        // The list is passed under the key "sort.filter" and must be a Serializable
        // implementation, or the cast throws.
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override
    public void onClickLeft(View view) {
        TaoYijiFragActivity.startYiJiActivity(getContext(),"zentario_mobile_004");
    }

    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means returning from an opened entry refreshes both grids and
        // the pending count.
        getPermission();
    }

    @Override
    public void onClickCreate(View view) {
        startActivity(new Intent(mContext, NewCreateListActivity.class));
    }

    /**
     * 刷新显示消息数小点
     */
    public void MessageSetNCL(){
        // The count is always written as text first. Example: 0 hides both badge views. 5 shows
        // the badge with "5". 150 hides that badge and shows the number view instead. For 1 to 99
        // the number view is not touched.
        long messageNx = RunTimeManager.getInstance().getMessageNx();

        headerbar.setTzText(messageNx+"");

        if(messageNx>0){
            headerbar.setTzView(1);
            if(messageNx>99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        }else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
}
