/*
 * Shows the attendance check history as a paged list with pull-to-refresh and load-more, plus a
 * right-side sliding menu and a message badge in the title bar. init() builds the menu, sets the
 * badge and listeners, then calls autoRefresh(), and the refresh and load-more listeners hand off
 * to methods of the base list fragment. requestData() asks for page currentPage, 15 rows at a
 * time, through getFilter with the service name checkHistory. Its callback closes whichever
 * loading indicator is open. It then replaces the adapter's rows on refresh or appends them on
 * load-more, and sets load-more and a shared footer flag to match.
 */
package com.fenvanix.mobile.view.attendance;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AttendanceListAdapter;
import com.fenvanix.mobile.entity.AttendanceEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.main.fragment.BaseListFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 考勤
 * 列表
 */
public class AttendanceListFragment extends BaseListFragment implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Created on the first successful response and reused for later pages, so it stays null until
     * data arrives.
     */
    protected CommonAdapter<AttendanceEntity> mAdapter;
    @BindView(R.id.listview1)
    ListView mListView;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.attendance_list_frag;
    }

    /**
     * Built in initMenu() during init(), and onClickRight() relies on it being set.
     */
    private SlidingMenu menu_R;
    @Override
    public void init() {
        super.init();
        //初始化侧滑菜单
        initMenu();
        // 更新消息提醒条
        MessageSetNCL();
        //设置监听
        headerbar.setOnTitleBarClickListener(this);
        //刷新加载监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
        //刷新
        refreshLayout.autoRefresh();
        headerbar.setTitle(getString(R.string.kaoqinlishi));
    }
    @Override
    public void requestData() {
        // The title-bar progress started here is ended in both onResponse and onFailure.
        headerbar.beginProgress();
        Map<String , Object> body=new HashMap<>();
        body.put("pageNUM" , currentPage);
        body.put("pageSize" , 15);
        body.put("serviceName" , "checkHistory");
        Call<JsonObject<Object>> filter = CCData.INSTANCE.getPartnerService().getFilter(body);
        filter.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Page 1 means the pull-to-refresh indicator is open, and any other page means the
                // load-more one. The open one is closed before the body is checked, so it also
                // stops when the body is null or unsuccessful.
                if (currentPage == 1){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
                headerbar.completeProgress();

                // A null or unsuccessful body only stops the indicators, leaving the list as it
                // was with no message.
                if (response.body() != null && response.body().isSuccess()){
                    // The Gson TypeToken keeps the generic element type, so the data payload comes
                    // back as a List of AttendanceEntity.
                    Type type = new TypeToken<List<AttendanceEntity>>() {
                    }.getType();
                    List<AttendanceEntity> list = JsonUtil.fromJson(response.body().getData(), type);
                    boolean data_state_0 = ListUtils.isEmpty(list);
                    boolean isRemo = !response.body().isSuccess();
                    boolean isRefresh = isFromRefresh();
                    String returnInfo = response.body().getReturnInfo();
                    // isClearData chooses below between replacing the rows (refresh) and appending
                    // them (load-more).
                    boolean isClearData = false;
                    // A refresh that returns no rows clears the list and turns load-more off. It
                    // shows returnInfo as a toast unless that text is empty or the literal "[]".
                    if (isRefresh && !isRemo && data_state_0) {
                        isClearData = true;
                        refreshLayout.setEnableLoadMore(!data_state_0);
                        if (!TextUtils.isEmpty(returnInfo) && !"[]".equals(returnInfo))
                            Toast.makeText(getContext() , returnInfo ,
                                    Toast.LENGTH_SHORT).show();
                    } else if (isRefresh && !isRemo && !data_state_0) {
                        isClearData = true;//刷新清除数据
                        refreshLayout.setEnableLoadMore(!data_state_0);
                    } else if (isRefresh && isRemo) {
                        isClearData = true;
                        refreshLayout.setEnableLoadMore(!data_state_0);
                        if (!TextUtils.isEmpty(returnInfo)) {
                            Toast.makeText(getContext() , returnInfo ,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (!isRefresh && !isRemo && !data_state_0) {//加载更多有数据
                        // A load-more that brought rows keeps load-more enabled.
                        refreshLayout.setEnableLoadMore(!data_state_0);
                    } else if (!isRefresh && !isRemo && data_state_0) {//加载更多没数据
                        // An empty load-more page turns load-more off, so pulling up sends no
                        // further requests.
                        refreshLayout.setEnableLoadMore(false);

                    } else if (!isRefresh && isRemo) {//加载更多失败
                        refreshLayout.setEnableLoadMore(!data_state_0);
                        if (!TextUtils.isEmpty(returnInfo)) {
                            Toast.makeText(getContext() , returnInfo ,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The adapter is attached to the list the first time data arrives, whichever
                    // branch above ran.
                    if (mAdapter == null){
                        mAdapter=new AttendanceListAdapter(mContext);
                        mListView.setAdapter( mAdapter);
                    }
                    // Refresh swaps in the new rows and clears the footer flag. Load-more appends
                    // them and sets the flag only when the page has more than 4 rows: a full page
                    // of 15 sets it to true, and 3 rows set it to false. isShowFootView is static
                    // on SaveTemporaryData, so its value is shared beyond this fragment.
                    if (isClearData) {
                        mAdapter.changeData(list);
                        SaveTemporaryData.isShowFootView = false;
                    } else {
                        if(list.size() <= 4){
                            SaveTemporaryData.isShowFootView = false;
                        }else{
                            SaveTemporaryData.isShowFootView = true;
                        }
                        mAdapter.addData(list);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed page-1 request ends the refresh as failed. A failed later page lowers
                // currentPage by one before ending the load-more as failed; for example, a failed
                // request for page 3 leaves currentPage at 2.
                if (currentPage == 1){
                    refreshLayout.finishRefresh(false);
                }else{
                    currentPage--;
                    refreshLayout.finishLoadMore(false);
                }
                headerbar.completeProgress();
                if (!TextUtils.isEmpty(t.getMessage())) {
                    Toast.makeText(getContext() , t.getMessage() ,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }

    //====================侧滑菜单====================
    @Override
    public void onClickLeft(View v) {
        // The left title-bar button closes the hosting activity, which takes this fragment with
        // it.
        getActivity().finish();
    }
    @Override
    public void onClickRight(View v) {
        // Opens the sliding menu and clears the menu's message count. It then puts a new
        // MenuRightFragment in the menu frame on every click.
        menu_R.showMenu();
        //移除右.item消息数量
        MenuRightFragment.clearMessage();
        //实例化一个右边.fragment
        MenuRightFragment rightFragment = new MenuRightFragment();
        //替换fragment
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, rightFragment).commit();
    }
    /**
     * 设置通知条数
     */
    private void MessageSetNCL() {
        // The count is always written as text. At 0 or below both views are set to 0. From 1 to 99
        // TzView is set to 1 and NumView is not touched. Above 99, for example 150, TzView ends at
        // 0 and NumView at 1.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
    private void initMenu() {
        // Puts a MenuRightFragment in the right menu frame. It then builds a SlidingMenu that
        // opens from the right, takes touches only at the margin, fades at 0.40 and wraps the
        // activity's content.
        MenuRightFragment rightFragment = new MenuRightFragment();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, rightFragment).commit();
        menu_R = new SlidingMenu(getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.40f);
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        View rightMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        // The inflated right_menu_id layout becomes the menu panel.
        menu_R.setMenu(rightMenuView);
    }
}
